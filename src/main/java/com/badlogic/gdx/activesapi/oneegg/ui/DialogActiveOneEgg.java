/*
 * Egg-cracking reward dialog for the One Egg event. initDialog builds the page, puts a Spine egg
 * behind an invisible egg image, lays one reward chest per level set along a progress bar, and
 * wires close, continue and a countdown. updateBarBox runs from show, the debug label or a
 * finished claim. It refreshes the bar and the egg idle, then starts claiming only the first
 * reached but unclaimed chest. claimRBox re-enables touch, marks the chest claimed and calls
 * updateBarBox again, so chests are claimed one per round with stage touch disabled meanwhile.
 */
package com.badlogic.gdx.activesapi.oneegg.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.oneegg.data.ActiveOneEggData;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.championlevels.ChampionMatchData;
import com.badlogic.gdx.championlevels.ui.ChampionDialog;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.mgr.RM;
import unnamed.FillImage;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.actors.dialog.LifeDialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import unnamed.IntPref;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.actors.api.RewardContentShowHorizonListener;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import unnamed.ActorUtils;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.Utils;
import com.badlogic.gdx.apis.CallBack;

/**
 * One Egg - 계란깨기
 * 
 **/
public class DialogActiveOneEgg extends OnceDialog {
    /**
     * Spine animation indices on the egg skeleton. Hits 0 to 3 match chests 0 to 3, and HIT5
     * cracks the egg for the final chest. The idles after chests 0 to 3 are IDLE1 (7) through
     * IDLE4 (10), so 7 + k is the idle after chest k.
     */
    private static final int SKANIME_HIT5 = 4;
    private static final int SKANIME_IDLE1 = 7;
    private static final int SKANIME_IDLE4 = 10;
    private static final int SKANIME_IDLE_EMPTY = 5;
    private static final int SKANIME_IDLE_OPEND = 6;

    public final ActiveOneEggData activeData;

    public DialogActiveOneEgg(ActiveOneEggData activeData) {
        super();

        this.activeData = activeData;
        setName("DialogActiveOneEgg");
        initDialog();
    }

    Group dialogBox;
    /** 아이템 이미지 */
    Image eggPic;
    /** 박스 보상 */
    Group barBox;
    /** 제목 */
    VLabel lbTitle;
    /** 시간 */
    Group timeBox;
    /** 도움말 */
    VLabel lbHelp;
    /** 닫기 버튼 */
    Image btnClose;
    /** 계속 플레이 버튼 */
    Group btnContinue;

    /** 바의 제목 */
    VLabel lbBar;
    /** Progress Image */
    FillImage bar;
    /** bar 내부의 보상 설정 */
    int[] barVals;
    /** bar 내부의 보상 박스를 보여주기 위한것 */
    RewardTrasureBox[] rboxs;

    private void initDialog() {
        // 전체 dialog 사이즈 (pageDialog 배경 크기)
        dialogBox = ActorUtils.newGroup();
        // dialogBg comes from the parent dialog; sizing dialogBox to it lets the page built below
        // fill the same area.
        dialogBox.setSize(dialogBg.getWidth(), dialogBg.getHeight());
        addActor(dialogBox);
        ActorUtils.centerIn(dialogBox, this);

        EUIHelper.buildPageTo("pages/actives/one_egg/pageDialogOneEgg.json", dialogBox, false, null);

        // findActor searches the whole subtree, so these lookups only work after buildPageTo has
        // filled dialogBox.
        eggPic = (Image) findActor("eggPic");
        barBox = (Group) findActor("barBox");
        lbTitle = (VLabel) findActor("lbTitle");
        timeBox = (Group) findActor("timeBox");
        lbHelp = (VLabel) findActor("lbHelp");
        btnClose = (Image) findActor("btnClose");
        btnContinue = (Group) findActor("btnContinue");

        lbBar = (VLabel) barBox.findActor("lbBar");
        bar = UiUtils.createBadge((Image) barBox.findActor("barPic"), 2);

        lbLvNum = (VLabel) btnContinue.findActor("lbLvNum");
        lbLevel = (VLabel) btnContinue.findActor("lbLevel");
        lbLevel.setText(R.strings.level);

        // 계란 애니메이션
        skEgg = RM.loadSpine("images/ui/actives/one_egg/spine/OldZuma_Eggs.json");
        // The skeleton is inserted just before eggPic, so it draws beneath it. eggPic is then made
        // fully transparent and remains as the touch target for the reward preview listener.
        dialogBox.addActorBefore(eggPic, skEgg);
        ActorUtils.centerOn(skEgg, eggPic);
        eggPic.getColor().a = 0;

        // On this array, peek returns the last level set, which is the same reward the final chest
        // holds.
        ChallengeReward firstConfig = activeData.getLvSets().peek();
        eggPic.addListener(new RewardContentShowHorizonListener(firstConfig, ""));

        lbTitle.setText(R.strings.activeOneEgg);
        lbHelp.setText(R.strings.activeOneEggHelp);

        lbTime = timeBox.findActor("lbTime");
        lbTime.addAction(new TimeLoopAction(1f) {
            // The end time is read once, when the action is created. If endTime is 500 above now,
            // the formatted 500 is shown; once now passes endTime, rest goes negative and the end
            // text replaces it.
            final long endTime = activeData.getActiveEndTime();

            @Override
            public void loopCall() {
                long now = TimeUtil.now();
                long rest = endTime - now;
                if (rest >= 0) {
                    lbTime.setText(UiUtils.formatDuration(rest));
                } else {
                    lbTime.setText(R.strings.end);
                }
            }
        });

        // ============= DEBUG =============
        if (CooYoGame.is_debug) {
            VLabel addLabel = UiHelper.createCenteredLabel(40, "[ADD]");
            this.addActor(addLabel);
            ActorUtils.centerIn(addLabel);
            addLabel.setTouchable(Touchable.enabled);
            addLabel.setPosition(barBox.getX() - 20, barBox.getY(Align.center), Align.right);
            addLabel.addListener(new BtnClick() {
                @Override
                public void clicked(Actor event) {
                    // Adds one to the stored passed-level count, flushes it, and reruns
                    // updateBarBox so the claim sequence can be exercised without playing levels.
                    activeData.sdLvPassed().add(1).flush();
                    updateBarBox();
                }
            });
        }
        // ============= DEBUG =============

        // --------------- 바 박스 업데이트 ---------------
        barVals = new int[activeData.getLvSets().size];
        rboxs = new RewardTrasureBox[barVals.length];
        // The bar width is split into one equal step per level set. Each chest is centered
        // vertically on the bar, at an x derived from the step, its index and the bar's left edge.
        float step = bar.getWidth() / barVals.length;
        float initX = bar.getX();
        float posY = bar.getY(Align.center);

        for (int i = 0; i < barVals.length; ++i) {
            ChallengeReward r = activeData.getLvSets().get(i);
            barVals[i] = r.rewardId;

            RewardTrasureBox box = new RewardTrasureBox(r, RewardBoxImages.getChestPic(i + 1),
                    RewardBoxImages.getChestPicPair(i + 1),
                    activeData.isClaimed(r.rewardId));
            barBox.addActor(box);
            box.resize(80, 70);
            box.boxAppendTouchShowContent();

            float dx = Utils.multiplyAddTwo(step, i, initX, step);
            box.setPosition(dx, posY, Align.center);
            rboxs[i] = box;

            // 레벨 달성을 나타내는 라벨
            Actor lb = UiHelper.createSizedLabel(R.strings.levelPassed + " " + r.rewardId, 110, 24);
            barBox.addActor(lb);
            lb.setPosition(box.getX(Align.center), -5, Align.center);
            if (i == barVals.length - 1) {
                lb.setX(barBox.getWidth() - 50, Align.center);
            }
        }

        // 마지막 보상 표기는 알을 깬 후,
        // 한번에 보여준다.
        rboxs[rboxs.length - 1].remove();
        // --------------- 바 박스 업데이트 ---------------

        btnClose.addListener(new BtnClick() {
            @Override
            public void clicked(Actor event) {
                backCall();
            }
        });

        UiUtils.bindClick(btnContinue, new BtnClick() {
            @Override
            public void clicked(Actor event) {
                // If the current level has stars above zero, the player goes to the champion
                // dialog when a match exists and the last main level is passed; otherwise a toast
                // is shown. A level without stars starts the game screen only when
                // showIfNeedLifeBuy returns false.
                Level ld = LevelMgr.getInstance().currentLevel();
                boolean needSignIn = ld.getStar() > 0;
                if (needSignIn) {
                    ChampionMatchData crank = ChampionLevelMgr.championMatch(true);
                    if (crank != null && ChampionLevelMgr.isPassedLastMainLevel()) {
                        ChampionDialog dialog = new ChampionDialog(crank);
                        getStage().addActor(dialog);
                        dialog.show();
                        dismiss();
                        return;
                    }
                    UiUtils.showToast(R.strings.championMatchEnded);
                    return;
                }

                if (!LifeDialog.showIfNeedLifeBuy((AbstractStage) getStage(), new PayFromData("ActOneEgg"))) {
                    MainGame.instance.setScreen(new GameScreen(ld.getWorld(), ld.getLevelId()));
                    dismiss();
                }
            }
        });
    }

    public void claimRBox(final RewardTrasureBox rbox) {
        // Touch is re-enabled here because updateBarBox disabled it on the stage before the hit
        // animation or claim began.
        UiUtils.enableTouch(getStage());
        rbox.claim(
                "OneEGG",
                "ClaimOneEgg",
                new CallBackObj<Integer>() {
                    @Override
                    public void call(Integer multiply) {
                        // Marks the chest claimed, so the next updateBarBox pass, run by the
                        // completion callback, skips it and moves on to the following chest.
                        activeData.setClaimed(rbox.getRewardData().rewardId);
                    }
                },
                new CallBack() {
                    @Override
                    public void call() {
                        updateBarBox();
                    }
                });
    }

    @Override
    public void show() {
        super.show();

        // Refreshing after the dialog is shown lets any chest already reached start its crack and
        // claim as the dialog appears.
        updateBarBox();
    }

    SkeletonActorExtend skEgg;

    VLabel lbLvNum;
    VLabel lbLevel;
    VLabel lbTime;

    public void updateBarBox() {
        IntPref sd = activeData.sdLvPassed();
        int currLvl = sd.get(sd.defaultValue);

        float progress = UiUtils.progressOf(currLvl, barVals);
        bar.setProgress(progress, true);

        lbBar.setText(R.strings.levelPassed + " " + currLvl);

        int crntMultiLv = LevelMgr.getInstance().currentLevel().getLevelNum();
        lbLvNum.setText("" + crntMultiLv);
        lbLvNum.layout();

        // 이미 연 상자가 앞에서부터 몇개인지 확인
        int canClaimCnt = 0;
        // Counts the leading non-final chests that are both reached and claimed, stopping at the
        // first that is not. Example: with thresholds 5, 10, 15, 20, 25, a count of 12 and chests
        // 5 and 10 claimed, the result is 2.
        for (int i = 0; i < rboxs.length - 1; ++i) {
            int rewardLv = rboxs[i].getRewardData().rewardId;
            if (currLvl >= rewardLv && activeData.isClaimed(rewardLv)) {
                ++canClaimCnt;
            } else {
                break;
            }
        }

        // 연 상자 수에 따라 알 idle 애니메이션 선택
        if (canClaimCnt == 0) {
            skEgg.playAnimation(SKANIME_IDLE_EMPTY, true);
        } else {
            // When the final chest is claimed, the egg stays open. Otherwise the idle is 6 +
            // count, capped at IDLE4: a count of 2 plays 8 (IDLE2), and any count above 4 still
            // plays 10.
            int lastClaimedId = rboxs[rboxs.length - 1].getRewardData().rewardId;
            if (activeData.isClaimed(lastClaimedId)) {
                skEgg.playAnimation(SKANIME_IDLE_OPEND, true);
            } else {
                int aniState = Math.min(SKANIME_IDLE_OPEND + canClaimCnt, SKANIME_IDLE4);
                skEgg.playAnimation(aniState, true);
            }
        }

        // 보상 박스를 열 수 있는 경우
        // 열 수 있는 박스를 순회하면서
        int i = 0;
        // Only the first reached but unclaimed non-final chest is handled, and then the method
        // returns. The claim callback reruns the method for the next chest, and the final chest is
        // considered only when none is pending.
        for (; i < rboxs.length - 1; ++i) {
            final int boxIndex = i;
            int rewardLv = rboxs[i].getRewardData().rewardId;
            if (currLvl >= rewardLv && !activeData.isClaimed(rewardLv)) {
                UiUtils.disableTouch(getStage());

                // Chests 0 to 3 have their own hit animation followed by the matching idle. A
                // chest at index 4 or beyond is claimed at once, with no egg animation.
                if (i < 4) {
                    skEgg.playAnimation(i, false);
                    // 3초 후 보상 수령
                    skEgg.addAction(Actions.sequence(
                            Actions.delay(3f),
                            new CallAction() {
                                @Override
                                public void call() {
                                    claimRBox(rboxs[boxIndex]);
                                }
                            }));
                    // getCurrentAnimationDelay is read after the hit animation starts, so the idle for
                    // this box (7 + index) starts when the hit ends. The claim runs on its own
                    // fixed 3-second timer.
                    skEgg.addAction(Actions.delay(skEgg.getCurrentAnimationDelay(0),
                            new CallAction() {
                                @Override
                                public void call() {
                                    skEgg.playAnimation(boxIndex + SKANIME_IDLE1, true);
                                }
                            }));
                } else {
                    claimRBox(rboxs[i]);
                }
                return;
            }
        }

        // 마지막 보상 박스를 열수 있는 경우
        int rewardLv = rboxs[rboxs.length - 1].getRewardData().rewardId;
        // The final chest plays HIT5. After that animation's duration the egg switches to its open
        // idle, the chest is placed bottom-aligned above the top of dialogBox, and its claim
        // starts.
        if (currLvl >= rewardLv && !activeData.isClaimed(rewardLv)) {
            UiUtils.disableTouch(getStage());

            skEgg.playAnimation(SKANIME_HIT5, false);
            skEgg.addAction(Actions.sequence(
                    Actions.delay(skEgg.getCurrentAnimationDelay(0)),
                    new CallAction() {
                        @Override
                        public void call() {
                            skEgg.playAnimation(SKANIME_IDLE_OPEND, true);
                            RewardTrasureBox boxLast = rboxs[rboxs.length - 1];
                            dialogBox.addActor(boxLast);
                            boxLast.setPosition(dialogBox.getWidth() / 2f, dialogBox.getHeight() + 200, Align.bottom);
                            claimRBox(boxLast);
                        }
                    }));
        }
    }
}
