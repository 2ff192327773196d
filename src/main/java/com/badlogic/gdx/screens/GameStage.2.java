package com.badlogic.gdx.screens;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.SLabel;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.StImgUpperActor;
import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.energycharge.EnergyChargeLazer;
import com.badlogic.gdx.actors.energycharge.EnergyChargeer;
import com.badlogic.gdx.actors.frameanimateactor.BallBaoPoActor;
import com.badlogic.gdx.actors.group.LevelTargetBox;
import com.badlogic.gdx.actors.shooter.LaserBall;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.ai.OldAutoM;
import com.badlogic.gdx.ai.data.AISet;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.boss.actor.ActorBoss;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.StstLevelData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GameStage extends AbstractStage {
	public ShooterGroup shooter;
	public boolean canShoot = false;
	public boolean waitProp = false;

	public Level level;
	public float score = 0;

	public boolean gameOver = false;
	public boolean usingHammer = false;
	public ActorBoss actorBoss;
	public LevelTargetBox renwuGroup;

	public boolean isAutoGaming;

	public float autoGameDt;

	public boolean isTimePaused = false;

	protected int levelBallNum = 0;
	protected float time = 0;
	protected HashMap<BaseBall, Float> ballShooted = new HashMap<BaseBall, Float>();
	public GameScreen gameScreen;
	public StstLevelData ststLevelData;

	protected boolean isReviving = false;
	protected int vup = 0;
	protected boolean actFlag = false;
	public int ballBombCount;

	float rollInMoreWaitDelay;
	protected boolean startTime = false;
	protected boolean showCountDown = false;

	protected boolean isInMeteoroliting = false;
	protected Engine[] engine;
	EnergyChargeer energyChargeer;

	protected StImgUpperActor stUpperActor;

	protected Action clearBallsOnRoad;

	protected float tempTargetScore;

	private void showNChargeLazer() {
		// 1. 提示item 使用
		// 2. 数字飞到小电池的位置
		// 3. 消失
		// 4. 小电池变为大电池

		Vector2 startPropPos = getStartPropPos();
		Vector2 endPos = UU.tmpPos;
		endPos.set(energyChargeer.getWidth() / 2, energyChargeer.getHeight() / 2);

		// endPos starts in the charger's own frame (its centre) and is converted to stage-root
		// coordinates, because the prop box is added to the stage root. Its x and y are read into
		// the move action right away, so later reuse of UU.tmpPos does not shift the target.
		energyChargeer.localToAscendantCoordinates(getRoot(), endPos);

		Group pageBoxNChargeLazer = new Group();
		EUIHelper.buildPageTo("pages/item/pageBoxNChargeLazer.json", pageBoxNChargeLazer, true, null);

		addActor(pageBoxNChargeLazer);
		pageBoxNChargeLazer.setPosition(startPropPos.x, startPropPos.y, Align.center);
		// While the buff is active, the timer box stays and the count box goes. Otherwise the
		// count is shown, and the count label is removed when the item count is 0 or below.
		if (BuffItemType.NewChargeLazer.isValidTime(UU.timeNow())) {
			pageBoxNChargeLazer.findActor("cBox").remove();
			long time = BuffItemType.NewChargeLazer.getEndTime() - UU.timeNow();
			VLabel lbTime = (VLabel) pageBoxNChargeLazer.findActor("lbTime");
			lbTime.setText(UU.timeDM_(time));
		} else {
			pageBoxNChargeLazer.findActor("utBox").remove();
			VLabel lbCount = (VLabel) pageBoxNChargeLazer.findActor("lbCount");
			int itemCount = ItemData.GSP_NChargeLazer.getItemCount();
			if (itemCount <= 0) {
				lbCount.remove();
			} else {
				lbCount.setText(itemCount);
			}
		}

		pageBoxNChargeLazer.setOrigin(Align.center);
		pageBoxNChargeLazer.setScale(0);
		// The box pops in over 0.2s, holds for 1.8s, flies to the charger over 0.2s and shrinks
		// over 0.1s. Only then is the charger swapped, so the swap happens about 2.3s after the
		// call.
		pageBoxNChargeLazer.addAction(Actions.sequence(Actions.scaleTo(1, 1, .2f),
				Actions.delay(1.8f),
				Actions.moveToAligned(endPos.x, endPos.y, Align.center, .2f),
				Actions.scaleTo(0, 0, .1f), new CallAction() {
					@Override
					public void call() {
						energyChargeer.setTransform(true);
						energyChargeer.setOrigin(Align.center);
						energyChargeer.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), Actions.removeActor()));

						// The field is reassigned while the old charger is still shrinking. Later
						// code that uses energyChargeer always sees the new EnergyChargeLazer.
						energyChargeer = new EnergyChargeLazer(GameStage.this);
						addActor(energyChargeer);
						energyChargeer.setPosition(-getCutWidth() + 10, -getCutHeight() + 10);
						energyChargeer.setTransform(true);
						energyChargeer.setOrigin(Align.center);
						energyChargeer.setScale(0);
						energyChargeer.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f), new CallAction() {
							@Override
							public void call() {
								// Transform is only needed while the scale animates; it is turned
								// off once the pop-in finishes.
								energyChargeer.setTransform(false);
							}
						}));
					}
				}, Actions.removeActor()));
	}

	@Override
	public void act(float dt) {
		super.act(dt);
		rollInMoreWaitDelay -= dt;

		checkBallLayer();

		// super.act and the layer check run before this return, so actors keep animating and
		// rollInMoreWaitDelay keeps falling even while paused.
		if (isPause() || engine == null)
			return;

		if (!isReviving && !gameOver) {
			// When there is a second engine it is always served before engine[0].
			if (engine.length >= 2) {
				engine[1].pushHelper.checkStoneBall();
			}
			engine[0].pushHelper.checkStoneBall();
		}

		if (startTime) {
			// 托管计时
			if (isAutoGaming) {
				autoGameDt += dt;
				if (autoGameDt >= AISet.AIStepDelay) {
					autoGameDt = 0;
					OldAutoM.autoGame(this);
				}
			}

			if (level.isTargetTypeTime()) {
				if (!isTimePaused && !waitProp) {
					time -= dt;
					GameScreen.instance.levelTime += dt;
				}
				checkPlayTimeCountDownSE(time);

				// showCountDown makes the hurry-up banner appear only once, at 10 seconds or less.
				if (time <= 10 && !showCountDown) {
					showCountDown = true;
					Actor spRes = UIUtils.getImage("images/ui/game/countdown.png");
					spRes.setPosition(-getCutWidth(), getHeight() / 2 + 160, Align.right);
					addActor(spRes);
					VLabel hurryup = LBUtils.getBoldWinGradientVLabel(R.strings.hurryup, Align.center, 0.8f);
					UIC.lbResetWrapFill(hurryup, spRes.getWidth() - 30, hurryup.getHeight());
					hurryup.setPosition(spRes.getX(Align.center) + 20, spRes.getY(Align.center), Align.center);
					addActor(hurryup);

					spRes.addAction(Actions.sequence(
							Actions.moveBy(spRes.getWidth() - 80, 0, .3f, Interpolation.pow4), Actions.delay(1.5f),
							Actions.moveBy(-spRes.getWidth() + 80, 0, .3f, Interpolation.pow4), Actions.removeActor()));
					hurryup.addAction(Actions.sequence(
							Actions.moveBy(spRes.getWidth() - 80, 0, .3f, Interpolation.pow4), Actions.delay(1.5f),
							Actions.moveBy(-spRes.getWidth() + 80, 0, .3f, Interpolation.pow4), Actions.removeActor()));
				}
				if (time <= 0) {
					renwuGroup.setTime(0);
					gameOver = true;

					final SParticleActor timeEnd = RM.createParticleS("images/ui/game/spine_time_end/timeisend");
					addActor(timeEnd);
					timeEnd.setPosition(getWidth() / 2, getHeight() / 2 + 100, Align.center);
					timeEnd.start(true);

					final SLabel timeUpLabel = new SLabel(LBUtils.getBoldInfoVLabel(R.strings.timeup, Align.center, 2f));
					timeUpLabel.setOrigin(Align.center);
					timeUpLabel.setPosition(getWidth() / 2, getHeight() / 2 + 100, Align.center);
					timeUpLabel.setScale(0);
					addActor(timeUpLabel);
					timeUpLabel.addAction(Actions.sequence(
							Actions.scaleTo(1, 1, 0.8f, Interpolation.bounceOut),
							Actions.delay(0.5f),
							Actions.parallel(
									Actions.scaleTo(1.5f, 1.5f, 0.5f),
									Actions.alpha(0, 0.5f)
							),
							new CallAction() {
								@Override
								public void call() {
									// The score is raised to the target so a time-up still ends as
									// a pass.
									if (score < level.getScoreTarget())
										score = level.getScoreTarget();

									timeUpLabel.addAction(Actions.sequence(
											clearBallsOnRoad,
											new CallAction() {
												@Override
												public void call() {
													showPassDialog();
												}
											}
									));
								}
							}
					));


					// Clearing startTime and canShoot keeps the time-up branch from running again
					// on later frames.
					clearTasks();
					canShoot = false;
					startTime = false;
					GameScreen.instance.setItemTouchable(Touchable.disabled);
				}
			} else {
				if (!isTimePaused && !waitProp) {
					time += dt;
					gameScreen.levelTime += dt;
				}

				if (level.isWinNeedCheckCollectDone()) {
					// The temporary target only locks input; the timer keeps running until the
					// full target completes.
					if (renwuGroup.isTmpTargetDone() && !gameOver) {
						gameOver = true;
						canShoot = false;
						clearTasks();
						GameScreen.instance.setItemTouchable(Touchable.disabled);
					}

					if (renwuGroup.isTargetComplete()) {
						gameOver = true;
						canShoot = false;
						clearTasks();
						startTime = false;
						GameScreen.instance.setItemTouchable(Touchable.disabled);

						addAction(Actions.sequence(clearBallsOnRoad,
								Actions.delay(Math.max(1.5f - getClearBallsOnRoadTimeCost(), 0)),
								Actions.run(new Runnable() {
									@Override
									public void run() {
										showPassDialog();
									}
								})));

						renwuGroup.showTargetComplete();
					}
				}
			}
			renwuGroup.setTime((int) Math.floor(time));
		}

		if (level.isTargetTypeTime()) {
			// In time mode leftBalls holds the remaining seconds, truncated. Example: 9.7 gives 9.
			ststLevelData.leftBalls = (int) time;
		} else {
			ststLevelData.leftBalls = levelBallNum;
		}

		// 如果要放炸弹，等当前炸弹飞、消失、飞完且消失完再放另一个
		if ((waitProp & !shooter.isCurrPropBall()) & !isInMeteoroliting() & !usingHammer)
			waitProp = false;

		if (!ballShooted.isEmpty()) {

			Iterator<Map.Entry<BaseBall, Float>> iterator = ballShooted.entrySet().iterator();

			while (iterator.hasNext()) {

				Map.Entry<BaseBall, Float> entry = iterator.next();

				BaseBall ball = entry.getKey();
				// The stored value is the shot angle turned 180 degrees, so r is the heading the
				// ball moves along. Example: a stored 270 gives r = 90, so each frame moves the
				// ball 23 units up in y and 0 in x.
				float r = entry.getValue() - 180;

				// 飞出屏幕范围或游戏已结束的球直接移除
				if ((ball.getX() < -600 || ball.getX() > getWidth() + 600) || ball.getY() < -600
						|| ball.getY() > getHeight() + 600 || gameOver) {
					ball.remove();
					iterator.remove();
					continue;
				}

				else if (ball instanceof RollBall) {
					actFlag = false;
					RollBall ball_ = (RollBall) ball;

					// boss直接伤害球被射中
					if (!ball_.isNotPlayerShootBall()) {
						if (checkShootBallHitBossActors(ball)) {
							iterator.remove();
							continue;
						}
					}

					// A shot ball is offered to engine[1] first. engine[0] only gets it if
					// engine[1] did not take it. A taken ball leaves ballShooted.
					if (engine.length >= 2) {
						actFlag = engine[1].roadHelper.act(ball_, r);
					}

					if (!actFlag)
						actFlag = engine[0].roadHelper.act(ball_, r);

					// The step is a fixed 23 units per act call and is not scaled by dt.
					if (!actFlag) {
						ball.setX(ball.getX() + 23 * MathUtils.cosDeg(r));
						ball.setY(ball.getY() + 23 * MathUtils.sinDeg(r));
					} else {
						iterator.remove();
					}
				}

				if (ball.isClearTypePropBall()) {
					boolean hitedTreeByRay = false;
					if (ball instanceof LaserBall) {
						// isHitedBoss limits each laser ball to one boss hit. The ray is cast from
						// the shooter centre along its rotation plus 180.
						if (!((LaserBall) ball).isHitedBoss) {
							if (actorBoss != null && !actorBoss.isNeedRemoveFromCheckArray()) {
								hitedTreeByRay = actorBoss.checkHitByRay(
										shooter.getX(Align.center), shooter.getY(Align.center),
										shooter.getRotation() + 180, 15);

								if (hitedTreeByRay) {
									((LaserBall) ball).isHitedBoss = true;
								}
							}
						}
					} else {
						if (checkShootBallHitBossActors(ball)) {
							iterator.remove();
							continue;
						}
					}

					actFlag = false;
					if (engine.length >= 2) {
						actFlag = engine[1].roadHelper.actEffect(ball);
					}
					if (!actFlag)
						actFlag = engine[0].roadHelper.actEffect(ball);

					if (!actFlag) {
						// 激光球飞得更快
						vup = 23;
						// Laser balls move 32 units per frame, other clear-type balls 23.
						if (ball instanceof LaserBall) {
							vup = 32;
						}

						ball.setX(ball.getX() + vup * MathUtils.cosDeg(r));
						ball.setY(ball.getY() + vup * MathUtils.sinDeg(r));
					} else {
						iterator.remove();
					}
				}
			}
		}
		if (!isReviving && !gameOver) {
			// An exception from any engine is logged and swallowed, so checkRemainBallCall still
			// runs this frame.
			try {
				for (int i = 0; i < engine.length; i++) {
					engine[i].pushHelper.checkPushCollision();
					engine[i].pushHelper.attract();
					engine[i].pushHelper.checkBackAttract();
				}
			} catch (Exception e) {
				NetsLog.I().netLog("engine exception " + e.getMessage());
			}
			checkRemainBallCall(dt);
		}
	}

	Map<Engine, com.badlogic.gdx.utils.Array<RollBall>> appendSameColorBalls;

	public void addAppendBall(Engine onEngine, RollBall bb) {
		// appendSameColorBalls must be assigned before this is called. Each engine gets its own
		// list, created on first use.
		Array<RollBall> arr = appendSameColorBalls.get(onEngine);
		if (arr == null) {
			arr = new Array<RollBall>();
			appendSameColorBalls.put(onEngine, arr);
		}
		arr.add(bb);
	}

	public void addBall(com.badlogic.gdx.scenes.scene2d.Actor ball) {
		// When stUpperActor is on the root, balls go directly beneath it so it draws above them.
		// Otherwise the ball is appended.
		if (getRoot().getChildren().indexOf(stUpperActor, true) < 0) {
			getRoot().addActor(ball);
		} else {
			getRoot().addActorBefore(stUpperActor, ball);
		}
	}

	public void addBallBaoPoActor(float x, float y) {
		Actor baoPo = new BallBaoPoActor();
		baoPo.setPosition(x, y, Align.center);
		addActor(baoPo);
	}

	CallBackObj<SParticleActor> ballBombEndCall;
	long lastFrameIdPlayedBallBombSE;

	public void addBallBombActor(int colorIndex, float x, float y) {
		// ballBombCount counts every burst started. ballBombEndCall is attached as the completion
		// callback of each effect.
		ballBombCount++;
		SParticleActor endPar = RM.createParticleS(NPS_BaseColor[colorIndex], true);

		endPar.setPosition(x, y, Align.center);
		addActor(endPar);
		endPar.completeCall = ballBombEndCall;

		// 同一帧内只播放一次爆球音效
		if (Gdx.graphics.getFrameId() != lastFrameIdPlayedBallBombSE) {
			lastFrameIdPlayedBallBombSE = Gdx.graphics.getFrameId();
			SoundMgr.getInstance().playSound("sound/jichuqiu-po.mp3");
		}
	}

	public void addBaoPoActor(float x, float y, boolean bigShake) {
		Actor bomb = UU.createBombEffect();
		addActor(bomb);
		bomb.setPosition(x, y, Align.center);
		SoundMgr.getInstance().playSound(R.sound.bomb);
		if (bigShake) {
			GameScreen.instance.shake(30, 1);
		} else {
			GameScreen.instance.shake(20, 0.5f);
		}
	}

	public void addBaoPoChargeBallActor(float x, float y) {
		SParticleActor par = RM.createParticleS("images/ui/game/chargeball/particle/glow_ball_skill", true);
		addActor(par);
		par.setPosition(x, y);
		par.start(true);
		SoundMgr.getInstance().playSound(R.sound.bomb);
	}

	public void addBaoPoPropBoomActor(float x, float y) {
		SkeletonActorExtend spine = RM.loadSpine("images/gameeffects/boom3/Laozuma_dileiskill.json");
		addActor(spine);
		U.disTouch(spine);
		spine.setPosition(x, y, Align.center);
		spine.playAnimation(0, false);
		spine.addAction(Actions.sequence(Actions.delay(spine.getAnimationDelay(0)), Actions.removeActor()));

		SParticleActor par = RM.createParticleS("images/gameeffects/boom3/particle/laozumadileiparticle", true);
		addActor(par);
		par.setPosition(x, y);
		par.start(true);
		SoundMgr.getInstance().playSound(R.sound.bomb);
		GameScreen.instance.shake(30, 1);
	}

	public void addBaoPoRoadBombBallActor(float x, float y) {
		Actor bomb = UU.createBombEffect();
		addActor(bomb);
		bomb.setPosition(x, y, Align.center);
		SoundMgr.getInstance().playSound(R.sound.bomb);
		GameScreen.instance.shake(10, 1);
	}

	public void addBaoPoTNTActor(float x, float y) {
		SkeletonActorExtend spine = RM.loadSpine("images/ui/game/gamestart/startbomb/OldMarblesDetonator.json");
		addActor(spine);
		U.disTouch(spine);
		spine.setPosition(x, y, Align.center);
		spine.playAnimation(0, false);
		spine.addAction(Actions.sequence(Actions.delay(spine.getAnimationDelay(0)), Actions.removeActor()));

		SParticleActor par = RM.createParticleS("images/ui/game/gamestart/startbomb/particle/boom_particle", true);
		addActor(par);
		par.setPosition(x, y);
		par.start(true);
		SoundMgr.getInstance().playSound(R.sound.bomb);
		GameScreen.instance.shake(30, 1);
	}

	public void addCombo(int count, int singleScore) {
		// 飘出连击数和连击奖励分的提示
		tempTargetScore += singleScore;
		Group g = new Group();
		Actor bg = UIUtils.getImage("images/game/ingameui/lianji-gudingzi.png");
		Label lb = LBUtils.getComboLabel(count + "");
		U.resizeLabel(lb);
		g.setSize(bg.getWidth() + lb.getPrefWidth(), bg.getHeight() * 2);
		bg.setPosition(0, g.getHeight(), Align.topLeft);
		lb.setAlignment(Align.left);
		lb.setPosition(bg.getRight() + 5, bg.getY(Align.center), Align.left);
		Label lb2 = LBUtils.getComboLabel(((int) singleScore) + "");
		U.resizeLabel(lb2);
		lb2.setAlignment(Align.center);
		lb2.setPosition(g.getWidth() / 2, bg.getY() - 5, Align.top);

		g.addActor(bg);
		g.addActor(lb);
		g.addActor(lb2);
		g.setOrigin(Align.center);
		g.setScale(1);
		g.setPosition(getWidth() / 2, getCutHeight() + 200, Align.center);

		addActor(g);

		// botY is the remaining rise after the first 250 units, so the group ends 100 below
		// getCutAndHeight. Example: y = 500 and getCutAndHeight = 1500 give botY = 900, a rise of
		// 250 then 650.
		float botY = getCutAndHeight() - g.getY() - 100;
		g.addAction(Actions.sequence(
				Actions.parallel(Actions.scaleTo(1, 1, 0.4f, Interpolation.pow3), Actions.moveBy(0, 250, 0.4f)),
				Actions.parallel(Actions.moveBy(0, botY - 250, 0.5f, Interpolation.pow2In),
						Actions.scaleTo(0.4f, 0.4f, 0.5f, Interpolation.pow2In),
						Actions.alpha(0.2f, 0.5f, Interpolation.pow2In)),
				Actions.removeActor()));

	}

}
