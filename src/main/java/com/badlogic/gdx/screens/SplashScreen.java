/*
 * Shows a logo on a white background while the game's atlases, sounds, fonts, config and network
 * data are prepared, then switches to MainScreen. The constructor builds the stage and logo,
 * queues the texture atlases, installs the Spine resource lookup and schedules the login and
 * network calls half a second later; those calls end by setting isNetCallDone. show() starts an
 * action sequence on the logo. It runs the app check, then polls the asset manager until loading
 * and the network calls have both finished and runs loadRes. It then checks every tenth frame for
 * the fonts, swaps to MainScreen and disposes itself. The static isLoadRes chooses between this
 * full load and a path that only re-runs loadTemp, and dispose() sets it back to true.
 */
package com.badlogic.gdx.screens;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.AppCheckerAction;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;
import com.badlogic.gdx.actors.ball.BallFace;
import com.badlogic.gdx.actors.dialog.extendd.BallSkinSelectGroup;
import com.badlogic.gdx.actors.dialog.extendd.LanguageSelectGroup;
import com.badlogic.gdx.ad.ADHelper;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.apple.GDXAppleSystem;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.battlepass.data.BattlePassSave;
import com.badlogic.gdx.boss.BossRES;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.debug.DebugHelper;
import com.badlogic.gdx.facebook.GDXFacebookSystem;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.freefont.FreeBitmapFont;
import com.badlogic.gdx.freefont.FreePaint;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.level.ChallengeMgr;
import com.badlogic.gdx.level.Levelgson;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.manager.AppChecker;
import com.badlogic.gdx.manager.BitmapFontMgr;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.mgr.ConfigM;
import com.badlogic.gdx.mgr.NetMainLevelM;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.passchallenge.PassChallengeM;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Skin;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.ui.AbstractScreen;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.OSUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.DEBUG;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UU;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashScreen extends AbstractScreen{

	public static final String TAG=":SplashScreen";
	/**
	 * Assigned at the end of the constructor, so it refers to the most recently constructed splash
	 * screen; dispose() does not clear it.
	 */
	public static SplashScreen instance;
	/**
	 * When true, the constructor queues resources, network calls and Spine setup, and the loading
	 * action in show() waits for them; when false, that action only runs loadTemp. dispose()
	 * resets it to true, so the next SplashScreen does the full load again.
	 */
	public static boolean isLoadRes=true;
	private AbstractStage stage;
	private Texture texLogo;//资源
	private Image load;
	/**
	 * Shared asset manager from TextureMgr; the loading action in show() calls update() on it once
	 * per frame until it reports completion.
	 */
	AssetManager asset=TextureMgr.getInstance().getAssetManager();
	/**
	 * Set only at the end of the delayed runnable in the constructor; the loading action will not
	 * call loadRes until this is true, so that runnable must have run first.
	 */
	boolean isNetCallDone=false;
	public SplashScreen() {
		// render() reassigns StageHelper.stage on every frame, so code that reads it while this
		// screen acts and draws gets this stage.
		StageHelper.stage=stage=new AbstractStage();

		// Runs before the logo and resources are created, so when the SD-card log flag is on,
		// is_debug_log is already true for the rest of construction.
		debugSetLogCheck();

		texLogo=new Texture(TextureMgr.getFileHandle("gongsi-logo.png"));
		texLogo.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		load=new Image(texLogo);
		// Align.center places the logo's centre at this point, 30 units above the screen middle;
		// for example W=720 and H=1280 centre it at (360, 670).
		load.setPosition(CooYoGame.W/2,CooYoGame.H/2+30, Align.center);
		stage.addActor(load);
		
		if(isLoadRes){
			TextureMgr.getInstance().assetManagerTimeUpdaterAppend();
			// Only queues the atlases; show() queues them again with false, and the loading action
			// calls loadAtlas(true) once the asset manager reports completion.
			loadAtlas(false);
			// The runnable runs inside stage.act() from render(), so it fires once about half a
			// second of frames has passed, not during construction.
			stage.addAction(Actions.delay(0.5f,Actions.run(new Runnable() {
				
				@Override
				public void run() {
					// Facebook sign-in is switched off first; if a session is still reported as
					// signed in afterwards, the local user is logged off as well.
					GDXFacebookSystem.getFacebook().offSignIn();
					if(GDXFacebookSystem.getFacebook().isSignedIn()){
						MainGame.instance.getUser().loginOff();
					}
					// The Apple sign-in is handled the same way, but only on platforms other than
					// Android.
					if(!OSUtils.isAndroid()){
						GDXAppleSystem.getApple().offSignIn();
						if(GDXAppleSystem.getApple().isSignedIn()){
							MainGame.instance.getUser().loginAppleOff();
						}
					}
					// After the sign-outs the network steps run in this order: login, score
					// report, config updates, then local and network level data.
					NetsUtil.loginMd5();
					NetsUtil.reportScore();
					NetsUtil.updateNetConfigData(false);
					NetsUtil.updateConfigFromNet();
					NetMainLevelM.initLocalData();
					NetMainLevelM.updateNetLevelData();
					// Set after every call above has returned; this releases the loading action in
					// show().
					isNetCallDone=true;
				}
			})));

			TextureMgr.cacheDispose(SpineM.class,SpineM.I());
			SpineM.selfCreateBatch();
			// Spine files are read through TextureMgr. Attachment textures come from one of two
			// sources chosen by the skeleton's file path.
			SpineM.setResourceAPI(new SpineM.ResourceAPI() {
				@Override
				public FileHandle getFile(String path) {
					return TextureMgr.getFileHandle(path);
				}

				@Override
				public TextureRegion getTexture(SkeletonData data, Skin skin, String slotName, String name) {
					// Skeletons under the boss skeleton folder use a packed atlas and look regions
					// up by attachment name; libGDX's findRegion returns null when the name is
					// absent.
					if(SpineM.getFilePath(data).startsWith("images/game/boss/bossskeleton")){
						TextureAtlas atlas=RM.getSpineAtlas(SpineM.getFilePath(data));
						return atlas.findRegion(name);
					}else{
						// All other skeletons load each attachment as its own texture from the
						// resource directory plus the attachment name, e.g. dir "a/b/" and name
						// "arm" give "a/b/arm".
						String dir=RM.getSpineAtlasResourceDir(SpineM.getFilePath(data));
						return TextureMgr.getInstance().getTexture(dir + name);
					}
				}
			});

			ColorChangeBtnListener.defaultBtnSoundPath= R.sound.button;
		}
		instance=this;

		// The user's UUID is sent to Crashlytics both as a custom key and as the user id, so crash
		// reports carry it either way.
		CrashlyticsHelper.setCustomKey("UUID",MainGame.instance.getUser().getUuId());
		CrashlyticsHelper.setUserId(MainGame.instance.getUser().getUuId());

	}

	/**
	 * In debug builds with the save-bird flag on, fills the shared map with the local settings
	 * string and a level list, then passes the same map to both the level-data and config updates.
	 */
	private void debugLocalActiveSaveBird(Map<String ,String> datas){

		if(DEBUG.debugOpenActiveSaveBird) {

			datas.put("SAVEBIRDSET", DEBUG.localActiveSaveBirdSetData);

			List<Levelgson> levelgsonList=new ArrayList<Levelgson>();
			// Reads maps/level1.json through maps/level3.json, so those three files must exist.
			for(int i=0;i<3;i++) {
				String json = TextureMgr.getFileHandle("maps/" + "level"+(i+1)+ ".json").readString();
				Levelgson gson = UU.GSON.fromJson(json, Levelgson.class);
				levelgsonList.add(gson);
			}
			
			// The level list is stored as JSON after a fixed prefix string.
			datas.put("LK_SVBD", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa" + UU.GSON.toJson(levelgsonList));

			ActiveSaveBirdM.updateNetLevelData(datas);
			ActiveSaveBirdM.updateNetConfig(datas);
		}

	}

	/**
	 * Uses the same map as debugLocalActiveSaveBird and runs after it, so these updates receive
	 * the save-bird keys too when that flag is on.
	 */
	private void debugLocalActiveSaveDragonfly(Map<String ,String> datas){

		if(!DEBUG.debugOpenActiveSaveDragonfly) {
			return;
		}

		datas.put("SVEDRGFYSET", DEBUG.localActiveSaveDragonflyData);

		List<Levelgson> levelgsonList=new ArrayList<Levelgson>();
		// Ten levels, maps/level1.json through maps/level10.json.
		for(int i=0;i<10;i++) {
			String json = TextureMgr.getFileHandle("maps/" + "level"+(i+1)+ ".json").readString();
			Levelgson gson = UU.GSON.fromJson(json, Levelgson.class);
			levelgsonList.add(gson);
		}

		datas.put("LK_SVDGFY", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaac" + UU.GSON.toJson(levelgsonList));

		ActiveMSaveDragonfly.updateNetLevelData(datas);
		ActiveMSaveDragonfly.updateNetConfig(datas);
	}

	/**
	 * Builds one battle-pass entry from the DEBUG values, serializes it as a one-element list and
	 * stores it locally, keyed by the MD5 of that same JSON.
	 */
	private void debugLocalBattlePass(){
		if(DEBUG.debugOpenBattlePass) {
			ChallengeData challengeData=new ChallengeData();
			challengeData.setId(DEBUG.localActiveBattlePassId);
			challengeData.setStartTime(DEBUG.localActiveBattlePassStartTime);
			challengeData.setEndTime(DEBUG.localActiveBattlePassEndTime);
			challengeData.setRewardData(DEBUG.localActiveBattlePassReward);
			challengeData.setChampRewardData(DEBUG.localActiveBattlePassUnlock);
			challengeData.setReward1(499);
			challengeData.setName("TEST BATTLEPASS");
			List<ChallengeData> challengeDatas=new ArrayList<ChallengeData>();
			challengeDatas.add(challengeData);
			String json=UU.GSON.toJson(challengeDatas);
			BattlePassSave.updateLocal(UU.md5(json),json);
		}
	}

	/**
	 * Builds one local challenge containing levels 1 to 10 and stores it as a one-element JSON
	 * list with its MD5.
	 */
	private void debugLocalChallenge(){


		if(DEBUG.debugOpenChallenge) {


			ChallengeData challengeData=new ChallengeData();
			challengeData.setId(DEBUG.localActiveChallengeId);
			challengeData.setStartTime(DEBUG.localActiveChallengeStartTime);
			challengeData.setEndTime(DEBUG.localActiveChallengeEndTime);
			// Pass reward and rank reward are joined with a semicolon into one reward string.
			challengeData.setRewardData(DEBUG.localActiveChallengePassReward+";"+DEBUG.localActiveChallengeRankReward);
			challengeData.setLevelArrayList(new ArrayList<Levelgson>());
			for(int i=0;i<10;i++) {
				String json = TextureMgr.getFileHandle("maps/" + "level"+(i+1)+ ".json").readString();
				Levelgson gson = UU.GSON.fromJson(json, Levelgson.class);
				challengeData.getLevelArrayList().add(gson);
			}
			challengeData.setName("TestChallenge");
			List<ChallengeData> challengeDatas=new ArrayList<ChallengeData>();
			challengeDatas.add(challengeData);
			String json=UU.GSON.toJson(challengeDatas);
			ChallengeMgr.localDataSet(UU.md5(json),json);

		}
	}

	/**
	 * Unlike the challenge and battle pass, the champion entry is serialized as a single object,
	 * not as a list.
	 */
	private void debugLocalChampion(){


		if(DEBUG.debugOpenChampion) {


			ChallengeData challengeData=new ChallengeData();
			challengeData.setId(DEBUG.localActiveChampionId);
			challengeData.setStartTime(DEBUG.localActiveChampionStartTime);
			challengeData.setEndTime(DEBUG.localActiveChampionEndTime);
			challengeData.setRewardData(DEBUG.localActiveChampionRankReward);
			challengeData.setChampRewardData(DEBUG.localActiveChampionCountReward);
			challengeData.setName("TEST CHAMPION");
			String json=UU.GSON.toJson(challengeData);
			ChampionLevelMgr.localDataSet(UU.md5(json),json);

		}

	}

	/**
	 * Builds a pass challenge with twelve levels and serializes it as a single object.
	 */
	private void debugLocalPassChallenge(){


		if(DEBUG.debugOpenPassChallenge) {


			ChallengeData challengeData=new ChallengeData();
			challengeData.setId(DEBUG.localActivePassChallengeId);
			challengeData.setStartTime(DEBUG.localActivePassChallengeStartTime);
			challengeData.setEndTime(DEBUG.localActivePassChallengeEndTime);
			challengeData.setRewardData(DEBUG.localActivePassChallengeReward);
			challengeData.setReward3(999);
			challengeData.setLevelArrayList(new ArrayList<Levelgson>());
			for(int i=0;i<12;i++) {
				String json = TextureMgr.getFileHandle("maps/" + "level"+(i+1)+ ".json").readString();
				Levelgson gson = UU.GSON.fromJson(json, Levelgson.class);
				challengeData.getLevelArrayList().add(gson);
			}
			challengeData.setName("TEST PASSCHALLENGE");
			String json=UU.GSON.toJson(challengeData);
			// The MD5 is taken over the plain JSON, while the stored data is that JSON
			// Base64-encoded with the URL-safe alphabet (the true argument).
			PassChallengeM.getSaveData().updateNetData(UU.md5(json),Base64Coder.encodeString(json,true));

		}

	}

	/**
	 * When the SD-card cache-log flag reads true, debug logging is forced on, and its previous
	 * value is passed to initLogOn.
	 */
	private void debugSetLogCheck(){
		final boolean debugSDCardLog= DebugHelper.sdOpenCacheLogs().get();

		if(debugSDCardLog){
			boolean oldDebugLog=CooYoGame.is_debug_log;
			CooYoGame.is_debug_log =true;
			DebugHelper.initLogOn(oldDebugLog);
		}
	}

	/**
	 * Queues the seven UI and game atlases, all with the same preloader flag.
	 */
	private void loadAtlas(boolean isUsePreloader){
		TextureMgr.getInstance().loadAtlas("images/packui.atlas",isUsePreloader);
		TextureMgr.getInstance().loadAtlas("images/packhelp.atlas",isUsePreloader);
		TextureMgr.getInstance().loadAtlas("images/packlock.atlas",isUsePreloader);
		TextureMgr.getInstance().loadAtlas("images/packgameeffects.atlas",isUsePreloader);
		TextureMgr.getInstance().loadAtlas("images/packgame.atlas",isUsePreloader);
		TextureMgr.getInstance().loadAtlas("images/unzip_packgame.atlas",isUsePreloader);
		TextureMgr.getInstance().loadAtlas("images/packwbg.atlas",isUsePreloader);
	}
	/**
	 * Runs once assets and the network calls are done. It loads language and skin settings, checks
	 * champion rewards, loads music and sound effects, builds the four shared fonts, preloads the
	 * screens, then initializes boss resources and config.
	 */
	private void loadRes(){
		LanguageSelectGroup.loadLanguageSet();
		BallSkinSelectGroup.loadBallSkin();
		MainGame.instance.setResources(R.class);
		ChampionLevelMgr.checkReward();
		SoundMgr.getInstance().loadMusic(R.sound.bg,
				R.sound.guoyuan_beijing,
				"sound/chuhaixunbaobgm.mp3",
				"sound/guanjunsaibgm.mp3",
				"sound/zhengjiuqingtingbgm.mp3",
				"sound/merrychristmas.mp3",
				"sound/bgm/hard-bgm.mp3",
				"sound/localact/zhi2-bgmusic.mp3"

		);
		SoundMgr.getInstance().loadSound(R.sound.arrow,
				R.sound.back,
				R.sound.bomb,
				R.sound.button,
				R.sound.caiqiu,
				R.sound.amazing,
				R.sound.good,
				R.sound.unbelievable,
				R.sound.great,
				R.sound.change,
				R.sound.combo1,
				R.sound.dooropening,
				R.sound.gameover,
				R.sound.gamepass,
				R.sound.lighting,
				R.sound.rolling,
				R.sound.star_1,
				R.sound.star_2,
				R.sound.star_3,
				R.sound.stoneclose,
				R.sound.path,
				R.sound.prop,
				R.sound.rewardcoin,
				R.sound.shoot,
				R.sound.slow,
				R.sound.yunshi,
				R.sound.ice,
				R.sound.collectstone,
				R.sound.bird,
				R.sound.fireworks,
				R.sound.magicball,
				R.sound.piggybank,

				R.sound.baoshi_huodongshouji,
				R.sound.baoxiang_kaigai,
				R.sound.boss_beida,
				R.sound.boss_gongji,
				R.sound.changjing_guanka_fandong,
				R.sound.daoju_huqu,
				R.sound.daoju_lingqu,
				R.sound.fuhuo_tanchu,
				R.sound.fuhuohou,
				R.sound.guoyuan_qiaoshitou,
				R.sound.jiesuan_fenshu,
				R.sound.kunnanguanka_tishi,
				R.sound.life_huode,
				R.sound.nei_baoxiangchulai,
				R.sound.niao_pokai2,
				R.sound.niaoqiu_feichu,
				R.sound.niaoqiu_pokai,
				R.sound.paotai_chulai,
				R.sound.paotai_fashe,
				R.sound.paotai_zhuanhuan,
				R.sound.qiu_pengzhuang,
				R.sound.pingguo_huode,
				R.sound.rongyanqiu_po,
				R.sound.renwu_tishilan,
				R.sound.shandian_guidaoshang,
				R.sound.shijian_daojishi10s,
				R.sound.shitouqiu_jindong,
				R.sound.shu_shengji,
				R.sound.tengmanposui,
				R.sound.wenhaoqiu_liekai,
				R.sound.yaoshiniaojiehe,
				R.sound.yinghuochong_fei,
				R.sound.zhaozi_po,
				R.sound.zhuanpan_2_1,
				"sound/baoxiangkaixiang.mp3",
				"sound/huadongjiesuo.mp3",
				"sound/huangguandiaoluo.mp3",
				"sound/huodechuizi.mp3",
				"sound/huodejiangpai.mp3",
				"sound/huodeqiujiangli.mp3",
				"sound/qingtingrudong.mp3",
				"sound/shuidisheng.mp3",
				"sound/yingwu.mp3",
				"sound/zaobing.mp3",
				"sound/get-baoxiang.mp3",
				"sound/jichuqiu-po.mp3",

				"sound/ball_bee/bee-shoot-notpo.mp3",
				"sound/ball_bee/bee-shoot-po.mp3",
				"sound/ball_bluestone/gemstone-intohole.mp3",
				"sound/ball_bluestone/gemstone-po1.mp3",
				"sound/ball_bluestone/gemstone-shoot.mp3",
				"sound/ball_butterfly/hudie-canyong-po.mp3",
				"sound/ball_butterfly/butterfly.mp3",
				"sound/ball_spider/spider-out.mp3",
				"sound/ball_spider/spider-wang-po.mp3",
				"sound/ball_wood/mutongqiu-po.mp3",

				"sound/localact/zhi2-stone-shoot.mp3",


				"sound/append_balls/sound-beike-open.mp3",
				"sound/append_balls/sound-dragon-po.mp3",
				"sound/append_balls/sound-flower-open.mp3",
				"sound/append_balls/sound-gaixia.mp3",
				"sound/append_balls/sound-gem.mp3",
				"sound/append_balls/sound-hat-gezichulai.mp3",
				"sound/append_balls/sound-jingling.mp3",
				"sound/append_balls/sound-suopo.mp3",
				"sound/append_balls/sound-tengmanzhengqiu.mp3",


				"sound/act/finish-move.mp3",
				"sound/act/gem-get.mp3",
				"sound/act/kuai-posui.mp3"

		);
		// Each font is registered in BitmapFontMgr under the same name as its paint; the "46"
		// fonts are drawn at size 42.
		FreePaint paint=new FreePaint();
		paint.setName("font46Fake");
		paint.setTextSize(42);
		paint.setFakeBoldText(true);
		paint.setStrokeColor(Color.WHITE);
		paint.setStrokeWidth(1);
		paint.setColor(Color.WHITE);
		FreeBitmapFont font=new FreeBitmapFont(MainGame.instance.getAction(),paint);

		// Ascent is lowered by 6 for the size-42 fonts and by 8 for the size-54 fonts below.
		font.getData().ascent-=6;
		BitmapFontMgr.getInstance().setFont("font46Fake", font);


		FreePaint paint2=new FreePaint();
		paint2.setName("nickfont46");
		paint2.setTextSize(42);
		paint2.setColor(Color.WHITE);
		// Marks this paint for emoji support.
		paint2.setIsEmoji();
		paint2.setFakeBoldText(true);
		FreeBitmapFont nickFont=new FreeBitmapFont(MainGame.instance.getAction(),paint2);

		nickFont.getData().ascent-=6;
		BitmapFontMgr.getInstance().setFont("nickfont46", nickFont);


		FreePaint paint3=new FreePaint();
		paint3.setName("winfont54");
		paint3.setTextSize(54);
		// Text is filled with a vertical gradient from the top colour to the bottom colour.
		paint3.setGradient(true);
		paint3.setTopGradientColor(new Color(0xffeb88ff));
		paint3.setBottomGradientColor(new Color(0xffb541ff));
		paint3.setColor(Color.WHITE);
		FreeBitmapFont winFont=new FreeBitmapFont(MainGame.instance.getAction(),paint3);

		winFont.getData().ascent-=8;
		BitmapFontMgr.getInstance().setFont("winfont54", winFont);

		// Same settings as winfont54 plus fake bold, registered as a separate font.
		FreePaint paint4=new FreePaint();
		paint4.setName("winfont54Fake");
		paint4.setTextSize(54);
		paint4.setFakeBoldText(true);
		paint4.setGradient(true);
		paint4.setTopGradientColor(new Color(0xffeb88ff));
		paint4.setBottomGradientColor(new Color(0xffb541ff));
		paint4.setColor(Color.WHITE);
		FreeBitmapFont winFontFake=new FreeBitmapFont(MainGame.instance.getAction(),paint4);

		winFontFake.getData().ascent-=8;
		BitmapFontMgr.getInstance().setFont("winfont54Fake", winFontFake);


		loadTemp();
		BossRES.init();
		ConfigM.initLoad();//及时载入需要的静态数据

	}
	/**
	 * Does nothing unless is_debug is set; one map is shared by the two active-data helpers, so
	 * the order of these calls matters.
	 */
	protected void debugLocalActiveDatas(){
		if(!CooYoGame.is_debug){
			return;
		}
		Map<String ,String> datas=new HashMap<String,String>();
		debugLocalActiveSaveBird(datas);
		debugLocalActiveSaveDragonfly(datas);
		debugLocalChallenge();
		debugLocalPassChallenge();
		debugLocalChampion();
		debugLocalBattlePass();

	}
	@Override
	public void dispose() {
		isLoadRes=true;
		stage.dispose();
		texLogo.dispose();

	}

	@Override
	public String getScreenName() {
		return "SplashScreen";
	}
	/**
	 * Switches FreeBitmapFont to async mode, which stays on until the transition action sees the
	 * fonts ready. It then constructs a WorldScreen and a GameScreen once and drops their static
	 * instances, logging how long each took.
	 */
	public  void loadTemp(){
		long time=System.currentTimeMillis();
		FreeBitmapFont.aysnc=true;
		// screens are built once only to preload their resources
		new WorldScreen(1);
		WorldScreen.instance=null;
		LLU.v(TAG, "loadWorldScreen:",System.currentTimeMillis()-time);
		time=System.currentTimeMillis();
		// isPreLoad is true only while the GameScreen constructor runs and is cleared straight
		// after.
		GameScreen.isPreLoad=true;
		new GameScreen(1,1);
		GameScreen.isPreLoad=false;
		GameScreen.instance=null;
		LLU.v(TAG, "loadGameScreen:",System.currentTimeMillis()-time);
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		StageHelper.stage=stage;
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// The true argument recentres the camera on the new viewport size.
		stage.getViewport().update(width, height, true);

	}

	
	@Override
	public void show() {
		super.show();
		CrashlyticsHelper.log(getScreenName());
		CrashlyticsHelper.setCustomKey("SCREEN",getScreenName());
		loadAtlas(false);
		// Actions.sequence starts each action only after the previous one returns true, so the
		// transition cannot begin before loading has finished.
		load.addAction(Actions.sequence(new AppCheckerAction(),new Action() {
			@Override
			public boolean act(float delta) {
				if(isLoadRes){

					// update() advances loading by one step per frame and returns true once
					// everything queued has loaded; loadRes still waits for isNetCallDone.
					if(asset.update()){//载入完成
						if(isNetCallDone){
							LLU.v(TAG, "Load DONE>");
							loadAtlas(true);
							BallFace.init();
							loadRes();
							return true;
						}

					}
				}else{
					// When the full load is skipped, only the screen preload runs, and it finishes
					// in this one act call.
					loadTemp();
					return true;
				}
				return false;
			}
		},new Action() {
			// Counts act calls so the font check runs on every tenth frame, e.g. frames 10, 20 and
			// 30.
			int a=0;

			@Override
			public boolean act(float delta) {

				if(++a>=10){
					a=0;
					if(MainGame.instance.isFontDone()){
						// Async font mode ends, MainScreen becomes the screen and this screen is
						// disposed. The active-event data is then initialized and refreshed, and
						// debug data and the app check follow.
						FreeBitmapFont.aysnc=false;
						MainGame.instance.setScreen(new MainScreen());
						dispose();
						ActivesAPIM.activeInitLocalDatas();
						ActivesAPIM.activeUpdateNetDatas();
						debugLocalActiveDatas();
						showAD();
						return true;
					}
				}


				return false;
			}
		}));
	}

	/**
	 * Runs only the AppChecker id check.
	 */
	protected void showAD(){
		AppChecker.checkIds();
	}

	protected void testADHelper(){
		// Passes three ad config ids as one comma-separated string.
		ADHelper.updateNetConfig("game-guanggao-magic,game-guanggao-marble2,game-guanggao-dragon");
	}
}
