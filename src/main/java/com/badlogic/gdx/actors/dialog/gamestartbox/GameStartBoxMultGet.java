/*
 * Level-start box that shows up to four item multipliers active for the level. The constructor
 * checks seven multipliers in a fixed order and adds a 50x60 icon cell with a multiplier label for
 * each one above 1. A scale-grid layout then fits those cells into boxG. isNeedShow is true when
 * any of the seven is above 1, even if that cell was past the cap.
 */
package com.badlogic.gdx.actors.dialog.gamestartbox;

import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class GameStartBoxMultGet extends BaseGameStartBox {
    public GameStartBoxMultGet() {
        // Order decides which cells survive the cap. If all seven are active, only the egg hammer,
        // glove, turn star and clover cells are shown.
        if (GameSet.gameData().levelEggHammerGet() > 1) {
            addAppendReward(ItemData.ACT_EggHammer.getIcon(), GameSet.gameData().levelEggHammerGet());
        }
        if (GameSet.gameData().levelChristmasGloveGet() > 1) {
            addAppendReward("images/ui/crismas2022/acttree/sd2-shoutao.png", GameSet.gameData().levelChristmasGloveGet());
        }
        if (GameSet.gameData().levelTurnStarGet() > 1) {
            addAppendReward("images/ui/actives/starturn/star-liujiaoicon.png", GameSet.gameData().levelTurnStarGet());
        }
        if (GameSet.gameData().levelCloverGet() > 1) {
            addAppendReward(ItemData.ACT_Clover.getIcon(), GameSet.gameData().levelCloverGet());
        }
        if (BattlePassM.isTargetGetValid && BattlePassM.getTargetAddMult() > 1) {
            addAppendReward("images/ui/actives/battlepass/lp-renwu.png", BattlePassM.getTargetAddMult());
        }
        if (GameSet.gameData().levelBPassExpGet() > 1) {
            addAppendReward("images/ui/actives/battlepass/lp-renwu-beifen.png", GameSet.gameData().levelBPassExpGet());
        }
        if (GameSet.gameData().levelPickaxeGet() > 1) {
            addAppendReward("images/ui/actives/hiddentemple/gem-dazuizi.png", GameSet.gameData().levelPickaxeGet());
        }
        // Arranges the cells within boxG's 80x90 area.
        LayoutU.groupBoxScaleGrid(boxG.getWidth(), boxG.getHeight(), boxG.getChildren());
    }

    private void addAppendReward(String iconPath, int mult) {
        // The base class puts no children in boxG, so this counts cells only. A fifth or later
        // call is ignored.
        if (boxG.getChildren().size >= 4) return;
        Image icon = UIUtils.getImage(iconPath);
        UU.resizeByWidthOrHeight(icon, 50f, 60f);
        Group g = new Group();
        g.setSize(50, 60);
        g.addActor(icon);
        U.centerBy(icon, g);
        Actor lb = UIC.lbMult(mult);
        g.addActor(lb);
        // The multiplier label is anchored to the cell's bottom-right corner.
        lb.setPosition(g.getWidth(), 0, Align.bottomRight);
        boxG.addActor(g);
    }

    public static boolean isNeedShow() {
        if (BattlePassM.isTargetGetValid && BattlePassM.getTargetAddMult() > 1) return true;
        if (GameSet.gameData().levelBPassExpGet() > 1) return true;
        if (GameSet.gameData().levelCloverGet() > 1) return true;
        if (GameSet.gameData().levelEggHammerGet() > 1) return true;
        if (GameSet.gameData().levelTurnStarGet() > 1) return true;
        if (GameSet.gameData().levelChristmasGloveGet() > 1) return true;
        return GameSet.gameData().levelPickaxeGet() > 1;
    }
}
