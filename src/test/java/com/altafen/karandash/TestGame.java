package com.altafen.karandash;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.altafen.karandash.screen.MenuScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.IntBuffer;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * Starts the game once per test JVM in libGDX's headless backend, with a mocked GL, a 480x800
 * screen and an input whose touch the tests set, and drives it frame by frame.
 */
public final class TestGame {

    public static final float DELTA = 1 / 60f;
    /**
     * Under target, so a clean build removes saved progress.
     */
    public static final Path PREFERENCES = Paths.get("target", "test-prefs", "app.properties").toAbsolutePath();

    public static PencilDash game;
    public static TestInput input = new TestInput();
    public static Net net;

    private TestGame() {}

    /**
     * The saved values are written as the preferences file before the game starts.
     */
    public static PencilDash start(Map<String, String> saved) throws Exception {
        // start is called more than once per JVM; each call overwrites the file with just the
        // given values.
        File file = PREFERENCES.toFile();
        file.getParentFile().mkdirs();
        Properties properties = new Properties();
        properties.putAll(saved);
        try (OutputStream out = new FileOutputStream(file)) {
            // Headless preferences are read as XML properties, so the file is written in that
            // form.
            properties.storeToXML(out, null);
        }
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate keeps the backend's loop from rendering; the tests call render
        // themselves, one frame at a time.
        config.updatesPerSecond = -1;
        // The headless backend resolves the preferences directory against user.home, so this
        // relative path leads back to PREFERENCES' folder.
        config.preferencesDirectory = Paths.get(System.getProperty("user.home"))
                .relativize(PREFERENCES.getParent()).toString();
        // The backend only supplies files, preferences and the Gdx globals; the game is created by
        // hand below.
        new HeadlessApplication(new ApplicationAdapter() {}, config);

        // These follow the constructor, which installs its own graphics, audio, input and net in
        // Gdx and would replace them.
        Gdx.gl = Gdx.gl20 = mockGl();
        // Every sound and music the game loads is a mock, so a test can see what played.
        Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(480);
        when(graphics.getHeight()).thenReturn(800);
        // Each frame advances time by exactly 1/60 s.
        when(graphics.getDeltaTime()).thenReturn(DELTA);
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.net = net = mock(Net.class);

        game = new PencilDash(null);
        game.create();
        // Loading runs over frames; a start that never reaches the menu loops here forever instead
        // of failing.
        while (!(game.getScreen() instanceof MenuScreen)) {
            game.render();
        }
        return game;
    }

    private static GL20 mockGl() {
        GL20 gl = mock(GL20.class);
        // ShaderProgram treats a zero handle and a zero compile or link status as failure, so
        // without these the batch's shader would throw.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        return gl;
    }

    public static void render(int frames) {
        for (int i = 0; i < frames; i++) {
            game.render();
        }
    }

    /**
     * The stage the shown screen handed the input to.
     */
    public static Stage stage() {
        // Throws ClassCastException if the screen set something other than a Stage as the
        // processor.
        return (Stage) input.processor;
    }

    /**
     * The button or label showing this text on the shown screen, or null.
     */
    public static Actor find(String text) {
        // Buttons first: a TextButton holds a label with the same text, and the button is what
        // takes the click.
        Actor button = find(stage().getRoot(), text, TextButton.class);
        return button != null ? button : find(stage().getRoot(), text, Label.class);
    }

    private static Actor find(Group group, String text, Class<?> type) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor) && text.equals((actor instanceof TextButton
                    ? ((TextButton) actor).getText() : ((Label) actor).getText()).toString())) {
                return actor;
            }
            // A TextButton is not searched inside, so its own label is never returned.
            if (actor instanceof Group && !(actor instanceof TextButton)) {
                Actor found = find((Group) actor, text, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Renders a frame, so the layout is done, then presses and releases the pointer over the
     * centre of the actor with this text.
     */
    public static void click(String text) {
        // Without a rendered frame a new screen's actors may still have no size or position.
        render(1);
        Actor actor = find(text);
        if (actor == null) throw new AssertionError("nothing shows " + text);
        Stage stage = stage();
        // touchDown takes screen coordinates (y down), so the centre goes local to stage to
        // screen.
        Vector2 point = stage.stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        stage.touchDown((int) point.x, (int) point.y, 0, 0);
        stage.touchUp((int) point.x, (int) point.y, 0, 0);
    }

    /**
     * Holds the pointer down at a world point (y up), or lifts it with null.
     */
    public static void touch(Vector2 world) {
        input.touched = world != null;
        if (world != null) {
            input.x = (int) world.x;
            // Screen y runs down from the top of the mocked 800-pixel height: world y 100 gives y
            // 700.
            input.y = 800 - (int) world.y;
        }
    }

    /**
     * A private field's value, for state the game keeps to itself.
     */
    public static Object field(Object owner, String name) throws ReflectiveOperationException {
        // Walks up the superclasses; past Object the last NoSuchFieldException is thrown.
        Class<?> type = owner.getClass();
        while (true) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
                if (type == null) throw e;
            }
        }
    }

    /**
     * The game's polled touch and the stage's processor both come from these fields instead of a
     * device.
     */
    public static class TestInput extends MockInput {
        InputProcessor processor;
        boolean touched;
        int x;
        int y;

        @Override
        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }

        @Override
        public boolean isTouched() {
            return touched;
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }
    }
}
