/*
 * Pooled actor for one thrown bin. init places it at the bottom centre of the camera width, using
 * the platform size. act keeps a hit circle centred on the bounds that its actions move and
 * resize. When it reaches the target height, act clears alive and hides it so its owner can return
 * it to the pool.
 */
package com.me.ninjadarts;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

public class Bin  extends Actor implements Pool.Poolable{

	private Bin_control bin_control;
	private TextureRegion texture;	
	private int bin_width,bin_height;
	int power_level;
	boolean alive;
	Circle circle;
		
	public void init(Bin_control bin_control, TextureRegion texture,int power_level)
	{
		bin_width=bin_control.sgame.BIN_PLATHFORM_WIDTH;
		bin_height=bin_control.sgame.BIN_PLATHFORM_HIGHT;
		this.bin_control=bin_control;
		setVisible(true);
		// (CAMERA_WIDTH - width)/2 centres it: with 320 and a width of 60 it starts at x 130, y 0.
		setBounds((bin_control.game.CAMERA_WIDTH-bin_width)/2, 0, bin_width, bin_height);
		alive=true;
		this.texture=texture;
		this.power_level=power_level;
		circle=new Circle(getOriginX(),getOriginY(),bin_width);
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// Recomputed after super.act so the circle follows the position and size the actions just
		// set; the radius is half the current width.
		circle.set(getX()+getWidth()/2, getY()+getHeight()/2, getWidth()/2);
		// the flight ends at the target height
		if (getY()==bin_control.sgame.BIN_TARGET_Y)
		{
			alive=false;
			setVisible(false);
		}
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(),  getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
	@Override
	public void reset() {
		
	}

}
