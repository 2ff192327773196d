/*
 * The main ranking dialog for the time-rank event. It builds the time group, the buttons and the
 * rank list, requests the top 50 scores, and adds an enter button while the event is running.
 * Entering picks a random time-rank level, charges coins on repeat entries, counts the entry in a
 * stored preference, and opens a game screen that returns to the world screen. Showing the screen
 * again calls flushDialog, which re-enables closing and reloads the rank. Claimed rank rewards are
 * recorded multiplied by the factor the claim passes back.
 */
package com.badlogic.gdx.activesapi.timerank.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.timerank.ActiveTimeRankM;
import com.badlogic.gdx.activesapi.timerank.data.ActiveTimeRankData;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogRank;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.user.Score;

import java.util.ArrayList;

import com.badlogic.gdx.level.Level;
import unnamed.UiUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import unnamed.UiHelper;
import com.badlogic.gdx.screens.WorldScreen;
import unnamed.ActorPanel;
import com.badlogic.gdx.util.UIUtils;
import unnamed.TimeUtil;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.IntPref;
import com.badlogic.gdx.screens.GameScreen;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.Utils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.Align;

public class DialogActiveTimeRank extends ActiveDialogRank {

    ActorPanel btnEnter;
    ActiveTimeRankData activeData;

    public DialogActiveTimeRank(ActiveTimeRankData actdata) {
        super(actdata);
        activeData = actdata;

        setName("ActiveTimeRankDialog");

        initDialogBox(R.strings.activeTimeRank);
        initTimeGroup();
        initBtns();
        initRankGroup( false);
        lbInfo.setText(R.strings.activeTimeRankInfoTxt);

        Image timerank = UIUtils.getImage("images/ui/actives/timerank/survive-rank-icon.png");
        timeGroup.addActor(timerank);
        Utils.placeFromTop(timeGroup,31, timerank, timeGroup.getWidth() / 2 + 15, Align.bottom);

        // The flag is cleared each time this dialog is built; DialogActiveTimeRankStartFirst sets
        // it when it starts a level.
        activeData.isHasStartedTimeRankLevel = false;
    }


    @Override
    public void rankRequest() {
        // The time is taken before the request, so setPlayRank and sendTimeOfRankRequest store
        // when the request was sent, not when the reply came.
        final long LCSendTime = TimeUtil.now();
        ActiveTimeRankM.getRankList(activeData.getActiveId(), 50, new CallBackObj<ScoreResult>() {

            @Override
            public void call(ScoreResult scoreResult) {
                // A null result or a null score list both fall through to the reload prompt; the
                // return after a successful fill keeps that prompt from showing.
                if (scoreResult!=null) {
                    ArrayList<Score> rankList = scoreResult.getScores();
                    if (rankList != null) {
                        activeData.setPlayRank(scoreResult.getRank(), LCSendTime);

                        Array list = new Array();

                        for (int i = 0; i < rankList.size(); i++) {
                            list.add(rankList.get(i));
                        }
                        sendTimeOfRankRequest = LCSendTime;


                        // The player's own box is shown only when getRankDataShowInRank is
                        // positive.
                        rankGroup.isNeedShowSelfBox = activeData.getRankDataShowInRank() > 0;
                        rankGroup.showRankList(list);
                        updateShowContent();
                        return;
                    }
                }
                // The retry button calls loadRank again.
                rankGroup.showLoadFaildReLoad(new CallBackObj<Actor>() {
                    @Override
                    public void call(Actor actor) {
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
        loadRank();
    }


    @Override
    public void screenShowUp() {
        super.screenShowUp();
        flushDialog();

    }


    @Override
    public void initBtns() {
        super.initBtns();

        btnEnter = UiHelper.createSizedButton(R.strings.enter, 272, 70);
        btnEnter.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                    enterLevel();
            }
        });
        updateBtnEnter();

    }

    private void updateBtnEnter() {
        // The button's first child and its label are saved so clearChildren can remove everything
        // and re-add them in order, followed by a coin icon and the cost label.
        Actor btnFont = btnEnter.getChildren().get(0);
        VLabel btnBtn = btnEnter.actor;
        int btnEnterCost = getEnterLvCost();
        // With a cost of 0 the button keeps its plain layout, so the free entry shows no coin.
        if (btnEnterCost > 0) {
            btnEnter.clearChildren();
            btnEnter.addActor(btnFont);
            btnEnter.addActor(btnBtn);
            btnBtn.setWidth(100);
            btnBtn.fitSelf();
            Actor begolda = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
            UiUtils.scaleToSize(begolda, 25, false);
            btnEnter.addActor(begolda);
            VLabel lbBtn = UiHelper.createTextLabel(25, "" + btnEnterCost);
            ActorUtils.styleLabel(lbBtn);
            btnEnter.addActor(lbBtn);
            Touchable disabled = Touchable.disabled;
            begolda.setTouchable(disabled);
            lbBtn.setTouchable(disabled);

            float begoldaWidth = begolda.getWidth();
            float lbBtnWidth = lbBtn.getWidth();
            // For example, with a coin 25 wide, a cost label 40 wide and the text at 100, w = 195;
            // on the 272-wide button tx = 136 - 97.5 = 38.5, which centres the whole group.
            float w = begoldaWidth + lbBtnWidth + 30 + btnBtn.getWidth();
            float tx = btnEnter.getWidth() / 2 - w / 2;
            float ty = btnEnter.getHeight() / 2 ;
            begolda.setPosition(tx, ty, Align.left);

            lbBtn.setPosition(begolda.getRight() + 2, ty, Align.left);

            // Right-aligning the text at tx + w leaves the 30 px of spare width between the cost
            // label and the text.
            btnBtn.setPosition(tx + w, ty, Align.right);
        }
    }

    @Override
    public void btnHelperClicked() {

        ActiveDialogStartHint dialogStartFirst = new DialogActiveTimeRankStartHint(
                (ActiveTimeRankData) activeData);
        getStage().addActor(dialogStartFirst);
        dialogStartFirst.show();
    }


    /**
     * Coins are checked and spent before the entry count is raised. A level is picked first, so
     * nothing is spent or counted when getRandLevel returns null.
     */
    public void enterLevel() {


        Level levelData = ActiveTimeRankM.getRandLevel();
        if (levelData == null) {
            UiUtils.showToast(R.strings.nodata);
            return;
        }
        int btnEnterCost = getEnterLvCost();
        // For example, on a second entry with 150 coins the cost of 200 is too high, so the toast
        // shows and the entry count stays the same.
        if (btnEnterCost > 0) {
            if (IU.getCoin() < btnEnterCost) {
                UiUtils.showToast(R.strings.needmorecoins);
                return;
            }
            IU.coinSub(btnEnterCost);
        }

        // The count is raised only after any charge succeeds, and the next call to getEnterLvCost
        // reads it.
        IntPref times = activeData.sdEnterLevelTimes();
        times.add(1).flush();
        if (levelData == null) {
            UiUtils.showToast(R.strings.nodata);
        } else {

            GameScreen game = new GameScreen(levelData,null, null);
            game.backTarget = WorldScreen.instance;
            MainGame.instance.setScreen(game);
            // This runs after the count was raised, so the button shows the price of the next
            // entry.
            updateBtnEnter();
        }
    }

    /**
     * The price comes from the stored entry count: 0 entries cost 0, 1 costs 200, and 2 or more
     * cost 300.
     */
    public int getEnterLvCost() {
        IntPref times = activeData.sdEnterLevelTimes();
        int lvTime = times.get(times.defaultValue);
        if (lvTime > 1) {
            return 300;
        } else if (lvTime == 1) {

            return 200;
        }
        return 0;
    }

    @Override
    public void updateShowContent() {

        super.updateShowContent();
        long curTime = TimeUtil.now();

        // The enter button is added and centred on the claim button only while the event end time
        // is still in the future.
        if (activeData.getActiveEndTime() > curTime) {

            dialogBox.addActor(btnEnter);
            ActorUtils.centerOn(btnEnter,btnClaime);

        }
    }


    @Override
    public String getRankName() {
        return "ActiveTimeRank";
    }

    @Override
    public String getUploadRankClaimLog(RankChallengeReward info) {
        // Builds a pipe-separated log line from the prefix, the event id, the player rank and the
        // reward.
        return "ATTimeRank|" + activeData.getActiveId() + "|" + activeData.getPlayerRank() + "|" + info;
    }


    @Override
    public void claimFromUpload(Integer multiply, RankChallengeReward reward) {
        activeData.getActiveId();
        activeData.getPlayerRank();
        // Records the reward multiplied by the multiplier the claim passes back.
        ActorUtils.recordRewards(reward.multReward(multiply));
    }
}
