package com.badlogic.gdx.screens;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.LazerPic;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.ball.RollBallAppendBuffType;
import com.badlogic.gdx.boss.actor.ActorBoss;
import com.badlogic.gdx.boss.data.BossAttackType;
import com.badlogic.gdx.boss.data.attackparam.BossAttackParamAddDebuffBall;
import com.badlogic.gdx.boss.data.attackparam.BossAttackParamAddDebuffCircle;
import com.badlogic.gdx.boss.data.attackparam.BossAttackParamAddDebuffRect;
import com.badlogic.gdx.boss.data.attackparam.BossAttackParamChangeBall;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.ui.BlendPic;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UU;

public class GameStage extends AbstractStage{
	/**
	 * Attack types not listed here do nothing.
	 */
	public void bossAttack(final BossAttackType type,final ActorBoss boss){
		switch(type){
			case ShootInsertBall:
				bossAttackShootBall(boss);
				break;
			case AddDebuff_Ball:
				bossAttackAddDebuffBall(boss);
				break;
			case AddDebuff_Rect:
				bossAttackAddDebuffRect(boss);
				break;
			case AddDebuff_Circle:
				bossAttackAddDebuffCircle(boss);
				break;
			case ChangeBall:
				bossAttackChangeBall(boss);
				break;
			case ClearBallBuff:
				bossAttackClearBallBuff(boss);
				break;
		}
	}
	
	//随机负面buff弹珠
	protected void bossAttackAddDebuffBall(final ActorBoss boss){
		// The cast assumes the boss config holds the parameter type matching this attack.
		final BossAttackParamAddDebuffBall attackParam=(BossAttackParamAddDebuffBall) boss.getConfig().getAttackParam();
		final Array<RollBall> balls=getRoadBalls();
		//删除已经有冰冻buff的
		for(int i=0;i<balls.size;i++){
			RollBall ball=balls.get(i);
			if(ball.isCover()||ball.isBlueStone()){
				// Decrementing i after removeIndex keeps the element shifted into slot i from
				// being skipped.
				balls.removeIndex(i);
				i--;
			}else if(attackParam.getIce()>0){
				if(ball.getIce()<attackParam.getIce()){
					continue;
				}else{
					balls.removeIndex(i);
					i--;
				}
			}else if(ball.getBallColor()>5){
				balls.removeIndex(i);
				i--;
			}else if(ball.isCage()||ball.isCageChain()){
				balls.removeIndex(i);
				i--;
			}
		}
		if(balls.isEmpty()){
			return;
		}
		// The animation plays only when at least one ball qualifies.
		boss.playAttackAnimation();
		addAction(Actions.delay(0.5f, new CallAction() {
			@Override
			public void call() {
				//再次检查
				final Array<RollBall> balls=getRoadBalls();
				//删除已经有冰冻buff的
				for(int i=0;i<balls.size;i++){
					RollBall ball=balls.get(i);
					if(ball.isCover()||ball.isBlueStone()){
						balls.removeIndex(i);
						i--;
					}else if(attackParam.getIce()>0){
						if(ball.getIce()<attackParam.getIce()&&isRollBallCouldAddIce(ball)){
							continue;
						}else{
							balls.removeIndex(i);
							i--;
						}
					}else if(ball.getBallColor()>5){
						balls.removeIndex(i);
						i--;
					}else if(ball.isCage()){
						balls.removeIndex(i);
						i--;
					}
				}
				if(balls.isEmpty()){
					return;
				}
				final RollBall ball = balls.get(RandomUtil.randInt(balls.size));
				bossAttackAddDebuffBallEffect(boss,ball,attackParam);
			}
		}));
	}
	protected void bossAttackAddDebuffBallEffect(ActorBoss boss,final RollBall ball,BossAttackParamAddDebuffBall attackParam){
		// The chosen ball may have been hidden or cleared since it was picked. In that case no
		// beam is drawn and no debuff applied.
		if(!ball.isVisible()||ball.isClear()){
			return;
		}
		final float fromX=boss.getX(Align.center);
		final float fromY=boss.getY()+40;
		final LazerPic lazer=new LazerPic();
		lazer.setOrigin(Align.bottom);
		addActor(lazer);
		lazer.setPosition(fromX, fromY, Align.bottom);
		// The beam lives 0.2 s: a 0.1 s hold, then a 0.1 s fade.
		lazer.addAction(Actions.sequence(Actions.delay(0.1f),Actions.fadeOut(0.1f),Actions.removeActor()));
		lazer.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				// Returning false means this action never completes. It stretches and re-aims the
				// beam every frame while the lazer is on the stage, so the beam follows a moving
				// ball.
				float len=Vector2.len(ball.getX(Align.center)-fromX,ball.getY(Align.center)-fromY);
				lazer.setHeight(len);
				// atan2 gives the angle from the +x axis, but the beam sprite points up along its
				// height from a bottom origin, so 90 degrees is taken off. For a ball straight to
				// the right, atan2 is 0 and the rotation is -90, which turns the beam clockwise
				// onto the ball.
				lazer.setRotation((float) (MathUtils.atan2(ball.getY(Align.center)-fromY,ball.getX(Align.center)-fromX)*MathUtils.radiansToDegrees-90f));
				return false;
			}
		});
		Actor iceBoom=UIUtils.getImage("images/game/balls_append/bee/bee_ball_texture/zhaozir.png");
		addActor(iceBoom);
		iceBoom.setScale(0);
		iceBoom.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.2f,1.2f,0.2f),Actions.fadeOut(0.2f)),Actions.removeActor()));
		iceBoom.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				U.centerTo(target, ball);
				return false;
			}
		});
		ball.setBallAppendBuffType(RollBallAppendBuffType.NOMARL);
		// Ice is only raised to the configured level, never lowered.
		if(attackParam.getIce()>0&&ball.getIce()<attackParam.getIce()){
			ball.setIce(attackParam.getIce());
		}
		// Cage and cover are applied only to colors 5 and below.
		if(ball.getBallColor()<=5){
			if(attackParam.getCage()>0&&!ball.isCage()){
				ball.setCage(attackParam.getCage());
			}
			if(attackParam.getCover()>0&&!ball.isCover()){
				ball.setCover(attackParam.getCover());
			}
		}
	}

	//圆形范围负面buff弹珠
	protected void bossAttackAddDebuffCircle(final ActorBoss boss){
		final BossAttackParamAddDebuffCircle circle=(BossAttackParamAddDebuffCircle) boss.getConfig().getAttackParam();
		final Array<RollBall> balls=getRoadBalls();
		if(balls.isEmpty()){
			return;
		}
		boss.playAttackAnimation();
		final RollBall ball=balls.get(RandomUtil.randInt(balls.size));
		final Group group=U.groupUntransform();
		group.setSize(circle.getRange(),circle.getRange());
		Actor iceBoom1=UIUtils.getImage("images/gameeffects/boss-zhen1.png");
		// The group's width is the circle's diameter, and all three rings use the first image's
		// scale. Example: range 300 on a 150-wide image gives a scale of 2.
		float scale=group.getWidth()/iceBoom1.getWidth();
		iceBoom1.setScale(scale);
		group.addActor(iceBoom1);
		U.centerBy(iceBoom1, group);
		iceBoom1.addAction(Actions.forever(Actions.rotateBy(360f,2f)));
		Actor iceBoom2=UIUtils.getImage("images/gameeffects/boss-zhen2.png");
		iceBoom2.setScale(scale);
		group.addActor(iceBoom2);
		U.centerBy(iceBoom2, group);
		iceBoom2.addAction(Actions.forever(Actions.rotateBy(-360f,2f)));
		Actor iceBoom3=UIUtils.getImage("images/gameeffects/boss-zhen3.png");
		iceBoom3.setScale(scale);
		group.addActor(iceBoom3);
		U.centerBy(iceBoom3, group);
		iceBoom3.addAction(Actions.forever(Actions.rotateBy(360f,1f)));
		addActor(group);
		U.disTouch(group);
		U.centerTo(group, ball);
		group.getColor().a=0;
		// Timeline: the circle appears at 0.2 s, is fully shown at 0.4 s, and is removed at 0.9 s.
		// The effect fires at 0.5 s, while it is fully visible.
		group.addAction(Actions.sequence(Actions.delay(0.2f),Actions.fadeIn(0.2f),Actions.delay(0.3f),Actions.fadeOut(0.2f),Actions.removeActor()));
		group.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				U.centerTo(target, ball);
				return false;
			}
		});
		addAction(Actions.delay(0.5f, new CallAction() {
			@Override
			public void call() {
				// The circle stays centered on the ball chosen before the delay, and its position
				// is read now. The target list is the fresh road.
				final Array<RollBall> balls=getRoadBalls();
				if(balls.isEmpty()){
					return;
				}
				bossAttackAddDebuffCircleEffect(boss,ball,balls,circle);
			}
		}));
	}
	protected void bossAttackAddDebuffCircleEffect(ActorBoss boss,final RollBall ball,Array<RollBall> balls,BossAttackParamAddDebuffCircle circle){
		// Distances are measured between the balls' getX/getY points, not their centers. A ball
		// exactly on the radius is included.
		float centerX=ball.getX();
		float centerY=ball.getY();
		float raduis=circle.getRange()*0.5f;
		// Squared so it can be compared with len2 without a square root. A range of 200 gives
		// radius 100 and a limit of 10000.
		raduis*=raduis;//为了使用len2
		for(RollBall b:balls){
			if(Vector2.len2(b.getX()-centerX,b.getY()-centerY)<=raduis){
				b.setBallAppendBuffType(RollBallAppendBuffType.NOMARL);
				if(circle.getIce()>0&&b.getIce()<circle.getIce()&&isRollBallCouldAddIce(b)){
					b.setIce(circle.getIce());
				}
				if(b.getBallColor()<=5){
					if(circle.getCage()>0&&!b.isCage()){
						b.setCage(circle.getCage());
					}
					if(circle.getCover()>0&&!b.isCover()){
						b.setCover(circle.getCover());
					}
				}
			}
		}
	}
	
	//矩形范围负面buff弹珠
	protected void bossAttackAddDebuffRect(final ActorBoss boss){
		final BossAttackParamAddDebuffRect attackParam=(BossAttackParamAddDebuffRect) boss.getConfig().getAttackParam();
		final Array<RollBall> balls=getRoadBalls();
		final float fromX=boss.getX(Align.center);
		final float fromY=boss.getY()+40;
		for(int i=0;i<balls.size;i++){
			RollBall ball=balls.get(i);
			float dis=Vector2.len(ball.getX(Align.center)-fromX,ball.getY(Align.center)-fromY);
			// Only balls closer than the rectangle's length to the launch point can be picked as
			// the aim target.
			if(dis>=attackParam.getHeight()){
				balls.removeIndex(i);
				i--;
			}
		}
		if(balls.isEmpty()){
			return;
		}
		boss.playAttackAnimation();
		final RollBall ball=balls.get(RandomUtil.randInt(balls.size));
		Group group=new Group();
		group.setSize(attackParam.getWidth(),attackParam.getHeight());
		// The origin sits at the bottom so rotation swings the rectangle around the launch point
		// toward the ball.
		group.setOrigin(Align.bottom);
		U.disTouch(group);
		addActor(group);
		group.setPosition(fromX, fromY, Align.bottom);
		group.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				target.setRotation((float) (MathUtils.atan2(ball.getY(Align.center)-fromY,ball.getX(Align.center)-fromX)*MathUtils.radiansToDegrees-90f));
				return false;
			}
		});
		// The group is removed at 0.8 s, which ends any child fades still running.
		group.addAction(Actions.sequence(Actions.delay(0.6f),Actions.fadeOut(0.2f),Actions.removeActor()));
		Actor gradient=UIUtils.getImage("images/gameeffects/boss-hengxiangguang.png");
		group.addActor(gradient);
		// The glow is drawn 50 wider and 30 taller than the hit area and is centered on its axis.
		gradient.setSize(group.getWidth()+50,group.getHeight()+30);
		gradient.setPosition(group.getWidth()/2, 0, Align.bottom);
		gradient.setOrigin(Align.bottom);
		// Starting at scaleY 0 with a bottom origin, the glow grows outward from the boss over 0.2
		// s.
		gradient.setScaleY(0);
		gradient.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.2f)));
		//使用blending的图
		BlendPic blendPic=new BlendPic("images/gameeffects/boss-hengxiangguang.png");
		blendPic.setBlending(true);
		blendPic.setSize(gradient.getWidth(), gradient.getHeight());
		blendPic.setPosition(gradient.getX(), gradient.getY());
		blendPic.getColor().a=0;
		// The blended copy fades in from 0.3 s to 0.5 s and holds until 0.7 s.
		blendPic.addAction(Actions.sequence(Actions.delay(0.3f),Actions.fadeIn(0.2f),Actions.delay(0.2f),Actions.fadeOut(0.2f)));
		group.addActor(blendPic);
		addAction(Actions.delay(0.5f, new CallAction() {
			@Override
			public void call() {
				final Array<RollBall> balls=getRoadBalls();
				// Re-read from the boss at fire time, because the launch point may have moved
				// since the delay started.
				final float fromX=boss.getX(Align.center);
				final float fromY=boss.getY()+40;
				for(int i=0;i<balls.size;i++){
					RollBall ball=balls.get(i);
					float dis=Vector2.len(ball.getX(Align.center)-fromX,ball.getY(Align.center)-fromY);
					if(dis>=attackParam.getHeight()){
						balls.removeIndex(i);
						i--;
					}
				}
				if(balls.isEmpty()){
					return;
				}
				// The ball declared in the loop above is out of scope here, so this is the ball
				// chosen before the delay. Only the candidate list comes from the fresh road.
				bossAttackAddDebuffRectEffect(boss,ball,balls,attackParam);
			}
		}));
	}
	protected void bossAttackAddDebuffRectEffect(ActorBoss boss,final RollBall ball,Array<RollBall> balls,BossAttackParamAddDebuffRect rect){
		float toX=ball.getX(Align.center);
		float toY=ball.getY(Align.center);
		float fromX=boss.getX(Align.center);
		float fromY=boss.getY()+40;
		// This invisible actor acts as the rotated hit rectangle. Its rotation is set once, aimed
		// at the ball's position at fire time.
		Actor actor=new Actor();
		actor.setSize(rect.getWidth(),rect.getHeight());
		actor.setOrigin(Align.bottom);
		addActor(actor);
		actor.setPosition(fromX, fromY, Align.bottom);
		actor.setRotation((float) (MathUtils.atan2(toY-fromY,toX-fromX)*MathUtils.radiansToDegrees-90f));
		for(RollBall b:balls){
			Vector2 posb=UU.tmpPos;
			posb.set(b.getX(Align.center),b.getY(Align.center));
			// After mapping into the actor's frame, a ball is hit only if its center lies within
			// 0..width and 0..height, edges included. Because the actor is placed by its bottom
			// center, x = width/2 is the beam axis.
			actor.parentToLocalCoordinates(posb);
			if(posb.x<0||posb.x>actor.getWidth()||posb.y<0||posb.y>actor.getHeight()){
				continue;
			}
			b.setBallAppendBuffType(RollBallAppendBuffType.NOMARL);
			if(rect.getIce()>0&&b.getIce()<rect.getIce()&&isRollBallCouldAddIce(b)){
				b.setIce(rect.getIce());
			}
			if(b.getBallColor()<=5){
				if(rect.getCage()>0&&!b.isCage()){
					b.setCage(rect.getCage());
				}
				if(rect.getCover()>0&&!b.isCover()){
					b.setCover(rect.getCover());
				}
			}
		}
		actor.addAction(Actions.delay(0.4f,Actions.removeActor()));
	}
	
	//随机变色
	protected void bossAttackChangeBall(ActorBoss boss){
		final Array<RollBall> balls=getRoadBalls();
		//删除非普通球
		for(int i=0;i<balls.size;i++){
			RollBall ball=balls.get(i);
			// Only uncovered balls of color 5 or below can be recolored.
			if(ball.getBallColor()>5||ball.isCover()){
				balls.removeIndex(i);
				i--;
			}
		}
		if(balls.isEmpty()){
			return;
		}
		boss.playAttackAnimation();
		addAction(Actions.delay(0.5f, new CallAction() {
			@Override
			public void call() {
				//再次检查
				final Array<RollBall> balls=getRoadBalls();
				//删除非普通球
				for(int i=0;i<balls.size;i++){
					RollBall ball=balls.get(i);
					if(ball.getBallColor()>5||ball.isCover()){
						balls.removeIndex(i);
						i--;
					}
				}
				if(balls.isEmpty()){
					return;
				}
				final RollBall ball = balls.get(RandomUtil.randInt(balls.size));
				bossAttackChangeBallEffect(boss,ball);
			}
		}));
	}
	protected void bossAttackChangeBallEffect(ActorBoss boss,final RollBall ball){
		if(!ball.isVisible()||ball.isClear()){
			return;
		}
		final float fromX=boss.getX(Align.center);
		final float fromY=boss.getY()+40;
		final LazerPic lazer=new LazerPic();
		lazer.setOrigin(Align.bottom);
		addActor(lazer);
		lazer.setPosition(fromX, fromY, Align.bottom);
		lazer.addAction(Actions.sequence(Actions.delay(0.1f),Actions.fadeOut(0.1f),Actions.removeActor()));
		lazer.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				float len=Vector2.len(ball.getX(Align.center)-fromX,ball.getY(Align.center)-fromY);
				lazer.setHeight(len);
				lazer.setRotation((float) (MathUtils.atan2(ball.getY(Align.center)-fromY,ball.getX(Align.center)-fromX)*MathUtils.radiansToDegrees-90f));
				return false;
			}
		});
		Actor iceBoom=UIUtils.getImage("images/game/balls_append/bee/bee_ball_texture/zhaozir.png");
		addActor(iceBoom);
		iceBoom.setScale(0);
		iceBoom.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.2f,1.2f,0.2f),Actions.fadeOut(0.2f)),Actions.removeActor()));
		iceBoom.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				U.centerTo(target, ball);
				return false;
			}
		});
		BossAttackParamChangeBall attackParam=(BossAttackParamChangeBall) boss.getConfig().getAttackParam();
		ball.setBallAppendBuffType(RollBallAppendBuffType.NOMARL);
		// The append buff is cleared, then the color is replaced with the configured ball type.
		ball.setBallColor(attackParam.getBallTypeId());
		// Unlike the debuff attacks, this overwrites the ice level with the configured value. That
		// value may be lower than the ball's current ice.
		if(isRollBallCouldAddIce(ball)){
			ball.setIce(attackParam.getIce());
		}
	}
	
	//随机解除增益
	protected void bossAttackClearBallBuff(ActorBoss boss){
		final Array<RollBall> balls=getRoadBalls();
		//删除没有增益的球
		for(int i=0;i<balls.size;i++){
			RollBall ball=balls.get(i);
			// A null append buff and NOMARL both count as having no buff.
			if(ball.getBallAppendBuffType()==null||ball.getBallAppendBuffType()==RollBallAppendBuffType.NOMARL){
				balls.removeIndex(i);
				i--;
			}
		}
		if(balls.isEmpty()){
			return;
		}
		boss.playAttackAnimation();
		addAction(Actions.delay(0.5f, new CallAction() {
			@Override
			public void call() {
				//再次检查
				final Array<RollBall> balls=getRoadBalls();
				//删除没有增益的球
				for(int i=0;i<balls.size;i++){
					RollBall ball=balls.get(i);
					if(ball.getBallAppendBuffType()==null||ball.getBallAppendBuffType()==RollBallAppendBuffType.NOMARL){
						balls.removeIndex(i);
						i--;
					}
				}
				if(balls.isEmpty()){
					return;
				}
				final RollBall ball = balls.get(RandomUtil.randInt(balls.size));
				bossAttackClearBallBuffEffect(boss,ball);
			}
		}));
	}
	protected void bossAttackClearBallBuffEffect(ActorBoss boss,final RollBall ball){
		if(!ball.isVisible()||ball.isClear()){
			return;
		}
		final float fromX=boss.getX(Align.center);
		final float fromY=boss.getY()+40;
		final LazerPic lazer=new LazerPic();
		lazer.setOrigin(Align.bottom);
		addActor(lazer);
		lazer.setPosition(fromX, fromY, Align.bottom);
		lazer.addAction(Actions.sequence(Actions.delay(0.1f),Actions.fadeOut(0.1f),Actions.removeActor()));
		lazer.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				float len=Vector2.len(ball.getX(Align.center)-fromX,ball.getY(Align.center)-fromY);
				lazer.setHeight(len);
				lazer.setRotation((float) (MathUtils.atan2(ball.getY(Align.center)-fromY,ball.getX(Align.center)-fromX)*MathUtils.radiansToDegrees-90f));
				return false;
			}
		});
		Actor iceBoom=UIUtils.getImage("images/game/balls_append/bee/bee_ball_texture/zhaozir.png");
		addActor(iceBoom);
		iceBoom.setScale(0);
		iceBoom.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.2f,1.2f,0.2f),Actions.fadeOut(0.2f)),Actions.removeActor()));
		iceBoom.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				U.centerTo(target, ball);
				return false;
			}
		});
		// Clearing a buff means resetting the ball to NOMARL.
		ball.setBallAppendBuffType(RollBallAppendBuffType.NOMARL);
	}
	
	//随机插入弹珠
	protected void bossAttackShootBall(final ActorBoss boss){
		// This attack has no target check, so the animation always plays.
		boss.playAttackAnimation();
		addAction(Actions.delay(0.5f, new CallAction() {
			@Override
			public void call() {
				bossAttackShootBallEffect(boss);
			}
		}));
	}
	
}
