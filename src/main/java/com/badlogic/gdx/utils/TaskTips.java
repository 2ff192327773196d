/*
 * Shows a level's objective as a banner bubble at the top of a GameStage. Afterwards it either
 * starts play with stage.initGame() or runs a supplied callback. Each banner method builds a Group
 * at the top edge and fills it with a background image and labels. It then runs
 * ActionsUtil.taskTimeShowAction with the shared show timings, and that action's callback fades
 * the banner and finishes the sequence. HUD actors such as the timer label, target icons or shot
 * count are borrowed: they are reparented into the banner for display, then converted through
 * stage coordinates and flown back into renwuGroup. The timing fields are fixed by the
 * constructor, and quickAppend adds a tap-to-skip layer when speed-up is on.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.group.RenwuGroup;
import com.badlogic.gdx.actors.group.TargetGroup;
import com.badlogic.gdx.boss.BossRES;
import com.badlogic.gdx.localact.endgame.ui.EndGameLevelTargetBox;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;

/**
 * 关卡挑战冒泡
 */
public class TaskTips {
    /**
     * Seconds for the closing phase. hideMoveDT times the flight back into the HUD, or the
     * callback delay. hideHoldDT times the fades, the upward slide and the banner's removal delay.
     */
    public float hideMoveDT = .3f;
    public float hideHoldDT = 1f;

    /**
     * Passed straight to ActionsUtil.taskTimeShowAction. The sum of the three show values plus
     * hideHoldDT also sets how long the skip layer lives.
     */
    public float showMoveDT = .6f; //冒泡移动时间
    public float showMoveOffDT = .15f;
    public float showHoldDT = 2f; //冒泡显示时间

    /**
     * When true, the constructor swaps in shorter timings and quickAppend adds the tap-to-skip
     * layer; otherwise quickAppend does nothing.
     */
    boolean isNeedShowSpeedUp;

    /**
     * The timings must be final before a show method runs, since each banner passes the field
     * values into its actions when it builds them. Normal mode shows for 0.6 + 0.15 + 2 = 2.75 s;
     * speed-up mode shows for 0.2 + 0.05 + 0.5 = 0.75 s.
     */
    public TaskTips(boolean isNeedShowSpeedUp) {
        this.isNeedShowSpeedUp = isNeedShowSpeedUp;
        if (isNeedShowSpeedUp) {
            hideMoveDT = .1f;
            hideHoldDT = .3f;

            showMoveDT = .2f;
            showMoveOffDT = .05f;
            showHoldDT = .5f;
        }
    }

    //加速模式下，点击全屏遮罩可快进冒泡动画
    private void quickAppend(final GameStage stage, final Group group) {
        if (isNeedShowSpeedUp) {
            // An undrawn Actor sized to the full stage, so a tap anywhere hits it. It is added
            // after the banner group, so it is above the group in hit order.
            final Actor blocker = new Actor();
            blocker.setSize(stage.getFullWidth(), stage.getFullHeight());
            stage.addActor(blocker);
            // The layer removes itself once the show phase plus the fade time has passed, so it
            // stops covering the stage afterward. With speed-up timings that is 0.2 + 0.05 + 0.5 +
            // 0.3 = 1.05 s.
            blocker.addAction(Actions.sequence(Actions.delay(showMoveDT + showMoveOffDT + showHoldDT + hideHoldDT), Actions.removeActor()));
            blocker.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Each act(2) advances the group's and its children's actions by 2 seconds.
                    // Repeating it three times lets chained steps complete one after another,
                    // pushing the banner far past its 1.05 s sped-up show and fade.
                    for (int i = 0; i < 3; i++) {
                        group.act(2);
                    }
                    // Removed after the first tap so later touches reach the actors underneath.
                    blocker.remove();
                    return false;
                }
            });
        }
    }

    /**
     * Starts the game immediately with no banner.
     */
    public static void showTask3Tips(GameStage stage) {
        stage.initGame();
    }

    /**
     * Shows an out-of-shots banner with a cross icon, then slides it away and runs callAction
     * instead of starting the game.
     */
    public void showEndGameOutMoves(final GameStage stage, final CallAction callAction) {
        final Group group = new Group();
        group.setTransform(false);
        stage.addActor(group);
        quickAppend(stage, group);
        final Actor image = UIUtils.getImage("images/ui/game/renwu-tanchudi.png", stage.getFullWidth(), 120, 10, 10, 0, 0);
        group.setSize(image.getWidth(), image.getHeight());
        // The group is bottom-centre anchored at stage.getCutAndHeight() and horizontally centred
        // on the stage width; every banner uses this placement.
        group.setPosition(stage.getWidth() / 2, stage.getCutAndHeight(), Align.bottom);
        group.addActor(image);

        VLabel itemLabel = LBUtils.getBoldInfoVLabel(R.strings.outOfShots, Align.center, 1);
        U.resizeLabel(itemLabel);
        group.addActor(itemLabel);
        U.centerBy(itemLabel, group);

        Actor icon = UIUtils.getImage("images/ui/c/ty-icon-cha" + ".png");

        UU.resizeByHeight(icon, 50);
        group.addActor(icon);

        // Shifts the centred label right by half the icon width so the label and icon together sit
        // centred. For an icon 50 px wide, the label moves 25 px.
        itemLabel.moveBy(icon.getWidth() / 2, 0);

        // Puts the icon's right edge 10 px left of the label, vertically centred on it. This reads
        // itemLabel.getX after the shift, so the shift must happen first.
        icon.setPosition(itemLabel.getX() - 10, itemLabel.getY(Align.center), Align.right);
        //冒泡：显示、停留、隐藏
        group.addAction(ActionsUtil.taskTimeShowAction(showMoveDT, showMoveOffDT, showHoldDT, new Runnable() {
            @Override
            public void run() {
                // callAction runs from the stage after hideMoveDT (0.3 s normally). The banner's
                // slide and removal take hideHoldDT (1 s), so the callback starts before the
                // banner is gone.
                stage.addAction(Actions.delay(hideMoveDT, callAction));
                // Moving up by the full stage height takes the banner off the top before it is
                // removed.
                group.addAction(Actions.sequence(Actions.moveBy(0, stage.getFullHeight(), hideHoldDT), Actions.removeActor()));
            }
        }));
        SoundMgr.getInstance().playSound(R.sound.renwu_tishilan);
    }

    /**
     * Time-limit banner: shows the HUD timer label beside a Time caption, then flies the label
     * back and starts the game.
     */
    public void showTask1Tips(final GameStage stage) {

        final Group group = new Group();
        group.setTransform(false);
        stage.addActor(group);
        quickAppend(stage, group);

        final Image image = UIUtils.getImage("images/ui/game/renwu-tanchudi.png", stage.getFullWidth(), 120, 10, 10, 0, 0);
        group.setSize(image.getWidth(), image.getHeight());
        group.setPosition(stage.getWidth() / 2, stage.getCutAndHeight(), Align.bottom);
        group.addActor(image);

        final Label timeName = LBUtils.getBoldInfoVLabel(R.strings.time + ":", Align.center, 1);
        // The cast requires stage.renwuGroup to be a RenwuGroup. The HUD's own label is used, and
        // addActor below moves it out of its current parent while the banner shows.
        final VLabel droidTimerLb = ((RenwuGroup) stage.renwuGroup).timeLb;

        // The centre is recorded before the label is repositioned, in its current parent's
        // coordinates. The label later returns inside renwuGroup, so it lands where it began when
        // that parent is renwuGroup.
        final Vector2 from = new Vector2(droidTimerLb.getX(Align.center), droidTimerLb.getY(Align.center));

        // Centres caption plus timer, ignoring the 15 px gap. With a 720 wide group, a 100 wide
        // caption and an 80 wide timer, the caption starts at x = 270 and the timer at 385. Both
        // sit 5 px above the vertical middle.
        timeName.setPosition((group.getWidth() - timeName.getPrefWidth() - droidTimerLb.getWidth()) / 2, group.getHeight() / 2 + 5, Align.left);
        droidTimerLb.setPosition(timeName.getRight() + 15, group.getHeight() / 2 + 5, Align.left);
        group.addActor(timeName);
        group.addActor(droidTimerLb);

        //冒泡：显示、停留、隐藏
        group.addAction(ActionsUtil.taskTimeShowAction(showMoveDT, showMoveOffDT, showHoldDT, new Runnable() {
            @Override
            public void run() {
                image.addAction(Actions.sequence(Actions.alpha(0, hideHoldDT), Actions.removeActor()));
                timeName.addAction(Actions.sequence(Actions.alpha(0, hideHoldDT), Actions.removeActor()));

                // Converts the timer's centre from banner coordinates to stage coordinates to
                // renwuGroup coordinates, so reparenting does not make it jump before the flight
                // back.
                Vector2 positionGroup = new Vector2(droidTimerLb.getX(Align.center), droidTimerLb.getY(Align.center));
                Vector2 positionStage = group.localToStageCoordinates(positionGroup);
                Vector2 positionTarget = stage.renwuGroup.stageToLocalCoordinates(positionStage);       //转换到 renwuGroup 中的位置
                droidTimerLb.setPosition(positionTarget.x, positionTarget.y, Align.center);
                stage.renwuGroup.addActor(droidTimerLb);

                // initGame is called only after the timer has landed back in the HUD.
                droidTimerLb.addAction(Actions.sequence(Actions.moveToAligned(from.x, from.y, Align.center, hideMoveDT, Interpolation.pow2), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        stage.initGame();
                    }
                })));

                // By now the banner holds only fading actors; it is removed once the fade ends.
                group.addAction(Actions.delay(hideHoldDT, Actions.removeActor()));
            }
        }));
        SoundMgr.getInstance().playSound(R.sound.renwu_tishilan);
    }

    /**
     * Target banner: borrows the first three TargetGroup actors at most. It needs at least one
     * target, since targets.get(0) is read unconditionally.
     */
    public void showTask2Tips(final GameStage stage) {

        final Group group = new Group();
        group.setTransform(false);
        stage.addActor(group);

        final Image image = UIUtils.getImage("images/ui/game/renwu-tanchudi.png", stage.getFullWidth(), 120, 10, 10, 10, 10);
        group.setSize(image.getWidth(), image.getHeight());
        group.setPosition(stage.getWidth() / 2, stage.getCutAndHeight(), Align.bottom);
        group.addActor(image);
        quickAppend(stage, group);//是否可以加速

        final Array<TargetGroup> targets = stage.renwuGroup.getTargets();
        final Array<Vector2> from = new Array<Vector2>();
        // One start centre per target, in index order, recorded before any target is moved into
        // the banner.
        for (int i = 0; i < targets.size; i++) {    //每个目标起始位置
            from.add(new Vector2(targets.get(i).getX(Align.center), targets.get(i).getY(Align.center)));
        }
        final Label targetName = LBUtils.getBoldInfoVLabel(R.strings.target + ":", Align.center, 1f);
        // Centres the caption plus 60 px reserved per target. For group 720, caption 100 and two
        // targets, x = (720 - 100 - 120) / 2 = 250.
        targetName.setPosition((group.getWidth() - targetName.getPrefWidth() - (targets.size * (60))) / 2, group.getHeight() / 2 + 5, Align.left);

        // The first target goes 12 px after the caption, and each later one 16 px after the
        // previous. Only indices 0 to 2 are laid out or shown.
        targets.get(0).setPosition(targetName.getRight() + 12, group.getHeight() / 2 + 5, Align.left);

        if (targets.size >= 2) {
            targets.get(1).setPosition(targets.get(0).getRight() + 16, group.getHeight() / 2 + 5, Align.left);
        }
        if (targets.size >= 3) {
            targets.get(2).setPosition(targets.get(1).getRight() + 16, group.getHeight() / 2 + 5, Align.left);
        }

        group.addActor(targetName);
        group.addActor(targets.get(0));
        if (targets.size >= 2) {
            group.addActor(targets.get(1));
        }
        if (targets.size >= 3) {
            group.addActor(targets.get(2));
        }
        group.addAction(ActionsUtil.taskTimeShowAction(showMoveDT, showMoveOffDT, showHoldDT, new Runnable() {
            @Override
            public void run() {
                image.addAction(Actions.sequence(Actions.alpha(0, hideHoldDT), Actions.removeActor()));//淡出
                targetName.addAction(Actions.sequence(Actions.alpha(0, hideHoldDT), Actions.removeActor()));

                // Each shown target is converted from banner to stage to renwuGroup coordinates
                // before reparenting, so its flight starts where it appeared.
                Vector2 positionGroup = new Vector2(targets.get(0).getX(Align.center), targets.get(0).getY(Align.center));
                Vector2 positionStage = group.localToStageCoordinates(positionGroup);
                Vector2 positionTarget = stage.renwuGroup.stageToLocalCoordinates(positionStage);
                targets.get(0).setPosition(positionTarget.x, positionTarget.y, Align.center);
                stage.renwuGroup.addActor(targets.get(0));
                // Only the first target's flight triggers initGame. The others start in the same
                // frame with the same hideMoveDT, so all land together.
                targets.get(0).addAction(Actions.sequence(Actions.moveToAligned(from.get(0).x, from.get(0).y, Align.center, hideMoveDT, Interpolation.pow2), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        stage.initGame();
                    }
                })));

                if (targets.size >= 2) {
                    Vector2 positionGroup1 = new Vector2(targets.get(1).getX(Align.center), targets.get(1).getY(Align.center));
                    Vector2 positionStage1 = group.localToStageCoordinates(positionGroup1);
                    Vector2 positionTarget1 = stage.renwuGroup.stageToLocalCoordinates(positionStage1);
                    targets.get(1).setPosition(positionTarget1.x, positionTarget1.y, Align.center);
                    stage.renwuGroup.addActor(targets.get(1));   //第二个目标进入renwuGroup

                    targets.get(1).addAction(Actions.sequence(Actions.moveToAligned(from.get(1).x, from.get(1).y, Align.center, hideMoveDT, Interpolation.pow2)));
                }

                if (targets.size >= 3) {
                    Vector2 positionGroup2 = new Vector2(targets.get(2).getX(Align.center), targets.get(2).getY(Align.center));
                    Vector2 positionStage2 = group.localToStageCoordinates(positionGroup2);
                    Vector2 positionTarget2 = stage.renwuGroup.stageToLocalCoordinates(positionStage2);
                    targets.get(2).setPosition(positionTarget2.x, positionTarget2.y, Align.center);
                    stage.renwuGroup.addActor(targets.get(2));
                    targets.get(2).addAction(Actions.sequence(Actions.moveToAligned(from.get(2).x, from.get(2).y, Align.center, hideMoveDT, Interpolation.pow2)));
                }

                group.addAction(Actions.delay(hideHoldDT, Actions.removeActor()));
            }
        }));

        SoundMgr.getInstance().playSound(R.sound.renwu_tishilan);
    }

    /**
     * Boss banner: shows the boss picture beside a Target caption, or starts the game at once when
     * bossConfig is null.
     */
    public void showTask4Tips(final GameStage stage) {
        if (stage.bossConfig == null) {
            stage.initGame();
            return;
        }
        final Group group = new Group();
        group.setTransform(false);
        stage.addActor(group);

        final Image image = UIUtils.getImage("images/ui/game/renwu-tanchudi.png", stage.getFullWidth(), 120, 10, 10, 10, 10);
        group.setSize(image.getWidth(), image.getHeight());
        group.setPosition(stage.getWidth() / 2, stage.getCutAndHeight(), Align.bottom);
        group.addActor(image);
        quickAppend(stage, group);//是否可以加速

        final Label targetName = LBUtils.getBoldInfoVLabel(R.strings.target + ":", Align.center, 1f);
        Actor pic = UIUtils.getImage(BossRES.getBossPic(stage.bossConfig.getPicId()));
        UU.resizeByHeight(pic, 100);
        // Centres caption plus picture with no gap. The picture then starts at the caption's right
        // edge, centred on its middle.
        targetName.setPosition((group.getWidth() - (targetName.getWidth() + pic.getWidth())) / 2, group.getHeight() / 2 + 5, Align.left);

        pic.setPosition(targetName.getRight(), targetName.getY(Align.center), Align.left);
        group.addActor(targetName);
        group.addActor(pic);
        group.addAction(ActionsUtil.taskTimeShowAction(showMoveDT, showMoveOffDT, showHoldDT, new Runnable() {
            @Override
            public void run() {
                image.addAction(Actions.sequence(Actions.alpha(0, hideHoldDT), Actions.removeActor()));//淡出
                targetName.addAction(Actions.sequence(Actions.alpha(0, hideHoldDT), Actions.removeActor()));
                //延迟后开始游戏
                group.addAction(Actions.sequence(Actions.delay(hideHoldDT), new CallAction() {
                    @Override
                    public void call() {
                        stage.initGame();
                    }
                }, Actions.removeActor()));
            }
        }));

        // The banner sound plays as the show actions begin.
        SoundMgr.getInstance().playSound(R.sound.renwu_tishilan);
    }

    /**
     * End-game clear banner: shows the HUD's shot count and target box with a Shots caption, then
     * flies both back and starts the game.
     */
    public void showTaskEndGameClearTips(final GameStage stage) {
        final Group group = new Group();
        group.setTransform(false);
        stage.addActor(group);
        quickAppend(stage, group);

        final Image image = UIUtils.getImage("images/ui/game/renwu-tanchudi.png", stage.getFullWidth(), 120, 10, 10, 0, 0);
        group.setSize(image.getWidth(), image.getHeight());
        group.setPosition(stage.getWidth() / 2, stage.getCutAndHeight(), Align.bottom);
        group.addActor(image);

        final Label moveName = LBUtils.getBoldInfoVLabel(R.strings.shots + ":", Align.center, 1);
        // Both casts require stage.renwuGroup to be an EndGameLevelTargetBox.
        final VLabel droidMoveLb = ((EndGameLevelTargetBox) stage.renwuGroup).lbShootCount;        //当前剩余步数
        final Group targets = ((EndGameLevelTargetBox) stage.renwuGroup).targetBox;       //当前targetGroup

        final Vector2 from = new Vector2(droidMoveLb.getX(Align.center), droidMoveLb.getY(Align.center));
        // Both start centres are recorded before the actors are reparented and moved inside the
        // banner.
        final Vector2 from1 = new Vector2(targets.getX(Align.center), targets.getY(Align.center));

        // Centres caption plus count, then shifts left by half the box width plus 20 to leave room
        // for the box. With group 720, caption 100, count 60 and box 200, x = (720 - 100 - 60) / 2
        // - 100 - 20 = 160.
        moveName.setPosition((group.getWidth() - moveName.getPrefWidth() - droidMoveLb.getWidth()) / 2 - targets.getWidth() / 2 - 20, group.getHeight() / 2 + 5, Align.left);
        droidMoveLb.setPosition(moveName.getRight() + 15, group.getHeight() / 2 + 5, Align.left);

        group.addActor(moveName);
        group.addActor(droidMoveLb);

        group.addActor(targets);

        // The box goes 20 px after the count label, vertically centred on it. The label is placed
        // first, so its getRight value is final here.
        targets.setPosition(droidMoveLb.getRight() + 20, droidMoveLb.getY(Align.center), Align.left);

        //冒泡：显示、停留、隐藏
        group.addAction(ActionsUtil.taskTimeShowAction(showMoveDT, showMoveOffDT, showHoldDT, new Runnable() {
            @Override
            public void run() {
                image.addAction(Actions.sequence(Actions.alpha(0, hideHoldDT), Actions.removeActor()));
                moveName.addAction(Actions.sequence(Actions.alpha(0, hideHoldDT), Actions.removeActor()));

                Vector2 positionGroup = new Vector2(droidMoveLb.getX(Align.center), droidMoveLb.getY(Align.center));
                Vector2 positionStage = group.localToStageCoordinates(positionGroup);
                Vector2 positionTarget = stage.renwuGroup.stageToLocalCoordinates(positionStage);       //转换到 renwuGroup 中的位置
                droidMoveLb.setPosition(positionTarget.x, positionTarget.y, Align.center);
                stage.renwuGroup.addActor(droidMoveLb);

                // The count label's landing triggers initGame. The target box flies back over the
                // same hideMoveDT with no callback.
                droidMoveLb.addAction(Actions.sequence(Actions.moveToAligned(from.x, from.y, Align.center, hideMoveDT, Interpolation.pow2), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        stage.initGame();
                    }
                })));

                Vector2 positionGroup1 = new Vector2(targets.getX(Align.center), targets.getY(Align.center));
                Vector2 positionStage1 = group.localToStageCoordinates(positionGroup1);
                Vector2 positionTarget1 = stage.renwuGroup.stageToLocalCoordinates(positionStage1);
                targets.setPosition(positionTarget1.x, positionTarget1.y, Align.center);
                stage.renwuGroup.addActor(targets);
                targets.addAction(Actions.moveToAligned(from1.x, from1.y, Align.center, hideMoveDT, Interpolation.pow2));

                group.addAction(Actions.delay(hideHoldDT, Actions.removeActor()));
            }
        }));

        SoundMgr.getInstance().playSound(R.sound.renwu_tishilan);
    }

}
