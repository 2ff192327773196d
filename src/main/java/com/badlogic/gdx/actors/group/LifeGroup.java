/*
 * Shows the player's life count and an "unlimited life" window, and changes both through static
 * methods that write to preference stores. addLife and reduceLife keep the stored "life" between 0
 * and lifeMax, and the two addUnlimited methods push forward an end time stored in epoch seconds.
 * Once per second, act reads the same keys back. It then shows a countdown, the full label or a
 * refill string, and turns the add button on or off. A click opens a LifeDialog only when life is
 * below the cap and no unlimited window is active.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.LifeDialog;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.CyTimeUtils;
import com.badlogic.gdx.utils.UIC;

public class LifeGroup extends Group implements OnClickListener{
	private GameButton addBtn;
	/**
	 * prefs holds "life", and tmpPrefs holds "unlimitedTime" and "canNotifyFullLife". Both are
	 * captured when the class loads, so MainGame.instance must exist by then.
	 */
	private static Preferences prefs = MainGame.instance.getMyPreferences();
	private static Preferences tmpPrefs = MainGame.instance.getTmpPrefs();
	private TextureMgr mgr = TextureMgr.getInstance();
	private Image lfImg;
	private Drawable drawableLife;
	private Drawable drawableLifeUnlimit;
	private VLabel lifeLb, timeLb;
	/**
	 * Starts at 1 so the first act call refreshes the display at once instead of after a second.
	 */
	private float time = 1;// 每秒刷新一次显示
	private PayFromData payFrom;

	public LifeGroup(boolean addBtnShow, PayFromData payFrom) {
		super();
		this.payFrom = payFrom;
		Image bg = UIUtils.getImage("images/ui/c/anniu-jinbidi.png");
		addActor(bg);
		// The group is 10 wider than its background, and the add button is later placed at
		// getWidth()-30 against this width.
		setSize(bg.getWidth() + 10, bg.getHeight());
		setOrigin(Align.center);
		lfImg = UIUtils.getImage("images/ui/c/life.png");
		CoinsGroup.itemIcon(lfImg, this);
		// Both drawables are kept so act can swap the icon between normal and unlimited without
		// loading the images again.
		drawableLife = lfImg.getDrawable();
		drawableLifeUnlimit = UIUtils.getImage("images/ui/c/life-wuxian.png").getDrawable();

		lifeLb = UIC.lbItemBox("" + prefs.getInteger("life",0));
		lifeLb.setStroke(Color.WHITE, 0);
		lifeLb.setPosition(lfImg.getX(Align.center), lfImg.getY(Align.center),
				Align.center);
		addActor(lifeLb);

		// The placeholder text sizes the label, and resetSizeFill then fixes its box at 84 wide.
		timeLb = UIC.lbItemBox("999:999");
		timeLb.resetSizeFill(84, timeLb.getHeight());
		timeLb.setPosition(bg.getWidth()/2+10, bg.getHeight()/2, Align.center);
		addActor(timeLb);

		if (addBtnShow) {
			addBtn = new GameButton(mgr.getTexture("images/ui/c/anniu-goumai.png"), "", R.sound.button);
			addBtn.setPosition(this.getWidth()-30, this.getHeight()/2, Align.left);
			addBtn.setOnClickListener(this);
			addActor(addBtn);
		}

	}

	/**
	 * Caps the result at lifeMax but has no lower bound. For example, with a cap of 5, life 4 and
	 * value 3, the stored life becomes 5. The pickup sound plays even when life was already full.
	 */
	public static void addLife(int value) {
		int maxLife = lifeMax();// 获取最大体力值
		int new_life = prefs.getInteger("life",0) + value;
		if (new_life < maxLife) {// 如果体力小于最大体力
			prefs.putInteger("life", new_life).flush();// 增加奖励体力
		} else {
			prefs.putInteger("life", maxLife).flush();// 设置为最大体力
		}
		
		SoundMgr.getInstance().playSound(R.sound.life_huode);
	}

	/**
	 * val is in hours. If the stored end time has passed, a new window starts from now. Otherwise
	 * the hours extend the remaining window: 30 minutes left plus val 2 ends 2.5 hours from now.
	 */
	public static void addUnlimitedTime(int val) {
		long curTime = System.currentTimeMillis()/1000;// 获取当前时间
		long unlimitedTime = tmpPrefs.getLong("unlimitedTime", 0);// 获取无限生命时间
		if (unlimitedTime < curTime) {// 如果已经没有了 
			unlimitedTime = curTime + val*3600;// 设置
		} else if(unlimitedTime >= curTime){
			unlimitedTime =unlimitedTime + val*3600;// 设置
		}
		tmpPrefs.putLong("unlimitedTime", unlimitedTime).flush();// 更新时间
	}
	
	/**
	 * Same as addUnlimitedTime, but val counts minutes, so val 15 adds 900 seconds.
	 */
	public static void addUnlimitedTimeMins(int val) {
		long curTime = System.currentTimeMillis()/1000;// 获取当前时间
		long unlimitedTime = tmpPrefs.getLong("unlimitedTime", 0);// 获取无限生命时间
		if (unlimitedTime < curTime) {// 如果已经没有了
			unlimitedTime = curTime + val * 60;// 设置
		} else if (unlimitedTime >= curTime) {
			unlimitedTime = unlimitedTime + val * 60;// 设置
		}
		tmpPrefs.putLong("unlimitedTime", unlimitedTime).flush();// 更新时间

		CyTimeUtils.getTimeString();
	}

	public static int getLife() {
		return prefs.getInteger("life",0);
	}

	/**
	 * Converts the stored end time from seconds to milliseconds, and returns 0 if it was never
	 * set.
	 */
	public static long getUnlimitedLifeEndTime() {
		long endTime = tmpPrefs.getLong("unlimitedTime", 0);// 获取无限生命时间			
		return endTime * 1000L;

	}

	/**
	 * An active unlimited window overrides the count, so life 0 inside the window still counts as
	 * enough.
	 */
	public static boolean isLifeNotEnough() {
		if(isUnlimited()){
			return false;
		}
		int life = MainGame.instance.getMyPreferences().getInteger("life", 0);
		return life < 1;
	}

	/**
	 * The end second itself still counts as unlimited, because the comparison is >=.
	 */
	public static boolean isUnlimited() {
		long curTime = System.currentTimeMillis()/1000;// 获取当前时间
		long unlimitedLifeTime = tmpPrefs.getLong("unlimitedTime", 0);// 获取无限生命的时间
		return unlimitedLifeTime >= curTime;// 是否处于无限生命时间内
	}

	/**
	 * VIP status raises the cap from 5 to 8.
	 */
	public static int lifeMax() {
		if (BattlePassM.isVip()) {
			return 8;
		}
		return 5;
	}

	/**
	 * Floors the result at 0, so life 1 reduced by 3 stores 0. At 2 or below, it also sets
	 * canNotifyFullLife in tmpPrefs.
	 */
	public static void reduceLife(int val) {		
		int new_life = prefs.getInteger("life",0) - val;
		if (new_life > 0) {
		} else {
			new_life = 0;
		}
		prefs.putInteger("life", new_life).flush();

		if (new_life <= 2) {
			tmpPrefs.putBoolean("canNotifyFullLife", true).flush();
        }

		CyTimeUtils.getTimeString();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
		// Resetting to 0 instead of subtracting 1 drops any overshoot, so refreshes come at least
		// a second apart.
		if (time >= 1) {
			time = 0;
			// Sets the normal icon first, so the icon reverts on the first tick after the
			// unlimited window ends.
			lfImg.setDrawable(drawableLife);
			Preferences pref = MainGame.instance.getTmpPrefs();
			long curTime = System.currentTimeMillis()/1000;// 获取当前时间
			long unlimitedLifeTime = pref.getLong("unlimitedTime", 0);// 获取无限生命时间
			if (unlimitedLifeTime >= curTime) {// 表示当前正在使用无限生命
				long dtime = unlimitedLifeTime - curTime;// 距离无限生命结束的时间
				int dSec, dMin, dHour, dDay; // 秒,分钟,小时,天
				// Example: dtime 90061 gives sec 1, min 61/60 = 1 and hour 25, which splits into
				// day 1 and hour 1. The day branch then shows "1D:1H".
				dSec = (int) dtime % 60;
				dMin = (int) dtime % 3600 / 60;
				dHour = (int) dtime / 3600;
				dDay = dHour / 24;
				dHour = dHour % 24;
				if (dDay > 0) {
					timeLb.setText(StringUtil.format("%dD:%dH", dDay, dHour));
				} else if (dHour > 0) {
					timeLb.setText(StringUtil.format("%dH:%02dM", dHour, dMin));
				} else {
					timeLb.setText(StringUtil.format("%d:%02d", dMin, dSec));
				}
				// While unlimited, the count is hidden and the add button stops taking touches.
				lifeLb.setText("");
				lfImg.setDrawable(drawableLifeUnlimit);
				if(addBtn!= null){
					addBtn.setTouchable(Touchable.disabled);
				}
			} else {
				int lifeMax = LifeGroup.lifeMax();
				int life = prefs.getInteger("life",0);
				if (life >= lifeMax) {
					// A stored life above the cap, such as 8 after the cap drops to 5, is trimmed
					// here.
					if (life > lifeMax) {
						prefs.putInteger("life", lifeMax);
					}
					timeLb.setText(R.strings.full);
					if(addBtn!= null){
						addBtn.setTouchable(Touchable.disabled);
					}
				} else {
					// Below the cap, the label shows CyTimeUtils' time string and the add button
					// takes touches again.
					timeLb.setText(CyTimeUtils.getTimeString());
					if(addBtn!= null){
						addBtn.setTouchable(Touchable.enabled);
					}
				}
				lifeLb.setText("" + prefs.getInteger("life",0));
			}
		}
	}

	/**
	 * Returns the life icon's center in target's coordinates, and target must be an ancestor of
	 * the icon.
	 */
	public Vector2 getlfImgPosVector(Actor target) {
		return lfImg.localToAscendantCoordinates(target,
				new Vector2(lfImg.getWidth() / 2, lfImg.getHeight() / 2));
	}

	/**
	 * Repeats the guards that act uses to disable the button. The dialog opens only when this
	 * group is on a stage, and that stage must be an AbstractStage because of the cast.
	 */
	@Override
	public void onClick(IClickable button) {
		if(isUnlimited()){
        	return;
        }
        if(getLife()>=lifeMax()){
        	return;
        }
		AbstractStage stage = (AbstractStage) getStage();
		if (stage != null) {
			LifeDialog dialog = new LifeDialog(stage,payFrom());
			stage.addActor(dialog);
			dialog.show();
		}
	}

	/**
	 * Replaces a null payFrom with a PayFromData built from an empty string, so the dialog always
	 * gets an object.
	 */
	public PayFromData payFrom() {
		if(payFrom == null){
			payFrom = new PayFromData("");
		}
		return payFrom;
	}

}
