package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.util.CoordinatesUtils;

/**
 * Falling object that moves toward the current input point every frame.
 */
public class Arrow extends FallingObject implements Pool.Poolable {

    public static String TYPE = "ARROW";

    private TextureRegion textureRegion;
    private Vector2 direction = new Vector2(0f, 0f);
    private Camera camera;

    public Arrow(Texture texture, Camera camera) {
        super(texture);
        textureRegion = new TextureRegion(texture);
        this.camera = camera;
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        CoordinatesUtils.Coordinate coordinate = CoordinatesUtils.getInputCoordinates(camera);
        direction.x = coordinate.getX() - getX();
        direction.y = coordinate.getY() - getY();
        direction.nor();

        final float variableVeloX = 4.0f;
        final float variableVeloY = 4.0f;

        // Moves at SPEED/4 along the unit direction; when the input is exactly on the arrow nor()
        // leaves the zero vector and the arrow stays put.
        float dx = delta * SPEED * direction.x / variableVeloX;
        float dy = delta * SPEED * direction.y / variableVeloY;

        // The direction is normalised, so the step does not depend on how far the input is.
        setPosition(getX() + dx, getY() + dy);
    }

    @Override
    protected void drawing(Batch batch, float parentAlpha) {
        batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void reset() {

    }
}
