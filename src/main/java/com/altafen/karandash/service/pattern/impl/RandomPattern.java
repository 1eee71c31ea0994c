/*
 * Fills a column four screen heights tall with objects of random types, stacked upward in world Y
 * from the top screen row, each at a random X. Objects come from the base class providers through
 * the keys listed in TYPES.
 */
package com.altafen.karandash.service.pattern.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.FallingObject;
import com.altafen.karandash.model.Shuriken;
import com.altafen.karandash.service.pattern.AbstractPattern;
import com.altafen.karandash.support.Constant;
import com.altafen.karandash.util.CommonUtils;
import com.altafen.karandash.util.CoordinatesUtils;

public class RandomPattern extends AbstractPattern {
    /**
     * Each key must exist in the providers map; ObjectMap returns null for an unknown key, and the
     * obtain call would then fail.
     */
    private static final String[] TYPES = {
            "hole", "TicTacToe",
            "rod", "scissors",
            Shuriken.TYPE, "longLine",
            "star"
    };
    /**
     * Computed once when the class is initialised, so the graphics backend must be ready by then
     * and later resizes are not seen.
     */
    private static final int MULTIPLY_SCREEN_HEIGHT = Gdx.graphics.getHeight() * 4;

    public RandomPattern(PencilDash root, Stage stage) {
        super(root, stage);
    }

    @Override
    protected void generatePattern() {
        int restDistance = MULTIPLY_SCREEN_HEIGHT;
        int heightCoor = (int) CoordinatesUtils.unprojectCoordinates(0, 0, root.getCamera()).getY();
        while (restDistance > 0) {
            int randomIndex = CommonUtils.randomInt(TYPES.length);
            String key = TYPES[randomIndex];
            FallingObject fallingObject = providers.get(key).obtain();

            if (fallingObject == null) {
                throw new UnsupportedOperationException();
            }

            int width = (int) fallingObject.getWidth();
            int x = CommonUtils.randomHorizontalCoordinate(width);
            CoordinatesUtils.Coordinate coor = CoordinatesUtils.unprojectCoordinates(x, heightCoor, root.getCamera());
            // Only the unprojected X is used; Y is the running world height.
            fallingObject.setPosition(coor.getX(), heightCoor);
            array.add(fallingObject);

            // Objects no taller than the standard distance advance by it, taller ones by the
            // maximum texture height, so taller objects get the larger gap.
            int step = fallingObject.getHeight() <= Constant.DISTANCE_BETWEEN_OBJECTS
                    ? Constant.DISTANCE_BETWEEN_OBJECTS : Constant.MAX_TEXTURE_HEIGHT;

            heightCoor += step;
            restDistance -= step;
        }
    }
}
