/*
 * Pooled falling spare life; its draw call passes origin, scale and rotation, so any action that
 * scales or rotates it pivots about its centre rather than its corner.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;

/**
 * Falling spare life, drawn as a region so it can pulse about its centre.
 */
public class Heart extends FallingObject implements Pool.Poolable {

    public static final String TYPE = "HEART";

    private TextureRegion textureRegion;

    public Heart(Texture texture) {
        super(texture);
        textureRegion = new TextureRegion(texture);
        // The centre of the size the actor has once the superclass constructor returns; it is set
        // only here, so a later size change would leave the pivot where it was.
        setOrigin(getWidth() / 2, getHeight() / 2);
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

    /**
     * Nothing is cleared for the pool, so a reused heart keeps its last position, scale and
     * rotation until the caller sets them again.
     */
    @Override
    public void reset() {
    }
}
