/*
 * A small 55 by 55 badge with a pearl icon and a count label. updateAction refreshes the label
 * from ActivePearlM.targetAddCount only while ActivePearlM.isTargetGetValid is true; otherwise the
 * last text stays in place.
 */
package com.badlogic.gdx.activesapi.pearl.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.UiUtils;
import com.badlogic.gdx.utils.Align;

public class BoxActivePearl extends Group {


    public CallAction updateAction = new CallAction() {
        @Override
        public void call() {
            if (ActivePearlM.isTargetGetValid) {
                // For example, a targetAddCount of 12 shows "x12".
                lbCount.setText("x" + ActivePearlM.targetAddCount);
            }
        }
    };
    public Image icon;
    public VLabel lbCount;


    public BoxActivePearl() {
        setTransform(false);
        setSize(55, 55);

        addActor(icon = UIUtils.getImage("images/ui/actives/pearl/pearl-zhenzhuicon.png"));
        UiUtils.fitHeight(icon, 40, false);
        // The icon is scaled to a height of 40 and then centred in the badge.
        ActorUtils.centerIn(icon, this);

        ActorUtils.styleLabel(lbCount = LabelFactory.createLabel("x9999", 18, UiUtils.newColor(255, 243, 193), UiUtils.newColor(54, 14, 9), Align.center));
        addActor(lbCount);
        // The text is right-aligned; the label's bottom centre sits at the box's bottom centre.
        lbCount.setAlignment(Align.right, Align.right);
        lbCount.setPosition(getWidth() / 2, 0, Align.bottom);

        // The label shows "x0" until updateAction runs while the target is valid.
        lbCount.setText("x0");
    }


}
