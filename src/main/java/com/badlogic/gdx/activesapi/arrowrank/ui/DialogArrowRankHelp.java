/*
 * Shows a static help page for the arrow-rank event. The layout is loaded from a JSON page into
 * uiRoot, and named actors are looked up and cast. Their texts are set, and a progress indicator
 * is placed at step 1. All children are then made non-interactive so that a tap anywhere on the
 * root closes the dialog through backCall.
 */
package com.badlogic.gdx.activesapi.arrowrank.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiUtils;

public class DialogArrowRankHelp extends UIRootDialog{

    Image helpPic1;
    Image helpPic2;
    Image helpPic3;
    Image a1;
    Image a2;
    VLabel lbHelp1;
    VLabel lbHelp2;
    VLabel lbHelp3;
    VLabel lbHelpTxt1;
    VLabel lbHelpTxt2;
    VLabel lbTitle;
    Group centerBox;
    Group progressBox;

    public DialogArrowRankHelp() {
        initUI();
    }

    private void initUI() {
        // Every lookup below depends on this page having built uiRoot's children first.
        EUIHelper.buildPageTo("pages/actives/arrow_rank/pageDialogArrowRankHelper.json", uiRoot, false, null);

        // The casts assume the layout has actors with these names and types; a missing name or
        // another type fails here rather than later.
        this.lbTitle = (VLabel) findActor("lbTitle");
        this.centerBox = (Group) findActor("centerBox");
        // The three pictures, arrows and step labels are looked up inside centerBox; the title,
        // info texts and progressBox are looked up from the dialog itself.
        this.helpPic1 = (Image)centerBox.findActor("helpPic1");
        this.lbHelp1 = (VLabel)centerBox.findActor("lbHelp1");
        this.a1 = (Image)centerBox.findActor("a1");
        this.helpPic2 = (Image)centerBox.findActor("helpPic2");
        this.lbHelp2 = (VLabel)centerBox.findActor("lbHelp2");
        this.a2 = (Image)centerBox.findActor("a2");
        this.helpPic3 = (Image)centerBox.findActor("helpPic3");
        this.lbHelp3 = (VLabel)centerBox.findActor("lbHelp3");
        this.lbHelpTxt1 = (VLabel)findActor("lbHelpTxt1");
        this.lbHelpTxt2 = (VLabel)findActor("lbHelpTxt2");
        this.progressBox = (Group) findActor("progressBox");

        lbTitle.setText(R.strings.activeArrowRank);
        lbHelp1.setText(R.strings.passLevel);
        lbHelp2.setText(R.strings.activeArrowRankHelp2);
        lbHelp3.setText(R.strings.diamondHelp_reward);
        lbHelpTxt1.setText(R.strings.activeArrowRankHelpInfo1);
        lbHelpTxt2.setText(R.strings.activeArrowRankHelpInfo2);

        // The indicator always shows step 1 here, as a fixed illustration, and is centred in the
        // progressBox slot.
        ArrowRankProgressBox indicator = new ArrowRankProgressBox();
        indicator.showCurrent(1);
        progressBox.addActor(indicator);
        ActorUtils.centerIn(indicator, progressBox);

        // Disabling the children leaves uiRoot's own listener as the only click target.
        UiUtils.disableChildren(uiRoot);

        uiRoot.addListener(new BtnClick() {
            @Override
            public void clicked(Actor event) {
                backCall();
            }
        });
    }

}
