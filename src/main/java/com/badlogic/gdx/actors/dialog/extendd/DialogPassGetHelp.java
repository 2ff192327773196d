/*
 * Builds a help dialog that explains a three-step flow with pictures: a fixed first step, a middle
 * step whose image and caption come from the caller, and a fixed reward step, joined by rotated
 * arrow images. Title and info text sit near the top of the background, and a touch-to-continue
 * hint sits near the bottom. An invisible actor the size of the background and a close button both
 * call backCall, so a tap on the dialog or on the button dismisses it. createGp and createJt add
 * their actors to the dialog and return them so the constructor can lay them out together.
 */
package com.badlogic.gdx.actors.dialog.extendd;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.utils.UIC;

public class DialogPassGetHelp extends OnceDialog {
   public DialogPassGetHelp(String titleS, String info, String path, String savedInfo) {
      // At 90% opacity the background lets what lies behind show through slightly.
      this.dialogBg.getColor().a = 0.9F;
      this.setName("DialogPassGetHelp");
      Actor lbTitle = UIC.lbHelpTitle(titleS, 48);
      this.addActor(lbTitle);
      lbTitle.setPosition(this.getWidth() / 2.0F, this.dialogBg.getTop() - 85.0F, Align.center);
      Actor lbInfo = UIC.lbHelpInfo(info, 30);
      this.addActor(lbInfo);
      lbInfo.setPosition(this.getWidth() / 2.0F, this.dialogBg.getTop() - 145.0F, Align.center);
      Group gs1 = this.createGp("images/ui/c/sd-help1.png", R.strings.passLevel);
      Image jtImg1 = this.createJt();
      // The middle step takes the caller's image path and caption.
      Group gs2 = this.createGp(path, savedInfo);
      Image jtImg2 = this.createJt();
      Group gs3 = this.createGp("images/ui/c/sd-help3.png", R.strings.exchangeRewards);
      // All five actors go to LayoutU.splitHorizon in the order step, arrow, step, arrow, step,
      // with width 1140 and a center 20 above the dialog's vertical middle.
      LayoutU.splitHorizon(1140.0F, this.getWidth() / 2.0F, this.getHeight() / 2.0F + 20.0F, new Actor[]{gs1, jtImg1, gs2, jtImg2, gs3});
      Actor lbTouchTip = UIC.lbHelpInfo(R.strings.guidetouchtocontinue, 32);
      this.addActor(lbTouchTip);
      lbTouchTip.setPosition(this.getWidth() / 2.0F, 86.0F, Align.center);
      Actor closeDialogButton = new Actor();
      closeDialogButton.setSize(this.dialogBg.getWidth(), this.dialogBg.getHeight());
      // Added after the content, so it is hit-tested before the labels and step groups it
      // overlaps, and taps on them close the dialog too.
      this.addActor(closeDialogButton);
      closeDialogButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            DialogPassGetHelp.this.backCall();
         }
      });
      Btn btn_close = new Btn(UIUtils.getImage("images/ui/c/guanbi-anniu.png"));
      // Added after the invisible catcher, so the close button gets its own taps first.
      this.addActor(btn_close);
      // The top-right corner sits 60 in from the background's right edge and 41 (25 + 16) below
      // its top.
      btn_close.setPosition(this.dialogBg.getRight() - 60.0F, this.dialogBg.getTop() - 25.0F - 16.0F, Align.topRight);
      btn_close.setClick(new CallBackObj<Actor>() {
         @Override
         public void call(Actor obj) {
            DialogPassGetHelp.this.backCall();
         }
      });
   }

   private Image createJt() {
      Image s2_jt = UIUtils.getImage("images/ui/c/jiantou.png");
      s2_jt.setRotation(90.0F);
      this.addActor(s2_jt);
      return s2_jt;
   }

   private Group createGp(String path, String savedInfo) {
      Group gs2 = U.groupUntransform();
      // Each step is a fixed 205 by 240 cell; the caption is centered on the cell's bottom edge,
      // so half of the label lies below the cell.
      gs2.setSize(205.0F, 240.0F);
      Actor gsImg2 = UIUtils.getImage(path);
      gs2.addActor(gsImg2);
      gsImg2.setPosition(gs2.getWidth() / 2.0F, gs2.getHeight() / 2.0F, Align.center);
      Actor lb2 = UIC.lbHelpInfo(savedInfo, 32);
      gs2.addActor(lb2);
      lb2.setPosition(gs2.getWidth() / 2.0F, 0.0F, Align.center);
      this.addActor(gs2);
      return gs2;
   }
}
