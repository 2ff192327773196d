/*
 * Manages sound effects and background music as a lazily built singleton whose flags are saved to
 * preferences. getInstance builds it, starts a SoundPlayThread and registers it for per-frame
 * updates. Effects go through a queue: playSound, loopSound and stopSound look up a loaded Sound
 * and queue a pooled SoundOperation under lock, and the play thread drains that queue. Music is
 * held separately as Music objects opened by loadMusic and played directly on the caller's thread.
 * loadSound only queues assets; update() advances them while the loading flag is set.
 */
package com.badlogic.gdx.manager;

import android.media.MediaPlayer;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.badlogic.gdx.utils.Array.ArrayIterator;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.listener.TimeUpdateListener;

public final class SoundMgr implements TimeUpdateListener{
   public static SoundMgr instance;
   public Preferences prefs;
   public boolean musicOn;
   public boolean soundOn;
   public AssetManager assetManager;
   /**
    * Maps each name given to loadMusic to its opened Music; a name whose file failed to open has
    * no entry.
    */
   public HashMap musicMap;
   public Music currentMusic;
   /**
    * Set by playMusic even while music is off, so setMusicOn(true) can start that track later.
    */
   public String currentMusicName;
   /**
    * Scratch list shared by stopAll, resumeAll and pauseSound; each clears it before filling it
    * with the currently loaded Sounds.
    */
   public Array tempSounds;
   /**
    * SoundPlayThread loops while this is true; dispose2 clears it to end that loop.
    */
   public boolean running;
   /**
    * Guards soundQueue, which the caller's thread appends to and the play thread copies out and
    * clears.
    */
   public Object lock;
   public Array soundQueue;
   /**
    * True from loadSound until assetManager.update() reports every queued asset is loaded.
    */
   public boolean loading;
   public static SoundMgr getInstance(){
      if(instance==null){
         SoundMgr mgr=new SoundMgr();
         mgr.musicOn=true;
         mgr.soundOn=true;
         // MainGame.instance must already exist on the first call.
         mgr.prefs=MainGame.instance.getMyPreferences();
         mgr.lock=new Object();
         mgr.soundQueue=new Array();
         mgr.running=true;
         mgr.musicMap=new HashMap();
         mgr.loading=false;
         mgr.tempSounds=new Array();
         // Sound files resolve like every other resource, through TextureMgr.getFileHandle.
         mgr.assetManager=new AssetManager(TextureMgr.getInstance().getAssetManager().getFileHandleResolver());
         (new SoundPlayThread(mgr)).start();
         // The play thread skips the queue while SoundMgr.instance is null, so nothing is drained
         // until this assignment.
         instance=mgr;
         // The check keeps a rebuilt manager from being registered twice.
         if(!MainGame.instance.containsTimeUpdateListener(mgr))
            MainGame.instance.addTimeUpdateListener(mgr);
      }
      return instance;
   }

   /**
    * If any dispose call throws, the remaining steps are skipped and instance stays set.
    */
   public final void dispose2(){
      try{
         this.running=false;
         this.assetManager.dispose();
         for(Map.Entry entry:(Set<Map.Entry>)this.musicMap.entrySet()){
            ((Music)entry.getValue()).dispose();
         }

         // Clearing instance lets the next getInstance build a fresh manager with its own play
         // thread.
         instance=null;
      }catch(Exception e){
      }

   }

   /**
    * Returns null for a name never passed to loadSound; a name that is queued but not yet loaded
    * is loaded at once, blocking until that one asset is ready.
    */
   public final Sound findSound(String name){
      AssetManager manager=this.assetManager;
      if(!manager.contains(name))
         return null;
      if(!manager.isLoaded(name))
         manager.finishLoadingAsset(name);
      return manager.get(name,Sound.class);
   }

   public final void playMusic(String name){
      this.currentMusicName=name;
      if(!this.musicOn)
         LLU.v(":SoundMgr","音乐未开启,取消播放操作");
      else
         try{
            // The old track is stopped first, so at most one track plays; an unknown name still
            // stops it and leaves silence.
            if(this.currentMusic!=null)
               this.currentMusic.stop();

            this.currentMusic=(Music)this.musicMap.get(name);
            if(this.currentMusic!=null){
               this.currentMusic.play();
               this.currentMusic.setLooping(true);
            }

            LLU.v(":SoundMgr","播放BGM:",name);
         }catch(Exception e){
         }

   }

   /**
    * The sound is not played here: an operation with code 0 is queued, and the play thread, which
    * sleeps 16 ms between passes, plays it.
    */
   public final void playSound(String name){
      if(this.soundOn)
         try{
            Sound sound=this.findSound(name);
            if(sound!=null){
               synchronized(this.lock){
                  SoundOperation operation=Pools.obtain(SoundOperation.class);
                  operation.operation=0;
                  operation.sound=sound;
                  this.soundQueue.add(operation);
               }
            }else
               LLU.v(":SoundMgr","音效不存在! >",name);
         }catch(Exception e){
         }

   }

   /**
    * Same as playSound with code 1, but a missing sound is not logged.
    */
   public final void loopSound(String name){
      if(this.soundOn)
         try{
            Sound sound=this.findSound(name);
            if(sound!=null){
               synchronized(this.lock){
                  SoundOperation operation=Pools.obtain(SoundOperation.class);
                  operation.operation=1;
                  operation.sound=sound;
                  this.soundQueue.add(operation);
               }
            }
         }catch(Exception e){
         }

   }

   /**
    * Acts directly on every loaded Sound on the caller's thread, not through the queue.
    */
   public final void resumeAll(){
      Array sounds=this.tempSounds;
      sounds.clear();
      this.assetManager.getAll(Sound.class,sounds);
      ArrayIterator iterator=sounds.iterator();

      while(iterator.hasNext()){
         Sound sound=(Sound)iterator.next();
         try{
            sound.resume();
         }catch(Exception e){
         }
      }

   }

   public final void setMusicOn(boolean on){
      this.musicOn=on;
      Music music=this.currentMusic;
      if(!on){
         if(music!=null)
            try{
               music.stop();
            }catch(Exception e){
            }
      }else{
         // The stored name is looked up again; with no name or an unknown one this yields null and
         // nothing plays.
         music=this.currentMusic=(Music)this.musicMap.get(this.currentMusicName);
         if(music!=null&&!music.isPlaying()){
            this.currentMusic.play();
            this.currentMusic.setLooping(true);
         }
      }

      // Each toggle is written and flushed at once.
      this.prefs.putBoolean("MusicOn",this.musicOn);
      this.prefs.flush();
   }

   public final void setSoundOn(boolean on){
      this.soundOn=on;
      // Queued operations still waiting are also ignored by the play thread while soundOn is
      // false.
      if(!on)
         this.stopAll();

      this.prefs.putBoolean("SoundOn",this.soundOn);
      this.prefs.flush();
   }

   /**
    * A failure on one sound is swallowed so the others are still stopped.
    */
   public final void stopAll(){
      Array sounds=this.tempSounds;
      sounds.clear();
      this.assetManager.getAll(Sound.class,sounds);
      ArrayIterator iterator=sounds.iterator();

      while(iterator.hasNext()){
         Sound sound=(Sound)iterator.next();
         try{
            sound.stop();
         }catch(Exception e){
         }
      }

   }

   /**
    * Not gated by soundOn here, but the play thread drops the operation when sound is off.
    */
   public final void stopSound(String name){
      try{
         Sound sound=this.findSound(name);
         if(sound!=null){
            synchronized(this.lock){
               SoundOperation operation=Pools.obtain(SoundOperation.class);
               operation.operation=2;
               operation.sound=sound;
               this.soundQueue.add(operation);
            }
         }
      }catch(Exception e){
      }

   }

   @Override
   public final void update(float delta){
      // Each update() call loads a step; once it returns true, loading turns false and later
      // frames skip it.
      if(this.loading)
         this.loading=!this.assetManager.update();

   }

   public boolean isSoundOn(){
      return this.soundOn;
   }

   public boolean isMusicOn(){
      return this.musicOn;
   }

   /** The background music now set, or null. */
   public String currentBGM(){
      return this.currentMusicName;
   }

   public void playBgMusic(String name){
      playMusic(name);
   }

   public void playSoundLoop(String name){
      loopSound(name);
   }

   public void stopAllSound(){
      stopAll();
   }

   public void resumeSound(){
      resumeAll();
   }

   public void pauseSound(){
      Array sounds=this.tempSounds;
      sounds.clear();
      this.assetManager.getAll(Sound.class,sounds);
      // Unlike stopAll, an exception from one sound ends the loop and reaches the caller.
      for(Object sound:sounds)
         ((Sound)sound).pause();
   }

   /** Queues the sounds on the asset manager; update() finishes them frame by frame. */
   public void loadSound(String... names){
      for(String name:names)
         if(!this.assetManager.contains(name))
            this.assetManager.load(name,Sound.class);
      // Set even when every name was already known; the next update() then clears it.
      this.loading=true;
   }

   /** A music file that cannot be opened is logged and left out. */
   public void loadMusic(String... names){
      for(String name:names){
         if(this.musicMap.containsKey(name))
            continue;
         try{
            // The Music is opened right away, outside assetManager, which is why dispose2 disposes
            // the map's entries separately.
            this.musicMap.put(name,Gdx.audio.newMusic(TextureMgr.getFileHandle(name)));
         }catch(Exception e){
            LLU.v(":SoundMgr","音乐不存在! >",name);
         }
      }
   }

   public void dispose(){
      dispose2();
   }

   /** One queued request for the play thread: 0 play, 1 loop, 2 stop. */
   public static class SoundOperation implements Pool.Poolable{
      public int operation;
      public Sound sound;

      @Override
      public void reset(){
         // Only the sound is cleared; each caller sets operation after obtaining one.
         this.sound=null;
      }
   }

}
