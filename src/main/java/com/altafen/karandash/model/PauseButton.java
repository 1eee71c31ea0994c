/*
 * Builds the in-game pause menu as a full-screen scene2d Table and draws the pause icon only while
 * the game is being played. onClick rebuilds the menu from the current state and adds it to the
 * actor's stage; each button's handler removes the menu before it acts. The extra-life button
 * appears only while lives remain in this button's own counter and the HeartContainer is not full.
 * The sound toggle writes the shared GlobalEnv flags and persists them to Preferences.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.integration.google.GoogleServices;
import com.altafen.karandash.model.dto.ButtonDTO;
import com.altafen.karandash.screen.GameScreenManager;
import com.altafen.karandash.service.StateUpdater;
import com.altafen.karandash.service.state.GameStateUpdater;
import com.altafen.karandash.support.ClickListenerAdapter;
import com.altafen.karandash.support.Constant;
import com.altafen.karandash.support.GlobalEnv;
import com.altafen.karandash.util.CommonUtils;

public class PauseButton extends StateDependentActor {
  public static final String TYPE = "pauseButton";
  private static final int MAX_EXTRA_LIFE_SIZE = 2;
  /**
   * Counts extra lives still on offer; decreaseExtraLife lowers it and reset restores it to 2.
   */
  private int extraLifeSize = MAX_EXTRA_LIFE_SIZE;
  private HeartContainer heartContainer;
  private StateUpdater stateUpdater;
  private PencilDash root;
  private Skin skin;
  private Table pauseMenu;

  /**
   * Loads the skin from the asset manager, so the custom-skin.json asset must already be loaded
   * when this is built.
   */
  PauseButton(final PencilDash root, StateUpdater stateUpdater, Texture texture, HeartContainer heartContainer) {
    super(texture);
    this.root = root;
    this.stateUpdater = stateUpdater;
    this.heartContainer = heartContainer;
    skin = root.getAssetManager().get("custom-skin.json", Skin.class);
    pauseMenu = new Table(skin);
    initPauseMenu();
  }

  /**
   * Clears and refills the Table each time, so the button set and labels match the state at the
   * moment the menu opens.
   */
  private void initPauseMenu() {
    pauseMenu.clear();
    pauseMenu.setFillParent(true);
    pauseMenu.center();

    final I18NBundle bundle = root.getBundle();
    Array<TextButton> buttons = new Array<TextButton>();
    // Both conditions are read only here, so a change while the menu is open shows only after the
    // next onClick.
    if (extraLifeSize > 0 && !heartContainer.isEnough()) {
      TextButton extraLifeButton = CommonUtils.createTextButton(bundle.get("extraLife"), skin, Color.CORAL);
      extraLifeButton.addListener(
          new ClickListenerAdapter() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
              // If no Google services object is present, the tap does nothing.
              GoogleServices services = root.getGoogleServices();
              if (services != null) {
                // The reward type is set before the ad is shown, so the reward handler elsewhere
                // can tell what to grant.
                GlobalEnv.REWARD_TYPE = "extraLife";
                services.showRewardedVideoAd();
              }
            }
          });
      buttons.add(extraLifeButton);
    }
    buttons.add(
        ButtonDTO.create(bundle.get("resume"), new ClickListenerAdapter() {
          @Override
          public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            removePauseMenu();
            // The menu is removed first so it is off the stage before the game resumes.
            stateUpdater.onResume();
          }
        })
            .
                toTextButton(skin));

    buttons.add(
        ButtonDTO.create(bundle.get("retry"), new ClickListenerAdapter() {
          @Override
          public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            removePauseMenu();
            stateUpdater.onRetry();
          }
        })
            .
                toTextButton(skin));

    final TextButton soundsButton = CommonUtils.createTextButton(getSoundButtonText(bundle), skin);
    soundsButton.addListener(
        new ClickListenerAdapter() {
          @Override
          public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Sounds and music are switched together: if either is on, both go off; only when both
            // are off do both go on.
            boolean isMusicOn = isMusicOn();
            GlobalEnv.SOUNDS_ON = !isMusicOn;
            GlobalEnv.MUSIC_ON = !isMusicOn;
            Preferences preferences = root.getPreferences();
            preferences.putBoolean("sounds", GlobalEnv.SOUNDS_ON);
            preferences.putBoolean("music", GlobalEnv.MUSIC_ON);
            // Flushing writes both flags to storage at once, so the choice survives a restart.
            preferences.flush();
            // The label is refreshed from the new flags, so it now offers the opposite action.
            soundsButton.setText(getSoundButtonText(bundle));
          }
        });
    buttons.add(soundsButton);

    buttons.add(
        ButtonDTO.create(bundle.get("menu"), new ClickListenerAdapter() {
          @Override
          public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            removePauseMenu();
            // State is reset before the screen changes, so the menu screen does not start from a
            // paused game.
            stateUpdater.reset();
            root.getGameScreenManager().changeScreen(GameScreenManager.State.MENU);
          }
        })
            .
                toTextButton(skin));

    // Each button gets its own row, which stacks the menu vertically in the order it was built.
    for (TextButton button : buttons) {
      pauseMenu.add(button).width(Constant.DEFAULT_BUTTON_WIDTH).pad(Constant.DEFAULT_MARGIN).row();
    }
  }

  private String getSoundButtonText(I18NBundle bundle) {
    return bundle.get(isMusicOn() ? "soundsOff" : "soundsOn");
  }

  /**
   * True if either flag is on, so a mixed state counts as on.
   */
  private boolean isMusicOn() {
    return GlobalEnv.MUSIC_ON || GlobalEnv.SOUNDS_ON;
  }

  @Override
  protected void update(float delta) {}

  @Override
  protected void drawing(Batch batch, float parentAlpha) {
    // The icon is hidden in every other game state.
    if (GameStateUpdater.isPlayed()) {
      batch.draw(texture, rectangle.x, rectangle.y, texture.getWidth(), texture.getHeight());
    }
  }

  public void reset() {
    extraLifeSize = MAX_EXTRA_LIFE_SIZE;
  }

  /**
   * Needs the actor to be on a stage, since the menu is added to that stage.
   */
  public void onClick() {
    initPauseMenu();
    getStage().addActor(pauseMenu);
  }

  private void removePauseMenu() {
    pauseMenu.remove();
  }

  /**
   * Has no lower bound here; at zero the extra-life button simply stops being built.
   */
  public void decreaseExtraLife() {
    extraLifeSize--;
  }
}
