/*
 * Runs one turn of the lava event on screen. The player's avatar and up to 33 generated avatars
 * stand on level areas. Each time the stored level-passed count moves ahead of the last level
 * shown, the avatars hop to the next area and the losers sink through a lava shader. show() calls
 * initBaseUIData, which either opens a waiting dialog first or builds the avatars and plays
 * playStepMoveAnimation for any step not yet shown; stepMoveDone follows one second later. A
 * Random seeded from the stored player seed regenerates the same other players, per-level losses
 * and final survivor count on every opening, so initPlayerAvatars must run before any count or
 * position is taken.
 */
package com.badlogic.gdx.activesapi.lava.ui;

import android.opengl.GLES20;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.api.ActiveTimeLabelLoop;
import com.badlogic.gdx.activesapi.lava.data.ActiveLavaData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.Comparator;
import java.util.Random;

import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.actors.UserPictureImage;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogHideOnceCall;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import unnamed.FrameBufferActor;
import com.badlogic.gdx.actors.group.ShaderGroup;
import com.badlogic.gdx.actors.group.IShaderValueUpdate;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.IntPref;
import com.badlogic.gdx.math.Interpolation;
import unnamed.MailSender;
import unnamed.ActorUtils;
import unnamed.ArrayUtil;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.utils.StageHelper;

public class DialogActiveLavaMain extends UIRootDialog {
	/**
	 * Upper bound on the other-player avatars created; the arrays filled by initPlayerAvatars have
	 * this length, so indices into them must stay below it.
	 */
	public static final int MAX_SHOW_PLAYERS = 33;

	static final String LAVA_SHADER = "LavaShader";

	Group _dialogBox;
	Image _bg;
	Image _btnHelp;
	Image _btnClose;
	VLabel _lbTitle;

	Group _topBox;
	Image _topBoxBg;
	VLabel _lbTxtLevels;
	VLabel _lbLevels;
	VLabel _lbTxtPlayers;
	VLabel _lbPlayer;
	VLabel _lbHelp;

	Group _timeBox;
	Image _timeBoxBg;
	Image _iconTime;
	VLabel _lbTime;

	Group _posBox;
	Image _posStart;
	Image _posEnd;

	Group rangeBox;
	Group failRangeBoxs;
	Group avatarBox;

	int resultLeftPlayers;
	int remainMinPlayers;
	int remainMaxPlayers;

	int[] avatarIds;
	int[] avatarVips;
	int[] failePlayers;
	Random rand;
	Array avatars = new Array();
	float avatarW = 50, avatarH = 50;
	int currentPlayerCount;
	ActiveLavaData activeData;

	/**
	 * Puts higher actors first, so after avatarBox's children are sorted the lower avatars are
	 * drawn later and overlap the ones standing behind them.
	 */
	Comparator<Actor> SORT_BY_Y = new Comparator<Actor>() {
		@Override
		public int compare(Actor o1, Actor o2) {
			return Float.compare(o2.getY(), o1.getY());
		}
	};


	/**
	 * Set by stepMoveDone on a failed turn when the next turn opens more than five minutes before
	 * the event ends; dismiss then opens the start-hint dialog.
	 */
	private boolean isCloseShowNext;

	/**
	 * Frame-buffer snapshots of sinking avatars that are still live; whichever of the shader
	 * updater or dismiss takes an entry out of this array first disposes it, so each is disposed
	 * once.
	 */
	final Array<FrameBufferActor> sinkingImgs = new Array<FrameBufferActor>();

	public DialogActiveLavaMain(ActiveLavaData data) {
		activeData = data;
		EUIHelper.buildPageTo("pages/actives/lava/pageDialogLava.json", uiRoot, false, null);
		initUI();
	}

	/**
	 * Fills avatars with the player's panel at index 0, then the other players still in at the
	 * last shown level, scattered inside that level's rangeBox area. Slot i is shown while i is
	 * below a third of the remaining count or below the final survivor count, capped at 33; e.g.
	 * 90 remaining and 20 final survivors show 30 others.
	 */
	private void createAvatars() {
		int lastPass = activeData.getLastHintedLvPassed();
		Actor ctlHead = UiHelper.createRankPanel();
		ctlHead.setSize(avatarW, avatarH);
		// Must come before the count and loop below, since it seeds rand and fills avatarIds,
		// avatarVips, failePlayers and resultLeftPlayers.
		initPlayerAvatars();
		avatars.add(ctlHead);
		currentPlayerCount = getOtherPlayerAvatarCount(lastPass);
		for (int i = 0; i < currentPlayerCount / 3 || i < resultLeftPlayers; i++) {
			if (i >= MAX_SHOW_PLAYERS) break;
			int o = avatarVips[i];
			// Bits 0 and 1 of the flags drawn in initPlayerAvatars become the two picture options.
			boolean fullScreen = (o & 1) > 0;
			boolean bigSize = (o & 2) > 0;
			Actor av = new UserPictureImage(null, avatarIds[i], fullScreen, bigSize);
			av.setSize(avatarW, avatarH);
			avatars.add(av);
		}
		// Flags at _posBox indices 1 to lastPass - 1 belong to levels already passed, so they
		// start hidden; index 0 is left alone.
		for (int i = 1; i < lastPass; i++) {
			_posBox.getChildren().get(i).setVisible(false);
		}
		// rangeBox holds one hidden placeholder per level count, used only for its bounds; the
		// random offsets below keep each avatar fully inside it.
		Actor b = rangeBox.getChildren().get(lastPass);
		float xInterval = b.getWidth() - avatarW;
		float yInterval = b.getHeight() - avatarH;
		for (int i = 0; i < avatars.size; i++) {
			Actor a = (UserPictureImage) avatars.get(i);
			avatarBox.addActor(a);
			// The player's panel is centered on the area's bottom edge, 5 below it, instead of
			// being placed at random.
			if (i == 0) {
				a.setPosition(b.getX(Align.center), b.getY() - 5, Align.bottom);
				continue;
			}
			// rand carries on from initPlayerAvatars, so the scattered positions also repeat
			// between openings.
			float x = b.getX() + rand.nextFloat() * xInterval;
			float y = b.getY() + rand.nextFloat() * yInterval;
			a.setPosition(x, y);
		}
		avatarBox.getChildren().sort(SORT_BY_Y);
	}

	/**
	 * Compiled once and cached in TextureMgr under LAVA_SHADER, so every sinking avatar shares
	 * one shader.
	 */
	public static ShaderProgram getLavaShader() {
		ShaderProgram shader = (ShaderProgram) TextureMgr.getDisposeCache(LAVA_SHADER);
		if (shader == null) {
			shader = new ShaderProgram(TextureMgr.getFileHandle("shader/baseVertex.vert"),
					TextureMgr.getFileHandle("shader/lava.frag"));
			TextureMgr.cacheDispose(LAVA_SHADER, shader);
		}
		return shader;
	}

	/**
	 * Subtracts the losses of the first lastPass levels from 100; lastPass 0 gives 100, and
	 * lastPass 10 gives exactly resultLeftPlayers because the ten loss counts sum to 100 minus it.
	 */
	private int getOtherPlayerAvatarCount(int lastPass) {
		int lavaCount = 100;
		for (int i = 0; i < lastPass; i++) {
			lavaCount -= failePlayers[i];
		}
		return lavaCount;
	}

	/**
	 * Before a turn has begun it shows 0/10 and 0/0, opens the waiting dialog, and reruns itself
	 * after that dialog hides and the turn is marked started. Otherwise it lays out the avatars
	 * and, only if the stored level count differs from the last shown one, starts the hop after
	 * 0.3 seconds.
	 */
	private void initBaseUIData() {
		if (!activeData.sdIsTurnStarted().getBoolean(false)) {
			_lbLevels.setText("0/10");
			_lbPlayer.setText("0/0");
			FocusDialog dialog1 = new DialogActiveLavaWaitPlayers(activeData);
			getStage().addActor(dialog1);
			dialog1.show();
			dialog1.addDialogCall(new FDialogHideOnceCall() {
				@Override
				public void call(FocusDialog obj) {
					activeData.turnStart();
					initBaseUIData();
				}
			});
			return;
		}
		_lbLevels.setText(activeData.getLastHintedLvPassed() + "/10");
		createAvatars();
		_lbPlayer.setText(currentPlayerCount + "/100");
		int lvPassed = activeData.getLastHintedLvPassed();
		IntPref sdLvPassed = activeData.sdLvPassed();
		// Equal counts mean stepMoveDone already recorded this step, so the avatars stay where
		// they were placed.
		if (lvPassed == sdLvPassed.get(sdLvPassed.defaultValue)) {
			return;
		}
		addAction(Actions.delay(0.3f, new CallAction() {
			@Override
			public void call() {
				playStepMoveAnimation();
			}
		}));
	}

	/**
	 * Everything drawn here comes from the stored seed: flag bit 0 is set for draws 94 to 99 of
	 * 100, bit 1 for 9 of 10, then the final survivor count and the losses per level.
	 */
	private void initPlayerAvatars() {
		rand = new Random(activeData.sdPlayerSeed().getValue());
		avatarIds = new int[MAX_SHOW_PLAYERS];
		avatarVips = new int[MAX_SHOW_PLAYERS];
		// Random avatar ids and flag bits for the other players
		for (int i = 0; i < avatarIds.length; i++) {
			avatarIds[i] = 1 + rand.nextInt(16);
			int o = rand.nextInt(100) >= 94 ? 1 : 0;
			o |= rand.nextInt(10) >= 9 ? 2 : 0;
			avatarVips[i] = o;
		}
		// The survivor range is derived from the coin range so that the final reward of 10000 /
		// survivors falls inside it; e.g. coins 200 to 500 give 20 to 50 survivors.
		remainMaxPlayers = Math.round(10000f / activeData.getRewardCoinMin());
		remainMinPlayers = Math.round(10000f / activeData.getRewardCoinMax());
		resultLeftPlayers = remainMinPlayers + rand.nextInt(remainMaxPlayers - remainMinPlayers + 1);
		// Ten losses are already fixed by the ones set below, so only 90 minus the survivors are
		// spread; with 20 survivors, 70 extra plus 10 gives 80 losses and 20 left.
		int fail = (100 - 10) - resultLeftPlayers;
		// Every level drops at least one player, the remaining losers are spread randomly
		failePlayers = new int[10];
		for (int i = 0; i < failePlayers.length; i++) {
			failePlayers[i] = 1;
		}
		for (int i = 0; i < fail; i++) {
			int randomZone = rand.nextInt(failePlayers.length);
			failePlayers[randomZone]++;
		}
	}

	private void initUI() {
		_dialogBox = findActor("dialogBox");
		_bg = _dialogBox.findActor("bg");
		_posBox = _dialogBox.findActor("posBox");
		_posStart = _posBox.findActor("posStart");
		_posEnd = _posBox.findActor("posEnd");

		_topBox = _dialogBox.findActor("topBox");
		_topBoxBg = _topBox.findActor("topBoxBg");
		_lbTitle = _topBox.findActor("lbTitle");

		Group lvBoxLevel = _topBox.findActor("lvBoxLevel");
		_lbTxtLevels = lvBoxLevel.findActor("lbTxtLevels");
		_lbLevels = lvBoxLevel.findActor("lbLevels");

		Group lvBoxPlayer = _topBox.findActor("lvBoxPlayer");
		_lbTxtPlayers = lvBoxPlayer.findActor("lbTxtPlayers");
		_lbPlayer = lvBoxPlayer.findActor("lbPlayer");
		_lbHelp = _topBox.findActor("lbHelp");

		_timeBox = _topBox.findActor("timeBox");
		_timeBoxBg = _timeBox.findActor("timeBoxBg");
		_iconTime = _timeBox.findActor("iconTime");
		_lbTime = _timeBox.findActor("lbTime");

		_btnHelp = _dialogBox.findActor("btnHelp");
		_btnClose = _dialogBox.findActor("btnClose");

		// Level areas and loss areas are placeholders whose bounds position the avatars; they are
		// hidden so only the avatars show.
		rangeBox = _dialogBox.findActor("rangeBox");
		for (Actor child : rangeBox.getChildren()) {
			child.setVisible(false);
		}
		failRangeBoxs = _dialogBox.findActor("failRangeBoxs");
		for (Actor child : failRangeBoxs.getChildren()) {
			child.setVisible(false);
		}
		avatarBox = _dialogBox.findActor("avatarBox");

		_btnHelp.addListener(new BtnClick() {
			@Override
			public void clicked(Actor event) {
				showDialogHelp();
			}
		});
		_btnClose.addListener(new BtnClick() {
			@Override
			public void clicked(Actor event) {
				backCall();
			}
		});
		_lbTitle.setText(R.strings.activeLava);
		_lbTxtLevels.setText(R.strings.level);
		_lbTxtPlayers.setText(R.strings.player);
		_lbHelp.setText(R.strings.activeLavaHelp);

		_lbTime.addAction(new ActiveTimeLabelLoop(activeData, _lbTime));
	}

	/**
	 * The avatar waits delay plus a random extra of up to delay. It then squashes to 0.9 height
	 * and moves in two 0.2-second halves: first up by an extra jump of 20 to 80, then down by the
	 * same amount, so the net move is exactly (dx, dy).
	 */
	private void moveAvatarBy(float delay, UserPictureImage avatarWidget, float dx, float dy) {
		float jumpDist = RandomUtil.rand(20, 80);
		avatarWidget.addAction(Actions.sequence(
				Actions.delay(delay), Actions.delay(RandomUtil.rand(0, delay)),
				Actions.scaleTo(1, 0.9f, 0.1f),
				Actions.moveBy(dx / 2, dy / 2 + jumpDist, 0.2f, Interpolation.pow2Out),
				Actions.moveBy(dx / 2, dy / 2 - jumpDist, 0.2f, Interpolation.pow2In),
				Actions.scaleTo(1, 1, 0.1f)

		));
	}

	/**
	 * Same hop as moveAvatarBy, with a random extra wait of up to 0.2, after which the avatar is
	 * replaced by a snapshot that sinks under the lava shader.
	 */
	private void moveAvatarByFailed(final float delay, final UserPictureImage avatarWidget, float dx, float dy) {
		float jumpDist = RandomUtil.rand(20, 80);
		avatarWidget.addAction(Actions.sequence(
				Actions.delay(delay), Actions.delay(RandomUtil.rand(0, 0.2f)),
				Actions.scaleTo(1, 0.9f, 0.1f),
				Actions.moveBy(dx / 2, dy / 2 + jumpDist, 0.2f, Interpolation.pow2Out),
				Actions.moveBy(dx / 2, dy / 2 - jumpDist, 0.2f, Interpolation.pow2In),
				Actions.scaleTo(1, 1, 0.1f),
				new CallAction() {
					@Override
					public void call() {
						// Render the avatar into a frame buffer image that sinks under the lava shader
						avatarWidget.setFlowShader(null);
						final ShaderGroup group = new ShaderGroup();
						group.setUseCustomShader(true);
						group.setShaderProgram(getLavaShader());
						// Inserting the group right after the avatar keeps its place in draw
						// order, and copying size and position puts it where the avatar stood.
						avatarWidget.getParent().addActorAfter(avatarWidget, group);
						group.setSize(avatarWidget.getWidth(), avatarWidget.getHeight());
						group.setPosition(avatarWidget.getX(), avatarWidget.getY());

						// The avatar is detached and moved to the origin so it can be drawn at a
						// known place inside the frame buffer.
						avatarWidget.remove();
						avatarWidget.setPosition(0, 0);
						// The 40 extra pixels leave a 20-pixel border on each side once the avatar
						// is centered in the snapshot.
						int extra = 40;
						final int w = (int) avatarWidget.getWidth() + extra;
						final int h = (int) avatarWidget.getHeight() + extra;
						final FrameBufferActor fbImg = new FrameBufferActor();
						final FrameBuffer frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, w, h, true);
						fbImg.frameBuffer = frameBuffer;
						final Texture texture = frameBuffer.getColorBufferTexture();
						fbImg.setDrawable(new TextureRegionDrawable(new TextureRegion(texture, 0, 0, w, h)));

						fbImg.setScaling(Scaling.stretch);
						fbImg.setSize(w, h);
						OrthographicCamera camera = new OrthographicCamera(frameBuffer.getWidth(), frameBuffer.getHeight());
						camera.setToOrtho(false, frameBuffer.getWidth(), frameBuffer.getHeight());
						SpriteBatch batch = new SpriteBatch();
						fbImg.batch = batch;
						camera.update();
						batch.setProjectionMatrix(camera.combined);
						batch.getTransformMatrix().scale(1, -1, 1);
						batch.getTransformMatrix().translate(0, -frameBuffer.getHeight(), 0); // equals to flip(false, true);
						// These are 0, 0 after the reset above, so the avatar is put back at the
						// origin once the snapshot is taken.
						float avatarX = avatarWidget.getX(), avatarY = avatarWidget.getY();
						avatarWidget.setPosition(fbImg.getWidth() / 2 - avatarWidget.getWidth() / 2,
								fbImg.getHeight() / 2 - avatarWidget.getHeight() / 2);
						// Clearing to transparent black keeps everything around the avatar
						// see-through in the snapshot.
						frameBuffer.begin();
						GLES20.glClearColor(0, 0, 0, 0);
						GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
						batch.begin();
						avatarWidget.draw(batch, 1);
						batch.flush();
						batch.end();

						frameBuffer.end();
						avatarWidget.setPosition(avatarX, avatarY);
						group.addActor(fbImg);
						sinkingImgs.add(fbImg);
						ActorUtils.centerIn(fbImg, group);
						// The group slides down by its own height over one second while the
						// updater below lowers u_h.
						group.addAction(Actions.moveBy(0, -group.getHeight(), 1));
						// Each shaderUpdate call advances one frame: u_h is 1 on the first call,
						// reaches 0 on the 63rd, and keeps falling for 20 more calls. On the 82nd
						// call the snapshot is removed and disposed, unless dismiss has already
						// taken it out of sinkingImgs.
						group.setShaderUpdater(new IShaderValueUpdate() {
							int frame;
							int frames = 62;

							@Override
							public void shaderUpdate(ShaderProgram shader) {
								float t = frame / (float) frames;
								frame += 1;
								if (frame >= frames + 20 && sinkingImgs.removeValue(fbImg, true)) {
									group.remove();
									fbImg.dispose();
								}
								shader.setUniformf("u_h", 1 - t);
							}
						});
					}
				}));
	}

	/**
	 * On a failed turn it ends the turn with a cooldown; once ten levels are passed it ends the
	 * turn with the coin reward and the win dialog. In every case the stored last-shown level is
	 * then set to the level-passed count, so reopening does not replay this step.
	 */
	private void stepMoveDone() {
		_lbPlayer.setText(currentPlayerCount + "/100");
		isCloseShowNext = false;
		if (!activeData.isLvPassSuccess()) {
			activeData.sdIsTurnStarted().setBoolean(false);
			activeData.sdNextTurnTime().setLong(UiUtils.getServerTime() + activeData.getTurnColdDownTime());
			_lbHelp.setText(R.strings.activeLavaPlayerTurnFailed);
			// 5 * 60 * 1000 is five minutes in milliseconds.
			isCloseShowNext = activeData.sdNextTurnTime().getLong() < activeData.getActiveEndTime() - 5 * 60 * 1000L;
			Actor fail = UIUtils.getImage("images/ui/c/ty-icon-cha.png");
			UiUtils.fitHeight(fail, 30, false);
			_lbLevels.getParent().addActor(fail);
			fail.setPosition(_lbLevels.getRight() - 20, _lbLevels.getY(Align.center), Align.left);
			// Stopping the loop action keeps it from overwriting the end text.
			_lbTime.clearActions();
			_lbTime.setText(R.strings.end);
		} else {
			IntPref lvPassed = activeData.sdLvPassed();
			if (lvPassed.get(lvPassed.defaultValue) >= 10) {
				activeData.sdIsTurnStarted().setBoolean(false);
				activeData.sdNextTurnTime().setLong(UiUtils.getServerTime() + activeData.getTurnColdDownTime());

				// The reward is 10000 divided by the final survivors, rounded; e.g. 20 survivors
				// give 500 coins.
				int rewardCoins = Math.round(10000f / resultLeftPlayers);
				MailSender.send(ArrayUtil.of(rewardCoins));
				activeData.getActiveId();
				ActorUtils.onCoinsRewarded(rewardCoins);
				activeData.setClaimed();
				// avatars now holds only the survivors, since playStepMoveAnimation removed the
				// losers.
				FocusDialog dialog1 = new DialogActiveLavaWinEnd(activeData, resultLeftPlayers, avatars, rewardCoins);
				getStage().addActor(dialog1);
				dialog1.show();
				dismiss();
			}
		}
		IntPref sdLastHint = activeData.sdLastHintLvPassed();
		IntPref sdLvPassed = activeData.sdLvPassed();
		// Recording the shown level makes the equality check in initBaseUIData skip the animation
		// on the next opening.
		sdLastHint.set(sdLvPassed.get(sdLvPassed.defaultValue)).flush();
		_lbLevels.setText(activeData.getLastHintedLvPassed() + "/10");
	}

	/**
	 * Disposes every snapshot still sinking and removes its shader group, then clears the array so
	 * pending updaters find nothing to dispose a second time.
	 */
	@Override
	public void dismiss() {
		for (FrameBufferActor fb : sinkingImgs) {
			if (fb.getParent() != null) fb.getParent().remove();
			fb.dispose();
		}
		sinkingImgs.clear();
		super.dismiss();
		if (isCloseShowNext) {
			DialogActiveLavaStartHint dialog = new DialogActiveLavaStartHint(activeData);
			StageHelper.stage.addActor(dialog);
			dialog.show();
		}

	}

	/**
	 * Moves every avatar from the last shown level area toward the area of the stored level count.
	 * Survivors hop by the offset between the two area centers; the rest hop to random spots in
	 * that level's loss area and sink. stepMoveDone runs one second after this starts.
	 */
	public void playStepMoveAnimation() {
		IntPref sdLvPassed = activeData.sdLvPassed();
		int lvPassed = sdLvPassed.get(sdLvPassed.defaultValue);
		currentPlayerCount = getOtherPlayerAvatarCount(lvPassed);
		Actor a = rangeBox.getChildren().get(activeData.getLastHintedLvPassed());
		Actor b = rangeBox.getChildren().get(lvPassed);
		// Flag lvPassed - 1 marks the level just passed; it shrinks to zero height and fades out
		// after 0.8 seconds.
		if (lvPassed > 1) {
			Image posFlag = (Image) _posBox.getChildren().get(lvPassed - 1);
			posFlag.addAction(Actions.sequence(
					Actions.delay(0.8f),
					Actions.parallel(Actions.sizeTo(posFlag.getWidth(), 0, 0.2f), Actions.fadeOut(0.2f)),
					Actions.visible(false)));
		}
		float dx = b.getX(Align.center) - a.getX(Align.center);
		float dy = b.getY(Align.center) - a.getY(Align.center);
		for (int i = 0; i < avatars.size; i++) {
			UserPictureImage avatarWidget = (UserPictureImage) avatars.get(i);
			// The player's avatar hops with no delay, and whether it survives depends only on
			// isLvPassSuccess.
			if (i == 0) {
				if (activeData.isLvPassSuccess()) {
					moveAvatarBy(0.0f, avatarWidget, dx, dy);
				} else {
					b = failRangeBoxs.getChildren().get(lvPassed - 1);
					// The random point keeps the avatar's whole width inside the loss area, while
					// vertically it may reach the area's top.
					float bx = RandomUtil.rand(b.getX(), b.getRight() - avatarWidget.getWidth());
					float by = RandomUtil.rand(b.getY(), b.getTop());
					moveAvatarByFailed(0.0f, avatarWidget, bx - avatarWidget.getX(), by - avatarWidget.getY());
				}
				continue;
			}
			// Same rule as createAvatars but with the new count, so the tail past the new limit
			// falls; e.g. going from 90 to 75 remaining with 20 final survivors keeps indices
			// below 25. Survivors wait 0.3 and losers 0.7.
			boolean success = i < currentPlayerCount / 3 || i < resultLeftPlayers;
			if (success) {
				moveAvatarBy(0.3f, avatarWidget, dx, dy);
			} else {
				b = failRangeBoxs.getChildren().get(lvPassed - 1);
				float bx = RandomUtil.rand(b.getX(), b.getRight() - avatarWidget.getWidth());
				float by = RandomUtil.rand(b.getY(), b.getTop());
				moveAvatarByFailed(0.7f, avatarWidget, bx - avatarWidget.getX(), by - avatarWidget.getY());
			}
			// Removing a loser shifts the next avatar into index i, so i is decremented to test
			// that one next.
			if (!success) {
				avatars.removeIndex(i--);
			}
		}
		UiUtils.runAfterDelay(getStage(), 1f, new CallAction() {
			@Override
			public void call() {
				stepMoveDone();
			}
		});
	}

	/**
	 * Avatars are built only after super.show(), because initBaseUIData may add a waiting dialog
	 * through getStage().
	 */
	@Override
	public void show() {
		super.show();
		initBaseUIData();
	}

	public void showDialogHelp() {
		FocusDialog dialog = new DialogActiveLavaHelp();
		getStage().addActor(dialog);
		dialog.show();
	}

}
