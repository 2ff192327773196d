/*
 * Handles a floating treasure box that bobs up and down until it is opened or its time runs out.
 * open() stops the bobbing, plays a glow and particle burst, and then runs one reward chosen by
 * the GameStage. When the reward's animation ends, it sets the done flag and the box removes
 * itself. Callers poll isOpen() and isOpenDone() to follow this. open(), the reward methods and
 * act expiry all cast getStage() to GameStage, so the box has to be on such a stage.
 */
package com.badlogic.gdx.actors.actor;

import static com.badlogic.gdx.action.VActions.parabolaTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.FrameAnimateActor;
import com.badlogic.gdx.actor.ParticleActor;
import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.ball.RollBallAppendBuffType;
import com.badlogic.gdx.actors.shooter.BoomBall;
import com.badlogic.gdx.actors.shooter.CaiqiuBall;
import com.badlogic.gdx.actors.shooter.LaserBall;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.manager.PacParticleEffect;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ParticleU;

/**
 * 宝箱
 */
public class TreasureBoxActor extends Group {

	/**
	 * isOpen becomes true on open() or on timeout. isOpenDown becomes true only when a reward
	 * finishes or on timeout, so it can stay false while isOpen is true.
	 */
	private boolean isOpen =  false;
	private boolean isOpenDown = false;
	/**
	 * Lifetime in seconds. It counts down only outside guide mode, and stops once open() is called.
	 */
	private float time = 8;
	private FrameAnimateActor box;
	private ParticleActor unopenActor;
	private ParticleActor openActor;
	
	public boolean isGuideMode = false;
	
	private String[] rewardNames = {"score500", "caiqiu", "bomb", "larse", "coin10", "coin15", "coin20", "nangua1", "nangua2", "nangua3"};
	
	public TreasureBoxActor() {
		box = new FrameAnimateActor("images/game/ingametreasure/baoxiang-xuliezhen.png", 0.06f, 120, 120);
		setSize(box.getWidth(), box.getHeight());
		box.setPlayMode(PlayMode.LOOP);
		addActor(box);
		setOrigin(Align.center);
		
		// The closed-state particles use the first emitter of a pack fetched through ParticleU.
		// The open burst loads its own new PacParticleEffect instead.
		PacParticleEffect effectPac = ParticleU.getPacParticle("particles/baoxiang1-lizi");
		
		unopenActor = new ParticleActor(effectPac.getEmitters().first());
		unopenActor.setPosition(getWidth()/2f, getHeight()/2f, Align.center);
		addActor(unopenActor);
		unopenActor.start();
		
		effectPac = new PacParticleEffect();
		effectPac.load(TextureMgr.getFileHandle("particles/baoxiangkai-lizi"), "particles/");
		openActor = new ParticleActor(effectPac.getEmitters().first());
		openActor.setPosition(getWidth()/2f, getHeight()/2f, Align.center);
		
		// The box moves 10 units up and then back down, half a second each way, without end.
		// open() clears this action so the bobbing stops.
		addAction(
				sequence(
						forever(sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0, 10, .5f),  com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0, -10, .5f)))
						)
				);
	}
	
	/**
	 * 宝箱飞出引导奖励
	 */
	private void guideReward() {
		// Four coins pop out of the top of the box. Even-numbered coins fly 200 units right and
		// odd-numbered coins 200 units left, all falling 300 units; coins 2 and 3 start 0.2
		// seconds later. Each coin's final step sets the done flag and removes the box, and the
		// coins go with it because they are its children.
		int count = 4;
		int gap;
		float delay;
		for (int i=0; i<count; i++) {
			FrameAnimateActor anima = new FrameAnimateActor("images/gameeffects/jingbi-donghua.png", 0.1f, 52, 52);
			anima.setPlayMode(PlayMode.LOOP);
			anima.setPosition(getWidth()/2f, getHeight(), Align.center);
			addActor(anima);
			anima.setScale(0);
			gap = (i % 2 == 1 ? -200 : 200);
			delay = (i >= 2 ? 0.2f : 0);
			anima.addAction(
					sequence(
							delay(delay),
							scaleTo(1, 1, 0.2f, Interpolation.pow3),
							parabolaTo(anima.getX(Align.center) + gap, anima.getY(Align.center) - 300, 6, 1),
							run(new Runnable() {
								@Override
								public void run() {
									isOpenDown = true;
									remove();
								}
							})
							)
					);
		}
	}
	
	/**
	 * Indexes 0 and 4 both give the score reward, and 1 to 3 turn a ball into a prop. Any other
	 * index runs no reward, so the done flag is never set here, and since the timer has stopped
	 * once the box is open, the box stays in place.
	 */
	private void reward() {
		int index = ((GameStage) getStage()).getReward();
		switch (index) {
		case 0:
			rewardScore();
			break;
		case 1:
			rewardProp(1);
			break;
		case 2:
			rewardProp(2);
			break;
		case 3:
			rewardProp(3);
			break;
		case 4:
			rewardScore();
			break;
		}
	}
	
	/**
	 * 奖励金币
	 */
	private void rewardCoin() {
		// The coin reward runs the same four-coin flight as the guide reward, with the same
		// 200-unit spread and 0.2-second stagger for the last two coins.
		int val = RandomUtil.randInt(5, 10);
		int count = 4;
		int gap;
		float delay;
		for (int i=0; i<count; i++) {
			FrameAnimateActor anima = new FrameAnimateActor("images/gameeffects/jingbi-donghua.png", 0.1f, 52, 52);
			anima.setPlayMode(PlayMode.LOOP);
			anima.setPosition(getWidth()/2f, getHeight(), Align.center);
			addActor(anima);
			anima.setScale(0);
			gap = (i % 2 == 1 ? -200 : 200);
			delay = (i >= 2 ? 0.2f : 0);
			anima.addAction(
					sequence(
							delay(delay),
							scaleTo(1, 1, 0.2f, Interpolation.pow3),
							parabolaTo(anima.getX(Align.center) + gap, anima.getY(Align.center) - 300, 6, 1),
							run(new Runnable() {
								@Override
								public void run() {
									isOpenDown = true;
									remove();
								}
							})
							)
					);
		}
		
	}

	/**
	 * 变身奖励
	 */
	private void rewardProp(final int prop) {
		// prop must be 1, 2 or 3. Any other value leaves ball null and throws at setPosition.
		BaseBall ball = null;
		
		if (prop == 1) {
			ball = new CaiqiuBall();
		}
		if (prop == 2) {
			ball = new BoomBall(1);
		}
		if (prop == 3) {
			ball = new LaserBall();
		}
		
		ball.setPosition(getWidth()/2f, getHeight(), Align.center);
		addActor(ball);
		ball.setScale(0);
		final BaseBall finalBall = ball;
		ball.addAction(
				sequence(
						scaleTo(1, 1, 0.1f, Interpolation.pow3),
						run(new Runnable() {
							@Override
							public void run() {
								isOpenDown = true;
								GameStage gameView = ((GameStage) getStage());
								// The ball's center is converted from box coordinates to
								// stage-root coordinates, so the shooter starts its ball change
								// from where the prop ball appears on screen.
								Vector2 pos = localToActorCoordinates(gameView.getRoot(), new Vector2(finalBall.getX(Align.center), finalBall.getY(Align.center)));
								
								// Prop 1 maps to the CAIQIU buff, 2 to BOOM and 3 to LASER,
								// matching the ball classes created above.
								RollBallAppendBuffType btype = RollBallAppendBuffType.CAIQIU;
								if (prop == 2)
									btype = RollBallAppendBuffType.BOOM;
								if (prop == 3)
									btype = RollBallAppendBuffType.LASER;
								
								gameView.shooter.changeCurrBallType(pos.x, pos.y, btype, false);
								remove();
							}
						})
						)
				);
	}
	
	/**
	 * 奖励分数
	 */
	private void rewardScore() {
		GameStage gameView = (GameStage) getStage();
		// The 500 points appear at the top center of the box, converted to root coordinates. The
		// box then waits 0.8 seconds before marking itself done and leaving.
		Vector2 pos = localToAscendantCoordinates(gameView.getRoot(), new Vector2(getWidth()/2f, getHeight()));
		gameView.addScore(500, pos.x, pos.y);
		
		addAction(sequence(
				delay(0.8f), 
				run(new Runnable() {
					@Override
					public void run() {
						isOpenDown = true;
						remove();
					}
				})));
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// The countdown runs only outside guide mode and before opening. With the starting value
		// of 8, an untouched box removes itself after 8 seconds, with both flags true even though
		// it was never opened.
		if (!isGuideMode && !isOpen)
		time -= delta;
		if (time <= 0) {
			isOpen = true;
			isOpenDown = true;
			remove();
		}
	}
	
	public boolean isOpen() {
		return isOpen;
	}
	
	public boolean isOpenDone() {
		return isOpenDown;
	}
	
	/**
	 * Opening happens in steps. The glow grows from scale 0.4 to (2, 1) over 0.3 seconds and fades
	 * over another 0.3 seconds; only then is the reward given and the box faded out over 0.2
	 * seconds. The open particles start 0.2 seconds after the call and are removed 0.7 seconds
	 * later. The stage's count of opened boxes goes up by one on every call.
	 */
	public void open() {
		isOpen = true;
		clearActions();
		
		final Image effectGZ = UIUtils.getImage("images/game/ingametreasure/baoxiang-guang.png");
		effectGZ.setPosition(getWidth()/2f, getHeight()/2f, Align.center);
		addActor(effectGZ);
		effectGZ.setScale(0.4f);
		effectGZ.addAction(sequence(
				scaleTo(2, 1, 0.3f, Interpolation.pow5),
				alpha(0, 0.3f),
				run(new Runnable() {
					@Override
					public void run() {
						effectGZ.remove();
						reward();
						box.addAction(alpha(0, 0.2f));
					}
				})));
		unopenActor.remove();
		
		((GameStage) getStage()).ststLevelData.openTreaBox ++;
		
		addAction(delay(0.2f, run(new Runnable() {
			@Override
			public void run() {
				addActor(openActor);
				openActor.start();
				openActor.addAction(delay(0.7f, com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor()));
			}
		})));
		
		SoundMgr.getInstance().playSound(R.sound.prop);
	}
	
}
