/*
 * A pooled falling object whose collision box is smaller than its sprite. It shrinks the box by
 * SHIFT on each axis and keeps it centred, so another rectangle has to reach inward past the
 * transparent edge to count as a hit.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pool;

public class TicTacToe extends FallingObject implements Pool.Poolable {

    private static final int SHIFT = 40;
    /**
     * A single rectangle reused on every overlap check instead of being allocated each time.
     */
    private Rectangle tempRectangle = new Rectangle();
    public static final String TYPE = "TicTacToe";

    public TicTacToe(Texture texture) {
        super(texture);
    }

    @Override
    public boolean isOverlaps(Rectangle other) {
        tempRectangle.setWidth(getWidth() - SHIFT);
        tempRectangle.setHeight(getHeight() - SHIFT);
        // SHIFT / 2 is integer division, giving 20 per side; for example, a 100x100 sprite at
        // (0,0) is tested as a 60x60 box at (20,20).
        tempRectangle.setPosition(getX() + (SHIFT / 2), getY() + (SHIFT / 2));
        return tempRectangle.overlaps(other);
    }

    @Override
    public void reset() {

    }

    @Override
    public String getType() {
        return TYPE;
    }
}
