/*
 * Claims and checks arrow-rank event rewards for mails whose first function parameter is a rank,
 * passing that rank to ActiveMArrowRank.
 */
package com.badlogic.gdx.mail.func;

import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.mail.DialogMail;
import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailM;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class MailFuncHandlerActiveArrowRank implements MailFuncTypeHandler {

	@Override
	public boolean claimReward(final MailData mailData, Vector2 sourcePosition, final Stage stage,
			final DialogMail mail) {
		// The first parameter must be an Integer, as MailFuncType's decoders produce. The mail is
		// marked claimed and saved right after the reward call, and true is always returned.
		int rank = (Integer) mailData.getFuncParams()[0];
		ActiveMArrowRank.mailFuncReward(rank, sourcePosition, stage, mail);
		mailData.isClaimed = true;
		MailM.mailDataSave(mailData);
		return true;
	}

	@Override
	public boolean isClaimable(MailData mailData) {
		int rank = (Integer) mailData.getFuncParams()[0];
		return ActiveMArrowRank.mailFuncIsClaimable(rank);
	}

}
