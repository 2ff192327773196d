/*
 * Builds the stone statue activity dialog: a sideways-scrolling map of level markers laid out in a
 * zigzag, a background that follows the scroll, a bobbing avatar over the current level and a row
 * of three shield icons. The constructor lays everything out once through initBtnLvs and then
 * calls updateBtns. updateBtns can be called again to refresh the markers, move the avatar and
 * scroll to the current level.
 */
package com.badlogic.gdx.localact.stonestatue.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.localact.stonestatue.LocalActStoneStatueM;
import com.badlogic.gdx.localact.ui.LocalActCardBox;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class DialogLocalActStoneStatue extends UIRootDialog {

    Group dialogBox,
            centerBox,
            scrollG,
            bgG,
            avatarPoint;
    VLabel lbTitle;
    Image btnClose;
    ScrollPane sp;
    LocalActStoneStatueM localAct;
    LocalActCardBox localActCardBox;
    BoxLocalActStoneStatueLevelBtn[] btns;
    IconShield[] shieldPics = new IconShield[3];

    public DialogLocalActStoneStatue(LocalActStoneStatueM localAct, final LocalActCardBox localActCardBox) {
        this.localAct = localAct;
        this.localActCardBox = localActCardBox;
        EUIHelper.buildPageTo("pages/localact/la_stone_statue/pageDialog.json", uiRoot, false, null);

        dialogBox = findActor("dialogBox");
        lbTitle = findActor("lbTitle");
        centerBox = findActor("centerBox");
        btnClose = findActor("btnClose");
        lbTitle.setText(R.strings.localActStoneStatue);
        lbTitle.resetFitSelf();

        btnClose.addListener(new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                backCall();
                localActCardBox.updateCard();
            }
        });
        initCoinLifeBox("LocalActStoneStatue");
        // bgG sits outside the scroll pane, so on every draw it is shifted by the negative
        // horizontal scroll to move in step with the markers.
        bgG = new Group() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                bgG.setX(-sp.getScrollX());
                super.draw(batch, parentAlpha);
            }
        };
        bgG.setTransform(false);
        // Inserted at index 1 so it draws before the dialogBox children that follow it.
        dialogBox.addActorAt(1, bgG);
        scrollG = U.groupUntransform();
        sp = new ScrollPane(scrollG);
        sp.setSize(centerBox.getWidth(), centerBox.getHeight() + 200);
        centerBox.addActor(sp);
        for (int i = 0; i < shieldPics.length; i++) {
            IconShield p = new IconShield();
            UU.resizeByHeight(p, 85);
            centerBox.addActor(p);
            // Shields sit 15 units from the bottom left corner, each one its own width plus 10
            // further right.
            p.setPosition(15 + i * (p.getWidth() + 10), 15);
            shieldPics[i] = p;
        }

        initBtnLvs();
        updateBtns();
    }

    private void initBtnLvs() {
        scrollG.setHeight(sp.getHeight());
        btns = new BoxLocalActStoneStatueLevelBtn[localAct.maxLevelCount()];
        float x = 112;
        float y = 194;
        boolean dirKindUp = true;
        // Each marker steps 100 right and 50 up or down, and the direction flips after each reward
        // marker. Example with level 3 as the first reward: levels 1 to 3 sit at y 194, 244 and
        // 294, then level 4 drops back to 244.
        for (int i = 0; i < btns.length; i++) {
            int levelId = i + 1;
            BoxLocalActStoneStatueLevelBtn btn
                    = new BoxLocalActStoneStatueLevelBtn(levelId, localAct.getLevelPassRewards(levelId), localAct);
            if (dirKindUp) {
                // Rising markers go to the front of the child list, so each later one draws behind
                // the earlier ones; falling markers are appended.
                scrollG.addActorAt(0, btn);
            } else {
                scrollG.addActor(btn);
            }
            btn.setPosition(x, y, Align.bottom);
            // Reward markers on a falling stretch are dropped a further 50.
            if (!dirKindUp && btn.isRewardBtn()) {
                btn.moveBy(0, -50);
            }
            btns[i] = btn;
            x += 100;
            if (btn.isRewardBtn()) {
                dirKindUp = !dirKindUp;
            }
            if (dirKindUp) {
                y += 50;
            } else {
                y -= 50;
            }
        }
        // After n markers x is 112 + 100n, so the scroll content ends 12 past the last step.
        scrollG.setWidth(x + 12);
        sp.layout();
        avatarPoint = UIC.userAvatarPointBox();
        scrollG.addActor(avatarPoint);
        avatarPoint.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, -10, 0.5f),
                Actions.moveBy(0, 10, 0.5f)
        )));

        bgG.setSize(scrollG.getWidth(), uiRoot.getHeight());
        // Tiles are placed left to right, each one overlapping the one before by 0.01, until the
        // width is covered. The first set fills the height of bgG; the second scrolls with the
        // markers at y -20.
        for (float x2 = 0; x2 < bgG.getWidth(); ) {
            Actor pic = UIUtils.getImage("images/ui/localact/act_stone/zhi2-dabg.jpg");
            UU.resizeByHeight(pic, bgG.getHeight());
            bgG.addActor(pic);
            pic.setX(x2);
            x2 = pic.getRight() - 0.01f;
        }
        for (float x2 = 0; x2 < bgG.getWidth(); ) {
            Actor pic = UIUtils.getImage("images/ui/localact/act_stone/zhi2-dabg2.png");
            U.disTouch(pic);
            scrollG.addActor(pic);
            pic.setPosition(x2, -20);
            x2 = pic.getRight() - 0.01f;
        }
    }

    int lastAvatarPosLevelId;

    /**
     * After a 0.2 second delay, claims at most one chest: the first claimable one in level order.
     */
    public void checkAutoClaim() {
        UU.fixDelayCall(getStage(), 0.2f, new CallAction() {
            @Override
            public void call() {
                for (BoxLocalActStoneStatueLevelBtn btn : btns) {
                    if (btn.isClaimValid()) {
                        btn.claim();
                        break;
                    }
                }
            }
        });
    }

    public void updateBtns() {
        for (BoxLocalActStoneStatueLevelBtn btn : btns) {
            btn.updateBtnState();
            // lastAvatarPosLevelId starts at 0, so the avatar jumps to the first current marker
            // found and glides there over 0.2 seconds on later moves. The pane then scrolls to
            // that marker.
            if (btn.isCurrent() && btn.levelId != lastAvatarPosLevelId) {
                if (lastAvatarPosLevelId < 1) {
                    avatarPoint.setPosition(btn.getX(Align.center), btn.getTop() + 5, Align.bottom);
                } else {
                    avatarPoint.addAction(Actions.moveToAligned(btn.getX(Align.center), btn.getTop() + 5, Align.bottom, 0.2f));
                }
                lastAvatarPosLevelId = btn.levelId;
                sp.scrollTo(btn.getX(), btn.getY(), btn.getWidth(), btn.getHeight(), true, true);
                sp.updateVisualScroll();
            }
        }
        int shieldCount = localAct.getShieldCount();
        for (int i = 0; i < shieldPics.length; i++) {
            // Example: a shield count of 2 lights the first two icons, and any count of 3 or more
            // lights all three.
            shieldPics[i].setOn(i < shieldCount);
        }
    }

}
