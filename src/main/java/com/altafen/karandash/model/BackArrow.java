/*
 * Falling object whose hit test uses a circle inside its bounds instead of the full rectangle. The
 * circle sits at the rectangle's centre with a radius of half the height minus 7, and dead objects
 * never overlap anything.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pool;

public class BackArrow extends FallingObject implements Pool.Poolable {
    public final static String TYPE = "BackArrow";
    private Circle tempCircle = new Circle();

    public BackArrow(Texture texture) {
        super(texture);
    }

    @Override
    public boolean isOverlaps(Rectangle object) {
        if (!isAlive()) return false;

        Rectangle rectangle = getRectangle();
        // Centre coordinates are truncated to whole numbers: x 10.8 with width 40 gives 10 + 20 =
        // 30.
        int x = (int) rectangle.x + (int)(rectangle.getWidth() / 2);
        int y = (int) rectangle.y + (int)(rectangle.getHeight() / 2);
        // The radius shrinks by 7 so that only the visible part hits: a height of 50 gives radius
        // 18. The circle object is reused, so no allocation is made per check.
        tempCircle.set(x, y, rectangle.getHeight() / 2 - 7);
        return Intersector.overlaps(tempCircle, object);
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void reset() {
    }
}
