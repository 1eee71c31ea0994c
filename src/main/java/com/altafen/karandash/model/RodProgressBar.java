/*
 * Shows a remaining-rod meter as a frame texture with a fill texture whose width scales with
 * value, out of a maximum of 750. Callers lower and raise the value; increases are capped at the
 * maximum, but decreases have no floor. Once the value reaches zero, every draw calls each
 * registered RodEndListener.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.altafen.karandash.PencilDash;

import java.util.List;

public class RodProgressBar extends StateDependentActor implements Stateful {
  private static final int WIDTH = 150;
  private static final int HEIGHT = 20;
  private static final float DECREASE_VALUE = 35f;
  private static final int MAX_SCORE_SIZE = 750;
  private Texture frame;
  private Texture bg;
  /**
   * Starts full; no code here keeps it above zero.
   */
  private float value = MAX_SCORE_SIZE;
  private List<RodEndListener> listeners;

  RodProgressBar(PencilDash dash, List<RodEndListener> listeners) {
    // No texture is passed, because drawing uses the frame and background textures loaded below.
    super(null, WIDTH, HEIGHT);
    this.listeners = listeners;
    AssetManager manager = dash.getAssetManager();
    frame = manager.get("rod_pg_frame.png");
    bg = manager.get("rod_pg_bg.png");
  }

  @Override
  protected void update(float delta) {}

  @Override
  protected void drawing(Batch batch, float parentAlpha) {
    batch.draw(frame, getX(), getY(), frame.getWidth(), frame.getHeight());
    batch.draw(bg, getBackgroundX(), getBackgroundY(), calculateBackgroundWidth(), bg.getHeight());
    if (value <= 0) {
      notifyListeners();
    }
  }

  private float getBackgroundX() {
    return getX() + 10;
  }

  private float getBackgroundY() {
    return getY() + 1;
  }

  /**
   * For example, a value of 375 with a background 130 pixels wide gives a fill width of 65.
   */
  private float calculateBackgroundWidth() {
    return (value * bg.getWidth()) / MAX_SCORE_SIZE;
  }

  @Override
  public void reset() {
    value = MAX_SCORE_SIZE;
  }

  /**
   * The step shrinks as the fall speed grows: with SPEED 200 it is 35 / 300, about 0.117 per call.
   */
  public void decrease() {
    value -= DECREASE_VALUE / (FallingObject.SPEED + 100);
  }

  /**
   * Adds a fixed 25, capped at the maximum.
   */
  public void increaseByRod() {
    value += 25;
    checkValue();
  }

  public void increase() {
    value += DECREASE_VALUE / (FallingObject.SPEED + 100);
    checkValue();
  }

  public void increase(float v) {
    value += v;
    checkValue();
  }

  private void checkValue() {
    if (value > MAX_SCORE_SIZE) {
      value = MAX_SCORE_SIZE;
    }
  }

  private void notifyListeners() {
    for (RodEndListener listener : listeners) {
      listener.onRodEnd();
    }
  }

  public interface RodEndListener {
    void onRodEnd();
  }
}
