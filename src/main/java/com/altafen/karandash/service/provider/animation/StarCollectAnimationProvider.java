/*
 * Hands out pooled SmallStar actors using the smallStar.png texture, and gives each a random drift
 * while it shrinks, then removes it from its stage. Every obtain first sweeps the stage for
 * finished actors named smallStar. When none is still animating, it frees every star handed out so
 * far back to the pool in one batch. Instances come from newInstance, each with its own pool and
 * settings.
 */
package com.altafen.karandash.service.provider.animation;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.SmallStar;
import com.altafen.karandash.util.CommonUtils;

public class StarCollectAnimationProvider extends AnimationProvider<SmallStar> {

    private Array<SmallStar> smallStars = new Array<>();
    private int range;
    private Stage stage;
    private float duration;

    private StarCollectAnimationProvider(PencilDash root, final Stage stage, int range, float duration) {
        this.stage = stage;
        this.range = range;
        this.duration = duration;
        final Texture texture = root.getAssetManager().get("smallStar.png");
        pool = new Pool<SmallStar>() {
            @Override
            protected SmallStar newObject() {
                return new SmallStar(texture);
            }
        };
    }

    @Override
    public SmallStar obtain() {
        // Remove finished stars; recycle all of them only when none is still animating
        boolean clear = true;
        for (Actor actor : stage.getActors()) {
            String name = actor.getName();
            if (name != null && "smallStar".equals(name)) {
                // One animating star ends the sweep, so finished stars later in the actor order
                // stay on the stage.
                if (actor.hasActions()) {
                    clear = false;
                    break;
                }
                actor.remove();
            }
        }
        if (clear && smallStars.size > 0) {
            pool.freeAll(smallStars);
            smallStars.clear();
        }
        SmallStar smallStar = super.obtain();

        int sign = CommonUtils.randomInt(2);
        int x = CommonUtils.randomInt(range);
        int y = CommonUtils.randomInt(range);
        boolean rise = sign == 1;
        // The shrink always lasts half a second while the move lasts duration. With duration 2, x
        // = 40 and y = 20, the star reaches zero scale after 0.5 s but keeps moving toward (40,
        // 20) or (-40, -20) until 2 s, when it is removed.
        SequenceAction sequence = Actions.sequence(Actions.parallel(Actions.moveBy(rise ? x : -x, rise ? y : -y, duration), Actions.scaleTo(0, 0, .5f)), Actions.removeActor());
        smallStar.addAction(sequence);

        smallStars.add(smallStar);
        return smallStar;
    }

    public static StarCollectAnimationProvider newInstance(PencilDash root, final Stage stage, int range, float duration) {
        return new StarCollectAnimationProvider(root, stage, range, duration);
    }
}
