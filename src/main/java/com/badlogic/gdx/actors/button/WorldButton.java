/*
 * Draws one world card for a paged level-select list. The constructor picks assets by world: -1
 * gets a placeholder frame and a coming-soon label, and other values get a background, title
 * plate, lock and star group. `draw` paints the background or a spinner, the title plate, the
 * frame and the lock straight to the batch, then the children. Each frame it also toggles the
 * seasonal decorations from `NetsUtil.isShowChristmasUI`. `act` keeps the star group scaled and
 * drives an idle hint. `showUpCall`/`hideDownCall` receive the scrolling panel, and `showUpCall`
 * may play a one-time unlock animation whose completion is stored in preferences.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.FrameAnimateActor;
import com.badlogic.gdx.actor.PageHorizonScrollPanel;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.group.WorldStarGroup;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.christmas.ChristmasRibbon;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.listener.ColorChangeTouchListener;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.shader.GrayscaleShader;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.Tester;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class WorldButton extends Group implements IClickable {
	/**
	 * Fixed unscaled size at which the world background is drawn, whatever the region's own size;
	 * `draw` also uses `bgW` for the ribbon width and tree spacing.
	 */
	private int bgW = 486;
	private int bgH = 286;
	private TextureMgr mgr = TextureMgr.getInstance();
	AssetManager asset = TextureMgr.getInstance().getAssetManager();
	private int world;
	TextureRegion colorRegion, loadRegion;
	private TextureRegion kang;
	private VLabel titleLb;
	String picPath;
	TextureRegion _bg;
	private TextureRegion titleBg, lock;
	private WorldStarGroup worldStarGroup;
	ChristmasRibbon chrismasRibbon;
	Image christmasLeftTop, christmasRightTop;
	Image christmasLeftBottom, christmasRightBottom;
	private Group lbTitleG;
	/**加载图标的旋转角度*/
	float loadRotation;
	Image hintPoint;
	SParticleActor particleActor;

	public WorldButton(final int world, IFlowStepHandler handler, Stage stage) {
		this.world = world;
		int resId = LevelMgr.getWorldRESID(world);
		setTransform(false);
		colorRegion = mgr.getColorPointTexture(Color.BLACK);
		loadRegion = mgr.getTexture("images/ui/c/fuhuotime.png");
		if (world == -1) {// -1 comingsoon
			kang = mgr.getTexture("images/ui/levelmain/levelselect/noworld.png");
			titleLb = LBUtils.getBoldWinGradientVLabel(R.strings.comingsoon, Align.center, 0.7f);
		} else {
			kang = mgr.getTexture("images/ui/levelmain/levelselect/changjing-kuang.png");
			_bg = mgr.getTexture(picPath = RewardBoxImages.getWorldBGMin(resId));
			titleBg = mgr.getTexture("images/ui/levelmain/levelselect/changjing-biaoti.png");
			lock = mgr.getTexture("images/ui/levelmain/suo.png");
			worldStarGroup = new WorldStarGroup(world, handler, stage);
			titleLb = LBUtils.getBoldWinGradientVLabel(LevelMgr.getInstance().getWorldName(world), Align.center, 0.55f);
		}
		// The card takes the frame texture's size, so every later centering works from the frame's
		// dimensions.
		setSize(kang.getRegionWidth(), kang.getRegionHeight());
		setOrigin(Align.center);
		addActor(chrismasRibbon = new ChristmasRibbon());
		U.disTouch(chrismasRibbon);
		chrismasRibbon.ribbon1.setVisible(false); // 左右紧贴顶部的绳子、球
		chrismasRibbon.ribbon2.setVisible(false);
		chrismasRibbon.ring1.setOrigin(Align.top);
		chrismasRibbon.ring2.setOrigin(Align.top);
		christmasLeftTop = UIUtils.getImage("images/ui/crismas/zhuangshi1.png");
		christmasRightTop = UIUtils.getImage("images/ui/crismas/zhuangshi1.png");
		addActor(christmasLeftTop);
		addActor(christmasRightTop);
		// Index 0 places the top ornaments beneath the ribbon, which was added first.
		christmasLeftTop.setZIndex(0); // 组件层级调整
		christmasRightTop.setZIndex(0);
		christmasLeftBottom = UIUtils.getImage("images/ui/crismas/shendanshu.png"); // 底部树(左)
		christmasRightBottom = UIUtils.getImage("images/ui/crismas/shendanshu.png");
		addActor(christmasLeftBottom);
		addActor(christmasRightBottom);
		christmasLeftBottom.setOrigin(Align.bottom);
		christmasRightBottom.setOrigin(Align.bottom);
		chrismasRibbon.setVisible(false);
		christmasLeftTop.setVisible(false);
		christmasRightTop.setVisible(false);
		christmasLeftBottom.setVisible(false);
		christmasRightBottom.setVisible(false);
		// The label is wrapped at 200 and placed in its own sized group with a centered origin, so
		// `draw` can scale the title about its center to follow the card's scale.
		UIC.lbResetWrapFill(titleLb, 200);
		lbTitleG = new Group();
		UU.groupAddSize(lbTitleG, titleLb);
		titleLb.moveBy(0, 7);
		lbTitleG.setOrigin(Align.center);
		lbTitleG.setTouchable(Touchable.disabled);
		lbTitleG.setPosition(getWidth() / 2f, getHeight() / 2f + 10, Align.center);
		addActor(lbTitleG);
		// The name is the world number as text, for example "3", or "-1" for the coming-soon card.
		setName(world + "");
		if (worldStarGroup != null) {
			worldStarGroup.setPosition(getWidth() / 2f, getHeight() / 2f - 30, Align.top);
			addActor(worldStarGroup);
		}
		// `act` and `draw` read the scale every frame, so children and hand-drawn parts follow any
		// later scale change.
		setScale(0.8f);
	}

	private TextureRegion getBgRegion() {
		return _bg;
	}

	/**
	 * `particleActor` and `hintPoint` are created together in `showCurrentPA`, so a non-null
	 * particle actor means the arrow exists too.
	 */
	private void hideCurrentPA() {
		if (particleActor != null) {
			particleActor.setVisible(false);
			hintPoint.setVisible(false);
		}
	}

	private void showCurrentPA() {
		// The particle and arrow are created only on the first call; later calls only toggle their
		// visibility.
		if (particleActor == null) {
			addActor(particleActor = RM.createParticleS("images/ui/levelmain/levelselect/curr/gk-tishi-lizi"));
			U.centerBy(particleActor, this);
			particleActor.start(false);
			addActor(hintPoint = UIUtils.getImage("images/ui/c/jiantou.png"));
			U.disTouch(hintPoint);
			U.centerBy(hintPoint, this);
			hintPoint.moveBy(0, hintPoint.getHeight() / 2 + 10);
			Interpolation opt = Interpolation.sineOut;
			// Up 90 then down 90, each in 0.5 s, nets zero, so the looping arrow never drifts from
			// its start.
			hintPoint.addAction(Actions.forever(Actions.sequence(
					Actions.moveBy(0, 90, 0.5f, opt), Actions.moveBy(0, -90, 0.5f, opt)))); // 上下移动
		}
		if (!particleActor.isVisible()) {
			particleActor.setVisible(true);
			hintPoint.setVisible(true);
		}
	}
	
	/**待机3秒显示当前提示*/
	float idleShowUpDelta;
	boolean isShowUping;
	/**
	 * Idle timer: touching the screen or an open focus dialog resets it, and it advances only
	 * while this card sits on the world screen's stage. At 60 fps it passes 3 after about 181
	 * untouched frames, and the hint appears. Any other frame falls through to hide the hint. It
	 * runs only after `showUpCall` has set `isShowUping`, and only for worlds below 4.
	 */
	private void updateCheckIdleShowUp(float delta) {
		if(!isShowUping)return;
		if(world>=4)return;
		if(Gdx.input.isTouched()) {
			idleShowUpDelta = 0;
		}
		if(WorldScreen.instance!=null && getStage()==WorldScreen.instance.stage) {
			idleShowUpDelta+=delta;
			if(FocusDialog.isHasDialogShowed(getStage())) {
				idleShowUpDelta = 0;
			}
			if(idleShowUpDelta>3) {
				showCurrentPA();
				return;
			}
		}
		hideCurrentPA();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (worldStarGroup == null)
			return;
		if (LevelMgr.getInstance().isOpen(world)) {
			worldStarGroup.setVisible(true);
			// The star offset scales with the group; at scale 0.8 it sits 24 below center instead
			// of 30.
			worldStarGroup.setScale(getScaleX());
			worldStarGroup.setPosition(getWidth() / 2f, getHeight() / 2f - worldStarGroup.getScaleY() * 30, Align.top);
			updateCheckIdleShowUp(delta);
		} else {
			worldStarGroup.setVisible(false);
		}
		// 180 degrees per second; at 60 fps that is about 3 degrees per frame for the spinner
		// drawn when there is no background.
		loadRotation += delta * 180;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The placeholder skips all hand drawing and decoration toggling; only its children are
		// drawn.
		if(world==-2) { //最后的占位
			super.draw(batch, parentAlpha);
			return;
		}
		final boolean shouldShowCMS = NetsUtil.isShowChristmasUI;
		chrismasRibbon.setVisible(shouldShowCMS);
		christmasLeftTop.setVisible(shouldShowCMS);
		christmasRightTop.setVisible(shouldShowCMS);
		christmasLeftBottom.setVisible(shouldShowCMS);
		christmasRightBottom.setVisible(shouldShowCMS);
		if (shouldShowCMS) {
			// Worked case at scale 0.8: the ribbon top sits 112 above center and the trees 112
			// below. The trees sit 243 × 0.8 = 194.4 left and right of center, since `bgW / 2` is
			// integer 243. The top ornaments are centered and the bottom trees bottom-aligned on
			// those same points.
			float ribbonDeltaY = getHeight() / 2 + getScaleY() * 140;
			float treeDeltaY = getHeight() / 2 + getScaleY() * -140;
			float treeLeftDeltaX = getWidth() / 2 - bgW / 2 * getScaleX();
			float treeRightDeltaX = getWidth() / 2 + bgW / 2 * getScaleX();
			chrismasRibbon.setWidth(bgW * getScaleX());
			chrismasRibbon.setPosition(getWidth() / 2, ribbonDeltaY, Align.top); // 置顶松紧带(宽)
			chrismasRibbon.ring1.setScale(getScaleY()); // 左右小球
			chrismasRibbon.ring2.setScale(getScaleY());
			christmasLeftTop.setScale(getScaleX() * 0.6f);
			christmasRightTop.setScale(getScaleX() * 0.6f);
			christmasLeftBottom.setScale(getScaleX() * 0.6f); // 底部树(左)
			christmasRightBottom.setScale(getScaleX() * 0.6f);
			christmasLeftTop.setPosition(treeLeftDeltaX, treeDeltaY, Align.center);
			christmasRightTop.setPosition(treeRightDeltaX, treeDeltaY, Align.center);
			christmasLeftBottom.setPosition(treeLeftDeltaX, treeDeltaY, Align.bottom);
			christmasRightBottom.setPosition(treeRightDeltaX, treeDeltaY, Align.bottom);
		}
		// The batch color is copied here and restored at the end, so this card's tint does not
		// carry over to actors drawn later.
		Color c = batch.getColor().cpy();
		batch.setColor(getColor());
		// Worlds 0 and 1 are never grayed. From world 2 on, the card draws in grayscale while the
		// world is closed or its unlock animation has not been seen. If the shader cannot be
		// obtained, the default shader is used.
		if(world>=2) {
			if (!LevelMgr.getInstance().isOpen(world) || !isPlayedUnlockAnime()) {
				try {
					batch.setShader(GrayscaleShader.grayscaleShader());
				} catch (Exception e) {
					batch.setShader(null);
				}
			}
		}
		if (getBgRegion() != null) {
			TextureRegion region = getBgRegion();
			batch.draw(region, getX() + (getWidth() - bgW) / 2 * getScaleX(), getY() + (getHeight() - bgH) / 2 * getScaleY(),
					getOriginX(), getOriginY(), bgW, bgH, getScaleX(), getScaleY(), getRotation());
		} else if(world>=0) {
			TextureRegion region = colorRegion;
			batch.draw(region, getX() + (getWidth() - bgW) / 2 * getScaleX(), getY() + (getHeight() - bgH) / 2 * getScaleY(),
					getOriginX(), getOriginY(), bgW, bgH, getScaleX(), getScaleY(), getRotation());
			batch.draw(loadRegion, getX() + getWidth()/2-110, getY()+getHeight()/2-110, 110,110, 220,220, 
					getScaleX(), getScaleY(), loadRotation);
		}
		if (titleBg != null) {
			// The title plate is centered horizontally and raised 14 scaled units from the
			// vertical center.
			float _x = getX() + (getWidth() - titleBg.getRegionWidth()) / 2 * getScaleX();
			float _y = getY() + 14 * getScaleY();
			batch.draw(titleBg, _x, _y + (getHeight() - titleBg.getRegionHeight()) / 2 * getScaleY(),
					getOriginX(), getOriginY(), titleBg.getRegionWidth(), titleBg.getRegionHeight(), getScaleX(), getScaleY(),
					getRotation());
		}
		// The shader is cleared before the frame, so the frame, lock and children always draw in
		// color.
		batch.setShader(null);
		lbTitleG.setScale(getScaleX());
		batch.draw(kang, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
				getRotation());

		// The lock uses the same condition as the grayscale. `showUpCall` nulls `lock` when the
		// unlock animation starts, so the static lock is no longer drawn under it.
		if(world>=2) {
			if (!LevelMgr.getInstance().isOpen(world) || !isPlayedUnlockAnime()) {
				if (lock != null) {
					float _x = getX() + (getWidth() - lock.getRegionWidth()) / 2 * getScaleX();
					float _y = getY() + 14 * getScaleY();
					batch.draw(lock, _x, _y + (getHeight() - lock.getRegionHeight()) / 2 * getScaleY(),
							getOriginX(), getOriginY(), lock.getRegionWidth(), lock.getRegionHeight(), getScaleX(), getScaleY(),
							getRotation());
				}
			}
		}
		// Children are drawn after the frame, so they appear on top of it.
		super.draw(batch, parentAlpha);
		batch.setColor(c);
	}

	@Override
	public String getId() {
		return "worldbtn";
	}

	public WorldStarGroup getWorldStarGroup() {
		return worldStarGroup;
	}

	public void hideDownCall(PageHorizonScrollPanel p) {
		worldStarGroup.hideDownCall();
		isShowUping = false;
	}

	/**
	 * True for world 1 or once level 1 of the world is completed. Otherwise it reads the per-world
	 * flag written by `setPlayedUnlockAnime`. Example: world 3 with level 1 not completed and no
	 * flag stored gives false, so the card draws gray with a lock.
	 */
	public boolean isPlayedUnlockAnime() {
		if (!LevelMgr.getInstance().getLevel(world, 1).isCompleted() && world != 1) {
			/* world==1 第一个世界不用解锁动画 */
			return MainGame.instance.getMyPreferences().getBoolean("Z8fZPjTc_" + world, false);
		} else {
			return true;
		}
	}
	
	public void setOnClickListener(OnClickListener listener) {
		// Removing all listeners first means repeated calls leave a single click handler.
		clearListeners();
		addListener(new ColorChangeTouchListener(this, listener, R.sound.button));
	}

	void setPlayedUnlockAnime() {
		// `flush` writes the flag to storage at once rather than leaving it pending.
		MainGame.instance.getMyPreferences().putBoolean("Z8fZPjTc_" + world, true).flush();
	}

	public void showUpCall(PageHorizonScrollPanel p) {
		// Stars and the idle hint start only for an open world whose unlock is already seen.
		if (LevelMgr.getInstance().isOpen(world) && isPlayedUnlockAnime() && worldStarGroup != null) {
			worldStarGroup.showUpCall(true);
			isShowUping = true;
		}
		// The rest runs only for an open world whose level 1 is not completed and whose unlock has
		// not been seen: the one-time unlock animation.
		if (LevelMgr.getInstance().getLevel(world, 1).isCompleted() || !LevelMgr.getInstance().isOpen(world)
				|| isPlayedUnlockAnime())
			return;
		// The debug/tester path plays 20 frames at 0.01 s each and leaves input alone. Its
		// runnable only records the flag, so the stars wait for the next `showUpCall`.
		if(CooYoGame.is_debug || Tester.isTesterOn) {
			if (lock != null) {
				lock = null;
			}
			FrameAnimateActor at = FrameAnimateActor.createBy("images/lock/suo-tx%d.png", 1, 20, 0.01f);
			addActor(at);
			U.centerBy(at, this);
			at.setOrigin(Align.center);
			at.setAutoRemove(true);
			at.setRunnable(new Runnable() {
				@Override
				public void run() {
					setPlayedUnlockAnime();
				}
			});		
		} else {
			// Input is detached, touch focus is cancelled, and the panel's inertia is stopped with
			// a snap to its current page. This keeps the card from being scrolled away during the
			// 20 × 0.08 s = 1.6 s animation. The runnable gives input back to the stage and shows
			// the stars.
			Gdx.input.setInputProcessor(null);
			getStage().cancelTouchFocus(p.getEventActor());
			p.setInertialForce(0);
			p.setCurrentPage(p.getPageIndex(), false);
			if (lock != null) {
				lock = null;
			}
			FrameAnimateActor at = FrameAnimateActor.createBy("images/lock/suo-tx%d.png", 1, 20, 0.08f);
			addActor(at);
			U.centerBy(at, this);
			at.setOrigin(Align.center);
			at.setAutoRemove(true);
			at.setRunnable(new Runnable() {
				@Override
				public void run() {
					setPlayedUnlockAnime();
					Gdx.input.setInputProcessor(getStage());
					worldStarGroup.showUpCall(true);
				}
			});
			SoundMgr.getInstance().playSound("sound/huadongjiesuo.mp3");
		}

	}

	public void updateWorldRewardBox() {
		// Forwards straight to the star group, which the constructor creates only when world is
		// not -1.
		worldStarGroup.updateWorldRewardBox();
	}
}
