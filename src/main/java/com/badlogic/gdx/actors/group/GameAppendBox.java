/*
 * Shows a background box with a tip panel behind it that unfolds sideways when tapped. The panel
 * folds away again on the next tap or after three seconds. An invisible actor on top catches the
 * taps. centerAdd inserts content beneath that actor, so taps over the content still toggle the
 * tip.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

/**
 * 游戏中的附加功能框
 *
 */
public class GameAppendBox extends Group {

	Actor clickShowTipActor;
	Group tipsG;

	public GameAppendBox(String tips) {
		setTransform(false);
		UU.groupAddSize(this, "images/game/ingameui/nei-teshu-di.png");

		UU.groupAddSize(tipsG = new Group(), "images/ui/game/nei-teshu-tishi.png");
		// The panel scales around its right edge, and that edge is placed at the box centre, so
		// raising scale X opens it leftward from behind the box.
		tipsG.setOrigin(Align.right);

		VLabel lb = LBU.lb(tips,30f, UU.color(227f, 221f, 208f));
		UIC.lbResetWrapFill(lb, 210f, 30f, 0.5f);
		lb.setAlignment(Align.left);
		tipsG.addActor(lb);

		lb.setPosition(15f, tipsG.getHeight() / 2f, Align.left);

		// Index 0 keeps the panel behind the background image.
		addActorAt(0, tipsG);
		tipsG.setVisible(false);
		tipsG.setScale(0f, 1f);
		tipsG.setPosition(getWidth() / 2f, getHeight() / 2f - 5f, Align.right);

		clickShowTipActor = new Actor();
		// The touch area is a square as wide as the box, with its bottom 3 units above the box's
		// bottom.
		clickShowTipActor.setSize(getWidth(), getWidth());
		addActor(clickShowTipActor);
		clickShowTipActor.setPosition(getWidth() / 2f, 3f, Align.bottom);

		clickShowTipActor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickedBox();
			}
		});

	}

	private void hideTipsG() {
		// Clearing actions also cancels the pending three-second auto-hide started by showTipsG.
		tipsG.clearActions();
		tipsG.addAction(Actions.sequence(
				Actions.scaleTo(0f, 1f, 0.1f), Actions.visible(false)
				));
	}

	private void showTipsG() {
		tipsG.clearActions();
		tipsG.addAction(Actions.sequence(
				Actions.visible(true), Actions.scaleTo(1f, 1f, 0.1f)
				));
		tipsG.addAction(Actions.delay(3f, new CallAction() {
			@Override
			public void call() {
				hideTipsG();
			}
		}));
	}

	public void centerAdd(Actor act) {
		addActorBefore(clickShowTipActor, act);
		act.setPosition(getWidth()/2f, 36f, Align.center);
	}

	protected void clickedBox() {
		// Visibility turns true at the start of a show but false only at the end of a hide, so a
		// tap during the 0.1-second hide shows the panel again.
		if (tipsG.isVisible()) {
			hideTipsG();
		} else {
			showTipsG();
		}
	}
}
