/*
 * Runs the in-game screen, driving play and drawing it each frame. render draws both backgrounds,
 * the stage actors and the score, level and best texts. While a game runs, it moves bins and
 * ninjas, checks hits and counts down hits to the next level. Two timers pause play:
 * broken_show_time shows the broken banner after died(), and level_up_time holds play after a
 * level up. show() must run before render, since it builds the stage, controllers and sounds and
 * reads the saved bests, which died() writes back on game over.
 */
package com.me.ninjadarts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class Screen_Game implements Screen {
	final float BIN_SPEED = 0.2f;
	final int BIN_PLATHFORM_WIDTH = 100;
	final int BIN_PLATHFORM_HIGHT = 100;
	final int BIN_TARGET_WIDTH = 5;
	final int BIN_TARGET_HIGHT = 5;
	final int BIN_TARGET_Y = 350;
	final int[] NINJA_SIZE = { 0, 30, 30, 40, 40, 28, 28, 35, 35 };
	final int[] NINJA_X = { 0, 37, 45, 114, 125, 189, 198, 271, 277 };
	final int[] NINJA_Y = { 0, 297, 239, 274, 205, 315, 254, 296, 226 };
	/**
	 * Volume per sound slot, read by play_sound with the same index as sound; slot 0 is never
	 * loaded.
	 */
	final float[] Sound_vol = { 0, 0.2f, 1f, 0.5f, 0.2f, 2f, 2f, 4f, 2f, 1f, 4f,
			3f };
	final int LIVE_SIZE = 20;
	final Vector2 LIVE_POS = new Vector2(10, 100);
	boolean pause = false;
	final Vector2 new_pos = new Vector2(80, 300);
	final Vector2 help_pos = new Vector2(80, 250);
	final Vector2 resume_pos = new Vector2(80, 100);
	final float ACCY_POSY = 1.5f;
	int LEVEL_UP_VALUE = 10;

	Bin_control screen_bin;
	private Ninja_Control ninja_control;
	private Button new_button;
	MyGdxGame game;
	private int photo_quality;
	int bin_count = 0;

	private int score = 0;
	private int level_up_score = 0;
	int ninja_target_step = 10;
	level_count level_count;
	private Live live;
	private TextureRegion text_broke;
	private TextureRegion background1;
	private TextureRegion background2;
	private TextureRegion gameover_text;
	private TextureRegion excell_text;
	TextureRegion bin;

	private start_page start_page;
	private level_up level_up;

	boolean gameover = false;
	boolean game_start = false;

	private Platform_Control platform_control;
	BitmapFont bf;

	private Sound sound[] = new Sound[12];
	double broken_show_time;
	private double level_up_time;

	Stage stage;
	private Preferences GameStore;
	private int best_level;
	private int best_score;

	public Screen_Game(MyGdxGame Game, int photo_quality) {
		game = Game;
		this.photo_quality = photo_quality;
	}

	/**
	 * Starts a round from the start page. The best level and score are kept, and the start page
	 * slides up out of view.
	 */
	public void new_game() {
		score = 0;
		gameover = false;
		game_start = true;
		live.actor_reset();
		start_page.addAction(Actions.moveTo(0, 400, 0.3f));
		ninja_control.reset();
		level_count.setVisible(true);
		// Hits needed to finish level 1; this matches the render formula (1 - 1) * 10 + 10 = 10.
		level_count.set_count(10);
		bin_count = 10;

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		game.batch.setProjectionMatrix(game.camera.combined);

		game.batch.begin();
		game.batch.draw(background2, 0, 0);
		game.batch.end();

		game.batch.begin();
		game.batch.draw(background1, 0, 0);
		game.batch.end();

		// Actors are drawn before the texts below, so the texts sit on top of them.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();

		game.batch.begin();
		// The font is shared with level_count.draw, so each block sets its own scale and colour
		// before drawing.
		game.bf.getData().setScale(0.5f);
		game.bf.setColor(Color.WHITE);
		game.bf.draw(game.batch, "Score : " + score, 163, 420);
		game.batch.end();

		game.batch.begin();
		game.bf.getData().setScale(0.6f);
		game.bf.setColor(Color.YELLOW);
		game.bf.draw(game.batch, "Level " + ninja_control.current_level, 20,
				420);
		game.batch.end();

		game.batch.begin();
		game.bf.getData().setScale(0.4f);
		game.bf.setColor(Color.PINK);
		game.bf.draw(game.batch, "Best  Level: " + best_level + "   Score: "
				+ best_score, 20, 400);
		game.batch.end();

		if (game_start) {
			// broken_show_time is 0 when no banner shows; died() sets 0.01, it grows by delta
			// while not paused, and it returns to 0 once past 3 seconds.
			if (broken_show_time > 3) broken_show_time = 0;
			// level_up_time above 0 freezes play after a level up; past 2 seconds it drops
			// back to 0.
			if (level_up_time > 2) level_up_time = 0;
			// While the banner shows, bins, ninjas and collisions are not advanced, so play stands
			// still.
			if (broken_show_time > 0 && broken_show_time < 4) {
				game.batch.begin();
				game.batch.draw(text_broke, 0, -15, 320, 250);
				game.batch.end();
				if (!pause) broken_show_time += delta;
			} else {
				if (!gameover) {
					if (level_up_time == 0) {
						screen_bin.act(Gdx.graphics.getDeltaTime());
						ninja_control.act(Gdx.graphics.getDeltaTime());
						check_collide();
						game.batch.begin();
						game.batch.draw(bin, 15, 30, 30, 30);
						game.batch.end();
						game.batch.begin();
						bf.setColor(Color.WHITE);
						bf.draw(game.batch, " x " + bin_count, 45, 50);
						game.batch.end();

						// When no hits remain, the next target is (level - 1) * 10 + 10; moving to
						// level 3 gives 30, and from level 10 on set_count caps it at 99.
						if (level_count.get_count() <= 0) {
							ninja_control.level_up();
							level_count
									.set_count((ninja_control.current_level - 1)
											* ninja_target_step + 10);
							ninja_control.level_reset();
							// A nonzero level_up_time sends the following frames to the pause
							// branch until it passes 2 and is reset.
							level_up_time += delta;
						}
					} else {
						// level up state pause
						Gdx.app.log("screen game", " level up pause :" + pause);
						if (!pause) level_up_time += delta;
					}
				}
			}

		}

		// Waits until the broken banner has finished, then shows the game over banner each frame.
		// From level 10 on, a different banner shows instead. The start page slides back down, and
		// game_start is cleared so play stops updating.
		if (gameover && broken_show_time == 0) {
			game.batch.begin();
			if (ninja_control.current_level < 10)
				game.batch.draw(gameover_text, 72, 270, 170, 35);
			else
				game.batch.draw(excell_text, 20, 300, 280, 60);

			game.batch.end();

			start_page.clearActions();
			start_page.addAction(Actions.moveTo(0, -30, 0.2f));
			game_start = false;
			level_count.setVisible(false);
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

		// Coming back from Help shows this screen again; free the stage and font of the last show.
		dispose();
		stage = new Stage(new StretchViewport(game.CAMERA_WIDTH, game.CAMERA_HEIGHT));
		screen_bin = new Bin_control(this);
		ninja_control = new Ninja_Control(game, this);
		live = new Live(this);
		bf = new BitmapFont();
		level_count = new level_count(game);
		level_count.setVisible(false);
		start_page = new start_page(this);
		platform_control = new Platform_Control(game, this);
		level_up = new level_up(this);
		level_up.setVisible(false);
		stage.addActor(platform_control);
		stage.addActor(live);
		stage.addActor(level_up);
		stage.addActor(start_page);
		stage.addActor(level_count);

		text_broke = new TextureRegion(game.get_load_textureatlas(
				"source.pack").findRegion("broke"));

		background1 = new TextureRegion(game.get_load_png("background1.png"));
		background2 = new TextureRegion(game.get_load_png("background2.png"));

		gameover_text = new TextureRegion(game.get_load_textureatlas(
				"source.pack").findRegion("gameover"));

		excell_text = new TextureRegion(game.get_load_textureatlas(
				"source.pack").findRegion("excell"));

		bin = new TextureRegion(game.get_load_textureatlas("source.pack")
				.findRegion("bin1"));

		sound[1] = game.get_load_sound("1.mp3");
		sound[2] = game.get_load_sound("2.mp3");
		sound[3] = game.get_load_sound("3.mp3");
		sound[4] = game.get_load_sound("4.mp3");
		sound[5] = game.get_load_sound("5.mp3");
		sound[6] = game.get_load_sound("6.mp3");
		sound[7] = game.get_load_sound("7.mp3");
		sound[8] = game.get_load_sound("8.mp3");
		sound[9] = game.get_load_sound("9.mp3");
		sound[10] = game.get_load_sound("10.mp3");
		sound[11] = game.get_load_sound("11.mp3");

		GameStore = Gdx.app.getPreferences("My Preferences");
		best_score = GameStore.getInteger("best_score", 0);
		best_level = GameStore.getInteger("best_level", 1);

		InputMultiplexer im = new InputMultiplexer();
		im.addProcessor(stage);
		Gdx.input.setInputProcessor(im);
	}

	public void check_collide() {
		// Bins that score a hit are removed from the array, the stage and the pool's live set,
		// unless their power_level is 3 or more.
		Array<Bin> bin_array = screen_bin.bin_array;
		int len = bin_array.size;
		// Walks from the end so removeIndex never shifts an entry not yet visited.
		for (int i = len; --i >= 0;) {
			Bin bin_item = bin_array.get(i);
			if (ninja_control.is_collide(bin_item.circle, bin_item.power_level)) {
				if (bin_item.power_level < 3) {
					bin_array.removeIndex(i);
					// Taken off the stage before it goes back to the pool, so a reused bin is not
					// still drawn in its old place.
					stage.getRoot().removeActor(bin_item);
					screen_bin.bulletPool.free(bin_item);
				}

			}
		}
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
		// The stage and font exist only after show(); a window closed on the loading screen has none.
		if (stage != null) stage.dispose();
		if (bf != null) bf.dispose();
	}

	public void fling(float velocityX, float velocityY, int button) {
		screen_bin.fling(velocityX, velocityY, button);
	}

	// row chosen from device tilt: 1 tilted up, 3 tilted down, 2 level
	public int Get_pos_y() {
		int y = 2;
		float GY = Gdx.input.getAccelerometerY();
		// With the 1.5 threshold, a reading of 2.0 gives row 1, -2.0 gives row 3 and -0.5 gives
		// row 2.
		if (GY > ACCY_POSY) y = 1;
		if (GY < -ACCY_POSY) y = 3;

		return y;
	}

	public int get_bin_id() {
		return platform_control.get_bin_id();
	}

	public void platform_reset() {
		platform_control.platform_reset();
	}

	/**
	 * s is the hit type 1 to 4, worth 10, 30, 50 or 80 points and 2 to 5 extra bins. Only type 1
	 * brings the level target down, and any other value only updates the bests.
	 */
	public void add_score(int s) {
		switch (s) {
			case 1 :
				score += 10;
				level_count.sub_count();
				bin_count = bin_count + 2;
				break;
			case 2 :
				score += 30;
				bin_count = bin_count + 3;
				break;
			case 3 :
				score += 50;
				bin_count = bin_count + 4;
				break;
			case 4 :
				score += 80;
				bin_count = bin_count + 5;
				break;
		}
		// Bests are raised here as play goes on but are written to preferences only in died().
		if (ninja_control.current_level > best_level) best_level = ninja_control.current_level;
		if (score > best_score) best_score = score;

	}

	/**
	 * Takes a life and starts the broken banner timer at 0.01, which render picks up. On the last
	 * life, the bests are saved and flushed. Otherwise an empty bin stock is refilled to 10.
	 */
	public void died() {
		live.kill();
		play_sound(7);
		if (live.is_died()) {
			broken_show_time = 0.01;
			gameover = true;
			bin_count = 0;
			GameStore.putInteger("best_score", best_score);
			GameStore.putInteger("best_level", best_level);
			GameStore.flush();
		} else {
			broken_show_time = 0.01;
			if (bin_count == 0) bin_count += 10;
		}
	}

	public void play_sound(int s) {
		// s indexes both sound and Sound_vol; show() loads slots 1 to 11.
		sound[s].play(Sound_vol[s]);
	}

	public void levelup() {
		level_up.setVisible(true);
		level_up.init();
		level_up.clearActions();
		// The banner holds at full alpha for 1 second, then fades while rising 30. It then moves
		// back down 30, so the next level up starts from the same spot.
		level_up.addAction(Actions.sequence(Actions.alpha(1),
				Actions.delay(1f), Actions.parallel(Actions.fadeOut(1f),
						Actions.moveBy(0, 30, 1)), Actions.moveBy(0, -30)));
		play_sound(9);
		score += 100;
		LEVEL_UP_VALUE++;
	}

}
