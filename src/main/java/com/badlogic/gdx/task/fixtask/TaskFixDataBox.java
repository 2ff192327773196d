/*
 * Shows one fixed task as a scene2d row in one of two modes: the task text, progress bar, reward
 * icons and claim button (uiG), or, once the task is claimed, a countdown and an ad-gated refresh
 * button (flushG). The constructor builds both groups on a background image and then calls
 * updateShow, which picks the visible group and fills in the progress. When updateShow sees that
 * the task's config object was replaced or its cooldown has ended, it only sets the owning page's
 * isNeedResetBoxs flag. The page then rebuilds its rows. Claiming goes through TaskM.getFixTaskM()
 * and ends by calling taskPage.taskDataUpdate so the page can re-sort.
 */
package com.badlogic.gdx.task.fixtask;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.baseui.dlc.BtnFree;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.mgr.AdM;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.config.TaskConfigData;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class TaskFixDataBox extends Group {
    public final TaskFixData taskData;
    private HpBar bar;
    private VLabel lbCount;
    private VLabel lbTxt;
    private BtnLabel btnClaim;
    private BtnFree btnFlush; // 刷新按钮
    VLabel lbColdDownTime;
    public final TaskFixPage taskPage;
    Group  uiG = U.groupUntransform(); // 界面
    Group  flushG = U.groupUntransform(); // 刷新
    Color fontColor = UU.color(0xFFF4E0FF);
    /**
     * Config read in initUIG, from which the reward icons were laid out; updateShow compares it by
     * reference with taskData.getConfig() to detect that the task data was replaced.
     */
    TaskFixConfigData lastConfig;

    public TaskFixDataBox(TaskFixPage page, TaskFixData data) {
        setTransform(false);
        taskPage = page;
        taskData = data;
        UU.groupAddSize(this, UIUtils.getImage("images/ui/task/dailytask-di.png",
            762, 93
            , 16, 16, 16, 16));
        // The groups are added after the background so that the getWidth/getHeight values read
        // while positioning children in initUIG and initFlushG are the row's final size.
        addActor(uiG);
        initUIG();
        addActor(flushG);
        initFlushG();

        // This must run last because it touches the bar, labels and both buttons created by the
        // two init methods.
        updateShow();
    }

    private String getNextTaskTxt(long durrentTime) {
        return UU.timeStr(durrentTime);
    }

    private void initFlushG() {
        // The text is only a placeholder until updateShow writes the remaining cooldown.
        lbColdDownTime = LBU.lbBold(":00:00:00", 32, fontColor);
        flushG.addActor(lbColdDownTime);
        U.centerBy(lbColdDownTime, this);

        btnFlush = new BtnFree(160, 50, 40);
        btnFlush.getLbTxt().setText(R.strings.reflush);
        btnFlush.getLbTxt().resetSizeFill(72, 28);
        btnFlush.getLbTxt().setY(btnFlush.getHeight() / 2, Align.center);

        UU.layoutHCenterChild(btnFlush.getWidth() / 2, 3, btnFlush.getIcon(), btnFlush.getLbTxt());

        flushG.addActor(btnFlush);
        // This sits at the same right-aligned spot as btnClaim; only one of uiG and flushG is
        // shown at a time.
        btnFlush.setPosition(getWidth() - 10, getHeight() / 2, Align.right);
        btnFlush.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor stru) {
                if (AdM.isMixAdLoaded()) {
                    AdM.showMixAdHintNoAds("flushFixTask", "FixTask", new CallBack() {
                        @Override
                        public void call() {
                            TaskM.taskCompleteWatchAds();

                            // Zeroing the cooldown makes the next updateShow see coldDownTime <=
                            // currentTime, which triggers the task reset and a rebuild of the
                            // page's rows.
                            taskData.setColdDownTime(0L);
                        }
                    });
                } else {
                    UU.tips(R.strings.noadsnow);
                }
            }
        });

    }

    private void initUIG() {
        lbTxt = LBU.lbBold(TaskConfigData.getInfoText(taskData.getTaskType(), taskData.getTarget()),
            26, fontColor);
        U.resizeLabel(lbTxt); // 调整到自己大小
        lbTxt.setAlignment(Align.left);
        uiG.addActor(lbTxt);
        lbTxt.setPosition(20, getHeight() - 20, Align.left);

        // 进度信息处理
        Actor barBottom = UIUtils.getImage("images/ui/task/task-renwujindudi.png");
        uiG.addActor(barBottom);
        barBottom.setPosition(20, 20, Align.bottomLeft);
        // Vertical centre of the bar background, shared by the reward label, icons and counts so
        // they line up with the bar.
        float centerY = barBottom.getY(Align.center);
        // 任务进度
        bar = new HpBar(TextureMgr.getInstance().getTexture("images/ui/task/task-renwu-jindutiao.png"), HpBar.BarType.Horizon);
        uiG.addActor(bar);
        U.centerTo(bar, barBottom);

        lbCount = LBU.lbBold("-/-", 26, fontColor);
        uiG.addActor(lbCount);
        U.centerTo(lbCount, barBottom);

        // 奖励信息处理
        VLabel lb = LBU.lbBold(R.strings.reward + ":", 24, fontColor);
        lb.resetSizeFill(72, 24);
        U.resizeLabel(lb);

        uiG.addActor(lb);
        lb.setPosition(barBottom.getRight() + 10, centerY, Align.left);

        // nextX is a running x cursor for the reward strip and h is the icon height; for example,
        // if the reward label ends at x 300, the first icon starts at 303.
        float nextX = lb.getRight() + 3, h = 46;

        lastConfig = taskData.getConfig();
        //奖励展示
        ChallengeReward rewardData = lastConfig.rewardData;
        if (rewardData != null) {
            Array<RewardData> items = rewardData.rewards;
            if (items.size > 0) {
                for (RewardData rd : items) {
                    Actor icon = UIUtils.getImage(rd.getPicRes());
                    UU.resizeByHeight(icon, h);
                    uiG.addActor(icon);
                    icon.setPosition(nextX, centerY, Align.left);

                    // This local shadows the field lbCount, which holds the progress text; each
                    // reward gets its own count label right after its icon.
                    VLabel lbCount = LBU.lbBold(rd.getCountStr(), 24, fontColor);
                    U.resizeLabel(lbCount);

                    uiG.addActor(lbCount);
                    lbCount.setPosition(icon.getRight(), centerY, Align.left);

                    nextX = lbCount.getRight() + 3;

                }
            }
        }

        btnClaim = UIC.btnLabel(UIUtils.getImage("images/ui/task/task-anniu.png"), R.strings.claim, -2);
        uiG.addActor(btnClaim);
        btnClaim.setPosition(getWidth() - 10, getHeight() / 2, Align.right);
        // btnClaimClicked is non-null here because field initializers run before the constructor
        // body, even though it is declared further down.
        btnClaim.setClick(btnClaimClicked);

    }

    /**
     * updateShow runs before the touchable check so that a click is judged against current
     * progress, not the state from the last refresh.
     */
    CallBackObj<Actor> btnClaimClicked = new CallBackObj<Actor>() {
        @Override
        public void call(Actor stru) {
            updateShow();
            if (btnClaim.isTouchable()) {
                TaskM.getFixTaskM().claimTask(taskData, claimDoneCall);
            }
        }
    };

    CallBack claimDoneCall = new CallBack() {
        @Override
        public void call() {
            updateShow();
            taskPage.taskDataUpdate();
        }
    };

    public void updateShow() {
        // A different config instance means the task was replaced; the rest of the row would be
        // stale, so only the page flag is set.
        if (lastConfig != taskData.getConfig()) {
            // 刷新了数据
            taskPage.isNeedResetBoxs = true;
            return;
        }

        if (taskData.isClaimed()) {
            long currentTime = ServerTimeMgr.getServerTime();
            long coldDownTime = taskData.getColdDownTime();

            // After the cooldown has passed, the difference is zero or negative and is still
            // passed to the time formatter.
            lbColdDownTime.setText(getNextTaskTxt(coldDownTime - currentTime));

            if (coldDownTime <= currentTime) {
                // 任务到达刷新时间了.
                TaskM.getFixTaskM().updateTaskReset(currentTime);
                taskPage.isNeedResetBoxs = true;
            }

            uiG.setVisible(false);

            flushG.setVisible(true);
            // The refresh button shows only while an ad is loaded, matching the check in its click
            // handler.
            btnFlush.setVisible(AdM.isMixAdLoaded());

        } else {
            uiG.setVisible(true);
            flushG.setVisible(false);

            boolean isClaimed = taskData.isClaimed();
            int tv = taskData.getTaskVal();
            String targetStr = taskData.getTargetStr(); // 缓存目标str
            if (isClaimed) {
                lbCount.setText(targetStr + "/" + targetStr);
                bar.setPercent(1, true);

                btnClaim.getLbTxt().setText(R.strings.claimed);
                U.disTouch(btnClaim);
                btnClaim.setVisible(true); // 显示状态.
            } else {
                // 检测是否完成
                if (tv >= taskData.getTarget()) {
                    tv = taskData.getTarget(); // 进度满.
                    btnClaim.setVisible(true);
                    U.enTouch(btnClaim);
                    btnClaim.getLbTxt().setText(R.strings.claim);
                } else {
                    // Before completion the button stays visible but untouchable, and its label
                    // keeps whatever text it already had.
                    btnClaim.setVisible(true);
                    U.disTouch(btnClaim);
                }
                lbCount.setText(taskData.getTaskValStr(tv) + "/" + targetStr);
                // 1f * forces float division: 3 of 5 gives 0.6 rather than 0.
                bar.setPercent(1f * tv / taskData.getTarget(), true);
            }

        }

    }


}
