/*
 * Common base for every screen. It owns one stage on a FillViewport over root's camera, clears the
 * frame on each render, and records the first show. On pause it saves the inventory counters and
 * the chosen background to root's preferences. Subclasses supply getType, the name of their
 * GameScreenManager.State, and call super in their lifecycle overrides.
 */
package com.altafen.karandash.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.service.state.Inventory;
import com.altafen.karandash.support.Constant;

public abstract class AbstractScreen extends ScreenAdapter {

    /**
     * The same value for red, green and blue gives a neutral gray clear color.
     */
    private static final float DEFAULT_BACKGROUND_COLOR = 0.13333334f;

    /**
     * Set by show and never reset; GameScreen checks it to know whether its updater was ever
     * created.
     */
    protected boolean wasShown = false;
    private Inventory inventory = Inventory.getInstance();
    protected PencilDash root;
    protected Stage stage;

    AbstractScreen(PencilDash root) {
        this.root = root;
        stage = new Stage(new FillViewport(Constant.APPLICATION_WIDTH, Constant.APPLICATION_HEIGHT, root.getCamera()));
    }

    @Override
    public void show() {
        super.show();
        wasShown = true;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(DEFAULT_BACKGROUND_COLOR, DEFAULT_BACKGROUND_COLOR, DEFAULT_BACKGROUND_COLOR, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (ignoreBackButton()) {
            Gdx.input.isKeyPressed(Input.Keys.BACK);
        }
    }

    private boolean ignoreBackButton() {
        return getType().equals(GameScreenManager.State.GAME.name());
    }

    @Override
    public void pause() {
        super.pause();

        savePreferences();
    }

    private void savePreferences() {
        Preferences preferences = root.getPreferences();

        preferences.putInteger("stars", inventory.getStarCount());
        preferences.putInteger("lifeCount", inventory.getLifeCount());
        preferences.putInteger("x10Count", inventory.getX10Count());
        preferences.putString("background", inventory.getBackgroundImage());

        // libGDX calls pause before the app goes to the background, so flushing here writes the
        // progress to storage at that point.
        preferences.flush();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    protected abstract String getType();

    protected Camera getCamera() {
        return stage.getCamera();
    }


}
