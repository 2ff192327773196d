/*
 * Menu button that opens a DialogMoreGame on its stage when clicked, and is hidden when MoreGameM
 * holds no games. Validity is read once in the constructor, so updateShowHide reflects the list as
 * it was then.
 */
package com.badlogic.gdx.moregame;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.baseui.UpdateMenuBtn;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.UU;

public class BtnMoreGame extends UpdateMenuBtn {
	boolean isOk;

	public BtnMoreGame() {
		isOk = MoreGameM.i().isValid();
	}

	@Override
	protected String getBtnName() {
		return R.strings.moreGame;
	}

	@Override
	protected Actor createIcon() {
		setName("MoreGame");
		// The icon is wrapped in an untransformed group sized to it and nudged down 11 px inside
		// that group.
		Actor toMoreGame = UIUtils.getImage("moregame/" + "more-zuma1.png");
		Group gp = U.groupUntransform();
		UU.groupAddSize(gp, toMoreGame);
		toMoreGame.moveBy(0, -11);
		return gp;
	}

	@Override
	public WinDataRewardType showWinDataAddType() {
		// No reward type is attached to this button.
		return null;
	}

	@Override
	public void btnClicked() {
		CrashlyticsHelper.log("Click" + getName());
		FocusDialog w = new DialogMoreGame();
		getStage().addActor(w);
		w.show();
	}
	@Override
	public void updateShowHide() {
		setVisible(isOk);
	}
}
