/*
 * Base for sprites that move vertically at one speed shared by every instance, and are removed
 * when they would pass the edge of the screen. Each update first checks whether the next step
 * would go past the edge; if so, the object is removed, marked not alive and reported to its
 * BottomReachedListeners, otherwise it is moved by delta times SPEED. GlobalEnv.MOTION_REVERSED
 * flips the direction, so objects travel up and are removed past APPLICATION_HEIGHT. Pooled
 * subclasses can return a removed object to play by calling revive.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.altafen.karandash.support.Constant;
import com.altafen.karandash.support.GlobalEnv;

/**
 * Base class for falling objects
 */
public abstract class FallingObject extends StateDependentActor {

    private static final float DEFAULT_SPEED = 100.0f;
    private static final float MAX_SPEED = 650.0f;

    private boolean alive = true;
    private Array<BottomReachedListener> listeners = new Array<>();
    /**
     * Static, so a change made by increaseSpeed or resetSpeed affects every falling object at
     * once.
     */
    public static float SPEED = DEFAULT_SPEED;

    FallingObject(Texture texture) {
        super(texture);
    }

    FallingObject(Texture texture, float width, float height) {
        super(texture, width, height);
    }

    @Override
    protected void update(float delta) {
        if(isBottomReached(delta)) {
            remove();
            notifyListeners();
        } else {
            move(delta);
        }
    }

    @Override
    protected void drawing(Batch batch, float parentAlpha) {
        batch.draw(getTexture(), getX(), getY(), getTexture().getWidth(), getTexture().getHeight());
    }

    public static void resetSpeed() {
        SPEED = DEFAULT_SPEED;
    }

    public static void increaseSpeed(float delta) {
        // The cap is checked only before adding, so the last step can go a little past MAX_SPEED.
        if (SPEED >= MAX_SPEED) return;

        // Below 300 the step is seven times larger; for example, SPEED 100 with delta 0.5 becomes
        // 103.5.
        delta = SPEED < 300 ? delta * 7 : delta;
        SPEED += delta;
    }

    public boolean isOverlaps(Rectangle anotherRectangle) {
        return getRectangle().overlaps(anotherRectangle);
    }

    private void notifyListeners() {
        for (BottomReachedListener listener : listeners) {
            listener.onBottomReached(this);
        }
    }

    private boolean isBottomReached(Rectangle rectangle, float delta) {
        // The check looks one step ahead: when reversed, the bottom y is tested against the top of
        // the screen; otherwise the top edge (y plus the texture height) is tested against 0.
        return GlobalEnv.MOTION_REVERSED ? rectangle.y + delta * SPEED > Constant.APPLICATION_HEIGHT :
                rectangle.y + getTexture().getHeight() - delta * SPEED < 0;
    }

    private boolean isBottomReached(float delta) {
        return isBottomReached(getRectangle(), delta);

    }

    private void move(float delta) {
        float shift = getShift(delta);

        if(GlobalEnv.MOTION_REVERSED)
            getRectangle().y += shift;
        else
            getRectangle().y -= shift;

        // The rectangle is changed directly above, so this call copies the new y back into the
        // actor position; GameObject.setPosition then writes the same values into the rectangle
        // again.
        super.setPosition(getX(), getRectangle().y);
    }

    private float getShift(float delta) {
        return delta * SPEED;
    }

    @Override
    public boolean remove() {
        // The object is marked dead before it leaves the stage, so isAlive is already false while
        // listeners are notified in update.
        alive = false;
        return super.remove();
    }

    public void revive() {
        alive = true;
    }

    public boolean isAlive() {
        return alive;
    }

    public void addBottomReachedListener(BottomReachedListener listener) {
        listeners.add(listener);
    }

    public abstract String getType();

    /**
     * Listeners are stored in a raw Array, so each one is called with this object whatever type T
     * it declares.
     */
    public interface BottomReachedListener<T extends FallingObject> {
        void onBottomReached(T fallingObject);
    }
}
