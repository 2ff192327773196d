/*
 * Two mail box tests. The first adds a local coin mail, records the coin balance, claims the mail
 * by tapping through the world map and expects 300 more coins and an empty box. The second swaps
 * MailM's singleton and save file for a fresh box stored in its own shared preferences. It adds
 * and deletes a server mail parsed from JSON, then offers the same JSON again and expects it
 * refused. The finally block puts both back for other tests.
 */
package com.badlogic.gdx.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.UU;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mail box of the world map: a mail with coins opens from the mail button, is claimed into the wallet and goes. */
@RunWith(RobolectricTestRunner.class)
public class MailBoxTest {

    @Test
    public void coinsOfAMailAreClaimedFromTheWorldMap() {
        HubKit kit = new HubKit(1);
        MailData mail = MailM.createLocalMail(ServerTimeMgr.getServerTime(), "Gift");
        mail.setRewardStr("G0,300");
        MailM.addNewMail(mail);
        // Read after the mail is added but before the claim, so the difference measures only the
        // claim.
        int coins = IU.getCoin();

        kit.world();
        // the shop, with its own coin bar, opened and closed first
        kit.tap(kit.find("coinsGroup"));
        // The shop is closed with backCall and given 60 frames so its closing ends before the mail
        // button is tapped.
        kit.<ShopDialog>find("ShopDialog").backCall();
        kit.h.frames(60);
        kit.tap(kit.<MailBtn>find("MailBtn"));
        DialogMail dialog = kit.find("DialogMail");
        assertNotNull(dialog);
        assertTrue(dialog.btnReward.isVisible());
        kit.tap(dialog.btnReward);
        // 180 frames let the claim and the mail's removal play out before the wallet is checked.
        kit.h.frames(180);

        assertEquals(coins + 300, IU.getCoin());
        assertEquals(0, MailM.getMails().size);
    }

    @Test
    public void aDeletedServerMailStaysGoneWhenTheServerSendsItAgain() throws Exception {
        // a mail box of its own, the one of other tests put back after
        Field instance = MailM.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object keptBox = instance.get(null);
        Preferences keptFile = MailM.configSaveFile;
        // Both the instance and the save file are replaced before any MailM call, so the box
        // starts from the "mails" preferences alone.
        instance.set(null, null);
        MailM.configSaveFile = new AndroidPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("mails", Context.MODE_PRIVATE));
        try {
            String json = "{\"id\":7,\"mt\":1,\"t\":\"Gift\",\"r\":\"G0,300\",\"st\":1000}";
            MailData mail = UU.GSON.fromJson(json, MailData.class);
            MailM.addNewMail(mail);
            MailM.deleteMail(mail);

            // A new object parsed from the same JSON, so it can match the deleted mail only
            // through its data, such as id 7, not by identity.
            MailM.addNewMail(UU.GSON.fromJson(json, MailData.class));
            assertEquals(0, MailM.getMails().size);
        } finally {
            instance.set(null, keptBox);
            MailM.configSaveFile = keptFile;
        }
    }
}
