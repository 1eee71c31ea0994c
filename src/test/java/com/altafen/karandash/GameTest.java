/*
 * Plays rounds headless: one game is started once for the class and the menu's Play button opens
 * GameScreen, whose private stateUpdater is read by reflection. Tests place pooled objects by
 * hand, move the pencil with touch and advance frames with render, then check the header,
 * inventory, preferences and GlobalEnv flags. All this state is static and shared, so newRound
 * lifts the pencil, returns to the game screen if a test left it, empties the inventory, marks the
 * game as rated, clears the reward type and restarts the round before each test.
 */
package com.altafen.karandash;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.ObjectMap;
import com.altafen.karandash.integration.google.RewardedVideoListenerObservable;
import com.altafen.karandash.model.AnimatedLabel;
import com.altafen.karandash.model.FallingObject;
import com.altafen.karandash.model.GameHeader;
import com.altafen.karandash.model.HeartContainer;
import com.altafen.karandash.model.LongLine;
import com.altafen.karandash.model.LongLineEffect;
import com.altafen.karandash.model.PencilPoint;
import com.altafen.karandash.model.RateAppNotifier;
import com.altafen.karandash.model.SmallStar;
import com.altafen.karandash.model.Star;
import com.altafen.karandash.screen.GameScreen;
import com.altafen.karandash.screen.MenuScreen;
import com.altafen.karandash.service.intersection.IntersectionService;
import com.altafen.karandash.service.provider.BackArrowProvider;
import com.altafen.karandash.service.provider.BlackHoleProvider;
import com.altafen.karandash.service.provider.CircleLifeProvider;
import com.altafen.karandash.service.provider.HeartProvider;
import com.altafen.karandash.service.provider.LongLineProvider;
import com.altafen.karandash.service.provider.MirrorProvider;
import com.altafen.karandash.service.provider.RodProvider;
import com.altafen.karandash.service.provider.StarProvider;
import com.altafen.karandash.service.state.AnimationStage;
import com.altafen.karandash.service.state.GameStateUpdater;
import com.altafen.karandash.service.state.Inventory;
import com.altafen.karandash.support.GlobalEnv;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.HashMap;

import static com.altafen.karandash.TestGame.click;
import static com.altafen.karandash.TestGame.field;
import static com.altafen.karandash.TestGame.find;
import static com.altafen.karandash.TestGame.render;
import static com.altafen.karandash.TestGame.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;

/**
 * A round of play, headless, through GameScreen and the GameStateUpdater it creates.
 */
public class GameTest {

    /**
     * Static and shared by every test; each test relies on newRound to put them back into a known
     * state.
     */
    private static PencilDash game;
    private static Preferences preferences;
    private static GameHeader header;
    private static Stage stage;
    private static GameStateUpdater updater;
    private static Inventory inventory = Inventory.getInstance();

    @BeforeClass
    public static void startGame() throws Exception {
        game = TestGame.start(new HashMap<>());
        preferences = game.getPreferences();
        click("Play");
        stage = TestGame.stage();
        header = GameHeader.getInstance();
        // Read by reflection, since the screen keeps the updater private.
        updater = (GameStateUpdater) field(game.getScreen(), "stateUpdater");
    }

    /**
     * Each test starts a fresh round with nothing in the inventory and the rate prompt answered.
     */
    @Before
    public void newRound() {
        // Lifts the pencil first so a touch left by the previous test does not draw into the new
        // round.
        touch(null);
        // Tests that end on the menu leave GameScreen, so Play is clicked again to come back.
        if (!(game.getScreen() instanceof GameScreen)) click("Play");
        inventory.starCount(0).lifeCount(0).x10Count(0);
        // Marked rated so a game over goes straight to its menu; fifthDeathAsksForARatingFirst
        // sets it back to false itself.
        preferences.putBoolean("IS_RATED", true);
        // GlobalEnv.REWARD_TYPE is static; emptying it keeps a previous test's reward from
        // applying here.
        GlobalEnv.REWARD_TYPE = "";
        updater.onRetry();
        // One frame lets the restarted round settle before the test begins.
        render(1);
    }

    /**
     * Registering with IntersectionService is what lets the pencil hit the object; adding it to
     * the stage makes it fall and draw.
     */
    private static <T extends FallingObject> T place(T object, float x, float y) {
        object.setPosition(x, y);
        IntersectionService.getInstance().add(object);
        stage.addActor(object);
        return object;
    }

    /**
     * One frame with the pencil on the object's centre, then the pencil is lifted.
     */
    private static void drawOver(Actor actor) {
        drawAt(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2);
    }

    private static void drawAt(float x, float y) {
        touch(new Vector2(x, y));
        render(1);
        touch(null);
    }

    private static float rodBar() throws Exception {
        // The bar keeps its value private, so it is read by reflection.
        return (float) field(header.getRodProgressBar(), "value");
    }

    private static int count(Stage stage, Class<?> type) {
        int count = 0;
        for (Actor actor : stage.getActors()) {
            if (type.isInstance(actor)) count++;
        }
        return count;
    }

    /**
     * Obtains lines from the provider until one carries the given texture id; the lines obtained
     * on the way are not used.
     */
    private static LongLine longLine(String id) {
        LongLine line;
        do {
            line = LongLineProvider.getInstance().obtain();
        } while (!line.getId().equals(id));
        return line;
    }

    @Test
    public void drawingLeavesPointsRaisesScoreDrainsRodAndSpeedsUp() throws Exception {
        // SPEED is static, so the later value shows whether drawing raised it.
        float speed = FallingObject.SPEED;
        touch(new Vector2(100, 200));
        render(1);
        // Touches at y 230, 260 and so on up to 500 add ten frames to the first, eleven in all, so
        // more than 20 points means about two points per frame.
        for (int y = 230; y <= 500; y += 30) {
            touch(new Vector2(100, y));
            render(1);
        }
        int points = 0;
        for (Actor actor : stage.getActors()) {
            if (actor instanceof PencilPoint) points++;
        }
        assertTrue(points > 20);
        assertTrue(header.getScore().getValue() > 5);
        // 750 is the full bar: rodBarEmpty tests empty it with increase of -750.
        assertTrue(rodBar() < 750);
        assertTrue(FallingObject.SPEED > speed);
    }

    @Test
    public void patternsSpawnObjectsThatFallAndLeaveAtTheEdge() {
        render(2);
        FallingObject spawned = null;
        for (Actor actor : stage.getActors()) {
            if (actor instanceof FallingObject && !(actor instanceof PencilPoint)) spawned = (FallingObject) actor;
        }
        assertNotNull(spawned);
        float y = spawned.getY();
        render(1);
        assertTrue(spawned.getY() < y);

        // Placed at y -39, just under the bottom edge, so one frame of falling takes it off the
        // stage and marks it dead.
        Star star = place(StarProvider.getInstance().obtain(), 200, -39);
        render(1);
        assertNull(star.getStage());
        assertFalse(star.isAlive());
    }

    @Test
    public void starAddsItsCountAndBurstsSmallStars() {
        Star star = place(StarProvider.getInstance().obtain(), 200, 300);
        star.setCount(7);
        drawOver(star);
        assertEquals(7, inventory.getStarCount());
        assertNull(star.getStage());
        // At least as many small stars as the star's count of 7 appear on the animation stage.
        assertTrue(count(AnimationStage.getInstance(game), SmallStar.class) >= 7);
    }

    @Test
    public void rodRefillsTheRodBar() throws Exception {
        // Lowered from 750 to 650 so the rod's refill is visible; the result must be 675 within 1.
        header.getRodProgressBar().increase(-100);
        drawOver(place(RodProvider.getInstance().obtain(), 200, 300));
        assertEquals(675, rodBar(), 1);
    }

    @Test
    public void heartGivesTheSpareLife() {
        drawOver(place(HeartProvider.getInstance().obtain(), 200, 300));
        assertTrue(header.getHeartContainer().haveLife());
    }

    @Test
    public void mirrorMirrorsTheDrawingForSixSeconds() {
        drawOver(place(MirrorProvider.getInstance().obtain(), 200, 300));
        assertTrue(header.getMirrorProgressBar().isPicked());

        touch(new Vector2(100, 300));
        render(1);
        Actor last = stage.getActors().peek();
        assertTrue(last instanceof PencilPoint);
        // Mirrored about the screen's middle, x = 240: the point's corner 95 becomes 385.
        assertEquals(385, last.getX(), 1);
        touch(null);

        // Counting one frame per render step, 60 frames a second, the mirror is still on after 351
        // frames and off within 15 more, about six seconds.
        render(5 * 60 + 50);
        assertTrue(header.getMirrorProgressBar().isPicked());
        render(15);
        assertFalse(header.getMirrorProgressBar().isPicked());
    }

    @Test
    public void backArrowReversesTheMotion() {
        drawOver(place(BackArrowProvider.getInstance().obtain(), 200, 300));
        // The flag is global, so a star placed afterwards at y 400 moves up instead of down.
        assertTrue(GlobalEnv.MOTION_REVERSED);
        Star star = place(StarProvider.getInstance().obtain(), 100, 400);
        render(1);
        assertTrue(star.getY() > 400);
    }

    @Test
    public void scoreLineAddsScoreWithALabel() {
        AnimationStage effects = AnimationStage.getInstance(game);
        int labels = count(effects, AnimatedLabel.class);
        float score = header.getScore().getValue();
        LongLine line = place(longLine("long_line_score.png"), 200, 200);
        drawOver(line);
        // The score gain scales with the current falling speed: at least SPEED divided by 30.
        assertTrue(header.getScore().getValue() >= score + FallingObject.SPEED / 30);
        assertEquals(labels + 1, count(effects, AnimatedLabel.class));
        // A long line stays where it is after a hit.
        assertSame(stage, line.getStage());
        // The label drifts for its second and then leaves.
        Actor label = effects.getActors().peek();
        // After the hit frame plus 30 more the label is still there; 31 frames later it has left,
        // so it lives about a second.
        render(30);
        assertSame(effects, label.getStage());
        render(31);
        assertNull(label.getStage());
    }

    @Test
    public void rodLineAddsToTheRodBarWithALabelAndSound() throws Exception {
        GlobalEnv.SOUNDS_ON = true;
        Sound rodSound = game.getAssetManager().get("music/rod.mp3", Sound.class);
        // Earlier plays of the shared sound are forgotten, so the verify below sees only this
        // hit's play.
        clearInvocations(rodSound);
        AnimationStage effects = AnimationStage.getInstance(game);
        int labels = count(effects, AnimatedLabel.class);
        header.getRodProgressBar().increase(-100);
        drawOver(place(longLine("long_line_rod.png"), 200, 200));
        // From the 650 left after the cut, the rod line leaves the bar at 651 within 0.5.
        assertEquals(651, rodBar(), 0.5);
        assertEquals(labels + 1, count(effects, AnimatedLabel.class));
        verify(rodSound).play();
    }

    @Test
    public void impulseLineSpeedsUpWithTwoFires() {
        AnimationStage effects = AnimationStage.getInstance(game);
        int fires = count(effects, LongLineEffect.class);
        float speed = FallingObject.SPEED;
        drawOver(place(longLine("long_line_impulse.png"), 200, 200));
        assertEquals(fires + 2, count(effects, LongLineEffect.class));
        // The impulse raises the falling speed by more than 1.
        assertTrue(FallingObject.SPEED - speed > 1);
    }

    @Test
    public void hazardCostsTheSpareLifeElseEndsTheRound() {
        HeartContainer hearts = header.getHeartContainer();
        // Gives one spare life, so the first hole only takes the heart and the round goes on; the
        // second hole ends it.
        hearts.increase();
        drawOver(place(BlackHoleProvider.getInstance().obtain(), 200, 300));
        assertFalse(hearts.haveLife());
        assertTrue(GameStateUpdater.isPlayed());

        drawOver(place(BlackHoleProvider.getInstance().obtain(), 200, 500));
        assertTrue(GameStateUpdater.isGameOver());
        ObjectMap<String, Image> images = game.getSharedGameObjects().get("goverImages", ObjectMap.class);
        // The game-over picture matching the hole is put on the game stage, looked up by its name
        // without the extension.
        assertSame(stage, images.get("gover_hole").getStage());
    }

    @Test
    public void ringHurtsOnlyAtItsEdge() {
        FallingObject ring = place(CircleLifeProvider.getInstance().obtain(), 200, 300);
        drawOver(ring);
        assertTrue(GameStateUpdater.isPlayed());
        // Taking 45, 45 from the ring's corner as its centre, a point 30 to the right lands on the
        // ring's edge, while drawOver's centre hit does no harm.
        drawAt(ring.getX() + 45 + 30, ring.getY() + 45);
        assertTrue(GameStateUpdater.isGameOver());
    }

    @Test
    public void emptyRodBarEndsTheRound() {
        // Emptied in one step; the next frame ends the round and sets the rod's game-over picture.
        header.getRodProgressBar().increase(-750);
        render(1);
        assertTrue(GameStateUpdater.isGameOver());
        assertEquals("gover_rod", GlobalEnv.GOVER_IMG);
    }

    @Test
    public void x10IsSpentOncePerTouch() {
        inventory.x10Count(2);
        touch(new Vector2(100, 300));
        // Five frames of one touch spend only one x10 and lift the combo to 10.
        render(5);
        assertEquals(10, header.getCombo().getValue());
        assertEquals(1, inventory.getX10Count());
        touch(null);
        render(1);
        // Lifting the pencil drops the combo back to 1, and the next touch spends the second x10.
        assertEquals(1, header.getCombo().getValue());
        touch(new Vector2(100, 300));
        render(1);
        assertEquals(0, inventory.getX10Count());
    }

    @Test
    public void boughtLivesFillTheHeartContainer() {
        inventory.lifeCount(2);
        // One frame moves one bought life into the empty heart container, leaving 1 of 2 in the
        // inventory.
        render(1);
        assertTrue(header.getHeartContainer().haveLife());
        assertEquals(1, inventory.getLifeCount());
    }

    @Test
    public void comboGrowsWithTouchTime() {
        touch(new Vector2(100, 300));
        // About six seconds of one unbroken touch raise the combo to 2.
        render(6 * 60 + 5);
        assertEquals(2, header.getCombo().getValue());
    }

    @Test
    public void pencilOverPauseButtonOpensThePauseMenu() {
        // Cleared so nothing but the pause button can be hit by this stroke.
        IntersectionService.getInstance().clear();
        drawOver(header.getPauseButton());
        assertTrue(GameStateUpdater.isPause());
        click("Resume");
        render(1);

        // With several falling objects the game still pauses once.
        Music music = game.getAssetManager().get("music/gameMusic.mp3", Music.class);
        clearInvocations(music);
        place(StarProvider.getInstance().obtain(), 100, 300);
        place(StarProvider.getInstance().obtain(), 100, 500);
        drawOver(header.getPauseButton());
        assertTrue(GameStateUpdater.isPause());
        // pause is verified once, so several falling objects on the stage still pause the game a
        // single time.
        verify(music).pause();

        // Without ad services the extra life does nothing.
        click("Extra life");
        assertEquals("", GlobalEnv.REWARD_TYPE);
        assertTrue(GameStateUpdater.isPause());

        GlobalEnv.SOUNDS_ON = GlobalEnv.MUSIC_ON = true;
        // Turns sound and music off together, saves both to the preferences and relabels the
        // button Sounds on.
        click("Sounds off");
        assertFalse(GlobalEnv.SOUNDS_ON || GlobalEnv.MUSIC_ON);
        assertFalse(preferences.getBoolean("sounds") || preferences.getBoolean("music"));
        assertNotNull(find("Sounds on"));

        click("Resume");
        assertTrue(GameStateUpdater.isPlayed());
        assertNull(find("Resume"));
    }

    @Test
    public void appPauseOpensThePauseMenuWhoseMenuButtonLeaves() {
        header.getScore().add(50);
        // The application's own pause opens the same pause menu, and Retry there restarts the
        // round with a score of 0.
        game.pause();
        assertTrue(GameStateUpdater.isPause());
        click("Retry");
        assertTrue(GameStateUpdater.isPlayed());
        assertEquals(0, header.getScore().getValue(), 0);

        game.pause();
        click("Menu");
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void gameOverSavesTheHighScoreAndOffersRetryAndMenu() {
        // With a saved best of 100, a score of 150 becomes the new high score; a later 20 leaves
        // 150 in place and shows no record.
        preferences.putInteger("highScore", 100);
        header.getScore().add(150);
        updater.gameOver();
        assertEquals(150, preferences.getInteger("highScore"));
        assertNotNull(find("New record!"));
        assertNotNull(find("High score: 150"));
        ObjectMap<String, Image> images = game.getSharedGameObjects().get("goverImages", ObjectMap.class);
        assertSame(stage, images.get("highScore.png").getStage());

        click("Retry");
        assertTrue(GameStateUpdater.isPlayed());
        header.getScore().add(20);
        updater.gameOver();
        assertEquals(150, preferences.getInteger("highScore"));
        assertNotNull(find("Your score: 20"));
        assertNull(find("New record!"));

        click("Menu");
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void fifthDeathAsksForARatingFirst() {
        StringBuilder opened = new StringBuilder();
        // GlobalEnv.openGooglePlay is static and is replaced here, so later tests keep this store
        // action.
        GlobalEnv.openGooglePlay = () -> opened.append("store");
        preferences.putBoolean("IS_RATED", false);
        // gameOver adds this death as the fifth, so the rating prompt shows before the game-over
        // menu and Later leads on to Retry without opening the store.
        preferences.putInteger("deathCount", 4);
        updater.gameOver();
        assertNull(find("Retry"));
        click("Later");
        assertNotNull(find("Retry"));
        assertEquals("", opened.toString());

        click("Retry");
        // Set to 14, the next game over is the fifteenth death, so the prompt shows again; rating
        // opens the store and saves IS_RATED true.
        preferences.putInteger("deathCount", 14);
        updater.gameOver();
        click("Rate the game");
        assertEquals("store", opened.toString());
        assertNotNull(find("Retry"));
        assertTrue(preferences.getBoolean("IS_RATED"));
    }

    @Test
    public void rateAppPromptComesEveryTenDeathsFromTheFifthUntilRated() {
        RateAppNotifier notifier = new RateAppNotifier(game, stage, () -> {});
        preferences.putBoolean("IS_RATED", false);
        preferences.putInteger("deathCount", 0);
        StringBuilder due = new StringBuilder();
        for (int death = 1; death <= 25; death++) {
            // needNotify counts the death itself, so 25 calls starting from 0 make the prompt due
            // at deaths 5, 15 and 25.
            if (notifier.needNotify()) due.append(death).append(' ');
        }
        assertEquals("5 15 25 ", due.toString());
        preferences.putBoolean("IS_RATED", true);
        preferences.putInteger("deathCount", 4);
        // Once rated, even the fifth death gives no prompt.
        assertFalse(notifier.needNotify());
    }

    @Test
    public void scoreDrainsWhileNothingIsDrawnAndStopsAtZero() {
        header.getScore().add(3);
        // A frame without drawing already lowers a score of 3; 60 more frames bring it to 0 and no
        // lower.
        render(1);
        float drained = header.getScore().getValue();
        assertTrue(drained < 3);
        render(60);
        assertEquals(0, header.getScore().getValue(), 0);
    }

    @Test
    public void secondChanceRewardRefillsTheRodAndPauses() throws Exception {
        header.getRodProgressBar().increase(-750);
        render(1);
        assertNotNull(find("Second chance"));
        // With the reward type set to secondChance, the rewarded callback refills the bar to 750
        // and pauses the round.
        GlobalEnv.REWARD_TYPE = "secondChance";
        RewardedVideoListenerObservable.getInstance().onRewarded("reward", 1);
        assertEquals(750, rodBar(), 0);
        assertTrue(GameStateUpdater.isPause());
        assertNotNull(find("Resume"));

        click("Resume");
        updater.gameOver();
        // The next game over in the same round offers no second chance.
        assertNull(find("Second chance"));
    }

    @Test
    public void extraLifeRewardAddsALifeAndUsesAnOffer() {
        HeartContainer hearts = header.getHeartContainer();
        GlobalEnv.REWARD_TYPE = "extraLife";
        // Each extraLife reward adds a life; after the two used here the pause menu no longer
        // offers Extra life.
        RewardedVideoListenerObservable.getInstance().onRewarded("reward", 1);
        assertTrue(hearts.haveLife());
        hearts.decrease();
        RewardedVideoListenerObservable.getInstance().onRewarded("reward", 1);
        hearts.decrease();

        game.pause();
        assertNotNull(find("Resume"));
        assertNull(find("Extra life"));
    }
}
