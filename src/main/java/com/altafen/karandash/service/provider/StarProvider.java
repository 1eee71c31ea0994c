/*
 * Lazily created singleton that hands out Star objects from a pool using the star.png texture. It
 * also gives each star a fresh random count whenever it is obtained. The no-argument getInstance
 * throws NullPointerException until the two-argument form has run. Later calls return the first
 * instance.
 */
package com.altafen.karandash.service.provider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.Star;
import com.altafen.karandash.service.intersection.IntersectionService;
import com.altafen.karandash.util.CommonUtils;

/**
 *
 * Provider for star objects
 */

public class StarProvider extends AbstractProvider<Star> {
    private static StarProvider instance;

    public static StarProvider getInstance() {
        if (instance == null) throw new NullPointerException();
        return instance;
    }

    public static StarProvider getInstance(PencilDash root, Stage stage) {
        if (instance == null) instance = new StarProvider(root, stage);
        return instance;
    }


    private StarProvider(final PencilDash root, Stage stage) {
        super(root, stage);

        texture = root.getAssetManager().get("star.png");

        pool = new Pool<Star>() {

            @Override
            protected Star newObject() {
                Star object = new Star(texture);
                object.addBottomReachedListener(StarProvider.this);
                object.addBottomReachedListener(IntersectionService.getInstance());
                return object;
            }
        };
    }

    @Override
    public Star obtain() {
        // The base obtain revives the star first, so the count set next is not overwritten by
        // revive.
        Star star = super.obtain();
        // Adds 1 to CommonUtils.randomInt(15), so a zero from it still yields a count of 1. The
        // count is drawn again on every obtain, so a reused star does not keep its old value.
        star.setCount(CommonUtils.randomInt(15) + 1);

        return star;
    }
}
