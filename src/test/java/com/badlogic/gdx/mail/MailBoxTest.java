package com.badlogic.gdx.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.MainScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.IU;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mail box of the world map: a mail with coins opens from the mail button, is claimed into the wallet and goes. */
@RunWith(RobolectricTestRunner.class)
public class MailBoxTest {

    @Test
    public void coinsOfAMailAreClaimedFromTheWorldMap() {
        CooYoGame.isEncode = false;
        GameHarness<AndroidLauncher> h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720);
        for (int i = 0; i < 200 && !(MainGame.instance.getScreen() instanceof MainScreen); i++) {
            h.frames(5);
        }
        assertTrue("splash finished loading", MainGame.instance.getScreen() instanceof MainScreen);

        MailData mail = MailM.createLocalMail(ServerTimeMgr.getServerTime(), "Gift");
        mail.setRewardStr("G0,300");
        MailM.addNewMail(mail);
        int coins = IU.getCoin();

        WorldScreen world = new WorldScreen(1);
        MainGame.instance.setScreen(world);
        h.frames(90);
        MailBtn btn = world.stage.getRoot().findActor("MailBtn");
        tap(h, btn);
        DialogMail dialog = world.stage.getRoot().findActor("DialogMail");
        assertNotNull(dialog);
        assertTrue(dialog.btnReward.isVisible());
        tap(h, dialog.btnReward);
        h.frames(180);

        assertEquals(coins + 300, IU.getCoin());
        assertEquals(0, MailM.getMails().size);
    }

    private static void tap(GameHarness<?> h, Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(p);
        h.tap(p.x, p.y);
        h.frames(30);
    }
}
