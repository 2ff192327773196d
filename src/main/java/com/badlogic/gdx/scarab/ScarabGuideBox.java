/*
 * Builds a guide box from a page layout and fills its title and text labels, while the arrow moves
 * 10 px right and back every second, forever.
 */
package com.badlogic.gdx.scarab;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ScarabGuideBox extends Group {
	VLabel lbTitle;
	VLabel lbTxt;
	Image arrow;
	public ScarabGuideBox(){
		setTransform(false);
		EUIHelper.buildPageTo("pages/guide/page_box_guide_scarab_open.json", this, true, null);
		lbTitle = findActor("lbTitle");
		lbTxt = findActor("lbTxt");
		arrow = findActor("arrow");
		lbTitle.setText(R.strings.scarabGuideTitle);
		// Every line break is doubled, which puts a blank line between the lines of text.
		lbTxt.setText(R.strings.scarabGuideText.replace("\n", "\n\n"));
		arrow.addAction(Actions.forever(Actions.sequence(Actions.moveBy(10f,0f,0.5f),Actions.moveBy(-10f,0f,0.5f))));
	}
}
