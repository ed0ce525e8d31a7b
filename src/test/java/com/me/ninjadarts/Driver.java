package com.me.ninjadarts;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Runs the game on the headless backend with a mocked GL, a fixed 1/60 s frame and a clock that
 * moves on at each input event, and plays it through the input processor the game sets.
 */
final class Driver {
	static MyGdxGame game;
	private static InputProcessor processor;
	private static long event_time;

	static {
		// Made first because it sets up its own GL, graphics and input; the mocks below then
		// override those.
		new HeadlessApplication(new ApplicationAdapter() {});
		GL20 gl = mock(GL20.class);
		// A mocked GL returns 0 by default, which would read as failure; handles of 1 and status 1
		// let shaders compile and link.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = mock(Graphics.class);
		// A fixed step makes frames a clock: 60 frames are one second, 120 are two.
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		when(graphics.getWidth()).thenReturn(320);
		when(graphics.getHeight()).thenReturn(480);
		Gdx.graphics = graphics;
		Input input = mock(Input.class);
		// Each call moves the clock on 16 ms (16000000 ns), so input events never share a time
		// stamp.
		when(input.getCurrentEventTime()).thenAnswer(i -> event_time += 16000000L);
		// Keeps the processor the game installs, so the tests can feed it events directly.
		doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
		Gdx.input = input;
	}

	/** A new game, past the loading screen, with the random rolls seeded. */
	static Screen_Game start() {
		// Cleared and flushed so that best results from an earlier test don't carry over.
		Gdx.app.getPreferences("My Preferences").clear();
		Gdx.app.getPreferences("My Preferences").flush();
		return start_kept();
	}

	/** A new game that keeps what the last one saved. */
	static Screen_Game start_kept() {
		game = new MyGdxGame();
		game.create();
		// The bound makes a stuck load fail instead of hanging; the yield gives the asset loading
		// thread time.
		for (int n = 0; n < 10000 && !(game.getScreen() instanceof Screen_Game); n++) {
			game.render();
			Thread.yield();
		}
		// Seeded after loading, so the rolls don't depend on how many frames loading took.
		MathUtils.random.setSeed(7);
		return (Screen_Game) game.getScreen();
	}

	/** A new game with New game touched and the start page slid away. */
	static Screen_Game new_round() {
		Screen_Game sg = start();
		// In stage coordinates this point lies on the New game button.
		touch(160, 290);
		frames(20);
		return sg;
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++)
			game.render();
	}

	/** Renders until the test holds, at most max frames; false if it never did. */
	static boolean frames_until(int max, BooleanSupplier done) {
		for (int i = 0; i < max && !done.getAsBoolean(); i++)
			game.render();
		return done.getAsBoolean();
	}

	/** Stage coordinates, y up, turned into the screen's, y down. */
	static void down(float x, float y) {
		// For example stage y 50 becomes screen y 430.
		processor.touchDown((int) x, (int) (480 - y), 0, 0);
	}

	static void drag(float x, float y) {
		processor.touchDragged((int) x, (int) (480 - y), 0);
	}

	static void up(float x, float y) {
		processor.touchUp((int) x, (int) (480 - y), 0, 0);
	}

	static void touch(float x, float y) {
		down(x, y);
		up(x, y);
	}

	/** Drags from the held platform along (dx, dy) in three steps and lets go. */
	static void swipe(float dx, float dy) {
		// Three drags of (dx, dy) each, so the swipe ends at three times the step from (160, 50).
		for (int s = 1; s <= 3; s++)
			drag(160 + dx * s, 50 + dy * s);
		up(160 + dx * 3, 50 + dy * 3);
	}

	/** Holds the platform for charge frames, then swipes a bin through the middle of the ninja. */
	static void throw_at(Ninja ninja, int charge) {
		float nx = ninja.getX() + ninja.getWidth() / 2, ny = ninja.getY() + ninja.getHeight() / 2;
		// The bin's centre runs from (160, 50) while it shrinks from 100 to 5 and heads for y 350.
		float p = (ny - 50) / 302.5f;
		float target_x = 157.5f + (nx - 160) / p;
		down(160, 50);
		frames(charge);
		// By this mapping a straight-up swipe, with dx 0, sends the bin to x 200.
		swipe(100 * (target_x - 200) / 350, 100);
	}

	static <T extends Actor> Array<T> actors(Screen_Game sg, Class<T> type) {
		Array<T> found = new Array<T>();
		for (Actor a : sg.stage.getActors())
			if (type.isInstance(a)) found.add(type.cast(a));
		return found;
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) {
		try {
			// Only finds fields declared on the object's own class, not inherited ones.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			// A missing field turns into a test failure rather than a checked exception.
			throw new AssertionError(e);
		}
	}
}
