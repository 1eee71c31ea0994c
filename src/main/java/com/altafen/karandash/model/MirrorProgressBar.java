/*
 * Six-second countdown bar for the mirror effect, with a width that shrinks as the time runs out.
 * pick starts or restarts the countdown, update lowers the time, and drawing shows the frame with
 * a partial background. Once the time reaches zero, drawing clears the picked state and calls
 * every MirrorEndListener once.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.altafen.karandash.PencilDash;

import java.util.List;

public class MirrorProgressBar extends StateDependentActor implements Stateful {

    /**
     * Length of one mirror effect in seconds; it also sets the full width of the bar.
     */
    private static final float MAX_EFFECT_TIME = 6f;
    private static final int WIDTH = 150;
    private static final int HEIGHT = 20;

    private Texture frame;
    private Texture bg;
    private float time;
    private boolean isPicked;
    private List<MirrorEndListener> listeners;

    MirrorProgressBar(PencilDash root, List<MirrorEndListener> listeners) {
        // No texture; the frame and background textures are drawn separately in drawing.
        super(null, WIDTH, HEIGHT);
        this.listeners = listeners;

        AssetManager assetManager = root.getAssetManager();

        this.frame = assetManager.get("mirror_pg_frame.png");
        this.bg = assetManager.get("mirror_pg_bg.png");
    }

    @Override
    protected void update(float delta) {
        // The time only runs while the effect is active; otherwise it keeps its last value.
        if (isPicked) {
            time -= delta;
        }
    }

    @Override
    protected void drawing(Batch batch, float parentAlpha) {
        if (isPicked) {
            batch.draw(frame, getX(), getY(), frame.getWidth(), frame.getHeight());
            // Draws the left part of the background, cut to the remaining time, at the bar's
            // height.
            batch.draw(bg, getX(), getY(),
                    0, 0, (int) calculateBackgroundWidth(), (int) getHeight());

            // Expiry is checked in drawing, not in update, so listeners are called only when the
            // bar is drawn.
            if (time <= 0) {
                isPicked = false;
                notifyListeners();
            }
        }
    }

    public void pick() {
        isPicked = true;
        // Picking again during an active effect restarts the full six seconds.
        time = MAX_EFFECT_TIME;
    }

    public boolean isPicked() {
        return isPicked;
    }

    /**
     * Count a width of progress bar of mirror according to time of the effect
     *
     * @return width of bar of mirror
     */
    private float calculateBackgroundWidth() {
        // For example, 3 s left on a 150 px background gives 3 * 150 / 6 = 75 px.
        return (time * bg.getWidth()) / MAX_EFFECT_TIME;
    }

    @Override
    public void reset() {
        // Ends the effect without calling the listeners and without changing the time.
        isPicked = false;
    }

    private void notifyListeners() {
        for (MirrorEndListener l : listeners) {
            l.onMirrorEnd();
        }
    }

    public interface MirrorEndListener {
        void onMirrorEnd();
    }
}
