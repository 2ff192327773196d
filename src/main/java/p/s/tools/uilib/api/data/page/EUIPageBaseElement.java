/*
 * Holds the data shared by every page element and moves it between that data and a scene2d Actor.
 * apply and applyAndLayout push name, size, origin, scale and rotation onto an actor, and resetBy
 * reads them back. Either direction then hands off to an optional type-specific IEUIPageElemApply.
 * clone and copy give copies that do not share a layout.
 */
package p.s.tools.uilib.api.data.page;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import p.s.tools.uilib.api.data.EUILayout;
import p.s.tools.uilib.api.data.api.IEUIPageElemApply;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class EUIPageBaseElement implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("etype")
    public EUIPageElemType elemType = EUIPageElemType.None;

    @SerializedName("name")
    public String name = "";

    @SerializedName("layout")
    public EUILayout layout = new EUILayout();

    @SerializedName("w")
    public float width;
    @SerializedName("h")
    public float height;
    @SerializedName("oy")
    public float originY;
    @SerializedName("ox")
    public float originX;

    @SerializedName("sx")
    public float scaleX = 1;
    @SerializedName("sy")
    public float scaleY = 1;
    @SerializedName("r")
    public float rotation;

    /** 编辑器被锁定 */
    @SerializedName("e_lock")
    public boolean isEditorLocked;
    /** 编辑器可移动 */
    @SerializedName("e_move")
    public boolean isEditorMoveable = true;

    @SerializedName("touch")
    public Touchable touch = Touchable.enabled;

    public <E extends EUIPageBaseElement, A extends Actor> void
            apply(IEUIPageElemApply<E, A> elemApply, Actor act) {
        // Touch and the editor flags are not pushed to the actor here, and resetBy does not read
        // them back.
        act.setName(name);
        act.setSize(width, height);
        act.setOrigin(originX, originY);
        act.setScale(scaleX, scaleY);
        act.setRotation(rotation);
        // The raw cast lets this element be passed even though the apply's element type is only
        // known as a wildcard.
        if (elemApply != null) {
            ((IEUIPageElemApply) elemApply).apply(this, act);
        }

    }

    public <E extends EUIPageBaseElement, A extends Actor> void applyAndLayout(
            IEUIPageElemApply<E, A> elemApply, Actor act) {
        // The base transform is set before layout.apply runs, so the layout sees the actor at its
        // stored size and scale.
        apply(elemApply, act);
        layout.apply(act);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone is shallow; the layout gets its own copy so editing one element's layout
        // does not change the other's.
        EUIPageBaseElement cloneT = (EUIPageBaseElement)super.clone();
        cloneT.layout = cloneT.layout.copy();
        return cloneT;
    }

    public EUIPageBaseElement copy() {
        try {
            // This cannot normally fail, because the class implements Cloneable; if it does, the
            // trace is printed and null is returned.
            return (EUIPageBaseElement)clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public <E extends EUIPageBaseElement, A extends Actor> void resetBy(
            IEUIPageElemApply<E, A> elemApply, Actor act) {
        name = act.getName();
        width = act.getWidth();
        height = act.getHeight();
        originX = act.getOriginX();
        originY = act.getOriginY();
        scaleX = act.getScaleX();
        scaleY = act.getScaleY();
        rotation = act.getRotation();
        layout.resetBy(act);
        if (elemApply != null) {
            ((IEUIPageElemApply) elemApply).resetBy(this, act);
        }
    }

}
