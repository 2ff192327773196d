package com.badlogic.gdx.activesapi.pearl.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;

import unnamed.ActorGroup;
import unnamed.ActorUtils;
import unnamed.ImageActor;
import unnamed.ImageFactory;
import unnamed.Label;
import unnamed.LabelFactory;
import unnamed.UiUtils;

public class BoxActivePearl extends ActorGroup {


    /**
     * Text changes only while isTargetGetValid is true. Otherwise the label keeps its last text,
     * starting at "x0".
     */
    public CallAction updateAction = new CallAction() {
        @Override
        public void call() {
            if (ActivePearlM.isTargetGetValid) {
                lbCount.setText("x" + ActivePearlM.targetAddCount);
            }
        }
    };
    public ImageActor icon;
    public Label lbCount;


    public BoxActivePearl() {
        setTransform(false);
        setSize(55, 55);

        addActor(icon = ImageFactory.createImage("images/ui/actives/pearl/pearl-zhenzhuicon.png"));
        UiUtils.fitHeight(icon, 40, false);
        ActorUtils.attachTo(icon, this);

        ActorUtils.setupLabel(lbCount = LabelFactory.createLabel("x9999", 18, UiUtils.newColor(255, 243, 193), UiUtils.newColor(54, 14, 9), 1));
        addActor(lbCount);
        // Align 16 right-aligns the text. Align 4 puts the label's bottom centre at the box's
        // bottom centre.
        lbCount.setAlignment(16, 16);
        lbCount.setPosition(getWidth() / 2, 0, 4);

        lbCount.setText("x0");
    }


}
