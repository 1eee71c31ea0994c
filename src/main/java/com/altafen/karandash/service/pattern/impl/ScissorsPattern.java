/*
 * Stacks scissors upward from the top screen row, each at a random X, until a budget of one and a
 * half screen heights is used up.
 */
package com.altafen.karandash.service.pattern.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.Scissors;
import com.altafen.karandash.service.pattern.AbstractPattern;
import com.altafen.karandash.service.provider.ScissorsProvider;
import com.altafen.karandash.util.CommonUtils;
import com.altafen.karandash.util.CoordinatesUtils;

public class ScissorsPattern extends AbstractPattern {
    private ScissorsProvider scissorsProvider = (ScissorsProvider) providers.get("scissors");
    private static final int DISTANCE_BETWEEN_SCISSORS = 150;

    public ScissorsPattern(PencilDash root, Stage stage) {
        super(root, stage);
    }

    @Override
    protected void generatePattern() {
        int y = 0;

        // On an 800 high screen the budget is 1200, and at 150 per scissors the loop runs 8 times.
        float height = Gdx.graphics.getHeight() * 1.5f;
        // The world Y of screen row 0 is the running vertical position.
        int worldY = (int) CoordinatesUtils.unprojectCoordinates(0, y, root.getCamera()).getY();
        while (height > 0) {
            Scissors scissors = scissorsProvider.obtain();
            int width = (int) scissors.getWidth();
            int vectorX = CommonUtils.randomHorizontalCoordinate(width);
            // Unprojected only for its X; the world Y comes from worldY.
            CoordinatesUtils.Coordinate coor = CoordinatesUtils.unprojectCoordinates(vectorX, y, root.getCamera());
            scissors.setPosition(coor.getX(), worldY);
            array.add(scissors);

            // Each scissors sits 160 world units above the previous one.
            worldY += 160;
            height -= DISTANCE_BETWEEN_SCISSORS;
        }
    }
}
