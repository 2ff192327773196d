/*
 * Handles the revive dialog's button and result callbacks; kind chooses the action, and every kind
 * works on the same dialog. Kind 1 starts a rewarded video whose result comes back through kind 0,
 * which revives the stage only on a true result; kind 2 revives with coins, and kind 3 spends one
 * revive item with a flying icon animation. Kind 4 is the give-up path: it may first show a
 * confirmation or, on the first press, reveal the rewards that would be lost, and a second press
 * confirms the loss; kind 5 marks one reward icon as selected, and any other kind ends the game.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.ui.ArrowRankProgressBox;
import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.activesapi.savebird.ui.winlose.SaveBirdReturnDialog;
import com.badlogic.gdx.activesapi.ui.DialogActiveReturnConfirm;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBox;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxArrowRank;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxLife;
import com.badlogic.gdx.data.ActivityItem;
import com.badlogic.gdx.passchallenge.PassChallengeManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public final class ReviveCallback implements Action1 {
   public final int kind;
   public final ReviveDialog2 layer;

   public ReviveCallback(ReviveDialog2 layer, int kind) {
      this.kind = kind;
      this.layer = layer;
   }

   public final void call(Object obj) {
	   ReviveDialog2 dialog = layer;
	   switch(kind) {
	   case 0: {
		   // Result of the rewarded video shown for a revive
		   Boolean result = (Boolean)obj;
		   // Anything but an explicit true, including null, leaves the dialog open and the stage
		   // not revived.
		   if(result != null && result.booleanValue()) {
			   dialog.dismiss();
			   GameScreen.instance.gameStage.revive();
			   GameScreen.instance.gameStage.revived = true;

			   // The event string is the source name followed by "Revive|videwAd|", the chapter,
			   // "|" and the level in the chapter, so chapter 3 level 7 ends in "3|7".
			   Analytics.getInstance().logEvent(new StringBuilder(dialog.reviveSource.getSourceName()).append("Revive|videwAd|").append(dialog.reviveSource.chapter).append("|").append(dialog.reviveSource.levelInChapter).toString());
			   AdConfig.getInstance().lastRewardTime.set(TimeUtil.now()).commit();
			   Tracker.onRewardedRevive();
		   }
		   ReviveSource source = dialog.reviveSource;
		   int currentStage = source.currentStage;
		   break;
	   }
	   case 1: {
		   // A new kind 0 callback on the same dialog receives the video result.
		   App.ads.showRewardedVideo("revive", new ReviveCallback(dialog, 0));
		   break;
	   }
	   case 2: {
		   dialog.reviveWithCoins(dialog.reviveLevel);
		   break;
	   }
	   case 3: {
		   v2 button = dialog.diamondButton;
		   ActivityItem item = ActivityItem.Revive;
		   // Needs at least one item: a count of 1 passes (1 - 1 = 0), while a count of 0 stops
		   // here with nothing changed.
		   if(item.getCount() - 1 < 0) {
			   break;
		   }
		   // Touch is turned off before the count drops, so a second tap during the animation
		   // cannot reach this branch through the button.
		   ActorUtils.disableTouch(button);
		   UiUtils.runAfterDelay(dialog.owner, 0.7F, new CallAction());
		   fx1 point = UiUtils.tmpVec;
		   float halfWidth = (float)button.getWidth() / 2.0F;
		   float halfHeight = (float)button.getHeight() / 2.0F;
		   point.a = halfWidth;
		   point.b = halfHeight;
		   button.localToAscendantCoordinates(dialog, point);
		   // The button center is copied out of the shared tmpVec right away.
		   float centerX = point.a;
		   float centerY = point.b;
		   item.setCount(item.getCount() - 1);
		   v2 freeImage = ImageFactory.create("images/ui/game/reviverate/fuhuo-icon.png");
		   v2 icon = dialog.freeButton.icon;
		   fx1 point2;
		   // The start point is taken in the dialog's coordinates when the icon sits inside it,
		   // otherwise in stage coordinates, and setPosition with align 1 centers the image there.
		   if(icon.isDescendantOf(dialog)) {
			   point2 = icon.localToAscendantCoordinates(dialog, new fx1((float)icon.getWidth() / 2.0F, (float)icon.getHeight() / 2.0F));
		   } else {
			   point2 = icon.localToStageCoordinates(new fx1((float)icon.getWidth() / 2.0F, (float)icon.getHeight() / 2.0F));
		   }

		   freeImage.setPosition(point2.a, point2.b, 1);
		   dialog.addActor(freeImage);
		   // Shrinks to 0.7 while flying to the diamond button's center over 0.3 seconds, then
		   // runs a TaskRunnable with the dialog and the image.
		   SequenceAction iconShu = Actions.sequence(Actions.parallel(Actions.scaleTo(0.7F, 0.7F, 0.3F), Actions.moveToAligned(centerX, centerY, 1, 0.3F)), Actions.run(new TaskRunnable(dialog, freeImage, false, 11)));
		   freeImage.addAction(iconShu);
		   break;
	   }
	   case 4:
	   {
		   v2 itemZu = dialog.infoGroup;
		   je0 itemOneZu = dialog.infoGroupAlt;

		   // With no revive source, the dialog simply closes and the game ends.
		   if(dialog.reviveSource != null) {
			   if(dialog.reviveSource.isPassChallenge()) {
				   IntPref progress = (IntPref)PassChallengeManager.getInstance().data.progress;
				   // Only a challenge with progress above 0 asks first; its quit dialog reports
				   // back through kind 6, which falls to the default branch. With progress 0, as
				   // with a time rank that needs no hint, flow goes on to the lost rewards check.
				   if(progress.get(progress.defaultValue) > 0) {
					   SureOrNotDialog quitDialog = new PassChallengeQuitDialog(new ReviveCallback(dialog, 6));
					   dialog.getStage().addActor(quitDialog);
					   quitDialog.show();
					   return;
				   }
			   } else if(dialog.reviveSource.isTimeRank()) {
				   if(ActiveSaveBirdM.isNeedShowGameReturnHint()) {
					   SureOrNotDialog confirmDialog = new SaveBirdReturnDialog(new DismissAndReturnCallback(dialog, 1));
					   dialog.getStage().addActor(confirmDialog);
					   confirmDialog.show();
					   return;
				   }
			   } else if(dialog.reviveSource.isActivityLevel()) {
				   if(dialog.reviveSource.activityState.needConfirm()) {
					   SureOrNotDialog confirmDialog = dialog.reviveSource.activityState.createConfirmDialog(new DismissAndReturnCallback(dialog, 2));
					   if(confirmDialog != null) {
						   dialog.getStage().addActor(confirmDialog);
						   confirmDialog.show();
						   return;
					   }
				   }

				   // Activity levels never reach the lost rewards step: without a confirm dialog
				   // they end the game here.
				   dialog.dismiss();
				   GameScreen.instance.gameStage.gameOver();
				   return;
			   }

			   // Lost rewards are already shown: confirm the loss and leave
			   if(itemOneZu.isVisible()) {
				   o7 iterator = dialog.coinCounter.iterator();

				   LostBox lostBox;
				   // The arrow rank multiplier index is stored in giftCount before lostConfirmed
				   // runs on every box.
				   while(iterator.hasNext()) {
					   lostBox = (LostBox)iterator.next();
					   if(LostBoxArrowRank.class.isInstance(lostBox)) {
						   dialog.giftCount = ActiveMArrowRank.getCurrentMultIndex();
						   break;
					   }
				   }

				   if(dialog.coinCounter != null) {
					   iterator = dialog.coinCounter.iterator();

					   while(iterator.hasNext()) {
						   lostBox = (LostBox)iterator.next();
						   lostBox.lostConfirmed();
					   }
				   }

				   iterator = dialog.coinCounter.iterator();

				   while(iterator.hasNext()) {
					   lostBox = (LostBox)iterator.next();
					   if(LostBoxArrowRank.class.isInstance(lostBox)) {
						   // With an arrow rank box, the dialog fades its visible buttons and
						   // shows the progress box at 0.7 scale with the saved giftCount; kind 7
						   // runs after 0.9 seconds, and kind 8 runs on the box after 0.3.
						   UiUtils.runAfterDelay(dialog.getStage(), 0.9F, new CallbackAction(dialog, 7));
						   itemOneZu.clear();
						   v2[] buttons = new v2[]{dialog.closeButton, dialog.coinButton, dialog.adButton, dialog.diamondButton, dialog.vipButton};

						   for(int i = 0; i < buttons.length; ++i) {
							   v2 fadingButton = buttons[i];
							   if(fadingButton.isVisible()) {
								   fadingButton.addAction(Actions.fadeOut(0.2F));
							   }
						   }

						   ArrowRankProgressBox box = new ArrowRankProgressBox();
						   box.setTransform(true);
						   box.setOrigin(1);
						   box.setScale(0.7F);
						   itemOneZu.addActor(box);
						   ActorUtils.centerInParent(box, itemOneZu);
						   box.showCurrent(dialog.giftCount);
						   box.addAction(Actions.delay(0.3F, new CallbackAction(box, 8)));
						   return;
					   }
				   }

				   dialog.dismiss();
				   GameScreen.instance.gameStage.gameOver();
				   return;
			   }

			   // First press: fetch the boxes that would be lost; when there are any, the dialog
			   // stays open and the next press takes the visible branch above.
			   dialog.coinCounter = DialogActiveReturnConfirm.checkUpdateLostBoxs(dialog.owner, false, dialog.onReviveClick);
			   if(dialog.coinCounter != null && dialog.coinCounter.b > 0) {
				   o7 iterator1 = dialog.coinCounter.iterator();

				   while(iterator1.hasNext()) {
					   LostBox newBox = (LostBox)iterator1.next();
					   itemOneZu.addActor(newBox);
				   }

				   CharUtils.layoutInRow(itemOneZu, itemOneZu.getWidth() - 40.0F, 90.0F);
				   // A lone life box is swapped for a life icon raised by 27 units, with a "-1"
				   // label centered on it.
				   boolean onlyLife = dialog.coinCounter.b == 1 && dialog.coinCounter.get(0) instanceof LostBoxLife;
				   if(onlyLife) {
					   itemOneZu.removeActor((v2)dialog.coinCounter.get(0));
					   v2 lifeIcon = ImageFactory.create("images/ui/c/life.png");
					   UiUtils.fitHeight(lifeIcon, 105.0F, false);
					   itemOneZu.addActor(lifeIcon);
					   ActorUtils.centerInParent(lifeIcon, itemOneZu);
					   lifeIcon.moveBy(0.0F, 27.0F);
					   StyledLabel minusLabel = LabelFactory.create("-1", 46.0F, UiUtils.newColor(250.0F, 250.0F, 226.0F), UiUtils.newColor(110.0F, 24.0F, 7.0F), 1);
					   itemOneZu.addActor(minusLabel);
					   ActorUtils.alignCenter(minusLabel, lifeIcon);
				   }

				   // Slide the info group out and the lost rewards group in
				   final float duration = 0.2F;
				   ParallelAction moveAndFade = Actions.parallel(Actions.moveBy(itemZu.getWidth(), 0.0F, duration), Actions.fadeOut(duration));
				   itemZu.addAction(Actions.sequence(moveAndFade, Actions.visible(false)));
				   itemOneZu.setVisible(true);
				   itemOneZu.getColor().a = 0.0F;
				   // The lost group starts transparent, one info-group width to the left, and
				   // moves right by that width while fading in, so it ends where it was laid out.
				   itemOneZu.moveBy(-itemZu.getWidth(), 0.0F);
				   ParallelAction revAnim = Actions.parallel(Actions.moveBy(itemZu.getWidth(), 0.0F, duration), Actions.fadeIn(duration));
				   itemOneZu.addAction(Actions.sequence(revAnim));

				   // The hint text depends on whether only a life is at stake.
				   v2 hintLabel = UiHelper.createWhiteLabel(24, onlyLife ? R.strings.youWillLoseOneLife : R.strings.youWillLostYourReward);
				   itemOneZu.addActor(hintLabel);
				   hintLabel.setPosition(itemOneZu.getWidth() / 2.0F, 45.0F, 1);
				   return;
			   }
		   }

		   dialog.dismiss();
		   GameScreen.instance.gameStage.gameOver();
		   break;
	   }
	   case 5: {
		   Integer i = (Integer)obj;
		   int idx = 0;
		   // Only the icon at the passed index shows its selected view; the others show their
		   // normal view, and an index out of range leaves all of them unselected.
		   while(idx < dialog.rewardIcons.length) {
			   ToggleIcon iconGroup = dialog.rewardIcons[idx];
			   boolean selected = (idx == i.intValue());
			   iconGroup.normalView.setVisible(!selected);
			   iconGroup.selectedView.setVisible(selected);
			   idx++;
		   }
		   break;
	   }
      // Also reached through kind 6 from the pass challenge quit dialog.
      default:
    	  dialog.dismiss();
          GameScreen.instance.gameStage.gameOver();
		   break;
	   }
   }
}
