/*
 * Builds a 120x120 map button for one level of a world around a LevelButtonSkin2, which draws the
 * level and holds a group of extra event icons. act refreshes the lock state every frame and lets
 * the skin take touches only while the level is unlocked. The event methods forward show and hide
 * requests to the skin. The three-box methods also record a box id, which isHasValidThreeBox and
 * claimThreeBox check. Clicks are received by the skin through setOnClickListener, not by this
 * group.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.threebox.ActiveDataThreeBox;
import com.badlogic.gdx.activesapi.threebox.ActiveMThreeBox;
import com.badlogic.gdx.activesapi.threebox.ui.part.ThreeBoxRewardBoxInDialog;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.listener.ColorChangeTouchListener;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UU;

public class LevelButton extends Group implements IClickable {

	LevelButtonSkin2 btnSkin;
	private Level level;
	private int Id;
	boolean isBossLevel, isDiffcultLevel;

	public LevelButton(int world, int id) {
		this.setTransform(false);
		this.setSize(120, 120);

		Id = id;
		this.level = LevelMgr.getInstance().getLevel(world, id);
		// initLevel runs before the boss and difficulty checks below, since those read the level's
		// data.
		level.initLevel();

		// A level counts as a boss level if any one of the three boss signals is present.
		isBossLevel = level.isTargetTypeBOSS() || level.getBossId() > 0 || !UU.emptyString(level.getBossSet());
		isDiffcultLevel = level.isDifficult();
		
		btnSkin = new LevelButtonSkin2();
		this.addActor(btnSkin);
		btnSkin.initSkin(isBossLevel, isDiffcultLevel, this.level.getLevelNum());
		
		U.centerBy(this.btnSkin, this);
		// The icon group belongs to this button rather than the skin. It is centred horizontally
		// with its top edge 12 units above the button's bottom.
		this.addActor(this.btnSkin.getAppendIconsG());
		this.btnSkin.getAppendIconsG().setPosition(this.getWidth() / 2, 12, Align.top);
		
		// Turns touch off on the skin's children so touches land on the skin itself, where the
		// click listener sits.
		UU.distouchChilds(btnSkin);
	}

	private boolean isCurrentLevel() {
		// The current level is one that is unlocked but has not yet earned a star.
		return !level.isLock() && level.getStar() < 1;
	}

	private void updateLockCheck() {
		btnSkin.updateLockCheck(level.isLock(), isCurrentLevel(), level.getStar());
		if (!level.isLock()) {
			this.btnSkin.setTouchable(Touchable.enabled);
		} else {
			this.btnSkin.setTouchable(Touchable.disabled);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		updateLockCheck();
	}

	public void cbtPartUpdateShowHide(boolean isShow) {
		btnSkin.appendUpdateCBT(isShow);
	}

	/**
	 * 1-based index into the active three-box reward list, where 0 means no box. It is set only
	 * through threeBoxUpdateShowHide.
	 */
	int threeBoxBoxId;

	/**
	 * True only while the activity is valid at server time, a box is assigned and unclaimed, and
	 * the level has at least one star.
	 */
	public boolean isHasValidThreeBox() {
		ActiveDataThreeBox threeBox = ActiveMThreeBox.getActiveData();
		if (ActiveMThreeBox.isActiveValid(threeBox, ServerTimeMgr.getServerTime())) {
			if (threeBoxBoxId > 0 && !threeBox.isClaimedBoxId(threeBoxBoxId) && level.getStar() > 0) {
				return true;
			}
		}
		return false;
	}
	
	/** Opens and claims this button's three-box reward, then calls done. */
	public void claimThreeBox(final CallBack done) {
		final ActiveDataThreeBox threeBox = ActiveMThreeBox.getActiveData();
		final Actor box = btnSkin.getThreeBoxIcon();
		// Every early exit still calls done, so a caller that chains claims never stalls.
		if (box == null || box.getParent() == null || threeBoxBoxId <= 0 || threeBox.isClaimedBoxId(threeBoxBoxId) || level.getStar() <= 0) {
			LLU.v(":UnlockReturnData", "ThreeBoxNotValid.");
			if (done != null)
				done.call();
			return;
		}
		// Box ids are 1-based: id 3 reads index 2. An id past the end of the list exits the same
		// way as the guard above.
		int i = threeBoxBoxId -1 ;
		if(i>=threeBox.getRewards().size){
			if (done != null)
				done.call();
			LLU.v(":UnlockReturnData", "claimThreeBox. boxIndex outrange.");
			return ;
		} 
		final ChallengeReward reward = threeBox.getRewards().get(i);
		// A treasure box, sized to the icon's scaled size, is placed over the icon and the icon is
		// hidden, so the opening plays in place.
		final RewardTrasureBox fake = new RewardTrasureBox(reward,
				ThreeBoxRewardBoxInDialog.getBoxPic(i),
				ThreeBoxRewardBoxInDialog.getBoxOpenPic(i),
				false);

		fake.resize(box.getWidth()*box.getScaleX(), box.getHeight()*box.getScaleY());
		box.getParent().addActor(fake);
		U.centerTo(fake, box);
		box.setVisible(false);

		fake.claim("ThreeBoxDialog", "ThreeBox|" + reward.rewardId, new CallBackObj<Integer>() {
			public void call(Integer value) {
				// After the claim, the claim is recorded on the activity data and logged, the
				// overlay is removed, and the box id is cleared, so isHasValidThreeBox returns
				// false from then on.
				threeBox.claim(reward.rewardId);
				ClaimFrom.activeThreeBox(threeBox.getActiveId(), reward.rewardId, value, reward.multReward(value));
				fake.remove();
				threeBoxUpdateShowHide(0, null);
			}
		} , new CallBack() {
			@Override
			public void call() {
				// The second callback waits 0.6 s on the stage before calling done.
				UU.fixDelayCall(StageHelper.stage, .6f, new CallAction() {
					
					@Override
					public void call() {
						if (done != null)
							done.call();
						
					}
				});
			}
		});
	}

	public void threeBoxUpdateShowHide(int boxId, ChallengeReward reward) {
		btnSkin.appendUpdateThreeBox(boxId, reward);
		threeBoxBoxId = boxId;
	}

	/**
	 * Returns true while the icon is shown, the activity is valid and the box is unclaimed.
	 * Otherwise it clears the icon and the id, unless no icon was showing.
	 */
	public boolean threeBoxUpdateShowHide() {
		if (!btnSkin.isShowedAppendThreeBox())
			return false;

		ActiveDataThreeBox threeBox = ActiveMThreeBox.getActiveData();
		if (!ActiveMThreeBox.isActiveValid(threeBox, ServerTimeMgr.getServerTime())) {
			threeBoxUpdateShowHide(0, null);
			return false;
		}
		if (!threeBox.isClaimedBoxId(threeBoxBoxId)) {
			return true;
		}
		threeBoxUpdateShowHide(0, null);
		return false;

	}

	public void eggPartUpdateShowHide(boolean isShow) {
		btnSkin.appendUpdateEgg(isShow);
	}

	public void cmaxTreeGloveUpdateShowHide(boolean isShow) {
		btnSkin.appendUpdateChristmasTreeGlove(isShow);
	}

	public void pearlUpdateShow(boolean isShow) {
		btnSkin.appendUpdatePearl(isShow);
	}

	public void diamondUpdateShow(boolean isShow) {
		btnSkin.appendUpdateDiamond(isShow);
	}

	public void scarabUpdateShowHide(int bugs) {
		btnSkin.appendUpdateScarab(bugs);
	}

	public Level getLevel() {
		return level;
	}

	@Override
	public String getId() {
		return "" + Id;
	}

	public void setOnClickListener(final OnClickListener l) {
		// Clearing first makes a repeated call replace the click handler instead of adding a
		// second one.
		btnSkin.clearListeners();
		btnSkin.addListener(new ColorChangeTouchListener(this, l, R.sound.button));
	}
}
