package com.badlogic.gdx.screens;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actors.actor.GParticleActor;
import com.badlogic.gdx.actors.actor.TreasureBoxActor;
import com.badlogic.gdx.actors.frameanimateactor.MeteoroliteActor;
import com.badlogic.gdx.actors.group.ScoreBox;
import com.badlogic.gdx.actors.shooter.LaserBall;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.boss.actor.ActorBoss;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.core.EngineTask;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.ParticleU;

/**
 * 游戏界面
 */
public class GameStage extends AbstractStage {
	int ballRollInCount;
	public ShooterGroup shooter;
	public TreasureBoxActor treasureBox;
	public ActorBoss actorBoss;
	public ScoreBox scoreBox;

	protected EngineTask pushBallTask;
	protected EngineTask pushBallRollTask;
	protected EngineTask backTask;
	protected EngineTask randomSpecialBallTask;
	protected EngineTask ballRollInTask;
	protected Image slowSnowEffect;
	protected Image slowSnowBg;
	protected Engine[] engine;


	public boolean canShoot = false;

	public boolean waitProp = false;

	public boolean gameOver = false;

	protected boolean pause = false;

	protected float boxDelayTime = MathUtils.random(15, 30);

	protected float backTime = 0f;

	protected boolean isInit = false;

	protected boolean backTaskPause = false;

	protected boolean randomSpecialBalltaskPause = false;

	protected int star1Score;
	protected int star2Score;
	protected int star3Score;
	protected float tempTargetScore;


	protected boolean startTime = false;

	protected boolean isInMeteoroliting = false;

	// 陨石落点
	Array<Vector2> arrs;
	// 已落下的陨石数
	float num;
	// 当前显示中的得分数字个数
	protected int scoreGroupCount;

	boolean isBallRollInOver;
	public Level level;

	public void addFrozenStopActor(float autoBackTimer) {
		slowSnowBg = new Image(mgr.getTexture("images/gameeffects/jiansu-texiao2.png"));
		slowSnowBg.setSize(getFullWidth(), getFullHeight());
		slowSnowBg.setPosition(-getCutWidth(), -getCutHeight());
		slowSnowBg.setOrigin(Align.center);
		slowSnowBg.getColor().a = 0.2f;
		// Each repeat lasts 1 s and the cast truncates. For example, autoBackTimer 5.0 gives (int)
		// 4.4 = 4 pulses, after which the overlay removes itself.
		slowSnowBg.addAction(Actions.sequence(
				Actions.repeat((int) (autoBackTimer - 0.6f), Actions.sequence(
						Actions.alpha(0.7f, 0.5f), Actions.alpha(0.2f, 0.5f))),
				Actions.removeActor()));
		addActor(slowSnowBg);
		U.disTouch(slowSnowBg);

		final GParticleActor particle = RM
				.createParticle("images/ui/game/gamestart/startpp2/kj-pause-lizi");
		addActor(particle);
		U.disTouch(particle);
		particle.setPosition(getWidth() / 2, getHeight() / 2);
		particle.start();

		particle.completeCall = new CallBackObj<ParticleEffectActor>() {

			@Override
			public void call(ParticleEffectActor obj) {
				particle.remove();
			}
		};
	}

	// 技能光圈效果
	public void addGuangQuanEffect() {
		Actor img = new Image(mgr.getTexture("images/gameeffects/jinengguanghuan.png"));
		img.getColor().a = 0.5f;
		img.setScale(0);
		img.setOrigin(Align.center);
		img.setPosition(shooter.getX() + shooter.getOriginX(), shooter.getY() + shooter.getOriginY(),
				Align.center);
		img.addAction(Actions.sequence(
				Actions.parallel(Actions.scaleTo(0.8f, 0.8f, 0.3f), Actions.alpha(1f, 0.3f)),
				Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.3f), Actions.alpha(0.0f, 0.3f)),
				Actions.removeActor()));
		addActor(img);

		// 添加转动的光圈
		shooter.effectLightUpLoop();

	}

	public void addLaserBaoPoActor(float x, float y) {
		Actor toActor = new LaserBall();
		toActor.setPosition(x, y, Align.center);
		addActor(toActor);
		toActor.addAction(Actions.sequence(Actions.delay(0.48f),
				new CallAction() {

					@Override
					public void call() {
						// The cleared-once cache on every road is reset 0.48 s into the laser
						// blast.
						for (Engine e : engine) {
							e.clearHelper.resetClearedOnceCache();
						}
					}
				}, Actions.removeActor()));
	}

	protected void addLaserEffect(float rotation) {
		final Group g = new Group();
		SkeletonActorExtend spine = RM.loadSpine("images/gameeffects/combo_lazer/skill-shandian-po.json");
		g.addActor(spine);
		g.setSize(spine.getWidth(), spine.getHeight());
		spine.playAnimation(0, false);
		spine.addAction(Actions.delay(spine.getAnimationDelay(0), Actions.removeActor()));
		ParticleEffectActor p = ParticleU.createParticleActor("particles/skill-shandianlizi");
		g.addActor(p);
		p.setPosition(g.getWidth(), g.getHeight() / 2, Align.center);
		p.start();
		p.completeCall = new CallBackObj<ParticleEffectActor>() {
			@Override
			public void call(ParticleEffectActor control) {
				g.remove();
			}
		};

		g.setOrigin(Align.center);
		addActor(g);
		Vector2 vec = shooter.getCurrBallPosInStage();
		g.setPosition(vec.x, vec.y, Align.center);
		// The effect is turned half a turn from the given rotation around its centre.
		g.setRotation(rotation + 180);
	}

	public void addMeteoroliteActor() {
		canShoot = false;
		waitProp = true;
		GameScreen.instance.setItemTouchable(Touchable.disabled);
		if (arrs.size == 0) {
			for (int i = 1; i <= 3; i++) {
				for (int j = 1; j <= 3; j++) {
					// This fills a 3x3 grid once: x is 320, 640 or 960 and y is 180, 360 or 540.
					// Later calls reuse the same points.
					arrs.add(new Vector2(320f * i, 180f * j));
				}
			}
		}
		num = 0;
		isInMeteoroliting = true;
		// The uneven delays, from 0.1 s up to 1.4 s, make the nine meteors fall out of step. The
		// last one lands about 1.4 + 0.9 = 2.3 s after this call.
		addOneMeteoroliteActor(arrs.get(0).x, arrs.get(0).y, 0.1f);
		addOneMeteoroliteActor(arrs.get(1).x, arrs.get(1).y, 1.2f);
		addOneMeteoroliteActor(arrs.get(2).x, arrs.get(2).y, 0.6f);
		addOneMeteoroliteActor(arrs.get(3).x, arrs.get(3).y, 0.3f);
		addOneMeteoroliteActor(arrs.get(4).x, arrs.get(4).y, 1.0f);
		addOneMeteoroliteActor(arrs.get(5).x, arrs.get(5).y, 0.5f);
		addOneMeteoroliteActor(arrs.get(6).x, arrs.get(6).y, 1.4f);
		addOneMeteoroliteActor(arrs.get(7).x, arrs.get(7).y, 0.9f);
		addOneMeteoroliteActor(arrs.get(8).x, arrs.get(8).y, 0.4f);
	}

	protected void addOneMeteoroliteActor(final float x, final float y, float delay) {
		final MeteoroliteActor meteorolite = new MeteoroliteActor();
		// Each meteor starts 1000 units up and to the right of its target point.
		meteorolite.setPosition(x + 1000f, 1000f + y, Align.center);
		meteorolite.setRotation(45f);
		// MathUtils.random(0, 2) returns an int, so the scale is 0.5, 0.6 or 0.7.
		meteorolite.setScale(MathUtils.random(0, 2) * 0.1f + 0.5f);
		addActor(meteorolite);
		Vector2 moveToPos = meteorolite.getMoveToPos(x, y);
		meteorolite.addAction(Actions.sequence(Actions.delay(delay),
				Actions.parallel(
						Actions.moveToAligned(moveToPos.x, moveToPos.y, Align.center, 1f, Interpolation.pow5),
						Actions.delay(0.9f, Actions.run(new Runnable() {
							// This runs at 0.9 s of the 1 s move, so balls are cleared just before
							// the meteor reaches its end point.
							@Override
							public void run() {
								num += 1;
								engine[0].clearHelper.clearMeteoroliteBall(x, y);
								// A second road is cleared only when a second engine exists.
								if (engine.length >= 2) {
									engine[1].clearHelper.clearMeteoroliteBall(x, y);
								}
								// 所有陨石都落下后恢复操作
								if (num == arrs.size) {
									canShoot = true;
									waitProp = false;
									isInMeteoroliting = false;
									GameScreen.instance.setItemTouchable(Touchable.enabled);
								}
								if (actorBoss != null && !actorBoss.isNeedRemoveFromCheckArray()) {
									actorBoss.checkHitByRange(x, y, 125.99999f, false);
								}
								meteorolite.remove();
							}
						})))));
	}

	public void addScore(int score, float x, float y) {
		float value = score;
		tempTargetScore += value;
		Group group = new Group();
		// Once more than ten labels are showing, new groups are drawn without their own transform.
		// Their scale animation then has no visible effect, which keeps drawing cheaper.
		if (++scoreGroupCount > 10) {
			group.setTransform(false);
		}
		Label scoreLabel = LBUtils.getScoreLabel("" + (int) value);
		scoreLabel.setSize(scoreLabel.getPrefWidth(), scoreLabel.getPrefHeight());
		group.addActor(scoreLabel);
		U.centerBy(scoreLabel, group);
		group.setPosition(x, y, Align.center);
		addActor(group);
		group.setScale(0);
		group.addAction(Actions.sequence(
				Actions.scaleTo(1.2f, 1.2f, 0.1f, Interpolation.circleOut),
				Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),
				Actions.parallel(Actions.moveBy(0, 50, 0.4f),
						Actions.sequence(Actions.delay(0.2f),
								Actions.parallel(Actions.scaleTo(0, 0, 0.2f), Actions.fadeOut(0.2f)))),
				new CallAction() {
					@Override
					public void call() {
						scoreGroupCount--;
					}
				}, Actions.removeActor()));
		// tempTargetScore only grows. After a threshold is passed, showAddStar is called again on
		// every later score.
		if (tempTargetScore >= star1Score) {
			scoreBox.showAddStar(1, x, y);
		}
		if (tempTargetScore >= star2Score) {
			scoreBox.showAddStar(2, x, y);
		}
		if (tempTargetScore >= star3Score) {
			scoreBox.showAddStar(3, x, y);
		}
	}

	TextureMgr mgr = TextureMgr.getInstance();

	public void addSlowSnowActor(float autoBackTimer) {
		slowSnowEffect = new Image(mgr.getTexture("images/gameeffects/xuehua-texiao.png"));
		slowSnowEffect.getColor().a = 0.4f;
		slowSnowEffect.setOrigin(Align.center);
		slowSnowEffect.setPosition(CooYoGame.W / 2 - 20, CooYoGame.H / 2,
				Align.center);
		slowSnowEffect.addAction(Actions.sequence(
				Actions.repeat(4, Actions.rotateBy(30.0f, 0.2f)),
				Actions.removeActor()));
		addActor(slowSnowEffect);
		U.disTouch(slowSnowEffect);

		Actor zi = new Image(mgr.getTexture("images/gameeffects/Slow-zi.png"));
		zi.setOrigin(Align.center);
		zi.setVisible(false);
		zi.setPosition(CooYoGame.W / 2, CooYoGame.H / 2, Align.center);
		zi.addAction(Actions.sequence(Actions.visible(true),
				Actions.alpha(0, 1), Actions.removeActor()));
		addActor(zi);
		U.disTouch(zi);

		slowSnowBg = new Image(mgr.getTexture("images/gameeffects/jiansu-texiao2.png"));
		slowSnowBg.setSize(getFullWidth(), getFullHeight());
		slowSnowBg.setPosition(-getCutWidth(), -getCutHeight());
		slowSnowBg.setOrigin(Align.center);
		slowSnowBg.getColor().a = 0.2f;
		// Same pulse count as in addFrozenStopActor: (int) (autoBackTimer - 0.6) one-second
		// cycles.
		slowSnowBg.addAction(Actions.sequence(
				Actions.repeat((int) (autoBackTimer - 0.6f), Actions.sequence(
						Actions.alpha(0.7f, 0.5f), Actions.alpha(0.2f, 0.5f))),
				Actions.removeActor()));
		addActor(slowSnowBg);
		U.disTouch(slowSnowBg);
	}

	public void addStopEffect() {
		Actor bgBoom = new Image(mgr.getTexture("images/gameeffects/zanting-texiao1.png"));
		Actor bgRipple = new Image(mgr.getTexture("images/gameeffects/zanting-texiao2.png"));
		Actor zi = new Image(mgr.getTexture("images/gameeffects/stop-zi.png"));

		bgBoom.setScale(3);
		bgBoom.getColor().a = 0.7f;
		bgBoom.setOrigin(Align.center);
		bgBoom.setPosition(CooYoGame.W / 2 - 20, CooYoGame.H / 2,
				Align.center);
		bgBoom.addAction(Actions.sequence(
				Actions.scaleTo(1, 1, 0.5f, Interpolation.pow5),
				Actions.alpha(0, 1), Actions.removeActor()));

		bgRipple.setVisible(false);
		bgRipple.setOrigin(Align.center);
		bgRipple.setPosition(CooYoGame.W / 2, CooYoGame.H / 2, Align.center);
		bgRipple.addAction(Actions.sequence(Actions.delay(0.4f),
				Actions.visible(true),
				Actions.parallel(Actions.scaleTo(3, 3, 0.5f),
						Actions.alpha(0, 0.5f)), Actions.removeActor()));

		zi.setOrigin(Align.center);
		zi.setVisible(false);
		zi.setPosition(CooYoGame.W / 2, CooYoGame.H / 2, Align.center);
		zi.addAction(Actions.sequence(Actions.delay(0.5f), Actions.visible(true),
				Actions.alpha(0, 1), Actions.removeActor()));

		addActor(bgBoom);
		addActor(bgRipple);
		addActor(zi);
	}

	boolean isTreasureBoxFunctionOpend;
	public void addTreasureBox() {
		if (!gameOver && isTreasureBoxFunctionOpend) {
			treasureBox = new TreasureBoxActor();
			Vector2 temp = new Vector2();
			int times = 0;
			// This makes at most 999 random tries. If none fits, nothing is added to the stage,
			// but treasureBox already refers to the new actor.
			while (++times < 1000) {
				float x = MathUtils.random(120f, 1000f);
				float y = MathUtils.random(120f, 600f);
				float heroX = shooter.getX(Align.center);
				float heroY = shooter.getY(Align.center);

                // With shoot type 1, the box must lie at least one shooter height above the
                // shooter's centre.
                if (level.getShootType() == 1) {
                    if (y - heroY < shooter.getHeight()) {
                        continue;
                    }
                }

				float dis = (float) Math.sqrt((heroX - x) * (heroX - x) + (heroY - y) * (heroY - y));
				// This keeps the box more than one shooter width away from the shooter's centre.
				if (dis > shooter.getWidth()) {
					temp.set(x, y);
					treasureBox.setScale(0f);
					treasureBox.setPosition(temp.x, temp.y, Align.center);
					addActor(treasureBox);
					treasureBox.addAction(Actions.sequence(
							Actions.scaleTo(1f, 1f, 1f, Interpolation.pow3)));
					SoundMgr.getInstance().playSound(R.sound.nei_baoxiangchulai);
					return;
				}
			}
		}
	}

	public void backBall() {
		if (gameOver) {
			return;
		}
		if(isBuffing()){
			return;
		}
		stopSlow();
		stopStop();
		// Each run subtracts 0.03 about every 0.0231 s, so 5.5 lasts about 184 runs, roughly 4.25
		// s. Calling this again during a retreat restarts the full 5.5.
		backTime = 5.5f;
		eventRoadBack();
		SoundMgr.getInstance().playSound(R.sound.back);

		// The task is built once and reused. isScheduled below stops a second copy from running.
		if (backTask == null) {
			backTask = new EngineTask() {
				@Override
				public void run() {
					// Forward pushing stops for as long as the balls are moving back.
					if (pushBallTask.isScheduled()) {
						pushBallTask.cancel();
						pushBallRollTask.cancel();
					}
					// On pause the task cancels itself and sets a flag, and backTime keeps what is
					// left. A resume can then reschedule it.
					if (pause) {
						cancel();
						backTaskPause = true;
						return;
					}
					backTime -= 0.03f;
					if (backTime <= 0 || checkAllBallBackOver()) {
						backTime = 0;
						cancel();
						// Forward pushing restarts only after the retreat ends, either by timeout
						// or once every ball is back.
						if (!pushBallTask.isScheduled()) {
							schedule(pushBallTask, 0, level.getSpeed());
							schedule(pushBallRollTask, 0, 0.015f);
						}
						return;
					}

					for (int i = 0; i < engine.length; i++) {
						engine[i].pushHelper.backPushBall();
					}
				}
			};

		}

		if (!backTask.isScheduled()) {
			schedule(backTask, 0, 0.023076924f);

		}

	}

	public void ballRollInOver() {
		ballRollInCount++;
		// Each engine reports its roll-in once. Play starts only after all engines have reported.
		if (ballRollInCount == engine.length) {
			ballRollInTask.cancel();
			shooter.init();
			isInit = true;
			startTime = true;
			GameScreen.instance.setItemTouchable(Touchable.enabled);

			// The push tasks are reset before being scheduled again.
			resetPushBallTask();
			SoundMgr.getInstance().stopSound(R.sound.rolling);
			schedule(pushBallTask, 0, level.getSpeed());
			schedule(pushBallRollTask, 0, 0.015f);
			if (actorBoss != null) {
				actorBoss.startAction();
			}
			isBallRollInOver = true;
			// When a guide is active this check is skipped here, and it runs after the guide ends.
			if (GuideHelper.getCurrentGuide() == null) {
				this.addAction(Actions.delay(0.2f, new CallAction() {
					@Override
					public void call() {
						LLU.v(":GameStage", "没有引导,触发检测UseGSPTNT");
						checkUseGSPTNT();
					}
				}));
			} else {
				// 在引导结束后，会再次触发
				LLU.v(":GameStage", "存在引导[" + GuideHelper.getCurrentGuide() + "],等待引导结束触发检测UseGSPTNT");
			}
		}
	}

	public void beginRandomSpecialBall() {
		if (randomSpecialBallTask == null) {
			randomSpecialBallTask = new EngineTask() {
				@Override
				public void run() {
					// The pause check comes first, so a paused task leaves the schedule instead of
					// idling.
					if (pause) {
						cancel();
						randomSpecialBalltaskPause = true;
						return;
					}
					if (level.getLevelGroupType() == Level.LevelGroup.LocalActEndGame) {
						return;
					}

					if (waitProp) {
						return;
					}
					if (!canShoot || gameOver) {
						return;
					}
					if (isPausePushBallMove()) {
						return;
					} else {
						// The countdown goes down 0.2 per 0.2 s tick, only while there is no box
						// or the current box is open.
						if (treasureBox == null
								|| treasureBox.isOpen()) {
							boxDelayTime -= 0.2f;
						}
						if (boxDelayTime <= 0) {
							// A new box appears only after the previous one has finished opening.
							// Until then the timer keeps running below zero.
							if (treasureBox == null
									|| treasureBox.isOpenDone()) {
								addTreasureBox();
								boxDelayTime = MathUtils.random(15, 30);
							}
						}
					}
					// The early returns above also skip the buff time check.
					GameM.buffTimeUpdateCheck(GameStage.this, engine);
				}
			};
		}
		if (!randomSpecialBallTask.isScheduled()) {
			// The first run waits 5 s, and after that it runs every 0.2 s.
			schedule(randomSpecialBallTask, 5, 0.2f);
		}
	}

}
