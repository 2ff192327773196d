/*
 * Shows the gift packs of the egg event in a framed panel with a title and a close button. It
 * builds one EggGiftBox per non-null gift entry and hands each the parent egg dialog and the event
 * data. It then places the first two entries side by side around the centre line.
 */
package com.badlogic.gdx.activesapi.eggs.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.api.BaseGiftData;
import com.badlogic.gdx.activesapi.eggs.data.ActiveEggData;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import unnamed.LabelFactory;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiHelper;
import unnamed.UiUtils;

/**
 * 		活动礼包弹窗
 */
public class DialogActiveEggGift extends OnceDialog{
	
	public final ActiveEggData active;
	Group dialogBox;
	
	public DialogActiveEggGift(ActiveEggData active, DialogActiveEgg dialog){
		this.active = active;
		setName("DialogActiveEggGift");
		
		dialogBox = ActorUtils.newGroup();
		UiUtils.addImageFrom(dialogBox, "images/ui/actives/eggs/gift/egg-gift-diban.png");
		addActor(dialogBox);
		ActorUtils.centerIn(dialogBox, this);
		
		VLabel lbTitle = LabelFactory.createLabel(R.strings.eggGift, 48f, UiUtils.newColor(0xff, 0xff, 0xe6));
		lbTitle.setStroke(UiUtils.newColor(0x8b, 0x14, 0x0d), 1f);
		dialogBox.addActor(lbTitle);
		lbTitle.setPosition(dialogBox.getWidth() / 2f, dialogBox.getHeight() - 36f, Align.center);
		
		Actor btnClose = UiHelper.createCloseButtonWithClick(this);
		dialogBox.addActor(btnClose);
		btnClose.setPosition(dialogBox.getWidth() - 190f, dialogBox.getHeight() - 77f + 35f, Align.center);
		
		// Array slots stay null for null gift entries, which is why each placement below checks
		// for null.
		int giftCount = active.getGiftDatas().length;
		EggGiftBox[] giftBoxs = new EggGiftBox[giftCount];
		BaseGiftData giftData;
		EggGiftBox giftBox;
		for(int i=0; i<giftCount; i++){
			giftData = active.getGiftDatas()[i];
			if(giftData == null)
				continue;
			
			
			giftBox = new EggGiftBox(dialog, giftData, active);
			giftBoxs[i] = giftBox;
			dialogBox.addActor(giftBox);
		}
		
		// The first box is right-aligned at 45 px left of centre and the second starts 45 px right
		// of centre, leaving a 90 px gap between them at y = 135.
		Actor box = giftBoxs[0];
		if(box != null)
			box.setPosition(dialogBox.getWidth() / 2f - 45f, 135f, Align.bottomRight);
		box = giftBoxs[1];
		if(box != null)
			box.setPosition(dialogBox.getWidth() / 2f + 45f, 135f);
	}
}
