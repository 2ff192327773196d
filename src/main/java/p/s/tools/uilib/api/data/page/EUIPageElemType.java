/*
 * Enumerates the page element kinds. Each carries the integer id written to JSON and the data
 * class that id deserializes into, and typeOf maps an id back to a constant. The enum also holds
 * defaultImageApply, which EUIPageConfig.getElemApply returns for image elements. It copies tint
 * and scaling onto an Image, and reads nine-patch borders and tint back.
 */
package p.s.tools.uilib.api.data.page;

import com.badlogic.gdx.graphics.Color;

import p.s.tools.uilib.api.EUIGson;
import p.s.tools.uilib.api.data.api.IEUIPageElemApply;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public enum EUIPageElemType {
    /**
     * None has no data class, so JSON tagged 0 deserializes to null.
     */
    None(0, null),
    Group(1, EUIPageElemGroup.class),
    Image(2, EUIPageElemImage.class),
    InputField(3, EUIPageElemInputField.class),
    Label(4, EUIPageElemLabel.class),

    Button(5, EUIPageElemButton.class),
    CheckBox(6, EUIPageElemCheckBox.class),
    SelectBox(7, EUIPageElemSelectBox.class),
    ColorBox(8, EUIPageElemColorBox.class);

    public final int id;
    public final Class<? extends EUIPageBaseElement> elemCls;

    private EUIPageElemType(int id, Class<? extends EUIPageBaseElement> elemCls) {
        this.id = id;
        this.elemCls = elemCls;
    }

    public static EUIPageElemType typeOf(int id) {
        // A linear scan over the nine constants. Any unmatched id, negative or too large, falls
        // back to None rather than failing.
        for (EUIPageElemType elemTypeT : values()) {
            if (elemTypeT.id == id) {
                return elemTypeT;
            }
        }
        return None;
    }

    // ================================================Apply===================================================================

    public static IEUIPageElemApply<EUIPageElemImage, Image> defaultImageApply = new IEUIPageElemApply<EUIPageElemImage, Image>() {
        public Image apply(EUIPageElemImage elem, Image act) {
            // A missing tint is not pushed to the actor. Instead white is written into the element
            // data, and the actor keeps its own color.
            if (elem.color != null) {
                act.setColor(elem.color);
            } else {
                elem.color = Color.WHITE.cpy();
            }
            // The scaling name is resolved by EUIGson.scalingOf; a null result leaves the actor's
            // scaling unchanged.
            Scaling scaling = EUIGson.scalingOf(elem.scaling);
            if (scaling != null) {
                act.setScaling(scaling);
            }

            return act;
        }

        // 重设

        @Override
        public EUIPageElemImage resetBy(EUIPageElemImage elem, Image act) {
            Drawable ir = act.getDrawable();
            if (ir instanceof NinePatchDrawable) {
                NinePatchDrawable nineR = (NinePatchDrawable)ir;
                elem.isNinePatch = true;
                NinePatch np = nineR.getPatch();
                // NinePatch border sizes are floats and are truncated here; for example, 12.7
                // becomes 12.
                elem.left = (int)np.getLeftWidth();
                elem.right = (int)np.getRightWidth();
                elem.top = (int)np.getTopHeight();
                elem.bottom = (int)np.getBottomHeight();
            } else {
                elem.isNinePatch = false;
            }

            // This is a copy, so later changes to the actor's color do not reach the element.
            elem.color = act.getColor().cpy();
            return elem;
        };

    };

}
