/*
 * At the start of a level that ActiveLuckyTableM accepts, builds a lucky-table token icon with an
 * "x" count label from getTokenGetCount and places it in the stage's append box under the
 * pass_level_to_claim text.
 */
package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.activesapi.luckytable.ActiveLuckyTableM;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class GameStageHelperActiveLuckyTable extends GameStageHelper {

    /**
     * Holds the stage passed to the constructor for use in gameStageStart.
     */
    GameStage gameStage;

    public GameStageHelperActiveLuckyTable(GameStage gameStage, MgrGameStageHelper helper) {
        super(gameStage, helper);
        this.gameStage = gameStage;
    }

    @Override
    public void gameStageStart() {
        if (ActiveLuckyTableM.isValidLevel(gameStage.level)) {
            Image imageActor = UIUtils.getImage("images/ui/actives/luckyTable/lhj-xinyunbi.png");
            UiUtils.fitHeight(imageActor, 50, false);
            Group group = ActorUtils.newGroup();
            UiUtils.addAndFit(group, imageActor);
            VLabel countLabel = UiHelper.createTextLabel(30, "x" + ActiveLuckyTableM.getTokenGetCount(gameStage.level));
            // The label is built at size 30 then scaled by 22/30, so a base scale of 1 becomes
            // about 0.73 and text renders at the size-22 proportion.
            countLabel.setFontScale(countLabel.getFontScaleX() * 22 / 30);
            ActorUtils.styleLabel(countLabel);
            group.addActor(countLabel);
            // Anchoring the label's bottom-right at the group's width puts the count at the
            // lower-right corner of the icon group.
            countLabel.setPosition(group.getWidth(), 0, Align.bottomRight);
            gameStage.createGetGameAppendBox(R.strings.pass_level_to_claim).centerAdd(group);
        }
    }
}
