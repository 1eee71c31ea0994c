/*
 * libGDX entry point that builds the shared resources every screen reads through its getters:
 * camera, sprite batch, preferences, asset manager, i18n bundle and ad services. create builds
 * them in order and then hands control to GameScreenManager at the LOADING screen, so every getter
 * has a value by the time screens run. The constructor connects the platform's ad callbacks to the
 * shared observable so that rewards reach game observers.
 */
package com.altafen.karandash;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.I18NBundle;
import com.altafen.karandash.integration.google.GoogleServices;
import com.altafen.karandash.integration.google.RewardedVideoListenerObservable;
import com.altafen.karandash.screen.GameScreenManager;
import com.altafen.karandash.support.Constant;
import com.altafen.karandash.support.GlobalEnv;
import com.altafen.karandash.support.SharedObjects;

import java.util.Locale;

public class PencilDash extends Game {

	private SpriteBatch spriteBatch;
	private OrthographicCamera camera;
	private Preferences preferences;
	private AssetManager assetManager;
	private SharedObjects sharedGameObjects;
	private GameScreenManager gameScreenManager;
	private GoogleServices googleServices;
	private I18NBundle bundle;

	public PencilDash(GoogleServices google) {
		// A null GoogleServices is accepted; getGoogleServices then returns null, and callers have
		// to check for it.
		if (google != null) {
			this.googleServices = google;
			this.googleServices.setRewardedVideoEventListener(
					RewardedVideoListenerObservable.getInstance());
		}
	}

	private I18NBundle loadBundle() {
		// GlobalEnv holds only a language code, so the bundle is chosen by language; libGDX falls
		// back to the base MyBundle file when no file for that language exists.
		Locale currentLocale = new Locale(GlobalEnv.getLocale());
		return I18NBundle.createBundle(Gdx.files.internal("i18n/MyBundle"), currentLocale);
	}

	@Override
	public void create() {
		Gdx.input.setCatchBackKey(true);

		camera = new OrthographicCamera(Constant.APPLICATION_WIDTH, Constant.APPLICATION_HEIGHT);
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		// The camera spans the fixed application size with y pointing up; the batch below copies
		// camera.combined once, so it does not follow later camera moves unless the matrix is set
		// again.
		camera.setToOrtho(false, Constant.APPLICATION_WIDTH, Constant.APPLICATION_HEIGHT);
		camera.update();

		setupPreferences();

		spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(camera.combined);
		bundle = loadBundle();
		assetManager = new AssetManager();
		sharedGameObjects = SharedObjects.getInstance();
		gameScreenManager = new GameScreenManager(this);
		// Called last because the screens reach shared state through this game's getters, which
		// are all filled by now.
		gameScreenManager.changeScreen(GameScreenManager.State.LOADING);
	}

	private void setupPreferences() {
		// Defaults are written only for missing keys, so stored values such as stars or lifeCount
		// survive restarts; flush writes them to storage in a single call.
		preferences = Gdx.app.getPreferences("app.properties");
		initPreferences("sounds", true);
		initPreferences("music", false);
		initPreferences("stars", 0);
		initPreferences("lifeCount", 0);
		initPreferences("x10Count", 0);
		initPreferences("background", "");
		preferences.flush();
	}

	private void initPreferences(String key, String value) {
		// Leaves an existing value untouched, even if it is empty.
		if (!preferences.contains(key)) preferences.putString(key, value);
	}

	private void initPreferences(String key, boolean value) {
		if (!preferences.contains(key)) preferences.putBoolean(key, value);
	}

	private void initPreferences(String key, int value) {
		if (!preferences.contains(key)) preferences.putInteger(key, value);
	}

	@Override
	public void dispose() {
		// Screens are disposed before the assets and the batch they draw with.
		gameScreenManager.dispose();
		assetManager.dispose();
		spriteBatch.dispose();
	}

	public Preferences getPreferences() {
		return preferences;
	}

	public GameScreenManager getGameScreenManager() {
		return gameScreenManager;
	}

	public SpriteBatch getSpriteBatch() {
		return spriteBatch;
	}

	public Camera getCamera() {
		return camera;
	}

	public AssetManager getAssetManager() {
		return assetManager;
	}

	public SharedObjects getSharedGameObjects() {
		return sharedGameObjects;
	}

	public GoogleServices getGoogleServices() {
		return googleServices;
	}

	public I18NBundle getBundle() {
		return bundle;
	}
}
