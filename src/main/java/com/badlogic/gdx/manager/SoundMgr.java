package com.badlogic.gdx.manager;

import android.media.MediaPlayer;

import com.badlogic.gdx.utils.Pools;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.ActorIterator;
import unnamed.ActorList;
import unnamed.AndroidPlatform;
import unnamed.App;
import unnamed.ApplicationPlatform;
import unnamed.AssetManager2;
import unnamed.DescriptorState;
import unnamed.FileResolver;
import unnamed.Gdx;
import unnamed.IntArray;
import unnamed.Logger2;
import unnamed.MusicWrapper;
import unnamed.PreferencesEditor;
import unnamed.SaveFile;
import unnamed.Sound;
import unnamed.SoundInstance;
import unnamed.Updatable;

/**
 * Holds music and sound on/off state. Sound requests are queued under lock and played by
 * SoundPlayThread.
 */
public final class SoundMgr implements Updatable{
   public static SoundMgr instance;
   public SaveFile prefs;
   public boolean musicOn;
   public boolean soundOn;
   public AssetManager2 assetManager;
   public HashMap musicMap;
   public MusicWrapper currentMusic;
   public String currentMusicName;
   public ActorList tempSounds;
   public boolean running;
   public Object lock;
   public ActorList soundQueue;
   public boolean loading;
   public static SoundMgr getInstance(){
      if(instance==null){
         // All fields are set before the play thread starts, so the thread never sees a null lock
         // or queue.
         SoundMgr mgr=new SoundMgr();
         mgr.musicOn=true;
         mgr.soundOn=true;
         mgr.prefs=App.app.getSaveFile();
         mgr.lock=new Object();
         mgr.soundQueue=new ActorList();
         mgr.running=true;
         mgr.musicMap=new HashMap();
         mgr.loading=false;
         mgr.tempSounds=new ActorList();
         // Desktop builds the asset manager from the platform base path; other platforms use a
         // FileResolver.
         if(Gdx.platform.getType()==ApplicationPlatform.Desktop){
            DescriptorState state=new DescriptorState();
            state.path=(String)((AndroidPlatform)Gdx.androidPlatform).basePath;
            mgr.assetManager=new AssetManager2(state);
         }else{
            FileResolver resolver=new FileResolver(14);
            mgr.assetManager=new AssetManager2(resolver);
         }
         (new SoundPlayThread(mgr)).start();
         instance=mgr;
         ActorList updatables=App.app.updatables;
         // Identity check, so the manager is registered as an updatable only once.
         if(!updatables.contains(mgr,true))
            updatables.add(mgr);
      }
      return instance;
   }

   /**
    * Clearing running ends the play thread's loop. Any exception silently skips the remaining
    * steps, including clearing instance.
    */
   public final void dispose2(){
      try{
         this.running=false;
         this.assetManager.dispose();
         for(Map.Entry entry:(Set<Map.Entry>)this.musicMap.entrySet()){
            ((MusicWrapper)entry.getValue()).dispose();
         }

         instance=null;
      }catch(Exception e){
      }

   }

   /**
    * Returns null for names the asset manager does not contain. A known name is loaded on first
    * use before it is fetched.
    */
   public final Sound findSound(String name){
      AssetManager2 manager=this.assetManager;
      if(!manager.contains(name))
         return null;
      if(!manager.isLoaded(name))
         manager.load(name);
      return (Sound)manager.get(Sound.class,name);
   }

   public final void playMusic(String name){
      // The name is stored even when music is off or the name is unknown.
      this.currentMusicName=name;
      if(!this.musicOn)
         Logger2.log(":SoundMgr",new Object[]{"音乐未开启,取消播放操作"},0);
      else
         try{
            if(this.currentMusic!=null)
               this.currentMusic.stop();

            // An unknown name leaves currentMusic null, so the old track stays stopped and nothing
            // plays.
            this.currentMusic=(MusicWrapper)this.musicMap.get(name);
            if(this.currentMusic!=null){
               this.currentMusic.play();
               MediaPlayer player=this.currentMusic.player;
               if(player!=null)
                  player.setLooping(true);
            }

            Logger2.log(":SoundMgr",new Object[]{"播放BGM:",name},0);
         }catch(Exception e){
         }

   }

   /**
    * Only queues operation 0; the play thread does the playing. With sound off the request is
    * dropped.
    */
   public final void playSound(String name){
      if(this.soundOn)
         try{
            Sound sound=this.findSound(name);
            if(sound!=null){
               synchronized(this.lock){
                  SoundMgr$SoundOperation operation=(SoundMgr$SoundOperation)Pools.obtain(SoundMgr$SoundOperation.class);
                  operation.operation=0;
                  operation.sound=sound;
                  this.soundQueue.add(operation);
               }
            }else
               Logger2.log(":SoundMgr",new Object[]{"音效不存在! >",name},0);
         }catch(Exception e){
         }

   }

   /**
    * Same as playSound but queues operation 1, the looping variant.
    */
   public final void loopSound(String name){
      if(this.soundOn)
         try{
            Sound sound=this.findSound(name);
            if(sound!=null){
               synchronized(this.lock){
                  SoundMgr$SoundOperation operation=(SoundMgr$SoundOperation)Pools.obtain(SoundMgr$SoundOperation.class);
                  operation.operation=1;
                  operation.sound=sound;
                  this.soundQueue.add(operation);
               }
            }
         }catch(Exception e){
         }

   }

   public final void resumeAll(){
      ActorList sounds=this.tempSounds;
      sounds.clear();
      this.assetManager.getAll(sounds);
      ActorIterator iterator=sounds.iterator();

      while(iterator.hasNext()){
         Sound sound=(Sound)iterator.next();
         try{
            SoundInstance instance=(SoundInstance)sound;
            instance.player.autoResume();
         }catch(Exception e){
         }
      }

   }

   public final void setMusicOn(boolean on){
      SaveFile saveFile=this.prefs;
      this.musicOn=on;
      MusicWrapper music=this.currentMusic;
      if(!on){
         if(music!=null)
            try{
               music.stop();
            }catch(Exception e){
            }
      }else if(music!=null){
         MediaPlayer player=music.player;
         boolean playing=false;
         // An IllegalStateException from isPlaying is logged and treated as not playing, so play
         // is attempted.
         if(player!=null)
            try{
               playing=player.isPlaying();
            }catch(IllegalStateException e){
               Gdx.platform.error("AndroidMusic","Error while checking isPlaying",e);
            }

         if(!playing){
            this.currentMusic.play();
            player=this.currentMusic.player;
            if(player!=null)
               player.setLooping(true);
         }
      }

      // The flag is persisted under "MusicOn" whether or not playback changed.
      boolean musicOn=this.musicOn;
      PreferencesEditor editor=(PreferencesEditor)saveFile;
      editor.putBoolean("MusicOn",musicOn);
      editor.commit();
   }

   public final void setSoundOn(boolean on){
      SaveFile saveFile=this.prefs;
      this.soundOn=on;
      // Turning sound off stops streams right away on the caller's thread instead of through the
      // queue.
      if(!on)
         this.stopAll();

      boolean soundOn=this.soundOn;
      PreferencesEditor editor=(PreferencesEditor)saveFile;
      editor.putBoolean("SoundOn",soundOn);
      editor.commit();
   }

   /**
    * A failure on one sound is swallowed so the others are still stopped. Stream ids stay
    * recorded.
    */
   public final void stopAll(){
      ActorList sounds=this.tempSounds;
      sounds.clear();
      this.assetManager.getAll(sounds);
      ActorIterator iterator=sounds.iterator();

      while(iterator.hasNext()){
         Sound sound=(Sound)iterator.next();
         try{
            SoundInstance instance=(SoundInstance)sound;
            IntArray streamIds=instance.streamIds;
            int count=streamIds.size;

            for(int i=0;i<count;++i){
               int streamId=streamIds.get(i);
               instance.player.stop(streamId);
            }
         }catch(Exception e){
         }
      }

   }

   /**
    * Queued even with sound off; the play thread then discards it without stopping anything.
    */
   public final void stopSound(String name){
      try{
         Sound sound=this.findSound(name);
         if(sound!=null){
            synchronized(this.lock){
               SoundMgr$SoundOperation operation=(SoundMgr$SoundOperation)Pools.obtain(SoundMgr$SoundOperation.class);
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
      // loading stays true until assetManager.update() returns true.
      if(this.loading)
         this.loading=!this.assetManager.update();

   }

}
