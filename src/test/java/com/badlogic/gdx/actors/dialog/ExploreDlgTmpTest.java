package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreDlgTmpTest {
    static void p(Object o) { System.out.println("EXPL " + o); }

    @Test
    public void explore() throws Throwable {
        DialogKit k = new DialogKit().passed(19);
        for (ItemData d : ItemData.values()) p("item " + d + " " + d.getItemCount());
        GameStage s = k.play(20);
        p("actors:" + k.actors());
        GiftDialog g = k.await(GiftDialog.class, 100);
        p("gift " + (g != null) + " guide " + s.getGuideStep());
        try {
            k.tap(DialogKit.field(g, "btnPlay"));
            k.frames(200);
            p("after play " + k.actors() + " guide " + s.getGuideStep() + " stop " + s.isGuideStopShoot);
            k.until(() -> (Boolean) DialogKit.field(s, "isBallRollInOver"), 2000);
            p("rolled " + k.actors() + " guide " + s.getGuideStep() + " canShoot " + DialogKit.field(s, "canShoot"));
            Actor bomb = k.stage.getRoot().findActor("ItemActor_" + ItemData.Bomb.getSaveKeyName());
            p("bomb actor " + bomb + " count " + ItemData.Bomb.getItemCount() + " touch " + (bomb == null ? null : bomb.getTouchable()));
            ItemData.Bomb.setItemCount(0);
            k.frames(10);
            k.tap(bomb);
            p("after bomb tap " + k.actors());
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
