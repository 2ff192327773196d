/*
 * Vertical progress bar for the diamond activity's accumulated rewards. The constructor builds one
 * level box per reward, stacked along the bar in reward order, and fills the bar from the stored
 * count. lvBoxs and barPV are index-aligned, and checkClaim walks them to claim reached rewards
 * one at a time before calling its continuation. With no rewards, the group is cleared and hidden
 * and both arrays stay null.
 */
package com.badlogic.gdx.activesapi.diamond.ui;

import com.badlogic.gdx.activesapi.diamond.ActiveDiamondData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.FillImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import unnamed.IntPref;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.UiUtils;
import unnamed.Utils;
import com.badlogic.gdx.apis.CallBack;

public class ActiveDiamondAccumulateBarBox extends Group {
    FillImage bar;
    VLabel lbBar;
    ActiveDiamondAccumulateLvBox[] lvBoxs;
    /**
     * Per-level thresholds, taken from each reward's rewardId and compared directly with the
     * accumulated count. checkClaim stops at the first entry above the count, so later entries are
     * reached only in ascending order.
     */
    int[] barPV;
    final ActiveDiamondData activeData;

    public ActiveDiamondAccumulateBarBox(final ActiveDiamondData activeData) {
        setTransform(false);
        EUIHelper.buildPageTo("pages/actives/diamond/pageDiamondBarBox.json", this, true, null);
        this.activeData = activeData;
        Image pic = findActor("barPic");
        bar = UiUtils.createBadge(pic, Align.center);
        lbBar = findActor("lbBar");
        // With a missing or empty reward list, lvBoxs stays null so checkClaim just continues. The
        // owning dialog checks isVisible before adding the bar.
        if (activeData.getAccumulateRewards() == null || activeData.getAccumulateRewards().isEmpty()) {
            clear();
            setVisible(false);
            return;
        }
        int len = activeData.getAccumulateRewards().size;
        lvBoxs = new ActiveDiamondAccumulateLvBox[len];
        barPV = new int[len];
        float x = bar.getX(Align.center);
        float y = bar.getY();
        // Each level gets an equal slice of the bar height; for example, a height of 400 with 4
        // rewards gives 100 per slice.
        float lvH = bar.getHeight() / lvBoxs.length;
        for (int i = 0; i < lvBoxs.length; i++) {
            ChallengeReward rcfg = activeData.getAccumulateRewards().get(i);
            int turn = i + 1;
            final ActiveDiamondAccumulateLvBox lv = new ActiveDiamondAccumulateLvBox(rcfg.rewardId, turn, rcfg, activeData.isClaimedAccumulateReward(rcfg.rewardId));
            addActor(lv);
            lv.setPosition(x, Utils.multiplyAddTwo(lvH, i, y, lvH), Align.left);
            lvBoxs[i] = lv;
            barPV[i] = rcfg.rewardId;
        }
        IntPref playAccumulate = activeData.sdCount();
        int accValue = playAccumulate.get(playAccumulate.defaultValue);
        lbBar.setText(String.valueOf(accValue));
        // The fill is derived from the count relative to the per-level thresholds in barPV, not
        // from a plain fraction of the last value.
        bar.setProgress(UiUtils.progressOf(accValue, barPV), true);
    }

    /**
     * Claims the lowest reached, unclaimed reward and re-enters from that claim's completion
     * callback, so rewards are granted one per pass. nextCall runs once no reached reward is left
     * unclaimed. For example, with count 25, thresholds 10, 20 and 30, and none claimed: it claims
     * 10, re-checks, claims 20, re-checks, meets 30 > 25 and calls nextCall.
     */
    public void checkClaim(final CallBack nextCall) {
        if (lvBoxs == null) {
            nextCall.call();
            return;
        }

        IntPref playAccumulate = activeData.sdCount();
        int accValue = playAccumulate.get(playAccumulate.defaultValue);
        for (int i = 0; i < lvBoxs.length; i++) {
            if (accValue < barPV[i]) {
                nextCall.call();
                return;
            }
            final int rewardId = barPV[i];
            if (!activeData.isClaimedAccumulateReward(rewardId)) {
                // The first callback marks the reward claimed in the data, and the second re-runs
                // the scan. The log suffix uses turnCount, which the level box sets from the
                // reward id.
                lvBoxs[i].getRbox().claim("GEMCLT", "ClaimGemACC_" + lvBoxs[i].turnCount, new CallBackObj<Integer>() {
                    @Override
                    public void call(Integer t) {
                        activeData.setClaimedAccumulateReward(rewardId, true);
                    }
                }, new CallBack() {
                    @Override
                    public void call() {
                        checkClaim(nextCall);
                    }
                });
                // Returning here leaves nextCall to the recursive pass, so it is called once
                // rather than twice.
                return;
            }
        }
        nextCall.call();
    }
}
