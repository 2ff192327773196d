/*
 * Shows a help dialog with two panels side by side that illustrate the current bonus type, with a
 * description and a tap-to-continue hint along the bottom. The bonus type is read when the object
 * is built, before the constructor body, so both panel builders can see it. A tap anywhere on the
 * dialog background closes it through backCall.
 */
package com.badlogic.gdx.scarab;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.FrameAnimateActor;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UU;

public class ScarabHelpDialog extends OnceDialog {
	private static final String ARROW = "images/help/fanye.png";
	private static final String LIGHT = "images/game/balls_append/ty_bd.png";
	/**
	 * {@link ScarabSet#getBonusType()}
	 */
	int scarabType = ScarabSet.getBonusType();
	public ScarabHelpDialog() {
		setName("ScarabHelpDialog");
		initHelp1();
		initHelp2();
		Actor textDesc = LBUtils.getBoldWinGradientVLabel(R.strings.scarabHelpContent, Align.center, 0.6f);
		addActor(textDesc);
		textDesc.setPosition(getWidth()/2, 60,Align.bottom);
		Actor textClick = LBUtils.getBoldVLabel(R.strings.guidetouchtocontinue, Align.center, 0.6f,Color.WHITE);
		addActor(textClick);
		textClick.setPosition(getWidth()/2, 20,Align.bottom);
		// The transparent hit actor is added after the panels and texts and sized to dialogBg, so
		// it sits on top and catches any tap on the background.
		Actor hit = new Actor();
		addActor(hit);
		hit.setSize(dialogBg.getWidth(), dialogBg.getHeight());
		U.centerTo(hit, dialogBg);
		hit.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				backCall();
			}
		});
	}
	private void initHelp1(){
		Group g = U.groupUntransform();
		g.setSize(415, 590);
		// Only type 1 counts as bomb here; type 3 and every other value use the other images.
		boolean isBomb = scarabType==1;
		float cx = g.getWidth()/2;
		Actor light = UIUtils.getImage(LIGHT);
		light.setColor(UU.color(207, 127, 12));
		g.addActor(light);
		light.setPosition(cx, g.getHeight()-50,Align.top);
		Image pic = UIUtils.getImage((isBomb?"images/ui/actives/scarab/icon-zhadan.png":"images/ui/actives/scarab/icon-huojian.png"));
		g.addActor(pic);
		U.centerTo(pic, light);
		//箭头
		Actor arrow = UIUtils.getImage(ARROW);
		g.addActor(arrow);
		// The arrow sits 175 px below the panel top, between the icon and the box, and -90 turns
		// it a quarter turn clockwise.
		arrow.setPosition(cx,g.getHeight()-175, Align.center);
		arrow.setRotation(-90);
		
		// The box is 340 px tall and anchored at the bottom, so it covers y 0 to 340 of the 590 px
		// panel.
		Actor boxBg = UU.simpleDialogBox(g.getWidth(), 340);
		g.addActor(boxBg);
		float boxCy = 0;
		boxBg.setPosition(cx,boxCy, Align.bottom);
		
		Image di = UIUtils.getImage((isBomb?"images/help/passbomb1/di.png":"images/help/help-di-2.png"));
		g.addActor(di);
		U.centerTo(di, boxBg);
		
		FrameAnimateActor anim = isBomb?
				FrameAnimateActor.createBy("images/help/passbomb1/%d.png", 10, 0.08f)
			:FrameAnimateActor.createBy("images/help/help21-%d.png", 1, 19, 0.08f);
		anim.setPlayMode(Animation.PlayMode.LOOP);
		g.addActor(anim);
		U.centerTo(anim, di);
		// Only the non-bomb animation is nudged, by 10 px right and 20 px up.
		if (!isBomb) anim.moveBy(10, 20);
		addActor(g);
		// The right edge of this panel sits 65 px left of the center, and initHelp2 puts its
		// panel's left edge 65 px right, leaving a 130 px gap between them.
		g.setPosition(getWidth()/2-65, getHeight()/2+60, Align.right);
	}
	
	private void initHelp2() {
		Group g = U.groupUntransform();
		g.setSize(415, 590);
		float cx = g.getWidth()/2;
		Actor light = UIUtils.getImage(LIGHT);
		light.setColor(UU.color(207, 127, 12));
		g.addActor(light);
		// The two lights are anchored at their opposite corners, 10 px on either side of the
		// center, so they overlap by 20 px in the middle.
		light.setPosition(cx+10, g.getHeight()-50,Align.topRight);
		Actor light2 = UIUtils.getImage(LIGHT);
		light2.setColor(light.getColor());
		g.addActor(light2);
		light2.setPosition(cx-10, g.getHeight()-50,Align.topLeft);

		FrameAnimateActor anim;
		
		Image iconTopIcon,iconBottomIcon;
		// Type 1 uses the zhadan icon twice, type 3 puts zhadan on top and huojian below, and any
		// other value, 2 included, uses huojian twice.
		switch (scarabType) {
		case 1:
			anim = FrameAnimateActor.createBy("images/help/passbomb2/%d.png", 21, 0.08f);
			iconTopIcon = UIUtils.getImage("images/ui/actives/scarab/icon-zhadan.png");
			iconBottomIcon = UIUtils.getImage("images/ui/actives/scarab/icon-zhadan.png");
			break;
		case 3:
			anim = FrameAnimateActor.createBy("images/help/help20-%d.png", 1, 18, 0.08f);
			iconTopIcon = UIUtils.getImage("images/ui/actives/scarab/icon-zhadan.png");
			iconBottomIcon = UIUtils.getImage("images/ui/actives/scarab/icon-huojian.png");
			break;
		default:
			anim = FrameAnimateActor.createBy("images/help/help22-%d.png", 1, 18, 0.08f);
			iconTopIcon = UIUtils.getImage("images/ui/actives/scarab/icon-huojian.png");
			iconBottomIcon = UIUtils.getImage("images/ui/actives/scarab/icon-huojian.png");
			break;
		}

		g.addActor(iconTopIcon);
		U.centerTo(iconTopIcon, light);
		iconTopIcon.setScale(0.8f);
		g.addActor(iconBottomIcon);
		U.centerTo(iconBottomIcon, light2);
		iconBottomIcon.setScale(0.8f);
		
		//箭头
		Actor arrow = UIUtils.getImage(ARROW);
		g.addActor(arrow);
		arrow.setPosition(cx,g.getHeight()-175, Align.center);
		arrow.setRotation(-90);
		
		Actor boxBg = UU.simpleDialogBox(g.getWidth(), 340);
		g.addActor(boxBg);
		float boxCy = 0;
		boxBg.setPosition(cx,boxCy, Align.bottom);
		
		// The backing image depends only on whether the type is 1, unlike the three-way animation
		// choice above.
		Image di = UIUtils.getImage((scarabType==1?"images/help/passbomb2/di2.png":"images/help/help-di-2.png"));
		g.addActor(di);
		U.centerTo(di, boxBg);

		anim.setPlayMode(Animation.PlayMode.LOOP);
		g.addActor(anim);
		U.centerTo(anim, di);
		// Every animation except type 1's is raised 20 px, with no sideways shift.
		if (scarabType!=1) anim.moveBy(0, 20);
		
		
		addActor(g);
		g.setPosition(getWidth()/2+65, getHeight()/2+60, Align.left);
	}
}
