/*
 * Base for count boxes that copy the coin box layout but take their icon path from a subclass
 * through getIcon. The plus image is always created, and only its visibility follows showAdd.
 * Clicks anywhere on the box call clicked, which does nothing unless a subclass overrides it.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;

/**
 * 可以换不同的目标，使用不同的贴纸
 *
 */
public abstract class CustomTargetBox extends Group {
    protected Image icon;
    protected Image btnAdd;
    protected Image box;
    protected VLabel lbCount;

    public CustomTargetBox(boolean showAdd) {
        setTransform(false);
        box = UIUtils.getImage("images/ui/c/anniu-jinbidi.png");
        addActor(box);
        setSize(box.getWidth() + 10f, box.getHeight());
        setOrigin(Align.center);
        // getIcon runs inside this constructor, before the subclass's own fields are initialised,
        // so an override must not depend on them.
        icon = UIUtils.getImage(getIcon());
        CoinsGroup.itemIcon(icon, this);
        lbCount = UIC.lbItemBox("9999");
        lbCount.setPosition(box.getWidth() / 2f + 15f, box.getHeight() / 2f, Align.center);
        addActor(lbCount);

        btnAdd = UIUtils.getImage("images/ui/c/anniu-goumai.png");
        btnAdd.setPosition(getWidth() - 30f, getHeight() / 2f, Align.left);
        addActor(btnAdd);
        btnAdd.setVisible(showAdd);

        addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor t) {
                clicked();
            }
        }));
    }

    protected abstract String getIcon();

    public Vector2 getIconPosVector(Actor act) {
        // Converts the icon's centre into act's coordinates; act has to be an ancestor of the
        // icon.
        return icon.localToAscendantCoordinates(act, new Vector2(icon.getWidth() / 2f, icon.getHeight() / 2f));
    }

    public Image icon() {
        return icon;
    }

    public VLabel lbCount() {
        return lbCount;
    }

    public Image btnAdd() {
        return btnAdd;

    }

    public void clicked() {

    }

    /**
     * Because touchability follows the plus image's visibility, a box built with showAdd false
     * ignores all touches and clicked never fires for it.
     */
    @Override
    public boolean isTouchable() {
        return super.isTouchable() && btnAdd.isVisible();
    }
}
