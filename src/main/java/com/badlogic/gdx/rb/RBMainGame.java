/*
 * Serves as the application's main Game: create opens the "setting" and "levelswohahaha"
 * preference stores, builds the user, runs the loadBeforeGame hook, loads the ad configuration
 * locally and then from the network, and creates a sprite batch only in debug mode. render first
 * lets Game draw the current screen, then passes the frame delta to every registered time
 * listener, then optionally draws an FPS and memory overlay. The preference getters share their
 * fields with create and create a store lazily if it is still null. setResources copies bundle
 * strings into a nested "strings" class, so bundle must be assigned before it is called with a
 * non-null class.
 */
package com.badlogic.gdx.rb;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.IAction;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.VBundle;
import com.badlogic.gdx.ad.AdLoader;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.CpuSpriteBatch;
import com.badlogic.gdx.listener.TimeUpdateListener;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.user.User;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class RBMainGame extends Game {
	private Label fpsLabel;
	private BitmapFont bitmapFont;
	private String language;
	private CpuSpriteBatch batch;
	private CpuSpriteBatch fpsBatch;
	/**
	 * Listeners are called in render in the order they were added, each with the same frame delta.
	 */
	private Array<TimeUpdateListener> timeUpdateListeners = new Array<TimeUpdateListener>();
	public RBMainGame(IAction sysAction){
	}
	public void addTimeUpdateListener(TimeUpdateListener timeUpdateListener){
		timeUpdateListeners.add(timeUpdateListener);
	}
	@Override
	public void create () {
		// These assign the same fields that getMyPreferences and getTmpPrefs fill lazily, so later
		// getter calls reuse these instances.
		prefs = CommonPreferences.getPreferences("setting");
		tmpPrefs = CommonPreferences.getPreferences("levelswohahaha");
		user = getUser();
		// Empty here, so it does nothing unless a subclass overrides it; it runs after the user
		// exists and before the ad configuration loads.
		loadBeforeGame();
		AdLoader.loadConifgFromLocal();
		AdLoader.loadConifgFromNet();
		// getBatch returns null unless is_debug is set. The FPS overlay in render draws with this
		// batch when it exists, and otherwise with its own batch.
		if (CooYoGame.is_debug) batch = new CpuSpriteBatch();
		SoundMgr.getInstance();
	}
	public Batch getBatch() {
		return batch;
	}
	private Preferences challTmpPrefs;
	public Preferences getChallTmpPrefs(){
		// Opened only on first use, because create does not load this store.
		if (challTmpPrefs==null) challTmpPrefs = CommonPreferences.getPreferences("challengetemp");
		return challTmpPrefs;
	}
	public BitmapFont getDefaultBitmapFont(){
		if (bitmapFont==null){
			bitmapFont = new BitmapFont();
			// Linear filtering keeps the glyphs smooth when the font is scaled, as with the FPS
			// label drawn at scale 2.
			bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		return bitmapFont;
	}
	public String getLanguage() {
		return language;
	}
	private Preferences prefs;
	public Preferences getMyPreferences(){
		if (prefs==null) prefs = CommonPreferences.getPreferences("setting");
		return prefs;
	}
	private Preferences tmpPrefs;
	public Preferences getTmpPrefs(){
		if (tmpPrefs==null) tmpPrefs = CommonPreferences.getPreferences("levelswohahaha");
		return tmpPrefs;
	}
	public VBundle bundle;
	
	public User user;
	public User getUser() {
		if (user==null){
			user = new User();
		}
		return user;
	}

	public void loadBeforeGame(){
		
	}
	/**
	 * These three values are only read here, to be shown in the FPS overlay text.
	 */
	public float drawTime = 0;
	public float actTime = 0;
	public int renderCalls = 0;
	/**
	 * Starting at 1 makes the first overlay frame build the text at once: for example, 1 + 0.016 =
	 * 1.016 is above 1.
	 */
	private float time = 1f;
	@Override
	public void render () {
		super.render();
		if (timeUpdateListeners.size>0){
			for (int i=0;i<timeUpdateListeners.size;i++){
				try {
					// The try/catch per listener means one listener throwing does not stop the
					// listeners after it.
					timeUpdateListeners.get(i).update(Gdx.graphics.getDeltaTime());
				} catch (Exception e) {
				}
				
			}
		}
		if(CooYoGame.is_debug_showfps){
			if(fpsLabel==null){
				BitmapFont ft = getDefaultBitmapFont();
				Label.LabelStyle ls = new Label.LabelStyle(ft ,ft.getColor() );
				fpsLabel = new Label("FPS", ls);
				fpsLabel.setAlignment(Align.bottomLeft);
				fpsLabel.setFontScale(2.f);
				fpsLabel.setColor(Color.RED);
				fpsLabel.setY(20.0f);
				fpsLabel.setX(10.0f);
			}
			if (getScreen()!=null){
				// A separate batch is made only when create made none, so debug mode reuses its
				// own batch.
				if (this.batch==null && fpsBatch==null) fpsBatch = new CpuSpriteBatch();
				Batch batch = this.batch!=null ? this.batch : fpsBatch;
				batch.begin();
				// The text is rebuilt about once per second; memory is divided by 1048576 to give
				// MiB, so 268435456 bytes shows as 256.
				if ((time+=Gdx.graphics.getDeltaTime())>1){
					time = 0;
					fpsLabel.setText("FPS:"+Gdx.graphics.getFramesPerSecond()
							+",T:"+Runtime.getRuntime().totalMemory()/1048576+",F:"+Runtime.getRuntime().freeMemory()/1048576
							+",TS:"+Texture.getNumManagedTextures()+" drawTime:"+drawTime+" actTime:"+actTime+",renderCalls:"+renderCalls);
				}
				// This moves the label to the corner on every frame, overriding the 10, 20 set at
				// creation.
				fpsLabel.setPosition(0, 0);
				fpsLabel.draw(batch, 1f);
				batch.end();
			}
		}
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	
	public enum Languages{
		de,en,fr,ja,ko,ru,zh,zh_rtw;
		/**
		 * Returns true only for an exact, case-sensitive constant name: "en" is true, while "EN",
		 * an unknown key or null makes valueOf throw, which is caught and gives false.
		 */
		public static boolean isHave(String key){
			try {
				Languages languages = Languages.valueOf(key);
				for (Languages vs : Languages.values()){
					if (vs==languages){
						return true;
					}
				}
			} catch (Exception e) {
			}
			return false;
		}
	}
	public enum LanguagesMax{
		cs,da,de,el,en,es,fi,fr,hu,it,ja,ko,nl,pl,pt,ro,ru,sv,zh,zh_rtw
	}
	private Class resource;
	public <T> void setResources(Class<T> resource) {
		this.resource = resource;
		if (resource==null) return;
		try {
			Class[] cs = resource.getDeclaredClasses();
			for (Class c : cs){
				// Only the first nested class whose simple name is "strings" is filled; the break
				// skips the rest.
				if (c.getSimpleName().equals("strings")){
					Class cm = c;
					Field[] fs = cm.getDeclaredFields();
					for (Field f : fs){
						// The exact equality match means only fields that are precisely public
						// static are set; a public static final field has an extra modifier and is
						// skipped.
						if (f.getModifiers()==(Modifier.PUBLIC | Modifier.STATIC)){
							// The static field named f.getName() receives the bundle value stored
							// under the same name; the null target works because the field is
							// static.
							f.set(null, bundle.get(f.getName()));
						}
					}
					break;
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	public void setLanguage(Languages languages) {
		// Stores the constant's name, so zh_rtw becomes the string "zh_rtw".
		this.language = languages.name();
	}
}
