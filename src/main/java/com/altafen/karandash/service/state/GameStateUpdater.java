/*
 * Runs the game loop for one stage, with a separate animation stage drawn on top, and moves the
 * game between play, pause and game-over. While the game is playing, each update turns touch input
 * into pencil points and feeds them, along with newly provided falling objects, to the
 * IntersectionService; it then adjusts the score and the fall speed. Both stages act and draw in
 * every state. The state lives in a static field, so the static isPlayed, isPause and isGameOver
 * checks reflect whichever instance changed it last.
 */
package com.altafen.karandash.service.state;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.integration.google.RewardedVideoListenerObservable;
import com.altafen.karandash.integration.google.RewardedVideoObserver;
import com.altafen.karandash.model.FallingObject;
import com.altafen.karandash.model.GameHeader;
import com.altafen.karandash.model.PencilPoint;
import com.altafen.karandash.model.RateAppNotifier;
import com.altafen.karandash.model.RodProgressBar;
import com.altafen.karandash.model.Scissors;
import com.altafen.karandash.model.Score;
import com.altafen.karandash.model.dto.GameOverWindowBuilder;
import com.altafen.karandash.service.AudioManager;
import com.altafen.karandash.service.StateUpdater;
import com.altafen.karandash.service.audio.AudioManagerImpl;
import com.altafen.karandash.service.drawer.SmoothLineService;
import com.altafen.karandash.service.effect.EffectService;
import com.altafen.karandash.service.intersection.IntersectionHandler;
import com.altafen.karandash.service.intersection.IntersectionService;
import com.altafen.karandash.service.provider.PatternProvider;
import com.altafen.karandash.service.provider.PencilPointProvider;
import com.altafen.karandash.support.GlobalEnv;

public class GameStateUpdater implements StateUpdater, RewardedVideoObserver {

    private enum State {
        PLAY,
        PAUSE,
        GAME_OVER
    }

    /**
     * Starts as PLAY when the class loads and is changed only by this class's instance methods.
     */
    private static State STATE = State.PLAY;

    private PatternProvider patternProvider;
    private Table gameOverWindow;
    private PencilDash root;
    private Stage stage;
    private Stage animationStage;
    private IntersectionService intersectionService;
    private IntersectionHandler intersectionHandler;
    private PencilPointProvider pencilPointProvider;
    private SmoothLineService smoothLineService;
    private RateAppNotifier notifier;
    private GameHeader gameHeader;
    private AudioManager audioManager;
    /**
     * Passed to the game-over dialog; it is cleared once a second-chance reward is used and set
     * back to true by reset.
     */
    private boolean secondChance = true;

    public GameStateUpdater(PencilDash root, final Stage stage) {
        this.root = root;
        this.stage = stage;
        this.animationStage = AnimationStage.getInstance(root);
        this.notifier = new RateAppNotifier(root, stage, this::showGameOverDialog);
        this.pencilPointProvider = new PencilPointProvider(root);
        this.smoothLineService = SmoothLineService.getInstance(root);
        this.gameHeader = GameHeader.getInstance(root, this.stage, this);
        this.patternProvider = new PatternProvider(root, stage);
        // Only the header's actors go on the stage: the header itself would update and draw them
        // a second time each frame.
        this.gameHeader.fillStage();

        setupGameMusic();
        // Must run after the header is created, because the IntersectionHandler is given
        // gameHeader.
        setupIntersectionService();
        RewardedVideoListenerObservable.getInstance().add(this);
    }

    @Override
    public void update(float delta) {
        if (isPlayed()) {
            // Applied when nothing is drawn this frame; a touch replaces it with the summed power
            // of the new points.
            float score = Score.DECREASE_POWER;
            if (Gdx.input.isTouched()) {
                Array<PencilPoint> pencilPoints = smoothLineService.get(gameHeader.getMirrorProgressBar().isPicked());
                score = appendPencilActors(pencilPoints);
            } else {
                smoothLineService.clear();
            }
            // New falling objects are requested on every playing frame, whether or not the screen
            // is touched.
            addExtraObjects();
            gameHeader.getScore().updateValue(score);
            FallingObject.increaseSpeed(delta);
        }
        // Acting and drawing run in every state, so a paused or game-over screen still renders and
        // animates. The animation stage is drawn second, so it appears on top.
        stage.act(delta);
        stage.draw();
        animationStage.act(delta);
        animationStage.draw();
    }

    private float appendPencilActors(Array<PencilPoint> pencilPoints) {
        float score = 0;
        // When there are no new points this returns 0, so that frame's score update gets 0 rather
        // than DECREASE_POWER.
        if (pencilPoints == null) {
            return 0;
        }

        // Collisions are checked against the whole batch before any point is added to the stage.
        intersectionService.handle(pencilPoints);

        for (PencilPoint pencilPoint : pencilPoints) {
            RodProgressBar rodProgressBar = gameHeader.getRodProgressBar();
            // The rod bar moves once per point: a batch of 4 points with the mirror picked calls
            // increase 4 times, and otherwise calls decrease 4 times.
            if (gameHeader.getMirrorProgressBar().isPicked()) {
                rodProgressBar.increase();
            } else {
                rodProgressBar.decrease();
            }
            stage.addActor(pencilPoint);
            score += pencilPoint.getPower();
        }
        return score;
    }

    private void addExtraObjects() {
        Array<FallingObject> gameObjects = patternProvider.get();
        if (gameObjects != null) {
            for (FallingObject fallingObject : gameObjects) {
                // Registered with the intersection service as well as the stage, so that later
                // pencil points can hit it.
                intersectionService.add(fallingObject);
                stage.addActor(fallingObject);
            }
        }
    }

    @Override
    public void onRodEnd() {
        Sound rodEndSound = root.getAssetManager().get("music/rodEndSound.mp3");
        audioManager.play(rodEndSound);
        GlobalEnv.setGoverType("rod");
        gameOver();
    }


    @Override
    public void gameOver() {
        audioManager.stop();
        STATE = State.GAME_OVER;
        gameHeader.getScore().storeValue();
        if (notifier.needNotify()) {
            notifier.showNotification();
        } else {
            showGameOverDialog();
        }
    }

    private void showGameOverDialog() {
        gameOverWindow = GameOverWindowBuilder.getGameOverTable(root, this, (int) gameHeader.getScore().getValue(), secondChance);
        stage.addActor(gameOverWindow);
    }

    /**
     * removeGameOverDialog acts only while STATE is GAME_OVER, so it has to run before STATE
     * becomes PAUSE.
     */
    @Override
    public void onPause() {
        audioManager.pause();
        removeGameOverDialog();
        STATE = State.PAUSE;
        gameHeader.getPauseButton().onClick();
    }

    /**
     * Stops and restarts the audio after reset has returned the state to PLAY.
     */
    @Override
    public void onRetry() {
        reset();

        audioManager.stop();
        audioManager.play();
    }

    private void removeGameOverDialog() {
        if (STATE == State.GAME_OVER) {
            gameOverWindow.remove();
        }
    }

    @Override
    public void onResume() {
        STATE = State.PLAY;
        audioManager.resume();
    }

    /**
     * Removes the dialog first, while STATE may still be GAME_OVER. It then clears intersections,
     * falling actors, speeds, the header, the line and the animations, and only at the end returns
     * to PLAY.
     */
    @Override
    public void reset() {
        GlobalEnv.MOTION_REVERSED = false;
        removeGameOverDialog();
        intersectionService.clear();
        removeFallingActors();
        FallingObject.resetSpeed();
        Scissors.resetSpeed();
        gameHeader.reset();
        smoothLineService.clear();
        secondChance = true;
        animationStage.clear();
        STATE = State.PLAY;
    }

    private void setupIntersectionService() {
        intersectionHandler = new IntersectionHandler(root, this, gameHeader);
        intersectionService = IntersectionService.getInstance();
        intersectionService.addListener(intersectionHandler);
        intersectionService.addListener(EffectService.getInstance(root, animationStage));
    }

    private void setupGameMusic() {
        audioManager = AudioManagerImpl.getInstance();
        Music gameMusic = root.getAssetManager().get("music/gameMusic.mp3");
        gameMusic.setLooping(true);
        audioManager.play(gameMusic);
    }

    /**
     * Removal is queued as an action and happens on the next stage act, not while the actor array
     * is being iterated.
     */
    private void removeFallingActors() {
        for (Actor actor : stage.getActors()) {
            if (actor instanceof FallingObject) {
                actor.addAction(Actions.removeActor());
            }
        }
    }

    @Override
    public void dispose() {
        pencilPointProvider.dispose();
        intersectionHandler.dispose();
    }

    public static boolean isPlayed() {
        return STATE == State.PLAY;
    }

    public static boolean isGameOver() {
        return STATE == State.GAME_OVER;
    }

    public static boolean isPause() {
        return STATE == State.PAUSE;
    }

    @Override
    public void onMirrorEnd() {
        gameHeader.getMirrorProgressBar().reset();
    }

    @Override
    public void onRewardedVideoEvent(String type, int amount) {
        // Selects by GlobalEnv.REWARD_TYPE, not by the type argument.
        switch (GlobalEnv.REWARD_TYPE) {
            case "extraLife":
                gameHeader.getHeartContainer().increase();
                gameHeader.getPauseButton().decreaseExtraLife();
                break;
            // Resets the rod bar and marks the second chance as spent. onPause then removes the
            // game-over dialog while STATE is still GAME_OVER and switches to PAUSE.
            case "secondChance":
                gameHeader.getRodProgressBar().reset();
                secondChance = false;
                onPause();
                break;
        }
    }

}
