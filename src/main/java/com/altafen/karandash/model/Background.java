/*
 * Scrolls one full-screen texture endlessly with two stacked screen-sized rectangles. Each
 * unpaused frame moves both rectangles by FallingObject.SPEED * delta, down normally or up when
 * GlobalEnv.MOTION_REVERSED is set. When the next move would carry the leading tile past the
 * screen edge, swap drops one tile and places a fresh one beyond the edge instead of moving. draw
 * paints the texture at both rectangles' y positions.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.altafen.karandash.service.state.GameStateUpdater;
import com.altafen.karandash.support.Constant;
import com.altafen.karandash.support.GlobalEnv;

public class Background extends GameObject {

	public Background(Texture texture, float width, float height) {
		super(texture, width, height);
	}

	/**
	 * The tile on screen starts at y 0, and the tile above starts one screen height higher.
	 */
	private Rectangle center = new Rectangle(0, 0, Constant.APPLICATION_WIDTH, Constant.APPLICATION_HEIGHT);
	private Rectangle above = new Rectangle(0, Constant.APPLICATION_HEIGHT, Constant.APPLICATION_WIDTH, Constant.APPLICATION_HEIGHT);

	@Override
	public void act(float delta) {
		super.act(delta);

		// super.act still runs during a pause, so actions keep working while the scroll stops.
		if (GameStateUpdater.isPause()) return;

		// A frame that swaps does not also move: with a shift of 10 and above.y at 6, the check 6
		// - 10 <= 0 swaps, and movement resumes on the next frame.
		if (isBottomReached(delta)) swap();
		else moveBackground(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(texture, 0, center.y, Constant.APPLICATION_WIDTH, Constant.APPLICATION_HEIGHT);
		batch.draw(texture, 0, above.y, Constant.APPLICATION_WIDTH, Constant.APPLICATION_HEIGHT);
	}

	private void swap() {
		if (GlobalEnv.MOTION_REVERSED) {
			above = center;
			// When reversed, the current tile becomes the upper one and a new tile starts one
			// screen height below 0; since center starts at y 0, the first reversed frame swaps at
			// once.
			center = new Rectangle(0, -Constant.APPLICATION_HEIGHT, Constant.APPLICATION_WIDTH, Constant.APPLICATION_HEIGHT);
		} else {
			center = above;
			above = new Rectangle(0, Constant.APPLICATION_HEIGHT, Constant.APPLICATION_WIDTH, Constant.APPLICATION_HEIGHT);
		}
	}

	private boolean isBottomReached(float delta) {
		if (GlobalEnv.MOTION_REVERSED) {
			return center.y + getShift(delta) >= 0;
		} else {
			// The shift is tested before it is applied, so the swap happens on the frame before
			// the tile would cross 0.
			return above.y - getShift(delta) <= 0;
		}
	}

	private void moveBackground(float delta) {
		float shift = getShift(delta);

		if (GlobalEnv.MOTION_REVERSED) {
			center.y += shift;
			above.y += shift;
		}
		else {
			center.y -= shift;
			above.y -= shift;
		}
	}

	private float getShift(float delta) {
		return FallingObject.SPEED * delta;
	}
}
