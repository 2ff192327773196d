/*
 * Routes mails that carry a function type to a handler. A lazily created instance maps each
 * registered MailFuncType to a MailFuncTypeHandler; claimFuncMail passes the claim to it, and
 * isMailClaimable asks it whether the reward can still be taken. Mails with no function type, or
 * with a type not in the map, fall back to the mail's own claimable check, and claimFuncMail
 * returns false for them.
 */
package com.badlogic.gdx.mail.func;

import com.badlogic.gdx.activesapi.diamond.MailFuncHandlerActiveDiamondCollect;
import com.badlogic.gdx.activesapi.pearl.MailFuncHandlerActivePearlCollect;
import com.badlogic.gdx.activesapi.timerank.MailFuncHandlerActiveTimeRank;
import com.badlogic.gdx.mail.DialogMail;
import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.HashMap;
import java.util.Map;

public class MailFuncM {
	private static MailFuncM instance;

	/**
	 * Returns false when no handler applies; otherwise it returns the handler's answer, which for
	 * the handlers in this package is true even when nothing was granted.
	 */
	public static boolean claimFuncMail(MailData mail, Vector2 sourcePosition, Stage stage, DialogMail diallog) {
		MailFuncTypeHandler handler = instance().getHandler(mail);
		if (handler == null) {
			return false;
		}
		return handler.claimReward(mail, sourcePosition, stage, diallog);
	}

	private MailFuncTypeHandler getHandler(MailData mail) {
		if (mail.getFuncType() == null) {
			return null;
		}
		return handles.get(mail.getFuncType());
	}

	private static MailFuncM instance() {
		if (null == instance) {
			instance = new MailFuncM();
		}
		return instance;
	}

	/**
	 * A handled mail must pass three checks: not yet claimed, a non-empty reward list, and the
	 * handler's own check. For example, a champion mail already marked claimed is refused before
	 * ChampionLevelMgr is asked.
	 */
	public static boolean isMailClaimable(MailData mail) {
		MailFuncTypeHandler handler = instance().getHandler(mail);
		if (handler == null) {
			return mail.isClaimable();
		} else {
			if (mail.isClaimed) {
				return false;
			}
			if (mail.getRewardDatas().isEmpty()) {
				return false;
			}
			return handler.isClaimable(mail);
		}

	}

	/**
	 * Keyed by enum value; a type with no entry gives null, which callers treat as having no
	 * handler.
	 */
	Map<MailFuncType, MailFuncTypeHandler> handles;

	public MailFuncM() {
		handles = new HashMap<MailFuncType, MailFuncTypeHandler>();
		handles.put(MailFuncType.ChallengeRankReward, new MailFuncHandlerChallenge());

		handles.put(MailFuncType.ChampionRankReward, new MailFuncHandlerChampion());

		handles.put(MailFuncType.ActiveMedalRankReward, new MailFuncHandlerActiveMedal());

		handles.put(MailFuncType.ActiveDiamondCollectRankReward, new MailFuncHandlerActiveDiamondCollect());

		handles.put(MailFuncType.ActivePearlCollectRankReward, new MailFuncHandlerActivePearlCollect());

		handles.put(MailFuncType.ActiveTimeRankReward, new MailFuncHandlerActiveTimeRank());

		handles.put(MailFuncType.ActiveArrowRankReward, new MailFuncHandlerActiveArrowRank());

	}

}
