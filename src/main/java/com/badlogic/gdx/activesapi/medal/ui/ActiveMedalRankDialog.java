/*
 * Shows the medal event's ranking dialog with a progress box for medal rewards, the rank list and
 * a help button. The constructor builds the layout first. After that, rankRequest fetches the list
 * and either offers a reload or fills the rank group and records the player's rank. Reward claims
 * are logged with the event id, the player rank and the reward.
 */
package com.badlogic.gdx.activesapi.medal.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.medal.ActiveMedalData;
import com.badlogic.gdx.activesapi.medal.ActiveMedalNetUtil;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogRank;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.user.Score;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IntPref;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.Utils;

public class ActiveMedalRankDialog extends ActiveDialogRank {
    public ActiveMedalRankDialog(ActiveMedalData activeData) {
        super(activeData);
        setName("ActiveMedalRankDialog");
        initDialogBox(R.strings.medalChampion);
        initTimeGroup();
        initBtns();

        // The progress box is added only while some medal box is still unclaimed. The same flag
        // then tells initRankGroup whether that box takes up room.
        boolean isMedalAllClaimed = activeData.isClaimedAllMedalBox();
        if (!isMedalAllClaimed) {
            RankBoxActiveMedalLevelPass box = new RankBoxActiveMedalLevelPass(activeData, true);
            appendBox.addActor(box);
            ActorUtils.centerIn(box, appendBox);

            IntPref point = activeData.sdGoldMedalCount();
            int value = point.get(point.defaultValue);
            // Seeds the bar with the stored gold-medal count, using the pref's default when
            // nothing is stored.
            box.setMedalCountBar(value);
        }

        initRankGroup(!isMedalAllClaimed);

        lbInfo.setText(R.strings.medalHelpTxtRanks);
        // Shrinks or wraps the help text to fit a 580-wide area, then centres it horizontally in
        // the dialog box.
        UiHelper.fitLabel(lbInfo, 580f, lbInfo.getHeight(), 0.3846154f);
        lbInfo.setX(dialogBox.getWidth() / 2f, Align.center);

        Image icon = UIUtils.getImage("images/ui/actives/medal/pai-icon-rukou.png");
        timeGroup.addActor(icon);
        float cx = timeGroup.getWidth() / 2f;
        // Places the event icon 10 units from the top of the time group, centred horizontally on
        // it.
        Utils.setPositionFromTopView(timeGroup, 10f, icon, cx, Align.bottom);
    }

    @Override
    public void rankRequest() {
        // Captured before the request is sent, so setPlayRank receives the send time rather than
        // the arrival time.
        long LCSendTime = TimeUtil.now();
        ActiveMedalNetUtil.getRankList(activeData.getActiveId(), 150, new CallBackObj<ScoreResult>() {
            @Override
            public void call(ScoreResult scoreResult) {
                ArrayList<Score> scores = null;
                if (scoreResult != null) {
                    scores = scoreResult.getScores();
                }

                // Either a null result or a null score list counts as a failure. The reload
                // control then calls loadRank, which starts a fresh request.
                if (scoreResult == null || scores == null) {
                    rankGroup.showLoadFaildReLoad(new CallBackObj<Actor>() {
                        @Override
                        public void call(Actor actor) {
                            loadRank();
                        }
                    });
                } else {
                    activeData.setPlayRank(scoreResult.getRank(), LCSendTime);

                    // Copies the scores one by one into a libGDX Array, because showRankList takes
                    // that type, not an ArrayList.
                    Array rankData = new Array();
                    for (int i = 0; i < scores.size(); i++) {
                        rankData.add(scores.get(i));
                    }

                    // Must be set before showRankList so that the list is drawn with or without
                    // the player's own row.
                    rankGroup.isNeedShowSelfBox = activeData.getRankDataShowInRank() > 0;

                    rankGroup.showRankList(rankData);
                    updateShowContent();
                }
            }
        });
    }

    @Override
    public String getRankName() {
        return "ActiveMedalRank";
    }

    @Override
    public String getUploadRankClaimLog(RankChallengeReward reward) {
        // Builds a log line such as "ATMedalRank|<activeId>|<playerRank>|<reward>", where the
        // reward is written through its string form.
        return "ATMedalRank|" +
                activeData.getActiveId() + "|" +
                activeData.getPlayerRank() + "|" +
                reward;
    }

    @Override
    public void btnHelperClicked() {
        // Opens a new help dialog on this dialog's stage each time the button is clicked.
        FocusDialog dialog = new DialogActiveMedalHelp();
        getStage().addActor(dialog);
        dialog.show();
    }

    @Override
    public void claimFromUpload(Integer multiply, RankChallengeReward reward) {
        activeData.getActiveId();
        activeData.getPlayerRank();
        // The reward claimed, multiplied by the multiplier the claim passes back, is recorded.
        ActorUtils.recordRewards(reward.multReward(multiply));
    }
}
