/*
 * Builds and updates the look of one level-select button: a background picture picked by level
 * kind, a pulsing highlight overlay, a lock icon, the level number, three stars, an optional
 * scarab badge and a row of reward icons below the button. initSkin must run first, because it
 * creates every child that addAppendIcon, reposAppendIcons and updateLockCheck later use.
 * updateLockCheck takes the lock state, the current-level flag and a star count and switches the
 * overlay, particle effect, stars, number and lock icon on or off. lastLock carries the lock state
 * from one call to the next.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.GParticleActor;
import com.badlogic.gdx.actors.group.GrayPic;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.BlendPic;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.UU;

public class LevelButtonSkin2 extends ALevelButtonSkin {

    private Image btnPic;
    private VLabel lbLvNumber;
    private Image lockIcon;
    Group appendIconsG;

    Image threeBoxIcon;
    Image diamondIcon;
    Image scarabIcon;
    private static Color cFont = UU.color(255f, 245f, 212f);

    public LevelButtonSkin2() {
        super();
        // With transform off, the group draws its children without its own rotation or scale, so
        // the button must not be scaled or rotated as a whole.
        setTransform(false);
        // Every child position set in initSkin is worked out from this 90x80 size, so the size has
        // to be set before initSkin runs.
        setSize(90, 80);
    }


    BlendPic currentEffect;
    GrayPic[] stars;

    /**
     * Puts the icon in a frame group sized to the frame picture, fits the icon into 28x28 and
     * centres it, then lays out the whole row again. Needs appendIconsG, so it only works after
     * initSkin.
     */
    @Override
    protected void addAppendIcon(Actor icon) {
        Group group = U.groupUntransform();
        UU.groupAddSize(group, "images/ui/levelmain/levelselect/skinc1/gk-guankajianglikuang.png");
        UU.resizeByWidthOrHeight(icon, 28, 28);
        group.addActor(icon);
        U.centerBy(icon, group);
        appendIconsG.addActor(group);
        reposAppendIcons();
    }

    /**
     * Scarab level 0 removes the badge. A level equal to the previous call's level keeps the
     * existing badge, and any other level replaces it. Example: calls with 2, 2, 3 build the
     * badge, skip, then rebuild it.
     */
    @Override
    public void appendUpdateScarab(int scarabLv) {
        if (scarabLv == 0) {
            if (scarabIcon != null) {
                scarabIcon.remove();
                scarabIcon = null;
            }
        } else {
            if (scarabIcon != null) {
                if (lastScarabLv == scarabLv) {
                    return;
                } else {
                    scarabIcon.remove();
                }
            }

            scarabIcon = UIUtils.getImage(ScarabSet.getSLvIcon(scarabLv));
            UU.resizeByHeight(scarabIcon, 60);
            addActor(scarabIcon);
            // The centre lands at (97, 100) on the 90x80 button, so the badge sits past the
            // top-right corner.
            scarabIcon.setPosition(getWidth() + 7, getHeight() + 20, Align.center);
        }

        lastScarabLv = scarabLv;
    }


    public Group getAppendIconsG() {
        return appendIconsG;
    }

    public Image getBtnPic() {
        return btnPic;
    }

    @Override
    public void initSkin(boolean isMixAdLevel, boolean isCycleAdLevel, int lv) {
        float yOffset;
        if (isMixAdLevel) {
            btnPic = UIUtils.getImage("images/ui/levelmain/levelselect/skinc1/gk-anniu3-1.png");
            currentEffect = new BlendPic("images/ui/levelmain/levelselect/skinc1/gk-anniu3-2.png");
            yOffset = 18;
        } else if (isCycleAdLevel) {
            btnPic = UIUtils.getImage("images/ui/levelmain/levelselect/skinc1/gk-anniu2-1.png");
            currentEffect = new BlendPic("images/ui/levelmain/levelselect/skinc1/gk-anniu2-2.png");
            yOffset = 14;
        } else {
            btnPic = UIUtils.getImage("images/ui/levelmain/levelselect/skinc1/gk-anniu1-1.png");
            currentEffect = new BlendPic("images/ui/levelmain/levelselect/skinc1/gk-anniu1-2.png");
            yOffset = 7;
        }
        // Loops a 2 s fade-out and a 2 s fade-in, so one cycle is 4 s. The action keeps running
        // while the overlay is hidden.
        currentEffect.addAction(Actions.forever(
                Actions.sequence(
                        Actions.fadeOut(2f),
                        Actions.fadeIn(2f))));
        addActor(btnPic);
        U.centerBy(btnPic, this);
        btnPic.moveBy(0, yOffset);

        U.centerBy(currentEffect, this);
        currentEffect.moveBy(0, yOffset);

        // The lock icon is centred without the yOffset lift that the background gets.
        addActor(lockIcon = UIUtils.getImage("images/ui/levelmain/levelselect/skinc1/gk-suoding.png"));
        U.centerBy(lockIcon, this);

        // Children draw in the order they are added. The overlay therefore draws over the
        // background and lock, and the number label added next draws over the overlay.
        addActor(currentEffect);
        currentEffect.setVisible(false);

        lbLvNumber = LBU.lbBold(lv + "", 36, cFont);
        lbLvNumber.setStroke(Color.BLACK, 1);
        lbLvNumber.resetSizeFill(80, 36);
        addActor(lbLvNumber);
        U.centerBy(lbLvNumber, this);


        // Each star starts 40 high with its bottom centre at (45, 80), the middle of the top edge.
        // The middle star is then enlarged to 50, raised by 5 and centred again, because resizing
        // moves its centre. The outer stars are shifted 40 to each side.
        stars = new GrayPic[3];
        for (int i = 0; i < stars.length; i++) {
            GrayPic star = new GrayPic(RM.region("images/ui/c/star11.png"));
            UU.resizeByHeight(star, 40);
            addActor(star);
            star.setPosition(getWidth() / 2, getHeight(), Align.bottom);
            stars[i] = star;
        }
        UU.resizeByHeight(stars[1], 50);
        stars[1].moveBy(0, 5);
        stars[1].setX(getWidth() / 2, Align.center);

        stars[0].moveBy(-40, 0);
        stars[2].moveBy(40, 0);


        // The icon row is created after this call, so it is not among the children handled here.
        UU.distouchChilds(this);


        appendIconsG = U.groupUntransform();
        appendIconsG.setSize(126, 40);
        addActor(appendIconsG);
        // The 126x40 row hangs with its top 5 below the button's bottom edge.
        // Touchable.childrenOnly lets its icons take touches but not the row group itself.
        appendIconsG.setPosition(getWidth() / 2, -5, Align.top);
        appendIconsG.setTouchable(Touchable.childrenOnly);

    }

    @Override
    protected void reposAppendIcons() {
        Actor[] list = appendIconsG.getChildren().begin();
        int N = appendIconsG.getChildren().size;
        for (int i = 0; i < N; i++) {
            Actor actor = list[i];
            if (actor instanceof Group && ((Group) actor).getChildren().size < 2) {
                actor.remove();
            }
        }
        LayoutU.splitChildHorizon(appendIconsG, appendIconsG.getWidth(), 36);
    }


    /**
     * Starts as true, so a first call with isLock true skips the effect block because there is
     * nothing to hide yet.
     */
    boolean lastLock = true;
    private GParticleActor currPE;

    @Override
    public void updateLockCheck(boolean isLock, boolean isCurrLv, int star) {
        // 当前关卡显示特效
        if (lastLock != isLock || !isLock) {
            lastLock = isLock;
            if (isLock) {
                currentEffect.setVisible(false);
            } else {
                currentEffect.setVisible(isCurrLv);

                // add effect
                if (isCurrLv && currPE == null) {
                    addActor(currPE= ParticleU.createPA("images/ui/levelmain/levelselect/curr/gk-tishi-lizi"));
                    U.centerBy(currPE,this);
                    currPE.start();
                    currPE.setScale(1.2f);
                } else if (!isCurrLv&&currPE!=null){
                    currPE.remove();
                    currPE=null;
                }
            }
        }

        if (!lastLock) {
            // 星星按进度显示亮或灰
            for (int i = 0; i < stars.length; i++) {
                // Example: star = 2 shows stars 0 and 1 lit and star 2 gray. A value of 3 or more
                // lights all three, and 0 or less hides them all.
                if (star < 1) {
                    stars[i].setVisible(false);
                } else {
                    stars[i].setVisible(true);
                    // 不超过进度的判定为灰色
                    stars[i].isGray = (i >= star);
                }
            }
            lbLvNumber.setVisible(true);
        } else {
            // 全部隐藏
            for (int i = 0; i < stars.length; i++) {
                stars[i].setVisible(false);
            }
            // 文本不需要显示
            lbLvNumber.setVisible(false);
        }

        // lastLock equals isLock by this point, since the block above updates it whenever the two
        // differ.
        lockIcon.setVisible(lastLock);
    }

}
