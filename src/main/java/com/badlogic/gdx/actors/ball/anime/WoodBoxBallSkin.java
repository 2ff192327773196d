/*
 * Shows a wooden box ball as one of three images stacked in the same place. The constructor and
 * showHp each leave exactly one of them visible.
 */
package com.badlogic.gdx.actors.ball.anime;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

public class WoodBoxBallSkin extends Group {

    Image[] skins;
    
    public WoodBoxBallSkin()
    {
        skins = new Image[3];
        setSize(60, 60);
        setOrigin(Align.center);
        
        for (int i = 1; i <= 3; i++) {
            // Loads the files in reverse, so skins[0] is image 3 and skins[2] is image 1.
            String s = StringUtil.format("images/game/balls_append/woodbox/nei-mutouqiu%d.png", 4 - i);
            Image img = UIUtils.getImage(s);
            addActor(img);
            U.centerBy(img, this);
            img.setVisible(false);
            skins[i - 1] = img;
        }
        
        skins[0].setVisible(true);
    }
    
    /**
     * Clamps hp to 1 to 3 and shows only skins[hp - 1]. For example, hp 0 or less shows skins[0]
     * and hp 5 shows skins[2].
     */
    public void showHp(int hp) {
        if (hp < 1)
            hp = 1;
        if (hp > skins.length)
            hp = skins.length;
        
        for (int i = 0; i < skins.length; i++) {
            if (i == hp - 1)
                skins[i].setVisible(true);
            else
                skins[i].setVisible(false);
        }
    }

}
