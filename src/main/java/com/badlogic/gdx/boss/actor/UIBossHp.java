/*
 * Boss health bar made of a background image with a horizontal HpBar centred on it. setHpPercent
 * passes a fraction such as hp / hpMax to the bar.
 */
package com.badlogic.gdx.boss.actor;

import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;

public class UIBossHp extends Group {
    Image hpBox;
    HpBar hpBar;

    public UIBossHp() {
        setTransform(false);

        addActor(hpBox = UIUtils.getImage("images/game/boss/boss-xuetiaodi.png"));
        // The group takes the background's size, so centring the bar and placing the group by
        // Align.center both use it.
        setSize(hpBox.getWidth(), hpBox.getHeight());

        addActor(hpBar = new HpBar(RM.region("images/game/boss/boss-xuetiao.png"), HpBar.BarType.Horizon));
        U.centerBy(hpBar, this);
    }

    public void setHpPercent(float percent) {
        hpBar.setPercent(percent, true);
    }
}
