package com.altafen.karandash.support;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Claims every press so scene2d routes the matching touchUp here and a click can complete;
 * subclasses usually only override clicked.
 */
public class ClickListenerAdapter extends ClickListener {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }
}
