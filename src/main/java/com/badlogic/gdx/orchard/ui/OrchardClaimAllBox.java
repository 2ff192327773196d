/*
 * Builds the orchard's "claim all" stool: a stool image with a shadow, a tappable icon and a name
 * plate with a label. Tapping the icon claims every apple through the owning dialog, but only
 * while the dialog reports a valid tree. useWaterBottle plays a watering animation on the dialog
 * and, over its length, shrinks every fruit's remaining ripening time in ten steps until all reach
 * zero. Each step refreshes the dialog's tree picture. When the animation ends, the data is saved
 * and the animation removed.
 */
package com.badlogic.gdx.orchard.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.orchard.ui.dialog.OrchardDialog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

/**
 * 领取所有果子区域
 */
public class OrchardClaimAllBox extends Group {

    Image box;
    Image shadow;
    Image icon;
    VLabel lbName;
    public final OrchardDialog orchardDialog;

    /**
     * Children are placed from the group's width, so they rely on the size set when the stool
     * image is added first.
     */
    public OrchardClaimAllBox(final OrchardDialog orchardDialog) {
        super();
        setTransform(false);
        this.orchardDialog = orchardDialog;

        box = UU.groupAddSize(this, "images/ui/fruit/gy-dengzi.png");
        addActor(shadow= UIUtils.getImage("images/ui/fruit/gy-dengzi-shuihutouying.png"));
        shadow.setPosition(getWidth()/2, 86, Align.bottom);
        addActor(icon= UIUtils.getImage("images/ui/fruit/gy-qunlingqu.png"));
        icon.setPosition(getWidth()/2, 91, Align.bottom);
        Image c= UIUtils.getImage("images/ui/fruit/gy-dengzi-namedi.png");
        addActor(c);
        c.setPosition(getWidth()/2, 75, Align.center);
        addActor(lbName= UIC.lbOrchardItem(R.strings.clickAll, 100));
        U.centerTo(lbName, c);
        // Only the icon takes clicks; the stool, shadow and plate have no listener.
        icon.addListener(new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                boxClicked();
            }
        });
    }

    /**
     * Protected so a subclass can change the tap behaviour; with no valid tree the tap does
     * nothing.
     */
    protected void boxClicked() {
        if (!orchardDialog.isTreeValid())
            return;
        orchardDialog.claimAllTreeApples();
    }

    /**
     * Returns 0 when the dialog has no orchard data yet, otherwise the stored tree level.
     */
    public int getTreeLv(){
        return orchardDialog.orchardData != null ? orchardDialog.orchardData.treeLevel:0;
    }

    /**使用水壶*/
    public void useWaterBottle(int waterType, int source) {
        // Without a valid tree, nothing plays, nothing changes and no analytics or task progress
        // is sent.
        if (!orchardDialog.isTreeValid())
            return;
        // 播放浇水animation
        final SkeletonActorExtend s = RM.loadSpine("images/ui/fruit/partanimator/jiaoshui.json");
        orchardDialog.addActor(s);
        U.centerBy(s, orchardDialog);
        s.moveBy(90,75);
        s.playAnimation(0, false);
        // Touch is turned off on the animation so it does not block taps on the dialog beneath it.
        U.disTouch(s);

        // 更新未采摘cd时间
        final long[] ripeRemain = orchardDialog.orchardData.fruitRipeRemain;
        // The largest remaining time sets the step size, so the slowest fruit reaches zero on the
        // last step. With an empty or all-zero array it stays 0 and no time changes.
        long maxCd = 0;
        for (int i = 0; i< ripeRemain.length; i++) {
            if (maxCd < ripeRemain[i]) {
                maxCd = ripeRemain[i];
            }
        }

        // Integer division: a longest time of 1000 gives steps of 100, while 9 gives 0, so short
        // times stay until the final step clears them.
        final long decrement = maxCd / 10;
        float durationSec = s.getAnimationDelay(0);
        // Runs at a tenth of the animation's length, so ten calls span the animation.
        addAction(new TimeLoopAction(durationSec/10f) {
            int loopCount;
            @Override
            public void loopCall() {
                loopCount++;
                // The tenth call zeroes every entry whatever remains, clearing rounding leftovers
                // such as 1005 - 9*100 = 105, and marks the loop as done.
                if (loopCount == 10) {
                    for (int i=0;i<ripeRemain.length;i++) {
                        ripeRemain[i] = 0;
                    }
                    isLoopDone = true;
                } else {
                    for (int i=0;i<ripeRemain.length;i++) {
                        // Only positive entries shrink, and any that drop below zero are clamped,
                        // so no time ends up negative.
                        if (ripeRemain[i]>0)
                            ripeRemain[i] -= decrement;
                        if (ripeRemain[i]<0)
                            ripeRemain[i] = 0;
                    }
                }
                // Redraw after every step so the apples show the new times as the animation plays.
                orchardDialog.treePic.updateTreeStatus();
            }
        });

        // Saving waits until the animation's full length, after the times have been cut down.
        UU.fixDelayCall(getStage(), durationSec, new CallAction() {
            @Override
            public void call() {
                OrchardM.save();
                s.remove();
            }
        });
        // Analytics and task progress are sent at once, not when the animation ends.
        ThinkingdataHelper.nOrchardAppleSpeedUpAll(orchardDialog.orchardData.treeLevel, waterType, source);
        TaskM.taskComplete(TaskType.WaterTheTree,1);
    }

}
