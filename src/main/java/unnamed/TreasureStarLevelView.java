/*
 * Shows a level badge on a background with three star slots, filled up to
 * GameManager.getStarCount. The constructor clamps the level to 0 to 3 and draws a still image for
 * level 0. Levels 1 to 3 get a Spine animation shown at its final frame. setStarLevel animates a
 * change by inserting a new actor right after the current level actor. A positive level gets a
 * Spine animation; level 0 gets an effect followed by an image that scales in.
 */
package unnamed;

import com.badlogic.gdx.action.SkeletonPlayAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public final class TreasureStarLevelView extends ActorGroup {

	public final int starLevel;
	public final Actor levelActor;

	public TreasureStarLevelView(int totalStartLevel) {

		setTransform(false);

		if (totalStartLevel > 3) {
			totalStartLevel = 3;
		}
		if (totalStartLevel < 0) {
			totalStartLevel = 0;
		}

		this.starLevel = totalStartLevel;

		Actor bg = ImageFactory.createImage("images/ui/actives/treasurestarlevel/huodong-diban.png");
		addActor(bg);

		setSize(bg.getWidth(), bg.getHeight());

		if (totalStartLevel < 1) {
			Actor im = ImageFactory.createImage(GameManager.levelImage(totalStartLevel));
			levelActor = im;
			im.setPosition(getWidth() / 2, 105, Align.center);
			addActor(im);
		} else {
			SpineActor spine = EffectFactory.createSpine("images/ui/actives/scarab/spine/" + "zuma_lianshengdiaopai.json");
			// The animation index is level minus one. Advancing by that animation's duration shows
			// its last frame straight away.
			spine.playAnimationAt(totalStartLevel - 1, false);
			spine.act(spine.getDuration(0));
			levelActor = spine;
			spine.setPosition(getWidth() / 2, 95, Align.center);
			addActor(spine);
		}

		int stars = GameManager.getStarCount();
		for (int i = 0; i < 3; i++) {
			Actor xing = ImageFactory.createImage("images/ui/actives/treasurestarlevel/lihe-xingxingjindudi2-2.png");
			addActor(xing);
			// Slots are 46 units apart around the center: i = 0, 1, 2 gives offsets -46, 0 and 46.
			xing.setPosition(getWidth() / 2 + 46 * (i - 1), 39, Align.top);
			if (stars > i) {
				Actor filled = ImageFactory.createImage("images/ui/actives/treasurestarlevel/lihe-xingxingjindutiao2.png");
				addActor(filled);
				filled.setPosition(xing.getX(Align.center), xing.getTop() - 1, Align.top);
			}
		}

		UiUtils.disableChildren(this);
		this.addListener(new MultiActionListener(13, this));
	}

	public final void setStarLevel(int totalStartLevel) {
		// Only the upper bound is clamped here, so zero or negative values take the level-0
		// branch.
		if (totalStartLevel > 3) {
			totalStartLevel = 3;
		}
		if (this.starLevel != totalStartLevel) {
			Touchable disabled = Touchable.disabled;
			Actor level = this.levelActor;
			if (totalStartLevel > 0) {
				SpineActor spine = EffectFactory.createSpine("images/ui/actives/scarab/spine/" + "zuma_lianshengdiaopai.json");
				level.getParent().addActorAfter(level, spine);
				ActorUtils.matchPosition(spine, level);

				if (totalStartLevel == 1) {
					spine.moveBy(0f, -10f);
				}

				spine.playAnimationAt(totalStartLevel - 1, false);
				// The old level actor waits 0.2 s, then fades over 0.1 s while the new animation
				// plays.
				level.addAction(Actions.sequence(Actions.delay(0.2f), Actions.fadeOut(0.1f)));
				spine.setTouchable(disabled);
			} else {
				Actor im = ImageFactory.createImage(GameManager.levelImage(0));
				level.getParent().addActorAfter(level, im);
				ActorUtils.matchPosition(im, level);

				im.moveBy(0f, 10f);
				im.setVisible(false);
				im.setScale(0f);

				SpineActor spine = EffectFactory.createSpine("images/ui/game/gamestart/scarab/" + "zuma_lianshengdiaopai.json");
				level.getParent().addActorAfter(level, spine);
				ActorUtils.matchPosition(spine, level);
				level.setVisible(false);
				spine.addAction(Actions.sequence(SkeletonPlayAction.of(spine, starLevel - 1, true), Actions.removeActor()));
				// The effect removes itself after playing. The image turns visible 0.1 s before
				// the effect's first animation ends, then scales from 0 to full size over 0.3 s.
				im.addAction(Actions.sequence(Actions.delay(spine.getDuration(0) - 0.1f), Actions.visible(true), Actions.scaleTo(1, 1, 0.3f, Interpolation2.scaleEase)));
				spine.setTouchable(disabled);
				im.setTouchable(disabled);
			}
		}
	}
}
