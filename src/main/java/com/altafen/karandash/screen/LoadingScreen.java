/*
 * Starts the game's loading: saved progress goes into the Inventory singleton and GlobalEnv flags,
 * the logo is loaded at once and shown, and the font is built before everything else is queued on
 * the shared AssetManager. Each render lets the manager load a little more; when it reports done,
 * the loaded textures are wrapped into backgrounds, background-image metadata and game-over
 * images, stored in SharedObjects under fixed ids, and the menu opens. The font must exist before
 * queueing because the skin is loaded with it as a named resource.
 */
package com.altafen.karandash.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.AcceleratingBackground;
import com.altafen.karandash.model.Background;
import com.altafen.karandash.model.dto.BackgroundImageMetadata;
import com.altafen.karandash.service.state.Inventory;
import com.altafen.karandash.support.Constant;
import com.altafen.karandash.support.GlobalEnv;
import com.altafen.karandash.support.SharedObjects;

/**
 * Restores the saved progress, shows the logo while every asset loads, then registers the shared
 * objects the other screens read and opens the menu.
 */
public class LoadingScreen extends AbstractScreen {

    /**
     * Uses the enum constant's name, so the type string always matches
     * GameScreenManager.State.LOADING.
     */
    private static final String TYPE = GameScreenManager.State.LOADING.name();
    private static final int FONT_SIZE = 28;
    /**
     * Latin letters plus the Cyrillic, Turkish and Spanish ones the bundles use.
     */
    private static final String FONT_CHARACTERS = FreeTypeFontGenerator.DEFAULT_CHARS
            + "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя"
            + "ÇĞİÖŞÜçğıöşüÁÉÍÑÓÚáéíñóú¡¿";
    /**
     * Every texture the game screens fetch later; an asset missing here would make a later get on
     * the AssetManager fail.
     */
    private static final String[] TEXTURES = {
            Constant.ASSET_STAR_TEXTURE, Constant.ASSET_TIC_TAC_TOE_TEXTURE, Constant.ASSET_ROD_TEXTURE,
            Constant.ASSET_BACKGROUND, Constant.ASSET_SHURIKEN_TEXTURE, Constant.ASSET_SCISSORS_TEXTURE,
            Constant.ASSET_MIRROR, Constant.ASSET_LONG_LINE_ROD_TEXTURE, Constant.ASSET_LONG_LINE_SCORE_TEXTURE,
            Constant.ASSET_LONG_LINE_IMPULSE_TEXTURE, Constant.ASSET_PAUSE_BUTTON, Constant.ASSET_HOLE_TEXTURE,
            Constant.ASSET_PG_BACKGROUND_TEXTURE, Constant.ASSET_PG_FRAME_TEXTURE, Constant.ASSET_FIRE_EFFECT_TEXTURE,
            Constant.ASSET_HIGH_SCORE_TEXTURE, Constant.ASSET_PENCIL_TEXTURE, Constant.ASSET_BACK_ARROW_TEXTURE,
            Constant.ASSET_CIRCLE_LIFE_PATTERN, Constant.ASSET_HEART_TEXTURE, Constant.ASSET_HEART_CONTAINER,
            Constant.ASSET_MIRROR_FRAME, Constant.ASSET_MIRROR_BACKGROUND, Constant.ASSET_SMALL_STAR_TEXTURE
    };
    /**
     * Game-over pictures; they are loaded with the rest and also wrapped into Images keyed by
     * their name without the extension.
     */
    private static final String[] GOVER_TEXTURES = {
            Constant.ASSET_GOVER_ROD, Constant.ASSET_GOVER_SCISSORS, Constant.ASSET_GOVER_HOLE,
            Constant.ASSET_GOVER_SHURIKEN
    };
    private static final String[] SOUNDS = {
            Constant.STAR_SOUND, Constant.COMBO_SOUND, Constant.ROD_END_SOUND, Constant.SHURIKEN_SOUND,
            Constant.SCISSORS_SOUND, Constant.TICTACTOE_SOUND, Constant.MIRROR_SOUND, Constant.BLACK_HOLE_SOUND,
            Constant.LOST_LIFE_SOUND, Constant.LIFE_COLLECT_SOUND, Constant.ROD_SOUND, Constant.BUY_ITEM
    };

    /**
     * The root's shared manager, so assets loaded here stay available to every later screen.
     */
    private AssetManager assetManager;
    /**
     * Built directly from the font file rather than through the manager, then handed both to the
     * skin and to SharedObjects.
     */
    private BitmapFont font;

    /**
     * Order matters: progress first, then the logo, then the font, and only then the queue,
     * because the skin entry needs the finished font.
     */
    LoadingScreen(PencilDash root) {
        super(root);
        assetManager = root.getAssetManager();
        // Restored here, before any pause can write the inventory back to the preferences.
        restoreProgress(root.getPreferences());

        // finishLoadingAsset blocks until the logo alone is ready, so it can be shown on the very
        // first frame while the rest load.
        assetManager.load(Constant.ASSET_LOGO, Texture.class);
        assetManager.finishLoadingAsset(Constant.ASSET_LOGO);
        Image logo = new Image(assetManager.get(Constant.ASSET_LOGO, Texture.class));
        // Centres the logo using the application's fixed size, not the window's current size.
        logo.setPosition((Constant.APPLICATION_WIDTH - logo.getWidth()) / 2,
                (Constant.APPLICATION_HEIGHT - logo.getHeight()) / 2);
        stage.addActor(logo);

        font = createFont();
        queueAssets();
    }

    /**
     * Missing keys give libGDX's defaults: 0 for counts, false for flags and an empty string for
     * the background name, so a first run starts with nothing and both sound and music off.
     */
    private void restoreProgress(Preferences preferences) {
        Inventory.getInstance()
                .starCount(preferences.getInteger(Constant.STAR_COUNT_ID))
                .lifeCount(preferences.getInteger(Constant.LIFE_COUNT_ID))
                .x10Count(preferences.getInteger(Constant.X10_COUNT_ID))
                .backgroundImage(preferences.getString(Constant.BACKGROUND_IMAGES_ID));
        GlobalEnv.SOUNDS_ON = preferences.getBoolean(Constant.SOUNDS_ID);
        GlobalEnv.MUSIC_ON = preferences.getBoolean(Constant.MUSIC_ID);
    }

    private BitmapFont createFont() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(Constant.ASSET_TITLE_FONT));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = FONT_SIZE;
        parameter.characters = FONT_CHARACTERS;
        // A thin dark outline keeps light text colours readable on the light backgrounds.
        parameter.borderWidth = 1;
        parameter.borderColor = Color.DARK_GRAY;
        // The generator is disposed right after generating; the returned font no longer needs it.
        BitmapFont result = generator.generateFont(parameter);
        generator.dispose();
        return result;
    }

    private void queueAssets() {
        for (String texture : TEXTURES) {
            assetManager.load(texture, Texture.class);
        }
        for (String texture : GOVER_TEXTURES) {
            assetManager.load(texture, Texture.class);
        }
        // Background images offered in the shop; registerSharedObjects parses each of these names,
        // so they must follow the bg_ naming pattern.
        for (String texture : Constant.BG_ASSETS) {
            assetManager.load(texture, Texture.class);
        }
        for (String sound : SOUNDS) {
            assetManager.load(sound, Sound.class);
        }
        // The game music loads as Music, which streams, while the short effects load as Sound.
        assetManager.load(Constant.GAME_SOUND, Music.class);

        // The skin file can refer to the font under the name CYRILLIC_FONT; passing it here makes
        // the skin use the font built above.
        ObjectMap<String, Object> resources = new ObjectMap<>();
        resources.put(Constant.CYRILLIC_FONT, font);
        assetManager.load(Constant.ASSET_SKIN, Skin.class, new SkinLoader.SkinParameter(resources));
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        stage.act(delta);
        stage.draw();

        // update loads part of the queue each call and returns true once the queue is empty; only
        // then are the loaded assets fetched and the screen changed.
        if (assetManager.update()) {
            registerSharedObjects();
            root.getGameScreenManager().changeScreen(GameScreenManager.State.MENU);
        }
    }

    private void registerSharedObjects() {
        SharedObjects sharedObjects = root.getSharedGameObjects();
        sharedObjects.add(Constant.ASSET_FONT, font);

        // Both backgrounds share one texture; they differ only in class and in the name other
        // screens look them up by.
        Texture backgroundTexture = assetManager.get(Constant.ASSET_BACKGROUND, Texture.class);
        Background background = new Background(backgroundTexture, Constant.APPLICATION_WIDTH, Constant.APPLICATION_HEIGHT);
        background.setName(Constant.G_OBJECT_NAME_BACKGROUND);
        sharedObjects.add(background);
        Background acceleratingBackground = new AcceleratingBackground(backgroundTexture, Constant.APPLICATION_WIDTH, Constant.APPLICATION_HEIGHT);
        acceleratingBackground.setName(Constant.G_OBJECT_NAME_ACC_BACKGROUND);
        sharedObjects.add(acceleratingBackground);

        // A name such as backgroundImages/bg_batman_2_100.png gives title "batman", alpha 0.2 and
        // price "100".
        Array<BackgroundImageMetadata> bgImages = new Array<>();
        // Stays the blank metadata when the saved name matches no asset, as on a first run where
        // the preference holds an empty string.
        BackgroundImageMetadata chosen = new BackgroundImageMetadata();
        for (String name : Constant.BG_ASSETS) {
            // From the last bg_ up to the last dot, split on underscores: bg_batman_2_100 gives
            // parts bg, batman, 2 and 100, so parts[2] 2 becomes alpha 0.2. A name without bg_,
            // without a later dot or with fewer than four parts throws here.
            String[] parts = name.substring(name.lastIndexOf("bg_"), name.lastIndexOf('.')).split("_");
            BackgroundImageMetadata metadata = new BackgroundImageMetadata(assetManager.get(name, Texture.class),
                    parts[1], name, parts[3], Float.parseFloat(parts[2]) / 10);
            bgImages.add(metadata);
            // Compared with the full asset path, the same form the inventory restored from the
            // preferences.
            if (name.equals(Inventory.getInstance().getBackgroundImage())) {
                chosen = metadata;
            }
        }
        sharedObjects.add(Constant.BG_IMAGES_ID, bgImages);
        sharedObjects.add(Constant.BACKGROUND_IMAGES_ID, chosen.toImage());

        ObjectMap<String, Image> goverImages = new ObjectMap<>();
        for (String name : GOVER_TEXTURES) {
            // Keyed by the name with its extension cut off, which is how GameTest looks up
            // gover_hole.
            goverImages.put(name.substring(0, name.lastIndexOf('.')), new Image(assetManager.get(name, Texture.class)));
        }
        // The high-score image keeps its full name with extension as its key, unlike the game-over
        // images.
        goverImages.put(Constant.ASSET_HIGH_SCORE_TEXTURE,
                new Image(assetManager.get(Constant.ASSET_HIGH_SCORE_TEXTURE, Texture.class)));
        sharedObjects.add(Constant.GOVER_IMAGES_ID, goverImages);
    }

    @Override
    protected String getType() {
        return TYPE;
    }
}
