/*
 * Hands out PencilPoint objects placed at the current input position. Unlike the other providers
 * it is not a singleton, passes a null stage, and registers only itself as bottom-reached
 * listener, so points are recycled without notifying the IntersectionService.
 */
package com.altafen.karandash.service.provider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.PencilPoint;
import com.altafen.karandash.util.CoordinatesUtils;

/**
 *
 * Provider for pencilPoint objects
 */

public class PencilPointProvider extends AbstractProvider<PencilPoint> {
    public PencilPointProvider(final PencilDash root) {
        super(root, null);

        texture = root.getAssetManager().get("pencilTexture.png");

        pool = new Pool<PencilPoint>() {

            @Override
            protected PencilPoint newObject() {
                PencilPoint object = new PencilPoint(texture, texture.getWidth(), texture.getHeight());
                object.addBottomReachedListener(PencilPointProvider.this);
                return object;
            }
        };

    }


    @Override
    public PencilPoint obtain(int x, int y) {
        // super.obtain(x, y) calls the overridden obtain below first, so the point is placed at
        // the input coordinates and then moved to x, y.
        return super.obtain(x, y);
    }

    @Override
    public PencilPoint obtain() {
        PencilPoint pencilPoint = super.obtain();
        // Input is converted through the root camera. The coordinate adjusted by centering against
        // the point is what setPosition receives.
        CoordinatesUtils.Coordinate inputCoordinates = CoordinatesUtils.getInputCoordinates(root.getCamera());
        inputCoordinates.centering(pencilPoint);
        pencilPoint.setPosition(inputCoordinates.getX(), inputCoordinates.getY());
        return pencilPoint;
    }
}
