/*
 * Builds the in-game top bar as a single instance holding seven child actors: combo, score, pause
 * button, star count, rod and mirror progress bars, and the heart container. The constructor
 * creates the children from the game's AssetManager, connects the shared StateUpdater as a
 * listener, and lays them out once from screen-pixel paddings turned into world coordinates
 * through the root camera. fillStage adds each child to the stage. update and drawing also pass
 * the frame on to every child in list order, and reset restores the children that keep their own
 * state.
 */
package com.altafen.karandash.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.service.StateUpdater;
import com.altafen.karandash.service.drawer.SmoothLineService;
import com.altafen.karandash.support.Constant;
import com.altafen.karandash.util.CommonUtils;
import com.altafen.karandash.util.CoordinatesUtils;

import java.util.Collections;

public class GameHeader extends StateDependentActor {

    private static final int HEIGHT_PADDING_PERCENT = 7;
    private static final int WIDTH_PADDING_PERCENT = 5;
    private static final int DEFAULT_MARGIN = 5;

    /**
     * Created by the three-argument getInstance; the no-argument form only reads it.
     */
    private static GameHeader instance;

    private PauseButton pauseButton;
    private MirrorProgressBar mirrorProgressBar;
    private RodProgressBar rodProgressBar;
    private HeartContainer heartContainer;
    private Score score;
    private Combo combo;
    private StarCount starCount;
    private Array<StateDependentActor> actors = new Array<>();
    private PencilDash root;
    private Stage stage;

    private GameHeader(PencilDash root, Stage stage, StateUpdater stateUpdater) {
        // Gets the full application width and zero height; this actor has no texture of its own.
        super(null, Constant.APPLICATION_WIDTH, 0);
        Skin skin = root.getAssetManager().get("custom-skin.json", Skin.class);

        this.root = root;
        this.stage = stage;
        // The combo is created before the score because Score is given the combo.
        this.combo = new Combo(root.getAssetManager());
        this.rodProgressBar = new RodProgressBar(root, Collections.singletonList(stateUpdater));
        this.mirrorProgressBar = new MirrorProgressBar(root, CommonUtils.<MirrorProgressBar.MirrorEndListener>listOf(stateUpdater, SmoothLineService.getInstance()));
        this.score = new Score(skin, combo);

        Texture heartTexture = root.getAssetManager().get("life_texture.png");
        this.heartContainer = new HeartContainer(heartTexture);

        Texture pauseTexture = root.getAssetManager().get("pause.png");
        // The pause button is given the heart container, so the heart container must exist first.
        this.pauseButton = new PauseButton(root, stateUpdater, pauseTexture, heartContainer);

        Texture starTexture = root.getAssetManager().get("smallStar.png");
        this.starCount = new StarCount(starTexture, skin);

        actors.add(combo);
        actors.add(score);
        actors.add(pauseButton);
        actors.add(starCount);
        actors.add(rodProgressBar);
        actors.add(heartContainer);
        actors.add(mirrorProgressBar);

        setPosition();
    }

    public static GameHeader getInstance() {
        if (instance == null)
            throw new NullPointerException("GameHeader doesn't initialized");

        return instance;
    }

    public static GameHeader getInstance(PencilDash root, Stage stage, StateUpdater stateUpdater) {
        // Once the instance exists, the arguments of any later call are ignored.
        if (instance == null)
            instance = new GameHeader(root, stage, stateUpdater);

        return instance;
    }

    private void setPosition() {
        int h = Gdx.graphics.getHeight();
        int w = Gdx.graphics.getWidth();
        // Integer percentages of the screen in pixels; for example, an 800 px tall, 480 px wide
        // screen gives paddings of 56 and 24.
        int heightPadding = h * HEIGHT_PADDING_PERCENT / 100;
        int widthPadding = w * WIDTH_PADDING_PERCENT / 100;

        CoordinatesUtils.Coordinate c = CoordinatesUtils.unprojectCoordinates(widthPadding, heightPadding, root.getCamera());
        rodProgressBar.setPosition(c.getX(), c.getY() + DEFAULT_MARGIN);
        // The mirror bar is placed 30 units below the rod bar, at the same x.
        mirrorProgressBar.setPosition(c.getX(), c.getY() + DEFAULT_MARGIN - 20 - 10);

        //combo is placed right after the rodProgressBar: its position plus its width plus a gap
        int posXCombo = (int) (c.getX() + rodProgressBar.getWidth() + 10);
        combo.setPosition(posXCombo, c.getY() - 5);

        // The hearts follow the combo with a 10-unit gap, using the combo's container width at the
        // time of layout.
        int posXLife = (int) (posXCombo + (combo.getWidth() + 10));
        heartContainer.setPosition(posXLife, c.getY() - 5);

        float heartWidth = heartContainer.getWidth();

        // Anchors the pause button at the right edge, inset by the width padding and by its own
        // width.
        c = CoordinatesUtils.unprojectCoordinates(w - widthPadding - (int) pauseButton.getWidth(), heightPadding, root.getCamera());
        pauseButton.setPosition(c.getX(), c.getY());

        // The score is placed 25 units left of the pause button, and the star count uses the same
        // shift.
        int posXScore = (int) (c.getX() - 25);
        score.setShift(posXScore);
        score.setPosition(posXScore, c.getY() - 10);

        starCount.setShift(posXScore);
        // The star count sits two of its own heights below the pause button's y.
        float posYStarCount = c.getY() - starCount.getHeight() * 2;
        starCount.setPosition(score.getX(), posYStarCount, pauseButton.getX(), posYStarCount);
    }

    public void fillStage() {
        // Adds each child to the stage as its own actor.
        for (int i = 0; i < actors.size; i++) {
            stage.addActor(actors.get(i));
        }
    }

    @Override
    protected void update(float delta) {
        // Calls the children's protected hooks directly in list order; this works because they are
        // in the same package.
        for (int i = 0; i < actors.size; i++) {
            actors.get(i).update(delta);
        }
    }

    @Override
    protected void drawing(Batch batch, float parentAlpha) {
        for (int i = 0; i < actors.size; i++) {
            actors.get(i).drawing(batch, parentAlpha);
        }
    }

    public MirrorProgressBar getMirrorProgressBar() {
        return mirrorProgressBar;
    }

    public RodProgressBar getRodProgressBar() {
        return rodProgressBar;
    }

    public HeartContainer getHeartContainer() {
        return heartContainer;
    }

    public Score getScore() {
        return score;
    }

    public Combo getCombo() {
        return combo;
    }

    public PauseButton getPauseButton() {
        return pauseButton;
    }

    public void reset() {
        // Resets five of the seven children; the combo and the star count are left unchanged.
        heartContainer.reset();
        score.reset();
        rodProgressBar.reset();
        pauseButton.reset();
        mirrorProgressBar.reset();
    }
}
