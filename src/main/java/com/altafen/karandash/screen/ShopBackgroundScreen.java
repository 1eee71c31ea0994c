/*
 * Shop page for background images. A full-screen preview steps through the shared list of
 * background metadata with prev and next buttons. A price button either buys the shown image with
 * stars or applies an image already bought to the shared background. Bought names are kept as a
 * comma-separated preferences string, which each show reads into purchasedBackgrounds and buy
 * extends. changeImage syncs the preview, the arrows and the price button's text, color,
 * touchability and listener with the current index.
 */
package com.altafen.karandash.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.BackgroundImage;
import com.altafen.karandash.model.GameObject;
import com.altafen.karandash.model.dto.BackgroundImageMetadata;
import com.altafen.karandash.service.AudioManager;
import com.altafen.karandash.service.audio.AudioManagerImpl;
import com.altafen.karandash.service.state.Inventory;
import com.altafen.karandash.support.ClickListenerAdapter;
import com.altafen.karandash.support.Constant;
import com.altafen.karandash.support.SharedObjects;
import com.altafen.karandash.util.CommonUtils;
import com.altafen.karandash.util.CoordinatesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ShopBackgroundScreen extends AbstractScreen {

    private static final String TYPE = GameScreenManager.State.SHOP_BACKGROUNDS.name();

    private AudioManager audioManager = AudioManagerImpl.getInstance();
    private Sound buySound;

    private GameObject background;

    /**
     * idx indexes this list and stays within 0 to size-1, because each arrow stops at its end.
     */
    private Array<BackgroundImageMetadata> backgrounds;
    private BackgroundImage backgroundImage;
    private TextButton back;
    private TextButton next;
    private TextButton prev;
    private TextButton price;

    /**
     * buy appends here as well as to preferences, so revisiting an image shows apply without
     * reloading.
     */
    private Array<String> purchasedBackgrounds;

    private int idx;

    ShopBackgroundScreen(PencilDash root) {
        super(root);

        buySound = root.getAssetManager().get("music/buyItem.mp3");
        SharedObjects sharedGameObjects = root.getSharedGameObjects();
        background = sharedGameObjects.get("background");
        backgrounds = sharedGameObjects.get("bgImages", Array.class);
        I18NBundle bundle = root.getBundle();
        Skin skin = root.getAssetManager().get("custom-skin.json");

        back = CommonUtils.createTextButton(bundle.get("back"), skin, Color.DARK_GRAY);
        back.addListener(new ClickListenerAdapter() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                root.getGameScreenManager().changeScreen(GameScreenManager.State.SHOP);
            }
        });
        // Button spots are given as percentages of the display size and converted with root's
        // camera, once, here. On a 1080x1920 display the back point is (540, 1728) before
        // conversion; subtracting half the width centers the button on it.
        CoordinatesUtils.Coordinate backCoordinate = CoordinatesUtils.unprojectCoordinates(Gdx.graphics.getWidth() / 2, (90 * Gdx.graphics.getHeight()) / 100, root.getCamera());
        back.setPosition(backCoordinate.getX() - back.getWidth() / 2f, backCoordinate.getY());

        next = CommonUtils.createTextButton(bundle.get("next"), skin);
        CoordinatesUtils.Coordinate nextCoordinate = CoordinatesUtils.unprojectCoordinates((95 * Gdx.graphics.getWidth()) / 100, Gdx.graphics.getHeight() * 50 / 100, root.getCamera());
        // Subtracting the full width puts next's right edge at the 95% point, mirroring prev's
        // left edge at 5%.
        next.setPosition(nextCoordinate.getX() - next.getWidth(), nextCoordinate.getY());
        next.addListener(new ClickListenerAdapter() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // No wrap-around: on the last image a tap does nothing, and changeImage already
                // hides the button there.
                if (idx != (backgrounds.size - 1)) {
                    idx++;
                    changeImage();
                }
            }
        });

        CoordinatesUtils.Coordinate prevCoordinate = CoordinatesUtils.unprojectCoordinates(5 * Gdx.graphics.getWidth() / 100, Gdx.graphics.getHeight() * 50 / 100, root.getCamera());
        prev = CommonUtils.createTextButton(bundle.get("prev"), skin);
        prev.setPosition(prevCoordinate.getX(), prevCoordinate.getY());
        prev.addListener(new ClickListenerAdapter() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (idx != 0) {
                    idx--;
                    changeImage();
                }
            }
        });

        price = CommonUtils.createTextButton("", skin, Color.GOLD);
        price.setWidth(Constant.DEFAULT_BUTTON_WIDTH);
        CoordinatesUtils.Coordinate priceCoordinate = CoordinatesUtils.unprojectCoordinates(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() * 15 / 100, root.getCamera());
        price.setPosition(priceCoordinate.getX() - price.getWidth() / 2, priceCoordinate.getY());
    }


    /**
     * Reached through the price listener, which setTouchable leaves touchable only when the star
     * count covers the price.
     */
    private void buy() {
        BackgroundImageMetadata currentMetadata = backgroundImage.getMetadata();

        // Persists the purchase, because purchasedBackgrounds is rebuilt from preferences on every
        // show.
        updatePreferences(currentMetadata.getName());

        purchasedBackgrounds.add(currentMetadata.getName());
        Inventory inventory = Inventory.getInstance();
        inventory.backgroundImage(currentMetadata.getName());
        // The price is stored as a string; Integer.valueOf throws NumberFormatException if it is
        // not a plain integer.
        inventory.spend(Integer.valueOf(currentMetadata.getPrice()));
        // Buying also selects the image: the inventory and the shared background switch to it at
        // once.
        root.getSharedGameObjects().get("background", BackgroundImage.class).updateData(currentMetadata);

        audioManager.play(buySound);

        // Puts the button into apply mode in place, matching what changeImage shows for a bought
        // image.
        price.setText(root.getBundle().get("apply"));
        price.setTouchable(Touchable.enabled);
        price.clearListeners();
        price.addListener(new ClickListenerAdapter() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                apply();
            }
        });
    }

    private void updatePreferences(String bgName) {
        Preferences preferences = root.getPreferences();
        // Example: stored sea plus a new purchase of forest gives sea,forest; with nothing stored
        // yet, the name alone is written, so no leading comma appears.
        String bgImages = preferences.getString("bgImages");
        if (bgImages.isEmpty()) {
            preferences.putString("bgImages", bgName);
        } else {
            List<String> bgArray = new ArrayList<>(Arrays.asList(bgImages.split(",")));
            bgArray.add(bgName);
            preferences.putString("bgImages", StringUtils.join(bgArray, ","));
        }

        preferences.flush();
    }

    @Override
    public void show() {
        super.show();
        Gdx.input.setInputProcessor(stage);

        String bgImages = root.getPreferences().getString("bgImages");
        purchasedBackgrounds = new Array<>(bgImages.split(","));
        // Every visit starts at the first image, with a preview actor built freshly from it.
        idx = 0;
        backgroundImage = backgrounds.get(idx).toImage();

        changeImage();

        stage.addActor(background);
        stage.addActor(backgroundImage);
        // The full-screen preview would take the price button's touches if it lay above it.
        stage.addActor(price);
        stage.addActor(prev);
        stage.addActor(next);
        stage.addActor(back);
    }

    private void changeImage() {
        final BackgroundImageMetadata data = backgrounds.get(idx);
        // contains with false compares by equals rather than identity, which the parsed name
        // strings need.
        if(purchasedBackgrounds.contains(data.getName(), false)) {
            price.setTouchable(Touchable.enabled);
            price.setText(root.getBundle().get("apply"));
            // Restored because setTouchable may have grayed the style for an earlier, unaffordable
            // image.
            price.getStyle().fontColor = Color.GOLD;
            price.clearListeners();
            price.addListener(new ClickListenerAdapter() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        apply();
                }
            });
        } else {
            price.setText(data.getPrice());
            price.clearListeners();
            price.addListener(new ClickListenerAdapter() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        buy();
                }
            });
            // Example: a price of 50 with 50 stars stays enabled and gold; with 49 stars the
            // button is disabled and light gray.
            setTouchable(price, Integer.valueOf(data.getPrice()));
        }
        // Each arrow hides at its end; with a single image both are hidden.
        if(idx == backgrounds.size - 1) {
            next.setVisible(false);
        } else {
            next.setVisible(true);
        }
        if(idx == 0) {
            prev.setVisible(false);
        } else {
            prev.setVisible(true);
        }
        backgroundImage.updateData(data);
    }

    /**
     * Looks up the previewed name in the list. On a match it updates the shared background and the
     * inventory choice, which AbstractScreen.savePreferences writes out on pause. With no match
     * the shared background is reset.
     */
    private void apply() {
        String name = this.backgroundImage.getMetadata().getName();
        BackgroundImage image = root.getSharedGameObjects().get("background", BackgroundImage.class);
        for(BackgroundImageMetadata metadata : backgrounds) {
            if(metadata.getName().equals(name)) {
                image.updateData(metadata);
                Inventory.getInstance().backgroundImage(name);
                return;
            }
        }
        image.reset();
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
        // Removes every actor; show adds them back in the same order with a new preview.
        stage.clear();
    }

    private static void setTouchable(TextButton textButton, int price) {
        // Only a price strictly greater than the stars disables the button, so an exact match
        // still allows the buy.
        if (price > Inventory.getInstance().getStarCount()) {
            textButton.setTouchable(Touchable.disabled);
            textButton.getStyle().fontColor = Color.LIGHT_GRAY;
        } else {
            textButton.setTouchable(Touchable.enabled);
            textButton.getStyle().fontColor = Color.GOLD;
        }
    }

    @Override
    protected String getType() {
        return TYPE;
    }
}
