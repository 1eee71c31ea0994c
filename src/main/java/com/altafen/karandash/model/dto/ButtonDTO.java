/*
 * Holds either a label and listener or a texture, and turns it into a scene2d TextButton or Image.
 * Static factories pick the constructor. The text variant can also be built and converted in one
 * call when a skin is supplied.
 */
package com.altafen.karandash.model.dto;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.altafen.karandash.util.CommonUtils;

public class ButtonDTO {

    private Texture texture;
    private String text;
    private InputListener listener;

    /**
     * A text-based instance leaves texture null, so toImage only makes sense for texture-based
     * ones.
     */
    private ButtonDTO(String text, InputListener listener) {
        this.text = text;
        this.listener = listener;
    }

    /**
     * A texture-based instance leaves text and listener null, so it is meant for toImage and not
     * toTextButton.
     */
    private ButtonDTO(Texture texture) {
        this.texture = texture;
    }

    public static TextButton create(String text, InputListener listener, Skin skin) {
        // Builds the button immediately, without returning the intermediate DTO.
        return new ButtonDTO(text, listener).toTextButton(skin);
    }


    public static ButtonDTO create(String text, InputListener listener) {
        return new ButtonDTO(text, listener);
    }

    public static ButtonDTO create(Texture texture) {
        return new ButtonDTO(texture);
    }

    public TextButton toTextButton(Skin skin) {
        TextButton textButton = CommonUtils.createTextButton(text, skin);
        // The stored listener is attached to each new button, so several buttons made from one DTO
        // share it.
        textButton.addListener(listener);
        return textButton;
    }

    public Image toImage() {
        return new Image(texture);
    }
}
