/*
 * Routes this event's reward mails to ActiveTimeRankM, using func parameter 0, the event id
 * written by rankRewardMailCreate.
 */
package com.badlogic.gdx.activesapi.timerank;

import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailM;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.mail.func.MailFuncTypeHandler;
import com.badlogic.gdx.mail.DialogMail;
import com.badlogic.gdx.math.Vector2;

public class MailFuncHandlerActiveTimeRank implements MailFuncTypeHandler {
    @Override
    public boolean isClaimable(MailData mailData) {
        return ActiveTimeRankM.mailFuncIsClaimable((Integer) mailData.getFuncParams()[0]);
    }

    @Override
    public boolean claimReward(MailData mailData, Vector2 centerStar, Stage target, DialogMail dialogMail) {
        // After the manager call, the mail is always marked claimed, saved and reported as
        // handled.
        ActiveTimeRankM.mailFuncReward((Integer) mailData.getFuncParams()[0], centerStar, target, dialogMail);
        mailData.isClaimed = true;
        MailM.mailDataSave(mailData);
        return true;
    }
}
