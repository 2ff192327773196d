/*
 * Shows the end-of-run dialog for time-rank survival levels. It lays out a title background, a
 * score caption, a seconds label and a "newest" badge, then fills them in when the loss is shown.
 * showedLose reads the elapsed level time as whole seconds and compares it with the stored best
 * survival time to set the badge. It then reports the time through ActiveTimeRankM.gameFailed.
 * Both the close and continue buttons return to the world screen.
 */
package com.badlogic.gdx.activesapi.timerank.ui;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.timerank.ActiveTimeRankM;
import com.badlogic.gdx.activesapi.timerank.data.ActiveTimeRankData;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogGameOver;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import unnamed.UiHelper;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.IntPref;
import unnamed.Utils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.utils.Align;

public class ActiveTimeRankOverDialog extends ActiveDialogGameOver {
    VLabel lbTime;
    Image newest;
    public ActiveTimeRankOverDialog(GameStage stage) {
        super(stage);
    }

    @Override
    public void btnCloseClicked() {
        MainGame.instance.setScreen(WorldScreen.instance);
    }

    @Override
    public void btnContinueClicked() {
        MainGame.instance.setScreen(WorldScreen.instance);
    }

    @Override
    public void childInitDialogBox() {
        initDialogBox(390, 365, R.strings.activeTimeRank);
    }


    @Override
    public void childInitFailedInfo() {
        Image titleBagi = UIUtils.getImage("images/ui/actives/timerank/time-end-bg.png");
        dialogBox.addActor(titleBagi);
        Utils.placeFromTop(dialogBox,28,titleBagi, dialogBox.getWidth() / 2,Align.top);

        Actor btnInfo = UiHelper.createTextLabel(36,R.strings.scores);
        dialogBox.addActor(btnInfo);
        btnInfo.setPosition(dialogBox.getWidth()/2,titleBagi.getTop() - 120,Align.center);

        lbTime = UiHelper.createHeadingLabel(60,"9999s");
        dialogBox.addActor(lbTime);
        lbTime.setPosition(dialogBox.getWidth()/2,btnInfo.getY() - 5,Align.top);

        newest = UIUtils.getImage("images/ui/actives/timerank/time-newest.png");
        dialogBox.addActor(newest);
        // The badge is centred horizontally, with its bottom 26 px below the caption's top (10 -
        // 36).
        newest.setPosition(dialogBox.getWidth()/2,btnInfo.getTop() + 10 - 36,Align.bottom);
    }

    @Override
    public void childInitTitleBox() {

    }

    @Override
    public void showedLose() {
        // Only time-rank levels are handled; for any other level group the labels are not updated
        // and nothing is reported.
        if (level.getLevelGroupType() == Level.LevelGroup.ActTimeRankLevel) {
            // The cast truncates, so 42.9 seconds shows as "42s", while the running target box
            // rounds the same value to "43s".
            int time = (int) stage.getGameScreen().levelTime;
            lbTime.setText(time + "s");
            ActiveTimeRankData td = ActiveTimeRankM.getActiveData();
            if (td != null) {
                IntPref max = td.sdMaxLiveTime();
                // The comparison is strict: with a stored best of 60 and a time of 60 the badge
                // stays hidden, and 61 shows it.
                if (max.get(max.defaultValue) < time)
                {
                    newest.setVisible(true);
                } else {
                    newest.setVisible(false);
                }
            } else {
                // Without event data there is no best to beat, so the badge stays hidden.
                newest.setVisible(false);
            }
            ActiveTimeRankM.gameFailed(time);
        }
    }


}
