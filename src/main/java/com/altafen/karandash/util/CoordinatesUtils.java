/*
 * Converts screen positions to world coordinates through a Camera and helps centre an object on a
 * point. Both unproject methods reuse one static Vector3 and one static Coordinate, so every call
 * returns the same Coordinate object and overwrites the previous result; a caller that needs two
 * results at once has to copy the first.
 */
package com.altafen.karandash.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;
import com.altafen.karandash.model.GameObject;

public final class CoordinatesUtils {
    private static final Vector3 vector = new Vector3();
    private static final Coordinate coordinate = new Coordinate();

    /**
     * Camera.unproject maps window pixels, with y counted down from the top, into the camera's
     * world space; z is set to 0 and dropped.
     */
    public static Coordinate unprojectCoordinates(int x, int y, Camera camera) {
        vector.set(x, y, 0);
        camera.unproject(vector);

        coordinate.x = vector.x;
        coordinate.y = vector.y;

        return coordinate;
    }

    public static Coordinate unprojectCoordinates(float x, float y, Camera camera) {
        vector.set(x, y, 0);
        camera.unproject(vector);

        coordinate.x = vector.x;
        coordinate.y = vector.y;

        return coordinate;
    }

    public static Coordinate getInputCoordinates(Camera camera) {
        return unprojectCoordinates(Gdx.input.getX(), Gdx.input.getY(), camera);
    }

    public static class Coordinate {
        private float x;
        private float y;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void set(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public Coordinate(){
        }

        public Coordinate(float x, float y){
            this.x = x;
            this.y = y;
        }

        /**
         * Shifts the point from a centre to a bottom-left corner: centre (240, 400) with size 100
         * by 50 gives (190, 375).
         */
        public void centering(float width, float height) {
            this.x -= width / 2;
            this.y -= height / 2;
        }

        /**
         * Same shift using the object's size, then moves the object there so it ends centred on
         * the original point; this also changes the shared Coordinate when it came from
         * unprojectCoordinates.
         */
        public void centering(GameObject gameObject) {
            float width = gameObject.getWidth();
            float height = gameObject.getHeight();
            this.x -= width / 2;
            this.y -= height / 2;
            gameObject.setPosition(this.x, this.y);
        }
    }
}
