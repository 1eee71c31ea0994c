/*
 * Makes a falling object vanish into a hole: the object shrinks to zero scale over half a second
 * and is then removed from its stage.
 */
package com.altafen.karandash.service.effect;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.FallingObject;

public class BlackHoleEffectAppender extends AbstractEffectAppender {

    public BlackHoleEffectAppender(PencilDash root, Stage stage) {
        super(root, stage);
    }

    @Override
    public void addEffect(FallingObject object) {
        object.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.5f), Actions.removeActor()));
    }
}
