/*
 * Lazily created singleton that hands out Heart objects from a pool using the heart.png texture.
 * The no-argument getInstance throws NullPointerException until the two-argument form has run.
 * Later calls keep the first instance. Each heart is registered with this provider, so it returns
 * to the pool at the bottom, and with the IntersectionService.
 */
package com.altafen.karandash.service.provider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.Heart;
import com.altafen.karandash.service.intersection.IntersectionService;

/**
 *
 * Provider for heart objects
 */

public class HeartProvider extends AbstractProvider<Heart> {
    /**
     * Returns 150 from getChance instead of the default 100.
     */
    private static final int CHANCE = 150;

    private static HeartProvider instance;

    public static HeartProvider getInstance() {
        if (instance == null) throw new NullPointerException();
        return instance;
    }


    public static HeartProvider getInstance(PencilDash root, Stage stage) {
        if (instance == null) instance = new HeartProvider(root, stage);
        return instance;
    }


    private HeartProvider(final PencilDash root, Stage stage) {
        super(root, stage);

        texture = root.getAssetManager().get("heart.png");

        pool = new Pool<Heart>() {

            @Override
            protected Heart newObject() {
                Heart object = new Heart(texture);
                // Pulses the heart: it shrinks to 0.8 scale over 0.2 s, then grows back to 1 over
                // 0.2 s. This gives a 0.4 s beat, repeated without end because of the -1 count.
                RepeatAction action = Actions.repeat(-1, Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));
                object.addAction(action);
                object.addBottomReachedListener(HeartProvider.this);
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
