/*
 * Falling object whose hit area is a ring: a rectangle counts only when it touches the outer
 * circle but not the inner one. Both circles share the centre of the bounds. The inner radius is
 * BORDER_SIZE smaller, so only the 29-unit band at the border hits.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pool;

public class CircleLife extends FallingObject implements Pool.Poolable {

	public static final String TYPE = "CircleLife";
	private static final int BORDER_SIZE = 29;

	public CircleLife(Texture texture) {
		super(texture);
	}

	@Override
	public boolean isOverlaps(Rectangle object) {
		// A dead object never overlaps, so it is skipped before any circle is built.
		if (!isAlive()) return false;
		Rectangle rectangle = getRectangle();
		int x = (int) rectangle.x + (int)(rectangle.getWidth() / 2);
		int y = (int) rectangle.y + (int)(rectangle.getHeight() / 2);

		Circle outer = new Circle(x, y, rectangle.getHeight() / 2);
		Circle inner = new Circle(x, y, rectangle.getHeight() / 2 - BORDER_SIZE);
		// With height 100 the outer radius is 50 and the inner radius is 21; a player rectangle
		// that reaches the inner 21-unit disc does not count as a hit.
		return Intersector.overlaps(outer, object) && !Intersector.overlaps(inner, object);
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public void reset() {

	}
}
