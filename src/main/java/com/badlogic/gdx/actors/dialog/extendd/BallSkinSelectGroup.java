/*
 * Shows a 400 by 105 popup with four rolling ball previews, one per skin 1 to 4, and saves the
 * skin the player taps. The constructor switches the shared BallRollAnimation skin to each value
 * in turn while building the previews, then restores the saved one. Tapping a ball moves the
 * highlight frame onto it and calls setAndSaveBallSkin, and tapping anywhere else removes the
 * popup. loadBallSkin reads the stored skin back into BallRollAnimation.
 */
package com.badlogic.gdx.actors.dialog.extendd;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.ball.BallRollAnimation;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

public class BallSkinSelectGroup extends Group {
   public static final String SK_SKIN = "3JrNvGi@";
   /**
    * Highlight frame, kept in a field so the ball listeners can move it after construction.
    */
   Image ligthImg;

   public BallSkinSelectGroup() {
      this.setTransform(false);
      this.setSize(400.0F, 105.0F);
      // Oversized invisible actor: a tap outside the panel closes it
      Actor touchArea = new Actor();
      touchArea.setSize(20000.0F, 20000.0F);
      // Added first so it lies beneath the later children; scene2d hit-tests children from last to
      // first, so taps on the panel reach the box and balls before this area.
      this.addActor(touchArea);
      U.centerBy(touchArea, this);
      touchArea.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            BallSkinSelectGroup.this.remove();
         }
      });
      // Panel background stretched to the group's full size; every later child is drawn over it.
      Actor boxImg = UIUtils.getImage("images/ui/setting/aocao-sangong.png", this.getWidth(), this.getHeight(), 15, 15, 15, 15);
      boxImg.setSize(this.getWidth(), this.getHeight());
      this.addActor(boxImg);
      this.ligthImg = UIUtils.getImage("images/ui/setting/avatar/xuankuang.png");
      // With touch disabled, a tap on the highlighted ball goes to the ball's listener and not to
      // the frame above it.
      this.ligthImg.setTouchable(Touchable.disabled);
      Table tb = new Table();
      tb.defaults().pad(4.0F, 8.0F, 4.0F, 8.0F);
      tb.setSize(this.getWidth(), this.getHeight());
      tb.row();
      int rollBallCount = 4;
      final RollBall[] rollBalls = new RollBall[rollBallCount];
      // Remembered because the loop below changes the global skin; it also picks the slot
      // highlighted at start.
      int savedSkin = BallRollAnimation.getSkin();

      for(int i = 0; i < rollBalls.length; ++i) {
         // next is this slot's skin number: slot 0 is skin 1 and slot 3 is skin 4.
         final int next = i + 1;
         // Each preview ball is built with its own skin selected
         BallRollAnimation.setSkin(next);
         final RollBall ball = new RollBall(0);
         ball.setOrigin(Align.center);
         ball.getBallRollAnimation().isInGameStage = false;
         // This action never ends because act returns false, and it drives the preview roll: ss
         // falls by 30 per second, so at 60 frames per second it drops 0.5 per frame and the
         // integer position changes every second frame.
         ball.addAction(new Action() {
            float ss = 0.0F;

            @Override
            public boolean act(float delta) {
               this.ss -= delta * 30.0F;
               ball.setCustomPos((int)this.ss);
               return false;
            }
         });
         rollBalls[i] = ball;
         tb.add(ball);
         ball.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               U.centerTo(BallSkinSelectGroup.this.ligthImg, ball);
               BallSkinSelectGroup.setAndSaveBallSkin(next);
            }
         });
      }

      // Without this restore, the last preview's skin 4 would stay active after the popup is
      // built.
      BallRollAnimation.setSkin(savedSkin);
      this.addActor(tb);
      // The highlight is placed 0.02 s later, once the table has set the ball positions.
      // rollBalls[savedSkin - 1] maps skins 1..4 to slots 0..3.
      this.addAction(Actions.delay(0.02F, Actions.run(new Runnable() {
         @Override
         public void run() {
            U.centerTo(BallSkinSelectGroup.this.ligthImg, rollBalls[savedSkin - 1]);
            BallSkinSelectGroup.this.addActor(BallSkinSelectGroup.this.ligthImg);
         }
      })));
      Actor arrow = UIUtils.getImage("images/ui/touxiang-jt.png");
      // The arrow's top-center point goes to x 30, y 1, so it hangs just below the panel's bottom
      // edge near its left end.
      arrow.setPosition(30.0F, 1.0F, Align.top);
      this.addActor(arrow);
   }

   public static void loadBallSkin() {
      // Skin 2 is used when nothing has been saved yet.
      int skin = MainGame.instance.getMyPreferences().getInteger(SK_SKIN, 2);
      BallRollAnimation.setSkin(skin);
   }

   public static void setAndSaveBallSkin(int skin) {
      BallRollAnimation.setSkin(skin);
      // The saved value is getSkin() read back after setSkin, so storage gets what
      // BallRollAnimation actually holds; flush writes it out right away.
      MainGame.instance.getMyPreferences().putInteger(SK_SKIN, BallRollAnimation.getSkin()).flush();
   }
}
