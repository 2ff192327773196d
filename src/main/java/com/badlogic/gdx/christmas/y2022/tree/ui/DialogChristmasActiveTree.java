/*
 * Builds the Christmas tree event dialog from a JSON page layout and runs its upgrade flow. The
 * constructor finds the named actors and copies each gift's cumulative glove threshold into
 * BAR_VALs, then initUI wires the buttons, the countdown, the reward boxes and the tree skeletons.
 * An upgrade click either builds the base tree for free or spends gloves on the next gift level. A
 * delayed callback then persists the counters, calls updateLbBars and calls checkClaim. checkClaim
 * passes each box whose threshold is reached to claimRewardBox, which starts the BoxOpenAction,
 * RewardClaimAction, RewardClaimCallback chain.
 */
package com.badlogic.gdx.christmas.y2022.tree.ui;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.christmas.y2022.tree.ChristmasActiveTreeM;
import com.badlogic.gdx.christmas.y2022.tree.data.ChristmasTreeActiveData;
import com.badlogic.gdx.christmas.y2022.tree.data.ChristmasTreeGiftData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class DialogChristmasActiveTree extends OnceDialog {

    public final ChristmasTreeActiveData activeData;

    Group dialogBox;
    SkeletonActorExtend skTreeBase;
    SkeletonActorExtend skTreeLv;
    TreeGloveCountBox gloveCountBox;
    Image btnHelp;

    VLabel lbTime;
    VLabel lbInfoTxt;
    Image btnClose;
    Group treeBox;

    Group barBox;
    Image barPic;
    HpBar bar;
    VLabel lbBar;
    Group btnUpgrade;
    VLabel lbBtn;

    /**
     * Cumulative glove totals at which each gift is reached, in the same order as GIFT_DATAs and
     * rboxs; updateLbBars measures the used-glove count against them.
     */
    final int[] BAR_VALs;
    /**
     * One slot per gift; slots of gifts already claimed when the dialog opened stay null, and
     * every loop over this array skips nulls.
     */
    ChristmasTreeRewardBox[] rboxs;

    public DialogChristmasActiveTree(ChristmasTreeActiveData activeData) {
        super();
        this.activeData = activeData;
        setName("DialogChristmasActiveTree");

        dialogBox = U.groupUntransform();
        dialogBox.setSize(dialogBg.getWidth(), dialogBg.getHeight());
        addActor(dialogBox);
        U.centerBy(dialogBox, this);

        // Every actor looked up below must exist in this layout, because the lookups are
        // dereferenced without a null check.
        EUIHelper.buildPageTo("pages/pageDialogActiveCristmasTree.json", dialogBox, false, null);

        lbInfoTxt = dialogBox.findActor("lbInfoTxt");
        Group timeBox = dialogBox.findActor("timeBox");
        lbTime = timeBox.findActor("lbTime");

        btnClose = dialogBox.findActor("btnClose");

        treeBox = dialogBox.findActor("treeBox");
        barBox = dialogBox.findActor("barBox");
        barPic = barBox.findActor("barPic");
        lbBar = barBox.findActor("lbBar");

        btnUpgrade = dialogBox.findActor("btnUpgrade");
        lbBtn = btnUpgrade.findActor("lbBtn");

        BAR_VALs = new int[ChristmasActiveTreeM.GIFT_DATAs.length];
        for (int i = 0; i < BAR_VALs.length; i++) {
            BAR_VALs[i] = ChristmasActiveTreeM.GIFT_DATAs[i].sumGloves;
        }
        initUI();
    }

    private void initUI() {
        btnClose.addListener(new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                dismiss();
            }
        });

        // Refreshes the countdown on each loop; endTime is read once when the action is created,
        // so a later change to the event end time is not picked up.
        lbTime.addAction(new TimeLoopAction(1) {
            final long endTime = activeData.getActiveEndTime();

            @Override
            public void loopCall() {
                long tNow = ServerTimeMgr.getServerTime();
                if (tNow < endTime) {
                    lbTime.setText(UU.timeDMS(endTime - tNow));
                } else {
                    lbTime.setText(R.strings.end);
                }
            }
        });

        lbInfoTxt.setText(R.strings.christmasTreeStartHint);

        bar = UU.pageBar(barPic, HpBar.BarType.Vertical);
        UU.pageBtn(btnUpgrade, new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                btnUpgradeClicked();
            }
        });

        ChristmasTreeGiftData[] gifts = ChristmasActiveTreeM.GIFT_DATAs;
        rboxs = new ChristmasTreeRewardBox[gifts.length];
        for (int i = 0; i < rboxs.length; i++) {
            ChristmasTreeGiftData data = gifts[i];
            // Only unclaimed gifts get a box, so a claimed gift leaves a null slot that still
            // reserves its position on the bar.
            if(!activeData.isClaimed(data.id)){
                rboxs[i] = new ChristmasTreeRewardBox(data.id, data.treeLv, data.sumGloves, data.giftData);
            }
        }

        // Boxes are spaced evenly up the bar by index, null slots included. With a bar height of
        // 600 and five gifts, dy is 120: box 0 sits with its bottom at bar y + 90 and box 4 at bar
        // y + 570. Even indices hang left of the bar, odd ones right.
        float dy = bar.getHeight() / rboxs.length;
        for (int i = 0; i < rboxs.length; i++) {
            Actor actor = rboxs[i];
            if (actor == null) continue;
            barBox.addActor(actor);
            actor.setY(bar.getY() + dy * (i + 1) - 30, Align.bottom);
            if (i % 2 == 0) {
                actor.setX(bar.getX(), Align.right);
            } else {
                actor.setX(bar.getRight(), Align.left);
            }
        }

        gloveCountBox = new TreeGloveCountBox(activeData);
        addActor(gloveCountBox);
        gloveCountBox.setPosition(dialogBg.getX() + 50, dialogBg.getTop() - 30, Align.topLeft);
        btnHelp = UIUtils.getImage("images/ui/c/ry-help.png");
        gloveCountBox.addActor(btnHelp);
        btnHelp.setPosition(gloveCountBox.getWidth()-15,gloveCountBox.getHeight()/2f , Align.center);
        gloveCountBox.addListener(new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                FocusDialog dialog = new DialogChristmasActTreeHelp();
                getStage().addActor(dialog);
                dialog.show();
            }
        });

        if (CooYoGame.is_debug) {
            Actor addGlove = UIC.lbBase("[DEBUG]", 100, 34);
            U.enTouch(addGlove);
            addGlove.addListener(new BtnClickGray() {
                @Override
                public void clicked(Actor actor) {
                    // Adds five gloves and flushes; only the counter box shows this, through its
                    // own polling, since the bar tracks used gloves.
                    activeData.sdGloveCount().add(5).flush();
                }
            });
            addActor(addGlove);
            addGlove.setPosition(gloveCountBox.getRight() + 30, gloveCountBox.getY(Align.center), Align.left);
        }

        // tree animaiton
        if (skTreeBase == null) {
            skTreeBase = RM.loadSpine("images/ui/crismas2022/acttree/pe/christmas_tree.json");
            treeBox.addActor(skTreeBase);
            U.centerBy(skTreeBase, treeBox);
            skTreeLv = RM.loadSpine("images/ui/crismas2022/acttree/pe/christmas_tree.json");
            treeBox.addActor(skTreeLv);
            U.centerBy(skTreeLv, treeBox);
        }

        boolean treeReady = activeData.sdIsBuildBaseTree().get();
        // Both skeletons stay hidden until the free first build, which btnUpgradeClicked performs
        // and reveals.
        if (!treeReady) {
            skTreeBase.setVisible(false);
            skTreeLv.setVisible(false);
        } else {
            skTreeBase.playAnimation(5, true);

            int tLv = activeData.sdTreeLv().get();
            // Tree level n plays animation n - 1, so level 1 uses index 0. The two act(1) calls
            // advance it by two seconds at once, so the dialog does not open on the start of that
            // one-shot animation.
            if (tLv > 0) {
                skTreeLv.playAnimation(tLv - 1, false);
                skTreeLv.act(1);
                skTreeLv.act(1);
            } else {
                skTreeLv.setVisible(false);
            }
        }
        updateLbBars();
    }

    /**
     * Plays animation 3 once on a fresh skeleton centred over skTreeLv at 1.5 times scale, and
     * removes it after that animation's duration, so each call cleans up its own actor.
     */
    private void showTreeUpgradeEffect() {
        SkeletonActorExtend eff = RM.loadSpine("images/ui/crismas2022/acttree/pe/christmas_tree.json");
        skTreeLv.getParent().addActor(eff);
        U.centerTo(eff, skTreeLv);
        eff.playAnimation(3, false);
        eff.addAction(Actions.delay(eff.getCurrentAnimationDelay(0), Actions.removeActor()));
        eff.getSkeleton().getRootBone().setScale(1.5f);
    }

    /**
     * The button reads "free" before the base tree is built, otherwise it shows the cost of the
     * gift at index gLv; once gLv reaches the number of gifts the button hides. The bar text is
     * used gloves over MAX_GLOVE, and the fill is measured against BAR_VALs.
     */
    final void updateLbBars() {
        int sumGlove = activeData.sdGloveUseCount().get();
        int gLv = activeData.sdGiftLv().get();
        btnUpgrade.setVisible(true);
        if (!activeData.sdIsBuildBaseTree().get()) {
            // 首次升级是免费的，但需要播放动画
            lbBtn.setText(R.strings.free);
        } else if (gLv < ChristmasActiveTreeM.GIFT_DATAs.length) {
            lbBtn.setText(ChristmasActiveTreeM.GIFT_DATAs[gLv].costGloves);
        } else {
            btnUpgrade.setVisible(false);
        }
        lbBar.setText(sumGlove + "/" + ChristmasActiveTreeM.MAX_GLOVE);
        float barPercent = UU.barPercentPart(sumGlove, BAR_VALs);
        bar.setPercent(barPercent, true);
    }

    /**
     * Does nothing when the base tree is built and every gift level is already bought.
     */
    protected void btnUpgradeClicked() {
        int tLv = activeData.sdTreeLv().get();
        int gLv = activeData.sdGiftLv().get();
        boolean needPlayAnim = true;
        if (!activeData.sdIsBuildBaseTree().get()) {
            // no gloves will be cost
            btnUpgrade.setVisible(false);
            // This lockStage call is balanced by unlockStage in the callback that runs after the
            // two-second delay, while the build animation plays.
            UU.lockStage(getStage());

            skTreeBase.setVisible(true);
            skTreeBase.playAnimation(4, false);
            skTreeBase.addAction(Actions.delay(2, new CallAction() {
                @Override
                public void call() {
                    SkeletonActorExtend eff = RM.loadSpine("images/ui/crismas2022/acttree/pe/christmas_tree.json");
                    skTreeBase.getParent().addActor(eff);
                    U.centerTo(eff, skTreeBase);
                    eff.playAnimation(3, false);
                    eff.addAction(Actions.delay(eff.getCurrentAnimationDelay(0), Actions.removeActor()));
                    skTreeBase.playAnimation(5, true);
                    updateLbBars();
                    UU.unlockStage(getStage());
                }
            }));
            // The built flag is persisted at once, before the delayed callback runs, so that
            // callback's updateLbBars shows the first gift cost instead of "free".
            activeData.sdIsBuildBaseTree().set(true).flush();
        } else if (gLv < ChristmasActiveTreeM.GIFT_DATAs.length) {
            ChristmasTreeGiftData dat = ChristmasActiveTreeM.GIFT_DATAs[gLv];
            int cost = dat.costGloves;
            int treeLvPlan = dat.treeLv;

            // 这里如果没有升级，就不应该触发动画
            if (activeData.sdGloveCount().get() >= cost) {
                // ok
            } else {
                // With too few gloves only a tip is shown; nothing is hidden, locked or animated.
                UU.tips(R.strings.needMoreGloves);
                return;
            }

            btnUpgrade.setVisible(false);
            UU.lockStage(getStage());
            skTreeLv.setVisible(true);
            float delay;
            // If this gift raises the tree level, the level animation plays, the new level is
            // saved now, and the glove bookkeeping waits for the animation's duration. Otherwise
            // only the effect plays and the bookkeeping runs with no delay.
            if (treeLvPlan > tLv) {
                skTreeLv.playAnimation(treeLvPlan - 1, false);
                delay = skTreeLv.getCurrentAnimationDelay(0);
                activeData.sdTreeLv().set(treeLvPlan).flush();
            } else {
                needPlayAnim = false;
                delay = 0;
                showTreeUpgradeEffect();
            }
            // Copied into a final local because needPlayAnim is reassigned, and the anonymous
            // class can only capture effectively final variables.
            boolean playEffectAfter = needPlayAnim;
            skTreeLv.addAction(Actions.delay(delay, new CallAction() {
                @Override
                public void call() {
                    if (playEffectAfter) {
                        showTreeUpgradeEffect();
                    }
                    // Example: 12 gloves, a cost of 10 and gLv 0 leave 2 gloves, add 10 to the
                    // used total and make gLv 1; checkClaim then reads the new used total.
                    activeData.sdGloveCount().sub(cost);
                    activeData.sdGloveUseCount().add(cost).flush();
                    activeData.sdGiftLv().add(1).flush();
                    UU.unlockStage(getStage());
                    updateLbBars();
                    checkClaim();
                }
            }));
        }
    }

    /**
     * Several boxes may qualify after one upgrade, and each is passed to claimRewardBox in the
     * same loop.
     */
    protected void checkClaim() {
        int sum = activeData.sdGloveUseCount().get();
        for (int i = 0; i < rboxs.length; i++) {
            ChristmasTreeRewardBox b = rboxs[i];
            if (b == null) continue;
            if (sum >= b.cost && !activeData.isClaimed(b.boxId)) {
                claimRewardBox(i);
            }
        }
    }

    /**
     * Claim ids are the box index plus one. A black rectangle fades to 0.4 alpha in 0.2 s, holds
     * for 0.3 s, fades out in 0.2 s and is removed. Meanwhile the box skeleton is moved into the
     * dialog at its stage-root position, glides to the centre in 0.3 s and, after 0.1 s, starts
     * BoxOpenAction. The lockStage call here is balanced in RewardClaimAction.
     */
    protected void claimRewardBox(final int i) {
        if(activeData.isClaimed(i + 1)) {
            return;
        }
        UU.lockStage(getStage());
        Actor line = UU.colorLine(Color.BLACK, dialogBg.getWidth(), dialogBg.getHeight());
        addActor(line);
        line.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        line.getColor().a = 0;
        line.addAction(Actions.sequence(Actions.alpha(0.4f, 0.2f), Actions.delay(0.3f), Actions.fadeOut(0.2f), Actions.removeActor()));

        ChristmasTreeRewardBox box = rboxs[i];
        final SkeletonActorExtend sk = box.getSk();
        Vector2 tmp = UU.tmpPos;
        tmp.set(sk.getWidth() / 2, sk.getHeight() / 2);
        sk.localToAscendantCoordinates(getStage().getRoot(), tmp);
        addActor(sk);
        sk.setPosition(tmp.x, tmp.y, Align.center);

        sk.addAction(Actions.sequence(
                Actions.moveToAligned(getWidth() / 2, getHeight() / 2, Align.center, 0.3f),
                Actions.delay(0.1f),
                new BoxOpenAction(this,box,sk, i + 1)));
    }

}
