/*
 * Builds the end-game activity dialog: a title bar with a close button and progress text, a coin
 * box with a life box next to it, and a horizontally scrolling strip of zone columns holding one
 * EndGameLevelButton per level. The constructor loads the page, wires the close button, places the
 * life box, then calls initBtnLvs, which lays out every zone and ends with updateBtns. updateBtns
 * is public so the level-button lock states, zone lock icons and progress text can be refreshed
 * from the activity's current zone.
 */
package com.badlogic.gdx.localact.endgame.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.localact.endgame.LocalActEndGameM;
import com.badlogic.gdx.localact.ui.LocalActCardBox;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class DialogLocalActEndGame extends UIRootDialog {
    LocalActEndGameM localAct;
    LocalActCardBox localActCardBox;
    Group dialogBox;
    Group topBox;
    VLabel lbTitle;
    Image btnClose;

    VLabel lbProgress;

    Group centerBox;
    Group contentG;
    Group[] btnZones;
    Image[] zoneLocks;
    Array<EndGameLevelButton> btns = new Array<>();
    ScrollPane sp;
    int totalLvCount;

    EndGameLifeBox lifeBox;

    public DialogLocalActEndGame(LocalActEndGameM localAct, LocalActCardBox localActCardBox) {
        this.localAct = localAct;
        this.localActCardBox = localActCardBox;
        EUIHelper.buildPageTo("pages/localact/la_end_game/pageDialogEndGame.json", uiRoot, false, null);
        dialogBox = uiRoot.findActor("dialogBox");
        topBox = dialogBox.findActor("topBox");

        lbTitle = topBox.findActor("lbTitle");
        btnClose = topBox.findActor("btnClose");

        lbProgress = topBox.findActor("lbProgress");
        centerBox = dialogBox.findActor("centerBox");

        lbTitle.setText(R.strings.localActEndGame);
        lbTitle.resetFitSelf();

        // Closing also asks the card box to refresh, so the activity card reflects any progress
        // made here.
        btnClose.addListener(new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                backCall();
                localActCardBox.updateCard();
            }
        });

        // initCoinBox must run before the life box is placed, because the life box goes into the
        // coin box's parent, 50 px right of it.
        initCoinBox("localActEndGame");

        lifeBox = new EndGameLifeBox();
        coinBox.getParent().addActor(lifeBox);
        lifeBox.setPosition(coinBox.getRight() + 50, coinBox.getY());

        initBtnLvs();
    }

    private void initBtnLvs() {
        contentG = U.groupUntransform();
        sp = new ScrollPane(contentG);
        centerBox.addActor(sp);
        sp.setSize(centerBox.getWidth(), centerBox.getHeight());
        contentG.setHeight(sp.getHeight());
        int zoneCount = localAct.getZoneCount();
        btnZones = new Group[zoneCount];
        // One lock icon per gap between neighbouring zones, hence zoneCount - 1 entries.
        zoneLocks = new Image[zoneCount - 1];
        for (int z = 0; z < zoneCount; z++) {
            int lvCount = localAct.getZoneLvCount(z + 1);
            Group g = U.groupUntransform();
            try {
                // The layout page is chosen by the zone's level count, e.g. 5 levels loads
                // pagePosBoxLvs5.json. A failed load is only printed, and the zone keeps an empty
                // group.
                EUIHelper.buildPageTo(StringUtil.format("pages/localact/la_end_game/pagePosBoxLvs%d.json", lvCount), g, true, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            btnZones[z] = g;
            // the page only supplies position markers, hide them
            for (Actor a : g.getChildren()) {
                a.setVisible(false);
            }
            totalLvCount += lvCount;
            for (int i = 1; i <= lvCount; i++) {
                // Zone and level numbers are 1-based here, while btnZones and zoneLocks are
                // 0-based.
                EndGameLevelButton eb = new EndGameLevelButton(localAct.getEndGameLvConfig(z + 1, i), localAct);
                btns.add(eb);
                g.addActor(eb);
                // Button i is centered on the marker actor named "p" + i from the zone page.
                U.centerTo(eb, g.findActor("p" + i));
            }
            g.setY(contentG.getHeight() / 2 + 20, Align.center);
            // Each zone column is 450 px wide and centered in its slot: zone 0 at x=225, zone 1 at
            // x=675. The divider between them sits at x=450.
            g.setX((z + 0.5f) * 450, Align.center);
            contentG.addActor(g);

            if (z < zoneCount - 1) {
                Actor zhixianActor = UIUtils.getImage("images/ui/localact/act_end_game/zhi3-xian.png");
                zhixianActor.setHeight(g.getHeight());
                contentG.addActor(zhixianActor);
                zhixianActor.setPosition(450 * (z + 1), g.getY(Align.center), Align.center);

                Image zhixianLock = UIUtils.getImage("images/ui/localact/act_end_game/zhi3-suo.png");
                zoneLocks[z] = zhixianLock;
                contentG.addActor(zhixianLock);
                U.centerTo(zhixianLock, zhixianActor);
            }
        }

        // The width is set after all zones are added so the scroll pane can pan over every column;
        // layout() then picks up the new size.
        contentG.setWidth(450f * zoneCount);
        sp.layout();

        updateBtns();
    }

    public void updateBtns() {
        int curZone = localAct.getCurrentZone();
        int z = curZone - 1;
        for (int i = 0; i < zoneLocks.length; i++) {
            // Lock i sits between zones i+1 and i+2. With current zone 2 (z=1), lock 0 is hidden
            // and lock 1 onward stay visible.
            zoneLocks[i].setVisible(z <= i);
        }
        for (EndGameLevelButton b : btns) {
            b.updateLockPass();
        }
        lbProgress.setText(localAct.getProcessTxt());
    }
}
