/*
 * Skeleton for menu screens: the constructor loads font, skin and bundle, then builds the menu
 * once through the subclass's initMenu. Each show re-adds the backgrounds and the menu and routes
 * input to this stage, and each hide empties the stage.
 */
package com.altafen.karandash.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.I18NBundle;
import com.altafen.karandash.PencilDash;

public abstract class AbstractMenuScreen extends AbstractBackgroundScreen {

    protected Table menu = new Table();
    protected BitmapFont font;
    protected Skin skin;
    protected I18NBundle bundle;

    AbstractMenuScreen(PencilDash root) {
        super(root);
        font = root.getSharedGameObjects().get("font", BitmapFont.class);
        skin = root.getAssetManager().get("custom-skin.json", Skin.class);
        bundle = root.getBundle();
        // Must stay after the three assignments above, since initMenu implementations read skin
        // and bundle.
        initMenu();
    }

    @Override
    public void show() {
        super.show();
        Gdx.input.setInputProcessor(stage);

        stage.addActor(menu);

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
        // Detaches every actor without destroying it; show re-adds them, so the menu built in the
        // constructor is reused rather than rebuilt.
        stage.clear();
    }

    protected abstract void initMenu();

}
