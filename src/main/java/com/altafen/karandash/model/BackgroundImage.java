package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.altafen.karandash.model.dto.BackgroundImageMetadata;

/**
 * Draws a full-texture image at the origin with the alpha taken from its BackgroundImageMetadata
 * and restores the batch colour afterwards. updateData replaces the texture and alpha together.
 * reset sets the texture to null, and draw then skips the image.
 */
public class BackgroundImage extends GameObject {

    private BackgroundImageMetadata metadata;
    private float alpha;

    public BackgroundImage(BackgroundImageMetadata metadata) {
        super(metadata.getTexture());

        this.metadata = metadata;
        this.alpha = metadata.getAlpha();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // A reset image has no texture, so nothing beyond the parent's drawing is done.
        if (texture == null) return;

        batch.enableBlending();

        // The colour is copied because setColor changes the batch's own colour object; the copy is
        // what restores the tint for later draws.
        Color batchColor = batch.getColor().cpy();
        // Only alpha is replaced, so a tint already on the batch still applies to the image.
        batch.setColor(batchColor.r, batchColor.g, batchColor.b, alpha);
        batch.draw(texture, 0, 0);
        batch.setColor(batchColor);
    }

    public void updateData(BackgroundImageMetadata metadata) {
        this.metadata = metadata;
        this.texture = metadata.getTexture();
        this.alpha = metadata.getAlpha();
    }

    public void reset() {
        // After reset, getMetadata returns a fresh default object instead of the last one set.
        metadata = new BackgroundImageMetadata();
        this.alpha = 1;
        this.texture = null;
    }

    public BackgroundImageMetadata getMetadata() {
        return metadata;
    }
}
