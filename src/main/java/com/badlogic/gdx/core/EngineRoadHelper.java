/*
 * Samples a ball path from key points into per-step positions and answers hit, insertion and
 * drawing-order questions against it. initMap turns each run of three key points into a quadratic
 * Bezier segment and appends the sampled points to engine.mapPosData and to the private list
 * _L_pos. checkBridges then scans _L_pos for places where the path crosses itself and adds a
 * BridgePic actor for each one. act and actEffect handle shot balls that reach the chain: they
 * test treasure boxes, find the ball that was hit, and then either fire a special clear or insert
 * the shot in front of or behind it. checkBallLayer uses the bridges to reorder ball actors so
 * each ball draws above the bridge it is on and below the tunnel it is in.
 */
package com.badlogic.gdx.core;

import com.badlogic.gdx.Point;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.BridgePic;
import com.badlogic.gdx.actors.FChecker;
import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.shooter.BoomBall;
import com.badlogic.gdx.actors.shooter.CaiqiuBall;
import com.badlogic.gdx.actors.shooter.LaserBall;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.util.CyMathUtils;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.RBBezierUtil;
import com.badlogic.gdx.utils.roaddraw.RDSet;

public class EngineRoadHelper {

	public Engine engine;

	public EngineRoadHelper(Engine engine){
		this.engine = engine;
	}

	/**
	 * Loop counters for checkBallLayer, kept as fields instead of locals.
	 */
	int bi, bj;
	/**
	 * Stride through _L_pos for the crossing test: with 2, segment i runs from point i-2 to point
	 * i.
	 */
	static int LINE_STEP = 2;
	static final int END_POS_OFFSET = 6;

	/**
	 * A copy of every sampled point, filled by initMap together with mapPosData; the bridge code
	 * reads only this list.
	 */
	Array<float[]> _L_pos = new Array<float[]>();

	public Array<float[]> getMapData() {
		return engine.mapPosData;
	}

	public int mapPosCount() {
		return engine.mapPosData.size;
	}

	/**
	 * Clamps the index instead of failing: with 100 points, mapPos(-5) returns point 0 and
	 * mapPos(120) returns point 99. An empty path gives a new {0,0,0}. Otherwise the stored array
	 * itself is returned, so writing into it changes the path.
	 */
	public float[] mapPos(int i) {
		if (engine.mapPosData.isEmpty()) {
			return new float[] { 0, 0, 0 };
		}
		if (i < 0) {
			i = 0;
		}
		return engine.mapPosData.get(i >= engine.mapPosData.size ? engine.mapPosData.size - 1 : i);
	}

	/**
	 * Not clamped, unlike mapPos; callers must pass 0 <= i < _L_pos.size.
	 */
	float[] Lpos(int i) {
		return _L_pos.get(i);
	}

	/**
	 * Returns true when the hit ball used up the shot: an unchained lightning, pass-bomb, rocket
	 * or lava ball, or any vine ball, is cleared and the shot removed. A tricolor ball does this
	 * only when clearTricolorBall agrees. Covers and ice return false, so the caller still inserts
	 * the shot after the cover is cleared or the ice reduced. Colored ice thaws only for a shot of
	 * the same color.
	 */
	boolean ballHitEffect(final RollBall ball, final int hitIndex) {
		final RollBall hotBall = engine.ballArray.get(hitIndex);
		if (hotBall.isLightningBall() && !hotBall.isChain()) {
			engine.clearHelper.clearLightningBall(engine, hotBall, true);
			ball.remove();
			return true;
		}
		if (hotBall.isPassBombBall() && !hotBall.isChain()) {
			engine.clearHelper.clearPassBombBall(hotBall, checkIsFrontSide(hotBall, ball));
			ball.remove();
			return true;
		}
		if (hotBall.isRocketBall() && !hotBall.isChain()) {
			engine.clearHelper.clearRocketBall(hotBall, checkIsFrontSide(hotBall, ball));
			ball.remove();
			return true;
		}
		if (hotBall.isLavaBall() && !hotBall.isChain()) {
			engine.clearHelper.clearLaveBall(hotBall, true);
			ball.remove();
			return true;
		}
		if (hotBall.isVineBall()) {
			engine.clearHelper.clearVineBall(hotBall);
			ball.remove();
			return true;
		}
		if (hotBall.isTricolorBall() && !hotBall.isChain()) {
			if (engine.clearHelper.clearTricolorBall(ball.getBallColor(), hotBall)) {
				ball.remove();
				return true;
			}
		}
		if (hotBall.isCover()) {
			engine.clearHelper.clearCover(engine, hotBall);
			if (hotBall.isKeyBall() || hotBall.isKeyBird()) {
				if (hitIndex - 1 >= 0 && hotBall.isKeyMatchKeyBird(engine.ballArray.get(hitIndex - 1))) {
					// Key clears are delayed 0.5s and use the neighbour taken at hit time, since
					// later insertions shift the indices in ballArray.
					final RollBall prevBall = engine.ballArray.get(hitIndex - 1);
					engine.stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
						@Override
						public void run() {
							engine.clearHelper.clearKeyBirdBall(engine, hotBall, prevBall);
						}
					})));
				}
				// In both branches the ball with the higher index is passed first to
				// clearKeyBirdBall.
				if (hitIndex + 1 < engine.ballArray.size && hotBall.isKeyMatchKeyBird(engine.ballArray.get(hitIndex + 1))) {
					final RollBall nextBall = engine.ballArray.get(hitIndex + 1);
					engine.stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
						@Override
						public void run() {
							engine.clearHelper.clearKeyBirdBall(engine, nextBall, hotBall);
						}
					})));
				}
			}
		} else if (hotBall.isIce()) {
			if (hotBall.isColorBall()) {
				if (hotBall.getBallColor() == ball.getBallColor()) {
					hotBall.reduceIce();
				}
			} else {
				hotBall.reduceIce();
			}
		}
		return false;
	}

	/**
	 * Returns true when hitBall is nearer the path point 30 steps ahead of roadBall than the one
	 * 30 steps behind. A side that falls off the path keeps the default distance of 600.
	 */
	boolean checkIsFrontSide(RollBall roadBall, RollBall hitBall) {
		// Example: at pos 10 only the forward check runs, so the result is true only when hitBall
		// is within 600 of path point 40.
		int moveAdd = 30;
		int roadBallPos = roadBall.getPos();
		float l1 = 600, l2 = 600;
		if (roadBallPos > moveAdd) {
			float[] dt = new float[] { mapPos(roadBallPos - moveAdd)[0], mapPos(roadBallPos - moveAdd)[1] };
			l1 = Vector2.len(hitBall.getX(Align.center) - dt[0], hitBall.getY(Align.center) - dt[1]);
		}
		if (roadBallPos < mapPosCount() - moveAdd) {
			float[] dt = new float[] { mapPos(roadBallPos + moveAdd)[0], mapPos(roadBallPos + moveAdd)[1] };
			l2 = Vector2.len(hitBall.getX(Align.center) - dt[0], hitBall.getY(Align.center) - dt[1]);
		}
		LLU.v(":Engine", "CheckFrontSide B[", roadBall, "] F[", hitBall, "] lenL[", l1, "] lenF[", l2, "]");
		return l2 < l1;
	}

	/**
	 * Called for a flying ball heading at rotation degrees. Returns false while nothing is hit, so
	 * the ball keeps flying. A player shot that reaches a treasure box within 75 is removed.
	 * Otherwise the nearest chain ball within 60 is the hit. Special effects may consume a player
	 * shot; if none does, the result of insertBall is returned.
	 */
	public boolean act(final RollBall ball, float rotation) {
		engine.actVt = new Vector2(ball.getX(Align.center), ball.getY(Align.center));
		if (!ball.isNotPlayerShootBall() && engine.checkCollisionTreasureBox(engine.actVt.x, engine.actVt.y, 75.0f)) {
			ball.remove();
			return true;
		}
		int hitId = engine.checkCollisionUseCenter(engine.actVt.x, engine.actVt.y, 60.0f);
		if (hitId == -1) {
			return false;
		}
		if (!ball.isNotPlayerShootBall() && ballHitEffect(ball, hitId)) {
			return true;
		}

		// Stays true when the hit ball is within 30 steps of the path start. It is false when the
		// ball is within 30 steps of the end. Otherwise it is true when the shot is nearer the
		// point 30 steps ahead than the point 30 steps behind.
		boolean isFront = true;

		engine.actFlagVt = new Vector2(engine.ballArray.get(hitId).getX(Align.center), engine.ballArray.get(hitId).getY(Align.center));
		Vector2 actVt = engine.actVt;
		Vector2 actFlagVt = engine.actFlagVt;
		float len = (float) Math.sqrt((actFlagVt.x - actVt.x) * (actFlagVt.x - actVt.x) + (actFlagVt.y - actVt.y) * (actFlagVt.y - actVt.y));
		// Backs the shot off along its own heading by the overlap 60 − len: centers 45 apart move
		// it 15 units back, so it does not sit inside the hit ball before insertion.
		ball.setPosition(actVt.x - (60.0f - len) * MathUtils.cosDeg(rotation), actVt.y - (60.0f - len) * MathUtils.sinDeg(rotation), Align.center);
		RollBall hotBall = engine.ballArray.get(hitId);
		if (hotBall.getPos() - 30 >= 0) {
			float[] dt = new float[] { mapPos(hotBall.getPos() - 30)[0], mapPos(hotBall.getPos() - 30)[1] };
			float len1 = (float) Math.sqrt((actVt.x - dt[0]) * (actVt.x - dt[0]) + (actVt.y - dt[1]) * (actVt.y - dt[1]));
			if (hotBall.getPos() + 30 < mapPosCount()) {
				dt = new float[] { mapPos(hotBall.getPos() + 30)[0], mapPos(hotBall.getPos() + 30)[1] };
				float len2 = (float) Math.sqrt((actVt.x - dt[0]) * (actVt.x - dt[0]) + (actVt.y - dt[1]) * (actVt.y - dt[1]));
				isFront = len1 > len2;
			} else {
				isFront = false;
			}
		}
		if (hotBall.isBeeBall()) {
			SoundMgr.getInstance().playSound("sound/ball_bee/bee-shoot-notpo.mp3");
		}
		return engine.pushHelper.insertBall(ball, hitId, isFront, false);
	}

	/**
	 * Only prop balls that clear by type are handled; others return false. The probe point
	 * defaults to the left edge at origin height with radius 36, while a BoomBall uses its origin
	 * with radius 60. The point is then rotated about the origin by the ball's rotation. A laser
	 * always returns false and keeps flying, clearing as it goes. Any other prop hitting a box or
	 * chain ball is removed and returns true. A boom skin outside 1–3 is removed without an
	 * explosion.
	 */
	public boolean actEffect(BaseBall ball) {
		if (ball.isClearTypePropBall()) {
			float x = ball.getX(), y = ball.getY() + ball.getOriginY();
			float ir_r = 36.0f;
			if (ball instanceof BoomBall) {
				ir_r = 60.0f;
				x = ball.getX() + ball.getOriginX();
				y = ball.getY() + ball.getOriginY();
			}
			engine.actEffVt = CyMathUtils.rotateRad(x, y, ball.getX() + ball.getOriginX(), ball.getY() + ball.getOriginY(), ball.getRotation());
			Vector2 actEffVt = engine.actEffVt;
			if (ball instanceof LaserBall) {
				engine.checkCollisionTreasureBox(actEffVt.x, actEffVt.y, 120.0f);
				engine.clearHelper.clearBallByLaser(ball, actEffVt.x, actEffVt.y);
				return false;
			}
			if (engine.checkCollisionTreasureBox(actEffVt.x, actEffVt.y, 75.0f)) {
				if (ball instanceof BoomBall) {
					float bx = ball.getX(Align.center), by = ball.getY(Align.center);
					int skin = ((BoomBall) ball).getSkin();
					if (skin == 1) {
						engine.stage.addBaoPoPropBoomActor(bx, by);
						engine.clearHelper.clearBoomBall(ball, bx, by);
					} else if (skin == 2) {
						engine.stage.addBaoPoTNTActor(bx, by);
						engine.clearHelper.clearNoSuperBoomBall(300.0f, ball, bx, by);
					} else if (skin == 3) {
						engine.stage.addBaoPoChargeBallActor(bx, by);
						engine.clearHelper.clearNoSuperBoomBall(210.0f, ball, bx, by);
					}
				}
				ball.remove();
				return true;
			}
			int hitIndex = engine.checkCollisionUseCenter(actEffVt.x, actEffVt.y, ir_r);
			if (hitIndex == -1) {
				return false;
			}
			if (ball instanceof CaiqiuBall) {
				SoundMgr.getInstance().playSound(R.sound.caiqiu);
				RollBall ballCover = engine.ballArray.get(hitIndex);
				// A color ball clears matching balls on every non-null engine of the stage and
				// sums the counts into clears.
				for (Engine e : engine.stage.getEngine()) {
					if (e != null) {
						((CaiqiuBall) ball).clears += e.clearHelper.clearSameColorBall(ballCover);
					}
				}
			}
			if (ball instanceof BoomBall) {
				int skin = ((BoomBall) ball).getSkin();
				float bx = ball.getX(Align.center), by = ball.getY(Align.center);
				ball.setVisible(false);
				if (skin == 1) {
					engine.stage.addBaoPoPropBoomActor(bx, by);
					engine.clearHelper.clearBoomBall(ball, bx, by);
				} else if (skin == 2) {
					engine.stage.addBaoPoTNTActor(bx, by);
					engine.clearHelper.clearNoSuperBoomBall(300.0f, ball, bx, by);
				} else if (skin == 3) {
					engine.stage.addBaoPoChargeBallActor(bx, by);
					engine.clearHelper.clearNoSuperBoomBall(210.0f, ball, bx, by);
				}
			}
			ball.remove();
			return true;
		}
		return false;
	}

	/**
	 * Squared distance, compared against the squared threshold from getStartEndPos so no square
	 * root is taken.
	 */
	float len2(float[] p0, float[] p1) {
		return Vector2.len2(p0[0] - p1[0], p0[1] - p1[1]);
	}

	/**
	 * Scans outward from the middle of [lpos0, lpos1], first downward and then upward. Each
	 * scanned point within sqrt(l2) of the point at startIndex moves startIndex one step: forward
	 * when isEd is set, backward otherwise. A point farther away ends that direction, unless the
	 * previous point caused a move; in that case one point is skipped and the scan goes on. The
	 * result is startIndex pushed out until it is clear of the crossing.
	 */
	int calcPosMove(int startIndex, int lpos0, int lpos1, float l2, boolean isEd) {
		int center = lpos0 + (lpos1 - lpos0) / 2;
		boolean isChangeDir = false;
		// left
		for (int i = 1; i < center; i++) {
			if (len2(Lpos(center - i), Lpos(startIndex)) > l2) {
				if (isChangeDir) {
					i++;
					isChangeDir = false;
				} else {
					break;
				}
			} else {
				if (isEd) {
					startIndex++;
				} else {
					startIndex--;
				}
				isChangeDir = true;
			}
		}
		isChangeDir = false;
		// right
		for (int i = 1; i < (_L_pos.size - center); i++) {
			if (len2(Lpos(center + i), Lpos(startIndex)) > l2) {
				if (isChangeDir) {
					i++;
					isChangeDir = false;
				} else {
					break;
				}
			} else {
				if (isEd) {
					startIndex++;
				} else {
					startIndex--;
				}
				isChangeDir = true;
			}
		}
		return startIndex;
	}

	/**
	 * The threshold is (roadWidth*2+5) squared, so roadWidth 20 gives 45, which is 2025 squared.
	 * st is pushed backward and ed forward. Only the end index is clamped, to the last point.
	 */
	int[] getStartEndPos(int st, int ed, int mids, int mide) {
		float l = RDSet.roadWidth * 2 + 5;
		l *= l;
		int stPos = calcPosMove(st, mids, mide, l, false);
		int edPos = calcPosMove(ed, mids, mide, l, true);
		int size = _L_pos.size;
		return new int[] { stPos, edPos >= size ? size - 1 : edPos };
	}

	/**
	 * Compares each segment i against earlier segments j ending at least one segment before it, so
	 * neighbors that share a point are never tested. For each crossing, stEdId0 is the index range
	 * around the earlier pass and stEdId1 the range around the later one. BridgePic receives the
	 * later range first. Each bridge is inserted before stActor in the root group.
	 */
	void checkBridges() {
		Vector2 a = new Vector2(), b = new Vector2(), c = new Vector2(), d = new Vector2();
		Actor stActor = engine.stage.getRoot().findActor("stActor");
		for (int i = LINE_STEP; i < _L_pos.size; i += LINE_STEP) {
			a.set(Lpos(i)[0], Lpos(i)[1]);
			b.set(Lpos(i - LINE_STEP)[0], Lpos(i - LINE_STEP)[1]);
			for (int j = LINE_STEP; j < i - LINE_STEP; j += LINE_STEP) {
				c.set(Lpos(j)[0], Lpos(j)[1]);
				d.set(Lpos(j - LINE_STEP)[0], Lpos(j - LINE_STEP)[1]);
				if (lineCross(a, b, c, d)) {
					int[] stEdId0 = getStartEndPos(j - LINE_STEP, j, i - LINE_STEP, i);
					int[] stEdId1 = getStartEndPos(i - LINE_STEP, i, j - LINE_STEP, j);
					LLU.v(":Engine", ">>Bridge:", stEdId0[0], ",", stEdId0[1], " // ", stEdId1[0], ",", stEdId1[1], "// POSCOUNT:", _L_pos.size);
					BridgePic bg = new BridgePic(_L_pos, stEdId1[0], stEdId1[1], stEdId0[0], stEdId0[1]);
					engine.bridges.add(bg);
					engine.stage.getRoot().addActorBefore(stActor, bg);
				}
			}
		}
	}

	void draw2BridgeCheck() {
		checkBridges();
	}

	/**
	 * Strict cross-product test: segments that only touch, or are collinear, give a zero product
	 * and return false.
	 */
	boolean lineCross(Vector2 p1, Vector2 p2, Vector2 p3, Vector2 p4) {
		float c1 = (p3.x - p1.x) * (p2.y - p1.y) - (p2.x - p1.x) * (p3.y - p1.y);
		float c2 = (p4.x - p1.x) * (p2.y - p1.y) - (p2.x - p1.x) * (p4.y - p1.y);
		float c3 = (p1.x - p3.x) * (p4.y - p3.y) - (p4.x - p3.x) * (p1.y - p3.y);
		float c4 = (p2.x - p3.x) * (p4.y - p3.y) - (p4.x - p3.x) * (p2.y - p3.y);
		return (c1 * c2 < 0 && c3 * c4 < 0);
	}

	/**
	 * Always false unless engine.isUseDraw2 is set; isInHitTunnel is queried with a margin of 10.
	 */
	boolean isInTunnel(int p) {
		if (engine.isUseDraw2) {
			for (int i = 0; i < engine.bridges.size; i++) {
				if (engine.bridges.get(i).isInHitTunnel(p, 10)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isBallInTunnel(RollBall ball) {
		return isInTunnel(ball.getPos());
	}

	/**
	 * For each ball, finds the lowest-z bridge whose tunnel holds it and the highest-z bridge it
	 * rides on. If both exist and the bridge is below the tunnel, the ball goes right after that
	 * bridge; otherwise it goes right before the tunnel. With only one, the ball goes before the
	 * tunnel or after the bridge. Removing before re-adding is needed to change its place among
	 * the root's children.
	 */
	public void checkBallLayer() {
		if (engine.bridges.size > 0) {
			for (bi = 0; bi < engine.ballArray.size; bi++) {
				RollBall ball = engine.ballArray.get(bi);
				Actor minZIndexActor = null, maxZIndexActor = null;
				for (bj = 0; bj < engine.bridges.size; bj++) {
					BridgePic bridge = engine.bridges.get(bj);
					if (bridge.isInTunnel(ball.getPos())) {
						if (minZIndexActor == null || minZIndexActor == bridge || bridge.getZIndex() < minZIndexActor.getZIndex()) {
							minZIndexActor = bridge;
						}
					}
					if (bridge.isOnBridge(ball.getPos())) {
						if (maxZIndexActor == null || maxZIndexActor == bridge || bridge.getZIndex() > maxZIndexActor.getZIndex()) {
							maxZIndexActor = bridge;
						}
					}
				}
				if (maxZIndexActor != null && minZIndexActor != null) {
					if (maxZIndexActor.getZIndex() < minZIndexActor.getZIndex()) {
						ball.remove();
						engine.stage.getRoot().addActorAfter(maxZIndexActor, ball);
					} else {
						ball.remove();
						engine.stage.getRoot().addActorBefore(minZIndexActor, ball);
					}
				} else {
					if (minZIndexActor != null) {
						ball.remove();
						engine.stage.getRoot().addActorBefore(minZIndexActor, ball);
					}
					if (maxZIndexActor != null) {
						ball.remove();
						engine.stage.getRoot().addActorAfter(maxZIndexActor, ball);
					}
				}
			}
		}
	}

	/**
	 * Needs at least three key points; with fewer the loop never runs and the path stays empty.
	 * Example with P0..P3: segment 0 runs from P0 to mid(P1,P2) with control P1, and segment 1
	 * runs from mid(P1,P2) to P3 with control P2. Consecutive curves therefore share endpoints,
	 * and the path starts at the first key point and ends at the last.
	 */
	void initMap(Point[] kps) {
		engine.mapPosData.clear();
		_L_pos.clear();
		Point sPos, ePos, cPos;
		// 生成路径中心线点数据并保存到mapPosData.
		for (int k = 0; k < kps.length - 2; k++) {
			if (k == 0) {
				sPos = new Point(kps[0].x, kps[0].y);
			} else {
				sPos = new Point((kps[k].x + kps[k + 1].x) / 2, (kps[k].y + kps[k + 1].y) / 2);// 控制点中点
			}
			cPos = new Point(kps[k + 1].x, kps[k + 1].y);
			if (k <= kps.length - 4) {
				ePos = new Point((kps[k + 1].x + kps[k + 2].x) / 2, (kps[k + 1].y + kps[k + 2].y) / 2);// 控制点中点
			} else {
				ePos = new Point(kps[k + 2].x, kps[k + 2].y);
			}
			// nudge the control point when the three points are collinear
			if ((ePos.x - sPos.x) * (cPos.y - sPos.y) - (ePos.y - sPos.y) * (cPos.x - sPos.x) == 0) {
				cPos.x += 1;
				cPos.y += 1;
			}
			int lineLength = RBBezierUtil.init(sPos, cPos, ePos, engine.stepLength);
			if (lineLength == 0) {
				LLU.w(":GameM", "steps:", lineLength, " ", sPos, cPos, ePos);
			}
			// Sampling starts at 1, so each segment's start point, equal to the previous segment's
			// end, is not added twice. mapPosData keeps the returned arrays, while _L_pos stores
			// copies.
			for (int i = 1; i <= lineLength; i++) {
				float[] p = RBBezierUtil.getAnchorPointRB(i);
				if (null != p) {
					engine.mapPosData.add(p);
					_L_pos.add(new float[] { p[0], p[1], p[2] });
				}
			}
		}
		FChecker.checkApk();
	}

	/**
	 * Returns x and y of the point END_POS_OFFSET steps before the end, and the third value of the
	 * last point. mapPos clamps both lookups, so a short path still works.
	 */
	public Array<Float> getEdPos() {
		Array<Float> arr = new Array<Float>();
		arr.add(mapPos(mapPosCount() - END_POS_OFFSET)[0]);
		arr.add(mapPos(mapPosCount() - END_POS_OFFSET)[1]);
		arr.add(mapPos(mapPosCount() - 1)[2]);
		return arr;
	}

	/**
	 * Returns x and y at engine.startPos, and the third value taken 8 steps further along.
	 */
	public Array<Float> getStPos() {
		Array<Float> arr = new Array<Float>();
		arr.add(mapPos(engine.startPos)[0]);
		arr.add(mapPos(engine.startPos)[1]);
		arr.add(mapPos(engine.startPos + 8)[2]);
		return arr;
	}

	/**
	 * Draws a 2×2 rectangle at every path point; the caller must already have begun the
	 * ShapeRenderer.
	 */
	public void debugPath(ShapeRenderer sp) {
		for (int i = 0; i < mapPosCount(); i++) {
			float[] startPos = mapPos(i);
			sp.rect(startPos[0], startPos[1], 2, 2);
		}
	}

}
