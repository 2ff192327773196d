/*
 * Shows the value of NanGuaData.getNanGua() beside an icon on the shared item background, and
 * rewrites the label on every frame in act. getjbImgPosVector gives the icon's center in the
 * coordinates of an ancestor actor.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.data.NanGuaData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;

public class NanguaGroup extends Group {
	private Label numberActor;
	private Image jbImg;

	public NanguaGroup() {
		Image bg = UIUtils.getImage("images/ui/c/anniu-jinbidi.png");
		addActor(bg);

		jbImg = UIUtils.getImage("wan/nangua");
		CoinsGroup.itemIcon(jbImg, this);
		
		// The "9999" placeholder sizes the label before the first act call sets the real value.
		numberActor = UIC.lbItemBox("9999");
		numberActor.setPosition(bg.getWidth() / 2 + 3, bg.getHeight() / 2, Align.center);
		addActor(numberActor);

		// This position, 20 right of center, replaces the one set before the label was added.
		numberActor.setPosition(bg.getWidth() / 2 + 20, bg.getHeight() / 2, Align.center);
		
		this.setSize(bg.getWidth(), bg.getHeight());
		this.setOrigin(Align.center);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Updates unconditionally on every frame, so changes show within one frame.
		numberActor.setText("" + NanGuaData.getNanGua());
	}

	public Vector2 getjbImgPosVector(Actor target) {
		return jbImg.localToAscendantCoordinates(target,
				new Vector2(jbImg.getWidth() / 2, jbImg.getHeight() / 2));
	}

 
}
