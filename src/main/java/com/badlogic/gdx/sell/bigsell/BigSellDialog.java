/*
 * Popup for the one-time sale. It is built once from the price and the rewards that BigSell holds
 * when the dialog is created. The first reward is shown large and the rest in a row, with a
 * countdown and a buy button. Buying takes coins, claims the rewards, and marks the offer as
 * bought through BigSell.addBuyCount, which makes the button hide. When the countdown reaches the
 * end time, the dialog closes itself unless a purchase is in progress. Show and dismiss both send
 * analytics events under the name "BigSell".
 */
package com.badlogic.gdx.sell.bigsell;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.RewardU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class BigSellDialog extends OnceDialog
{
   private static final String DIALOG_NAME="BigSell";

   /**
    * Level that led to the dialog; null when opened from the menu button, in which case the
    * current level is used for analytics.
    */
   Level level;

   final Color fontColor= UU.color(255,246,212),
           fontBorderColor=UU.color(121,48,0);
   
   final int sellCost;

   final ChallengeReward itemData;
   
   DialogBox dialogBox;
   Btn btnBuy;

   public BigSellDialog(Level level){
      this.level=level;

      setName("BigSellDialog");

      sellCost=BigSell.getSellCost();
      itemData =BigSell.getSellData();

      addActor(dialogBox = new DialogBox(500, 505, R.strings.super_sale));
      U.centerBy(dialogBox, this);

      Image bg = UIUtils.getImage("images/ui/sell/supersell/losegift/shibai-daojudiban.png");
      dialogBox.addActor(bg);
      dialogBox.tmMoveToFront();
      bg.setPosition(dialogBox.getWidth()/2, dialogBox.getHeight()-30, Align.top);

      // Reward 0 is the featured item: drawn at 95 with its count label to the right. The other
      // rewards are drawn at 85 and laid out in a 435-wide row near the bottom of the background.
      Actor itemIcon = createGiftItem(itemData.rewards.get(0), 95, true);
      dialogBox.addActor(itemIcon);
      itemIcon.setPosition(dialogBox.getWidth()/2,bg.getTop()-100,Align.center);
      
      Group[] actors = new Group[itemData.rewards.size - 1];
      for (int i = 0; i < actors.length ; i++) {
         actors[i] = createGiftItem(itemData.rewards.get(i+1),85,false);
         dialogBox.addActor(actors[i]);
      }

      UU.LayoutH(435,dialogBox.getWidth()/2,bg.getY() + 112, actors);

      initTimeBox(bg);

      VLabel boldVLabel = LBUtils.getBoldVLabel(R.strings.onlyOnceSuperSell, Align.center, 1f, UU.color(247, 204, 88));
      boldVLabel.setSize(340, 40);
      boldVLabel.resetFitSelf();
      // Fitting the text to 340x40 can enlarge it, so the scale is capped at 0.5.
      if( boldVLabel.getFontScaleX() > 0.5f )
         boldVLabel.setFontScale(0.5f);
      dialogBox.addActor(boldVLabel);
      boldVLabel.setPosition(dialogBox.getWidth() / 2, 75, Align.center);

      initBtnBuy();

      Actor btnClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
      dialogBox.addActor(btnClose);
      btnClose.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10, Align.center);
      btnClose.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
         @Override
         public void call(Actor param) {
            backCall();
         }
      }));
   }

   private Group createGiftItem(RewardData data,float iconSize,boolean showBuffLabel){
      Group group = U.groupUntransform();
      group.setSize(iconSize, iconSize);

      Actor content ;
      // Rewards that need a timed buff sign are drawn as a combined picture-and-count actor,
      // unless they are the featured item. The featured item always gets an icon, a separate count
      // label, and a buff time box.
      if( showBuffLabel || !data.isBuffTimeNeedAddTimeSign() ) {
         Image icon = UIUtils.getImage(data.getPicRes());
         UU.resizeByHeight(icon, iconSize);
         group.addActor(icon);
         U.centerBy(icon, group);

         VLabel lbCount = LBUtils.getBoldVLabel(data.getCountStr(), Align.center, iconSize / 150, Color.WHITE);
         lbCount.setStroke(UU.color(88, 42, 6), 1.0f);
         group.addActor(lbCount);
         U.resizeLabel(lbCount);

         if( showBuffLabel ) {
            lbCount.setPosition(group.getWidth() + 5, group.getHeight()/2, Align.left);

            if( data.isBuffTimeNeedAddTimeSign() ) {
               RewardData.addBuffTimeBoxNoTime(group, icon);
            }
         }else{
            lbCount.setPosition(group.getWidth()+15,0,Align.bottomRight);
         }

         content=icon;
      }else{
         content = data.getPicCount(iconSize, iconSize);
         group.addActor(content);
         U.centerBy(content, group);
      }

      float effectRimSize = iconSize + 85;
      // The glow starts at a random point between 0 and 5 seconds into its cycle, so the items do
      // not pulse in step.
      UU.lightUnderEffectNoEndAction(content, effectRimSize, effectRimSize, 0).act(RandomUtil.rand(0,5.0f));

      return group;
   }

   private void initBtnBuy(){
      btnBuy= UIC.btn();
      dialogBox.addActor(btnBuy);
      
      btnBuy.setPosition(dialogBox.getWidth()/2,0,Align.center);
      
      VLabel label;
      Actor icon;

      int srcCost = BigSell.getSellSrcCost();

      // With no original price, the sale price is centred vertically on the button. With an
      // original price, it drops to y=30, under the struck-through old price.
      float offY = btnBuy.getHeight() / 2;

      if( srcCost > 0 ) {
         icon = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
         UU.resizeByHeight(icon, 30);
         btnBuy.addActor(icon);

         label = LBUtils.getBoldVLabel("" + srcCost, Align.center, 0.4f, fontColor);
         label.setStroke(fontBorderColor, 1.0f);
         U.resizeLabel(label);
         btnBuy.addActor(label);

         Actor line = UU.colorLine(Color.RED, 150, 2.0f);
         btnBuy.addActor(line);

         float width = icon.getWidth() + label.getWidth() + 10;
         icon.setPosition(btnBuy.getWidth() / 2 - width / 2, btnBuy.getHeight() - 4, Align.topLeft);
         label.setPosition(icon.getRight() + 10, icon.getY(Align.center), Align.left);
         line.setPosition(btnBuy.getWidth() / 2, icon.getY(Align.center), Align.center);

         offY = 30;
      }

      icon = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
      UU.resizeByHeight(icon, 45);
      btnBuy.addActor(icon);


      label = LBUtils.getBoldVLabel("" + sellCost, Align.center, 0.8f, fontColor);
      label.setStroke(fontBorderColor, 1.0f);
      U.resizeLabel(label);
      btnBuy.addActor(label);

      float width = icon.getWidth() + label.getWidth() + 10;
      icon.setPosition(btnBuy.getWidth() / 2 - width / 2, offY, Align.left);
      label.setPosition(icon.getRight() + 10, icon.getY(Align.center), Align.left);

      if( srcCost > 0 ) {
         // The discount percent is truncated by the int cast. Example: original 300, sale 199
         // gives 101/300*100 = 33.66, shown as "-33%".
         String offStr = "-" + (int) (((float)(srcCost-sellCost) / (float) srcCost) * 100) + "%";
         UU.addOffSign(btnBuy, btnBuy.getWidth() - 20, 40, offStr);
      }

      UU.distouchChilds(btnBuy);
      btnBuy.setClick(new CallBackObj<Actor>() {
         @Override
         public void call(Actor param) {
            clickBuy();
         }
      });
   }
   
   private void initTimeBox(Actor dialogBg){
      Actor timeBox = UIUtils.getImage("images/ui/sell/supersell/losegift/shibai-daojutimedi.png");
      dialogBox.addActor(timeBox);
      timeBox.setPosition(dialogBox.getWidth()/2,dialogBg.getY(),Align.center);
      
      Actor icon = UIUtils.getImage("images/ui/c/time-icon.png");
      UU.resizeByHeight(icon, 55);
      dialogBox.addActor(icon);
      
      icon.setPosition(timeBox.getX() + 25, timeBox.getY(Align.center), Align.center);
      
      VLabel timeLabel = LBUtils.getBoldVLabel("00:00:00", Align.center, 0.6f, UU.color(253, 244, 219));
      timeLabel.setStroke(UU.color(53,48,23),1);
      dialogBox.addActor(timeLabel);
      U.resizeLabel(timeLabel);
      U.centerTo(timeLabel, timeBox);
      timeLabel.moveBy(25, 0);
      
      timeLabel.addAction(new TimeLoopAction(1) {

         // The end time is read once when the dialog is built; later changes in BigSell do not
         // move this countdown.
         long endTime= BigSell.getSellEndTime();

         @Override
         public void loopCall() {
            long serverTime = ServerTimeMgr.getServerTime();
            if (serverTime > endTime){
               // Closing is held back during a purchase so that the claim flow can finish.
               // isLoopDone stops the loop only after the dialog has actually closed.
               if( !isClickBuying ) {
                  backCall();
                  isLoopDone = true;
               }
            } else {
               timeLabel.setText(UU.timeStr(endTime - serverTime));
            }
         }
      });
      
   }

   private boolean isClickBuying;

   protected void clickBuy() {
      AbstractStage stage = (AbstractStage) getStage();
      if( stage == null ) return;

      int hasCoin = IU.getCoin();

      // With too few coins, the coin shop opens with the offer id as the payment source, and
      // nothing is charged.
      if(hasCoin < sellCost){
         ShopDialog.showAtCoin(stage, PayFrom.BigSell(itemData.rewardId),true);
         return;
      }

      isClickBuying=true;

      // Coins are taken before the claim. The purchase is counted and the button disabled only in
      // the claim callback.
      IU.coinSub(sellCost);
      RewardU.claim(stage, DIALOG_NAME, "BuyBigSell|"+ itemData.rewardId, itemData, new CallBackObj<Integer>() {
         @Override
         public void call(Integer param) {
            BigSell.addBuyCount();

            U.disTouch(btnBuy);

            ClaimFrom.bigSell(itemData);

            Level uploadLevel = level;
            // A null level means the dialog came from the menu button, so the current level is
            // used for the upload.
            if( uploadLevel == null ) uploadLevel=LevelMgr.getInstance().currentLevel();

            ThinkingdataHelper.buyItem(BigSell.UPLOAD_ITEM_ID, uploadLevel.getUploadLevelID(), uploadLevel.getUploadRoadID(), BigSell.getSellID());
         }
      });
   }

   @Override
   public void dismiss() {
      super.dismiss();

      ThinkingdataHelper.dialogHide(DIALOG_NAME);
   }

   @Override
   public void show() {
      super.show();

      // noFail is false when no level was passed in, which is the case for the menu button.
      boolean noFail = true;

      Level uploadLevel = level;
      if( uploadLevel == null ) {
         noFail = false;
         uploadLevel = LevelMgr.getInstance().currentLevel();
      }

      ThinkingdataHelper.dialogShow(DIALOG_NAME,"" + uploadLevel.getUploadLevelID(), noFail);
   }
}
