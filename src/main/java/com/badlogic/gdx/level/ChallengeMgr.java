/*
 * Keeps the single active timed challenge (a ChallengeData plus its Level objects) and its
 * per-level progress, and syncs it with the server and local preferences. getChallDataFromNet
 * downloads a compressed payload and stores it Base64-encoded with its MD5. init and
 * readChallengeMgr decode it and decide, through checkIsNeedReplaceCurrent, whether it replaces
 * the current challenge. initLevel then builds the levels and restores saved stars, scores and
 * locks, and writeLevel, reportChallScore, the end-of-challenge mail and the reward-box dialogs
 * work on that shared state. The per-challenge end-hint flag gates replacement, mail creation and
 * rank rewards, and _hintEndConfirmed clears it together with the progress.
 */
package com.badlogic.gdx.level;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.challenge.ui.SmallTreaBoxBtn;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDBool1;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDInt1;
import com.badlogic.gdx.data.save.SDStr;
import com.badlogic.gdx.facebook.Result;
import com.badlogic.gdx.leadapis.MbHandler;
import com.badlogic.gdx.leadapis.MbRequest;
import com.badlogic.gdx.mail.DialogMail;
import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailM;
import com.badlogic.gdx.mail.func.MailFuncType;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.NetResultPostRun;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.passchallenge.PassChallengeM;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.ui.Dialog;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.ZipUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.DEBUG;
import com.badlogic.gdx.utils.DialogPop;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.RDU;
import com.badlogic.gdx.utils.RewardU;
import com.badlogic.gdx.utils.Tester;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lazily created singleton; all static helpers go through getInstance, so the first use of any of
 * them loads stored challenge data.
 */
public class ChallengeMgr {
	public static final int SID = 10000;
	/**
	 * Each row lists the ranks that share one legacy coin tier, and the row's last element is that
	 * tier's upper bound. The seven rows line up with the seven rewardArray slots in
	 * getChallengeRewards.
	 */
	public static final int[][] RANK_RANGE = new int[][]{{1}, {2}, {3}, {4}, {5}, {6, 7}, {8, 10}};
	/**
	 * The last element of the last row, 10 here; getChallengeRewards gives no legacy reward to
	 * ranks beyond it.
	 */
	public static final int LAST_RANK = RANK_RANGE[RANK_RANGE.length - 1][RANK_RANGE[RANK_RANGE.length - 1].length - 1];
	
	/**
	 * Result codes of checkChallengeAutoShowSigns.
	 */
	public static final int AUTOSHOW_NOT_NEED = 0;
	public static final int AUTOSHOW_START_HINT = 1;
	public static final int AUTOSHOW_END_HINT = 2;
	public static final int AUTOSHOW_BTN_ON = 3;
	
	public static final String TAG = ":ChallengeMgr";
	private static ChallengeMgr instance;
	private Gson gson = new GsonBuilder().disableHtmlEscaping().create();

	/**
	 * Level lists keyed by challenge id and filled by initLevel; getLevel, readLevel and the other
	 * lookups expect the id to be present.
	 */
	private HashMap<Integer, Array<Level>> levelMaps = new HashMap<Integer, Array<Level>>();
	/**
	 * Set once initLevel has run; init(false) and the net paths clear it to force a reload.
	 */
	private boolean init = false;

	private Preferences challPrefs = MainGame.instance.getChallTmpPrefs();
	//网络下到的挑战赛json
	private SDStr sdNetDataStr = new SDStr("challenge", challPrefs);
	//网络下到数据的MD5
	private SDStr sdNetDataMd5 = new SDStr("challenge_md5", challPrefs);
	//现在使用的挑战赛数据
	private SDStr sdCurrentChallDataStr = new SDStr("_lastChallData", challPrefs);
	//现在使用的挑战赛数据的MD5，检查新旧数据是否不同
	private SDStr sdCurrentChallDataMd5 = new SDStr("_lastChallDataMd5", challPrefs);

	//过期后，是否应该弹出挑战赛结果
	private SDBool1 sdChallNeedEndHint = new SDBool1("_challPassedLevels_%s", challPrefs);
	
	/**
	 * Together with the next field, records which challenge the rank mail was built for and
	 * whether it was built, so each challenge produces at most one mail.
	 */
	private SDInt sdLastSendMailChallID = new SDInt("_lastChallSendMail", challPrefs);
	private SDBool sdLastChallSendedMail = new SDBool("_lastChallHasSended", challPrefs);
	private SDInt1 sdChallsSuperSellBuyCount = new SDInt1("_challsSuperSellBuy_%s", challPrefs);
	/**
	 * Prevents a second rank request from checkEndRewardMailSended while one is pending.
	 */
	boolean isCheckRankNetLoading;
	
	public static boolean isNeedShowEndHint(int challengeID){
		return getInstance().sdChallNeedEndHint.get(challengeID);
	}
	public static int getSuperSellBuyCount(int challengeID){
		return getInstance().sdChallsSuperSellBuyCount.get(challengeID);
	}
	public static Preferences setSuperSellBuyCount(int challengeID, int count){
		return getInstance().sdChallsSuperSellBuyCount.set(challengeID, count);
	}
	public static void hintEndConfirmed(ChallengeData challenge){
		getInstance()._hintEndConfirmed(challenge);
	}
	/**
	 * Wipes everything stored for a finished challenge: progress keys for level ids 1 to 25 in the
	 * temp store, the cached leaderboard keys, and the end-hint and purchase-count entries. Both
	 * stores are then flushed, and any exception is swallowed.
	 */
	private void _hintEndConfirmed(ChallengeData challenge) {
		
		if (challenge != null) {
			int id = challenge.getId();
			try {
				Preferences pre = MainGame.instance.getTmpPrefs();
				for (int i = 1; i <= 25; i++) {

					pre.remove("c" + id + "_star_" + i);
					pre.remove("c" + id + "_bs_" + i);
					pre.remove("c" + id + "_lock_" + i);
					pre.remove("c" + id + "_completed_" + i);
				}

				challPrefs.remove("lead_list_" + id);
				challPrefs.remove("lead_list_" + id + "_time");
				challPrefs.remove(StringUtil.format(sdChallNeedEndHint.saveKey, challenge.getId()));
				challPrefs.remove(StringUtil.format(sdChallsSuperSellBuyCount.saveKey, challenge.getId()));
				pre.flush();
				challPrefs.flush();
			} catch (Exception e) {

			}
		}
	}
	
	/**
	 * Asynchronous; the cached rank changes only when the server returns a positive rank, so a
	 * failed or empty reply keeps the old value.
	 */
	public static void updateChallRank(final ChallengeData challenge){
		if(challenge != null){
			NetsUtil.updateSelfRank(challenge.getId(), new CallBackObj<ScoreResult>() {
				@Override
				public void call(ScoreResult result) {
					if(result != null && result.getRank() > 0){
						challenge.rank = result.getRank();
					}
				}
			});
		}
	}

	/**
	 * Same decision as showRewardChallengeBox, without UI. It returns true if this level has its
	 * own unclaimed box, or if it is the level returned by lastCompletedLevel, the map has the
	 * all-levels reward under key 0, and "passRewarded<id>" is still false.
	 */
	public static boolean checkIsNeedShowRewardChallengeBox(Level level) {
		if (!level.isChallengeLevel()) {
			return false;
		}
		int world = level.getWorld();
		ChallengeData challengeData = getInstance().getChallengeData(world);
		if (challengeData == null) {
			return false;
		}
		// Reward map keyed by level id; key 0 holds the reward for passing every level.
		Map rewardMap = ChallengeReward.parseDataStr(challengeData.getRewardData());
		if (rewardMap.get(level.getLevelId()) != null
				&& !SmallTreaBoxBtn.isReward(world, level.getLevelId())) {
			return true;
		}
		return getInstance().lastCompletedLevel(world).getLevelId() == level.getLevelId() && rewardMap.containsKey(0)
				&& !MainGame.instance.getTmpPrefs().getBoolean("passRewarded" + challengeData.getId(), false);
	}

	/**
	 * Shows at most one reward: the level's own box first, otherwise the all-levels box. When
	 * neither applies, or the level is not a challenge level, callBack runs at once.
	 */
	public static void showRewardChallengeBox(Dialog dialog, Level level, final CallBack callBack) {
		if (!level.isChallengeLevel()) {
			if (callBack != null) {
				callBack.call();
			}
			return;
		}
		int world = level.getWorld();
		final ChallengeData challengeData = getInstance().getChallengeData(world);
		if (challengeData == null) {
			if (callBack != null) {
				callBack.call();
			}
			return;
		}
		final AbstractStage stage = (AbstractStage) dialog.getStage();
		Map rewardMap = ChallengeReward.parseDataStr(challengeData.getRewardData());
		// Level box sequence: the mask darkens to 0.6 alpha after one second and removes itself
		// after two seconds. The box appears at one second, drops half the screen height, bounces
		// 25 units and clicks itself after a further 0.3 seconds.
		if (rewardMap.get(level.getLevelId()) != null
				&& !SmallTreaBoxBtn.isReward(world, level.getLevelId())) {
			// 关卡宝箱：遮罩变暗后宝箱落下并自动打开
			final SmallTreaBoxBtn btn = new SmallTreaBoxBtn(stage, world, level.getLevelId(),
					(ChallengeReward) rewardMap.get(level.getLevelId()));
			U.disTouch(btn);
			btn.setTransform(true);
			btn.setOrigin(Align.center);
			btn.setScale(2.0F);
			final Image mask = new Image(TextureMgr.getInstance().getPointTexture());
			mask.setColor(0.0F, 0.0F, 0.0F, 0.0F);
			mask.setSize(stage.getFullWidth(), stage.getFullHeight());
			dialog.addActor(mask);
			// Offsets by the stage cut size and the dialog position so the full-size mask covers
			// the whole screen, not just the dialog.
			mask.setPosition(-stage.getCutWidth() - dialog.getX(), -stage.getCutHeight() - dialog.getY());
			mask.addAction(Actions.sequence(Actions.delay(1.0F), Actions.alpha(0.6F, 0.2F), Actions.delay(0.8F),
					Actions.removeActor()));
			btn.openGiftEndCall = new CallBack() {
				@Override
				public void call() {
					// The mask may already have removed itself at the end of its own sequence; in
					// that case the callback fires directly instead of waiting for a fade.
					if (mask.getParent() != null) {
						mask.clearActions();
						mask.addAction(Actions.sequence(Actions.fadeOut(0.4F), new CallAction() {
							@Override
							public void call() {
								if (callBack != null) {
									callBack.call();
								}
							}
						}, Actions.removeActor()));
					} else {
						if (callBack != null) {
							callBack.call();
						}
					}
				}
			};
			dialog.addActor(btn);
			btn.setPosition(CooYoGame.W / 2, CooYoGame.H, Align.center);
			btn.setVisible(false);
			btn.addAction(Actions.sequence(Actions.delay(1.0F), Actions.visible(true),
					Actions.moveBy(0.0F, -CooYoGame.H / 2, 0.2F), Actions.moveBy(0.0F, 25.0F, 0.1F),
					Actions.moveBy(0.0F, -25.0F, 0.1F), Actions.delay(0.3F), new CallAction() {
				@Override
				public void call() {
					btn.click();
				}
			}));
			return;
		}
		// The "passRewarded<id>" flag is written only inside the claim callback, so the all-levels
		// box keeps reappearing until it is actually claimed.
		if (getInstance().lastCompletedLevel(world).getLevelId() == level.getLevelId() && rewardMap.containsKey(0)
				&& !MainGame.instance.getTmpPrefs().getBoolean("passRewarded" + challengeData.getId(), false)) {
			// 全部通关奖励
			final ChallengeReward passReward = (ChallengeReward) rewardMap.get(0);
			RewardTrasureBox box = new RewardTrasureBox(passReward, RewardBoxImages.getChestPic(5), RewardBoxImages.getChestPicPair(5), false);
			dialog.addActor(box);
			box.setPosition(dialog.getWidth() / 2.0F, dialog.getHeight() + 200.0F, Align.bottom);
			box.claim("ChallPassAll",
					StringUtil.format("challengePassLevelAll|id:%s|r:%s", challengeData.getId(), passReward.getLogDataString()),
					new CallBackObj<Integer>() {
				@Override
				public void call(Integer multi) {
					MainGame.instance.getTmpPrefs().putBoolean("passRewarded" + challengeData.getId(), true).flush();
					// Logs the coin and tool totals two seconds after the claim, on the stage
					// rather than the dialog.
					stage.addAction(Actions.delay(2.0F, Actions.run(new Runnable() {
						@Override
						public void run() {
							NetsLog.I().optCoinsTools("ChallPassAll_" + challengeData.getId());
						}
					})));
					ClaimFrom.challengePass(challengeData.getId(), 0, multi, passReward.multReward(multi));
				}
			}, callBack);
			return;
		}
		if (callBack != null) {
			callBack.call();
		}
	}

	private ChallengeData currentChallenge;
	private boolean isChallRequest = false;
	
	/**
	 * Not synchronized; the first call builds the instance and runs init(true), which loads stored
	 * data and builds levels.
	 */
	public static ChallengeMgr getInstance() {

		if (instance == null) {
			instance = new ChallengeMgr();
			instance.init(true);
		}

		return instance;
	}

	private ChallengeMgr() {

	}
	
	/**
	 * Blanks the stored current data and stores str as both the net data and its checksum, then
	 * re-reads and rebuilds levels without going through the init flag. str must already be in the
	 * Base64 form that readChallengeMgr decodes.
	 */
	public static void updateSetTestData(String str){
		getInstance().sdCurrentChallDataStr.set("").flush();
		getInstance().sdNetDataStr.set(str).flush();
		getInstance().sdNetDataMd5.set(str).flush();
		getInstance().readChallengeMgr();

		getInstance().initLevel();
	}
	
	/**
	 * Decision order: locked feature or no challenge gives NOT_NEED; an ended challenge gives
	 * END_HINT only while its end-hint flag is set. For a running challenge it gives BTN_ON once
	 * the start hint was shown, otherwise START_HINT only if more than 60,000 ms remain. For
	 * example, 30 s left and the hint not shown gives NOT_NEED. A challenge that is neither
	 * started nor ended gives BTN_ON.
	 */
	public int checkChallengeAutoShowSigns(){
		if (!GuideHelper.isChallengeUnlocked()) {
			return AUTOSHOW_NOT_NEED;
		}
		ChallengeData c = currentChallenge;
		if(c == null){
			return AUTOSHOW_NOT_NEED;
		}
		boolean needShowEndHint = isNeedShowEndHint(c.getId());
		if(c.isEnd()){
			if(needShowEndHint){
				return AUTOSHOW_END_HINT;
			}
			else{
				return AUTOSHOW_NOT_NEED;
			}
		}
		else{
			if(c.isStart()){
				if(DialogPop.Challenge_ChallengeStartHint.isShowed()){
					return AUTOSHOW_BTN_ON;
				}
				else{
					if(c.getEndTime() - ServerTimeMgr.getServerTime() > 60 * 1000){
						return AUTOSHOW_START_HINT;
					}
					else{
						return AUTOSHOW_NOT_NEED;
					}
				}
			}
			else{
				return AUTOSHOW_BTN_ON;
			}
		}
	}

	/**
	 * Builds the local rank-result mail once per ended challenge whose end-hint flag is set. A new
	 * challenge id resets the sent flag, and the mail is written only after the server returns a
	 * positive rank.
	 */
	public void checkEndRewardMailSended() {
		
		if (!GuideHelper.isChallengeUnlocked()) {
			return;
		}
		final ChallengeData challengeData = currentChallenge;
		if (challengeData == null) {
			return;
		}
		if (!challengeData.isEnd()) {
			return;
		}
		if (!isNeedShowEndHint(challengeData.getId())) {
			return;
		}
		if (sdLastSendMailChallID.get() != challengeData.getId()) {
			sdLastSendMailChallID.set(challengeData.getId());
			sdLastChallSendedMail.set(false).flush();
		}else{
			if (sdLastChallSendedMail.get()) {
				return;
			}
		}
		if(isCheckRankNetLoading){
			return;
		}
		isCheckRankNetLoading = true;
		NetsUtil.updateSelfRank(challengeData.getId(), new CallBackObj<ScoreResult>() {
			public void call(ScoreResult result) {
				isCheckRankNetLoading = false;
				if (result != null && result.getRank() > 0) {
					if (sdLastChallSendedMail.get()) {
						return;
					}
					int rank = result.getRank();
					// With no tier reward, the mail carries the no-reward text and RDU.Coin(10)
					// instead.
					ChallengeReward reward = getChallengeRewards(challengeData, rank);
					
					MailData mdata = MailM.createLocalMail(challengeData.getEndTime(), R.strings.mail_challengeRank_title);
					if (reward != null) {
						String content = StringUtil.format(R.strings.mail_challengeRank_reward_content, rank);
						mdata.content = content;
						mdata.setRewardsSaveStr(reward.rewards);
						// Attaches the challenge id to the mail through the ChallengeRankReward
						// mail function.
						mdata.appendData = MailFuncType.ChallengeRankReward.paramsEncode(new Object[]{challengeData.getId()});
					}else{
						String content = StringUtil.format(R.strings.mail_challengeRank_no_reward_content, rank);
						mdata.content = content;
						mdata.setRewardsSaveStr(RDU.Coin(10));
					}
					
					MailM.mailDataSave(mdata);
					// Marked sent only after the mail is saved, so a failed or rank-less reply
					// lets a later call try again.
					sdLastChallSendedMail.set(true).flush();
					
				}
			}
		});
		

	}

	/**
	 * Creates one Level per configured entry with 1-based ids, stores them under the challenge id,
	 * and overlays saved progress through readLevel. init is set and a score report is attempted
	 * even when there is no challenge.
	 */
	private void initLevel() {

		ChallengeData challengeData = currentChallenge;
		if (challengeData != null) {
			LLU.v(TAG, challengeData.getId(), ",", challengeData.getName(),
					StringUtil.longToDate(challengeData.getStartTime()), ",",
					StringUtil.longToDate(challengeData.getEndTime()));
			Array<Level> levelarray = new Array<Level>();
			for (int i = 0; i < challengeData.getLevelArrayList().size(); i++) {
				Level level = new Level(challengeData.getId(), i + 1);
				level.initLevel(challengeData.getLevelArrayList().get(i));
				level.setLevelGroupType(Level.LevelGroup.ChallengeLevel);
				levelarray.add(level);

			}
			levelMaps.put(challengeData.getId(), levelarray);

			readLevel(currentChallenge.getId());
		}

		init = true;
		LLU.v(TAG, "init Okay");
		
		reportChallScore();

	}

	/**
	 * Stores local data in the same Base64 and MD5 form a download uses, then forces a full reload
	 * through init(false).
	 */
	private void _localDataSet(String md5, String data){
		String base = Base64Coder.encodeString(data, true);
		sdNetDataStr.set(base);
		sdNetDataMd5.set(md5).flush();

		LLU.v("\u6311\u6218\u8d5b", "\u672c\u5730\u6d4b\u8bd5\u6570\u636e\u66f4\u65b0>>");
		init = false;
		init(false);

	}
	
	public static void localDataSet(String md5, String data){
		getInstance()._localDataSet(md5, data);
	}

	/**
	 * 
	 * @param check
	 *            true 如果挑战时间过期，检查是否有新数据 ,false 忽略时间
	 */
	public void init(boolean check) {

		if (check) {
			if (currentChallenge == null
					|| (currentChallenge.isEnd() && !sdChallNeedEndHint.get(currentChallenge.getId()))) {// 过期且不需要弹出结束提示，可以检查是否有新数据
				String cur = sdCurrentChallDataMd5.get();
				String net = sdNetDataMd5.get();
				if (!cur.equals(net)) {
					init = false;
				}
			}
		}

		if (init) {
			return;
		}
		LLU.v(TAG, "chall init");
		readChallengeMgr();
		initLevel();
	}

	private void flush() {
		challPrefs.flush();
	}

	/**
	 * Returns null outside the challenge's progress window, unlike getChallengeData.
	 */
	public ChallengeData getInProgressData() {
		if (currentChallenge != null && currentChallenge.isProgress()) {
			return currentChallenge;
		} else {
			return null;
		}
	}

	/**
	 * level is 1-based, so it maps to index level - 1.
	 */
	public Level getLevel(int chapter, int level) {
		return levelMaps.get(chapter).get(level - 1);
	}

	/**
	 * Uses the current 1-based level number as a 0-based index, which yields the following level;
	 * for example level 3 gives index 3, which is level 4.
	 */
	public Level getNextLevel(int chapter, int level) {
		return levelMaps.get(chapter).get(level);
	}

	
	/**
	 * Returns false only when level exceeds the number of built levels.
	 */
	public boolean hasNextLevel(int chapter, int level) {
		boolean hasNext = false;
		Array<Level> array = levelMaps.get(chapter);
		if (array.size < level) {

		} else {
			hasNext = true;
		}
		return hasNext;
	}

	/**
	 * Saves star, best score and lock state for each level under "c<id>_..._<levelId>" keys.
	 * Completion is not saved, because readLevel rebuilds it from stars and score. Any completed
	 * level also raises the end-hint flag.
	 */
	public void writeLevel() {
		Preferences pre = MainGame.instance.getTmpPrefs();
		int passCount = 0;
		if (currentChallenge != null) {
			int id = currentChallenge.getId();
			Array<Level> array = levelMaps.get(id);

			for (int i = 0; i < array.size; i++) {

				Level level = array.get(i);
				pre.putInteger("c" + id + "_star_" + level.getLevelId(), level.getStar());
				pre.putInteger("c" + id + "_bs_" + level.getLevelId(), level.getBestScore());
				pre.putBoolean("c" + id + "_lock_" + level.getLevelId(), level.isLock());
				if (level.isCompleted()) {
					passCount++;
				}
			}
			if (passCount > 0) {
				if (!sdChallNeedEndHint.get(currentChallenge.getId()))
					sdChallNeedEndHint.set(currentChallenge.getId(), true).flush();
			}

		}
		pre.flush();
	}

	/**
	 * Missing keys default to 0 stars, 0 score and locked. The first level, debug all-levels mode
	 * and tester mode force unlocking, and a level counts as completed only when both stars and
	 * score are above 0.
	 */
	public void readLevel(int chapter) {

		Preferences pre = MainGame.instance.getTmpPrefs();

		Array<Level> array = levelMaps.get(chapter);

		for (int i = 0; i < array.size; i++) {

			Level level = array.get(i);
			int star = pre.getInteger("c" + chapter + "_star_" + level.getLevelId(), 0);
			int bs = pre.getInteger("c" + chapter + "_bs_" + level.getLevelId(), 0);
			boolean lock = pre.getBoolean("c" + chapter + "_lock_" + level.getLevelId(), true);
			if (i == 0) {
				lock = false;
			}
			if (CooYoGame.is_debug && CooYoGame.is_debug_openalllevel)
				lock = false;
			if(Tester.isTesterOn){
				lock = false;
			}
			
			level.setBestScore(bs);
			level.setLock(lock);
			level.setStar(star);
			level.setCompleted(star > 0 && bs > 0);
		}
		ststTotal();
	}

	/**
	 * Sums stars and best scores over completed levels only, into the fields that reportChallScore
	 * sends.
	 */
	public void ststTotal() {

		if (currentChallenge == null) {
			return;
		}
		int id = currentChallenge.getId();
		Array<Level> array = levelMaps.get(id);
		int completeCout = 0;
		int stars = 0;
		int scores = 0;
		for (int i = 0; i < array.size; i++) {

			Level level = array.get(i);
			if (level.isCompleted()) {
				completeCout++;
				stars += level.getStar();
				scores += level.getBestScore();
			}
		}
		currentChallenge.passLevels = completeCout;
		currentChallenge.stars = stars;
		currentChallenge.scores = scores;
	}

	/**
	 * Removes progress and leaderboard keys for challenge ids 10030 to 10057 inclusive, level ids
	 * 1 to 25; exceptions are swallowed.
	 */
	public void clearNoUse() {
		try {
			Preferences pre = MainGame.instance.getTmpPrefs();
			for (int id = 10030; id <= 10057; id++) {

				for (int i = 1; i <= 25; i++) {

					pre.remove("c" + id + "_star_" + i);
					pre.remove("c" + id + "_bs_" + i);
					pre.remove("c" + id + "_lock_" + i);
					pre.remove("c" + id + "_completed_" + i);
				}

				challPrefs.remove("lead_list_" + id );
				challPrefs.remove("lead_list_" + id  + "_time");
			}
			pre.flush();
			challPrefs.flush();
		} catch (Exception e) {

		}
	}
	
	/**
	 * Clears the whole challenge store, including downloaded data, current data, MD5s and flags.
	 */
	public void clearData() {
		challPrefs.clear();
		challPrefs.flush();
	}

	/**
	 * Returns the first level that is not completed, or the last level when all are completed.
	 * With 10 levels and only 1 to 4 done it returns level 5, and with all done it returns level
	 * 10.
	 */
	public Level lastCompletedLevel(int chapter) {
		Array<Level> array = levelMaps.get(chapter);
		for (int i = 0; i < array.size; i++) {
			if (!array.get(i).isCompleted()) {
				return array.get(i);
			}
		}
		return array.peek();
	}

	/**
	 * nextLevel is a 0-based index, so passing the just-finished 1-based level id unlocks the
	 * level after it; indexes out of range are ignored.
	 */
	public void unlockNextLevel(int chapter, int nextLevel) {
		if (nextLevel < levelMaps.get(chapter).size) {
			levelMaps.get(chapter).get(nextLevel).setLock(false);
		}
	}

	/**
	 * Decodes the stored current challenge, then looks only at the first entry of the downloaded
	 * list. An entry with reward1 of 999 goes to PassChallengeM and clears the current challenge
	 * if the ids match. An entry with the current id refreshes the current data only when the MD5
	 * differs, and any other entry is judged by checkIsNeedReplaceCurrent.
	 */
	@SuppressWarnings("serial")
	public void readChallengeMgr() {

		// 当前使用数据的MD5
		String cur_md5 = sdCurrentChallDataMd5.get();
		// 获取当前版本数据
		String cur_data = sdCurrentChallDataStr.get();

		try {

			if (cur_data.length() > 0) {
				Type lType = new TypeToken<ChallengeData>() {
				}.getType();
				currentChallenge = gson.fromJson(Base64Coder.decodeString(cur_data, true), lType);
			}

		} catch (Exception e) {

			LLU.v(TAG, "readChallengeMgr current error:", e.getLocalizedMessage());
			e.printStackTrace();
		}
		
		LLU.v(TAG, "readChallengeMgr NETDATA >>");
		String net_data = sdNetDataStr.get();
		if (net_data != null) {
			try {
				if (net_data.length() > 0) {

					Type lType = new TypeToken<ArrayList<ChallengeData>>() {
					}.getType();
					ArrayList<ChallengeData> challengeDataArray = gson.fromJson(Base64Coder.decodeString(net_data, true),
							lType);
					if (challengeDataArray != null && !challengeDataArray.isEmpty()) {
						ChallengeData chg = challengeDataArray.get(0);
						if(chg != null && chg.getReward1() == 999){
							PassChallengeM.challMgrDataSet(cur_md5, chg);
							
							LLU.v(TAG, "\u8fde\u7eed\u6311\u6218 \u6570\u636e:", chg);
							if(currentChallenge != null && currentChallenge.getId() == chg.getId()){
								currentChallenge = null;
								sdCurrentChallDataStr.set("");
								sdCurrentChallDataMd5.set("").flush();
							}
						}else{
							if (currentChallenge != null) {
	
								LLU.v(TAG, ">>CHALLS:", challengeDataArray);
								LLU.v(TAG, ">>LASTCR:", currentChallenge);
								if (chg != null && chg.getId() == currentChallenge.getId()) {
	
									if (!cur_md5.equals(sdNetDataMd5.get())) {
	
										LLU.v(TAG, ">>RESET CURR:", currentChallenge);
										currentChallenge = chg;
										sdCurrentChallDataMd5.set(sdNetDataMd5.get());
										saveNetChallToCurrent(currentChallenge);
									}
	
									return;
								}
	
							}
							checkIsNeedReplaceCurrent(chg);
						}

					}else{
						LLU.v(TAG, "challengeDataArray No Data....");
						// Clearing the MD5 makes the next getChallDataFromNet request send an
						// empty checksum.
						sdNetDataMd5.set("").flush();
					}
				}
			} catch (Exception e) {
				LLU.v(TAG, "readChallengeMgr error", e.getLocalizedMessage());
				e.printStackTrace();
			}

		}

		LLU.v(TAG, "#ChallengeMgr# >> currentChall:", currentChallenge);


	}
	
	/**
	 * No current challenge means the net data is adopted at once. A current challenge still
	 * running has its end time moved to server time, so it ends now and can be replaced on a later
	 * load. An ended one is replaced only after its end hint is handled, and only then are the
	 * popup flags reset and the current MD5 updated.
	 */
	private void checkIsNeedReplaceCurrent(ChallengeData netData){
		if(currentChallenge == null){
			LLU.v(TAG, "#ChallengeMgr# new user.reset current to netData:", netData);
			currentChallenge = netData;
			clearDialogPopSigns();
			sdCurrentChallDataMd5.set(sdNetDataMd5.get());
			saveNetChallToCurrent(currentChallenge);
		}else{
			boolean needEndHint = sdChallNeedEndHint.get(currentChallenge.getId());
			if(!currentChallenge.isEnd()){
				//本地还没结束，把本地结束时间改为当前时间
				currentChallenge.setEndTime(ServerTimeMgr.getServerTime());
				saveNetChallToCurrent(currentChallenge);
				if(needEndHint){
					LLU.v(TAG, "#ChallengeMgr# localChallenge NOT end and need show end. reset to end.curr:",currentChallenge);
				}
			}else{
				if(needEndHint){
					LLU.v(TAG, "#ChallengeMgr# localChallenge end and need show end. curr:", currentChallenge);
				}else{
					LLU.v(TAG, "#ChallengeMgr# current is END and HintDone. reset to NetData");
					LLU.v(TAG, "\t curr:", currentChallenge);
					LLU.v(TAG, "\t netd:", netData);
					currentChallenge = netData;
					clearDialogPopSigns();
					sdCurrentChallDataMd5.set(sdNetDataMd5.get());
					saveNetChallToCurrent(currentChallenge);
				}
			}
		}
	}
	
	/**
	 * Stores JSON in Base64, the format readChallengeMgr decodes.
	 */
	private void saveNetChallToCurrent(ChallengeData challengeData){
		sdCurrentChallDataStr.set(Base64Coder.encodeString(gson.toJson(challengeData), true)).flush();
	}
	
	private void clearDialogPopSigns(){
		DialogPop.Challenge_ChallengeRankDialog.setShowed(false);
		DialogPop.Challenge_ChallengeStartHint.setShowed(false).flush();
	}

	/**
	 * Skips ended challenges; after the report, any passed level raises the end-hint flag.
	 */
	public void reportChallScore() {

		if (currentChallenge == null) {
			return;
		}
		if (currentChallenge.isEnd()) {
			return;
		}
		NetsUtil.reportCScore(currentChallenge.getId(),
				currentChallenge.passLevels, currentChallenge.stars,
				currentChallenge.scores);
		if (currentChallenge.passLevels > 0) {
			if(!isNeedShowEndHint(currentChallenge.getId()))
				sdChallNeedEndHint.set(currentChallenge.getId(), true)
						.flush();
		}
	}

	/**
	 * Claimable only for the current challenge while it is in reward time, its end-hint flag is
	 * set, a reward exists for the cached rank, and it has not been rewarded.
	 */
	public boolean mailFuncIsClaimable(int challengeID){
		if (currentChallenge != null && currentChallenge.getId() == challengeID) {
			RankChallengeReward reward = currentChallenge.getActivePassRankReward(currentChallenge.rank);
			if (currentChallenge.isRewardTime()) {
				if (sdChallNeedEndHint.get(currentChallenge.getId())) {
					if (reward != null) {
						return !currentChallenge.isRewarded();
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Marks the challenge rewarded before the claim dialog. The claim callback then wipes its
	 * stored progress and flags through hintEndConfirmed, which also stops mailFuncIsClaimable
	 * from matching.
	 */
	public void mailFuncReward(final int challengeID, final Vector2 vec, final Stage stage, final DialogMail mailDialog){
		
		final ChallengeData challenge = currentChallenge;
		if (currentChallenge != null && currentChallenge.getId() == challengeID) {
			final RankChallengeReward reward = getChallengeRewards(challenge, (challenge.rank));
			if (challenge.isRewardTime()) {
				if (sdChallNeedEndHint.get(challenge.getId())) {
					if (reward != null) {
						
						challenge.setRewarded();
						RewardU.claim(stage, "ChallRankMail",
								StringUtil.format("challengeRankReward_Mail|id:%s|rank:%d|%s", challenge.getId(),
										challenge.rank, reward.getLogDataString()),
								 reward, new CallBackObj<Integer>() {
									 public void call(Integer multi) {
										 hintEndConfirmed(challenge);
										 challenge.canReward = false;
										 ClaimFrom.mailChallengeRank(challengeID, challenge.rank, multi,
												 reward.multReward(multi));
									 };
								 });
					}
				}
			}
		}
	}

	public ChallengeData getChallengeData(int id) {
		if (currentChallenge != null && currentChallenge.getId() == id) {
			return currentChallenge;
		}
		return null;
	}
	
	/**
	 * Returns null until server time is available, so time-based checks are not made on local
	 * time.
	 */
	public ChallengeData getCurrentChallenge() {
		if(!ServerTimeMgr.isServerTimeOkay()){
			return null;
		}
		return currentChallenge;
	}
	/**
	 * New-format data delegates to the challenge itself. Legacy data gives ranks 1 to 3 reward1 to
	 * reward3 and rank 4 half of reward3, and ranks 5, 6 to 7 and 8 to 10 each get half the
	 * previous tier, rounded down to tens. With reward3 = 300 that is 150, 70, 30 and 10.
	 */
	private RankChallengeReward getChallengeRewards(ChallengeData challengeData, int rank) {
		
		if(challengeData.isNewRankData()){
			return challengeData.getActivePassRankReward(rank);
		}
		if (rank > LAST_RANK || rank < 1) {
			return null;
		}
		int[] rewardArray = new int[ChallengeMgr.RANK_RANGE.length];
		rewardArray[0] = challengeData.getReward1();
		rewardArray[1] = challengeData.getReward2();
		rewardArray[2] = challengeData.getReward3();
		rewardArray[3] = rewardArray[2] / 2;
		rewardArray[4] = toTenInt((rewardArray[3] / 2));
		rewardArray[5] = toTenInt((rewardArray[4] / 2));
		rewardArray[6] = toTenInt((rewardArray[5] / 2));

		int coin = 0;
		for (int i = 0; i < ChallengeMgr.RANK_RANGE.length; i++) {
			int[] range = ChallengeMgr.RANK_RANGE[i];
			// The first row whose upper bound is at least rank wins; rank 7 stops at row {6, 7},
			// index 5.
			if (rank <= range[range.length - 1]) {
				coin = rewardArray[i];
				break;
			}
		}
		RankChallengeReward reward = new RankChallengeReward();
		// A zero coin value still returns a reward object, but with no entries.
		if (coin > 0) {
			RewardData rData = new RewardData();
			rData.param = 0;
			rData.type = RewardType.Coin;
			rData.count = coin;
			reward.rewards.add(rData);
		}
		return reward;

	}

	/**
	 * Drops the last digit toward zero; 75 becomes 70 and 15 becomes 10.
	 */
	private int toTenInt(int coin) {
		int r = coin % 10;
		if (r == 0) {
			return coin;
		}
		return coin - r;
	}
	
	@SuppressWarnings("serial")
	public void getChallDataFromNet() {
		getChallDataFromNet(null);
	}
	
	/**
	 * Only one request runs at a time, and the debug open-challenge flag skips the request
	 * entirely. The stored MD5 is sent so the server can reply with a short body when nothing
	 * changed. callBack is not called on failure or when parsing fails.
	 */
	@SuppressWarnings("serial")
	public void getChallDataFromNet(final CallBack callBack) {
		if (isChallRequest) {
			return;
		}
		if(DEBUG.debugOpenChallenge){
			return;
		}
		isChallRequest = true;
		LLU.v(TAG, "getChallDataFromNet....");

		MbRequest request = new MbRequest();
		request.setNode("getchalldata.jsp");
		if (CooYoGame.is_debug) {
			request.setNode("getchalldatadebug.jsp");
		}
		request.putField("uuId", MainGame.instance.getUser().getUuId());
		request.putField("md5", sdNetDataMd5.get());
		MbHandler.handleRequestGzip(request, new NetResultPostRun<Result>("C0") {
			@Override
			public void resultDone(Result result) {
				isChallRequest = false;
				// A body longer than 30 bytes is treated as new compressed data; anything shorter
				// means unchanged, and init(true) then only reloads if replacement is pending.
				if (result.getResult().length > 30) {

					try {

						// ISO-8859-1 maps each byte to one char, so the compressed bytes pass
						// through the String unchanged.
						String str = new String(result.getResult(), "ISO-8859-1");

						str = ZipUtil.uncompress(str);

						// 前32位是MD5，后面是数据
						String md5 = str.substring(0, 32);

						str = str.substring(32);

						String base = Base64Coder.encodeString(str, true);

						sdNetDataStr.set(base);
						sdNetDataMd5.set(md5).flush();

						LLU.v(TAG, "new chall data....");

						init = false;
						init(false);
						
						if(callBack != null){
							callBack.call();
						}

					} catch (Exception e) {
						e.printStackTrace();

					}
				} else {
					LLU.v(TAG, "chall same ...");
					init(true);
					if(callBack != null){
						callBack.call();
					}

				}
			}

			@Override
			public void resultFaild() {
				isChallRequest = false;
				LLU.v(TAG, "getChallDataFromNet onError");

			}
		});
	}

}
