/*
 * Base button that places an image icon beside the text label over a stretched background box.
 * Each constructor sizes the box and the group, adds the icon scaled by height, gives it the
 * label's z-index, then lays icon and label out side by side around the horizontal centre with a
 * gap of 5. Subclasses set the text afterwards and redo the layout.
 */
package com.badlogic.gdx.actors.baseui.dlc;

import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class BtnIconLabel extends BtnLabel {
    public BtnIconLabel(float width, String path) {
        super(UIC.picBtnBox(), UIC.lbBtn("99999"));

        // Relies on the background image from UIC.picBtnBox being the group's first child; the
        // cast fails if it is not.
        this.btnBox = (Image) getChildren().get(0);
        btnBox.setWidth(width);
        setWidth(width);

        icon = add(UIUtils.getImage(path));
        // Every icon made by this constructor is scaled to a height of 40, whatever the button's
        // size.
        UU.resizeByHeight(icon, 40);
        U.centerBy(icon, this);
        icon.setZIndex(lbTxt.getZIndex());

        UU.layoutHCenterChild(getWidth()/2,5,icon,lbTxt);


    }
    public Image getIcon() {
        return icon;
    }

    protected Image icon;

    public BtnIconLabel(float width, float height, String path, float iconWidth) {
        super(UIC.picBtnBox(), UIC.lbBtn("99999"));

        this.btnBox = (Image) getChildren().get(0);
        btnBox.setSize(width , height);
        setSize(width, height);
        lbTxt.setY(getHeight()/2 + 3, Align.center);

        icon = add(UIUtils.getImage(path));
        // The value is used as a target height, not a width; zero or a negative value keeps the
        // image's own size.
        if (iconWidth>0)
            UU.resizeByHeight(icon, iconWidth);

        U.centerBy(icon, this);
        // Shifts the icon up 3 to match the label, which was raised by 3 above the centre.
        icon.moveBy(0, 3);
        icon.setZIndex(lbTxt.getZIndex());

        UU.layoutHCenterChild(getWidth()/2,5,icon,lbTxt);
    }
}
