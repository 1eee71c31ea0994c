/*
 * Lazily created singleton that hands out Rod objects from a pool using the pencil.png texture.
 * The no-argument getInstance throws NullPointerException until the two-argument form has created
 * the instance. Later calls return that first instance. Each rod is registered with this provider
 * and the IntersectionService.
 */
package com.altafen.karandash.service.provider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.Rod;
import com.altafen.karandash.service.intersection.IntersectionService;

/**
 *
 * Provider for rod objects
 */

public class RodProvider extends AbstractProvider<Rod> {
    private static final int CHANCE = 90;

    private static RodProvider instance;

    public static RodProvider getInstance() {
        if (instance == null) throw new NullPointerException();
        return instance;
    }


    public static RodProvider getInstance(PencilDash root, Stage stage) {
        if (instance == null) instance = new RodProvider(root, stage);
        return instance;
    }


    private RodProvider(final PencilDash root, final Stage stage) {
        super(root, stage);

        texture = root.getAssetManager().get("pencil.png");

        pool = new Pool<Rod>() {
            @Override
            protected Rod newObject() {
                // Each rod takes its size from the texture dimensions at creation time.
                Rod object = new Rod(texture, texture.getWidth(), texture.getHeight());
                object.addBottomReachedListener(RodProvider.this);
                object.addBottomReachedListener(IntersectionService.getInstance());
                return object;
            }
        };
    }

    @Override
    protected int getChance() {
        // Returns 90 instead of the default 100.
        return CHANCE;
    }

}
