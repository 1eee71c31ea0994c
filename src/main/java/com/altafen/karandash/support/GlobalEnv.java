/*
 * Keeps mutable, process-wide settings and state in public static fields that any class reads and
 * writes directly: sound and music switches, new-record flag, last pencil point, reward type,
 * locale and gover image.
 */
package com.altafen.karandash.support;

public class GlobalEnv {

    public static boolean SOUNDS_ON=true;
    public static boolean MUSIC_ON=true;
    public static boolean IS_NEW_RECORD=false;
    public static float LAST_PENCIL_POINT_X=0;
    public static float LAST_PENCIL_POINT_Y=0;
    public static String PACKAGE_NAME = "";

    public static boolean IS_NET_CONNECTED;

    public static String REWARD_TYPE = "";

    private static String LOCALE = "en";
    private static final String[] SUPPORTED_LOCALES = {"en", "ru", "tr", "es"};

    /**
     * Ignores codes outside the four supported ones, so LOCALE keeps "en" or its last valid value;
     * a null argument throws NullPointerException.
     */
    public static void setLocale(final String locale) {
        for (String supportedLocale : SUPPORTED_LOCALES) {
            if (locale.equals(supportedLocale)) {
                LOCALE = locale;

                break;
            }
        }
    }

    public static String getLocale() {
        return LOCALE;
    }

    public static final String GOVER_PREFIX = "gover_";
    public static String GOVER_IMG = "";

    public static void setGoverType(final String type) {
        GOVER_IMG = GOVER_PREFIX + type;
    }

    public static Callback openGooglePlay;

    public static boolean MOTION_REVERSED=false;

}
