/*
 * Shows a logo while the asset manager loads the textures, atlas and sounds that the game screen
 * uses. show() creates the shared font and queues the assets. render switches to the game screen
 * only once loading is done and the logo has been up for at least Logo_show_time seconds.
 */
package com.me.ninjadarts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Screen_Loading implements Screen {
	private MyGdxGame game;
	private Texture background;
	private float loading_time;
	private boolean is_show;
	private int Logo_show_time = 2;
	private int photo_quality;

	public Screen_Loading(MyGdxGame Game , int photo_quality) {
		game = Game;
		this.photo_quality = photo_quality;
	}

	@Override
	public void show() {
		is_show = true;
		background = new Texture(Gdx.files.internal("logo.png"));
		Texture texture = new Texture(Gdx.files.internal("font.png"),true);
		texture.setFilter(TextureFilter.MipMapLinearNearest, TextureFilter.Linear);
		game.bf = new BitmapFont(Gdx.files.internal("font.fnt") , new TextureRegion(texture) , false);
		// A font built from a region does not own its texture; it must, so game.bf.dispose() frees it.
		game.bf.setOwnsTexture(true);

		game.load_textureatlas("source.pack");
		game.load_png("background1.png");
		game.load_png("background2.png");
		game.load_png("help.png");
		game.load_png("binmoving.png");
		// Queues 1.mp3 to 11.mp3, the files Screen_Game loads into sound slots 1 to 11.
		for(int s  = 1 ; s <=11 ; s++)game.load_sound(s + ".mp3");
		loading_time = 0;
	}

	@Override
	public void render(float delta) {
		loading_time += delta;

		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// update() returns true once every queued asset is loaded. If loading ends at 1.5 seconds,
		// the logo stays until 2.0 seconds, when the screen switches.
		if (game.manager.update() && !(loading_time < Logo_show_time))
			game.set_screen(game.SCREEN_GAME);
		else {
			game.batch.setProjectionMatrix(game.camera.combined);
			game.batch.begin();
			game.batch.draw(background, 60, 250, 200, 38);
			game.batch.end();
		}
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
		// The logo and font exist only after show(). This also frees the game's shared batch and
		// font.
		if (is_show) {
			background.dispose();
			game.batch.dispose();
			game.bf.dispose();
		}
	}

}
