/*
 * Menu button that stays visible only while the sale is valid at the current server time, and
 * shows the time left on its label. Clicking it opens the sale dialog. The dialog's hide callback
 * runs updateShowHide again, so the button disappears after a purchase or once the sale expires.
 */
package com.badlogic.gdx.sell.bigsell;

import com.badlogic.gdx.actors.baseui.UpdateMenuBtn;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.UU;

public class BigSellButton extends UpdateMenuBtn
{
   /**
    * Returns null without opening anything if the sale is no longer valid or the button is not on
    * a stage. The dialog gets a null level, which its show method reports as not coming from a
    * failure.
    */
   private FocusDialog showDialog(){
      long serverTime = ServerTimeMgr.getServerTime();
      if( !BigSell.isSellValid(serverTime) ) return null;
      
      Stage stage = getStage();
      if( stage == null ) return null;

      BigSellDialog dialog=new BigSellDialog(null);
      stage.addActor(dialog);
      dialog.show();
      dialog.addDialogCall(new FDialogCall(FDialogCall.Type.Hide) {
         @Override
         public void call(FocusDialog dialog) {
            updateShowHide();
         }
      });

      return dialog;
   }
   
   private void updateTimeLabel(long serverTime)
   {
      // Remaining time is the end time minus the current server time, in milliseconds.
      lbBtn.setText(UU.timeDMS(BigSell.getSellEndTime() - serverTime));
      updateLbSize();
      if( !isVisible() )
         setVisible(true);
   }

   @Override
   public void btnClicked()
   {
      CrashlyticsHelper.log("Click" + getName());
      
      showDialog();
   }

   @Override
   protected Actor createIcon()
   {
      setName("BigSellButton");
      return UIUtils.getImage("images/ui/sell/supersell/losegift/shibai-daoju-icon.png");
   }

   @Override
   public WinDataRewardType showWinDataAddType()
   {
      return null;
   }

   @Override
   public void updateShowHide()
   {
      // Without a trusted server time, the sale window cannot be checked, so the button stays
      // hidden.
      if( !ServerTimeMgr.isServerTimeOkay() ){
         setVisible(false);
         return;
      }

      long serverTime = ServerTimeMgr.getServerTime();

      if( BigSell.isSellValid(serverTime) )
         updateTimeLabel(serverTime);
      else
         if( isVisible() )
            setVisible(false);
   }
}
