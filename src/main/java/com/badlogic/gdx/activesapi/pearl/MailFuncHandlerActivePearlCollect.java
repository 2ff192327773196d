/*
 * Connects the mail system to ActivePearlM for the rank-reward mail, using the event id stored as
 * the mail's first function parameter.
 */
package com.badlogic.gdx.activesapi.pearl;

import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailM;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.mail.func.MailFuncTypeHandler;
import com.badlogic.gdx.mail.DialogMail;
import com.badlogic.gdx.math.Vector2;

public class MailFuncHandlerActivePearlCollect implements MailFuncTypeHandler {
    @Override
    public boolean claimReward(MailData mail, Vector2 detail, Stage at, DialogMail dialogMail) {
        // The mail is marked claimed and saved, and true is returned, even when mailFuncReward
        // returned early because one of its checks failed.
        ActivePearlM.mailFuncReward((Integer) mail.getFuncParams()[0], detail, at, dialogMail);
        mail.isClaimed = true;
        MailM.mailDataSave(mail);
        return true;
    }

    @Override
    public boolean isClaimable(MailData mail) {
        return ActivePearlM.mailFuncIsClaimable((Integer) mail.getFuncParams()[0]);
    }
}
