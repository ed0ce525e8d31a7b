/*
 * Turns a fling gesture into a bin thrown from the bottom toward the target height, but only while
 * the game is running and bins remain. Each frame, act takes bins that finished their flight out
 * of bin_array and off the stage and frees them back to the pool that fling obtains them from.
 */
package com.me.ninjadarts;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class Bin_control {

	Screen_Game sgame;
	MyGdxGame game;
	/**
	 * Only slots 1 to 3 are filled, indexed by the screen's bin id.
	 */
	private TextureRegion [] mov_bin=new TextureRegion[4]; 
	Array<Bin> bin_array;
	
	public Bin_control(Screen_Game sgame)
	{
		this.sgame=sgame;
		game=sgame.game;
		mov_bin[1]=new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("bin1"));
		mov_bin[2]=new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("bin2"));
		mov_bin[3]=new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("bin3"));
		bin_array=new Array<Bin>();
	}
	
	
	final Pool<Bin> bulletPool=new Pool<Bin>()
	{
		protected Bin newObject()
		{
			return new Bin();
		}
	};
	public void fling(float velocityX, float velocityY, int button) {
		
		if (sgame.gameover) { return; }
	
		if (sgame.bin_count==0) { return; }	
		// The landing x scales the horizontal-to-vertical ratio to the target height, starting
		// from x 200. With velocityX 0 and a nonzero velocityY it lands at 200, and vf becomes
		// infinite, so the throw still counts.
		float move_to_x=200+(sgame.BIN_TARGET_Y*velocityX/velocityY);
		// Example: vx 100 and vy -500 give vf -5, which is thrown; vx 500 and vy 100 give 0.2,
		// which is ignored.
		float vf=velocityY/velocityX;				
		System.out.println("vx :"+velocityX+" Y:"+velocityY+" vf:"+vf);
		// only throws that go mostly upwards count
		if (vf>1.1 || vf<-1.1)
		{
		Bin item=bulletPool.obtain();
		
		item.init(this,mov_bin[sgame.get_bin_id()],sgame.get_bin_id());
		sgame.platform_reset();
		
		bin_array.add(item);
		// A pooled bin may still carry actions from an earlier flight, so they are cleared before
		// the move and the resize run together over BIN_SPEED seconds.
		item.clearActions();
		item.addAction(Actions.sequence(
		Actions.parallel(Actions.moveTo(move_to_x, sgame.BIN_TARGET_Y, sgame.BIN_SPEED),
				 Actions.sizeTo(sgame.BIN_TARGET_WIDTH, sgame.BIN_TARGET_HIGHT, sgame.BIN_SPEED))
				 ));
		sgame.stage.addActor(item);
		sgame.play_sound(4);
		sgame.bin_count--;
		}
	}
	public void act(float delta) {
		int len = bin_array.size;
		int index = len;	
		// Walks backwards so removeIndex does not shift items that have not been visited yet.
		while (--index >= 0) {			
			Bin item = bin_array.get(index);
			if (!item.alive) {
				bin_array.removeIndex(index);
				sgame.stage.getRoot().removeActor(item);
				bulletPool.free(item);				
			}
		}
	}
	
}
