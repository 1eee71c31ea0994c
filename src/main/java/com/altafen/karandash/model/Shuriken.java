/*
 * A falling shuriken that homes toward the current input point and uses a circular hit area
 * instead of its rectangle. Each update runs the parent's update, then moves a quarter of the fall
 * speed along the unit vector toward the touch or mouse position read through the camera.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.util.CoordinatesUtils;

public class Shuriken extends FallingObject implements Pool.Poolable {
  public static String TYPE = "shuriken";
  /**
   * Pulled in from half the height to give the hit circle its radius, so edge contact does not
   * count.
   */
  private static final int SHIFT = 9;
  private Camera camera;
  private Vector2 direction = new Vector2(0, 0);
  private TextureRegion textureRegion;
  /**
   * Reused for each overlap test, so no new Circle is made per call.
   */
  private Circle tempCircle = new Circle();

  public Shuriken(Texture texture, Camera camera) {
    super(texture);
    this.camera = camera;
    textureRegion = new TextureRegion(texture);
    this.setOrigin(getWidth() / 2, getHeight() / 2);
  }

  @Override
  public void update(float delta) {
    super.update(delta);

    CoordinatesUtils.Coordinate coordinate = CoordinatesUtils.getInputCoordinates(camera);
    direction.x = coordinate.getX() - getX();
    direction.y = coordinate.getY() - getY();
    // nor() leaves the zero vector when the input is exactly on the shuriken, so it stays put.
    direction.nor();
    // For example, SPEED 200 and delta 0.016 move it 0.8 units along the unit direction.
    setPosition(getX() + SPEED * delta * direction.x / 4, getY() + (SPEED * delta) * direction.y / 4);
  }

  @Override
  protected void drawing(Batch batch, float parentAlpha) {
    batch.draw(
        textureRegion,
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
  public void reset() {
  }

  @Override
  public boolean isOverlaps(Rectangle rectangle) {
    // A dead shuriken never overlaps anything.
    if (!isAlive()) return false;
    Rectangle r = this.getRectangle();
    // The centre is truncated to whole units before the circle is built.
    int x = (int) r.x + (int) (r.getWidth() / 2);
    int y = (int) r.y + (int) (r.getHeight() / 2);
    float radius = r.getHeight() / 2 - SHIFT;
    tempCircle.set(x, y, radius);
    return Intersector.overlaps(tempCircle, rectangle);
  }

  @Override
  public String getType() {
    return TYPE;
  }
}
