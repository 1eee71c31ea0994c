/*
 * Adds one unit to the header's rod progress bar on every addEffect call. On the first call of
 * each five-call cycle, it also plays the rod sound and floats a green "1" label at the last
 * pencil point saved in GlobalEnv. The label comes from a provider built once with a range of 70
 * and a duration of one second. A single shared instance holds the cycle counter for all objects.
 */
package com.altafen.karandash.service.effect.longline;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.AnimatedLabel;
import com.altafen.karandash.model.FallingObject;
import com.altafen.karandash.model.GameHeader;
import com.altafen.karandash.service.AudioManager;
import com.altafen.karandash.service.audio.AudioManagerImpl;
import com.altafen.karandash.service.effect.AbstractEffectAppender;
import com.altafen.karandash.service.provider.animation.AnimatedLabelProvider;
import com.altafen.karandash.service.provider.animation.AnimationProvider;
import com.altafen.karandash.support.GlobalEnv;

public class RodLineEffectAppender extends AbstractEffectAppender {
    private static final int ANIMATION_RANGE = 70;
    private static final float DURATION = 1.0f;
    private static final int ROD_INCREASE_VALUE = 1;

    private static RodLineEffectAppender instance;

    private Sound rodSound;
    private AudioManager audioManager;
    private GameHeader gameHeader;
    private AnimationProvider<AnimatedLabel> animationProvider;
    /**
     * Runs -1, 0 (sound and label), 1, 2, 3, then 4 resets it to -1. Calls 1, 6, 11 and so on give
     * feedback, while the bar grows on every call.
     */
    private int count = -1;

    private RodLineEffectAppender(PencilDash root, Stage stage) {
        super(root, stage);
        animationProvider = AnimatedLabelProvider.newInstance(root, stage, ANIMATION_RANGE, DURATION, Color.GREEN);
        gameHeader = GameHeader.getInstance();
        rodSound = root.getAssetManager().get("music/rod.mp3");
        audioManager = AudioManagerImpl.getInstance();
    }

    public void addEffect(FallingObject fallingObject) {
        gameHeader.getRodProgressBar().increase(ROD_INCREASE_VALUE);
        count++;
        if (count == 0) {
            audioManager.play(rodSound);
            AnimatedLabel addRodLabel = getAnimatedLabel(animationProvider, String.valueOf(ROD_INCREASE_VALUE));
            stage.addActor(addRodLabel);
        } else if (count >= 4) {
            count = -1;
        }
    }

    /**
     * Takes a label from the provider, places it at GlobalEnv's last pencil point and sets its
     * text, so it appears where the pencil last touched.
     */
    private AnimatedLabel getAnimatedLabel(AnimationProvider<AnimatedLabel> animationProvider, String value) {
        AnimatedLabel label = animationProvider.obtain();
        label.setPosition(GlobalEnv.LAST_PENCIL_POINT_X, GlobalEnv.LAST_PENCIL_POINT_Y);
        label.setValue(value);

        return label;
    }

    /**
     * Only the first call builds the instance; later arguments are ignored.
     */
    public static RodLineEffectAppender getInstance(PencilDash root, Stage stage) {
        if (instance == null) {
            instance = new RodLineEffectAppender(root, stage);
        }

        return instance;
    }
}
