/*
 * Calls FallingObject.increaseSpeed(0.15f) on every addEffect call and, on the first call of each
 * seven-call cycle, places two pooled fire effects beside the given object. A single instance
 * built by getInstance holds the cycle counter, so the cycle runs across every object passed in,
 * not per object.
 */
package com.altafen.karandash.service.effect.longline;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.FallingObject;
import com.altafen.karandash.model.LongLineEffect;
import com.altafen.karandash.service.effect.AbstractEffectAppender;
import com.altafen.karandash.service.provider.animation.FireAnimationProvider;
import com.altafen.karandash.support.GlobalEnv;

public class ImpulseLineEffectAppender extends AbstractEffectAppender {
    private static ImpulseLineEffectAppender instance;
    private FireAnimationProvider fireAnimationProvider;
    /**
     * Cycle position: -1 before a cycle, 0 on the call that spawns fire, then reset from 6 back to
     * -1, so calls 1, 8, 15 and so on spawn flames.
     */
    private int count = -1;

    private ImpulseLineEffectAppender(PencilDash root, Stage stage) {
        super(root, stage);
        fireAnimationProvider = FireAnimationProvider.getInstance(root, stage);
    }

    public void addEffect(FallingObject fallingObject) {
        FallingObject.increaseSpeed(0.15f);
        count++;
        if (count == 0) {
            LongLineEffect fireEffectFirst = fireAnimationProvider.obtain();
            LongLineEffect fireSecondEffect = fireAnimationProvider.obtain();

            float objectX = fallingObject.getX();
            float objectWidth = fallingObject.getWidth();

            // The flames sit one object width left and right of the object's x, at the y of the
            // last pencil point saved in GlobalEnv.
            fireEffectFirst.setPosition(objectX - objectWidth, GlobalEnv.LAST_PENCIL_POINT_Y);
            fireSecondEffect.setPosition(objectX + objectWidth, GlobalEnv.LAST_PENCIL_POINT_Y);

            stage.addActor(fireEffectFirst);
            stage.addActor(fireSecondEffect);
        } else if (count >= 6) {
            count = -1;
        }
    }

    /**
     * Only the first call builds the instance; arguments passed on later calls are ignored.
     */
    public static ImpulseLineEffectAppender getInstance(PencilDash root, Stage stage) {
        if (instance == null) {
            instance = new ImpulseLineEffectAppender(root, stage);
        }
        return instance;
    }
}
