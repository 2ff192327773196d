/*
 * Runs one level of the ball-shooting game as a libGDX screen. A constructor first resolves a
 * Level, then init builds the GameStage, attaches the road background, adds the win and lose
 * dialogs for the level type, creates the pause and item buttons, registers this screen as the
 * static instance, and opens the start-of-level dialog. Each frame, render draws the stage and
 * then advances it with a capped timestep, repeating that step when the stage's speed-up flags are
 * set, and applies any active camera shake. Item clicks either spend or buy an item and tell the
 * shooter to change the current ball. nextLevel and retryGame move on by building a fresh
 * GameScreen, while the static instance and StageHelper.stage point at the current screen and
 * stage.
 */
package com.badlogic.gdx.screens;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.savebird.ui.winlose.SaveBirdGameOverDialog;
import com.badlogic.gdx.activesapi.savebird.ui.winlose.SaveBirdPassDialog;
import com.badlogic.gdx.activesapi.savedragonfly.ui.winlose.ActiveSaveDragonflyGameOverDialog;
import com.badlogic.gdx.activesapi.savedragonfly.ui.winlose.ActiveSaveDragonflyPassDialog;
import com.badlogic.gdx.activesapi.timerank.ui.ActiveTimeRankOverDialog;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.ItemActor;
import com.badlogic.gdx.actors.ball.RollBallAppendBuffType;
import com.badlogic.gdx.actors.dialog.GameOverDialog;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.actors.dialog.GiftDialog;
import com.badlogic.gdx.actors.dialog.PropDialog;
import com.badlogic.gdx.actors.dialog.RestartDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.boss.ui.BossHelpDialog;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.championlevels.ChampionMatchData;
import com.badlogic.gdx.championlevels.ui.ChampionLevelGameOverDialog;
import com.badlogic.gdx.championlevels.ui.ChampionLevelPassDialog;
import com.badlogic.gdx.data.DiscardSet;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.SaveU;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.debug.func.AppendGameFunc;
import com.badlogic.gdx.gifrecorder.GifRecorder;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.level.ChallengeMgr;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.localact.ui.winlose.LocalActGameOverDialog;
import com.badlogic.gdx.localact.ui.winlose.LocalActPassDialog;
import com.badlogic.gdx.manager.AppChecker;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.passchallenge.ui.PassChallengeGameOverDialog;
import com.badlogic.gdx.passchallenge.ui.PassChallengeGameWinDialog;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.screens.part.PartGameScreenRoadBg;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.ui.AbstractScreen;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.OSUtils;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DEBUG;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.Tester;
import com.badlogic.gdx.utils.WorldUtil;

public class GameScreen extends AbstractScreen implements OnClickListener {
	private TextureMgr mgr = TextureMgr.getInstance();
	public static final String TAG=":GameScreen";
	/**
	 * Holds the most recently built screen; initInstance disposes the previous holder before
	 * replacing it, so an older screen's resources are released as soon as a new one is built.
	 */
	public static GameScreen instance=null;
	public Level level;
	public ChallengeData data;
	public PartGameScreenRoadBg partRoadBg;//背景
	/**
	 * While true, init skips the enter-level calls to NetsLog and ThinkingdataHelper.
	 */
	public static boolean isPreLoad= false;
	/**
	 * Released by dispose; the road background is added here in initBgRoadPics unless
	 * disposeRemovePartRoad takes it out again.
	 */
	Array<Disposable> disposRes=new Array<Disposable>();
	/**
	 * When isNextReturnMenu is also set, nextLevel returns to this screen instead of loading the
	 * next level; retryGame copies both fields to the new screen.
	 */
	public Screen backTarget;
	public boolean isNextReturnMenu;

	/**
	 * Sent as an int, with the fraction dropped, in uploadDataGameFinish and GameM.recordFailed.
	 */
	public float levelTime=0f; //记录游戏时间
	public int shootCount;  //记录射击行数

	protected GameButton btnPause;
	/**
	 * flushItem and setItemTouchable use all four item fields directly, so loadItem creates every
	 * one of them even when some are left out of the button group.
	 */
	public ItemActor itemMeteorite;  //这些道具控件需要在滚球上层绘制
	public ItemActor itemBomb;
	public ItemActor itemLightning;
	public ItemActor itemRainbowBall;
	public GameStage stage;
	public Group itemBtnGroup;
	public static final int NO_AD_LEVELs = 6;

	/**
	 * Set by pause and cleared by resume; while it is true, render still draws but skips
	 * stage.act, which freezes the game.
	 */
	protected boolean actPause = false;
	/**
	 * Builds nothing; level, stage and all UI fields stay null until set elsewhere.
	 */
	protected GameScreen() {
	}

	/**
	 * Passes no background part, so init creates a new PartGameScreenRoadBg and treats this as a
	 * normal entry rather than a restart after a loss.
	 */
	public GameScreen(Level level,ChallengeData data) {
		this(level, data, null);
	}

	/**
	 * A non-null roadBgPart is reused instead of rebuilt, and it makes init flag the start as a
	 * restart after losing.
	 */
	public GameScreen(Level level,ChallengeData data, PartGameScreenRoadBg roadBgPart) {
		long ts=System.currentTimeMillis();
		this.level=level;
		level.initLevelLastGson();
		this.data=data;
		init(roadBgPart);
		LLU.v(TAG,"InitGameScreen:",System.currentTimeMillis()-ts);
	}

	/**
	 * Looks the level up by world and level id; retryGame and nextLevel create screens this way.
	 */
	public GameScreen(int wd, int lvl) {
        long ts=System.currentTimeMillis();
        getAndInitLevel(wd, lvl);
		init(null);
        LLU.v(TAG,"InitGameScreen:",System.currentTimeMillis()-ts);
    }

	/**
	 * Challenge worlds take both the level and its ChallengeData from ChallengeMgr and call
	 * initLevelLastGson; other worlds come from LevelMgr and call initLevel, and leave data
	 * unchanged (null on a new screen).
	 */
	private void getAndInitLevel(int wd, int lvl) {
		if (WorldUtil.isChallengeLevel(wd)) {
			level = ChallengeMgr.getInstance().getLevel(wd, lvl);
			data = ChallengeMgr.getInstance().getChallengeData(wd);
			level.initLevelLastGson();
		} else {
			level = LevelMgr.getInstance().getLevel(wd, lvl);
			level.initLevel();
		}
	}

	/**
	 * Order matters: initStage creates the stage that every later step adds actors to, and
	 * initUIItems fills the item fields that the start dialogs and setItemTouchable use, so both
	 * run before stepEnterGame.
	 */
	protected void init(PartGameScreenRoadBg roadBgPart) {
		initStage ();
		initBgRoadPics (roadBgPart);
		initDialogs ();
		initUIItems ();
		initInstance ();
		// A supplied background means this screen replaced one after a loss, so
		// GameSet.isLoseRestartGame is set and stepEnterGame may show the restart dialog.
		if (roadBgPart != null) {
			GameSet.isLoseRestartGame = true;  //失败后重新开始
			stepEnterGame (true);
		} else {
			GameSet.isLoseRestartGame = false;
			stepEnterGame (false);
		}
		if (!isPreLoad) {
            NetsLog.I().enterLevel (level);
            ThinkingdataHelper.enterLevel (level.getUploadLevelID (), level.getUploadRoadID (), level.getUploadActiveID (), ScarabSet.getScarabLevel ());
        }

		// Tester overlay: three labels stacked from the bottom-right corner, each 5 units above
		// the last, whose clicks send a NUM_1, NUM_2 or NUM_3 keyDown to the current input
		// processor, which show sets to a multiplexer holding the stage.
		if (CooYoGame.is_debug_showPassLevel || Tester.isTester()) {
			VLabel star1Label = LBUtils.getBoldInfoVLabel ("Star1", Align.center, 0.8f);
			U.resizeLabel (star1Label);
			star1Label.setPosition (stage.getCutAndWidth () - 5, -stage.getCutHeight () + 5, Align.bottomRight);
			stage.addActor (star1Label);
			star1Label.addListener (new ClickListener () {
				@Override
				public void clicked (InputEvent event, float x, float y) {
					Gdx.input.getInputProcessor ().keyDown (Input.Keys.NUM_1);
				}
			});
			Actor star2Label = LBUtils.getBoldInfoVLabel ("Star2", Align.center, 0.8f);
			star2Label.setPosition (star1Label.getX (), star1Label.getTop () + 5);
			stage.addActor (star2Label);
			star2Label.addListener (new ClickListener () {
				@Override
				public void clicked (InputEvent event, float x, float y) {
					Gdx.input.getInputProcessor ().keyDown (Input.Keys.NUM_2);
				}
			});
			Actor star3Label = LBUtils.getBoldInfoVLabel ("Star3", Align.center, 0.8f);
			star3Label.setPosition (star1Label.getX (), star2Label.getTop () + 5);
			stage.addActor (star3Label);
			star3Label.addListener (new ClickListener () {
				@Override
				public void clicked (InputEvent event, float x, float y) {
					Gdx.input.getInputProcessor ().keyDown (Input.Keys.NUM_3);
				}
			});
		}
	}

	protected void initStage() {
		// The back key is ignored while the root is untouchable, while back handling is disabled,
		// or when a focused dialog consumes it; otherwise it toggles between resuming (sound plus
		// replayGame) and showing the pause dialog.
		stage=new GameStage(this,level){
            @Override
            public void backKeyPressed() {
                if(!GameScreen.this.stage.getRoot().isTouchable()){return;}
                if(!isBackKeyHandlerEnable()){return;}
                if(FocusDialog.backCallEventFire()){return;}
                if(isPause()){
                    SoundMgr.getInstance().resumeSound();
                    GameScreen.this.stage.replayGame();
                }else {
                    GameScreen.this.stage.showPauseDialog();
                }
            }
        };
		// Global stage reference; render restores it every frame in case another stage took it
		// over.
		StageHelper.stage=stage;
		GameSet.newGameStart(level);
		ActivePopStartLimit.clearLimitStatus();
	}

	protected boolean isHaveGuide() {
		return false;
	}
    /**
     * True only for levels with a BOSS target or a positive boss id, and only until BossHelpDialog
     * reports that the hint was already shown.
     */
    protected boolean isNeedHintBossHelp(){
        if(!level.isTargetTypeBOSS()&&level.getBossId()<=0){return false;}
        return !BossHelpDialog.isHintedBossHelp();
    }

    /**
     * A new or reused background is added to disposRes either way, so this screen disposes it
     * unless disposeRemovePartRoad is called first.
     */
    protected void initBgRoadPics(PartGameScreenRoadBg roadBgPart) {
		if(roadBgPart==null){
			partRoadBg=new PartGameScreenRoadBg(level,data);
		}else{
			partRoadBg=roadBgPart;
		}
		disposRes.add(partRoadBg);
		partRoadBg.applyToGameStage(stage);
	}

	/**
	 * Only the first matching level type adds its dialogs, so the order of the checks decides the
	 * result for a level that matches several; the time-rank branch adds only an over dialog.
	 */
	protected void initDialogs() {
		AppChecker.checkIds();
		if (level.isChampionLevel()) {
			stage.addActor (new ChampionLevelPassDialog (stage));
			stage.addActor (new ChampionLevelGameOverDialog (stage));
		} else if (level.isPassChall ()) {
			stage.addActor (new PassChallengeGameWinDialog (stage));
			stage.addActor (new PassChallengeGameOverDialog (stage));
		} else if (level.isSaveBirdLevel ()) {
			stage.addActor (new SaveBirdPassDialog (stage));
			stage.addActor (new SaveBirdGameOverDialog (stage));
		} else if (level.isSaveDragonflyLevel ()) { //蜻蜓
			stage.addActor (new ActiveSaveDragonflyGameOverDialog (stage));
			stage.addActor (new ActiveSaveDragonflyPassDialog (stage));
		} else if (level.isLocalActLevel()) {//剧情活动
			stage.addActor (new LocalActPassDialog (stage));
			stage.addActor (new LocalActGameOverDialog (stage,level.localAct));
		} else if(level.getLevelGroupType() == Level.LevelGroup.ActTimeRankLevel){ //限时Rank赛
			stage.addActor(new ActiveTimeRankOverDialog(stage));
		} else {
            stage.addActor(new GamePassDialog(stage));
            stage.addActor(new GameOverDialog(stage));
        }
	}

	/**
	 * Errors while disposing the old screen are printed and swallowed, so this screen is still
	 * registered.
	 */
	protected void initInstance() {
		if (instance!=null&&instance!=this) {
			try {
				instance.dispose ();				
			} catch (Exception e) {
				e.printStackTrace ();
			}
		}
		instance=this;
	}

	/**
	 * Keeps the background out of dispose, so it survives and can be passed to another screen's
	 * three-argument constructor.
	 */
	public void disposeRemovePartRoad(){
		disposRes.removeValue(partRoadBg,true);
	}

	protected void initUIItems() {
		btnPause = new GameButton(mgr.getTexture("images/game/ingameui/pausebtn.png"), "btnPause", R.sound.button);
		btnPause.setOnClickListener(this);

		btnPause.setPosition(-stage.getCutWidth() + 30, stage.getCutAndHeight() - 10, Align.topLeft);
		stage.addActor(btnPause);

		// Must run before the uses array below is built, because it creates itemBtnGroup.
		loadItem();
		stage.initRechargeItem();

		//设置在前面绘制的ui元素
		stage.scoreBox.toFront ();
		// Four fixed entries plus one slot per append box; for example, two append boxes give six
		// slots, with the boxes at indices 4 and 5.
		Actor[] uses=new Actor[4+stage.appendBoxs.size];
		uses[0]=btnPause;
		uses[1]=itemBtnGroup;	//游戏中的道具按钮
		uses[2]=stage.scoreBox;	//分数显示和目标石子
		uses[3]=stage.renwuGroup;
		for(int i=0;i<stage.appendBoxs.size;i++){
			uses[i+4]=stage.appendBoxs.get(i);
		}
		AppendGameFunc.gameUseSet(uses);
	}

	/**
	 * Creates the four item buttons in the order meteorite, rainbow ball, lightning, bomb, each
	 * locked until GuideHelper reports its unlock level (12, 16, 19, 23) as unlocked. Discarded
	 * items with a count below 1 are dropped from the layout list only; the fields still hold
	 * them.
	 */
	protected void loadItem() {
		Array<ItemActor> itemClasses = new Array<ItemActor>();

		itemMeteorite = new ItemActor(ItemData.Meteorite);
		itemMeteorite.setOnClickListener(this);
		itemClasses.add(itemMeteorite);

		itemRainbowBall = new ItemActor(ItemData.RainbowBall);
		itemRainbowBall.setOnClickListener(this);
		itemClasses.add(itemRainbowBall);
		itemLightning = new ItemActor(ItemData.Lightning);
		itemLightning.setOnClickListener(this);
		itemClasses.add(itemLightning);
		itemBomb = new ItemActor(ItemData.Bomb);
		itemBomb.setOnClickListener(this);
		itemClasses.add(itemBomb);
		if(!GuideHelper.isLevelUnlocked(12)){itemBomb.lock();}
		if(!GuideHelper.isLevelUnlocked(16)){itemLightning.lock();}
		if(!GuideHelper.isLevelUnlocked(19)){itemRainbowBall.lock();}
		if(!GuideHelper.isLevelUnlocked(23)){itemMeteorite.lock();}
		// Decrementing i after a removal keeps the next element from being skipped: removing index
		// 1 of four makes the old index 2 the new index 1, and that index is checked next.
		for (int i = 0; i < itemClasses.size; i++) {
			if (DiscardSet.isDiscardItem(itemClasses.get(i).item) && itemClasses.get(i).item.getItemCount() < 1) {
				itemClasses.removeIndex(i);
				i--;
			}
		}

		itemBtnGroup = new Group();
		itemBtnGroup.setTransform(false);
		// Height is 110 per remaining item, so three remaining items give 330.
		itemBtnGroup.setSize(itemBomb.getWidth(), itemClasses.size * 110f);
		itemBtnGroup.setOrigin(Align.right);
		// On iOS screens wider than 16:9, the group is inset 55 from the cut edge instead of 30.
		if(OSUtils.isIOS()&&stage.getFullWidth()/stage.getFullHeight()>16f/9f){
			itemBtnGroup.setPosition(-stage.getCutWidth()+55, stage.getHeight()/2, Align.left);
		}else{
			itemBtnGroup.setPosition(-stage.getCutWidth()+30, stage.getHeight()/2, Align.left);
		}
		stage.addActor(itemBtnGroup);

		boolean isShowTools = false;
		//主线前12关不显示左侧道具框
		isShowTools = level.isMainLevel() && level.getLevelNum() < 12;

		// When this flag is true, or for LocalActEndGame levels, the empty branch adds no buttons
		// and the group stays empty.
		if (level.getLevelGroupType() == Level.LevelGroup.LocalActEndGame || isShowTools) {

		} else {
			for (int i = 0; i < itemClasses.size; i++) {
				ItemActor t = itemClasses.get(i);
				// Buttons are centred at y = (i + 0.5) * 110 inside the group, so item 0 sits at
				// 55 and item 1 at 165.
				t.setPosition(0, (i + .5f) * 110, Align.left);
				itemBtnGroup.addActor(t);
			}
		}
		Label.LabelStyle style = new Label.LabelStyle(MainGame.instance.getDefaultBitmapFont(), MainGame.instance.getDefaultBitmapFont().getColor());
		debugLabel = new Label("FPS", style);
		debugLabel.setAlignment(Align.bottomLeft);
		debugLabel.setFontScale(2);
		debugLabel.setColor(Color.WHITE);
		debugLabel.setY(40);
		debugLabel.setX(0f);

		// Buttons start untouchable; setItemTouchable switches the pause button and all four items
		// together.
		setItemTouchable(Touchable.disabled);
	}

	Label debugLabel;

	@Override
	public void show () {
		super.show();
		String loaclevel = "";
		if(level != null) loaclevel+=level.getWorld()+"_"+level.getLevelId();
		CrashlyticsHelper.log(getScreenName()+loaclevel);
		CrashlyticsHelper.setCustomKey("SCREEN", getScreenName());
		if(NetsUtil.isShowChristmasUI) {
			SoundMgr.getInstance().playBgMusic(R.sound.merrychristmas);
		} else if (level.getLevelGroupType() == Level.LevelGroup.LocalActStoneStatue) { //雕像
			SoundMgr.getInstance().playBgMusic("sound/localact/zhi2-bgmusic.mp3");
		}
		else if (level.isDifficult() || level.isTargetTypeBOSS()) {
			SoundMgr.getInstance().playBgMusic("sound/bgm/hard-bgm.mp3");
		} else {
			SoundMgr.getInstance().playBgMusic(R.sound.bg);
		}
		InputMultiplexer input = new InputMultiplexer();
		input.addProcessor(stage);
		Gdx.input.setInputProcessor(input);
		Gdx.input.setCatchBackKey(true);
		MainGame.instance.loadAd();

		System.gc();
	}

	/**
	 * A challenge whose data reports isEnd goes back to WorldScreen; any other retry builds a new
	 * screen for the same world and id, which reloads the level through getAndInitLevel and keeps
	 * the return target.
	 */
	public void retryGame(){
        if(level.isChallengeLevel()){
            if(data!=null){
				if(data.isEnd ()){
                	MainGame.instance.setScreen(WorldScreen.instance);
                	return;
				}
            }
        }
        GameScreen gameScreen=new GameScreen(level.getWorld(),level.getLevelId());
        gameScreen.backTarget=backTarget;
        gameScreen.isNextReturnMenu=isNextReturnMenu;
        MainGame.instance.setScreen(gameScreen);
    }

	@Override
	public void dispose() {
		for(Disposable res: disposRes){
			try {
				res.dispose();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		disposRes.clear();
		stage.engineBridgeDispose();
		stage.dispose ();
	}

	@Override
	public void resize (int width, int height) {
		// Passing true centres the camera on the new viewport.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause () {
		super.pause();
		actPause = true;
	}

	@Override
	public void resume () {
		super.resume();
		actPause = false;
	}

	/**
	 * Shake state: elapsed counts up toward duration, and render applies a shake only while
	 * elapsed < duration.
	 */
	private float elapsed = 0f;
	private float duration = 0f;
	private float intensity;
	/**
	 * The DEBUG colour texture is created once and cached; from then on it replaces the road
	 * background for this screen, even if DEBUG.customBGColor is cleared later.
	 */
	public void drawBackgroud () {
		Batch batch = stage.getBatch();
		batch.begin();
		if (DEBUG.customBGColor != null) {
			if (customBGColorTex == null) {
				customBGColorTex = TextureMgr.getInstance().
						getColorPointTexture(DEBUG.customBGColor);
			}
		}

		if (customBGColorTex != null) {
			batch.draw(customBGColorTex.getTexture()
					, 0, 0, stage.getWidth(), stage.getHeight());
		} else {
			TextureRegion bg = partRoadBg.background;
			if (bg != null) {
				batch.draw(bg
						, 0, 0, stage.getWidth(), stage.getHeight());
			}
		}
		batch.end();
	}




	private TextureRegion customBGColorTex;

	@Override
	public void render (float delta) {
		super.render (delta);
		if(StageHelper.stage!=stage){
			StageHelper.stage=stage;
		}
		SpriteBatch batch= (SpriteBatch) stage.getBatch();
		// 0.033333335 is 1/30 s; the frame delta is capped to it, so a 0.1 s stall still advances
		// the game by only 0.0333 s per step.
		float dt=0.033333335f;

		long rsT=System.currentTimeMillis();
		stage.draw();
		long renderTime = System.currentTimeMillis() - rsT;
		MainGame.instance.drawTime=renderTime;

		//特殊游戏速度，画面绘制完成一次，游戏执行多次
		long t=System.currentTimeMillis();
		if (!actPause) {
			dt = Math.min (Gdx.graphics.getDeltaTime (), dt);
			stage.act (dt);
			stage.updateEngineTasks (dt);
			// Extra steps per frame: 2x alone adds 1 (2 in total), 5x alone adds 4 (5 in total),
			// and both together add 9 (10 in total).
			if (stage.isSpeedUp2Mult || stage.isSpeedUp5Mult) {
				int count = 1;
				if (stage.isSpeedUp5Mult && stage.isSpeedUp2Mult) {
					count = 9;
				} else if (stage.isSpeedUp5Mult) {
					count = 4;
				}
				for (int i = 0; i < count; i++) {
					stage.act (dt);
					stage.updateEngineTasks (dt);
				}
			}
		}
		long updateTime = System.currentTimeMillis() - t;
		MainGame.instance.actTime=updateTime;

		// Draw and act timings and the batch render calls are published on MainGame each frame.
		MainGame.instance.renderCalls = batch.renderCalls;

		if (OSUtils.isDesktop()) {
			if (gifRecorder == null)
				gifRecorder = new GifRecorder(batch);
			gifRecorder.update();
		}

		// Returns unless a shake is running; the camera is recentred before each random offset, so
		// offsets never accumulate across frames.
		if (!(elapsed < duration))return;
		OrthographicCamera cam=(OrthographicCamera) stage.getCamera();
		cam.position.x = CooYoGame.W / 2;
		cam.position.y = CooYoGame.H/ 2;
		update(delta, cam);
		// On the frame where the shake ends, the camera is put back at the screen centre.
		if (elapsed >= duration) {
			cam.position.x = CooYoGame.W / 2;
			cam.position.y= CooYoGame.H / 2;
		}
		batch.setProjectionMatrix(cam.combined);
		cam.update();
	}

	GifRecorder gifRecorder;

	/**
	 * The amplitude falls linearly with the time left. With intensity 10, zoom 1, duration 0.5 and
	 * elapsed 0.25, the power is 5, so each axis moves by a value in (-2.5, 2.5].
	 */
	public void update(float delta,OrthographicCamera camera) {
		if (elapsed < duration) {
			float currentPower = intensity * camera.zoom * ((duration- elapsed) / duration);
			camera.translate(-(MathUtils.random() - 0.5f) * currentPower, -(MathUtils.random() - 0.5f) * currentPower);
			elapsed += delta;
		}
	}

	/**
	 * Restarts any running shake; a duration of 0 or less never passes the elapsed < duration
	 * test, so nothing happens.
	 */
	public void shake(float intensity, float duration){
		elapsed = 0f;
		this.duration = duration;
		this.intensity = intensity;
	}

	/**
	 * On main levels above 1 the gift dialog opens, on a level 1 retry after a loss the restart
	 * dialog opens, and on a first entry to level 1 the task tips show after 0.1 s. Other levels
	 * show the gift dialog, except LocalActEndGame, which shows the tips at once.
	 */
	protected void stepEnterGame(boolean isLoseRetryGame){
		//检查是否有游戏中途的箱子需要出现（特别主要是任务箱子）
		LLU.v(TAG,"Ent:",level.getLevelNum());

		stage.initGameStageHelper();
		stage.checkUpdateRightDropBoxs (); //动态盒子处理
		if (level.isMainLevel()) {
			boolean showGift = (level.getLevelNum()>1);
			if (isLoseRetryGame && !showGift) {
				showRestartDialog();
			} else if (showGift) {
				showGiftDialog ();
				stage.checkShowActiveBoxs();
			} else {//1-1 or 主线1关
				stage.addAction (Actions.delay (.1f, Actions.run (new Runnable () {
					@Override
					public void run () {
						stage.showTaskTips ();
					}
				})));
			}
		} else {
			if(level.getLevelGroupType() == Level.LevelGroup.LocalActEndGame){
				stage.showTaskTips ();
				return;}
			showGiftDialog();
			stage.checkShowActiveBoxs();
		}
	}

	/**
	 * The HideOnce call shows the task tips when the dialog hides; main levels also start the
	 * GameStartPropUse guide on this dialog when the step asks for it.
	 */
	public void showGiftDialog() {
		GiftDialog gf = new GiftDialog (stage, getLevelNameTxt (), this);
		gf.addDialogCall (new FDialogCall (FDialogCall.Type.HideOnce) {
			@Override
			public void call (FocusDialog me) {
				stage.showTaskTips ();
			}
		});
		stage.addActor (gf);
		gf.show ();

		if (stage.level.isMainLevel ()) {
			GuideStep step = GuideStep.GameStartPropUse;
			if (step.isNeedGuide (stage.level.getLevelNum ())) {
				step.startGuide (gf);
			}
		}
	}

	/**
	 * Like showGiftDialog, but without the active boxes or the guide; the task tips show when it
	 * hides.
	 */
	public void showRestartDialog () {
		FocusDialog rf = new RestartDialog (stage, getLevelNameTxt (), this);
		rf.addDialogCall (new FDialogCall (FDialogCall.Type.HideOnce) {
			@Override
			public void call (FocusDialog me) {
				stage.showTaskTips ();
			}
		});
		stage.addActor (rf);
		rf.show();
	}

	public String roll="";
	public String back ="";
	@Override
	public void onClick(IClickable b){
		if(b==btnPause){
			SoundMgr.getInstance().pauseSound();
			stage.showPauseDialog();
		}

		if(b instanceof ItemActor&&stage.canShoot){
			ItemActor t= (ItemActor) b;
			ItemData item=t.getItem();
			// The button centre in root coordinates, used as the start point of the ball change
			// and as the anchor of PropDialog.
			Vector2 targetPos=t.localToAscendantCoordinates(stage.getRoot(),new Vector2(t.getWidth()/2,t.getHeight()/2));
			// With no items left and no free use, an item that is not discarded and is for sale
			// opens PropDialog with the game paused. On close it refreshes the counts, resumes,
			// and re-runs the click if auto-use is on and the count is now above zero; either way
			// it returns without using anything.
			if(item.getItemCount()<=0&&!t.isFree()){
				if(!DiscardSet.isDiscardItem(item)&&item.isSellItem()){
					stage.pauseGame();
					PropDialog pd=new PropDialog(stage,item,true);
					pd.setCloseCallBack(new CallBack() {
						@Override
						public void call() {
							flushItem();
							stage.replayGame();
							if(SaveU.sdAutoUsePropAfterBuy().get()&&item.getItemCount()>0){
								onClick(b);
							}
						}
					});
					pd.setTargetPos(targetPos);
					stage.addActor(pd);
					pd.show();
				}
				return;
			}

			// toolID is 1 to 4 for meteorite, bomb, lightning and rainbow; ThinkingdataHelper gets
			// toolID - 1 (0 to 3) and the level stats get toolID itself. Only the meteorite skips
			// the canUseTools check.
			boolean anyUse=false;
			int toolID = 0;
			if(ItemData.Meteorite==item){
				stage.addMeteoroliteActor();
				SoundMgr.getInstance().playSound(R.sound.yunshi);
				anyUse=true;
				toolID = 1;
			}
			if(ItemData.Bomb==item&&stage.shooter.canUseTools()){
				stage.shooter.changeCurrBallType(targetPos.x, targetPos.y, RollBallAppendBuffType.BOOM, true);
				SoundMgr.getInstance().playSound(R.sound.prop);
				anyUse=true;
				toolID = 2;
			}
			if(ItemData.Lightning==item&&stage.shooter.canUseTools()){
				stage.shooter.changeCurrBallType(targetPos.x, targetPos.y, RollBallAppendBuffType.LASER, true);
				SoundMgr.getInstance().playSound(R.sound.prop);
				anyUse=true;
				toolID = 3;
			}
			if(ItemData.RainbowBall==item&&stage.shooter.canUseTools()){
				stage.shooter.changeCurrBallType(targetPos.x, targetPos.y, RollBallAppendBuffType.CAIQIU, true);
				SoundMgr.getInstance().playSound(R.sound.prop);
				anyUse=true;
				toolID = 4;
			}

			//针对引导使用引导道具免费
			if(t.isFree()&&anyUse){
				if(!t.isGuideFree){
					t.hasFree(false);
				}
				//投掷免费道具
				ThinkingdataHelper.useItem(toolID - 1,level.getUploadLevelID(), level.getUploadRoadID(), level.getUploadActiveID(), true);
				stage.ststLevelData.useTools (toolID, 1); //统计道具使用
			} else if(anyUse){
				//任务
				TaskM.taskComplete(TaskType.UseItems, 1);
				stage.ststLevelData.useTools (toolID, 1); //统计道具使用

				ThinkingdataHelper.useItem(toolID - 1,level.getUploadLevelID(),level.getUploadRoadID(),level.getUploadActiveID(),false);
				item.itemCountAdd (-1);
				flushItem();
				NetsUtil.reportUser();
				NetsLog.I().optCoinsTools(level.getLevelTypeStr()+"UseTools|"+item.getSaveKeyName());
			}
		}
	}

	//上传关卡结束统计数据
	public void uploadDataGameFinish(boolean isWin){
		ThinkingdataHelper.finishLevel(level.getUploadLevelID(), level.getUploadRoadID(), level.getUploadActiveID(),
				ScarabSet.getScarabLevel(),(int)levelTime,isWin,shootCount,
				stage.ststLevelData.stars,stage.ststLevelData.score,stage.ststLevelData.revives,
				stage.ststLevelData.openTreaBox,stage.ststLevelData.leftBalls,stage.ststLevelData.leftPathBalls1,
				stage.ststLevelData.leftPathBalls2,stage.ststLevelData.isFristWin,stage.ststLevelData.winLevel,
				stage.ststLevelData.isApplyDifficult);
		if(!isWin) GameM.recordFailed(level,(int)levelTime);
	}
	//游戏中复活
	public void uploadDataGameRevive(String reviveReason,int leftBalls){
		ThinkingdataHelper.revive(level.getUploadLevelID(), level.getUploadRoadID(), level.getUploadActiveID(),
				reviveReason,leftBalls);
	}


	/**
	 * Checks in order: the return target, then a challenge that has ended, then whether a next
	 * level exists. hasNextLevel is asked about id + 1 and getNextLevel about the current id; the
	 * last main level sends WorldScreen on to the next world.
	 */
	public void nextLevel() {
		//如果有记录来自哪里并开启则返回源头
		if (isNextReturnMenu && backTarget != null) {
			MainGame.instance.setScreen (backTarget);
			return;
		}
		//下一级别的显示,已经有了下一关
		if (level.isChallengeLevel ()) {
			if(data!=null){
				if(data.isEnd()){
					MainGame.instance.setScreen(WorldScreen.instance);
					return;
				}
			}
			if (!ChallengeMgr.getInstance().hasNextLevel(level.getWorld(), level.getLevelId() + 1)) {
				StageHelper.transToScreenWorld();
				return;
			}
			level = ChallengeMgr.getInstance().getNextLevel(level.getWorld(), level.getLevelId());
			MainGame.instance.setScreen (new GameScreen (level.getWorld(), level.getLevelId()));
		} else {
			if(!LevelMgr.getInstance().hasNextLevel(level.getWorld(), level.getLevelId() + 1)){
				WorldScreen.instance.isNeedMoveToNextWorld = true;
				MainGame.instance.setScreen(WorldScreen.instance);
				return;
			}
			level = LevelMgr.getInstance().getNextLevel(level.getWorld(), level.getLevelId());
			MainGame.instance.setScreen (new GameScreen (level.getWorld(), level.getLevelId()));
		}
	}

	/**
	 * Finds the button by the name "ItemActor_" + item and does nothing if it is missing. The icon
	 * waits 0.8 s, then flies from the centre to the button over 0.5 s while scaling to 0.7, and
	 * is removed; the free mark is set at 1.3 s, as the icon arrives.
	 */
	public void addFreeItem(String item,String icon){
		final ItemActor act=stage.getRoot().findActor("ItemActor_"+item);
		if(act==null){return;}
		Actor itemIco=UIUtils.getImage(icon);
		itemIco.setPosition(stage.getWidth()/2,stage.getHeight()/2, Align.center);
		stage.addActor(itemIco);
		Vector2 vector2=act.localToAscendantCoordinates(stage.getRoot(), new Vector2(act.getWidth()/2,act.getHeight()/2));
		itemIco.addAction(Actions.sequence(
				Actions.delay(0.8f),
				Actions.parallel(Actions.moveToAligned(vector2.x,vector2.y, Align.center,0.5f, Interpolation.pow2),Actions.scaleTo(0.7f,0.7f,0.5f)),
				Actions.removeActor()));

		stage.addAction(Actions.sequence(
				Actions.delay(1.3f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						act.hasFree(true);
					}
				})
		));
	}


	/**
	 * Refreshes all four counts, including items left out of the button group.
	 */
	public void flushItem(){
		itemMeteorite.flushNum();
		itemBomb.flushNum();
		itemLightning.flushNum();
		itemRainbowBall.flushNum();
	}

	public void setItemTouchable(Touchable touchable) {
		// The null check covers calls made before loadItem; btnPause is created before the items,
		// so it exists whenever itemMeteorite does.
		if (itemMeteorite == null) return;
		btnPause.setTouchable(touchable);
		itemMeteorite.setTouchable(touchable);

		itemBomb.setTouchable(touchable);

		itemLightning.setTouchable(touchable);
		itemRainbowBall.setTouchable(touchable);
	}

	/**
	 * If the button is missing, the task tips show at once so the start flow still continues.
	 * Otherwise the "+1" and info labels disappear at 0.8 s, and at 1.3 s the button is marked
	 * free and the task tips show.
	 */
	public void addGift(String item,String icon){
		final ItemActor act=stage.getRoot().findActor("ItemActor_"+item);
		if(act==null){
			stage.showTaskTips ();
			return;
		}
		stage.checkRemoveActiveBoxs();
		Actor itemIco=UIUtils.getImage(icon);
		itemIco.setPosition(stage.getWidth()/2,stage.getHeight()/2, Align.center);
		stage.addActor(itemIco);
		Actor addLabel=LBUtils.getBoldInfoVLabel("+1",Align.center,1f);
		addLabel.setPosition(itemIco.getRight(),itemIco.getY()+6,Align.center);
		stage.addActor(addLabel);
		Actor infoLabel=LBUtils.getBoldInfoVLabel(R.strings.validinlevel,Align.center,.7f);
		infoLabel.setPosition(itemIco.getX(Align.center), itemIco.getY()-20,Align.top);
        stage.addActor(infoLabel);
		Vector2 vector2=act.localToAscendantCoordinates(stage.getRoot(), new Vector2(act.getWidth()/2,act.getHeight()/2));
		itemIco.addAction(Actions.sequence(
				Actions.delay(0.8f),
				Actions.parallel(Actions.moveToAligned(vector2.x,vector2.y, Align.center,0.5f, Interpolation.pow2),Actions.scaleTo(0.7f,0.7f,0.5f)),
				Actions.removeActor()));
        addLabel.addAction(Actions.sequence(
				Actions.delay(0.8f),
				Actions.removeActor()
		));
        infoLabel.addAction(Actions.sequence(
				Actions.delay(0.8f),
				Actions.removeActor()
		));
		stage.addAction(Actions.sequence(
				Actions.delay(1.3f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						act.hasFree(true);
						stage.showTaskTips ();
					}
				})
		));
	}

	/**
	 * Champion levels use the match's own number, or the bare level label when there is no match;
	 * main levels use their level number, so level 5 gives the level label plus " 5". End-game
	 * levels use zone-level, such as "3-7"; time-rank levels use their own title, and any other
	 * level uses its level id.
	 */
	public String getLevelNameTxt() {
		String nameTxt = "";
		if (level.isChampionLevel ()) {
			ChampionMatchData data = ChampionLevelMgr.championMatch (true);
			if (data != null) {
				nameTxt = R.strings.level + " " + data.getChampionLevelNum ();
			} else {
				nameTxt = R.strings.level;
			}
		} else if (level.isMainLevel()) {
			nameTxt = R.strings.level + " " + level.getLevelNum ();
		} else if(level.getLevelGroupType()== Level.LevelGroup.LocalActEndGame) {
			nameTxt = R.strings.level + " " + level.endGameLvConfig.zoneId + "-" + level.endGameLvConfig.levelId;
		}else if(level.getLevelGroupType()==Level.LevelGroup.ActTimeRankLevel){
			nameTxt=R.strings.activeTimeRank;
		}else {
			nameTxt = R.strings.level + " " + level.getLevelId ();
		}
		return nameTxt;
	}

	/**
	 * Sends the upload IDs of the level passed in, which need not be this screen's level.
	 */
	public void showAd(CallBack onClose,String scene, Level level) {
		stage.showAd(onClose, scene, level.getUploadLevelID(),level.getUploadRoadID(),level.getUploadActiveID());
	}

	@Override
	public String getScreenName() {
		return "GameScreen";
	}
}
