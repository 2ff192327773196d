/*
 * Menu button for the treasure gift level event, showing the chest icon with a key progress bar
 * and a point/target label. updateShowHide picks one of three states: while the event is active it
 * shows progress; while an end hint is pending it shows the end text with an empty bar; otherwise
 * it hides the button. A click opens the end dialog or the main event dialog, depending on the
 * state updateShowHide last set.
 */
package com.badlogic.gdx.activesapi.treasuregiftlevel.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.treasuregiftlevel.TreasureGiftLevelM;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorUtils;
import unnamed.DebugUtil;
import com.badlogic.gdx.mgr.RM;
import unnamed.FillImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actors.baseui.UpdateMenuBtn;
import unnamed.UiUtils;
import com.badlogic.gdx.utils.Align;

public class TreasureGiftLevelBtn extends UpdateMenuBtn {
	Image barIcon;
	FillImage bar;
	/**
	 * Set by updateShowHide and read by btnClicked to choose which dialog opens.
	 */
	boolean isEndHint;
	
	@Override
	public Actor createIcon() {
		setName("TreasureGiftLevelBtn");
		return UIUtils.getImage("images/ui/actives/treasurestarlevel/yaoshi-baoxiangicon.png");
	}
	
	@Override
	public void childInitBtn() {
		addActor(bar = new FillImage( RM.region("images/ui/levelmain/levelselect/yaoshi-baoxiang-zhu-jindutiao.png"), 2));
		ActorUtils.centerOn(bar, btnNameBox);
		
		UiUtils.fitHeight( barIcon = UIUtils.getImage("images/ui/actives/treasurestarlevel/yaoshi-yaoshiicon.png"), 28, false);
		addActor(barIcon);
		barIcon.setPosition(btnNameBox.getX()+20, btnNameBox.getY(Align.center), Align.center);
		lbBtn.toFront();
		
		ActorUtils.styleLabel(lbBtn);
		updateLbSize();
		btnIcon.setOrigin(Align.center);
		btnIcon.setScale(0.9f);
	}
	
	@Override
	public void updateLbSize() {
		super.updateLbSize();
		// barIcon is null until childInitBtn creates it, so calls before then skip the row layout.
		if( barIcon != null )
			UiUtils.layoutRow(this.getWidth()-10, this.getWidth()/2, btnNameBox.getY(Align.center)+1, barIcon, lbBtn);
	}
	
	@Override
	public String getBtnName() {
		// Placeholder text; updateShowHide replaces it with the real point/target or the end text.
		return "00/00";
	}
	
	@Override
	public WinDataRewardType showWinDataAddType() {
		return null;
	}
	
	@Override
	public void updateShowHide() {
		isEndHint = false;
		if (TreasureGiftLevelM.isActiveValid()) {
			setVisible(true);
			updateVals();

		} else if( TreasureGiftLevelM.isNeedHintEnd() ) {
			isEndHint = true;
			bar.setProgress(0, true);
			lbBtn.setText( R.strings.end );
			updateLbSize();
			setVisible(true);
			
		} else {
			setVisible(false);
		}
	}
	
	@Override
	public void btnClicked() {
		getName();
		DebugUtil.logClick();
		if( isEndHint ) {
			DialogTreasureGiftLevelEnd dlg = new DialogTreasureGiftLevelEnd();
			getStage().addActor(dlg);
			dlg.show();
			
		} else {
			TreasureGiftLevelDialog dlg = new TreasureGiftLevelDialog();
			getStage().addActor(dlg);
			dlg.show();
		}
	}
	
	public void updateVals() {
		int point = TreasureGiftLevelM.getPoint();
		int target = TreasureGiftLevelM.getTarget();
		lbBtn.setText(point+"/"+target);
		// Progress is the point-to-target ratio, so 3 of 12 gives 0.25. The float cast avoids
		// integer division, which would show 0 until the target is reached.
		bar.setProgress( ((float)point)/target, true);
	}
}
