/*
 * Pins the single rules behind the jobs by driving Ninja_Control and Screen_Game directly. Tests
 * set fields such as current_level, level, bin_count and gameover, and call gen_ninja, died,
 * add_score or hit. They then check the outcome, often after counted frames. Because Driver seeds
 * MathUtils.random with 7, every roll repeats from run to run.
 */
package com.me.ninjadarts;

import static com.me.ninjadarts.Driver.*;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntArray;

/** The rules the jobs rest on. */
public class RulesTest {

	/** Has gen_ninja place one ninja at that level and roll weight, and returns it. */
	private static Ninja spawn(Screen_Game sg, int current_level, float level) {
		Ninja_Control nc = field(sg, "ninja_control");
		nc.current_level = current_level;
		nc.level = level;
		nc.gen_ninja();
		// peek takes the last actor on the stage, which is the ninja gen_ninja just added.
		return actors(sg, Ninja.class).peek();
	}

	@Test
	public void charge_stays_on_the_third_bin_past_its_cap_and_a_throw_spends_it() {
		Screen_Game sg = new_round();
		down(160, 50);
		// Two hundred frames is far past the 61 that reach the third bin, and the charge stays
		// there.
		frames(200);
		assertEquals(3, sg.get_bin_id());
		swipe(0, 100);
		// Throwing spends the charge, so the next throw starts again from the first bin.
		assertEquals(1, sg.get_bin_id());
	}

	@Test
	public void sideways_swipes_empty_hands_and_game_over_throw_nothing() {
		Screen_Game sg = new_round();
		down(160, 50);
		// This swipe moves 100 across for 60 up and is expected to throw nothing.
		swipe(100, 60);
		assertEquals(10, sg.bin_count);
		sg.bin_count = 0;
		down(160, 50);
		swipe(0, 100);
		assertEquals(0, sg.screen_bin.bin_array.size);
		sg.bin_count = 3;
		sg.gameover = true;
		down(160, 50);
		swipe(0, 100);
		assertEquals(3, sg.bin_count);
		assertEquals(0, sg.screen_bin.bin_array.size);
	}

	@Test
	public void the_level_decides_which_ninja_types_appear() {
		Screen_Game sg = new_round();
		Ninja_Control nc = field(sg, "ninja_control");
		// a heavy roll weight, so that every type is rolled often
		nc.level = 5;
		// Each row gives a current_level and then, sorted, the types expected there; for example,
		// level 10 no longer shows type two.
		int[][] bands = { { 1, 1 }, { 3, 1, 2 }, { 5, 1, 2, 3 }, { 8, 1, 2, 3, 4 }, { 10, 1, 3, 4 } };
		for (int[] band : bands) {
			nc.current_level = band[0];
			IntArray seen = new IntArray();
			// Seventy spawns per level are gathered across ten batches separated by level_reset.
			for (int round = 0; round < 10; round++) {
				for (int n = 0; n < 7; n++)
					nc.gen_ninja();
				for (Ninja ninja : actors(sg, Ninja.class))
					if (!seen.contains(ninja.ninja_id)) seen.add(ninja.ninja_id);
				nc.level_reset();
			}
			seen.sort();
			assertArrayEquals("level " + band[0], Arrays.copyOfRange(band, 1, band.length), seen.toArray());
		}
	}

	@Test
	public void a_type_four_ninja_fades_in_and_leaves_the_stage_opaque() {
		Screen_Game sg = new_round();
		// Level 8 with roll weight 50 gives type four under seed 7.
		Ninja ninja = spawn(sg, 8, 50);
		assertEquals(4, ninja.ninja_id);
		frames(20);
		assertTrue(ninja.getColor().a > 0 && ninja.getColor().a < 1);
		// The fade stays on the ninja itself, and the batch's alpha is left at 1.
		assertEquals(1, sg.stage.getBatch().getColor().a, 0);
	}

	@Test
	public void a_stronger_ninja_survives_a_weak_bin_and_throws_again() {
		Screen_Game sg = new_round();
		Ninja ninja = spawn(sg, 5, 20);
		assertEquals(3, ninja.ninja_id);
		frames(30);
		// A first-power bin leaves this ninja standing in status 3, and it throws again within 70
		// frames; a second-power bin then kills it.
		ninja.hit(1);
		assertFalse(ninja.is_kill());
		assertEquals(3, ninja.status);
		assertTrue(frames_until(70, () -> actors(sg, Ninja_Bin.class).select(d -> d.position == ninja.position).iterator().hasNext()));
		ninja.hit(2);
		assertTrue(ninja.is_kill());
	}

	@Test
	public void a_full_power_bin_flies_on_through_a_ninja_and_a_weaker_one_stops() {
		Screen_Game sg = new_round();
		Ninja ninja = spawn(sg, 5, 20);
		frames(30);
		throw_at(ninja, 0);
		Bin weak = sg.screen_bin.bin_array.first();
		// The weak bin is removed before it reaches y 350.
		assertTrue(frames_until(15, () -> sg.screen_bin.bin_array.size == 0));
		assertTrue(weak.getY() < 350);
		// Sixty-one frames of charge give a third-power bin.
		throw_at(ninja, 61);
		Bin full = sg.screen_bin.bin_array.first();
		assertEquals(3, full.power_level);
		assertTrue(frames_until(15, ninja::is_kill));
		// After the kill, the full bin is still flying.
		assertTrue(sg.screen_bin.bin_array.contains(full, true));
		frames(12);
		assertEquals(350, full.getY(), 0.01);
	}

	@Test
	public void each_ninja_type_scores_its_own_tier_and_only_type_one_counts_down() {
		Screen_Game sg = new_round();
		// type, score, bins, hits off the counter
		int[][] tiers = { { 1, 10, 2, 1 }, { 2, 30, 3, 0 }, { 3, 50, 4, 0 }, { 4, 80, 5, 0 }, { 5, 0, 0, 0 } };
		for (int[] t : tiers) {
			int score = field(sg, "score"), bins = sg.bin_count, count = sg.level_count.get_count();
			sg.add_score(t[0]);
			assertEquals(score + t[1], (int) field(sg, "score"));
			assertEquals(bins + t[2], sg.bin_count);
			assertEquals(count - t[3], sg.level_count.get_count());
		}
	}

	@Test
	public void the_hit_counter_never_passes_99() {
		Screen_Game sg = new_round();
		Ninja_Control nc = field(sg, "ninja_control");
		nc.current_level = 10;
		// Emptying the counter at level 10 moves to level 11 in one frame, where the counter is
		// capped at 99.
		sg.level_count.set_count(0);
		frames(1);
		assertEquals(11, nc.current_level);
		assertEquals(99, sg.level_count.get_count());
	}

	@Test
	public void a_death_leaves_the_bins_of_a_player_who_has_some() {
		Screen_Game sg = new_round();
		// A player who still holds bins keeps that count after a death, instead of being refilled
		// to 10.
		sg.bin_count = 5;
		((Ninja_Control) field(sg, "ninja_control")).died();
		assertEquals(5, sg.bin_count);
	}

	@Test
	public void from_level_ten_the_round_ends_on_the_excell_text() {
		Screen_Game sg = new_round();
		Ninja_Control nc = field(sg, "ninja_control");
		nc.current_level = 10;
		for (int d = 1; d <= 5; d++)
			nc.died();
		game.batch = spy(game.batch);
		frames(200);
		// At level 10 or above the round ends on the text drawn at (20, 300), never on the
		// game-over picture.
		verify(game.batch, atLeastOnce()).draw(any(TextureRegion.class), eq(20f), eq(300f), eq(280f), eq(60f));
		verify(game.batch, never()).draw(any(TextureRegion.class), eq(72f), eq(270f), eq(170f), eq(35f));
	}

	@Test
	public void closing_on_the_loading_screen_disposes_without_error() {
		game = new MyGdxGame();
		game.create();
		// One frame is rendered, so dispose runs while the loading screen is current.
		frames(1);
		game.dispose();
		assertEquals(0, game.manager.getLoadedAssets());
	}
}
