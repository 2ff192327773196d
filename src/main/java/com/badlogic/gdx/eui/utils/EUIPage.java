/*
 * Turns a page description read from JSON into scene2d actors by overriding the element hooks of
 * EUIPageConfig. Groups become GrayGroup instances that recurse into their children through
 * parseElement. Images become GrayPic instances built from a texture, a nine-patch or a tinted
 * white texture. Labels become VLabel instances styled from EUIHelper's named font styles. Each
 * hook adds the new actor to the parent container first, then applies the element's properties
 * with applyAndLayout, and finally passes the actor to the layout handler when one is given.
 */
package com.badlogic.gdx.eui.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import p.s.tools.uilib.api.EUILayoutHandler;
import p.s.tools.uilib.api.data.fontstyle.EUIFontStyle;
import p.s.tools.uilib.api.data.page.EUIPageBaseElement;
import p.s.tools.uilib.api.data.page.EUIPageConfig;
import p.s.tools.uilib.api.data.page.EUIPageElemGroup;
import p.s.tools.uilib.api.data.page.EUIPageElemImage;
import p.s.tools.uilib.api.data.page.EUIPageElemLabel;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.group.GrayGroup;
import com.badlogic.gdx.actors.group.GrayPic;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.manager.BitmapFontMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.util.LLU;

public class EUIPage extends EUIPageConfig {
    /**
     * White colour and scale 1, set once in the static block.
     */
    public static final EUIFontStyle DEFAULT_FONT_STYLE = new EUIFontStyle();

    static {
        DEFAULT_FONT_STYLE.fontColor = Color.WHITE;
        DEFAULT_FONT_STYLE.fontScale = 1.0f;
    }

    public static final String TAG = ":EUIPage";


    @Override
    public Group parseElemGroup(EUIPageElemGroup element, Group fatherContainer,
                                     EUILayoutHandler layoutHandler) {
        GrayGroup actor;
        actor = new GrayGroup();

        fatherContainer.addActor(actor);
        // isGray is copied after applyAndLayout for groups and images; labels never get it.
        element.applyAndLayout(getElemApply(element.getClass()), actor);
        actor.isGray = element.isGray;
        if (layoutHandler != null) {
            layoutHandler.setActorLayout(actor, element.layout);
        }//应用布局

        // Children are parsed after this group is attached and laid out, and each is added to this
        // group; a null child list yields an empty group.
        if (element.childs != null) {
            for (EUIPageBaseElement ele : element.childs) {
                parseElement(ele, actor, layoutHandler);
            }
        }
        return actor;
    }

    @Override
    public Actor parseElemImage(EUIPageElemImage element, Group fatherContainer,
                                EUILayoutHandler layoutHandler) {
        if (element.isOutImage) {
            return null;//对外图片呢就直接不处理，对应需要，用名字直接在代码里找。
        }

        GrayPic actor = null;
        // A null or empty resPath selects the solid-colour branch below.
        if (element.resPath != null && element.resPath.length() >= 1) {//从文件加载图片
            String fullPath = getResPath(element.resPath);
            //九宫图片要用Drawable
            if (element.isNinePatch) {
                // The four insets come from the element, and the drawable is sized to the
                // element's width and height so it stretches.
                NinePatch nPR = new NinePatch(
                        TextureMgr.getInstance().getTexture(fullPath),
                        element.left, element.right, element.top, element.bottom
                );
                NinePatchDrawable nPD = new NinePatchDrawable(nPR);
                actor = new GrayPic(nPD);
                actor.setSize(element.width, element.height);
                actor.setOrigin(Align.center);
            } else {
                // Plain images get no explicit size here, unlike the other two branches.
                actor = new GrayPic(TextureMgr.getInstance().getTexture(fullPath));
                actor.setOrigin(Align.center);
            }
        } else {
            // A white texture tinted with element.color and stretched to the element's size gives
            // a solid rectangle.
            actor = new GrayPic(TextureMgr.getInstance().getColorPointTexture(Color.WHITE));
            actor.setColor(element.color);
            actor.setSize(element.width, element.height);
        }

        fatherContainer.addActor(actor);
        element.applyAndLayout(getElemApply(element.getClass()), actor);
        actor.isGray = element.isGray;
        if (layoutHandler != null) {
            layoutHandler.setActorLayout(actor, element.layout);
        }//应用布局

        return actor;
    }

    @Override
    public Actor parseElemLabel(EUIPageElemLabel element, Group fatherContainer,
                                EUILayoutHandler layoutHandler) {
        EUIFontStyle fs = EUIHelper.fontStyle(element.styleName);
        // For an unknown or null style name, an error is logged and a style is built from the
        // label's own colour, border and shadow fields, with scale 1.
        if (fs == null) {
            LLU.e(TAG, "存在没有配置字体样式[" + element.styleName + "]的Label [" + element.name + "]!");
            fs = new EUIFontStyle();
            fs.borderWidth = element.borderWidth;
            fs.borderColor = element.borderColor;
            fs.fontColor = element.fontColor;
            fs.fontScale = 1.0f;
            fs.shadowColor = element.shadowColor;
            fs.shadowX = element.shadowX;
            fs.shadowY = element.shadowY;
        }
        // 文本中转义的换行符替换为真正的换行
        String text = (element.text != null && !element.text.isEmpty()) ?
                element.text.replaceAll("\\\\n", "\n").replaceAll("\\\\\n", "\\\\n") : element.text;
        // Every label uses the same font46Fake font; size differences come only from the font
        // scale.
        BitmapFont font = BitmapFontMgr.getInstance().getFont("font46Fake");
        VLabel label = new VLabel(text, new Label.LabelStyle(font, fs.fontColor));
        label.setStroke(fs.borderColor, fs.borderWidth);
        // Shadow settings apply only when at least one offset is non-zero, so shadowColor alone
        // has no effect.
        if (fs.shadowX != 0 || fs.shadowY != 0) {
            label.setShadowColor(fs.shadowColor);
            label.setShadowOffsetX(fs.shadowX);
            label.setShadowOffsetY(fs.shadowY);
            label.setShadowOption(VLabel.ShadowOption.Projection);
        }
        label.setSize(element.width, element.height);

        // A fontScale of 0 or below falls back to the style's scale; either value is multiplied by
        // the same fixed factor, e.g. 2 gives about 1.0435.
        if (element.fontScale <= 0) {
            label.setFontScale(fs.fontScale * 0.5217391f);
        } else {
            label.setFontScale(element.fontScale * 0.5217391f);
        }

        label.setWrap(element.wrap);

        if (element.isAutoFit) {
            // fitSelf runs only after size, font scale and wrap have been set.
            label.fitSelf();
        }

        // textAlign is used for both the label alignment and the line alignment.
        label.setAlignment(element.textAlign, element.textAlign);


        fatherContainer.addActor(label);
        element.applyAndLayout(getElemApply(element.getClass()), label);
        if (layoutHandler != null) {
            layoutHandler.setActorLayout(label, element.layout);
        }
        return label;
    }

}
