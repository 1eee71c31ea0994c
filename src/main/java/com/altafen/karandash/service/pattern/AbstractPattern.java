/*
 * Base for spawn patterns: a subclass fills the shared array in generatePattern, and get hands out
 * a new batch only once no object of the previous batch is alive. Providers are singletons stored
 * under string keys in the constructor, so subclasses fetch and cast them by those exact,
 * case-sensitive keys. After generation the whole batch is mirrored vertically when motion is
 * reversed.
 */
package com.altafen.karandash.service.pattern;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.FallingObject;
import com.altafen.karandash.model.Shuriken;
import com.altafen.karandash.service.provider.AbstractProvider;
import com.altafen.karandash.service.provider.BackArrowProvider;
import com.altafen.karandash.service.provider.BlackHoleProvider;
import com.altafen.karandash.service.provider.CircleLifeProvider;
import com.altafen.karandash.service.provider.HeartProvider;
import com.altafen.karandash.service.provider.LongLineProvider;
import com.altafen.karandash.service.provider.MirrorProvider;
import com.altafen.karandash.service.provider.RodProvider;
import com.altafen.karandash.service.provider.ScissorsProvider;
import com.altafen.karandash.service.provider.ShurikenProvider;
import com.altafen.karandash.service.provider.StarProvider;
import com.altafen.karandash.service.provider.TicTacToeProvider;
import com.altafen.karandash.support.Constant;
import com.altafen.karandash.support.GlobalEnv;

public abstract class AbstractPattern implements Pattern {
    protected PencilDash root;
    protected Stage stage;
    /**
     * Reused across batches: get clears it and returns this same instance, so a caller's reference
     * is emptied by the next successful get.
     */
    protected Array<FallingObject> array = new Array<>();
    /**
     * Filled before any subclass field initializer reads it, since those run after this
     * constructor.
     */
    protected ObjectMap<String, AbstractProvider> providers = new ObjectMap<>();

    public AbstractPattern(PencilDash root, Stage stage) {
        this.root = root;
        this.stage = stage;
        providers.put("rod", RodProvider.getInstance());
        providers.put("HEART", HeartProvider.getInstance());
        providers.put("hole", BlackHoleProvider.getInstance());
        providers.put("CircleLife", CircleLifeProvider.getInstance());
        providers.put("Mirror", MirrorProvider.getInstance());
        providers.put("TicTacToe", TicTacToeProvider.getInstance());
        providers.put("scissors", ScissorsProvider.getInstance());
        providers.put(Shuriken.TYPE, ShurikenProvider.getInstance());
        providers.put("longLine", LongLineProvider.getInstance());
        providers.put("star", StarProvider.getInstance());
        providers.put("BackArrow", BackArrowProvider.getInstance());
    }

    @Override
    public Array<FallingObject> get() {
        // Null, not an empty array, signals that the previous batch is still in play.
        if (!allDead()) {
            return null;
        }
        array.clear();
        generatePattern();
        actualizePositions();
        return array;
    }

    private void actualizePositions() {
        if (GlobalEnv.MOTION_REVERSED) {
            for (FallingObject fallingObject : array) {
                // Flips Y within the application height and keeps the object's extent: with height
                // 800, y 100 and object height 50 the object moves to 650.
                fallingObject.setPosition(fallingObject.getX(), Constant.APPLICATION_HEIGHT - fallingObject.getY() - fallingObject.getHeight());
            }
        }
    }

    protected abstract void generatePattern();

    /**
     * True when no object is alive, including for an empty array, so the first call to get
     * generates. Once a living object is seen the flag stays false for the rest of the loop.
     */
    private boolean allDead() {
        boolean allAreDead = true;
        for (FallingObject fallingObject : array) {
            if (allAreDead && !fallingObject.isAlive()) {
                continue;
            }
            allAreDead = false;
        }
        return allAreDead;
    }
}
