/*
 * Builds and runs the game's title screen. The constructor calls init once, which sets the sound
 * flags and creates the stage with its back-key filter. init then lays out the background, title,
 * play and login buttons, and either Christmas or fire decoration chosen by
 * NetsUtil.isShowChristmasUI, then does first-launch and version-change bookkeeping, adds optional
 * debug labels and prunes temporary preferences. show wires input, queues the app-update pop-up
 * and repairs purchases at most once, while render acts and draws the stage each frame. The static
 * instance always tracks the newest screen, and building a new one disposes the previous one.
 */
package com.badlogic.gdx.screens;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.actor.AppCheckerActor;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actors.actor.BackgroundDrawer;
import com.badlogic.gdx.actors.baseui.ActorBaseFlowStepHandler;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.baseui.pop.PopStepAppUpdate;
import com.badlogic.gdx.actors.dialog.LoadingDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.frameanimateactor.FireActor;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.ad.ADHelper;
import com.badlogic.gdx.analyze.AnalyzeHelper;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.battlepass.data.BattlePassSave;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.christmas.ChristmasRibbon;
import com.badlogic.gdx.christmas.ChristmasTree;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.SaveU;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.debug.DebugHelper;
import com.badlogic.gdx.debug.DebugSetDialog;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.level.ChallengeMgr;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.login.BtnLoginAccount;
import com.badlogic.gdx.mail.MailM;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.AdM;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.mgr.NetMainLevelM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.passchallenge.PassChallengeM;
import com.badlogic.gdx.pigbank.PigBankM;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.screens.part.PartMainTitle;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.ui.AbstractScreen;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BuyUtil;
import com.badlogic.gdx.utils.CyTimeUtils;
import com.badlogic.gdx.utils.DialogPop;
import com.badlogic.gdx.utils.GameQuitSign;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.Tester;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.vip.VipM;

import java.util.Date;
import java.util.Map;

public class MainScreen extends AbstractScreen {

	/**
	 * Compared with the value stored under SK_CLEAR_DATA_VER in the temporary preferences. While
	 * they differ, clearTmpData runs its "whatyoutoup" purge and then stores this value, so
	 * raising the constant makes the purge run once more on the next launch.
	 */
	private static final int CLEAR_DATA_VER = 1;
	private static final String SK_CLEAR_DATA_VER = "CLEAR_VER";
	/**
	 * Assigned at the end of init, after any earlier instance has been disposed.
	 */
	public static MainScreen instance;

	private BtnLabel btnPlay;
	PartMainTitle mainTitle;
	private AbstractStage stage;
	/**
	 * Initialised before the constructor body runs, so MainGame.instance must already exist when a
	 * MainScreen is created.
	 */
	private Preferences prefs = MainGame.instance.getMyPreferences();
	ActorBaseFlowStepHandler actorFlowHandler = new ActorBaseFlowStepHandler();
	/**
	 * isCheckedRepairIAP is set by the constructor: true for non-buyers, so show never calls
	 * repairIap for them, and false for buyers, so their first show does it once.
	 */
	boolean isNewUser = false, isCheckedRepairIAP;
	BtnLoginAccount btnLogin;

	/**
	 * Intentionally empty; show calls it only when the stage is not showing a full-screen ad.
	 */
	private void flushIconAd() {
	}

	/**
	 * The first two removals act on the main preferences field. The local variable declared next
	 * shadows that field, so every later removal and the flush apply to the temporary preferences.
	 */
	private void clearTmpData() {
		prefs.remove("dailyQuestHp");
		prefs.remove("giveToolsMeteorite");
		Preferences prefs = MainGame.instance.getTmpPrefs();
		// The range is inclusive, so 39 ids from 10030 to 10068 each lose two keys, the list and
		// its "_time" companion, for 78 removals.
		for (int i = 10030; i <= 10068; i++) {
			prefs.remove("lead_list_" + i);
			prefs.remove("lead_list_" + i + "_time");
		}
		prefs.remove("lead_list_" + 1);
		prefs.remove("lead_list_" + 1 + "_time");
		prefs.remove("lead_list_" + 2);
		prefs.remove("lead_list_" + 2 + "_time");
		// The three super-sale keys are treated as a set and removed only when the
		// autoShowSuperSale flag is present.
		if (prefs.contains("autoShowSuperSale")) {
			prefs.remove("autoShowSuperSale");
			prefs.remove("autoShowSuperSaleTime");
			prefs.remove("buySuperSale");
		}
		prefs.flush();

		ChallengeMgr.getInstance().clearNoUse();
		if (isNeedClearDatas()) {
			Preferences prefsTmp = MainGame.instance.getTmpPrefs();
			Map<String, ?> prefsMap = prefsTmp.get();
			// Keys are collected first and removed in a second pass, so nothing is removed while
			// the key set of the returned map is being iterated.
			Array<String> removes = new Array<String>(prefsMap.size());
			for (String key : prefsMap.keySet()) {
				removes.add(key);
			}
			for (int i = 0; i < removes.size; i++) {
				String key = removes.get(i);
				if (key.startsWith("whatyoutoup")) {
					prefsTmp.remove(key);
				}
			}
			setClearDataVar();
		}

	}

	private boolean isNeedClearDatas() {
		// A missing key reads as 0, which differs from CLEAR_DATA_VER of 1, so a fresh install
		// also runs the purge once.
		return MainGame.instance.getTmpPrefs().getInteger(SK_CLEAR_DATA_VER, 0) != CLEAR_DATA_VER;
	}

	private void setClearDataVar() {
		MainGame.instance.getTmpPrefs().putInteger(SK_CLEAR_DATA_VER, CLEAR_DATA_VER).flush();
	}

	private void init() {
		SoundMgr.getInstance().setSoundOn(prefs.getBoolean("SoundOn", true));
		SoundMgr.getInstance().setMusicOn(prefs.getBoolean("MusicOn", true));

		// Returning true consumes the back key when the root is not touchable, when the loading
		// dialog is showing, or when a FocusDialog handled the event; false is returned only when
		// none of these apply.
		stage = new AbstractStage() {
			@Override
			public boolean backKeyPressedBeforeExit() {
				if (!stage.getRoot().isTouchable()) {
					return true;
				}
				if (LoadingDialog.getInstance(stage).isShowing()) {
					return true;
				}
				if (FocusDialog.backCallEventFire()) {
					return true;
				}
				return false;
			}
		};
		// Set here and again on every render, so helpers reading StageHelper.stage reach this
		// screen's stage.
		StageHelper.stage = stage;
		stage.setShowExitDialog(true, null, new CallBack() {
			@Override
			public void call() {
			}
		});
		stage.addActor(actorFlowHandler);

		if (NetsUtil.isShowChristmasUI) {
			SoundMgr.getInstance().playBgMusic(R.sound.merrychristmas);
		} else {
			SoundMgr.getInstance().playBgMusic(R.sound.bg);
		}

		// 背景
		float sy = stage.getFullHeight() / stage.getHeight();
		// The background is sized to the full stage and centred on the logical area, so it also
		// covers the cut margins.
		BackgroundDrawer bg = new BackgroundDrawer(stage.getFullWidth(), stage.getFullHeight(), true);
		stage.addActor(bg);
		bg.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);

		mainTitle = new PartMainTitle();
		stage.addActor(mainTitle);
		// Vertical offsets are scaled by sy, the full-to-logical height ratio; for example a full
		// height of 1600 over 1280 gives sy 1.25, turning this 30 into 37.5.
		mainTitle.setPosition(stage.getWidth() / 2, stage.getCutAndHeight() - 30f * sy, Align.top);

		btnPlay = UIC.btnLabel(UIUtils.getImage("images/ui/title/mainbtn2.png"), R.strings.startbtn, 4f);
		{
			float fontScale = 1.2f;

			// Multiplies the label's existing scale rather than replacing it; a scale of 0.8
			// becomes 0.96.
			btnPlay.getLbTxt().setFontScale(fontScale * btnPlay.getLbTxt().getFontScaleY());
		}

		btnPlay.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor _o) {
				btnStartClicked();
			}
		});
		btnPlay.setPosition(stage.getWidth() / 2, stage.getHeight() / 2 - 20f, Align.center);
		stage.addActor(btnPlay);

		if (NetsUtil.isShowChristmasUI) {
			Actor chrismasHat = UIUtils.getImage("images/ui/crismas/shendanmao.png");
			btnPlay.addActor(chrismasHat);
			U.disTouch(chrismasHat);
			chrismasHat.setPosition(btnPlay.getWidth() + 5f, btnPlay.getHeight() - 15f, Align.center);
		}

		btnLogin = new BtnLoginAccount(311f, 102f, false);
		stage.addActor(btnLogin);
		// Hangs the login button below the play button's bottom edge, with a gap of 25 scaled by
		// sy.
		btnLogin.setPosition(stage.getWidth() / 2, btnPlay.getY() - 25f * sy, Align.top);

		Actor bu = UIUtils.getImage("images/ui/title/zairu-dibuyezi.png");
		// Two leaf images anchor to the bottom corners outside the cut margins, and the second
		// copy is flipped horizontally to mirror the first.
		bu.setPosition(-stage.getCutWidth(), -stage.getCutHeight());
		stage.addActor(bu);
		bu = UIUtils.getImage("images/ui/title/zairu-dibuyezi.png", true, false);
		bu.setPosition(+stage.getCutAndWidth(), -stage.getCutHeight(), Align.bottomRight);
		stage.addActor(bu);

		ThinkingdataHelper.firstGameStartTime(new Date());
		ThinkingdataHelper.lastGameStartTime(new Date());

		if (NetsUtil.isShowChristmasUI) {
			Actor bl = new ChristmasTree();
			stage.addActor(bl);
			bl.setPosition(-stage.getCutWidth() + 190f, -stage.getCutHeight(), Align.bottom);

			bl = new ChristmasTree();
			bl.setScaleX(-1);
			stage.addActor(bl);
			bl.setPosition(+stage.getCutAndWidth() - 190f, -stage.getCutHeight(), Align.bottom);

			Actor cr = new ChristmasRibbon();
			cr.setWidth(980);
			stage.addActor(cr);
			cr.setPosition(stage.getWidth() / 2, +stage.getFullHeight(), Align.top);

			final ParticleEffectActor particleActor = ParticleU.createParticleActor("particles/snow-gift");
			stage.addActor(particleActor);
			// act always returns false, so the action never finishes. Every frame it moves the
			// snow effect to the front whenever another actor is the last child, and pins it to
			// the top centre.
			particleActor.addAction(new Action() {
				@Override
				public boolean act(float delta) {
					if (stage.getRoot().getChildren().peek() != particleActor) {
						particleActor.toFront();
					}
					particleActor.setPosition(stage.getWidth() / 2, +stage.getCutAndHeight());
					return false;
				}
			});
			// Ten act(1) calls advance the effect before the first frame, so snow is already
			// spread over the screen when it appears.
			for (int i = 0; i < 10; i++) {
				particleActor.act(1);
			}
		} else {
			// 火
			Actor bl = new FireActor(false);
			bl.setPosition(-stage.getCutWidth() + 230f, -stage.getCutHeight());
			stage.addActor(bl);
			bl = new FireActor(true);
			bl.setPosition(+stage.getCutAndWidth() - 230f, -stage.getCutHeight(), Align.bottomRight);
			stage.addActor(bl);
		}

		// The coins group stays invisible but is kept on the stage so the position of its coin
		// image can be computed.
		CoinsGroup cg = new CoinsGroup(true, "TMP_Main", PayFrom.WorldScreen);
		cg.setName("coinsGroup");
		cg.setPosition(-stage.getCutWidth() + 50f, stage.getCutAndHeight() - 30f * sy, Align.topLeft);
		stage.addActor(cg);
		cg.setVisible(false);

		// The coin image position, in root coordinates, is published in StageHelper.coinx and
		// coiny.
		Vector2 jbPos = cg.getjbImgPosVector(stage.getRoot());
		StageHelper.coinx = jbPos.x;
		StageHelper.coiny = jbPos.y;

		stage.addActor(new AppCheckerActor());

		Preferences prefs = this.prefs;
		// Incremented and flushed once for every MainScreen construction.
		prefs.putInteger("adCount", prefs.getInteger("adCount", 0) + 1);
		prefs.flush();

		// A missing "firstTime" reads as true, so this branch runs once: it clears the flag,
		// grants 5 lives and logs a new-user event.
		if (prefs.getBoolean("firstTime", true)) {
			isNewUser = true;
			prefs.putBoolean("firstTime", false);
			prefs.putInteger("life", prefs.getInteger("life", 0) + 5).flush();
			CyTimeUtils.getTimeString();
			NetsLog.I().optCoinsTools("newUser");
		}

		{
			GuideStep step = GuideStep.ReviveGuide;
			if (!step.hasGuided()) {
				// Players already at level 20 or beyond have the revive guide marked done without
				// it being shown.
				if (LevelMgr.getInstance().currentLevel().getLevelNum() >= 20) {
					step.guideDoneSave();
				}
			}
		}

		{
			GuideStep step = GuideStep.FirstLevelPassReward;
			if (!step.hasGuided()) {
				// Marked done before granting, so the 2000 coins are given and recorded through
				// ClaimFrom only on the first construction.
				step.guideDoneSave();
				int count = 2000;
				IU.coinAdd(count);
				ClaimFrom.guideRewardCoin(count);
			}
		}

		Preferences tmpPrefs = MainGame.instance.getTmpPrefs();
		final int verInt = CooYoGame.verInt;
		// CuXVeInt stores the last version seen. Only a higher CooYoGame.verInt stores the new
		// value, calls clearShowAds and logs a version-update event; an equal or lower version
		// does nothing.
		if (tmpPrefs.getInteger("CuXVeInt", 0) < verInt) {
			tmpPrefs.putInteger("CuXVeInt", verInt).flush();
			MainGame.instance.getUser().clearShowAds();

			NetsLog.I().optCoinsTools(NetsLog.OPT_VersionUpdate);
		}

		// The debug labels below exist only when the debug-button flag or the tester mode is on.
		if (CooYoGame.is_debug_showButton || Tester.isTesterOn) {
			Actor lb = LBUtils.getBoldTextVLabel("Clear Data", Align.center, .5f);
			lb.setPosition(100f, 150f);
			stage.addActor(lb);
			lb.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The uuid is read before the main preferences are cleared and written back
					// afterwards, so it survives the wipe. Every listed save store is then cleared
					// and the app exits.
					String uuid = MainGame.instance.getUser().getUuId();
					Preferences pref = MainGame.instance.getMyPreferences();
					pref.clear();
					pref.flush();
					MainGame.instance.getUser().setUuId(uuid);
					pref = MainGame.instance.getTmpPrefs();
					pref.clear();
					pref.flush();

					LevelMgr.clearData();
					TaskM.clearData();
					ChallengeMgr.getInstance().clearData();

					NetsUtil.saveData().clear();
					NetsUtil.saveData().flush();

					ChampionLevelMgr.clearData();
					DialogPop.clearData();

					MailM.saveFile().clear();
					MailM.saveFile().flush();

					BattlePassSave.clearData();

					ActivesAPIM.saveFileNetData().clear();
					ActivesAPIM.saveFileNetData().flush();

					ActivesAPIM.saveFileLocalData().clear();
					ActivesAPIM.saveFileLocalData().flush();

					ActivesAPIM.saveFileNetLevels().clear();
					ActivesAPIM.saveFileNetLevels().flush();

					ActivesAPIM.saveFileActiveData2().clear();
					ActivesAPIM.saveFileActiveData2().flush();

					PigBankM.saveFile().clear();
					PigBankM.saveFile().flush();

					IU.saveFileAppend().clear();
					IU.saveFileAppend().flush();
					
					ActiveOverpassM.saveFile().clear();
					ActiveOverpassM.saveFile().flush();

					ADHelper.saveFile().clear();
					ADHelper.saveFile().flush();
					
					AdM.saveFile().clear();
					AdM.saveFile().flush();
					
					GameM.saveFile().clear();
					GameM.saveFile().flush();
					
					NetMainLevelM.saveFile().clear();
					NetMainLevelM.saveFile().flush();
					
					PassChallengeM.getSaveData().clearSave();
					
					BuyUtil.saveFile().clear();
					BuyUtil.saveFile().flush();
					
					OrchardM.clearSaveFile();
					
					SaveU.saveFile().clear();
					SaveU.saveFile().flush();
					
					BuffItemType.clearData();
					
					Gdx.app.exit();

				}
			});

			// each debug label is stacked above the previous one
			Actor prev = lb;
			lb = LBUtils.getBoldTextVLabel("ClearBuyer", Align.center, .5f);
			lb.setPosition(100f, prev.getTop() + 5f);
			stage.addActor(lb);
			lb.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Preferences pref = MainGame.instance.getMyPreferences();
					pref.putBoolean("isBuyer", false);
					// Resets the buyer flag, sets coins to zero and sets all 21 tool counts in the
					// comma list to zero, and also zeroes unlimitedTime and the VIP data.
					IU.setCoin(0);
					MainGame.instance.getUser().setTools("0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");

					MainGame.instance.getTmpPrefs().putLong("unlimitedTime", 0).flush();
					VipM.clearData();
				}
			});

			prev = lb;
			lb = LBUtils.getBoldTextVLabel("PassAllMainLevel", Align.center, .5f);
			lb.setPosition(100f, prev.getTop() + 5f);
			stage.addActor(lb);
			lb.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// levelsOfWorld takes world numbers starting at 1, hence world + 1. Only
					// levels that are not completed get 1 star and a best score of 1, and
					// writeLevel then saves them all.
					for (int world = 0; world < LevelMgr.worldCount(); world++) {
						Array<Level> levels = LevelMgr.getInstance().levelsOfWorld(world + 1);
						for (int i = 0; i < levels.size; i++) {
							Level l = levels.get(i);
							if (!l.isCompleted()) {
								l.setStar(1);
								l.setBestScore(1);
							}
						}
					}
					LevelMgr.getInstance().writeLevel();
				}
			});
			prev = lb;
			lb = LBUtils.getBoldTextVLabel("Clear(keep levels)", Align.center, .5f);
			lb.setPosition(100f, prev.getTop() + 5f);
			stage.addActor(lb);
			lb.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Clears the temporary preferences and the task, challenge, network and event
					// stores, but leaves level progress and the main preferences alone.
					Preferences pref = MainGame.instance.getTmpPrefs();
					pref.clear();
					pref.flush();

					TaskM.clearData();
					ChallengeMgr.getInstance().clearData();
					NetsUtil.saveData().clear();
					NetsUtil.saveData().flush();
					ChampionLevelMgr.clearData();
					DialogPop.clearData();
					BattlePassSave.clearData();
					ActivesAPIM.saveFileNetData().clear();
					ActivesAPIM.saveFileNetData().flush();

					ActivesAPIM.saveFileLocalData().clear();
					ActivesAPIM.saveFileLocalData().flush();
				}
			});

			prev = lb;
			lb = LBUtils.getBoldTextVLabel("Pass20MainLevel", Align.center, .5f);
			lb.setPosition(100f, prev.getTop() + 5f);
			stage.addActor(lb);
			lb.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Array<Level> levels = LevelMgr.getInstance().levelsOfWorld(0 + 1);
					for (int i = 0; i < levels.size; i++) {
						Level l = levels.get(i);
						// Index 18 is the 19th level, which gets 2 stars; every other level in
						// world 1 gets 3 stars, and level 1 of world 2 is then unlocked.
						if (i == 18) {
							l.setStar(2);
						} else {
							l.setStar(3);
						}
						l.setBestScore(1000);
						l.setLock(false);
					}
					LevelMgr.getInstance().getLevel(2, 1).setLock(false);

					LevelMgr.getInstance().writeLevel();
				}
			});

			prev = lb;
			lb = LBUtils.getBoldTextVLabel("Pass19MainLevel", Align.center, .5f);
			lb.setPosition(100f, prev.getTop() + 5f);
			stage.addActor(lb);
			lb.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Array<Level> levels = LevelMgr.getInstance().levelsOfWorld(0 + 1);
					// Stops one short of the last level of world 1 and then unlocks the level
					// returned by getLevel(1, 20).
					for (int i = 0; i < levels.size - 1; i++) {
						Level l = levels.get(i);
						if (i == 18) {
							l.setStar(2);
						} else {
							l.setStar(3);
						}
						l.setBestScore(1000);
						l.setLock(false);
					}
					LevelMgr.getInstance().getLevel(1, 20).setLock(false);

					LevelMgr.getInstance().writeLevel();
				}
			});
		}

		// Runs after the first-launch and version bookkeeping above, which write to the same
		// preference stores.
		clearTmpData();

		// The previous screen is disposed before instance is replaced. Its exception is printed
		// rather than rethrown, so this screen's construction still completes.
		if (instance != null && instance != this) {
			try {
				instance.dispose();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		instance = this;
	}

	private void versionUpdateCheck() {
		// Runs on every show, adding the update pop-up step to the flow handler through its
		// no-repeat method.
		actorFlowHandler.addToFlowNoRepeat(new PopStepAppUpdate(stage));
	}

	public MainScreen() {
		isCheckedRepairIAP = !MainGame.instance.getUser().isBuyer();
		init();
	}

	public void btnMoreClicked() {
		MainGame.instance.openStoreDeveloper();
	}

	public void btnStartClicked() {
		GuideStep step = GuideStep.FirstEnterGame;
		// When the first-entry guide is needed the guide starts instead of a screen change;
		// otherwise WorldScreen opens on the world of the current level.
		if (step.isNeedGuide(0)) {
			step.startGuide();
		} else {
			Level level = LevelMgr.getInstance().currentLevel();
			MainGame.instance.setScreen(new WorldScreen(level.getWorld()));
		}
	}

	@Override
	public String getScreenName() {
		return "MainScreen";
	}

	@Override
	public void render(float delta) {
		// Once the game is flagged over, nothing is acted or drawn, including the parent render.
		if (GameQuitSign.isGameOver()) {
			return;
		}
		super.render(delta);

		StageHelper.stage = stage;
		stage.act();
		stage.draw();
		// Copies this frame's sprite-batch render call count into MainGame for display elsewhere.
		MainGame.instance.renderCalls = ((SpriteBatch) stage.getBatch()).renderCalls;
	}

	@Override
	public void resize(int width, int height) {
		// The true argument centres the camera on the resized viewport.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void resume() {
		JumpAction.jumpAction(stage);
	}

	@Override
	public void dispose() {
		super.dispose();
		stage.dispose();
	}

	@Override
	public void show() {
		super.show();
		CrashlyticsHelper.log(getScreenName());
		CrashlyticsHelper.setCustomKey("SCREEN", getScreenName());

		GameQuitSign.initPutSign();

		// The stage is the only input processor, and catching the back key lets the stage's back
		// handling receive it.
		InputMultiplexer inputMultiplexers = new InputMultiplexer();
		inputMultiplexers.addProcessor(stage);
		Gdx.input.setInputProcessor(inputMultiplexers);
		Gdx.input.setCatchBackKey(true);

		if (!stage.isShowingFullAd()) {
			flushIconAd();
		}

		// Also run from resume, so returning to the app triggers the same jump behaviour as
		// showing the screen.
		JumpAction.jumpAction(stage);

		versionUpdateCheck();

		NetsUtil.checkUnDeliveOrders();

		// Repair runs at most once per screen, and only for buyers, as set up in the constructor.
		if (!isCheckedRepairIAP) {
			MainGame.instance.repairIap(null);
			isCheckedRepairIAP = true;
		}
		
		btnLogin.flushBtn();
		
		if(DebugHelper.isAlwaysShowDebugSet()){
			FocusDialog dialog = new DebugSetDialog();
			stage.addActor(dialog);
			dialog.show();
		}
		
		// Checked on every show, so the analytics event for each passed threshold (20, 50, 100) is
		// sent again each time this screen appears.
		if(GuideHelper.isPassLevel(20)){
			AnalyzeHelper.levelPassed(20);
		}
		if(GuideHelper.isPassLevel(50)){
			AnalyzeHelper.levelPassed(50);
		}
		if(GuideHelper.isPassLevel(100)){
			AnalyzeHelper.levelPassed(100);
		}
	}

}
