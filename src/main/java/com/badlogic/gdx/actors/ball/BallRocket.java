/*
 * Steers a homing rocket actor: it picks a target ball from every engine's ball array by weighted
 * level, turns toward it at a capped rate while speeding up, and on arrival slides onto the ball
 * and clears it through that engine's clear helper, then explodes and removes itself. A chosen
 * ball is marked through beTargetRocket so other rockets skip it while this one is still attached.
 * Each act call runs updateMotion and then updatePePos. If the target disappears a new one is
 * searched, and if none is left the rocket explodes. Pass-bomb rockets use another image and run
 * passBombClear before the full clear.
 */
package com.badlogic.gdx.actors.ball;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.FrameAnimateActor;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ParticleU;

public class BallRocket extends Group {
	/**火箭，动画导弹图片路径*/
	public static final String BALLROCKET_PIC = "images/game/prop/gamestart/kaichang-huojian.png";
	/**旋转角速度(度/秒)*/
	static final float ROTATE_MV = 360f;
	/**
	 * Seconds spent moving so far; updateRocketMove uses it, capped at 1, to ramp the speed.
	 */
	float mvTime;
	/**是否为穿透弹*/
	boolean isPickPassBomb;
	/**导弹图片*/
	Image rkPic;
	/**导弹飞行拖尾特效*/
	ParticleEffectActor pe;
	/**导弹目标小球*/
	RollBall target;
	/**
	 * Candidates that share the highest level found; rebuilt by every searchTarget call.
	 */
	Array<RollBall> targetArr = new Array<RollBall>();
	/**子弹移动速度从速度下限递增到上限*/
	float speedMin = 10f;
	/**
	 * Reached once mvTime is at least one second.
	 */
	float speedMax = 1000f;
	GameStage gameStage;
	/**
	 * Scratch vector reused by updatePePos on each frame.
	 */
	Vector2 pos = new Vector2();
	/**
	 * Set false on arrival or when no target is left, so updateMotion stops steering.
	 */
	boolean isAlive;
	
	public BallRocket(GameStage gameStage, boolean _isPickPassBomb) {
		// With transform off the group's rotation is not applied to its children, which is why
		// updateRotateToTarget rotates rkPic by hand.
		setTransform(false);
		this.gameStage = gameStage;
		this.isPickPassBomb = _isPickPassBomb;
		if(isPickPassBomb){//穿透弹
			rkPic = UIUtils.getImage("images/game/prop/gamestart/huojian-zhen2.png");
		}else{
			rkPic = UIUtils.getImage("images/game/prop/gamestart/huojian-zhen.png");
		}
		addActor(rkPic);
		setSize(rkPic.getWidth(), rkPic.getHeight());
		setOrigin(Align.center);
		addActor(pe = ParticleU.createParticleActor("particles/huojian-tuowei-lizi"));
		// Puts the trail at the middle of the image's left edge, the tail when rotation is 0.
		pe.setPosition(0, getHeight() * 0.5f, Align.center);
		pe.setZIndex(0); //置于底层
		pe.setVisible(false); //延时显示拖尾
		// The image grows from scale 0 to 1 over 0.2s, and the trail appears after 0.15s.
		pe.addAction(Actions.delay(0.15f, Actions.visible(true)));
		rkPic.setScale(0);
		rkPic.addAction(Actions.scaleTo(1, 1, 0.2f));
		isAlive = true;
		
		// Passing false means that finding nothing does not explode the rocket here: it has no
		// parent yet and rocketBoom calls getParent(), and updateMotion searches again on the next
		// frame.
		searchTarget(false);
		if(null != target){
			float rotation = MathUtils.atan2(target.getY(Align.center) - getY(Align.center), target.getX(Align.center) - this.getX(Align.center)) * MathUtils.radDeg;
			this.setRotation(rotation);
		}
	}

	/** 计算小球的等级，用于选择导弹目标
	 * @return 加权计算
	 */
	private int calcRollBallLevel(RollBall nextBall) {
		// Sums weights for cover, cage, ice layers and ball kind. For example, a covered, caged
		// normal-color ball with 2 ice and a buff scores 1+1+2+1 = 5.
		int level = 0;
		if(nextBall.isCover()){
			level += 1;
		}
		if(nextBall.isCage() || nextBall.isCageChain()){
			level += 1;
		}
		if(nextBall.isIce()){
			level += nextBall.getIce();
		}
		// Colors above 6 are special balls. Unclearable, pass-bomb and rocket balls score +1 when
		// iced, otherwise -1.
		if(nextBall.getBallColor() > 6){//包含阻碍类、特殊彩球等
			if(!nextBall.isClearable() || nextBall.isPassBombBall() || nextBall.isRocketBall()){
				if(nextBall.isIce()){
					level += 1;
				}else{
					level -= 1;
				}
			}else if(nextBall.isButterfly()){
				// A butterfly adds its color minus 50, so color 52 adds 2.
				level += nextBall.getBallColor() - 50;
			}else if(nextBall.isWoodBox()){
				level += nextBall.getStepHp();
			}else if (nextBall.isSnowBall()) {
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
			// Normal colors gain 1 only when they carry a buff other than NOMARL.
			if(nextBall.getBallAppendBuffType() != RollBallAppendBuffType.NOMARL){
				level += 1;
			}
		}
		return level;
	}


	/**清除目标*/
	private void eliminateTarget(){
		// Skips balls already cleared or hidden. The first engine whose array holds the target
		// does the clearing, and the loop stops there.
		if(null != target && !target.isClear() && target.isVisible()){
			target.beTargetRocket = null;//取消指向导弹的标识，标识可被另一颗导弹标识
			Engine[] engines = gameStage.getEngine();
			int i = 0;
			for(; i < engines.length; i++){
				int index = engines[i].getBallArray().indexOf(target, true);
				if(index >= 0){
					if(isPickPassBomb){
						engines[i].clearHelper.passBombClear(index, target.getPos());//穿透弹
						engines[i].clearHelper.clearBallCompletely(target);
					}else{
						engines[i].clearHelper.clearBallCompletely(target);
					}
					break;
				}
			}
		}
	}
	
	/**查找new目标或清除导弹*/
	private void searchTarget(boolean isAct){
		// Candidates are gathered across all engines before one is chosen. When isAct is true and
		// nothing qualifies, the rocket explodes.
		targetArr.clear();
		Engine[] engines = gameStage.getEngine();
		for(int i = 0; i < engines.length; i++){
			searchTargetBallAt(engines[i].getBallArray());
		}
		if(targetArr.isEmpty()){
			if(isAct){
				isAlive = false;
				rocketBoom();				
			}
		}else{
			// Picks at random among balls tied for the top level and marks the winner.
			target = targetArr.get(RandomUtil.randInt(targetArr.size));
			target.beTargetRocket = this;//标识为需要导弹摧毁的目标
		}
	}
	
	/**在给定小球数组中搜索等级最高的目标*/
	private void searchTargetBallAt(Array<RollBall> ballArray){		
		if(ballArray.isEmpty()){
			return;
		}
		// Starts from the level of candidates kept from earlier engines, so the maximum spans all
		// engines. With a base of 0, balls scoring below 0 are never chosen.
		int maxLevel = 0;
		if(!targetArr.isEmpty()){ //以已选目标的等级作为比较基准
			maxLevel = calcRollBallLevel(targetArr.get(0));
		}
		for(int i = 0; i < ballArray.size; i++){
			RollBall roll = ballArray.get(i);
			if(roll.isClear() || !roll.isVisible()){
				continue;
			}
			// A ball marked by a rocket that is still attached is skipped. A mark left by a
			// removed rocket is cleared so the ball can be taken again.
			if(roll.beTargetRocket != null){//标识为需要导弹摧毁的目标
				if(roll.beTargetRocket.getParent() != null){//该导弹未摧毁目标，跳过别找它
					continue;
				}else{//摧毁完目标，导弹移除了，清除标识，可以重新选择目标
					roll.beTargetRocket = null;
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
		if(!isAlive){//导弹爆炸，无需更新
			return;
		}
		if(null != target){
			// Drops a target that was cleared, hidden or detached, which forces a new search
			// below.
			if(target.isClear() || !target.isVisible() || target.getParent() == null){
				target = null;
			}
		}
		if(target == null){
			searchTarget(true);
			if(!isAlive){//未查找到目标，导弹爆炸，无需更新
				return;
			}
		}
		updateRotateToTarget(dt);
		updateRocketMove(dt);
	}
	
	private void updatePePos(){
		if(getParent() == null){
			return;
		}
		// Converts the tail point (0, half height) into stage-root coordinates for the trail. It
		// is skipped after removal, since getStage() is needed.
		pos.set(0, getHeight() * 0.5f);
		localToAscendantCoordinates(getStage().getRoot(), pos);
		pe.setPosition(pos.x, pos.y);
	}
	
	/**子弹向目标加速移动,到达目标时剔除*/
	private void updateRocketMove(float dt) {
		// Speed is computed before mvTime advances: sineIn goes from 10 to 1000 over the first
		// second. At mvTime 0.5 the factor is 1 - cos(π/4) ≈ 0.29, about 300 px/s.
		float t = mvTime / 1;
		t = t > 1 ? 1 : t;
		//开始速度分别为速度下限，到达目标为速度上限
		float curSpeed = Interpolation.sineIn.apply(speedMin, speedMax, t);
		
		mvTime += dt;
		float sum = curSpeed * dt;
		this.moveBy(MathUtils.cosDeg(getRotation()) * sum, sum * MathUtils.sinDeg(getRotation()));
		float dist = Vector2.len(target.getX(Align.center) - getX(Align.center), target.getY(Align.center) - getY(Align.center));
		// Arrival means center distance ≤ half width + 30. isAlive turns false so steering stops,
		// the image shrinks, and a 0.2s circleOut slide follows the target's current center each
		// frame. Only then is the target cleared and the rocket exploded.
		if(dist <= getWidth()/2 + 30){
			isAlive = false;
			rkPic.addAction(Actions.scaleTo(0, 0, 0.2f));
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
							RollBall target = BallRocket.this.target;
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
							rocketBoom();
						}
					}
			));
		}
	}
	
	/**子弹向目标旋转*/
	private void updateRotateToTarget(float dt) {
		//小球中心向量和X轴范围角度
		float rad = MathUtils.atan2(target.getY(Align.center) - getY(Align.center), target.getX(Align.center) - this.getX(Align.center));
		// newA is kept in [0,360). oldA may be negative because % keeps the sign.
		float newA = rad * MathUtils.radDeg;
		if(newA < 0){
			newA += 360;
		}
		float oldA = getRotation() % 360;
		// Wraps the difference into [-180,180] so the turn takes the shorter way. For example,
		// oldA 350 and newA 10 give -340, which becomes +20.
		float c = newA - oldA;
		if(c > 180){ //newA为旋转角度Y轴左，oldA为+，c*-1=逆向较小角度
			c -= 360;
		}
		if(c < -180){ //oldA为-，newA为右方
			c += 360;
		}
		if(c != 0){
			float speed  = ROTATE_MV;//匀速
			// Turns at most 360·dt degrees and snaps to newA when the rest is smaller. At dt 0.016
			// a 20° gap shrinks by 5.76°.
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
		rkPic.setRotation(getRotation());
	}

	@Override
	public void act(float dt) {
		// Returning before super.act also freezes the scale and slide actions while paused or
		// after game over.
		if (gameStage.isPause() || gameStage.gameOver) {
			return;
		}
		super.act(dt);
		updateMotion(dt);
		updatePePos();
	}
	
	/**导弹爆炸效果，移除导弹*/
	public void rocketBoom(){
		// Plays a 7-frame, 0.06s explosion centered on the rocket in the parent. This needs a
		// parent.
		FrameAnimateActor fa = FrameAnimateActor.createBy("images/game/prop/gamestart/kaichang-zhadan-xiao%d.png", 1, 7, 0.06f);
		fa.setPlayMode(Animation.PlayMode.NORMAL);
		fa.setAutoRemove(true);
		getParent().addActor(fa);
		U.centerTo(fa, this);
		if(pe.isVisible()){
			// Moves a visible trail to the parent so it can fade for 0.2s after the rocket is
			// removed.
			getParent().addActor(pe);
			pe.stop(0.2f);
			pe.setStoped(false);
			pe.addAction(Actions.delay(0.2f, Actions.removeActor()));
		}
		gameStage.rocketRemoved(this);
		remove();
	}
}
