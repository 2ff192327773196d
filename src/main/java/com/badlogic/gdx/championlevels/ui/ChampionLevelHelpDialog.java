/*
 * Builds a fixed help popup in its constructor: a 670 by 420 box centred in the dialog, a title
 * bar on the box's top edge carrying the help title, wrapped left-aligned help text, and a close
 * image whose click runs backCall.
 */
package com.badlogic.gdx.championlevels.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UU;

public class ChampionLevelHelpDialog extends OnceDialog {
    public ChampionLevelHelpDialog(){
        setName("ChampionLevelHelpDialog");
        Actor box = UU.simpleDialogBox(670, 420);
        addActor(box);
        U.centerBy(box,this);

        Actor title = UU.simpleDialogTitleBox(box.getWidth());
        addActor(title);
        // Title bar's top edge lines up with the box's top edge, horizontally centred.
        title.setPosition(box.getX(Align.center),box.getY(Align.top),Align.top);

        Actor titleTxt = UU.simpleDialogTitleLB(R.strings.help);
        addActor(titleTxt);
        U.centerTo(titleTxt,title);

        // The casts below rely on LBUtils returning a VLabel here.
        Actor helpTxt = LBUtils.getBoldWinGradientVLabel(R.strings.helpTxtOfChampionLevel,Align.left,0.5f);
        ((VLabel)helpTxt).setAlignment(Align.left);
        addActor(helpTxt);
        // 40 narrower and 20 shorter than the box, so after centring there is a margin of 20 on
        // each side and 10 at top and bottom; wrapping uses this width.
        helpTxt.setSize(box.getWidth()-40,box.getHeight()-20);
        ((VLabel)helpTxt).setWrap(true);
        U.centerTo(helpTxt,box);

        Actor closeBtn = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        addActor(closeBtn);
        // Right edge flush with the title bar's right edge, vertically centred on it.
        closeBtn.setPosition(title.getRight(),title.getY(Align.center),Align.right);

        closeBtn.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor callData) {
                backCall();
            }
        }));
    }
}
