/*
 * Level-start box that shows a fixed image, 68 px high and centered in boxG. isNeedShow allows it
 * only while the stored pass reward of type CBTMap is above zero.
 */
package com.badlogic.gdx.actors.dialog.gamestartbox;

import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.UU;

public class GameStartBoxCBTPart extends BaseGameStartBox {
    public GameStartBoxCBTPart() {
        Image unlockTxtImg = UIUtils.getImage("images/ui/actives/cbt/map-weihuode.png");
        UU.resizeByHeight(unlockTxtImg, 68f);
        boxG.addActor(unlockTxtImg);
        U.centerBy(unlockTxtImg, boxG);
    }

    public static boolean isNeedShow() {
        return GameSet.gameData().getPassReward(WinDataRewardType.CBTMap) > 0;
    }
}
