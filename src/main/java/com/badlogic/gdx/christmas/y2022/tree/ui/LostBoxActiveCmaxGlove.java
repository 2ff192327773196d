/*
 * Lost-box entry for Christmas gloves: the glove icon is scaled to fit and centred, and a cross
 * icon 30 high sits at the bottom-right corner, offset 8 px outward on each axis. checkIsNeedShow
 * is the factory that decides whether one is created.
 */
package com.badlogic.gdx.christmas.y2022.tree.ui;

import com.badlogic.gdx.activesapi.ui.lostbox.LostBox;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

public class LostBoxActiveCmaxGlove extends LostBox {
    public LostBoxActiveCmaxGlove() {
        Image ico = UIUtils.getImage("images/ui/crismas2022/acttree/sd2-shoutao.png");
        addActor(ico);
        UU.resizeByWidthOrHeight(ico,getWidth(),getHeight());
        U.centerBy(ico,this);

        Actor ex = UIUtils.getImage("images/ui/c/ty-icon-cha.png");
        UU.resizeByHeight(ex, 30);
        addActor(ex);
        ex.setPosition(getWidth() + 8f, -8f, Align.bottomRight);
    }

    /**
     * Returns null for a null stage or when levelChristmasGloveGet() is 0 or less, so callers must
     * treat null as nothing to show.
     */
    public static LostBoxActiveCmaxGlove checkIsNeedShow(GameStage stage) {
        if(stage == null){
            return null;
        }
        if(GameSet.gameData().levelChristmasGloveGet() >0){
            return new LostBoxActiveCmaxGlove();
        }else{
            return null;
        }
    }


    @Override
    public void lostConfirmed() {

    }
}
