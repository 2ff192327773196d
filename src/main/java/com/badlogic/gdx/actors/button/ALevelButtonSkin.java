/*
 * Manages optional badge images on a level button, on a scene2d Group that subclasses lay out.
 * Each appendUpdate method creates its image lazily and adds it only when it has no parent, so
 * repeated show calls do not duplicate it. Hiding removes the image, nulls its field and calls
 * reposAppendIcons so the subclass can close the gap. Placing a newly added badge is left to
 * addAppendIcon, since showing never calls reposAppendIcons here.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.activesapi.cbt.ActiveCBTM;
import com.badlogic.gdx.activesapi.threebox.ActiveMThreeBox;
import com.badlogic.gdx.actors.api.RewardContentShowHorizonListener;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;

public abstract class ALevelButtonSkin extends Group{

    protected Image scarabIcon;
    /**
     * Level of the scarab icon now shown. It stays 0 until a non-zero level arrives, and is set
     * back to 0 when the icon is cleared.
     */
    protected int lastScarabLv;

    //----------- 圣诞树挂手套 ----------
    protected Image cmaxTreeGlove;

    protected Image threeBoxIcon;

    protected Image pearlIcon;

    protected Image diamondIcon;

    protected Image eggSign;

    //----------- cbt ----------
    protected Image cbtSign;

    public ALevelButtonSkin() {
        // Without transform, the Group draws its children without pushing its own matrix, so
        // rotation and scale set on this group do not apply to them.
        this.setTransform(false);
    }


    public abstract void initSkin(boolean isLocked, boolean isShowStar, int starLv);

    public abstract void updateLockCheck(boolean isLocked, boolean isShowStar, int starLv);

    protected abstract void addAppendIcon(Actor icon);

    protected abstract void reposAppendIcons();


    /**
     * Same pattern as the pearl, egg, CBT and glove methods: show is idempotent, and hide is a
     * no-op when the icon was never created.
     */
    public void appendUpdateDiamond(boolean isShow) {

        if (isShow) {
            if (diamondIcon == null) {
                diamondIcon = UIUtils.getImage("images/ui/actives/gem/icon-baoshixianshi.png");
            }
            if (diamondIcon.getParent() == null) {
                addAppendIcon(diamondIcon);
            }
        } else {
            if (diamondIcon != null) {
                diamondIcon.remove();
                diamondIcon = null;
                reposAppendIcons();
            }

        }

    }

    public void appendUpdateChristmasTreeGlove(boolean isShow) {

        if (isShow) {
            if (cmaxTreeGlove == null) {
                cmaxTreeGlove = UIUtils.getImage("images/ui/crismas2022/acttree/sd2-shoutao.png");
            }
            if (cmaxTreeGlove.getParent() == null) {
                addAppendIcon(cmaxTreeGlove);
            }
        } else {
            if (cmaxTreeGlove != null) {
                cmaxTreeGlove.remove();
                cmaxTreeGlove = null;
                reposAppendIcons();
            }
        }
    }

    public void appendUpdateScarab(int lv) {

        // Level 0 means no scarab badge.
        if (lv == 0) {
            if (scarabIcon != null) {
                scarabIcon.remove();
                scarabIcon = null;
                reposAppendIcons();
            }
        } else {
            if (scarabIcon != null) {
                // Same level: the current icon is kept and the method returns before the
                // assignment below, which would not change the value anyway.
                if (lastScarabLv == lv) {
                    return;
                }
                // On a level change the old icon is dropped without reposAppendIcons, and its
                // replacement goes straight to addAppendIcon. For example, going from 1 to 2 swaps
                // the image and leaves lastScarabLv at 2.
                scarabIcon.remove();
                scarabIcon = null;
            }
            scarabIcon = UIUtils.getImage(ScarabSet.getSLvIcon(lv));
            addAppendIcon(scarabIcon);
        }

        this.lastScarabLv = lv;
    }

    public void appendUpdateThreeBox(int gemType, ChallengeReward reward) {
        // gemType 0 hides the box icon; any other value shows it.
        if (gemType == 0) {
            if (threeBoxIcon != null) {
                threeBoxIcon.remove();
                threeBoxIcon = null;
                reposAppendIcons();
            }
        } else {

            // The picture and the reward listener are built only when the icon is first created.
            // Later calls with another gemType or reward reuse them until a gemType of 0 clears
            // the field.
            if (threeBoxIcon == null) {
                threeBoxIcon = UIUtils.getImage(ActiveMThreeBox.getBoxPic(gemType));
                threeBoxIcon.addListener(new RewardContentShowHorizonListener(reward, null));
            }

            if (threeBoxIcon.getParent() == null) {
                addAppendIcon(threeBoxIcon);
            }
        }

    }

    public void appendUpdatePearl(boolean needShow) {

        if (needShow) {
            if (pearlIcon == null) {
                pearlIcon = UIUtils.getImage("images/ui/actives/pearl/pearl-zhenzhuicon.png");
            }
            if (pearlIcon.getParent() == null) {
                addAppendIcon(pearlIcon);
            }
        } else {
            if (pearlIcon != null) {
                pearlIcon.remove();
                pearlIcon = null;
                reposAppendIcons();
            }

        }

    }
    public void appendUpdateEgg(boolean needShow) {
        if (needShow) {
            if (eggSign == null) {
                eggSign = UIUtils.getImage(ItemData.ACT_EggHammer.getIcon());
            }
            if (eggSign.getParent() == null) {
                addAppendIcon(eggSign);
            }
        } else {
            if (eggSign != null) {
                eggSign.remove();
                eggSign = null;
                reposAppendIcons();
            }

        }

    }


    public void appendUpdateCBT(boolean needShow) {

        if (needShow) {
            if (cbtSign == null) {
                cbtSign = ActiveCBTM.createGetPic();
            }
            if (cbtSign.getParent() == null) {
                addAppendIcon(cbtSign);
            }
        } else {
            if (cbtSign != null) {
                cbtSign.remove();
                cbtSign = null;
                reposAppendIcons();
            }

        }

    }


    /**
     * True exactly while the box icon exists, because hiding it also nulls the field.
     */
    public boolean isShowedAppendThreeBox() {
        return this.threeBoxIcon != null;
    }

    public Image getThreeBoxIcon() {
        return this.threeBoxIcon;
    }

}
