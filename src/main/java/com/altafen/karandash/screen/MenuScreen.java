/*
 * Main menu: a centred column of four text buttons, each labelled from the localised bundle and,
 * on release of a touch, asking the GameScreenManager to switch to its screen. Buttons appear top
 * to bottom in the order initMenu adds them: play, shop, settings, contacts.
 */
package com.altafen.karandash.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.dto.ButtonDTO;
import com.altafen.karandash.support.ClickListenerAdapter;
import com.altafen.karandash.support.Constant;

public class MenuScreen extends AbstractMenuScreen {

    private static final String TYPE = GameScreenManager.State.MENU.name();

    MenuScreen(PencilDash root) {
        super(root);
    }

    @Override
    protected void initMenu() {
        // Filling the parent lets center() place the column in the middle of the whole stage.
        menu.setFillParent(true);
        menu.center();
        addButton("play", GameScreenManager.State.GAME);
        addButton(Constant.SHOP_TITLE_ID, GameScreenManager.State.SHOP);
        addButton("settings", GameScreenManager.State.SETTINGS);
        addButton(Constant.TEXT_CONTACTS, GameScreenManager.State.CONTACTS);
    }

    private void addButton(String key, final GameScreenManager.State state) {
        TextButton button = ButtonDTO.create(bundle.get(key),
                new ClickListenerAdapter() {
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Fires on touchUp, so the screen changes when the finger is lifted, not
                        // when it first presses.
                        root.getGameScreenManager().changeScreen(state);
                    }
                }, skin);
        // row() closes the table row after each button, so every button sits below the previous
        // one with the same width and margin.
        menu.add(button).width(Constant.DEFAULT_BUTTON_WIDTH).pad(Constant.DEFAULT_MARGIN).row();
    }

    @Override
    protected String getType() {
        return TYPE;
    }
}
