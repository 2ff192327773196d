/*
 * Shows a floating, glowing treasure-chest button for one level of a challenge, and opens it to
 * claim that level's reward. Pressing the button puts a reward preview box on the stage just above
 * it, and releasing removes the preview. A click checks the level's completion and a per-level
 * flag in the temporary prefs. If the level is done and unclaimed, the button removes itself while
 * a larger chest group on the stage flickers, claims the reward, stores the flag, fades out and
 * calls openGiftEndCall. Levels that are not completed are drawn in grayscale.
 */
package com.badlogic.gdx.challenge.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.level.ChallengeMgr;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.shader.GrayscaleShader;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.RewardU;

public class SmallTreaBoxBtn extends Group
{
	private int challId;
	private int level;
	private ChallengeReward reward;
	private AbstractStage stage;
	/**
	 * Anchor point for the preview box; showRewardReviewBox sets it again before each use, so the
	 * value given here is never read.
	 */
	Vector2 pos = new Vector2(getWidth() / 2 - 5, getHeight() - 5);
	Group rewardReviewBox;
	public CallBack openGiftEndCall;

	public SmallTreaBoxBtn(AbstractStage stage, int challId, int level, ChallengeReward reward)
	{
		this.challId = challId;
		this.level = level;
		this.reward = reward;
		this.stage = stage;
		setTransform(false);
		setSize(90, 78);

		Actor bg = UIUtils.getImage("images/ui/game/gamestart/baoxiang1.png");
		bg.setSize(90, 78);
		addActor(bg);
		bg.setTouchable(Touchable.disabled);

		Actor actor = UIUtils.getImage("images/ui/actives/challenge/baoxiang1-guang.png");
		actor.setSize(90, 78);
		actor.setTouchable(Touchable.disabled);
		// The glow sits centred over the chest, and its alpha loop fades it out and back in over
		// 1.2 s per cycle.
		actor.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(actor);
		actor.addAction(forever(sequence(alpha(0, .6f), alpha(1, .6f))));

		// Uses relative moves, so the whole button bobs 10 units up and back down around wherever
		// its parent places it.
		addAction(forever(sequence(Actions.moveBy(0, 10, .6f, Interpolation.sine), Actions.moveBy(0, -10, .6f, Interpolation.sine))));

		addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				click();
			}

			// touchDown shows the preview and touchUp hides it, so the preview is visible only
			// while the press is held.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				showRewardReviewBox();
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				hideRewardReviewBox();
				super.touchUp(event, x, y, pointer, button);
			};
		});
		// Built once and reused, so each press only re-adds and repositions the same box.
		rewardReviewBox = ChallengeReward.createRewardDataReviewBox(reward, true);
	}

	/**
	 * Key per challenge and level, e.g. challId 3 and lv 5 give "rewardLevel_3_5"; it reads false
	 * until a claim stores true.
	 */
	public static boolean isReward(int challId, int lv)
	{
		return MainGame.instance.getTmpPrefs().getBoolean("rewardLevel_" + challId + "_" + lv, false);
	}

	private void openGift()
	{
		final Group g = new Group();
		g.setTransform(false);
		g.setSize(223, 196);
		// Converts the button's centre into stage-root coordinates, so that the group added
		// straight to the stage appears over the button.
		Vector2 pos = new Vector2(getWidth() / 2, getHeight() / 2);
		localToAscendantCoordinates(stage.getRoot(), pos);
		stage.addActor(g);
		g.setPosition(pos.x, pos.y, Align.center);

		Actor closedBox = UIUtils.getImage("images/ui/game/gamestart/baoxiang1.png");
		g.addActor(closedBox);
		Actor openingBox = UIUtils.getImage("images/ui/game/gamestart/baoxiang2.png");
		g.addActor(openingBox);
		openingBox.setVisible(false);
		Actor openedBox = UIUtils.getImage("images/ui/actives/savebird/baoxiang3.png");
		g.addActor(openedBox);
		openedBox.setVisible(false);

		// flicker between the closed and half-open box, then show the opened box and claim the reward
		closedBox.addAction(
				sequence(delay(.1f), Actions.visible(false), delay(.1f), Actions.visible(true), delay(.1f), Actions.visible(false), delay(.1f),
						Actions.visible(false)));
		openingBox.addAction(
				sequence(delay(.1f), Actions.visible(true), delay(.1f), Actions.visible(false), delay(.1f), Actions.visible(true), delay(.1f),
						Actions.visible(false)));
		// The flicker takes four 0.1 s steps (0.4 s), then the open chest appears at 0.6 s and
		// starts the claim.
		openedBox.addAction(
				sequence(delay(.6f), Actions.visible(true), run(new Runnable()
				{
					@Override
					public void run()
					{
						RewardU.claim(stage, "ChallsLevelPass", StringUtil.format("challengePassLevel|id:%s|lv:%s|r:%s", challId, level, reward
								.getLogDataString()), reward, new CallBackObj<Integer>()
						{
							@Override
							public void call(Integer multiple)
							{
								// Stores and flushes the flag at once, so isReward turns true and
								// a later click cannot open the same chest again.
								MainGame.instance.getTmpPrefs().putBoolean("rewardLevel_" + challId + "_" + level, true).flush();
								// The opened chest stays 1.1 s, fades over 0.5 s, then takes
								// itself off the stage.
								g.addAction(sequence(delay(1.1f), alpha(0, .5f), Actions.removeActor()));
								if (openGiftEndCall != null)
								{
									openGiftEndCall.call();
								}
								ClaimFrom.challengePass(challId, reward.rewardId, multiple, reward.multReward(multiple));
							};
						});
					}
				})));
	}

	public void click()
	{
		// Both early exits only call openGiftEndCall; nothing is claimed or shown.
		if (!ChallengeMgr.getInstance().getLevel(challId, level).isCompleted())
		{
			if (openGiftEndCall != null)
			{
				openGiftEndCall.call();
			}
			return;
		} else if (isReward())
		{
			if (openGiftEndCall != null)
			{
				openGiftEndCall.call();
			}
			return;
		}
		// openGift runs before remove() because its coordinate conversion walks this button's
		// parents, which must still be attached; the animation lives in its own stage group, so it
		// outlives the button.
		openGift();
		remove();
	}

	public void draw(Batch batch, float parentAlpha)
	{
		Level l = ChallengeMgr.getInstance().getLevel(challId, level);
		try
		{
			if (!l.isCompleted())
			{
				// The shader is chosen every frame from the level's current state; if the check
				// throws, the default shader is used instead.
				batch.setShader(GrayscaleShader.grayscaleShader());
			}
		} catch (Exception e)
		{
			batch.setShader(null);
		}
		super.draw(batch, parentAlpha);
		// Resetting the shader keeps the grayscale from spreading to actors drawn after this one.
		batch.setShader(null);
	}

	void hideRewardReviewBox()
	{
		rewardReviewBox.remove();
	}

	void showRewardReviewBox()
	{
		getStage().addActor(rewardReviewBox);
		pos.set(getWidth() / 2 - 5, getHeight() - 5);
		pos = localToAscendantCoordinates(getStage().getRoot(), pos);
		// For rewardId 0 the box's bottom-right corner is put on the anchor, so it extends up and
		// left; otherwise its bottom-left corner is placed there.
		if (reward.rewardId == 0)
		{
			rewardReviewBox.setPosition(pos.x, pos.y, Align.bottomRight);
		} else
		{
			rewardReviewBox.setPosition(pos.x, pos.y);
		}
		rewardReviewBox.setVisible(true);
	}

	public boolean isReward()
	{
		return isReward(challId, level);
	}
}
