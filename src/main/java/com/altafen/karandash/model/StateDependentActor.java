/*
 * An actor base class that gates per-frame logic and rendering on the global game state. act runs
 * the subclass update and then the inherited actions only while GameStateUpdater reports play.
 * draw renders in every state except game over, so a paused actor stays on screen but stops
 * moving.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.altafen.karandash.service.state.GameStateUpdater;

public abstract class StateDependentActor extends GameObject {

    StateDependentActor(Texture texture) {
        super(texture);
    }

    public StateDependentActor(Texture texture, float width, float height) {
        super(texture, width, height);
    }

    @Override
    public void act(float delta) {
        if (GameStateUpdater.isPlayed()) {
            // Subclass logic runs before the inherited actions for the same frame.
            update(delta);
            super.act(delta);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!GameStateUpdater.isGameOver()) {
            // Custom drawing happens before the inherited draw, so the base class paints on top.
            drawing(batch, parentAlpha);
            super.draw(batch, parentAlpha);
        }
    }

    protected abstract void update(float delta);

    protected abstract void drawing(Batch batch, float parentAlpha);
}
