/*
 * Turns a page description (a name, a size, two fill-parent flags and a list of element data) into
 * scene2d actors. buildEUIRootGroup and buildGroup create the container, and buildToGroup fills an
 * existing one. Each path feeds every element to parseElement, which switches on its elemType and
 * calls one parseElem method per type; groups recurse into their children. The per-type methods,
 * getElemApply and getResPath are public and can be overridden.
 */
package p.s.tools.uilib.api.data.page;

import com.google.gson.annotations.SerializedName;

import p.s.tools.uilib.api.EUILayoutHandler;
import p.s.tools.uilib.api.actor.EUIRootGroup;
import p.s.tools.uilib.api.data.EUILayout;
import p.s.tools.uilib.api.data.api.IEUIPageElemApply;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class EUIPageConfig {
    @SerializedName("name")
    public String name;
    @SerializedName("elems")
    public EUIPageBaseElement[] elements;
    @SerializedName("w")
    public int width;
    @SerializedName("h")
    public int height;

    // 相对于父空间的拉伸
    @SerializedName("fullW")
    public boolean isFullWidthParent;
    @SerializedName("fullH")
    public boolean isFullHeightParent;

    public EUIPageConfig() {
    }

    public EUIRootGroup buildEUIRootGroup(Group parent, boolean isAutoAddParent) {
        EUIRootGroup euiRootGroup = new EUIRootGroup();
        // The stored size is set first. With a parent, a set fill flag replaces that axis with the
        // parent's current size; for example, w 400 with fullW in a 1280-wide parent gives 1280.
        // Without a parent the flags are ignored.
        euiRootGroup.setSize(width, height);
        euiRootGroup.setName(name);
        if (parent != null) {
            if (isFullWidthParent) {
                euiRootGroup.setWidth(parent.getWidth());
            }
            if (isFullHeightParent) {
                euiRootGroup.setHeight(parent.getHeight());
            }
        }
        if (elements != null) {
            for (EUIPageBaseElement elem : elements) {
                // Elements register their layouts with the root group's own handler, not with one
                // passed in.
                parseElement(elem, euiRootGroup, euiRootGroup.getLayoutHandler());
            }
        }
        if (isAutoAddParent) {
            // The group is attached to the parent only after its children are built.
            parent.addActor(euiRootGroup);
        }
        return euiRootGroup;
    }

    public Group buildGroup(Group parent, EUILayoutHandler handler,
            boolean isAutoAddParent) {
        Group group = new Group();
        // With transform off, the group draws its children without applying its own transform
        // matrix.
        group.setTransform(false);
        group.setSize(width, height);
        group.setName(name);
        if (isAutoAddParent) {
            // The fill flags only take effect on this path. They become fill factors of 1 in a
            // fresh layout, which is registered with the handler and applied at once, before the
            // children are built.
            EUILayout layout = new EUILayout();
            if (isFullWidthParent) {
                layout.fillWidthByParent = 1;
            }
            if (isFullHeightParent) {
                layout.fillHeightByParent = 1;
            }
            parent.addActor(group);
            handler.setActorLayout(group, layout);
            layout.apply(group);

        }
        buildToGroup(group, handler);
        return group;
    }

    public void buildToGroup(Group parent, EUILayoutHandler handler) {
        // A page with no elements leaves the group empty.
        if (elements != null) {
            for (EUIPageBaseElement elem : elements) {
                parseElement(elem, parent, handler);
            }
        }
    }

    public String getResPath(String resPath) {
        // Returns the path unchanged here.
        return resPath;
    }

    public <E extends EUIPageBaseElement, A extends Actor> IEUIPageElemApply<E, A>
            getElemApply(Class<E> cls) {
        // Only image elements get a default apply. Any other class gets null, so its apply sets
        // just the base transform.
        if (cls == EUIPageElemImage.class) {
            return (IEUIPageElemApply)EUIPageElemType.defaultImageApply;
        }
        return null;
    }

    public Actor parseElement(EUIPageBaseElement elem, Group parent, EUILayoutHandler handler) {
        // The casts rely on elemType matching the element's class. Each subclass's initializer
        // sets it, and the JSON adapter picks the class from the same etype value.
        switch (elem.elemType) {
        case Button:
            return parseElemBtn((EUIPageElemButton)elem, parent, handler);
        case CheckBox:
            return parseElemCheckBox((EUIPageElemCheckBox)elem, parent, handler);
        case ColorBox:
            return parseElemColorBox((EUIPageElemColorBox)elem, parent, handler);
        case Group:
            return parseElemGroup((EUIPageElemGroup)elem, parent, handler);
        case Image:
            return parseElemImage((EUIPageElemImage)elem, parent, handler);
        case InputField:
            return parseElemInputField((EUIPageElemInputField)elem, parent, handler);
        case Label:
            return parseElemLabel((EUIPageElemLabel)elem, parent, handler);
        case SelectBox:
            return parseElemSelectBox((EUIPageElemSelectBox)elem, parent, handler);
        default:
            // None or any unlisted type is logged and skipped, returning null.
            Gdx.app.log("EUIPage", "没有针对[" + elem.elemType + "]类型的 元素 处理");
            break;
        }

        return null;
    }

    public Actor parseElemBtn(EUIPageElemButton elem, Group parent,
            EUILayoutHandler handler) {

        return null;
    }

    public Actor parseElemCheckBox(EUIPageElemCheckBox elem, Group parent,
            EUILayoutHandler handler) {

        return null;
    }

    public Actor parseElemColorBox(EUIPageElemColorBox elem, Group parent,
            EUILayoutHandler handler) {

        return null;
    }

    public Group parseElemGroup(EUIPageElemGroup elem, Group parent,
            EUILayoutHandler handler) {
        Group group = new Group();
        // The group is attached first, so it is already in the parent when the apply and layout
        // run.
        parent.addActor(group);
        elem.applyAndLayout(getElemApply(elem.getClass()), group);
        if (handler != null) {
            // The handler is optional here; without one the layout is applied once but not
            // registered.
            handler.setActorLayout(group, elem.layout);
        }
        if (elem.childs != null) {
            for (EUIPageBaseElement elemT : elem.childs) {
                // Children go through parseElement with the new group as their parent, so nested
                // groups are built depth first.
                parseElement(elemT, group, handler);
            }
        }
        return group;
    }

    public Actor parseElemImage(EUIPageElemImage elem, Group parent,
            EUILayoutHandler handler) {

        return null;
    }

    public Actor parseElemInputField(EUIPageElemInputField elem, Group parent,
            EUILayoutHandler handler) {

        return null;
    }

    public Actor parseElemLabel(EUIPageElemLabel elem, Group parent,
            EUILayoutHandler handler) {

        return null;
    }

    public Actor parseElemSelectBox(EUIPageElemSelectBox elem, Group parent,
            EUILayoutHandler handler) {
        return null;
    }

    @Override
    public String toString() {
        // The element list is left out of the text.
        return "EUIPage{" +
                " name["+name+"]"
                +" width["+width+"]"
                +" height["+height+"]"
                +" fullW["+isFullWidthParent+"]"
                +" fullH["+ isFullHeightParent+"]" +"}";
    }


}
