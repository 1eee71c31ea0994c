/*
 * Hands out LongLine objects from three pools, one per texture. Each line carries its texture file
 * name as its id. obtain picks a pool through a random key and turns the line to suit
 * GlobalEnv.MOTION_REVERSED. onBottomReached uses the id to return the line to the pool it came
 * from. The inherited single pool and texture are not used here. It follows the same lazy
 * singleton pattern as the other providers.
 */
package com.altafen.karandash.service.provider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.LongLine;
import com.altafen.karandash.service.intersection.IntersectionService;
import com.altafen.karandash.support.GlobalEnv;
import com.altafen.karandash.util.CommonUtils;

/**
 *
 * Provider for longLine objects
 */

public class LongLineProvider extends AbstractProvider<LongLine> {
    private static LongLineProvider instance;

    /**
     * Pool of lines using long_line_impulse.png. root is read inside newObject, which runs only on
     * obtain, after the super constructor has set it.
     */
    private Pool<LongLine> blueLongLine = new Pool<LongLine>() {

        @Override
        protected LongLine newObject() {
            Texture texture = root.getAssetManager().get("long_line_impulse.png");
            // The second argument becomes the id that onBottomReached matches on, so it must equal
            // one of the case labels there.
            LongLine object = new LongLine(texture, "long_line_impulse.png");
            object.addBottomReachedListener(LongLineProvider.this);
            object.addBottomReachedListener(IntersectionService.getInstance());
            return object;
        }
    };

    private Pool<LongLine> pinkLongLine = new Pool<LongLine>() {

        @Override
        protected LongLine newObject() {
            Texture texture = root.getAssetManager().get("long_line_score.png");
            LongLine object = new LongLine(texture, "long_line_score.png");
            object.addBottomReachedListener(LongLineProvider.this);
            object.addBottomReachedListener(IntersectionService.getInstance());
            return object;
        }
    };

    private Pool<LongLine> greenLongLine = new Pool<LongLine>() {

        @Override
        protected LongLine newObject() {
            Texture texture = root.getAssetManager().get("long_line_rod.png");
            LongLine object = new LongLine(texture, "long_line_rod.png");
            object.addBottomReachedListener(LongLineProvider.this);
            object.addBottomReachedListener(IntersectionService.getInstance());
            return object;
        }
    };

    /**
     * Integer keys 0 to 2 map to the three pools. The random key must hit one of them, or get
     * returns null and the next call throws.
     */
    private ObjectMap<Integer, Pool<LongLine>> poolMap;

    @Override
    public LongLine obtain() {
        // poolMap.size is 3, so this draws a key from the three pool entries.
        int randomInt = CommonUtils.randomInt(poolMap.size);
        LongLine object = poolMap.get(randomInt).obtain();
//      turn the line to match the current motion direction
        float rotation = object.getRotation();
        // A line freed while rotated can come back after the direction has changed. When reversed,
        // an unrotated line is turned to 180; otherwise, a rotation of 180 is turned back by -180
        // to 0.
        if (GlobalEnv.MOTION_REVERSED) {
            if (rotation == 0) object.rotateBy(180);
        } else if (rotation > 0) {
            object.rotateBy(-180);
        }
        object.revive();
        return object;
    }

    @Override
    public void onBottomReached(LongLine object) {
        String id = object.getId();
        // An id that matches none of the cases falls through and the line is not returned to any
        // pool.
        switch (id) {
            case "long_line_impulse.png":
                blueLongLine.free(object);
                break;
            case "long_line_score.png":
                pinkLongLine.free(object);
                break;
            case "long_line_rod.png":
                greenLongLine.free(object);
                break;
        }
    }

    /**
     * Called from the constructor after the pool fields are initialised, so every map value is
     * non-null.
     */
    private void initPoolMap() {
        poolMap = new ObjectMap<>();
        poolMap.put(0, pinkLongLine);
        poolMap.put(1, blueLongLine);
        poolMap.put(2, greenLongLine);
    }

    private LongLineProvider(final PencilDash root, Stage stage) {
        super(root, stage);
        initPoolMap();
    }

    public static LongLineProvider getInstance() {
        if (instance == null) throw new NullPointerException();
        return instance;
    }


    public static LongLineProvider getInstance(PencilDash root, Stage stage) {
        if (instance == null) instance = new LongLineProvider(root, stage);
        return instance;
    }
}
