/*
 * Pooled falling star that carries the number of stars the inventory gains when the pencil
 * collects it; the count is its only state beyond the falling object's.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Pool;

/**
 * Falling star worth count stars to the inventory when collected.
 */
public class Star extends FallingObject implements Pool.Poolable {

    public static final String TYPE = "star";

    private int count;

    public Star(Texture texture) {
        super(texture);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    /**
     * The count is not cleared here, so a reused star keeps its last count unless setCount is
     * called again.
     */
    @Override
    public void reset() {
    }
}
