package com.badlogic.gdx.activesapi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    static EventKit k;
    static EventKit kit() { if (k == null) k = new EventKit(20); return k; }
    @Test
    public void a() throws Exception {
        long t = System.currentTimeMillis();
        kit().world();
        System.out.println("XXA " + (System.currentTimeMillis() - t));
    }
    @Test
    public void b() throws Exception {
        long t = System.currentTimeMillis();
        kit().world();
        kit().frames(100);
        System.out.println("XXB " + (System.currentTimeMillis() - t) + " " + com.badlogic.gdx.Gdx.files.internal("conf/mapstages.txt").readString());
    }
}
