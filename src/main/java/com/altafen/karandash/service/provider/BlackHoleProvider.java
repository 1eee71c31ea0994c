/*
 * Lazily created singleton that hands out BlackHole objects from a pool using the hole.png
 * texture. The no-argument getInstance throws NullPointerException until the two-argument form has
 * run. After that, repeated two-argument calls return the first instance unchanged. Each hole is
 * wired to this provider and to the IntersectionService on creation.
 */
package com.altafen.karandash.service.provider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.BlackHole;
import com.altafen.karandash.service.intersection.IntersectionService;

/**
 *
 * Provider for blackHole objects
 */

public class BlackHoleProvider extends AbstractProvider<BlackHole> {
    private static final int CHANCE = 90;

    private static BlackHoleProvider instance;

    public static BlackHoleProvider getInstance() {
        if (instance == null) throw new NullPointerException();
        return instance;
    }


    public static BlackHoleProvider getInstance(PencilDash root, Stage stage) {
        if (instance == null) instance = new BlackHoleProvider(root, stage);
        return instance;
    }

    private BlackHoleProvider(final PencilDash root, Stage stage) {
        super(root, stage);

        texture = root.getAssetManager().get("hole.png");

        pool = new Pool<BlackHole>() {

            @Override
            protected BlackHole newObject() {
                BlackHole object = new BlackHole(texture);
                // repeat(-1, ...) repeats without end, so each hole turns a full 360 degrees every
                // 2.5 seconds. The action is attached once when the pool creates the object, not
                // on each obtain.
                RepeatAction action = Actions.repeat(-1, Actions.rotateBy(360f, 2.5f));
                object.addAction(action);
                object.addBottomReachedListener(BlackHoleProvider.this);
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
