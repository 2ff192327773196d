package com.badlogic.gdx.activesapi.arrowrank.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.eui.utils.EUIHelper;

import unnamed.ActorGroup;
import unnamed.Actor;
import unnamed.ActorUtils;
import unnamed.BaseDialog;
import unnamed.ClickHandler;
import unnamed.ImageActor;
import unnamed.Label;
import unnamed.UiUtils;

/**
 * Help dialog built from a page layout; a tap anywhere on it closes it.
 */
public class DialogArrowRankHelp extends BaseDialog{

    ImageActor helpPic1;
    ImageActor helpPic2;
    ImageActor helpPic3;
    ImageActor a1;
    ImageActor a2;
    Label lbHelp1;
    Label lbHelp2;
    Label lbHelp3;
    Label lbHelpTxt1;
    Label lbHelpTxt2;
    Label lbTitle;
    ActorGroup centerBox;
    ActorGroup progressBox;

    public DialogArrowRankHelp() {
        initUI();
    }

    private void initUI() {
        // Every name looked up below must exist in this page, since each result is cast and used
        // without a check.
        EUIHelper.buildPageTo("pages/actives/arrow_rank/pageDialogArrowRankHelper.json", uiRoot, false, null);

        this.lbTitle = (Label) findActor("lbTitle");
        this.centerBox = (ActorGroup) findActor("centerBox");
        this.helpPic1 = (ImageActor)centerBox.findActor("helpPic1");
        this.lbHelp1 = (Label)centerBox.findActor("lbHelp1");
        this.a1 = (ImageActor)centerBox.findActor("a1");
        this.helpPic2 = (ImageActor)centerBox.findActor("helpPic2");
        this.lbHelp2 = (Label)centerBox.findActor("lbHelp2");
        this.a2 = (ImageActor)centerBox.findActor("a2");
        this.helpPic3 = (ImageActor)centerBox.findActor("helpPic3");
        this.lbHelp3 = (Label)centerBox.findActor("lbHelp3");
        this.lbHelpTxt1 = (Label)findActor("lbHelpTxt1");
        this.lbHelpTxt2 = (Label)findActor("lbHelpTxt2");
        this.progressBox = (ActorGroup) findActor("progressBox");

        lbTitle.setTextRes(R.strings.activeArrowRank);
        lbHelp1.setTextRes(R.strings.passLevel);
        lbHelp2.setTextRes(R.strings.activeArrowRankHelp2);
        lbHelp3.setTextRes(R.strings.diamondHelp_reward);
        lbHelpTxt1.setTextRes(R.strings.activeArrowRankHelpInfo1);
        lbHelpTxt2.setTextRes(R.strings.activeArrowRankHelpInfo2);

        ArrowRankProgressBox indicator = new ArrowRankProgressBox();
        // The progress box here is a fixed illustration held at step 1.
        indicator.showCurrent(1);
        progressBox.addActor(indicator);
        ActorUtils.attach(indicator, progressBox);

        // With the children disabled, the click listener on uiRoot handles taps and closes the
        // dialog through backCall.
        UiUtils.disableChildren(uiRoot);

        uiRoot.addListener(new ClickHandler() {
            @Override
            public void clicked(Actor event) {
                backCall();
            }
        });
    }

}
