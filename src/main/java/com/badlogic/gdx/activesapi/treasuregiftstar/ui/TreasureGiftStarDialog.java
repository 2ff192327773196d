/*
 * Main treasure gift star dialog. It shows a hint image over an invisible layout frame, a
 * countdown time box, a star progress bar toward the target with the reward placed at its right
 * end, an info tip and a particle effect. When the activity is valid and its reward is claimable,
 * a RewardTrasureBox is built and its claim starts as soon as the dialog is shown. The claim
 * records the claimed state and the multiplied rewards, then closes the dialog. Otherwise a plain
 * gift icon shows the reward contents when touched. The continue button and the close icon both
 * leave through backCall.
 */
package com.badlogic.gdx.activesapi.treasuregiftstar.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.treasuregiftstar.TreasureGiftStarM;
import com.badlogic.gdx.activesapi.ui.ActiveTaskBar;
import com.badlogic.gdx.activesapi.ui.ActiveTimeBox;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtil;
import unnamed.Container;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.Utils;
import com.badlogic.gdx.apis.CallBack;

public class TreasureGiftStarDialog extends OnceDialog
{
	private static final String DIALOG_NAME = "TreasureGiftStar";

	Container dialogBox;
	RewardTrasureBox rewardBox;

	VLabel lbTime;
	
	public TreasureGiftStarDialog()
	{
		super();
		setName("TreasureGiftStarDialog");
		
		addActor(dialogBox = new Container(R.strings.treasureGiftStarTitle, 675, 460));
		ActorUtils.centerIn(dialogBox, this);
		
		initDialog();
	}
	
	private void initDialog()
	{
		final Image frame = RewardBoxImages.createFrame(630, 326);
		dialogBox.addActorAfter(dialogBox.bg, frame);
		Utils.setPositionFromTop(dialogBox, 30, frame, dialogBox.getWidth() / 2, Align.top);

		// the frame only serves as a layout reference
		frame.setVisible(false);

		final Image tishiImage = UIUtils.getImage("images/ui/actives/treasurestarlevel/star-tishitu.png");
		dialogBox.addActorAfter(frame, tishiImage);
		ActorUtils.centerOn(tishiImage, frame);

		ActiveTimeBox timeBox = new ActiveTimeBox();
		dialogBox.addActor(timeBox);
		// The field shares the time box's label, so the countdown action below drives the text
		// inside the box.
		lbTime = timeBox.lbTime;
		timeBox.setPosition(dialogBox.getWidth()/2, frame.getY(), Align.center);

		lbTime.addAction(new TimeLoopAction(1)
		{
			// The end time is captured once, when the action is created. Each tick compares it
			// with the current time.
			long endTime = TreasureGiftStarM.getActiveEndTime();

			@Override
			public void loopCall()
			{
				long tim = TimeUtil.now();
				if(tim < endTime)
					CommonUtil.updateCountdown(endTime, tim, lbTime);
				else
				{
					lbTime.setText(R.strings.end);
					// After the switch to the fixed "end" text, the label is re-centred and the
					// loop is stopped.
					lbTime.setAlignment(Align.center, Align.center);
					lbTime.clearActions();
				}
			}
		});

		// In local mode the time box is detached from the dialog, so no countdown is shown.
		if(TreasureGiftStarM.isLocalActive())
			timeBox.remove();






		final ActiveTaskBar bar = new ActiveTaskBar("images/ui/c/star11.png", "images/ui/actives/treasurestarlevel/star-jindudi.png", "images/ui/actives/treasurestarlevel/yaoshi-jindutiao.png");
		dialogBox.addActor(bar);
		// The bar's top sits 35 units below the frame's top and is centred horizontally.
		bar.setPosition(dialogBox.getWidth() / 2, frame.getTop() - 35, Align.top);


		bar.updateBar(TreasureGiftStarM.getPoint(), TreasureGiftStarM.getTarget());



		Actor info = UiHelper.createInfoTip(R.strings.treasureGiftStarInfo);
		dialogBox.addActor(info);
		info.setPosition(dialogBox.getWidth() / 2, 50, Align.center);

		// Both checks must pass for the claimable box to be built. In any other case, such as an
		// expired activity or a reward that cannot be claimed, the display-only icon is used.
		if(TreasureGiftStarM.isActiveValid() && TreasureGiftStarM.isClaimValid())//有奖励且可领取
		{
			rewardBox = new RewardTrasureBox(TreasureGiftStarM.getRewardData(), "images/ui/actives/treasurestarlevel/star-liheicon.png", "images/ui/actives/treasurestarlevel/star-liheicon2.png", false);
			UiUtils.fitHeight(rewardBox, 64, false);

			rewardBox.resize(rewardBox.getWidth(), rewardBox.getHeight());
			rewardBox.setClaimValid();

			dialogBox.addActor(rewardBox);
			// Whichever icon is used is centred on the bar's right end, so it reads as the goal at
			// the end of the progress.
			rewardBox.setPosition(bar.getRight(), bar.getY(Align.center), Align.center);
		}
		else
		{
			final Image giftIcon = UIUtils.getImage("images/ui/actives/treasurestarlevel/star-liheicon.png");
			UiUtils.fitHeight(giftIcon, 64, false);
			dialogBox.addActor(giftIcon);
			giftIcon.setPosition(bar.getRight(), bar.getY(Align.center), Align.center);

			// Touching the icon shows the reward's contents through ChallengeReward's horizontal
			// listener. It does not claim anything.
			giftIcon.addListener(ChallengeReward.rewardContentShowHorizonListener(TreasureGiftStarM.getRewardData()));
		}

		
		// The particle effect is centred on the hidden frame and started right away.
		final ParticleEffectActor effect = ParticleU.createParticleActor("images/ui/actives/treasurestarlevel/baoxiang-fugailizi");
		dialogBox.addActor(effect);
		ActorUtils.centerOn(effect, frame);
		effect.start();

		//继续按钮
		final ActorPanel continuBtn = UiHelper.createButton(250, R.strings.continue1);
        dialogBox.addActor(continuBtn);
        continuBtn.setPosition(dialogBox.getWidth() / 2, 22, Align.top);
		continuBtn.setClick(new CallBackObj<Actor>()
		{
			@Override
			public void call(Actor p)
			{
				backCall();
			}
		});
        
		final Actor closeBtn = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
		dialogBox.addActor(closeBtn);
		closeBtn.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10, Align.center);
		closeBtn.addListener(new ListenerAdapter(new CallBackObj<Actor>()
		{
			@Override
			public void call(Actor b)
			{
				backCall();
			}
		}));
	}

	@Override
	public void dismiss()
	{
		super.dismiss();
	}

	@Override
	public void show()
	{
		// The claim begins immediately after the dialog appears, and only when initDialog built a
		// reward box. Once the claim finishes, backCall closes the dialog.
		super.show();

        if(rewardBox != null)
        {
            rewardBox.claim("TreasureGiftStarBox", "RewardTreasureStarGift|" + TreasureGiftStarM.getActiveId(), new CallBackObj<Integer>()
                    {
                        public void call(Integer multiple)
                        {
                            // The claimed state is stored before the rewards, scaled by the
                            // returned multiplier, are recorded.
                            TreasureGiftStarM.claimed(TreasureGiftStarM.getActiveId());
                            int activeId = TreasureGiftStarM.getActiveId();
                            int _rewardId = rewardBox.getRewardData().rewardId;

                            ActorUtils.recordRewards(rewardBox.getRewardData().multReward(multiple));
                        }
                    }, new CallBack()
                    {
                        @Override
                        public void call()
                        {
                            backCall();
                        }
                    });
        }

        TreasureGiftStarM.getActiveId();
	}
	
}
