/*
 * Rank dialog for the pearl event. The constructor builds the shared parts through
 * ActiveDialogRank, adds an icon and a one-shot particle to the time group, and adds the
 * accumulate bar only when it has rewards. On flush, pending accumulate rewards are claimed one by
 * one through barBox.checkClaim, and only after that is the rank list loaded. show() also sets the
 * rank hint flag that PopStepActivePearlRank checks.
 */
package com.badlogic.gdx.activesapi.pearl.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.pearl.ActivePearlData;
import com.badlogic.gdx.activesapi.pearl.ActivePearlNetUtil;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogRank;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.user.Score;

import java.util.ArrayList;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.TimeUtil;
import unnamed.Utils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.utils.Align;

public class ActivePearlRankDialog extends ActiveDialogRank {
    ActivePearlData activeData;
    ActivePearlAccumulateBarBox barBox;


    public ActivePearlRankDialog(ActivePearlData activeData) {
        super(activeData);
        this.activeData = activeData;

        setName("ActivePearlRankDialog");

        initDialogBox(R.strings.pearlCollet);
        initTimeGroup();
        initBtns();
        initRankGroup(false);


        lbInfo.setText(R.strings.activePearlStartInfoTxt);
        lbInfo.fitSelf();

        Image hl = UIUtils.getImage("images/ui/actives/pearl/pearl-zanshiicon.png");
        timeGroup.addActor(hl);
        float cx = timeGroup.getWidth() / 2;
        Utils.setPositionFromTopView(timeGroup, 15, hl, cx, Align.bottom);

        SParticleActor effect = RM.createParticleS("images/ui/actives/pearl/pe/beike_daiji");
        timeGroup.addActor(effect);
        ActorUtils.centerOn(effect, hl);
        // Looping is turned off, so the particle plays through a single time.
        effect.setLoop(false);

        barBox = new ActivePearlAccumulateBarBox(activeData);

        // The bar hides itself when there are no accumulate rewards and is then never added.
        // flushDialog still calls checkClaim on it, which goes straight to its callback because
        // its arrays are null.
        if (barBox.isVisible()) {
            addActor(barBox);
            // The bar's left edge sits 25 in from the background's left edge, centred vertically
            // on the dialog.
            barBox.setPosition(dialogBg.getX() + 25.0f, getHeight() / 2.0f, Align.left);
        }
    }


    @Override
    public void btnHelperClicked() {
        FocusDialog dlg = new ActivePearlHelpDialog();
        getStage().addActor(dlg);
        dlg.show();
    }


    @Override
    public void claimFromUpload(Integer multiply, RankChallengeReward reward) {
        activeData.getActiveId();
        activeData.getPlayerRank();
        ActorUtils.recordRewards(reward.multReward(multiply));
    }

    @Override
    public void flushDialog() {
        btnClose.setVisible(true);
        isBlockBackKey = false;

        flushDialogRemoves();

        // loadRank runs only from the end of checkClaim's chain, so the rank list is requested
        // after every reached reward has been claimed.
        barBox.checkClaim(new CallBack() {
            @Override
            public void call() {
                loadRank();
            }
        });
    }

    @Override
    public String getRankName() {
        return "ActivePearlRank";
    }

    @Override
    public String getUploadRankClaimLog(RankChallengeReward reward) {
        return "ATPearlRank|" + activeData.getActiveId() + "|" + activeData.getPlayerRank() + "|" + reward;
    }

    @Override
    public void rankRequest() {
        // The send time is captured before the request, so setPlayRank and sendTimeOfRankRequest
        // both record when the request went out, not when the answer came back.
        final long LCSendTime = TimeUtil.now();
        ActivePearlNetUtil.getRankList(activeData.getActiveId(), 150, new CallBackObj<ScoreResult>() {
            @Override
            public void call(ScoreResult result) {
                if (result != null) {
                    ArrayList<Score> arrList = result.getScores();
                    if (arrList != null) {
                        activeData.setPlayRank(result.getRank(), LCSendTime);

                        Array<Score> scores = new Array<Score>();
                        for (int i = 0; i < arrList.size(); i++) {
                            scores.add(arrList.get(i));
                        }
                        sendTimeOfRankRequest = LCSendTime;
                        // The player's own entry box is shown only when getRankDataShowInRank() is
                        // above 0.
                        rankGroup.isNeedShowSelfBox = activeData.getRankDataShowInRank() > 0;
                        rankGroup.showRankList(scores);
                        updateShowContent();
                        return;
                    }
                }
                // A null result and a null score list both end here; the reload prompt calls
                // loadRank again when tapped.
                rankGroup.showLoadFaildReLoad(new CallBackObj<Actor>() {
                    @Override
                    public void call(Actor object) {
                        loadRank();
                    }
                });
                return;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The flag is written and flushed at once, so the rank pop-up check sees it as soon as the
        // dialog is shown.
        activeData.sdIsRankHint().set(true).flush();
    }
}
