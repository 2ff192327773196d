/*
 * Shows the win dialog after a level is passed and drives a timed chain of reveals. show(WinData)
 * resets the widgets, fills the reward row, may add a no-ads or beginner-gift tag, and plays an ad
 * when needed before showAnimation starts. showStarOn and playStarGet reveal the earned stars one
 * at a time, each star scheduling the next. After the last star, showBtn, stepShowMultRewards,
 * checkShowRate and showDone run in that order, and showDone re-enables touch. The level comes
 * from the stage at construction and can be replaced by setLevel; show and every later step read
 * it.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.lava.ActiveLavaM;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.baseui.pop.PopStepTaskClaim;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogHideOnceCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.gamepassbox.BaseGamePassRewardBox;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.ad.IconAD;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.challenge.ui.ChallsLife;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.ChallengeMgr;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.LevelScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.sell.beginner.BeginnerGift;
import com.badlogic.gdx.sell.beginner.BeginnerGiftDialog;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.OSUtils;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.utils.UnlockReturnU;

public class GamePassDialog extends FocusDialog implements IGamePassDialog {
    /**
     * Static handle set at the end of each constructor, so it points to the most recently built
     * dialog.
     */
    public static IGamePassDialog instance;
    TextureMgr mgr = TextureMgr.getInstance();
    Preferences prefs = MainGame.instance.getMyPreferences();
    /**
     * Three spine stars in slot order: left, center, right. showStarOn, getStars and
     * starGetAnimationTo index them by a 0-based star number.
     */
    SkeletonActorExtend[] skStars = new SkeletonActorExtend[3];
    public WinData winData;
    GameStage stage;
    Group uis;
    DialogBox dialogBox;
    /**
     * Set by updateRewardBox when any displayed reward box has a multiplier above 1.
     * stepShowMultRewards then plays the multiplier effect and waits 1.3s before moving on.
     */
    boolean isHasMultReward;
    boolean isHasNeedAnimatedGetReward;
    Image titleBox;
    VLabel lbTitle;
    Image infoBoxBg;
    SkeletonActorExtend skWellDone;
    VLabel lbInfoTxt;
    Group rewardBox;
    Btn btnClose;
    BtnLabel btnContinue;
    CoinsGroup coinsGroup;
    IconAD iconAd;

    protected Level level;
    boolean isHideBtnNoAds;

    /**
     * Worked out on each show and read by showAds to decide whether an ad plays before the
     * animation.
     */
    boolean isNeedShowAds;

    /**
     * Builds the whole layout once; each show call reuses these actors and only resets their
     * state. The base show/hide animation is turned off because showAnimation does its own
     * slide-in.
     */
    public GamePassDialog(GameStage stage) {
        this.stage = stage;
        isBlockBackKey = true;
        isUseShowHideAnime = false;
        setName("GamePassDialog");

        // The background starts fully transparent; showAnimation fades it up to 0.9.
        dialogBg.getColor().a = 0;
        addActor(uis = U.groupUntransform());

        // Halo behind the box that spins 30 degrees every 0.5s forever, which is 60 degrees per
        // second.
        Actor gqkuang = new Image(mgr.getTexture("images/ui/game/winlosepause/shengli-guanghuan.png"));
        gqkuang.setOrigin(Align.center);
        uis.addActor(gqkuang);
        RotateByAction rotate = Actions.rotateBy(30.0F, 0.5F);
        gqkuang.addAction(Actions.forever(rotate));

        // The 400x385 box is centered on the dialog. Its built-in title box and TM are removed so
        // the ribbon and label added below take their place.
        U.centerBy(dialogBox = new DialogBox(400, 385, R.strings.win), this);
        dialogBox.moveBy(0, 0);
        uis.addActor(dialogBox);
        dialogBox.getTitleBox().remove();
        dialogBox.removeTM();

        // The halo is placed only after the box is centered, so it lands 30 units below the box's
        // top edge, horizontally centered.
        gqkuang.setPosition(dialogBox.getX(Align.center), dialogBox.getTop() - 30, Align.center);

        titleBox = UIUtils.getImage("images/ui/game/winlosepause/sidai1.png");
        dialogBox.addActor(titleBox);
        titleBox.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 27, Align.top);

        // The 999 is filler text; show replaces it with the real level number.
        lbTitle = UIC.lbBase(R.strings.level + " " + 999, 230, 38);
        dialogBox.addActor(lbTitle);
        U.centerTo(lbTitle, titleBox);
        lbTitle.moveBy(0, 15);

        // The star row sits at box height + 72 - 12, which is 60 units above the top of the box.
        int heightSub = 12;
        // stars
        for (int i = 0; i < 3; i++) {
            Image star1 = UIUtils.getImage("images/ui/c/star10.png");
            dialogBox.addActor(star1);
            star1.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() + 72 - heightSub, Align.center);
            U.disTouch(star1);
            if (i == 0) {
                star1.moveBy(-137, -26);
                star1.setScale(0.8f);
                star1.setRotation(15);
            } else if (i == 2) {
                star1.moveBy(137, -26);
                star1.setScale(0.8f);
                star1.setRotation(-15);
            }
        }
        // Playing track 0 and then clearing it right away leaves each spine star idle until
        // playStarGet plays animation 0 again.
        for (int i = 0; i < skStars.length; i++) {
            skStars[i] = RM.loadSpine("images/ui/game/winlosepause/win/win_start.json");
            dialogBox.addActor(skStars[i]);
            skStars[i].setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() + 72 - heightSub, Align.center);
            skStars[i].playAnimation(0, false);
            skStars[i].getAnimationState().clearTrack(0);
            skStars[i].setScaleEffectRootBone(true);

            U.disTouch(skStars[i]);
        }
        skStars[0].moveBy(-137, -26);
        skStars[0].setScale(0.8f);
        // The side stars' tilt goes on the skeleton root bone, so the actor's own rotation stays
        // at its default. starGetAnimationTo copies that actor rotation.
        skStars[0].getSkeleton().getRootBone().setRotation(15);
        skStars[2].moveBy(137, -26);
        skStars[2].setScale(0.8f);
        skStars[2].getSkeleton().getRootBone().setRotation(-15);

        // The 350x100 panel is anchored by its bottom 60 units up the box; rewardBox is centered
        // inside it.
        infoBoxBg = UU.npInBox(350, 100);
        dialogBox.addActor(infoBoxBg);
        infoBoxBg.setPosition(dialogBox.getWidth() / 2, 60, Align.bottom);

        skWellDone = RM.loadSpine("images/ui/game/winlosepause/winzi/welldone-zidonghua.json");
        dialogBox.addActor(skWellDone);
        skWellDone.setPosition(dialogBox.getWidth() / 2, 210, Align.bottom);

        lbInfoTxt = UIC.lbBase(R.strings.reward + ":", 320, 28);
        dialogBox.addActor(lbInfoTxt);
        lbInfoTxt.setPosition(dialogBox.getWidth() / 2, 180, Align.center);

        // A 330x80 row holding up to four reward boxes, or a single score label when there are no
        // rewards.
        rewardBox = U.groupUntransform();
        rewardBox.setSize(330, 80);
        dialogBox.addActor(rewardBox);
        U.centerTo(rewardBox, infoBoxBg);

        btnClose = new Btn(UIUtils.getImage("images/ui/c/guanbi-anniu.png"));

        dialogBox.addActor(btnClose);
        // The close button sits on the box's top-right corner, pushed 15 units right and 10 units
        // up.
        btnClose.setPosition(dialogBox.getWidth() + 15, dialogBox.getHeight() + 10, Align.center);

        btnClose.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                btnCloseClicked();
            }
        });

        btnContinue = UIC.btnLabel(275, R.strings.continue1);
        // The continue label is drawn at 1.2 times its default font scale.
        btnContinue.getLbTxt().setFontScale(btnContinue.getLbTxt().getFontScaleY() * 1.2f);

        dialogBox.addActor(btnContinue);
        btnContinue.setPosition(dialogBox.getWidth() / 2, 22, Align.top);
        btnContinue.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                btnContinueClicked();
            }
        });

        // The coin counter is positioned on each show, not here.
        coinsGroup = new CoinsGroup(false, "GamePassDialog", PayFrom.WinDialog());
        uis.addActor(coinsGroup);

        // Inserted into uis just before dialogBox so the idle particle draws beneath the box.
        ParticleEffectActor particle = ParticleU.createParticleActor("particles/win-idle-lizi");
        uis.addActorBefore(dialogBox, particle);
        particle.setPosition(getWidth() / 2, getHeight() / 2);

        addActor(iconAd = new IconAD());
        iconAd.setPosition(dialogBg.getX() + 20, dialogBg.getY() + 25);

        // Assigned after the layout is complete, so code reading instance never sees a half-built
        // dialog.
        instance = this;
        activesStageInit();
    }

    /**
     * Default level taken from the stage; setLevel can later replace it.
     */
    private void activesStageInit() {
        level = stage.level;
    }

    /**
     * Only non-buyers get a tag. Main levels 1 to 6 get none. On main levels above 20, an even
     * tens digit switches to the gift entry: level 25 gives 25/10 = 2, which is even, so the gift
     * shows; level 35 gives 3, so the no-ads icon keeps its platform default. On iOS the default
     * is always the gift entry.
     */
    private void checkShowNoAds() {
        if (!MainGame.instance.getUser().isBuyer()) {
            // true shows the no-ads icon, false shows the beginner gift entry
            boolean useNoAdsIcon = !OSUtils.isIOS();

            if (level.isMainLevel()) {
                int levelNum = level.getLevelNum();
                if (levelNum <= 6)
                    return;
                else if (levelNum > 20) {
                    if (levelNum / 10 % 2 == 0) {
                        useNoAdsIcon = false;
                    }
                }
            }
            // The tag group takes the size of its hanging card image. The particle goes in at
            // index 0 so it draws behind the icon.
            Group group = U.groupUntransform();
            UU.groupAddSize(group, "images/ui/game/winlosepause/win-left-diaopaidi.png");

            SParticleActor particle = RM.createParticleS("images/ui/game/winlosepause/win-addi-lizi");
            group.addActorAt(0, particle);
            particle.setPosition(group.getWidth() / 2, group.getWidth() / 2, Align.center);
            particle.start(false);

            Actor noAdAct = null;
            if (useNoAdsIcon) {
                noAdAct = UIUtils.getImage("images/ui/game/winlosepause/win-noadicon.png");
            } else {
                // The gift entry is a glow image under the gift image; the glow pulses with 0.5s
                // fade-out and 0.5s fade-in forever.
                Group g = U.groupUntransform();
                noAdAct = g;
                Image noAdShine = UIUtils.getImage("images/ui/sell/supersell/newhand/xin-libaorukou-guang.png");
                g.addActor(noAdShine);

                Image noAdDiao = UIUtils.getImage("images/ui/sell/supersell/newhand/xin-libaorukou.png");
                g.addActor(noAdDiao);
                g.setSize(noAdDiao.getWidth(), noAdDiao.getHeight());

                U.centerTo(noAdShine, noAdDiao);
                noAdShine.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.5f), Actions.fadeIn(0.5f))));
            }

            group.addActor(noAdAct);
            U.centerTo(noAdAct, particle);

            // Added straight to the stage, not to this dialog, so it is positioned in stage
            // coordinates and is not part of uis.
            getStage().addActor(group);

            // UU.tmpPos is a shared scratch vector; its values are used right away. The tag starts
            // 10 units above dialogBg's height, then after 0.5s slides down by its own height plus
            // 10 over 0.3s, ending with its bottom at dialogBg's height.
            final Vector2 vec = UU.tmpPos;
            vec.set(dialogBg.getX() + 60, dialogBg.getHeight());
            group.setPosition(vec.x, vec.y + 10, Align.bottomLeft);
            group.addAction(Actions.sequence(Actions.delay(0.5f), Actions.moveBy(0, -group.getHeight() - 10, 0.3f)));

            // Either icon opens the same beginner-gift dialog. When that dialog hides, the tag is
            // removed only if a gift purchase has been counted.
            UU.pageBtn(group, new BtnClickGray() {

                @Override
                public void clicked(Actor actor) {
                    BeginnerGiftDialog gift = new BeginnerGiftDialog(GamePassDialog.this.stage, "WinNoAds");
                    GamePassDialog.this.stage.addActor(gift);
                    gift.show();

                    gift.addDialogCall(new FDialogHideOnceCall() {
                        @Override
                        public void call(FocusDialog dt) {
                            if (BeginnerGift.getBuyCount() > 0) {
                                group.remove();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Last step of the chain. Only main level 8 shows the rating dialog, and showDone waits until
     * it hides once; every other level calls showDone at once.
     */
    private void checkShowRate() {
        if (level.isMainLevel() && level.getLevelNum() == 8) {
            RateDialog rateDlg = new RateDialog();
            rateDlg.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
                @Override
                public void call(FocusDialog dt) {
                    showDone();
                }
            });
            getStage().addActor(rateDlg);
            rateDlg.show();
        } else {
            showDone();
        }
    }

    /**
     * Builds a reward box whose multiplier comes from game data for the reward type. It is
     * attached to receiver only when receiver is non-null, and returned either way.
     */
    public static BaseGamePassRewardBox createGetBox(Group receiver, WinData.WinRewardData rewardData) {
        BaseGamePassRewardBox ui = new BaseGamePassRewardBox(rewardData.type, rewardData.icon, rewardData.count,
                GameSet.gameData().getPassRewardMult(rewardData.type));
        if (receiver != null) {
            receiver.addActor(ui);
        }
        return ui;
    }

    /**
     * Plays animation 0 once, then loops animation 1 once track 0's delay has passed. Separately,
     * after 0.4s it starts the next star, so star reveals overlap instead of waiting for each one
     * to finish.
     */
    private void playStarGet(final SkeletonActorExtend star, final int index) {
        star.playAnimation(0, false);
        star.addAction(Actions.sequence(Actions.delay(star.getCurrentAnimationDelay(0)), new CallAction() {
            @Override
            public void call() {
                star.playAnimation(1, true);
            }
        }));
        star.addAction(Actions.sequence(Actions.delay(0.4f), new CallAction() {
            @Override
            public void call() {
                showStarOn(index + 1);
            }
        }));
    }

    /**
     * The whole reveal depends on finishCall running. When no ad is needed it runs synchronously;
     * otherwise GameScreen receives it along with the level.
     */
    private void showAds(CallBack finishCall) {
        if (isNeedShowAds) {
            GameScreen.instance.showAd(finishCall, "WinDialog", level);
        } else {
            finishCall.call();
        }
    }

    /**
     * uis is lifted by the dialog height and slides back down over 0.5s with pow5Out easing. The
     * star chain and task banner start at 0.1s, and the well-done text plays at 0.2s.
     */
    private void showAnimation() {
        uis.setVisible(true);
        uis.moveBy(0, getHeight());
        uis.addAction(Actions.sequence(Actions.moveBy(0, -getHeight(), 0.5f, Interpolation.pow5Out)));
        uis.addAction(Actions.delay(0.1f, new CallAction() {

            @Override
            public void call() {
                showStarOn(0);

                showTaskTips();
            }
        }));

        // The alpha is reset before the fade, so a repeated show starts from transparent again.
        dialogBg.getColor().a = 0.0f;
        dialogBg.addAction(Actions.alpha(0.9f, 0.2f));

        showParticle();

        addAction(Actions.delay(0.2f, new CallAction() {

            @Override
            public void call() {
                skWellDone.setVisible(true);
                skWellDone.playAnimation(0, false);
            }
        }));
    }

    /**
     * Runs once the star chain is over. Close is hidden on level number 1 of any level type. A
     * scarab icon is pinned to the continue button's top-right corner on a first clear while
     * scarab is valid.
     */
    private void showBtn() {
        flushIconAd();

        btnClose.setVisible(level.getLevelNum() != 1);
        btnContinue.setVisible(true);

        if (winData.isNewPassedLevel && ScarabSet.isScarabValid(true)) {
            Actor star = ScarabSet.getSLvIcon();
            UU.resizeByHeight(star, 50);
            btnContinue.addActor(star);
            U.disTouch(star);
            star.setPosition(btnContinue.getWidth(), btnContinue.getHeight(), Align.center);
        }

        stepShowMultRewards();
    }

    /**
     * Marks the end of the chain and restores the touch that show disabled on uis, so the buttons
     * only respond from this point. Challenge and other non-main levels report user data; main
     * levels report main-level progress.
     */
    private void showDone() {
        isShowDone = true;
        U.enTouch(uis);

        if (!level.isMainLevel()) {
            NetsUtil.reportUser();
        } else {
            NetsUtil.reportMainLevel();
        }
    }

    /**
     * Two win particles at the background's bottom-left and bottom-right corners; the second is
     * mirrored so they face each other.
     */
    private void showParticle() {
        SParticleActor p = RM.createParticleS("images/ui/game/winlosepause/win/particle/zmwinlizi", true);
        addActor(p);
        p.setPosition(dialogBg.getX(), dialogBg.getY());

        p = RM.createParticleS("images/ui/game/winlosepause/win/particle/zmwinlizi", true);
        p.particleFlipX();
        addActor(p);
        p.setPosition(dialogBg.getRight(), dialogBg.getY());
    }

    /**
     * index is the 0-based slot. A star plays only if it was earned and the slot exists; otherwise
     * showBtn follows 0.5s later. With 2 stars: slots 0 and 1 play, then showStarOn(2) fails 2 >=
     * 3 and leads to the buttons. With 0 stars the buttons come right after 0.5s.
     */
    private void showStarOn(final int index) {
        if (winData.star >= index + 1 && index <= 2) {
            addAction(Actions.delay(0.5f, new CallAction() {
                @Override
                public void call() {
                    // Converts the slot to 1 to 3 for the sound files star_1 to star_3, played
                    // 0.5s after the star starts.
                    int i = index + 1;
                    if ((i >= 1) && (i <= 3)) {
                        SoundMgr.getInstance().playSound(String.format("sound/star_%d.mp3", i));
                    }
                }
            }));

            playStarGet(skStars[index], index);
        } else {
            addAction(Actions.delay(0.5f, new CallAction() {

                @Override
                public void call() {
                    showBtn();
                }
            }));
        }
    }

    /**
     * Shown only when tasks are unlocked and a completion needs announcing. The background widens
     * from 5% width over 0.3s, holds for 3s and narrows over 0.3s, which is why the group is
     * removed at 3.6s. The text fades in from 0.2s and fades out after a 2s hold.
     */
    private void showTaskTips() {
        if (TaskM.isUnlocked() && TaskM.isWinNeedShowTaskComplete()) {
            Group g = new Group();
            g.setTransform(false);
            Actor bg = UIUtils.getImage("images/ui/task/renwu-wancheng-di.png");
            g.setSize(bg.getWidth(), bg.getHeight());
            g.addActor(bg);
            VLabel lb = LBUtils.getBoldVLabel(R.strings.taskcompletetips, Align.center, 0.8f, new Color(0xfffedcff));
            lb.setStroke(new Color(0xfb9b11ff), 1.5f);
            lb.setPosition(g.getWidth() / 2, g.getHeight() / 2, Align.center);
            lb.setVisible(false);
            lb.getColor().a = 0.0f;
            g.addActor(lb);

            bg.setScale(0.05f, 1);
            Interpolation pow2 = Interpolation.pow2;
            bg.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f, pow2), Actions.delay(3),
                    Actions.scaleTo(0.05f, 1, 0.3f, pow2)));
            lb.addAction(Actions.sequence(Actions.delay(0.2f), Actions.visible(true), Actions.alpha(1, 0.5f),
                    Actions.delay(2f), Actions.alpha(0, 1f)));

            // Top-centered 20 units below the screen height CooYoGame.H.
            g.setPosition(getWidth() / 2, CooYoGame.H - 20, Align.top);
            addActor(g);
            g.addAction(Actions.sequence(Actions.delay(3.6f), Actions.run(new Runnable() {
                @Override
                public void run() {
                }
            }), Actions.removeActor()));
        }
    }

    /**
     * Link in the chain stepShowMultRewards, stepShowActiveRewards, this, checkShowRate; it
     * currently forwards straight on.
     */
    private void stepCheckShowChallengeReward() {
        checkShowRate();
    }

    /**
     * Cleared at the start of show and set by showDone; isShowDoneWaitBtnClick reads it.
     */
    boolean isShowDone;

    private void stepShowActiveRewards() {
        stepCheckShowChallengeReward();
    }

    /**
     * Only BaseGamePassRewardBox children play the multiplier effect, so the score label is
     * skipped. The 1.3s delay gives that effect time before the chain goes on.
     */
    private void stepShowMultRewards() {
        if (isHasNeedAnimatedGetReward) {
            isHasNeedAnimatedGetReward = false;
        }

        if (isHasMultReward) {
            for (Actor a : rewardBox.getChildren()) {
                if (a instanceof BaseGamePassRewardBox) {
                    BaseGamePassRewardBox bInfoItem = (BaseGamePassRewardBox) a;
                    bInfoItem.ShowMultAdd();
                }
            }
            addAction(Actions.delay(1.3f, new CallAction() {
                @Override
                public void call() {
                    stepShowActiveRewards();
                }
            }));
        } else {
            stepShowActiveRewards();
        }
    }

    /**
     * Challenge levels go to the world screen, using the existing one or a new one for world 1.
     * Main levels with unlock-return data go to that target. All others go to the game screen's
     * backTarget, or to the level screen for this level's world.
     */
    protected void btnCloseClicked() {
        dismiss();

        if (level.isChallengeLevel()) {
            if (WorldScreen.instance != null)
                MainGame.instance.setScreen(WorldScreen.instance);
            else
                MainGame.instance.setScreen(new WorldScreen(1));
        } else {
            if (level.isMainLevel()) {
                UnlockReturnData data = UnlockReturnU.checkNeedReturnUnlockReturnData(level.getLevelNum());
                if (data != null) {
                    dismiss();
                    // Return type 2 opens the returned world and level on a level screen; any
                    // other type opens the world screen.
                    if (data.getReturnType() == 2) {
                        MainGame.instance.setScreen(new LevelScreen(data.getWorldId(), data.getLevelId()));
                    } else {
                        // The new screen object is not kept; setScreen is given
                        // WorldScreen.instance either way.
                        if (WorldScreen.instance == null)
                            new WorldScreen(data.getWorldId());
                        MainGame.instance.setScreen(WorldScreen.instance);
                    }
                    return;
                }
            }
            Screen backTarget = stage.getGameScreen().backTarget;
            if (backTarget != null)
                MainGame.instance.setScreen(backTarget);
            else
                MainGame.instance.setScreen(new LevelScreen(level.getWorld(), level.getLevelId()));
        }
    }

    /**
     * Levels that use challenge lives need one left: with none, the life dialog opens and this
     * dialog stays up; otherwise one life is spent and the next level starts. Main levels may
     * first route to an unlock-return target, or back to a level or world screen when a task claim
     * or lava event popup is pending.
     */
    protected void btnContinueClicked() {
        if (level.isLevelUseChallLife()) {
            if (ChallsLife.getLifeCount() < 1) {
                ChallsLife.showLifeDialog(stage, PayFrom.WinDialogLifeBuy(level), level.getUploadActiveID());

                return;
            }

            ChallsLife.lifeCost();
        } else if (level.isMainLevel()) {
            UnlockReturnData data = UnlockReturnU.checkNeedReturnUnlockReturnData(level.getLevelNum());
            if (data != null) {
                dismiss();
                if (data.getReturnType() == 2) {
                    MainGame.instance.setScreen(new LevelScreen(data.getWorldId(), data.getLevelId()));
                } else {
                    if (WorldScreen.instance == null)
                        new WorldScreen(data.getWorldId());
                    MainGame.instance.setScreen(WorldScreen.instance);
                }
                return;
            }

            boolean isTaskTip = new PopStepTaskClaim(getStage()).isNeedPopUp();
            boolean isActiveTipUnclaimed = ActiveLavaM.isNeedPopUp();
            if (isTaskTip || isActiveTipUnclaimed) {
                dismiss();
                // Level id 20 leads back to the world screen instead of the level screen.
                if (level.getLevelId() == 20) {
                    if (WorldScreen.instance == null)
                        new WorldScreen(level.getWorld());
                    MainGame.instance.setScreen(WorldScreen.instance);
                } else {
                    MainGame.instance.setScreen(new LevelScreen(level.getWorld(), level.getLevelId()));
                }
                return;
            }
        }

        dismiss();

        // Reached by life-using levels after a life is spent, by main levels with nothing to
        // redirect, and by every other level type.
        GameScreen.instance.nextLevel();
    }

    /**
     * Left empty; showBtn still calls it before revealing the buttons.
     */
    @Override
    public void flushIconAd() {
    }

    @Override
    public Actor getBtnBack() {
        return btnClose;
    }

    @Override
    public Vector2 getKeyPos() {
        return null;
    }

    /**
     * A new array on every call, holding the three spine stars in slot order.
     */
    @Override
    public Actor[] getStars() {
        return new Actor[] { skStars[0], skStars[1], skStars[2] };
    }

    /**
     * Matches the main levels 1 to 6 that checkShowNoAds skips.
     */
    public boolean isNoAdLevel() {
        return level != null && level.isMainLevel() && level.getLevelNum() <= 6;
    }

    /**
     * True only after the chain reaches showDone, while the dialog is showing and continue is
     * visible.
     */
    @Override
    public boolean isShowDoneWaitBtnClick() {
        return isShowing() && btnContinue.isVisible() && isShowDone;
    }

    /**
     * A key icon appears centered on this dialog and flies to the center of from. Over 0.4s it
     * scales to from's height and spins to 720 degrees. It then hides, waits 0.1s, runs endClbck
     * and removes itself.
     */
    public void keyGetAnimationTo(Image from, CallAction endClbck) {
        final Vector2 start = UU.tmpPos;
        start.set(from.getWidth() / 2, from.getHeight() / 2);
        // Converts from's center into stage-root coordinates. The results are copied to locals
        // because tmpPos is a shared vector.
        from.localToAscendantCoordinates(getStage().getRoot(), start);

        float startX = start.x;
        float startY = start.y;

        Image key = UIUtils.getImage("images/ui/actives/treasurestarlevel/yaoshi-yaoshiicon.png");
        getStage().addActor(key);
        U.centerBy(key, this);

        float targetScale = from.getHeight() / key.getHeight();
        // In libGDX, Actions.sequence returns a SequenceAction, which extends ParallelAction. The
        // addAction calls below therefore append steps that run after the flight.
        ParallelAction fly = Actions.sequence(Actions.parallel(Actions.scaleTo(targetScale, targetScale, 0.4f),
                Actions.moveToAligned(startX, startY, Align.center, 0.4f), Actions.rotateTo(720, 0.4f)));
        fly.addAction(Actions.visible(false));
        fly.addAction(Actions.delay(0.1f));
        fly.addAction(endClbck);
        fly.addAction(Actions.removeActor());
        key.addAction(fly);
    }

    @Override
    public void setHideBtnNoAds() {
        isHideBtnNoAds = true;
    }

    /**
     * Besides storing the level, tags the coin group's pay source and its from string, e.g.
     * "GamePassDialog|2|15".
     */
    @Override
    public void setLevel(Level level) {
        this.level = level;
        coinsGroup.payFrom().inGame(level);
        coinsGroup.setFrom("GamePassDialog|" + level.getWorld() + "|" + level.getLevelId());
    }

    @Override
    public void setPosition(int x, int y) {
        super.setPosition(x, y);
    }

    /**
     * winData must be assigned before updateRewardBox reads it. Buttons and well-done stay hidden
     * until the chain reveals them. The title uses stage.level, while everything else uses the
     * level field.
     */
    @Override
    public void show(WinData data) {
        super.show();

        uis.setVisible(false);

        winData = data;

        updateDialogBoxPos();

        if (level != null && level.isMainLevel() && level.getLevelNum() == 1) {
            btnClose.setVisible(false);
        }

        lbTitle.setText(R.strings.level + " " + stage.level.getLevelNum());

        // Coins show only for non-challenge levels whose win data has coins.
        coinsGroup.setVisible(!level.isChallengeLevel() && data.isHasCoin());

        btnClose.setVisible(false);
        btnContinue.setVisible(false);
        skWellDone.setVisible(false);

        updateRewardBox();

        checkShowNoAds();

        // Touch on uis stays off during the reveal; showDone turns it back on.
        U.disTouch(uis);
        isShowDone = false;

        // dp is the full-to-design height ratio. The coin group's top-left is placed 50 units in
        // from the cut edge and 30*dp below the cut top, adjusted by uis's offset. When the dialog
        // sits at a negative x, that offset is subtracted too, so the coins keep the same spot on
        // screen.
        float dp = stage.getFullHeight() / stage.getHeight();
        float cutHeight = stage.getCutAndHeight();
        if (getX() < 0)
            coinsGroup.setPosition(-stage.getCutWidth() + 50 - getX() - uis.getX(), cutHeight - 30 * dp - uis.getY(),
                    Align.topLeft);
        else
            coinsGroup.setPosition(-stage.getCutWidth() + 50, cutHeight - 30 * dp - uis.getY(), Align.topLeft);

        if (level.isChallengeLevel())
            ChallengeMgr.updateChallRank(ChallengeMgr.getInstance().getCurrentChallenge());

        // For non-buyers on main levels, ads show on even levels 10 to 30 and on every level above
        // 30: level 12 yes, 13 no, 31 yes, 9 no.
        isNeedShowAds = false;
        if (level.isMainLevel() && !MainGame.instance.getUser().isBuyer()) {
            int levelNum = level.getLevelNum();
            if (levelNum >= 10 && levelNum <= 30 && (levelNum % 2 == 0))
                isNeedShowAds = true;
            else if (levelNum > 30)
                isNeedShowAds = true;
        }

        showAds(new CallBack() {
            @Override
            public void call() {
                showAnimation();
            }
        });

    }

    /**
     * Splits the stage width into 5 columns, and each point is a column center jittered by up to
     * 50 in x and 100 in y around mid-height. Each burst pops a random remaining point, so the
     * columns fire in shuffled order at fixed delays. Each burst removes itself after 1.5s.
     */
    public void showFireworks() {
        int len = 5;
        final float dx = 50;
        final float dy = 100;
        Array<Vector2> poss = new Array<Vector2>();
        float w = getStage().getWidth() / len;
        for (int i = 0; i < len; ++i) {
            poss.add(new Vector2((i + 0.5f) * w + RandomUtil.rand(-dx, dx),
                    getStage().getHeight() / 2 + RandomUtil.rand(-dy, dy)));
        }
        float[] delays = { 0.3f, 0.4f, 1.0f, 1.2f, 1.6f };

        for (int i = 0; i < len; ++i) {
            final ParticleEffectActor particle = ParticleU.createParticleActor("particles/win-yanhualizi1");
            final Vector2 v = poss.removeIndex(RandomUtil.randInt(poss.size));
            addAction(Actions.delay(delays[i], new CallAction() {
                @Override
                public void call() {
                    uis.addActorBefore(dialogBox, particle);
                    particle.setPosition(v.x, v.y);
                    particle.addAction(Actions.delay(1.5f, Actions.removeActor()));
                    particle.start();
                }
            }));
        }
    }

    /**
     * Creates one gold star per earned star at that star's center, and each starts i*0.1s later.
     * All fly to from's center like the key animation. Only the last star hides, waits 0.1s and
     * runs endClbck, so with zero stars nothing flies and endClbck never runs.
     */
    public void starGetAnimationTo(Image from, CallAction endClbck) {
        final Vector2 start = UU.tmpPos;
        start.set(from.getWidth() / 2, from.getHeight() / 2);
        from.localToAscendantCoordinates(getStage().getRoot(), start);

        float startX = start.x;
        float startY = start.y;

        for (int i = 0; i < winData.star; i++) {
            final Actor actor = skStars[i];
            Image fin = UIUtils.getImage("images/ui/c/star11.png");
            fin.setOrigin(Align.center);
            fin.setRotation(actor.getRotation());
            fin.setScale(actor.getScaleX());
            getStage().addActor(fin);
            // sPos is the same shared tmpPos used for the target, which is why startX and startY
            // were copied out beforehand.
            Vector2 sPos = UU.tmpPos;
            sPos.set(actor.getWidth() / 2, actor.getHeight() / 2);
            actor.localToAscendantCoordinates(getStage().getRoot(), sPos);
            float targetScale = from.getHeight() / fin.getHeight();
            fin.setPosition(sPos.x, sPos.y, Align.center);

            ParallelAction fly = Actions.sequence(Actions.delay(i * 0.1f), Actions.parallel(
                    Actions.scaleTo(targetScale, targetScale, 0.4f),
                    Actions.moveToAligned(startX, startY, Align.center, 0.4f), Actions.rotateTo(720, 0.4f)));
            if (i == winData.star - 1 && endClbck != null) {
                fly.addAction(Actions.visible(false));
                fly.addAction(Actions.delay(0.1f));
                fly.addAction(endClbck);
            }
            fly.addAction(Actions.removeActor());
            fin.addAction(fly);
        }
    }

    /**
     * Puts the box's center 40 units below the dialog's vertical middle.
     */
    public void updateDialogBoxPos() {
        dialogBox.setY(getHeight() / 2 - 40, Align.center);
    }

    /**
     * Adds at most four rewards not meant for active-get display, flagging any multiplier above 1.
     * With none, the label switches to scores and shows the level score. Otherwise the boxes are
     * laid out by LayoutU.splitChildHorizon with the row width 330 and a quarter of it, 82.5.
     */
    public void updateRewardBox() {
        rewardBox.clear();

        int max = 4;
        isHasMultReward = false;
        isHasNeedAnimatedGetReward = false;

        for (WinData.WinRewardData data : winData.getRewardShows()) {
            if (!data.type.isShowAtActiveGet() && max > 0) {
                BaseGamePassRewardBox bBox = createGetBox(rewardBox, data);
                if (bBox.mult > 1) {
                    isHasMultReward = true;
                }
                --max;
            }
        }

        if (rewardBox.getChildren().size < 1) {
            lbInfoTxt.setText(R.strings.scores + ":");
            VLabel lbScore = UIC.lbBase(level.getScore() + "", 315, 50);
            rewardBox.addActor(lbScore);
            U.centerBy(lbScore, rewardBox);
        } else {
            LayoutU.splitChildHorizon(rewardBox, rewardBox.getWidth(), rewardBox.getWidth() / 4);
        }
    }

    /**
     * Overload that takes the multiplier directly instead of looking it up in game data; receiver
     * handling is the same.
     */
    public static BaseGamePassRewardBox createGetBox(Group receiver, WinDataRewardType type, String icon, int count,
            int mult) {
        BaseGamePassRewardBox ui = new BaseGamePassRewardBox(type, icon, count, mult);
        if (receiver != null) {
            receiver.addActor(ui);
        }
        return ui;
    }

}
