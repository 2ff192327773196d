/*
 * Claims champion-match rank rewards for mails whose first parameter is a match id. The reward is
 * given only when that id equals the current match. The mail is then marked claimed, saved and the
 * dialog refreshed inside the callback from RewardU.claim, which also supplies the multiple
 * recorded through ClaimFrom.
 */
package com.badlogic.gdx.mail.func;

import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.championlevels.ChampionMatchData;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.mail.DialogMail;
import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailM;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.RewardU;

public class MailFuncHandlerChampion implements MailFuncTypeHandler {

	@Override
	public boolean claimReward(final MailData mailData, Vector2 sourcePosition, final Stage stage,
			final DialogMail mail) {
		final int matchId = (Integer) mailData.getFuncParams()[0];
		final ChampionMatchData match = ChampionLevelMgr.championMatch(false);
		// If the match is missing or has a different id, the method logs and returns true while
		// leaving the mail unclaimed.
		if (match == null) {
			LLU.v("冠军赛", "邮件领取冠军赛奖励-出错!当前冠军赛不存在!");
			return true;
		}
		if (match.getMatchID() != matchId) {
			LLU.v("冠军赛", "邮件领取冠军赛奖励-出错!当前冠军赛与邮件关联比赛ID不一致!");
			return true;
		}

		// The reward comes from the player's current rank in the match. When there is none,
		// nothing is claimed and true is still returned.
		final RankChallengeReward reward = match.getRankReward(match.getRank());
		if (reward != null) {
			RewardU.claim(stage, "ChampionRankMail", "Champion[" + matchId + "]MailReward", reward, new CallBackObj<Integer>() {
				@Override
				public void call(Integer multiple) {
					mailData.isClaimed = true;
					MailM.mailDataSave(mailData);
					ChampionLevelMgr.matchRewardEnd(match);
					mail.showMail();
					// The multiple reported by the claim is passed to multReward, and that result
					// is what gets recorded.
					ClaimFrom.mailChampionRank(matchId, match.getRank(), multiple, reward.multReward(multiple));
				}
			});
		}
		return true;
	}

	@Override
	public boolean isClaimable(MailData mailData) {
		int matchId = (Integer) mailData.getFuncParams()[0];
		// The mail is claimable while ChampionLevelMgr has not marked the match with this id as
		// claimed.
		return !ChampionLevelMgr.isLastChampionClaimed(matchId);
	}

}
