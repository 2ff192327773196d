package com.badlogic.gdx.manager;

import com.badlogic.gdx.utils.Pools;

import unnamed.ActorList;
import unnamed.IntArray;
import unnamed.Sound;
import unnamed.SoundInstance;

/**
 * Worker that drains SoundMgr's queue and plays sounds off the caller's thread. It polls every 16
 * ms until soundMgr.running is false.
 */
public final class SoundPlayThread extends Thread{
   public final SoundMgr soundMgr;
   public final ActorList operations=new ActorList();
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
                  ActorList queue=this.soundMgr.soundQueue;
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
                  SoundMgr$SoundOperation operation=(SoundMgr$SoundOperation)this.operations.removeIndex(0);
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
                        SoundInstance instance=(SoundInstance)sound;
                        IntArray streamIds=instance.streamIds;
                        int size=streamIds.size;
                        // at most 8 stream ids are kept; the oldest one is dropped from the end
                        if(size==8){
                           int[] items=streamIds.items;
                           --streamIds.size;
                           int dropped=items[streamIds.size];
                        }

                        // Only a nonzero stream id is recorded. It goes at the front, so the
                        // newest id sits at index 0.
                        int streamId=instance.player.play(instance.soundId,1.0F,1.0F,1,0,1.0F);
                        if(streamId!=0)
                           streamIds.insert(0,streamId);
                        break;
                     case 1:
                        instance=(SoundInstance)sound;
                        streamIds=instance.streamIds;
                        size=streamIds.size;
                        if(size==8){
                           int[] items=streamIds.items;
                           --streamIds.size;
                           int dropped=items[streamIds.size];
                        }

                        // Looping variant. It differs from case 0 only in the fourth and fifth
                        // play arguments.
                        streamId=instance.player.play(instance.soundId,1.0F,1.0F,2,-1,1.0F);
                        if(streamId!=0)
                           streamIds.insert(0,streamId);
                        break;
                     case 2:
                        SoundInstance stopped = (SoundInstance)sound;
                        IntArray stoppedIds = stopped.streamIds;
                        int stoppedCount = stoppedIds.size;

                        // Ids are stopped but left in streamIds.
                        for(int i = 0; i < stoppedCount; ++i)
                           stopped.player.stop(stoppedIds.get(i));
                     }
                  }

                  // Operations with a null sound jump back to the loop head and never reach this
                  // free.
                  Pools.free(operation);
               }
            }

            Thread.sleep(16L);
         }catch(InterruptedException e){
            e.printStackTrace();
         }

   }
}
