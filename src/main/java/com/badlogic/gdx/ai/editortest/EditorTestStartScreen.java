/*
 * Shows a logo and a red progress bar while the shared asset manager loads texture atlases. Once
 * loading ends, it registers sounds, fonts and other resources and starts an editor tester from a
 * jar. The constructor mutes audio, queues the atlases and sets up Spine file and texture lookup.
 * show() adds an action sequence to the logo image that updates the bar and pumps the asset
 * manager every frame. When the queue finishes, that action loads resources, disposes the screen
 * from inside the stage's act and calls the jar's main method, which is why render checks the
 * disposed flag twice.
 */
package com.badlogic.gdx.ai.editortest;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.AppCheckerAction;
import com.badlogic.gdx.actors.ball.BallFace;
import com.badlogic.gdx.actors.dialog.extendd.BallSkinSelectGroup;
import com.badlogic.gdx.actors.dialog.extendd.LanguageSelectGroup;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.boss.BossRES;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.freefont.FreeBitmapFont;
import com.badlogic.gdx.freefont.FreePaint;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.manager.BitmapFontMgr;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Skin;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.ui.AbstractScreen;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UU;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

public class EditorTestStartScreen extends AbstractScreen{

	/**
	 * Also stored in StageHelper.stage, so other code reaching the stage through StageHelper gets
	 * this one.
	 */
	private AbstractStage stage;
	/**
	 * Set by dispose(); render() reads it to stop using the disposed stage.
	 */
	private boolean disposed;

	private Texture logo;
	/**
	 * The shared manager from TextureMgr; its progress drives the bar and its update() does the
	 * loading.
	 */
	AssetManager asset = TextureMgr.getInstance().getAssetManager();
	private Image load;

	Image lbar;
	/**
	 * Static and checked before loading: when false, the constructor skips the loading setup and
	 * the loading action ends on its first frame without loading anything. dispose() sets it back
	 * to true, so the next instance loads again.
	 */
	public static boolean isLoadRes = true;
	public EditorTestStartScreen() {
		stage = StageHelper.stage = new AbstractStage();

		LLU.ignoryTags.add(":SoundMgr");


		// Audio is switched off before any sound is registered in loadRes().
		SoundMgr.getInstance().setMusicOn(false);
		SoundMgr.getInstance().setSoundOn(false);

		logo = new Texture(TextureMgr.getFileHandle("gongsi-logo.png"));
		load = new Image(logo);
		load.setPosition(CooYoGame.W/2, CooYoGame.H/2+30, Align.center);
		stage.addActor(load);

		// A 4-unit-high red line spanning the full stage width, anchored bottom-centre at
		// -cutHeight. Its origin is bottom-left and its X scale starts at 0, so it grows from the
		// left edge as progress rises from 0 to 1.
		lbar = UU.colorLine(Color.RED, stage.getFullWidth(), 4);
		lbar.setOrigin(Align.bottomLeft);
		stage.addActor(lbar);
		lbar.setPosition(stage.getWidth()/2, -stage.getCutHeight(), Align.bottom);
		lbar.setScaleX(0);


		if(isLoadRes){
			TextureMgr.getInstance().assetManagerTimeUpdaterAppend();
            loadAtlas(false);
			TextureMgr.cacheDispose(SpineM.class, SpineM.I());
			SpineM.selfCreateBatch();
			// Spine files resolve through TextureMgr. For textures, skeletons under the boss
			// skeleton folder take the region from their own Spine atlas by attachment name. All
			// others join the atlas resource directory and the name with no separator, so a
			// directory of "a/b/" and the name "eye" look up "a/b/eye".
			SpineM.setResourceAPI(new SpineM.ResourceAPI() {
				@Override
				public FileHandle getFile(String path) {
					return TextureMgr.getFileHandle(path);
				}

				@Override
				public TextureRegion getTexture(SkeletonData skelData, Skin skin, String slotName, String katName) {
					String spineAtlasResourceDir = null;
					if(SpineM.getFilePath(skelData).startsWith("images/game/boss/bossskeleton")){
						return RM.getSpineAtlas(SpineM.getFilePath(skelData)).findRegion(katName);
					}else{
						spineAtlasResourceDir = RM.getSpineAtlasResourceDir(SpineM.getFilePath(skelData));
						return TextureMgr.getInstance().getTexture(spineAtlasResourceDir +katName);
					}
				}
			});

			ColorChangeBtnListener.defaultBtnSoundPath = R.sound.button;
		}
	}


	/**
	 * Queues seven atlases with the same flag. It is called with false by the constructor and by
	 * show(), and with true once the asset manager has finished.
	 */
	private void loadAtlas (boolean isGame) {
		TextureMgr.getInstance().loadAtlas("images/packui.atlas", isGame);
		TextureMgr.getInstance().loadAtlas("images/packhelp.atlas", isGame);
		TextureMgr.getInstance().loadAtlas("images/packlock.atlas", isGame);
		TextureMgr.getInstance().loadAtlas("images/packgameeffects.atlas", isGame);
		TextureMgr.getInstance().loadAtlas("images/packgame.atlas", isGame);
		TextureMgr.getInstance().loadAtlas("images/unzip_packgame.atlas", isGame);
		TextureMgr.getInstance().loadAtlas("images/packwbg.atlas", isGame);
	}

	/**
	 * Runs once, after the asset manager finishes and before the screen is disposed. It loads
	 * language and ball skin settings and hands R.class to MainGame. It then registers one music
	 * key with three tracks, registers the sounds and the fonts, and finally calls BossRES.init().
	 */
	private void loadRes(){
		LanguageSelectGroup.loadLanguageSet();
		BallSkinSelectGroup.loadBallSkin();
		MainGame.instance.setResources(R.class);
		ChampionLevelMgr.checkReward();

		// The first argument is the key, and the three paths that follow are the tracks under it.
		SoundMgr.getInstance().loadMusic(R.sound.bg,
				"sound/chuhaixunbaobgm.mp3",
                "sound/guanjunsaibgm.mp3",
				"sound/zhengjiuqingtingbgm.mp3");
		SoundMgr.getInstance().loadSound(
				R.sound.arrow,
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
				R.sound.piggybank
				);

		FreeBitmapFont font;
		FreePaint paint;
		Color fontColor = Color.WHITE;

		// Each font gets a fresh FreePaint and is registered under the same name as its paint.
		// Every one has its ascent lowered by 4, and the "Fake" variants also turn on fake bold.
		paint = new FreePaint();
		paint.setName("font46Fake");
		paint.setTextSize(42);
		paint.setFakeBoldText(true);
		paint.setColor(fontColor);
		font = new FreeBitmapFont(MainGame.instance.getAction(), paint);
		font.getData().ascent -= 4;
		BitmapFontMgr.getInstance().setFont("font46Fake", font);


		paint = new FreePaint();
		paint.setName("font46");
		paint.setTextSize(42);
		paint.setColor(fontColor);
		font = new FreeBitmapFont(MainGame.instance.getAction(), paint);
		font.getData().ascent -= 4;
		BitmapFontMgr.getInstance().setFont("font46", font);

		paint = new FreePaint();
		paint.setName("nickfont46");
		paint.setTextSize(42);
		paint.setColor(fontColor);
		paint.setIsEmoji();
		font = new FreeBitmapFont(MainGame.instance.getAction(), paint);
		font.getData().ascent -= 4;
		BitmapFontMgr.getInstance().setFont("nickfont46", font);

		// Both 54-size fonts use a vertical gradient from the top colour to the bottom colour,
		// drawn over white.
		paint = new FreePaint();
		paint.setName("winfont54");
		paint.setTextSize(54);
		paint.setGradient(true);
		paint.setTopGradientColor(new Color(0xffeb88ff));
		paint.setBottomGradientColor(new Color(0xffb541ff));
		paint.setColor(fontColor);
		font = new FreeBitmapFont(MainGame.instance.getAction(), paint);
		font.getData().ascent -= 4;
		BitmapFontMgr.getInstance().setFont("winfont54", font);

		paint = new FreePaint();
		paint.setName("winfont54Fake");
		paint.setTextSize(54);
		paint.setFakeBoldText(true);
		paint.setGradient(true);
		paint.setTopGradientColor(new Color(0xffeb88ff));
		paint.setBottomGradientColor(new Color(0xffb541ff));
		paint.setColor(fontColor);
		font = new FreeBitmapFont(MainGame.instance.getAction(), paint);
		font.getData().ascent -= 4;
		BitmapFontMgr.getInstance().setFont("winfont54Fake", font);

		BossRES.init();
	}

	@Override
	public void dispose() {
		// The flag is set first, so render() skips act and draw on any later frame.
		disposed = true;
		isLoadRes = true;

		stage.dispose();

		logo.dispose();
	}

	@Override
	public String getScreenName() {
		return "EditorTestStartScreen";
	}

	@Override
	public void render(float delta) {
		// Clearing happens before the disposed check, so a disposed screen still shows plain
		// white.
		Gdx.gl.glClearColor(1f, 1f, 1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (disposed) {
			return;
		}
		stage.act();
		// The action that ends the loading disposes the screen during act.
		if (disposed) {
			return;
		}
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {

		// The true argument re-centres the camera on every resize.
		stage.getViewport().update(width, height,true);
	}

	@Override
	public void show() {
		super.show();


		loadAtlas(false);


		// AppCheckerAction must finish before the loading step runs. The second action returns
		// false to run again next frame and true to end the sequence.
		load.addAction(Actions.sequence(new AppCheckerAction(), new Action() {
			@Override
			public boolean act(float delta) {
				if (!isLoadRes){
					return true;
				}
				// The progress is read before update(), so the bar shows the value from the
				// previous step.
				lbar.setScaleX(asset.getProgress());

				// update() returns true only once everything queued has loaded, and only then does
				// the hand-off below run.
				if (asset.update()) {
					LLU.v(":EditorTestGameScreen", "Load DONE>");
					loadAtlas(true);

					BallFace.init();

					loadRes();
					// Set after all five fonts are created in loadRes().
					FreeBitmapFont.aysnc = false;
					// Disposing here, inside stage.act(), is what the second disposed check in
					// render() guards against.
					dispose();

							try {
								// launch the external editor tester from its jar
								File f = new File("editortester.jar");
								// If the jar is missing, it prints a message and ends the action,
								// leaving only the white clear on screen.
								if(!f.exists()){
									System.out.println("\u672a\u80fd\u627e\u5230\u5173\u8054\u7ba1\u7406Jar\u5305!");
									return true;
								}
								// Loads EditorMainFrame from the jar and invokes its static main
								// with an empty array. The null receiver works only because main
								// is static. Any failure is printed and the action still ends.
								URLClassLoader cl = URLClassLoader.newInstance(new URL[]{f.toURI().toURL()});
								Class jarClass = (Class) cl.loadClass("com.evvebex.editortester.EditorMainFrame");
								String[] args = {};
								final Method method = jarClass.getMethod("main", String[].class);
								method.invoke(null, (Object) args);
							} catch (Exception e) {
								e.printStackTrace();
							}


					return true;
				}
				return false;
			}
		}));


	}

}
