/*
 * Drives the headless game, started once by TestGame for the whole class, through the shop,
 * background shop, settings and contacts screens by clicking actors found by their text. The game,
 * its preferences, the Inventory singleton and the GlobalEnv sound flags all live across tests, so
 * each test begins from the reset in backToMenu. A test then checks the star balance, the button
 * touchability, the shared background object and the bought-backgrounds preference. Values the
 * game keeps only in memory reach the preferences file after game.pause(), which saved() then
 * reads back as a restart would.
 */
package com.altafen.karandash;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.altafen.karandash.model.BackgroundImage;
import com.altafen.karandash.screen.ContactsScreen;
import com.altafen.karandash.screen.GameScreenManager;
import com.altafen.karandash.screen.MenuScreen;
import com.altafen.karandash.screen.SettingsScreen;
import com.altafen.karandash.screen.ShopBackgroundScreen;
import com.altafen.karandash.screen.ShopScreen;
import com.altafen.karandash.service.audio.AudioManagerImpl;
import com.altafen.karandash.service.state.Inventory;
import com.altafen.karandash.support.GlobalEnv;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import static com.altafen.karandash.TestGame.click;
import static com.altafen.karandash.TestGame.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

/**
 * The shop, background shop, settings and contacts screens, headless, opened from the menu.
 */
public class ScreensTest {

    /**
     * The tests expect this background on the third page of the background shop (two Next clicks
     * from the first page), with a price button showing 100.
     */
    private static final String BATMAN = "backgroundImages/bg_batman_2_100.png";
    private static PencilDash game;
    private static Preferences preferences;
    /**
     * The same singleton the game reads and writes, so any count one test sets is still there in
     * the next test unless backToMenu resets it.
     */
    private static Inventory inventory = Inventory.getInstance();

    @BeforeClass
    public static void startGame() throws Exception {
        // An empty map writes an empty preferences file, so the game starts with no saved
        // progress.
        game = TestGame.start(new HashMap<>());
        preferences = game.getPreferences();
    }

    @Before
    public void backToMenu() {
        // Counts and the chosen background are zeroed before each test, because the game and the
        // inventory outlive a single test.
        inventory.starCount(0).lifeCount(0).x10Count(0).backgroundImage("");
        // With the bought list empty, every background in the shop starts unowned.
        preferences.putString("bgImages", "");
        game.getSharedGameObjects().get("background", BackgroundImage.class).reset();
        // Each test's first click looks for a button on the menu stage, so the menu must be the
        // shown screen.
        game.getGameScreenManager().changeScreen(GameScreenManager.State.MENU);
    }

    /**
     * find returns a Label when no TextButton shows the text, and this cast then throws
     * ClassCastException; it returns null when nothing matches.
     */
    private static TextButton button(String text) {
        return (TextButton) find(text);
    }

    /**
     * What the preferences file holds, as a restart would read it.
     */
    private static Properties saved() throws Exception {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(TestGame.PREFERENCES.toFile())) {
            properties.loadFromXML(in);
        }
        return properties;
    }

    @Test
    public void shopSellsLivesAndX10ForStars() {
        // TestGame makes Gdx.audio return mocks, so with sounds on the buy sound reaches a mock
        // that verify can inspect.
        GlobalEnv.SOUNDS_ON = true;
        inventory.starCount(260);
        click("Shop");
        assertNotNull(find("260"));
        // The button labelled 150 buys one life: 260 - 150 = 110, the balance checked two lines
        // below.
        click("150");
        assertEquals(1, inventory.getLifeCount());
        verify(game.getAssetManager().get("music/buyItem.mp3", Sound.class)).play();
        assertNotNull(find("110"));
        // 110 stars still buy an x10, but no second life.
        assertEquals(Touchable.disabled, button("150").getTouchable());
        // A button the balance cannot pay is also drawn with a light gray font.
        assertEquals(Color.LIGHT_GRAY, button("150").getStyle().fontColor);
        assertEquals(Touchable.enabled, button("100").getTouchable());
        click("100");
        assertEquals(1, inventory.getX10Count());
        // 110 - 100 = 10 stars are left, too few for another x10, so that button disables as well.
        assertEquals(10, inventory.getStarCount());
        assertEquals(Touchable.disabled, button("100").getTouchable());

        click("Backgrounds");
        assertTrue(game.getScreen() instanceof ShopBackgroundScreen);
        click("Back");
        assertTrue(game.getScreen() instanceof ShopScreen);
        click("Done");
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void shopGreysOutWhatTheBalanceCannotPay() {
        inventory.starCount(100);
        click("Shop");
        assertEquals(Touchable.disabled, button("150").getTouchable());
        assertEquals(Touchable.enabled, button("100").getTouchable());
    }

    @Test
    public void backgroundShopBrowsesBuysAndApplies() throws Exception {
        // 600 covers both purchases in this test: 100 for the third background, then 500 for the
        // first.
        inventory.starCount(600);
        click("Shop");
        click("Backgrounds");
        assertNotNull(find("500"));
        // The first page hides Prev rather than disabling it.
        assertTrue(!find("Prev").isVisible());
        click("Next");
        click("Next");
        assertNotNull(find("100"));
        click("100");
        // 600 - 100 = 500.
        assertEquals(500, inventory.getStarCount());
        assertEquals(BATMAN, preferences.getString("bgImages"));
        BackgroundImage shown = game.getSharedGameObjects().get("background", BackgroundImage.class);
        // Buying also makes the bought background the shown one.
        assertEquals(BATMAN, shown.getMetadata().getName());
        // An owned background's page shows Apply in place of its price.
        assertNotNull(find("Apply"));

        // The first one is affordable too: buying it adds to the saved list.
        click("Prev");
        click("Prev");
        click("500");
        // Later purchases are appended after a comma, in buying order; the 500 stars left pay the
        // first background's price exactly.
        assertEquals("backgroundImages/bg_batman_2_100.png,backgroundImages/bg_badboy_2_500.png",
                preferences.getString("bgImages"));

        click("Next");
        click("Next");
        click("Apply");
        assertEquals(BATMAN, shown.getMetadata().getName());
        // Pausing writes the chosen background to the preferences file that saved() reads.
        game.pause();
        assertEquals(BATMAN, saved().getProperty("background"));
    }

    @Test
    public void appliedBackgroundTintsOnlyTheField() {
        inventory.starCount(100);
        click("Shop");
        click("Backgrounds");
        click("Next");
        click("Next");
        click("100");
        click("Apply");
        // This batch runs on the mocked GL that TestGame installs.
        SpriteBatch batch = new SpriteBatch();
        batch.begin();
        BackgroundImage tint = game.getSharedGameObjects().get("background", BackgroundImage.class);
        tint.draw(batch, 1);
        batch.end();
        // The batch colour is white again after the tinted draw, so the tint does not carry over
        // to what is drawn next.
        assertEquals(Color.WHITE, batch.getColor());

        // Menu, Play, twice: the tint stays just above the field, under the header and objects.
        Actor field = game.getSharedGameObjects().get("acceleratingBackground");
        // Run twice so that entering the game screen a second time still leaves the tint right
        // after the field.
        for (int round = 0; round < 2; round++) {
            game.getGameScreenManager().changeScreen(GameScreenManager.State.MENU);
            click("Play");
            Array<Actor> actors = TestGame.stage().getActors();
            // indexOf with identity true finds these exact actors; the tint must sit at the
            // field's index plus one.
            assertEquals(actors.indexOf(field, true) + 1, actors.indexOf(tint, true));
        }
    }

    @Test
    public void backgroundShopReadsTheBoughtListAndPrices() {
        // 50 stars pay for neither the 500 nor the 10000 background, so only owned pages show
        // Apply.
        inventory.starCount(50);
        // The first path in this list belongs to the second page, not the first: the first page
        // still shows its price, disabled.
        preferences.putString("bgImages", "backgroundImages/bg_ani1_2_500.png," + BATMAN);
        click("Shop");
        click("Backgrounds");
        assertEquals(Touchable.disabled, button("500").getTouchable());
        click("Next");
        assertNotNull(find("Apply"));
        click("Next");
        assertNotNull(find("Apply"));
        click("Next");
        assertEquals(Touchable.disabled, button("10000").getTouchable());
        // 1 + 3 + 5 = 9 pages, matching the nine backgrounds StartTest counts; on the last page
        // Next is hidden.
        for (int i = 0; i < 5; i++) click("Next");
        assertTrue(!find("Next").isVisible());
    }

    @Test
    public void settingsSaveSoundAndMusicAndResetTheBackground() throws Exception {
        // The flags start opposite to each other, so one click on each box flips both.
        GlobalEnv.SOUNDS_ON = true;
        GlobalEnv.MUSIC_ON = false;
        inventory.backgroundImage(BATMAN);
        click("Settings");
        assertTrue(((CheckBox) find("Sounds")).isChecked());
        click("Sounds");
        click("Music");
        assertEquals(false, GlobalEnv.SOUNDS_ON);
        assertEquals(true, GlobalEnv.MUSIC_ON);
        // Sound and music are written to the file at once on click, unlike the background, which
        // needs the pause below.
        assertEquals("false", saved().getProperty("sounds"));
        assertEquals("true", saved().getProperty("music"));

        click("Reset background");
        // Reset clears the shown background's metadata name to null, and a pause then saves an
        // empty string.
        assertNull(game.getSharedGameObjects().get("background", BackgroundImage.class).getMetadata().getName());
        game.pause();
        assertEquals("", saved().getProperty("background"));

        click("Back");
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void audioManagerObeysTheSoundFlag() {
        Sound sound = mock(Sound.class);
        GlobalEnv.SOUNDS_ON = false;
        AudioManagerImpl.getInstance().play(sound);
        verify(sound, never()).play();
        GlobalEnv.SOUNDS_ON = true;
        AudioManagerImpl.getInstance().play(sound);
        verify(sound).play();
    }

    @Test
    public void contactsOpenTheirLinks() {
        click("Contacts");
        assertTrue(game.getScreen() instanceof ContactsScreen);
        click("twitter");
        click("instagram");
        click("vk");
        // TestGame installs a Mockito mock as Gdx.net, so each link click is recorded as an
        // openURI call with that address.
        verify(TestGame.net).openURI("https://studio.example/twitter");
        verify(TestGame.net).openURI("https://studio.example/instagram");
        verify(TestGame.net).openURI("https://studio.example/vk");
        click("Back");
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void progressIsSavedOnPause() throws Exception {
        // One pause writes stars, lives, x10s and background together, each saved as a string.
        inventory.starCount(42).lifeCount(2).x10Count(3).backgroundImage(BATMAN);
        game.pause();
        Properties saved = saved();
        assertEquals("42", saved.getProperty("stars"));
        assertEquals("2", saved.getProperty("lifeCount"));
        assertEquals("3", saved.getProperty("x10Count"));
        assertEquals(BATMAN, saved.getProperty("background"));
    }
}
