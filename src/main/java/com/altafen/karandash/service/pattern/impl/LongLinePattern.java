/*
 * Spawns one long line per batch at a random X on the top screen row, kept three line widths away
 * from both screen edges.
 */
package com.altafen.karandash.service.pattern.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.LongLine;
import com.altafen.karandash.service.pattern.AbstractPattern;
import com.altafen.karandash.service.provider.LongLineProvider;
import com.altafen.karandash.util.CommonUtils;
import com.altafen.karandash.util.CoordinatesUtils;

public class LongLinePattern extends AbstractPattern {
    private LongLineProvider longLineProvider = (LongLineProvider) providers.get("longLine");

    public LongLinePattern(PencilDash root, Stage stage) {
        super(root, stage);
    }

    @Override
    protected void generatePattern() {
        LongLine longLine = longLineProvider.obtain();

        // A 20 wide line gets a margin of 60, so X is drawn between 60 and the screen width minus
        // 60.
        int margin = ((int) longLine.getWidth()) * 3;
        int x = CommonUtils.getRandomBetweenRange(margin, Gdx.graphics.getWidth() - margin);
        CoordinatesUtils.Coordinate coor = CoordinatesUtils.unprojectCoordinates(x, 0, root.getCamera());
        longLine.setPosition(coor.getX(), coor.getY());

        array.add(longLine);
    }
}
