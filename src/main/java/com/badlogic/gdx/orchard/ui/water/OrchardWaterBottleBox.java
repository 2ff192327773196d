/*
 * Shows a stool holding a magic water bottle with the owned bottle count, and lets the player
 * spend bottles to speed up the growing fruit of the tree in the linked orchard dialog. A click
 * first checks that the tree is valid and that at least one fruit still has ripening time left. It
 * then either spends one bottle or opens a buy dialog, which receives this box and the number of
 * unripe fruit. useWaterBottle plays a watering animation while a timed loop cuts the dialog's
 * shared fruitRipeRemain array in ten steps and refreshes the tree picture. The orchard is saved
 * once the animation time has passed.
 */
package com.badlogic.gdx.orchard.ui.water;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.orchard.ui.dialog.OrchardDialog;
import com.badlogic.gdx.orchard.ui.dialog.OrchardWaterBottleBuyDialog;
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
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

import java.util.concurrent.TimeUnit;

public class OrchardWaterBottleBox extends Group {

    // 关联的 dialog
    public final OrchardDialog orchardDialog;

    Image box, shadow, waterBottle;
    VLabel lbBottleCount;

    public OrchardWaterBottleBox(final OrchardDialog dialog) {
        // Without a transform the group skips its own matrix when drawing, so scale or rotation
        // set on the group itself would not show.
        setTransform(false);

        this.orchardDialog = dialog;

        // 水瓶容器
        {
            // Every position below is measured from getWidth() / 2, so the group's width must
            // already come from the stool image at this point.
            box = UU.groupAddSize(this, "images/ui/fruit/gy-dengzi.png");
        }

        {
            // 水瓶的投影
            addActor(shadow = UIUtils.getImage("images/ui/fruit/gy-dengzi-shuihutouying.png"));
            shadow.setPosition(getWidth() / 2, 86, Align.bottom);
        }

        {
            // 魔法水瓶
            addActor(waterBottle = UIUtils.getImage("images/ui/fruit/gy-mofashuihu.png"));
            waterBottle.setPosition(getWidth() / 2, 91, Align.bottom);
        }

        {
            // 魔法水壶名称背景
            Actor nameBg = UIUtils.getImage("images/ui/fruit/gy-dengzi-namedi.png");
            addActor(nameBg);
            nameBg.setPosition(getWidth() / 2, 75, Align.center);

            // 礼盒绿色小图标
            Actor chest = UIUtils.getImage("images/ui/game/reviverate/baoxiang-shiping.png");
            UU.resizeByHeight(chest, 22);
            addActor(chest);
            // The chest is centred 10 units in from the name background's left edge and tilted 15
            // degrees about its own centre.
            chest.setPosition(nameBg.getX() + 10, nameBg.getY(Align.center), Align.center);
            chest.setOrigin(Align.center);
            chest.setRotation(15);

            // 魔法水壶标题
            Actor titleLabel = UIC.lbOrchardItem(R.strings.magicWater, 60);
            addActor(titleLabel);
            U.centerTo(titleLabel, nameBg);
            // Nudged 10 units right so the title clears the chest icon sitting at the left of the
            // name background.
            titleLabel.moveBy(10, 0);

            // 魔法水壶数量
            addActor(lbBottleCount = LBU.lb("x" + ItemData.WaterBottle.getItemCount(),
                    26, UU.color(241, 230, 176), UU.color(53, 44, 17)));
            // Anchored by its bottom-right corner to the bottle's bottom-right; touch is disabled
            // so taps on the count fall through to the bottle's listener.
            lbBottleCount.setPosition(waterBottle.getRight(), waterBottle.getY(), Align.bottomRight);
            U.disTouch(lbBottleCount);
            // The creation text always shows a number, so this call hides the label straight away
            // when no bottles are owned.
            updateLbBottleCount();

            // 水瓶按钮
            waterBottle.addListener(new BtnClickGray() {
                @Override
                public void clicked(Actor actor) {
                    btnWaterBottleClicked();
                }
            });
        }
    }

    // 水瓶点击事件
    protected void btnWaterBottleClicked() {
        if (!orchardDialog.isTreeValid())
            return;

        // 检查树木是否全部成熟,成熟不能使用瓶子
        long[] ripeRemain = orchardDialog.orchardData.fruitRipeRemain;
        // Counts fruit with time still left, e.g. {0, 3000, 0} gives 1 and the bottle can be used,
        // while all zeros gives 0 and only a tip is shown.
        int hasRemainCount = 0;
        for (int i = 0; i < ripeRemain.length; i++) {
            // 获得到剩余生长时间未小于0
            if (ripeRemain[i] > 0) {
                ++hasRemainCount;
            }
        }
        if (hasRemainCount < 1) {
            TipsActor.addTips(R.strings.noNeedToUseMagicWater, orchardDialog);
            return;
        }

        ItemData waterBottleItem = ItemData.WaterBottle;
        if (waterBottleItem.getItemCount() > 0) {
            // 使用一个水瓶
            waterBottleItem.itemCountAdd(-1);
            // Exactly one bottle is removed before the effect runs, and 0 is passed as the
            // statistics parameter.
            useWaterBottle(1, 0);
            updateLbBottleCount();
        } else {
            // 显示购买对话框
            OrchardWaterBottleBuyDialog buyDialog = new OrchardWaterBottleBuyDialog(this, hasRemainCount);
            getStage().addActor(buyDialog);
            buyDialog.show();
        }
    }

    public int getTreeLv() {
        // Falls back to level 0 when the dialog has no orchard data.
        return (orchardDialog.orchardData != null) ? orchardDialog.orchardData.treeLevel : 0;
    }

    // 更新水瓶的数量
    public void updateLbBottleCount() {
        int cnt = ItemData.WaterBottle.getItemCount();
        // A count of zero or less hides the label rather than showing "x0".
        if (cnt > 0) {
            lbBottleCount.setText("x" + cnt);
            lbBottleCount.setVisible(true);
        } else {
            lbBottleCount.setVisible(false);
        }
    }

    /**
     * 使用水壶,有一个动画效果
     *
     * @param amount    使用水壶的数量
     * @param adTipName 统计用的附加参数
     */
    public void useWaterBottle(int amount, int adTipName) {
        // Checked again because this public method can be reached without going through
        // btnWaterBottleClicked.
        if (!orchardDialog.isTreeValid())
            return;

        // 显示动画
        final SkeletonActorExtend sk = RM.loadSpine("images/ui/fruit/partanimator/jiaoshui.json");
        orchardDialog.addActor(sk);
        U.centerBy(sk, orchardDialog);
        sk.moveBy(90, 75);
        sk.playAnimation(0, false);
        U.disTouch(sk);

        // 每个果实的剩余成熟时间
        final long[] ripeRemain = orchardDialog.orchardData.fruitRipeRemain;
        long max = 0;
        for (int i = 0; i < ripeRemain.length; i++) {
            if (max < ripeRemain[i])
                max = ripeRemain[i];
        }
        // Each of the ten steps removes a tenth of the longest remaining time, capped at eight
        // hours. With a longest time of 20 h the step is 48 min, so every fruit loses up to 8 h.
        // With 5 h the step is 30 min and all fruit finish. With nothing left the step is 0.
        final long decrement = Math.min(max, TimeUnit.HOURS.toMillis(8)) / 10;

        // 动画时间/10 执行 一次 计时器
        float animDuring = sk.getAnimationDelay(0);
        // Fires every tenth of the animation length. Calls with loopCount 0 to 9 subtract, and the
        // call with loopCount 10 only ends the loop. The tree picture is refreshed on every call,
        // including the last.
        addAction(new TimeLoopAction(animDuring / 10) {
            int loopCount = 0;

            @Override
            public void loopCall() {
                if (loopCount == 10) {
                    // 计数达到10次,结束循环
                    isLoopDone = true;
                } else {
                    // 每次计数减少一份剩余时间
                    for (int i = 0; i < ripeRemain.length; i++) {
                        if (ripeRemain[i] > 0)
                            ripeRemain[i] -= decrement;
                        // Clamps at zero so a fruit with less than one step left ends exactly ripe
                        // instead of negative.
                        if (ripeRemain[i] < 0)
                            ripeRemain[i] = 0;
                    }
                }
                ++loopCount;
                orchardDialog.treePic.updateTreeStatus();
            }
        });

        // 延时保存并移除动画
        UU.fixDelayCall(getStage(),
                animDuring, new CallAction() {
                    @Override
                    public void call() {
                        OrchardM.save();
                        sk.remove();
                    }
                });

        ThinkingdataHelper.nOrchardAppleSpeedUpAll(orchardDialog.orchardData.treeLevel, amount, adTipName);
        // One watering task completion is counted per call, whatever amount was passed.
        TaskM.taskComplete(TaskType.WaterTheTree, 1);
    }
}
