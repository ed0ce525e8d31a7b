/*
 * Pooled enemy actor whose act runs a small state machine. Status 1 waits until rotation is
 * exactly 1, and status 2 holds the ready frame for half a second. Status 3 fires through the
 * control after one more second and moves to 4. Status 5, set by kill, clears alive once rotation
 * reads exactly -30. hit subtracts bin power and either kills the ninja or returns it to status 3
 * so it fires again.
 */
package com.me.ninjadarts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

public class Ninja extends Actor implements Pool.Poolable{

	int position;
	private Ninja_Control control;
	Vector2 center_v1,center_v2;	
	int status;//1 look 2 ready 3 firing
	boolean alive;
	private TextureRegion drawtexture;
	private TextureRegion power_texture;
	int ninja_id;
	Rectangle rectangle;
	private int power;
	private float stateTime;
	public void init(Ninja_Control ninja_Control,int position,int ninja_id)
	{
		alive=true;
		stateTime=0;
		this.control=ninja_Control;
		status=1;
		this.position=position;
		this.ninja_id=ninja_id;
		// Power starts equal to the ninja id, so a higher id takes more hits.
		power=ninja_id;
		rectangle=new Rectangle();
		setRotation(0);
		Screen_Game sgame=ninja_Control.screen_game;
		setColor(getColor().r,getColor().g,getColor().b,1);
		setBounds(sgame.NINJA_X[position], sgame.NINJA_Y[position], sgame.NINJA_SIZE[position], sgame.NINJA_SIZE[position]);
		setOrigin(getWidth()/2, getHeight()/2);
		setScale(1);		
		drawtexture=control.ninja[ninja_id][0];		
		// Only ids 2 to 4 get a power bar, taken from frame power+4 of their row; id 3 uses frame
		// 7.
		if (ninja_id>1 && ninja_id<=4)
		power_texture=control.ninja[ninja_id][power+4];		
	}
	
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Color color = getColor();
		// The batch colour is copied and restored so this actor's tint and alpha do not carry over
		// to later draws.
		Color batch_color=batch.getColor().cpy();
		batch.setColor(color.r, color.g, color.b, color.a);
		batch.draw(drawtexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		batch.setColor(batch_color);	
		if (power>0)
			if (ninja_id>1 && ninja_id<=4)
		batch.draw(power_texture, getX(), getY()-5, getWidth(), 5);	
	}
	public void act(float delta) {
		
		rectangle.set(getX(), getY(), getWidth(), getHeight());
		stateTime+=delta;
		switch(status)
		{
		case 1:if (getRotation()==1)
				{
					drawtexture=control.ninja[ninja_id][1];
					status=2;
					stateTime=0;
				}
				break;
		case 2:if (stateTime>0.5)
				{ 					
					status=3;
					drawtexture=control.ninja[ninja_id][3];
					stateTime=0;
				}
				break;
		case 3:if (stateTime>1)
				{
					status=4;				
					drawtexture=control.ninja[ninja_id][2];
					// Ninja id 4 fires with strength 2, all others with 1.
					control.fire_bin(position,(ninja_id==4?2:1));
				}
				break;
		case 5:if (getRotation()==-30)
				{
				alive=false;			
				}
			break;
		}
		super.act(delta);
	}
	
	public void reset() {
	}
	
	public void kill() {
		status=5;
		drawtexture=control.ninja[ninja_id][4];		
	}
	public boolean is_kill()
	{
		return (status==5);
	}
	public void hit(int bin_power) {
		// Example: id 3 at power 3, hit by a power-1 bin, drops to 2, switches to frame 6 and
		// restarts the one-second wait before firing.
		power-=bin_power;
		if (power<=0)
		{
		kill();
		}
		else
		{
		power_texture=control.ninja[ninja_id][power+4];
		status=3;
		stateTime=0;
		}
	}

}
