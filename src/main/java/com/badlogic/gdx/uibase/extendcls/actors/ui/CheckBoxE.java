/*
 * Check box made from a box image, a check mark image and a label in one group, toggled by a click
 * anywhere on the group. The check mark's visibility always follows isChecked.
 */
package com.badlogic.gdx.uibase.extendcls.actors.ui;

import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

public class CheckBoxE extends Group {
	private Image box;
	private Image okSign;
	private Label lbTxt;
	private boolean isChecked;

	public CheckBoxE(Image b, Image okSign, Label lbTxt) {
		setTransform(false);
		// The size leaves 10 units beyond box and label and 20 beyond the box height; the box sits
		// 5 in and the label starts at its right edge, both centred vertically.
		setSize(b.getWidth() + lbTxt.getWidth() + 10, b.getHeight() + 20);
		box = b;
		this.okSign = okSign;
		this.lbTxt = lbTxt;	
		addActor(box);
		addActor(this.okSign);
		addActor(this.lbTxt);
		b.setPosition(5, getHeight() / 2, Align.left);
		lbTxt.setPosition(b.getRight(), getHeight() / 2, Align.left);
		U.centerTo(okSign, b);
		okSign.setVisible(false);
		UU.distouchChilds(this);
		addListener(new BtnClickGray(){

			@Override
			public void clicked(Actor actor) {
				checkBoxClicked();
			}
			
		});
	}
	
	public void checkBoxClicked(){
		setChecked(!isChecked);
	}

	public Image getBox() {
		return box;
	}

	public Label getLbTxt() {
		return lbTxt;
	}

	public Image getOkSign() {
		return okSign;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * Only the field changes; the actor added as a child in the constructor stays on screen.
	 */
	public void setBox(Image box) {
		this.box = box;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
		okSign.setVisible(isChecked);
	}

	public void setLbTxt(Label lbTxt) {
		this.lbTxt = lbTxt;
	}

	public void setOkSign(Image okSign) {
		this.okSign = okSign;
	}
}
