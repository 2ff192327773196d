/*
 * Shows one world's level-select map: a horizontally scrolling strip of 20 level buttons joined by
 * connector lines, a top bar with coins, lives and menu buttons, and many event and sale buttons
 * arranged along the screen edges. The constructor builds everything once through init. Each
 * show() recomputes the per-level markers and checks rank mail. After 0.4 seconds it either chains
 * pending unlock-return pops or queues reward-count animations and then a batch of popup steps,
 * all on one ActorBaseFlowStepHandler that the event buttons also receive. Every frame, render
 * re-lays the edge buttons according to their visibility, while a TimeLoopAction clears markers
 * whose event is no longer valid.
 */
package com.badlogic.gdx.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.AppCheckerAction;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.pop.PopStepActiveArrowRankUpdate;
import com.badlogic.gdx.activesapi.arrowrank.ui.BtnActiveArrowRank;
import com.badlogic.gdx.activesapi.bpasslv.pop.PopStepBPassLvNewUnlock;
import com.badlogic.gdx.activesapi.bpasslv.pop.PopStepBPassLvStart;
import com.badlogic.gdx.activesapi.bpasslv.ui.BtnActiveBPassLv;
import com.badlogic.gdx.activesapi.cbt.ActiveCBTM;
import com.badlogic.gdx.activesapi.cbt.pop.PopStepActiveCBTStart;
import com.badlogic.gdx.activesapi.cbt.ui.BtnActiveCBT;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.diamond.pop.PopStepActiveDiamondRank;
import com.badlogic.gdx.activesapi.diamond.pop.PopStepActiveDiamondStart;
import com.badlogic.gdx.activesapi.diamond.ui.BtnActiveDiamond;
import com.badlogic.gdx.activesapi.eggs.ActiveEggM;
import com.badlogic.gdx.activesapi.eggs.ui.BtnActiveEgg;
import com.badlogic.gdx.activesapi.exchange.pop.PopStepActiveExchangeStart;
import com.badlogic.gdx.activesapi.exchange.ui.BtnActiveExchange;
import com.badlogic.gdx.activesapi.hiddentemple.pop.PopStepActiveHiddenTempleEnd;
import com.badlogic.gdx.activesapi.hiddentemple.pop.PopStepActiveHiddenTempleStart;
import com.badlogic.gdx.activesapi.hiddentemple.ui.BtnActiveHiddenTemple;
import com.badlogic.gdx.activesapi.lava.pop.PopStepActiveLavaStart;
import com.badlogic.gdx.activesapi.lava.pop.PopStepActiveLavaStepMove;
import com.badlogic.gdx.activesapi.lava.ui.BtnActiveLava;
import com.badlogic.gdx.activesapi.medal.ActiveMedalM;
import com.badlogic.gdx.activesapi.medal.pop.PopStepActiveMedalRank;
import com.badlogic.gdx.activesapi.medal.pop.PopStepActiveMedalStart;
import com.badlogic.gdx.activesapi.medal.ui.BtnActiveMedal;
import com.badlogic.gdx.activesapi.oneegg.pop.PopStepActiveOneEggClaim;
import com.badlogic.gdx.activesapi.oneegg.ui.BtnActiveOneEgg;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.activesapi.pearl.pop.PopStepActivePearlRank;
import com.badlogic.gdx.activesapi.pearl.pop.PopStepActivePearlStart;
import com.badlogic.gdx.activesapi.pearl.ui.BtnActivePearl;
import com.badlogic.gdx.activesapi.redball.pop.PopStepActiveRedBallStart;
import com.badlogic.gdx.activesapi.redball.ui.BtnActiveRedBall;
import com.badlogic.gdx.activesapi.shipmatch.pop.PopStepActiveShipMatchRank;
import com.badlogic.gdx.activesapi.shipmatch.pop.PopStepActiveShipMatchStart;
import com.badlogic.gdx.activesapi.shipmatch.ui.BtnActiveShipMatch;
import com.badlogic.gdx.activesapi.starturn.ui.BtnActiveStarTurn;
import com.badlogic.gdx.activesapi.stepgift.pop.PopStepActiveStepGiftStart;
import com.badlogic.gdx.activesapi.stepgift.ui.BtnActiveStepGift;
import com.badlogic.gdx.activesapi.stepgift2.ui.BtnActiveStep2Gift;
import com.badlogic.gdx.activesapi.threebox.ActiveDataThreeBox;
import com.badlogic.gdx.activesapi.threebox.ActiveMThreeBox;
import com.badlogic.gdx.activesapi.threebox.pop.PopStepActiveThreeBoxStart;
import com.badlogic.gdx.activesapi.threebox.ui.ActiveBtnThreeBox;
import com.badlogic.gdx.activesapi.treasuregiftlevel.pop.PopStepActiveTreasureGiftLevelEnd;
import com.badlogic.gdx.activesapi.treasuregiftlevel.ui.TreasureGiftLevelBtn;
import com.badlogic.gdx.activesapi.treasuregiftstar.pop.PopStepActiveTreasureGiftStarEnd;
import com.badlogic.gdx.activesapi.treasuregiftstar.ui.TreasureGiftStarBtn;
import com.badlogic.gdx.activesapi.winstreak.pop.PopStepActiveWinStreakClaimValid;
import com.badlogic.gdx.activesapi.winstreak.ui.BtnActiveWinStreak;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actors.actor.BackgroundDrawer;
import com.badlogic.gdx.actors.api.IWinDataAddShowCountBtn;
import com.badlogic.gdx.actors.baseui.ActorBaseFlowStepHandler;
import com.badlogic.gdx.actors.baseui.MenuBtn;
import com.badlogic.gdx.actors.baseui.pop.PopStepRateUs;
import com.badlogic.gdx.actors.baseui.pop.PopStepTaskClaim;
import com.badlogic.gdx.actors.button.LeadButton;
import com.badlogic.gdx.actors.button.LevelButton;
import com.badlogic.gdx.actors.button.SetupButton;
import com.badlogic.gdx.actors.button.ShopButton;
import com.badlogic.gdx.actors.button.SuperSaleButton;
import com.badlogic.gdx.actors.button.TaskButton;
import com.badlogic.gdx.actors.button.TurnButton;
import com.badlogic.gdx.actors.dialog.LifeDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.battlepass.pop.PopStepBattlePassNewUnlock;
import com.badlogic.gdx.battlepass.pop.PopStepBattlePassStart;
import com.badlogic.gdx.battlepass.ui.BattlePassBtn;
import com.badlogic.gdx.christmas.ChristmasRibbon;
import com.badlogic.gdx.christmas.y2022.sell.ChristmasSellButton;
import com.badlogic.gdx.christmas.y2022.tree.ChristmasActiveTreeM;
import com.badlogic.gdx.christmas.y2022.tree.ui.BtnChristmasTree;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.data.flowsteps.BtnShowGetFlowStep;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.data.guide.IGuideScreen;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnData;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.net.dget.DoubleActiveBtnZone;
import com.badlogic.gdx.net.dget.DoubleActiveType;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.orchard.ui.button.OrchardButton;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.screens.base.BtnOpenPopCheckFlowStep;
import com.badlogic.gdx.sell.beginner.BeginnerBtn;
import com.badlogic.gdx.sell.bigsell.BigSellButton;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractScreen;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.utils.UnlockReturnU;
import com.badlogic.gdx.vip.VipButton;

/**
 * Screen for one world's level map; it also serves as the click listener for its level buttons and
 * back button, and implements the guide hooks that open the task and turn dialogs.
 */
public class LevelScreen extends AbstractScreen implements OnClickListener, IGuideScreen{
////////////////////////////////public static方法和成员////////////////////////////////////////	
	public static LevelScreen instance;
	
	/**
	 * Last get-animation step that showAddCounts queued. It receives a 1.7 second next-step delay
	 * so the popups queued after it wait for the animation; null when no reward count was pending.
	 */
	private BtnShowGetFlowStep lastValidGetFlowStep; 
	private GameButton backBtn;
	/**
	 * World index passed to every LevelButton, to GameScreen and to a new WorldScreen; the default
	 * of 1 is always overwritten in init.
	 */
	int world = 1;
	/**
	 * Edge buttons in layout order. btnPosUpdate puts entries before btnBattlePass in the
	 * top-right row, entries from btnBattlePass up to btnShop along the bottom-left, and entries
	 * from btnShop onward along the bottom-right, so reordering additions in init moves buttons
	 * between rows.
	 */
	Array<Group> btns = new Array<>();
	/**
	 * Holds the 20 buttons of this world; index i is level i+1, which scrollToCurrLv relies on.
	 */
	Array<LevelButton> levelBtns = new Array<LevelButton>();
	private VipButton btnVip;
	private ShopButton btnShop;
	private SetupButton btnSetting;
	private TurnButton btnTurn;
	public LeadButton btnRank;
	public TaskButton btnTask;
	private AbstractStage stage;
	Group btnGroups;
	/**
	 * The 19 connector images; line i starts at button i's center and points toward button i+1,
	 * and is lit once level i+1 is completed.
	 */
	Image[] btnLines;
	private ScrollPane scroll;
	private LifeGroup lifeGroup;
	private CoinsGroup coinsGroup;
	/**
	 * Shared popup queue. It is added to the stage as an actor and handed to most event buttons,
	 * so their pops and this screen's pops run through the same flow.
	 */
	ActorBaseFlowStepHandler actorFlowHandler = new ActorBaseFlowStepHandler();
	private SuperSaleButton btnSuperSell;
	BtnActiveStepGift btnActiveStepGift;
	BtnActiveStep2Gift btnActiveStep2Gift;
	ChristmasSellButton btnChristmasSell;
	private BeginnerBtn btnBeginGift;
	BtnActiveStarTurn btnActiveStarTurn;
	BtnActiveExchange btnActiveExchange;
	BtnActiveRedBall btnActiveRedBall;
	BtnActiveEgg btnActiveEgg;
	BtnActiveCBT btnActiveCBT;
	TreasureGiftLevelBtn btnTreasureGiftLevel;
	TreasureGiftStarBtn btnTreasureGiftStar;
	ActiveBtnThreeBox btnActiveThreeBox;
	BtnActiveBPassLv btnBPassLv;
	BtnActiveOneEgg btnActiveOneEgg;
	BattlePassBtn btnBattlePass;
	BtnActiveMedal btnActiveMedal;
	BtnActiveDiamond btnActiveDiamond;
	BtnActivePearl btnActivePearl;
	BtnActiveShipMatch btnActiveShipMatch;
	BtnActiveLava btnActiveLava;
	BtnActiveArrowRank btnActiveArrowRank;
	BtnActiveHiddenTemple btnActiveHiddenTemple;
	OrchardButton btnOrchard;
	BtnActiveWinStreak btnActiveWinStreak;
	BtnChristmasTree btnChristmasTree;
	DoubleActiveBtnZone btnZoneDoubleGet;
	private BigSellButton btnBigSell;
	/**
	 * When false, the back/escape key is swallowed without leaving the screen; set through
	 * setBackKeyCatchEnable.
	 */
	public boolean isBackKeyCatchEnable = true;
	/**
	 * Lit and unlit connector drawables, swapped by updateCheckBtnLineOn.
	 */
	private final Drawable LINE_DRAW_ON = UIUtils.getImage("images/ui/levelmain/levelselect/gk-huisexian-liang.png").getDrawable();
	private final Drawable LINE_DRAW_OFF = UIUtils.getImage("images/ui/levelmain/levelselect/gk-huisexian.png").getDrawable();
	/**
	 * Vertical shift of the level strip's centre line; init sets it to -16 before intBtnGroups
	 * reads it.
	 */
	float btnCyOff = 0;
	private TextureMgr mgr;
	/**
	 * The level button that currently carries the diamond, pearl or scarab marker, or null when
	 * none does.
	 */
	LevelButton diamondBtn;
	LevelButton pearlBtn;
	LevelButton scarabBtn;
	/**
	 * Buttons currently showing a three-box reward; updateCheckBtnThreeBox fills it with at most
	 * three, and the periodic check prunes it.
	 */
	Array<LevelButton> threeBoxBtns = new Array<>();
	
	/**
	 * Builds the whole screen immediately; levelNum must be 1 to 20 because init scrolls to that
	 * button.
	 */
	public LevelScreen(int world, int levelNum) {
		init(world,levelNum);
	}
	/**
	 * Queues the non-animation popups in this order after whatever showAddCounts queued first. The
	 * button-open check step is added with addToFlow rather than the no-repeat variant, and the
	 * one-egg claim step is queued after it.
	 */
	private void activeOtherPopChecks() {
		actorFlowHandler.addToFlowNoRepeat(new PopStepRateUs(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveMedalStart(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveMedalRank(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveDiamondStart(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveDiamondRank(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActivePearlStart(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActivePearlRank(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveShipMatchStart(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveShipMatchRank(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveLavaStart(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveLavaStepMove(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveThreeBoxStart(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveTreasureGiftLevelEnd(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveTreasureGiftStarEnd(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveCBTStart(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveStepGiftStart(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepBattlePassStart(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepBattlePassNewUnlock(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepBPassLvStart(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepBPassLvNewUnlock(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveExchangeStart(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveRedBallStart(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveHiddenTempleEnd(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepActiveHiddenTempleStart(stage));
		actorFlowHandler.addToFlowNoRepeat(new  PopStepTaskClaim(stage));
		DoubleActiveType.updatePopUp(actorFlowHandler, stage);
		actorFlowHandler.addToFlow(new BtnOpenPopCheckFlowStep(btns));
		actorFlowHandler.addToFlowNoRepeat(new PopStepActiveOneEggClaim(stage));
	}
	/**
	 * Logs the click, then stays on this screen when showIfNeedLifeBuy reports that it opened a
	 * life-purchase dialog; otherwise it starts a fresh GameScreen for this world and level.
	 */
	private void btnLevelClicked(int levelNumI) {
		CrashlyticsHelper.log("ClickEnterLevel"+levelNumI);
		if (LifeDialog.showIfNeedLifeBuy(stage, PayFrom.WorldScreen)) {
			return;
		}
		MainGame.instance.setScreen(new GameScreen(world, levelNumI));
	}
	
	/**
	 * Called from render every frame, so a button that becomes visible or hidden moves its row
	 * neighbours on the next frame. Each button is scaled to 0.85 around the side it is anchored
	 * on; right-anchored rows advance leftward. For example, with x at 1000 and a 100-wide button,
	 * getX is 900 and the next x is 900 + 15 - 6 = 909, which is the 85 visible width plus a 6
	 * gap.
	 */
	private void btnPosUpdate( ) {
		// The top-right row starts 20 inside the right edge, vertically centred on the coins bar.
		float x = stage.getCutAndWidth() - 20;
		float y = coinsGroup.getY(Align.center);
		// The bottom rows start 30 above the bottom edge.
		float restartY = -stage.getCutHeight() + 30;
		// The bottom-left row starts at a fixed offset from coinsGroup's left edge (108 - 15 = 93),
		// at the bottom margin.
		float restartX = (int) ((coinsGroup.getX() + 108) - 15);
		// Phase of the layout: 0 is the top-right row, 2 the bottom-left row and 3 the
		// bottom-right row.
		int process = 0;
		// Right end (plus gap) of the current bottom-left row; the bottom-right phase reads it to
		// avoid overlapping that row.
		float xMax = 0;
		for (int i = 0; i < btns.size; i++) {
			Group btn = btns.get(i);
			// From the battle pass button on, buttons flow left to right from the bottom-left
			// corner.
			if (btn == btnBattlePass) {
				
				process = 2;
				x = restartX;
				y = restartY;
			}
			// The bottom-right row starts on the bottom-left row's top row.
			if (btn == btnShop) {
				
				process = 3;
				x = stage.getCutAndWidth() - 20;
			}
			// Hidden buttons take no space, and the next visible button takes their slot.
			if (btn.isVisible()) {
	 			if (process==0) {
					btn.setTransform(true);
					btn.setOrigin(Align.right);
					btn.setScale(0.85f);
					btn.setPosition(x, y,Align.right);
					x = btn.getX() + btn.getWidth()*(1 - 0.85f) - 6;
				}else if (process==1) {
					btn.setTransform(true);
					btn.setOrigin(Align.right);
					btn.setScale(0.85f);
					btn.setPosition(x, y,Align.right);
					x = btn.getX() + btn.getWidth()*(1 - 0.85f) - 6;
				}else 
					if (process==2) {
					btn.setTransform(true);
					btn.setOrigin(Align.bottomLeft);
					btn.setScale(0.85f);
					// A button that would pass the right edge starts a row 120 higher; xMax then
					// measures that row.
					if (x + btn.getWidth()*0.85f > stage.getCutAndWidth() - 20) {
						x = restartX;
						y += 120;
						xMax = 0;
					}
					btn.setPosition(x, y,Align.bottomLeft);
					// Left-anchored advance uses the scaled width: a 100-wide button at x 93 moves
					// x to 93 + 85 + 6 = 184.
					x = (btn.getX() + btn.getWidth()*0.85f) + 6;
					if (xMax < x) {
						xMax = x;
					}
				}else 
					if (process==3) {
					btn.setTransform(true);
					btn.setOrigin(Align.bottomRight);
					btn.setScale(0.85f);
					// Where the bottom-left row already reaches this button's left edge, the row
					// starts again 120 higher at the right edge, and goes up again only where it
					// would pass the left edge.
					if (xMax >= x - btn.getWidth()*0.85f) {
						y += 120;
						x = stage.getCutAndWidth() - 20;
						xMax = 0;
					}
					btn.setPosition(x, y,Align.bottomRight);
					// Same right-to-left advance as the top row: the next x lands 6 left of this
					// button's scaled left edge.
					x = btn.getX() + btn.getWidth()*(1 - 0.85f) - 6;
				}
			}
		}
	}
	/**
	 * Creates the stage first because every later position is measured against its cut and full
	 * sizes, then adds the background, the scrolling level strip, decorations, the top bar and all
	 * edge buttons, fills btns, scrolls to levelNum and starts the periodic validity checks.
	 */
	private void init(int world, int levelNum) {
		this.world = world;
		mgr = TextureMgr.getInstance();
		stage = new AbstractStage() {
			
		@Override
		public boolean keyDown(int keyCode) {
			// Escape and Android back are always consumed here. They do nothing while the root is
			// untouchable, while catching is disabled, or when a FocusDialog handles the event;
			// otherwise they go to the cached WorldScreen, or create one for this world.
			if (keyCode == Input.Keys.ESCAPE|| keyCode==Input.Keys.BACK) {
				if (!stage.getRoot().isTouchable()) {
					return true;
				}
				if (!isBackKeyCatchEnable) {
					return true;
				}
				if (FocusDialog.backCallEventFire()) {
					return true;
				}
				if (WorldScreen.instance == null) {
					MainGame.instance.setScreen(new WorldScreen(world));
				}else {
					MainGame.instance.setScreen(WorldScreen.instance);
				}
				return true;
			}
			return super.keyDown(keyCode);
		}
		};
		// Published for shared helpers; render sets it again each frame so it points at this stage
		// while this screen is rendering.
		StageHelper.stage = stage;
		stage.addActor(actorFlowHandler);
		// Ratio used to push the coins bar down on taller screens, e.g. full height 1400 over
		// height 1280 gives about 1.09, so the bar sits about 33 below the top instead of 30.
		float scrScale =  stage.getFullHeight()/ stage.getHeight();
		Actor bg = new BackgroundDrawer(stage.getFullWidth(), stage.getFullHeight(), false);
		stage.addActor(bg);
		bg.setPosition(stage.getWidth()/2, stage.getHeight()/2,Align.center);
		
		// Content of the scroll pane: the level buttons and lines live in this group, sized in
		// intBtnGroups.
		btnGroups = U.groupUntransform();
		scroll = new ScrollPane(btnGroups);
		stage.addActor(scroll);
		Actor imgYezi = UIUtils.getImage("images/ui/title/yezi.png");
		imgYezi.setPosition(-stage.getCutWidth(), -stage.getCutHeight());
		stage.addActor(imgYezi);
		imgYezi = UIUtils.getImage("images/ui/title/yezi.png", true, false);
		// The second leaf image is anchored by its bottom-right corner to the right edge, matching
		// the first one's bottom-left placement on the left.
		imgYezi.setPosition(stage.getCutAndWidth(), -stage.getCutHeight(),Align.bottomRight);
		stage.addActor(imgYezi);
		LevelMgr.getInstance();
		Actor imgTiTiao = UIUtils.getImage("images/ui/levelmain/levelselect/skinc1/gk-biaotidi.png");
		imgTiTiao.setPosition(stage.getWidth()/2, stage.getCutAndHeight() - 120,Align.center);
		stage.addActor(imgTiTiao);
		
		Actor lbWorldTitle = UIC.lbTitle(LevelMgr.getWorldName(world));
		stage.addActor(lbWorldTitle);
		U.centerTo(lbWorldTitle, imgTiTiao);
		// Nudges the title 2 up from the exact centre of its backing image.
		lbWorldTitle.moveBy(0, 2);
		
		if (NetsUtil.isShowChristmasUI) {
			ChristmasRibbon rebbionGroup = new ChristmasRibbon();
			stage.addActor(rebbionGroup);
			rebbionGroup.setWidth(imgTiTiao.getWidth());
			// The ribbon is as wide as the title backing and hangs from its top, and both ribbons
			// are moved down by the backing's height minus 6.
			rebbionGroup.setPosition(imgTiTiao.getX(Align.center), imgTiTiao.getTop(), Align.top);
			rebbionGroup.ribbon1.moveBy(0, -imgTiTiao.getHeight()+6);
			rebbionGroup.ribbon2.moveBy(0, -imgTiTiao.getHeight()+6);
			
			//snow gift 粒子效果
			ParticleEffectActor snowEffect = ParticleU.createParticleActor("particles/"+"snow-gift");
			stage.addActor(snowEffect);
			// The action returns false so it never ends. On every act it brings the snow back to
			// the front if another actor was added above it and pins it to the top centre.
			snowEffect.addAction(new Action() {
				@Override
				public boolean act(float delta) {
					Actor top = stage.getRoot().getChildren().peek();
					if (top != snowEffect) {
						snowEffect.toFront();
					}
					snowEffect.setPosition(stage.getWidth() / 2, stage.getCutAndHeight());
					return false;
				}
			});
			// Advances the effect ten one-second steps so snow is already spread across the screen
			// on the first frame.
			for (int i = 0; i < 10; i++) {
				snowEffect.act(1f);
			}
		}
		
		btnCyOff = -16;
		// Must run before scroll.layout and scrollToCurrLv, which depend on the group's size and
		// the level buttons it creates.
		intBtnGroups();
		
		scroll.setOverscroll(false, false);
		scroll.setSize(stage.getFullWidth(),stage.getFullHeight());
		scroll.setScrollbarsOnTop(true);
		scroll.setPosition(-stage.getCutWidth(), -stage.getCutHeight());
		// Only horizontal scrolling; the pane covers the full screen including the cut margins,
		// hence the negative cut offsets.
		scroll.setScrollingDisabled(false, true);
		// Lays out the pane now so its scroll limits exist before scrollToCurrLv sets the
		// position, which ScrollPane clamps to those limits.
		scroll.layout();
		
		//返回按钮
		backBtn = new GameButton(mgr.getTexture("images/ui/levelmain/levelselect/backbtn.png"),"backBtn",R.sound.button);
		backBtn.setPosition(-stage.getCutWidth() + 15, -stage.getCutHeight() + 20);
		backBtn.setOnClickListener(this);
		stage.addActor(backBtn);
		//coins
		coinsGroup = new CoinsGroup(true,"LevelScreen|"+world,PayFrom.WorldScreen);
		coinsGroup.setName("coinsGroup");
		// The y offset scales with the full-height to stage-height ratio.
		coinsGroup.setPosition(-stage.getCutWidth() + 50,  stage.getCutAndHeight() - 30*scrScale,Align.topLeft);
		stage.addActor(coinsGroup);
		lifeGroup = new LifeGroup(true,PayFrom.WorldScreen);
		lifeGroup.setName("lifeGroup");
		// The life bar sits 50 right of the coins bar, and the double-event zone 35 right of the
		// life bar, all on the coins bar's centre line.
		lifeGroup.setPosition(coinsGroup.getRight() + 50, coinsGroup.getY(Align.center),Align.left);
		stage.addActor(lifeGroup);
		btnZoneDoubleGet = new DoubleActiveBtnZone();
		stage.addActor(btnZoneDoubleGet);
		btnZoneDoubleGet.setPosition(lifeGroup.getRight() + 50 - 15, coinsGroup.getY(Align.center),Align.left);
		
		//设置按钮
		btnSetting = new SetupButton();
		// Each following button is placed 120 left of the previous one's right edge.
		btnSetting.setPosition(stage.getCutAndWidth() - 20, coinsGroup.getY(Align.center),Align.right);
		stage.addActor(btnSetting);
		//转盘按钮
		btnTurn = new TurnButton();
		// These hand-set positions hold only until the first render, where btnPosUpdate
		// repositions every visible entry of btns.
		btnTurn.setPosition(btnSetting.getRight() - 120, coinsGroup.getY(Align.center),Align.right);
		stage.addActor(btnTurn);
		//排行榜
		btnRank = new LeadButton();
		btnRank.setPosition(btnTurn.getRight() - 120, 0,Align.right);
		stage.addActor(btnRank);
		//任务按钮
		btnTask = new TaskButton();
		btnTask.setPosition(btnRank.getRight() - 120, coinsGroup.getY(Align.center),Align.right);
		stage.addActor(btnTask);
		
		//orchard 按钮
		btnOrchard = new OrchardButton();
		// Gives the orchard button a reference back to this screen before its first updateShow.
		btnOrchard.backToLevelScreen = this;
		btnOrchard.updateShow();
		stage.addActor(btnOrchard);
		//shop
		btnShop = new ShopButton();
		// Buttons from here on get no position in init; btnPosUpdate places them once they are in
		// btns and visible.
		stage.addActor(btnShop);
		//vip button
		btnVip = new VipButton();
		stage.addActor(btnVip);
		//sale button
		btnBeginGift = new BeginnerBtn("LevelScreen|"+world);
		stage.addActor(btnBeginGift);
		//Super sale button
		btnSuperSell = new SuperSaleButton("LevelScreen|"+world);
		stage.addActor(btnSuperSell);
		//Big sale button
		btnBigSell = new BigSellButton();
		stage.addActor(btnBigSell);
		//ChristmasSellButton
		btnChristmasSell = new ChristmasSellButton("LevelScreen|"+world);
		stage.addActor(btnChristmasSell);
		//battle pass btn
		btnBattlePass = new BattlePassBtn(actorFlowHandler, stage);
		stage.addActor(btnBattlePass);
		//battle pass level
		btnBPassLv = new BtnActiveBPassLv(actorFlowHandler, stage);
		stage.addActor(btnBPassLv);
		btnActiveMedal = new BtnActiveMedal(actorFlowHandler, stage);
		stage.addActor(btnActiveMedal);
		btnActiveDiamond = new BtnActiveDiamond(actorFlowHandler, stage);
		stage.addActor(btnActiveDiamond);
		btnActivePearl = new BtnActivePearl(actorFlowHandler, stage);
		stage.addActor(btnActivePearl);
		btnActiveShipMatch= new BtnActiveShipMatch(actorFlowHandler, stage);
		stage.addActor(btnActiveShipMatch);
		btnActiveLava = new BtnActiveLava(actorFlowHandler, stage);
		stage.addActor(btnActiveLava);
		btnActiveArrowRank = new BtnActiveArrowRank(actorFlowHandler, stage);
		stage.addActor(btnActiveArrowRank);
		//btnTreasureGiftStar
		btnTreasureGiftStar = new TreasureGiftStarBtn();
		stage.addActor(btnTreasureGiftStar);
		//btnTreasureGiftLevel
		btnTreasureGiftLevel = new TreasureGiftLevelBtn();
		stage.addActor(btnTreasureGiftLevel);
		btnActiveCBT = new BtnActiveCBT(actorFlowHandler, stage);
		stage.addActor(btnActiveCBT);
		btnActiveEgg = new BtnActiveEgg(actorFlowHandler, stage);
		stage.addActor(btnActiveEgg);
		//btnActiveOneEgg
		btnActiveOneEgg = new BtnActiveOneEgg(actorFlowHandler, stage);
		stage.addActor(btnActiveOneEgg);
		
		btnActiveStarTurn = new BtnActiveStarTurn(actorFlowHandler, stage);
		stage.addActor(btnActiveStarTurn);
		btnActiveRedBall = new BtnActiveRedBall(actorFlowHandler, stage);
		stage.addActor(btnActiveRedBall);
		btnActiveHiddenTemple = new BtnActiveHiddenTemple(actorFlowHandler, stage);
		stage.addActor(btnActiveHiddenTemple);
		//btnActiveWinStreak
		btnActiveWinStreak = new BtnActiveWinStreak(actorFlowHandler, stage);
		stage.addActor(btnActiveWinStreak);
		
		
		//btnActiveStepGift
		btnActiveStepGift = new BtnActiveStepGift(actorFlowHandler, stage);
		stage.addActor(btnActiveStepGift);
		//btnActiveStep2Gift
		btnActiveStep2Gift = new BtnActiveStep2Gift(actorFlowHandler, stage);
		stage.addActor(btnActiveStep2Gift);
		
		btnActiveThreeBox = new ActiveBtnThreeBox(actorFlowHandler, stage);
		stage.addActor(btnActiveThreeBox);
		
		btnActiveExchange = new BtnActiveExchange();
		stage.addActor(btnActiveExchange);
		
		btnChristmasTree = new BtnChristmasTree(actorFlowHandler, stage);
		stage.addActor(btnChristmasTree);

		
		// Top-right row, right to left: setting, turn, rank, task, orchard.
		btns.add(btnSetting);
		btns.add(btnTurn);
		btns.add(btnRank);
		btns.add(btnTask);
		btns.add(btnOrchard);
		// From here up to btnShop: the bottom-left block, wrapping upward in rows 120 apart.
		btns.add(btnBattlePass);
		btns.add(btnBPassLv);
		btns.add(btnActiveDiamond);
		btns.add(btnActiveShipMatch);
		btns.add(btnActiveLava);
		btns.add(btnActivePearl);
		btns.add(btnActiveThreeBox);
		btns.add(btnTreasureGiftStar);
		btns.add(btnTreasureGiftLevel);
		btns.add(btnActiveMedal);
		btns.add(btnActiveArrowRank);
		btns.add(btnActiveCBT );
		btns.add(btnActiveEgg );
		btns.add(btnActiveOneEgg);
		btns.add(btnActiveHiddenTemple);
		btns.add(btnActiveWinStreak);
		btns.add(btnActiveExchange);
		btns.add(btnActiveStarTurn);
		btns.add(btnChristmasTree);
		btns.add(btnActiveRedBall);
		
		// From here to the end: the bottom-right block, laid out right to left.
		btns.add(btnShop);
		btns.add(btnVip);
		btns.add(btnBigSell);
		btns.add(btnSuperSell);
		btns.add(btnActiveStepGift);
		btns.add(btnActiveStep2Gift);
		btns.add(btnChristmasSell);
		btns.add(btnBeginGift);
		// Published before scrolling and before the periodic checks start; it always refers to the
		// most recently built level screen.
		instance = this;
		scrollToCurrLv(levelNum);
		// Periodically hides the diamond, pearl and three-box markers of events that stopped being
		// valid, and refreshes the per-level item markers between show calls.
		stage.addAction(new TimeLoopAction(1) {
			@Override
			public void loopCall() {
				updateCheckScarabValid();
				updateCheckDiamondValid();
				updateCheckPearlValid();
				updateCheckThreeBoxValid();
				updateCheckBtnActiveItemGet();
			}
		});
	}

	private void intBtnGroups() {
		// Worked sizes: the strip is at least 1980 wide and 380 high, so on a 1280-wide stage it
		// stays 1980, and scrXOff is 1980/2 - 810 = 180.
		float groupW = 1980;
		groupW = Math.max(groupW, stage.getWidth());
		float groupH = 200 +180;
		groupH = Math.max(groupH, stage.getHeight());
		btnGroups.setSize(groupW, groupH);
		// 20 buttons need only 19 connectors; the last button has none, hence the length guard
		// below.
		btnLines = new Image[19];
		float scrXOff = groupW/2 -810;
		float scrYOff = groupH/2 + btnCyOff;
		for (int i = 0; i < btnLines.length; i++) {
			Image line = new Image(LINE_DRAW_OFF);
			line.setOrigin(Align.left);
			btnGroups.addActor(line);
			btnLines[i] = line;
		}
		// 20 level buttons zig-zag in pairs between an upper and a lower row
		for (int i = 0; i < 20; i++) {
			LevelButton levelBtn = new LevelButton(world, i+1);
			levelBtn.setOnClickListener(this);
			levelBtns.add(levelBtn);
			btnGroups.addActor(levelBtn);
			// Buttons pair up by x (i/2)*180, so a 1980-wide strip puts pairs at 180, 360, ...
			// 1800, centred on 990. The row alternates as upper, lower, lower, upper, upper,
			// lower, giving a snake: i 0 is upper and i 1 lower at x 180, i 2 lower and i 3 upper
			// at x 360.
			boolean on = ((( i+1)/2)%2 == 1);
			float x = (i/2)*180 + scrXOff;
			float y = on ? scrYOff - 95  : scrYOff+95;
			levelBtn.setPosition(x, y, Align.center);
			if (i<btnLines.length) {
				Actor line  = btnLines[i];
				line.setPosition(levelBtn.getX(Align.center), levelBtn.getY(Align.center) , Align.left);
				// Connectors follow the snake. For i%4 equal to 0 the line points down from an
				// upper button to the lower one below it, for 2 it points up, and for 1 and 3 it
				// stays horizontal toward the next pair.
				if (i%4==0) {
					line.setRotation(-90);
				}else if (i%4==2) {
					line.setRotation(90);
				}
			}
		}
		stage.addAction(new AppCheckerAction());
	}
	
	//上来就滚动到对应关卡
	private void scrollToCurrLv(int levelNum) {
		// Centres the given level in the pane, e.g. level 10 at x 900 on a 1400-wide pane asks for
		// 200. Values below 0 are clamped by the pane, so early levels show from the start. A
		// levelNum outside 1 to 20 throws from Array.get.
		LevelButton levelBtn = levelBtns.get(levelNum - 1);
		float x =levelBtn.getX(Align.center) - scroll.getWidth()/2;
		scroll.setScrollX(x);
		// Applies the position at once instead of animating toward it.
		scroll.updateVisualScroll();
	}
	
	/**
	 * Looks up the pending count for the button's reward type in GameM.showAddMap. A missing or
	 * non-positive count queues nothing and returns null. Otherwise it queues a get-animation step
	 * that carries the optional follow-up pop and remembers it as the latest.
	 */
	private BtnShowGetFlowStep showAddCountBtn(IWinDataAddShowCountBtn btn, PopFlowStep<?> nextFlowStep){
		WinDataRewardType key = btn.showWinDataAddType();
		Integer countI = GameM.showAddMap().get(key);
		if (countI==null || countI.intValue()<=0) {
			return null;
		}
		BtnShowGetFlowStep flowStep = new BtnShowGetFlowStep(btn, stage.getRoot(), GameM.showAddMap(), nextFlowStep);
		actorFlowHandler.addToFlow(flowStep);
		lastValidGetFlowStep = flowStep;
		return flowStep;
	}
	private void showAddCounts() {
		// Both resets are needed because show can call this again on a later visit, and the static
		// pop counter is shared across screens.
		lastValidGetFlowStep = null;
		BtnShowGetFlowStep.totalPopCounts = 0;
		showAddCountBtn(btnBattlePass, new PopStepBattlePassNewUnlock(stage));
		showAddCountBtn(btnBPassLv, new PopStepBPassLvNewUnlock(stage));
		showAddCountBtn(btnActiveDiamond, new PopStepActiveDiamondRank(stage));
		showAddCountBtn(btnActivePearl, new PopStepActivePearlRank(stage));
		showAddCountBtn(btnActiveMedal, new PopStepActiveMedalRank(stage));
		showAddCountBtn(btnActiveArrowRank, new PopStepActiveArrowRankUpdate(stage));
		// The win-streak claim check is queued unconditionally, between the ranking-style buttons
		// and the remaining get animations.
		actorFlowHandler.addToFlow(new PopStepActiveWinStreakClaimValid(stage));
		showAddCountBtn(btnActiveCBT,null);
		showAddCountBtn(btnActiveEgg,null);
		showAddCountBtn(btnActiveOneEgg,null);
		
		showAddCountBtn(btnActiveHiddenTemple,null);
		showAddCountBtn(btnActiveWinStreak,null);
		
		showAddCountBtn(btnActiveExchange,null);
		
		showAddCountBtn(btnActiveStarTurn,null);
		
		showAddCountBtn(btnChristmasTree,null);
		showAddCountBtn(coinsGroup,null);
		showAddCountBtn(btnOrchard,null);
		// Only the last animation that was actually queued gets the delay, so the popups from
		// activeOtherPopChecks start 1.7 seconds after it.
		if(lastValidGetFlowStep != null) {
			lastValidGetFlowStep.setNextStepDelay(1.7f);
		}
		//其他弹窗
		activeOtherPopChecks();
	}
	/**
	 * Marks the first level that is unlocked and not completed, hiding the marker on the earlier
	 * buttons. Example: levels 1 to 4 completed and 5 open shows it on 5 and leaves 6 to 20
	 * untouched; if every level is done or locked, diamondBtn stays null.
	 */
	private void updateCheckBtnDiamond () {
		this.diamondBtn=null;
		if (ActiveDiamondM.isActiveValid()) {
			for (int i = 0; i < levelBtns.size; i++) {
				LevelButton levelBtn = levelBtns.get(i);
				Level level = levelBtn.getLevel();
				if (!level.isCompleted() && !level.isLock()) {
					levelBtn.diamondUpdateShow(true);
					this.diamondBtn = levelBtn;
					break;
				}else {
					levelBtn.diamondUpdateShow(false);
				}
			}
		}else {
			for (int i = 0; i < levelBtns.size; i++) {
				LevelButton levelBtn = levelBtns.get(i);
				levelBtn.diamondUpdateShow(false);
			}
		}
	}
	private void updateCheckBtnLineOn() {
		// Runs to size-1 = 19, the number of connectors; line i lights when level i+1 is
		// completed.
		for (int i = 0; i < levelBtns.size-1; i++) {
			LevelButton levelBtn = levelBtns.get(i);
			if (levelBtn.getLevel().isCompleted()) {
				btnLines[i].setDrawable(LINE_DRAW_ON);
			}else {
				btnLines[i].setDrawable(LINE_DRAW_OFF);
			}
		}
	}
	/**
	 * Same rule as the diamond marker, for the pearl event.
	 */
	private void updateCheckBtnPearl () {
		this.pearlBtn=null;
		if (ActivePearlM.isActiveValid()) {
			for (int i = 0; i < levelBtns.size; i++) {
				LevelButton levelBtn = levelBtns.get(i);
				Level level = levelBtn.getLevel();
				if (!level.isCompleted() && !level.isLock()) {
					levelBtn.pearlUpdateShow(true);
					this.pearlBtn = levelBtn;
					break;
				}else {
					levelBtn.pearlUpdateShow(false);
				}
			}
		}else {
			for (int i = 0; i < levelBtns.size; i++) {
				LevelButton levelBtn = levelBtns.get(i);
				levelBtn.pearlUpdateShow(false);
			}
		}
	}
	private void updateCheckBtnScarab() {
		// Does nothing, and keeps any earlier scarabBtn, until the scarab feature is unlocked.
		if (!ScarabSet.isUnlocked()) {
			return;
		}
		this.scarabBtn=null;
		for (int i = 0; i < levelBtns.size; i++) {
			LevelButton levelBtn = levelBtns.get(i);
			Level level = levelBtn.getLevel();
			if (!level.isCompleted() && !level.isLock()) {
				// The shown level is capped at 3, so scarab level 5 displays as 3; earlier
				// completed or locked buttons get 0.
				levelBtn.scarabUpdateShowHide(Math.min(3, ScarabSet.getScarabLevel()));
				this.scarabBtn = levelBtn;
				break;
			}else {
				levelBtn.scarabUpdateShowHide(0);
			}
		}
	}
	private void updateCheckDiamondValid() {
		// Only hides the remembered button. A new marker appears only when show runs
		// updateCheckBtnDiamond again.
		if (!ActiveDiamondM.isActiveValid() && diamondBtn!=null) {
			diamondBtn.diamondUpdateShow(false);
			diamondBtn = null;
		}
	}
	private void updateCheckPearlValid() {
		if (!ActivePearlM.isActiveValid() && pearlBtn!=null) {
			pearlBtn.pearlUpdateShow(false);
			pearlBtn = null;
		}
	}
	private void updateCheckScarabValid() {
	}
	
	/**
	 * Hides every remembered three-box marker by passing 0 and null, then forgets them so
	 * updateCheckBtnThreeBox can rebuild the list.
	 */
	public void clearThreeBoxs() {
		for (LevelButton lb : threeBoxBtns) {
			lb.threeBoxUpdateShowHide(0, null);
		}
		threeBoxBtns.clear();
	}
	@Override
	public String getScreenName() {
		return "LevelScreen";
	}
	public AbstractStage getStage() {
		return stage;
	}
	/**
	 * Linear search by level number; returns null for a number that is not one of this world's 20
	 * levels.
	 */
	public LevelButton getLevelBtn(int levelNum) {
		for (LevelButton levelBtn : levelBtns) {
			if (levelBtn.getLevel().getLevelNum() == levelNum) {
				return levelBtn;
			}
		}
		return null;
	}
	/**
	 * Returns the first button, in map order, that reports a valid three box, or null.
	 */
	public LevelButton getValidThreeBoxLevelBtn() {
		for (LevelButton levelBtn : levelBtns) {
			if (levelBtn.isHasValidThreeBox()) {
				return levelBtn;
			}
		}
		return null;
	}

	@Override
	public void onClick(IClickable btn) {
		if ("backBtn".equals(btn.getId())) {
			if (WorldScreen.instance == null) {
				MainGame.instance.setScreen(new WorldScreen(world));
			}else {
				MainGame.instance.setScreen(WorldScreen.instance);
			}
			return;
		}
		// Level buttons must carry numeric ids; Integer.parseInt throws NumberFormatException for
		// any other id.
		int levelNumI =  Integer.parseInt(btn.getId());
		btnLevelClicked(levelNumI);
	}
	@Override
	public void render(float delta) {
		// Acts before laying out and draws after, so btnPosUpdate sees visibility changed by this
		// frame's actions before anything is drawn.
		super.render(delta);
		StageHelper.stage = stage;
		stage.act();
		btnPosUpdate();
		stage.draw();
		// Copies the batch's draw-call count for the game to read; assumes the stage batch is a
		// SpriteBatch.
		MainGame.instance.renderCalls =( (SpriteBatch)stage.getBatch()).renderCalls;
	}
	@Override
	public void resize(int width, int height) {
		// The true argument re-centres the camera on the new viewport.
		stage.getViewport().update(width, height,true);
	}

	@Override
	public void resume() {
		JumpAction.jumpAction(stage);
	}

	@Override
	public void setBackKeyCatchEnable(boolean isBackKeyCatchEnable) {
		this.isBackKeyCatchEnable = isBackKeyCatchEnable;
	}

	@Override
	public void show() {
		// Runs on each entry to the screen: it starts the music, takes input, refreshes all
		// per-level markers and button layers, checks rank mail, then schedules the popup chain.
		super.show();
		CrashlyticsHelper.log(getScreenName());
		CrashlyticsHelper.setCustomKey("SCREEN", getScreenName());
		if (NetsUtil.isShowChristmasUI) {
			SoundMgr.getInstance().playBgMusic(R.sound.merrychristmas);
		}else {
			SoundMgr.getInstance().playBgMusic(R.sound.bg);
		}
		// Drops steps left from an earlier visit so the chain below starts from an empty flow.
		actorFlowHandler.clearFlowSteps();
		
		// The multiplexer holds only this stage and replaces any previous input processor;
		// back-key catching is needed for the stage's keyDown.
		InputMultiplexer input = new InputMultiplexer();
        input.addProcessor(stage);
        Gdx.input.setInputProcessor(input);
        Gdx.input.setCatchBackKey(true);
        MainGame.instance.loadAd();
        JumpAction.jumpAction(stage);
        // Markers are recomputed on every show because level completion and event state may have
        // changed since the last visit.
        updateCheckBtnLineOn();
        updateCheckBtnScarab();
        updateCheckBtnDiamond();
        updateCheckBtnPearl();
        updateCheckBtnThreeBox();
        updateCheckBtnActiveItemGet();
        btnOrchard.updateShow();
        for (Actor actor : btns) {
			if (actor instanceof MenuBtn) {
				MenuBtn mbtn = ((MenuBtn)actor);
				mbtn. layerShowed();
			}
		}
        // Each ranking event checks its rank mail with the data its button holds.
        ActiveMedalM.checkActiveRankMailCreated(btnActiveMedal.getActiveData());
        ActiveMArrowRank.checkActiveRankMailCreated(btnActiveArrowRank.getActiveData());
        ActiveDiamondM.checkActiveRankMailCreated(btnActiveDiamond.getActiveData());
        ActivePearlM.checkActiveRankMailCreated(btnActivePearl.getActiveData());
        // Unlock-return pops take priority. If one is pending, it runs after 0.4 seconds and
        // chains through checkNextUnlockReturnPop, which ends in showAddCounts; otherwise
        // showAddCounts runs after the same delay.
        UnlockReturnData unlockData = UnlockReturnU.checkPopUnlockReturnData();
        if (unlockData!=null) {
        	LLU.v(":UnlockReturnData","触发UnlockReturnPop:", unlockData);
        	UU.fixDelayCall(stage,0.4f, new CallAction() {
				@Override
				public void call() {
					unlockData.returnDoneLevelCall(LevelScreen.this, new CallBack() {
						@Override
						public void call() {
							checkNextUnlockReturnPop();
						}
					});
				}
			});
		}else {
			UU.fixDelayCall(stage,0.4f, new CallAction() {
				@Override
				public void call() {
					showAddCounts();
				}
			});
		}
	}

	/**
	 * Handles one pending unlock-return pop per callback and calls itself again when that pop
	 * finishes. Once none remains, it falls through to showAddCounts, which therefore runs once at
	 * the end of the chain.
	 */
	private void checkNextUnlockReturnPop() {
		UnlockReturnData unlockData = UnlockReturnU.checkPopUnlockReturnData();
		if (unlockData!=null) {
			LLU.v(":UnlockReturnData","触发UnlockReturnPop:", unlockData);
			unlockData.returnDoneLevelCall(LevelScreen.this, new CallBack() {
				@Override
				public void call() {
					checkNextUnlockReturnPop();
				}
			});
		}else {
			showAddCounts();
		}
	}
	@Override
	public void showTaskDialog() {
		// Opens the task dialog as if the task button had been clicked, with no click event.
		btnTask.click(null);
	}
	@Override
	public void showTurnDialog() {
		btnTurn.btnClicked();
	}
	/**
	 * Refreshes the CBT part, egg item and Christmas glove markers on all 20 buttons; it runs on
	 * show and on each periodic check.
	 */
	public void updateCheckBtnActiveItemGet() {
		for (int i = 0; i < levelBtns.size; i++) {
			LevelButton btn = levelBtns.get(i);
			Level level = btn.getLevel();
			btn.cbtPartUpdateShowHide(ActiveCBTM.isLevelNeedShowMapPart(level));
			btn.eggPartUpdateShowHide(ActiveEggM.isLevelNeedShowGetActiveItem(level));
			btn.cmaxTreeGloveUpdateShowHide(ChristmasActiveTreeM.isLevelNeedShowGetGlove(level));
		}
	}
	/**
	 * Rebuilds the three-box markers. Nothing is shown while the event is valid but not yet
	 * start-hinted and locally active. Example: start level 5 with reward offsets 0, 3, 6 gives an
	 * end level of 11, and levels 5, 8 and 11 get markers 1, 2 and 3 unless that offset is already
	 * claimed.
	 */
	public void updateCheckBtnThreeBox() {
		clearThreeBoxs();
		ActiveDataThreeBox activeData = ActiveMThreeBox.getActiveData();
        if (ActiveMThreeBox.isActiveValid(activeData, ServerTimeMgr.getServerTime())) {
			if (!activeData.isStartHinted()) {
				if (ActiveMThreeBox.isLocalActive()) {
					return;
				}
			}
			int startLv = activeData.getActiveStartLevelNum();
			int endLv = startLv + activeData.getRewards().peek().rewardId;
			for (int i = 0; i < levelBtns.size; i++) {
				LevelButton btn = levelBtns.get(i);
				int lv = btn.getLevel().getLevelNum();
				if (startLv<=lv && lv<=endLv) {
					// The label lets a matching unclaimed reward stop the inner loop, so a level
					// gets at most one box.
					cli: 
						for (int j = 0; j < activeData.getRewards().size; j++) {
							ChallengeReward rewardD = activeData.getRewards().get(j);
							int rewardLvOff = rewardD.rewardId;
							if (lv == startLv+rewardLvOff) {
								if (!activeData.isClaimed(rewardLvOff)) {
									threeBoxBtns.add(btn);
									btn.threeBoxUpdateShowHide(j+1, rewardD);
									break cli;
								}
							}
						}
					// Stops once three buttons are marked.
					if (threeBoxBtns.size>2) {
						return;
					}
				}
			}
		}
	}
	/**
	 * Asks each marked button whether its box is still valid and drops the ones that are not; the
	 * index is decremented after removeIndex so the element that moves into that slot is not
	 * skipped.
	 */
	protected void updateCheckThreeBoxValid() {
		if (!threeBoxBtns.isEmpty()) {
			for (int i = 0; i < threeBoxBtns.size; i++) {
				if (!threeBoxBtns.get(i).threeBoxUpdateShowHide()) {
					threeBoxBtns.removeIndex(i);
					i--;
				}
			}
		}
	}
	
}
