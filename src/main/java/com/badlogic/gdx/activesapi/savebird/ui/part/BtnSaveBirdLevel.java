/*
 * A button for one numbered level on the save-bird map, built from a layout page that belongs to
 * that level. updateBtn uses the saved current-level index to mark the level as current or passed.
 * Only the current level takes touches and shows a bobbing avatar frame. A tap spends one energy,
 * shows a floating "-1", refreshes the shared BoxSaveBirdLife and opens the game screen half a
 * second later. With no energy, a tap opens the buy dialog instead.
 */
package com.badlogic.gdx.activesapi.savebird.ui.part;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.activesapi.savebird.data.ActiveSaveBirdData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.Locale;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.level.Level;
import unnamed.ListenerAdapter;
import unnamed.IntPref;
import unnamed.StringUtil;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class BtnSaveBirdLevel extends Group {

    ActiveSaveBirdData activeData;
    int levelId;
    BoxSaveBirdLife lifeBox;

    Image signPassed;
    Image signCurrent;

    Group avatarBox;

    public BtnSaveBirdLevel(ActiveSaveBirdData activeData,int levelId, BoxSaveBirdLife lifeBox) {
        // The group draws its children without applying its own transform, so any scale or
        // rotation set on the group is not applied to them.
        setTransform(false);
        this.activeData = activeData;
        this.levelId = levelId;
        this.lifeBox = lifeBox;

        Locale locale = Locale.ENGLISH;
        // buildPath makes the layout file path from levelId, and the lookups below expect that
        // page to hold actors named signPassed and signCurrent.
        EUIHelper.buildPageTo(StringUtil.buildPath(levelId,"pages/actives/save_bird/pageBoxBtnSaveBirdLevel", ".json"), this,true, null);

        signPassed = (Image) findActor( "signPassed");
        signCurrent = (Image) findActor( "signCurrent");

        avatarBox =  UiHelper.createFramedPanel();
        // The avatar frame bobs 10 pixels up and back every half second, for as long as it exists.
        avatarBox.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0,10,0.25f),Actions.moveBy(0,-10,0.25f)
                )));
        addActor(avatarBox);
        avatarBox.setPosition(getWidth() / 2, getHeight() + 40, Align.bottom);

        initBtn();
        updateBtn();

    }

    private void initBtn() {
        // Children are made untouchable so every tap reaches the group's own listener.
        UiUtils.disableChildren(this);
        addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            public void call(Actor data) {
                enterLevel();
                // checkUploadJoinedActive runs after enterLevel on every tap, including taps that
                // only open the buy dialog.
                activeData.checkUploadJoinedActive();
            }
        }));


    }


    public void enterLevel() {
        //生命是否充足
        if (activeData.getLife() > 0) {

            // levelId counts from 1 while getLevel counts from 0, so level 1 loads index 0.
            Level level = ActiveSaveBirdM.getLevel(levelId - 1);
            if (level == null) {
                // When the level is missing, a tip shows and no energy is spent.
                TipsActor.addTips(R.strings.nodata, getStage().getRoot());
                return;
            }


            Group nl = ActorUtils.newGroup();
            Actor icon = UIUtils.getImage(BoxSaveBirdLife.ICON);
            UiUtils.fitHeight(icon,80,false);
            nl.addActor(icon);
            icon.setPosition(-5, 0, Align.right);

            VLabel ct = LBUtils.getBoldVLabel("-"+1,Align.left, 1.4f, UiUtils.newColor(0xFC, 0xE0, 0xB8), -2);

            ActorUtils.styleLabel(ct);
            nl.addActor(ct);
            ct.setPosition(5, 0, Align.left);
            addActor(nl);
            ActorUtils.centerIn(nl, this);
            // The "-1" rises 60 pixels over 0.4 seconds, fades during the last 0.1 seconds after a
            // 0.3-second delay, and then removes itself.
            nl.addAction(Actions.parallel(
                    Actions.moveBy(0, 60, 0.4f),
                    Actions.sequence(Actions.delay(0.3f), Actions.fadeOut(0.1f), Actions.removeActor())
            ));

            //扣生命
            activeData.lifeCost();
            // Energy is spent before the screen switches, and the life box refreshes now instead
            // of on its next tick.
            lifeBox.updateVals();

            //延时后启动游戏
            UiUtils.runAfterDelay(getStage(), 0.5f, new CallAction() {
                @Override
                public void call() {
                    // Runs 0.5 seconds after the tap, so the floating "-1" has mostly played
                    // before the game screen opens with the loaded level.
                    MainGame.instance.setScreen(new GameScreen(level,null,null));
                }
            });
        } else {
            // With no energy, the tap opens the same buy dialog that tapping the life box opens.
            lifeBox.showDialog();
        }

    }

    public void updateBtn() {
        IntPref sdCurrLevelIndex = activeData.getSdCurrLevelIndex();
        // The saved index counts from 0, or uses its default when nothing is stored, and 1 is
        // added to compare it with levelId. Example: a stored 2 makes level 3 current, marks
        // levels 1 and 2 as passed, and leaves level 4 and above with neither sign.
        int currLevel = sdCurrLevelIndex.get(sdCurrLevelIndex.defaultValue) + 1;
        boolean isCurr = (currLevel == levelId);

        signCurrent.setVisible(isCurr);
        signPassed.setVisible(currLevel > levelId);

        // Only the current level's button takes touches and shows the avatar; passed and later
        // levels cannot be entered from here.
        if (isCurr) {
            setTouchable(Touchable.enabled);
            avatarBox.setVisible(true);
        } else {
            setTouchable(Touchable.disabled);
            avatarBox.setVisible(false);
        }
    }




}
