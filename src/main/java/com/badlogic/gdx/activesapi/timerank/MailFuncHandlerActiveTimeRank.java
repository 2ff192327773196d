package com.badlogic.gdx.activesapi.timerank;

import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailManager;

import unnamed.ActionTarget;
import unnamed.MailFuncHandler;
import unnamed.MailPage;
import unnamed.Point2;

public class MailFuncHandlerActiveTimeRank implements MailFuncHandler {
    @Override
    public boolean isClaimable(MailData mailData) {
        // Function parameter 0 must be an Integer activity id.
        return ActiveTimeRankM.mailFuncIsClaimable((Integer) mailData.getFuncParams()[0]);
    }

    @Override
    public boolean claimReward(MailData mailData, Point2 centerStar, ActionTarget target, MailPage dialogMail) {
        ActiveTimeRankM.mailFuncReward((Integer) mailData.getFuncParams()[0], centerStar, target, dialogMail);
        // Marked claimed and saved whatever mailFuncReward did; sdIsClaimedRank guards the reward
        // itself.
        mailData.isClaimed = true;
        MailManager.saveMail(mailData);
        return true;
    }
}
