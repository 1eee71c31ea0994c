/*
 * Falling object drawn through a TextureRegion so that scale and rotation turn around its centre.
 * Its hit test uses a circle inside the bounds, SHIFT units smaller than half the height, and a
 * dead hole never overlaps.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pool;

public class BlackHole extends FallingObject implements Pool.Poolable {

	public static final String TYPE = "hole";
	/**
	 * Amount cut from the radius of the hit circle.
	 */
	private static final int SHIFT = 9;

	private TextureRegion textureRegion;
	private Circle tempCircle = new Circle();

	public BlackHole(Texture texture) {
		super(texture);
		textureRegion = new TextureRegion(texture);
		// The centre origin makes the rotation and scale passed to draw turn the hole in place.
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	protected void drawing(Batch batch, float parentAlpha) {
		batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}

	@Override
	public boolean isOverlaps(Rectangle object) {
		if (!isAlive()) return false;

		Rectangle rectangle = getRectangle();
		int x = (int) rectangle.x + (int)(rectangle.getWidth() / 2);
		int y = (int) rectangle.y + (int)(rectangle.getHeight() / 2);
		// A 64-high hole at (100, 200) that is 64 wide gives centre (132, 232) and radius 32 - 9 =
		// 23; the shared circle is reused for every check.
		tempCircle.set(x, y, rectangle.getHeight() / 2 - SHIFT);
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
