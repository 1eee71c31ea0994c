/*
 * Lazily created singleton that hands out BackArrow objects from a pool built on the backArrow.png
 * texture from the root asset manager. The no-argument getInstance throws NullPointerException
 * until the two-argument form has run once. Later two-argument calls ignore their arguments and
 * return the first instance.
 */
package com.altafen.karandash.service.provider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.BackArrow;
import com.altafen.karandash.service.intersection.IntersectionService;

/**
 *
 * Provider for backArrow objects
 */

public class BackArrowProvider extends AbstractProvider<BackArrow> {
    /**
     * Overrides the default of 100 returned by getChance.
     */
    private static final int CHANCE = 90;
    private static BackArrowProvider instance;

    private BackArrowProvider(final PencilDash root, Stage stage) {
        super(root, stage);

        texture = root.getAssetManager().get("backArrow.png");

        pool = new Pool<BackArrow>() {

            @Override
            protected BackArrow newObject() {
                BackArrow object = new BackArrow(texture);
                // Registering this provider means reaching the bottom frees the arrow back into
                // the pool, while the IntersectionService is told about the same event.
                object.addBottomReachedListener(BackArrowProvider.this);
                object.addBottomReachedListener(IntersectionService.getInstance());
                return object;
            }
        };
    }

    @Override
    protected int getChance() {
        return CHANCE;
    }

    public static BackArrowProvider getInstance() {
        if (instance == null) throw new NullPointerException();
        return instance;
    }


    public static BackArrowProvider getInstance(PencilDash root, Stage stage) {
        if (instance == null) instance = new BackArrowProvider(root, stage);
        return instance;
    }
}
