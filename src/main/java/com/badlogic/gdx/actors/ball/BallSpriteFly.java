/*
 * Flies a sprite toward a target ball, picked with the same level-based search and marking as the
 * rocket but through beTargetSpriteFly and its own weights. After a 0.3s delay it turns at 3600°/s
 * and moves on a doubled time step. On arrival it slides onto the ball, clears one layer with
 * clearBallOnce, and removes itself without an explosion. If no target is left it removes itself
 * at once.
 */
package com.badlogic.gdx.actors.ball;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.ball.anime.BallSprite;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**飞行精灵，寻找目标逻辑同导弹*/
public class BallSpriteFly extends Group {
	/**旋转角速度(度/秒)*/
	static final float ROTATE_MV = 3600f;
	/**
	 * Advances at twice real time, so the speed ramp finishes after 0.5s.
	 */
	float mvTime;
	/**
	 * Seconds left before updateMotion starts steering.
	 */
	float delay = 0.3f;
	RollBall target;
	Array<RollBall> targetArr = new Array<RollBall>();
	/**子弹移动速度从速度下限递增到上限*/
	float speedMin = 10f;
	float speedMax = 1700f;
	GameStage gameStage;
	BallSprite sprite;
	boolean isAlive;
	
	public BallSpriteFly(GameStage gameStage, int type) {
		setTransform(false);
		// A 2×2 group with the sprite centered on it, so the group center is the sprite center for
		// distance checks.
		setSize(2, 2);
		this.gameStage = gameStage;
		addActor(sprite = new BallSprite(type));
		U.centerBy(sprite, this);
		sprite.playFly();
		isAlive = true;
		
		searchTarget(false);
		if(null != target){
			float rotation = MathUtils.atan2(target.getY(Align.center) - getY(Align.center), target.getX(Align.center) - this.getX(Align.center)) * MathUtils.radDeg;
			setRotation(rotation);
			// The sprite is scaled up only when a target was found.
			sprite.playScale(2.5f);
		}
	}

	private int calcRollBallLevel(RollBall nextBall) {
		// Unlike the rocket, every ball starts at 1, or 2 if covered, and a cage chain adds 1
		// twice. For example, a covered chained normal ball with no buff scores 2+1+1 = 4.
		int level = 0;
		if(nextBall.isCover()){
			level += 2;
		}else{
			level += 1;
		}
		if(nextBall.isCage() || nextBall.isCageChain()){
			level += 1;
		}
		if(nextBall.isIce()){
			level += nextBall.getIce();
		}
		if(nextBall.isCageChain()){
			level += 1;
		}
		if(nextBall.getBallColor() > 6){
			if(!nextBall.isClearable() || nextBall.isPassBombBall() || nextBall.isRocketBall()){
				if(nextBall.isIce()){
					level += 1;
				}else{
					level -= 1;
				}
			}else if(nextBall.isButterfly()){
				level += nextBall.getBallColor() - 50;
			}else if(nextBall.isWoodBox()){
				level += nextBall.getStepHp();
			}else if(nextBall.isSnowBall()){
				level -= 1;
			}else if(nextBall.isTricolorBall()){
				if(nextBall.getBallColor() == RollBall.TricolorBall_All){
					level += 3;
				}else{
					level += 2;
				}
			}else{
				level += 1;
			}
		}else{
			if(nextBall.getBallAppendBuffType() != RollBallAppendBuffType.NOMARL){
				level += 1;
			}
		}
		// Sprite balls are forced to 0, so they are chosen only when nothing scores higher.
		if(nextBall.isSpriteBall()){
			level = 0;
		}
		return level;
	}
	
	private void eliminateTarget(){
		if(null != target && !target.isClear() && target.isVisible()){
			target.beTargetSpriteFly = null;//取消指向标识，标识可被另一个飞行精灵标识
			Engine[] engines = gameStage.getEngine();
			int i = 0;
			for(; i < engines.length; i++){
				int index = engines[i].getBallArray().indexOf(target, true);
				if(index >= 0){
					// Clears once rather than completely.
					engines[i].clearHelper.clearBallOnce(target);
					break;
				}
			}
		}
	}
	
	/**查找新目标或清除飞行精灵*/
	private void searchTarget(boolean isAct){
		// Finding nothing with isAct true removes the flyer.
		targetArr.clear();
		Engine[] engines = gameStage.getEngine();
		for(int i = 0; i < engines.length; i++){
			searchTargetBallAt(engines[i].getBallArray());
		}
		if(targetArr.isEmpty()){
			if(isAct){
				isAlive = false;
				spriteFlyClear();
			}
		}else{
			target = targetArr.get(RandomUtil.randInt(targetArr.size));
			target.beTargetSpriteFly = this;
		}
	}
	
	/**在给定小球数组中搜索等级最高的目标*/
	private void searchTargetBallAt(Array<RollBall> ballArray){		
		if(ballArray.isEmpty()){
			return;
		}
		int maxLevel = 0;
		if(!targetArr.isEmpty()){
			maxLevel = calcRollBallLevel(targetArr.get(0));
		}
		for(int i = 0; i < ballArray.size; i++){
			RollBall roll = ballArray.get(i);
			if(roll.isClear() || !roll.isVisible()){
				continue;
			}
			// A mark from an attached flyer blocks the ball; a mark from a removed one is cleared.
			if(roll.beTargetSpriteFly != null){//标识为需要飞行精灵摧毁的目标
				if(roll.beTargetSpriteFly.getParent() != null){//该飞行精灵未摧毁目标，跳过别找它
					continue;
				}else{//摧毁完目标，飞行精灵移除了，清除标识，可以重新选择目标
					roll.beTargetSpriteFly = null;
				}
			}
			int level = calcRollBallLevel(roll);
			if(level < maxLevel){
				continue;
			}
			if(level > maxLevel){
				targetArr.clear();
				maxLevel = level;
			}
			targetArr.add(roll);
		}
	}
	
	/**移动、旋转到目标位置及角度*/
	private void updateMotion(float dt){
		if(!isAlive){
			return;
		}
		// updateMotion returns during the countdown, so no search, turning or movement happens
		// until delay drops to 0 or below.
		if(delay > 0){
			delay -= dt;
			return;
		}
		if(null != target){
			if(target.isClear() || !target.isVisible() || target.getParent() == null){
				target = null;
			}
		}
		if(target == null){
			searchTarget(true);
			if(!isAlive){
				return;
			}
		}
		updateRotateToTarget(dt);
		updateRocketMove(dt);
	}
	
	/**子弹向目标加速移动,到达目标时剔除*/
	private void updateRocketMove(float dt_) {
		// Doubling dt doubles both the ramp and the distance covered. At real time 0.25s, t = 0.5
		// and the speed is about 500 px/s.
		float dt = dt_ * 2;
		float t = mvTime / 1f;
		t = t > 1 ? 1 : t;
		//开始速度分别为速度下限，到达目标为速度上限
		float curSpeed = Interpolation.sineIn.apply(speedMin, speedMax, t);
		
		mvTime += dt;
		float sum = curSpeed * dt;
		this.moveBy(MathUtils.cosDeg(getRotation()) * sum, sum * MathUtils.sinDeg(getRotation()));
		float dist = Vector2.len(target.getX(Align.center) - getX(Align.center), target.getY(Align.center) - getY(Align.center));
		// Same arrival rule and slide as the rocket, with no shrink before eliminateTarget and
		// spriteFlyClear.
		if(dist <= getWidth()/2 + 30){
			isAlive = false;
			addAction(Actions.sequence(
				new Action() {
						float duration = 0.2f;
						float elapsed = 0;
						//记录起始中心位置
						float startX = getX(Align.center);
						float startY = getY(Align.center);
						
						@Override
						public boolean act(float delta) {
							elapsed += delta;
							RollBall target = BallSpriteFly.this.target;
							if(null == target){
								return true;
							}
							float t = elapsed / duration;
							if(t > 1){
								t = 1;
							}
							Interpolation i = Interpolation.circleOut;
							float x = i.apply(startX, target.getX(Align.center), t);
							float y = i.apply(startY, target.getY(Align.center), t);
							setPosition(x, y, Align.center);
							
							return elapsed >= duration;
						}
					},
					new CallAction() {
						@Override
						public void call() {
							eliminateTarget();
							spriteFlyClear();
						}
					}
			));
		}
	}
	
	/**子弹向目标旋转*/
	private void updateRotateToTarget(float dt) {
		//小球中心向量和X轴范围角度
		float rad = MathUtils.atan2(target.getY(Align.center) - getY(Align.center), target.getX(Align.center) - this.getX(Align.center));
		float newA = rad * MathUtils.radDeg;
		if(newA < 0){
			newA += 360;
		}
		float oldA = getRotation() % 360;
		float c = newA - oldA;
		if(c > 180){ //newA为旋转角度Y轴左，oldA为+，c*-1=逆向较小角度
			c -= 360;
		}
		if(c < -180){ //oldA为-，newA为右方
			c += 360;
		}
		if(c != 0){
			float speed  = ROTATE_MV;//匀速
			// At 3600°/s, most turns finish in a single frame.
			float sum = speed * dt;
			if(c > 0){
				if(c - sum <= 0){
					this.setRotation(newA);
				}else{
					this.setRotation(oldA + sum);
				}
			}else{
				if(c + sum >= 0){
					this.setRotation(newA);
				}else{
					this.setRotation(oldA - sum);
				}
			}
		}
	}

	@Override
	public void act(float dt) {
		if (gameStage.isPause() || gameStage.gameOver) {
			return;
		}
		super.act(dt);
		updateMotion(dt);
	}
	
	//移除飞行精灵
	public void spriteFlyClear(){
		// Notifies the stage, then detaches.
		gameStage.spriteFlyRemoved(this);
		remove();
	}
}
