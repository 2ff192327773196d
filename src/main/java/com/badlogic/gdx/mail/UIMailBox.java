/*
 * Draws one mailbox row as a scene2d group: a background image that sets the row's size, stacked
 * open and closed envelope icons, a red dot, the mail title and its send date. updateBox chooses
 * which envelope shows, and whether the dot shows, from the mail's read flag and
 * MailFuncM.isMailClaimable. The constructor calls it once, so callers must call it again after
 * the mail changes.
 */
package com.badlogic.gdx.mail;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.mail.func.MailFuncM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UU;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UIMailBox extends Group {
	private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy.MM.dd");

	Image iconOpen, iconClose;
	Image redPoint;
	VLabel lbTitle;
	VLabel lbTime;

	MailData mailData;

	public UIMailBox(MailData data) {
		mailData = data;
		Image img = UIUtils.getImage("images/ui/mail/mail-fajianren.png");
		addActor(img);
		setSize(img.getWidth(), img.getHeight());

		iconOpen = UIUtils.getImage("images/ui/mail/mail-tubiao2.png");
		iconClose = UIUtils.getImage("images/ui/mail/mail-tubiao1.png");
		addActor(iconOpen);
		// Both icons share one spot; updateBox keeps exactly one of them visible.
		iconOpen.setPosition(30, 13);
		addActor(iconClose);
		iconClose.setPosition(30, 13);

		addActor(redPoint = UIUtils.getImage("images/ui/levelmain/levelselect/tishi-dian.png"));
		// Centered 10 units in from the top-left corner; this runs after setSize, so getHeight is
		// the background's height.
		redPoint.setPosition(10, getHeight() - 10, Align.center);

		lbTitle = LBUtils.getBoldWinGradientVLabel(data.title, Align.center, 0.4f);
		lbTitle.setSize(180, 35);
		// Long titles are cut with an ellipsis inside the fixed 180 by 35 box.
		lbTitle.setEllipsis(true);
		addActor(lbTitle);
		lbTitle.setPosition(85, 45);

		lbTime = LBUtils.getBoldVLabel(getSendTimeStr(data.sendTime), Align.center, 0.4f, UU.color(255, 236, 153),
				-2);
		addActor(lbTime);
		// Anchored by its bottom-right corner, 15 units in from the right and bottom edges.
		lbTime.setPosition(getWidth() - 15, 15, Align.right | Align.bottom);

		updateBox();
	}

	private static String getSendTimeStr(long sendTime) {
		// Formatted in the JVM's default time zone.
		return SDF.format(new Date(sendTime));
	}

	public void updateBox() {
		if (mailData.isReaded) {
			iconOpen.setVisible(true);
			iconClose.setVisible(false);
		} else {
			iconOpen.setVisible(false);
			iconClose.setVisible(true);
		}

		// 未读或有奖励可领取时显示红点
		if (!mailData.isReaded) {
			redPoint.setVisible(true);
		} else if (MailFuncM.isMailClaimable(mailData)) {
			redPoint.setVisible(true);
		} else {
			redPoint.setVisible(false);
		}

	}
}
