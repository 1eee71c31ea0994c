/*
 * Spawns a circle-life pickup at a random point on the top screen row and centres a heart inside
 * it; both go into one batch, circle first.
 */
package com.altafen.karandash.service.pattern.impl;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.CircleLife;
import com.altafen.karandash.model.Heart;
import com.altafen.karandash.service.pattern.AbstractPattern;
import com.altafen.karandash.service.provider.CircleLifeProvider;
import com.altafen.karandash.service.provider.HeartProvider;
import com.altafen.karandash.util.CommonUtils;
import com.altafen.karandash.util.CoordinatesUtils;

public class CircleLifePattern extends AbstractPattern {
    private HeartProvider heartProvider = (HeartProvider) providers.get("HEART");
    private CircleLifeProvider circleLifeProvider = (CircleLifeProvider) providers.get("CircleLife");

    private Texture heartTexture;

    public CircleLifePattern(PencilDash root, Stage stage) {
        super(root, stage);
        // The heart texture's size, read once here, is used for centring rather than the heart
        // object's own size.
        this.heartTexture = heartProvider.getTexture();
    }

    @Override
    protected void generatePattern() {
        CircleLife circleLife = circleLifeProvider.obtain();
        CoordinatesUtils.Coordinate circleLifeCoor = CoordinatesUtils.unprojectCoordinates(CommonUtils.randomHorizontalCoordinate((int) circleLife.getWidth()), 0, root.getCamera());
        circleLife.setPosition(circleLifeCoor.getX(), circleLifeCoor.getY());

        Heart heart = heartProvider.obtain();
        // A 100 wide circle and a 40 wide heart give a horizontal margin of 30; heights give the
        // vertical one.
        float marginX = (circleLife.getWidth() - heartTexture.getWidth()) / 2.0F;
        // If the heart texture is taller than the circle this margin goes negative and the heart
        // overhangs both edges equally.
        float marginY = (circleLife.getHeight() - heartTexture.getHeight()) / 2.0F;
        // Margins are added to the circle's world position, so the heart stays centred wherever
        // the circle lands.
        heart.setPosition(circleLifeCoor.getX() + marginX, circleLifeCoor.getY() + marginY);

        array.add(circleLife);
        array.add(heart);
    }
}
