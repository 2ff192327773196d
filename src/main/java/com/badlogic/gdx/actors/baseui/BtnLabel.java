/*
 * Button built on an image with a label centred over it; both setText overloads re-fit the label
 * to its new text and return it so callers can style it further.
 */
package com.badlogic.gdx.actors.baseui;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BtnLabel extends Btn{
	protected Image btnBox;
	protected VLabel lbTxt;

	public BtnLabel(Image btnBox, VLabel lbTxt) {
		super(btnBox);
		this.btnBox=btnBox;
		this.lbTxt=lbTxt;
		addCenter(lbTxt);
	}

	public VLabel getLbTxt() {
		return lbTxt;
	}

	public VLabel setText(String text) {
		lbTxt.setText(text);
		lbTxt.resetFitSelf();
		return lbTxt;
	}

	public VLabel setText(int id) {
		lbTxt.setText(id);
		lbTxt.resetFitSelf();
		return lbTxt;
	}
	
	
	
}
