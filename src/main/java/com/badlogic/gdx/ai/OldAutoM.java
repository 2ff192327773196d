/*
 * Runs an automatic player for a ball-shooting level. autoGame loads the stage's engines, shooter,
 * shooter positions, speed and shoot type into one shared instance, then calcShoot decides whether
 * to fire on this step. calcShoot waits while the stage forbids shooting or the current ball is
 * still animating. It gathers visible, unblocked balls that are outside tunnels into pooled
 * BallBuffPoint entries, then either picks one at random or sorts them with SORT_SameColors and
 * lets checkShootRollBall find a colour match. shootToBBP aims at the path point the target is
 * predicted to reach, or first switches the shooter position and returns without firing.
 */
package com.badlogic.gdx.ai;

import com.badlogic.gdx.Point;
import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.ball.RollBallAppendBuffType;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.ai.data.AISet;
import com.badlogic.gdx.boss.actor.ActorBoss;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.gamempart.BallBuffPoint;
import com.badlogic.gdx.mgr.gamempart.GameCalcU;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import java.util.Comparator;

/**
 * Singleton whose fields persist between calls, so timers such as shootPosMoveDelay and
 * lastShooterPosIndex carry over from one AI step to the next.
 */
public class OldAutoM {

	private static OldAutoM instance;

	private OldAutoM() {

	}

	/**
	 * One-element array handed to GameCalcU.calcBlockerCount so a single shooter position can be
	 * tested without building a new array each time.
	 */
	private static final Point POS_ARR_1[] = new Point[1];

	/**
	 * Pool of target records; calcShoot obtains one for each unblocked ball and keeps it in
	 * validBalls.
	 */
	final Pool<BallBuffPoint> bbPool = Pools.get(BallBuffPoint.class, 50);

	/**
	 * Colours of the current and next shooter ball, rebuilt in each calcShoot and read by
	 * isValidColor when the comparator ranks iced balls.
	 */
	private static final Array<Integer> VALID_COLOR = new Array<Integer>();
	/**
	 * The stage's engines; the second slot is null on single-engine stages, and calcShoot nulls
	 * any slot whose engine is attracting or still rolling balls in, leaving it out of targeting
	 * until autoGame reloads it.
	 */
	final Engine[] engines = new Engine[2];
	final Array<BallBuffPoint> validBalls = new Array<BallBuffPoint>();
	/** 是否直线射击关卡 */
	boolean isShooterLineType;
	/** 发射器位置 */
	Point shooterPos[];
	/** 主发射器 */
	ShooterGroup shooter;
	GameStage gameStage;
	/** 最后一次选择的发射器index */
	int lastShooterPosIndex = -1;
	/**
	 * Grows by AIWorkMissPercent on each step without a random pick; once above 1 a random target
	 * is forced and it resets, so at 0.3 the fourth such step (0.3, 0.6, 0.9, 1.2) goes random.
	 */
	float missVals;
	/** 发射器移动CD */
	float shootPosMoveDelay;
	/**
	 * Reloaded into shootPosMoveDelay after each position switch; calcShoot lowers the delay by
	 * AISet.AIStepDelay per step, and all positions are compared again only once it reaches zero
	 * or below.
	 */
	float shootPosMoveDelayValue = 10f;
	/** 当前球播放动画的过程中，不进行射击 */
	float currBallAnimeWait = 0;
	float levelSpeed;

	/**
	 * Re-reads the stage on every call, so a changed level or engine count is picked up on the
	 * next step.
	 */
	private void _autoGame(GameStage gameStage) {
		this.gameStage = gameStage;
		engines[0] = gameStage.getEngine()[0];
		if (gameStage.getEngine().length > 1) {
			engines[1] = gameStage.getEngine()[1];
		} else {
			engines[1] = null;
		}
		shooter = gameStage.shooter;
		shooterPos = gameStage.level.getPos();
		levelSpeed = gameStage.level.getSpeed();
		isShooterLineType = gameStage.level.getShootType() == 1;
		calcShoot();
	}

	public static void autoGame(GameStage gameStage) {
		getInstance()._autoGame(gameStage);
	}

	private void calcShoot() {
		if (shootPosMoveDelay > 0) {
			shootPosMoveDelay -= AISet.AIStepDelay;
		}
		// A current ball with running actions counts as absent, but only until the accumulated
		// wait reaches 0.5; then the wait resets and shooting is allowed even if the animation
		// continues.
		boolean currBallAnime = shooter.getCurrentBall() instanceof RollBall && ((RollBall) shooter.getCurrentBall()).hasActions();
		if (currBallAnime) {
			currBallAnimeWait += AISet.AIStepDelay;
			if (currBallAnimeWait >= .5f) {
				currBallAnimeWait = 0;
				currBallAnime = false;
			}
		} else {
			currBallAnimeWait = 0;
		}
		boolean noCurrentBall = shooter.getCurrentBall() == null || currBallAnime;
		if (AISet.AIWaitClearDone && gameStage.isHasBallBomb()) {
			return;
		}
		if (AISet.AIOnceOneBall && gameStage.isHasShootedBall()) {
			return;
		}
		// In shoot type 2 the shooter's own actions do not block firing; in other types they do,
		// as does an unfinished guide step.
		if (!gameStage.canShoot
				|| (gameStage.level.getShootType() != 2 ? shooter.hasActions() : false)
				|| noCurrentBall || (gameStage.getGuideStep() != null
						&& !gameStage.getGuideStep().isGuideStepEnd())) {
			return;
		}
		// 计算发射点
		VALID_COLOR.clear();
		BaseBall currBall = shooter.getCurrentBall();
		if (currBall == null) {
			return;
		}
		// 锁定顺色颜色
		if (currBall instanceof RollBall) {
			VALID_COLOR.add(((RollBall) currBall).getBaseColorId());
			BaseBall nextBall = shooter.getNextBall();
			if (nextBall != null) {
				int nextColor = ((RollBall) nextBall).getBaseColorId();
				if (!VALID_COLOR.contains(nextColor, false)) {
					VALID_COLOR.add(nextColor);
				}
			}
		}
		for (int j = 0; j < engines.length; j++) {
			Engine engine = engines[j];
			if (engine != null) {
				if (engine.pushHelper.isAttracting() || engine.pushHelper.isNeedRollInMore) {
					engines[j] = null;
				}
			}
		}
		/** 处理BOSS阻挡 */
		ActorBoss actorBoss = gameStage.actorBoss;
		if (actorBoss != null) {
			// When nothing blocks the line to the boss (count below 1), the boss is shot directly
			// and the balls are ignored.
			int blockerCount = GameCalcU.calcAIBlockActor(actorBoss, engines, shooterPos, calcShootBallMovePosOff(actorBoss));
			if (blockerCount < 1) {
				shootTo(actorBoss.getX(Align.center), actorBoss.getY(Align.center));
				return;
			}
		}
		// 找出 没有阻挡的球
		validBalls.clear();
		for (Engine engine : engines) {
			if (engine == null) {
				continue;
			}
			Array<RollBall> array = engine.getBallArray();
			for (RollBall rollBall : array) {
				if (rollBall.isClear() || !rollBall.isVisible()) {
					continue;
				}
				/** 隧道中的球不处理 */
				if (engine.roadHelper.isBallInTunnel(rollBall)) {
					continue;
				}
				int blockerCount = 999;
				int posIndex = 0;
				// 阻挡距离
				// 预判最终路线
				int calcShootBallMovePosOff = calcShootBallMovePosOff(rollBall);
				// Line-type levels aim by sliding the shooter, so the test point is the x of the
				// predicted path point at the first shooter's y; a prediction past the path end
				// leaves blockerCount at 999 and the ball is skipped.
				if (isShooterLineType) {
					int hitBlockDistance = rollBall.getPos() + calcShootBallMovePosOff;
					if (hitBlockDistance < engine.roadHelper.getMapData().size) {
						float[] mapPos = engine.roadHelper.getMapData().get(hitBlockDistance);
						POS_ARR_1[0] = new Point((int) mapPos[0], shooterPos[0].y);
						blockerCount = GameCalcU.calcBlockerCount(rollBall, engine, POS_ARR_1, calcShootBallMovePosOff);
					}
				} else {
					// All positions are compared only when the cooldown has expired and no
					// position is pending; otherwise the pending position, or 0 when none is
					// valid, is tested alone.
					boolean init = lastShooterPosIndex < 0 || lastShooterPosIndex >= shooterPos.length;
					if (shootPosMoveDelay <= 0 && init) {
						// 真的要处理 走那个发射器
						for (int i = 0; i < shooterPos.length; i++) {
							POS_ARR_1[0] = shooterPos[i];
							int calcBlockerCount = GameCalcU.calcBlockerCount(rollBall, engine, POS_ARR_1, calcShootBallMovePosOff);
							// Fewer blockers wins; on a tie the nearer of the first two positions
							// by squared distance is chosen.
							if (blockerCount > calcBlockerCount) {
								blockerCount = calcBlockerCount;
								posIndex = i;
							} else if (blockerCount == calcBlockerCount) {
								float len0 = Vector2.len2(rollBall.getX(Align.center) - shooterPos[0].x, rollBall.getY(Align.center) - shooterPos[0].y);
								float len1 = Vector2.len2(rollBall.getX(Align.center) - shooterPos[1].x, rollBall.getY(Align.center) - shooterPos[1].y);
								posIndex = len0 > len1 ? 1 : 0;
							}
						}
					} else {
						if (lastShooterPosIndex < 0 || lastShooterPosIndex >= shooterPos.length) {
							lastShooterPosIndex = 0;
						}
						POS_ARR_1[0] = shooterPos[lastShooterPosIndex];
						blockerCount = GameCalcU.calcBlockerCount(rollBall, engine, POS_ARR_1, calcShootBallMovePosOff);
					}
				}
				// Only balls with no blockers become targets; blockerCountMoved keeps the
				// predicted path offset used later for aiming.
				if (blockerCount < 1) {
					// 找出同色个数 找到索引
					BallBuffPoint bp = bbPool.obtain();
					validBalls.add(bp);
					bp.posIndex = posIndex;
					bp.rollBall = rollBall;
					bp.blockerCount = blockerCount;
					bp.sameColors = GameCalcU.calcAISameColorCount(rollBall, engine);
					bp.engine = engine;
					bp.blockerCountMoved = calcShootBallMovePosOff;
				}
			}
		}
		if (validBalls.isEmpty()) {
			return;
		}
		// With probability AIWorkMissPercent, or when missVals passes 1, a random target is shot
		// and colour matching is skipped.
		if (RandomUtil.rand(0, 1f) < AISet.AIWorkMissPercent) {
			missVals = 0;
			shootToBBP(validBalls.get(RandomUtil.randInt(validBalls.size)));
			return;
		} else if ((missVals += AISet.AIWorkMissPercent) > 1) {
			missVals = 0;
			shootToBBP(validBalls.get(RandomUtil.randInt(validBalls.size)));
			return;
		}
		// Sorting puts the preferred target first, which checkShootRollBall falls back to when no
		// colour matches.
		if (!validBalls.isEmpty()) {
			try {
				validBalls.sort(SORT_SameColors);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 射击指定
		BaseBall currentBall = shooter.getCurrentBall();
		if (currentBall instanceof RollBall) {
			checkShootRollBall((RollBall) currentBall);
		} else {
			shootToBBP(validBalls.get(RandomUtil.randInt(validBalls.size)));
		}
	}

	/**
	 * Predicts how far along the path a ball moves while the shot flies: the distance to the
	 * nearer shooter (the second counts only in shoot type 0), minus 50, divided by 1440 and by
	 * levelSpeed. A ball 1490 away with levelSpeed 0.01 gives (1490-50)/1440/0.01 = 100; distances
	 * under 50 can give a negative offset.
	 */
	private int calcShootBallMovePosOff(Actor actor) {
		float distance = Vector2.len2(actor.getX(Align.center) - shooterPos[0].x, actor.getY(Align.center) - shooterPos[0].y);
		if (gameStage.level.getShootType() == 0 && shooterPos.length > 1) {
			float distance_1 = Vector2.len2(actor.getX(Align.center) - shooterPos[1].x, actor.getY(Align.center) - shooterPos[1].y);
			distance = distance > distance_1 ? distance_1 : distance;
		}
		return (int) ((((float) Math.sqrt(distance)) - 50f) / 1440f / levelSpeed);
	}

	// //////////////////////////////----工作方法----///////////////////////////////////

	/** 确定是否射击到此点 */
	private boolean checkIsShootTo(BallBuffPoint bbp, int ballColor) {
		// Accepts a target that matches the colour, or any lava, lightning, colourless iced or
		// covered ball whatever its colour.
		if (GameCalcU.sameColor(bbp.rollBall, ballColor)) {
			return true;
		} else if (bbp.rollBall.isLavaBall() || bbp.rollBall.isLightningBall()) {
			return true;
		} else if (bbp.rollBall.getBaseColorId() < 0 && bbp.rollBall.isIce()) {
			return true;
		} else if (bbp.rollBall.isCover()) {
			return true;
		}
		return false;
	}

	/** 检查射击点 并射击 */
	private void checkShootRollBall(RollBall currentBall) {
		int ballColor = currentBall.getBallColor();
		for (int i = 0; i < validBalls.size; i++) {
			BallBuffPoint bbp = validBalls.get(i);
			if (checkIsShootTo(bbp, ballColor)) {
				shootToBBP(bbp);
				return;
			}
		}
		// When nothing matches, the shooter swaps balls and the list is scanned again using the
		// colour read after the swap.
		shooter.exchangeBall();
		ballColor = currentBall.getBallColor();
		for (int i = 0; i < validBalls.size; i++) {
			BallBuffPoint bbp = validBalls.get(i);
			if (checkIsShootTo(bbp, ballColor)) {
				shootToBBP(bbp);
				return;
			}
		}
		// 都不匹配时射向排序后的第一个
		shootToBBP(validBalls.get(0));
	}

	// //////////////////////////////----工具方法----///////////////////////////////////
	private static OldAutoM getInstance() {
		if (instance == null) {
			instance = new OldAutoM();
		}
		return instance;
	}

	/** 射击到指定位置 */
	private void shootTo(float x, float y) {
		// Line-type levels move the shooter to x and ignore y; other levels aim at the point.
		// Either way a shot is fired at once.
		if (isShooterLineType) {
			shooterXMove(x);
		} else
			gameStage.shooterAimAt(x, y);
		gameStage.shootAction();
	}

	/** 射向bbp点 */
	private void shootToBBP(BallBuffPoint bbp) {
		// 计算移动路线 与路线点
		int hitBlockDistance = bbp.rollBall.getPos() + bbp.blockerCountMoved;
		// Targets predicted past the path end are not shot. On a shoot-type-0 level with several
		// positions and none pending, the first call only moves the shooter and returns; the next
		// call that reaches here clears the pending index and fires.
		if (hitBlockDistance < bbp.engine.roadHelper.getMapData().size) {
			if (gameStage.level.getShootType() == 0 && shooterPos.length > 1 && lastShooterPosIndex < 0) {
				shooterChangePos(bbp.posIndex);
				return;
			} else if (lastShooterPosIndex >= 0) {
				lastShooterPosIndex = -1;
			}
			float[] mapPos = bbp.engine.roadHelper.getMapData().get(hitBlockDistance);
			shootTo(mapPos[0], mapPos[1]);
		}
	}

	/** 切换发射点 */
	private void shooterChangePos(int posIndex) {
		// Stores the index and starts the cooldown, so calcShoot keeps testing only this position
		// until shootPosMoveDelay runs out.
		lastShooterPosIndex = posIndex;
		gameStage.shooterChangePos(posIndex);
		shootPosMoveDelay = shootPosMoveDelayValue;
	}

	private void shooterXMove(float x) {
		gameStage.shooterMoveXPos(x);
	}

	/** 是否是有效颜色 */
	protected boolean isValidColor(RollBall rb) {
		// An empty colour set or a ball with a negative base colour counts as valid; a tricolour
		// ball passes if it contains either of the first two listed colours, and any other ball
		// passes if its colour is listed.
		if (!VALID_COLOR.isEmpty()) {
			int checkColor = rb.getBaseColorId();
			if (checkColor >= 0) {
				if (rb.isTricolorBall()) {
					// 判定三色球
					if (!rb.containColor(VALID_COLOR.get(0))) {
						if (VALID_COLOR.size < 2 || !rb.containColor(VALID_COLOR.get(1))) {
							return false;
						}
					}
				} else {
					if (!VALID_COLOR.contains(checkColor, false)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Orders targets best first, with pos1 and pos2 the path positions left to the end. When both
	 * exceed 300, a non-normal append buff wins, then higher ice on a valid-colour ball, then
	 * cover, then more same-colour neighbours, then nearness to the end. Otherwise only nearness
	 * counts, so balls with 250 and 400 left put the 250 one first. Hash codes break remaining
	 * ties.
	 */
	Comparator<BallBuffPoint> SORT_SameColors = new Comparator<BallBuffPoint>() {

		@Override
		public int compare(BallBuffPoint o1, BallBuffPoint o2) {
			if (o1.rollBall == o2.rollBall) {
				return 0;
			}
			int pos1 = o1.engine.roadHelper.getMapData().size - o1.rollBall.getPos();
			int pos2 = o2.engine.roadHelper.getMapData().size - o2.rollBall.getPos();
			if (pos1 > 300 && pos2 > 300) {
				// 两个球距终点都较远时，依次按附加效果、冰层、覆盖、同色数排序
				if (o1.rollBall.getBallAppendBuffType() != RollBallAppendBuffType.NOMARL && o2.rollBall.getBallAppendBuffType() == RollBallAppendBuffType.NOMARL) {
					return -1;
				} else if (o1.rollBall.getBallAppendBuffType() == RollBallAppendBuffType.NOMARL && o2.rollBall.getBallAppendBuffType() != RollBallAppendBuffType.NOMARL) {
					return 1;
				}
				if (o1.rollBall.getIce() > o2.rollBall.getIce() && isValidColor(o1.rollBall)) {
					return -1;
				} else if (o1.rollBall.getIce() < o2.rollBall.getIce() && isValidColor(o2.rollBall)) {
					return 1;
				}
				if (o1.rollBall.isCover() && !o2.rollBall.isCover()) {
					return -1;
				} else if (!o1.rollBall.isCover() && o2.rollBall.isCover()) {
					return 1;
				}
				// 同色数越多 越靠前
				if (o1.sameColors > o2.sameColors) {
					return -1;
				} else if (o1.sameColors < o2.sameColors) {
					return 1;
				} else {
					if (pos1 < pos2) {
						return -1;
					} else if (pos1 > pos2) {
						return 1;
					} else {
						return (Integer.compare(o1.rollBall.hashCode(), o2.rollBall.hashCode()));
					}
				}
			} else {
				if (pos1 < pos2) {
					return -1;
				} else if (pos1 > pos2) {
					return 1;
				} else {
					return (Integer.compare(o1.rollBall.hashCode(), o2.rollBall.hashCode()));
				}
			}

		}
	};

}
