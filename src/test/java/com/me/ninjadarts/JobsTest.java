/*
 * Plays each job through the whole game with Driver. Most tests start a fresh game with cleared
 * preferences, feed touches in stage coordinates and render counted frames. They then check the
 * active screen, the stage's actors, private fields read by reflection, and what Mockito spies on
 * the font or batch record. Driver keeps the game and its input processor in static fields, so
 * each test builds its game before touching, and touches reach whichever processor was set last.
 * Frame counts stand for time at one sixtieth of a second each.
 */
package com.me.ninjadarts;

import static com.me.ninjadarts.Driver.*;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** One test a job of shared/jobs.md, played through MyGdxGame. */
public class JobsTest {

	@Test
	public void start_shows_the_logo_for_two_seconds_then_the_game_screen() {
		game = new MyGdxGame();
		game.create();
		// The font is spied before loading ends, so draws from the first game screen frames are
		// recorded.
		game.bf = spy(game.bf);
		// Blocking here leaves only frames to time the logo: 100 frames is about 1.67 s and still
		// loading, while 125 is about 2.08 s and past two seconds.
		game.manager.finishLoading();
		frames(100);
		assertTrue(game.getScreen() instanceof Screen_Loading);
		frames(25);
		Screen_Game sg = (Screen_Game) game.getScreen();
		assertTrue(game.manager.isLoaded("source.pack") && game.manager.isLoaded("help.png") && game.manager.isLoaded("11.mp3"));
		verify(game.bf, atLeastOnce()).draw(any(Batch.class), eq("Score : 0"), eq(163f), eq(420f));
		verify(game.bf, atLeastOnce()).draw(any(Batch.class), eq("Level 1"), eq(20f), eq(420f));
		// -30 is where the start page's constructor places it.
		assertEquals(-30, actors(sg, start_page.class).first().getY(), 0.01);
		assertEquals(5, (int) field(actors(sg, Live.class).first(), "live"));
		assertEquals(1, actors(sg, Platform_Control.class).size);
	}

	@Test
	public void help_opens_from_the_start_page_and_a_touch_returns() {
		start();
		// Stage point (160, 240) is expected to fall on the Help button.
		touch(160, 240);
		assertTrue(game.getScreen() instanceof Help_screen);
		frames(1);
		touch(10, 10);
		assertTrue(game.getScreen() instanceof Screen_Game);
	}

	@Test
	public void new_game_slides_the_page_away_and_starts_a_round() {
		Screen_Game sg = start();
		// This point misses both buttons, so no round may start.
		touch(20, 150);
		frames(20);
		assertFalse(sg.game_start);
		touch(160, 290);
		frames(20);
		assertTrue(sg.game_start);
		// After 20 frames the page has slid up to y 400, out of the way.
		assertEquals(400, actors(sg, start_page.class).first().getY(), 0);
		assertEquals(0, (int) field(sg, "score"));
		assertEquals(5, (int) field(actors(sg, Live.class).first(), "live"));
		assertEquals(1, ((Ninja_Control) field(sg, "ninja_control")).current_level);
		assertEquals(10, sg.level_count.get_count());
		assertEquals(10, sg.bin_count);
	}

	@Test
	public void holding_charges_the_platform_and_an_upward_swipe_throws_that_power() {
		Screen_Game sg = new_round();
		down(160, 50);
		// Thirty-one frames of holding reach the second bin and 61 reach the third, and the
		// platform tilts while charging.
		frames(31);
		assertEquals(2, sg.get_bin_id());
		assertNotEquals(0, actors(sg, Platform_Control.class).first().getRotation(), 0);
		frames(30);
		assertEquals(3, sg.get_bin_id());
		// A straight upward swipe throws one bin, taking the count from 10 to 9.
		swipe(0, 100);
		assertEquals(9, sg.bin_count);
		Bin bin = actors(sg, Bin.class).first();
		assertEquals(3, bin.power_level);
		// Thirteen frames carry the bin to y 350 at width 5, after which it has left the stage
		// while the reference can still be read.
		frames(13);
		assertEquals(350, bin.getY(), 0);
		assertEquals(5, bin.getWidth(), 0);
		assertEquals(0, actors(sg, Bin.class).size);
	}

	@Test
	public void ninjas_drop_into_free_slots_stand_get_ready_and_throw() {
		Screen_Game sg = new_round();
		assertTrue(frames_until(200, () -> actors(sg, Ninja.class).size > 0));
		Ninja ninja = actors(sg, Ninja.class).first();
		// The status runs 1, then 2 once standing at its slot's NINJA_Y, then 3 before the dart
		// that shares its position.
		assertEquals(1, ninja.status);
		assertTrue(frames_until(60, () -> ninja.status == 2));
		assertEquals(sg.NINJA_Y[ninja.position], ninja.getY(), 0.01);
		assertTrue(frames_until(40, () -> ninja.status == 3));
		assertTrue(frames_until(70, () -> actors(sg, Ninja_Bin.class).size > 0));
		assertEquals(ninja.position, actors(sg, Ninja_Bin.class).first().position);
	}

	@Test
	public void a_bin_that_meets_a_ninja_knocks_it_down_for_score_and_bins() {
		Screen_Game sg = new_round();
		assertTrue(frames_until(400, () -> actors(sg, Ninja_Bin.class).size > 0));
		Ninja_Bin dart = actors(sg, Ninja_Bin.class).first();
		Ninja ninja = actors(sg, Ninja.class).select(n -> n.position == dart.position).iterator().next();
		// A charge of 0 throws a first-power bin through the ninja's middle.
		throw_at(ninja, 0);
		assertTrue(frames_until(15, ninja::is_kill));
		assertEquals(1, actors(sg, plus_bin.class).size);
		assertFalse(actors(sg, Ninja_Bin.class).contains(dart, true));
		frames(30);
		// The bin count is 10, minus 1 for the throw, plus 2 for a type-one hit, giving 11; the
		// hit counter goes from 10 to 9.
		assertEquals(10, (int) field(sg, "score"));
		assertEquals(11, sg.bin_count);
		assertEquals(9, sg.level_count.get_count());
	}

	@Test
	public void clearing_the_hit_counter_levels_up() {
		Screen_Game sg = new_round();
		// With one hit left, a single kill clears the counter.
		sg.level_count.set_count(1);
		assertTrue(frames_until(200, () -> actors(sg, Ninja.class).size > 0));
		Ninja ninja = actors(sg, Ninja.class).first();
		assertTrue(frames_until(60, () -> ninja.status == 2));
		throw_at(ninja, 0);
		level_up banner = actors(sg, level_up.class).first();
		assertTrue(frames_until(60, banner::isVisible));
		assertEquals(2, ((Ninja_Control) field(sg, "ninja_control")).current_level);
		// At level 1 only type one appears, so 10 comes from the hit and the other 100 arrive with
		// the level-up.
		assertEquals(110, (int) field(sg, "score"));
		assertEquals(20, sg.level_count.get_count());
		assertEquals(0, actors(sg, Ninja.class).size);
		// After 125 frames the banner has faded to alpha 0 and is back at its init place, y 220.
		frames(125);
		assertEquals(0, banner.getColor().a, 0);
		assertEquals(220, banner.getY(), 0.01);
	}

	@Test
	public void a_dart_that_reaches_the_player_costs_a_life_and_clears_the_field() {
		Screen_Game sg = new_round();
		assertTrue(frames_until(400, () -> actors(sg, Ninja_Bin.class).size > 0));
		// With no bins to throw, the dart is left to reach the player.
		sg.bin_count = 0;
		Live live = actors(sg, Live.class).first();
		assertTrue(frames_until(400, () -> (int) field(live, "live") == 4));
		assertTrue(sg.broken_show_time > 0);
		assertEquals(0, actors(sg, Ninja.class).size + actors(sg, Ninja_Bin.class).size + actors(sg, plus_bin.class).size);
		// Losing a life with an empty hand refills the bins to 10.
		assertEquals(10, sg.bin_count);
	}

	@Test
	public void losing_the_fifth_life_ends_the_round_and_saves_the_best() {
		Screen_Game sg = new_round();
		Ninja_Control nc = field(sg, "ninja_control");
		// Scoring as type two adds 30, the score later saved as best.
		sg.add_score(2);
		for (int d = 1; d <= 4; d++) {
			nc.died();
			// Two hundred frames let each death's aftermath play out before the next one.
			frames(200);
		}
		assertFalse(sg.gameover);
		nc.died();
		assertTrue(sg.gameover);
		assertEquals(0, sg.bin_count);
		// The batch is spied only after game over, so only the game-over frames are checked for
		// the game-over picture at (72, 270).
		game.batch = spy(game.batch);
		frames(400);
		verify(game.batch, atLeastOnce()).draw(any(TextureRegion.class), eq(72f), eq(270f), eq(170f), eq(35f));
		assertEquals(-30, actors(sg, start_page.class).first().getY(), 0.01);
		Preferences prefs = Gdx.app.getPreferences("My Preferences");
		assertEquals(30, prefs.getInteger("best_score"));
		assertEquals(1, prefs.getInteger("best_level"));
		// The page is back down, so New game can be touched again at once.
		touch(160, 290);
		assertTrue(sg.game_start);
	}

	@Test
	public void best_results_from_the_preferences_show_at_the_next_start() {
		start();
		Preferences prefs = Gdx.app.getPreferences("My Preferences");
		prefs.putInteger("best_score", 250);
		prefs.putInteger("best_level", 3);
		prefs.flush();
		// A new game is built that reads the values just flushed, instead of clearing them.
		start_kept();
		game.bf = spy(game.bf);
		frames(1);
		// Two spaces follow Best and three follow the level number.
		verify(game.bf).draw(any(Batch.class), eq("Best  Level: 3   Score: 250"), eq(20f), eq(400f));
	}

	@Test
	public void closing_disposes_the_screens_and_the_assets() {
		new_round();
		// Earlier GL calls are forgotten, so only those made by dispose are counted.
		clearInvocations(Gdx.gl);
		game.dispose();
		assertEquals(0, game.manager.getLoadedAssets());
		verify(Gdx.gl, atLeast(2)).glDeleteProgram(anyInt());
	}
}
