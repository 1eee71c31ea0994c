/*
 * Lazily created singleton that hands out Scissors objects from a pool using the scissors.png
 * texture, keeping the default getChance of 100. The no-argument getInstance throws
 * NullPointerException until the two-argument form has run, and later calls ignore their
 * arguments.
 */
package com.altafen.karandash.service.provider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.Scissors;
import com.altafen.karandash.service.intersection.IntersectionService;

/**
 *
 * Provider for scissors objects
 */

public class ScissorsProvider extends AbstractProvider<Scissors> {
    private static ScissorsProvider instance;

    public static ScissorsProvider getInstance() {
        if (instance == null) throw new NullPointerException();
        return instance;
    }

    public static ScissorsProvider getInstance(PencilDash root, Stage stage) {
        if (instance == null) instance = new ScissorsProvider(root, stage);
        return instance;
    }

    private ScissorsProvider(final PencilDash root, Stage stage) {
        super(root, stage);

        texture = root.getAssetManager().get("scissors.png");

        pool = new Pool<Scissors>() {

            @Override
            protected Scissors newObject() {
                Scissors object = new Scissors(texture);
                // Reaching the bottom returns the scissors to this pool and also notifies the
                // IntersectionService.
                object.addBottomReachedListener(ScissorsProvider.this);
                object.addBottomReachedListener(IntersectionService.getInstance());
                return object;
            }
        };
    }
}
