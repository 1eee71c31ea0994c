/*
 * Play screen: one stage is kept across visits, and each show adds the accelerating background and
 * the shared background image, routes input to the stage and resumes a GameStateUpdater. That
 * updater is created on the first show and receives every frame. Pause saves progress through the
 * base class and suspends the updater unless the game is over.
 */
package com.altafen.karandash.screen;

import com.badlogic.gdx.Gdx;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.BackgroundImage;
import com.altafen.karandash.model.GameObject;
import com.altafen.karandash.service.StateUpdater;
import com.altafen.karandash.service.state.AnimationStage;
import com.altafen.karandash.service.state.GameStateUpdater;
import com.altafen.karandash.support.SharedObjects;

public class GameScreen extends AbstractScreen {

    private static final String TYPE = GameScreenManager.State.GAME.name();

    private StateUpdater stateUpdater;
    private GameObject background;
    private BackgroundImage bgImage;

    GameScreen(PencilDash root) {
        super(root);
        // called only for its side effect of creating the instance
        AnimationStage.getInstance(root);

        SharedObjects sharedGameObjects = root.getSharedGameObjects();
        background = sharedGameObjects.get("acceleratingBackground");
        bgImage = sharedGameObjects.get("background", BackgroundImage.class);
    }

    @Override
    public void show() {
        super.show();

        stage.addActor(background);
        // Just above the background, also when the kept stage already holds the round's actors.
        stage.getRoot().addActorAfter(background, bgImage);

        Gdx.input.setInputProcessor(stage);

        // Created lazily and kept, so later shows reuse the same updater and only call onResume on
        // it.
        if (stateUpdater == null) {
            stateUpdater = new GameStateUpdater(root, stage);
        }
        stateUpdater.onResume();
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        stateUpdater.update(delta);
    }

    @Override
    public void pause() {
        super.pause();
        if (!GameStateUpdater.isGameOver()) {
            stateUpdater.onPause();
        }
    }

    @Override
    protected String getType() {
        return TYPE;
    }

    @Override
    public void dispose() {
        super.dispose();
        // stateUpdater is only assigned in show, which sets wasShown first, so a screen that was
        // never shown has no updater to dispose.
        if (wasShown) {
            stateUpdater.dispose();
        }
    }
}
