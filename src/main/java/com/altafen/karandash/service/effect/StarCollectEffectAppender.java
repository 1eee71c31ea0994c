/*
 * Star pickup effect: for each unit of a collected star's count, it takes a small star from the
 * animation provider. Each small star is added to the stage at the last pencil point stored in
 * GlobalEnv. The provider is created once with range 350 and duration 1, and the singleton keeps
 * the first root and stage it was given.
 */
package com.altafen.karandash.service.effect;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.FallingObject;
import com.altafen.karandash.model.SmallStar;
import com.altafen.karandash.model.Star;
import com.altafen.karandash.service.provider.animation.StarCollectAnimationProvider;
import com.altafen.karandash.support.GlobalEnv;

public class StarCollectEffectAppender implements EffectAppender {

    private static final float DURATION = 1;
    private static final int RANGE = 350;
    private static StarCollectEffectAppender instance;

    private PencilDash root;
    private Stage stage;
    private StarCollectAnimationProvider animationProvider;

    private StarCollectEffectAppender(PencilDash root, Stage stage) {
        this.root = root;
        this.stage = stage;
        animationProvider = StarCollectAnimationProvider.newInstance(root, stage, RANGE, DURATION);
    }

    @Override
    public void addEffect(FallingObject object) {
        // A star with count 3 spawns three small stars at the same spot, and a count of 0 or less
        // spawns none.
        Star star = (Star) object;
        int starCount = star.getCount();
        for (int i = 0; i < starCount; i++) {
            SmallStar smallStar = animationProvider.obtain();
            smallStar.setPosition(GlobalEnv.LAST_PENCIL_POINT_X, GlobalEnv.LAST_PENCIL_POINT_Y);
            stage.addActor(smallStar);
        }
    }

    public static StarCollectEffectAppender getInstance(PencilDash root, Stage stage){
        if(instance == null){
            instance = new StarCollectEffectAppender(root, stage);
        }
        return instance;
    }
}
