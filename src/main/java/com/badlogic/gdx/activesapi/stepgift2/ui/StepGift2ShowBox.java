/*
 * One gift tile on the track: a background, a row of reward icons with counts, and a claim button
 * whose kind follows the gift type (free, rewarded video or purchase). updateBtn compares the
 * event's current gift index with giftID - 1. It removes the button for passed gifts, enables it
 * for the current one and shows it disabled with a lock sign for later ones. Each button path ends
 * in claimGift, which shows the reward dialog and, once that hides, moves the event data on and
 * tells the owning DialogStep2Gift to refresh or scroll the track.
 */
package com.badlogic.gdx.activesapi.stepgift2.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftGiftData;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftType;
import com.badlogic.gdx.activesapi.stepgift2.data.StepGift2ActiveData;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import unnamed.ActorUtils;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogHideOnceCall;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.dlc.BtnFree;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.actor.TipsActor;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.screens.WorldScreen;

public class StepGift2ShowBox extends Group {
    public final StepGift2ActiveData activeData;
    public final StepGiftGiftData giftData;
    public final DialogStep2Gift dialog;
    public final int giftIndex;

    private static final String POS = "Step2Gift";
    private final float BTN_W = 210;
    private final float BTN_H = 60;
    Image signBtnLock;
    Image nextBox;
    BtnLabel btn;
    VLabel lbClaimed;

    public StepGift2ShowBox(StepGift2ActiveData activeData, int giftIndex, StepGiftGiftData giftData, DialogStep2Gift dialog) {
        setTransform(false);
        this.activeData = activeData;
        this.giftData = giftData;
        this.dialog = dialog;
        this.giftIndex = giftIndex;

        UiUtils.addImageFrom(this, "images/ui/actives/stepgift2/lianxu2-libaodi.png");

        var items = giftData.giftItems.rewards;
        var itemShows = new Group[items.size];
        // Three or more rewards get 70-unit item boxes and one or two get 80; the layout slot adds
        // 10 to that width.
        var itemBoxW = items.size > 2 ? 70 : 80;
        for(int itIdx = 0; itIdx < itemShows.length; itIdx++) {
            var itemShow = createItemBox(items.get(itIdx), itemBoxW);
            itemShows[itIdx] = itemShow;
        }
        LayoutU.splitHorizonMaxPadding(250 + 10, itemBoxW + 10, getWidth() / 2, 166,
                itemShows);
        // For current and later gifts the button and its lock sign exist once the constructor
        // returns, which lets the dialog call clearUnlockStatus straight after.
        updateBtn();
    }

    private void createBtn() {
        // Unknown gift types get no button and no lock sign.
        switch (giftData.giftType) {
            case Free-> createBtnFree();
            case WatchAD-> createBtnWatchAD();
            case Buy -> createBtnBuy();
            default -> {
                return;
            }
        }
        if(btn == null) return;
        btn.setDisableShowGray(false);
        addActor(btn);
        btn.setPosition(getWidth() / 2, 20, Align.bottom);

        signBtnLock = UIUtils.getImage("images/ui/c/skill-lock.png");
        // The lock sign is a child of the button, so removing the button also removes the sign.
        btn.add(signBtnLock);
        signBtnLock.setPosition(btn.getWidth() - 28, btn.getHeight() / 2, Align.center);
    }

    private void createBtnBuy() {
        var sku = giftData.sku;
        var priceTxt = UiUtils.getSkuPriceText(giftData.price, sku);
        btn = UiHelper.createSizedButton(priceTxt, BTN_W, BTN_H);
        btn.setClick(btnBuyClicked);
    }

    CallBackObj btnBuyClicked = new CallBackObj<Actor>() {
        @Override
        public void call(Actor data) {
            CallBackObj2<String, String> call = new CallBackObj2<String, String>() {
                @Override
                public void call(String productId, String payload) {
                    // The purchase is reported before the rewards are shown; the claim then runs
                    // the same way as for free gifts.
                    UiUtils.onRechargeSuccess(giftData.price, productId, payload, POS, POS);

                    claimGift();
                }
            };
            MainGame.instance.buy(giftData.sku, call, POS);
        }
    };

    private void createBtnFree() {
        btn = UiHelper.createSizedButton(R.strings.free, BTN_W, BTN_H);
        btn.setClick(btnFreeClicked);
    }

    CallBackObj btnFreeClicked = new CallBackObj<Actor>() {
        @Override
        public void call(Actor data) {
            claimGift();
        }
    };

    public void checkShowUnlockAnimation() {
        // Without a button there is no lock sign to animate. With one, the sign waits 0.3 s, then
        // over 0.3 s turns to -45 degrees, slides 50 right and 100 down and fades out in its last
        // 0.2 s, and is then removed.
        if(btn == null) return;

        signBtnLock.addAction(Actions.sequence(Actions.delay(0.3f),
                Actions.parallel(Actions.rotateTo(-45, 0.3f)
                    , Actions.moveBy(50, 0, 0.3f, Interpolation.pow2)
                    , Actions.moveBy(0, -100, 0.3f)
                    , Actions.sequence(Actions.delay(0.2f), Actions.fadeOut(0.2f)))
                , Actions.removeActor()));
    }

    CallBackObj btnWatchAdClicked = new CallBackObj<Actor>() {
        @Override
        public void call(Actor data) {
            // Stops a second tap from starting another ad while one is on screen; the ad callback
            // clears the flag whatever its result.
            if(isShowingAd) return;
            // If enough ads were already watched, for example 3 of 3, the tap claims the gift
            // straight away.
            if(activeData.getCurrGiftAdCount() >= giftData.adCount) {
                claimGift();
                return;
            }
            if(MainGame.instance.isVideoAdLoaded()) {
                isShowingAd = true;
                MainGame.instance.showVideoAD(POS, new CallBackObj<Boolean>() {
                    @Override
                    public void call(Boolean data) {
                        isShowingAd = false;
                        // Only a reported completion counts: with adCount 3 and two already
                        // watched, this third ad raises the count to 3 and claims the gift.
                        if(data != null && data) {
                            activeData.currGiftAdCountAdd();
                            btn.setText(getAdBtnTxt());
                            if(activeData.getCurrGiftAdCount() >= giftData.adCount) {
                                claimGift();
                            }
                        }

                    }
                });
            } else {
                TipsActor.addTips(R.strings.noadsnow, StageHelper.stage.getRoot());
            }
        }
    };
    boolean isShowingAd;

    public void claimGift() {
        // Touch is disabled and the button removed first, so the same gift can't be claimed twice
        // while the reward dialog is open.
        ActorUtils.disableTouch(btn);
        btn.remove();

        var rewards = giftData.giftItems.rewards;
        var dialog2 = PayM.showPayClaim(getStage(), WorldScreen.rewardsOf(rewards));
        dialog2.addDialogCall(new FDialogHideOnceCall() {
            @Override
            public void call(FocusDialog rewardDialog) {
                activeData.currGiftGet();
                dialog.claimedGiftBox(StepGift2ShowBox.this);
                activeData.getActiveId();
                ActorUtils.recordRewards(giftData.giftItems.rewards);
            }
        });
    }


    private Group createItemBox(RewardData item, float itemBoxW) {
        var itemBox = ActorUtils.newGroup();
        itemBox.setSize(itemBoxW, itemBoxW);
        var img = UIUtils.getImage(item.getPicRes());
        UiUtils.fitIn(img, itemBox.getWidth(), itemBox.getHeight());
        itemBox.addActor(img);
        // The icon hangs from the top of the square item box, and the count label is centred on
        // its bottom edge.
        img.setPosition(itemBox.getWidth()/2, itemBox.getHeight(), Align.top);

        var countLb = UiHelper.createTextLabel(24, item.getCountStr());
        itemBox.addActor(countLb);
        countLb.setPosition(itemBox.getWidth() / 2, 0, Align.center);

        addActor(itemBox);
        return itemBox;
    }

    private String getAdBtnTxt() {
        // Only the current gift shows the live ad count; other gifts show 0, for example 0/3.
        int cur = activeData.getCurrGiftIndex() == giftData.giftID - 1 ? activeData.getCurrGiftAdCount() : 0;
        return cur + "/" + giftData.adCount;
    }

    private void createBtnWatchAD() {
        btn = new BtnFree(BTN_W, BTN_H, 36);
        btn.setText(getAdBtnTxt());
        btn.setClick(btnWatchAdClicked);
    }

    public void clearUnlockStatus() {
        if(signBtnLock != null) signBtnLock.remove();
    }

    /**
     * A highlight image pops in over 0.2 s, and after 0.4 s the box shrinks to nothing over 0.3 s,
     * runs call and then removes itself.
     */
    public void showHideAnimation(CallAction call) {
        // The constructor turns transform off; it must be on for the scale actions here to show.
        setTransform(true);
        setOrigin(Align.center);
        var effect = UIUtils.getImage("images/ui/vip/vip-shuju-yongyou.png");
        addActor(effect);
        effect.setPosition(getWidth() / 2, 52, Align.center);
        effect.setScale(0);
        effect.addAction(Actions.scaleTo(1, 1, 0.2f));
        setOrigin(Align.center);
        addAction(Actions.sequence(Actions.delay(0.4f),
                        Actions.scaleTo(0, 0, 0.3f),
                call,
                Actions.removeActor()));
    }

    public void showShowAnimation() {
        setTransform(true);
        setOrigin(Align.center);
        setOrigin(Align.center);
        // The box starts invisible at scale 0 and grows to full size over 0.4 s after a 0.1 s
        // delay.
        setScale(0);
        addAction(Actions.sequence(Actions.delay(0.1f),
                Actions.scaleTo(1, 1, 0.4f)));
    }

    public void updateBtn() {
        var currGiftIndex = activeData.getCurrGiftIndex();
        // Example with current index 2: giftID 2 is passed and loses its button, giftID 3 is
        // current and gets an enabled button, and giftID 4 gets a disabled one.
        if(currGiftIndex > giftData.giftID - 1) {
            if(btn != null) {
                btn.remove();
                btn = null;
            }
        } else {
            if(currGiftIndex == giftData.giftID - 1) {
                if(btn == null) {
                    createBtn();
                } else {
                    // Rewarded-video buttons refresh their count text when they become current.
                    if(giftData.giftType == StepGiftType.WatchAD)
                        btn.setText(getAdBtnTxt());
                    ActorUtils.enableTouch(btn);
                }
            } else {
                if(btn == null) {
                    createBtn();
                }
                // Later gifts keep a visible but untouchable button until they become current.
                ActorUtils.disableTouch(btn);
            }
        }
    }
}
