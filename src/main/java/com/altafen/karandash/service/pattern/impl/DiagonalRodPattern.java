/*
 * Builds a zigzag chain of rods: random points alternate between the left and right halves of the
 * screen, each in its own horizontal band, and every segment between consecutive points is filled
 * with rods placed one rod diagonal apart. Points live in preallocated vectors and endpoints in
 * reused coordinate fields, so no vectors are created per batch.
 */
package com.altafen.karandash.service.pattern.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.Rod;
import com.altafen.karandash.service.pattern.AbstractPattern;
import com.altafen.karandash.service.provider.RodProvider;
import com.altafen.karandash.util.CommonUtils;
import com.altafen.karandash.util.CoordinatesUtils;

public class DiagonalRodPattern extends AbstractPattern {
    /**
     * One more vector than MAX_POINT_SIZE is allocated; generatePoints writes only the first
     * randomSize of them.
     */
    private Array<Vector2> vectors = new Array<>();
    private CoordinatesUtils.Coordinate fCoor = new CoordinatesUtils.Coordinate();
    private CoordinatesUtils.Coordinate sCoor = new CoordinatesUtils.Coordinate();
    private RodProvider rodProvider;

    private static final int MAX_POINT_SIZE = 4;

    public DiagonalRodPattern(PencilDash root, Stage stage) {
        super(root, stage);

        for (int i = 0; i < MAX_POINT_SIZE + 1; i++) {
            vectors.add(new Vector2());
        }
        this.rodProvider = (RodProvider) providers.get("rod");
    }

    @Override
    protected void generatePattern() {
        // The rod texture width is subtracted so a point at the right edge still leaves room for a
        // rod.
        int width = Gdx.graphics.getWidth() - rodProvider.getTexture().getWidth();
        int height = Gdx.graphics.getHeight();

        Texture rodTexture = rodProvider.getTexture();
        // Spacing unit is the texture's diagonal, so consecutive rods sit one full diagonal apart
        // along a segment.
        float rodWidth = CommonUtils.calculateHypotenuse(rodTexture.getWidth(), rodTexture.getHeight());

        int randomSize = 1 + CommonUtils.randomInt(MAX_POINT_SIZE);
        generatePoints(randomSize, height, width);
        generateRods(rodWidth, height, randomSize);
    }

    private void generatePoints(int randomSize, int height, int width) {
        int half = width / 2;
        // Band height is a quarter of the screen and point i lies in band i: with height 800 the
        // point at i 2 has Y between 400 and 600 and X in the left half.
        int columnHeight = height / MAX_POINT_SIZE;
        for (int i = 0; i < randomSize; i++) {
            int y = i * columnHeight;
            int x, y2;
            if (i % 2 == 0) {
                x = CommonUtils.getRandomBetweenRange(0, half);
                y2 = CommonUtils.getRandomBetweenRange(y, y + columnHeight);
            } else {
                x = CommonUtils.getRandomBetweenRange(half, width);
                y2 = CommonUtils.getRandomBetweenRange(y, y + columnHeight);
            }

            vectors.get(i).set(x, y2);
        }
    }

    private void generateRods(float rodWidth, int height, int randomSize) {
        for (int i = 0; i < randomSize - 1; i++) {
            Vector2 first = vectors.get(i);
            Vector2 second = vectors.get(i + 1);
            initUnprojectCoordinates(first, second);

            float segmentLength = CommonUtils.calculateHypotenuse((int) (fCoor.getX() - sCoor.getX()), (int) (fCoor.getY() - sCoor.getY()));

            // Count of rod diagonals that fit; dividing the segment by it makes each step exactly
            // rodWidth long. A 260 long segment with 50 wide rods gives 5.2, so five rods at 50,
            // 100, ..., 250 from the first point.
            float quantity = segmentLength / rodWidth;
            float fx = (sCoor.getX() - fCoor.getX());
            float fy = (sCoor.getY() - fCoor.getY());

            float quantityInv = 1 / quantity;
            float vi = fx * quantityInv;
            float vj = fy * quantityInv;

            float startX = fCoor.getX();
            // One screen height is added to the starting world Y.
            float startY = fCoor.getY() + height;
            int rodCount = (int) quantity;

            for (int s = 0; s < rodCount; s++) {
                // Stepping before placing means no rod sits on the first point itself; a single
                // point forms no segment and so yields no rods.
                startX += vi;
                startY += vj;

                Rod rod = rodProvider.obtain();
                rod.setPosition(startX, startY);

                array.add(rod);
            }
        }
    }

    private void initUnprojectCoordinates(Vector2 first, Vector2 second) {
        CoordinatesUtils.Coordinate fc = CoordinatesUtils.unprojectCoordinates(first.x, first.y, root.getCamera());
        // Values are copied into this pattern's own fields so both endpoints are held at once.
        fCoor.set(fc.getX(), fc.getY());
        CoordinatesUtils.Coordinate sc = CoordinatesUtils.unprojectCoordinates(second.x, second.y, root.getCamera());
        sCoor.set(sc.getX(), sc.getY());
    }
}
