package com.badlogic.gdx.manager;

import com.badlogic.gdx.utils.Pools;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.audio.Sound;

/**
 * Worker that drains SoundMgr's queue and plays sounds off the caller's thread. It polls every 16
 * ms until soundMgr.running is false.
 */
public final class SoundPlayThread extends Thread{
   public final SoundMgr soundMgr;
   public final Array operations=new Array();
   public SoundPlayThread(SoundMgr soundMgr){
      super("SoundPlay");
      this.soundMgr=soundMgr;
   }

   @Override
   public final void run(){
      while(this.soundMgr.running)
         try{
            // Nothing is drained while no SoundMgr instance is published. getInstance sets it only
            // after this thread has started.
            if(SoundMgr.instance!=null){
               // move the queued operations over while holding the lock, play them outside of it
               synchronized(this.soundMgr.lock){
                  Array queue=this.soundMgr.soundQueue;
                  int count=queue.size;
                  if(count>0){
                     // Copying under the lock and playing outside it lets playSound and the others
                     // keep queueing while playback runs.
                     this.operations.addAll(queue.items,0,count);
                     this.soundMgr.soundQueue.clear();
                  }
               }

               while(true){
                  if(this.operations.size<=0)
                     break;

                  // Taking index 0 runs operations in the order they were queued.
                  SoundMgr.SoundOperation operation=(SoundMgr.SoundOperation)this.operations.removeIndex(0);
                  // With sound off, operations are still removed and freed without playing, so the
                  // backlog does not replay later.
                  if(this.soundMgr.soundOn){
                     if(operation==null)
                        continue;
                     Sound sound=operation.sound;
                     if(sound==null)
                        continue;
                     switch(operation.operation){
                     case 0:
                        sound.play();
                        break;
                     case 1:
                        // Looping variant.
                        sound.loop();
                        break;
                     case 2:
                        sound.stop();
                     }
                  }

                  // Operations with a null sound jump back to the loop head and never reach this
                  // free. playSound and the others obtain from the same pool under the lock, so it
                  // is freed under it too.
                  synchronized(this.soundMgr.lock){
                     Pools.free(operation);
                  }
               }
            }

            Thread.sleep(16L);
         }catch(InterruptedException e){
            e.printStackTrace();
         }catch(RuntimeException e){
            e.printStackTrace();
         }

   }
}
