/*
 * Spawns a single back arrow per batch at a random horizontal position on the top screen row,
 * converted to world coordinates.
 */
package com.altafen.karandash.service.pattern.impl;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.BackArrow;
import com.altafen.karandash.service.pattern.AbstractPattern;
import com.altafen.karandash.service.provider.BackArrowProvider;
import com.altafen.karandash.util.CommonUtils;
import com.altafen.karandash.util.CoordinatesUtils;

public class BackArrowPattern extends AbstractPattern {
    /**
     * Runs after the superclass constructor has filled providers, so the lookup finds the shared
     * instance.
     */
    private BackArrowProvider provider = (BackArrowProvider) providers.get("BackArrow");

    public BackArrowPattern(PencilDash root, Stage stage) {
        super(root, stage);
    }

    @Override
    protected void generatePattern() {
        BackArrow backArrow = provider.obtain();
        // The arrow width goes into the random X request; screen row 0 becomes the world Y.
        CoordinatesUtils.Coordinate coor = CoordinatesUtils.unprojectCoordinates(CommonUtils.randomHorizontalCoordinate((int) backArrow.getWidth()), 0, root.getCamera());
        backArrow.setPosition(coor.getX(), coor.getY());
        array.add(backArrow);
    }
}
