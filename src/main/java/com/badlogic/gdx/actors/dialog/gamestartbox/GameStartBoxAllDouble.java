/*
 * Level-start box for the all-rewards-double event. It shows a card with the multiplier text (3
 * for VIP players, otherwise 2), a per-second countdown and a tap-toggled help popup. The popup
 * holds a hint and a row of the other item multipliers above 1. The end time is fixed once, when
 * the box is built, from the event and the buff. isNeedShow repeats the same two checks.
 */
package com.badlogic.gdx.actors.dialog.gamestartbox;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.group.ShowHideBox;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.net.dget.DoubleActiveType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.vip.VipM;

public class GameStartBoxAllDouble extends BaseGameStartBox {
    Image icon;
    Image helpSign;
    VLabel lbTime;
    /**
     * Server-time end of the doubling, fixed at construction; 0 when neither the event nor the
     * buff is active.
     */
    final long endTime;
    ShowHideBox helpBox;
    Group doubleBox;

    public GameStartBoxAllDouble() {
        int doubleTimes = VipM.isVIP() ? 3 : 2;

        long nowTime = ServerTimeMgr.getServerTime();
        DoubleActiveType activeType = DoubleActiveType.AllType;
        boolean actOpen = activeType.isActiveValid(nowTime);
        BuffItemType buffType = BuffItemType.AllDoubleGet;
        boolean buffOpen = buffType.isValidTime(nowTime);
        // When both sources are active, the later end wins, so the countdown runs until the last
        // one expires.
        if (actOpen && buffOpen) {
            endTime = Math.max(activeType.getActiveEndTime(), buffType.getEndTime());
        } else if (actOpen) {
            endTime = activeType.getActiveEndTime();
        } else if (buffOpen) {
            endTime = buffType.getEndTime();
        } else {
            // With 0, the first tick finds the end already passed and shows the end text, as long
            // as server time is positive.
            endTime = 0;
        }

        icon = UIUtils.getImage("images/ui/actives/dget/ks-fanbeicard.png");
        boxG.addActor(icon);
        U.centerBy(icon, boxG);

        Actor multTxt = DoubleActiveType.getMultTxtAllDouble(doubleTimes);
        boxG.addActor(multTxt);
        U.centerTo(multTxt, icon);
        multTxt.moveBy(0, 5);

        helpSign = UIUtils.getImage("images/ui/game/gamestart/startbox/ks-kunnan-jinbihelp.png");
        boxG.addActor(helpSign);
        // The help sign is centered on boxG's top-left corner.
        helpSign.setPosition(0, boxG.getHeight(), Align.center);

        lbTime = LBU.lb("00:00", 18f, UU.color(255f, 253f, 234f));
        boxG.addActor(lbTime);
        lbTime.setPosition(boxG.getWidth() / 2, icon.getY() + 9, Align.center);
        // Ticks once per second and shows the time left until endTime. Once that time has passed,
        // it shows the end string and sets isLoopDone.
        lbTime.addAction(new TimeLoopAction(1f) {
            @Override
            public void loopCall() {
                long nowTime = ServerTimeMgr.getServerTime();
                if (endTime >= nowTime) {
                    lbTime.setText(UU.timeItemOnly2Num(endTime - nowTime));
                } else {
                    lbTime.setText(R.strings.end);
                    isLoopDone = true;
                }
            }
        });

        helpBox = new ShowHideBox();
        Image tipsDb = UIUtils.getImage("images/ui/game/gamestart/startbox/ty-tishidiban.png",
                340f, 120f, 16, 16, 16, 16);
        UU.groupAddSize(helpBox, tipsDb);
        Actor arrow = UIUtils.getImage("images/ui/game/gamestart/startbox/ty-tishidibanjian.png");
        helpBox.addActor(arrow);
        // The arrow sits on the popup's top edge at x = 97, overlapping it by 3 px.
        arrow.setPosition(97, helpBox.getHeight() - 3, Align.bottom);

        VLabel tipsLb = UIC.lbActiveHintTxt(R.strings.pass_level_to_claim);
        tipsLb.setFontScale(0.3846154f);
        // Wrap width is 316 px, inside the popup's 340 px background.
        tipsLb.setWidth(322 - 6);
        tipsLb.setWrap(true);
        helpBox.addActor(tipsLb);
        tipsLb.setPosition(helpBox.getWidth() / 2, 80, Align.center);


        doubleBox = U.groupUntransform();
        doubleBox.setSize(306, 45);
        helpBox.addActor(doubleBox);
        doubleBox.setPosition(helpBox.getWidth() / 2, 30, Align.center);

        // Each multiplier above 1 adds one 70x40 cell, so the row holds between zero and five
        // cells. These checks match GameStartBoxMultGet except that there is no cap here.
        if (BattlePassM.isTargetGetValid && BattlePassM.getTargetAddMult() > 1) {
            addAppendReward("images/ui/actives/battlepass/lp-renwu.png", BattlePassM.getTargetAddMult());
        }
        if (GameSet.gameData().levelBPassExpGet() > 1) {
            addAppendReward("images/ui/actives/battlepass/lp-renwu-beifen.png", GameSet.gameData().levelBPassExpGet());
        }
        if (GameSet.gameData().levelCloverGet() > 1) {
            addAppendReward(ItemData.ACT_Clover.getIcon(), GameSet.gameData().levelCloverGet());
        }
        if (GameSet.gameData().levelEggHammerGet() > 1) {
            addAppendReward(ItemData.ACT_EggHammer.getIcon(), GameSet.gameData().levelEggHammerGet());
        }
        if (GameSet.gameData().levelPickaxeGet() > 1) {
            addAppendReward("images/ui/actives/hiddentemple/gem-dazuizi.png", GameSet.gameData().levelPickaxeGet());
        }
        // Spreads the added cells horizontally across doubleBox's 306 px width.
        LayoutU.splitChildHorizon(doubleBox, doubleBox.getWidth(), 86f);

        addActor(helpBox);
        // The popup hangs below the box, with its top-left corner at (-50, -5), and stays hidden
        // until the box is tapped.
        helpBox.setPosition(-50, -5, Align.topLeft);
        helpBox.setVisible(false);

        UU.distouchChilds(this);
        // Tapping anywhere on the box calls resetShow on the help popup.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                helpBox.resetShow();
            }
        });
    }

    /**
     * Builds one cell: the icon is fitted to 42x42 on the left and the multiplier label is 20 px
     * high on the right, both centered vertically.
     */
    private void addAppendReward(String iconPath, int mult) {
        Actor icon = UIUtils.getImage(iconPath);
        UU.resizeByWidthOrHeight(icon, 42f, 42f);
        Group g = new Group();
        g.setSize(70, 40);
        g.addActor(icon);
        icon.setPosition(0, g.getHeight() / 2, Align.left);
        Actor lb = UIC.lbMult(mult);
        UU.resizeByHeight(lb, 20f);
        g.addActor(lb);
        lb.setPosition(g.getWidth(), g.getHeight() / 2, Align.right);
        doubleBox.addActor(g);
    }

    /**
     * True when the event or the buff is active at the current server time. These are the same
     * conditions that give the constructor a nonzero endTime.
     */
    public static boolean isNeedShow() {
        long nowTime = ServerTimeMgr.getServerTime();
        DoubleActiveType activeType = DoubleActiveType.AllType;
        boolean actOpen = activeType.isActiveValid(nowTime);
        BuffItemType buffType = BuffItemType.AllDoubleGet;
        boolean buffOpen = buffType.isValidTime(nowTime);
        return actOpen || buffOpen;
    }
}
