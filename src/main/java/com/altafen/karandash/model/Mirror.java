/*
 * Falling pooled object tagged "Mirror" that keeps all of FallingObject's movement and plain
 * texture drawing.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Pool;

public class Mirror extends FallingObject implements Pool.Poolable {

    public static final String TYPE = "Mirror";

    public Mirror(Texture texture) {
        super(texture);
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void reset() {
        // not implemented
    }
}
