/*
 * Shows a score multiplier from x1 to x10 that grows while the screen is held and drops back to
 * the minimum as soon as touch ends. Each frame, act reads the touch state and either spends an
 * x10 item from the shared Inventory, advances the hold timer, or resets the timer. Every change
 * of value goes through setValue, which plays a sound when the value rises above the minimum and
 * plays a pulse animation. The base actor has no texture and zero size, so width, position, update
 * and drawing all go through the label's Container.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.altafen.karandash.service.AudioManager;
import com.altafen.karandash.service.audio.AudioManagerImpl;
import com.altafen.karandash.service.state.GameStateUpdater;
import com.altafen.karandash.service.state.Inventory;
import com.altafen.karandash.util.CommonUtils;

public class Combo extends StateDependentActor {

    /**
     * Seconds of continuous touch needed for each step up of the multiplier.
     */
    private static final int COMBO_INCREASE_PERIOD = 6;
    private static final int MAX_COMBO_VALUE = 10;
    private static final int MIN_COMBO_VALUE = 1;

    private int value = MIN_COMBO_VALUE;
    private Inventory inventory = Inventory.getInstance();
    private Sound sound;
    private AudioManager audioManager;
    private Container<Label> container;
    private float time;
    /**
     * Allows one x10 item per touch; it is cleared only on release while the game is being played.
     */
    private boolean isUsed;

    Combo(AssetManager assetManager) {
        // No texture and zero size are passed up, so getWidth is overridden to report the
        // container's width.
        super(null, 0, 0);
        this.sound = assetManager.get("music/comboSound.mp3");
        this.audioManager = AudioManagerImpl.getInstance();
        Skin skin = assetManager.get("custom-skin.json", Skin.class);
        Label label = CommonUtils.createLabel(getLabelText(), skin, Color.DARK_GRAY);
        this.container = new Container<>(label);
        // Transform must be on for the Container to apply the scaleTo actions started in setValue.
        container.setTransform(true);
        container.setSize(label.getWidth(), label.getHeight());
    }

    @Override
    public void act(float delta) {
        if (Gdx.input.isTouched()) {
            // An x10 item jumps straight to the maximum and sets isUsed, so holding on does not
            // spend another item in later frames.
            if (GameStateUpdater.isPlayed() && inventory.getX10Count() > 0 && !isUsed) {
                isUsed = true;
                inventory.useX10();
                setValue(MAX_COMBO_VALUE);
            } else if (value != MAX_COMBO_VALUE) {
                time += delta;
                int newValue = MIN_COMBO_VALUE;
                // The float is cast before the integer division; for example, 13.4 s gives 13 / 6
                // = 2 periods, so the value becomes 1 + 2 = 3.
                int periods = (int) time / COMBO_INCREASE_PERIOD;
                if (periods >= MIN_COMBO_VALUE) {
                    // From 9 periods (54 s) on, the value reaches the cap of 10.
                    newValue = periods >= MAX_COMBO_VALUE ? MAX_COMBO_VALUE : MIN_COMBO_VALUE + periods;
                }
                setValue(newValue);
            }
        } else {
            // Releasing the touch always resets the timer and value, but isUsed is cleared only
            // while the game is being played.
            if (GameStateUpdater.isPlayed())
                isUsed = false;
            time = 0;
            setValue(MIN_COMBO_VALUE);
        }

        super.act(delta);
    }

    /**
     * Only a real change triggers the pulse, so calling this every frame with the same value does
     * nothing; a reset to the minimum pulses without sound.
     */
    private void setValue(int newValue) {
        if (this.value != newValue) {
            if (newValue > MIN_COMBO_VALUE)
                audioManager.play(sound);
            container.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 1), Actions.scaleTo(1, 1, 0.5f)));
            this.value = newValue;
        }
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        container.setPosition(x, y);
        // The label is moved as well as its Container, so the base actor, the container and the
        // label all share the same point.
        container.getActor().setPosition(x, y);
    }

    @Override
    public float getWidth() {
        return container.getWidth();
    }

    @Override
    protected void update(float delta) {
        // The text is refreshed every update, so the label follows value changes made in act.
        container.getActor().setText(getLabelText());
        container.act(delta);
    }

    @Override
    protected void drawing(Batch batch, float parentAlpha) {
        container.draw(batch, parentAlpha);
    }

    private String getLabelText() {
        // At the minimum, two spaces are shown instead of "x1", so no multiplier text is visible.
        return value == MIN_COMBO_VALUE ? "  " : "x" + value;
    }

    public int getValue() {
        return value;
    }

}
