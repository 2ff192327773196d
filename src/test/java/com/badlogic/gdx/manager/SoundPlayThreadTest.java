package com.badlogic.gdx.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The play thread hands a played request back to the pool that playSound takes requests from
 * under the queue's lock; it frees it under that lock too, so the two threads never change the
 * pool at once.
 */
public class SoundPlayThreadTest {

    @Test
    public void aPlayedRequestIsFreedOnlyUnderTheQueueLock() throws Exception {
        CountDownLatch playing = new CountDownLatch(1), played = new CountDownLatch(1);
        Sound sound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class}, (p, m, a) -> {
            if (m.getName().equals("play")) {
                playing.countDown();
                played.await();
            }
            return m.getReturnType() == long.class ? 0L : null;
        });
        SoundMgr mgr = new SoundMgr();
        mgr.soundOn = mgr.running = true;
        mgr.lock = new Object();
        mgr.soundQueue = new Array();
        Pool<SoundMgr.SoundOperation> pool = Pools.get(SoundMgr.SoundOperation.class);
        SoundMgr.SoundOperation operation = pool.obtain();
        operation.sound = sound;
        mgr.soundQueue.add(operation);
        int free = pool.getFree();
        SoundMgr.instance = mgr;
        SoundPlayThread thread = new SoundPlayThread(mgr);
        thread.start();
        try {
            assertTrue(playing.await(5, TimeUnit.SECONDS));
            // the game thread holds the lock, as while it queues the next sound
            synchronized (mgr.lock) {
                played.countDown();
                Thread.sleep(300);
                assertEquals(free, pool.getFree());
            }
        } finally {
            mgr.running = false;
            thread.join(5000);
            SoundMgr.instance = null;
        }
        assertEquals(free + 1, pool.getFree());
    }
}
