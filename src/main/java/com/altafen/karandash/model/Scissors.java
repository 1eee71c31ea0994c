/*
 * A falling pair of scissors that also moves side to side, flipping 180 degrees at each screen
 * edge. The texture holds two frames side by side, played as a looping animation. The horizontal
 * speed sits in a static field that every update sets to half the fall speed, so all instances
 * share it.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.support.Constant;

public class Scissors extends FallingObject implements Pool.Poolable {
  public static final String TYPE = "scissors";
  private static float DEFAULT_SPEED = 50;
  /**
   * Shared by all instances; resetSpeed puts it back to 50, but the next update overwrites it
   * again.
   */
  private static float SPEED = DEFAULT_SPEED;
  private Animation<TextureRegion> animation;
  private float elapsedTime;
  private boolean toRight = true;

  public static void resetSpeed() {
    SPEED = DEFAULT_SPEED;
  }

  public Scissors(Texture texture) {
    // The actor is one frame wide, which is half the texture width.
    super(texture, texture.getWidth() / 2, texture.getHeight());

    // The origin is centred so the 180-degree turn spins the scissors in place.
    setOrigin(getWidth() / 2, getHeight() / 2);

    TextureRegion[][] textures = TextureRegion.split(texture, texture.getWidth() / 2, texture.getHeight());

    TextureRegion[] keyFrames = new TextureRegion[2];

    int index = 0;
    for (int j = 0; j < 2; j++) {
      keyFrames[index++] = textures[0][j];
    }

    // Each frame lasts 0.2 seconds and the two frames loop.
    animation = new Animation<TextureRegion>(0.2f, keyFrames);
  }

  @Override
  protected void update(float delta) {
    super.update(delta);
    SPEED = FallingObject.SPEED / 2;
    horizontalMovement(delta);
  }

  private void horizontalMovement(float delta) {
    if (toRight) {
      toRight(delta);
    } else {
      toLeft(delta);
    }
    // rectangle.x holds the horizontal position, and this pushes it into the actor's position.
    super.setPosition(rectangle.x, getY());
  }

  private void toRight(float delta) {
    float shift = getShift(delta);

    // The screen width is the right limit. The turn happens once the right edge reaches it.
    if (this.getX() < (Constant.APPLICATION_WIDTH - this.getWidth())) {
      rectangle.x += shift;
    } else {
      rotate();
      toRight = false;
    }
  }

  private void toLeft(float delta) {
    float shift = getShift(delta);
    float width = getWidth();

    // Equal to getX() <= 0, so the left turn happens at the left screen edge.
    if (getX() + width <= width) {
      rotate();
      toRight = true;
    } else {
      rectangle.x -= shift;
    }
  }

  /**
   * The turn is animated over 0.2 seconds through a scene2d action, so it runs on the actor's act
   * step.
   */
  private void rotate() {
    float degrees = 180f;
    addAction(Actions.rotateBy(degrees, 0.2f));
  }

  private float getShift(float delta) {
    return SPEED * delta;
  }

  @Override
  protected void drawing(Batch batch, float parentAlpha) {
    // Advances by the global frame delta, since drawing is given no delta.
    elapsedTime += Gdx.graphics.getDeltaTime();
    batch.draw(
        animation.getKeyFrame(elapsedTime, true),
        getX(),
        getY(),
        getOriginX(),
        getOriginY(),
        getWidth(),
        getHeight(),
        getScaleX(),
        getScaleY(),
        getRotation());
  }

  @Override
  public void reset() {}

  @Override
  public String getType() {
    return TYPE;
  }
}
