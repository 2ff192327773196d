/*
 * Holds the font styles loaded from fnt/fontConfig.fnc and builds UI pages from JSON files. The
 * styles live in a lazily created singleton: the first fontStyle call constructs it, and the
 * constructor parses the config with EUIGson and indexes each style by name. buildPageTo needs no
 * instance. It parses a page file into an EUIPage, names and optionally sizes the root group, then
 * builds the page into it.
 */
package com.badlogic.gdx.eui.utils;

import java.util.HashMap;
import java.util.Map;

import p.s.tools.uilib.api.EUIGson;
import p.s.tools.uilib.api.EUILayoutHandler;
import p.s.tools.uilib.api.data.fontstyle.EUIFontStyle;
import p.s.tools.uilib.api.data.fontstyle.EUIFontStyleConfigs;

import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.LLU;

/**
 * UI操作辅助之主类
 */
public class EUIHelper {
    public static final String TAG = ":EUIHelper";
    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static EUIHelper instance;
    /* 字体样式 */
    Map<String, EUIFontStyle> fontStyles = new HashMap<>();

    private EUIHelper() {
        LLU.v(TAG, "EUIHelper初始化..");
        loadFontStyleConfig();
    }

    private static EUIHelper getInstance() {
        if (instance == null) {
            instance = new EUIHelper();
        }

        return instance;
    }

    /**
     * 载入字体样式配置文件
     */
    private void loadFontStyleConfig() {
        LLU.v(TAG, "开始加载字体样式配置...");
        //载入字体样式
        EUIFontStyleConfigs fontStyleConfigs =
                EUIGson.GSON.fromJson(TextureMgr.getFileHandle("fnt/fontConfig.fnc").readString("UTF-8"),
                        EUIFontStyleConfigs.class);
        LLU.v(TAG, "配置文件读取完成.. styles:" + fontStyleConfigs.styles.length);
        //存入字体样式
        for (EUIFontStyle s : fontStyleConfigs.styles) {
            // A later style with the same styleName replaces an earlier one.
            fontStyles.put(s.styleName, s);
        }
    }

    /**
     * 获取字体样式
     *
     * @param fontStyleName 字体样式名称
     */
    public static EUIFontStyle fontStyle(String fontStyleName) {
        // Returns null for an unknown name; EUIPage.parseElemLabel then builds a fallback style.
        return getInstance().fontStyles.get(fontStyleName);
    }

    public static EUIPage buildPageTo(String pageFileName, Group root,
                                      boolean updateRootSize, EUILayoutHandler layoutHandler) {
        LLU.v(TAG, "加载Page文件[" + pageFileName + "]..");
        String json = TextureMgr.getFileHandle(pageFileName).readString("UTF-8");
        EUIPage p = EUIGson.GSON.fromJson(json, EUIPage.class);

        root.setName(p.name);
        if (updateRootSize) {
            // With updateRootSize false the root keeps its current size and only gets the page
            // name.
            root.setSize(p.width, p.height);
        }
        // Building happens only after root has been named and, if requested, sized.
        p.buildToGroup(root, layoutHandler);

        return p;
    }
}
