/*
 * Tracks at most one extra life for the current run and draws the heart only while that life is
 * held. On each update, if no life is held and the shared Inventory has one, a life is taken from
 * the inventory and moved here. increase and decrease change the count directly, and reset empties
 * it.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.altafen.karandash.service.state.Inventory;

public class HeartContainer extends StateDependentActor implements Stateful {

    private static final int DEFAULT_LIFE_COUNT = 0;
    /**
     * The cap is one, so isEnough and haveLife agree whenever the count is 0 or 1.
     */
    private static final int MAX_LIFE_COUNT = 1;

    private int lifeCount = DEFAULT_LIFE_COUNT;
    private Inventory inventory = Inventory.getInstance();

    HeartContainer(Texture texture) {
        super(texture);
    }

    public boolean isEnough() {
        return lifeCount >= MAX_LIFE_COUNT;
    }

    public boolean haveLife() {
        return lifeCount > 0;
    }

    @Override
    protected void drawing(Batch batch, float parentAlpha) {
        // The heart texture is drawn only while a life is held.
        if (isEnough())
            batch.draw(getTexture(), getX(), getY());
    }

    @Override
    protected void update(float delta) {
        // Stocks up from the inventory only when empty, so at most one inventory life is taken per
        // update.
        if (inventory.getLifeCount() > 0 && !haveLife()) {
            inventory.useLife();
            lifeCount++;
        }
    }

    public void increase() {
        // The count is capped at the maximum of one.
        if (isEnough()) return;

        lifeCount++;
    }

    public void decrease() {
        lifeCount--;
    }

    @Override
    public void reset() {
        lifeCount = DEFAULT_LIFE_COUNT;
    }

}
