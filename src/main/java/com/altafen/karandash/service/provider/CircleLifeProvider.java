/*
 * Lazily created singleton that hands out CircleLife objects from a pool using the
 * circlelifepattern.png texture. It keeps the default getChance of 100. The no-argument
 * getInstance throws NullPointerException until the two-argument form has created the instance,
 * and later calls ignore their arguments.
 */
package com.altafen.karandash.service.provider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.CircleLife;
import com.altafen.karandash.service.intersection.IntersectionService;

/**
 *
 * Provider for circleLife objects
 */

public class CircleLifeProvider extends AbstractProvider<CircleLife> {
    private static CircleLifeProvider instance;

    public static CircleLifeProvider getInstance() {
        if (instance == null) throw new NullPointerException();
        return instance;
    }

    public static CircleLifeProvider getInstance(PencilDash root, Stage stage) {
        if (instance == null) instance = new CircleLifeProvider(root, stage);
        return instance;
    }

    private CircleLifeProvider(final PencilDash root, Stage stage) {
        super(root, stage);

        texture = root.getAssetManager().get("circlelifepattern.png");

        pool = new Pool<CircleLife>() {

            @Override
            protected CircleLife newObject() {
                CircleLife object = new CircleLife(texture);
                // Bottom-reached events free the object into this pool and also reach the
                // IntersectionService.
                object.addBottomReachedListener(CircleLifeProvider.this);
                object.addBottomReachedListener(IntersectionService.getInstance());
                return object;
            }
        };
    }

}
