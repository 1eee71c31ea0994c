/*
 * Turns the current touch position into pencil points and fills gaps with evenly spaced points, so
 * a drawn line looks continuous. get() reads input through the camera and centres it on the point
 * texture. It can mirror the position across the screen's vertical midline, then compares it with
 * the last emitted point kept in current. clear() and onMirrorEnd() drop that point, so the next
 * get() starts a new line with a single point. getInstance(root) must create the shared instance
 * before the no-argument getInstance() is used.
 */
package com.altafen.karandash.service.drawer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.MirrorProgressBar;
import com.altafen.karandash.model.PencilPoint;
import com.altafen.karandash.service.provider.PencilPointProvider;
import com.altafen.karandash.util.CommonUtils;
import com.altafen.karandash.util.CoordinatesUtils;

public class SmoothLineService implements MirrorProgressBar.MirrorEndListener {

    /**
     * Reused output: each get() clears it, so points must be consumed before the next call.
     */
    private Array<PencilPoint> array = new Array<PencilPoint>();

    private PencilPoint current;
    private PencilPoint previous;

    private Vector2 direction = new Vector2();

    private PencilDash root;
    private PencilPointProvider pencilPointProvider;
    private Texture texture;
    /**
     * Diagonal of the point texture: half of it is the smallest move that emits points, and a
     * tenth is the spacing between them.
     */
    private float diagonal;

    private static SmoothLineService instance;

    private SmoothLineService(PencilDash root) {
        this.root = root;
        pencilPointProvider = new PencilPointProvider(root);
        texture = pencilPointProvider.getTexture();
        diagonal = CommonUtils.calculateHypotenuse(texture.getHeight(), texture.getWidth());
    }


    public Array<PencilPoint> get(boolean isMirror) {
        array.clear();
        // World x of the screen's horizontal midpoint, used as the mirror axis.
        int mirrorAxisX = (int) CoordinatesUtils.unprojectCoordinates(Gdx.graphics.getWidth()/2, 0, root.getCamera()).getX();
        CoordinatesUtils.Coordinate coordinates = CoordinatesUtils.getInputCoordinates(root.getCamera());
        coordinates.centering(texture.getWidth(), texture.getHeight());
        int x = (int) coordinates.getX();

        if(isMirror){
            x = getReflectedX(mirrorAxisX, x);
        }

        int y = (int) coordinates.getY();

        if (current == null) {
            current = pencilPointProvider.obtain(x, y);
            array.add(current);
            return array;
        }

        previous = current;
        float distance = CommonUtils.calculateHypotenuse((int) previous.getX() - x, (int) previous.getY() - y);

        direction.set(x - previous.getX(), y - previous.getY());
        // Short moves return null and keep current, so jitter adds no points; with diagonal 40,
        // any move under 20 units is ignored.
        if (distance < diagonal/2) {
            return null;
        }

        // With diagonal 40 the step is 4, so a 30-unit move gives 7 points, from previous itself
        // (i = 0) up to one step short of the touch; the last point becomes current.
        int numberOfDots = (int) (distance / (diagonal/10));

        if(numberOfDots == 1){
            return null;
        }

        // fill the gap between the previous point and the touch point with evenly spaced points
        direction.x /= numberOfDots;
        direction.y /= numberOfDots;

        for (int i = 0; i < numberOfDots; i++) {
            x = (int) (direction.x * i + previous.getX());
            y = (int) (direction.y * i + previous.getY());
            PencilPoint point = pencilPointProvider.obtain(x, y);
            array.add(point);
        }
        current = array.get(array.size-1);
        return array;
    }

    // mirrors x across the vertical line at the given reflection coordinate
    private int getReflectedX(int reflection, int x) {
        // Both branches equal 2 * reflection - x: with axis 100, x 70 maps to 130 and x 150 maps
        // to 50.
        if(reflection > x){
            return (x + 2 * (reflection - x));
        }
        return (x - 2 * (x - reflection));
    }

    public void clear() {
        current = null;
        previous = null;
    }

    @Override
    public void onMirrorEnd() {
        current = null;
    }

    public static SmoothLineService getInstance(PencilDash root) {
        if(instance == null){
            instance = new SmoothLineService(root);
        }
        return instance;
    }

    public static SmoothLineService getInstance() {
        if(instance == null){
            throw new NullPointerException();
        }
        return instance;
    }
}
