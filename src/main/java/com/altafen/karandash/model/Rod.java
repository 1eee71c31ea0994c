/*
 * A poolable falling object of type "rod" that keeps no state of its own to clear when it is
 * reset.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Pool;

public class Rod extends FallingObject implements Pool.Poolable {
  public static final String TYPE = "rod";

  public Rod(Texture texture, float width, float height) {
    super(texture, width, height);
  }

  @Override
  public void reset() {
  }

  @Override
  public String getType() {
    return TYPE;
  }
}
