/*
 * Dialog for the pass challenge event. It builds its layout from a page file, places one marker
 * per reward level and shows a bobbing avatar over the current level. Its start button spends one
 * life to enter the next level. The time label refreshes every second, and the dialog dismisses
 * itself when the challenge ends. updateLevelUI runs once at construction and again from
 * screenShowUp. The static enterNextChallLevel either opens the life purchase dialog or spends a
 * life and switches to a GameScreen after 0.5 s.
 */
package com.badlogic.gdx.passchallenge;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.UpdateDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.challenge.ui.ChallsLife;
import com.badlogic.gdx.challenge.ui.ChallsLifeBox;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.passchallenge.ui.PassChallengeHelpDialog;
import com.badlogic.gdx.passchallenge.ui.PassChallengeLevelUI;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

import java.util.Map;

public class PassChallengeDialog extends OnceDialog {
    private static final String DIALOG_NAME = "PassChallenge";
    Group dialogBox;
    Group titleBox, timeBox, centerBox;
    Image btnClose, btnHelp;
    VLabel lbTitle, lbTime;
    Group btnStart;
    VLabel lbLevel;
    CoinsGroup coinsBox;
    ChallsLifeBox lifeBox;
    Array<PassChallengeLevelUI> levelUIs = new Array<>();
    ChallengeData chall;
    final int activeId;
    Group avatarBox;

    public PassChallengeDialog(ChallengeData chall) {
        this.chall = chall;
        setName("PassChallengeDialog");
        activeId = chall.getId();
        Group group = U.groupUntransform();
        // The page is built into a group the size of the dialog background, centred on the dialog,
        // so its layout uses background coordinates.
        group.setSize(dialogBg.getWidth(), dialogBg.getHeight());
        addActor(group);
        U.centerBy(group, this);
        EUIHelper.buildPageTo("pages/actives/passchallenge/pageDialogPasschallenge.json", group, false, null);
        // initUI must run first because initLevelUI places markers in the centerBox that initUI
        // looks up.
        initUI(group);
        initLevelUI();

        //当前关卡提示
        avatarBox = UIC.userAvatarPointBox();
        // Moves 10 units up and back down every 0.5 s, forever.
        avatarBox.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, 10, 0.25f),
                Actions.moveBy(0, -10, 0.25f))));
        centerBox.addActor(avatarBox);

        //防御控制,不该存在的BUG
        if (PassChallengeM.getSaveData().sdPassedLevel.get() >= 5) {
            U.disTouch(btnStart);
        }

        // Must follow the creation of avatarBox, because updateLevelUI shows, hides and positions
        // it.
        updateLevelUI();
    }

    public static void enterNextChallLevel(AbstractStage stage, Actor btnStart, ChallengeData chall) {
        // With no life left the purchase dialog opens and no level starts; otherwise one life is
        // spent at once.
        if (ChallsLife.getLifeCount() < 1) {
            //弹出购买体力弹窗
            ChallsLife.showLifeDialog(stage, PayFrom.ChallLifeBuy(chall.getId()), chall.getId());
        } else {
            // 消耗体力
            ChallsLife.lifeCost();
            // 体力消耗Action
            {
                // Builds a floating "-1" heart: the heart is shrunk to 60 percent and the label
                // placed 10 units to its right. The box ends at the label and is centred on the
                // start button. It rises 50 units in 0.3 s, fades in 0.15 s, then removes itself.
                Group lifeBox = U.groupUntransform();
                Image heart = UIUtils.getImage("images/ui/actives/challenge/gunjun-life.png");
                heart.setSize(heart.getWidth() * 0.6f, heart.getHeight() * 0.6f);
                lifeBox.addActor(heart);
                lifeBox.setHeight(heart.getHeight());
                Actor lb = LBUtils.getBoldTextVLabel(" -" + 1, Align.center, 1f);
                lifeBox.addActor(lb);
                lb.setPosition(heart.getRight() + 10f, lifeBox.getHeight() / 2f, Align.left);
                lifeBox.setWidth(lb.getRight());
                btnStart.getParent().addActor(lifeBox);
                U.centerTo(lifeBox, btnStart);
                lifeBox.addAction(Actions.sequence(
                        Actions.moveBy(0, 50, 0.3f),//移动
                        Actions.fadeOut(0.15f),//消失
                        Actions.removeActor()//移除
                ));
            }

            // 延时进入游戏
            UU.fixDelayCall(stage, 0.5f, new CallAction() {
                        @Override
                        public void call() {
                            ChallengeData pChall = PassChallengeM.getChall();
                            Level pLevel = PassChallengeM.getNextLevel();
                            MainGame.instance.setScreen(new GameScreen(pLevel, pChall));
                        }
                    }
            );
        }
    }


    private void initLevelUI() {
        Map<Integer, ChallengeReward> challRewardMap = PassChallengeM.getChallRewardMap();
        levelUIs.clear();
        // An empty reward map only logs an error and leaves levelUIs empty, so updateLevelUI then
        // updates just the button and avatar.
        if (challRewardMap.isEmpty()) {
            LLU.e("连续通关", "连续通关UI处理,获取奖励数量为空");
            return;
        }
        // The width is split into size + 1 equal gaps. With three rewards and a width of 600, the
        // gap is 150 and markers sit at x = 150, 300 and 450.
        float m = centerBox.getWidth() / (challRewardMap.size() + 1);//均分
        int uiIndex = 1;
        // Only keys 1 to 3 get a marker, and uiIndex advances only for keys that exist, so markers
        // stay packed from left to right.
        for (int i = 1; i < 4; i++) {
            if (challRewardMap.containsKey(i)) {
                PassChallengeLevelUI ui = new PassChallengeLevelUI(chall, i);
                levelUIs.add(ui);
                centerBox.addActor(ui);
                ui.setPosition((m * uiIndex) + 0, 0, Align.bottom);
                ui.updateShow(false);
                uiIndex++;
            }
        }
    }

    private void initUI(Group group) {
        dialogBox = group.findActor("dialogBox");
        titleBox = dialogBox.findActor("titleBox");
        timeBox = dialogBox.findActor("timeBox");
        centerBox = dialogBox.findActor("centerBox");
        lbTitle = titleBox.findActor("lbTitle");
        btnHelp = titleBox.findActor("btnHelp");
        lbTime = timeBox.findActor("lbTime");
        btnClose = dialogBox.findActor("btnClose");
        btnStart = dialogBox.findActor("btnStart");
        lbLevel = btnStart.findActor("lbLevel");

        btnClose.addListener(new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                backCall();
            }
        });

        btnHelp.addListener(new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                FocusDialog d = new PassChallengeHelpDialog();
                getStage().addActor(d);
                d.show();
            }
        });

        // 进入游戏
        UU.pageBtn(btnStart, new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                // The cast is needed because enterNextChallLevel takes an AbstractStage.
                final AbstractStage stage = (AbstractStage) getStage();
                // A challenge that needs an update shows the update dialog instead of entering a
                // level.
                if (chall.isNeedUpdate()) {
                    FocusDialog d = new UpdateDialog();
                    stage.addActor(d);
                    d.show();
                } else {
                    // Runs with the challenge id before every entry attempt, including when no
                    // life is left.
                    PassChallengeM.getSaveData().checkUploadJoinedActive(chall.getId());
                    //进入关卡
                    enterNextChallLevel(stage, actor, chall);
                }
            }
        });


        lbTitle.setText(chall.getName());
        lbTitle.resetFitSelf();
        lbTime.addAction(new TimeLoopAction(1f) {
            // The end time is read once when the dialog is built, and each one-second tick
            // compares it with server time.
            long endTime = chall.getEndTime();

            @Override
            public void loopCall() {
                long now = ServerTimeMgr.getServerTime();
                if (endTime > now) {
                    lbTime.setText(UU.timeStr(endTime - now));
                } else {
                    // When the end time is reached, the open dialog closes itself.
                    dismiss();
                }
            }
        });

        // 货币堆叠
        this.addActor(coinsBox = new CoinsGroup(true, "PassChall", PayFrom.PassChallDialog(chall.getId())));
        // The coins sit 50 units in from the background's left and 30 below its top; the life box
        // follows 50 units to their right, vertically centred on them.
        coinsBox.setPosition(dialogBg.getX() + 50, dialogBg.getTop() - 30, Align.topLeft);
        // 生命堆叠
        this.addActor(lifeBox = new ChallsLifeBox(chall));
        lifeBox.setPosition(coinsBox.getRight() + 50, coinsBox.getY(Align.center), Align.left);
    }



    @Override
    public void dismiss() {
        super.dismiss();
        // The hide event is reported on every dismissal, including the one triggered by the timer.
        ThinkingdataHelper.dialogHide(DIALOG_NAME);
    }


    @Override
    public void screenShowUp() {
        // Rebuilds the marker states and start button whenever the screen shows up again, so they
        // match the saved progress.
        updateLevelUI();
    }

    @Override
    public void show() {
        super.show();
        // The active id is sent as a string.
        ThinkingdataHelper.dialogShow(DIALOG_NAME, activeId+"",true);
    }

    public void updateLevelUI() {
        for (int i = 0; i < levelUIs.size; i++) {
            levelUIs.get(i).updateShow(true);
            levelUIs.get(i).posShowCurrent(avatarBox);
        }
        // Once every level is passed, the start button and avatar are hidden; otherwise the button
        // shows the next level number.
        if (PassChallengeM.isPassedAllLevel()) {
            btnStart.setVisible(false);
            avatarBox.setVisible(false);
        } else {
            btnStart.setVisible(true);
            avatarBox.setVisible(true);
            lbLevel.setText(PassChallengeM.getNextLevelNum() + "");
        }
    }
}
