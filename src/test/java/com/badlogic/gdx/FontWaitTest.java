package com.badlogic.gdx;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.freefont.FreePaint;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;

/**
 * The splash waits until no text render is pending (MainGame.isFontDone): a request whose text is
 * stored by an earlier request's worker after the request looked, but before its own task runs,
 * leaves nothing pending.
 */
public class FontWaitTest {

    @Test
    public void aTextStoredByAnEarlierRequestLeavesNothingPending() throws Exception {
        GdxNativesLoader.load();
        MainGame game = new MainGame((IAction) Proxy.newProxyInstance(IAction.class.getClassLoader(),
                new Class<?>[]{IAction.class}, (proxy, method, args) -> null));
        Pixmap rendered = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        Thread asker = Thread.currentThread();
        Field cache = MainGame.class.getDeclaredField("pixmapMap");
        cache.setAccessible(true);
        cache.set(game, new ConcurrentHashMap<String, Pixmap>() {
            @Override
            public boolean containsKey(Object key) {
                if (Thread.currentThread() == asker) {
                    // the asker looked just before the earlier request's worker stored the text
                    put((String) key, rendered);
                    return false;
                }
                return super.containsKey(key);
            }
        });

        assertNull(game.getFontPixmap("A", new FreePaint(), true));
        for (long end = System.currentTimeMillis() + 5000; !game.isFontDone() && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        assertTrue("the splash may go on", game.isFontDone());
    }
}
