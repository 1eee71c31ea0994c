/*
 * A poolable falling pencil whose power value is held in a static field, so it is shared by every
 * PencilPoint at once.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Pool;

public class PencilPoint extends FallingObject implements Pool.Poolable {
  public static final String TYPE = "pencil";
  private static float DEFAULT_POWER = 0.5f;
  private static float POWER = DEFAULT_POWER;

  public PencilPoint(Texture texture, float width, float height) {
    super(texture, width, height);
    setName(TYPE);
  }

  public float getPower() {
    return POWER;
  }

  /**
   * Sets rather than adds to the shared value, so every instance reports the new power.
   */
  public void increasePower(float power) {
    POWER = power;
  }

  public void defaultPower() {
    POWER = DEFAULT_POWER;
  }

  /**
   * Resetting one instance when it is returned to a pool puts the shared power back to 0.5 for all
   * instances.
   */
  @Override
  public void reset() {
    POWER = DEFAULT_POWER;
  }

  @Override
  public String getType() {
    return TYPE;
  }
}
