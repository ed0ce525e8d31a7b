/*
 * Pooled projectile fired by a ninja. init places a 5x5 looping animation at the thrower's
 * position. Once rotation reads exactly 1, act clears alive, hides the projectile and reports to
 * the control through died.
 */
package com.me.ninjadarts;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

public class Ninja_Bin extends Actor implements Pool.Poolable{

	private Animation<TextureRegion> animation;
	private float stateTime;
	int position;
	boolean alive;
	private Ninja_Control control;
	
	public void init(Ninja_Control ninja_Control,int position)
	{
		alive=true;
		this.control=ninja_Control;
		this.position=position;		
		Screen_Game sg=ninja_Control.screen_game;
		setVisible(true);
		setRotation(0);
		stateTime=0;
		// The frames of mov_bin[0] play for 0.1 s each and loop on stateTime.
		animation=new Animation<TextureRegion>(0.1f, control.mov_bin[0]);
		// start next to the centre of the throwing ninja
		int sx=sg.NINJA_X[position]+(sg.NINJA_SIZE[position]-5)/2-5;
		int sy=sg.NINJA_Y[position]+(sg.NINJA_SIZE[position]-5)/2;
		setBounds(sx,sy, 5, 5);
	}
	public void act(float delta) {
		stateTime+=delta;
		super.act(delta);
		if (getRotation()==1)
		{
			alive=false;
			setVisible(false);
			control.died();
		}
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(animation.getKeyFrame(stateTime, true), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}

	@Override
	public void reset() {
		
	}
}
