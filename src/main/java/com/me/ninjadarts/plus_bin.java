/*
 * A reusable actor that draws "+ score" text at its position. init resets it for each use: it
 * clears the rotation, restores alpha to 1 and sets alive. act clears alive once the rotation
 * equals exactly 1.
 */
package com.me.ninjadarts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class plus_bin extends Actor{
	private int score;
	boolean alive;
	private Screen_Game sgame;
	public plus_bin() {
		
	}
	
	public void init(Screen_Game screen_game , float pos_x , float pos_y , int score){
		this.sgame = screen_game;
		setPosition(pos_x, pos_y);
		this.score = score;
		this.alive = true;
		// Keeps the colour but restores alpha, since an earlier use may have left it faded.
		setColor(getColor().r, getColor().g, getColor().b, 1);
		setRotation(0);
		Gdx.app.log("plus_bin", "INIT");
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Color color = getColor();
		Color batch_color = batch.getColor();
		batch.setColor(color.r, color.g, color.b, color.a);
		sgame.bf.setColor(Color.WHITE);
		sgame.bf.draw(batch , " + "+score, getX(),getY() );
		// Restores the batch colour saved above, so later draws are not tinted.
		batch.setColor(batch_color);
		Gdx.app.log("plus_bin", "X:"+getX()+" , Y"+getY());
	}

	@Override
	public void act(float delta) {
		// Compares exactly, so rotation must land on 1 to end its life.
		if(getRotation() == 1) alive = false;
		super.act(delta);
	}
}
