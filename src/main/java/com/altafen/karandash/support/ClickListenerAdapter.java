package com.altafen.karandash.support;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Claims every press so scene2d routes the matching touchUp here; the press is recorded, so a
 * subclass that only overrides clicked gets its click.
 */
public class ClickListenerAdapter extends ClickListener {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);
        return true;
    }
}
