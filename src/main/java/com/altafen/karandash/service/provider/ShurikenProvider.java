/*
 * Lazily created singleton that hands out Shuriken objects from a pool using the shuriken.png
 * texture. It keeps the default getChance of 100. The no-argument getInstance throws
 * NullPointerException until the two-argument form has created the instance, and later calls
 * ignore their arguments.
 */
package com.altafen.karandash.service.provider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.Shuriken;
import com.altafen.karandash.service.intersection.IntersectionService;

/**
 *
 * Provider for shuriken objects
 */

public class ShurikenProvider extends AbstractProvider<Shuriken> {
    private static ShurikenProvider instance;

    public static ShurikenProvider getInstance() {
        if (instance == null) throw new NullPointerException();
        return instance;
    }


    public static ShurikenProvider getInstance(PencilDash root, Stage stage) {
        if (instance == null) instance = new ShurikenProvider(root, stage);
        return instance;
    }

    private ShurikenProvider(final PencilDash root, Stage stage) {
        super(root, stage);

        texture = root.getAssetManager().get("shuriken.png");

        pool = new Pool<Shuriken>() {

            @Override
            protected Shuriken newObject() {
                // Each shuriken is given the root camera when it is created.
                Shuriken object = new Shuriken(texture, root.getCamera());
                // One full turn every 0.4 s, repeated without end. It is attached once at pool
                // creation, not on each obtain.
                RepeatAction action = Actions.repeat(-1, Actions.rotateBy(360f, 0.4f));
                object.addAction(action);
                object.addBottomReachedListener(ShurikenProvider.this);
                // Like the other providers, both this pool and the IntersectionService receive the
                // bottom-reached event.
                object.addBottomReachedListener(IntersectionService.getInstance());
                return object;
            }
        };

    }
}
