package com.badlogic.gdx.actors.dialog;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreDlg2TmpTest {
    static void p(Object o) { System.out.println("EXPL " + o); }

    @Test
    public void explore() throws Throwable {
        DialogKit k = new DialogKit().passed(6);
        p("coins " + IU.getCoin() + " life " + com.badlogic.gdx.actors.group.LifeGroup.getLife());
        try {
            CooYoGame.is_debug_showPassLevel = true;
            GameStage s = k.play(7);
            GiftDialog g = k.await(GiftDialog.class, 100);
            k.tap(DialogKit.field(g, "btnPlay"));
            k.until(() -> (Boolean) DialogKit.field(s, "isBallRollInOver"), 2000);
            long now = SystemClock.uptimeMillis();
            k.h.graphics.getView().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2, 0));
            k.h.graphics.getView().dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_2, 0));
            k.frames(10);
            CooYoGame.is_debug_showPassLevel = false;
            GamePassDialog pd = k.await(GamePassDialog.class, 600);
            p("pass " + (pd != null) + k.actors());
            k.until(() -> pd.isShowDoneWaitBtnClick(), 1200);
            p("done " + pd.isShowDoneWaitBtnClick() + " stars " + LevelMgr.getInstance().getLevel(1, 7).getStar() + " coins " + IU.getCoin() + " lv8 lock " + LevelMgr.getInstance().getLevel(1, 8).isLock());
            p("screen " + MainGame.instance.getScreen() + " stage same " + (((GameScreen) MainGame.instance.getScreen()).stage == s));
            k.frames(120);
            p("screen " + MainGame.instance.getScreen());
            p("actors " + k.actors());
            k.tap(DialogKit.field(pd, "btnContinue"));
            k.frames(120);
            p("after continue " + MainGame.instance.getScreen() + " " + (MainGame.instance.getScreen() instanceof GameScreen ? ((GameScreen) MainGame.instance.getScreen()).stage.level.getLevelNum() : -1));
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            GameStage s = k.play(3);
            GiftDialog g = k.await(GiftDialog.class, 100);
            k.tap(DialogKit.field(g, "btnPlay"));
            k.until(() -> (Boolean) DialogKit.field(s, "isBallRollInOver"), 2000);
            int i = 0;
            for (; i < 40000 && k.dialog(ReviveDialog.class) == null; i += 100) { k.frames(100); if (i % 5000 == 0) p("lv2 guide " + s.getGuideStep() + " stop " + s.isGuideStopShoot + " screen " + MainGame.instance.getScreen() + k.actors()); }
            ReviveDialog rd = k.dialog(ReviveDialog.class);
            p("revive after " + i + " " + rd.getClass() + k.actors());
            k.tap(((FreeReviveDialog) rd).getBtnFree());
            k.frames(60);
            p("after free revive showing " + rd.isShowing() + " gameOver " + s.gameOver + " coins " + IU.getCoin() + k.actors());
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            GameStage s = k.play(1);
            for (int j = 0; j < 100 && !s.isGuideStopShoot; j++) k.frames(5);
            k.frames(30);
            com.badlogic.gdx.utils.Array<com.badlogic.gdx.actors.ball.RollBall> chain = s.getEngine()[0].getBallArray();
            com.badlogic.gdx.actors.ball.RollBall a = chain.get(chain.size - 1), b = chain.get(chain.size - 2);
            com.badlogic.gdx.math.Vector2 aim = new com.badlogic.gdx.math.Vector2((a.getX(1) + b.getX(1)) / 2, (a.getY(1) + b.getY(1)) / 2);
            s.stageToScreenCoordinates(aim);
            k.h.tap(aim.x, aim.y);
            k.frames(200);
            p("lv1 actors" + k.actors());
            int i = 0;
            for (; i < 40000 && k.dialog(ReviveDialog.class) == null; i += 100) { k.frames(100); }
            ReviveDialog rd = k.dialog(ReviveDialog.class);
            p("revive after " + i + " " + rd.getClass() + k.actors());
            p("close vis " + ((Actor) DialogKit.field(rd, "btnClose")).isVisible());
            k.tap(DialogKit.field(rd, "btnClose"));
            k.tap(DialogKit.field(rd, "btnClose"));
            k.frames(300);
            k.stage = ((GameScreen) MainGame.instance.getScreen()).stage;
            p("after close " + k.actors() + " life " + com.badlogic.gdx.actors.group.LifeGroup.getLife());
            RestartDialog r = k.await(RestartDialog.class, 100);
            p("restart " + r);
            k.tap(DialogKit.field(r, "btnClose"));
            k.frames(100);
            p("after restart close " + MainGame.instance.getScreen());
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
