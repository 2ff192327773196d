/*
 * Builds the full-screen treasure-map dialog for an activity. It shows a backdrop, the collected
 * map pieces in a 3x2 grid, a bobbing ship icon, the reward chest while it is unclaimed,
 * help/close/get buttons and a countdown to the activity end. The constructor builds the map, then
 * the optional gift button, and on the first ever open plays an intro spine animation that hides
 * the map until it ends. Claiming goes through checkClaim, which show() calls and which the gift
 * hint and gift dialogs call again through hide callbacks. The flags isHasGiftHintShow and
 * isHasAutoClaimValid hold the claim back while the gift hint is on screen. show() also switches
 * the background music and restores the previous track on hide.
 */
package com.badlogic.gdx.activesapi.cbt.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.cbt.ActiveCBTM;
import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTData;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtil;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.actor.VLabel;
import unnamed.Utils;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;

public class DialogActiveCBT extends OnceDialog {
    ActiveCBTData activeData;
    Group dialogBox;
    RewardTrasureBox rewardBox;
    Image ship;
    Group mapBox;
    /**
     * Indexed by map part 0..5; a slot stays null when that part has not been collected.
     */
    Image[] unlockPics;
    CBTGiftBtn btnGift;

    public DialogActiveCBT(ActiveCBTData activeData) {
        setName("DialogActiveCBT");
        this.activeData = activeData;
        dialogBg.setColor(UiUtils.newColor(56, 39, 11));

        // Everything in the map view goes into this one group so checkShowOpenSk can hide it all
        // at once during the intro.
        dialogBox = ActorUtils.newGroup();
        dialogBox.setSize(CooYoGame.W, CooYoGame.H);
        addActor(dialogBox);
        ActorUtils.centerIn(dialogBox, this);

        // Order matters: checkShowOpenSk hides dialogBox, so the group must already be filled. The
        // gift button is added to the dialog itself, not to dialogBox, so it is not hidden with
        // the map.
        initDialogBox();
        initGiftBox();
        checkShowOpenSk();
    }

    private void checkShowOpenSk() {
        // The stored flag defaults to false, so the intro plays until the end callback below sets
        // it; after that this returns at once.
        if (activeData.sdIsPlayedOpenSK().get(false)) return;
        dialogBox.setVisible(false);
        // Blocks closing with the back key mid-animation; the end callback clears it again.
        isBlockBackKey = true;
        final SkeletonActorExtend actor = RM.loadSpine("images/ui/actives/cbt/spine/map-chuchang.json");
        addActor(actor);
        ActorUtils.centerIn(actor, this);

        actor.playAnimation(0, false);
        // The length of track 0 is used as the delay before the callback, so the map appears
        // exactly when the animation finishes.
        float duration = actor.getAnimationDelay(0);

        final VLabel label = LBUtils.getBoldWinGradientVLabel(R.strings.treasureMap, Align.center, .8F);
        final Group group = new Group();
        group.addActor(label);
        ActorUtils.centerIn(label, group);

        addActor(group);
        group.setPosition(actor.getX(Align.center), actor.getHeight() - 50, Align.center);
        // The label starts fully transparent and fades in over 0.2s after a 0.9s delay, partway
        // through the animation.
        group.getColor().a = 0;
        group.addAction(Actions.sequence(Actions.delay(.9F), Actions.fadeIn(.2F)));
        // After the animation the callback shows the map, unblocks the back key, saves and flushes
        // the played flag, opens the help dialog and drops the label; removeActor then removes the
        // spine actor itself.
        actor.addAction(Actions.sequence(Actions.delay(duration), new CallAction() {
            @Override
            public void call() {
                dialogBox.setVisible(true);
                isBlockBackKey = false;
                activeData.sdIsPlayedOpenSK().set(true).flush();
                FocusDialog dialog = new DialogActiveCBTHelp(activeData, false, null);
                getStage().addActor(dialog);
                dialog.show();
                group.remove();
            }
        }, Actions.removeActor()));
    }

    private void initDialogBox() {
        Image dialogDi = UIUtils.getImage("images/ui/actives/cbt/spine/map-chuchang_texture/map-di.png");
        dialogBox.addActor(dialogDi);
        ActorUtils.centerIn(dialogDi, dialogBox);

        mapBox = ActorUtils.newGroup();
        mapBox.setSize(705, 496);
        dialogBox.addActor(mapBox);
        ActorUtils.centerOn(mapBox, dialogDi);
        // Nudges the piece area so it sits inside the backdrop's frame rather than at its exact
        // centre.
        mapBox.moveBy(11, 10);
        unlockPics = new Image[6];
        for (int i = 0; i < 6; i++) {
            if (activeData.isCollectMapPart(i)) {
                // picePic takes a 1-based part number, hence i + 1.
                Image pic = UIUtils.getImage(ActiveCBTM.picePic(i + 1));
                mapBox.addActor(pic);
                // Column is i % 3 times 237 and the row drops 250 from the top per i / 3; for
                // example i = 4 gives x = 237 and a top edge at 496 - 250 = 246.
                pic.setPosition((i % 3) * 237, mapBox.getHeight() - (i / 3) * 250, Align.top | Align.left);
                unlockPics[i] = pic;
            }
        }

        ship = UIUtils.getImage("images/ui/actives/cbt/map-chuanicon.png");
        dialogBox.addActor(ship);
        ship.setPosition(202, 187, Align.bottom);
        // Moves 2px down-left over 2s and back over 2s forever, so the net drift is zero.
        ship.addAction(Actions.forever(Actions.sequence(Actions.moveBy(-2, -2, 2, Interpolation.sineIn), Actions.moveBy(2, 2, 2, Interpolation.sineIn))));

        // The chest is always created because checkClaim calls claim on it, but it is only placed
        // on screen while unclaimed.
        rewardBox = new RewardTrasureBox(activeData.getRewardData(), RewardBoxImages.getClosedChestPic(1), RewardBoxImages.getOpenedChestPic(1), activeData.isClaimed());
        rewardBox.resize(130, 120);
        if (!activeData.isClaimed()) {
            dialogBox.addActor(rewardBox);
            rewardBox.setPosition(dialogBox.getWidth() - 190, 330, Align.center);
            rewardBox.boxAppendTouchShowContent();
        }

        Image titleBar = UIUtils.getImage("images/ui/actives/cbt/spine/map-chuchang_texture/map-biaotidiban.png");
        dialogBox.addActor(titleBar);
        Utils.setPositionFromTopView(dialogBox, 9, titleBar, dialogBox.getWidth() / 2 + 6, Align.top);

        Actor title = LBUtils.getBoldWinGradientVLabel(R.strings.treasureMap, Align.center, .8F);
        dialogBox.addActor(title);
        ActorUtils.centerOn(title, titleBar);
        title.moveBy(-6, 2);

        Actor l = UIUtils.getImage("images/ui/actives/cbt/spine/map-chuchang_texture/map-bian.png");
        dialogBox.addActor(l);
        l.setPosition(10, dialogBox.getHeight() / 2 - 10, Align.left);
        // The borders are decoration only; disabling touch keeps them from catching taps meant for
        // buttons under them.
        l.setTouchable(Touchable.disabled);

        Actor r = UIUtils.getImage("images/ui/actives/cbt/spine/map-chuchang_texture/map-bian.png");
        dialogBox.addActor(r);
        // The right border reuses the left image mirrored by a negative x scale.
        r.setScaleX(-1);
        r.setPosition(dialogBox.getWidth() - 10, dialogBox.getHeight() / 2 - 10, Align.right);
        r.setTouchable(Touchable.disabled);

        Actor helpBtn = UIUtils.getImage("images/ui/c/ry-help.png");
        dialogBox.addActor(helpBtn);
        helpBtn.setPosition(l.getX(Align.center) - 20, dialogBox.getHeight() - 30, Align.top);
        helpBtn.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                FocusDialog dialog = new DialogActiveCBTHelp(activeData, false, null);
                getStage().addActor(dialog);
                dialog.show();
            }
        }));


        Image ny = UIUtils.getImage("images/ui/actives/cbt/map-close.png");
        ny.setScaling(Scaling.none);
        ny.setSize(85, 85);
        dialogBox.addActor(ny);
        // The close button sits near the right border at the same height as the help button and
        // closes through backCall.
        ny.setPosition(r.getX(Align.center) + 20, helpBtn.getY(Align.center), Align.center);
        ny.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                backCall();
            }
        }));


        Actor timeIcon = UIUtils.getImage("images/ui/c/time-icon.png");
        UiUtils.fitHeight(timeIcon, 40, false);
        // The timer is added to the dialog, not dialogBox, so it stays visible during the intro.
        addActor(timeIcon);
        timeIcon.setPosition(getWidth() / 2 - 56 + 375, 662, Align.right);
        final VLabel lbTime = LBUtils.getBoldVLabel("00:00:00", Align.center, .6F, Color.WHITE);
        lbTime.setSize(130, 38);
        addActor(lbTime);
        lbTime.setPosition(timeIcon.getRight(), timeIcon.getY(Align.center), Align.left);
        lbTime.addAction(new TimeLoopAction(1) {
            // The end time is read once when the action is created; each loopCall compares it with
            // the current time.
            long endTime = activeData.getActiveEndTime();

            @Override
            public void loopCall() {
                long now = TimeUtil.now();
                if (endTime <= now) {
                    lbTime.setText(R.strings.end);
                    // Once the end time is reached the label shows the end text and isLoopDone is
                    // set instead of refreshing the countdown.
                    isLoopDone = true;
                } else {
                    CommonUtil.updateCountdown(endTime, now, lbTime);
                }
            }
        });

        final ActorPanel getBtn = UiHelper.createButton(250, R.strings.getCBT);
        dialogBox.addActor(getBtn);
        getBtn.setPosition(dialogBox.getWidth() / 2, 30, Align.bottom);
        getBtn.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                // Unlike the help button, this passes true and this dialog to the help dialog.
                FocusDialog dialog = new DialogActiveCBTHelp(activeData, true, DialogActiveCBT.this);
                getStage().addActor(dialog);
                dialog.show();
            }
        });
    }

    private void initGiftBox() {
        if (activeData.isHasGiftValid()) {
            btnGift = new CBTGiftBtn(activeData);
            addActor(btnGift);
            // Anchored by its top to the top edge of dialogBg.
            btnGift.setPosition(getWidth() / 2 - 450, dialogBg.getTop() + 1, Align.top);

            // Only on the first visit: the button appears after 0.4s, and the hint dialog is
            // opened from an action because getStage() is only usable once this dialog has been
            // added to a stage.
            if (!activeData.sdGiftHinted().get(false)) {
                btnGift.setVisible(false);
                btnGift.addAction(Actions.delay(.4F, Actions.visible(true)));
                addAction(Actions.sequence(Actions.delay(0F), new CallAction() {
                    @Override
                    public void call() {
                        final DialogActiveCBTGiftHint hint = new DialogActiveCBTGiftHint(activeData);
                        UiUtils.getLayer(getStage(), "CBT").addActor(hint);
                        hint.show();
                        // The hint passes its first dialog call on to the gift dialog it opens, so
                        // this callback may also run when that dialog hides. If a claim was held
                        // back, it opens the gift dialog when the hint was closed without opening
                        // it, or else claims now.
                        hint.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
                            @Override
                            public void call(FocusDialog dialog) {
                                isHasGiftHintShow = false;
                                if (isHasAutoClaimValid) {
                                    if (!hint.isOpendGiftDialog)
                                        showOnceGiftDialog();
                                    else checkClaim();
                                }
                            }
                        });
                    }
                }));
                // Set in the constructor, before show() runs, so the checkClaim in show() only
                // records a held-back claim instead of claiming under the hint.
                isHasGiftHintShow = true;
            }
        }
    }

    boolean isHasAutoClaimValid;
    boolean isHasGiftHintShow;

    /**
     * For example, on a first visit with a valid gift and a claimable reward: show() only sets
     * isHasAutoClaimValid, the hint's hide callback clears isHasGiftHintShow, then the gift
     * dialog's hide leads back here and the reward is claimed.
     */
    private void checkClaim() {
        if (activeData.isHasGiftValid() && isHasGiftHintShow) {
            if (activeData.isHasRewardValid()) {
                isHasAutoClaimValid = true;
            }
        } else {
            if (activeData.isHasRewardValid()) {
                // Makes the chest show its opened image once the claim is done.
                rewardBox.isShowOpendBoxAfterClaimed = true;
                rewardBox.claim("DialogCBT", "CBT|" + activeData.getActiveId(), new CallBackObj<Integer>() {

                    @Override
                    public void call(Integer multiTimes) {
                        // On success the data is marked claimed and the rewards, multiplied by
                        // multiTimes, are recorded.
                        activeData.setClaimed();
                        activeData.getActiveId();
                        ActorUtils.recordRewards(rewardBox.getRewardData().multReward(multiTimes));
                        activeData.getActiveId();
                    }
                }, new CallBack() {
                    @Override
                    public void call() {
                    }
                });
            }
        }
    }

    /**
     * Opens the gift dialog on the "CBT" layer and runs checkClaim once when it hides.
     */
    private void showOnceGiftDialog() {
        FocusDialog dialog = new DialogActiveCBTGift(activeData);
        UiUtils.getLayer(getStage(), "CBT").addActor(dialog);
        dialog.show();
        dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
            @Override
            public void call(FocusDialog dialog) {
                checkClaim();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        checkClaim();
        // The current track is captured before playMusic replaces it, so every Hide callback can
        // restore it.
        final String oldBGM = SoundMgr.getInstance().currentMusicName;
        SoundMgr.getInstance().playMusic("sound/chuhaixunbaobgm.mp3");
        addDialogCall(new FDialogCall(FDialogCall.Type.Hide) {
            @Override
            public void call(FocusDialog dialog) {
                SoundMgr.getInstance().playMusic(oldBGM);
            }
        });
    }

    public ActiveCBTData getActiveData() {
        return activeData;
    }
}
