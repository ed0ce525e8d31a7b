/*
 * Heads-up actor for the remaining lives. It starts at five, kill lowers the count by one,
 * actor_reset restores it, and is_died is true only at exactly zero. draw lays out one live icon
 * per remaining life, then dead icons for the lost ones, in a single row.
 */
package com.me.ninjadarts;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Live extends Actor {

	private Sprite text_live;
	private TextureRegion text_live_dead;
	private int live;
	public Live(Screen_Game sgame)
	{
		this.sgame=sgame;
		text_live=new Sprite(new TextureRegion(sgame.game.get_load_textureatlas("source.pack").findRegion("live")));
		text_live_dead=new TextureRegion(sgame.game.get_load_textureatlas("source.pack").findRegion("kill"));
		live=TOTAL_LIVE;
	}
	private Screen_Game sgame;
	public void init()
	{
		
	}
	private final int TOTAL_LIVE=5;
	public void kill()
	{
		live--;
	}
	public void actor_reset()
	{
		live=TOTAL_LIVE;
	}
	public boolean is_died()
	{
		return live==0;
	}
	public void draw(Batch batch, float parentAlpha) {
		int live_id=0;
		// Icons step LIVE_SIZE*1.1 apart; with three lives, slots 0 to 2 get the live icon and
		// slots 3 and 4 the dead one.
		for (int i=1;i<=live;i++)
		{
			batch.draw(text_live, (float)(sgame.LIVE_POS.x+sgame.LIVE_SIZE*1.1*live_id), sgame.LIVE_POS.y, sgame.LIVE_SIZE, sgame.LIVE_SIZE);
			live_id++;
		}
		
		for (int i=live+1;i<=TOTAL_LIVE;i++)
		{
			batch.draw(text_live_dead, (float)(sgame.LIVE_POS.x+sgame.LIVE_SIZE*1.1*live_id), sgame.LIVE_POS.y, sgame.LIVE_SIZE, sgame.LIVE_SIZE);
			live_id++;
		}
	}
	@Override
	public void act(float delta) {
		super.act(delta);
	}
}
