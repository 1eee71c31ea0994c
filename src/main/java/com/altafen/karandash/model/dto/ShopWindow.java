/*
 * Builds the shop screen as a single static Table that is cleared and refilled on each call to
 * getShopWindow. init first loads the star image, life image and skin once, and later calls reuse
 * them. addItems then adds two purchase rows. Each buy button plays a sound, calls the Inventory
 * purchase and then runs updateBalance, which puts a new balance label into the stored cell and
 * checks the buttons again. setTouchable disables any button whose price is more than the current
 * star count.
 */
package com.altafen.karandash.model.dto;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.screen.GameScreenManager;
import com.altafen.karandash.service.audio.AudioManagerImpl;
import com.altafen.karandash.service.state.Inventory;
import com.altafen.karandash.support.ClickListenerAdapter;
import com.altafen.karandash.util.CommonUtils;

public final class ShopWindow {

    /**
     * The same table instance is returned on every call, so only one shop window exists at a time.
     */
    private static Table mainShopTable = new Table();
    /**
     * Kept so that updateBalance can swap in a new balance label without rebuilding the table.
     */
    private static Cell<Label> balanceCell;
    private static Inventory inventory = Inventory.getInstance();
    private static Skin skin;
    private static Image starImage;
    private static Image lifeImage;
    /**
     * Holds the buy buttons of the current build so their touchability can be checked again after
     * a purchase.
     */
    private static Array<TextButton> buyButtons = new Array<TextButton>();

    public static Table getShopWindow(final PencilDash root) {
        // init must run first, because the balance row and addItems read starImage, lifeImage and
        // skin.
        init(root);
        mainShopTable.clear();
        // Clearing the list stops buttons from an earlier build from being checked again.
        buyButtons.clear();
        mainShopTable.setFillParent(true);
        mainShopTable.top();
        Skin skin = root.getAssetManager().get("custom-skin.json");
        I18NBundle i18NBundle = root.getBundle();
        Label label = CommonUtils.createLabel(i18NBundle.get("shopTitle"), skin, Color.DARK_GRAY);
        label.setSize(20, 20);
        label.setAlignment(Align.center);
        // The balance reflects the star count at the time the window is built.
        Label balance = CommonUtils.createLabel(String.valueOf(inventory.getStarCount()), skin, Color.DARK_GRAY);
        balance.setSize(20, 20);
        balance.setAlignment(Align.center);
        mainShopTable.add(label).pad(10f).expandX().row();

        // Balance table
        Table balanceTable = new Table();
        balanceCell = balanceTable.add(balance);
        balanceCell.padRight(10f);
        balanceTable.add(starImage).row();

        mainShopTable.add(balanceTable).padBottom(50f).expandX().row();
        // The purchase rows go between the balance row and the background and done buttons.
        addItems(root.getAssetManager());
        mainShopTable.row().row();
        TextButton button = CommonUtils.createTextButton(i18NBundle.get("background"), skin, Color.DARK_GRAY);
        button.addListener(new ClickListenerAdapter() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                root.getGameScreenManager().changeScreen(GameScreenManager.State.SHOP_BACKGROUNDS);
            }
        });
        mainShopTable.add(button).padBottom(150f).expandX().row();
        button = CommonUtils.createTextButton(i18NBundle.get("done"), skin, Color.DARK_GRAY);
        button.addListener(new ClickListenerAdapter() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The shared table is detached from its parent before the menu screen is shown.
                mainShopTable.remove();
                root.getGameScreenManager().changeScreen(GameScreenManager.State.MENU);
            }
        });
        mainShopTable.add(button).bottom().center();
        return mainShopTable;
    }

    private static void addItems(final AssetManager assetManager) {
        Table table = new Table();
        // The life row shows the heart image next to a button labelled with Inventory.LIFE_PRICE.
        table.add(lifeImage).padRight(30).padBottom(10f);
        TextButton buyButton = CommonUtils.createTextButton(String.valueOf(Inventory.LIFE_PRICE), skin, Color.GOLD);
        buyButton.addListener(new ClickListenerAdapter() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                AudioManagerImpl.getInstance().play((Sound) assetManager.get("music/buyItem.mp3"));
                // The purchase is made first, so updateBalance reads the new star count.
                inventory.buyLife();
                updateBalance();
            }
        });
        // The starting state depends on the stars held when the window is built.
        setTouchable(buyButton, Inventory.LIFE_PRICE);
        buyButtons.add(buyButton);
        table.add(buyButton).padBottom(10f).row();
        // The second row pairs an "x10" label with a button priced at Inventory.X10_PRICE.
        table.add(CommonUtils.createLabel("x10", skin, Color.DARK_GRAY)).padBottom(50);
        buyButton = CommonUtils.createTextButton(String.valueOf(Inventory.X10_PRICE), skin, Color.GOLD);
        buyButton.addListener(new ClickListenerAdapter() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                AudioManagerImpl.getInstance().play((Sound) assetManager.get("music/buyItem.mp3"));
                inventory.buyX10();
                updateBalance();
            }
        });
        setTouchable(buyButton, Inventory.X10_PRICE);
        buyButtons.add(buyButton);
        table.add(buyButton).padBottom(50f).row();
        mainShopTable.add(table);
    }

    private static void setTouchable(TextButton button, int price) {
        // The comparison is strict, so a button stays active when the price equals the balance;
        // for example, a price of 50 with 30 stars disables it, while 50 with 50 does not. The
        // label turns light gray when it is disabled.
        if (price > Inventory.getInstance().getStarCount()) {
            button.setTouchable(Touchable.disabled);
            button.getStyle().fontColor = Color.LIGHT_GRAY;
        }
    }

    private static void updateBalance() {
        // A new label replaces the old one in the cell instead of having its text changed.
        Label newBalanceLabel = CommonUtils.createLabel(String.valueOf(inventory.getStarCount()), skin, Color.DARK_GRAY);
        balanceCell.setActor(newBalanceLabel);
        for (TextButton button : buyButtons) {
            setTouchable(button, Integer.valueOf(button.getName()));
        }
    }

    private static void init(PencilDash root) {
        AssetManager assetManager = root.getAssetManager();
        // Each asset is looked up once; AssetManager.get fails if the asset has not been loaded
        // yet.
        if (starImage == null) {
            starImage = new Image((Texture) assetManager.get("smallStar.png"));
        }
        if (lifeImage == null) {
            lifeImage = new Image((Texture) assetManager.get("heart.png"));
        }
        if (skin == null) {
            skin = root.getAssetManager().get("custom-skin.json");
        }
    }
}
