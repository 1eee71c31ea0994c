/*
 * Chooses which group of falling objects to spawn next. The constructor first creates every
 * provider singleton, then builds eight patterns from the same root and stage. get picks one
 * pattern at random, but only when the spawn area is clear of falling objects. Because the
 * singletons ignore later arguments, a second PatternProvider still uses providers bound to the
 * first stage.
 */
package com.altafen.karandash.service.provider;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.FallingObject;
import com.altafen.karandash.service.pattern.Pattern;
import com.altafen.karandash.service.pattern.impl.BackArrowPattern;
import com.altafen.karandash.service.pattern.impl.CircleLifePattern;
import com.altafen.karandash.service.pattern.impl.DiagonalRodPattern;
import com.altafen.karandash.service.pattern.impl.LongLinePattern;
import com.altafen.karandash.service.pattern.impl.MirrorPattern;
import com.altafen.karandash.service.pattern.impl.RandomPattern;
import com.altafen.karandash.service.pattern.impl.ScissorsPattern;
import com.altafen.karandash.service.pattern.impl.StraightForwardPattern;
import com.altafen.karandash.support.GlobalEnv;
import com.altafen.karandash.util.CommonUtils;

/**
 *
 * Provider for patterns
 */

public class PatternProvider {
    private Stage stage;
    private Array<Pattern> patterns = new Array<>();

    public PatternProvider(PencilDash root, Stage stage) {
        this.stage = stage;
        // Runs before any pattern is constructed, so every provider instance already exists when
        // the pattern constructors execute.
        initProviders(root, stage);
       patterns.add(new StraightForwardPattern(root, stage));
        patterns.add(new CircleLifePattern(root, stage));
        patterns.add(new DiagonalRodPattern(root, stage));
        patterns.add(new MirrorPattern(root, stage));
        patterns.add(new ScissorsPattern(root, stage));
        patterns.add(new RandomPattern(root, stage));
        patterns.add(new LongLinePattern(root, stage));
        patterns.add(new BackArrowPattern(root, stage));

    }

    private void initProviders(PencilDash root, Stage stage) {
        RodProvider.getInstance(root, stage);
        BlackHoleProvider.getInstance(root, stage);
        HeartProvider.getInstance(root, stage);
        CircleLifeProvider.getInstance(root, stage);
        MirrorProvider.getInstance(root, stage);
        TicTacToeProvider.getInstance(root, stage);
        ScissorsProvider.getInstance(root, stage);
        ShurikenProvider.getInstance(root, stage);
        LongLineProvider.getInstance(root, stage);
        StarProvider.getInstance(root, stage);
        BackArrowProvider.getInstance(root, stage);

    }

    /**
     * Returns null while the spawn area is occupied, so callers must handle null as "spawn nothing
     * this time".
     */
    public Array<FallingObject> get() {
        if (isHeaderEmpty()) {
            int randomInt = CommonUtils.randomInt(patterns.size);
            return patterns.get(randomInt).get();

        }

        return null;
    }

    /**
     * True only if every falling actor except the one named pencil is clear of the entry edge.
     * Normally each must be below y 550; when reversed, each must be above y 250. For example, one
     * object at y 600 in normal motion makes it false. A stage with no falling objects gives true.
     */
    private boolean isHeaderEmpty() {
        boolean result = true;
        for (Actor object : stage.getActors()) {
            String name = object.getName();
            // The pencil actor is skipped so its own position never blocks spawning.
            if (name != null && name.equals("pencil")) continue;
            if (object instanceof FallingObject) {
                if (GlobalEnv.MOTION_REVERSED) {
                  result = result && object.getY() > 250;
                } else result = result && object.getY() < 550;

            }
        }
        return result;
    }
}
