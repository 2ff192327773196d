package com.badlogic.gdx.activesapi.diamond;

import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.a;

import unnamed.ActionTarget;
import unnamed.MailFuncHandler;
import unnamed.MailPage;
import unnamed.Point2;

public class MailFuncHandlerActiveDiamondCollect implements MailFuncHandler {
    @Override
    public boolean claimReward(MailData mailItem, Point2 posToAni, ActionTarget showTo, MailPage dialogMail) {
        // Element 0 of the func params must be an Integer active id. The mail is marked claimed
        // and true is returned whatever mailFuncReward granted.
        ActiveDiamondM.mailFuncReward((Integer) mailItem.getFuncParams()[0], posToAni, showTo, dialogMail);
        mailItem.isClaimed = true;
        a.d(mailItem);
        return true;
    }

    @Override
    public boolean isClaimable(MailData mailItem) {
        return ActiveDiamondM.mailFuncIsClaimable((Integer) mailItem.getFuncParams()[0]);
    }
}
