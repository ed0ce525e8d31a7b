package com.me.ninjadarts;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop launcher: opens the portrait 320 x 480 window running the game.
 */
public class Main {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("ninjadarts");
		// The same 320 x 480 the test driver gives its mocked graphics, which turns touches with
		// 480 - y.
		cfg.setWindowedMode(320, 480);
		new Lwjgl3Application(new MyGdxGame(), cfg);
	}
}
