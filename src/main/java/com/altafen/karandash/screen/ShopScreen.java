/*
 * Shop menu screen: its type is the SHOP state name and its menu comes from
 * ShopWindow.getShopWindow.
 */
package com.altafen.karandash.screen;

import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.dto.ShopWindow;

public class ShopScreen extends AbstractMenuScreen {


    private static final String TYPE = GameScreenManager.State.SHOP.name();


    ShopScreen(PencilDash root) {
        super(root);
    }

    @Override
    public void show() {
        super.show();
        // Each showing discards the current menu and builds a fresh shop window, after the
        // parent's show runs.
        menu.clear();
        menu = ShopWindow.getShopWindow(root);
    }

    @Override
    protected void initMenu() {
        menu = ShopWindow.getShopWindow(root);
    }

    @Override
    protected String getType() {
        return TYPE;
    }
}
