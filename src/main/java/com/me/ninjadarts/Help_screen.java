/*
 * Stands between two touches. When shown, it loads the help picture from the game and installs its
 * own input processor. Each frame it clears the screen and stretches that picture over the
 * camera's area, using the game's shared batch and camera. The first touch anywhere switches the
 * game to its game screen.
 */
package com.me.ninjadarts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;

/**
 * Shows the help picture over the whole screen; a touch goes back to the game screen.
 */
public class Help_screen implements Screen {
	private MyGdxGame game;
	private Texture help;
	private int photo_quality;

	public Help_screen(MyGdxGame Game, int photo_quality) {
		game = Game;
		this.photo_quality = photo_quality;
	}

	@Override
	public void show() {
		help = game.get_load_png("help.png");
		// Only one processor is active at a time, so the game screen's stage gets no touches until
		// it sets its own again.
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				game.set_screen(game.SCREEN_GAME);
				return true;
			}
		});
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		game.batch.setProjectionMatrix(game.camera.combined);
		game.batch.begin();
		// The picture is scaled to the camera's width and height, whatever the image's own size.
		game.batch.draw(help, 0, 0, game.CAMERA_WIDTH, game.CAMERA_HEIGHT);
		game.batch.end();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
	}

}
