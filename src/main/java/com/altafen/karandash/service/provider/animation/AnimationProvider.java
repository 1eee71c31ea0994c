/*
 * Base for providers that hand out objects from a pool each subclass assigns.
 */
package com.altafen.karandash.service.provider.animation;

import com.badlogic.gdx.utils.Pool;

public abstract class AnimationProvider<T> {

    protected Pool<T> pool;

    public T obtain() {
        return pool.obtain();
    }
}
