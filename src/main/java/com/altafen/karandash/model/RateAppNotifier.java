/*
 * Shows a "rate the app" prompt every tenth death, counting deaths in the app.properties
 * Preferences file. The menu is built once in the constructor; needNotify must be called once per
 * death to advance the counter, and showNotification adds the menu to the given stage. Either
 * button removes the menu and then runs the callback passed in.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.dto.ButtonDTO;
import com.altafen.karandash.support.Callback;
import com.altafen.karandash.support.ClickListenerAdapter;
import com.altafen.karandash.support.GlobalEnv;
import com.altafen.karandash.util.CommonUtils;

public class RateAppNotifier {
  private static final String DEATH_COUNT_PROPERTY = "deathCount";
  private static final String IS_RATED_PROPERTY = "IS_RATED";
  /**
   * With a period of 10 the prompt falls on deaths 5, 15, 25 and so on.
   */
  private static final int NOTIFY_PERIOD = 10;

  private Preferences preferences;
  private PencilDash root;
  private Table notificationMenu;
  private Skin skin;
  private Stage stage;

  public RateAppNotifier(PencilDash root, Stage stage, final Callback callback) {
    this.root = root;
    this.stage = stage;
    this.skin = root.getAssetManager().get("custom-skin.json", Skin.class);
    this.notificationMenu = new Table(skin);
    // Same preferences file that Score uses for the high score.
    this.preferences = Gdx.app.getPreferences("app.properties");
    createNotification(callback);
  }

  private void createNotification(final Callback callback) {
    notificationMenu.clear();
    notificationMenu.setFillParent(true);
    notificationMenu.center();

    final I18NBundle bundle = root.getBundle();

    Label likeLabel = CommonUtils.createLabel(bundle.get("likeIt"), skin, Color.DARK_GRAY);
    notificationMenu.add(likeLabel);
    notificationMenu.row().row();

    Array<ButtonDTO> buttons = new Array<ButtonDTO>();
    buttons.add(
        ButtonDTO.create(bundle.get("rateApp"), new ClickListenerAdapter() {
          @Override
          public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            removeNotifierMenu();
            // Flushed at once, so the flag is kept even if the app closes before another flush.
            preferences.putBoolean(IS_RATED_PROPERTY, true);
            preferences.flush();
            GlobalEnv.openGooglePlay.run();
            callback.run();
          }
        }));

    buttons.add(
        ButtonDTO.create(bundle.get("later"), new ClickListenerAdapter() {
          @Override
          public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            removeNotifierMenu();
            callback.run();
          }
        }));

    // Each button gets its own row at a fixed width of 300 with padding 10.
    for (ButtonDTO buttonDTO : buttons) {
      TextButton textButton = buttonDTO.toTextButton(skin);
      notificationMenu.add(textButton).width(300).pad(10).row();
    }

    preferences.flush();
  }

  /**
   * Increments and saves the death count on every call, so calling it more than once per death
   * shifts the schedule.
   */
  public boolean needNotify() {
    int deathCount = preferences.getInteger(DEATH_COUNT_PROPERTY, 0);
    boolean isRated = preferences.getBoolean(IS_RATED_PROPERTY, false);
    preferences.putInteger(DEATH_COUNT_PROPERTY, ++deathCount);
    preferences.flush();
    // For example, a stored count of 4 becomes 5, and 5 % 10 equals 10 / 2, so this returns true
    // unless the app has already been rated.
    return deathCount % NOTIFY_PERIOD == (NOTIFY_PERIOD / 2) && !isRated;
  }

  /**
   * Adds the menu built in the constructor; its callback is the one given there.
   */
  public void showNotification() {
    stage.addActor(notificationMenu);
  }

  private void removeNotifierMenu() {
    notificationMenu.remove();
  }
}
