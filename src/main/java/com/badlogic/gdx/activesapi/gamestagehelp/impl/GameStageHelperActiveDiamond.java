/*
 * Runs a diamond collection event on the game stage for one level. gameStageStart turns it on only
 * when the activity is active and the level qualifies. It then adds a counter box and prepares
 * either a per-ball chance or a list of ball positions, which checkSetBallDiamond uses to mark
 * balls. collectDiamond flies an icon to the box and raises the static
 * ActiveDiamondM.targetAddCount. winDoneGetCount commits that count, uploads it and resets the
 * static state. It must run before winDialogShowDone, which reads the stored diamondCount to
 * decide whether to play the reward animation before passing control to the next helper.
 */
package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondData;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondNetUtil;
import com.badlogic.gdx.activesapi.diamond.ui.BoxActiveDiamond;
import com.badlogic.gdx.activesapi.diamond.ui.BtnActiveDiamond;
import com.badlogic.gdx.activesapi.diamond.ui.DialogActiveDiamondStart;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.screens.GameStage;
import unnamed.LogUtil;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.actors.ball.RollBall;
import unnamed.UiUtils;

public class GameStageHelperActiveDiamond extends GameStageHelper {

    public static final String TAG = "活动配置 钻石收集";
    //地图上挂小石头
    BoxActiveDiamond boxActiveDiamond;
    //按钮挂小石头
    BtnActiveDiamond btnActiveDiamond;
    //钻石插入小球的位置
    Array diamondBallInsertPos;
    //生成小球钻石的概率
    int activeDiamondBallSetProbability;
    //结算钻石个数
    int diamondCount;
    /**
     * Assigned in gameStageStart, and the box is created only when this is non-null, so methods
     * that first check boxActiveDiamond can read it without their own null check.
     */
    ActiveDiamondData activeDiamondData;

    public GameStageHelperActiveDiamond(GameStage gameStage, MgrGameStageHelper helper) {
        super(gameStage, helper);
    }

    /**
     * Called for a ball with its index and does nothing unless gameStageStart created the box. In
     * probability mode each ball is marked on its own draw. In count mode only the head of
     * diamondBallInsertPos is tested, so one call marks at most one ball and the list is used up
     * front to back.
     */
    public void checkSetBallDiamond(RollBall rb, int ballIndex) {
        if (boxActiveDiamond == null) {
            return;
        }
        //2:概率配置
        if (activeDiamondData.getCreateType() == 2) {
            // The configured value is compared with randInt(100), so it works as a chance out of
            // 100; with 30, only draws below 30 mark the ball.
            if (RandomUtil.randInt(100) < activeDiamondBallSetProbability) {
                rb.setDiamond(1);
            }
        } else {
            //1:数量配置
            if (activeDiamondData.getCreateType() == 1) {

                if (diamondBallInsertPos != null && !diamondBallInsertPos.isEmpty()) {
                    // Entries are values from level.getValidBallPos, compared directly with
                    // ballIndex. The head is removed once ballIndex reaches or passes it, so a
                    // ball index that is skipped still yields a diamond on a later ball.
                    int index = (Integer) diamondBallInsertPos.first();
                    if (ballIndex >= index) {
                        diamondBallInsertPos.removeIndex(0);
                        rb.setDiamond(1);
                    }
                }
            }
        }

    }

    /** 球捕获干掉时 飞钻接口 */
    public void collectDiamond(final GameStage stage, final RollBall ball) {
        // isTargetGetValid is cleared by winDoneGetCount, so catches after the result has been
        // tallied neither count nor animate.
        if (boxActiveDiamond == null || !ActiveDiamondM.isTargetGetValid) {
            return;
        }
        //飞钻石
        final Actor targetIcon = boxActiveDiamond.icon;
        // Both centres are converted to root coordinates because the icon is added to the stage
        // and must travel from the ball to the box in one coordinate space.
        Vector2 p = new Vector2(ball.getWidth() / 2, ball.getHeight() / 2);
        ball.localToAscendantCoordinates(stage.getRoot(), p);
        Vector2 p2 = new Vector2(targetIcon.getWidth() / 2, targetIcon.getHeight() / 2);
        targetIcon.localToAscendantCoordinates(stage.getRoot(), p2);
        final Image icon = UIUtils.getImage("images/ui/actives/gem/icon-qiushangshouji.png");
        UiUtils.fitHeight(icon, 50, false);
        icon.setOrigin(Align.center);
        icon.setPosition(p.x, p.y, Align.center);
        stage.addActor(icon);
        // Counted at catch time, so a win during the flight still includes this diamond.
        ActiveDiamondM.targetAddCount++;
        // Wobble 4 × 0.06 s, settle 0.2 s, fly 0.5 s, fade 0.2 s: about 1.14 s before the box
        // refreshes.
        icon.addAction(Actions.sequence(
                Actions.scaleTo(2.5F, 2.2F, 0.06F, Interpolation.pow3),
                Actions.scaleTo(2.2F, 2.5F, 0.06F, Interpolation.pow3),
                Actions.scaleTo(2.5F, 2.2F, 0.06F, Interpolation.pow3),
                Actions.scaleTo(2.2F, 2.5F, 0.06F, Interpolation.pow3),
                Actions.scaleTo(1, 1, 0.2F, Interpolation.sineOut),
                Actions.moveToAligned(p2.x, p2.y, Align.center, 0.5F, Interpolation.pow3),
                Actions.parallel(
                        Actions.fadeOut(0.2F),
                        Actions.scaleTo(1.5F, 1.5F, 0.2F)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The box is refreshed when the icon lands, so it shows the new value.
                        boxActiveDiamond.updateAction.call();
                        icon.remove();
                        SoundMgr.getInstance().playSound(R.sound.baoshi_huodongshouji);
                    }
                })
        ));
    }

    @Override
    public void gameStageStart() {
        // Registered before any validity check, so the stage can always call this helper; the
        // other entry points return early while boxActiveDiamond stays null.
        gameStage.activeDiamondHelper = this;
        if (ActiveDiamondM.isActiveValid()) {
            //活动是开启状态,可以正常玩钻石小游戏.
            Level level = gameStage.level;
            //这关没开小游戏,或者是冠军关卡时有效
            boolean isValid = !level.isCompleted();
            if (level.isChampionLevel()) {
                isValid = true;
            }

            if (ActiveDiamondM.isValidLevel(level) && isValid) {
                activeDiamondData = ActiveDiamondM.getActiveData();
                if (activeDiamondData != null) {
                    boxActiveDiamond = new BoxActiveDiamond();
                    gameStage.createGetGameAppendBox(R.strings.diamond).centerAdd(boxActiveDiamond);
                    // Opens counting for collectDiamond; winDoneGetCount closes it again.
                    ActiveDiamondM.isTargetGetValid = true;
                    // Must follow the box creation, since initDiamondBallInserts returns at once
                    // while the box is null.
                    initDiamondBallInserts(level);
                    return;
                }
            }
        }
    }

    /**
     * getCreateType picks the mode: 2 stores a chance, index 1 of the pair for difficult levels
     * and index 0 otherwise. 1 spreads a random number of diamonds over the level's valid ball
     * positions. Any other value prepares nothing, so checkSetBallDiamond never marks a ball.
     */
    public void initDiamondBallInserts(Level level) {
        if (boxActiveDiamond == null) {
            return;
        }
        //2:概率配置
        if (activeDiamondData.getCreateType() == 2) {
            //获取生成概率
            int p = 0;
            if (level.isDifficult()) {
                p = activeDiamondData.getCreateBallPRs()[1];
            } else {
                p = activeDiamondData.getCreateBallPRs()[0];
            }
            activeDiamondBallSetProbability = p;
            LogUtil.log(TAG, new Object[]{"关卡开始,活动生成配置为概率配置,当前概率:", p}, 0);
        } else {
            //1:数量配置
            if (activeDiamondData.getCreateType() == 1) {

                //获取各关卡随机生成钻石数量
                int ballDiamondCount = 0;
                if (level.isDifficult()) {
                    // The count is drawn from the difficult or simple range pair; a result below 1
                    // leaves diamondBallInsertPos null, so count mode then marks no balls.
                    ballDiamondCount = RandomUtil.randInt(activeDiamondData.getCreateLevelNumDifficult()[0], activeDiamondData.getCreateLevelNumDifficult()[1]);
                } else {
                    ballDiamondCount = RandomUtil.randInt(activeDiamondData.getCreateLevelNumSimple()[0], activeDiamondData.getCreateLevelNumSimple()[1]);
                }
                LogUtil.log(TAG, new Object[]{"生成钻石球数量:", ballDiamondCount}, 0);
                if (ballDiamondCount >= 1) {
                    diamondBallInsertPos = new Array();
                    Array validBalls = level.getValidBallPos(true);
                    // Capping the count at the number of valid balls keeps every block at least
                    // one ball long; with no valid balls the count becomes 0 and no position is
                    // added.
                    if (validBalls.size < ballDiamondCount) {
                        LogUtil.log(TAG, new Object[]{"生成钻石数大于关卡有效球数,修改钻石数为:", validBalls.size}, 0);
                        ballDiamondCount = validBalls.size;
                    }
                    // average is the block length (balls divided by diamonds, rounded down) and
                    // shengyu is what is left over, always less than the count. Example: 40 balls
                    // and 3 diamonds give blocks of 13 with 1 left over. The simple branch then
                    // picks one random offset in each block starting at 0, 13 and 26.
                    int average = (int) ((float) validBalls.size / (float) ballDiamondCount);
                    LogUtil.log(TAG, new Object[]{"有效球数[", validBalls.size, "] 钻石数[", ballDiamondCount, "] 单个区间大小:", average}, 0);
                    int shengyu = (validBalls.size - (average * ballDiamondCount));
                    // Leftover balls at the end fall outside every block, so above 5 the blocks
                    // are rebuilt in two runs. Example: 20 balls and 7 diamonds give average 2 and
                    // leftover 6. The first run places 7 - 6/2 = 4 diamonds in blocks of 2 over
                    // indices 0 to 7. The other 3 use blocks of (20 - 8) / 3 = 4 from index 8,
                    // reaching the last ball.
                    if (shengyu > 5) {
                        //有效球数钻石数 余数过大
                        int needHandleCount1 = ballDiamondCount - (int) ((float) shengyu / (float) average);
                        int index = 0;
                        for (; index < needHandleCount1; index++) {
                            int tmpLength = average;
                            int insertPosIndex = RandomUtil.randInt(tmpLength) + index * tmpLength;
                            if (insertPosIndex < validBalls.size) {
                                diamondBallInsertPos.add((Integer) validBalls.get(insertPosIndex));
                            }
                        }
                        // index equals needHandleCount1 here, so startPos is the first ball after
                        // the first run's blocks.
                        int startPos = index * average;
                        int aveLen = validBalls.size - startPos;
                        int needHandleCount2 = ballDiamondCount - index;
                        average = (int) ((float) aveLen / (float) needHandleCount2);
                        LogUtil.log(TAG, new Object[]{"有效球数钻石数余数过大,分半[", needHandleCount2, "]处理 新的区间大小:", average}, 0);
                        for (int j = 0; j < needHandleCount2; j++) {
                            int i = RandomUtil.randInt(average) + (j * average + startPos);
                            if (i < validBalls.size) {
                                diamondBallInsertPos.add((Integer) validBalls.get(i));
                            }
                        }

                    } else {
                        for (int j = 0; j < ballDiamondCount; j++) {
                            int tmpLength = average;
                            int insertPosIndex = RandomUtil.randInt(tmpLength) + j * tmpLength;
                            if (insertPosIndex < validBalls.size) {
                                diamondBallInsertPos.add((Integer) validBalls.get(insertPosIndex));
                            }
                        }
                    }
                }
            } else {
                LogUtil.log(TAG, new Object[]{"关卡开始,活动生成配置非数量配置!"}, 0);
            }
        }
    }

    /**
     * Each path ends in one call to nextHelperWinDialogShowDone: directly, after the animation, or
     * when the start dialog hides. The stage stays locked from lockStage until the animation's
     * final callback.
     */
    @Override
    public void winDialogShowDone(final IGamePassDialog dialog) {
        //播放动画
        if (diamondCount > 0) {

            if (activeDiamondData != null) {

                if (activeDiamondData.isCouldClaimStartReward()) {
                    mHelper.lockStage();
                    Group group = new Group();
                    gameStage.addActor(group);
                    group.setPosition(gameStage.getWidth() / 2, gameStage.getHeight() / 2);
                    Image imageActor = UIUtils.getImage("images/ui/actives/gem/icon-baoshixianshi.png");
                    UiUtils.fitHeight(imageActor, 45, false);
                    group.addActor(imageActor);
                    imageActor.setPosition(0, 0, Align.center);

                    String run = "+" + diamondCount;
                    Actor label = LBUtils.getBoldVLabel(run, Align.center, 0.8F, Color.WHITE);
                    group.addActor(label);
                    // The label's top edge is set at the icon's bottom edge, placing the "+N" text
                    // just under the icon.
                    label.setPosition(0, imageActor.getY(), Align.top);
                    UiUtils.playLightEffect(group, 100, 100, 0.2F, 0.5F, 0.2F);
                    // Actions.sequence returns a SequenceAction, a ParallelAction subclass, so the
                    // addAction calls below append steps that run after the 0.2 s scale and 0.5 s
                    // hold.
                    ParallelAction action1 = Actions.sequence(
                            Actions.scaleTo(1, 1, 0.2F),
                            Actions.delay(0.5F));


                    // When the activity button is shown the reward moves to it and fades;
                    // otherwise it shrinks in place.
                    if (btnActiveDiamond != null && btnActiveDiamond.isVisible()) {
                        Vector2 p = new Vector2(btnActiveDiamond.getWidth() / 2, btnActiveDiamond.getHeight() / 2);
                        btnActiveDiamond.localToAscendantCoordinates(gameStage.getRoot(), p);
                        action1.addAction(Actions.moveToAligned(p.x, p.y + 20, Align.center, 0.2F));
                        action1.addAction(Actions.fadeOut(0.2F));

                    } else {
                        if (activeDiamondData != null && activeDiamondData.isCouldClaimStartReward()) {
                            action1.addAction(Actions.scaleTo(0, 0, 0.2F));
                            // The stage is unlocked before the start dialog opens, and the helper
                            // chain continues only once that dialog hides.
                            action1.addAction(new CallAction() {
                                @Override
                                public void call() {
                                    mHelper.unlockStage();
                                    DialogActiveDiamondStart dialog=new DialogActiveDiamondStart(activeDiamondData);
                                    gameStage.addActor(dialog);
                                    dialog.show();
                                    dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
                                        @Override
                                        public void call(FocusDialog object) {
                                            mHelper.nextHelperWinDialogShowDone();
                                        }
                                    });
                                }
                            });
                            action1.addAction(Actions.removeActor());
                            group.addAction(action1);
                            // Returns so the shared tail below does not add a second unlock and
                            // helper call.
                            return;
                        }

                        action1.addAction(Actions.scaleTo(0, 0, 0.2F));
                    }


                    // Tail for the remaining paths: unlocks and continues the chain right after
                    // the animation, then removes the group.
                    action1.addAction(new CallAction() {
                        @Override
                        public void call() {
                            mHelper.unlockStage();
                            mHelper.nextHelperWinDialogShowDone();
                        }
                    });
                    action1.addAction(Actions.removeActor());

                    group.addAction(action1);
                    return;
                }
            }

        }
        // Reached when no diamonds were counted, no data exists, or the start reward cannot be
        // claimed.
        mHelper.nextHelperWinDialogShowDone();
    }

    /**
     * Commits the diamonds caught this level to the activity total, keeps the number in
     * diamondCount for winDialogShowDone and uploads the data. The static counter and flag are
     * reset on every call, even when nothing was counted. The next level therefore starts from
     * zero, later catches are ignored, and a second call returns 0.
     */
    public int winDoneGetCount() {
        diamondCount = 0;
        if (boxActiveDiamond != null && ActiveDiamondM.isTargetGetValid && ActiveDiamondM.targetAddCount > 0) {
            ActiveDiamondM.targetAppend(ActiveDiamondM.targetAddCount);

            diamondCount = ActiveDiamondM.targetAddCount;
            //上传操作
            Level level = gameStage.level;
            ActiveDiamondNetUtil.uploadUserActiveData(level.getWorld(), level.getLevelId(), activeDiamondData);
        }
        ActiveDiamondM.targetAddCount = 0;
        ActiveDiamondM.isTargetGetValid = false;
        return diamondCount;
    }
}
