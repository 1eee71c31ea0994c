/*
 * Base scene2d Actor that pairs an optional Texture with a Rectangle that has the same size and
 * position as the actor. setPosition keeps the rectangle and the actor in step, so subclasses can
 * use the rectangle for overlap tests.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class GameObject extends Actor {

    protected Texture texture;
    protected Rectangle rectangle;

    public GameObject(Texture texture) {
        // A null texture gives a zero-size object.
        this(texture, texture == null ? 0 : texture.getWidth(), texture == null ? 0 : texture.getHeight());
    }

    public GameObject(Texture texture, float width, float height) {
        if (texture != null)
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        this.texture = texture;
        this.rectangle = new Rectangle(0, 0, width, height);
        setWidth(width);
        setHeight(height);
    }


    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        rectangle.x = x;
        rectangle.y = y;
    }

    public Rectangle getRectangle() {
        return rectangle;
    }

    public Texture getTexture() {
        return texture;
    }
}
