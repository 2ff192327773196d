/*
 * Builds a start-of-game item panel from a JSON page and, while the NewChargeLazer buff is active,
 * shows a countdown to its end time. Each loop call works out the remaining time from the buff's
 * end time and the current clock, so it does not count down on its own. When the time runs out,
 * the time box is removed, and the whole panel goes too if no GSP_NChargeLazer items are left. If
 * the buff is not active at construction, the time box is removed at once.
 */
package com.badlogic.gdx.actors.dialog.extendd;

import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.UU;

public class GameStartAppendNChargeLazer extends Group {
   Group timeBox;
   Image ptdz;
   Image propIccon;
   Image useSign;
   VLabel lbTime;
   Image timeBoxBg;

   public GameStartAppendNChargeLazer() {
      this.setTransform(false);
      EUIHelper.buildPageTo("pages/item/pageBoxNChargeLazerGameStart.json", this, true, null);
      this.ptdz = (Image)this.findActor("ptdz");
      this.propIccon = (Image)this.findActor("propIccon");
      this.useSign = (Image)this.findActor("useSign");
      this.timeBox = (Group)this.findActor("timeBox");
      this.timeBoxBg = (Image)this.timeBox.findActor("timeBoxBg");
      this.lbTime = (VLabel)this.timeBox.findActor("lbTime");
      if (BuffItemType.NewChargeLazer.isValidTime(UU.timeNow())) {
         this.lbTime.addAction(new TimeLoopAction(1.0F) {
            @Override
            public void loopCall() {
               long offTime = BuffItemType.NewChargeLazer.getEndTime() - UU.timeNow();
               GameStartAppendNChargeLazer.this.lbTime.setText(UU.timeDM_(offTime));
               // Removing timeBox also detaches lbTime, so its loop action stops running after
               // this.
               if (offTime <= 0L) {
                  GameStartAppendNChargeLazer.this.timeBox.remove();
                  if (ItemData.GSP_NChargeLazer.getItemCount() < 1) {
                     GameStartAppendNChargeLazer.this.remove();
                  }
               }

            }
         });
      } else {
         this.timeBox.remove();
      }

   }
}
