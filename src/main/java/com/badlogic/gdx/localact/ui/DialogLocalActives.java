/*
 * Shows one card per registered local activity in a horizontal scroll, inside a page built from a
 * JSON layout. The constructor finds the named page actors, wires the close image to backCall and
 * builds the cards. When the dialog is shown, the card of an activity flagged for a hint plays its
 * open guide.
 */
package com.badlogic.gdx.localact.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.localact.LocalActM;
import com.badlogic.gdx.localact.data.LocalActBaseM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

public class DialogLocalActives extends UIRootDialog {
    Group scrollG;
    ScrollPane sp;
    /**
     * Sized from the handler list when the object is created, and filled index by index from the
     * same list in initBoxs, so both reads must return the same length.
     */
    LocalActCardBox[] boxs = new LocalActCardBox[LocalActM.getLocalActHandlers().length];
    
    Group dialogBox;
    Group centerBox;
    VLabel lbTitle;
    Image btnClose;
    public DialogLocalActives() {
        EUIHelper.buildPageTo("pages/localact/pageDialogLocalAct.json", uiRoot, false, null);
        dialogBox = (Group) findActor("dialogBox");
        centerBox = (Group) findActor("centerBox");
        lbTitle = (VLabel) findActor("lbTitle");
        btnClose = (Image) findActor("btnClose");
        lbTitle.setText(R.strings.localActEventChallenge);
        lbTitle.resetFitSelf();
        
        btnClose.addListener(new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                backCall();
            }
        });
        
        initCoinLifeBox("LocalAct");
        initBoxs();
    }

    // 新开启的活动, 自动弹点引导
    private void checkGuideNewOpen() {
        // Matched to a card by object identity, so a hinted activity that has no card here gets no
        // guide.
        LocalActBaseM newAct = (LocalActBaseM) LocalActM.isNeedPopHint();
        if (newAct != null) {
            LocalActCardBox localActCard = getLocalActBox(newAct);
            if (localActCard != null) localActCard.guideOpen();
        }
    }

    private LocalActCardBox getLocalActBox(LocalActBaseM newAct) {
        for(LocalActCardBox localActCard : boxs) {
            if (localActCard.localAct == newAct) return localActCard;
        }
        return null;
    }

    /**
     * 生成活动面板
     */
    private void initBoxs() {
        scrollG = U.groupUntransform();
        sp = new ScrollPane(scrollG);
        centerBox.addActor(sp);
        sp.setSize(centerBox.getWidth(), centerBox.getHeight());
        scrollG.setHeight(sp.getHeight());
        float x = 20;
        // Cards run left to right from x = 20 with a 20-unit gap, each vertically centered. With
        // two 300-wide cards x goes 20, 340, 660, and the scroll group widens to 660 if it is
        // narrower.
        for (int i = 0; i < boxs.length; i++) {
            // Each handler's updateCheckStart runs before its card is built, so the card reads the
            // state left by that call.
            LocalActM.getLocalActHandlers()[i].updateCheckStart();
            LocalActCardBox box = new LocalActCardBox();
            box.initCard(LocalActM.getLocalActHandlers()[i]);
            scrollG.addActor(box);
            box.setPosition(x, scrollG.getHeight()/2, Align.left);
            x = box.getRight() + 20;
            boxs[i] = box;
        }
        if (scrollG.getWidth() < x) {
            scrollG.setWidth(x);
        }
        sp.layout();
    }
    
    @Override
    public void show() {
        super.show();
        // The guide runs after super.show rather than in the constructor, because it attaches to
        // the dialog that holds the card.
        checkGuideNewOpen();
    }
    
}
