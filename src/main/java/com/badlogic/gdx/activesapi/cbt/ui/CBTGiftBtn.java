/*
 * Hanging gift button for the CBT event: a badge swinging about its top edge with a spinning wheel
 * on it, which opens the gift dialog when tapped. After the dialog hides, the button fades out and
 * removes itself if the event has no valid gift left.
 */
package com.badlogic.gdx.activesapi.cbt.ui;

import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTData;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.UiUtils;

public class CBTGiftBtn extends Group {


	VLabel lbTime;

	public final ActiveCBTData active;

	public CBTGiftBtn(ActiveCBTData active) {
		setTransform(false);
		this.active = active;

		Group btnActor = new Group();
		UiUtils.addImageFrom(btnActor, "images/ui/actives/cbt/gift/cbt-diaopaidi.png");
		addActor(btnActor);
		setSize(btnActor.getWidth(), btnActor.getHeight());

		Actor lunzhuActor = UIUtils.getImage("images/ui/actives/cbt/gift/cbt-zhong-lunzhou.png");
		UiUtils.fitHeight(lunzhuActor, 70, false);
		btnActor.addActor(lunzhuActor);
		lunzhuActor.setPosition(getWidth() / 2, 70, Align.center);
		// A centre origin makes the 360-degree turn every 16 seconds spin the wheel in place.
		lunzhuActor.setOrigin(Align.center);

		{
			lunzhuActor.addAction(Actions.forever(Actions.rotateBy(360, 16)));
		}
		// The origin must be set before the swing starts so the pivot stays at the top; after a
		// 0.4 s delay the badge eases between 5 and -5 degrees, 1.5 s each way.
		btnActor.setOrigin(Align.top);
		{
			// swing back and forth around the top edge
			btnActor.addAction(Actions.sequence(Actions.delay(0.4f), Actions.forever(
					Actions.sequence(Actions.rotateTo(5, 1.5f, Interpolation.pow2), Actions.rotateTo(-5, 1.5f, Interpolation.pow2)))));

		}

		// Children are kept from taking touches so taps land on the listener of this group.
		UiUtils.disableChildren(this);

		this.addListener(new BtnClick() {
			@Override
			public void clicked(Actor event) {
				DialogActiveCBTGift dialog = new DialogActiveCBTGift(active);
				UiUtils.orDefault(getStage(), "CBT").addActor(dialog);
				dialog.show();
				// This runs once, when the dialog hides; the button then fades out over 0.2 s and
				// removes itself only if isHasGiftValid reports no gift left.
				dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
					@Override
					public void call(FocusDialog act) {
						if (!active.isHasGiftValid()) {
							Action ao = Actions.fadeOut(0.2f);
							Action re = Actions.removeActor();
							CBTGiftBtn.this.addAction(Actions.sequence(ao, re));
						}
					}
				});
			}
		});
	}
}
