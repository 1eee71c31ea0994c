/*
 * Spawns one mirror per batch at a random horizontal position on the top screen row, unprojected
 * to world coordinates.
 */
package com.altafen.karandash.service.pattern.impl;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.Mirror;
import com.altafen.karandash.service.pattern.AbstractPattern;
import com.altafen.karandash.service.provider.MirrorProvider;
import com.altafen.karandash.util.CommonUtils;
import com.altafen.karandash.util.CoordinatesUtils;

public class MirrorPattern extends AbstractPattern {
    private MirrorProvider mirrorProvider = (MirrorProvider) providers.get("Mirror");

    public MirrorPattern(PencilDash root, Stage stage) {
        super(root, stage);
    }

    @Override
    protected void generatePattern() {

        Mirror mirror = mirrorProvider.obtain();
        // The mirror's width goes into the random X request; screen row 0 becomes the world Y.
        CoordinatesUtils.Coordinate coor = CoordinatesUtils.unprojectCoordinates(CommonUtils.randomHorizontalCoordinate((int) mirror.getWidth()), 0, root.getCamera());

        mirror.setPosition(coor.getX(), coor.getY());
        array.add(mirror);
    }
}
