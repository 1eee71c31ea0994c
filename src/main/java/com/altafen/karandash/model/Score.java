/*
 * Holds the running score, shows it as a centred label, and saves a new high score to preferences.
 * updateValue only changes the score while the game is being played: positive input is scaled by
 * the combo and the fall speed, negative input subtracts with the fall speed added on. The label
 * colour marks the trend, and the label is re-centred around a shift value after gains and resets.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.altafen.karandash.service.state.GameStateUpdater;
import com.altafen.karandash.support.GlobalEnv;
import com.altafen.karandash.util.CommonUtils;

public class Score extends StateDependentActor implements Stateful {
  /**
   * Public and mutable: each negative update lowers it by 0.05 until it is below -100, and any
   * positive update resets it to -0.15.
   */
  public static float DECREASE_POWER = -0.15f;
  private static final float MINIMUM_DECREASE_POWER = -100.0f;
  private static final float DEFAULT_DECREASE_VALUE = -0.15f;
  private float value;
  private Skin skin;
  private Label label;
  private Combo combo;
  private float shift;

  Score(Skin skin, Combo combo) {
    super(null, 0, 0);
    this.combo = combo;
    this.skin = skin;
    init();
  }

  private void init() {
    label = CommonUtils.createLabel(getLabelText(), skin, Color.DARK_GRAY);
    label.setAlignment(Align.center);
  }

  @Override
  protected void update(float delta) {
    label.setPosition(label.getX(), label.getY());
    label.setText(getLabelText());
  }

  @Override
  protected void drawing(Batch batch, float parentAlpha) {
    label.draw(batch, 1f);
  }

  @Override
  public void reset() {
    value = 0;
    label.setText(getLabelText());
    updatePosition();
  }

  /**
   * Stores the truncated score only when it beats the saved high score, and flags the new record
   * in GlobalEnv.
   */
  public void storeValue() {
    Preferences preferences = Gdx.app.getPreferences("app.properties");
    int actual = (int) value;
    if (preferences.getInteger("highScore", 0) < actual) {
      preferences.putInteger("highScore", actual);
      preferences.flush();
      GlobalEnv.IS_NEW_RECORD = true;
    }
  }

  public void updateValue(float v) {
    if (!GameStateUpdater.isPlayed()) return;

    // Grows with the fall speed: with SPEED 200 it is 2.
    float speedOffset = FallingObject.SPEED / 100;

    // Once value has reached zero, further losses are ignored and the label goes back to gray.
    if (v < 0) {
      if (value <= 0) {
        value = 0;
        label.setColor(Color.DARK_GRAY);
        return;
      }

      if (DECREASE_POWER >= MINIMUM_DECREASE_POWER) DECREASE_POWER -= 0.05;
      label.setColor(Color.RED);
      // For example, value 10, v -0.15 and speedOffset 2 give 7.85; a loss can push value below
      // zero, and it is clamped only on the next negative call.
      value += v - speedOffset;
    } else {
      DECREASE_POWER = DEFAULT_DECREASE_VALUE;
      label.setColor(Color.DARK_GRAY);
      // For example, value 10, v 5, speedOffset 2 and combo 3 give 10 + 7 * 3 = 31.
      value = value + (v + speedOffset) * combo.getValue();
      updatePosition();
    }
  }

  /**
   * Adds directly, with no combo, speed offset, play-state check or label update.
   */
  public void add(float v) {
    value += v;
  }

  public float getValue() {
    return value;
  }

  @Override
  public void setPosition(float x, float y) {
    super.setPosition(x, y);
    label.setPosition(x, y);
  }

  public void setShift(float shift) {
    this.shift = shift;
  }

  /**
   * Shifts the label left by an amount set by its digit count, so the text stays roughly centred
   * on shift.
   */
  private void updatePosition() {
    float offsetByTextSize = getOffsetByTextSize(label.getText().length);
    label.setPosition(shift - offsetByTextSize, label.getY());
  }

  private String getLabelText() {
    return String.valueOf((int) value);
  }

  private float getOffsetByTextSize(int textLength) {
    switch (textLength) {
      case 0:
      case 1:
      case 2:
        return 10;
      default:
        // For example, four digits give (4 + 1) * 5 = 25.
        return (textLength + 1) * 5;
    }
  }
}
