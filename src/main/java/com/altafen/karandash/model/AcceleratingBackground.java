/*
 * A Background whose act override only calls the parent's act, so its scrolling and swapping all
 * come from Background.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;

public class AcceleratingBackground extends Background {

    public AcceleratingBackground(Texture texture, float width, float height) {
        super(texture, width, height);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
