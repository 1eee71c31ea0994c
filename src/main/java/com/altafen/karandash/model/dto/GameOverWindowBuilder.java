/*
 * Assembles the game-over table from a phrase, an image, the score, the stored high score and up
 * to three buttons. The buttons are static and created on the first call. Later calls reuse them
 * along with the listeners they got then. The global IS_NEW_RECORD flag selects both the phrase
 * and the image. It is then cleared, so a record result is shown only once.
 */
package com.altafen.karandash.model.dto;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.integration.google.GoogleServices;
import com.altafen.karandash.model.GameOverDialog;
import com.altafen.karandash.service.StateUpdater;
import com.altafen.karandash.support.ClickListenerAdapter;
import com.altafen.karandash.support.SharedObjects;
import com.altafen.karandash.util.CommonUtils;

import static com.altafen.karandash.screen.GameScreenManager.State.MENU;
import static com.altafen.karandash.support.GlobalEnv.GOVER_IMG;
import static com.altafen.karandash.support.GlobalEnv.IS_NEW_RECORD;
import static com.altafen.karandash.support.GlobalEnv.REWARD_TYPE;

public final class GameOverWindowBuilder {

    /**
     * These three buttons are shared by every game-over table built here.
     */
    private static TextButton retryButton;
    private static TextButton secondChanceButton;
    private static TextButton mainMenuButton;

    /**
     * score is shown as given. secondChance decides whether the second-chance button is passed to
     * the dialog.
     */
    public static Table getGameOverTable(final PencilDash root, final StateUpdater stateUpdater, int score, boolean secondChance) {
        Skin skin = root.getAssetManager().get("custom-skin.json", Skin.class);

        // The buttons must exist before the builder chain below reads the static fields.
        initButtons(root, stateUpdater, skin);
        I18NBundle i18NBundle = root.getBundle();
        String phrase = i18NBundle.get("congratulation");
        // A non-record result swaps the localized congratulation for a fixed English phrase.
        if (!IS_NEW_RECORD) {
            phrase = "press F to pay respect";
        }
        // The high score comes from the "app.properties" preferences; libGDX returns 0 when the
        // key is absent. The dialog's width follows the camera viewport.
        Table gameOverTable = GameOverDialog.builder()
                .skin(skin)
                .goverImg(getGameOverImage(root.getSharedGameObjects()))
                .phrase(phrase)
                .score(score)
                .highScore(Gdx.app.getPreferences("app.properties").getInteger("highScore"))
                .width(root.getCamera().viewportWidth)
                .textButtons(getSecondChanceButton(secondChance), retryButton, mainMenuButton)
                .build(i18NBundle);
        // The flag is cleared only after both the phrase and getGameOverImage have read it;
        // clearing it earlier would show the normal image and phrase for a record.
        IS_NEW_RECORD = false;
        return gameOverTable;
    }

    private static Image getGameOverImage(SharedObjects sharedObjects) {
        ObjectMap<String, Image> images = sharedObjects.get("goverImages", ObjectMap.class);

        // A new record always wins over the configured GOVER_IMG image.
        if (IS_NEW_RECORD) {
            return images.get("highScore.png");
        }

        Image result = images.get(GOVER_IMG);

        // When GOVER_IMG names no image in the map, "gover_rod" is used instead.
        return result != null
                ? result
                : images.get("gover_rod");
    }

    private static TextButton getSecondChanceButton(boolean secondChance) {
        // Null stands in for the button when no second chance is offered.
        return secondChance ? secondChanceButton : null;
    }

    private static void initButtons(final PencilDash root, final StateUpdater stateUpdater, Skin skin) {
        // The buttons are rebuilt only while at least one of them is null, so after the first
        // complete build they keep the first root and stateUpdater.
        if (retryButton == null || secondChanceButton == null || mainMenuButton == null) {
            I18NBundle i18NBundle = root.getBundle();
            retryButton = CommonUtils.createTextButton(i18NBundle.get("retry"), skin);
            retryButton.addListener(new ClickListenerAdapter() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    stateUpdater.onRetry();
                }
            });
            mainMenuButton = CommonUtils.createTextButton(i18NBundle.get("menu"), skin);
            mainMenuButton.addListener(new ClickListenerAdapter() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Game state is reset before switching to the menu screen.
                    stateUpdater.reset();
                    root.getGameScreenManager().changeScreen(MENU);
                }
            });
            secondChanceButton = CommonUtils.createTextButton(i18NBundle.get("secondChance"), skin, Color.CORAL);
            secondChanceButton.addListener(new ClickListenerAdapter() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    GoogleServices googleServices = root.getGoogleServices();

                    // Without Google services the button does nothing; otherwise REWARD_TYPE is
                    // set to mark the pending reward before the rewarded video is requested.
                    if (googleServices != null) {
                        REWARD_TYPE = "secondChance";
                        googleServices.showRewardedVideoAd();
                    }
                }
            });
        }
    }
}
