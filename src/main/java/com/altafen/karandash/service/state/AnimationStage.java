/*
 * Holds a single Stage, created by the first getInstance call, whose FillViewport fits the root's
 * camera to the fixed application size; later calls ignore their root argument.
 */
package com.altafen.karandash.service.state;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.support.Constant;

public class AnimationStage extends Stage {

    private static AnimationStage instance;

    private AnimationStage(PencilDash root) {
        super(new FillViewport(Constant.APPLICATION_WIDTH, Constant.APPLICATION_HEIGHT, root.getCamera()));
    }

    public static AnimationStage getInstance(PencilDash root) {
        if (instance == null) {
            instance = new AnimationStage(root);
        }
        return instance;
    }
}
