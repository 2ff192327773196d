/*
 * Shows a fixed help screen for the pearl event. It has a gold title with an info line, then a row
 * of three panels (icon, title, text) joined by two arrows, a continue button at the bottom and a
 * close button at the top right. Every actor is placed relative to the dialog's own width and
 * height, so the layout depends on the size the OnceDialog parent has already set. Both helper
 * methods add what they build to the dialog before returning, so the constructor only has to
 * position them.
 */
package com.badlogic.gdx.activesapi.pearl.ui;

import com.badlogic.gdx.R;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.utils.Align;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class ActivePearlHelpDialog extends OnceDialog {

    public ActivePearlHelpDialog() {
        super();
        // The backdrop is made 90% opaque.
        dialogBg.getColor().a = 0.9f;
        setName("ActivePearlHelpDialog");


        {
            Actor title = UiHelper.createGoldLabel(56, R.strings.pearlCollet);
            addActor(title);
            // The title's top edge sits 45 below the dialog top.
            title.setPosition(getWidth() / 2, getHeight() - 45, Align.top);

            Actor txt = UiHelper.createWhiteLabel(30, R.strings.activePearlStartInfoTxt);
            addActor(txt);
            // getY() is the title's bottom edge after its top-aligned placement, so the info text
            // starts 40 below the title.
            txt.setPosition(getWidth() / 2, title.getY() - 40, Align.top);
        }
        {
            Actor g1 = cPartGroup("images/ui/actives/pearl/pearl-zanshiicon.png", R.strings.pearl, R.strings.pearlHelp_getPearl);

            Image arr1 = cArrow();

            Actor g2 = cPartGroup("images/ui/actives/gem/baoshi-help-rank.png", R.strings.rank, R.strings.diamondHelp_rank);

            Image arr2 = cArrow();

            Actor g3 = cPartGroup("images/ui/actives/cbt/cbt-help-jiangli.png", R.strings.reward, R.strings.pearlHelp_reward);

            // The five actors are spread across a 990-wide row, centred on the dialog's middle and
            // placed 20 above its vertical centre.
            UiUtils.distributeHorizontal(990, getWidth() / 2, getHeight() / 2 + 20, g1, arr1, g2, arr2, g3);

            // Only the three panels drop by 75; the two arrows keep the row's original height.
            g1.moveBy(0, -75);
            g2.moveBy(0, -75);
            g3.moveBy(0, -75);
        }

        ActorPanel panBtn = UiHelper.createButton(250, R.strings.continue1);
        addActor(panBtn);
        panBtn.setPosition(getWidth() / 2, 40, Align.bottom);
        panBtn.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor object) {
                backCall();
            }
        });


        Actor btnClose = UiHelper.createCloseButtonWithClick(this);
        addActor(btnClose);
        // The close button's corner sits 25 in from the dialog's top-right corner.
        btnClose.setPosition(getWidth() - 25, getHeight() - 25, Align.topRight);
    }

    /**
     * Adds the arrow to the dialog itself. The 90-degree turn is about its centre.
     */
    private Image cArrow() {
        Image arr = UIUtils.getImage("images/ui/c/jiantou.png");
        UiUtils.fitHeight(arr, 80, false);
        arr.setOrigin(Align.center);
        arr.setRotation(90);
        addActor(arr);
        return arr;
    }

    private Group cPartGroup(String icon, String tit, String info) {
        Group group = ActorUtils.newGroup();
        // The panel is 180 wide, but the wrapping text inside it is 310 wide; since the text is
        // centred on cx, it extends 65 past each side.
        group.setSize(180, 330);

        addActor(group);

        float cx = group.getWidth() / 2;
        float cy = group.getHeight() / 2;

        {
            Actor pic = UIUtils.getImage(icon);
            group.addActor(pic);
            // The icon's bottom sits 12 above the group centre and the title's top 12 below it,
            // leaving a gap of 24 between them.
            pic.setPosition(cx, cy + 12, Align.bottom);

            Actor title = UiHelper.createGoldLabel(40, tit);
            group.addActor(title);
            title.setPosition(cx, cy - 12, Align.top);

            VLabel tag = UiHelper.createWhiteLabel(28, info);
            tag.setWidth(310);
            tag.setWrap(true);
            tag.setAlignment(Align.top, Align.top);
            group.addActor(tag);
            tag.setPosition(cx, title.getY() - 20, Align.top);
        }

        return group;
    }


}
