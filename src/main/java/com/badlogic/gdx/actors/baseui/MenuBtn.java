/*
 * Base for a fixed 102x94 menu icon button. The constructor builds the icon, name box, label and
 * hidden red dot, then runs the childInitBtn hook and initBtnExecutes, which raises the dot,
 * disables touch on the children and attaches a click listener calling btnClicked. These
 * overridable calls run before subclass field initializers and constructor bodies, so overrides
 * cannot rely on subclass fields yet. showStartPos and showEndPos both report the icon's centre in
 * a given layer's coordinates.
 */
package com.badlogic.gdx.actors.baseui;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.api.IWinDataAddShowCountBtn;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public abstract class MenuBtn extends Group implements IWinDataAddShowCountBtn {
	protected float lbBtnWidth = 90;
	protected float lbBtnTxtHeight = 22;
	protected Actor btnIcon;
	protected Image btnNameBox;
	protected VLabel lbBtn;
	protected Image redPoint;

	public MenuBtn() {
		this.setTransform(false);
		setSize(102,94);
		setOrigin(Align.center);
		initBtn();
		childInitBtn();
		initBtnExecutes();
	}

	public static SkeletonActorExtend initBtnSpine(String path) {
		SkeletonActorExtend btnSpine = SpineM.createSkeleton(path);
		btnSpine.setRootPosAlignment(Align.center, true);
		btnSpine.playAnimation(0,true);
		return btnSpine;
	}

	protected void childInitBtn() {
	}

	protected Image createBtnTxtBox() {
		return UIUtils.getImage("images/ui/levelmain/levelselect/miaoshu-kuang.png");
	}

	protected abstract Actor createIcon();

	protected abstract String getBtnName();

	protected void initBtn() {
		this.btnIcon = createIcon();
		// Only Image icons are scaled to height 80; other actors such as spine skeletons keep
		// their own size.
		if (this.btnIcon instanceof Image) {
			UU.resizeByHeight(btnIcon, 80);
		}
		this.addActor(btnIcon);
		U.disTouch(btnIcon);
		btnIcon.setPosition(getWidth()/2,getHeight(),Align.top);

		this.btnNameBox = this.createBtnTxtBox();
		this.btnNameBox.setPosition(this.getWidth()/2, 0,Align.bottom);
		this.btnNameBox.setTouchable(Touchable.disabled);
		this.addActor(this.btnNameBox);
		
		this.lbBtn = LBUtils.getNoShadowTextVLabel(this.getBtnName(),Align.center,0.5f);
		this.updateLbSize();
		this.addActor(lbBtn);
		
		this.redPoint = UIUtils.getImage("images/ui/levelmain/levelselect/tishi-dian.png");
		this.addActor(redPoint);
		this.redPoint.setPosition(this.getWidth(), this.getHeight(), Align.topRight);
		this.redPoint.setVisible(false);
	}

	protected void initBtnExecutes() {
		redPoint.toFront();
		// Children stop taking touches so every hit lands on the group itself and reaches its
		// click listener.
		UU.distouchChilds(this);
		this.addListener(new BtnClickGray() {
			@Override
			public void clicked(Actor actor) {
				btnClicked();
			}
		});
	}
	public abstract void btnClicked();

	public void layerShowed() {
	}
	@Override
	public Vector2 showEndPos(Group layer, Vector2 tempV) {
		return showStartPos(layer, tempV);
	}
	@Override
	public Vector2 showStartPos(Group layer, Vector2 tempV) {
		// Starts from the icon's local centre and converts it up to the layer; tempV is
		// overwritten and returned.
		tempV.set(btnIcon.getWidth()/2,btnIcon.getHeight()/2);
		return btnIcon.localToAscendantCoordinates(layer, tempV);
	}

	protected void updateLbSize() {
		// Wraps the label into the lbBtnWidth by lbBtnTxtHeight box (90 by 22 by default), centres
		// it on the name box and nudges it up 1 pixel.
		UIC.lbResetWrapFill(this.lbBtn, this.lbBtnWidth, this.lbBtnTxtHeight, 0.30769230769f);
		U.centerTo(lbBtn, btnNameBox);
		lbBtn.moveBy(0, 1);
	}
	@Override
	public void winGetShowEnd() {
	}
}
