/*
 * Asks the player to confirm quitting a level when quitting forfeits progress. checkUpdateLostBoxs
 * polls each lost-progress type for a box to show. With none, it runs the continuation at once;
 * otherwise it stores the list on the stage and can open this dialog. The dialog shows up to five
 * boxes. Quit confirms every loss, closes the dialog and then runs the continuation, while the
 * close button only closes it. The layout, the arrow-rank check and the confirmation all share the
 * same list.
 */
package com.badlogic.gdx.activesapi.ui;

import com.badlogic.gdx.data.GameData;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.ui.ArrowRankProgressBox;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBox;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxActiveDiamond;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxActiveLava;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxActiveLuckyTable;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxActiveMedal;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxActivePearl;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxActiveRedBalls;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxArrowRank;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxBattlePassExp;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxCoin;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxLife;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxScarab;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxWinStreak;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array.ArrayIterator;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.utils.LayoutU;
import unnamed.ActorPanel;
import unnamed.Container;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.utils.LBUtils;
import unnamed.GloveBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import unnamed.ListenerAdapter;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.Utils;
import com.badlogic.gdx.apis.CallBack;

public class DialogActiveReturnConfirm extends OnceDialog {
	GameStage gameStage;
	Container dialogBox;
	ActorPanel btnYes;
	Image btnClose;
	Array lostBoxs;
	Group centerBox;

	/**
	 * Only the Quit handler captures the continuation, so dismissing with the close button never
	 * calls it.
	 */
	private DialogActiveReturnConfirm(GameStage stage, final CallBack nextCall, Array lostBoxs) {
		this.lostBoxs = lostBoxs;
		setName("DialogActiveReturnConfirm");
		addActor(dialogBox = new Container(R.strings.quitLevel + "?", 520, 315));
		dialogBox.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		Image diBox = UiUtils.createCommonBox(464, 254);
		dialogBox.addActor(diBox);
		Utils.setPositionFromTop(dialogBox, 30, diBox, dialogBox.getWidth() / 2, Align.top);

		VLabel tip = LBUtils.getBoldVLabel(R.strings.youWillLost, 1, 0.5f, UiUtils.newColor(251, 242, 203));
		tip.setSize(430, 50);
		tip.setWrap(true);
		dialogBox.addActor(tip);
		tip.setPosition(dialogBox.getWidth() / 2, diBox.getTop() - 20, Align.top);

		initLostBox(diBox);

		btnYes = UiHelper.createButton(200, R.strings.quit);
		dialogBox.addActor(btnYes);
		btnYes.setPosition(dialogBox.getWidth() / 2, 22, Align.top);
		btnYes.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor v) {
				lostBackCall(nextCall);
			}
		});

		btnClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
		dialogBox.addActor(btnClose);
		btnClose.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10, Align.center);
		btnClose.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
			@Override
			public void call(Actor v) {
				backCall();
			}
		}));
	}

	/**
	 * Null means that type has nothing to lose, so it is skipped; the order of these calls fixes
	 * the left-to-right order in the dialog.
	 */
	private static void checkAdd(Array lostBoxs, LostBox box) {
		if (box != null)
			lostBoxs.add(box);
	}

	/**
	 * Returns the list even when it is empty or stage is null; with a null stage the list is
	 * neither stored nor shown, and the glove box is never built.
	 */
	public static Array checkUpdateLostBoxs(GameStage stage, boolean showDialog, CallBack nextCall) {
		Array lostBoxs = new Array();
		checkAdd(lostBoxs, LostBoxCoin.checkIsNeedShow(stage));
		checkAdd(lostBoxs, LostBoxScarab.checkIsNeedShow(stage));
		checkAdd(lostBoxs, LostBoxWinStreak.checkIsNeedShow(stage));
		GloveBox box = null;
		if (stage != null) {
			GameData data = GameSet.gameData();
			// The glove box is built inline because it has no checkIsNeedShow; since it is passed
			// to checkAdd, it is itself a LostBox.
			if (data.getPassReward(WinDataRewardType.ChristmasTreeGlove) > 0) {
				box = new GloveBox();
				Image glove = UIUtils.getImage("images/ui/crismas2022/acttree/sd2-shoutao.png");
				box.addActor(glove);
				UiUtils.fitIn(glove, box.getWidth(), box.getHeight());
				ActorUtils.centerIn(glove, box);

				Actor cha = UIUtils.getImage("images/ui/c/ty-icon-cha.png");
				UiUtils.fitHeight(cha, 30, false);
				box.addActor(cha);
				// Anchors the cross icon's bottom-right 8 pixels beyond the box's bottom-right
				// corner, marking the glove as lost.
				cha.setPosition(box.getWidth() + 8, -8, Align.bottomRight);
			}
		}
		checkAdd(lostBoxs, box);
		checkAdd(lostBoxs, LostBoxActiveMedal.checkIsNeedShow(stage));
		checkAdd(lostBoxs, LostBoxArrowRank.checkIsNeedShow(stage));
		checkAdd(lostBoxs, LostBoxActiveLava.checkIsNeedShow(stage));
		checkAdd(lostBoxs, LostBoxBattlePassExp.checkIsNeedShow(stage));
		checkAdd(lostBoxs, LostBoxActiveDiamond.checkIsNeedShow(stage));
		checkAdd(lostBoxs, LostBoxActivePearl.checkIsNeedShow(stage));
		checkAdd(lostBoxs, LostBoxActiveRedBalls.checkIsNeedShow(stage));
		checkAdd(lostBoxs, LostBoxActiveLuckyTable.checkIsNeedShow(stage));
		// Lives are listed only as filler: with three or more other losses, the life box is left
		// out.
		if (lostBoxs.size < 3) {
			checkAdd(lostBoxs, LostBoxLife.checkIsNeedShow(stage));
		}

		// Nothing to lose, so the dialog is skipped and the method continues at once; this is the
		// only path in this method that calls nextCall directly.
		if (lostBoxs.isEmpty()) {
			if (nextCall != null) {
				nextCall.call();
			}
		} else if (stage != null) {
			stage.lostBoxs = lostBoxs;
			if (showDialog) {
				FocusDialog dialog = new DialogActiveReturnConfirm(stage, nextCall, lostBoxs);
				stage.addActor(dialog);
				dialog.show();
			}
		}
		return lostBoxs;
	}

	private void initLostBox(Image diBox) {
		centerBox = ActorUtils.newGroup();
		// Inset 30 pixels on each side of the inner panel and placed with its bottom 30 pixels
		// above the panel's bottom, matching that inset.
		centerBox.setSize(diBox.getWidth() - 60, diBox.getHeight() - 60);
		dialogBox.addActor(centerBox);
		centerBox.setPosition(dialogBox.getWidth() / 2, diBox.getY() + 30, Align.bottom);

		for (int i = 0; i < lostBoxs.size; i++) {
			// Only the first five boxes are shown; the rest stay in lostBoxs and are still
			// confirmed by lostConfirm.
			if (i >= 5) break;
			Group lostBox = (Group) lostBoxs.get(i);
			centerBox.addActor(lostBox);
		}
		// Lays out the shown boxes in a row across centerBox, 23 pixels below its vertical middle.
		LayoutU.splitHorizonMaxPadding(centerBox.getWidth(), centerBox.getWidth() / 5, centerBox.getWidth() / 2, centerBox.getHeight() / 2 - 23, centerBox.getChildren());
	}

	private boolean isHasLostBox(Class<? extends LostBox> klass) {
		ArrayIterator it = lostBoxs.iterator();
		while (it.hasNext()) {
			if (klass.isInstance((LostBox) it.next())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * With an arrow-rank loss, the confirmation, the close and the continuation wait 0.9 seconds
	 * so an animation can play first; otherwise they run immediately in that order.
	 */
	public void lostBackCall(final CallBack nextCall) {
		if (isHasLostBox(LostBoxArrowRank.class)) {
			UiUtils.runAfterDelay(getStage(), 0.9f, new CallAction() {
				@Override
				public void call() {
					lostConfirm();
					backCall();
					if (nextCall != null) {
						nextCall.call();
					}
				}
			});
			// Replaces the box row with an arrow-rank progress display and fades both buttons out
			// over 0.2 seconds.
			centerBox.clear();
			btnYes.addAction(Actions.fadeOut(0.2f));
			btnClose.addAction(Actions.fadeOut(0.2f));

			int currentMultIndex = ActiveMArrowRank.getCurrentMultIndex();
			final ArrowRankProgressBox box = new ArrowRankProgressBox();
			box.setTransform(true);
			box.setOrigin(Align.center);
			box.setScale(0.7f);
			centerBox.addActor(box);
			ActorUtils.centerIn(box, centerBox);
			box.showCurrent(currentMultIndex);
			// Shows the current multiplier, then after 0.3 seconds drops it to index 0, playing
			// out the rank reset before the 0.9-second callback fires.
			box.addAction(Actions.delay(0.3f, new CallAction() {
				@Override
				public void call() {
					box.showCurrent(0);
				}
			}));
		} else {
			lostConfirm();
			backCall();
			if (nextCall != null) {
				nextCall.call();
			}
		}
	}

	public void lostConfirm() {
		ArrayIterator it = lostBoxs.iterator();
		while (it.hasNext()) {
			((LostBox) it.next()).lostConfirmed();
		}
	}
}
