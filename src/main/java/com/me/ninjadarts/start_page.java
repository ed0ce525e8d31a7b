package com.me.ninjadarts;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Start page with the New game and Help buttons; Screen_Game slides it up for a round and back
 * down at game over.
 */
public class start_page extends Actor {
	private Screen_Game sgame;
	private TextureRegion new_texture;
	private TextureRegion help_texture;
	/**
	 * One size serves both for drawing and for hit testing, so the two always agree.
	 */
	private final int BUTTON_WIDTH = 160;
	private final int BUTTON_HIGHT = 40;

	public start_page(Screen_Game screen_game) {
		sgame = screen_game;
		new_texture = new TextureRegion(sgame.game.get_load_textureatlas("source.pack").findRegion("new_game"));
		help_texture = new TextureRegion(sgame.game.get_load_textureatlas("source.pack").findRegion("help"));
		// The page starts at y -30; the round slides it up to 400 and game over brings it back to
		// -30.
		setBounds(0, -30, sgame.game.CAMERA_WIDTH, sgame.game.CAMERA_HEIGHT);

		addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// x and y are relative to the page, like the button positions.
				if (is_in(sgame.new_pos, x, y)) sgame.new_game();
				else if (is_in(sgame.help_pos, x, y)) sgame.game.set_screen(sgame.game.HELP_SCREEN);
				// Claims every touch on the page, also off the buttons, so it never goes through
				// to what lies behind.
				return true;
			}
		});
	}

	private boolean is_in(Vector2 pos, float x, float y) {
		// Half-open on both axes: a touch right on the right or top edge misses the button.
		return x >= pos.x && x < pos.x + BUTTON_WIDTH && y >= pos.y && y < pos.y + BUTTON_HIGHT;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Offsets are added to the page position, so the buttons ride along with the slide, and
		// the hit test uses the same offsets.
		batch.draw(new_texture, getX() + sgame.new_pos.x, getY() + sgame.new_pos.y, BUTTON_WIDTH, BUTTON_HIGHT);
		batch.draw(help_texture, getX() + sgame.help_pos.x, getY() + sgame.help_pos.y, BUTTON_WIDTH, BUTTON_HIGHT);
	}
}
