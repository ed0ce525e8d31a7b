/*
 * Game entry that owns the asset manager, the sprite batch and a 320x480 camera. It builds the
 * loading, help and game screens into an array indexed by the screen constants and switches
 * between them by id. The load methods only queue assets; the getters return them once the manager
 * has loaded them.
 */
package com.me.ninjadarts;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class MyGdxGame extends Game {
	
	/**
	 * Slots 1 to 3 hold screens; slots 0 and 4 stay null.
	 */
	private Screen sc[];
	private int current_screen_id=0;
	public int photo_quality=0;
	public int Orientation=1;//0 landscape, 1 portrait
	AssetManager manager;
	final int SCREEN_LOADING=1;
	final int HELP_SCREEN=2;
	final int SCREEN_GAME=3;
	final int CAMERA_WIDTH=320;
	final int CAMERA_HEIGHT=480;
	SpriteBatch batch;
	BitmapFont bf;
	
	OrthographicCamera camera;
	
	
	@Override
	public void create() {
		
		manager=new AssetManager();
		batch=new SpriteBatch();
		camera = new OrthographicCamera(CAMERA_WIDTH,CAMERA_HEIGHT);
		// Centring the camera at half its size puts world (0,0) at the bottom-left corner.
		camera.position.set(CAMERA_WIDTH/2, CAMERA_HEIGHT/2, 0);	
		camera.update();
		sc=new Screen[5];
		sc[SCREEN_LOADING]=new Screen_Loading(this,photo_quality);
		sc[HELP_SCREEN]=new Help_screen(this,photo_quality);
		sc[SCREEN_GAME]=new Screen_Game(this,photo_quality);
		// A portrait device 720 pixels across gives w 720, which is at most 800, so quality is 0;
		// a width of 1080 gives 1.
		int w=get_screen_width();
		if ((Orientation==0 && w<=480) || 
		(Orientation==1 && w<=800) )
				photo_quality=0;		
				else
				photo_quality=1;						
		this.set_screen(SCREEN_LOADING);
	}
	@Override
	public void resume() {
		super.resume();		
	}
	@Override
	public void dispose() {
		super.dispose();		
		if (sc.length>0)
		{
			// Starts at 1 and skips nulls, since only the three screen slots are set.
			for (int n=1;n<sc.length;n++)
			{
				if (sc[n]!=null)
				sc[n].dispose();
			}
		}
		
		manager.dispose();
	}
	/**
	 * Returns the longer side in landscape and the shorter in portrait, so a 480x800 device reads
	 * 480 in portrait whichever way it reports its size.
	 */
	public int get_screen_width()
	{
		int w=Gdx.graphics.getWidth();
		int h=Gdx.graphics.getHeight();
		if (Orientation==0)	
		{
			return (w>h?w:h);
		}
		else
		{
			return (w<h?w:h);		
		}		
	}
	public int get_screen_height()
	{
		int w=Gdx.graphics.getWidth();
		int h=Gdx.graphics.getHeight();
		if (Orientation==0)	
		{
			return (w>h?h:w);
		}
		else
		{
			return (w<h?h:w);		
		}		
	}
	public void set_screen(int id) {
		this.current_screen_id=id;
		this.setScreen(sc[id]);
	}

	public Sound get_load_sound(String sound) {
		
		// AssetManager.get throws if the asset is not loaded, so these getters need a finished
		// load first.
		return manager.get(sound, Sound.class);
	}

	public Music get_load_music(String music) {
		
		return manager.get(music, Music.class);
	}

	public BitmapFont get_load_bitmapfont(String bf) {
		return manager.get(bf,BitmapFont.class);
	}

	public TextureAtlas get_load_textureatlas(String f) {
		return manager.get(f,TextureAtlas.class);
	}

	public Texture get_load_png(String png) {
		return manager.get(png,Texture.class);
	}

	public void load_sound(String sound) {
		// Only queues the asset for the manager to load.
		manager.load(sound, Sound.class);
	}
	public void load_music(String music) {
		manager.load(music, Music.class);
	}

	public void load_bitmapfont(String bf) {
		manager.load(bf, BitmapFont.class);
	}

	public void load_textureatlas(String f) {
		manager.load(f,TextureAtlas.class);
	}

	public void load_png(String png) {
		manager.load(png,Texture.class);
	}

	public void set_screen_hide(int id) {
		sc[id].hide();
	}

}
