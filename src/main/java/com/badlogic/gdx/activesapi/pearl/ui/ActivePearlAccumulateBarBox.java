/*
 * Builds the accumulate-reward progress bar from a page layout. It stacks one level box per
 * configured reward along the bar and fills the bar from the current count measured against each
 * reward's threshold. checkClaim walks the levels in order and claims the first level that is
 * reached but unclaimed. It then calls itself again from that claim's finish callback, so rewards
 * are claimed one at a time until it meets a level not yet reached or the end of the list. After
 * that, nextCall runs.
 */
package com.badlogic.gdx.activesapi.pearl.ui;

import com.badlogic.gdx.activesapi.pearl.ActivePearlData;
import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.FillImage;
import unnamed.IntPref;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.UiUtils;
import unnamed.Utils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.utils.Align;

public class ActivePearlAccumulateBarBox extends Group {

    final ActivePearlData activeData;
    FillImage bar;
    VLabel lbBar;
    /**
     * lvBoxs and barPV are parallel arrays: index i holds the i-th reward's level box and its
     * rewardId, and the rewardId also serves as that level's count threshold.
     */
    ActivePearlAccumulateLvBox[] lvBoxs;
    int[] barPV;

    public ActivePearlAccumulateBarBox(ActivePearlData activeData) {
        setTransform(false);
        EUIHelper.buildPageTo("pages/actives/pearl/pagePearlBarBox.json", this, true, null);

        this.activeData = activeData;

        bar = UiUtils.createBadge(findActor("barPic"), 1);
        lbBar = findActor("lbBar");

        // With no rewards, the group is emptied and hidden, and both arrays stay null.
        // ActivePearlRankDialog checks isVisible() before adding the bar, and checkClaim checks
        // lvBoxs for null.
        if (activeData.getAccumulateRewards() == null || activeData.getAccumulateRewards().isEmpty()) {
            clear();
            setVisible(false);
            return;
        }

        lvBoxs = new ActivePearlAccumulateLvBox[activeData.getAccumulateRewards().size];
        barPV = new int[lvBoxs.length];

        float cx = bar.getX(Align.center);
        float y = bar.getY();
        // The bar height is split evenly between the levels; for example, a bar 300 high with 3
        // rewards gives a dy of 100.
        float dy = bar.getHeight() / lvBoxs.length;

        ActivePearlAccumulateLvBox box;
        for (int i = 0; i < lvBoxs.length; i++) {
            ChallengeReward rewardConfig = activeData.getAccumulateRewards().get(i);
            addActor(box = new ActivePearlAccumulateLvBox(rewardConfig.rewardId, i + 1, rewardConfig,
                    activeData.isClaimedAccumulateReward(rewardConfig.rewardId)));

            box.setPosition(cx, Utils.computeOffset(dy, i, y, dy), Align.left);
            lvBoxs[i] = box;
            barPV[i] = rewardConfig.rewardId;
        }

        IntPref val = activeData.sdCount();
        int count = val.get(val.defaultValue);

        lbBar.setText(String.valueOf(count));
        bar.setProgress(UiUtils.progressOf(count, barPV), true);
    }


    public void checkClaim(final CallBack nextCall) {
        if (lvBoxs == null) {
            nextCall.call();
            return;
        }
        IntPref val = activeData.sdCount();
        int count = val.get(val.defaultValue);

        for (int i = 0; i < lvBoxs.length; i++) {
            // The walk stops at the first threshold above the count, so levels after it are never
            // examined on this pass.
            if (count < barPV[i]) {
                nextCall.call();
                return;
            }
            final int rewardId = lvBoxs[i].turnCount;
            if (!activeData.isClaimedAccumulateReward(rewardId)) {
                lvBoxs[i].getRbox().claim("PEARLCLT", "ClaimPearlACC_" + lvBoxs[i].turnCount, new CallBackObj<Integer>() {
                    @Override
                    public void call(Integer multiply) {
                        activeData.setClaimedAccumulateReward(rewardId, true);
                    }
                }, new CallBack() {
                    @Override
                    public void call() {
                        checkClaim(nextCall);
                    }
                });
                // The method returns right away; the walk starts again from index 0 when the
                // claim's finish callback calls checkClaim.
                return;
            }
        }
        nextCall.call();
    }

}
