/*
 * Settings menu over the shared background. It has toggles for sounds and music that update
 * GlobalEnv and persist to preferences, a button that resets the chosen background, and a back
 * button to the main menu. Unlike the AbstractMenuScreen subclasses, it rebuilds its menu on every
 * show, so the checkboxes start from the current GlobalEnv flags.
 */
package com.altafen.karandash.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.I18NBundle;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.BackgroundImage;
import com.altafen.karandash.model.dto.ButtonDTO;
import com.altafen.karandash.service.state.Inventory;
import com.altafen.karandash.support.ClickListenerAdapter;
import com.altafen.karandash.support.Constant;
import com.altafen.karandash.support.GlobalEnv;
import com.altafen.karandash.util.CommonUtils;

public class SettingsScreen extends AbstractBackgroundScreen {

    private static final String TYPE = GameScreenManager.State.SETTINGS.name();

    /**
     * Reused across shows; initMenu clears it before refilling, so rows never pile up.
     */
    private Table settingsMenu = new Table();
    private Skin skin;
    private Preferences preferences;

    SettingsScreen(PencilDash root) {
        super(root);
        skin = root.getAssetManager().get("custom-skin.json", Skin.class);
        preferences = root.getPreferences();
    }

    /**
     * Builds fresh widgets on each call, reading the current GlobalEnv flags for the initial
     * checkbox states and root's bundle for the labels.
     */
    private void initMenu() {
        settingsMenu.clear();

        I18NBundle bundle = root.getBundle();
        final CheckBox soundsCheckbox = CommonUtils.createCheckBox(bundle.get("sounds"), skin);

        soundsCheckbox.setChecked(GlobalEnv.SOUNDS_ON);

        soundsCheckbox.addListener(new ClickListenerAdapter() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Copies the box's state into the global flag first, then stores it under the
                // sounds key and flushes, so the choice takes effect now and is written to
                // storage.
                GlobalEnv.SOUNDS_ON = soundsCheckbox.isChecked();
                preferences.putBoolean("sounds", GlobalEnv.SOUNDS_ON);
                preferences.flush();
            }
        });

        final CheckBox musicCheckbox = CommonUtils.createCheckBox(bundle.get("music"), skin);

        musicCheckbox.setChecked(GlobalEnv.MUSIC_ON);

        musicCheckbox.addListener(new ClickListenerAdapter() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Same pattern as the sounds box, under the music key.
                GlobalEnv.MUSIC_ON = musicCheckbox.isChecked();
                preferences.putBoolean("music", GlobalEnv.MUSIC_ON);
                preferences.flush();
            }
        });

        TextButton back = ButtonDTO.create(bundle.get("back"),
                new ClickListenerAdapter() {
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        root.getGameScreenManager().changeScreen(GameScreenManager.State.MENU);
                    }
                }, skin);

        TextButton resetBgImage = ButtonDTO.create(bundle.get("resetBackground"),
                new ClickListenerAdapter() {
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Resets the background in three places: the stored preference, the
                        // inventory (which pause saves again), and the shared BackgroundImage that
                        // background screens draw, so the change shows at once.
                        root.getPreferences().putString("background", "");
                        root.getPreferences().flush();
                        Inventory.getInstance().backgroundImage("");
                        root.getSharedGameObjects().get("background", BackgroundImage.class).reset();
                    }
                }, skin);

        // The full camera viewport width is used for the checkboxes and the reset button; back
        // keeps the default button width.
        float boxWidth = root.getCamera().viewportWidth;

        settingsMenu.setFillParent(true);

        settingsMenu.add(soundsCheckbox).width(boxWidth).padBottom(50);
        settingsMenu.row();
        settingsMenu.add(musicCheckbox).width(boxWidth).padBottom(50);
        settingsMenu.row();
        settingsMenu.add(resetBgImage).width(boxWidth).padBottom(50);
        settingsMenu.row();
        settingsMenu.add(back).width(Constant.DEFAULT_BUTTON_WIDTH).padBottom(50);

    }

    @Override
    public void show() {
        super.show();
        initMenu();
        // Without this, the previous screen's stage would keep receiving touches.
        Gdx.input.setInputProcessor(stage);

        // Added after super.show placed the backgrounds, so the settings table draws and takes
        // touches on top.
        stage.addActor(settingsMenu);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void hide() {
        super.hide();
        // Removes every actor, the shared backgrounds included, so the next show can add them
        // again in order.
        stage.clear();
    }

    @Override
    protected String getType() {
        return TYPE;
    }
}
