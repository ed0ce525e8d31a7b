/*
 * A stage actor that shows how many hits are left before the next level. It draws a label image
 * with a two-digit number, and Screen_Game sets, lowers and reads the count.
 */
package com.me.ninjadarts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class level_count extends Actor{
	private MyGdxGame game;
	private int level_count = 99;
	private TextureRegion drawtexture;
	public level_count(MyGdxGame game) {
		super();
		this.game = game;
		drawtexture = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("level_count"));
		setPosition(120 , 355);
		setSize(70 , 28);
	}
	
	public void set_count(int init){
		level_count = init;
		// The cap keeps the count to two digits, so 100 becomes 99.
		if(level_count>99) level_count = 99;
	}
	
	public void sub_count(){
		// Not clamped; Screen_Game treats any value of 0 or below as level complete.
		level_count--;
	}
	
	public int get_count(){
		return level_count;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(drawtexture,
				getX(), getY(),
				getOriginX(), getOriginY(),
				getWidth(), getHeight(),
				getScaleX(), getScaleY(),
				getRotation());
		game.bf.getData().setScale(0.4f);
		game.bf.setColor(Color.CYAN);
		// Pads single digits, so 7 is shown as "07".
		String s = (level_count < 10) ? "0" + level_count:level_count + "";
		// Drawn at fixed screen coordinates inside the label's box at 120,355, not at the actor's
		// position.
		game.bf.draw(batch, s , 155 , 378);
	}
}
