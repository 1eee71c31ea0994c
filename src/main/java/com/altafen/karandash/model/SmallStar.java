/*
 * A poolable star that draws one texture region around a centred origin, so it can be scaled and
 * rotated in place. Its starting scale is saved at construction, and reset restores that scale and
 * moves it to the origin for reuse from a pool.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;

public class SmallStar extends StateDependentActor implements Pool.Poolable {

  public static final String TYPE = "smallStar";
  private TextureRegion textureRegion;
  private float originScaleX;
  private float originScaleY;

  public SmallStar(Texture texture) {
    super(texture);
    setName(TYPE);
    textureRegion = new TextureRegion(texture);
    setOrigin(getWidth() / 2, getHeight() / 2);
    // The scale at construction is kept, so reset can undo scaling applied later.
    originScaleX = this.getScaleX();
    originScaleY = this.getScaleY();
  }

  @Override
  protected void update(float delta) {}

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
    // Both position and scale are restored, so a reused star does not carry over the last one's
    // placement or size.
    setPosition(0, 0);
    setScale(originScaleX, originScaleY);
  }
}
