/*
 * Lazily created singleton that owns fonts by name: it disposes a font when a different one
 * replaces it, and all fonts on dispose, which also drops the singleton so the next getInstance
 * starts empty.
 */
package com.badlogic.gdx.manager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 字体缓存: 按名字保存已创建的字体
 */
public class BitmapFontMgr implements Disposable {
	private static BitmapFontMgr instance;
	private final Map<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();

	public static BitmapFontMgr getInstance() {
		if (instance == null) instance = new BitmapFontMgr();
		return instance;
	}

	public BitmapFont getFont(String name) {
		return fonts.get(name);
	}

	public void setFont(String name, BitmapFont font) {
		BitmapFont old = fonts.put(name, font);
		// Putting the same font again leaves it alive; only a different replaced font is disposed.
		if (old != null && old != font) old.dispose();
	}

	/** 载入 .fnt 位图字体 (贴图取自 TextureMgr), 已载入时直接返回 */
	public BitmapFont load(String name, String fntPath, String picPath) {
		BitmapFont font = fonts.get(name);
		if (font == null) {
			// A second load under a known name returns the cached font and ignores the paths.
			font = new BitmapFont(TextureMgr.getFileHandle(fntPath), TextureMgr.getInstance().getTexture(picPath));
			fonts.put(name, font);
		}
		return font;
	}

	@Override
	public void dispose() {
		for (BitmapFont font : fonts.values()) font.dispose();
		fonts.clear();
		instance = null;
	}
}
