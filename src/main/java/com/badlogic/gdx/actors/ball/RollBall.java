/*
 * Models one ball that rolls along a track curve in a scene2d stage. Its type code lives in the
 * child BallRollAnimation, and every predicate below classifies that code for matching and
 * clearing. On top of the type it tracks stacked layers (ice, cage, cover, chain), collectible
 * markers (diamond, pearl), hit points, timed colour changes and a temporary buff icon. setPos
 * places it on the curve each frame and act turns changes in pos into forward, stop or back
 * animation. The reduce and collect methods peel one layer per call, spawn a particle and report
 * score or targets to GameStage. Most overlays share the single effectImgs slot, so each setter
 * removes the previous image before drawing its own.
 */
package com.badlogic.gdx.actors.ball;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.FrameAnimateActor;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.GParticleActor;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.ui.BlendPic;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.UU;

/**
 * Colour families use contiguous code ranges whose offset from the family's red member is the base
 * colour (Red 0, Blue 1, Yellow 2, Purple 3, Green 4). For example FlowerBlue 75 - FlowerRed 74 =
 * 1 = BlueBall.
 */
public class RollBall extends BaseBall {
	// ball type
	public static final int RedBall = 0; // Red
	public static final int BlueBall = 1;
	public static final int YellowBall = 2;
	public static final int PurpleBall = 3;
	public static final int StoneBall = 20;
	public static final int BlueStoneBall = 21;
	public static final int DragonflyBall = 22;
	public static final int BirdBall = 30;
	public static final int KeybirdBall = 31;
	public static final int KeyBall = 32;

	public static final int MagicHat = 28;
	public static final int ShellBall = 29;

	public static final int BX = 60;
	public static final int Bomb = 91;
	public static final int PassBomb = 93;
	public static final int Rocket = 94;

	public static final int BeeRed = 70;
	public static final int BeeYellow = 72;
	public static final int BeeBlue = 71;
	public static final int BeePurple = 73;

	public static final int FlowerRed = 74;
	public static final int FlowerYellow = 76;
	public static final int FlowerPurple = 77;
	public static final int FlowerBlue = 75;
	public static final int FlowerGreen = 78;


	public static final int SpriteRed = 46;

	public static final int SpiderRed = 80;
	public static final int SpiderYellow = 82;
	public static final int SpiderPurple = 83;
	public static final int SpiderBlue = 81;
	public static final int Dinosaur = 33;
	// 三色球类型按照颜色区分
	public static final int TricolorBall_All = 40; // 红黄蓝三色
	public static final int TricolorBall_Red_Blue = 41; // 红蓝
	public static final int TricolorBall_Red_Yellow = 42;// 红黄
	public static final int TricolorBall_Blue_Yellow = 43;// 蓝黄
	public static final int LightningBall = 60;
	public static final int WoodBox = 45;
	public static final int LavaBall = 25;// 熔岩
	public static final int SnowBall = 26; // 雪球
	public static final int VineBall= 27;// 藤曼
	public static final int ButterflyBall_1 = 51;
	public static final int ButterflyBall_2 = 52;
	public static final int ButterflyBall_3 = 53;


	public static final int SpriteBlue = 47;
	public static final int SpriteYellow = 48;
	public static final int SpritePurple = 49;
	public static final int SpriteGreen = 50;

	public static final int DiamondRed = 84;
	public static final int DiamondYellow = 86;
	public static final int DiamondPurple = 87;
	public static final int DiamondBlue = 85;
	public static final int DiamondGreen = 88;
	public static final int Wood = 90;
	public static final int Magic = 92;

	/**
	 * Layer counts: each positive value is one more hit to remove, and the matching setter redraws
	 * the overlay for the new count.
	 */
	private int ice = 0;
	private int cage = 0;
	private int cover = 0;
	private int cageChain = 0;
	private int diamond = 0;
	private int pearl = 0;

	/**
	 * Kept in step with the particle actor by setGlowwormBall.
	 */
	public boolean isGlowwormBall;

	/**
	 * Seconds between random colour changes; 0 turns the changes off.
	 */
	private float discolorTime = 0;
	/**
	 * Delay before a shell or magic hat regains a hit point; appendParamDt is the running
	 * countdown and is armed by setStepHp.
	 */
	private float appendParamTime = 4f;
	private float appendParamDt = 0;

	// 用来记录此玻璃球的表皮id
	public int skin;
	public BallSpriteFly beTargetSpriteFly;
	public BallRocket beTargetRocket;
	public BallGlowwarm beTargetGlowwarm;

	/**
	 * Seconds left in the buff display; while it is positive, act returns before the roll
	 * animation is updated.
	 */
	private float inEffectTime = 0;

	/**
	 * Set to false for 0.6 s after the last ice layer breaks, so callers can wait for the break
	 * effect.
	 */
	private boolean iceAnimationOver = true;

	private RollBallAppendBuffType selftype = RollBallAppendBuffType.NOMARL;

	private Actor discolorBg;

	private boolean isDiscoloring = false;

	public int stepHp; // 多次点击或挨打才会爆炸的球的血量

	ParticleEffectActor paGlowworm;

	public int stoneSpeed;
	/**
	 * Holds the current type code, so it must exist before any colour predicate is called.
	 */
	private BallRollAnimation ballRollAnimation;

	public int getBallColor() {
		return ballRollAnimation.getBallColor();
	}

	public RollBall(int colorId) {
		this(colorId, 0);
	}

	/**
	 * Starting hit points depend on the type: blue stone, spiders and wood get 1, dinosaur,
	 * flowers and shell get 2, magic hat gets 3, and every other type keeps 0. setTransform(false)
	 * stops the group from applying its rotation and scale to its children, which is why
	 * setRotation and setScale pass them on by hand.
	 */
	public RollBall(int colorId, int skinId) {
		setTransform(false);
		this.skin = skinId;
		if (colorId == BlueStoneBall) {
			this.stepHp = 1;
		} else if (colorId >= SpiderRed && colorId <= SpiderPurple) {
			this.stepHp = 1;
		} else if (colorId == Wood) {
			this.stepHp = 1;
		}else if (colorId == Dinosaur) {
			this.stepHp = 2;
		}else if (colorId >= FlowerRed&& colorId <= FlowerGreen) {
			this.stepHp = 2;
		}else if (colorId == MagicHat) {
			this.stepHp = 3;
		}else if (colorId == ShellBall) {
			this.stepHp = 2;
		}
		ballRollAnimation = new BallRollAnimation(colorId, this);

		this.setSize(BX, BX);
		this.setOrigin(Align.center);
		addActor(ballRollAnimation);
	}
	/**
	 * Centre x before the latest move, written in setPos.
	 */
	float lastX;

	private boolean isClear = false;

	/**
	 * Maps a type code to its base colour 0..4, or -1 for types without one. Codes up to 5 come
	 * back unchanged. For example SpiderYellow 82 - 80 = 2, which is YellowBall.
	 */
	public static int getBallBaseColor(int ballColor) {
		if (ballColor <= 5)
			return ballColor;

		// Codes 40..42 all contain red and map to RedBall; 43 (blue-yellow) maps to BlueBall.
		if (ballColor >= TricolorBall_All
				&& ballColor < TricolorBall_Blue_Yellow)
			return RollBall.RedBall;

		if (ballColor == TricolorBall_Blue_Yellow)
			return RollBall.BlueBall;

		if (ballColor == BlueStoneBall)
			return RollBall.BlueBall;

		if (ballColor >= SpiderRed && ballColor <= SpiderPurple)
			return ballColor - SpiderRed;

		if (ballColor >= BeeRed && ballColor <= BeePurple)
			return ballColor - BeeRed;
		if (ballColor >= FlowerRed && ballColor <= FlowerGreen) {
			return ballColor- FlowerRed;
		}

		if (ballColor >= DiamondRed && ballColor <= DiamondGreen) {
			return ballColor- DiamondRed;
		}
		if (ballColor >= SpriteRed && ballColor <=SpriteGreen) {
			return ballColor- SpriteRed;
		}
		return -1;
	}

	@Override
	public void act(float delta) {
		// When the flag is true, a paused stage skips super.act, so actions freeze as well. When
		// it is false, actions still run but the timers below stop. A failed cast is swallowed, so
		// a stage that is not a GameStage just carries on.
		if (isActUpdateCheckStagePause) {
			try {
				GameStage stage = (GameStage) getStage();
				if (stage != null && stage.isPause()) {
					return;
				}
			} catch (Throwable ite) {
			}
			super.act(delta);
		} else {
			super.act(delta);
			try {
				GameStage stage = (GameStage) getStage();
				if (stage != null && stage.isPause()) {
					return;
				}
			} catch (Throwable ite) {
			}

		}
		// Counts up to discolorTime, then changes colour and starts over; with discolorTime 2 the
		// colour changes every 2 s.
		if (discolorTime > 0) {
			discolorTimeDelay += delta;
			if (discolorTimeDelay >= discolorTime) {
				discolorTimeDelay = 0;
				changeColor();
			}
		}

		// The countdown runs only while the ball isn't cleared. At zero a shell goes from 1 to 2
		// hp and a hat from 2 to 3. Passing 2 to setStepHp re-arms the timer for a shell.
		if (appendParamDt > 0 && !isClear && (appendParamDt -= delta) <= 0) {
			if (getBallColor() == ShellBall && stepHp == 1) {
				setStepHp(2);
			} else if (getBallColor() == MagicHat && stepHp == 2) {
				setStepHp(3);
			}
		}

		// Time since the last roll-direction check.
		time += delta;

		if (effectImgs != null) {
			if (!isEffectImgFixRotate) {
				effectImgs.setRotation(getRotation());
			}
		}

		// In the last 0.6 s the icon blinks three times (3 x 0.2 s) and the halo is dropped. The
		// hasActions check keeps the blink from being added again on every frame.
		if (inEffectTime > 0) {
			inEffectTime -= delta;
			if (effectImgs != null && inEffectTime < 0.6f && !effectImgs.hasActions()) {
				effectImgs.addAction(Actions.repeat(3, Actions.sequence(Actions.fadeOut(0.1f), Actions.fadeIn(0.1f))));
				if (effectImgHalo != null) {
					effectImgHalo.remove();
					effectImgHalo = null;
				}

			}
			return;
		}

		// Runs once after the buff window ends: it drops the icon and returns the ball to the
		// normal state.
		if (selftype != RollBallAppendBuffType.NOMARL) {
			effectImgs.remove();
			selftype = RollBallAppendBuffType.NOMARL;
		}
		// Sampled every 0.05 s: forward motion plays the roll, no change stops it and backward
		// motion reverses it.
		if (time >= 0.05f) {
			time = 0f;
			if (pos > lastPos) {
				ballRollAnimation.go();
			}
			if (pos == lastPos) {
				ballRollAnimation.stop();
			}
			if (pos < lastPos) {
				ballRollAnimation.back();
			}
			lastPos = pos;
		}
	}

	private float time = 0f;

	private int pos = 0;
	private int lastPos;

	/**
	 * Changes pos without moving the actor; act still uses it for the roll direction.
	 */
	public void setCustomPos(int pos) {
		this.pos = pos;
	}

	public int getPos() {
		return pos;
	}

	private VLabel lbDebug;

	private Image effectImgs;

	private Image effectImgHalo;
	boolean isEffectImgFixRotate;
	Action onceAction;

	private boolean isNotPlayerShootBall;

	public void addDebugLabel(int i) {
		debugLB("" + i);
	}

	/**
	 * Rotation is kept in this field instead of on the Actor and passed on to the animation. The
	 * overlay turns with it only while ice or a cage is drawn, and unchanged values are skipped.
	 */
	@Override
	public void setRotation(float rotation) {
		if (this.rotation != rotation) {
			this.rotation = rotation;
			ballRollAnimation.setRotation(rotation);
			if (ice > 0 || cage > 0) {
				effectImgs.setRotation(this.rotation);
			}
		}
	}

	@Override
	public float getRotation() {
		return this.rotation;
	}

	private float rotation;

	@Override
	public void setScale(float scale) {
		this.setScale(scale, scale);
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		if (ballRollAnimation != null)
			ballRollAnimation.setScale(this.getScaleX(), this.getScaleY());
	}

	/**
	 * Each curve entry is {x, y, angle}. The ball is shown only when the curve has more than 6
	 * points and pos lies in [5, size-1]; for example pos 3 hides it. The move is centred on the
	 * point.
	 */
	public void setPos(int pos, Array<float[]> posCurveVector2) {
		this.pos = pos;

		if (posCurveVector2.size > 6 && pos < posCurveVector2.size && pos >= 5) {
			setVisible(true);
			lastX = getX(Align.center);
			this.setPosition(posCurveVector2.get(pos)[0], posCurveVector2.get(pos)[1], Align.center);

			// Birds, keys, hats, shells, diamonds and a dinosaur below 2 hp stay upright unless
			// covered; everything else follows the curve angle.
			if (
					(getBallColor() == BirdBall || getBallColor() == KeybirdBall || getBallColor() == KeyBall
							|| isMagicHatBall()
					|| isShellBall() || (isDinosaur() && stepHp < 2)
					|| isDiamondBall()) && !isCover()

			) {
				setRotation(0);
			} else {
				setRotation(posCurveVector2.get(pos)[2]);
			}
		} else {
			setVisible(false);
		}
	}

	public RollBall setBallColor(int newColor) {
		ballRollAnimation.setBallColor(newColor);
		return this;
	}

	/**
	 * For a blue stone, hp 1 means it is still covered and hp 0 means it is cleared;
	 * isRollInTypeClearBall relies on the cleared state.
	 */
	public boolean isBlueStoneCovered() {
		return isBlueStone() && stepHp == 1;
	}

	public boolean isBlueStoneCleared() {
		return isBlueStone() && stepHp == 0;
	}

	public boolean isIceAnimationOver() {
		return iceAnimationOver;
	}

	/**
	 * Removes one cage layer, then adds a particle to the parent, adds 20 score shown 60 above the
	 * centre and counts a cage. Needs a parent and a GameStage. The attached action never
	 * finishes, so the particle keeps following this ball.
	 */
	public void reduceCage() {
		if (cage > 0) {
			setCage(cage - 1);

			final SParticleActor particle = RM.createParticleS("images/game/balls_append/cage/pe/tengmanqiu-po", true);

			getParent().addActor(particle);
			particle.addAction(new Action() {
				@Override
				public boolean act(float delta) {
					U.centerTo(particle, RollBall.this);
					return false;
				}
			});

			U.centerTo(particle, this);
			((GameStage)this.getStage()).addScore(20, getX(Align.center), getY(Align.center)+60f);

			GameStage.collectCage();
			SoundMgr.getInstance().playSound(R.sound.tengmanposui);
		}
	}

	/**
	 * Same pattern as reduceCage with its own particle and sound, but no target is counted.
	 */
	public void reduceCageChain() {
		if (cageChain > 0) {
			setCageChain(cageChain - 1);

			final SParticleActor particle = RM.createParticleS("images/game/balls_append/chain/pe/laozuma_suoball",
					true);
			getParent().addActor(particle);
			particle.addAction(new Action() {
				@Override
				public boolean act(float delta) {
					U.centerTo(particle, RollBall.this);
					return false;
				}
			});
			U.centerTo(particle, this);
			SoundMgr.getInstance().playSound("sound/append_balls/sound-suopo.mp3");
			((GameStage)this.getStage()).addScore(20, getX(Align.center), getY(Align.center)+60f);

		}
	}

	/**
	 * Removes one cover layer and scores it. The block below runs even when there was no cover.
	 */
	public void reduceCover() {
		if (cover > 0) {
			setCover(cover - 1);
			((GameStage)this.getStage()).addScore(20, getX(Align.center), getY(Align.center)+60f);

			final SParticleActor particle = RM.createParticleS("images/game/balls_append/cover/pe/tengman-po", true);
			getParent().addActor(particle);
			particle.addAction(new Action() {
				@Override
				public boolean act(float delta) {
					U.centerTo(particle, RollBall.this);
					return false;
				}
			});

			U.centerTo(particle, this);
			GameStage.collectCover();
			SoundMgr.getInstance().playSound(R.sound.zhaozi_po);
		}

		// setDiamond and setPearl draw nothing while the ball is covered, so the overlays are
		// redrawn once the cover is gone. The setters share one image slot, so a later one can
		// replace an earlier one. For example, with ice 1 and diamond 1, setIce draws the ice and
		// setDiamond then returns because the ball is iced.
		if (cover == 0) {
			if (ice > 0) {
				setIce(ice);
			}
			if (cage > 0) {
				setCage(cage);
			}
			if (cageChain > 0) {
				setCageChain(cageChain);
			}
			if (diamond > 0) {
				setDiamond(diamond);
			}
			if (pearl > 0) {
				setPearl(pearl);
			}

			this.ballRollAnimation.setCover(0);
		}
	}

	/**
	 * Collects at most one diamond and one pearl per call.
	 */
	public void collectItem() {
		collectDiamond();
		collectPearl();
	}

	/**
	 * Decrements first, then hands this ball to the stage so it can count the diamond.
	 */
	public void collectDiamond() {
		if (diamond > 0) {
			setDiamond(diamond - 1);
			((GameStage) getStage()).collectDiamond(this);
		}
	}

	public void collectPearl() {
		if (pearl > 0) {
			setPearl(pearl - 1);
			((GameStage) getStage()).collectPearl(this);
		}

	}

	/**
	 * Every call plays the sound and particle. Each layer scores 20, and the last one (ice == 1)
	 * also starts the 0.6 s wait and counts as collected. The count is lowered only after these
	 * checks, so they see the value from before the hit.
	 */
	public void reduceIce() {
		SoundMgr.getInstance().playSound(R.sound.ice);

		GameStage stage = (GameStage) getStage();

		final SParticleActor particle = RM.createParticleS("images/game/balls_append/ice/pe/nei-xue-po", true);
		getParent().addActor(particle);
		particle.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				U.centerTo(particle, RollBall.this);
				return false;
			}
		});

		U.centerTo(particle, this);

		if (ice >= 2) {
			stage.addScore(20, getX(Align.center), getY(Align.center)+60f);
		} else if (ice == 1) {
			iceAnimationOver = false;
			stage.addAction(Actions.delay(0.6f, Actions.run(new Runnable() {
				@Override
				public void run() {
					iceAnimationOver = true;
				}
			})));
			stage.addScore(20, getX(Align.center), getY(Align.center)+60f);
			GameStage.collectIce();
		}
		if (ice > 0)
			setIce(ice - 1);
	}

	@Override
	public String toString() {
		return "RollBall(" + getBallColor() + ",ice:" + ice + ",cage:" + cage + ")";
	}

	public int getCover() {
		return cover;
	}

	public int getCage() {
		return cage;
	}

	public int getIce() {
		return ice;
	}

	/**
	 * Uses non-short-circuit &, so every predicate is evaluated. True only for a visible,
	 * uncovered, ice-free ball that is not changing colour and whose type is none of the listed
	 * specials. Cage and chain layers don't block it here.
	 */
	public boolean isCanLinkClear() {
		return !isStone() & !isBlueStone() & !(ice > 0) & !isBird()
				& !isBeeBall()
				& !isFlowerBall()
				& !isDiamondBall()
				& !isMagicHatBall()
				& !isVineBall()
				& !isShellBall()
				& !isDinosaur()
				& !isSpiderBall()
				& !isKeyBall()
				& !isDragonfly()
				& !isMagicBall()
				& !isKeyBird()
				& isVisible() & !(cover > 0)
				& !isBombBall()
				& !isWood()
				& !isLightningBall() & !isPassBombBall() & !isRocketBall() & !isSnowBall() & !isLavaBall()
				& !isTricolorBall() & !isButterfly() & !isDiscoloring()
				& !isWoodBox();
	}


	public boolean isMagicHatBall() {
		return getBallColor() == MagicHat;
	}
	public boolean isDinosaur() {
		return getBallColor() == Dinosaur;
	}
	public boolean isShellBall() {
		return getBallColor() == ShellBall;
	}
	public boolean isDragonfly() {
		return ballRollAnimation.getBallColor() == DragonflyBall;
	}

	public boolean isPassBombBall() {
		return ballRollAnimation.getBallColor() == PassBomb;
	}
	public boolean isLightningBall() {
		return ballRollAnimation.getBallColor() == LightningBall;
	}
	public boolean isWood() {
		return ballRollAnimation.getBallColor() == Wood;
	}
	//蝴蝶
	public boolean isButterfly() {
		int colorId = ballRollAnimation.getBallColor();
		return colorId >= ButterflyBall_1 && colorId <= ButterflyBall_3;
	}

	public boolean isDiamondBall() {
		return ballRollAnimation.getBallColor()>= DiamondRed&& ballRollAnimation.getBallColor()<= DiamondGreen;
	}

	public boolean isMagicBall() {
		return ballRollAnimation.getBallColor() == Magic;
	}

	public boolean isSpiderBall() {
		return ballRollAnimation.getBallColor()>= SpiderRed && ballRollAnimation.getBallColor()<= SpiderPurple;
	}

	public boolean isFlowerBall() {
		return ballRollAnimation.getBallColor()>= FlowerRed && ballRollAnimation.getBallColor()<= FlowerGreen;
	}
	public boolean isBeeBall() {
		return ballRollAnimation.getBallColor() >= BeeRed && ballRollAnimation.getBallColor() <= BeePurple;
	}
	/**
	 * colorId is a base colour; BeeBlue 71 - 70 = 1 matches BlueBall. The same offset test is used
	 * for spiders, flowers, diamonds and sprites.
	 */
	public boolean isBeeSameColor(int colorId) {
		return ballRollAnimation.getBallColor() - BeeRed == colorId;
	}

	public boolean isSpiderSameColor(int colorId) {
		return ballRollAnimation.getBallColor() - SpiderRed == colorId;
	}
	public boolean isFlowerSameColor(int colorId) {
		return ballRollAnimation.getBallColor() - FlowerRed == colorId;
	}
	public boolean isDiamondSameColor(int colorId) {
		return ballRollAnimation.getBallColor() - DiamondRed == colorId;
	}
	public boolean isSpriteBall() {
		return getBallColor() >= SpriteRed && getBallColor() <= SpriteGreen;
	}
	public boolean isSpriteSameColor(int colorId) {
		return getBallColor() - SpriteRed == colorId;
	}

	public boolean isBird() {
		return ballRollAnimation.getBallColor() == BirdBall;
	}

	public boolean isBombBall() {
		return ballRollAnimation.getBallColor() == Bomb;
	}

	public boolean isRocketBall() {
		return ballRollAnimation.getBallColor() == Rocket;
	}

	public boolean isKeyBird() {
		return ballRollAnimation.getBallColor() == KeybirdBall;
	}

	public boolean isKeyBall() {
		return ballRollAnimation.getBallColor() == KeyBall;
	}

	/**
	 * True for one key ball and one keybird in either order, provided neither carries any layer.
	 */
	public boolean isKeyMatchKeyBird(RollBall rb) {
		boolean b1 = getBallColor() == KeyBall && (rb.getBallColor() == KeybirdBall && !isChain() && !rb.isChain());
		boolean b2 = getBallColor() == KeybirdBall && (rb.getBallColor() == KeyBall && !isChain() && !rb.isChain());
		return b1 || b2;
	}

	public boolean isStone() {
		return ballRollAnimation.getBallColor() == StoneBall;
	}

	public boolean isVineBall() {
		return ballRollAnimation.getBallColor() == VineBall;
	}

	public boolean isBlueStone() {
		return ballRollAnimation.getBallColor() == BlueStoneBall;
	}
	public boolean isWoodBox() {
		return ballRollAnimation.getBallColor() == WoodBox;
	}
	public boolean isTricolorBall() {
		return ballRollAnimation.getBallColor() >= TricolorBall_All
				&& ballRollAnimation.getBallColor() <= TricolorBall_Blue_Yellow;
	}
	public boolean isLavaBall() {
		return ballRollAnimation.getBallColor() == LavaBall;
	}
	public boolean isSnowBall() {
		return ballRollAnimation.getBallColor() == SnowBall;
	}

	/**
	 * Stones, cleared blue stones, dragonflies, keys, keybirds and bombs are not clearable.
	 */
	public boolean isClearable() {
		return !isRollInTypeClearBall() && !isKeyBird() && !isKeyBall() && !isBombBall();
	}

	public boolean isColorBall() {
		return getBallColor() >= RedBall && getBallColor() <= 5;
	}

	/**
	 * Only a plain colour with no buff, visible and free of layers, can become special.
	 */
	public boolean isCanSpecialBall() {
		return isColorBall() && selftype == RollBallAppendBuffType.NOMARL && this.isVisible() && !this.isChain();
	}

	/**
	 * Only tricolour codes contain colours here; a plain RedBall returns false.
	 */
	public boolean containColor(int colorId) {
		if (colorId == RedBall && hasRed()) {
			return true;
		}
		if (colorId == BlueBall && hasBlue()) {
			return true;
		}
		if (colorId == YellowBall && hasYellow()) {
			return true;
		}
		return false;
	}

	public boolean hasRed() {
		return getBallColor() == TricolorBall_All || getBallColor() == TricolorBall_Red_Blue
				|| getBallColor() == TricolorBall_Red_Yellow;
	}

	public boolean hasBlue() {
		return getBallColor() == TricolorBall_All || getBallColor() == TricolorBall_Red_Blue
				|| getBallColor() == TricolorBall_Blue_Yellow;
	}

	public boolean hasYellow() {
		return getBallColor() == TricolorBall_All || getBallColor() == TricolorBall_Red_Yellow
				|| getBallColor() == TricolorBall_Blue_Yellow;
	}

	/**
	 * One step per call. All three colours become blue-yellow without counting a target; a
	 * two-colour ball becomes its remaining plain colour and counts a tricolour target. The later
	 * ifs cannot match a code set earlier in the same call.
	 */
	public void reduceRed() {
		if (getBallColor() == TricolorBall_All) {
			this.setBallColor(TricolorBall_Blue_Yellow);
		}
		if (getBallColor() == TricolorBall_Red_Blue) {
			this.setBallColor(BlueBall);
			collecTricolorTarget();
		}
		if (getBallColor() == TricolorBall_Red_Yellow) {
			this.setBallColor(YellowBall);
			collecTricolorTarget();
		}
	}

	public void reduceBlue() {
		if (getBallColor() == TricolorBall_All) {
			this.setBallColor(TricolorBall_Red_Yellow);
		}
		if (getBallColor() == TricolorBall_Red_Blue) {
			this.setBallColor(RedBall);
			collecTricolorTarget();
		}
		if (getBallColor() == TricolorBall_Blue_Yellow) {
			this.setBallColor(YellowBall);
			collecTricolorTarget();
		}
	}

	public void reduceYellow() {
		if (getBallColor() == TricolorBall_All) {
			this.setBallColor(TricolorBall_Red_Blue);
		}
		if (getBallColor() == TricolorBall_Red_Yellow) {
			this.setBallColor(RedBall);
			collecTricolorTarget();
		}
		if (getBallColor() == TricolorBall_Blue_Yellow) {
			this.setBallColor(BlueBall);
			collecTricolorTarget();
		}
	}

	/**
	 * Counts the target at once and updates the task group after 0.5 s; needs a GameStage at call
	 * time.
	 */
	private void collecTricolorTarget() {
		GameStage stage = (GameStage) getStage();
		stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
			@Override
			public void run() {
				stage.renwuGroup.collectTricolor();
			}
		})));
		GameStage.collectedTarget(TargetType.Tricolor);
	}

	/**
	 * Resets hit points only for blue stone, spiders and wood; other types keep their current
	 * stepHp.
	 */
	public void changeTo(int newColor) {
		if (newColor == BlueStoneBall) {
			this.stepHp = 1;
		} else if (newColor >= SpiderRed && newColor <= SpiderPurple) {
			this.stepHp = 1;
		} else if (newColor == Wood) {
			this.stepHp = 1;
		}

		setBallColor(newColor);
	}

	/**
	 * The cover is drawn by the animation, not by effectImgs. A count of 0 only clears the
	 * overlay; reduceCover resets the animation itself.
	 */
	public void setCover(int cover) {
		this.cover = cover;
		if (effectImgs != null) {
			effectImgs.remove();
		}
		if (cover == 0) {
			return;
		}

		ballRollAnimation.setCover(cover);
	}



	/**
	 * Two or more layers use the heavier cage image.
	 */
	public void setCage(int cage) {
		this.cage = cage;
		if (effectImgs != null) {
			effectImgs.remove();
		}
		if (cage == 0)
			return;
		effectImgs = UIUtils.getImage(
				cage > 1 ? "images/game/balls_append/cage/cage2.png" : "images/game/balls_append/cage/cage.png");
		effectImgs.setSize(BX, BX);
		effectImgs.setOrigin(Align.center);
		effectImgs.setPosition(getWidth() / 2f, getHeight() / 2, Align.center);
		addActor(effectImgs);
		effectImgs.toFront();
	}

	/**
	 * The count is always stored, but the marker is hidden while iced or covered; setIce(0) and
	 * reduceCover draw it again later.
	 */
	public void setDiamond(int diamond) {
		this.diamond = diamond;
		if (isIce())
			return;
		if (isCover()) {
			return;
		}
		if (effectImgs != null) {
			effectImgs.remove();
		}
		if (diamond == 0) {
			return;
		}
		effectImgs = UIUtils.getImage("images/ui/actives/gem/icon-qiushangshouji.png");
		// Sized to 34 px high so it sits inside the 60 px ball.
		UU.resizeByHeight(effectImgs, 34f);
		effectImgs.setOrigin(Align.center);
		effectImgs.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(effectImgs);
		effectImgs.toFront();
	}

	public void setPearl(int pearl) {
		this.pearl = pearl;
		if (isIce())
			return;
		if (isCover()) {
			return;
		}
		if (effectImgs != null) {
			effectImgs.remove();
		}
		if (pearl == 0) {
			return;
		}
		effectImgs = UIUtils.getImage("images/ui/actives/pearl/pearl-qiu-icon.png");
		UU.resizeByHeight(effectImgs, 34f);
		effectImgs.setOrigin(Align.center);
		effectImgs.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(effectImgs);
		effectImgs.toFront();
	}

	/**
	 * The image name comes from the count, so ice 2 loads ice2.png. At 0 the diamond is redrawn
	 * first and then the pearl, so the pearl takes the slot when both are present.
	 */
	public void setIce(int ice) {
		this.ice = ice;
		if (effectImgs != null) {
			effectImgs.remove();
		}

		if (ice == 0) {
			if (diamond > 0) {
				setDiamond(diamond);
			}
			if (pearl > 0) {
				setPearl(pearl);
			}
			return;
		}

		effectImgs = UIUtils.getImage(StringUtil.format("images/game/balls_append/ice/ice%d.png", ice));
		effectImgs.setSize(BX, BX);
		effectImgs.setOrigin(Align.center);
		effectImgs.setPosition(getWidth() / 2f, getHeight() / 2, Align.center);
		addActor(effectImgs);
		effectImgs.toFront();
	}

	public void setCageChain(int cageChain) {
		this.cageChain = cageChain;
		if (effectImgs != null) {
			effectImgs.remove();
		}

		if (cageChain == 0) {
			return;
		}

		effectImgs = UIUtils.getImage(cageChain > 1 ? "images/game/balls_append/chain/nei-suo2.png"
				: "images/game/balls_append/chain/nei-suo1.png");

		effectImgs.setSize(BX, BX);
		effectImgs.setOrigin(Align.center);
		effectImgs.setPosition(getWidth() / 2f, getHeight() / 2, Align.center);
		addActor(effectImgs);
		effectImgs.toFront();
	}

	public boolean isCover() {
		return cover > 0;
	}

	public boolean isCage() {
		return cage > 0;
	}

	public boolean isCageChain() {
		return cageChain > 0;
	}

	public boolean isIce() {
		return ice > 0;
	}

	/**
	 * True while any of the four layers remains.
	 */
	public boolean isChain() {
		return isIce() || isCage() || isCover()|| isCageChain();
	}

	public boolean isRollInTypeClearBall() {
		return isStone() || isBlueStoneCleared() || isDragonfly();
	}

	public void setClear(boolean b) {
		isClear = b;
	}

	public boolean isClear() {
		return isClear;
	}

	public void setNotPlayerShootBall(boolean is) {
		isNotPlayerShootBall = is;
	}

	public boolean isNotPlayerShootBall() {
		return isNotPlayerShootBall;
	}

	/**
	 * A positive time adds a particle background behind the ball; act(1) runs it forward one
	 * second so it appears already filled.
	 */
	public void setDiscolorTime(float discolorTime) {
		this.discolorTime = discolorTime;
		if (discolorTime > 0) {
			GParticleActor pa = ParticleU.createPA("images/game/balls_append/discolor/changecolor-lizidi");
			this.discolorBg = pa;
			pa.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
			addActor(discolorBg);
			discolorBg.toBack();
			pa.start();
			pa.act(1);
		}
	}

	private float discolorTimeDelay = 0;

	/**
	 * Chooses which act branch runs while the stage is paused.
	 */
	public boolean isActUpdateCheckStagePause = true;

	/**
	 * Picks 0..3 but never the current code; the loop ends because there are four candidates. A
	 * code outside 0..3 keeps the first pick. isDiscoloring stays true for the 12 x 0.06 = 0.72 s
	 * animation, which blocks link clearing.
	 */
	private void changeColor() {
		isDiscoloring = true;
		int random = MathUtils.random(0, 3);
		while (random == getBallColor()) {
			random = MathUtils.random(0, 3);
		}
		setBallColor(random);
		try {
			GameStage stage = ((GameStage) getStage());
			if (stage != null) {
				stage.updateShootBallColors();
			}
		} catch (Throwable ite) {
			ite.printStackTrace();
		}
		final FrameAnimateActor fa = FrameAnimateActor.createBy("images/game/balls_append/discolor/bs-dz%d.png", 12,
				0.06f);
		U.centerBy(fa, this);
		// The animation goes beneath an attached overlay so the overlay stays visible.
		if (effectImgs != null && effectImgs.hasParent()) {
			addActorBefore(effectImgs, fa);
		} else {
			addActor(fa);
		}
		fa.setRunnable(new Runnable() {
			@Override
			public void run() {
				isDiscoloring = false;
			}
		});
		fa.setAutoRemove(true);
	}

	public float getInEffectTime() {
		return inEffectTime;
	}

	public void setInEffectTime(float inEffectTime) {
		this.inEffectTime = inEffectTime;
	}

	/**
	 * Counts a cleared plain ball for the battle pass only while its flag allows.
	 */
	@Override
	public boolean remove() {
		if (getBallColor() <= 5 && this.isClear() && BattlePassM.isTargetGetValid) {
			BattlePassM.targetAddCount++;
		}
		return super.remove();
	}

	public void setSkin(int skin) {
		this.skin = skin;
	}

	public int getSkin() {
		return skin;
	}

	/**
	 * Unlike getBallBaseColor, tricolour balls return their own code 40..43, and a blue stone maps
	 * to blue only while its hp is 1.
	 */
	public int getBaseColorId() {
		if (getBallColor() <= 5 || isTricolorBall()) {
			return getBallColor();
		}

		if (isBlueStoneCovered()) {
			return BlueBall;
		}

		if (isSpiderBall()) {
			return getBallColor() - SpiderRed;
		}
		if (isBeeBall()) {
			return getBallColor() - BeeRed;
		}
		if (isFlowerBall()) {
			return getBallColor() - FlowerRed;
		}
		if (isDiamondBall()) {
			return getBallColor() - DiamondRed;
		}

		if (isSpriteBall()) {
			return getBallColor() - SpriteRed;
		}

		return -1;
	}

	/**
	 * Sprite codes in the argument are reduced to base colours. For example, a RedBall with
	 * colorId SpriteRed 46 gives 46 - 46 = 0, which matches.
	 */
	public boolean isLinkClearColor(int colorId) {
		if (isSpriteBall()) {
			colorId = colorId >= SpriteRed && colorId <= SpriteGreen ? colorId - SpriteRed : colorId;
			return isSpriteSameColor(colorId);
		}

		colorId = (getBallColor() < 6 && colorId >= SpriteRed && colorId <= SpriteGreen)
				? colorId - SpriteRed
				: colorId;

		return getBallColor() == colorId;
	}

	/**
	 * Any two tricolour balls count as the same kind whatever their skins.
	 */
	public boolean isSameBallOf(RollBall bb) {
		if (getBallColor() == bb.getBallColor() && getSkin() == bb.getSkin())
			return true;

		return isTricolorBall() && bb.isTricolorBall();
	}

	/**
	 * Checked in order: visibility and collision, cover, key and keybird, a tricolour pair, a
	 * sprite against a plain colour in both directions, then identical code and skin. Two sprites
	 * match only by identical code and skin.
	 */
	public boolean isAttrackBall(RollBall rb) {
		if (!isVisible() || !rb.isVisible() || !isCollision || !rb.isCollision)
			return false;

		if (isCover() || rb.isCover()) {
			return false;
		}

		if (isKeyMatchKeyBird(rb)) { // 就算匹配,也不能是链子包裹的状态
			return true;
		}
		if (isTricolorBall() && rb.isTricolorBall()) {
			return true;
		}
		if (isSpriteBall()) {
			if (rb.getBallColor() < 6) {
				if (isSpriteSameColor(rb.getBallColor()))
					return true;
			}
		}
		if (getBallColor() < 6) {
			if (rb.isSpriteBall()) {
				if (rb.isSpriteSameColor(getBallColor())) { // 相同颜色
					return true;
				}
			}
		}

		if (getBallColor() == rb.getBallColor() && getSkin() == rb.getSkin()) { // 相同球
			return true;
		}
		return false;
	}

	public boolean isDiscolorBall() {
		return discolorTime > 0;
	}

	/**
	 * Sends the current code to the animation again after the hp change. && binds tighter than ||,
	 * so a shell always re-arms the regrowth timer while a hat does so only at 2 hp; a hat going
	 * from 3 to 2 starts a 4 s countdown back to 3.
	 */
	public void setStepHp(int stepHp) {
		this.stepHp = stepHp;
		ballRollAnimation.setBallColor(getBallColor());

		if (getBallColor() == ShellBall || getBallColor() == MagicHat && stepHp == 2) {
			appendParamDt = this.appendParamTime;
		}
	}

	/**
	 * Each listed non-normal type replaces the overlay with an icon and a halo. The ball's base
	 * texture is flashed after 0.7 s. The icon grows by 3 and shrinks back to scale 1 over 0.7 s.
	 */
	public void setBallAppendBuffType(RollBallAppendBuffType type) {
		if (type != RollBallAppendBuffType.NOMARL) {
			this.selftype = type;
			if (effectImgs != null)
				effectImgs.remove();
			effectImgHalo = null;
			if (this.selftype == RollBallAppendBuffType.STOP) {
				effectImgs = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/zanting.png"));

				effectImgHalo = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/zanting2.png"));
			}

			if (this.selftype == RollBallAppendBuffType.BACK) {
				effectImgs = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/daotui.png"));

				effectImgHalo = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/daotui2.png"));
			}

			if (this.selftype == RollBallAppendBuffType.SLOWLYSPEED) {
				effectImgs = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/jiansu.png"));
				effectImgHalo = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/jiansu2.png"));
			}

			if (this.selftype == RollBallAppendBuffType.BALLSPEED) {
				effectImgs = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/jiasu.png"));
				effectImgHalo = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/jiasu2.png"));
			}

			if (this.selftype == RollBallAppendBuffType.ARROW) {
				effectImgs = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/jiantou.png"));
				effectImgHalo = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/jiantou2.png"));
			}

			if (this.selftype == RollBallAppendBuffType.BOOM) {
				effectImgs = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/zadan.png"));
				effectImgHalo = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/zadan2.png"));
			}

			if (this.selftype == RollBallAppendBuffType.LASER) {
				effectImgs = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/jiguang.png"));
				effectImgHalo = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/jiguang2.png"));
			}

			if (this.selftype == RollBallAppendBuffType.CAIQIU) {
				effectImgs = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/caiqiu-biaozhi.png"));
				effectImgHalo = new Image(TextureMgr.getInstance().getTexture("images/game/ballbuff/caiqiu-biaozhi2.png"));
			}
			Texture ballBase = ballRollAnimation.ballBase;
			if (ballBase != null) {
				BlendPic pic = new BlendPic(new TextureRegion(ballBase));
				pic.setBlending(true);
				addActor(pic);
				pic.setVisible(false);
				pic.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

				pic.addAction(Actions.sequence(Actions.delay(0.7f), Actions.visible(true), Actions.fadeOut(0.3f, Interpolation.sineOut),
						Actions.removeActor()));
			}

			// The halo starts invisible and transparent; (30, 30) is the centre of the 60 px ball.
			effectImgHalo.setOrigin(Align.center);
			effectImgHalo.getColor().a = 0;
			effectImgHalo.setPosition(30, 30, Align.center);

			effectImgHalo.setVisible(false);

			effectImgs.setOrigin(Align.center);
			effectImgs.setPosition(30, 30, Align.center);
			addActor(effectImgs);
			effectImgs.toFront();
			addActorBefore(effectImgs, effectImgHalo);
			effectImgs.addAction(Actions.sequence(Actions.scaleBy(3, 3), Actions.scaleTo(1, 1, 0.7f)));

			// 0.7 s delay + 2 x 2 s + 4 x 0.5 s = 6.7 s, which matches the inEffectTime set below.
			effectImgHalo.addAction(
					Actions.sequence(Actions.delay(0.7f), Actions.visible(true), Actions.repeat(2, Actions.sequence(Actions.alpha(1, 1), Actions.alpha(0, 1))),
							Actions.repeat(4, Actions.sequence(Actions.alpha(1, 0.25f), Actions.alpha(0, 0.25f))),
							Actions.removeActor()));

			// Turns the halo with the icon every frame; the action never finishes.
			effectImgHalo.addAction(new Action() {
				@Override
				public boolean act(float delta) {
					if (effectImgs != null) {
						getActor().setRotation(effectImgs.getRotation());
					}
					return false;
				}
			});

			inEffectTime = 6.7f;

			ballRollAnimation.inEffect();

		} else {
			// Going back to normal removes the icon and halo only if a buff was active.
			if (this.selftype != type) {
				this.selftype = type;
				if (effectImgs != null)
					effectImgs.remove();
				if (effectImgHalo != null) {
					effectImgHalo.remove();
				}
			}
		}
	}

	public RollBallAppendBuffType getBallAppendBuffType() {
		return selftype;
	}

	// replaces the previously set one-shot action
	public void setTimeOnceAction(Action once) {
		if (onceAction != null) {
			removeAction(onceAction);
		}
		onceAction = once;
		addAction(once);
	}


	public float getAppendParamTime() {
		return appendParamTime;
	}

	public void setAppendParamTime(float appendParamTime) {
		this.appendParamTime = appendParamTime;
	}

	public BallRollAnimation getBallRollAnimation() {
		return ballRollAnimation;
	}

	public boolean isDiscoloring() {
		return isDiscoloring;
	}

	public int getStepHp() {
		return stepHp;
	}

	/**
	 * The label is created once and reused; addActor attaches it again if it was detached.
	 */
	public void debugLB(String string) {
		if (lbDebug == null) {
			lbDebug = LBUtils.getBoldVLabel(string, Align.center, 0.8f, Color.WHITE);
		}
		addActor(lbDebug);
		U.centerBy(lbDebug, this);
		lbDebug.setText(string);
		lbDebug.setVisible(true);
	}

	public void debugLBOff() {
		if (lbDebug != null) {
			lbDebug.setVisible(false);
		}
	}
	/**
	 * Returns "" when no debug label was ever made.
	 */
	public String debugText() {
		if (lbDebug == null) {
			return "";
		}
		return lbDebug.getText().toString();
	}

	/**
	 * The particle is created on first enable, and turning the effect off discards it so the next
	 * enable builds a new one. Its action hides the particle while the ball is covered and moves
	 * it every frame.
	 */
	public void setGlowwormBall(boolean b) {

		isGlowwormBall = b;
		if (isGlowwormBall) {
			if (paGlowworm == null) {
				paGlowworm = ParticleU.createParticleActor("particles/yinghuochong-lizi");
				addActor(paGlowworm);
				paGlowworm.start();
				paGlowworm.addAction(new Action() {
					@Override
					public boolean act(float delta) {
						if (paGlowworm.isVisible() == isCover()) {
							paGlowworm.setVisible(!isCover());
						}
						paGlowworm.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2);
						return false;
					}
				});
			}
		} else {
			if (paGlowworm != null) {
				paGlowworm.remove();
				paGlowworm = null;
			}
		}
	}

	public boolean isGlowwormBall() {
		return isGlowwormBall;
	}


}
