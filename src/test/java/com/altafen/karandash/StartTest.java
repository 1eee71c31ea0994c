/*
 * Starts the game from a preferences file holding progress and settings, then checks that loading
 * reaches the menu with inventory, sound flags and shared objects restored. The chosen
 * background's metadata comes from the loaded background list, matched by the saved name. A second
 * test clicks each menu button in turn, returning to the menu before each click, and checks which
 * screen opens. That test reuses whatever game is already running in the JVM and starts one with
 * an empty preferences file only if none is.
 */
package com.altafen.karandash;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.altafen.karandash.model.AcceleratingBackground;
import com.altafen.karandash.model.Background;
import com.altafen.karandash.model.BackgroundImage;
import com.altafen.karandash.model.dto.BackgroundImageMetadata;
import com.altafen.karandash.screen.ContactsScreen;
import com.altafen.karandash.screen.GameScreen;
import com.altafen.karandash.screen.GameScreenManager;
import com.altafen.karandash.screen.MenuScreen;
import com.altafen.karandash.screen.SettingsScreen;
import com.altafen.karandash.screen.ShopScreen;
import com.altafen.karandash.service.state.Inventory;
import com.altafen.karandash.support.GlobalEnv;
import com.altafen.karandash.support.SharedObjects;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest {

    private static final String BATMAN = "backgroundImages/bg_batman_2_100.png";

    @Test
    public void startLoadsAssetsRestoresProgressAndOpensTheMenu() throws Exception {
        // Every value is a string because TestGame writes the map as an XML Properties file, which
        // the game parses back into numbers and flags.
        Map<String, String> saved = new HashMap<>();
        saved.put("stars", "420");
        saved.put("lifeCount", "2");
        saved.put("x10Count", "3");
        saved.put("background", BATMAN);
        saved.put("sounds", "false");
        saved.put("music", "true");
        // start renders frames until the menu shows, so assets are loaded by the time the
        // assertions run.
        PencilDash game = TestGame.start(saved);

        assertTrue(game.getScreen() instanceof MenuScreen);
        Inventory inventory = Inventory.getInstance();
        assertEquals(420, inventory.getStarCount());
        assertEquals(2, inventory.getLifeCount());
        assertEquals(3, inventory.getX10Count());
        assertEquals(BATMAN, inventory.getBackgroundImage());
        assertFalse(GlobalEnv.SOUNDS_ON);
        assertTrue(GlobalEnv.MUSIC_ON);

        SharedObjects shared = game.getSharedGameObjects();
        assertNotNull(shared.get("font", BitmapFont.class));
        assertTrue(shared.get("background") instanceof Background);
        assertTrue(shared.get("acceleratingBackground") instanceof AcceleratingBackground);
        Array<BackgroundImageMetadata> bgImages = shared.get("bgImages", Array.class);
        // Nine background entries, the same number of pages the background shop steps through.
        assertEquals(9, bgImages.size);
        BackgroundImageMetadata chosen = shared.get("background", BackgroundImage.class).getMetadata();
        // The saved name is matched to a loaded entry, which supplies the title, a price kept as a
        // string, and an alpha of 0.2.
        assertEquals(BATMAN, chosen.getName());
        assertEquals("batman", chosen.getTitle());
        assertEquals("100", chosen.getPrice());
        assertEquals(0.2f, chosen.getAlpha(), 1e-6);
        ObjectMap<String, Image> goverImages = shared.get("goverImages", ObjectMap.class);
        // Keys are checked exactly as the game stores them, one of them with a file extension and
        // the rest without.
        for (String key : new String[]{"gover_rod", "gover_scissors", "gover_hole", "gover_shuriken", "highScore.png"}) {
            assertNotNull(key, goverImages.get(key));
        }
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        // Starting a second HeadlessApplication is avoided by reusing the game if another test
        // already started it.
        if (TestGame.game == null) TestGame.start(new HashMap<>());
        String[] buttons = {"Shop", "Settings", "Contacts", "Play"};
        Class<?>[] screens = {ShopScreen.class, SettingsScreen.class, ContactsScreen.class, GameScreen.class};
        for (int i = 0; i < buttons.length; i++) {
            TestGame.game.getGameScreenManager().changeScreen(GameScreenManager.State.MENU);
            TestGame.click(buttons[i]);
            // On failure the message names the button whose screen did not open.
            assertTrue(buttons[i], screens[i].isInstance(TestGame.game.getScreen()));
        }
    }
}
