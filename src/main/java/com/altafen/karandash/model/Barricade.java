/*
 * Falling object that only adds the BARRICADE type tag; it keeps all other behaviour from
 * FallingObject, and its pool reset does nothing.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Pool;

public class Barricade extends FallingObject implements Pool.Poolable {

    public static final String TYPE = "BARRICADE";

    public Barricade(Texture texture) {
        super(texture);
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void reset() {

    }
}
