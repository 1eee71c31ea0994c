/*
 * Tests whether a rectangle at a given place is clear of falling obstacles on a stage, reusing one
 * static Rectangle for every check.
 */
package com.altafen.karandash.util;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.altafen.karandash.model.FallingObject;

public final class StageUtils {
    private static Rectangle rectangle = new Rectangle();

    /**
     * Only FallingObject actors count; the loop stops at the first overlap, and a stage with none
     * returns true.
     */
    public static boolean isFree(float x, float y, int width, int height, Stage stage) {
        rectangle.set(x, y, width, height);
        boolean actorsIsFree = true;
        for (Actor actor : stage.getActors()) {
            if(!(actor instanceof FallingObject)) {
                continue;
            }
            FallingObject obstacle = (FallingObject) actor;
            if(actorsIsFree && obstacle.isOverlaps(rectangle)) {
                actorsIsFree=false;
                break;
            }
        }
        return actorsIsFree;
    }
}
