/*
 * Self-removing dialog holding a root group sized to the backdrop, onto which coin and life
 * widgets are placed near the top-left.
 */
package com.badlogic.gdx.actors.dialog.exdialog;

import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

public class UIRootDialog extends OnceDialog {

    protected CoinsGroup coinBox;
    protected LifeGroup lifeGroup;
    protected Group uiRoot;

    public UIRootDialog() {
        uiRoot = U.groupUntransform();
        uiRoot.setSize(dialogBg.getWidth(),dialogBg.getHeight());
        addActor(uiRoot);
        U.centerBy(uiRoot,this);
    }

    /**
     * 初始化金币组件
     */
    protected void initCoinBox(String from) {
        coinBox = new CoinsGroup(true,from,new PayFromData(from));
        uiRoot.addActor(coinBox);
        // The top-left corner sits 50 px in from the left and 30 px below the dialog's top.
        coinBox.setPosition(50,getHeight()-30,Align.topLeft);
    }

    /**
     * 初始化金币和生命组件
     */
    protected void initCoinLifeBox(String from) {
        // The coin box comes first, so initLifeBox finds it and places the life group beside it.
        initCoinBox(from);
        initLifeBox(from);
    }



    /**
     * 初始化生命组件
     */
    protected void initLifeBox(String from) {
        lifeGroup = new LifeGroup(true,new PayFromData(from));
        uiRoot.addActor(lifeGroup);
        // Without a coin box, the life group's top lands 30 px below the dialog top (height 720
        // and life height 60 give y 630); with one, it sits 50 px right of the coin box at the
        // same y.
        float x = 50;
        float y = getHeight()-30-lifeGroup.getHeight();
        if(coinBox != null){
            x = coinBox.getRight() + 50;
            y = coinBox.getY();
        }
        lifeGroup.setPosition(x,y);
    }

}
