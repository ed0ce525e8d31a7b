/*
 * Draws the player's bin platform at the bottom centre of the screen and spins it according to a
 * charge level. Pressing it restarts charging from zero, at 1/30 per act up to 3.1; releasing
 * stops the charging but keeps the current level, so the spin speed holds. The charge also picks
 * which of three bin textures is drawn. A fling stops charging and passes its velocity, turned
 * into screen axes, to the game screen.
 */
package com.me.ninjadarts;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class Platform_Control extends Actor {

    /**
     * Index 0 is never loaded; get_bin_id only returns 1 to 3.
     */
    private TextureRegion[] bin = new TextureRegion[4];
    
    private boolean power_start = false;
    private float power_level = 0;
    /**
     * Charging reaches the cap after about 93 act calls (3.1 divided by 1/30), which gives the
     * fastest spin of about 52.7 degrees per call.
     */
    private static final float MAX_POWER = 3.1f;
    private MyGdxGame game;
    private Screen_Game screen_game;
    private int platform_width, platform_height;

    public Platform_Control(MyGdxGame Game, Screen_Game sgame) {
        game = Game;
        screen_game = sgame;
        
      
       platform_width = screen_game.BIN_PLATHFORM_WIDTH;
       platform_height =  screen_game.BIN_PLATHFORM_HIGHT;

          bin[1] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("bin1"));
          bin[2] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("bin2"));
          bin[3] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("bin3"));
         
        
        // Centred across the camera width, with the origin set to the middle so the platform spins
        // about its own centre.
        setBounds((game.CAMERA_WIDTH - platform_width) / 2, 0, platform_width, platform_height);
        setOrigin(getWidth() / 2, getHeight() / 2);

        addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event , float x , float y , int pointer, int button) {               
                System.out.println("touchdown");
                power_start = true;
                power_level = 0;

                screen_game.pause = false;
                

                // A new touch resets broken_show_time to 0 only once it has passed 1.5.
                if (screen_game.broken_show_time > 1.5) {
                    screen_game.broken_show_time = 0;
                }
                return true;
            
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                power_start = false;
                System.out.println("touch UP");


            }
            }
        );
        
           addListener(new ActorGestureListener() {
               @Override
               public void fling (InputEvent event, float velocityX, float velocityY, int button){
                   power_start = false;
                   // The listener gives the velocity in the spinning platform's own axes; turn it back to the screen's.
                   Vector2 v = new Vector2(velocityX, velocityY).rotateDeg(getRotation());
                   velocityX = v.x; velocityY = v.y;
                   screen_game.fling(velocityX, velocityY, button);
                   System.out.println("Gesture vx"+velocityX + " vy:"+velocityY);
               }
           });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {      

        super.draw(batch, parentAlpha);
        batch.draw(bin[get_bin_id()], getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }

    @Override
    public void act(float delta) {
       
        // The platform turns clockwise by power_level*17 degrees per call, for example 17 at power
        // 1. Once rotation drops below -360 it is set back to 0 instead of wrapping.
        float rot = getRotation() - power_level*17;
        if (rot < -360) {
            rot = 0;
        }
        setRotation(rot);

        if (power_start) {
            power_level += 1f / 30f;

            if (power_level >= MAX_POWER) {
                power_level = MAX_POWER;
                power_start = false;
            }

        }


    }

    /**
     * Power below 1 draws bin1, from 1 up to 2 draws bin2, and 2 or more draws bin3.
     */
    public int get_bin_id() {
        int bin_id = 1;
        if (power_level >= 1 && power_level < 2) {
            bin_id = 2;
        }
        if(power_level >= 2 ) bin_id = 3;

        return bin_id;
    }
    
    /**
     * Zeroing the charge stops the spin, since act turns by power_level*17; the current rotation
     * is kept.
     */
    public void platform_reset(){
        power_level = 0;    
    }
    
    
}
