/*
 * Lazily created singleton that hands out Mirror objects from a pool using the mirror.png texture.
 * The no-argument getInstance throws NullPointerException until the two-argument form has created
 * the instance, and later calls ignore their arguments. Each mirror is registered with this
 * provider and the IntersectionService, so reaching the bottom frees it and notifies that service.
 */
package com.altafen.karandash.service.provider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.Mirror;
import com.altafen.karandash.service.intersection.IntersectionService;

/**
 *
 * Provider for mirror objects
 */

public class MirrorProvider extends AbstractProvider<Mirror> {
    /**
     * The lowest value among these providers, against the default of 100.
     */
    private static final int CHANCE = 60;

    private static MirrorProvider instance;

    public static MirrorProvider getInstance() {
        if (instance == null) throw new NullPointerException();
        return instance;
    }


    public static MirrorProvider getInstance(PencilDash root, Stage stage) {
        if (instance == null) instance = new MirrorProvider(root, stage);
        return instance;
    }


    private MirrorProvider(final PencilDash root, Stage stage) {
        super(root, stage);

        texture = root.getAssetManager().get("mirror.png");

        pool = new Pool<Mirror>() {

            @Override
            protected Mirror newObject() {
                Mirror object = new Mirror(texture);
                object.addBottomReachedListener(MirrorProvider.this);
                object.addBottomReachedListener(IntersectionService.getInstance());
                return object;
            }
        };

    }

    @Override
    protected int getChance() {
        return CHANCE;
    }
}
