/*
 * A 180x70 bar showing the tree level as "Lv.N" with a help icon to its right. Tapping the icon
 * opens the tree help dialog on the current stage. updateValue only changes the label text.
 */
package com.badlogic.gdx.orchard.ui;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.orchard.ui.dialog.OrchardDialogTreeHelp;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UU;

public class OrchardTreeUpgradeBox extends Group {

    VLabel lbTreeLv;
    Image btnHelp;

    public OrchardTreeUpgradeBox() {
        super();
        setTransform(false);

        setSize(180,70);

        initApplePart();
    }

    private void initApplePart() {
        addActor(lbTreeLv= LBU.lbBoldG("Lv." , 30,UU.color(0x66,0x2b,0x0f),Align.center));// 66 2b 0f
        U.disTouch(lbTreeLv);
        U.resizeLabel(lbTreeLv);
        // Placed 15 px left of centre to make room for the help icon.
        lbTreeLv.setPosition(getWidth()/2-15, getHeight()/2,Align.center);

        addActor(btnHelp=UIUtils.getImage("images/ui/fruit/gy-help-icon.png"));
        // The icon's place is worked out once, from the label sized to the bare "Lv." text;
        // updateValue does not move it later.
        btnHelp.setPosition(lbTreeLv.getRight()+30, lbTreeLv.getY(Align.center),Align.left);
        btnHelp.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                FocusDialog h = new OrchardDialogTreeHelp();
                // Needs the bar to be on a stage when it is tapped, since the help dialog is added
                // to that stage.
                getStage().addActor(h);
                h.show();
            }
        }));
    }

    public void updateValue(int lv){
        lbTreeLv.setText("Lv."+lv);
    }
}
