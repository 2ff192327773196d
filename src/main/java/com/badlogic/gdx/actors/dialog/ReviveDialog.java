/*
 * Runs the revive prompt shown when a level is failed, offering a continue by spending a Revive
 * item, watching a video ad, paying coins, or using a discounted VIP button. The constructor
 * builds the layout and fixes revivePrice from the revive count. setLevel must run before show or
 * any handler, because show and every revive path read level. show calls updateShowBtns, which
 * picks the visible buttons and has updateShowGroup rebuild the centre panel. Closing may first
 * swap that panel for a confirm panel listing rewards about to be lost, and a second close
 * confirms them. Revive paths end with dismiss then reviveGame, and close paths end with dismiss
 * then gameOver on the game screen stage.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.ui.ArrowRankProgressBox;
import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.activesapi.savebird.ui.winlose.SaveBirdReturnDialog;
import com.badlogic.gdx.activesapi.ui.DialogActiveReturnConfirm;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBox;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxArrowRank;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxLife;
import com.badlogic.gdx.activesapi.vipreviveoff.ActiveMVIPReviveOff;
import com.badlogic.gdx.activesapi.vipreviveoff.ui.BtnVipRevive;
import com.badlogic.gdx.actor.PageHorizonScrollPanel;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.actor.PageSignBtn;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.baseui.dlc.BtnCoin;
import com.badlogic.gdx.actors.baseui.dlc.BtnFree;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.actors.group.ReviveGroup;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.AdM;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.passchallenge.PassChallengeM;
import com.badlogic.gdx.passchallenge.ui.PassChallengeReturnDialog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.sell.beginner.BeginnerGift;
import com.badlogic.gdx.sell.beginner.BeginnerGiftDialog;
import com.badlogic.gdx.sell.beginner.BeginnerGiftReviveBox;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.vip.VipDialog;
import com.badlogic.gdx.vip.VipM;
import com.badlogic.gdx.vip.VipReviveOffGiftBox;

public class ReviveDialog extends OnceDialog {
    /**
     * Set through setBuyUserNoAdChoose and falls back to 50 when the configured string is missing
     * or cannot be parsed.
     */
    public static int buyUserNoAdChoosePercent = 50;

    /**
     * Half the gap between two side-by-side buttons: each one is aligned this far from the centre
     * line, so the pair sits 24 units apart.
     */
    protected final static float BTNOFFX = 12;
    /**
     * Price step: the first revive costs one step, and each later revive adds one more step, up to
     * four steps.
     */
    protected final static int BASE_PRICE = 1000;
    /**
     * Minutes of unlimited life granted by a coin revive in the unlimited-life mode; the panel
     * also shows this value as "15m".
     */
    protected final static int LIFE_UNLIMIT_MINUS = 15;
    protected DialogBox dialogBox;
    protected GameStage stage;
    protected Level level;
    protected CoinsGroup coinsGroup;
    protected ReviveGroup reviveGroup;
    protected Group showGroup;
    /*NoLife界面点击返回界面显示*/
    protected Group confirmBox;
    protected BtnFree btnFree;
    protected BtnCoin btnCoin;
    protected VLabel lbSrcPrice;
    protected Btn btnRevive;
    protected Btn btnClose;
    protected PageHorizonScrollPanel bottomPageSP;
    protected PageSignBtn[] signBtns;
    protected Group pageSignBoxs;
    /**
     * Set when the beginner gift page is added to the pager; show reads it to decide whether to
     * pop up the full beginner gift dialog.
     */
    protected boolean isHasShowedBeginnerGiftBox;
    /**
     * Computed once in the constructor from reviveCount and never changed afterwards, so a new
     * dialog is needed for a new price.
     */
    protected final int revivePrice;
    protected int reviveCount;
    /**
     * Stays null until the first close builds the confirm panel; the second close reads it to
     * confirm each loss.
     */
    protected Array<LostBox> lostBoxs;
    protected BtnVipRevive btnVip;
    /**
     * Multiplier index captured before the losses are confirmed, so the progress box can start
     * from the old value before dropping to 0.
     */
    int currArrowRankMultIndex;
    /**
     * When true, updateShowBtns never offers the video ad button.
     */
    public boolean isOnlyShowCoinRevive = false;
    /**
     * When true, only the coin button is shown, and paying also grants LIFE_UNLIMIT_MINUS minutes
     * of unlimited life.
     */
    public boolean isOnlyCoinReviveAddUnlimitLife = false;

    /**
     * VIP members pay btnVip.cost through the normal coin path. Anyone else gets the VIP purchase
     * dialog, and the buttons are re-laid out when it hides, since VIP status may have changed. If
     * the dialog cannot be added to the stage, nothing is shown.
     */
    protected OnClickListener btnVipClicked = new OnClickListener() {
        @Override
        public void onClick(IClickable target) {
            if (VipM.isVIP()) {
                btnCoinReviveClick(btnVip.cost);
            } else {
                VipDialog dialog = new VipDialog("ReviveVip");
                dialog.payFrom = PayFrom.ReviveCoin().from;
                if (!UU.stageAdd(getStage(), dialog, "ReviveVipBtnClick")) return;
                dialog.show();
                dialog.addDialogCall(new FDialogCall(FDialogCall.Type.Hide) {
                    @Override
                    public void call(FocusDialog target) {
                        updateShowBtns();
                    }
                });
            }
        }
    };

    /**
     * Builds every actor once. The buttons get only initial positions here; updateShowBtns places
     * and shows them for real each time the dialog is shown.
     */
    public ReviveDialog(GameStage stage, int reviveCount) {
        this.stage = stage;
        this.reviveCount = reviveCount;
        isBlockBackKey = true;
        setName("ReviveDialog");
        // Must run before BtnCoin is created, because the button is built with this price.
        revivePrice = getCostOfReviveCount(reviveCount);

        addActor(dialogBox = new DialogBox(520, 315, R.strings.continue1 + "?"));
        U.centerBy(dialogBox, this);

        Actor actor = UU.npInBox(464, 254);
        dialogBox.addActor(actor);
        actor.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 30, Align.top);
        // showGroup and confirmBox cover the same rectangle as the inner panel. Only one is
        // visible at a time, and btnCloseClicked swaps them with a slide.
        showGroup = U.groupUntransform();
        dialogBox.addActor(showGroup);
        showGroup.setSize(actor.getWidth(), actor.getHeight());
        U.centerTo(showGroup, actor);
        confirmBox = U.groupUntransform();
        dialogBox.addActor(confirmBox);
        confirmBox.setSize(actor.getWidth(), actor.getHeight());
        U.centerTo(confirmBox, actor);
        confirmBox.setVisible(false);

        btnFree = new BtnFree();
        btnFree.setPosition(dialogBox.getWidth() / 2 + BTNOFFX, 20, Align.topLeft);
        dialogBox.addActor(btnFree);
        btnFree.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                btnFreeClicked();
            }
        });
        btnCoin = new BtnCoin(revivePrice);
        dialogBox.addActor(btnCoin);
        btnCoin.setPosition(dialogBox.getWidth() / 2 - BTNOFFX, 20, Align.topRight);
        btnCoin.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                btnCoinClicked();
            }
        });
        // Label of the coin button, which show resets to revivePrice.
        lbSrcPrice = btnCoin.getLbTxt();
        // Timed rank levels show which attempt this is; for example, reviveCount 0 shows "(1/3)".
        if (stage.level.getLevelGroupType() == Level.LevelGroup.ActTimeRankLevel) {
            Actor x = UIC.lbBtn("(" + (reviveCount + 1) + "/3" + ")", 24);
            btnCoin.addActor(x);
            x.setPosition(btnCoin.getWidth() / 2, -2, Align.top);
        }
        btnRevive = UIC.btnShort();
        dialogBox.addActor(btnRevive);
        btnRevive.setPosition(dialogBox.getWidth() / 2, 15, Align.top);
        btnRevive.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                btnReviveClicked();
            }
        });
        Actor reviveIcon = UIUtils.getImage("images/ui/game/reviverate/fuhuo-icon.png");
        reviveIcon.setSize(reviveIcon.getWidth() * 0.7f, reviveIcon.getHeight() * 0.7f);
        reviveIcon.setTouchable(Touchable.disabled);
        reviveIcon.setPosition(btnRevive.getWidth() / 2, btnRevive.getHeight() / 2, Align.center);
        btnRevive.addActor(reviveIcon);
        btnClose = UIC.btnClose();
        btnClose.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                btnCloseClicked();
            }
        });
        btnClose.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10, Align.center);
        dialogBox.addActor(btnClose);
        // Ratio of full to visible stage height, used to scale the top margin of the coins bar on
        // taller screens.
        float ratio = stage.getFullHeight() / stage.getHeight();
        coinsGroup = new CoinsGroup(true, "ReviveDialog", PayFrom.ReviveCoin());
        coinsGroup.setPosition(-stage.getCutWidth() + 50,
                stage.getCutAndHeight() - ratio * 30, Align.topLeft);
        addActor(coinsGroup);
        reviveGroup = new ReviveGroup();
        // The revive item counter sits 50 units to the right of the coins bar, on its vertical
        // centre.
        reviveGroup.setPosition(coinsGroup.getRight() + 50, coinsGroup.getY(Align.center), Align.left);
        addActor(reviveGroup);

        btnVip = new BtnVipRevive();
        btnVip.setOnClickListener(btnVipClicked);
        dialogBox.addActor(btnVip);

        // Runs last because the gift pages read revivePrice and the pager is placed relative to
        // the finished dialogBox.
        checkAppendGiftBox();
    }

    /**
     * Fades out only the buttons that are visible, so hidden ones are left untouched.
     */
    private void checkHideBtn(Actor... btns) {
        for (Actor btn : btns) {
            if (btn.isVisible()) {
                btn.addAction(Actions.fadeOut(0.2f));
            }
        }
    }


    /**
     * True if any entry in lostBoxs is an instance of the given class; this is only reached once
     * the confirm panel has been built.
     */
    private boolean isHasLostBox(Class<? extends LostBox> clazz) {
        for (LostBox lostBox : lostBoxs) {
            if (clazz.isInstance(lostBox)) return true;
        }
        return false;
    }

    /**
     * A null or empty string resets the percent to 50; otherwise the string is parsed with 50 as
     * the fallback.
     */
    public static void setBuyUserNoAdChoose(String str) {
        if (str == null || str.isEmpty()) {
            buyUserNoAdChoosePercent = 50;
        } else {
            buyUserNoAdChoosePercent = StringUtil.convertInt(str, 50);
        }
    }

    /**
     * Passed to the lost-box builder as the way to end the game from inside a lost box.
     */
    CallBack closeReviveCall = new CallBack() {
        @Override
        public void call() {
            dismiss();
            GameScreen.instance.stage.gameOver();
        }
    };

    /**
     * Special level types come first. Local activity levels always end here, either through their
     * own return hint or directly. Pass challenge and save bird levels end here only when their
     * hint dialog is shown; otherwise they fall through to the common confirm flow. With no level
     * set, the game simply ends.
     */
    protected void btnCloseClicked() {
        if (level != null) {
            if (level.isPassChall()) {
                // The hint only appears once at least one pass challenge level has been cleared.
                if (PassChallengeM.getSaveData().sdPassedLevel.get() > 0) {
                    FocusDialog dialog = new PassChallengeReturnDialog(new CallBackObj<Actor>() {
                        @Override
                        public void call(Actor data) {
                            dismiss();
                            GameScreen.instance.stage.gameOver();
                        }
                    });
                    getStage().addActor(dialog);
                    dialog.show();
                    return;

                }
            } else if (level.isSaveBirdLevel()) {
                if (ActiveSaveBirdM.isNeedShowGameReturnHint()) {
                    FocusDialog dialog = new SaveBirdReturnDialog(new CallBack() {
                        @Override
                        public void call() {
                            dismiss();
                            GameScreen.instance.stage.gameOver();
                        }
                    });
                    getStage().addActor(dialog);
                    dialog.show();
                    return;
                }
            } else if (level.isLocalActLevel()) {
                if (level.localAct.isNeedShowGameReturnHint()) {
                    FocusDialog dialog = level.localAct.showReturnHint(new CallBack() {
                        @Override
                        public void call() {
                            dismiss();
                            GameScreen.instance.stage.gameOver();
                        }
                    });
                    if (dialog != null) {
                        getStage().addActor(dialog);
                        dialog.show();
                        return;
                    }
                }
                dismiss();
                GameScreen.instance.stage.gameOver();
                return;
            }
            // First close: build the list of rewards the player would lose. If there is nothing to
            // lose, control falls through to the game over at the end.
            if (!confirmBox.isVisible()) {
                lostBoxs = DialogActiveReturnConfirm.checkUpdateLostBoxs(stage, false, closeReviveCall);
                if (lostBoxs != null && lostBoxs.size > 0) {
                    for (LostBox lostBox : lostBoxs) {
                        confirmBox.addActor(lostBox);
                    }
                    // Lays the lost boxes out side by side across the panel, with 20 units of
                    // margin on each side.
                    LayoutU.splitChildHorizon(confirmBox, confirmBox.getWidth() - 40, 90);
                    // A single life loss is shown as a large heart with "-1" in place of the small
                    // lost box, with matching text below.
                    boolean isShowLife = lostBoxs.size == 1 && lostBoxs.get(0) instanceof LostBoxLife;
                    if (isShowLife) {
                        confirmBox.removeActor(lostBoxs.get(0));
                        Actor life = UIUtils.getImage("images/ui/c/life.png");
                        UU.resizeByHeight(life, 105);
                        confirmBox.addActor(life);
                        U.centerBy(life, confirmBox);
                        life.moveBy(0, 27);
                        VLabel lb = LBU.lbBold("-1", 46, UU.color(250, 250, 226),
                                UU.color(110, 24, 7));
                        confirmBox.addActor(lb);
                        U.centerTo(lb, life);
                    }
                    Actor lbInfo = UIC.lbHelpInfo(isShowLife ? R.strings.youWillLoseOneLife : R.strings.youWillLostYourReward, 24);
                    confirmBox.addActor(lbInfo);
                    lbInfo.setPosition(confirmBox.getWidth() / 2, 45, Align.center);
                    // showGroup slides one panel width to the right while fading out, and
                    // confirmBox starts one width to the left at zero alpha and slides into the
                    // same spot, both over 0.2 s.
                    showGroup.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(showGroup.getWidth(), 0,.2f), Actions.fadeOut(.2f)), Actions.visible(false)));
                    confirmBox.setVisible(true);
                    confirmBox.getColor().a = 0;
                    confirmBox.moveBy(-showGroup.getWidth(), 0);
                    confirmBox.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(showGroup.getWidth(), 0, .2f), Actions.fadeIn(.2f))));
                    // Keeps the dialog open; the next close takes the confirm branch below.
                    return;
                }
            } else {
                // Read before lostConfirmed, which may change the current multiplier.
                if (isHasLostBox(LostBoxArrowRank.class)) {
                    currArrowRankMultIndex = ActiveMArrowRank.getCurrentMultIndex();
                }
                if (lostBoxs != null) {
                    for (LostBox lostBox : lostBoxs) {
                        lostBox.lostConfirmed();
                    }
                }
                // Arrow rank losses end through a short animated hint instead of closing at once.
                if (isHasLostBox(LostBoxArrowRank.class)) {
                    hintArrowRankThenDismiss();
                    return;
                }
            }
        }
        dismiss();
        GameScreen.instance.stage.gameOver();
    }

    protected void btnCoinClicked() {
        btnCoinReviveClick(revivePrice);
    }

    Vector2 itemIconPos = new Vector2();

    /**
     * With too few coins the shop opens and the dialog stays up. Otherwise coins are taken, the
     * game revives, and any gift item flies in from itemIconPos. The gift tier is chosen from
     * revivePrice, not from the cost passed in, so a VIP discount does not change which item is
     * given.
     */
    protected void btnCoinReviveClick(int cost) {
        if (IU.getCoin() < cost) {
            ShopDialog.showAtCoin(stage, PayFrom.ReviveCoin(level), true);
        } else {
            IU.coinSub(cost);
            dismiss();
            GameScreen.instance.stage.reviveGame("coin", cost);
            ItemData item = getItemGiftOfCoins(revivePrice);
            if (item != null) {
                // itemIconPos holds the stage position recorded by updateShowGroup when the gift
                // icon was last shown; otherwise it keeps its earlier value.
                GameScreen.instance.stage.reviveAddItem(item, itemIconPos);
            }
            ActiveMVIPReviveOff.useVipReviveOff();
            if (isOnlyCoinReviveAddUnlimitLife) {
                LifeGroup.addUnlimitedTimeMins(LIFE_UNLIMIT_MINUS);
                // In unlimited-life mode the stats record the granted minutes; otherwise they
                // record zero.
                ClaimFrom.reviveCoin(level.getUploadActiveID(), item, LIFE_UNLIMIT_MINUS);/*Stats*/
            } else {
                ClaimFrom.reviveCoin(level.getUploadActiveID(), item, 0);/*Stats*/
            }
            NetsLog.I().optCoinsTools(level.getLevelTypeStr() + "Revive|coins" + cost + "|" + level.getWorld() + "|" + level.getLevelId());
        }
    }

    /**
     * A null or false ad result counts as not watched, and the dialog stays open. The ad event is
     * logged in both cases with the valid flag. A successful watch sets isVideoRevive, which stops
     * updateShowBtns from offering the ad again.
     */
    protected void btnFreeClicked() {
        MainGame.instance.showVideoAD("revive", new CallBackObj<Boolean>() {
            @Override
            public void call(Boolean isValid) {
                boolean valid = false;
                if (isValid != null && isValid) {
                    valid = true;
                    dismiss();
                    GameScreen.instance.stage.reviveGame("video", 0);
                    GameScreen.instance.stage.isVideoRevive = true;
                    NetsLog.I().optCoinsTools(level.getLevelTypeStr() + "Revive|videwAd|" + level.getWorld() + "|" + level.getLevelId());
                    AdM.reviveUseFreeAd();
                    TaskM.taskCompleteWatchAds();
                }
                ThinkingdataHelper.watchVideoAd("Revive", true, valid, level.getUploadLevelID(), level.getUploadRoadID(), level.getUploadActiveID());
            }
        });
    }

    /**
     * Returns at once when no Revive item is owned. The item count drops straight away and the
     * button is made untouchable, so a quick second tap cannot spend a second item. An icon then
     * flies from the counter's heart to the button centre over 0.3 s, and the revive happens when
     * it lands.
     */
    protected void btnReviveClicked() {
        ItemData item = ItemData.Revive;
        int n = item.getItemCount() - 1;
        if (n < 0) return;
        U.disTouch(btnRevive);
        UU.fixDelayCall(stage, 0.7f, new CallAction());
        Vector2 tempPos = UU.tmpPos;
        tempPos.set(btnRevive.getWidth() / 2, btnRevive.getHeight() / 2);
        // Converts the button centre into this dialog's coordinates, because the flying icon is a
        // direct child of the dialog.
        btnRevive.localToAscendantCoordinates(this, tempPos);
        final float btnX = tempPos.x;
        final float btnY = tempPos.y;
        item.setItemCount(n);
        final Image reviveImage = UIUtils.getImage("images/ui/game/reviverate/fuhuo-icon.png");
        Vector2 position = reviveGroup.gethpImgPosVector(this);
        reviveImage.setPosition(position.x, position.y, Align.center);
        addActor(reviveImage);
        reviveImage.addAction(
                Actions.sequence(
                        Actions.parallel(
                                Actions.scaleTo(0.7f, 0.7f, .3f),
                                Actions.moveToAligned(btnX, btnY, Align.center, .3f)),
                        Actions.run(new Runnable() {
                            public void run() {
                                reviveImage.remove();
                                dismiss();
                                GameScreen.instance.stage.reviveGame("item", 0);
                                NetsLog.I().optCoinsTools(level.getLevelTypeStr() + "Revive|" + ItemData.Revive.getSaveKey() + "|" + level.getWorld() + "|" + level.getLevelId());
                            }
                        })
                )
        );
    }

    /**
     * Builds a horizontal pager of offer pages under the dialog. The beginner gift comes first,
     * then the VIP revive-off gift. With no pages, the pager and page dots are removed again. This
     * runs again from reShowBottomPageBoxs after the old pager has been removed.
     */
    protected void checkAppendGiftBox() {
        // Re-centring first means the upward shift applied below does not add up over repeated
        // calls.
        dialogBox.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        bottomPageSP = new PageHorizonScrollPanel();
        bottomPageSP.setSize(485, 210);
        bottomPageSP.setLimitLeftRight(true);
        dialogBox.addActor(bottomPageSP);
        bottomPageSP.setPosition(dialogBox.getWidth() / 2, -60, Align.top);
        pageSignBoxs = U.groupUntransform();
        pageSignBoxs.setSize(2, 2);
        dialogBox.addActor(pageSignBoxs);
        pageSignBoxs.setPosition(dialogBox.getWidth() / 2, bottomPageSP.getY() - 5, Align.top);
        if (BeginnerGift.isValid()) {/*CheckBeginnerGift*/
            BeginnerGiftReviveBox beginnerGiftBox = new BeginnerGiftReviveBox(this);
            bottomPageSP.getPages().add(beginnerGiftBox);
            isHasShowedBeginnerGiftBox = true;
        }
        if (ActiveMVIPReviveOff.isNeedShowVipReviveOffGiftBox()) {
            VipReviveOffGiftBox vipReviveOffGiftBox = new VipReviveOffGiftBox(this, revivePrice);
            bottomPageSP.getPages().add(vipReviveOffGiftBox);
        }
        int pageCount = bottomPageSP.getPages().size;
        if (pageCount > 0) {
            bottomPageSP.setPageWidth(bottomPageSP.getWidth());
            bottomPageSP.updatePages();
            bottomPageSP.setCurrentPage(0, true);
            // Moves the dialog up by half the pager height, 105 units, so the dialog and pager
            // stay centred together.
            dialogBox.moveBy(0, bottomPageSP.getHeight() / 2);
            // Page dots and auto-paging only appear with two or more pages.
            if (pageCount > 1) {
                signBtns = new PageSignBtn[pageCount];
                for (int i = 0; i < pageCount; i++) {
                    PageSignBtn signBtn = new PageSignBtn();
                    pageSignBoxs.addActor(signBtn);
                    signBtn.setSignOn(i == 0);
                    signBtns[i] = signBtn;
                }
                // Gives each dot a 50-unit slot; for example, 2 pages get a 100-unit-wide row.
                LayoutU.splitChildHorizon(pageSignBoxs, pageCount * 50);
                bottomPageSP.setClip(true);
                bottomPageSP.setPageChangeCall(new CallBackObj<Integer>() {
                    @Override
                    public void call(Integer data) {
                        for (int i = 0; i < signBtns.length; i++) {
                            signBtns[i].setSignOn(i == data);
                        }
                    }
                });
                // The loop moves to the next page and wraps from the last page back to page 0.
                bottomPageSP.addAction(new TimeLoopAction(5) {
                    @Override
                    public void loopCall() {
                        int index = bottomPageSP.getPageIndex();
                        if (index < bottomPageSP.getPages().size - 1) {
                            bottomPageSP.setCurrentPage(index + 1, false);
                        } else {
                            bottomPageSP.setCurrentPage(0, false);
                        }
                    }
                });
            }
        } else {
            bottomPageSP.remove();
            pageSignBoxs.remove();
        }
    }

    public GameStage getAppendStage() {
        return stage;
    }

    public CoinsGroup getCoinsGroup() {
        return coinsGroup;
    }

    /**
     * Count 0 costs 1000, 1 costs 2000, 2 costs 3000, and 3 or more is capped at 4000. A negative
     * count also costs 1000.
     */
    protected int getCostOfReviveCount(int count) {
        if (count < 1) return BASE_PRICE;
        return Math.min(count * BASE_PRICE + BASE_PRICE, 4 * BASE_PRICE);
    }

    /**
     * Gift tiers by price: 4000 or more gives Meteorite, 3000 Lightning, 2000 Bomb, and anything
     * below 2000 gives no item.
     */
    protected ItemData getItemGiftOfCoins(int cost) {
        if (cost >= 4 * BASE_PRICE) return ItemData.Meteorite;
        if (cost >= 3 * BASE_PRICE) return ItemData.Lightning;
        if (cost >= 2 * BASE_PRICE) return ItemData.Bomb;
        return null;
    }

    public int getReviveCount() {
        return reviveCount;
    }

    public int getRevivePrice() {
        return revivePrice;
    }

    /**
     * Game over is scheduled after 0.9 s. Meanwhile the confirm panel is cleared, the buttons
     * fade, and an arrow rank progress box at 0.7 scale shows the old multiplier, then drops to 0
     * after 0.3 s.
     */
    protected void hintArrowRankThenDismiss() {
        UU.fixDelayCall(getStage(), 0.9f, new CallAction() {
            @Override
            public void call() {
                dismiss();
                GameScreen.instance.stage.gameOver();
            }
        });
        confirmBox.clear();
        checkHideBtn(btnClose, btnCoin, btnFree, btnRevive, btnVip);
        final ArrowRankProgressBox arBox = new ArrowRankProgressBox();
        arBox.setTransform(true);
        arBox.setOrigin(Align.center);
        arBox.setScale(0.7f);
        confirmBox.addActor(arBox);
        U.centerBy(arBox, confirmBox);
        arBox.showCurrent(currArrowRankMultIndex);
        arBox.addAction(Actions.delay(0.3f, new CallAction() {
            @Override
            public void call() {
                arBox.showCurrent(0);
            }
        }));
    }

    /**
     * True once reviveCount reaches 3, since the price is capped at four steps.
     */
    public boolean isRevivePriceMax() {
        return revivePrice >= BASE_PRICE * 4;
    }

    /**
     * Rebuilds the offer pager, for example after an offer has been bought, and resets the
     * beginner flag so it follows the rebuilt pages. The buttons are then recomputed.
     */
    public void reShowBottomPageBoxs() {
        isHasShowedBeginnerGiftBox = false;
        pageSignBoxs.remove();
        bottomPageSP.remove();
        signBtns = null;
        checkAppendGiftBox();
        updateShowBtns();
    }

    /**
     * Points the coins bar's purchase source and tracking tag at this level; the tag ends with
     * "|world|levelId".
     */
    public void setLevel(Level level) {
        this.level = level;
        coinsGroup.payFrom().inGame(level);
        coinsGroup.setFrom("ReviveDialog" + "|" + level.getWorld() + "|" + level.getLevelId());
    }

    @Override
    public void show() {
        super.show();
        // Restores the coin button text to the full price.
        lbSrcPrice.setText(revivePrice);
        // Undoes the touch block set by btnReviveClicked, in case the dialog is shown again.
        U.enTouch(btnRevive);
        reviveGroup.setVisible(true);
        updateShowBtns();
        clearActions();
        // The beginner gift dialog pops up only when its page is present, the level number is 6 or
        // more, and it has not popped up before; the static flag stops it from appearing again.
        if (isHasShowedBeginnerGiftBox && level.getLevelNum() >= 6 && !BeginnerGift.isLostPopUpped) {
            BeginnerGiftDialog beginnerGiftDialog = new BeginnerGiftDialog(stage, "Revive");
            stage.addActor(beginnerGiftDialog);
            beginnerGiftDialog.show();
            BeginnerGift.isLostPopUpped = true;
        }
    }

    /**
     * Hides everything and then picks one of three layouts. Unlimited-life mode shows only coins.
     * Owning a Revive item shows that button, plus the ad button when allowed. Otherwise coins are
     * shown, plus the ad button only while the price is below 2000, which means the first revive.
     * Afterwards, an active VIP revive offer replaces the coin button with btnVip for VIP members
     * when no item button is shown.
     */
    protected void updateShowBtns() {
        // Every layout aligns button bottoms to btnFree's current bottom, so repeated calls keep
        // the same row.
        float cx = dialogBox.getWidth() / 2, btnsY = btnFree.getY();
        btnVip.setVisible(false);
        btnCoin.setVisible(false);
        btnFree.setVisible(false);
        btnRevive.setVisible(false);
        reviveGroup.setVisible(false);
        if (isOnlyCoinReviveAddUnlimitLife) {
            btnCoin.setVisible(true);
            btnCoin.setPosition(cx, btnsY, Align.bottom);
            updateShowGroup(true, revivePrice);
        }/*Has Revive Item*/
        else if (ItemData.Revive.getItemCount() > 0) {
            btnRevive.setVisible(true);
            reviveGroup.setVisible(true);
            // The ad is offered only when it is not turned off here or by the ad manager, a video
            // is loaded, and no video revive has happened in this game.
            if (!isOnlyShowCoinRevive && !AdM.checkSkipAdRevive() && MainGame.instance.isVideoAdLoaded() && !GameScreen.instance.stage.isVideoRevive) {
                btnFree.setVisible(true);
                btnFree.setPosition(cx - BTNOFFX, btnsY, Align.bottomRight);
                btnRevive.setPosition(cx + BTNOFFX, btnsY, Align.bottomLeft);
            } else {
                btnRevive.setPosition(cx, btnsY, Align.bottom);
            }
            updateShowGroup(false, 0);
        }/*NoRevive Items*/
        else {
            btnCoin.setVisible(true);
            if (!isOnlyShowCoinRevive && !AdM.checkSkipAdRevive() && MainGame.instance.isVideoAdLoaded()
                    && !GameScreen.instance.stage.isVideoRevive && revivePrice < 2000) {
                btnFree.setVisible(true);
                btnFree.setPosition(cx - BTNOFFX, btnsY, Align.bottomRight);
                btnCoin.setPosition(cx + BTNOFFX, btnsY, Align.bottomLeft);
                updateShowGroup(false, 0);
            } else {
                btnCoin.setPosition(cx, btnsY, Align.bottom);
                updateShowGroup(true, revivePrice);
            }
        }
        if (ActiveMVIPReviveOff.isValid() && !btnRevive.isVisible() && VipM.isVIP()) {
            btnVip.setVisible(true);
            btnCoin.setVisible(false);
            btnVip.showType1(revivePrice);
            // btnVip takes the exact spot the coin button would have used.
            U.centerTo(btnVip, btnCoin);
        }
    }

    /**
     * Clears and rebuilds the centre panel: a looping heart animation with an info label below it.
     * In unlimited-life mode the heart shrinks and shifts left, followed by "+" and an
     * unlimited-life icon labelled with the minutes. When a price of 2000 or more is shown, the
     * gift item from getItemGiftOfCoins appears with "x1"; for example, 2000 shows a Bomb.
     */
    protected void updateShowGroup(boolean isShowPrice, int price) {
        showGroup.clear();
        SkeletonActorExtend spine = RM.loadSpine("images/ui/game/reviverate/revive_spine/old_life.json");
        showGroup.addActor(spine);
        U.centerBy(spine, showGroup);
        spine.moveBy(0, 20);
        spine.playAnimation(0, true);
        VLabel lbReviveInfos = LBUtils.getBoldVLabel(R.strings.reviveInfos, Align.center, 0.5f,
                UU.color(251, 242, 203), -2);
        lbReviveInfos.setWidth(460);
        lbReviveInfos.setWrap(true);
        showGroup.addActor(lbReviveInfos);
        lbReviveInfos.setPosition(showGroup.getWidth() / 2, 35, Align.center);
        /* ActiveUnlimitLife Image*/
        if (isOnlyCoinReviveAddUnlimitLife) {
            spine.setScaleEffectRootBone(true);
            spine.setScale(.6f);
            U.centerBy(spine, showGroup);
            spine.moveBy(-100, 20);
            // Narrows the label to fit under the shrunken heart on the left half.
            lbReviveInfos.setWidth(270);
            lbReviveInfos.setPosition(spine.getX(Align.center), 35, Align.center);
            Actor lbPlus = LBUtils.getBoldWinGradientVLabel("+", Align.center, 2);
            showGroup.addActor(lbPlus);
            lbPlus.setPosition(showGroup.getWidth() / 2 + 50, showGroup.getHeight() / 2, Align.center);
            Actor icon = UIUtils.getImage("images/ui/c/life-wuxian.png");
            UU.resizeByWidthOrHeight(icon, 110, 110);
            showGroup.addActor(icon);
            icon.setPosition(lbPlus.getRight() + 5, lbPlus.getY(Align.center), Align.left);
            VLabel lbNumber = LBUtils.getBoldWinGradientVLabel(LIFE_UNLIMIT_MINUS + "m", Align.center, .5f);
            U.resizeLabel(lbNumber);
            showGroup.addActor(lbNumber);
            lbNumber.setPosition(icon.getX(Align.center), icon.getY(), Align.top);
        }/*NoItem Coins >=2000 */
        else if (isShowPrice && price >= 2 * BASE_PRICE) {
            spine.setScaleEffectRootBone(true);
            spine.setScale(.6f);
            U.centerBy(spine, showGroup);
            spine.moveBy(-85, 20);
            lbReviveInfos.setWidth(270);
            lbReviveInfos.setPosition(spine.getX(Align.center), 35, Align.center);
            Actor lbPlus = LBUtils.getBoldWinGradientVLabel("+", Align.center, 1.5f);
            showGroup.addActor(lbPlus);
            lbPlus.setPosition(showGroup.getWidth() / 2 + 65, showGroup.getHeight() / 2, Align.center);
            // The price is at least 2000 here, so getItemGiftOfCoins returns an item.
            Actor icon = UIUtils.getImage(getItemGiftOfCoins(price).getIcon());
            UU.resizeByHeight(icon, 95);
            showGroup.addActor(icon);
            icon.setPosition(lbPlus.getRight() + 15, lbPlus.getY(Align.center), Align.left);
            VLabel lbNumber = LBUtils.getBoldWinGradientVLabel("x1", Align.center, .6f);
            U.resizeLabel(lbNumber);
            showGroup.addActor(lbNumber);
            lbNumber.setPosition(icon.getRight() + 15, icon.getY(), Align.bottomRight);
            // Records the centre of the gift icon in stage root coordinates, for
            // btnCoinReviveClick to pass to reviveAddItem.
            itemIconPos.set(icon.getWidth() / 2, icon.getHeight() / 2);
            icon.localToAscendantCoordinates(getStage().getRoot(), itemIconPos);
        }
    }
}
