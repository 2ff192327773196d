/*
 * Shows the egg event's help screen over a 90%-opaque background: a title, a start hint, and three
 * illustrated steps joined by two arrows. The steps and arrows are laid out in one centred row and
 * fade in one after another. A pulsing "touch to continue" tip sits below. A tap anywhere on the
 * background, or on the close image, calls backCall.
 */
package com.badlogic.gdx.activesapi.eggs.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.eggs.data.ActiveEggData;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.ListenerAdapter;
import unnamed.UiHelper;
import unnamed.UiUtils;

/**
 * 		帮助框
 */
public class DialogActiveEggHelp extends OnceDialog {

	public DialogActiveEggHelp(ActiveEggData data) {
		dialogBg.getColor().a = 0.9f;
		setName("DialogActiveEggHelp");
		
		Actor lbTitle = LabelFactory.createLabel(R.strings.help , 64f, UiUtils.newColor(0xff, 0xdb, 0x40));
		addActor(lbTitle);
		lbTitle.setPosition(getWidth() / 2f, getHeight() - 72f, Align.center);
		
		Actor lbHint = LabelFactory.createLabel(R.strings.activeEggStartHint, 32f, Color.WHITE);
		addActor(lbHint);
		lbHint.setPosition(getWidth() / 2f, lbTitle.getY() - 20f, Align.top);
		
		Group helpBox1 = createHelpBox("images/ui/actives/eggs/help/egg-help-1.png", 1f, 0f, R.strings.passHardLevel);
		// The middle step uses the hammer item's own icon rather than a fixed help image.
		Group helpBox2 = createHelpBox(ItemData.ACT_EggHammer.getIcon(), 1f, 0f, R.strings.activeEggGetHammer);
		Group helpBox3 = createHelpBox("images/ui/actives/eggs/help/egg-help-3.png", 1f, 0f, R.strings.activeEggOpenEggs);
		Actor arrow1 = createArrow();
		Actor arrow2 = createArrow();
		
		// Places the five actors in a single row 1220 wide, centred on the dialog; every one of
		// them was already added to the dialog by its creator.
		UiUtils.layoutRow(1220f, getWidth() / 2f, getHeight() / 2f, helpBox1, arrow1, helpBox2, arrow2, helpBox3);
		
		// Each fade lasts 0.2 s, and the starts are staggered 0.1 s apart, from 0.2 s to 0.6 s, so
		// the row reveals from left to right.
		UiUtils.fadeInDelayed(helpBox1, 0.2f, 0.2f);
		UiUtils.fadeInDelayed(arrow1, 0.2f, 0.3f);
		UiUtils.fadeInDelayed(helpBox2, 0.2f, 0.4f);
		UiUtils.fadeInDelayed(arrow2, 0.2f, 0.5f);
		UiUtils.fadeInDelayed(helpBox3, 0.2f, 0.6f);
		
		Actor lbTips = LabelFactory.createLabel(R.strings.guidetouchtocontinue, 40f, Color.WHITE);
		addActor(lbTips);
		lbTips.setPosition(getWidth() / 2f, 105f, Align.center);
		// Starts invisible, then loops between full and half opacity every 0.5 s.
		lbTips.getColor().a = 0f;
		lbTips.addAction(Actions.forever(Actions.sequence(
				Actions.alpha(1f, 0.5f),
				Actions.alpha(0.5f, 0.5f)
		)));
		
		// An invisible actor the size of the background turns any tap on the panel into a close.
		Actor btnClose = new Actor();
		btnClose.setSize(dialogBg.getWidth(), dialogBg.getHeight());
		addActor(btnClose);
		ActorUtils.centerIn(btnClose, this);
		btnClose.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				backCall();
			}
		});
		
		// Added after the tap catcher, so the close image lies above it and takes its own taps.
		btnClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
		addActor(btnClose);
		btnClose.setPosition(getWidth() - 25f, getHeight() - 25f, Align.topRight);
		btnClose.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
			
			@Override
			public void call(Actor btn) {
				backCall();
			}
		}));
	}
	
	/**
	 * Scales the arrow image to 85 high and rotates it 90° about its centre; setOrigin must come
	 * before setRotation for the turn to stay in place.
	 */
	private Image createArrow() {
		Image img = UIUtils.getImage("images/ui/c/jiantou.png");
		UiUtils.fitHeight(img, 85f, false);
		img.setOrigin(Align.center);
		addActor(img);
		img.setRotation(90f);
		
		return img;
	}
	
	/**
	 * Builds a 200×210 cell with the image centred, scaled and shifted vertically. The caption is
	 * fitted to 210 wide and centred on the cell's bottom edge, so it extends below the cell.
	 */
	private Group createHelpBox(String imgPath, float imgScale, final float posYOffset, String message) {
		Group box = ActorUtils.newGroup();
		box.setSize(200f, 210f);
		addActor(box);
		
		Actor helpImg = UIUtils.getImage(imgPath);
		box.addActor(helpImg);
		ActorUtils.centerIn(helpImg, box);
		
		helpImg.setScale(imgScale);
		helpImg.moveBy(0, posYOffset);
		
		VLabel lb = LabelFactory.createLabel(message, 32f, UiUtils.newColor(0xff, 0xf1, 0x9a));
		UiHelper.fitLabel(lb, 210f, lb.getHeight(), 0.5f);
		box.addActor(lb);
		lb.setPosition(box.getWidth() / 2f, 0, Align.center);
		
		return box;
	}

}
