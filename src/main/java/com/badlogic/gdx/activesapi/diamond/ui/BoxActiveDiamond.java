/*
 * Small 55x55 badge showing the diamond icon with an "x" count label along the bottom edge.
 * updateAction refreshes the label from the activity manager's target count, but only while that
 * target is marked valid.
 */
package com.badlogic.gdx.activesapi.diamond.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.UiUtils;

public class BoxActiveDiamond extends Group {
    /**
     * While the target is not valid the label keeps its last text, which starts as x0.
     */
    public CallAction updateAction = new CallAction() {
        @Override
        public void call() {
            if (ActiveDiamondM.isTargetGetValid) {
                lbCount.setText("x" + ActiveDiamondM.targetAddCount);
            }
        }
    };
    public Image icon;
    public VLabel lbCount;

    public BoxActiveDiamond() {
        setTransform(false);
        setSize(55, 55);
        addActor(icon = UIUtils.getImage("images/ui/actives/gem/icon-baoshixianshi.png"));
        UiUtils.fitHeight(icon, 40, false);
        ActorUtils.centerIn(icon, this);
        lbCount = LabelFactory.createLabel("x9999", 18, UiUtils.newColor(255, 243, 193), UiUtils.newColor(54, 14, 9), Align.center);
        ActorUtils.styleLabel(lbCount);
        addActor(lbCount);
        // The label is right-aligned and anchored at the bottom center.
        lbCount.setAlignment(Align.right, Align.right);
        lbCount.setPosition(getWidth() / 2, 0, Align.bottom);
        lbCount.setText("x0");
    }
}
