/*
 * Shows the star icon and the current star count from the Inventory singleton. Every update
 * rereads the count and moves the label left by its digit count so the text stays near the shift
 * position. The setPosition overloads place the icon 10 and the label 20 units below the given y.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.altafen.karandash.service.state.Inventory;
import com.altafen.karandash.util.CommonUtils;

public class StarCount extends StateDependentActor implements Stateful {
  private Label label;
  /**
   * The count comes from the shared Inventory, so this actor holds no count of its own and reset
   * has nothing to clear.
   */
  private Inventory inventory = Inventory.getInstance();
  private float shift;

  StarCount(Texture texture, Skin skin) {
    super(texture);
    label = CommonUtils.createLabel(getLabelText(), skin, Color.DARK_GRAY);
  }

  /**
   * Runs each frame, so the label follows the inventory with no explicit notification.
   */
  @Override
  protected void update(float delta) {
    label.setText(getLabelText());
    updatePosition();
  }

  @Override
  protected void drawing(Batch batch, float parentAlpha) {
    label.draw(batch, 1f);
    batch.draw(texture, getX(), getY());
  }

  /**
   * Lets the label and icon sit at different x and y; the label x is replaced on the next update
   * by the shift-based position.
   */
  public void setPosition(float labelX, float labelY, float x, float y) {
    super.setPosition(x, y - 10);
    label.setPosition(labelX, labelY - 20);
  }

  @Override
  public void setPosition(float x, float y) {
    super.setPosition(x, y - 10);
    label.setPosition(x, y - 20);
  }

  @Override
  public void reset() {}

  /**
   * Only the x coordinate is recomputed; the label keeps the y set by setPosition.
   */
  private void updatePosition() {
    float offsetByTextSize = getOffsetByTextSize(label.getText().length);
    label.setPosition(shift - offsetByTextSize, label.getY());
  }

  public void setShift(float shift) {
    this.shift = shift;
  }

  private String getLabelText() {
    return String.valueOf(inventory.getStarCount());
  }

  private float getOffsetByTextSize(int textLength) {
    switch (textLength) {
      case 0:
      case 1:
      case 2:
        return 14;
      default:
        // For example, three digits give (3 + 1) * 7 = 28.
        return (textLength + 1) * 7;
    }
  }
}
