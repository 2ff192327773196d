/*
 * Draws the in-game score panel, with level and score captions and values on either side of a
 * horizontal progress bar and three star markers placed on that bar. updateStarPos must run before
 * showAddStar, because the stars array is filled only there. showAddStar flies a star from a point
 * given in parent coordinates to a marker, swaps the marker's image, and plays a ring and a
 * particle burst. starsOn lets each slot do this once.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.UU;

public class ScoreBox extends Group {
	Color fontColor, shadowColor;
	HpBar bar;
	Image[] stars = new Image[3];
	boolean[] starsOn = new boolean[3];
	Image box, barBox;
	VLabel lbScore, lbLevelNum;

	public ScoreBox() {
		fontColor = UU.color(0xff, 0xf9, 0xce);
		shadowColor = UU.color(0x39, 0x06, 0x07);
		setTransform(false);
		// The layout below reads this group's width and height, and no other call here sets them,
		// so the box has to be added first.
		box = UU.groupAddSize(this, UU.nwBox("images/game/ingameui/renwumubiao-di.png", 340, 12, 14));
		VLabel top0 = lb(R.strings.level);
		top0.resetSizeFill(60, 18);
		addActor(top0);
		VLabel top1 = lb(R.strings.scores);
		top1.resetSizeFill(60, 18);
		addActor(top1);

		barBox = UIUtils.getImage("images/game/ingameui/gamexingxing-jindu-di.png");
		addActor(barBox);
		barBox.setPosition(getWidth() / 2, getHeight() - 20, Align.center);
		// The level caption sits midway between the group's left edge and the bar's left edge, and
		// the score caption sits midway between the bar's right edge and the group's right edge.
		top0.setPosition(barBox.getX() / 2, getHeight() - 18, Align.center);
		top1.setPosition((getWidth() - barBox.getRight()) / 2
				+ barBox.getRight(), getHeight() - 18, Align.center);

		lbLevelNum = LBU.lbBoldG("9999", 26);
		LBU.shadowLb(lbLevelNum, shadowColor, -2);
		addActor(lbLevelNum);
		// The value is top-aligned at the caption's bottom edge so it hangs just below it. The
		// placeholder text only gives the label a starting size.
		lbLevelNum.setPosition(top0.getX(Align.center),
				top0.getY(), Align.top);

		lbScore = LBU.lbBoldG("999999", 26);
		LBU.shadowLb(lbScore, shadowColor, -2);
		addActor(lbScore);
		lbScore.setPosition(top1.getX(Align.center),
				top1.getY(), Align.top);

		addActor(bar = new HpBar(RM
				.region("images/game/ingameui/gamexingxing-jindu.png"),
				HpBar.BarType.Horizon));
		U.centerTo(bar, barBox);
	}

	private VLabel lb(String txt) {
		VLabel lb = LBU.lbBold(txt, 22, fontColor);
		LBU.shadowLb(lb, shadowColor, -2);
		return lb;
	}

	public void setLbLevelTxt(Object txt) {
		lbLevelNum.setText(txt.toString());
	}

	public void setLbScoreTxt(int txt) {
		lbScore.setText(txt);
	}

	public void setScoreBarPercent(float percent) {
		bar.setPercent(percent, true);
	}

	/**
	 * starIndex is 1-based (1 to 3). A star already shown returns at once, so repeated calls for
	 * the same threshold add nothing.
	 */
	public void showAddStar(final int starIndex, float fromx, float fromy) {
		if (starsOn[starIndex - 1])
			return;
		starsOn[starIndex - 1] = true;
		Vector2 pos = UU.tmpPos;
		pos.set(fromx, fromy);
		// fromx and fromy arrive in the parent's coordinates and are converted to this group's
		// local space.
		parentToLocalCoordinates(pos);
		fromx = pos.x;
		fromy = pos.y;

		final Image star = stars[starIndex - 1];
		final float toX = star.getX(Align.center), toY = star
				.getY(Align.center);

		final Image flyStar = UIUtils.getImage("images/ui/c/star11.png");
		UU.resizeByHeight(flyStar, stars[0].getHeight());
		flyStar.setOrigin(Align.center);
		addActor(flyStar);
		flyStar.setPosition(fromx, fromy, Align.center);
		flyStar.setScale(0);
		flyStar.setVisible(true);
		flyStar.toFront();
		// Flight time is the distance divided by 300, clamped to 0.5 to 1: a 150-unit trip gives
		// 0.5 and a 600-unit trip gives 1. Because of the 0.4 delay, the move itself lasts from
		// 0.1 to 0.6.
		float dt = new Vector2(fromx, fromy).dst(toX, toY) / 300;
		if (dt < 0.5f)
			dt = 0.5f;
		if (dt > 1f)
			dt = 1f;
		Interpolation pow2 = Interpolation.pow2;
		// The star scales up over 0.2, then spins, shrinks and moves at once, then the swap and
		// effects run, and finally the flying copy is removed.
		flyStar.addAction(Actions.sequence(Actions.scaleTo(4, 4, 0.2f, pow2),
				Actions.parallel(Actions.rotateTo(360, dt),
						Actions.scaleTo(0.3f, 0.3f, dt),
						Actions.sequence(Actions.delay(0.4f),
								Actions.moveToAligned(toX, toY, Align.center,
										dt - 0.4f, pow2))),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						star.setDrawable(flyStar.getDrawable());
						Image img = UIUtils
								.getImage("images/ui/setting/avatar/xuankuang.png");
						img.setSize(30, 30);
						img.setOrigin(Align.center);
						img.setPosition(flyStar.getX(Align.center),
								flyStar.getY(Align.center), Align.center);
						addActor(img);
						img.addAction(Actions.sequence(Actions.parallel(
								Actions.scaleTo(3, 3, 0.5f, Interpolation.pow2),
								Actions.alpha(0, 0.5f)), Actions.removeActor()));
						ParticleEffectActor particle = ParticleU
								.createParticleActor("particles/score-getstar-lizi");
						addActor(particle);
						// This group does not transform and the particle draws where act placed
						// it, so the group's own offset is added.
						particle.setPosition(getX() + star.getX(Align.center),
								getY() + star.getY(Align.center));
						particle.start();
						particle.addAction(Actions.delay(3, Actions.removeActor()));
					}
				}), Actions.removeActor()));
	}

	public void updateStarPos(int star0Percent, int star1Percent,
			int star2Percent, int maxScore) {
		int[] starPercent = new int[] { star0Percent, star1Percent,
				star2Percent };
		for (int i = 0; i < stars.length; i++) {
			Image img = UIUtils.getImage("images/ui/c/star10.png");
			UU.resizeByHeight(img, 30);
			addActor(img);
			// Each threshold becomes a fraction of maxScore. For 3000 of 6000, the star's
			// top-center sits at the bar's x plus half the bar's width.
			float percent = starPercent[i] / (float) maxScore;
			img.setPosition(bar.getX() + bar.getWidth() * percent, getHeight()
					- 20, Align.top);
			stars[i] = img;
		}
	}
}
