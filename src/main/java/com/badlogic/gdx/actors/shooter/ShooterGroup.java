/*
 * Holds and animates the launcher. It draws the shooter art, keeps a current ball (fired next) and
 * a queued next ball, and turns so that its local negative x side faces a target point. init fills
 * both slots. removeGetCurrBall hands out the current ball and calls nextShoot, which promotes the
 * next ball and refills the queue: by random draw from remainingColors, or from a preset sequence
 * once initRemainBalls has set a finite supply, so initRemainBalls must run before init.
 * colorUpdate and setColorExist rewrite remainingColors, and shootBallColorCheck enforces it on
 * both slots. changeCurrBallType swaps in laser, bomb or caiqiu balls and blocks shooting until
 * their entry animation ends.
 */
package com.badlogic.gdx.actors.shooter;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.ball.RollBallAppendBuffType;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.ui.BlendPic;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UU;

/** 发射台*/
public class ShooterGroup extends Group
{
	/**
	 * Ball that will be fired next; it becomes null once a finite supply runs out.
	 */
	private BaseBall currBall;
	private BaseBall nextBall;
	private GameStage stage;
	/**
	 * Aim point in the same coordinates as getX(Align.center), that is, the parent's; act re-aims
	 * at it each frame while isKeepTarget is true.
	 */
	float targetX, targetY;
	boolean isKeepTarget;

	/**
	 * Local x of the current and next ball slots inside the 192 by 192 group.
	 */
	private static final float BASEPOS_CURR_X = -10;
	private static final float BASEPOS_NEXT_X = 90;
	private Image texShooter;

	/**is can shoot*/
	private boolean canShoot = false;

	TextureMgr mgr = TextureMgr.getInstance();
	/**
	 * Blended copy of the shooter texture, hidden except during the light-up effects.
	 */
	BlendPic shooterBlendPic;

	/** 现在剩余的球颜色值 */
	public Array<Integer> remainingColors = new Array<Integer>(); 

	/**
	 * Stays true unless initRemainBalls switches the level to a finite, preset supply.
	 */
	boolean isUnlimitBalls = true;

	float shootDelay;
	/**
	 * Balls still to be moved into the next slot in finite mode, not counting the two slots.
	 */
	int remainBalls;
	/**
	 * Preset finite-mode balls, consumed from index 0.
	 */
	Array<RollBall> sequenceBalls = new Array<RollBall>();

	/**
	 * Preferences key under which the shooter skin number is stored.
	 */
	static final String SK_SKIN = "EqK0e9u";

	private Image speedUpImg;

	public ShooterGroup(GameStage stage)
	{
		this.stage = stage;
		setSize(192, 192);
		setOrigin(Align.center);

		// Glow that showSpeedUp fades in behind the shooter.
		speedUpImg = UIUtils.getImage("images/game/ballbuff/jiasu-guang.png");
		
		TextureRegion texture = mgr.getTexture("images/game/ingameui/shooter.png");
		texShooter = new Image(texture);

		texShooter.setOrigin(Align.center);
		texShooter.rotateBy(90);
		addActor(texShooter);

		U.centerBy(texShooter, this);
		texShooter.moveBy(0, 0);

		shooterBlendPic = new BlendPic(texture);
		shooterBlendPic.setBlending(true);
		shooterBlendPic.setOrigin(Align.center);
		// The overlay copies the image's 90 degree turn and, below, its position, so the flash
		// lines up with the shooter.
		shooterBlendPic.setRotation(texShooter.getRotation());
		addActor(shooterBlendPic);
		shooterBlendPic.setVisible(false);
		
		shooterBlendPic.setPosition(texShooter.getX(), texShooter.getY());
		
		speedUpImg.setPosition(70, getHeight() / 2f, Align.right);
		speedUpImg.setVisible(false);
		addActor(speedUpImg);
		// Sends the glow behind the shooter image and the balls.
		speedUpImg.toBack();
	}

	/**
	 * With isNew a fresh random ball is made and added; otherwise nextBall, already a child, is
	 * promoted and only brought to front.
	 */
	private void addCurrBall(boolean isNew)
	{
		if (isNew)
			currBall = getBall();
		else
			currBall = nextBall;

		// nextBall is null when a finite supply is used up, and nothing is shown.
		if(currBall == null)
			return;

		// Starts 20 to the left of the slot at x = -30. The four moves (+30, -30, -10, +10 over
		// 0.475 s) sum to zero, so the ball recoils and settles back at x = -30.
		currBall.setPosition(BASEPOS_CURR_X - 20, (getHeight() - currBall.getHeight()) / 2);
		currBall.setScale(0);
		currBall.addAction(Actions.sequence(Actions.scaleTo(1.2f, 0.8f, 0.2f), Actions.scaleTo(1, 1, 0.1f)));
		currBall.addAction(sequence(Actions.moveBy(20 + 10, 0, 0.1f), Actions.moveBy(-20 - 10, 0, 0.2f),
							Actions.moveBy(-10, 0, 0.025f), Actions.moveBy(10, 0, 0.15f)));

		if (isNew) {
			addActor(currBall);
		} else {
			currBall.toFront();
		}
	}

	// 获取角度
	private float getAngle(float touchX, float touchY)
	{
		float angle;
		float dstX = touchX - getX(Align.center);
		float dstY = touchY - getY(Align.center);
		float radians = MathUtils.atan2(dstY, dstX);
		// Adding 180 makes the negative x side, where the current ball sits, face the touch: a
		// touch straight right gives atan2 = 0 and rotation 180, a touch straight above gives 270.
		angle = 180f + radians * MathUtils.radiansToDegrees;
		return angle;
	}

	private BaseBall getBall()
	{
		if(remainingColors.size < 1)
			stage.updateShootBallColors();
		// Uniform pick among remainingColors, so a color listed once is as likely as any other.
		BaseBall ball = new RollBall(remainingColors.get(RandomUtil.randInt(remainingColors.size)));

		return ball;
	}

	public static int getShooterSkin()
	{
		// Falls back to skin 1 when nothing is stored.
		return MainGame.instance.getMyPreferences().getInteger(SK_SKIN, 1);
	}

	/**
	 * Each call promotes nextBall to current, then refills nextBall by mode. In finite mode with a
	 * one-ball sequence, init's first call leaves remainBalls 0 with that ball queued, and the
	 * second makes it current with an empty queue. After it is fired, both slots are null and the
	 * stage is told to check for running out of shots.
	 */
	private void nextShoot()
	{
		addCurrBall(false);
		if (!isUnlimitBalls && remainBalls > 0)
		{
			remainBalls--;

			if (sequenceBalls.size > 0)
			{
				nextBall = sequenceBalls.removeIndex(0);
			}
			else
			{
				// Random fallback in case the preset list is shorter than remainBalls.
				nextBall = getBall();
			}
			nextBall.setPosition(BASEPOS_NEXT_X, (getHeight() - nextBall.getHeight()) / 2);
			nextBall.toFront();
			// Inserted beneath the shooter image so the art covers the queued ball.
			addActorBefore(texShooter, nextBall);
		}
		else if (isUnlimitBalls)
		{
			nextBall = getBall();
			nextBall.setPosition(BASEPOS_NEXT_X, (getHeight() - nextBall.getHeight()) / 2);
			nextBall.toFront();
			addActorBefore(texShooter, nextBall);
		}
		else
		{
			nextBall = null;

			if ((currBall) == null)
				stage.laterCheckGameOverOfOutOfShoot();
		}
	}

	public static void setShooterSkin(int skin)
	{
		MainGame.instance.getMyPreferences().putInteger(SK_SKIN, skin).flush();
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		// Counts down by frame time; it can overshoot below zero and then stops changing.
		if (shootDelay > 0)
			shootDelay -= delta;

		if (isKeepTarget)
			setRotation(getAngle(targetX, targetY));
	}

	public boolean canShoot()
	{
		if (currBall == null)
			return false;

		return canShoot;
	}

	/**
	 * False when the slot is empty or holds a clear-type prop ball.
	 */
	public boolean canUseTools()
	{
		return currBall != null && !currBall.isClearTypePropBall();
	}

	public boolean changeCurrBallType(float startX, float startY, RollBallAppendBuffType type, boolean isPropBall)
	{
		// These buff types have no replacement ball and are rejected. A current ball that is not a
		// RollBall, including null, is rejected too, so a special ball cannot be swapped until it
		// is fired.
		if (type == RollBallAppendBuffType.NOMARL ||type == RollBallAppendBuffType.STOP || type == RollBallAppendBuffType.SLOWLYSPEED || type == RollBallAppendBuffType.BACK)
			return false;
		if (!(currBall instanceof RollBall))
			return false;

		canShoot = false;

		currBall.remove();

		if(type == RollBallAppendBuffType.LASER)
		{
			if (isPropBall)
				stage.waitProp = true;
			currBall = new LaserBall();
			currBall.setCreatedByProp(isPropBall);
			currBall.setVisible(false);
			// The laser sits 30 further left than the other special balls.
			currBall.setPosition(BASEPOS_CURR_X - 30, (getHeight() - currBall.getHeight()) / 2);
			// Stage target for the decoy, taken while the real ball is hidden in its slot.
			Vector2 currBallPos = getCurrBallPosInStage(currBall);
			Actor bullet = new LaserBall();
			bullet.setScale(1);
			bullet.setPosition(startX, startY, Align.center);
			bullet.setRotation(getRotation());
			stage.addActor(bullet);
			// A separate decoy grows to 1.5, flies from the tap point to the slot over 0.2 s while
			// shrinking back over 0.3 s, then reveals the real ball, re-enables shooting, spins it
			// at 150 degrees per second and removes itself.
			bullet.addAction(sequence(scaleTo(1.5f, 1.5f, 0.15f), parallel(
					moveToAligned(currBallPos.x, currBallPos.y, Align.center, 0.2f, Interpolation.pow3), scaleTo(1f, 1f, 0.3f)),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							currBall.setVisible(true);
							stage.addGuangQuanEffect();
							canShoot = true;
							currBall.addAction(Actions.forever(  Actions.rotateBy(30, 0.2f)     ));									
						}
					}), Actions.removeActor()));
		}
		
		if(type == RollBallAppendBuffType.BOOM ||type == RollBallAppendBuffType.GSPTNT || type == RollBallAppendBuffType.CHARGE_BOMB)
		{
			if (isPropBall)
				stage.waitProp = true;

			// BOOM keeps 1, GSPTNT maps to 2 and CHARGE_BOMB to 3.
			int boomType = 1;
			switch (type) {
			case GSPTNT:
				boomType = 2;
				break;
			case CHARGE_BOMB:
				boomType = 3;
				break;
			default:
				break;
			}	
			final BoomBall ball = new BoomBall(boomType);
			currBall = ball;
			currBall.setCreatedByProp(isPropBall);
			currBall.setVisible(false);
			currBall.setPosition(BASEPOS_CURR_X, (getHeight() - currBall.getHeight()) / 2);
			Vector2 currBallPos = getCurrBallPosInStage(currBall);
			
			// Type 2 plays a detonator animation in place instead of flying a decoy in from the
			// tap point.
			if(boomType == 2)
			{
				SkeletonActorExtend a = RM.loadSpine("images/ui/game/gamestart/startbomb/OldMarblesDetonator.json");
				addActor(a);
				U.centerTo(a, currBall);
				a.playAnimation(1, false);
				
				a.addAction(new Action() {
					@Override
					public boolean act(float delta) {
						// Counter-rotates the root bone against the group each frame so the
						// animation stays unrotated however the shooter aims; returning false
						// keeps this running until the skeleton is removed.
						a.getSkeleton().getRootBone().setRotation(-getRotation());
						return false;
					}
				});
				
				// The animation length sets when the skeleton is removed and when the ball
				// appears.
				float dt = a.getAnimationDelay(1);
				a.addAction(delay(dt, Actions.removeActor()));
				
				currBall.setOrigin(Align.center);
				currBall.setScale(0);
				currBall.getColor().a = 0;
				currBall.addAction(sequence(delay(dt), new CallAction() {
					@Override
					public void call() {
						SParticleActor p = RM.createParticleS("images/ui/game/gamestart/startbomb/particle/plizi");
						addActor(p);
						U.centerTo(p, currBall);
						p.start(true);
					}
				}, visible(true) ,parallel(fadeIn(0.1f), scaleTo(1, 1, 0.2f)), 
						new CallAction() {
						@Override
						public void call() {
							stage.addGuangQuanEffect();
							canShoot = true;
							// Uses the final local, so this exact bomb spins even if currBall
							// changes meanwhile.
							ball.addAction(Actions.forever(  Actions.rotateBy(30, 0.2f)     ));									
						}
					}    ));

	
			}else{
				Actor bullet = new BoomBall(boomType);
			bullet.setScale(1);
			bullet.setPosition(startX, startY, Align.center);
			
			bullet.setRotation(getRotation());
			stage.addActor(bullet);
			bullet.addAction(sequence(scaleTo(1.5f, 1.5f, 0.15f), parallel(
					moveToAligned(currBallPos.x, currBallPos.y, Align.center, 0.2f, Interpolation.pow3), scaleTo(1f, 1f, 0.3f)),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							currBall.setVisible(true);
							stage.addGuangQuanEffect();
							canShoot = true;
							currBall.addAction(Actions.forever(  Actions.rotateBy(30, 0.2f)     ));									
						}
					}), Actions.removeActor()));
			}
		}
		
		if (type == RollBallAppendBuffType.CAIQIU) {
			if (isPropBall)
				stage.waitProp = true;
			currBall = new CaiqiuBall();
			currBall.setCreatedByProp(isPropBall);
			currBall.setVisible(false);
			currBall.setPosition(BASEPOS_CURR_X, (getHeight() - currBall.getHeight()) / 2);
			Vector2 currBallPos = getCurrBallPosInStage(currBall);
			Actor bullet = new CaiqiuBall();
			bullet.setScale(1);
			bullet.setPosition(startX, startY, Align.center);
			bullet.setRotation(getRotation());
			stage.addActor(bullet);
			bullet.addAction(sequence(scaleTo(1.5f, 1.5f, 0.15f), parallel(
					moveToAligned(currBallPos.x, currBallPos.y, Align.center, 0.2f, Interpolation.pow3), scaleTo(1f, 1f, 0.3f)),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							currBall.setVisible(true);
							stage.addGuangQuanEffect();
							canShoot = true;
							currBall.addAction(Actions.forever(  Actions.rotateBy(30, 0.2f)     ));									
						}
					}), Actions.removeActor()));
		}
		
		// Adds the hidden replacement ball; the closing callbacks make it visible later.
		addActor(currBall);
		
		 return true;
	}

	public void clearBallActor()
	{
		// Detaches both slot balls from the group but keeps the references.
		removeActor(currBall);
		removeActor(nextBall);
	}

	/**
	 * ballExist[i] marks color i as present; null means every color the level defines.
	 */
	public void colorUpdate(boolean[] ballExist)
	{
		int front = 0;
		if (remainingColors.size > 0)
		{
			front = remainingColors.first();
			remainingColors.clear();
		}

		if (ballExist == null)
		{
			for (int i = 0; i < stage.level.getBallTypeNum(); i++)
				remainingColors.add(i);
		}
		else
		{
			for (int i = 0; i < ballExist.length; i++)
				if (ballExist[i])
					remainingColors.add(i);
		}

		// Keeps the previous first color when nothing qualifies, so the list is never left empty:
		// with old list [3,5] and all flags false, the result is [3]; with an old empty list, it
		// is [0].
		if (remainingColors.size < 1)
			remainingColors.add(front);

		shootBallColorCheck();
	}

	public void effectLightUp()
	{
		// Clearing first stops a running loop from fighting this one-shot flash of 0.1 s hold then
		// 0.4 s fade.
		shooterBlendPic.clearActions();
		shooterBlendPic.setVisible(true);
		shooterBlendPic.getColor().a = 1;
		shooterBlendPic.addAction(sequence( delay(0.1f), fadeOut(0.4f), visible(false) ));
	}

	public void effectLightUpLoop()
	{
		shooterBlendPic.clearActions();
		shooterBlendPic.setVisible(true);
		shooterBlendPic.getColor().a = 1;
		// A count of -1 repeats forever, alternating fade to 0 and back to 0.7 every 0.5 s until
		// effectLightUpLoopEnd.
		shooterBlendPic.addAction(Actions.repeat(-1, sequence(fadeOut(0.5f), alpha(0.7f, 0.5f))));
	}

	public void effectLightUpLoopEnd()
	{
		if(shooterBlendPic.isVisible())
		{
			shooterBlendPic.clearActions();
			shooterBlendPic.setVisible(false);
		}
	}

	public void exchangeBall()
	{
		if (!(currBall instanceof RollBall))
			return;
		
		if(nextBall == null || currBall == null)
			return;
		
		// Swaps colors rather than actors, so both balls keep their slots and draw order.
		int nextBallColor = ((RollBall)nextBall).getBallColor();
		((RollBall)nextBall).setBallColor(((RollBall)currBall).getBallColor());
		((RollBall)currBall).setBallColor(nextBallColor);
		currBall.setScale(0);
		currBall.addAction(sequence(scaleTo(1, 1, 0.3f)));

		SoundMgr.getInstance().playSound(R.sound.change);
	}

	/**当前球在指定父组中的位置*/
	public Vector2 getCurrBallPos(Group parentGroup, float x, float y)
	{
		Vector2 pos = UU.tmpPos;

		// 30 to the right of the x offset, vertically centered plus y, then mapped into
		// parentGroup; the vector returned is the UU.tmpPos instance itself, not a new one.
		pos.set(x + (20 + 10), getHeight() / 2 + y);
		pos = localToAscendantCoordinates(parentGroup, pos);

		return pos;
	}

	public Vector2 getCurrBallPosInStage(Actor ball)
	{
		// Rotates the ball center about the group origin by hand, ignoring scale, then adds the
		// group position. Example for a 60-wide ball at x = -10 in a group at (100, 200) rotated
		// 180: center (20, 96), relative to origin (-76, 0), rotated (76, 0), result (272, 296).
		float scaleRotationCos = MathUtils.cosDeg(getRotation());
		float scaleRotationSin = MathUtils.sinDeg(getRotation());

		float posX = ball.getX() + ball.getWidth() / 2;
		float posY = ball.getY() + ball.getHeight() / 2;

		float parentRotatedPosx = posX - getOriginX();
		float parentRotatedPosy = posY - getOriginY();

		float globalRotatedPosX = (parentRotatedPosx * scaleRotationCos - parentRotatedPosy * scaleRotationSin)
				+ getOriginX();
		float globalRotatedPosY = (parentRotatedPosx * scaleRotationSin + parentRotatedPosy * scaleRotationCos)
				+ getOriginY();

		Vector2 tempPos = new Vector2(globalRotatedPosX + getX(), globalRotatedPosY + getY());
		return tempPos;
	}

	public Vector2 getCurrBallPosInStage()
	{
		// Left-edge midpoint of the group, mapped to root coordinates in a new vector.
		Vector2 pos = new Vector2(0, getHeight() / 2);
		pos = localToAscendantCoordinates(getStage().getRoot(), pos);

		return pos;
	}

	public BaseBall getCurrentBall()
	{
		return currBall;
	}

	public BaseBall getNextBall()
	{
		return nextBall;
	}

	// 只是获取剩余球数量
	public int getRemainBallCount()
	{
		// Queue plus occupied slots: remainBalls 3 with both slots full gives 5.
		return remainBalls + (currBall == null ? 0 : 1) + (nextBall == null ? 0 : 1);
	}

	public void init()
	{
		canShoot = true;

		if (!isUnlimitBalls)
		{
			// 预先生成下一个弹珠
			nextShoot();
			// Two calls are needed: the first only queues a ball because nextBall starts null, and
			// the second promotes it and queues another.
			nextShoot();
		}
		else
		{
			// Next is created before current, because addCurrBall(true) does not touch nextBall.
			nextBall = getBall();
			nextBall.setPosition(BASEPOS_NEXT_X, (getHeight() - nextBall.getHeight()) / 2);
			addActorBefore(texShooter, nextBall);
			addCurrBall(true);
		}
	}

	public void initRemainBalls(Level info)
	{
		if (info.getLevelGroupType() == Level.LevelGroup.LocalActEndGame)
		{
			isUnlimitBalls = false;
			String numbers = info.endGameLvConfig.shootBallSets;
			// Each character of shootBallSets is one ball's color digit, passed to convertInt with
			// 0 as the fallback argument; "120" gives 3 balls of colors 1, 2, 0.
			remainBalls = numbers.length();

			for (int i = 0; i < numbers.length(); i++)
			{
				int data = StringUtil.convertInt(numbers.charAt(i) + "", 0);
				sequenceBalls.add(new RollBall(data));
			}

		}
	}

	public boolean isCurrPropBall()
	{
		if (currBall != null)
			return currBall.isCreatedByProp();

		return false;
	}

	public boolean isKeepTarget()
	{
		return isKeepTarget;
	}

	/**发射获取当前子弹*/
	public BaseBall removeGetCurrBall()
	{
		// Taken before nextShoot replaces the slot; the caller gets the ball being fired.
		BaseBall ball = currBall;

		nextShoot();

		return ball;
	}


	public void rotation(float x, float y)
	{
		targetX = x;
		targetY = y;
		// Stores the target so act can keep re-aiming at it while isKeepTarget is set.
		setRotation(getAngle(targetX, targetY));
	}

	@Override
	public void setBounds(float x, float y, float width, float height)
	{
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
	}

	public void setColorExist(int idx)
	{
		// Adds only when absent, so this never creates duplicates.
		if (!remainingColors.contains(idx, true))
			remainingColors.add(idx);
	}

	public void setKeepTarget(boolean isKeepTarget)
	{
		this.isKeepTarget = isKeepTarget;
	}

	public void shootBallColorCheck()
	{
		// Only plain RollBall slots are checked; special balls keep their place whatever colors
		// remain.
		if (currBall instanceof RollBall)
		{
			if (!remainingColors.contains(((RollBall)currBall).getBallColor(), true))
			{
				removeActor(currBall);
				addCurrBall(true);
			}
		}

		if (nextBall instanceof RollBall)
		{
			if (!remainingColors.contains(((RollBall)nextBall).getBallColor(), true))
			{
				removeActor(nextBall);
				nextBall = getBall();
				nextBall.setPosition(BASEPOS_NEXT_X, (getHeight() - 60) / 2);
				addActorBefore(texShooter, nextBall);

			}
		}
	}

	public void shooterDelaySet(float delay)
	{
		shootDelay = delay;
	}

	/**
	 * Returns the spine animation length so the caller can wait; the shooter image stays hidden
	 * until then, while a glow behind it fades and grows to triple size after 0.4 s.
	 */
	public float showInitAnimation()
	{
		Actor p = UIUtils.getImage("images/game/ingameui/pt-chulaiguang.png");
		addActor(p);
		U.centerTo(p, texShooter);
		p.setZIndex(0);
		
		p.addAction(sequence(delay(0.4f), parallel(fadeOut(0.3f, Interpolation.sineOut), scaleTo(3, 3, 0.3f, Interpolation.sineOut)), Actions.removeActor()));
		
		texShooter.setVisible(false);
		SkeletonActorExtend a = RM.loadSpine("images/ui/game/shootanime/paotai-chulaidonghua.json");
		addActor(a);
		// Turned 90 degrees to match the rotation of the shooter image.
		a.getSkeleton().getRootBone().setRotation(90);
		U.centerBy(a, this);
		a.playAnimation(0, false);
		float dt = a.getCurrentAnimationDelay(0);
		a.addAction(delay(dt, Actions.removeActor()));
		texShooter.addAction(delay(dt, visible(true)));
		SoundMgr.getInstance().playSound(R.sound.paotai_chulai);
		return dt;
	}
	
	public void showSpeedUp(boolean visibleUp)
	{
		// Fades in only from hidden and fades out only from visible, so a repeated true call does
		// nothing.
		if(!speedUpImg.isVisible() & visibleUp)
		{
			speedUpImg.getColor().a = 0;
			speedUpImg.setVisible(true);
			speedUpImg.addAction(alpha(1, 0.3f, Interpolation.pow2));
		}
		
		if(!visibleUp & speedUpImg.isVisible())
			speedUpImg.addAction(sequence(alpha(0, 0.3f, Interpolation.pow2), visible(false)));
	}
}
