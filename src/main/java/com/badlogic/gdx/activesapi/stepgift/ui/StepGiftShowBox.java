/*
 * One gift card in the step gift strip: a background, an optional connector and arrow to the next
 * card, reward icons in rows of two, and an action button whose kind depends on the gift type.
 * updateBtn compares the event's current gift index with giftID - 1 to decide whether the card is
 * claimed, current or still locked. Every claim path ends in claimGift, which shows the reward
 * dialog. When that dialog closes, it advances the event and calls the owning dialog's
 * stepBoxUpdate.
 */
package com.badlogic.gdx.activesapi.stepgift.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftActiveData;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftGiftData;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftType;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.Locale;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import unnamed.ActorUtils;
import com.badlogic.gdx.MainGame;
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
import unnamed.LabelFactory;
import com.badlogic.gdx.actors.baseui.dlc.BtnFree;
import com.badlogic.gdx.actors.actor.TipsActor;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.screens.WorldScreen;

public class StepGiftShowBox extends Group {


    /**
     * Placement tag passed with ad, purchase and recharge calls.
     */
    private static final String POS = "StepGift";
    final public StepGiftActiveData activeData;
    final public StepGiftGiftData giftData;
    /**
     * True for every card but the last; only then do nextBox and arrow exist, so each method that
     * uses them checks this first.
     */
    final public boolean hasNext;
    final public DialogStepGift dialog;


    BtnLabel btn;
    /**
     * Set while a video ad is playing, so repeated taps do not start a second one.
     */
    boolean isShowingAd;
    VLabel lbClaimed;
    Image nextBox, signBtnLock, arrow;
    private final float BTN_W = 190, BTN_H = 54;

    public StepGiftShowBox(StepGiftActiveData activeData,
                           StepGiftGiftData giftData, boolean hasNext,
                           DialogStepGift dialog) {
        super();
        // Transform stays off until showHideAnimation or showShowAnimation turns it on to scale
        // the card.
        setTransform(false);
        this.activeData = activeData;
        this.giftData = giftData;
        this.dialog = dialog;
        this.hasNext = hasNext;

        UiUtils.addImageFrom(this,
                "images/ui/actives/stepgift/zhuan-jianglidiban.png");

        if (hasNext) {
            nextBox = UIUtils.getImage("images/ui/actives/stepgift/zhuan-huatiao.png");
            nextBox.setWidth(96);
            // Inserted at index 0 so the connector is drawn behind the background it overlaps by 5
            // px.
            addActorAt(0, nextBox);
            nextBox.setPosition(getWidth() - 5, getHeight() / 2, Align.left);

            addActor(arrow = UIUtils.getImage("images/ui/actives/stepgift/zhuan-jiantou.png"));
            ActorUtils.centerOn(arrow, nextBox);
        }

        int size = giftData.giftItems.rewards.size;
        Group[] itemBox = new Group[size];
        float boxSize = 200;
        float scale = 1;
        // More than four rewards get a taller layout area and icons at 0.8 scale, so the extra row
        // fits.
        if (size > 4) {
            boxSize = 240;
            scale = 0.8f;
        }
        for (int i = 0; i < size; i++) {
            itemBox[i] = createItemBox(
                    (RewardData) giftData.giftItems.rewards.get(i), scale);
        }

        int row = 2;
        // col counts the pairs, rounded up: 5 rewards give Math.round(2.5f) = 3, so with boxSize
        // 240 each row is 80 apart.
        int col = Math.round(size / 2f);

        float pX = getWidth() / 2;
        float pY = getHeight() / 2 + 40;

        float unitSize = boxSize / col;
        float boxsAreaX = pX;
        // boxsAreaY is the lowest row: with 5 rewards it is pY - 120 + 40 = pY - 80, and the rows
        // sit at pY - 80, pY and pY + 80.
        float boxsAreaY = pY - boxSize * 0.5f + unitSize * 0.5f;

        // items are placed in pairs, starting from the last one
        Array list = new Array(true, row);
        int rowIndex = 0;
        for (int i = size - 1; i >= 0; i--) {
            list.add(itemBox[i]);

            // Rows climb as rowIndex rises, so the last rewards land on the bottom row and the
            // first on the top.
            if (list.size >= row) {
                LayoutU.splitHorizonMaxPadding(230, 230, boxsAreaX, boxsAreaY
                        + unitSize * rowIndex, list);
                list.clear();
                rowIndex++;
            }
        }

        // An odd count leaves reward 0 alone on the top row.
        if (list.size > 0) {
            LayoutU.splitHorizonMaxPadding(230, 230, boxsAreaX, boxsAreaY
                    + unitSize * rowIndex, list);
            list.clear();
        }
        // The click callbacks are field initializers, which run before this constructor body, so
        // createBtn already finds them set.
        updateBtn();
    }

    private void createBtn() {
        // An unknown gift type leaves btn null and skips the lock icon.
        switch (giftData.giftType) {
            case Buy:
                createBtnBuy();
                break;
            case Free:
                createBtnFree();
                break;
            case WatchAD:
                createBtnWatchAD();
                break;
            default:
                return;
        }

        if (btn != null) {
            btn.setDisableShowGray(false);
            addActor(btn);
            btn.setPosition(getWidth() / 2, 24, Align.bottom);

            // Lock icon on the button's right side; clearUnlockStatus or checkShowUnlockAnimation
            // removes it.
            signBtnLock = UIUtils.getImage("images/ui/c/skill-lock.png");
            btn.add(signBtnLock);
            signBtnLock.setPosition(
                    btn.getWidth() - 28, btn.getHeight() / 2, Align.center);
        }
    }

    private void createBtnBuy() {
        String sku = giftData.sku;
        btn = UiHelper.createSizedButton(
                UiUtils.getSkuPriceText(giftData.price, sku), BTN_W, BTN_H);
        btn.setClick(btnBuyClicked);
    }

    private void createBtnFree() {
        btn = UiHelper.createSizedButton(R.strings.free, BTN_W, BTN_H);
        btn.setClick(btnFreeClicked);
    }

    private void createBtnWatchAD() {
        btn = new BtnFree(BTN_W, BTN_H, 36);
        btn.setText(getAdBtnTxt());
        btn.setClick(btnWatchAdClicked);
    }

    private Group createItemBox(RewardData reward, float scale) {
        final Group box = ActorUtils.newGroup();
        // The box is 90 px at scale 1 or 72 px at 0.8; the icon is fitted to the box width and 10
        // px less height, with the count label at the bottom.
        float boxW = 90 * scale;
        box.setSize(boxW, boxW);



        Actor img = UIUtils.getImage(reward.getPicRes());
        UiUtils.fitIn(img, box.getWidth(), box.getWidth() - 10);
        box.addActor(img);
        img.setPosition(box.getWidth() / 2, box.getHeight(), Align.top);

        VLabel lb = LabelFactory.createLabel(reward.getCountStr(), 32,
                UiUtils.newColor(254, 239, 196));
        lb.setStroke(UiUtils.newColor(77, 63, 34), 1);
        box.addActor(lb);
        lb.setPosition(box.getWidth() / 2, 0, Align.bottom);
        // The item box is added to this card here; the caller only positions it.
        addActor(box);
        return box;
    }

    private String getAdBtnTxt() {
        // Progress counts only for the current gift: any other card shows 0/adCount, such as 0/3,
        // while the current card with two ads watched shows 2/3.
        int cur = this.activeData.getCurrGiftIndex() == this.giftData.giftID - 1
                ? this.activeData.getCurrGiftAdCount() : 0;
        int max = this.giftData.adCount;
        return String.format(Locale.ENGLISH,  "%d/%d", cur , max);
    }

    public void checkShowNextBox() {
        if (hasNext) {
            // The 0.4 s delay matches the slide in checkNextBoxsMove, so the connector appears
            // after the card arrives.
            nextBox.addAction(Actions.sequence(Actions.delay(0.4f),
                    Actions.fadeIn(0.2f)));
        }
    }

    public void checkShowUnlockAnimation() {
        if (btn == null) {
            return;
        }

        // The lock tilts to -45 degrees while it drops 100 px and drifts 50 px right, fades out
        // during the last 0.2 s, then is removed.
        signBtnLock.addAction(Actions.sequence(Actions.delay(0.3f),
                Actions.parallel(Actions.rotateTo(-45, 0.3f),
                        Actions.moveBy(50, 0, 0.3f, Interpolation.smooth), Actions.moveBy(0, -100, 0.3f),
                        Actions.sequence(Actions.delay(0.2f), Actions.fadeOut(0.2f))),
                Actions.removeActor()));
    }

    CallBackObj<Actor> btnWatchAdClicked = new CallBackObj<Actor>() {

        @Override
        public void call(Actor e) {
            if (isShowingAd) {
                return;
            }
            int cur = activeData.getCurrGiftAdCount();
            // If the required ads are already watched, the tap claims the gift without another ad.
            if (cur >= giftData.adCount) {
                claimGift();
            } else if (MainGame.instance.isVideoAdLoaded()) {
                isShowingAd = true;
                MainGame.instance.showVideoAD(POS, new CallBackObj<Boolean>() {
                    @Override
                    public void call(Boolean completed) {
                        // The flag is cleared on every result, so a failed or skipped ad allows a
                        // new try; only a completed ad counts.
                        isShowingAd = false;
                        if (completed != null && completed) {
                            activeData.currGiftAdCountAdd();
                            btn.setText(getAdBtnTxt());
                            int cur = activeData.getCurrGiftAdCount();
                            if (cur >= giftData.adCount) {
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

    CallBackObj<Actor> btnFreeClicked = new CallBackObj<Actor>() {
        @Override
        public void call(final Actor e) {
            claimGift();
        }
    };

    CallBackObj<Actor> btnBuyClicked = new CallBackObj<Actor>() {
        @Override
        public void call(Actor e) {
            MainGame.instance.buy(giftData.sku, new CallBackObj2<String, String>() {
                @Override
                public void call(String orderId, String sku) {
                    // The purchase is recorded before the rewards are claimed.
                    UiUtils.onRechargeSuccess(giftData.price, orderId, sku, POS, POS);
                    claimGift();
                }
            }, POS);
        }
    };

    public void claimGift() {
        // Touch is disabled and the button removed at once, so no further tap reaches it while the
        // reward dialog is up.
        ActorUtils.disableTouch(btn);
        btn.remove();
        PayM.showPayClaim(getStage(),
                        WorldScreen.rewardsOf(giftData.giftItems.rewards))
                .addDialogCall(new FDialogHideOnceCall() {
                    @Override
                    public void call(FocusDialog popup) {
                        // The event index advances only after the reward dialog closes. It
                        // advances before stepBoxUpdate, so updateBtn and the strip slide both see
                        // the new index.
                        activeData.currGiftGet();
                        dialog.stepBoxUpdate();

                        activeData.getActiveId();
                        ActorUtils.recordRewards(giftData.giftItems.rewards);
                    }
                });
    }

    public void clearUnlockStatus() {
        // The dialog calls this on the card that is current when it opens; updateBtn has already
        // built that card's button and lock icon.
        signBtnLock.remove();
    }

    public void hideNextBox() {
        if (hasNext) {
            // Hidden through alpha rather than removed, so checkShowNextBox can fade it back in.
            nextBox.getColor().a = 0;
        }
    }

    public void showHideAnimation(CallAction call) {
        setTransform(true);
        if (hasNext) {
            nextBox.addAction(Actions.fadeOut(0.1f));
            arrow.addAction(Actions.fadeOut(0.1f));
        }
        Actor share = UIUtils.getImage("images/ui/vip/vip-shuju-yongyou.png");

        addActor(share);
        // The image scales in at the button area first. After 0.4 s the card shrinks to nothing
        // around its centre, then the callback runs, and only after that is the card removed.
        share.setPosition(getWidth() / 2, 52, Align.center);
        share.setScale(0);
        share.addAction(Actions.scaleTo(1, 1, 0.2f));
        setOrigin(Align.center);
        addAction(Actions.sequence(Actions.delay(0.4f),
                Actions.scaleTo(0, 0, 0.3f), call, Actions.removeActor()));
    }

    public void showShowAnimation() {
        setTransform(true);
        setOrigin(Align.center);
        setScale(0);
        addAction(Actions.sequence(Actions.delay(0.1f),
                Actions.scaleTo(1, 1, 0.4f)));
        if (hasNext) {
            // The connector stays hidden until checkShowNextBox. The arrow fades in after 0.5 s,
            // once the 0.1 s delay and the 0.4 s scale-in are done.
            nextBox.getColor().a = 0;
            arrow.getColor().a = 0;
            arrow.addAction(Actions.sequence(Actions.delay(0.5f),
                    Actions.fadeIn(0.2f)));
        }
    }

    public void updateBtn() {
        // giftID is 1-based, so the card for gift index 2 has giftID 3.
        int currIndex = this.activeData.getCurrGiftIndex();
        int boxIndex = this.giftData.giftID - 1;
        // Already claimed: the button is dropped for good.
        if (currIndex > boxIndex) {
            if (btn != null) {
                btn.remove();
                btn = null;
            }
            return;
        }

        // Current gift: an existing button gets fresh ad progress text and becomes touchable
        // again, undoing the locked state.
        if (currIndex == boxIndex) {
            if (btn == null) {
                createBtn();
            } else {
                if (giftData.giftType == StepGiftType.WatchAD) {
                    btn.setText(getAdBtnTxt());
                }
                ActorUtils.enableTouch(btn);
            }
            return;
        }

        // Later gift: the button is shown but stays untouchable until the event reaches this card.
        if (btn == null) {
            createBtn();
        }
        ActorUtils.disableTouch(btn);
    }

}
