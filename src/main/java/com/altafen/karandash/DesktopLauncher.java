package com.altafen.karandash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.altafen.karandash.support.Constant;
import com.altafen.karandash.support.GlobalEnv;

import java.util.Locale;

/**
 * Desktop entry point: starts the game in a 480x800 window, without ad services.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        // Only the language code of the default locale is kept, such as "tr", not its country.
        GlobalEnv.setLocale(Locale.getDefault().getLanguage());
        GlobalEnv.PACKAGE_NAME = DesktopLauncher.class.getPackage().getName();
        // The desktop has no store app, so the store's web page opens.
        GlobalEnv.openGooglePlay = () -> Gdx.net.openURI(
                "http://play.google.com/store/apps/details?id=" + GlobalEnv.PACKAGE_NAME);

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(Constant.APPLICATION_NAME);
        config.setWindowedMode(Constant.APPLICATION_WIDTH, Constant.APPLICATION_HEIGHT);
        // PencilDash gets null where a platform with ads passes its services, so rewarded videos
        // have nothing to play here.
        new Lwjgl3Application(new PencilDash(null), config);
    }
}
