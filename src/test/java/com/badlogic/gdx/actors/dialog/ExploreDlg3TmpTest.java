package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreDlg3TmpTest {
    static void p(Object o) { System.out.println("EXPL " + o); }

    static void closeAll(DialogKit k) {
        for (int i = 0; i < 10; i++) {
            FocusDialog d = null;
            for (Actor a : k.stage.getActors()) if (a instanceof FocusDialog && ((FocusDialog) a).isShowing()) d = (FocusDialog) a;
            if (d == null) return;
            p("closing " + d.getClass().getSimpleName());
            d.dismiss();
            k.frames(40);
        }
    }

    static void tryBtn(DialogKit k, String cls) {
        try {
            Class<? extends Actor> c = Class.forName(cls).asSubclass(Actor.class);
            Actor b = k.first(c);
            p("button " + cls + " found " + (b != null));
            if (b == null) return;
            k.tap(b);
            k.frames(60);
            p("after tap " + cls + ":" + k.actors());
            closeAll(k);
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }

    @Test
    public void explore() throws Throwable {
        DialogKit k = new DialogKit().passed(20);
        p("coins " + IU.getCoin() + " life " + LifeGroup.getLife());
        try {
            k.world();
            k.frames(200);
            p("world actors " + k.actors());
            for (int i = 0; i < 6; i++) { k.frames(100); p("world actors " + k.actors()); closeAll(k); }
            closeAll(k);
            p("after close " + k.actors());
        } catch (Throwable t) { t.printStackTrace(System.out); }
        tryBtn(k, "com.badlogic.gdx.actors.button.ShopButton");
        try {
            CoinsGroup cg = k.stage.getRoot().findActor("coinsGroup");
            k.tap(cg);
            p("after coins tap " + k.actors());
            closeAll(k);
            LifeGroup lg = k.stage.getRoot().findActor("lifeGroup");
            k.tap(lg);
            p("after life tap " + k.actors());
            closeAll(k);
        } catch (Throwable t) { t.printStackTrace(System.out); }
        tryBtn(k, "com.badlogic.gdx.actors.button.TurnButton");
        tryBtn(k, "com.badlogic.gdx.actors.button.LeadButton");
        tryBtn(k, "com.badlogic.gdx.moregame.BtnMoreGame");
        tryBtn(k, "com.badlogic.gdx.net.dget.DoubleActiveBtnZone");
        tryBtn(k, "com.badlogic.gdx.actors.button.BuffStatusBtn");
        tryBtn(k, "com.badlogic.gdx.actors.group.WorldStarGroup");
        tryBtn(k, "com.badlogic.gdx.actors.button.FullStarButton");
        tryBtn(k, "com.badlogic.gdx.actors.button.FullStarRewardButton");
        tryBtn(k, "com.badlogic.gdx.actors.button.SetupButton");
        try {
            MainGame.instance.setScreen(new com.badlogic.gdx.screens.MainScreen());
            k.frames(120);
            k.stage = DialogKit.field(MainGame.instance.getScreen(), "stage");
            p("title actors " + k.actors());
        } catch (Throwable t) { t.printStackTrace(System.out); }
        tryBtn(k, "com.badlogic.gdx.login.BtnLoginAccount");
    }
}
