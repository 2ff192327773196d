/*
 * Claims and checks challenge-rank rewards for mails whose first function parameter is a rank,
 * passing that rank to the ChallengeMgr instance.
 */
package com.badlogic.gdx.mail.func;

import com.badlogic.gdx.level.ChallengeMgr;
import com.badlogic.gdx.mail.DialogMail;
import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailM;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class MailFuncHandlerChallenge implements MailFuncTypeHandler {

	@Override
	public boolean claimReward(final MailData mailData, Vector2 sourcePosition, final Stage stage,
			final DialogMail mail) {
		// The first parameter must be an Integer. The mail is marked claimed and saved right after
		// the reward call, and true is always returned.
		int rank = (Integer) mailData.getFuncParams()[0];
		ChallengeMgr.getInstance().mailFuncReward(rank, sourcePosition, stage, mail);
		mailData.isClaimed = true;
		MailM.mailDataSave(mailData);
		return true;
	}

	@Override
	public boolean isClaimable(MailData mailData) {
		int rank = (Integer) mailData.getFuncParams()[0];
		return ChallengeMgr.getInstance().mailFuncIsClaimable(rank);
	}

}
