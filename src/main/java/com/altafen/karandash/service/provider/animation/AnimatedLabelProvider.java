/*
 * Hands out pooled AnimatedLabel actors built with the skin from custom-skin.json and a fixed
 * color, and gives each one a random drift followed by removal from its stage. Every obtain first
 * sweeps the stage for finished labels. When none is still running, it returns all the labels
 * handed out so far to the pool at once. Instances come only from newInstance, and each has its
 * own pool, stage, range and duration.
 */
package com.altafen.karandash.service.provider.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.AnimatedLabel;
import com.altafen.karandash.util.CommonUtils;

public class AnimatedLabelProvider extends AnimationProvider<AnimatedLabel> {

    private static final int INITIAL_CAPACITY = 1000;

    private Array<AnimatedLabel> animatedLabels = new Array<>();
    private int range;
    private Stage stage;
    private float duration;

    private AnimatedLabelProvider(PencilDash root, final Stage stage, int range, float duration, final Color color) {
        this.stage = stage;
        this.range = range;
        this.duration = duration;
        final Skin skin = root.getAssetManager().get("custom-skin.json", Skin.class);
        pool = new Pool<AnimatedLabel>(INITIAL_CAPACITY) {
            @Override
            protected AnimatedLabel newObject() {
                return new AnimatedLabel(skin, color);
            }
        };
    }

    @Override
    public AnimatedLabel obtain() {
        // Remove finished labels; recycle all of them only when none is still animating
        boolean clear = true;
        for (Actor actor : stage.getActors()) {
            String name = actor.getName();
            if (name != null && "ANIMATED_LABEL".equals(name)) {
                // One animating label ends the sweep, so finished labels later in the stage's
                // actor order stay on the stage until a later call.
                if (actor.hasActions()) {
                    clear = false;
                    break;
                }
                actor.remove();
            }
        }
        if (clear && animatedLabels.size > 0) {
            pool.freeAll(animatedLabels);
            animatedLabels.clear();
        }
        AnimatedLabel label = super.obtain();

        // With x = 30 and y = 10, the label moves by (30, 10) when sign is 1 and by (-30, -10)
        // otherwise, over duration seconds, and then removes itself from its stage.
        int sign = CommonUtils.randomInt(2);
        int x = CommonUtils.randomInt(range);
        int y = CommonUtils.randomInt(range);
        boolean rise = sign == 1;
        SequenceAction sequence = Actions.sequence(Actions.moveBy(rise ? x : -x, rise ? y : -y, duration), Actions.removeActor());
        label.addAction(sequence);

        // Tracked so that a later sweep can free it back to the pool.
        animatedLabels.add(label);
        return label;
    }

    public static AnimatedLabelProvider newInstance(PencilDash root, final Stage stage, int range, float duration, final Color color) {
        return new AnimatedLabelProvider(root, stage, range, duration, color);
    }
}
