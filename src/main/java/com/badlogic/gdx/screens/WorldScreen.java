/*
 * Builds and runs the world-selection screen: a horizontally paged row of world buttons that
 * shrink with their distance from the centre, a HUD of currency, menu and event buttons that
 * btnPosUpdate re-lays out on each render, and a queue of pop-up flow steps held by
 * actorFlowHandler. init constructs the stage and all actors, makes the new screen the static
 * instance and disposes the previous one, then popStepsInit creates the reusable steps. show runs
 * on each entry and leads, through otherPopChecks and showAddCounts, to activeOtherPopChecks,
 * which collects steps in popEndHints and popStartHints and moves them into the flow. The static
 * doDelive matches a paid SKU against each offer type in turn, grants its rewards and reports the
 * payment.
 */
package com.badlogic.gdx.screens;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.data.ActiveDataArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.pop.PopStepActiveArrowRankEnd;
import com.badlogic.gdx.activesapi.arrowrank.pop.PopStepActiveArrowRankStart;
import com.badlogic.gdx.activesapi.arrowrank.pop.PopStepActiveArrowRankUpdate;
import com.badlogic.gdx.activesapi.arrowrank.ui.BtnActiveArrowRank;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvData;
import com.badlogic.gdx.activesapi.bpasslv.pop.PopStepBPassLvNewUnlock;
import com.badlogic.gdx.activesapi.bpasslv.pop.PopStepBPassLvStart;
import com.badlogic.gdx.activesapi.bpasslv.ui.BtnActiveBPassLv;
import com.badlogic.gdx.activesapi.cbt.pop.PopStepActiveCBTStart;
import com.badlogic.gdx.activesapi.cbt.ui.BtnActiveCBT;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondData;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.diamond.pop.PopStepActiveDiamondEnd;
import com.badlogic.gdx.activesapi.diamond.pop.PopStepActiveDiamondRank;
import com.badlogic.gdx.activesapi.diamond.pop.PopStepActiveDiamondStart;
import com.badlogic.gdx.activesapi.diamond.ui.BtnActiveDiamond;
import com.badlogic.gdx.activesapi.doublecoin.pop.PopStepDoubleCoinStart;
import com.badlogic.gdx.activesapi.doublecoin.ui.BtnDoubleCoin;
import com.badlogic.gdx.activesapi.eggs.ui.BtnActiveEgg;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.activesapi.exchange.data.ExchangeGiftSetData;
import com.badlogic.gdx.activesapi.exchange.pop.PopStepActiveExchangeStart;
import com.badlogic.gdx.activesapi.exchange.ui.BtnActiveExchange;
import com.badlogic.gdx.activesapi.hiddentemple.pop.PopStepActiveHiddenTempleEnd;
import com.badlogic.gdx.activesapi.hiddentemple.pop.PopStepActiveHiddenTempleStart;
import com.badlogic.gdx.activesapi.hiddentemple.ui.BtnActiveHiddenTemple;
import com.badlogic.gdx.activesapi.lava.pop.PopStepActiveLavaStart;
import com.badlogic.gdx.activesapi.lava.pop.PopStepActiveLavaStepMove;
import com.badlogic.gdx.activesapi.lava.ui.BtnActiveLava;
import com.badlogic.gdx.activesapi.medal.ActiveMedalData;
import com.badlogic.gdx.activesapi.medal.ActiveMedalM;
import com.badlogic.gdx.activesapi.medal.pop.PopStepActiveMedalEnd;
import com.badlogic.gdx.activesapi.medal.pop.PopStepActiveMedalRank;
import com.badlogic.gdx.activesapi.medal.pop.PopStepActiveMedalStart;
import com.badlogic.gdx.activesapi.medal.ui.BtnActiveMedal;
import com.badlogic.gdx.activesapi.oneegg.pop.PopStepActiveOneEggClaim;
import com.badlogic.gdx.activesapi.oneegg.ui.BtnActiveOneEgg;
import com.badlogic.gdx.activesapi.pearl.ActivePearlData;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.activesapi.pearl.pop.PopStepActivePearlEnd;
import com.badlogic.gdx.activesapi.pearl.pop.PopStepActivePearlRank;
import com.badlogic.gdx.activesapi.pearl.pop.PopStepActivePearlStart;
import com.badlogic.gdx.activesapi.pearl.ui.BtnActivePearl;
import com.badlogic.gdx.activesapi.redball.pop.PopStepActiveRedBallStart;
import com.badlogic.gdx.activesapi.redball.ui.BtnActiveRedBall;
import com.badlogic.gdx.activesapi.savebird.pop.PopStepActiveSaveBirdStart;
import com.badlogic.gdx.activesapi.savebird.ui.BtnActiveSaveBird;
import com.badlogic.gdx.activesapi.savedragonfly.pop.PopStepActiveSaveDragonflyEnd;
import com.badlogic.gdx.activesapi.savedragonfly.pop.PopStepActiveSaveDragonflyStart;
import com.badlogic.gdx.activesapi.savedragonfly.ui.btn.ActiveBtnSaveDragonfly;
import com.badlogic.gdx.activesapi.shipmatch.pop.PopStepActiveShipMatchRank;
import com.badlogic.gdx.activesapi.shipmatch.pop.PopStepActiveShipMatchStart;
import com.badlogic.gdx.activesapi.shipmatch.ui.BtnActiveShipMatch;
import com.badlogic.gdx.activesapi.starturn.ui.BtnActiveStarTurn;
import com.badlogic.gdx.activesapi.stepgift.StepGiftM;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftActiveData;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftGiftData;
import com.badlogic.gdx.activesapi.stepgift.pop.PopStepActiveStepGiftStart;
import com.badlogic.gdx.activesapi.stepgift.ui.BtnActiveStepGift;
import com.badlogic.gdx.activesapi.stepgift2.StepGift2M;
import com.badlogic.gdx.activesapi.stepgift2.data.StepGift2ActiveData;
import com.badlogic.gdx.activesapi.stepgift2.ui.BtnActiveStep2Gift;
import com.badlogic.gdx.activesapi.threebox.pop.PopStepActiveThreeBoxStart;
import com.badlogic.gdx.activesapi.threebox.ui.ActiveBtnThreeBox;
import com.badlogic.gdx.activesapi.timerank.ActiveTimeRankM;
import com.badlogic.gdx.activesapi.timerank.data.ActiveTimeRankData;
import com.badlogic.gdx.activesapi.timerank.pop.PopStepActiveTimeRankEnd;
import com.badlogic.gdx.activesapi.timerank.pop.PopStepActiveTimeRankStart;
import com.badlogic.gdx.activesapi.timerank.pop.PopStepActiveTimeRankUpdate;
import com.badlogic.gdx.activesapi.timerank.ui.BtnActiveTimeRank;
import com.badlogic.gdx.activesapi.treasuregiftlevel.pop.PopStepActiveTreasureGiftLevelEnd;
import com.badlogic.gdx.activesapi.treasuregiftlevel.ui.TreasureGiftLevelBtn;
import com.badlogic.gdx.activesapi.treasuregiftstar.pop.PopStepActiveTreasureGiftStarEnd;
import com.badlogic.gdx.activesapi.treasuregiftstar.ui.TreasureGiftStarBtn;
import com.badlogic.gdx.activesapi.winstreak.pop.PopStepActiveWinStreakClaimValid;
import com.badlogic.gdx.activesapi.winstreak.ui.BtnActiveWinStreak;
import com.badlogic.gdx.activesapi.luckytable.pop.PopStepActiveLuckyTableStart;
import com.badlogic.gdx.activesapi.luckytable.ui.BtnActiveLuckyTable;
import com.badlogic.gdx.actor.PageHorizonScrollPanel;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actors.ShopItem;
import com.badlogic.gdx.actors.actor.BackgroundDrawer;
import com.badlogic.gdx.actors.actor.GuideMask;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.api.IWinDataAddShowCountBtn;
import com.badlogic.gdx.actors.baseui.ActorBaseFlowStepHandler;
import com.badlogic.gdx.actors.baseui.MenuBtn;
import com.badlogic.gdx.actors.baseui.dlc.VScrollBar;
import com.badlogic.gdx.actors.baseui.pop.PopStepBeginerSell;
import com.badlogic.gdx.actors.baseui.pop.PopStepDayCheck;
import com.badlogic.gdx.actors.baseui.pop.PopStepGiveDialog;
import com.badlogic.gdx.actors.baseui.pop.PopStepGiveType2Dialog;
import com.badlogic.gdx.actors.baseui.pop.PopStepRateUs;
import com.badlogic.gdx.actors.baseui.pop.PopStepReturnGift;
import com.badlogic.gdx.actors.baseui.pop.PopStepSuperSell;
import com.badlogic.gdx.actors.baseui.pop.PopStepTaskClaim;
import com.badlogic.gdx.actors.button.LeadButton;
import com.badlogic.gdx.actors.button.SetupButton;
import com.badlogic.gdx.actors.button.ShopButton;
import com.badlogic.gdx.actors.button.SuperSaleButton;
import com.badlogic.gdx.actors.button.TaskButton;
import com.badlogic.gdx.actors.button.TurnButton;
import com.badlogic.gdx.actors.button.WorldButton;
import com.badlogic.gdx.actors.dialog.LoadingDialog;
import com.badlogic.gdx.actors.dialog.NewSettingDialog;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.ad.IconAD;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.battlepass.data.BattlePassData;
import com.badlogic.gdx.battlepass.pop.PopStepBattlePassNewUnlock;
import com.badlogic.gdx.battlepass.pop.PopStepBattlePassStart;
import com.badlogic.gdx.battlepass.ui.BattlePassBtn;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.championlevels.ChampionMatchData;
import com.badlogic.gdx.championlevels.pop.PopStepChampionEnd;
import com.badlogic.gdx.championlevels.ui.ChampionButton;
import com.badlogic.gdx.christmas.y2022.sell.ChristmasSellButton;
import com.badlogic.gdx.christmas.y2022.sell.ChristmasSellData;
import com.badlogic.gdx.christmas.y2022.sell.ChristmasSellListUtils;
import com.badlogic.gdx.christmas.y2022.sell.PopStepChristmasSell;
import com.badlogic.gdx.christmas.y2022.tree.ui.BtnChristmasTree;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.EnumSKU;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.data.flowsteps.BtnShowGetFlowStep;
import com.badlogic.gdx.data.flowsteps.IFlowStep;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.data.guide.IGuideScreen;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.localact.ui.LocalActButton;
import com.badlogic.gdx.mail.MailBtn;
import com.badlogic.gdx.manager.AppChecker;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.AdM;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.mgr.NetMainLevelM;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.moregame.BtnMoreGame;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.net.SuperSellUtils;
import com.badlogic.gdx.net.dget.DoubleActiveBtnZone;
import com.badlogic.gdx.net.dget.DoubleActiveType;
import com.badlogic.gdx.orchard.ui.button.OrchardButton;
import com.badlogic.gdx.passchallenge.PassChallengeBtn;
import com.badlogic.gdx.pigbank.PigBankBtn;
import com.badlogic.gdx.pigbank.PigBankM;
import com.badlogic.gdx.pigbank.PopStepPigBankStart;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.screens.base.BtnOpenPopCheckFlowStep;
import com.badlogic.gdx.sell.SuperSellData;
import com.badlogic.gdx.sell.SuperSellListUtils;
import com.badlogic.gdx.sell.beginner.BeginnerBtn;
import com.badlogic.gdx.sell.beginner.BeginnerGift;
import com.badlogic.gdx.sell.bigsell.BigSellButton;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractScreen;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BuyUtil;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.RDU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.Tester;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.utils.UnlockReturnU;
import com.badlogic.gdx.vip.VipButton;
import com.badlogic.gdx.vip.VipDialog;
import com.badlogic.gdx.vip.VipM;

/**
 * 主界面
 */
public class WorldScreen extends AbstractScreen implements OnClickListener, IGuideScreen {

	public static final String TAG = ":WorldScreen";
	/**
	 * Assigned at the end of init, after any earlier screen held here has been disposed. doDelive
	 * reads it to queue its give dialogs, so it is null until the first WorldScreen is built.
	 */
	public static WorldScreen instance;// 单例
	public OrchardButton btnOrchard;
	public LeadButton btnRank;
	public LocalActButton btnLocalAct;
	public TurnButton btnTurn;
	/**
	 * Extra page after the last world, built with index -1; worldState keeps it untouchable and it
	 * is scaled by worldBtnSizeChangeAction rather than the per-world action.
	 */
	private WorldButton btnM;
	public AbstractStage stage;
	/**
	 * One button per world, sized by LevelMgr.worldCount(); btn[i] is built with i + 1, so array
	 * slot and scroll page i show world i + 1.
	 */
	private WorldButton[] btn; // 世界按钮
	/**
	 * Order here drives btnPosUpdate, whose section changes are keyed to btnMoreGame, btnChampion
	 * and btnShop, and the same array is handed to BtnOpenPopCheckFlowStep.
	 */
	Array<Group> btns = new Array();
	private PageHorizonScrollPanel scroll;
	/**
	 * Set by a world button's own action when its scale reaches 0.9 and cleared when it falls
	 * back; psWorldNextMove reads it to wait on that world's reward box. Null while no page is
	 * near the centre.
	 */
	private WorldButton wldBtnCurrent;
	private Label worldsLb;
	private IconAD iconAd;
	private CoinsGroup coinsGroup;
	private LifeGroup lifeGroup;
	private SuperSaleButton btnSuperSell;
	private BigSellButton btnBigSell;
	private ShopButton btnShop;
	PigBankBtn btnPiggy;
	public ChampionButton btnChampion;
	DoubleActiveBtnZone btnZoneDoubleGet;
	IFlowStep psActiveMedalEnd;
	IFlowStep psChallengeEnd, psChampionEnd;
	IFlowStep psActiveDiamondEnd;
	IFlowStep psActivePearlEnd;
	PopStepActiveArrowRankEnd psActiveArrowRankEnd;
	IFlowStep psDayCheck;
	PopStepSuperSell psSuperSell;
	private BeginnerBtn btnBeginGift;
	/**
	 * When false the back key is swallowed in keyDown instead of leaving for MainScreen; set
	 * through setBackKeyCatchEnable.
	 */
	public boolean isBackKeyCatchEnable = true;
	private TaskButton btnMainTask;
	/**
	 * Added to the stage first in init so its queued steps are acted on with the stage; every
	 * pop-up step of this screen goes through it.
	 */
	public ActorBaseFlowStepHandler actorFlowHandler = new ActorBaseFlowStepHandler();
	/**
	 * Done flag for psWorldNextMove: stepWorkOn resets it and worldNextMoveUpdate sets it, either
	 * at once or after a 0.4 second delay.
	 */
	private boolean isPopWorldNextMoveStepDone;
	IFlowStep psChallengeStart;
	IFlowStep psRateUs;
	TreasureGiftLevelBtn btnTreasureGiftLevel;
	TreasureGiftStarBtn btnTreasureGiftStar;

	BtnActiveSaveBird btnActiveSaveBird;

	BtnMoreGame btnMoreGame;

	/**
	 * Scales btnM by its distance from the middle of the full width in scroll coordinates. mx is
	 * half the width plus 120 and the offset is capped at mx, so the scale runs from 1 at the
	 * centre down to 0.8. With width 300, mx is 270; an offset of 135 gives 135 / 270 * 0.2 = 0.1,
	 * so scale 0.9. act returns false, so the action never finishes and keeps running.
	 */
	Action worldBtnSizeChangeAction = new Action() {

		@Override
		public boolean act(float delta) {
			float mx = target.getWidth() / 2 + 120;
			float x = Math.abs(target.localToAscendantCoordinates(scroll, new Vector2(target.getWidth() / 2, target.getHeight() / 2)).x - stage.getFullWidth() / 2);
			if (x >= mx) {
				x = mx;
			}
			float scale = x / mx * 0.2f;
			target.setScale(1 - scale);
			return false;
		}
	};

	BtnDoubleCoin btnDoubleCoin;

	/**
	 * Scratch lists filled by the active*AutoShow helpers during activeOtherPopChecks. End steps
	 * are kept apart so they can all be queued ahead of start steps, whatever order the helpers
	 * added them in.
	 */
	Array<IFlowStep> popEndHints = new Array();
	Array<IFlowStep> popStartHints = new Array();

	BtnActiveEgg btnActiveEgg;

	ChristmasSellButton btnChristmasSell;

	BattlePassBtn btnBattlePass;

	BtnChristmasTree btnChristmasTree;

	BtnActiveMedal btnActiveMedal;

	/**
	 * index is a 1-based world number: init shows it in the page label and opens page index - 1.
	 */
	public WorldScreen(int index) {
		init(index);
	}

	/**
	 * Only collects the step; it reaches actorFlowHandler when activeOtherPopChecks copies
	 * popStartHints into the flow.
	 */
	private void activeCBTAutoShow() {
		popStartHints.add(new PopStepActiveCBTStart(stage));
	}

	/**
	 * Reads the button's data before queuing; the end step is the shared psActiveDiamondEnd from
	 * popStepsInit, so this must not run before popStepsInit or a null step would be added. The
	 * rank-mail check is handed the same data object.
	 */
	private void activeDiamondCheckAutoShow() {
		ActiveDiamondData adData = btnActiveDiamond.getActiveData();

		popStartHints.add(new PopStepActiveDiamondStart(stage));
		popStartHints.add(new PopStepActiveDiamondRank(stage));
		popEndHints.add(psActiveDiamondEnd);
		ActiveDiamondM.checkActiveRankMailCreated(adData);
	}

	/**
	 * Same pattern as the diamond event: start and rank steps are built fresh on each call, the
	 * end step is the shared psActiveMedalEnd, and the rank-mail check gets the button's data.
	 */
	private void activeMedalCheckAutoShow() {
		ActiveMedalData adData = btnActiveMedal.getActiveData();
		popStartHints.add(new PopStepActiveMedalStart(stage));
		popStartHints.add(new PopStepActiveMedalRank(stage));
		popEndHints.add(psActiveMedalEnd);
		ActiveMedalM.checkActiveRankMailCreated(adData);
	}

	/**
	 * Central pop-up scheduler, reached from showAddCounts. It collects every event's steps into
	 * the two hint lists, queues all end steps before all start steps, then queues the
	 * world-advance step, a button check and the egg claim step last. psRateUs goes straight into
	 * the flow, so it is queued before any hint.
	 */
	private void activeOtherPopChecks() {

		// The lists are fields, so anything left from an earlier pass is dropped before
		// collecting; this also discards anything popCheckDayCheck added outside this method.
		popEndHints.clear();
		popStartHints.clear();

		actorFlowHandler.addToFlowNoRepeat(psRateUs);

		activeSaveBirdAutoShow();

		activeSaveDragonflyAutoShow();

		activeCBTAutoShow();

		activeThreeBoxAutoShow();

		activeStepGiftAutoShow();

		acitveTreasureGiftShow();

		// These three start steps have no separate helper; they are built fresh on each call like
		// the others.
		popStartHints.add(new PopStepActiveExchangeStart(stage));

		popStartHints.add(new PopStepDoubleCoinStart(stage));

		popStartHints.add(new PopStepPigBankStart(stage));
		// 冠军赛结束后，冠军赛按钮立即凸显
		popEndHints.add(psChampionEnd);

		// 各活动弹出检查
		activeMedalCheckAutoShow();

		// The helpers below each read their button's active data, so every button used here must
		// have been created in init before show triggers this.
		activeArrowRankCheckAutoShow();

		activeDiamondCheckAutoShow();

		activePearlCheckAutoShow();

		activeTimeRankCheckAutoShow();

		activeShipMatchCheckAutoShow();

		activeLavaCheckAutoShow();

		activeHiddenTempleAutoShow();

		// Battle pass and level pass each add a start step followed by a new-unlock step, in that
		// order.
		popStartHints.add(new PopStepBattlePassStart(stage));
		popStartHints.add(new PopStepBattlePassNewUnlock(stage));

		popStartHints.add(new PopStepBPassLvStart(stage));
		popStartHints.add(new PopStepBPassLvNewUnlock(stage));

		popStartHints.add(new PopStepActiveRedBallStart(stage));
		popStartHints.add(new PopStepActiveLuckyTableStart(stage));

		// 每日任务框
		popStartHints.add(new PopStepTaskClaim(stage));

		// 每日签到
		popCheckDayCheck();

		// 新手礼包AutoShowCheck
		popStartHints.add(psBeginngerSell);

		// privceSale Show
		popStartHints.add(psSuperSell);
		// christmas sell shows
		popStartHints.add(psChristmasSell);

		// Every end step is queued before any start step, so results of finished events come
		// before announcements of new ones.
		for (int i = 0; i < popEndHints.size; i++) {
			actorFlowHandler.addToFlowNoRepeat(popEndHints.get(i));
		}
		for (int i = 0; i < popStartHints.size; i++) {
			actorFlowHandler.addToFlowNoRepeat(popStartHints.get(i));
		}

		// DoubleActiveType queues its own pop-ups directly on the handler after the hint steps.
		DoubleActiveType.updatePopUp(actorFlowHandler, stage);

		// Cleared again so the lists hold nothing between passes.
		popEndHints.clear();
		popStartHints.clear();

		// The world-advance step and the button check are queued after every pop-up; the button
		// check uses plain addToFlow, so each pass adds a new instance.
		popCheckNextWorldUnlock();
		actorFlowHandler.addToFlow(new BtnOpenPopCheckFlowStep(btns));

		// 捡蛋活动获得后立刻弹出领取框
		actorFlowHandler.addToFlowNoRepeat(new PopStepActiveOneEggClaim(stage));
	}

	/**
	 * Pearl follows the same start, rank and shared-end pattern as the diamond and medal events,
	 * with the end step taken from psActivePearlEnd.
	 */
	private void activePearlCheckAutoShow() {
		ActivePearlData adData = btnActivePearl.getActiveData();

		popStartHints.add(new PopStepActivePearlStart(stage));
		popStartHints.add(new PopStepActivePearlRank(stage));
		popEndHints.add(psActivePearlEnd);
		ActivePearlM.checkActiveRankMailCreated(adData);
	}

	private void activeSaveBirdAutoShow() {
		popStartHints.add(new PopStepActiveSaveBirdStart(stage));
	}

	/**
	 * Save-dragonfly builds both its start and end step fresh on each pass.
	 */
	private void activeSaveDragonflyAutoShow() {
		popStartHints.add(new PopStepActiveSaveDragonflyStart(stage));
		popEndHints.add(new PopStepActiveSaveDragonflyEnd(stage));
	}

	private void activeStepGiftAutoShow() {
		// StepGift
		popStartHints.add(new PopStepActiveStepGiftStart(stage));
	}

	private void activeThreeBoxAutoShow() {
		popStartHints.add(new PopStepActiveThreeBoxStart(stage));
	}

	/**
	 * Unlike diamond, medal and pearl, the time-rank end step is a new object on each pass rather
	 * than a field from popStepsInit; start and update steps go to popStartHints.
	 */
	private void activeTimeRankCheckAutoShow() {
		ActiveTimeRankData adData = btnActiveTimeRank.getActiveData();

		popStartHints.add(new PopStepActiveTimeRankStart(stage));
		popStartHints.add(new PopStepActiveTimeRankUpdate(stage));
		popEndHints.add(new PopStepActiveTimeRankEnd(stage));
		ActiveTimeRankM.checkActiveRankMailCreated(adData);
	}

	BtnActiveDiamond btnActiveDiamond;

	BtnActivePearl btnActivePearl;

	BtnActiveTimeRank btnActiveTimeRank;

	BtnActiveShipMatch btnActiveShipMatch;

	IFlowStep psBeginngerSell;

	IFlowStep psChristmasSell;

	ActiveBtnThreeBox btnActiveThreeBox;

	ActiveBtnSaveDragonfly btnActiveSaveDragonfly;

	BtnActiveLava btnActiveLava;

	/** 付款完成客户数据存储、流水上报 */
	protected static void deliveOrderUserAndUpload(final String tempName, String SERIAL, String SKU, int price) {
		IU.buyDone(SERIAL, price);
		TaskM.taskComplete(TaskType.Recharge, price);
		ThinkingdataHelper.pay(SERIAL, price, SKU, tempName, "DoDelive");
	}

	/** 付款完成操作，可供外部调用 */
	public static boolean doDelive(final Stage stage, final String SERIAL, final String SKU) {
		if (BuyUtil.isOrderDone(SERIAL) && SERIAL.length() != 0) {
			NetsUtil.deliveOrders(SERIAL);
			NetsLog.I().netLog("LocalOrderDone.Order:" + SERIAL);
			return true;
		}

		// The re-enable runs as a stage action, so it fires two seconds later even though every
		// branch below returns at once; the optCoinsTools log is sent from the same runnable.
		stage.getRoot().setTouchable(Touchable.disabled);
		stage.addAction(Actions.delay(2f, Actions.run(new Runnable() {

			@Override
			public void run() {
				stage.getRoot().setTouchable(Touchable.enabled);
				NetsLog.I().optCoinsTools(SKU + "|" + SERIAL);
			}
		})));

		// The two serial-prefix branches queue a give dialog on the current screen instead of
		// granting rewards here. With no instance, the order falls through to the SKU checks
		// below.
		if (SERIAL.startsWith("MBA")) {
			if (instance != null) {
				// do claim
				instance.actorFlowHandler.addToFlowNoRepeat(new PopStepGiveDialog(stage, SERIAL, SKU));
				return true;
			}
		}
		if (SERIAL.startsWith("AAA")) {
			if (instance != null) {
				// do claim type2
				instance.actorFlowHandler.addToFlowNoRepeat(new PopStepGiveType2Dialog(stage, SERIAL, SKU));
				return true;
			}
		}

		if (EnumSKU.christmasGift499.sku.equals(SKU)) {
			// Fixed reward list for this SKU; the tip text is a literal string and 499 is the
			// price passed on for reporting.
			final RewardData[] dataAry = { RDU.Coin(20000), RDU.Item(2, 10), RDU.Item(0, 5), RDU.Item(3, 10), };
			TipsActor.addTips("Buy christmas gift success!", stage.getRoot());
			deliveOrderUserAndUpload("ChristmasGift", SERIAL, SKU, 499);
			doDeliveClaim(stage, SKU, dataAry);
			return true;
		}

		// Both super-sale SKUs grant the same rewards and raise the same buy counter, which is
		// flushed at once; only the reported price differs, 99 versus 299.
		if ("mb_supersale099".equals(SKU) || "mb_supersale299".equals(SKU)) {
			// do claim to user
			SuperSellUtils.superSellBuyCount().add(1).flush();

			final RewardData[] items = { RDU.Coin(4000), RDU.Item(0, 2),
					RDU.Item(3, 2), RDU.LifeUnlimtMins(48) };

			if ("mb_supersale099".equals(SKU)) {
				deliveOrderUserAndUpload("SuperSell", SERIAL, SKU, 99);
			} else {
				deliveOrderUserAndUpload("SuperSell", SERIAL, SKU, 299);
			}

			doDeliveClaim(stage, SKU, items);
			return true;
		}

		if (VipDialog.SKU.equals(SKU)) {
			// Builds a new RewardData for each entry of VipDialog.BUY_REWARD_RBOX, so the
			// delivered array has exactly as many entries as that box and does not hold the box's
			// own objects. VIP time is set before the rewards are built; 799 is the reported
			// price.
			final RewardData[] dd = new RewardData[VipDialog.BUY_REWARD_RBOX.rewards.size];
			VipM.buyVipTimeSet();
			for (int i = 0; i < VipDialog.BUY_REWARD_RBOX.rewards.size; i++) {
				RewardData g = VipDialog.BUY_REWARD_RBOX.rewards.get(i);
				dd[i] = new RewardData(g.type, g.count, g.param);
			}
			deliveOrderUserAndUpload("Vip", SERIAL, SKU, 799);
			doDeliveClaim(stage, SKU, dd);
			return true;
		}

		// getCurrentSKU may return null, so the null check is done before equals. The coin reward
		// and the price are read before buyedPiggy is called, so both come from the state before
		// the purchase is recorded.
		String piggySKU = PigBankM.getCurrentSKU();
		if (piggySKU != null && piggySKU.equals(SKU)) {
			// do claim the dialog to user
			int pay = PigBankM.getCurrentMax();
			int price = PigBankM.getCurrentPrice();
			final RewardData[] items = { RDU.Coin(pay) };

			PigBankM.buyedPiggy();

			deliveOrderUserAndUpload("PigBank", SERIAL, SKU, price);

			doDeliveClaim(stage, SKU, items);
			return true;
		}

		if (EnumSKU.beginnerGift199.sku.equals(SKU)) {
			// do claim the dialog to user
			ShopItem sdata = BeginnerGift.getGiftData();
			// The gift's items are copied into an array by rewardsOf, and the buy count is set to
			// 1 rather than increased.
			final RewardData[] items = rewardsOf(sdata.getGiftItems());

			BeginnerGift.setBuyCount(1);
			// do tips
			String str = String.format(R.strings.buygifttips, sdata.name);
			TipsActor.addTips(str, stage.getRoot());
			deliveOrderUserAndUpload("BeginnerGift", SERIAL, SKU, sdata.price);
			doDeliveClaim(stage, SKU, items);
			return true;
		}

		// Scans the gifts of the active step-gift event; entries with no SKU are skipped, and a
		// SKU match whose giftItems is null is passed over, so the search goes on to the later
		// branches. currGiftGet runs before the delivery is recorded.
		StepGiftActiveData sgData = StepGiftM.getActiveData();
		if (sgData != null) {
			for (StepGiftGiftData gdata : sgData.getGiftDatas()) {
				if (gdata != null && gdata.sku != null) {
					if (gdata.sku.equals(SKU)) {
						if (gdata.giftItems != null) {
							// do claim;
							final RewardData[] items = rewardsOf(gdata.giftItems.rewards);
							sgData.currGiftGet();
							deliveOrderUserAndUpload("StepGift1", SERIAL, SKU, gdata.price);
							doDeliveClaim(stage, SKU, items);
							return true;
						}
					}
				}
			}
		}
		// Same scan for the second step-gift event, reported under a different template name.
		StepGift2ActiveData sgDataLevel = StepGift2M.getActiveData();
		if (sgDataLevel != null) {
			for (StepGiftGiftData gdata : sgDataLevel.getGiftDatas()) {
				if (gdata != null && gdata.sku != null) {
					if (gdata.sku.equals(SKU)) {
						if (gdata.giftItems != null) {
							// do claim;
							final RewardData[] items = rewardsOf(gdata.giftItems.rewards);
							sgDataLevel.currGiftGet();
							deliveOrderUserAndUpload("StepGift2", SERIAL, SKU, gdata.price);
							doDeliveClaim(stage, SKU, items);
							return true;
						}
					}
				}
			}
		}

		// The exchange gift set array may be null; a matching gift raises its own buy count by
		// giftId before delivery.
		ExchangeGiftSetData[] exchangeSetDatas = ActiveExchangeM.getExchangeGiftSetData();
		if (exchangeSetDatas != null) {
			for (ExchangeGiftSetData excData : exchangeSetDatas) {
				if (excData != null && excData.sku != null) {
					if (excData.sku.equals(SKU)) {
						if (excData.items != null) {
							// do claim;
							final RewardData[] items = rewardsOf(excData.items.rewards);
							ActiveExchangeM.giftBuyCountAdd(excData.giftId);
							deliveOrderUserAndUpload("ExchangeGift", SERIAL, SKU, excData.price);
							doDeliveClaim(stage, SKU, items);
							return true;
						}
					}
				}
			}
		}

		// Both pass purchases only set their bought flag and report the payment; they skip
		// doDeliveClaim, so no claim dialog is shown and ClaimFrom records nothing for them.
		BattlePassData bd = BattlePassM.getBattlePassData();
		if (bd != null && bd.getSKU() != null && bd.getSKU().equals(SKU)) {
			bd.setBattleVipBuyed();
			deliveOrderUserAndUpload("BattlePass", SERIAL, SKU, bd.getPrice());
			return true;
		}

		ActiveBPassLvData bplvdata = ActiveBPassLvM.getActiveData(false, true);
		// bplvdata.sku is compared directly, so this branch depends on the level-pass data always
		// carrying a SKU when getActiveData(false, true) returns non-null.
		if (bplvdata != null && bplvdata.sku.equals(SKU)) {
			bplvdata.setBattleVipBuyed();
			deliveOrderUserAndUpload("ActBPassLv", SERIAL, SKU, bplvdata.price);
			return true;
		}

		// The first sale whose SKU matches wins; its buy count is set to 1 for its id and flushed
		// before the payment is reported.
		if (!SuperSellListUtils.getSuperSellDatas().isEmpty()) {
			for (SuperSellData superSelldata : SuperSellListUtils.getSuperSellDatas()) {
				if (superSelldata.getSku().equals(SKU)) {
					// do claim the dialog to user
					final RewardData[] items = rewardsOf(superSelldata.getItems());

					// do tips
					String str = String.format(R.strings.buygifttips, R.strings.super_sale);
					TipsActor.addTips(str, stage.getRoot());

					SuperSellListUtils.setSellBuyCount(superSelldata.getId(), 1).flush();

					deliveOrderUserAndUpload("SuperSellList", SERIAL, SKU, superSelldata.getPrice());
					doDeliveClaim(stage, SKU, items);
					return true;
				}
			}
		}
		// The Christmas list holds ChristmasSellData items but is walked as SuperSellData, the
		// same accessors the super-sale branch uses; a null array skips this branch.
		ChristmasSellData[] christMasDatas = ChristmasSellListUtils.SELL_DATAs;
		if (christMasDatas != null) {
			for (SuperSellData superSelldata : christMasDatas) {
				if (superSelldata.getSku().equals(SKU)) {
					final RewardData[] items = rewardsOf(superSelldata.getItems());

					// do tips
					String str = String.format(R.strings.buygifttips, R.strings.super_sale);
					TipsActor.addTips(str, stage.getRoot());

					ChristmasSellListUtils.setSellBuyCount(superSelldata.getId(), 1).flush();

					deliveOrderUserAndUpload("CmaxSellList", SERIAL, SKU, superSelldata.getPrice());

					doDeliveClaim(stage, SKU, items);
					return true;
				}
			}
		}
		// Coins
		Array<ShopItem> coinItems = ShopDialog.getCoinItems();
		for (int i = 0; i < coinItems.size; i++) {
			ShopItem item = coinItems.get(i);
			if (SKU.equals(item.sku)) {
				// The coin amount is parsed from the item name, so a name of "1000" grants 1000
				// coins; a name that is not a plain integer throws NumberFormatException out of
				// doDelive.
				int coin = Integer.parseInt(item.name);
				// do claim the dialog to user
				final RewardData[] items = { RDU.Coin(coin) };

				// do tips
				String str = String.format(R.strings.buycoinstips, coin);
				TipsActor.addTips(str, stage.getRoot());

				deliveOrderUserAndUpload("ShopCoin", SERIAL, SKU, item.price);
				doDeliveClaim(stage, SKU, items);
				return true;
			}
		}
		// Packets
		Array<ShopItem> packetItems = ShopDialog.getGiftsItems();
		// Shop packs grant their gift item list; the tip shows the item name and the item's own
		// price is reported.
		for (int i = 0; i < packetItems.size; i++) {
			ShopItem item = packetItems.get(i);
			if (SKU.equals(item.sku)) {
				// do claim the dialog to user
				final RewardData[] items = rewardsOf(item.getGiftItems());

				// do tips
				String str = String.format(R.strings.buygifttips, item.name);
				TipsActor.addTips(str, stage.getRoot());

				deliveOrderUserAndUpload("ShopGift", SERIAL, SKU, item.price);
				doDeliveClaim(stage, SKU, items);
				return true;
			}
		}

		// Reached only when no branch matched: the unknown SKU is logged with its serial and a
		// zero-price pay event is sent, and false tells the caller nothing was delivered.
		NetsLog.I().netLog("DoDeliveFailed! invalid SKU[" + SERIAL + "] resetDone.");

		ThinkingdataHelper.pay(SERIAL, 0, SKU, "Uncache", "DoDelive");

		return false;
	}

	/** 展示领取并记录发放 */
	private static void doDeliveClaim(Stage stage, String SKU, final RewardData[] dataArray) {
		PayM.showPayClaim(stage, dataArray);
		ClaimFrom.doDelive(SKU, dataArray);
	}

	/** 创建世界地图方法， */
	private void init(int index) {
		long starT = System.currentTimeMillis();
		stage = new AbstractStage() {
			@Override
			public boolean keyDown(int keyCode) {
				// Escape and Back are always consumed here. They leave for MainScreen only when
				// the root is touchable, back-key catching is on, no loading dialog is showing and
				// no focus dialog takes the event.
				if (keyCode == Keys.ESCAPE || keyCode == Keys.BACK) {
					if (!stage.getRoot().isTouchable()) {
						return true;
					}
					if (!isBackKeyCatchEnable) {
						return true;
					}
					if (LoadingDialog.getInstance(stage).isShowing()) {
						return true;
					}
					if (FocusDialog.backCallEventFire()) {
						return true;
					}
					MainGame.instance.setScreen(MainScreen.instance);
					return true;
				}
				return super.keyDown(keyCode);
			}
		};
		// StageHelper.stage is set here and again on each render, so it points at this stage while
		// this screen is drawing.
		StageHelper.stage = stage;

		stage.addActor(actorFlowHandler);

		// Used below to push the coin row down by 30 * ratio; a full height of 1600 over a height
		// of 1280 gives 1.25, so the row sits 37.5 below the top edge.
		float ratio = stage.getFullHeight() / stage.getHeight();

		// 创建背景
		Actor bgImg = new BackgroundDrawer(stage.getFullWidth(), stage.getFullHeight(), true);
		stage.addActor(bgImg);
		bgImg.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);

		LLU.v(TAG, "init Top:", System.currentTimeMillis() - starT);
		long startGbk = System.currentTimeMillis();

		// 创建页面滑动
		scroll = new PageHorizonScrollPanel();
		// The scroll is moved back by the cut sizes and given the full size so it covers the whole
		// screen area, not just the stage's inner area.
		scroll.setPosition(-stage.getCutWidth(), -stage.getCutHeight());
		scroll.setSize(stage.getFullWidth(), stage.getFullHeight());
		stage.addActor(scroll);

		float lastRight = 0;
		float centerX = stage.getFullWidth() / 2;

		// 创建章按钮
		btn = new WorldButton[LevelMgr.worldCount()];
		for (int i = 0; i < btn.length; i++) {
			btn[i] = new WorldButton(i + 1, actorFlowHandler, stage);
			btn[i].setOnClickListener(this);
			if (i == 0) {
				scroll.setPageWidth(btn[i].getWidth() + 120);
				btn[i].setPosition(centerX, stage.getFullHeight() / 2, Align.center);
			} else {
				btn[i].setPosition(lastRight + 120, stage.getFullHeight() / 2, Align.left);
			}
			final WorldButton worldBtn = btn[i];
			final int btnIndex = i;
			final float centerX2;
			centerX2 = centerX;
			// Each world button runs its own never-ending action: it scales down with the distance
			// of its centre from centerX2, capped at half its width plus 120, so the scale stays
			// between 0.8 and 1. At 0.9 or more it counts as current and rewrites the page label
			// on each act; showUpCall and hideDownCall fire only when that state changes. With
			// width 400, mx is 320, so the button is current within 160 of the centre.
			btn[i].addAction(new Action() {
				boolean wasCurrent = false;

				@Override
				public boolean act(float delta) {
					float mx = worldBtn.getWidth() / 2 + 120;
					float x = Math.abs(worldBtn.localToAscendantCoordinates(scroll, new Vector2(worldBtn.getWidth() / 2, worldBtn.getHeight() / 2)).x - centerX2);
					if (x >= mx) {
						x = mx;
					}
					float scale = x / mx * 0.2f;
					worldBtn.setScale(1 - scale);
					if (worldBtn.getScaleX() >= 0.9) {
						worldsLb.setText(btnIndex + 1 + "/" + LevelMgr.getInstance().getWorldNum());
						if (!wasCurrent) {
							wasCurrent = true;
							wldBtnCurrent = worldBtn;
							worldBtn.showUpCall(scroll);
						}
					} else {
						if (wasCurrent) {
							wasCurrent = false;
							wldBtnCurrent = null;
							worldBtn.hideDownCall(scroll);
						}
					}
					return false;
				}
			});
			lastRight = btn[i].getRight();
			scroll.getPages().add(btn[i]);
		}

		{
			// btnM sits 150 past the last world rather than 120 and is the final scroll page.
			btnM = new WorldButton(-1, actorFlowHandler, stage);
			btnM.setPosition(lastRight + 150, stage.getFullHeight() / 2, Align.left);
			btnM.addAction(worldBtnSizeChangeAction);
			scroll.getPages().add(btnM);
		}
		// Called once after every page has been added to getPages().
		scroll.updatePages();
		LLU.v(TAG, "init WorldButton:", System.currentTimeMillis() - startGbk);
		long threadWgfwe = System.currentTimeMillis();

		Actor left = UIUtils.getImage("images/ui/title/yezi.png");
		left.setPosition(-stage.getCutWidth(), -stage.getCutHeight());
		stage.addActor(left);
		Actor right = UIUtils.getImage("images/ui/title/yezi.png", true, false);
		right.setPosition(stage.getCutAndWidth(), -stage.getCutHeight(), Align.bottomRight);
		stage.addActor(right);

		{
			// 创建分页按钮
			Actor fenyeBg = UIUtils.getImage("images/ui/levelmain/levelselect/fenye-di.png");
			fenyeBg.setWidth(fenyeBg.getWidth() * 1.2f);
			fenyeBg.setPosition(stage.getWidth() / 2, 150, Align.bottom);
			stage.addActor(fenyeBg);
			// The label starts from the constructor index; the per-button actions overwrite it as
			// soon as a page reaches scale 0.9.
			worldsLb = LBUtils.getBoldTextVLabel(index + "/" + LevelMgr.getInstance().getWorldNum(), Align.center, 0.5f);
			worldsLb.setPosition(fenyeBg.getX(Align.center), fenyeBg.getY(Align.center), Align.center);
			stage.addActor(worldsLb);
			fenyeBg.setTouchable(Touchable.disabled);
			worldsLb.setTouchable(Touchable.disabled);
		}

		AppChecker.checkIds();

		LLU.v(TAG, "init Fenye:", System.currentTimeMillis() - threadWgfwe);

		long shopDialog = System.currentTimeMillis();
		LLU.v(TAG, "init ShopDialog:", System.currentTimeMillis() - shopDialog);

		long lifeDialog = System.currentTimeMillis();
		LLU.v(TAG, "init LifeDialog:", System.currentTimeMillis() - lifeDialog);

		long creatHelp = System.currentTimeMillis();
		LLU.v(TAG, "init HelpDialog:", System.currentTimeMillis() - creatHelp);
		long temdsag = System.currentTimeMillis();
		LLU.v(TAG, "init Dialog2:", System.currentTimeMillis() - temdsag);
		long timeDial = System.currentTimeMillis();

		// 创建CoinsAndLifeInit
		coinsGroup = new CoinsGroup(true, "WorldScreen|" + index, PayFrom.WorldScreen);
		coinsGroup.setName("coinsGroup");
		coinsGroup.setPosition(-stage.getCutWidth() + 50, stage.getCutAndHeight() - 30 * ratio, Align.topLeft);
		stage.addActor(coinsGroup);
		lifeGroup = new LifeGroup(true, PayFrom.WorldScreen);
		lifeGroup.setName("lifeGroup");
		lifeGroup.setPosition(coinsGroup.getRight() + 50, coinsGroup.getY());
		stage.addActor(lifeGroup);
		btnZoneDoubleGet = new DoubleActiveBtnZone();
		stage.addActor(btnZoneDoubleGet);
		btnZoneDoubleGet.setPosition(lifeGroup.getRight() + 50 - 15, coinsGroup.getY(Align.center), Align.left);
		// 创建设置按钮
		SetupButton setupButton = new SetupButton();
		// These chained positions 120 apart only hold until the first render; setup, turn, rank
		// and task buttons are all in btns, so btnPosUpdate places them again on each frame.
		setupButton.setPosition(-30, 0, Align.right);
		stage.addActor(setupButton);
		{
			int budPer = 120;
			btnTurn = new TurnButton();
			btnTurn.setPosition(setupButton.getRight() - budPer, 0, Align.right);
			stage.addActor(btnTurn);
			btnRank = new LeadButton();
			btnRank.setPosition(btnTurn.getRight() - budPer, 0, Align.right);
			stage.addActor(btnRank);
			btnMainTask = new TaskButton();
			btnMainTask.setPosition(btnRank.getRight() - budPer, 0, Align.right);
			stage.addActor(btnMainTask);
			btnBeginGift = new BeginnerBtn("WorldScreen|" + index);
			stage.addActor(btnBeginGift);
			btnSuperSell = new SuperSaleButton("WorldScreen|" + index);
			btnSuperSell.setPosition(coinsGroup.getX(), coinsGroup.getY() - 21, Align.topLeft);
			stage.addActor(btnSuperSell);
			btnBigSell = new BigSellButton();
			stage.addActor(btnBigSell);
			btnChristmasSell = new ChristmasSellButton("WorldScreen|" + index);
			stage.addActor(btnChristmasSell);
			VipButton btnVip = new VipButton();
			stage.addActor(btnVip);
			btnVip.setPosition(setupButton.getX(), setupButton.getY() - 8, Align.topLeft);
			btnChampion = new ChampionButton(scroll);
			stage.addActor(btnChampion);
			btnChampion.setPosition(btnVip.getX() - 20, btnVip.getTop(), Align.topRight);
			// The callback reads psChampionEnd when it fires; that field is only assigned in
			// popStepsInit later in init, so a call before then would queue null.
			btnChampion.championTimeEndCall = new CallBackObj<ChampionMatchData>() {

				@Override
				public void call(ChampionMatchData obj) {
					actorFlowHandler.addToFlowNoRepeat(psChampionEnd);
				}
			};
			btnShop = new ShopButton();
			stage.addActor(btnShop);
			btnShop.setPosition(btnChampion.getX() - 20, btnVip.getTop(), Align.topRight);
			btnPiggy = new PigBankBtn(PayFrom.WorldScreen.from);
			stage.addActor(btnPiggy);
			btnPiggy.setPosition(btnShop.getX() - 20, btnShop.getY(), Align.bottomRight);

			btnBattlePass = new BattlePassBtn(actorFlowHandler, stage);
			btnBattlePass.setPosition(btnSuperSell.getX() + 120, btnSuperSell.getY(Align.center), Align.left);
			stage.addActor(btnBattlePass);

			btnBPassLv = new BtnActiveBPassLv(actorFlowHandler, stage);
			stage.addActor(btnBPassLv);

			// options
			btnMail = new MailBtn();
			stage.addActor(btnMail);
			btnMoreGame = new BtnMoreGame();
			stage.addActor(btnMoreGame);
			btnOrchard = new OrchardButton();
			btnOrchard.updateShow();
			stage.addActor(btnOrchard);
			btnLocalAct = new LocalActButton();
			btnLocalAct.updateShow();
			stage.addActor(btnLocalAct);

			PassChallengeBtn btnPassedLevel = new PassChallengeBtn();
			stage.addActor(btnPassedLevel);

			btnActiveMedal = new BtnActiveMedal(actorFlowHandler, stage);
			stage.addActor(btnActiveMedal);

			btnActiveDiamond = new BtnActiveDiamond(actorFlowHandler, stage);
			stage.addActor(btnActiveDiamond);

			btnActivePearl = new BtnActivePearl(actorFlowHandler, stage);
			stage.addActor(btnActivePearl);

			btnActiveTimeRank = new BtnActiveTimeRank(actorFlowHandler, stage);
			stage.addActor(btnActiveTimeRank);

			btnActiveShipMatch = new BtnActiveShipMatch(actorFlowHandler, stage);
			stage.addActor(btnActiveShipMatch);

			btnActiveLava = new BtnActiveLava(actorFlowHandler, stage);
			stage.addActor(btnActiveLava);

			btnActiveArrowRank = new BtnActiveArrowRank(actorFlowHandler, stage);
			stage.addActor(btnActiveArrowRank);

			btnTreasureGiftStar = new TreasureGiftStarBtn();
			stage.addActor(btnTreasureGiftStar);

			btnTreasureGiftLevel = new TreasureGiftLevelBtn();
			stage.addActor(btnTreasureGiftLevel);

			btnActiveSaveBird = new BtnActiveSaveBird(actorFlowHandler, stage);
			stage.addActor(btnActiveSaveBird);

			btnActiveCBT = new BtnActiveCBT(actorFlowHandler, stage);
			stage.addActor(btnActiveCBT);

			btnActiveOneEgg = new BtnActiveOneEgg(actorFlowHandler, stage);
			stage.addActor(btnActiveOneEgg);

			// 龙蛋
			btnActiveEgg = new BtnActiveEgg(actorFlowHandler, stage);
			stage.addActor(btnActiveEgg);

			btnActiveRedBall = new BtnActiveRedBall(actorFlowHandler, stage);
			stage.addActor(btnActiveRedBall);

			btnActiveHiddenTemple = new BtnActiveHiddenTemple(actorFlowHandler, stage);
			stage.addActor(btnActiveHiddenTemple);

			btnActiveWinStreak = new BtnActiveWinStreak(actorFlowHandler, stage);
			stage.addActor(btnActiveWinStreak);
			btnActiveLuckyTable = new BtnActiveLuckyTable(actorFlowHandler, stage);
			stage.addActor(btnActiveLuckyTable);

			btnActiveStepGift = new BtnActiveStepGift(actorFlowHandler, stage);
			stage.addActor(btnActiveStepGift);

			btnActiveStep2Gift = new BtnActiveStep2Gift(actorFlowHandler, stage);
			stage.addActor(btnActiveStep2Gift);

			btnActiveThreeBox = new ActiveBtnThreeBox(actorFlowHandler, stage);
			stage.addActor(btnActiveThreeBox);

			btnActiveSaveDragonfly = new ActiveBtnSaveDragonfly(actorFlowHandler, stage);
			stage.addActor(btnActiveSaveDragonfly);

			btnDoubleCoin = new BtnDoubleCoin();
			stage.addActor(btnDoubleCoin);

			btnActiveExchange = new BtnActiveExchange();
			stage.addActor(btnActiveExchange);

			btnActiveStarTurn = new BtnActiveStarTurn(actorFlowHandler, stage);
			stage.addActor(btnActiveStarTurn);

			btnChristmasTree = new BtnChristmasTree(actorFlowHandler, stage);
			stage.addActor(btnChristmasTree);

			// Everything added to btns is placed by btnPosUpdate; buttons left out, such as
			// iconAd, keep the position set here.
			btns.add(setupButton);
			btns.add(btnTurn);
			btns.add(btnRank);
			btns.add(btnMainTask);
			btns.add(btnOrchard);
			btns.add(btnLocalAct);
			btns.add(btnMail);
			btns.add(btnMoreGame);
			btns.add(btnChampion);
			btns.add(btnBattlePass);
			btns.add(btnBPassLv);

			btns.add(btnActiveDiamond);
			btns.add(btnActivePearl);
			btns.add(btnActiveTimeRank);
			btns.add(btnActiveShipMatch);
			btns.add(btnActiveLava);
			btns.add(btnActiveThreeBox);
			btns.add(btnTreasureGiftStar);
			btns.add(btnTreasureGiftLevel);
			btns.add(btnActiveMedal);
			btns.add(btnActiveArrowRank);
			btns.add(btnActiveSaveBird);
			btns.add(btnActiveSaveDragonfly);
			btns.add(btnPassedLevel);
			btns.add(btnActiveCBT);
			btns.add(btnActiveEgg);
			btns.add(btnActiveOneEgg);
			btns.add(btnActiveHiddenTemple);
			btns.add(btnActiveWinStreak);
			btns.add(btnActiveLuckyTable);
			btns.add(btnActiveExchange);
			btns.add(btnActiveStarTurn);
			btns.add(btnChristmasTree);
			btns.add(btnActiveRedBall);
			btns.add(btnShop);
			btns.add(btnVip);
			btns.add(btnPiggy);
			btns.add(btnBigSell);
			btns.add(btnSuperSell);
			btns.add(btnDoubleCoin);
			btns.add(btnActiveStepGift);
			btns.add(btnActiveStep2Gift);

			// The Christmas sale and beginner buttons come after btnShop, so they join the
			// bottom-right section.
			btns.add(btnChristmasSell);
			btns.add(btnBeginGift);
		}

		iconAd = new IconAD();
		stage.addActor(iconAd);
		iconAd.setPosition(coinsGroup.getX() + 30, coinsGroup.getY() - 20, Align.topLeft);

		// index is 1-based while pages are 0-based, so world 3 opens page 2.
		scroll.setCurrentPage(index - 1, true);

		LLU.v(TAG, "init Dialog:", System.currentTimeMillis() - timeDial);
		// One act before the first frame lets the per-button actions set scales, the current
		// button and the page label.
		stage.act();
		// Only a different earlier screen is disposed; a failure there is printed and does not
		// stop the new screen from taking over instance.
		if (instance != null) {
			if (instance != this) {
				try {
					instance.dispose();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		instance = this;

		// 创建PopSteps对象
		popStepsInit();

		// 圣诞雪花
		if (NetsUtil.isShowChristmasUI) {

			// The snow actor is moved to the front whenever it is not the last child and kept
			// centred at the top edge; ten acts of one second pre-run the effect so it is already
			// falling on the first frame.
			final ParticleEffectActor snow = ParticleU.createParticleActor("particles/snow-gift");
			stage.addActor(snow);
			snow.addAction(new Action() {
				@Override
				public boolean act(float delta) {
					if (stage.getRoot().getChildren().peek() != snow) {
						snow.toFront();
					}
					snow.setPosition(stage.getWidth() / 2, stage.getCutAndHeight());
					return false;
				}
			});
			for (int i = 0; i < 10; i++) {
				snow.act(1f);
			}
		}

		{
			// A scroll bar for jumping between pages, shown only in debug builds or for testers;
			// visibility is re-evaluated by a TimeLoopAction built with 1, so switching tester
			// status shows or hides it later without rebuilding the screen.
			debugWorldBar = new VScrollBar(20, 300);
			stage.addActor(debugWorldBar);
			debugWorldBar.setPosition(stage.getWidth() - 20, stage.getHeight() / 2, Align.right);
			debugWorldBar.scrollCall = new CallBackObj<Float>() {

				@Override
				public void call(Float fraction) {
					// fraction is a share of the whole bar. For example, 0.5 with 12 pages selects page 6.
					scroll.setCurrentPage((int) (fraction * scroll.getPages().size), true);
				}
			};

			debugWorldBar.setVisible(CooYoGame.is_debug || Tester.isTester());
			debugWorldBar.addAction(new TimeLoopAction(1) {

				@Override
				public void loopCall() {
					debugWorldBar.setVisible(CooYoGame.is_debug || Tester.isTester());
				}

			});
		}
	}

	/**
	 * Runs after show. Without valid server time only the beginner, super and Christmas sale steps
	 * are queued and the event pop-ups are skipped. When unlock-return data exists, showAddCounts
	 * waits for its returnDoneWorldCall callback; otherwise it runs at once.
	 */
	private void otherPopChecks() {
		if (!ServerTimeMgr.isServerTimeOkay()) {
			actorFlowHandler.addToFlowNoRepeat(psBeginngerSell);
			actorFlowHandler.addToFlowNoRepeat(psSuperSell);
			actorFlowHandler.addToFlowNoRepeat(psChristmasSell);
			return;
		}
		// 获取返回数据，并弹出
		final UnlockReturnData popUnlockReturnData = UnlockReturnU.checkPopUnlockReturnData();
		if (popUnlockReturnData != null) {

			UU.fixDelayCall(stage, 0.1f, new CallAction() {
				@Override
				public void call() {
					popUnlockReturnData.returnDoneWorldCall(WorldScreen.this, new CallBack() {

						@Override
						public void call() {
							showAddCounts();
						}
					});
				}
			});
			return;
		}
		showAddCounts();
	}

	/**
	 * Creates the steps that are reused across passes instead of being rebuilt, so the no-repeat
	 * queueing sees the same objects each time.
	 */
	private void popStepsInit() {
		psChampionEnd = new PopStepChampionEnd(stage, btnChampion);
		// 签到
		psDayCheck = new PopStepDayCheck(stage);
		psSuperSell = new PopStepSuperSell(stage);
		psActiveMedalEnd = new PopStepActiveMedalEnd(stage);
		psActiveDiamondEnd = new PopStepActiveDiamondEnd(stage);
		psActivePearlEnd = new PopStepActivePearlEnd(stage);
		psActiveArrowRankEnd = new PopStepActiveArrowRankEnd(stage);
		psRateUs = new PopStepRateUs(stage);
		psBeginngerSell = new PopStepBeginerSell(stage);
		psChristmasSell = new PopStepChristmasSell(stage);
	}

	/**
	 * Copies references in order into a new array of the same size; an empty list gives an empty
	 * array and a null list throws NullPointerException.
	 */
	public static RewardData[] rewardsOf(Array<RewardData> giftItems) {
		final RewardData[] items = new RewardData[giftItems.size];
		for (int i = 0; i < giftItems.size; i++) {
			items[i] = giftItems.get(i);
		}
		return items;
	}

	BtnActiveCBT btnActiveCBT;

	BtnActiveStepGift btnActiveStepGift;

	BtnActiveStep2Gift btnActiveStep2Gift;

	BtnActiveRedBall btnActiveRedBall;

	private BtnShowGetFlowStep lastValidGetFlowStep;

	BtnActiveBPassLv btnBPassLv;

	BtnActiveHiddenTemple btnActiveHiddenTemple;

	BtnActiveExchange btnActiveExchange;

	BtnActiveOneEgg btnActiveOneEgg;

	BtnActiveArrowRank btnActiveArrowRank;

	BtnActiveStarTurn btnActiveStarTurn;

	MailBtn btnMail;

	/**
	 * Only adds to popStartHints, which activeOtherPopChecks clears at its start and end, so the
	 * step reaches the flow only when this is called inside that method between the clear and the
	 * copy loops.
	 */
	public void popCheckDayCheck() {
		popStartHints.add(psDayCheck);
	}

	/**
	 * Looks up the button's reward type in GameM.showAddMap; a missing or non-positive count
	 * queues nothing and returns null. A positive count queues a BtnShowGetFlowStep with the given
	 * follow-up pop-up, which may be null, and remembers it as the last valid step.
	 */
	private BtnShowGetFlowStep showAddCountBtn(IWinDataAddShowCountBtn btn, PopFlowStep<?> popStep) {
		WinDataRewardType type = btn.showWinDataAddType();
		Integer count = GameM.showAddMap().get(type);
		if (count != null && count > 0) {
			BtnShowGetFlowStep bsgfs = new BtnShowGetFlowStep(btn, stage.getRoot(), GameM.showAddMap(), popStep);
			actorFlowHandler.addToFlow(bsgfs);
			lastValidGetFlowStep = bsgfs;
			return bsgfs;
		}
		return null;
	}

	/**
	 * lastValidGetFlowStep and the static pop counter are reset first so counts from an earlier
	 * show are not reused. The win-streak claim step is queued whatever the counts. Afterwards
	 * only the last queued get step receives a 1.7 second next-step delay, and the event pop-ups
	 * follow.
	 */
	private void showAddCounts() {
		lastValidGetFlowStep = null;
		BtnShowGetFlowStep.totalPopCounts = 0;
		showAddCountBtn(btnBattlePass, new PopStepBattlePassNewUnlock(stage));
		showAddCountBtn(btnBPassLv, new PopStepBPassLvNewUnlock(stage));

		showAddCountBtn(btnActiveDiamond, new PopStepActiveDiamondRank(stage));
		showAddCountBtn(btnActivePearl, new PopStepActivePearlRank(stage));
		showAddCountBtn(btnActiveMedal, new PopStepActiveMedalRank(stage));
		showAddCountBtn(btnActiveArrowRank, new PopStepActiveArrowRankUpdate(stage));

		actorFlowHandler.addToFlow(new PopStepActiveWinStreakClaimValid(stage));

		showAddCountBtn(btnActiveCBT, null);

		showAddCountBtn(btnActiveEgg, null);
		showAddCountBtn(btnActiveOneEgg, null);
		showAddCountBtn(btnActiveExchange, null);

		showAddCountBtn(btnActiveStarTurn, null);

		showAddCountBtn(btnChristmasTree, null);

		showAddCountBtn(coinsGroup, null);
		showAddCountBtn(btnOrchard, null);
		showAddCountBtn(btnLocalAct, null);

		if (lastValidGetFlowStep != null) {
			lastValidGetFlowStep.setNextStepDelay(1.7f);
		}
		activeOtherPopChecks();
	}

	private void showedNetUpdates() {
		// The rank from getStars is copied to the user only for a non-null result; the other calls
		// start config, level and event refreshes and then JumpAction.
		NetsUtil.getStars(1, new CallBackObj<ScoreResult>() {

			@Override
			public void call(ScoreResult result) {
				if (result != null)
					MainGame.instance.getUser().rank1 = result.getRank();
			}
		});
		NetsUtil.updateConfigFromNet();
		NetMainLevelM.updateNetLevelData();
		ActivesAPIM.activeUpdateNetDatas();
		JumpAction.jumpAction(stage);

	}

	/**
	 * Opens the current level's id when the tapped world is not completed and is not past the
	 * current level's world; otherwise opens level 1. With the current level in world 3 at id 7,
	 * tapping uncompleted world 3 opens id 7, while tapping world 5 opens 1.
	 */
	private void transToLevelScreen(int baseCurrent) {
		Level level = LevelMgr.getInstance().currentLevel();
		if (!LevelMgr.getInstance().isWorldCompleted(baseCurrent) && baseCurrent <= level.getWorld()) {
			MainGame.instance.setScreen(new LevelScreen(baseCurrent, level.getLevelId()));
		} else {
			MainGame.instance.setScreen(new LevelScreen(baseCurrent, 1));
		}
	}

	/** 解锁世界状态 */
	private void worldState() {
		btn[0].setTouchable(Touchable.enabled);
		for (int i = 1; i < btn.length; i++) {
			if (LevelMgr.getInstance().isOpen(i + 1)) {
				LevelMgr.getInstance().unlockNextLevel(i + 1, 0);
				btn[i].setTouchable(Touchable.enabled);
			} else {
				btn[i].setTouchable(Touchable.disabled);
			}
		}
		btnM.setTouchable(Touchable.disabled);
	}

	/**
	 * Coins fly from the centre of the stage to the coin icon, whose position is taken in root
	 * coordinates.
	 */
	public void addCoins(int coins) {
		Vector2 orP = new Vector2(stage.getWidth() / 2, stage.getHeight() / 2);
		Vector2 tP = coinsGroup.getjbImgPosVector(stage.getRoot());
		ActionsUtil.addCoins(stage, orP, tP, coins);
	}

	public void addTools(ItemData item, int counts) {
		ActionsUtil.addToolsToPack(stage, item, counts);
	}

	/**
	 * Exceptions from disposing the stage are printed so the screen swap in init can go on.
	 */
	@Override
	public void dispose() {
		try {
			stage.dispose();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Lays out visible buttons in btns order, each scaled to 0.85, in sections chosen by marker
	 * buttons. The first buttons go right-to-left at the coin row. From btnMoreGame a second row
	 * sits just below. From btnChampion they go left-to-right along the bottom left. From btnShop
	 * they go along the bottom right. Reordering btns moves buttons between sections.
	 */
	private void btnPosUpdate() {
		// off is the right edge minus 20 and is the start of both right-to-left rows; currXCoin is
		// the coin group's x truncated to a whole number.
		float off = stage.getCutAndWidth() - 20;
		float yu = coinsGroup.getY(Align.center);
		float currXCoin = (int) coinsGroup.getX();
		float currX = off;

		float bottomLeft = -stage.getCutHeight() + 30;
		float currY = yu;
		int move = 0;

		float currXMax = 0;
		for (int i = 0; i < btns.size; i++) {
			// Section switches are tested before the visibility check, so a hidden marker button
			// still starts its section.
			Group b = btns.get(i);
			if (b == btnChampion) {
				move = 2;
				currX = currXCoin;
				currY = bottomLeft;
			}
			// The bottom-right row starts on the bottom-left row's top row.
			if (b == btnShop) {
				move = 3;
				currX = off;
			}
			if (b == btnMoreGame) {
				move = 1;
				currY = yu - b.getHeight() * 0.85f - 5;
				currX = off;
			}
			if (b.isVisible()) {
				if (move == 0) {
					b.setTransform(true);
					b.setOrigin(Align.right);
					b.setScale(0.85f);
					b.setPosition(currX, currY, Align.right);
					// A right-aligned button scaled 0.85 about its right edge appears to start at
					// x + 15% of its width. With width 100 placed with its right edge at 700, x is
					// 600, the visible left is 615, and the next button ends at 609.
					currX = b.getX() + b.getWidth() * (1 - 0.85f) - 6;
				} else if (move == 1) {
					b.setTransform(true);
					b.setOrigin(Align.right);
					b.setScale(0.85f);
					b.setPosition(currX, currY, Align.right);
					currX = b.getX() + b.getWidth() * (1 - 0.85f) - 6;
				} else if (move == 2) {
					b.setTransform(true);
					b.setOrigin(Align.bottomLeft);
					b.setScale(0.85f);
					// A button that would pass the right edge starts a row 120 higher; currXMax
					// then measures that row.
					if (currX + b.getWidth() * 0.85f > off) {
						currX = currXCoin;
						currY += 120;
						currXMax = 0;
					}
					b.setPosition(currX, currY, Align.bottomLeft);
					// Left-to-right spacing: with currX 50 and width 100, the button takes 85 and
					// the next starts at 141; currXMax keeps the furthest right end of the current
					// row.
					currX = b.getX() + b.getWidth() * 0.85f + 6;
					if (currXMax < currX) {
						currXMax = currX;
					}
				} else if (move == 3) {
					b.setTransform(true);
					b.setOrigin(Align.bottomRight);
					b.setScale(0.85f);
					// If the bottom-left row laid out earlier in btns already reaches this button's
					// left edge, the bottom-right row starts again 120 higher at the right edge. No
					// left row is there, so it goes up again only where it would pass the left edge.
					// currXMax is only raised by the btnChampion section, so this depends on that
					// section coming first.
					if (currXMax >= currX - b.getWidth() * 0.85f) {
						currY += 120;
						currX = off;
						currXMax = 0;
					}
					b.setPosition(currX, currY, Align.bottomRight);
					currX = b.getX() + b.getWidth() * (1 - 0.85f) - 6;
				}
			}
		}

	}

	@Override
	public String getScreenName() {
		return "WorldScreen";
	}

	/**
	 * Each MenuBtn in btns gets layerShowed, then the orchard, local activity, save-bird, champion
	 * data and exchange buttons refresh their own state.
	 */
	private void btnShowUpdate() {
		for (Actor a : btns) {
			if (a instanceof MenuBtn)
				((MenuBtn) a).layerShowed();
		}

		btnOrchard.updateShow();

		btnLocalAct.updateShow();

		btnActiveSaveBird.updateDialog();

		ChampionLevelMgr.i().updateDateFromLocal();

		btnActiveExchange.updateShowHide();
	}

	@Override
	public void onClick(IClickable source) {
		// Only world buttons react; the world number is parsed from the actor's name, with 1 when
		// it is not a number, and a full-screen ad may be shown first with the level screen opened
		// from its callback.
		if ("worldbtn".equals(source.getId())) {
			final int baseCurrent = StringUtil.convertInt(((Actor) source).getName(), 1);

			CrashlyticsHelper.log("ClickWorldBtn" + baseCurrent);

			if (AdM.isNeedShowWorldAd()) {
				MainGame.instance.showFullScreenAD("World", new CallBack() {

					@Override
					public void call() {
						AdM.worldAdShowed();
						transToLevelScreen(baseCurrent);
					}
				});
			} else {
				transToLevelScreen(baseCurrent);
			}
		}
	}

	@Override
	public void render(float delta) {
		// While this flag is set nothing is acted or drawn for this screen.
		if (NewSettingDialog.isQuitFromSetting) {
			return;
		}
		super.render(delta);
		StageHelper.stage = stage;

		// Actions run before btnPosUpdate so buttons that changed visibility in this frame are
		// already placed for the draw.
		stage.act();

		btnPosUpdate();

		stage.draw();

		// Casts the stage batch to SpriteBatch, so the stage must be built with one; the count is
		// copied to MainGame after each draw.
		MainGame.instance.renderCalls = ((SpriteBatch) stage.getBatch()).renderCalls;
	}

	@Override
	public void resize(int w, int h) {
		// The true argument recentres the camera on the resized viewport.
		stage.getViewport().update(w, h, true);
	}

	@Override
	public void resume() {
		// Calls JumpAction again on resume, the same call showedNetUpdates makes.
		JumpAction.jumpAction(stage);
	}

	@Override
	public void setBackKeyCatchEnable(boolean isBackKeyCatchEnable) {
		this.isBackKeyCatchEnable = isBackKeyCatchEnable;
	}

	VScrollBar debugWorldBar;

	/**
	 * Runs on each entry: music, input, world locks, ads, guide and task state, the return-gift
	 * step, network refreshes and button states come first; otherPopChecks is handed to
	 * UU.fixDelayCall with 0.5f at the end, so every event pop-up is queued after the rest of
	 * show.
	 */
	@Override
	public void show() {
		super.show();
		CrashlyticsHelper.log(getScreenName());
		CrashlyticsHelper.setCustomKey("SCREEN", getScreenName());

		if (NetsUtil.isShowChristmasUI) {
			SoundMgr.getInstance().playBgMusic(R.sound.merrychristmas);
		}else{
			SoundMgr.getInstance().playBgMusic(R.sound.bg);
		}

		// Only the stage is added to the multiplexer; setCatchBackKey lets the back key reach the
		// stage's keyDown.
		InputMultiplexer multiPlexer = new InputMultiplexer();
		multiPlexer.addProcessor(stage);
		Gdx.input.setInputProcessor(multiPlexer);
		Gdx.input.setCatchBackKey(true);

		worldState();

		MainGame.instance.loadAd();

		{
			iconAd.updateShowHide();
		}

		// 直接设置引导标记
		if (!TaskM.isGuideUnlocked()) {
			if (TaskM.isLevelUnlocked()) {
				TaskM.setGuideUnlocked();
			}
		}

		// 任务日周重置
		TaskM.updateTaskReset();

		actorFlowHandler.addToFlowNoRepeat(new PopStepReturnGift(stage));

		showedNetUpdates();

		btnShowUpdate();

		FocusDialog.eventScreenShowUp();

		UU.fixDelayCall(stage, 0.5f, new CallAction() {

			@Override
			public void call() {
				otherPopChecks();
			}
		});
	}

	/**
	 * The button's centre is turned into root coordinates and both the mask hole and the arrow are
	 * put there, with the hole the size of the button.
	 */
	public void showGuideEnterLocalAct(final CallBack endCall) {
		Vector2 pos = new Vector2(btnLocalAct.getWidth() / 2, btnLocalAct.getHeight() / 2);
		btnLocalAct.localToAscendantCoordinates(stage.getRoot(), pos);
		final GuideMask mask = new GuideMask();
		stage.addActor(mask);
		final Group arrow = GuideHelper.createPointArrow(false);
		stage.addActor(arrow);
		arrow.setPosition(pos.x, pos.y);
		mask.pointTo(pos.x, pos.y, btnLocalAct.getWidth(), btnLocalAct.getHeight());
		// The mask and arrow are removed and the button clicked only on a release inside the hole;
		// other touches leave the guide up.
		mask.touchCall = new CallBackObj<Boolean>() {

			@Override
			public void call(Boolean insideHole) {
				if (insideHole) {
					mask.remove();
					arrow.remove();
					btnLocalAct.btnClicked();
				}
			}
		};
	}

	@Override
	public void showTaskDialog() {
		btnMainTask.click(null);
	}

	@Override
	public void showTurnDialog() {
		btnTurn.btnClicked();
	}

	/**
	 * Shows iconBtn over a 0.9-alpha black layer, then after one second flies it in 0.2 seconds to
	 * oldBtn's lower-left corner and removes it. Layout is re-run first so that corner is where
	 * oldBtn will be drawn. At 1.2 seconds, when the flight is over, endCall runs at once, or,
	 * with needGuide, a mask and arrow point at the spot and endCall runs on a release inside the
	 * hole.
	 */
	public void showUnlockBtn(Actor oldBtn, Actor iconBtn, final CallBack endCall, final boolean needGuide) {
		btnPosUpdate();

		final Vector2 pos = new Vector2(0, 0);
		oldBtn.localToAscendantCoordinates(stage.getRoot(), pos);
		Actor color = UU.colorLine(Color.BLACK, stage.getFullWidth(), stage.getFullHeight());
		color.getColor().a = 0.9f;
		stage.addActor(color);
		color.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
		color.addAction(Actions.sequence(Actions.delay(1), Actions.fadeOut(0.2f), Actions.removeActor()));

		stage.addActor(iconBtn);
		iconBtn.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
		iconBtn.addAction(Actions.sequence(Actions.delay(1f), Actions.moveTo(pos.x, pos.y, 0.2f), Actions.visible(false),
				Actions.removeActor()));
		UU.lightUnderEffect(iconBtn, 200, 200, 0.1f, 0.9f, 0.2f);

		UU.fixDelayCall(stage, 1.2f, new CallAction() {

			@Override
			public void call() {
				if (!needGuide) {
					if (endCall != null) {
						endCall.call();
					}
					return;
				}

				// The arrow point is moved from the corner to the icon's centre line, 10 short of
				// its horizontal middle.
				pos.x += iconBtn.getWidth() / 2 - 10;
				pos.y += iconBtn.getHeight() / 2;
				final GuideMask mask = new GuideMask();
				stage.addActor(mask);
				final Group gp = GuideHelper.createPointArrow(false);
				stage.addActor(gp);
				gp.setPosition(pos.x, pos.y);

				mask.pointTo(pos.x, pos.y, iconBtn.getWidth(), iconBtn.getHeight());
				mask.touchCall = new CallBackObj<Boolean>() {
					@Override
					public void call(Boolean insideHole) {
						if (insideHole) {
							mask.remove();
							gp.remove();
							if (endCall != null) {
								endCall.call();
							}
						}
					}

				};
			}
		});
	}

	/**
	 * A fresh BtnDoubleCoin is the flying copy; the real button is refreshed first so it is in
	 * place when layout runs, and no guide is shown.
	 */
	public void showUnlockDoubleCoin(final CallBack endCall) {
		btnDoubleCoin.layerShowed();

		BtnDoubleCoin r = new BtnDoubleCoin();
		showUnlockBtn(btnDoubleCoin, r, endCall, false);
	}

	/**
	 * Guided unlock: once the mask is released inside the hole, the local activity button is
	 * clicked.
	 */
	public void showUnlockLocalAct(final CallBack endCall) {
		btnLocalAct.updateShow();
		LocalActButton r = new LocalActButton();
		showUnlockBtn(btnLocalAct, r, new CallBack() {

			@Override
			public void call() {
				btnLocalAct.btnClicked();
			}
		}, true);
	}

	/**
	 * No guide here; the orchard button is clicked as soon as the flight ends.
	 */
	public void showUnlockOrchard(final CallBack endCall) {
		btnOrchard.updateShow();
		OrchardButton r = new OrchardButton();
		showUnlockBtn(btnOrchard, r, new CallBack() {

			@Override
			public void call() {
				btnOrchard.click();
			}
		}, false);
	}

	/**
	 * The pig bank button is refreshed, a new copy flies to it, and endCall runs without a guide.
	 */
	public void showUnlockPigBank(final CallBack endCall) {
		btnPiggy.updateShow();
		PigBankBtn r = new PigBankBtn(PayFrom.WorldScreen.from);

		showUnlockBtn(btnPiggy, r, endCall, false);
	}

	/**
	 * Refreshes the reward box of every world button; btnM is not included.
	 */
	public void updateWorldRewardBox() {
		for (int i = 0; i < btn.length; i++) {
			btn[i].updateWorldRewardBox();
		}
	}

	/**
	 * Reported to the flow handler as the delay after psWorldNextMove; worldNextMoveUpdate resets
	 * it to 0 and sets 1 only after an automatic page move.
	 */
	protected float moveNextWorldDelay = 0;
	/**
	 * Public request flag consumed by worldNextMoveUpdate: it is cleared once the shown world is
	 * cleared and the page moves forward.
	 */
	public boolean isNeedMoveToNextWorld = false;

	/**
	 * Flow step that may advance the pager to a newly reached world. It is always ready, uses
	 * itself as its no-repeat key, and reports done through isPopWorldNextMoveStepDone.
	 */
	IFlowStep psWorldNextMove = new IFlowStep() {
		IFlowStepHandler handler;

		@Override
		public IFlowStepHandler flowHandler() {
			return handler;
		}

		@Override
		public float getNextStepDelay() {
			return moveNextWorldDelay;
		}

		@Override
		public boolean isStepDone() {
			return isPopWorldNextMoveStepDone;
		}

		@Override
		public boolean isStepReady() {
			return true;
		}

		@Override
		public Object noRepeatKey() {
			return this;
		}

		@Override
		public void setHandler(IFlowStepHandler handler) {
			this.handler = handler;
		}

		@Override
		public void stepWorkOn() {
			LLU.v("POPSTEP_WorldNextMove", "StepWorkON.");
			isPopWorldNextMoveStepDone = false;
			if (wldBtnCurrent != null) {
				wldBtnCurrent.getWorldStarGroup().rewardEndCall = new CallAction() {
					@Override
					public void call() {
						// do next
						worldNextMoveUpdate();
					}
				};
				wldBtnCurrent.updateWorldRewardBox();
				if (wldBtnCurrent.getWorldStarGroup().isRewardValid()) {
					// rewardEndCall continues the step
				} else {
					worldNextMoveUpdate();
				}
			} else {
				worldNextMoveUpdate();
			}
		}
	};

	/**
	 * ind is the 0-based page, so nextInd equals the number the shown world was built with.
	 * Showing page 2, it checks getLevel(3, 20) for a star and getLevel(4, 1) for none; if both
	 * hold and btn[3] has not played its unlock animation, it moves to page 3 and marks done after
	 * 0.4 seconds. Both tests require nextInd < btn.length, so the last world never advances.
	 */
	protected void worldNextMoveUpdate() {
		moveNextWorldDelay = 0;
		int ind = scroll.getPageIndex();
		int nextInd = ind + 1;
		boolean cleared = nextInd < btn.length && LevelMgr.getInstance().getLevel(nextInd, 20).getStar() > 0;
		boolean nextNotStart = nextInd < btn.length && LevelMgr.getInstance().getLevel(nextInd + 1, 1).getStar() < 1;
		if (cleared && nextNotStart && !btn[nextInd].isPlayedUnlockAnime()) {
			scroll.setCurrentPage(nextInd, false);
			scroll.addAction(Actions.sequence(Actions.delay(0.4f, new CallAction() {

				@Override
				public void call() {
					isPopWorldNextMoveStepDone = true;
				}
			})));
			return;
		}
		// Second case: a pending request with the shown world cleared moves one page on and sets a
		// one-second delay before the next step.
		if (isNeedMoveToNextWorld && cleared) {
			isNeedMoveToNextWorld = false;

			scroll.setCurrentPage(scroll.getPageIndex() + 1, false);
			moveNextWorldDelay = 1;
		}
		isPopWorldNextMoveStepDone = true;
	}

	/**
	 * Queues the shared psWorldNextMove object through the no-repeat call.
	 */
	public void popCheckNextWorldUnlock() {
		actorFlowHandler.addToFlowNoRepeat(psWorldNextMove);
	}

	BtnActiveWinStreak btnActiveWinStreak;
	BtnActiveLuckyTable btnActiveLuckyTable;

	/**
	 * Both treasure-gift steps are end steps, so they are queued ahead of every start step.
	 */
	private void acitveTreasureGiftShow() {
		popEndHints.add(new PopStepActiveTreasureGiftLevelEnd(stage));
		popEndHints.add(new PopStepActiveTreasureGiftStarEnd(stage));
	}

	/**
	 * Arrow rank uses the shared psActiveArrowRankEnd as its end step and checks the rank mail
	 * with the button's data.
	 */
	private void activeArrowRankCheckAutoShow() {
		ActiveDataArrowRank adData = btnActiveArrowRank.getActiveData();

		popStartHints.add(new PopStepActiveArrowRankStart(stage));
		popStartHints.add(new PopStepActiveArrowRankUpdate(stage));
		popEndHints.add(psActiveArrowRankEnd);
		ActiveMArrowRank.checkActiveRankMailCreated(adData);
	}

	private void activeLavaCheckAutoShow() {
		popStartHints.add(new PopStepActiveLavaStart(stage));
		popStartHints.add(new PopStepActiveLavaStepMove(stage));
	}

	/**
	 * Hidden temple adds a fresh start step and a fresh end step on each pass.
	 */
	private void activeHiddenTempleAutoShow() {
		popStartHints.add(new PopStepActiveHiddenTempleStart(stage));
		popEndHints.add(new PopStepActiveHiddenTempleEnd(stage));
	}

	private void activeShipMatchCheckAutoShow() {
		popStartHints.add(new PopStepActiveShipMatchStart(stage));
		popStartHints.add(new PopStepActiveShipMatchRank(stage));
	}
}
