/*
 * Return entry for the three-box activity on the level screen, unlocked at level 8 with world 1,
 * level 4 as its target. When the activity has a valid reward, both checks return true at once and
 * retarget the world and level ids to the last finished level; otherwise they add server-time,
 * guide and local-activity conditions to the base rules. returnDoneLevelCall shows the activity
 * dialog the first time and, once it hides, flies three box images toward their level buttons.
 * Later calls let a claimable level button take the box, or show the dialog again.
 */
package com.badlogic.gdx.data.unlockreturn;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.threebox.ActiveDataThreeBox;
import com.badlogic.gdx.activesapi.threebox.ActiveMThreeBox;
import com.badlogic.gdx.activesapi.threebox.ui.ActiveDialogThreeBox;
import com.badlogic.gdx.actors.button.LevelButton;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.LevelScreen;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.UU;

public class UnlockReturnDataThreeBox extends UnlockReturnData {
    public UnlockReturnDataThreeBox() {
        super(8, "threeBox", 2, 1, 4);
    }

    /**
     * Adds a hide listener that spawns one image per box at the dialog's cached positions and
     * animates each toward the level button it belongs to.
     */
    private void dialogAddHideAnimation(final ActiveDialogThreeBox dialog, final ActiveDataThreeBox data,
            final LevelScreen levelScreen, final CallBack callBack) {
        dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {

            @Override
            public void call(FocusDialog focusDialog) {
                final Stage stage = levelScreen.getStage();
                Image[] boxs = new Image[3];
                // Indexed 0 to 2, so cachePos and the reward list must each hold three entries.
                Vector2[] cachePos = dialog.cachePos;
                for (int i = 0; i < 3; i++) {
                    // Box pictures are numbered 1 to 3, hence i + 1.
                    Image box = UIUtils.getImage(ActiveMThreeBox.getBoxPic(i + 1));
                    stage.addActor(box);
                    box.setPosition(cachePos[i].x, cachePos[i].y, Align.center);
                    boxs[i] = box;

                    // The target level is the activity's start level plus the reward id; start 40
                    // with rewardId 5 aims at level 45.
                    int needLevel = data.getActiveStartLevelNum() + data.getRewards().get(i).rewardId;
                    Actor levelBtn = levelScreen.getLevelBtn(needLevel);
                    // If that level's button is missing, the target stays at the box's own centre
                    // and the box shrinks in place.
                    float tarX = box.getX(Align.center);
                    float tarY = box.getY(Align.center);
                    if(null != levelBtn){
                        Vector2 tmpPos = UU.tmpPos;
                        // A point 30 px in from the button's right edge and 30 px up, converted
                        // into root coordinates; the shared scratch vector is read out right away.
                        tmpPos.set(levelBtn.getWidth() - 30, 30);
                        levelBtn.localToAscendantCoordinates(stage.getRoot(), tmpPos);
                        tarX = tmpPos.x;
                        tarY = tmpPos.y;
                    }
                    // Over 0.2 s the box scales to 20% while its centre moves 32 px right of the
                    // target. Because this is a sequence, the steps appended below run after that
                    // flight.
                    ParallelAction action = Actions.sequence(Actions.parallel(
                            Actions.scaleTo(0.2F, 0.2F, 0.2F),
                            Actions.moveToAligned(tarX + 32, tarY, Align.center, 0.2F)));
                    box.addAction(action);
                    // Only the first box carries the callback, so the button refresh and the
                    // caller's resume happen once, after that box lands.
                    if(i==0){
                        action.addAction(new CallAction() {

                            @Override
                            public void call() {
                                levelScreen.updateCheckBtnThreeBox();
                                if (null != callBack) {
                                    callBack.call();
                                }
                            }
                        });
                    }
                    action.addAction(Actions.removeActor());
                    // Runs once per box and writes true each time.
                    setHinted();
                }
            }
        });
    }

    /**
     * True when the activity is valid at server time and has a reward to claim. In that case, if a
     * finished level exists, the stored world and level ids move to it.
     */
    public boolean isHasValidReward() {
        if (!ActiveMThreeBox.isActiveValid(ServerTimeMgr.getServerTime())) {
            return false;
        }
        boolean hasRewardValid = ActiveMThreeBox.getActiveData().isHasRewardValid();
        if (hasRewardValid) { // 有有效奖励
            Level lastLevel = LevelMgr.getInstance().lastFinishedLevel();
            if (null != lastLevel) {
                worldId = lastLevel.getWorld();
                levelId = lastLevel.getLevelId();
            }
        }
        return hasRewardValid;
    }

    @Override
    public boolean isNeedReturn(int levelID) {
        // A pending reward wins over every other rule, regardless of levelID or the hinted flag.
        if (isHasValidReward()) { // 有有效奖励
            return true;
        }
        // Otherwise requires a level-8 base match, known server time, level 9 not passed,
        // initialised local data, the activity inside its time window, and a local activity.
        boolean need = super.isNeedReturn(levelID) && ServerTimeMgr.isServerTimeOkay() && !GuideHelper.isPassLevel(9)
                && ActiveMThreeBox.checkInitLocalActiveData()
                && ActiveMThreeBox.isActiveValid(ServerTimeMgr.getServerTime()) // 开始时间到结束时间以内
                && ActiveMThreeBox.isLocalActive(); // 本地活动
        LLU.v("活动配置 三宝箱", "本地活动>返回触发>", need);
        return need;
    }

    @Override
    public boolean isNeedPopShow() {
        // Same early return as isNeedReturn, including the id retargeting.
        if (isHasValidReward()) { // 有有效奖励
            return true;
        }
        // The base window here is level 8 passed, 9 not passed, not hinted.
        boolean need = super.isNeedPopShow() && ActiveMThreeBox.isActiveValid(ServerTimeMgr.getServerTime())// 开始时间到结束时间以内
                && ActiveMThreeBox.isLocalActive();// 本地活动
        LLU.v("活动配置 三宝箱", "本地活动>返回弹窗>", need, " np[", super.isNeedPopShow(), "] amV[",
                ActiveMThreeBox.isActiveValid(ServerTimeMgr.getServerTime()), "] la[", ActiveMThreeBox.isLocalActive(),
                "]");
        return need;
    }

    @Override
    public void returnDoneLevelCall(final LevelScreen levelScreen, final CallBack callBack) {
        final ActiveDataThreeBox data = ActiveMThreeBox.getActiveData();
        // With no data, the button is refreshed and callBack is called without a null check, so
        // callers must pass one on this path.
        if (null == data) {
            levelScreen.updateCheckBtnThreeBox();
            callBack.call();
            LLU.v(TAG, "三宝箱返回调用(returnDoneLevelCall),获取活动数据为空!!.");
            return;
        }
        // First time: show the dialog, record start-hinted in the activity data, and attach the
        // fly-out that sets this entry hinted.
        if (!isHinted()) {
            final ActiveDialogThreeBox dialog = new ActiveDialogThreeBox(data);
            levelScreen.getStage().addActor(dialog);
            dialog.show();
            data.getSdIsStartHinted()
                .set(true)
                .flush();
            dialogAddHideAnimation(dialog, data, levelScreen, callBack);
            LLU.v(TAG, "三宝箱返回 调用显示.");
        } else {
            // Already hinted: a claimable level button takes the callback; otherwise the dialog
            // reopens and resumes the caller on hide, without the animation.
            LevelButton levelBtn = levelScreen.getValidThreeBoxLevelBtn();
            LLU.v(TAG, "获取三宝箱当前有效按钮[" + levelBtn + "]");
            if (levelBtn != null) {
                levelBtn.claimThreeBox(callBack);
            } else {
                ActiveDialogThreeBox dialog = new ActiveDialogThreeBox(data);
                levelScreen.getStage().addActor(dialog);
                dialog.show();
                dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
                    @Override
                    public void call(FocusDialog dialog) {
                        if (null != callBack) {
                            callBack.call();
                        }
                    }
                });
            }
        }
    }
}
