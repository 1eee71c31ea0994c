/*
 * Base for providers that recycle falling objects through a libGDX Pool. Subclasses assign texture
 * and pool in their constructors. obtain takes an object from the pool, revives it and can
 * position it, while onBottomReached hands it back, so each object cycles between the scene and
 * the pool. dispose releases the texture and empties the pool.
 */
package com.altafen.karandash.service.provider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.FallingObject;
import com.altafen.karandash.service.ObjectProvider;

/**
 *
 * Abstract class for all object providers, used pool
 */

public abstract class AbstractProvider<T extends FallingObject & Pool.Poolable> implements ObjectProvider<T>, FallingObject.BottomReachedListener<T>, Disposable {
    /**
     * Value getChance returns unless a subclass overrides it.
     */
    private static final int DEFAULT_CHANCE = 100;

    protected PencilDash root;
    protected Stage stage;
    protected Texture texture;

    protected Pool<T> pool;

    public AbstractProvider(PencilDash root, Stage stage) {
        this.root = root;
        this.stage = stage;
    }

    @Override
    public void onBottomReached(T object) {
        // The freed object becomes available to a later obtain instead of being garbage.
        pool.free(object);
    }

    @Override
    public T obtain() {
        T object = pool.obtain();
        // Pooled objects are reused, so revive runs on each one before it is handed out.
        object.revive();
        return object;
    }

    @Override
    public T obtain(int x, int y) {
        T object = obtain();
        object.setPosition(x, y);

        return object;
    }

    public Pool<T> getPool() {
        return pool;
    }

    protected int getChance() {
        return DEFAULT_CHANCE;
    }

    public Texture getTexture() {
        return texture;
    }

    @Override
    public void dispose() {
        // Needs both texture and pool to have been assigned by the subclass constructor.
        texture.dispose();
        pool.clear();
    }
}
