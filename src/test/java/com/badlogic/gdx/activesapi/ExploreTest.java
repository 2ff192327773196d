package com.badlogic.gdx.activesapi;

import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        EventKit k = new EventKit(60);
        long now = EventKit.now();
        System.out.println("XX passed 55: " + unnamed.GuideUtils.isUnlocked(55));
        k.config("{\"DOUBCOIN\":\"7;" + (now - 3600000L) + ";" + (now + 86400000L) + ";2.5\","
            + "\"EXCHANGE\":\"3;" + (now - 3600000L) + ";" + (now + 86400000L) + "\"}");
        k.world(); k.frames(300);
        for (int i = 0; i < 15; i++) {
            FocusDialog d = k.top();
            System.out.println("XXTOP " + (d == null ? null : d.getClass().getName() + " " + d.getName()));
            if (d == null) break;
            k.back();
        }
        System.out.println("XXDUMP\n" + EventKit.dump(k.stage().getRoot(), ""));
    }
}
