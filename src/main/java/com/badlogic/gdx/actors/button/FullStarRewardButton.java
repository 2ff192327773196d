/*
 * Shows one world's star progress out of 60 and a reward chest that can be opened once all 60
 * stars are earned. The constructor only builds the widgets, and updateWorld must be called before
 * the button is useful, since both touch handlers read the world it stores. A tap on the animated
 * chest runs the claim flow. Pressing the closed chest image shows a hint popup until the finger
 * lifts. rewardDoneCall, when set, is told whenever a claim attempt ends or is refused.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.group.ShowBox;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.level.WorldLevelRewardUtil;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.RewardU;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.StageHelper;

public class FullStarRewardButton extends Group {
	HpBar starBar;
	VLabel lbStar;
	/**
	 * Set only by updateWorld. Both the claim flow and the hint popup look up rewards by this
	 * value, so it stays 0 until the first updateWorld call.
	 */
	int world;
	VLabel lbWorld;
	Image box;
	SkeletonActorExtend boxOn;
	/**
	 * Optional listener, called with this button on each of the three exits of the claim flow:
	 * world already claimed, no reward data, or after the opened chest has faded out.
	 */
	public CallBackObj<FullStarRewardButton> rewardDoneCall;

	public FullStarRewardButton() {
		setTransform(false);

		Actor nav = UIUtils.getImage("images/ui/levelmain/fullstar/sx-baoxiangdi.png");
		addActor(nav);
		// The group takes the background image's size, so the later centring and the label offset
		// of height minus 14 are measured against it.
		setSize(nav.getWidth(), nav.getHeight());

		lbWorld = LBUtils.getBoldTextVLabel("---", Align.center, 0.4f);
		addActor(lbWorld);
		lbWorld.setPosition(this.getWidth() / 2, this.getHeight() - 14, Align.center);

		box = UIUtils.getImage("images/ui/box/drbaoxiang1.png");
		box.setSize(85, 70);
		box.setScaling(Scaling.fit);
		box.addListener(rewardHintTouch);
		addActor(box);
		U.centerBy(box, this);

		boxOn = SpineM.createSkeleton("images/ui/levelmain/fullstar/xxbxda.json");
		boxOn.setRootPosAlignment(Align.center, true);
		boxOn.playAnimation("idle", true);
		boxOn.addListener(new ColorChangeBtnListener(btnRewardClick));
		boxOn.isUpdateBoundSize = true;
		addActor(boxOn);
		U.centerBy(boxOn, this);
		// Lifts the animated chest 10 units above the centre that the closed image uses.
		boxOn.moveBy(0, 10);

		Actor down = UIUtils.getImage("images/ui/levelmain/levelselect/guanka-jindu.png");
		addActor(down);
		down.setPosition(this.getWidth() / 2, 12, Align.center);
		down.setScale(0.8f);

		starBar = new HpBar(TextureMgr.getInstance().getTexture("images/ui/levelmain/levelselect/guanka-jindutiao.png"),
				HpBar.BarType.Horizon);
		addActor(starBar);
		U.centerTo(starBar, down);
		starBar.setAnimationDelay(0.1F);
		starBar.setOrigin(Align.center);
		starBar.setScale(0.8f);

		// Placeholder text until updateWorld writes the real count.
		lbStar = LBUtils.getBoldTextVLabel("0/60", Align.center, 0.35f);
		addActor(lbStar);
		U.centerTo(lbStar, down);
		lbStar.moveBy(0, 2);
	}

	public int getWorld() {
		return world;
	}

	/**
	 * Fills the labels and bar for the given world and picks which chest shows. For example, 45
	 * stars gives "45/60", a bar at 0.75 and the closed image, while 60 or more shows the
	 * clickable animated chest instead.
	 */
	public void updateWorld(int world) {
		this.world = world;
		lbWorld.setText(LevelMgr.getWorldName(world));
		// The world name changes length, so the label is refit into 90x28 and then recentred,
		// because refitting changes its size.
		lbWorld.fillSize(90, 28);
		lbWorld.setPosition(this.getWidth() / 2, this.getHeight() - 14, Align.center);

		int star = LevelMgr.getInstance().getWorldStars(world);
		lbStar.setText(StringUtil.format("%d/%d", star, 60));
		starBar.setPercent(star / 60f, true);
		
		if (star >= 60) {
			box.setVisible(false);
			boxOn.setVisible(true);
		}else{
			box.setVisible(true);
			boxOn.setVisible(false);
		}
	}

	/**
	 * Claim flow for the animated chest. Worlds already claimed, or with no reward entry, only get
	 * a tip and rewardDoneCall. Otherwise the chest plays "show", and after 1.2 s RewardU.claim
	 * opens the claim on the stage.
	 */
	private CallBackObj<Actor> btnRewardClick = new CallBackObj<Actor>() {
		public void call(final Actor clicked) {
			if (WorldLevelRewardUtil.isRewardWorld(world)) {
				TipsActor.addTips(R.strings.claimed, getStage().getRoot());
				if (rewardDoneCall != null)
					rewardDoneCall.call(FullStarRewardButton.this);
				return;
			}

			final ChallengeReward reward = WorldLevelRewardUtil.rewards().get(world);

			if (reward == null) {
				TipsActor.addTips("No reward data!", getStage().getRoot());
				if (rewardDoneCall != null)
					rewardDoneCall.call(FullStarRewardButton.this);
				return;
			}

			// Touch is turned off on the tapped chest so a second tap cannot start another claim
			// while the animation and dialog run, and nothing here turns it back on.
			U.disTouch(clicked);
			boxOn.playAnimation("show", false);
			boxOn.addAction(Actions.sequence(Actions.delay(1.2f), new CallAction() {

				@Override
				public void call() {
					RewardU.claim(getStage(), "WorldFullStar", "OpenWorldReward_FullStarDialog|" + world, reward,
							new CallBackObj<Integer>() {

								@Override
								public void call(final Integer mult) {
									// The world is marked claimed and flushed as soon as the claim
									// callback fires, before the fade, so any later tap takes the
									// already-claimed branch.
									WorldLevelRewardUtil.setRewardWorld(world, true).flush();

									// Waits 1.4 s, fades for 0.2 s, reports the user and notifies
									// rewardDoneCall, and only then hides the chest.
									boxOn.addAction(Actions.sequence(Actions.delay(1.4f), Actions.fadeOut(0.2f),
											new CallAction() {

												@Override
												public void call() {
													NetsUtil.reportUser();
													if (rewardDoneCall != null)
														rewardDoneCall.call(
																FullStarRewardButton.this);
												}
											}, Actions.visible(false)));

									// mult is the multiplier handed back by the claim, and it is
									// recorded together with the reward scaled by it.
									ClaimFrom.fullStar(world, mult, reward.multReward(mult));
								}
							});
				}
			}));
		}
	};

	/**
	 * Hint popup for the closed chest. It is built on the first press and then cached, so its
	 * reward lines reflect the data at that moment. Each press re-adds it to the stage and moves
	 * it to the touch point.
	 */
	private InputListener rewardHintTouch = new InputListener() {
		ShowBox hintBox;

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if (hintBox == null) {
				hintBox = new ShowBox(45);
				VLabel lb = LBUtils.getBoldVLabel(R.strings.levelStarRewardTip, Align.center, 0.7f, Color.DARK_GRAY);
				U.resizeLabel(lb);
				hintBox.addLine(lb);

				ChallengeReward reward = WorldLevelRewardUtil.rewards().get(world);

				if (reward != null) {
					// Adds one unknown-chest icon with " x?" for each reward entry, so the player
					// sees how many rewards there are but not what they are.
					for (int i = 0; i < reward.rewards.size; i++) {
						Image icon = UIUtils.getImage("images/ui/c/baoxiang-weizhi.png");
						lb = LBUtils.getBoldVLabel(" x?", Align.center, 0.7f, Color.DARK_GRAY);
						icon.setSize(45, 45);
						icon.setScaling(Scaling.fit);
						U.resizeLabel(lb);
						hintBox.addLine(icon, lb);
					}
				} else {
					TipsActor.addTips("No reward data!", getStage().getRoot());
				}

				// Layout runs first so the lines have positions. Lines from index 1 on, past the
				// tip label at index 0, then move their icon 25 to the right and their count 25 to
				// the left, pulling each pair together.
				hintBox.layout();
				for (int i = 1; i < hintBox.getLines().size; i++) {
					hintBox.getLines().get(i)[0].moveBy(+25, 0);
					hintBox.getLines().get(i)[1].moveBy(-25, 0);
				}
				hintBox.setTransform(true);
				hintBox.setScale(0.8f);
			}
			StageHelper.stage.addActor(hintBox);

			Vector2 touchPos = new Vector2(x, y);
			// Converts the touch from box-local to root coordinates, so the popup's bottom edge
			// sits 50 above the finger.
			touchPos = box.localToAscendantCoordinates(getStage().getRoot(), touchPos);

			hintBox.setPosition(touchPos.x, touchPos.y + 50, Align.bottom);
			// Returning true claims the touch, so touchUp is sent here and removes the popup.
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			hintBox.remove();
		};
	};
}
