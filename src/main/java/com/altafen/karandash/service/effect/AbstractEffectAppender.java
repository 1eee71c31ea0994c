/*
 * Base for effect appenders; it keeps the game root and the stage that effects use, for
 * subclasses.
 */
package com.altafen.karandash.service.effect;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.altafen.karandash.PencilDash;

public abstract class AbstractEffectAppender implements EffectAppender {

    protected PencilDash root;
    protected Stage stage;

    public AbstractEffectAppender(PencilDash root, Stage stage) {
        this.root = root;
        this.stage = stage;
    }
}
