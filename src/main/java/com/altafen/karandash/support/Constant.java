/*
 * Holds the game's fixed strings and numbers in one place: asset file names and paths, preference
 * keys, the 480 by 800 screen size, sound paths, ad identifiers, localization keys and layout
 * sizes. Every member is a public static final constant, so other code reads them directly and
 * none change at run time.
 */
package com.altafen.karandash.support;

public final class Constant {
    // ASSETS
    public static final String ASSET_FONT = "font";
    /**
     * ASSET_FONT and CYRILLIC_FONT carry no file extension, unlike the skin, logo and title font
     * below, so they are names rather than file names.
     */
    public static final String CYRILLIC_FONT = "myFont";
    public static final String ASSET_SKIN = "custom-skin.json";
    public static final String ASSET_LOGO = "logo.png";
    public static final String ASSET_TITLE_FONT = "cfont.ttf";

    //PROPERTIES
    public static final String PROPERTY_HIGH_SCORE = "highScore";
    /**
     * PROPERTY_HIGH_SCORE is the key for the best score and this is the name of the preferences it
     * is stored under; the key only finds the value within those same preferences.
     */
    public static final String APPLICATION_PREFERENCES = "app.properties";
    //APPLICATION
    public static final int APPLICATION_WIDTH = 480;
    /**
     * Taller than wide: 480 by 800 is a 3:5 ratio.
     */
    public static final int APPLICATION_HEIGHT = 800;
    public static final String APPLICATION_NAME = "Pencil Dash";
    public static final String COMPANY_NAME = "Example Studio";
    public static final int DISTANCE_BETWEEN_OBJECTS = 150;

    /**
     * Background image paths, all under backgroundImages/; an entry's position in the array is its
     * index, so inserting one shifts the index of every later entry.
     */
    public static final String BG_ASSETS[] = {
            "backgroundImages/bg_badboy_2_500.png",
            "backgroundImages/bg_ani1_2_500.png",
            "backgroundImages/bg_batman_2_100.png",
            "backgroundImages/bg_newyear_2_10000.png",
            "backgroundImages/bg_minecrypt_2_2000.png",
            "backgroundImages/bg_khabib_2_3000.png",
            "backgroundImages/bg_meme1_2_5000.png",
            "backgroundImages/bg_meme2_2_2500.png",
            "backgroundImages/bg_meme3_2_5000.png"
    };


    //SOUNDS
    public static final String STAR_SOUND = "music/star.mp3";
    /**
     * Sound paths, all MP3 files under music/; BUY_ITEM further down is one more.
     */
    public static final String COMBO_SOUND = "music/comboSound.mp3";
    public static final String ROD_END_SOUND = "music/rodEndSound.mp3";
    public static final String SHURIKEN_SOUND = "music/shurikenSound.mp3";
    public static final String SCISSORS_SOUND = "music/scissorsSound.mp3";
    public static final String TICTACTOE_SOUND = "music/ticTacToeSound.mp3";
    public static final String MIRROR_SOUND = "music/mirrorSound.mp3";
    public static final String GAME_SOUND = "music/gameMusic.mp3";
    public static final String BLACK_HOLE_SOUND = "music/blackHoleSound.mp3";
    public static final String LOST_LIFE_SOUND = "music/lostLife.mp3";
    public static final String LIFE_COLLECT_SOUND = "music/lifeCollectSound.mp3";
    public static final String ROD_SOUND = "music/rod.mp3";

    /**
     * Texture file names with no folder prefix, unlike the sound and background paths.
     */
    public static final String ASSET_STAR_TEXTURE = "star.png";
    public static final String ASSET_TIC_TAC_TOE_TEXTURE = "tictactoe.png";
    public static final String ASSET_ROD_TEXTURE = "pencil.png";
    public static final String ASSET_BACKGROUND = "background.png";
    public static final String ASSET_SHURIKEN_TEXTURE = "shuriken.png";
    public static final String ASSET_SCISSORS_TEXTURE = "scissors.png";
    public static final String ASSET_MIRROR = "mirror.png";
    public static final String ASSET_LONG_LINE_ROD_TEXTURE = "long_line_rod.png";
    public static final String ASSET_LONG_LINE_SCORE_TEXTURE = "long_line_score.png";
    public static final String ASSET_LONG_LINE_IMPULSE_TEXTURE = "long_line_impulse.png";
    public static final String ASSET_PAUSE_BUTTON = "pause.png";
    public static final String ASSET_HOLE_TEXTURE = "hole.png";
    public static final String ASSET_PG_BACKGROUND_TEXTURE = "rod_pg_bg.png";
    public static final String ASSET_PG_FRAME_TEXTURE = "rod_pg_frame.png";
    public static final String ASSET_FIRE_EFFECT_TEXTURE = "fire.png";
    public static final String ASSET_HIGH_SCORE_TEXTURE = "highScore.png";
    public static final String ASSET_PENCIL_TEXTURE = "pencilTexture.png";
    public static final String ASSET_BACK_ARROW_TEXTURE = "backArrow.png";
    public static final String ASSET_CIRCLE_LIFE_PATTERN = "circlelifepattern.png";
    public static final String ASSET_HEART_TEXTURE = "heart.png";
    public static final String ASSET_HEART_CONTAINER = "life_texture.png";

    /**
     * Mirror frame and background pair, laid out like the rod pair ASSET_PG_FRAME_TEXTURE and
     * ASSET_PG_BACKGROUND_TEXTURE.
     */
    public static final String ASSET_MIRROR_FRAME = "mirror_pg_frame.png";
    public static final String ASSET_MIRROR_BACKGROUND = "mirror_pg_bg.png";
    public static final String ASSET_SMALL_STAR_TEXTURE = "smallStar.png";

    /**
     * Each name is GlobalEnv.GOVER_PREFIX "gover_" plus a type plus ".png";
     * GlobalEnv.setGoverType("rod") gives "gover_rod", which equals ASSET_GOVER_ROD only once
     * ".png" is appended.
     */
    public static final String ASSET_GOVER_ROD = "gover_rod.png";
    public static final String ASSET_GOVER_SCISSORS = "gover_scissors.png";
    public static final String ASSET_GOVER_HOLE = "gover_hole.png";
    public static final String ASSET_GOVER_SHURIKEN = "gover_shuriken.png";

    // ADMOB
    public static final String ADMOB_APP_ID = "ADMOB_APP_ID_PLACEHOLDER";
    /**
     * These two strings identify the app and the rewarded video ad unit to AdMob.
     */
    public static final String ADMOB_REWARDED_VIDEO_ID = "ADMOB_REWARDED_VIDEO_ID_PLACEHOLDER";

    // LOCALIZATION
    public static final String FOLLOW_US_ID = "followus";
    /**
     * Localization keys, not display text; the shown words come from whatever translation maps
     * each key.
     */
    public static final String RATE_APP_ID = "rateApp";
    public static final String TEXT_CONTACTS = "contacts";
    public static final String YOUR_SCORE_ID = "uScore";
    public static final String MENU_ID = "menu";
    public static final String RETRY_ID = "retry";
    public static final String HIGH_SCORE_ID = "hScore";
    public static final String RESUME_ID = "resume";
    public static final String PREV_ID = "prev";
    public static final String NEXT_ID = "next";
    public static final String APPLY_ID = "apply";
    public static final String BACK_ID = "back";
    /**
     * Has the same value "background" as G_OBJECT_NAME_BACKGROUND, so the two cannot be told apart
     * by value.
     */
    public static final String BACKGROUND_IMAGES_ID = "background";
    public static final String SECOND_CHANCE_ID = "secondChance";
    public static final String MUSIC_ID = "music";
    public static final String SOUNDS_ID = "sounds";
    public static final String SOUNDS_OFF_ID = "soundsOff";
    public static final String SOUNDS_ON_ID = "soundsOn";
    public static final String TEXT_TWITTER = "twitter";
    public static final String TEXT_INSTAGRAM = "instagram";
    public static final String TEXT_VK = "vk";
    public static final String CONGRATULATE_ID = "congratulation";
    public static final String LIKE_IT_ID = "likeIt";
    public static final String NOT_NOW_ID = "later";
    public static final String DONE_ID = "done";

    /**
     * Further localization keys, grouped with the shop title key.
     */
    public static final String DEFAULT_BACKGROUND_ID = "resetBackground";
    public static final String EXTRA_LIFE_ID = "extraLife";
    public static final String X10_COUNT_ID = "x10Count";
    public static final String LIFE_COUNT_ID = "lifeCount";
    public static final String STAR_COUNT_ID = "stars";
    public static final String SHOP_TITLE_ID = "shopTitle";

    /**
     * A sound path under music/, though it sits among the keys.
     */
    public static final String BUY_ITEM = "music/buyItem.mp3";
    /**
     * SharedObjects keys game objects by GameObject.getName(), so a lookup with one of these names
     * finds an object only if its name is exactly this string.
     */
    public static final String G_OBJECT_NAME_BACKGROUND = "background";
    public static final String G_OBJECT_NAME_ACC_BACKGROUND = "acceleratingBackground";

    // MISC
    public static final int DEFAULT_BUTTON_WIDTH = 250;
    /**
     * A 250-wide button centred in the 480-wide screen leaves (480 - 250) / 2 = 115 on each side;
     * MAX_TEXTURE_HEIGHT equals the button width.
     */
    public static final int DEFAULT_MARGIN = 10;
    public static final int MAX_TEXTURE_HEIGHT = 250;
    /**
     * Keys, not paths, for the sets of background and gover images.
     */
    public static final String BG_IMAGES_ID = "bgImages";
    public static final String GOVER_IMAGES_ID = "goverImages";
}
