package com.altafen.karandash.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.Arrays;
import java.util.List;

/**
 * Widget factories on the default skin styles and the random helpers the patterns use.
 */
public final class CommonUtils {

    private CommonUtils() {}

    /**
     * The colour tints the label, so a later setColor replaces it.
     */
    public static Label createLabel(String text, Skin skin, Color color) {
        Label label = new Label(text, skin);
        label.setColor(color);
        return label;
    }

    /**
     * The button is named by its text, which the shop reads back as the price.
     */
    public static TextButton createTextButton(String text, Skin skin) {
        TextButton button = new TextButton(text, skin);
        button.setName(text);
        return button;
    }

    /**
     * Gets its own copy of the style, so changing its font colour leaves other buttons alone.
     */
    public static TextButton createTextButton(String text, Skin skin, Color color) {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(skin.get(TextButton.TextButtonStyle.class));
        style.fontColor = color;
        TextButton button = new TextButton(text, style);
        button.setName(text);
        return button;
    }

    public static CheckBox createCheckBox(String text, Skin skin) {
        return new CheckBox(text, skin);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // The list is fixed-size and backed by the arguments: add or remove throws, and set writes
        // through.
        return Arrays.asList(items);
    }

    public static float calculateHypotenuse(int a, int b) {
        // Squares are summed as int, so the sum must stay within int range; 3 and 4 give 5.
        return (float) Math.sqrt(a * a + b * b);
    }

    /**
     * From 0 to bound - 1.
     */
    public static int randomInt(int bound) {
        // MathUtils.random(n) includes n, hence the - 1; bound must be at least 1.
        return MathUtils.random(bound - 1);
    }

    /**
     * From start to end, both included.
     */
    public static int getRandomBetweenRange(int start, int end) {
        // Both ends are included; end must not be less than start.
        return MathUtils.random(start, end);
    }

    /**
     * A screen x at which an object of the given width still fits on the screen.
     */
    public static int randomHorizontalCoordinate(int width) {
        // Uses the current window width, not the design width; width must not exceed it. With 480
        // and 80, x runs 0 to 400.
        return getRandomBetweenRange(0, Gdx.graphics.getWidth() - width);
    }

    public static String randomString(String... values) {
        // values must not be empty.
        return values[randomInt(values.length)];
    }
}
