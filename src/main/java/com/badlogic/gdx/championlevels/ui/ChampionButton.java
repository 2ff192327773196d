/*
 * A menu button that is shown only once the champion match has started, and opens a ChampionDialog
 * when clicked. While it is visible, it also keeps a ChampionWorldBox page inside the horizontal
 * page panel. setMatchData stores new data and runs updateShowHide at once. That update toggles
 * visibility, adds, refreshes or removes the page, and fires championTimeEndCall when the match
 * goes from running to ended. The popup step polls isNeedShowDialog and getMatchData.
 */
package com.badlogic.gdx.championlevels.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.PageHorizonScrollPanel;
import com.badlogic.gdx.actors.baseui.UpdateMenuBtn;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.championlevels.ChampionMatchData;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

/**
 * 冠军赛按钮
 */
public class ChampionButton extends UpdateMenuBtn {
    ChampionMatchData matchData;
    /**
     * Set once the match has been seen running, so the end callback fires only on a
     * running-to-ended change and not when the data already arrives ended.
     */
    boolean isLastNotEnd;

    public CallBackObj<ChampionMatchData> championTimeEndCall;
    /**
     * Created lazily while the button is shown and nulled when it is hidden; null means psPanel
     * holds no world page.
     */
    ChampionWorldBox worldBox;
    PageHorizonScrollPanel psPanel;

    public ChampionButton(PageHorizonScrollPanel psPanel) {
        this.psPanel = psPanel;
        setName("ChampionButton");
    }

    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click" + getName());


        ChampionDialog dialog = new ChampionDialog(matchData);
        getStage().addActor(dialog);
        dialog.show();
    }

    @Override
    protected Actor createIcon() {
        Group iconGroup = U.groupUntransform();
        Actor bg = UIUtils.getImage("images/ui/actives/champion/gunjun-icondi.png");
        // Every image is drawn at half its texture size, and the group takes the background's size
        // so the other pieces can be placed relative to it.
        bg.setSize(bg.getWidth() * 0.5f, bg.getHeight() * 0.5f);
        iconGroup.addActor(bg);
        iconGroup.setSize(bg.getWidth(), bg.getHeight());

        Actor luopan = UIUtils.getImage("images/ui/actives/champion/tanshuo-suiji-zhongxin.png");
        luopan.setSize(luopan.getWidth() * 0.5f, luopan.getHeight() * 0.5f);
        luopan.setOrigin(Align.center);
        iconGroup.addActor(luopan);
        // Centred 49.5 above the background's bottom; with the centre origin it spins in place by
        // -360 degrees every 2 seconds, forever.
        luopan.setPosition(bg.getX(Align.center), bg.getY() + 49.5f, Align.center);
        luopan.addAction(Actions.forever(Actions.rotateBy(-360, 2f)));

        Actor cropon = UIUtils.getImage("images/ui/actives/champion/gunjun-huangguan.png");
        iconGroup.addActor(cropon);
        cropon.setSize(cropon.getWidth() * 0.5f, cropon.getHeight() * 0.5f);

        // Top edge sits 4 above the background's top; each bob cycle moves up 10 and back down
        // over 1 second.
        cropon.setPosition(bg.getX(Align.center), bg.getTop() + 4f, Align.top);
        cropon.addAction(Actions.forever(
                Actions.sequence(Actions.moveBy(0, 10, 0.5f), Actions.moveBy(0, -10, 0.5f))));
        return iconGroup;
    }

    @Override
    protected String getBtnName() {
        return R.strings.randLevel;
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }

    public ChampionMatchData getMatchData() {
        return matchData;
    }

    /**
     * True only when the data exists, the match has ended, at least one champion was counted and
     * the reward is not yet taken; null data gives false.
     */
    public boolean isNeedShowDialog(){
        return matchData!=null
                &&matchData.isEnd()
                &&matchData.getChampionCount()>0
                &&!matchData.isChampionRewarded();
    }

    @Override
    public void updateShowHide() {
        // Shown only when data is present and its start time has been reached, so a start time in
        // the future keeps the button hidden.
        boolean isShow = matchData != null && matchData.getStartTime() <= UU.timeNow();
        if (isVisible() != isShow) {
            LLU.v("冠军赛", "冠军赛按钮状态显示更新>是否显示:", isShow);
            setVisible(isShow);
        }
        if (isShow) {

            // Trace: an update while running sets the flag; the first update after the end clears
            // it and calls back once; later ended updates skip the call.
            if (!matchData.isEnd()) {
                isLastNotEnd = true;
            } else if (isLastNotEnd) {
                isLastNotEnd = false;
                if (championTimeEndCall != null)
                    championTimeEndCall.call(matchData);
            }

            if (worldBox == null) {
                worldBox = new ChampionWorldBox(matchData, this);
                int curIdx = psPanel.getPageIndex();
                // Inserts before the last page so that page stays last, then restores the saved
                // index. Example: pages [A,B,C] at index 1 become [A,B,world,C], and the view
                // stays on B.
                psPanel.getPages().insert(psPanel.getPages().size - 1, worldBox);
                psPanel.updatePages();
                psPanel.setCurrentPage(curIdx, true);
            } else {
                worldBox.updateMatchData(matchData);
            }
        } else if (worldBox != null) {
            int curIdx = psPanel.getPageIndex();
            // Removes the page by identity, rebuilds, restores the index, then detaches the actor
            // and nulls the field so a later show creates a fresh page.
            psPanel.getPages().removeValue(worldBox, true);
            psPanel.updatePages();
            psPanel.setCurrentPage(curIdx, true);
            worldBox.remove();
            worldBox = null;
        }
    }

    public void screenShowCalled() {
        if(worldBox!=null){
            worldBox.updateRankData();
        }
    }

    public void setMatchData(ChampionMatchData matchData) {
        this.matchData = matchData;
        updateShowHide();
    }
}
