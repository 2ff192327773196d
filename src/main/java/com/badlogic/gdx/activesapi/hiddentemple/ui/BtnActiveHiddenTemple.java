/*
 * Menu button for the hidden temple activity: it registers the start and end pop-up steps, shows
 * an icon picked by the current door number, and opens the activity dialog when clicked. A
 * repeating TimeLoopAction compares the cached doorId with the activity data and swaps the icon
 * drawable when they differ. getCurrentIcon both builds the image path and refreshes doorId. The
 * red point and button hiding read the inherited activeData field, while the icon reads
 * ActiveHiddenTempleM directly.
 */
package com.badlogic.gdx.activesapi.hiddentemple.ui;

import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.activesapi.hiddentemple.ActiveHiddenTempleM;
import com.badlogic.gdx.activesapi.hiddentemple.data.ActiveHiddenTempleData;
import com.badlogic.gdx.activesapi.hiddentemple.pop.PopStepActiveHiddenTempleEnd;
import com.badlogic.gdx.activesapi.hiddentemple.pop.PopStepActiveHiddenTempleStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.DebugUtil;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.StringUtil;
import unnamed.UiUtils;

public class BtnActiveHiddenTemple extends ActiveMenuBtn {
	Image icon;
	/**
	 * Door whose icon is currently shown; only getCurrentIcon writes it, so a mismatch with the
	 * data's current door means the icon is stale.
	 */
	int doorId;


	public BtnActiveHiddenTemple(IFlowStepHandler btnConfig, Stage popTarget) {
		super(btnConfig);
		activePopSteps.add(new PopStepActiveHiddenTempleStart(popTarget));
		activePopSteps.add(new PopStepActiveHiddenTempleEnd(popTarget));

		setName("BtnActiveHiddenTemple");

		addAction(new TimeLoopAction(1) {
			@Override
			public void loopCall() {
				if(isVisible()){
					ActiveHiddenTempleData actData = getActiveData();
					if(actData != null){
						if(doorId != actData.getCurrentDoorID()){
							// getCurrentIcon also updates doorId, so the drawable is replaced once
							// per door change, not on every loop.
							icon.setDrawable(UIUtils.getDrawable(getCurrentIcon()));
						}
					}
				}
			}
		});
	}

	@Override
	public Actor createIcon(){
		icon = UIUtils.getImage(getCurrentIcon());
		UiUtils.fitHeight(icon, getHeight(), false);

		return icon;
	}



	/**
	 * @return the actData
	 */
	@Override
	public ActiveHiddenTempleData getActiveData() {
		return ActiveHiddenTempleM.getActiveData();
	}

	/**
	 * With no data it falls back to the first-door image and doorId 1; otherwise it joins doorId
	 * with the gem-rukou prefix and the .png suffix through StringUtil.concat.
	 */
	private String getCurrentIcon(){
		ActiveHiddenTempleData actData = getActiveData();
		String iconRes = "images/ui/actives/hiddentemple/gem-rukou1.png";
		if(actData != null){
			doorId = actData.getCurrentDoorID();
			iconRes = StringUtil.concat(doorId, "images/ui/actives/hiddentemple/gem-rukou", ".png");
		} else {
			doorId = 1;
		}

		return iconRes;
	}

	@Override  //显示红点
	public void childUpdateShowHide() {
		IActiveData data = this.activeData;
		Actor redPoint = this.redPoint;

		if(data != null){
			redPoint.setVisible(((ActiveHiddenTempleData)data).isNeedShowRedPoint());
		} else {
			redPoint.setVisible(false);
		}
	}

	@Override
	public boolean isNeedHideBtn(long currTime) {
		// Hides once the end hint should show or every reward is claimed; otherwise the base class
		// decides.
		if(activeData != null && (((ActiveHiddenTempleData)activeData).isNeedShowEndHint(currTime) || ((ActiveHiddenTempleData)activeData).isClaimedAll())){
			return true;
		}
		return super.isNeedHideBtn(currTime);
	}

	@Override
	public WinDataRewardType showWinDataAddType(){
		return WinDataRewardType.Pickaxe;
	}

	@Override
	public void btnClicked() {
		getName();
		DebugUtil.onClick();
		if (activeData != null) {
			// The dialog is opened only when activeData is present, and activeData is cast to the
			// hidden temple type.
			DialogActiveHiddenTemple dialog = new DialogActiveHiddenTemple((ActiveHiddenTempleData)activeData);
			getStage().addActor(dialog);
			dialog.show();
		}
	}

}
