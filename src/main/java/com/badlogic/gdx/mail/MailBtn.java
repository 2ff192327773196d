/*
 * Adds the mail entry to the menu: it is always visible and shows its red dot while MailM reports
 * unread mail. A click logs the name set in createIcon, opens a new DialogMail and calls showMail.
 * That displays the mail initMails selected and marks it read.
 */
package com.badlogic.gdx.mail;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.baseui.UpdateMenuBtn;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.UIUtils;

public class MailBtn extends UpdateMenuBtn {

    @Override
    protected Actor createIcon() {
        setName("MailBtn");
        return UIUtils.getImage("images/ui/mail/mail-tubiao1.png");
    }

    @Override
    protected String getBtnName() {
        return R.strings.mail;
    }

    @Override
    public void updateShowHide() {
        setVisible(true);
        redPoint.setVisible(MailM.isHasUnreadMail());
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }

    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click"+getName());
        DialogMail dialogMail = new DialogMail();
        getStage().addActor(dialogMail);
        dialogMail.show();
        dialogMail.showMail();
    }

}
