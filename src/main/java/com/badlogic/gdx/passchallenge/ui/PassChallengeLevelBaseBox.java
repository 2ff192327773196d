/*
 * One numbered tile of a challenge path. The constructor loads a page layout, swaps its
 * placeholder for a base image chosen by box id, and places a sign group holding the number above
 * it. The show methods toggle the passed and current marks, and isShowCurrent reads the current
 * mark back.
 */
package com.badlogic.gdx.passchallenge.ui;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

/**
 * 基础地块
 */
public class PassChallengeLevelBaseBox extends Group {

	Image zhuPic;
	Group signBox;
	Image signPassed;
	Image signCurrent;
	VLabel lbNum;
	int boxId;

	public PassChallengeLevelBaseBox(int boxId) {
		super();
		this.setTransform(false);
		this.boxId = boxId;
		initUI();
	}

	private void initUI() {
		EUIHelper.buildPageTo("pages/actives/passchallenge/pageBoxZhuNum.json", this, true, null);
		//
		zhuPic = UIUtils.getImage(StringUtil.format("images/ui/actives/passchallenge/lx-dizuo%d.png", 7 - boxId));// 底座
		// Inserted at index 0 so it draws beneath the layout's children, including the sign group.
		this.addActorAt(0, zhuPic);
		//
		Image zPic = findActor("zPic");
		signBox = findActor("signBox");
		signPassed = signBox.findActor("signPassed");// 打勾
		signCurrent = signBox.findActor("signCurrent");// 发亮
		lbNum = signBox.findActor("lbNum");
		//
		zPic.remove();
		// 位置
		zhuPic.setPosition(zPic.getX(Align.center), zPic.getY(), Align.bottom);
		//
		this.setHeight(zhuPic.getHeight());
		signBox.setY(this.getHeight() + 2, Align.top);
		lbNum.setText(boxId);
	}

	/** 最后一个格子里面去掉状态图标 **/
	public void removeSignBox() {
		this.signBox.remove();
	}

	public void showStatePassed() {
		signPassed.setVisible(true);
		signCurrent.setVisible(false);
	}

	public void showStateCurrent() {
		signPassed.setVisible(false);
		signCurrent.setVisible(true);
	}

	public void showStateEmpty() {
		signPassed.setVisible(false);
		signCurrent.setVisible(false);
	}

	/** 当前关卡 **/
	public boolean isShowCurrent() {
		return signCurrent.isVisible();
	}

}
