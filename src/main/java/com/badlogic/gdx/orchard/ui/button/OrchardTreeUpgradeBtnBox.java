/*
 * A container for the single coin button that upgrades an orchard tree. A click forwards the
 * button's next-level coin cost to the owning dialog's btnUpgradeClicked. The dialog calls
 * updateBtnStatus with the tree's config to hide the button at the top level, or to show it with
 * the required main level and coin cost. It also enables touch only once the player's current
 * level reaches that requirement.
 */
package com.badlogic.gdx.orchard.ui.button;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.orchard.data.OrchardNTreeConfig;
import com.badlogic.gdx.orchard.ui.dialog.OrchardDialog;
import com.badlogic.gdx.orchard.ui.lvbtn.BtnTreeLvUpCoin;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.UU;

public class OrchardTreeUpgradeBtnBox extends Group {

    BtnTreeLvUpCoin btnCoin;

    public final OrchardDialog orchardDialog;

    public OrchardTreeUpgradeBtnBox(OrchardDialog orchardDialog) {
        // With transform off, children draw without this group's matrix, so rotation or scale set
        // on the group has no effect.
        setTransform(false);
        this.orchardDialog = orchardDialog;
        UU.groupAddSize(this,
                btnCoin = new BtnTreeLvUpCoin());
        initBtns();
    }

    private void initBtns() {
        btnCoin.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                orchardDialog.btnUpgradeClicked(btnCoin.getNextLevelCoin());
            }
        });
    }

    public void updateBtnStatus(OrchardNTreeConfig treeConfig) {
        // A null config or a level above the maximum hides the button; a level equal to the
        // maximum still shows it.
        if (treeConfig == null || treeConfig.level > OrchardM.getTreeMaxLevel()) { //最高等级
            LLU.v("果园", "updateBtn[最大等级]");
            btnCoin.setVisible(false);
        }else{
            if( !btnCoin.isVisible() )btnCoin.setVisible(true);
            btnCoin.setNextLevelCoin(treeConfig.unlockMainLv, treeConfig.unlockCostCoin);
            // For example, with unlockMainLv 30 the button stays untouchable at current level 29
            // and becomes touchable at 30.
            if( LevelMgr.getInstance().currentLevel().getLevelNum() >= treeConfig.unlockMainLv )
                U.enTouch(btnCoin);
            else
                U.disTouch(btnCoin);
            LLU.v("果园", "updateBtn 当前["+ LevelMgr.getInstance().currentLevel().getLevelNum()+"]解锁["+treeConfig.unlockMainLv+"]");
        }
    }
}
