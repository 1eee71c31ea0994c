/*
 * Holds the texture, title, name, price and alpha of a background choice, and builds the
 * BackgroundImage actor from itself. Instances have no setters, so their values are fixed at
 * construction.
 */
package com.altafen.karandash.model.dto;

import com.badlogic.gdx.graphics.Texture;
import com.altafen.karandash.model.BackgroundImage;

public final class BackgroundImageMetadata {

    private Texture texture;
    private String title;
    private float alpha;
    private String name;
    private String price;


    public BackgroundImageMetadata() {
        // With the no-argument constructor, alpha defaults to fully opaque and every other field
        // stays null.
        this.alpha = 1f;
    }

    /**
     * Watch the argument order: name comes before price, and alpha is last.
     */
    public BackgroundImageMetadata(Texture texture, String title, String name, String price, float alpha) {
        this.texture = texture;
        this.title = title;
        this.name = name;
        this.alpha = alpha;
        this.price = price;
    }

    public BackgroundImage toImage() {
        // The new image is given this metadata object itself, not copies of the fields.
        return new BackgroundImage(this);
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public Texture getTexture() {
        return texture;
    }

    public float getAlpha() {
        return alpha;
    }

    public String getName() {
        return name;
    }


}
