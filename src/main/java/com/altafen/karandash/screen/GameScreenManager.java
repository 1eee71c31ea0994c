/*
 * Switches root's current screen by State. On the first request it creates the screen class
 * reflectively through its PencilDash constructor and caches it, so every later switch to the same
 * State reuses that instance along with its stage. dispose releases every cached screen.
 */
package com.altafen.karandash.screen;

import com.badlogic.gdx.Screen;
import com.altafen.karandash.PencilDash;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class GameScreenManager {

    /**
     * Holds only screens whose construction succeeded, since put runs after newInstance returns.
     */
    private Map<State, Screen> screens = new HashMap<>();

    private final PencilDash root;

    public GameScreenManager(PencilDash root) {
        this.root = root;

    }

    public void changeScreen(State screenType) {
        Screen screen = screens.get(screenType);

        if (screen == null) {
            try {

                // getDeclaredConstructor also finds the package-private constructors these screen
                // classes declare.
                screen = screenType.clazz.getDeclaredConstructor(PencilDash.class).newInstance(root);
                screens.put(screenType, screen);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
        root.setScreen(screen);
    }

    public void dispose() {
        for (Map.Entry<State, Screen> entry : screens.entrySet()) {
            Screen screen = entry.getValue();
            if (screen != null) {
                screen.dispose();
            }
        }
    }

    public enum State {
        LOADING(LoadingScreen.class),
        MENU(MenuScreen.class),
        GAME(GameScreen.class),
        SETTINGS(SettingsScreen.class),
        CONTACTS(ContactsScreen.class),
        SHOP(ShopScreen.class),
        SHOP_BACKGROUNDS(ShopBackgroundScreen.class);

        /**
         * Each class must declare a constructor taking PencilDash, or changeScreen's lookup throws
         * NoSuchMethodException.
         */
        private Class<Screen> clazz;

        State(Class clazz) {
            this.clazz = clazz;
        }
    }
}
