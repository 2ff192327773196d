/*
 * Handles rank-reward mails of the diamond event, whose first func param is the event id, by
 * handing the checks and the reward to ActiveDiamondM.
 */
package com.badlogic.gdx.activesapi.diamond;

import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailM;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.mail.func.MailFuncTypeHandler;
import com.badlogic.gdx.mail.DialogMail;
import com.badlogic.gdx.math.Vector2;

public class MailFuncHandlerActiveDiamondCollect implements MailFuncTypeHandler {
    @Override
    public boolean claimReward(MailData mailItem, Vector2 posToAni, Stage showTo, DialogMail dialogMail) {
        ActiveDiamondM.mailFuncReward((Integer) mailItem.getFuncParams()[0], posToAni, showTo, dialogMail);
        // The mail is marked claimed and saved whatever mailFuncReward did, and true is always
        // returned.
        mailItem.isClaimed = true;
        MailM.mailDataSave(mailItem);
        return true;
    }

    @Override
    public boolean isClaimable(MailData mailItem) {
        // The first func param must be an Integer.
        return ActiveDiamondM.mailFuncIsClaimable((Integer) mailItem.getFuncParams()[0]);
    }
}
