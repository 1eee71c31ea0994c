package com.altafen.karandash.model;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.altafen.karandash.util.CommonUtils;

public class GameOverDialog {

    public static GameOverDialogBuilderBuilder builder() {
        return new GameOverDialogBuilderBuilder();
    }


    public static class GameOverDialogBuilderBuilder {

        /**
         * Static, so every builder and every build call reuses the same Table; a table returned
         * earlier is cleared and refilled by the next build.
         */
        private static Table table = new Table();

        private final static float LABEL_SIZE = 20;

        private AssetManager assetManager;
        private Skin skin;
        private float width;
        private Image goverImg;
        private int score;
        private int highScore;
        private String phrase;
        private Array<TextButton> buttons;

        {
            // The button list is created per builder in an instance initializer, before the
            // constructor runs.
            buttons = new Array<>();
        }

        GameOverDialogBuilderBuilder() {
        }

        public GameOverDialogBuilderBuilder assetManager(AssetManager assetManager) {
            this.assetManager = assetManager;
            return this;
        }

        public GameOverDialogBuilderBuilder width(float width) {
            this.width = width;
            return this;
        }

        public GameOverDialogBuilderBuilder goverImg(Image goverImg) {
            this.goverImg = goverImg;
            return this;
        }

        public GameOverDialogBuilderBuilder score(int score) {
            this.score = score;
            return this;
        }

        public GameOverDialogBuilderBuilder highScore(int highScore) {
            this.highScore = highScore;
            return this;
        }

        public GameOverDialogBuilderBuilder phrase(String phrase) {
            this.phrase = phrase;
            return this;
        }

        public GameOverDialogBuilderBuilder textButtons(TextButton... buttons) {
            // Appends to the existing list, so repeated calls add more buttons.
            this.buttons.addAll(buttons);
            return this;
        }

        public GameOverDialogBuilderBuilder skin(Skin skin) {
            this.skin = skin;
            return this;
        }

        public Table build(I18NBundle bundle) {
            // Clearing first stops content from earlier builds from piling up in the shared table.
            table.clear();
            table.setFillParent(true);
            table.center();
            table.defaults().pad(10);

            // The score is substituted into the bundle's "uScore" pattern.
            Label uScoreLabel = CommonUtils.createLabel(bundle.format("uScore", score), skin, Color.DARK_GRAY);
            uScoreLabel.setSize(LABEL_SIZE, LABEL_SIZE);
            uScoreLabel.setAlignment(Align.center);
            Label hScoreLabel = CommonUtils.createLabel(bundle.format("hScore", highScore), skin, Color.DARK_GRAY);
            hScoreLabel.setSize(LABEL_SIZE, LABEL_SIZE);
            hScoreLabel.setAlignment(Align.center);
            Label phraseLabel = CommonUtils.createLabel(phrase, skin, Color.DARK_GRAY);
            phraseLabel.setSize(LABEL_SIZE, LABEL_SIZE);
            phraseLabel.setAlignment(Align.center);

            // Both score rows are forced to the given width, so a width of 0 leaves it unset.
            table.add(uScoreLabel).width(width).padBottom(10).row();
            table.add(hScoreLabel).width(width).padBottom(10).row();

            // The image and phrase are stacked in their own nested table so they sit in one cell
            // of the outer table.
            Table vertTable = new Table();
            vertTable.add(goverImg);
            vertTable.row();
            vertTable.add(phraseLabel);
            table.add(vertTable).row();

            table.row();
            table.row().padTop(10);
            table.row();
            // top() is called after center(), so content is kept horizontally centred but pushed
            // to the top.
            table.top();

            for (TextButton button : buttons) {
                // Null entries are skipped, so optional buttons can be passed as null.
                if (button == null) continue;
                table.add(button).width(300).pad(10).row();
            }

            return table;
        }
    }
}
