/*
 * Runs the ninja side of a round. On each act it grows a spawn counter at a rate set by the
 * difficulty and by how far the level count is from its target; when the counter reaches 100 it
 * places one to three pooled ninjas into free slots taken from a shared set of eight screen
 * positions. Dead ninjas are later swept out, their slot returned and their score added. The
 * player's bin is tested through is_collide, which hits or kills one ninja and shows a score
 * popup, or makes a ninja throw back. Ninjas, their thrown bins and score popups each live in an
 * Array mirrored on the stage and go back to their Pool when removed; level_reset and died clear
 * ninjas and thrown bins and restore all eight slots.
 */
package com.me.ninjadarts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pool;

/**
 * Control the actions of Ninja
 */
public class Ninja_Control {

    // row 0 unused; rows 1..4 hold the frames of each ninja type
    TextureRegion[][] ninja = new TextureRegion[][]{null, new TextureRegion[5], new TextureRegion[7],
            new TextureRegion[8], new TextureRegion[9]};
    TextureRegion[][] moveing_ninja;
    /**
     * Live ninjas on the stage; each entry comes from NinjaPool and leaves this array and the
     * stage before it is freed back to the pool.
     */
    private Array<Ninja> pool_array;
    private final Pool<Ninja> NinjaPool = new Pool<Ninja>() {
        @Override
        protected Ninja newObject() {
            return new Ninja();
        }
    };
    /**
     * Bins thrown by ninjas toward the platform, each tagged with the slot it was fired from so
     * remove_ninja_bin can find it.
     */
    private Array<Ninja_Bin> ng_bin_array;
    private final Pool<Ninja_Bin> ng_bin_pool = new Pool<Ninja_Bin>() {
        @Override
        protected Ninja_Bin newObject() {
            return new Ninja_Bin();
        }
    };

    /**
     * Score popups shown where a ninja was killed; check_plus_bin_live frees them once they report
     * not alive.
     */
    private Array<plus_bin> plus_bin_array;
    private final Pool<plus_bin> plus_bin_pool = new Pool<plus_bin>() {
        @Override
        protected plus_bin newObject() {
            return new plus_bin();
        }
    };
    
    

    /**
     * Fractional difficulty multiplier: it scales the spawn rate in act and widens the odds of
     * tougher ninja types in gen_ninja; level_up raises it by 0.25 or 0.2.
     */
    float level = 1;
    /**
     * Upper bound of the roll in gen_ninja; the thresholds for tougher types are measured down
     * from this value.
     */
    private int level_length = 100;
    /**
     * Spawn accumulator: act adds to it on each call and runs a spawn round when it reaches 100.
     */
    private int random_count = 0;
    private MyGdxGame game;
    Screen_Game screen_game;
    TextureRegion[][] mov_bin;
    /**
     * Slots that are free to spawn into; gen_ninja takes a slot when it places a ninja and
     * check_ninja_live gives it back when that ninja dies.
     */
    private IntArray screen_position = new IntArray();
    /**
     * The full set of eight slots, used to fill screen_position at construction and to refill it
     * on level_reset and died.
     */
    private int all_positions[] = {1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * Numerator of a thrown bin's travel time; fire_bin divides it by bin_type.
     */
    private final float FIRE_BIN_SPEED = 6;
    /**
     * Whole-number stage counter, kept apart from level; it limits which ninja types may appear
     * and how many spawn in one round.
     */
    int current_level = 1;
    
   

    /**
     * For each ninja type, indices 0 to 4 hold the drop, stand, ready, hit and kill frames, and
     * types 2 to 4 add power frames from index 5 upward; type 4 reuses the same death region for
     * its first four frames.
     */
    public Ninja_Control(MyGdxGame Game, Screen_Game sgame) {

        // initail array
        pool_array = new Array<Ninja>();
        ng_bin_array = new Array<Ninja_Bin>();
        plus_bin_array = new Array<plus_bin>();

        game = Game;
        
        screen_game = sgame;
        // Every slot starts free.
        screen_position.addAll(all_positions);

        // load game assets
        mov_bin = TextureRegion.split(game.get_load_png("binmoving.png"), 200, 100);

        // 1/5

        ninja[1][0] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c1_drop")); // normal drop
        ninja[1][1] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c1_stand")); // normal 	stand
        ninja[1][2] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c1_ready")); // normal 	ready to attack
        ninja[1][3] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c1_hit")); // hit
        ninja[1][4] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c1_kill")); // kill

        // 2/5

        ninja[2][0] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c2_drop"));
        ninja[2][1] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c2_stand"));
        ninja[2][2] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c2_ready"));
        ninja[2][3] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c2_hit"));
        ninja[2][4] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c2_kill"));

        // 2.1 fire shooting
        
        ninja[2][5] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c2_prower1")); //ready
        ninja[2][6] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c2_power2")); // shooting 
         

        // 3/5 sheid
        ninja[3][0] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c3_drop"));	// drop
        ninja[3][1] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c3_stand"));	// stane
        ninja[3][2] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c3_ready"));	//ready to attack
        ninja[3][3] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c3_hit")); // hit
        ninja[3][4] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c3_kill")); // kill
        // 3.1 sheid state
        ninja[3][5] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c3_prower1")); //with shield-normal
        ninja[3][6] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c3_prower2")); // with shield -hit 
        ninja[3][7] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c3_prower3")); // with shieid dead

        // 4/5 invisible
        ninja[4][0] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("death")); // dead
        ninja[4][1] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("death")); // dead
        ninja[4][2] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("death")); // dead
        ninja[4][3] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("death")); // dead
        ninja[4][4] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("death_die")); // dead

        // 4.1 invisible state
        ninja[4][5] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c4_prower1"));
        ninja[4][6] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c4_prower2"));
        ninja[4][7] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c4_prower3"));
        ninja[4][8] = new TextureRegion(game.get_load_textureatlas("source.pack").findRegion("c4_prower4"));


        System.out.println("first len:" + screen_position.size);

    }

    /**
     * Act
     *
     * @param delta
     */
    public void act(float delta) {
        // Kill target for the stage: 10 at stage 1, plus ninja_target_step for each later stage.
        int total_target = (current_level - 1) * screen_game.ninja_target_step + 10;
        // The ratio starts at 2*level with no progress and falls toward 0 as level_count nears the
        // target; with level 1 and target 10, a count of 0 gives 2 and a count of 6 gives 0.8.
        // Because level is a float, the division is not truncated.
        float ratio = level * (total_target - screen_game.level_count.get_count()) / total_target * 2;

        // random_count is an int, so each += truncates the float sum: adding level 1.25 adds 1.
        // The middle branch is only reached once 0.6*level is at least 1, near level 1.67; at
        // level 1 every call adds exactly 1, so a round spawns every 100 calls.
        if (ratio < 1) {
            random_count++;
        } else if (ratio > 0.6 * level) {
            random_count += level;
        } else {
            random_count += ratio;
        }



        // Each round calls gen_ninja once; from stage 2 and again from stage 6 a further call is
        // made with a 30% chance each, so up to three may appear together. The counter restarts at
        // 0 even if gen_ninja found no free slot.
        if (random_count >= 100) {
            gen_ninja();
            if (current_level >= 2 && MathUtils.random(1, 100) > 70) {
                gen_ninja();
            }

            if (current_level >= 6 && MathUtils.random(1, 100) > 70) {
                gen_ninja();
            }
            random_count = 0;
        }

        // Dead ninjas and finished popups are collected on every call, whether or not a spawn
        // happened.
        check_ninja_live();
        check_plus_bin_live();
    }

    /**
     * generk ninja
     */
    public void gen_ninja() {

        // The roll runs from 1 to level_length and the type is picked from the top of the range
        // down. At level 1 with length 100, a roll of 98 to 100 gives type 4, 95 to 97 type 3, 85
        // to 94 type 2 and anything lower type 1. A higher level widens each band, because the
        // thresholds sit level*2, level*5 and level*15 below the top.
        int rand = MathUtils.random(1, level_length), ninja_id = 1;

        if (rand >= level_length - level * 2) {
            ninja_id = 4;
        }
        if (rand >= (level_length - level * 5) && rand < (level_length - level * 2)) {
            ninja_id = 3;
        }
        if (rand >= (level_length - level * 15) && rand < (level_length - level * 5)) {
            ninja_id = 2;
        }

        System.out.println("len:" + screen_position.size + " ninja : " + ninja_id);

        // Stage caps override the roll: stages 1 and 2 allow only type 1, stages 3 and 4 at most
        // type 2, stages 5 to 7 at most type 3, and 8 and 9 have no cap; from stage 10 a type 2
        // becomes type 4.
        if (current_level < 3) {
            ninja_id = 1; //for tuital 
        }
        if (current_level >= 3 && current_level <= 4 && ninja_id > 2) {
            ninja_id = 2;
        }
        if (current_level >= 5 && current_level <= 7 && ninja_id > 3) {
            ninja_id = 3;
        }
        if (current_level >= 10 && ninja_id == 2) {
            ninja_id = 4;
        }

        // IntArray.random returns 0 on an empty array, and no slot uses 0, so the position > 0
        // test rejects an empty set. Requiring size > 1 keeps the last free slot unfilled, so
        // gen_ninja places at most seven ninjas at once.
        int position = screen_position.random();

        System.out.println("len:" + screen_position.size + " ninja : " + ninja_id);

        if (position > 0 && screen_position.size > 1) {

            screen_position.removeValue(position);
            Ninja item = NinjaPool.obtain();
            item.init(this, position, ninja_id);
            pool_array.add(item);

            // Clearing first makes sure only the entrance queued below runs on a reused pooled
            // ninja.
            item.clearActions();

            // Type 4 fades in over 0.7 s; other types start 100 units higher and bounce down over
            // 0.3 s. Both end by setting rotation to 1 instantly once the entrance finishes.
            if (ninja_id == 4) {
                item.addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.7f), Actions.rotateTo(1)));
                screen_game.play_sound(10);
            } else {
                item.addAction(Actions.sequence(Actions.moveBy(0, 100), Actions.moveBy(0, -100, 0.3f, Interpolation.bounce), Actions.rotateTo(1)));
                screen_game.play_sound(1);
            }

            screen_game.stage.addActor(item);
        }

    }

    /**
     * Check ninja is live
     */
    public void check_ninja_live() {
        // Walks backwards so removeIndex only shifts entries that were already visited.
        int len = pool_array.size;
        for (int i = len; --i >= 0;) {
            Ninja item = pool_array.get(i);
            if (item.alive == false) {
                // The slot is released and the type is passed to add_score before the ninja leaves
                // the array and the stage and returns to the pool.
                screen_position.add(item.position);
                
                screen_game.add_score(item.ninja_id);
                
                
                pool_array.removeIndex(i);
                screen_game.stage.getRoot().removeActor(item);
                NinjaPool.free(item);
                Gdx.app.log("Ninja control ", " Remove item : " + item.position + " , Sposition size:" + screen_position.size);

            }
        }
    }
    
    /**
     * Check plus bin 
     */
    public void check_plus_bin_live() {
        int len = plus_bin_array.size;
        // Backward walk for the same reason as in check_ninja_live: removals do not skip unvisited
        // popups.
        for (int i = len; --i >= 0;) {
            plus_bin item = plus_bin_array.get(i);
            if (item.alive == false) {              
                plus_bin_array.removeIndex(i);
                screen_game.stage.getRoot().removeActor(item);
                plus_bin_pool.free(item);
                
            }
        }
    }
    
    /**
     * A new game 
     */
    public void reset(){
        // Only the two difficulty values go back to their start; actors and slots are left to
        // level_reset and died.
        level = 1;
        current_level =1 ;
    }

    /**
     * Level up
     */
    public void level_up() {

        Gdx.app.log("Ninja_controll", "screen posiion : " + screen_position.size);

        // Difficulty grows by 0.25 per stage until level exceeds 2.5, then by 0.2: from 1 it runs
        // 1.25, 1.5, and so on to 2.5, then 2.75, 2.95, 3.15.
        if (level > 2.5) {
            level += 0.2;
        } else {
            level += 0.25;
        }
        
        current_level++;
        

        screen_game.levelup();
        Gdx.app.log("Ninja control ", " Level : " + level);
    }


    /**
     * Ninja Fire bin
     */
    public void fire_bin(int position, int bin_type) {
        // The bin is tagged with its slot so that a later hit or kill of that ninja can remove it
        // through remove_ninja_bin.
        Ninja_Bin item = ng_bin_pool.obtain();
        item.init(this, position);
        ng_bin_array.add(item);
        System.out.println("Fire");

        item.clearActions();


        // The bin flies to the fixed point (92, 94) and grows to 140 by 60 on the way. Travel time
        // is FIRE_BIN_SPEED / bin_type, so the bin_type 10 used by is_collide arrives in 0.6 s;
        // rotation is then set to 1 at once.
        item.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(92, 94, FIRE_BIN_SPEED / bin_type), Actions.sizeTo(100 * 1.4f, 50 * 1.2f, FIRE_BIN_SPEED / bin_type)), Actions.rotateTo(1, 0)));

        screen_game.stage.addActor(item);
        screen_game.play_sound(3);

    }

    /**
     * Removes every ninja and thrown bin from the stage and their pools, then frees all eight
     * slots; score popups are left for check_plus_bin_live to collect.
     */
    public void level_reset() {
        Gdx.app.log("ninja_control", "level_reset");
        
        int len = pool_array.size;
          for (int i = len; --i >= 0;) {
            Ninja item = pool_array.get(i);
     
             pool_array.removeIndex(i);
             
             screen_game.stage.getRoot().removeActor(item);
             NinjaPool.free(item);
             
            
        }
         
          
          len = ng_bin_array.size;
          for (int i = len; --i >= 0;) {
            Ninja_Bin item = ng_bin_array.get(i);
           
             ng_bin_array.removeIndex(i);
             
             screen_game.stage.getRoot().removeActor(item);
             ng_bin_pool.free(item);
             
         
        }
         
        // Clearing before addAll keeps slots that were already free from being listed twice.
        screen_position.clear();
        screen_position.addAll(all_positions);  
    }

    /**
     * Does what level_reset does, also removes the score popups, and calls screen_game.died only
     * after the slots are restored.
     */
    public void died() {
        int len = pool_array.size;
        for (int i = len; --i >= 0;) {
            Ninja item = pool_array.get(i);


            pool_array.removeIndex(i);
            screen_game.stage.getRoot().removeActor(item);
            NinjaPool.free(item);


        }

        len = ng_bin_array.size;
        for (int i = len; --i >= 0;) {
            Ninja_Bin item = ng_bin_array.get(i);

            ng_bin_array.removeIndex(i);
            screen_game.stage.getRoot().removeActor(item);
            ng_bin_pool.free(item);


        }
        
        len = plus_bin_array.size;
        for(int i = len; --i >=0;){
            
            plus_bin item  = plus_bin_array.get(i);
            plus_bin_array.removeIndex(i);
            screen_game.stage.getRoot().removeActor(item);
            plus_bin_pool.free(item);
            
        }

        screen_position.clear();
        screen_position.addAll(all_positions);
        screen_game.died();
    }

    /**
     * Check is overlap 
     * @param bin_circle
     * @return 
     */
    public boolean is_collide(Circle bin_circle,int bin_power) {
        // Checks live ninjas from the last one added backwards and acts only on the first that
        // overlaps in a reacting state, then returns true; it returns false if none does.
        boolean status = false;

        int len = pool_array.size;
        for (int i = len; --i >= 0;) {
            Ninja Ninja_item = pool_array.get(i);               
           
              // A ninja with status below 5 takes a hit of bin_power. A kill shows a popup worth
              // ninja_id + 1 and then runs a tumble-and-fade for types 1 to 3 or a plain fade for
              // type 4. After a hit or a kill, the bins this ninja threw from its slot are
              // removed.
              if( Intersector.overlaps(bin_circle, Ninja_item.rectangle) && Ninja_item.status < 5){              
                Ninja_item.hit(bin_power);
                 
                if(Ninja_item.is_kill()){ //kill Ninja
                    show_plus_bin(Ninja_item);                    
                    Ninja_item.clearActions();
                    
                    if(Ninja_item.ninja_id < 4){                       
                        Ninja_item.addAction(Actions.parallel(Actions.moveBy(5, 10, 0.3f), Actions.fadeOut(0.3f), Actions.rotateTo(-30, 0.3f) ));
                        System.out.println("Kill  " + Ninja_item.position);
                        screen_game.play_sound(6);
                    }else{                       
                        Ninja_item.addAction(Actions.sequence(Actions.fadeOut(.5f), Actions.rotateTo(-30,0.3f)));
                        System.out.println("Kill  " + Ninja_item.position);
                         screen_game.play_sound(6);
                    }
                   
                }else{                    
                    //hitting the ninja
                    screen_game.play_sound(5);
                     System.out.println("Hit " + Ninja_item.position);
                }
                
                remove_ninja_bin(Ninja_item.position);                              
               
                return true;
            
            }else if(Intersector.overlaps(bin_circle, Ninja_item.rectangle) && (Ninja_item.status == 11)){
                Gdx.app.log("Ninja control", " is intesecotr :"+Ninja_item.status);

                Ninja_item.status = 13; // fire
                screen_game.play_sound(11);
                
               
                Ninja_item.addAction(Actions.scaleTo(1.15f, 1.15f));
                fire_bin(Ninja_item.position,10);
                
               
                return true;
                
               
            }

            
        }

        return status;
    }
    
    
    /**
     * show + bin
     * @param ninja_item 
     */
    private void show_plus_bin(Ninja ninja_item){             
        // The popup appears at the ninja's position with value ninja_id + 1 and rises 10 units
        // over 0.3 s.
        plus_bin item = plus_bin_pool.obtain();
        item.init(screen_game, ninja_item.getX(), ninja_item.getY(), ninja_item.ninja_id+1);        
        plus_bin_array.add(item);
           
        item.clearActions();
             
        item.addAction(Actions.parallel(Actions.moveBy(0, 10, .3f), Actions.rotateTo(1, 0.3f)));
	  	
        screen_game.stage.addActor(item);    
            
    }
    
    /**
     * Remove the a ninja bin in  the list
     * @param position 
     */
    public void remove_ninja_bin(int position){
        
        // Removes every bin fired from the slot, not only the first, walking backwards so that
        // removals skip no entries.
        int len = ng_bin_array.size;
          for (int i = len; --i >= 0;) {
              Ninja_Bin item = ng_bin_array.get(i);

              if (item.position == position) {
                  ng_bin_array.removeIndex(i);
                  screen_game.stage.getRoot().removeActor(item);
                  ng_bin_pool.free(item);

              }
          }
        
    }
    
    /**
     * Ninja hiden the destnation
     */
    public void hidden_death(Ninja ninja){
    
        // Replaces any running actions with a 0.5 s fade and then sets rotation to -1; the ninja
        // itself stays in pool_array.
        ninja.clearActions();
        ninja.addAction(Actions.sequence(Actions.fadeOut(.5f), Actions.rotateTo(-1)));        

 
    }
}
