/*
 * Shows one level goal: the target's picture (an Owl skin for Owl targets, otherwise the type's
 * icon), a label with the remaining count, and a hidden check mark. It keeps two counters that
 * start equal. collectTmpTarget lowers tmpTargetNum at once, while targetNum drops only at the end
 * of collectTarget's pop animation, when the label is updated or replaced by the check mark.
 * collectTarget also puts a particle burst on the stage and can show a thanks bubble, so the group
 * must be on a stage when it is called.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.ball.anime.OwlBallSkin;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.UU;

public class TargetGroup extends Group {
	private int targetNum;
	/**
	 * Lowered at once, so isTmpComplete can report completion before collectTarget's animation has
	 * lowered targetNum.
	 */
	private int tmpTargetNum;
	private TargetType targetType;

	Actor bg;
	VLabel numLb;
	Image gou;

	public TargetGroup(TargetType targetType, int targetNum, float size, float height) {
		setSize(size, height);
		setOrigin(Align.center);

		this.targetNum = targetNum;
		this.targetType = targetType;
		this.tmpTargetNum = targetNum;

		if (targetType == TargetType.Owl) {
			OwlBallSkin owl = new OwlBallSkin();
			// Clears every animation track so the skin plays nothing.
			owl.sk.getAnimationState().clearTracks();
			owl.sk.setScaleEffectRootBone(true);
			// The skin is scaled relative to 60, so size 90 gives 1.5.
			owl.sk.setScale(size / 60);
			owl.setSize(size, height);
			U.centerBy(owl.sk, owl);
			bg = owl;
		} else {
			bg = UIUtils.getImage(targetType.getIcon());
			UU.resizeByWidthOrHeight(bg, size, height);
		}
		addActor(bg);

		// The font scale follows the height, so height 40 gives 0.4 and 80 gives 0.8.
		numLb = LBUtils.getBoldWinGradientVLabel("" + targetNum, Align.topLeft, height / 40 * 0.4f);
		numLb.setPosition(bg.getRight() - 5, bg.getY() + 7, Align.center);
		addActor(numLb);

		gou = UIUtils.getImage("images/game/ingameui/wancheng.png");
		gou.setSize(gou.getWidth() * 0.7f, gou.getHeight() * 0.7f);
		gou.setPosition(bg.getRight() - 20, bg.getY() + 10, Align.topLeft);
		gou.setVisible(false);
		addActor(gou);
	}

	public void collectTarget(boolean showThanks) {
		addAction(Actions.sequence(//
				Actions.scaleTo(1.5f, 1.5f, 0.3f, Interpolation.pow2), //
				Actions.scaleTo(1.0f, 1.0f, 0.2f, Interpolation.pow2), //
				Actions.run(new Runnable() {
					@Override
					public void run() {
						// Runs about 0.5 s after the call. Each call queues its own sequence, so
						// quick repeated calls each decrement once. Below zero the check mark
						// stays shown.
						targetNum--;
						if (targetNum > 0) {
							gou.setVisible(false);
							numLb.setVisible(true);
							numLb.setText("" + targetNum);
						} else {
							gou.setVisible(true);
							numLb.setVisible(false);
						}
					}
				})));

		ParticleEffectActor pa = ParticleU.createParticleActor("particles/task-get-lizi");
		// A shared temporary vector that localToAscendantCoordinates overwrites in place, so it is
		// read right away.
		Vector2 posTempVector = UU.tmpPos;
		posTempVector.set(getWidth() / 2, getHeight() / 2);
		localToAscendantCoordinates(getStage().getRoot(), posTempVector);
		getStage().addActor(pa);
		pa.setPosition(posTempVector.x, posTempVector.y);
		pa.start();
		// The particle actor removes itself after 3 seconds.
		pa.addAction(Actions.delay(3, Actions.removeActor()));

		if (showThanks) {
			Group tksG = new Group();
			UU.groupAddSize(tksG, "images/ui/game/niao-thanksdi.png");
			VLabel tkXiexie = LBU.lb(R.strings.thanks, 24, UU.color(127, 52, 47));
			tkXiexie.resetSizeFill(72, 24);
			tksG.addActor(tkXiexie);
			tkXiexie.setPosition(tksG.getWidth() - 6, tksG.getHeight() / 2, Align.right);

			addActor(tksG);
			tksG.setPosition(getWidth(), getHeight() / 2, Align.left);
			// The left origin and zero x scale make the bubble grow out to the right from the
			// group's right edge. It stays for 1.5 s, shrinks back and removes itself.
			tksG.setOrigin(Align.left);
			tksG.setScale(0, 1);
			tksG.addAction(Actions.sequence(//
					Actions.scaleTo(1, 1, 0.1f), //
					Actions.delay(1.5f), //
					Actions.scaleTo(0, 1, 0.1f), //
					Actions.removeActor()));
		}
	}

	public void collectTmpTarget() {
		this.tmpTargetNum--;
	}

	public VLabel getNumLb() {
		return numLb;
	}

	public int getTargetNum() {
		return targetNum;
	}

	public TargetType getTargetType() {
		return targetType;
	}

	public int getTmpTargetNum() {
		return tmpTargetNum;
	}

	public boolean isComplete() {
		// Also true once the count has gone below zero.
		return targetNum <= 0;
	}

	public boolean isTmpComplete() {
		return tmpTargetNum <= 0;
	}
}
