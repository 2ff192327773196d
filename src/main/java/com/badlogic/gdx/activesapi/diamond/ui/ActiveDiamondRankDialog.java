/*
 * Rank dialog for the diamond activity, built on the shared rank dialog. It adds the diamond icon
 * above the timer and, when accumulate rewards exist, the progress bar on the left. flushDialog
 * lets the bar claim every reached accumulate reward before calling loadRank. rankRequest fetches
 * up to 150 entries, then either fills the rank list or shows a retry that calls loadRank again.
 * Claim logging and reward recording for rank rewards are also defined here.
 */
package com.badlogic.gdx.activesapi.diamond.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondData;
import com.badlogic.gdx.activesapi.medal.ActiveMedalNetUtil;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogRank;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.user.Score;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.TimeUtil;
import com.badlogic.gdx.apis.CallBack;

public class ActiveDiamondRankDialog extends ActiveDialogRank {
    ActiveDiamondAccumulateBarBox barBox;

    public ActiveDiamondRankDialog(final ActiveDiamondData data) {
        super(data);
        setName("ActiveDiamondRankDialog");
        initDialogBox(R.strings.diamondCollet);
        // timeGroup is used just below, so initTimeGroup must run before the icon is added.
        initTimeGroup();
        initBtns();
        initRankGroup(false);
        lbInfo.setText(R.strings.activeDiamondStartInfoTxt);
        Actor moneyPic = UIUtils.getImage("images/ui/actives/gem/icon-baoshixianshi.png");
        timeGroup.addActor(moneyPic);
        moneyPic.setPosition(timeGroup.getWidth() / 2, timeGroup.getHeight() + 5, Align.bottom);
        barBox = new ActiveDiamondAccumulateBarBox(data);
        // The bar hides itself when there are no accumulate rewards and is then never added;
        // flushDialog still calls checkClaim on it, which simply continues.
        if (barBox.isVisible()) {
            addActor(barBox);
            barBox.setPosition(dialogBg.getX() + 25, getHeight() / 2, Align.left);
        }
    }

    @Override
    public void btnHelperClicked() {
        FocusDialog helper = new ActiveDiamondHelpDialog();
        getStage().addActor(helper);
        helper.show();
    }

    @Override
    public String getUploadRankClaimLog(RankChallengeReward reward) {
        // Log line made of the tag, activity id, player rank and the reward's string form, joined
        // by "|".
        return "ATDiamondRank|" + activeData.getActiveId() + "|" + activeData.getPlayerRank() + "|" + reward;
    }

    @Override
    public void claimFromUpload(Integer multix, RankChallengeReward rewards) {
        activeData.getActiveId();
        activeData.getPlayerRank();
        // Records the rank rewards scaled by the chosen multiplier.
        Array real = rewards.multReward(multix);
        ActorUtils.recordRewards(real);
    }

    @Override
    public String getRankName() {
        return "ActiveDiamondRank";
    }

    @Override
    public void rankRequest() {
        // The time is taken before sending. Only on success is it stored with the player's rank
        // and as sendTimeOfRankRequest.
        final long LCSendTime = TimeUtil.now();
        ActiveMedalNetUtil.getRankList(activeData.getActiveId(), 150, new CallBackObj<ScoreResult>() {
            @Override
            public void call(ScoreResult t) {
                // A null result or a null score list falls through to the retry view, whose click
                // calls loadRank again.
                if (t != null) {
                    ArrayList<Score> result = t.getScores();
                    if (result != null) {
                        activeData.setPlayRank(t.getRank(), LCSendTime);
                        Array scores = new Array();

                        for (int i = 0; i < result.size(); i++) {
                            scores.add(result.get(i));
                        }
                        sendTimeOfRankRequest = LCSendTime;
                        // The player's own row is shown only when the data reports a positive
                        // rank-show value.
                        rankGroup.isNeedShowSelfBox = activeData.getRankDataShowInRank() > 0;
                        rankGroup.showRankList(scores);
                        updateShowContent();
                        return;
                    }

                }
                rankGroup.showLoadFaildReLoad(new CallBackObj<Actor>() {
                    @Override
                    public void call(Actor t) {
                        loadRank();
                    }
                });
            }
        });
    }

    @Override
    public void flushDialog() {
        btnClose.setVisible(true);
        isBlockBackKey = false;
        flushDialogRemoves();
        // Close and the back key are re-enabled first. The rank loads only after the bar has
        // settled the accumulate claims.
        barBox.checkClaim(new CallBack() {
            @Override
            public void call() {
                loadRank();
            }
        });
    }
}
