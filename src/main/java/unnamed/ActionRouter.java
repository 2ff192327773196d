/*
 * Routes callbacks by an integer type: each instance holds an untyped payload, and the
 * one-argument call switches on type to cast that payload to the owning widget, listener or
 * manager and act on it. Static holders share objects through their payload: logDebug and
 * logWarning read loggerHolder, dispatchEvent reads wrapperHolder, and addListener lazily creates
 * a router whose payload is a callback array. The Facebook login callbacks store the current token
 * in preferences and post a follow-up task. The no-argument call builds a pixmap for a zone, and
 * the two-argument call rebuilds a championship manager's level pools and restores or replaces its
 * current challenge.
 */
package unnamed;

import com.badlogic.gdx.Point;
import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.level.Levelgson;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.fyber.inneractive.sdk.util.IAlog;
import com.google.gson.Gson;
import com.google.protobuf.Internal;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

/**
 * The class that payload must have depends on type; a router built with the wrong payload class
 * for its type makes the casts in call throw ClassCastException.
 */
public final class ActionRouter implements Callback2, FacebookCallback, Callback1, Callback {
	/**
	 * Used by the no-argument constructor when the reflective lookup of the descriptor factory
	 * fails.
	 */
	public static final ad0 defaultFactory = new ad0(1);
	/**
	 * Created lazily by addListener; its payload is the shared CallbackArray.
	 */
	public static ActionRouter instance;
	public static ActionRouter altInstance;
	/**
	 * Starts with a null payload, so logDebug and logWarning do nothing until a logger is assigned
	 * to it.
	 */
	public static final ActionRouter loggerHolder = new ActionRouter(2);
	/**
	 * Starts with a null payload, so dispatchEvent drops every event until a wrapper is assigned.
	 */
	public static final ActionRouter wrapperHolder = new ActionRouter(3);
	public Object payload;
	/**
	 * Selects the branch in call(Object); any value without its own case falls to the default
	 * branch.
	 */
	public final int type;

	/**
	 * Sets type 1 and stores a builder holding two factories as the payload.
	 */
	public ActionRouter() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		type = 1;
		ox0 factory;
		// Any exception from the reflective lookup, including the class being absent at runtime,
		// selects defaultFactory instead.
		try {
			factory = (ox0)Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
		} catch (Exception e) {
			factory = defaultFactory;
		}

		// ad0.b comes first in the array, ahead of whichever factory was chosen above.
		ox0[] factories = new ox0[]{ad0.b, factory};
		uv0 builder = new uv0();
		builder.a = factories;
		payload = (ox0) Internal.checkNotNull(builder, "messageInfoFactory");
	}

	public ActionRouter(Object payload, int type) {
		this.type = type;
		this.payload = payload;
	}

	/**
	 * Leaves payload null; holders built this way expect it to be assigned later.
	 */
	public ActionRouter(int type) {
		this.type = type;
	}

	/**
	 * Converts the exception to error parameters, with null as the second argument, and dispatches
	 * them as the event's single argument.
	 */
	public static void reportException(IgniteEvent event, Exception exception) {
		dispatchEvent(event, ErrorParams.fromException(exception, null));
	}

	/**
	 * Logs first, then looks up the error mapping for the event; a missing mapping is only logged,
	 * otherwise a report is built from it, given args, and then given a null string.
	 */
	public static void dispatchEvent(IgniteEvent event, Object... args) {
		logDebug("%s : dispatching event", new Object[]{"IgniteEventDispatcher"});
		com.fyber.inneractive.sdk.ignite.events.wrappers.a instance = (com.fyber.inneractive.sdk.ignite.events.wrappers.a) wrapperHolder.payload;
		if (instance != null) {
			com.fyber.inneractive.sdk.network.t iaReportError = com.fyber.inneractive.sdk.network.t.a(event);
			if (iaReportError == null) {
				IAlog.f("%s : One DT Error: %s is missing in IAReportError map", new Object[]{"IgniteEventDispatcherWrapper", event});
			} else {
				(new com.fyber.inneractive.sdk.network.w(iaReportError)).a(args).a((String) null);
			}
		}
	}

	/**
	 * Silently does nothing while loggerHolder has no payload.
	 */
	public static void logDebug(String s, Object... params) {
		com.fyber.inneractive.sdk.ignite.k instance = (com.fyber.inneractive.sdk.ignite.k) loggerHolder.payload;
		if (instance != null) {
			instance.d(s, params);
		}
	}

	public static void logWarning(String s, Object... params) {
		com.fyber.inneractive.sdk.ignite.k instance = (com.fyber.inneractive.sdk.ignite.k) loggerHolder.payload;
		if (instance != null) {
			instance.w(s, params);
		}
	}

	/**
	 * The first call creates a type-0 router with an 8-slot callback array and registers that
	 * array with TextureManager.putDisposable under this class; later calls only append to the
	 * same array.
	 */
	public static void addListener(Callback1 listener) {
		ActionRouter router = instance;
		if (router == null) {
			router = new ActionRouter(0);
			CallbackArray callbacks = new CallbackArray(8);
			router.payload = callbacks;
			TextureManager.putDisposable(ActionRouter.class, callbacks);
			instance = router;
		}
		((CallbackArray) router.payload).add(listener);
	}

	/**
	 * Reads the token and expiry from the current access token rather than from the login result,
	 * saves them, then posts a LoginCallbackTask with code 1.
	 */
	@Override
	public void onSuccess(Object result) {
		LoginResult loginResult = (LoginResult) result;
		FacebookApi facebookSession = (FacebookSession)payload;
		// The expiry is the Date's getTime value, milliseconds since the epoch.
		ValueHolder token = new ValueHolder(AccessToken.getCurrentAccessToken().getToken(), AccessToken.getCurrentAccessToken().getExpires().getTime());
		facebookSession.accessToken = token;
		String tokenValue = (String) token.value;
		Logger2.log("gdx-facebook (1.4.1)", new Object[]{"Storing new accessToken."}, 0);
		PreferencesEditor preferencesEditor = (PreferencesEditor) facebookSession.preferences;
		preferencesEditor.putString("access_token", tokenValue);
		// This editor's putLong takes the value before the key.
		preferencesEditor.putLong(token.time, "expires_at");
		preferencesEditor.flush();
		Logger2.log("gdx-facebook (1.4.1)", new Object[]{"Sign in successful."}, 0);
		m81.h.postRunnable(new LoginCallbackTask(this, 1));
	}

	/**
	 * Differs from onSuccess's posted task only by passing 0 instead of 1, and stores no token.
	 */
	@Override
	public void onCancel() {
		Logger2.log("gdx-facebook (1.4.1)", new Object[]{"Sign fail by user."}, 0);
		m81.h.postRunnable(new LoginCallbackTask(this, 0));
	}

	/**
	 * The exception itself is passed on to ErrorCallbackTask along with code 2.
	 */
	@Override
	public void onError(FacebookException exception) {
		Logger2.log("gdx-facebook (1.4.1)", new Object[]{"Error while trying to sign in: " + exception.getMessage()}, 0);
		m81.h.postRunnable(new ErrorCallbackTask(2, this, exception));
	}

	/**
	 * Builds the pixmap from the payload zone's shape, size and padding with fixed colours and
	 * shadow settings, then posts it in a PixmapReadyTask; on any exception the trace is printed
	 * and nothing is posted.
	 */
	@Override
	public void call() {
		try {
			RoadBridgeTexture gen = new RoadBridgeTexture();
			gen.baseColor = new Color(StringBase.primaryColor);
			gen.fadeRange = 6;
			gen.highlightColor = new Color(StringBase.secondaryColor);
			gen.segmentSteps = 1;
			gen.shadowFalloff = 30;
			gen.shadowOffset = 5;
			BallZone ballZone = (BallZone)payload;
			Pixmap pixmap = gen.buildPixmap(ballZone.shape, ballZone.width, ballZone.height, ballZone.padding);
			m81.h.postRunnable(new PixmapReadyTask(this, pixmap));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void call(Object obj) {
		switch(type) {
			// Blocks touch on the whole stage for the flow time minus 0.1 s: for 0.5 s, input is
			// disabled now and re-enabled after 0.4 s; 0.1 s or less does nothing.
			case 4: {
				Float flowTotalTime = (Float)obj;
				FlowDebugActor flowDebugActor = (FlowDebugActor) payload;
				if (flowTotalTime > 0.1F) {
					Logger2.log(":BFLOWSTEP", new Object[]{"BLOCK INPUT STEP FLOW[", flowDebugActor.flowController.flowId, "]:", flowTotalTime}, 0);
					ActionTarget stage = flowDebugActor.getStage();
					float realFlowTotalTime = flowTotalTime - 0.1F;
					Gson gson = UiUtils.gson;
					ActorUtils.disableTouch(stage.getRoot());
					stage.addAction(Actions.sequence(Actions.delay(realFlowTotalTime), Actions.touchable(ws1.enabled)));
				}

				return;
			}
			// The argument is ignored; only the arrow image is removed.
			case 8: {
				PlaybackActor actor = (PlaybackActor)obj;
				ChaseArrowActor chaseArrowActor = (ChaseArrowActor) payload;
				chaseArrowActor.arrowImage.remove();
				return;
			}
			case 9: {
				v2 view = (v2)obj;
				AdviceBase advice = (AdviceBase) payload;
				advice.backCall();
				return;
			}
			// Claims the box's VIP or free reward for its level at most once: an unset flag is set
			// and the reward flies out; when the flag is already set the box is cleared and
			// rebuilt instead.
			case 10: {
				v2 view = (v2)obj;
				BattlePassRewardBox rewardBox = (BattlePassRewardBox) payload;
				boolean vip = rewardBox.vip;
				PathOrStatusLine rewardRow = rewardBox.rewardRow;
				int level = rewardBox.level;
				BattlePassActive pass = rewardBox.pass;
				// A VIP box whose VIP flag is already set goes straight to the rebuild and never
				// checks the free flag.
				if (vip) {
					if (!pass.receivedVip.get(level)) {
						CommonUtil.setFlag(level, pass.receivedVip, true);
						// VIP rewards come from rewardRow.extra, free rewards from
						// rewardRow.values.
						RewardData vipReward = (RewardData)rewardRow.extra;
						DialogActions.flyReward(vipReward, rewardBox, 90.0F, rewardBox.getHeight() / 2.0F, 90.0F, rewardBox.getHeight(), true, new DeferredActionTask(0, rewardBox, vipReward), 0.0F);
						return;
					}
				} else if (!pass.receivedFree.get(level)) {
					CommonUtil.setFlag(level, pass.receivedFree, true);
					RewardData normalReward = (RewardData)rewardRow.values;
					DialogActions.flyReward(normalReward, rewardBox, 90.0F, rewardBox.getHeight() / 2.0F, 90.0F, rewardBox.getHeight(), true, new DeferredActionTask(0, rewardBox, normalReward), 0.0F);
					return;
				}

				rewardBox.clear();
				rewardBox.initBox(true);
				return;
			}
			// Opens the unlock dialog only for a positive cost and a level strictly between 0 and
			// the level count, so with 30 levels only levels 1 to 29 open it.
			case 11: {
				v2 view = (v2)obj;
				PassUnlockButton unlockButton = (PassUnlockButton) payload;
				if (unlockButton.unlockCost > 0) {
					int level = unlockButton.level;
					if (level > 0 && level < unlockButton.config.levels.length) {
						Dialog2 dialog2 = new UnlockDialog(unlockButton.unlockCost, unlockButton.extra);
						UiUtils.orDefault(unlockButton.getStage(), "BtnBPUnlock").addActor(dialog2);
						dialog2.show();
					}
				}

				return;
			}
			// The flag is set by rewardIndex, but the scan below checks each reward by its
			// rewardId.
			case 12: {
				Integer index = (Integer)obj;
				RewardBirdButton rewardButton = (RewardBirdButton) payload;
				StageRewardState rewardState = rewardButton.stageState;
				CommonUtil.setFlag(rewardButton.rewardIndex, rewardState.claimed, true);
				ActorIterator iterator = rewardState.rewards.iterator();

				// Marks the stage complete once every reward has been claimed.
				while (true) {
					// Reaching the end means no unclaimed reward was found, which also holds for
					// an empty reward list.
					if (!iterator.hasNext()) {
						rewardState.completeFlag.set(true).flush();
						break;
					}
					int rewardId = ((RewardConfig) iterator.next()).rewardId;
					if (!rewardState.claimed.get(rewardId)) {
						break;
					}
				}

				rewardState.getClass();
				return;
			}
			// Same claim-then-scan rule as the case above, applied to the statue's reward state.
			case 13: {
				Integer index = (Integer)obj;
				StoneRewardButton rewardButton = (StoneRewardButton) payload;
				LocalActStoneStatue statue = rewardButton.state;
				CommonUtil.setFlag(rewardButton.rewardIndex, statue.claimed, true);
				ActorIterator iterator = statue.rewards.iterator();

				while (true) {
					if (!iterator.hasNext()) {
						statue.completeFlag.set(true).flush();
						break;
					}
					int rewardId = ((RewardConfig) iterator.next()).rewardId;
					if (!statue.claimed.get(rewardId)) {
						break;
					}
				}

				statue.getClass();
				return;
			}
			case 15: {
				v2 view = (v2)obj;
				RefreshableView refreshable = (RefreshableView) payload;
				refreshable.refresh();
				return;
			}
			// Captures the panel's current stage now and defers the update with the enabled flag
			// to a posted BonusPanelTask.
			case 16: {
				Boolean enabled = (Boolean)obj;
				BonusPanel panel = ((BonusToggle) payload).panel;
				int mode = BonusPanel.mode;
				ActionHost stage = (ActionHost)panel.getStage();
				m81.h.postRunnable(new BonusPanelTask(panel, enabled, stage));
				return;
			}
			// A running event shows its start hint; otherwise an existing buff shows a short-lived
			// countdown of its remaining time.
			case 17: {
				v2 view = (v2)obj;
				BoxItem buyBoxItem = (BoxItem) payload;
				ActiveType buyPack = buyBoxItem.activeType;
				boolean isActive = buyPack.isRunning(TimeUtil.now());
				com.badlogic.gdx.data.a buff = buyPack.buff;
				if (isActive) {
					ActiveDialogStartHint hint = new ActiveStartHintDialog(buyPack);
					buyBoxItem.getStage().addActor(hint);
					hint.show();
				} else if (buff != null) {
					// Removing the previous label first keeps repeated taps from stacking
					// countdown labels.
					v2 oldLabel = buyBoxItem.timeLabel;
					if (oldLabel != null) {
						oldLabel.remove();
						buyBoxItem.timeLabel = null;
					}

					long endTime = buff.d();
					long now = TimeUtil.now();
					// Once the buff's end time has passed, no label is shown.
					if (now <= endTime) {
						yw1 timeLeftLabel = LabelFactory.create(UiUtils.formatTime(endTime - now), 26.0F, UiHelper.fontColor, UiHelper.outlineColor, 1);
						buyBoxItem.timeLabel = timeLeftLabel;
						timeLeftLabel.addAction(new CountdownAction(endTime, timeLeftLabel));
						buyBoxItem.addActor(timeLeftLabel);
						// Alignment 2 is libgdx Align.top, so the label's top centre sits 10 units
						// above the box's bottom edge.
						timeLeftLabel.setPosition(buyBoxItem.getWidth() / 2.0F, 10.0F, 2);
						timeLeftLabel.getColor().a = 0.0F;
						// Slides down 20 units while fading in over 0.2 s, stays 3 s, fades out
						// over 0.2 s and removes itself.
						timeLeftLabel.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0.0F, -20.0F, 0.2F), Actions.fadeIn(0.2F)), Actions.delay(3.0F), Actions.fadeOut(0.2F), Actions.removeActor()));
					}
				}

				return;
			}
			case 19: {
				v2 view = (v2)obj;
				RefreshPanel refreshPanel = (RefreshPanel) payload;
				refreshPanel.backCall();
				return;
			}
			// Only Boolean.TRUE grants a life; null or false leaves everything unchanged.
			case 20: {
				Boolean granted = (Boolean)obj;
				LifeRewardListener listener = (LifeRewardListener) payload;
				if (granted != null && granted) {
					LifeStore.add(1);
					Analytics.get().getClass();
					Analytics.event("ChallLifeFreeGet");
					RefreshPanel lifePanel = listener.panel;
					int maxCount = RefreshPanel.maxCount;
					lifePanel.update();
					Tracker.sync();
				}

				return;
			}
			// Here the payload is a ValueHolder wrapping the panel, not the panel itself.
			case 21: {
				v2 view = (v2)obj;
				TreasureBoxPanel treasurePanel = (TreasureBoxPanel) ((ValueHolder) payload).value;
				int panelCount = TreasureBoxPanel.count;
				treasurePanel.refresh();
				return;
			}
			// Marks the reward as received before showing it multiplied; a null multiple throws at
			// the getClass call, after the flag is already set.
			case 22: {
				Integer multiple = (Integer)obj;
				ClaimClickListener claimClickListener = (ClaimClickListener) payload;
				TreasureBoxPanel owner = claimClickListener.owner;
				IndexedBoolPreference receivedData = owner.data.received;
				RewardTrasureBox reward = claimClickListener.rewardBox;
				CommonUtil.setFlag(reward.getRewardData().rewardId, receivedData, true);
				int openCount = owner.data.openCount;
				int rewardId = reward.getRewardData().rewardId;
				multiple.getClass();
				ActorUtils.showRewards(reward.getRewardData().multReward(multiple));
				return;
			}
			// A random champion level starts only when the last world is unlocked; otherwise a
			// toast asks the player to pass all levels.
			case 23: {
				v2 view = (v2)obj;
				v2 loseDialog = (LoseDialog) payload;
				if (ChampionLevelManager.isLastWorldUnlocked()) {
					ChampionLevelManager.startRandomLevel((ActionHost) loseDialog.getStage());
				} else {
					String needPassAllLevels = R.strings.needPassAllLevels;
					Toast2.show(loseDialog.getStage().getRoot(), needPassAllLevels);
				}

				return;
			}
			case 24: {
				v2 view = (v2)obj;
				ClosableDialog closableDialog = (ClosableDialog) payload;
				closableDialog.backCall();
				return;
			}
			case 26: {
				v2 view = (v2)obj;
				v2 passDialog = (ChampionLevelPassDialog) payload;
				if (ChampionLevelManager.isLastWorldUnlocked()) {
					ChampionLevelManager.startRandomLevel((ActionHost) passDialog.getStage());
				} else {
					String needPassAllLevels = R.strings.needPassAllLevels;
					Toast2.show(passDialog.getStage().getRoot(), needPassAllLevels);
				}

				return;
			}
			case 27: {
				v2 view = (v2)obj;
				PanelHolder panelHolder = (PanelHolder) payload;
				panelHolder.panel.refresh();
				return;
			}
			// Every type without its own case opens the shop dialog at the badge's tab.
			default: {
				v2 view = (v2)obj;
				Badge badge = (Badge) payload;
				ShopDialog.showDialog((ActionHost) badge.getStage(), badge.getShopTab(), false);
				return;
			}
		}
	}

	/**
	 * The Boolean argument is read but not used.
	 */
	@Override
	public void call(Object obj, Object obj2) {
		Boolean flag = (Boolean) obj;
		ChallengeData data = (ChallengeData) obj2;
		ChampionLevelManager manager = (ChampionLevelManager) payload;
		manager.challengeData = data;
		manager.reserveLevels.clear();

		// Reserve levels come from the parsed reward configs, skipping null entries.
		for (RewardConfig config : RewardConfig.parseDataStr(manager.challengeData.getRewardData()).values()) {
			if (config != null) {
				manager.reserveLevels.add(config);
			}
		}

		manager.levels.clear();
		manager.randomLevels.clear();
		manager.mediumLevels.clear();
		manager.bossLevelsNormal.clear();
		manager.fallbackLevels.clear();
		manager.hardLevels.clear();
		manager.bossLevels.clear();
		if (manager.challengeData != null) {
			Logger2.log(":ChampionLevelMgr", new Object[]{manager.challengeData.getId(), ",", manager.challengeData.getName()}, 0);

			// Entry i becomes level i + 1, so the third entry is level 3; levels with points go to
			// the fallback pool and boss lists, the others to the random pool and hard or medium
			// lists.
			for (int i = 0; i < manager.challengeData.getLevelArrayList().size(); i++) {
				LevelData levelData = new LevelData(manager.challengeData.getId(), i + 1);
				levelData.load((Levelgson) manager.challengeData.getLevelArrayList().get(i));
				levelData.setMode(4);
				manager.levels.add(levelData);
				Point[] points = levelData.points;
				if (points != null && points.length > 0) {
					manager.fallbackLevels.add(levelData);
					if (levelData.hard) {
						manager.bossLevels.add(levelData);
					} else {
						manager.bossLevelsNormal.add(levelData);
					}
				} else {
					manager.randomLevels.add(levelData);
					if (levelData.hard) {
						manager.hardLevels.add(levelData);
					} else {
						manager.mediumLevels.add(levelData);
					}
				}

				// Each champion level has progress recording turned off and champion mode turned
				// on.
				levelData.recordProgress = false;
				levelData.championMode = true;
			}
		}

		IntPreference savedProgress = manager.savedProgress;
		ChampionRank current = manager.currentChallenge;
		// Breaking out of this block keeps the restored previous challenge and skips creating a
		// new one.
		restore: {
			// Same championship id: the existing instance is updated in place with the new data.
			if (current != null && current.championId == data.getId()) {
				manager.currentChallenge.applyChallengeData(data);
				manager.currentChallenge.loadData();
				Logger2.log("冠军赛", new Object[]{"对比配置数据与当前实例,同ID[", manager.currentChallenge.championId, "],更新配置数据至当前实例."}, 0);
			} else if (manager.currentChallenge == null) {
				int lastId = savedProgress.get(savedProgress.defaultValue);
				if (lastId > 0) {
					ChampionRank info = new ChampionRank(lastId, manager.getCache());
					manager.currentChallenge = info;
					if (!info.isFinished()) {
						Logger2.log("冠军赛", new Object[]{"上次比赛未结束,数据冲突,跳过"}, 0);
					} else if (info.getPlayCount() < 1) {
						Logger2.log("冠军赛", new Object[]{"未参与上次比赛,跳过"}, 0);
					} else {
						// A joined and finished championship with unclaimed rewards is kept.
						if (!info.isRewardClaimed()) {
							Logger2.log("冠军赛", new Object[]{"上次比赛有参与,并且没有领取奖励,使用上次冠军赛数据"}, 0);
							break restore;
						}
						Logger2.log("冠军赛", new Object[]{"上次比赛奖励已领取,跳过"}, 0);
					}

					Logger2.log("冠军赛", new Object[]{"上次冠军赛已跳过,清空上次冠军赛相关数据."}, 0);
					// Discarding resets the saved id to 0 and removes every key stored for the old
					// id.
					savedProgress.set(0).flush();
					SaveFile cache = manager.getCache();
					String rankPrefix = StringUtil.join(lastId, "_CMN");
					PreferencesEditor preferencesEditor = (PreferencesEditor)cache;
					preferencesEditor.remove(rankPrefix);
					preferencesEditor.remove("_CC" + lastId);
					preferencesEditor.remove("_CET" + lastId);
					preferencesEditor.remove("_CLN" + lastId);
					preferencesEditor.remove("_CRK" + lastId);
					preferencesEditor.remove("_CRED" + lastId);
					preferencesEditor.remove("_CRS" + lastId);
					preferencesEditor.remove("_CST" + lastId);
					preferencesEditor.remove("_CPLL" + lastId);
					preferencesEditor.remove("_SC" + lastId);
					preferencesEditor.remove("_Soe" + lastId);
					preferencesEditor.remove("_CRRUT" + lastId);
					preferencesEditor.remove("_CRMCC" + lastId);
					preferencesEditor.remove("_CCRSTD" + lastId);
					Set<String> rankListName = preferencesEditor.prefs.getAll().keySet();
					ActorList rankListRemoveKey = new ActorList();

					// Keys are collected into a separate list before removal, so the key set is
					// not changed while it is iterated.
					for (String prefixKey : rankListName) {
						if (prefixKey.startsWith("_CCCR" + lastId)) {
							rankListRemoveKey.add(prefixKey);
						}
					}

					ActorIterator removeIterator = rankListRemoveKey.iterator();

					while (removeIterator.hasNext()) {
						preferencesEditor.remove((String) removeIterator.next());
					}

					preferencesEditor.flush();
					manager.currentChallenge = null;
				}

				// Example: saved id 7 was discarded and the new data has id 9, so a fresh instance
				// for 9 becomes current and 9 is saved.
				if (lastId != data.getId()) {
					Logger2.log("冠军赛", new Object[]{"将配置数据作为实例."}, 0);
					SaveFile cache = manager.getCache();
					ChampionRank info = new ChampionRank();
					info.rewardList = new ActorList();
					info.rankList = new ActorList();
					info.loadConfigs(data.getId(), cache);
					info.applyChallengeData(data);
					info.loadData();
					manager.currentChallenge = info;
					Logger2.log("冠军赛", new Object[]{"记录上次冠军赛ID为本次ID:" + data.getId()}, 0);
					savedProgress.set(data.getId()).flush();
				}
			}
		}

		// Any exception from refreshing the world screen's entry is ignored, so the manager keeps
		// its updated data even when the UI cannot be refreshed.
		try {
			if ((GameScreen) App.instance.screen instanceof WorldScreen) {
				ChampionEntry entry = WorldScreen.instance.challengeEntry;
				entry.challenge = ChampionLevelManager.getCurrentChallenge(false);
				entry.updateShowHide();
				DataRequestPresenter presenter = WorldScreen.instance.challengeEntry.presenter;
				if (presenter != null) {
					presenter.refresh();
				}
			}
		} catch (Exception ignored) {
		}
	}
}
