/*
 * Race dialog for the ship-match active. It shows the player plus up to four stored opponents as
 * ship lanes, rank rewards for places 1 to 3 and a countdown to the active's end. On show it
 * fetches the rank list, refreshes the opponents' stored data from matching scores and recomputes
 * the player's rank. It then animates the lanes and settles the turn end, either claiming a reward
 * chest or noting no rank. The turn-end settlement is stored in sdStepTurnEnd, so it runs once per
 * turn. Loading and reload overlays cover the lane area while the fetch is pending or has failed.
 */
package com.badlogic.gdx.activesapi.shipmatch.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.shipmatch.ActiveShipMatchM;
import com.badlogic.gdx.activesapi.shipmatch.data.ActiveShipMatchData;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.user.Score;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Comparator;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import unnamed.CommonUtil;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.vip.VipM;
import com.badlogic.gdx.user.User;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;

public class DialogActiveShipMatch extends UIRootDialog {

	Group shipBox;
	Group titleBox;
	Image btnClose;
	Image btnHelp;
	VLabel lbTitle;
	VLabel lbInfo;

	Group timeBox;
	VLabel lbTime;

	/**
	 * Index i holds rank i+1: layout placeholders, the reward chests built from them, and five
	 * lanes with index 0 for the player.
	 */
	Image rewardBoxPics[] = new Image[3];
	BoxActiveShipMatchShip shipBoxs[] = new BoxActiveShipMatchShip[5];
	RewardTrasureBox rewardBox[] = new RewardTrasureBox[3];

	Group loadingG;
	Group reloadG;

	ActiveShipMatchData activeData;

	public DialogActiveShipMatch(ActiveShipMatchData activeData) {
		this.activeData = activeData;
		EUIHelper.buildPageTo("pages/actives/ship_match/pageDialogShipMatch.json", uiRoot, false, null);
		shipBox = (Group) findActor("shipBox");
		titleBox = (Group) findActor("titleBox");
		btnClose = (Image) findActor("btnClose");

		btnHelp = (Image) findActor("btnHelp");
		lbTitle = (VLabel) findActor("lbTitle");
		lbInfo = (VLabel) findActor("lbInfo");
		timeBox = (Group) findActor("timeBox");
		lbTime = (VLabel) findActor("lbTime");

		rewardBoxPics[0] = (Image) findActor("rewardBox1");

		rewardBoxPics[1] = (Image) findActor("rewardBox2");

		rewardBoxPics[2] = (Image) findActor("rewardBox3");

		lbTitle.setText(R.strings.activeShipMatch);
		lbInfo.setText(R.strings.activeShipMatchInfoTxt);

		initShipBox();
		initTimeBox();
		initRewardBox();
	}

	/**
	 * Runs after each rank refresh and settles the turn once, when the turn has ended or the
	 * player already holds a rank.
	 */
	private void checkTurnEnd() {
		if (!activeData.sdStepTurnEnd().get(false) && (isTurnEnd || activeData.getPlayerRank() >= 1)) {
			// For ranks 1 to 3 with a built chest, the result text is set and the chest claim is
			// scheduled. The return skips the flag write below, so sdStepTurnEnd is only set once
			// the claim reports success.
			if (activeData.getPlayerRank() > 0 && activeData.getPlayerRank() < 4) {
				boolean showed = false;
				if (rewardBox[activeData.getPlayerRank() - 1] != null) {
					showed = true;
					switch (activeData.getPlayerRank()) {
					case 1:
						lbInfo.setText(R.strings.activeShipMatchTurnEndRank1);
						break;
					case 2:
						lbInfo.setText(R.strings.activeShipMatchTurnEndRank2);
						break;
					case 3:
						lbInfo.setText(R.strings.activeShipMatchTurnEndRank3);
						break;
					default:
						showed = false;
						break;
					}
				}
				if (showed) {
					// The claim starts 0.3 s later on the dialog's stage and is tagged with the
					// rank, e.g. "claimShipMatch|2".
					UiUtils.runAfterDelay(getStage(), 0.3f, new CallAction() {
						@Override
						public void call() {
							rewardBox[activeData.getPlayerRank() - 1].claim("SHIPMATCH",
									"claimShipMatch|" + activeData.getPlayerRank(), new CallBackObj<Integer>() {
										@Override
										public void call(Integer multiply) {
											activeData.sdStepTurnEnd().set(true).flush();
										}

									}, new CallBack() {
										@Override
										public void call() {

										}
									});

						}
					});

					return;
				}
			} else {
				// Ranks 0 and 4 or higher get the no-rank text and fall through to the settlement
				// below.
				lbInfo.setText(R.strings.activeShipMatchTurnEndNoRank);
			}

			activeData.sdStepTurnEnd().set(true).flush();
			// When fewer than 30 minutes (1,800,000 ms) of the active remain, or the last main
			// level is passed, the end hint is marked as done instead of offering another turn.
			if (activeData.getActiveEndTime() < UiUtils.getServerTime() + (30 * 60 * 1000)
					|| ChampionLevelMgr.isPassedLastMainLevel()) {
				activeData.setEndHinted();
			} else {
				// enough time is left for another turn: closing the dialog shows the start hint again
				btnClose.clearListeners();
				btnClose.addListener(new BtnClick() {
							@Override
							public void clicked(Actor btn) {

								Stage stage = getStage();

								backCall();

								DialogActiveShipMatchStartHint dialog = new DialogActiveShipMatchStartHint(activeData);

								stage.addActor(dialog);
								dialog.show();

							}
						});
			}

		}

	}

	/**
	 * Builds a chest for each rank that has a reward config, in place of its placeholder image.
	 * Ranks with no config keep their placeholder and stay null in rewardBox.
	 */
	private void initRewardBox() {
		ChallengeReward conf;
		for (int i = 0; i < rewardBox.length; i++) {
			conf = activeData.getRewardOfRank(i + 1);
			if (conf != null) {
				// Chest picture ids fall by two per rank: 7 for rank 1, 5 for rank 2 and 3 for
				// rank 3.
				conf.boxPic = 7 - i * 2;
				rewardBox[i] = new RewardTrasureBox(conf, RewardBoxImages.getChestPic(conf.boxPic),
						RewardBoxImages.getChestPicPair(conf.boxPic), false);
				rewardBoxPics[i].getParent().addActorAfter(rewardBoxPics[i], rewardBox[i]);
				rewardBox[i].resize(rewardBoxPics[i].getWidth(), rewardBoxPics[i].getHeight());

				ActorUtils.centerOn(rewardBox[i], rewardBoxPics[i]);
				rewardBoxPics[i].setVisible(false);

				rewardBox[i].boxAppendTouchShowContent();

			}
		}
	}

	private void initShipBox() {
		// Five equal rows. Row i's top-left sits at height - i*boxH, so lane 0, the player, is on
		// top.
		float boxH = shipBox.getHeight() / 5;
		for (int i = 0; i < shipBoxs.length; i++) {
			shipBoxs[i] = new BoxActiveShipMatchShip(shipBox.getWidth(), boxH, i == 0);
			shipBox.addActor(shipBoxs[i]);
			shipBoxs[i].setPosition(0, shipBox.getHeight() - i * boxH, Align.topLeft);
		}

		updateShipBoxs(false);
	}

	private void initTimeBox() {
		lbTime.addAction(new TimeLoopAction(1f) {
			// The end time is read once when the action is created, and the countdown label is
			// refreshed every second against server time.
			long endTime = activeData.getActiveEndTime();

			@Override
			public void loopCall() {
				long now = UiUtils.getServerTime();
				if (now < endTime) {
					CommonUtil.updateCountdown(endTime, now, lbTime);
				} else {
					lbTime.setText(R.strings.end);
				}

			}
		});
	}

	/**
	 * The overlay is built on first use and reused; it is re-added on top of the lanes each time.
	 */
	private void showLoading() {
		if (loadingG == null) {
			loadingG = ActorUtils.newGroup();
			loadingG.setSize(shipBox.getWidth(), shipBox.getHeight());
			Actor bg = UiHelper.createBlackBox();
			bg.setSize(loadingG.getWidth(), loadingG.getHeight());
			loadingG.addActor(bg);

			VLabel lbLoading = LabelFactory.createLabel(R.strings.loading, 40f, UiHelper.fontColor, UiHelper.strokeColor,
					Align.center);
			loadingG.addActor(lbLoading);
			ActorUtils.centerIn(lbLoading, loadingG);
		}
		shipBox.addActor(loadingG);
	}

	private void updateRank() {

		showLoading();
		// Requests up to 200 rank entries for this active. The loading overlay stays until the
		// callback runs.
		ActiveShipMatchM.getRankList(activeData.getActiveId(), 200, new CallBackObj<ScoreResult>() {
			@Override
			public void call(ScoreResult result) {
				loadingG.remove();
				// A null or empty result leaves the stored lanes as they are and offers a reload
				// button instead.
				if (result == null || result.getScores().size() < 1) {
					showMaskReloadRank();
					return;
				}

				updateOtherPlayerDatas(result.getScores());

			}
		});
	}

	/**
	 * Fills the lanes from the player's live data and the stored opponent slots; slot i-1 feeds
	 * lane i.
	 */
	private void updateShipBoxs(boolean isNeedAnimated) {

		String name, fbId;
		int headPic, lastLv, rank;
		boolean bPass, isVip;
		for (int i = 0; i < shipBoxs.length; i++) {
			if (i == 0) {
				User user = MainGame.instance.getUser();
				shipBoxs[i].updateData(user.getShowName(), user.getFbId(), user.getHeadPic(), BattlePassM.isVip(),
						VipM.isVIP(), activeData.getCurrTurnPassLvs(), activeData.getPlayerRank(),
						isNeedAnimated);
			} else {
				// An empty stored uid means the slot has no opponent, so its lane is hidden.
				if (activeData.sdOtherPlayerUIDs()[i - 1].get("").length() < 1) {
					shipBoxs[i].setVisible(false);
				} else {
					shipBoxs[i].setVisible(true);
					name = activeData.sdOtherPlayerNames()[i - 1].get("Player");
					fbId = activeData.sdOtherPlayerFBIds()[i - 1].get("");
					headPic = activeData.sdOtherPlayerHeadPic()[i - 1].get(0);
					int bitVip = activeData.sdOtherPlayerVIP()[i - 1].get(0);
					// Bit 1 stores the battle-pass flag and bit 2 the VIP flag, as packed in
					// updateOtherPlayerDatas: a stored 3 means both.
					bPass = ((bitVip & 1) > 0);
					isVip = ((bitVip & 2) > 0);
					lastLv = activeData.sdOtherPlayerLvs()[i - 1].get(0);
					rank = activeData.sdOtherPlayerRank()[i - 1].get(0);
					shipBoxs[i].updateData(name, fbId, headPic, bPass, isVip, lastLv, rank, isNeedAnimated);
				}
			}
		}
	}

	@Override
	public void show() {
		// Every show starts a rank fetch.
		super.show();
		updateRank();
	}

	public void showMaskReloadRank() {
		if (reloadG == null) {
			reloadG = ActorUtils.newGroup();
			reloadG.setSize(shipBox.getWidth(), shipBox.getHeight());
			Actor bg = UiHelper.createBlackBox();
			bg.setSize(reloadG.getWidth(), reloadG.getHeight());
			reloadG.addActor(bg);

			Btn reloadB = UiHelper.createSmallButton(R.strings.reload);
			reloadG.addActor(reloadB);
			ActorUtils.centerIn(reloadB, reloadG);
			reloadB.setClick(new CallBackObj<Actor>() {
				@Override
				public void call(Actor actor) {
					// The overlay is removed before refetching, so a second failure re-adds it.
					reloadG.remove();
					updateRank();
				}
			});
		}
		shipBox.addActor(reloadG);
	}

	/**
	 * Set by updateOtherPlayerDatas and read by checkTurnEnd.
	 */
	boolean isTurnEnd;
	/**
	 * Sorts entries by passed levels, most first. ArrayList.sort is stable, so the player, added
	 * first, stays ahead of opponents with equal levels.
	 */
	private static final Comparator<int[]> URankSort = new Comparator<int[]>() {
		@Override
		public int compare(int[] o1, int[] o2) {
			return Integer.compare(o2[1], o1[1]);
		}
	};

	public void updateOtherPlayerDatas(ArrayList<Score> scores) {
		// Stored opponent uids are snapshotted. Only scores whose uid matches a stored slot are
		// used, and a score matching no slot is ignored.
		String[] uuids = new String[activeData.sdOtherPlayerUIDs().length];
		for (int i = 0; i < uuids.length; i++) {
			uuids[i] = activeData.sdOtherPlayerUIDs()[i].get("");
		}

		// entries are {player index (0 = self), passed levels}
		ArrayList<int[]> lastRank = new ArrayList<int[]>(5);
		lastRank.add(new int[] { 0, activeData.getCurrTurnPassLvs() });
		int currLv, turns;
		int lastRankIndex = 1;
		for (Score score : scores) {
			for (int i = 0; i < uuids.length; i++) {
				if (uuids[i].equals(score.getUuId())) {

					// Current level and turn count are both unpacked from the score's stars value.
					currLv = ActiveShipMatchData.getCurrLv(score.getStars());
					turns = ActiveShipMatchData.getTurns(score.getStars());

					activeData.sdOtherPlayerNames()[i].set(score.getNickName());
					activeData.sdOtherPlayerFBIds()[i].set(score.getFacebookId());
					activeData.sdOtherPlayerHeadPic()[i].set(score.getHeadPic());
					int vipBitMask = 0;
					if (score.isBPassVip()) {
						vipBitMask |= 1;
					}
					if (score.isVip()) {
						vipBitMask |= 2;
					}
					activeData.sdOtherPlayerVIP()[i].set(vipBitMask);

					// A score with more turns than stored counts as a finished opponent, shown at
					// 15 levels. An unranked one takes the next finish place in score-list order,
					// while an already ranked one keeps its rank but still uses up a place.
					if (activeData.sdOtherPlayerTurns()[i].get(activeData.sdOtherPlayerTurns()[i].defaultValue) < turns) {
						if (activeData.sdOtherPlayerRank()[i].get(activeData.sdOtherPlayerRank()[i].defaultValue) < 1) {
							activeData.sdOtherPlayerRank()[i].set(lastRankIndex);
							lastRankIndex++;
						} else {
							lastRankIndex++;
						}

						currLv = 15;

					}
					activeData.sdOtherPlayerLvs()[i].set(currLv);
					lastRank.add(new int[] { i + 1, currLv });
				}
			}
		}

		// Rank is the player's position after sorting. Example: player 15, opponents 15 and 9
		// gives order player, 15, 9, so rank 1.
		lastRank.sort(URankSort);
		isTurnEnd = false;
		for (int i = 0; i < lastRank.size(); i++) {
			if (lastRank.get(i)[0] == 0) {
				// Once the player has 15 levels, their rank is their 1-based position after sorting;
				// before that it is 0, which also clears a rank kept from the previous turn.
				activeData.setPlayRank(activeData.getCurrTurnPassLvs() >= 15 ? i + 1 : 0, UiUtils.getServerTime());
			}
		}

		// With the player included, a third sorted entry at 15 or more means three ships have
		// finished, which ends the turn.
		if (lastRank.size() > 2) {
			if (lastRank.get(2)[1] >= 15) {
				isTurnEnd = true;
			}
		}

		if (activeData.getCurrTurnPassLvs() >= 15) {
			isTurnEnd = true;
		}

		// Lanes animate to the new data before the turn-end settlement runs.
		updateShipBoxs(true);
		checkTurnEnd();

	}
}
