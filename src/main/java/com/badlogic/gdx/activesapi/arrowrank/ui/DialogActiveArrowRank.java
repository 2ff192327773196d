/*
 * Builds the arrow-rank event dialog from the shared rank-dialog base: a dialog frame, a time
 * strip with an icon, an in-game progress box in the append area, a leaderboard group and a help
 * line. rankRequest asks for up to 150 leaderboard entries for this event. It stamps the player's
 * rank with the time the request was sent, then either offers a reload or fills the list and
 * refreshes the shown content. The remaining overrides supply the rank name, the claim log line,
 * the help dialog and how a claimed reward is recorded.
 */
package com.badlogic.gdx.activesapi.arrowrank.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.data.ActiveDataArrowRank;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogRank;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.user.Score;

import java.util.ArrayList;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.util.UIUtils;
import unnamed.ActorUtils;
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import unnamed.UiHelper;

public class DialogActiveArrowRank extends ActiveDialogRank{

    final ActiveDataArrowRank activeData;

    public DialogActiveArrowRank(ActiveDataArrowRank activeData) {
        super(activeData);
        this.activeData = activeData;

        setName("ActiveMedalRankDialog");

        // The extra height of the append area is chosen before initDialogBox runs: 0 once every
        // count reward is claimed, otherwise 70.
        boolean isFinish = activeData.isClaimedAllCountRewards();
        if(isFinish){
            //已领取全部奖励，不需要额外高度
            appendBoxExtendHeight = 0;
        }else{
            appendBoxExtendHeight = 70;
        }

        initDialogBox(R.strings.activeArrowRank);
        initTimeGroup();

        initBtns();

        // Empties the append area so the in-game box added below is the only child placed here.
        appendBox.clearChildren();

        Actor t = UIUtils.getImage("images/ui/actives/arrowrank/arena-rukouicon.png");
        timeGroup.addActor(t);
        // Bottom-aligned 15 px right of the time group's centre and 16 px below its top; for a
        // 200×60 group the icon's bottom centre lands at (115, 44).
        t.setPosition(timeGroup.getWidth() / 2 + 15,
                timeGroup.getHeight() - 16,
                Align.bottom);

        BoxActiveArrowRankInGame boxInGame =
                new BoxActiveArrowRankInGame(activeData);
        appendBox.addActor(boxInGame);
        ActorUtils.centerIn(boxInGame, appendBox);

        // The in-game box is given its level-data dialog behaviour here, before the finished case
        // below can disable touch.
        boxInGame.addShowLvDataDialog();

        // The box's own background is dropped and it is nudged 3 px left and down so it sits
        // inside this dialog's frame.
        boxInGame.getBoxBg().remove();
        boxInGame.moveBy(-3, -3);

        if(isFinish){
            //已领取全部奖励，不可再点击
            boxInGame.setTouchable(Touchable.disabled);
            // Pushed 4 px further down in the finished case, where the append area gets no extra
            // height.
            boxInGame.moveBy(0, -4);
        }

        //排行榜main
        initRankGroup(true);

        this.lbInfo.setText(R.strings.activeArrowRankDialogHelp);
        // Fits the help label into a 580 px width at its current height, then re-centres it
        // horizontally because fitting can change its size.
        UiHelper.fitLabel(this.lbInfo, 580, this.lbInfo.getHeight(), 0.3846154f);
        this.lbInfo.setX(dialogBox.getWidth() / 2, Align.center);
    }

    @Override
    public String getRankName() {
        return "ArrowRank";
    }

    @Override
    public String getUploadRankClaimLog(RankChallengeReward rankChallengeReward) {
        // With active id 7 and player rank 12 this yields "ATArrowRank|7|12|" followed by the
        // reward's string form.
        return "ATArrowRank|"+activeData.getActiveId()+"|"+activeData.getPlayerRank()
        +"|"+rankChallengeReward;
    }


    @Override
    public void rankRequest() {
        // Taken before the request so the stored rank carries the send time, not the response
        // time.
        final long sendTime = TimeUtil.now();
        ActiveMArrowRank.getRankList(activeData.getActiveId(), 150, new CallBackObj<ScoreResult>() {
            @Override
            public void call(ScoreResult rs) {

                // A null result and a result without a score list are both treated as a load
                // failure; the reload button calls loadRank again.
                if(rs == null || rs.getScores() == null){
                    rankGroup.showLoadFaildReLoad(new CallBackObj<Actor>() {
                        @Override
                        public void call(Actor e) {
                            loadRank();
                        }
                    });
                }else{
                    ArrayList<Score> sds = rs.getScores();
                    activeData.setPlayRank(rs.getRank(), sendTime);

                    // Copies the scores, in order, into a libGDX Array for showRankList.
                    Array alData = new Array();
                    for (int i = 0; i < sds.size(); i++) {
                        alData.add(sds.get(i));
                    }

                    // The player's own row is shown only when getRankDataShowInRank is positive;
                    // zero or below hides it.
                    rankGroup.isNeedShowSelfBox = (activeData.getRankDataShowInRank() > 0);

                    rankGroup.showRankList(alData);

                    updateShowContent();
                }

            }
        });

    }

    @Override
    public void btnHelperClicked() {
        // Added to this dialog's stage, so the dialog must already be on a stage when the help
        // button is clicked.
        FocusDialog dialogHelp = new DialogArrowRankHelp();
        getStage().addActor(dialogHelp);
        dialogHelp.show();
    }

    @Override
    public void claimFromUpload(Integer rankPoint, RankChallengeReward reward) {
        activeData.getActiveId();
        activeData.getPlayerRank();

        // The reward claimed, multiplied by rankPoint, is recorded.
        ActorUtils.recordRewards(reward.multReward(rankPoint));
    }
}
