package com.me.ninjadarts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Level-up banner; Screen_Game shows it, fades it out while rising, then hides it again.
 */
public class level_up extends Actor {
	private TextureRegion drawtexture;

	public level_up(Screen_Game sgame) {
		drawtexture = new TextureRegion(sgame.game.get_load_textureatlas("source.pack").findRegion("level_up"));
		init();
	}

	/**
	 * Back to the starting place and size, centred on the screen, in case clearActions cut an
	 * earlier show before its move back.
	 */
	public void init() {
		// 60 + 200 / 2 = 160, the middle of a 320-wide view.
		setBounds(60, 220, 200, 50);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Color color = getColor();
		// The copy is needed because the batch's own colour object would change with the setColor
		// below and could not be put back.
		Color batch_color = batch.getColor().cpy();
		// The actor's alpha makes the fade show; parentAlpha is not applied.
		batch.setColor(color.r, color.g, color.b, color.a);
		batch.draw(drawtexture, getX(), getY(), getWidth(), getHeight());
		// Puts the old tint back so later draws are not faded with the banner.
		batch.setColor(batch_color);
	}
}
