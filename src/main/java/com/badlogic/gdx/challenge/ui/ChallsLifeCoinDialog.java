/*
 * A dialog for refilling challenge lives. A row of five life icons shows the current count, a
 * label shows the time to the next life, and two buttons grant lives: one after a rewarded video,
 * the other for 1200 coins. A TimeLoopAction runs updateLifeCounts every second. That method reads
 * ChallsLife, hides both buttons when lives are full and otherwise shows the countdown. Both
 * purchase paths go through ChallsLife.lifeAdd, which caps at LIFE_MAX, and then refresh the
 * display at once.
 */
package com.badlogic.gdx.challenge.ui;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.dlc.BtnCoin;
import com.badlogic.gdx.actors.baseui.dlc.BtnFree;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class ChallsLifeCoinDialog extends OnceDialog
{

	final static int COIN_COST = 1200;

	BtnFree adFreeBtn;

	BtnCoin coinBtn;

	/**
	 * Five slots, the same as ChallsLife.LIFE_MAX; setLifeCount makes only the first count of them
	 * visible.
	 */
	Image[] lifePics = new Image[5];//命数描述

	DialogBox dialogBox;

	VLabel lbTime;

	CoinsGroup coinsGroup;

	float addIconLen = 15;

	int activeId;

	public ChallsLifeCoinDialog(AbstractStage parent, PayFromData from, int activeId)
	{
		this.activeId = activeId;
		setName("ChallsLifeCoinDialog");

		dialogBox = new DialogBox(512, 516, R.strings.life);
		dialogBox.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(dialogBox);

		Actor mBg = RewardBoxImages.createFrame(440, 370);
		dialogBox.addActor(mBg);
		mBg.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 35, Align.top);

		Actor lfBg = UIUtils.getImage("images/ui/sell/lifebuy/life-budi.png");
		dialogBox.addActor(lfBg);
		U.centerTo(lfBg, mBg);
		lfBg.moveBy(0, 60);

		Actor hartBg = UIUtils.getImage("images/ui/sell/shop/xin-di2.png");
		dialogBox.addActor(hartBg);
		hartBg.setPosition(mBg.getX(Align.center), mBg.getY() + 5, Align.bottom);

		Image lfImg = UIUtils.getImage("images/ui/actives/challenge/gunjun-life.png");
		dialogBox.addActor(lfImg);
		U.centerTo(lfImg, lfBg);

		// Slot width is the heart background minus 5 px padding on each side, split into five;
		// each icon is centered in its slot. Example: a 410-wide background gives 80 per slot,
		// with centers at 45, 125, 205 and so on from its left edge.
		float ihx = (hartBg.getWidth() - 10) / lifePics.length;

		for (int i = 0; i < lifePics.length; i++)
		{
			Image item = UIUtils.getImage("images/ui/xin-di.png");
			dialogBox.addActor(item);
			item.setPosition(hartBg.getX() + 5 + ihx * (i + 0.5f), hartBg.getY() + 20, Align.bottom);

			Image lf = UIUtils.getImage("images/ui/actives/challenge/gunjun-life.png");
			dialogBox.addActor(lf);
			// Scales the life icon to the slot image's height plus 0.05, and stretches the width
			// by a further 0.04.
			float scale = item.getHeight() / lf.getHeight() + 0.05f;
			lf.setScale(scale + 0.04f, scale);
			U.centerTo(lf, item);

			lifePics[i] = lf;

		}

		lbTime = LBUtils.getBoldTextVLabel(R.strings.newlife, Align.center, 0.65f);
		UIC.lbResetWrapFill(lbTime, 360);
		U.resizeLabel(lbTime);
		lbTime.setPosition(dialogBox.getWidth() / 2, hartBg.getTop() - 8, Align.top);
		dialogBox.addActor(lbTime);

		initBtns();
		updateBtnShows();

		Actor closeBtn = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
		dialogBox.addActor(closeBtn);
		closeBtn.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10, Align.center);
		closeBtn.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>()
		{
			@Override
			public void call(Actor actor)
			{
				backCall();
			}
		}));

		// Ratio of full to logical stage height, used to scale the coin bar's 30 px top offset.
		float scaleVal = parent.getFullHeight() / parent.getHeight();
		coinsGroup = new CoinsGroup(true, "LifeDialog", from);
		coinsGroup.setPosition(-parent.getCutWidth() + 50, parent.getCutAndHeight() - 30 * scaleVal, Align.topLeft);

		addActor(coinsGroup);

		// Refreshes every second so the countdown and icons follow regeneration while the dialog
		// stays open.
		addAction(new TimeLoopAction(1)
		{
			@Override
			public void loopCall()
			{
				updateLifeCounts();
			}
		});

		updateLifeCounts();

	}

	/** 初始化按钮 */
	private void initBtns()
	{
		adFreeBtn = new BtnFree();
		adFreeBtn.setClick(new CallBackObj<Actor>()
		{
			@Override
			public void call(Actor actor)
			{
				// With no ad loaded, shows a tip and returns before anything is recorded.
				if (!MainGame.instance.isVideoAdLoaded())
				{
					TipsActor.addTips(R.strings.noadsnow, ChallsLifeCoinDialog.this);
					return;
				}

				//记录刷新时间。
				long nowTime = System.currentTimeMillis();
				// Stored in seconds before the video plays, so the time is recorded even if the
				// video is not completed.
				MainGame.instance.getMyPreferences().putLong("vedioLastShowTime", nowTime / 1000).flush();

				MainGame.instance.showVideoAD("addChallengeLife", new CallBackObj<Boolean>()
				{
					@Override
					public void call(Boolean trueOk)
					{
						boolean succ = false;
						// A null or false result grants nothing but is still logged as an
						// unsuccessful watch.
						if (trueOk != null && trueOk)
						{
							ChallsLife.lifeAdd(ChallsLife.LIFE_FREE_RECOVER_COUNT);
							NetsLog.I().netLog("ChallLifeFreeGet");
							updateLifeCounts();
							succ = true;
							TaskM.taskCompleteWatchAds();
						}

						ThinkingdataHelper.watchVideoAd("ChallengeLife", true, succ, 0, 0, activeId);

					}
				});

			}
		});

		dialogBox.addActor(adFreeBtn);
		// The badge shows LIFE_FREE_RECOVER_COUNT as it is when the dialog is built.
		Actor addIt = lifeAddSignGroup(ChallsLife.LIFE_FREE_RECOVER_COUNT);
		adFreeBtn.addActor(addIt);
		addIt.setPosition(addIconLen, adFreeBtn.getHeight() - addIconLen, Align.bottomRight);

		//coin
		coinBtn = new BtnCoin();
		coinBtn.setText(COIN_COST);
		dialogBox.addActor(coinBtn);

		// The coin option grants 5 lives; lifeAdd discards whatever would exceed LIFE_MAX.
		Actor addItCoin = lifeAddSignGroup(5);
		coinBtn.addActor(addItCoin);
		addItCoin.setPosition(coinBtn.getWidth() - addIconLen, coinBtn.getHeight() - addIconLen, Align.bottomLeft);

		coinBtn.setClick(new CallBackObj<Actor>()
		{
			@Override
			public void call(Actor actor)
			{
				int curr = IU.getCoin();
				// Coins are checked before they are subtracted, so the balance never goes below
				// zero here.
				if (curr < COIN_COST)
				{
					TipsActor.addTips(R.strings.needmorecoins, ChallsLifeCoinDialog.this);
				} else
				{
					IU.coinSub(COIN_COST);
					ChallsLife.lifeAdd(5);
					NetsLog.I().netLog("ChallLifeCoinGet");
					updateLifeCounts();
				}
			}
		});

	}

	/** +1 life */
	private Group lifeAddSignGroup(int count)
	{
		// Badge made of a life icon at 45% size with a centered "+count" label, sized to the icon.
		Group group = U.groupUntransform();
		U.disTouch(group);

		Image lfIcon = UIUtils.getImage("images/ui/actives/challenge/gunjun-life.png");
		lfIcon.setSize(lfIcon.getWidth() * 0.45f, lfIcon.getHeight() * 0.45f);
		group.addActor(lfIcon);
		group.setSize(lfIcon.getWidth(), lfIcon.getHeight());

		VLabel lb = LBUtils.getBoldTextVLabel("+" + count, Align.center, 0.6f);
		group.addActor(lb);
		U.centerBy(lb, group);

		return group;
	}

	/** 设置生命显示 */
	private void setLifeCount(int count)
	{
		for (int i = 0; i < lifePics.length; i++)
		{
			if (i < count)
			{
				lifePics[i].setVisible(true);
			} else
			{
				lifePics[i].setVisible(false);
			}
		}
	}

	/** 设置按钮显示 */
	private void updateBtnShows()
	{
		// Buttons sit 15 px on either side of the box's center line, 12 px above its bottom.
		adFreeBtn.setPosition(dialogBox.getWidth() / 2 - 15, 12, Align.bottomRight);
		coinBtn.setPosition(dialogBox.getWidth() / 2 + 15, 12, Align.bottomLeft);
	}

	/** update count */
	private void updateLifeCounts()
	{
		int lifeCount = ChallsLife.getLifeCount();
		// ChallsLife never stores more than LIFE_MAX, so equality detects the full state.
		if (lifeCount == ChallsLife.LIFE_MAX)
		{
			lbTime.setText(R.strings.lifeisfull);
			coinBtn.setVisible(false);
			adFreeBtn.setVisible(false);
		} else
		{
			long now = ServerTimeMgr.getServerTime();
			long nextRecoverTime = ChallsLife.getLifeNextRecoverTime();
			lbTime.setText(R.strings.newlifetime + " : " + UU.timeStr(nextRecoverTime - now));
			updateBtnShows();
		}
		// Runs in both branches, so the icons always match the count read above.
		setLifeCount(lifeCount);
	}

}
