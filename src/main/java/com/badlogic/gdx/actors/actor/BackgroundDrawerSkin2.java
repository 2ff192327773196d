/*
 * Builds a framed background out of images: a stretched fill sits between a top strip and a bottom
 * strip. When haveYZ is set, it also adds a wall image on each side plus vine and leaf ornaments
 * in the corners. The right-hand pieces reuse the left textures, mirrored with scaleX -1.
 * Ornaments are scaled by the same factor the wall needed to fit the full height, so they stay in
 * proportion to the walls.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

public class BackgroundDrawerSkin2 extends Group {
    Image lTop;
    Image lBottom;
    Image lLeft;
    Image lRight;

    Image bg;
    Image lTm;
    Image rTm;

    /**
     * All sizes and positions come from the arguments and the loaded image sizes, so the images
     * must be loadable when this runs.
     */
    public BackgroundDrawerSkin2(float totalWidth, float totalHeight, boolean haveYZ) {
        setTransform(false);
        setSize(totalWidth, totalHeight);

        lTop = UIUtils.getImage("images/ui/levelmain/levelselect/skinc1/bg-shangtou.png");
        lTop.setWidth(totalWidth);
        lBottom = UIUtils.getImage("images/ui/levelmain/levelselect/skinc1/bg-xiawei.png");
        lBottom.setWidth(totalWidth);
        lLeft = UIUtils.getImage("images/ui/title/qiang.png");
        float originalHeight = lLeft.getHeight();
        UU.resizeByHeight(lLeft, totalHeight);
        // The ratio is fitted height over original height. For example, a wall 200 high fitted to
        // 400 gives 2.
        float scale = lLeft.getHeight() / originalHeight;

        lRight = UIUtils.getImage("images/ui/title/qiang.png");
        UU.resizeByHeight(lRight, totalHeight);


        bg = UIUtils.getImage("images/ui/levelmain/levelselect/skinc1/bg-houdiban.png", 11, 489, 2, 2, 2, 2);
        // The fill covers only the gap between the strips. For a height of 600 with strips 80 and
        // 60 high, it is 460 high and starts at the top of the bottom strip.
        bg.setSize(totalWidth, totalHeight - lTop.getHeight() - lBottom.getHeight());
        addActor(bg);
        bg.setPosition(totalWidth / 2, lBottom.getHeight(), Align.bottom);


        // The strips are added after bg, so they draw over its edges; children draw in the order
        // they were added.
        addActor(lTop);
        lTop.setPosition(getWidth() / 2, getHeight(), Align.top);

        addActor(lBottom);
        lBottom.setPosition(getWidth() / 2, 0, Align.bottom);

        // Without haveYZ, only the strips and fill are attached; lLeft and lRight are still loaded
        // and sized but never added, and lTm and rTm stay null.
        if (haveYZ) {
            addActor(lLeft);
            lLeft.setPosition(0, getHeight() / 2, Align.left);

            addActor(lRight);
            // The flip is taken about the centre so the mirrored wall stays where setPosition put
            // it rather than swinging out past its position.
            lRight.setOrigin(Align.center);
            lRight.setScaleX(-1);
            lRight.setPosition(getWidth(), getHeight() / 2, Align.right);

            lTm = UIUtils.getImage("images/ui/title/tengman.png");
            // The vine uses the wall's fit ratio rather than its own fit, so it grows with the
            // height of the wall.
            UU.resizeByScale(lTm, scale);
            addActor(lTm);
            lTm.setPosition(0, getHeight(), Align.topLeft);

            Actor ye;
            ye = UIUtils.getImage("images/ui/title/yezi.png");
            UU.resizeByScale(ye, scale);
            addActor(ye);
            ye.setPosition(0, 0);

            rTm = UIUtils.getImage("images/ui/title/tengman.png");
            UU.resizeByScale(rTm, scale);
            rTm.setOrigin(Align.center);
            rTm.setScaleX(-1);
            addActor(rTm);

            rTm.setPosition(getWidth(), getHeight(), Align.topRight);

            Actor rye;
            rye = UIUtils.getImage("images/ui/title/yezi.png");
            UU.resizeByScale(rye, scale);
            rye.setOrigin(Align.center);
            rye.setScaleX(-1);
            addActor(rye);
            rye.setPosition(getWidth(), 0, Align.bottomRight);
        }

    }
}
