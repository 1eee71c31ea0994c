/*
 * Poolable actor that shows a text value in a transformable Container and fades it out. update
 * advances a timer, refreshes the text from value and keeps the container on the actor's position;
 * drawing turns the timer into a quadratic fade. Actions run on the actor itself, and the
 * container is drawn wherever the actor is moved.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.util.CommonUtils;

public class AnimatedLabel extends StateDependentActor implements Pool.Poolable {

    /**
     * Actor name, set in the constructor, so instances can be found by name.
     */
    public static final String TYPE = "ANIMATED_LABEL";
    private Container<Label> container;
    private float elapsedTime = 0;
    private String value;

    public AnimatedLabel(Skin skin, Color color) {
        super(null, 10, 10);
        setName(TYPE);

        Label label = CommonUtils.createLabel(getLabelText(), skin, color);
        container = new Container<>(label);
        // A transform lets actions scale or rotate the label through the container.
        container.setTransform(true);
        container.setSize(label.getWidth(), label.getHeight());
    }

    @Override
    protected void update(float delta) {
        elapsedTime += delta;
        // The text is re-read each frame, so a setValue call shows up on the next update.
        container.getActor().setText(getLabelText());
        container.setPosition(getX(), getY());
        container.act(delta);
    }

    @Override
    protected void drawing(Batch batch, float parentAlpha) {
        float progress = elapsedTime / 1.0f;
        // Fade over one second: at 0.5 s alpha is 1 - 0.25 = 0.75, and at 1.0 s alpha is 0.
        float alpha = 1 - progress * progress;

        container.draw(batch, alpha);
    }

    @Override
    public void addAction(Action action) {
        // Actions run on this actor alone: an action has one actor, and update copies this
        // actor's position to the container, which is what is drawn.
        super.addAction(action);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // Moves the container at once, so a freshly positioned label is drawn in the right place
        // before its next update.
        container.setPosition(x, y);
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String getLabelText() {
        return value;
    }

    @Override
    public void reset() {
        // Restarts the fade and the position for reuse from a pool; value is kept, so callers call
        // setValue again.
        elapsedTime = 0;
        setPosition(0, 0);
    }
}
