/*
 * Unit tests of MailData through UU.GSON. They check that a server mail's short keys land in its
 * fields and its reward string parses into coin rewards, that reward and function data survive a
 * toJson/fromJson round trip, and that malformed reward entries and an unknown function code give
 * empty results.
 */
package com.badlogic.gdx.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.mail.func.MailFuncType;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UU;

import org.junit.Test;

/** Mails as the game reads them from the server and from its save file (UU.GSON, as MailM and the net value setters do). */
public class MailDataTest {

    @Test
    public void serverMailKeepsItsFieldsAndRewards() {
        // Per the assertions, id maps to mailId, t to title, st to sendTime, and r to the rewards
        // read by getRewardDatas.
        MailData mail = UU.GSON.fromJson("{\"id\":7,\"mt\":1,\"t\":\"Gift\",\"c\":\"For you\",\"r\":\"G0,300\",\"st\":1000}", MailData.class);
        assertEquals(7, mail.mailId);
        assertEquals("Gift", mail.title);
        assertEquals(1000, mail.sendTime);
        Array<RewardData> rewards = mail.getRewardDatas();
        assertEquals(1, rewards.size);
        assertEquals(RewardType.Coin, rewards.get(0).type);
        assertEquals(300, rewards.get(0).count);
        assertTrue(mail.isClaimable());
    }

    @Test
    public void rankRewardMailSurvivesTheSaveFile() {
        MailData mail = new MailData();
        mail.setRewardsSaveStr(new RewardData(RewardType.Coin, 500));
        // paramsEncode(12) produces the appendData string; after the round trip, getFuncType and
        // getFuncParams decode it back to ChampionRankReward and 12.
        mail.appendData = MailFuncType.ChampionRankReward.paramsEncode(12);
        MailData loaded = UU.GSON.fromJson(UU.GSON.toJson(mail), MailData.class);
        assertEquals(500, loaded.getRewardDatas().get(0).count);
        assertEquals(MailFuncType.ChampionRankReward, loaded.getFuncType());
        assertEquals(12, loaded.getFuncParams()[0]);
    }

    @Test
    public void badRewardEntriesAreDropped() {
        MailData mail = new MailData();
        // Four entries separated by semicolons, each rejected, so the list is empty, nothing is
        // claimable, and getRewardStr rebuilds an empty string instead of echoing the input.
        mail.setRewardStr("Q0,5;G0,0;G0,x;G");
        assertTrue(mail.getRewardDatas().isEmpty());
        assertFalse(mail.isClaimable());
        assertEquals("", mail.getRewardStr());
        mail.appendData = "XX1";
        // An unrecognised code gives a null type and an empty, non-null parameter array.
        assertEquals(null, mail.getFuncType());
        assertEquals(0, mail.getFuncParams().length);
    }
}
