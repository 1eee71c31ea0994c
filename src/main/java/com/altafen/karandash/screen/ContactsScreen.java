/*
 * Contacts menu: a heading, three blue link labels that each open a fixed address through Gdx.net,
 * and a back button to the main menu, stacked in one centered column. initMenu runs once, from the
 * AbstractMenuScreen constructor, so the layout is built a single time and re-added on every show.
 */
package com.altafen.karandash.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.dto.ButtonDTO;
import com.altafen.karandash.support.ClickListenerAdapter;
import com.altafen.karandash.support.Constant;
import com.altafen.karandash.util.CommonUtils;

public class ContactsScreen extends AbstractMenuScreen {

    private static final String TYPE = GameScreenManager.State.CONTACTS.name();

    ContactsScreen(PencilDash root) {
        super(root);

    }

    @Override
    protected void initMenu() {
        // Emptying the table first keeps a repeated call from stacking a second copy of every row.
        menu.clear();

        menu.setFillParent(true);

        Label followus = CommonUtils.createLabel(bundle.get("followus"), skin, Color.BLACK);
        Label twitter = CommonUtils.createLabel("twitter", skin, Color.BLUE);
        // The handler runs on touchUp, so the address opens when the touch is released.
        twitter.addListener(new ClickListenerAdapter() {
            @Override
            public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
                Gdx.net.openURI("https://studio.example/twitter");
            }
        });
        Label instagram = CommonUtils.createLabel("instagram", skin, Color.BLUE);
        instagram.addListener(new ClickListenerAdapter() {
            @Override
            public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
                Gdx.net.openURI("https://studio.example/instagram");
            }
        });
        Label vk = CommonUtils.createLabel("vk", skin, Color.BLUE);
        vk.addListener(new ClickListenerAdapter() {
            @Override
            public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
                Gdx.net.openURI("https://studio.example/vk");
            }
        });
        TextButton back = ButtonDTO.create(bundle.get("back"),
                new ClickListenerAdapter() {
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Goes through the manager, which reuses its cached menu screen instead of
                        // constructing a new one.
                        root.getGameScreenManager().changeScreen(GameScreenManager.State.MENU);
                    }
                }, skin);

        // Text rows span the full camera viewport width; the back button keeps the shared default
        // button width instead.
        float msgPanelWidth = root.getCamera().viewportWidth;
        Table msgPanelLy = new Table();
        msgPanelLy.add(followus).width(msgPanelWidth).padBottom(30).row();
        msgPanelLy.add(instagram).width(msgPanelWidth).padBottom(20).row();
        msgPanelLy.add(twitter).width(msgPanelWidth).padBottom(20).row();
        // The larger bottom padding here (60 against 20) sets the links apart from the back
        // button.
        msgPanelLy.add(vk).width(msgPanelWidth).padBottom(60).row();

        msgPanelLy.add(back).width(Constant.DEFAULT_BUTTON_WIDTH);

        // expandY gives this cell all spare height of the full-screen table, and center keeps the
        // column in its middle.
        menu.add(msgPanelLy).expandY().center().width(msgPanelWidth).row();

    }

    @Override
    protected String getType() {
        return TYPE;
    }
}
