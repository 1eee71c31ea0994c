/*
 * Tracks the falling objects in play and, each time handle gets the pencil's points, tests every
 * tracked object against them. On a hit it notifies all registered listeners with the object's
 * type. A hit object is usually removed from both the scene and the tracked list; a "hole" is
 * removed only from the list, and a "longLine" stays tracked. Objects also leave the list when
 * they report reaching the bottom or when clear is called. One shared instance holds the list and
 * the listeners.
 */
package com.altafen.karandash.service.intersection;

import com.badlogic.gdx.utils.Array;
import com.altafen.karandash.model.FallingObject;
import com.altafen.karandash.model.GameHeader;
import com.altafen.karandash.model.PauseButton;
import com.altafen.karandash.model.PencilPoint;
import com.altafen.karandash.support.GlobalEnv;

import java.util.Iterator;

public class IntersectionService implements FallingObject.BottomReachedListener {
    private Array<FallingObject> fallingObjects = new Array<>();
    private Array<IntersectionListener> listeners = new Array<>();
    /**
     * Captured once, when the singleton is built.
     */
    private PauseButton pauseButton = GameHeader.getInstance().getPauseButton();
    private static IntersectionService instance;
    private static final String[] STATIC_ACTOR_TYPES = new String[]{"longLine"};
    private static final String[] SELF_DESTROYED_TYPES = new String[]{"hole"};

    private IntersectionService() {

    }

    public void handle(Array<PencilPoint> pencilPoints) {
        for (Iterator<FallingObject> fallingObjectIterator = fallingObjects.iterator(); fallingObjectIterator.hasNext(); ) {
            FallingObject fallingObject = fallingObjectIterator.next();

            // Points are tested in order, and the first one that overlaps decides the hit for an
            // ordinary object.
            for (PencilPoint pencilPoint : pencilPoints) {
                // Saved before notifying, so listeners read the coordinates of the point that hit.
                // When no point hits, the saved values are those of the last point tested.
                savePencilPointCoordinate(pencilPoint);

                if (fallingObject.isOverlaps(pencilPoint.getRectangle())) {
                    String type = fallingObject.getType();
                    notifyListeners(type, fallingObject);
                    if (isStaticActor(type)) {
                        // A longLine stays in the list and is tested against the remaining points,
                        // so a single call can notify once for each point lying over it.
                        continue;
                    }
                    if (!isSelfDestroyedActor(type)) {
                        fallingObject.remove();
                    }
                    // Removing through the iterator keeps the outer loop valid while the list
                    // shrinks; the break then moves on to the next object.
                    fallingObjectIterator.remove();
                    break;
                }
            }
        }

        // Checked once per call, whatever the falling objects: the first point over the button
        // pauses.
        for (PencilPoint pencilPoint : pencilPoints) {
            if (pauseButton.getRectangle().overlaps(pencilPoint.getRectangle())) {
                notifyListeners("pauseButton", null);
                break;
            }
        }
    }

    private void savePencilPointCoordinate(PencilPoint pencilPoint) {
        GlobalEnv.LAST_PENCIL_POINT_X = pencilPoint.getX();
        GlobalEnv.LAST_PENCIL_POINT_Y = pencilPoint.getY();
    }

    private boolean isSelfDestroyedActor(String type) {
        for (String selfDestroyedType : SELF_DESTROYED_TYPES) {
            if (type.equals(selfDestroyedType)) {
                return true;
            }
        }
        return false;
    }

    private boolean isStaticActor(String type) {
        for (String staticActorType : STATIC_ACTOR_TYPES) {
            if (type.equals(staticActorType)) {
                return true;
            }
        }
        return false;
    }

    private void notifyListeners(String type, FallingObject fallingObject) {
        for (IntersectionListener listener : listeners) {
            listener.onIntersect(type, fallingObject);
        }
    }

    public void add(FallingObject fallingObject) {
        fallingObjects.add(fallingObject);
    }

    public void addListener(IntersectionListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onBottomReached(FallingObject fallingObject) {
        // The identity comparison removes this exact object, not merely an equal one.
        fallingObjects.removeValue(fallingObject, true);
    }

    public void clear() {
        fallingObjects.clear();
    }

    public static IntersectionService getInstance() {
        if (instance == null) {
            instance = new IntersectionService();
        }

        return instance;
    }

    public interface IntersectionListener {
        void onIntersect(String type, FallingObject fallingObject);
    }
}
