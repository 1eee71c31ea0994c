/*
 * Lays out columns left to right from a 5% screen margin, alternating between three stacked black
 * holes and a column built from a rod, long line or star picked at random. Columns continue while
 * the remaining width exceeds the next column's texture width. At most one tic-tac-toe enemy is
 * added per batch, always above a non-hole column; hasEnemy is shared by the column calls of one
 * batch and reset at its end.
 */
package com.altafen.karandash.service.pattern.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.BlackHole;
import com.altafen.karandash.model.FallingObject;
import com.altafen.karandash.model.TicTacToe;
import com.altafen.karandash.service.pattern.AbstractPattern;
import com.altafen.karandash.service.provider.AbstractProvider;
import com.altafen.karandash.service.provider.BlackHoleProvider;
import com.altafen.karandash.service.provider.RodProvider;
import com.altafen.karandash.service.provider.TicTacToeProvider;
import com.altafen.karandash.util.CommonUtils;
import com.altafen.karandash.util.CoordinatesUtils;

public class StraightForwardPattern extends AbstractPattern {
    private static final int VERTICAL_ELEMENTS_SIZE = 3;
    private static final int MARGIN = 5;

    /**
     * Only the providers a non-hole column may pick from, keyed by the same strings passed to
     * randomString.
     */
    private ObjectMap<String, AbstractProvider> randomProvider = new ObjectMap<>();
    private boolean hasEnemy = false; //for only 1 enemy on screen
    private static final int ROD_TURN = 0;
    private static final int HOLE_TURN = 1;

    private BlackHoleProvider blackHoleProvider = (BlackHoleProvider) providers.get("hole");
    private TicTacToeProvider ticTacToeProvider = (TicTacToeProvider) providers.get("TicTacToe");
    private Texture blackHoleTexture;
    private Texture rodTexture;

    public StraightForwardPattern(PencilDash root, Stage stage) {
        super(root, stage);

        RodProvider rodProvider = (RodProvider) providers.get("rod");
        randomProvider.put("rod", rodProvider);
        randomProvider.put("longLine", providers.get("longLine"));
        randomProvider.put("star", providers.get("star"));

        this.blackHoleTexture = blackHoleProvider.getTexture();
        this.rodTexture = rodProvider.getTexture();
    }

    @Override
    protected void generatePattern() {
        int screenWidth = Gdx.graphics.getWidth();
        // Remaining width is the span from the margin to the right screen edge.
        int widthRest = (int) CoordinatesUtils.unprojectCoordinates(screenWidth, 0, root.getCamera()).getX();
        // Multiplying before dividing keeps the percentage: a 1000 wide screen gives screen X 50,
        // while dividing MARGIN by 100 first would give 0.
        CoordinatesUtils.Coordinate startCoor = CoordinatesUtils.unprojectCoordinates(screenWidth * MARGIN / 100, 0, root.getCamera());
        int startX = (int) startCoor.getX();
        widthRest -= startX;
        int startY = (int) startCoor.getY();

        // Layout always starts with a non-hole column.
        int turn = ROD_TURN;
        while (enoughSpace(widthRest, turn)) {
            // Returns the width used by the column just placed, which advances X and shrinks the
            // remaining width.
            int incrementX = generatePattern(startX, startY, turn);
            widthRest -= incrementX;
            startX += incrementX;

            turn = switchTurn(turn);
        }
        // Reset so the next batch may again get an enemy.
        hasEnemy = false;
    }

    private int generatePattern(int startX, int startY, int turn) {
        // Vertical spacing in every column is the black hole's texture height, whatever the object
        // type.
        int incrementY = blackHoleTexture.getHeight();

        if (turn == HOLE_TURN) {
            for (int i = 0; i < VERTICAL_ELEMENTS_SIZE; i++) {
                BlackHole blackHole = blackHoleProvider.obtain();
                blackHole.setPosition(startX, startY);
                array.add(blackHole);
                startY += incrementY;
            }
            return blackHoleTexture.getWidth();
        } else {
            String key = CommonUtils.randomString("rod", "longLine", "star");
            AbstractProvider provider = randomProvider.get(key);

            if ("longLine".equals(key)) {
                FallingObject longLine = provider.obtain();
                // The single long line is shifted right by its own width and up by a quarter of
                // its height; Y then moves past it plus one spacing so an enemy lands above it.
                longLine.setPosition(startX + longLine.getWidth(), startY + (longLine.getHeight() / 4));
                array.add(longLine);
                startY += longLine.getHeight() + incrementY;
            } else {
                for (int i = 0; i < VERTICAL_ELEMENTS_SIZE; i++) {
                    FallingObject fallingObject = provider.obtain();
                    // Each object is lifted by half its own height within its slot.
                    fallingObject.setPosition(startX, startY + fallingObject.getHeight() / 2);
                    array.add(fallingObject);
                    startY += incrementY;
                }
            }

            if (!hasEnemy) {
                // Coin flip: an enemy is placed at the column's top Y only if none was placed
                // earlier in this batch.
                if (CommonUtils.randomInt(2) == 0) {
                    hasEnemy = true;
                    TicTacToe ticTacToe = ticTacToeProvider.obtain();
                    ticTacToe.setPosition(startX, startY);
                    array.add(ticTacToe);
                }
            }
            // Advance is the rod texture width even when stars or a long line were chosen.
            return rodTexture.getWidth();
        }
    }

    private boolean enoughSpace(int widthRest, int turn) {
        // Strictly greater: a remaining width equal to the texture width ends the layout.
        return turn == ROD_TURN ? widthRest > rodTexture.getWidth() : widthRest > blackHoleTexture.getWidth();
    }

    private int switchTurn(int turn) {
        return turn == ROD_TURN ? HOLE_TURN : ROD_TURN;
    }

}
