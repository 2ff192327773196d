/*
 * Runs one apple slot on a tree: the reward apple growing, a circular ripeness bar behind it, and
 * a Claim button once it is ripe. `update(serverTime)` reads the slot's remaining time from
 * `orchardData.fruitRipeRemain`, scales the apple from 0.5 to 1, fills the bar, toggles the claim
 * button and refreshes any open speed-up popup. Tapping an unripe apple opens
 * `OrchardTreeAppleSpeedUpShow`, whose button calls `costSpeedUp` to spend coins and zero the
 * timer. Claiming plays a particle burst, and 0.2 s later `claimAppleDone` resets the fruit, saves
 * through `OrchardM` and redraws.
 */
package com.badlogic.gdx.orchard.ui.apple;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.CircleBarShader;
import com.badlogic.gdx.actors.actor.GParticleActor;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.group.RewardBox;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.orchard.data.OrchardNData;
import com.badlogic.gdx.orchard.data.OrchardNTreeConfig;
import com.badlogic.gdx.orchard.ui.OrchardTreePic;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UU;

import java.util.concurrent.TimeUnit;

public class OrchardTreeApple extends Group {
    /**
     * When above zero, this replaces the configured grow time as the full-bar total in `update`.
     */
    public static long guideUseTime = 0;
    public final OrchardTreePic treePic;
    public OrchardNData orchardData;
    public OrchardNTreeConfig treeConfig;
    public OrchardPicApple apple;
    public GameButton btnClaim;

    protected Group timeG;
    protected Actor showSpeedUp;
    protected CircleBarShader bar;

    protected final Color fontColor = UU.color(255f, 254f, 213f);
    protected final Color borderColor = UU.color(46f, 85f, 0f);

    protected int appleIndex;
    protected String appleItemSet;
    protected RewardData appleItem;
    /**
     * The popup opened from this slot, or null. Its Hide callback clears it, and `update`
     * refreshes it while it is set.
     */
    protected OrchardTreeAppleSpeedUpShow linkedSpeedUpShow;

    /**
     * Sets no size, data or children, and leaves `treePic` null; a subclass must build these
     * itself.
     */
    protected OrchardTreeApple() {
        super();
        treePic = null;
    }

    /**
     * Hides the claim button and blocks touch on the whole slot, then schedules `claimAppleDone`
     * after 0.2 s, which turns touch back on. When the slot is off stage, the delay runs on
     * `StageHelper.stage`. The particle removes itself when it finishes.
     */
    private void animationGetApple(OrchardNData orchardData) {
        isClaiming = true;
        btnClaim.setVisible(false);
        U.disTouch(this);

        final OrchardNData data = orchardData;
        final Stage stage = getStage() != null ? getStage() : StageHelper.stage;
        UU.fixDelayCall(stage, 0.2f, new CallAction() {
            @Override
            public void call() {
                claimAppleDone(data);
            }
        });

        final GParticleActor particle = ParticleU.createPA("images/ui/fruit/apple/shuidi-posui-lizitexiao");
        addActor(particle);
        particle.setPosition(getWidth() / 2, getHeight() / 2);
        particle.completeCall = new CallBackObj<ParticleEffectActor>() {
            @Override
            public void call(ParticleEffectActor ret) {
                particle.remove();
            }
        };
        particle.start();
        isClaiming = false;
    }

    /**
     * Keeps the raw item string and reparses it with "_" as separator only when it changes. It
     * returns whether a displayable item is cached. A null string clears the cache but leaves the
     * previously shown box in place.
     */
    private boolean updateAppleItemShow(String appleItemSet) {
        if (appleItemSet == null) {
            if (this.appleItemSet != null) {
                this.appleItemSet = null;
                appleItem = null;
            }
        } else {
            if (!appleItemSet.equals(this.appleItemSet)) {
                this.appleItemSet = appleItemSet;
                appleItem = ChallengeReward.parseDataStrNoIds(appleItemSet, "_");
                // A null or NONE result is cached but not drawn, so the old box stays.
                if (appleItem != null && appleItem.type != RewardType.NONE) {
                    apple.updateShowItem(appleItem);
                }
            }
            return appleItem != null && appleItem.type != RewardType.NONE;
        }
        return false;
    }

    /**
     * Lays a transparent, slot-sized actor over the slot to catch taps. A tap opens the popup only
     * while the claim button is hidden (the apple is unripe) and no claim is running.
     */
    protected void baseInitWithApple() {
        showSpeedUp = new Actor();
        showSpeedUp.setSize(getWidth(), getHeight());
        this.addActor(showSpeedUp);
        showSpeedUp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!btnClaim.isVisible() && !isClaiming) {
                    // Adds the popup to the stage root so it draws above the tree, and keeps a
                    // reference so `update` can refresh it.
                    linkedSpeedUpShow = new OrchardTreeAppleSpeedUpShow(OrchardTreeApple.this);
                    getStage().addActor(linkedSpeedUpShow);
                    linkedSpeedUpShow.show();
                    linkedSpeedUpShow.addDialogCall(new FDialogCall(FDialogCall.Type.Hide) {
                        @Override
                        public void call(FocusDialog d) {
                            linkedSpeedUpShow = null;
                        }
                    });
                }
            }
        });

        apple = new OrchardPicApple(false);
        UU.resizeByHeight(apple, 54f);
        apple.setOrigin(Align.center);
        this.addActor(apple);
        U.centerBy(apple, this);

        // Turns off touch on every child and then turns it back on for the tap catcher alone.
        // `btnClaim` is added later, so it stays touchable.
        UU.distouchChilds(this);
        U.enTouch(showSpeedUp);
    }

    protected void initTimeG() {
        timeG = U.groupUntransform();
        UU.groupAddSize(timeG, "images/ui/fruit/gy-chengshu-jindutiao.png");
        // Inserted at index 0 so the ring and bar draw behind the apple added earlier.
        addActorAt(0, timeG);
        U.centerBy(timeG, this);

        (bar = new CircleBarShader(RM.region("images/ui/fruit/gy-chengshu-jindudi.png"))).startEndMoveOffDegree(-90f);
        timeG.addActor(bar);
        U.centerBy(bar, timeG);

        U.disTouch(timeG);
    }

    /**
     * Notifies the tree view, resets this fruit and applies `fruitGlow` with one server time, then
     * saves. It redraws with that same time, turns touch back on, and finally refreshes the tree
     * data with a new server time reading.
     */
    protected void claimAppleDone(OrchardNData data) {
        treePic.showAppleClaim(this);

        long serverTime = ServerTimeMgr.getServerTime();
        data.fruitReset(appleIndex, serverTime);

        data.fruitGlow(serverTime);
        OrchardM.save();

        update(serverTime);
        U.enTouch(this);

        OrchardM.data().updateTreeData(ServerTimeMgr.getServerTime());
    }

    public void btnClaimClicked() {
        animationGetApple(OrchardM.data());
    }

    protected boolean isClaiming;

    /**
     * Checks in order: the slot is on a stage, the cost is positive, and there are enough coins
     * (otherwise it opens the coin shop and stops). Then it logs the purchase, deducts the coins
     * and zeroes the timer. The closing `update` shows the claim button, and the linked popup's
     * `updateVals` then sees no time left and closes itself.
     */
    public void costSpeedUp(int cost) {
        AbstractStage stage = (AbstractStage) getStage();
        if (stage == null) return;

        if (cost <= 0) return;

        if (IU.getCoin() < cost) {
            ShopDialog.showAtCoin(stage, PayFrom.Orchard, true);
            return;
        }

        OrchardNData data = OrchardM.data();

        final int appleIndex = this.appleIndex;
        // Read before the timer is zeroed below, so the log records the minutes that were actually
        // skipped.
        int redRemainMin = getRedRemainMinus();
        int treeLevel = data.treeLevel;
        String itemSet = data.getAppleItemSet(appleIndex);
        ThinkingdataHelper.nOrchardAppleSpeedUp(treeLevel, appleIndex, itemSet, redRemainMin, cost);

        IU.coinSub(cost);
        data.fruitRipeRemain[appleIndex] = 0;
        long serverTime = ServerTimeMgr.getServerTime();

        data.fruitGlow(serverTime);
        OrchardM.save();

        update(serverTime);
    }

    /**
     * Ripe means no time left; unlike `update`, this does no bounds check on the index.
     */
    public boolean isRed() {
        return orchardData.fruitRipeRemain[appleIndex] <= 0;
    }

    /**
     * Pops the apple from scale 0 back to the scale it had at call time, over 0.2 s.
     */
    public void reShowUp() {
        float scaleAft = apple.getScaleX();
        apple.clearActions();
        apple.setScale(0);
        apple.addAction(Actions.scaleTo(scaleAft, scaleAft, 0.2f, Interpolation.circleOut));
    }

    public void update(long serverTime) {
        long[] remain = orchardData.fruitRipeRemain;
        // A missing array or an index past its end hides the slot entirely.
        if (remain == null || appleIndex >= remain.length) {
            setVisible(false);
            return;
        }

        // For example, an `appleGrowTime` of 30 minutes gives 1,800,000 ms.
        long total = TimeUnit.MINUTES.toMillis(treeConfig.appleGrowTime);
        if (guideUseTime > 0) {
            total = guideUseTime;
        }
        long rem = orchardData.fruitRipeRemain[appleIndex];

        updateAppleItemShow(orchardData.getAppleItemSet(appleIndex));

        if (rem <= 0) {
            updateShow(true);
            // Grows to full size only if no animation is already running, so repeated ripe updates
            // don't restart it.
            if (apple.getScaleX() < 1 && !apple.hasActions()) {
                apple.addAction(Actions.scaleTo(1, 1, 0.1f, Interpolation.circleOut));
            }
            bar.setPercent(1);
        } else {
            updateShow(false);
            // Stops any pending animation so it can't override the scale set below.
            if (apple.hasActions()) {
                apple.clearActions();
            }

            // With a total of 1,800,000 and 450,000 left, `per` is 0.25 and flips to 0.75
            // progress. That gives scale 0.875 and a bar at 75%. Time left beyond the total clamps
            // to progress 0 and scale 0.5.
            float per = ((float) rem) / total;
            if (per > 1) per = 1;
            if (per < 0) per = 0;
            per = 1 - per;
            float scale = 0.5f + per * 0.5f;
            apple.setScale(scale);
            bar.setPercent(per);
        }

        if (linkedSpeedUpShow != null) {
            linkedSpeedUpShow.updateVals();
        }
    }

    public int getRedRemainMinus() {
        // `toMinutes` already truncates; for example, 119,999 ms gives 1.
        return (int) Math.floor(TimeUnit.MILLISECONDS.toMinutes(orchardData.fruitRipeRemain[appleIndex]));
    }

    public int getAppleIndex() {
        return appleIndex;
    }

    public RewardData getAppleItem() {
        return appleItem;
    }

    public String getAppleItemSet() {
        return appleItemSet;
    }

    protected void updateShow(boolean isRed) {
        // The claim button appears only when the apple is ripe and no claim is in progress.
        btnClaim.setVisible(isRed && !isClaiming);
        apple.isRed = isRed;
    }

    public float getAppleSize() {
        return apple.getHeight();
    }

    /**
     * Wraps a new reward box in a group sized to it and centred on its origin, so callers can
     * scale the copy about its middle.
     */
    public Actor getAppleActorCopy() {
        RewardBox rewardBox = apple.getItemRewardBoxCopy();
        Group gr = new Group();
        UU.groupAddSize(gr, rewardBox);
        gr.setOrigin(Align.center);
        return gr;
    }

    protected void initBtnClaim() {
        btnClaim = new GameButton("images/ui/fruit/gy-guozianniu.png", "");

        VLabel lb = LBU.lbBold(R.strings.claim, 20f, fontColor, borderColor);
        btnClaim.addActor(lb);
        lb.setSize(60, 22);
        lb.resetFitSelf();
        U.centerBy(lb, btnClaim);
        lb.moveBy(0, -1);

        UU.distouchChilds(btnClaim);
        this.addActor(btnClaim);
        // Hangs the claim button just below the slot, its top edge 5 units under the bottom
        // centre.
        btnClaim.setPosition(getWidth() / 2, -5, Align.top);

        btnClaim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(IClickable av) {
                btnClaimClicked();
            }
        });
    }

    public OrchardTreeApple(OrchardTreePic treePic, OrchardNData orchardData, OrchardNTreeConfig treeConfig, int appleIndex) {
        super();
        this.setTransform(false);
        // The size must be set before the init calls, since the tap catcher copies it and children
        // centre on it.
        setSize(100f, 100f);

        this.treePic = treePic;
        this.orchardData = orchardData;
        this.treeConfig = treeConfig;
        this.appleIndex = appleIndex;

        baseInitWithApple();
        initTimeG();
        initBtnClaim();
    }
}
