/*
 * Adds points on every addEffect call, scaled by the falling speed and the header's current combo.
 * On the first call of each five-call cycle, it also floats a coral label showing those points at
 * the last saved pencil point. The score grows on every call; only the label is throttled. One
 * shared instance holds the counter.
 */
package com.altafen.karandash.service.effect.longline;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.AnimatedLabel;
import com.altafen.karandash.model.FallingObject;
import com.altafen.karandash.model.GameHeader;
import com.altafen.karandash.service.effect.AbstractEffectAppender;
import com.altafen.karandash.service.provider.animation.AnimatedLabelProvider;
import com.altafen.karandash.service.provider.animation.AnimationProvider;
import com.altafen.karandash.support.GlobalEnv;

public class ScoreLineEffectAppender extends AbstractEffectAppender {
    private static final int ANIMATION_RANGE = 300;
    private static final float DURATION = 1.0f;

    private static ScoreLineEffectAppender instance;

    private GameHeader gameHeader;
    private AnimationProvider<AnimatedLabel> animationProvider;
    private int count = -1;

    private ScoreLineEffectAppender(PencilDash root, Stage stage) {
        super(root, stage);

        animationProvider = AnimatedLabelProvider.newInstance(root, stage, ANIMATION_RANGE, DURATION, Color.CORAL);
        gameHeader = GameHeader.getInstance();
    }

    public void addEffect(FallingObject fallingObject) {
        int combo = gameHeader.getCombo().getValue();
        // Points are speed divided by 30, times combo; for example, a SPEED of 90 and a combo of 3
        // give 9, and a combo of 0 adds nothing.
        float scoreValue = (FallingObject.SPEED / 30) * combo;
        gameHeader.getScore().add(scoreValue);

        count++;
        if (count == 0) {
            // The label shows the value cut to an int, so 7.5 points reads "7" while the full 7.5
            // went to the score.
            AnimatedLabel addScoreLabel = getAnimatedLabel(animationProvider, String.valueOf((int) scoreValue));
            stage.addActor(addScoreLabel);
        } else if (count >= 4) {
            count = -1;
        }
    }

    private AnimatedLabel getAnimatedLabel(AnimationProvider<AnimatedLabel> animationProvider, String value) {
        AnimatedLabel animatedLabel = animationProvider.obtain();
        animatedLabel.setPosition(GlobalEnv.LAST_PENCIL_POINT_X, GlobalEnv.LAST_PENCIL_POINT_Y);
        animatedLabel.setValue(value);

        return animatedLabel;
    }

    public static ScoreLineEffectAppender getInstance(PencilDash root, Stage stage) {
        if (instance == null) {
            instance = new ScoreLineEffectAppender(root, stage);
        }

        return instance;
    }
}
