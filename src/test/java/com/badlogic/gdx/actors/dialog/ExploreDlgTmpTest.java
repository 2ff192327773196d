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
        DialogKit k = new DialogKit().passed(5);
        p("coins " + IU.getCoin());
        GameStage s = k.play(6);
        p("actors:" + k.actors());
        GiftDialog g = k.await(GiftDialog.class, 100);
        p("gift " + g);
        try {
            Object[] boxes = DialogKit.field(g, "itemBoxs");
            p("startbomb count " + ItemData.GSP_StartBomb.getItemCount());
            k.tap((Actor) boxes[0]);
            PropDialog pd = k.dialog(PropDialog.class);
            p("prop " + pd + " actors" + k.actors());
            if (pd != null) {
                k.tap(DialogKit.field(pd, "btnBuy"));
                p("after buy coins " + IU.getCoin() + " count " + ItemData.GSP_StartBomb.getItemCount());
                pd.dismiss();
                k.frames(30);
            }
            k.tap((Actor) boxes[0]);
            p("selected " + s.isUseGSPStartBomb);
            k.tap(DialogKit.field(g, "btnPlay"));
            k.frames(120);
            p("after play actors" + k.actors() + " showing " + g.isShowing());
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            k.until(() -> (Boolean) DialogKit.field(s, "isBallRollInOver"), 2000);
            p("rolled in " + DialogKit.field(s, "isBallRollInOver") + " count bomb " + ItemData.GSP_StartBomb.getItemCount());
            k.tap(DialogKit.field(GameScreen.instance, "btnPause"));
            PauseDialog pause = k.dialog(PauseDialog.class);
            p("pause " + pause + k.actors());
            k.tap(DialogKit.field(pause, "btnSound"));
            k.tap(DialogKit.field(pause, "btnMusic"));
            k.tap(DialogKit.field(pause, "btnContinue"));
            p("after continue " + pause.isShowing() + " pause " + DialogKit.field(s, "pause"));
            k.tap(DialogKit.field(GameScreen.instance, "btnPause"));
            pause = k.dialog(PauseDialog.class);
            k.tap(DialogKit.field(pause, "btnLeave"));
            k.frames(200);
            p("after leave " + k.actors() + " screen " + MainGame.instance.getScreen());
            Object conf = k.dialog(com.badlogic.gdx.activesapi.ui.DialogActiveReturnConfirm.class);
            p("lostboxes " + DialogKit.field(conf, "lostBoxs") + " life " + com.badlogic.gdx.actors.group.LifeGroup.getLife());
            k.tap(DialogKit.field(conf, "btnYes"));
            k.frames(300);
            p("after quit life " + com.badlogic.gdx.actors.group.LifeGroup.getLife() + " screen " + MainGame.instance.getScreen() + " same stage " + (k.stage == ((GameScreen) MainGame.instance.getScreen()).stage));
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            k.stage = ((GameScreen) MainGame.instance.getScreen()).stage;
            p("actors " + k.actors());
            GiftDialog g2 = k.await(GiftDialog.class, 100);
            p("retry gift " + (g2 != null) + " play text " + ((com.badlogic.gdx.actors.baseui.BtnLabel) DialogKit.field(g2, "btnPlay")).getLbTxt().getText());
            k.tap(DialogKit.field(g2, "btnPlay"));
            GameStage s2 = (GameStage) k.stage;
            k.until(() -> (Boolean) DialogKit.field(s2, "isBallRollInOver"), 2000);
            int i = 0;
            for (; i < 40000 && k.dialog(ReviveDialog.class) == null; i += 100) k.frames(100);
            p("revive after " + i + " frames " + k.actors());
            ReviveDialog rd = k.dialog(ReviveDialog.class);
            p("revive class " + rd.getClass() + " price " + rd.getRevivePrice() + " coins " + IU.getCoin());
            p("btnCoin vis " + ((Actor) DialogKit.field(rd, "btnCoin")).isVisible() + " free " + ((Actor) DialogKit.field(rd, "btnFree")).isVisible() + " revive " + ((Actor) DialogKit.field(rd, "btnRevive")).isVisible());
            if (((Actor) DialogKit.field(rd, "btnCoin")).isVisible()) k.tap(DialogKit.field(rd, "btnCoin"));
            else k.tap(DialogKit.field(rd, "btnRevive"));
            k.frames(60);
            p("after revive coins " + IU.getCoin() + " showing " + rd.isShowing() + " gameOver " + s2.gameOver + k.actors());
            for (i = 0; i < 40000 && k.dialog(ReviveDialog.class) == null; i += 100) k.frames(100);
            rd = k.dialog(ReviveDialog.class);
            p("revive2 after " + i + " " + rd.getClass() + " price " + rd.getRevivePrice());
            k.tap(DialogKit.field(rd, "btnClose"));
            p("confirm vis " + ((Actor) DialogKit.field(rd, "confirmBox")).isVisible());
            k.tap(DialogKit.field(rd, "btnClose"));
            k.frames(300);
            p("after close " + MainGame.instance.getScreen() + " life " + com.badlogic.gdx.actors.group.LifeGroup.getLife());
            k.stage = ((GameScreen) MainGame.instance.getScreen()).stage;
            p("actors " + k.actors());
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
