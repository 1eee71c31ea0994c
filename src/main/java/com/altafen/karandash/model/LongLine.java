package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;

/**
 * Falling line whose id, its texture's file name, picks the effect it gives; drawn as a region so
 * it can be turned about its centre.
 */
public class LongLine extends FallingObject implements Pool.Poolable {

    public static final String TYPE = "longLine";

    private TextureRegion textureRegion;
    /**
     * The texture's file name, such as "long_line_score.png"; it is final in use, and pooling
     * keeps it.
     */
    private String id;

    public LongLine(Texture texture, String id) {
        super(texture);
        this.id = id;
        textureRegion = new TextureRegion(texture);
        // The origin is fixed from the texture's size, so turning and scaling stay about the
        // centre.
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public String getId() {
        return id;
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
     * The id is left as it is, so a reused line keeps the same effect.
     */
    @Override
    public void reset() {
    }
}
