/*
 * Falling three-frame animated sprite pooled with the type tag "ll_effect". It moves like any
 * FallingObject, but drawing swaps the static texture for a looping animation cut from the same
 * texture.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;

public class LongLineEffect extends FallingObject implements Pool.Poolable {

    public static final String TYPE = "ll_effect";

    private float elapsedTime;
    private Animation<TextureRegion> animation;

    public LongLineEffect(Texture texture) {
        super(texture);
        // The origin is set to the centre so that scale and rotation in drawing pivot around the
        // middle.
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        // Splits the texture into three equal columns in one row; for example, a 300 px wide
        // texture gives 100 px frames.
        TextureRegion[][] regions = TextureRegion.split(texture, texture.getWidth() / 3, texture.getHeight());
        // Each frame lasts 0.2 s, so one loop takes 0.6 s.
        animation = new Animation<TextureRegion>(0.2f, regions[0][0], regions[0][1], regions[0][2]);
    }

    @Override
    protected void drawing(Batch batch, float parentAlpha) {
        // Time advances only while the effect is drawn, using the global frame delta instead of
        // the act delta.
        elapsedTime += Gdx.graphics.getDeltaTime();
        batch.draw(animation.getKeyFrame(elapsedTime, true), getX(), getY(),
                getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void reset() {
        // not implemented
    }
}
