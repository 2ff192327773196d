/*
 * Builds scene2d text labels with preset fonts, colours and drop shadows so screens share one
 * look. Fonts come from the BitmapFontMgr instance by key, and the colour constants are filled in
 * the static block. Most VLabel factories either call the four-argument getBoldVLabel or repeat
 * its steps: set the alignment, then the font scale, then size the label to its preferred size.
 * The combo and score factories instead load a bitmap font from a .fnt file and its page image,
 * and wrap it in a plain centred Label that they leave unsized.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actor.VLabel.ShadowOption;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.manager.BitmapFontMgr;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

/**
 * Some general style functions.
 */
public class LBUtils {

	public static final Color cEdit;

	/**
	 * Text colour used by the info and text label variants.
	 */
	public static final Color cText;
	/**
	 * Shadow colour that both win-gradient label styles project under their white text.
	 */
	public static final Color cWinGradientShadow;
	
	static {
		// Each colour is a packed RGBA8888 int, the form libGDX's Color(int) constructor reads;
		// cBase is assigned here even though it is declared further down.
		cEdit = new Color(0x50BFFFFF);

		cText = new Color(0xFFEA96FF);
		cWinGradientShadow = new Color(0x440909FF);
		
		cBase = new Color(0xEFCA4FFF);
	}
	
	/**
	 * The bold base font is looked up by key on every call; the factories below hand it straight
	 * to a new LabelStyle.
	 */
	public static BitmapFont fontBaseBold() {
		return BitmapFontMgr.getInstance().getFont("font46Fake");
	}
	
	/**
	 * Uses cText with a projected shadow 2 units below the text; getBoldTextVLabel, getInfoVLabel
	 * and getTextVLabel build exactly the same label.
	 */
	public static VLabel getBoldInfoVLabel(String text, int alignment, float fontScale) {
		VLabel label = getBoldVLabel(text, alignment, fontScale, cText);
		label.setShadowOption(ShadowOption.Projection);
		label.setShadowOffsetY(-2.0f);
		return label;
	}
	
	public static VLabel getBoldTextVLabel(String text, int alignment, float fontScale) {
		VLabel label = getBoldVLabel(text, alignment, fontScale, cText);
		label.setShadowOption(ShadowOption.Projection);
		label.setShadowOffsetY(-2.0f);
		return label;
	}
	
	/**
	 * Blank final that the static block assigns; only the three-argument getBoldVLabel reads it.
	 */
	public static final Color cBase;
	
	public static VLabel getBoldVLabel(String text, int alignment, float fontScale) {
		VLabel vlabel = new VLabel(text, new LabelStyle(fontBaseBold(), cBase));
		vlabel.setAlignment(alignment);
		vlabel.setFontScale(fontScale);
		// Sizing comes after the font scale, so the preferred size already reflects the scale;
		// LayoutU places actors by their width and height, so an unsized label would lay out as
		// zero-sized.
		vlabel.setSize(vlabel.getPrefWidth(), vlabel.getPrefHeight());
		return vlabel;
	}
	
	public static VLabel getBoldWinGradientVLabel(String text, int alignment, float fontScale) {
		// Same steps as getWinGradientVLabel but with the "winfont54Fake" font; the shadow offset
		// is fixed at -2 here, while the four-argument overload takes it as a parameter.
		VLabel vlabel = new VLabel(text, new LabelStyle(BitmapFontMgr.getInstance().getFont("winfont54Fake"), Color.WHITE));
		vlabel.setAlignment(alignment);
		vlabel.setFontScale(fontScale);
		vlabel.setShadowOption(ShadowOption.Projection);
		vlabel.setShadowOffsetY(-2.0f);
		vlabel.setShadowColor(cWinGradientShadow);
		vlabel.setSize(vlabel.getPrefWidth(), vlabel.getPrefHeight());
		return vlabel;
	}

	public static Label getComboLabel(String text) {
		// The font is loaded under the "combo" key on each call.
		LabelStyle style = new LabelStyle(
			BitmapFontMgr.getInstance().load("combo", "fnt/lianji-fenshuzi.fnt", "images/game/ingameui/lianji-fenshuzi.png"),
			Color.WHITE);

		Label label = new Label(text, style);
		label.setAlignment(Align.center);
		
		return label;
	}

	public static VLabel getInfoVLabel(String text, int alignment, float fontScale) {
		VLabel label = getBoldVLabel(text, alignment, fontScale, cText);
		label.setShadowOption(ShadowOption.Projection);
		label.setShadowOffsetY(-2.0f);
		return label;
	}
	
	public static VLabel getNickVLabel(String text, int alignment, float fontScale, Color color) {
		VLabel vlabel = new VLabel(text, new LabelStyle(BitmapFontMgr.getInstance().getFont("nickfont46"), color));
		vlabel.setAlignment(alignment);
		vlabel.setFontScale(fontScale);
		vlabel.setSize(vlabel.getPrefWidth(), vlabel.getPrefHeight());
		return vlabel;
	}
	
	/**
	 * Same font and colour as getTextVLabel, with no shadow set.
	 */
	public static VLabel getNoShadowTextVLabel(String text, int alignment, float fontScale) {
		return getBoldVLabel(text, alignment, fontScale, cText);
	}
	
	public static Label getScoreLabel(String text) {
		LabelStyle style = new LabelStyle(
			BitmapFontMgr.getInstance().load("score", "fnt/fenzhu-ziti.fnt", "images/game/ingameui/fenzhu-ziti.png"),
			Color.WHITE);

		Label label = new Label(text, style);
		label.setAlignment(Align.center);
		
		return label;
	}
	
	public static VLabel getTextVLabel(String text, int alignment, float fontScale) {
		VLabel label = getBoldVLabel(text, alignment, fontScale, cText);
		label.setShadowOption(ShadowOption.Projection);
		label.setShadowOffsetY(-2.0f);
		return label;
	}
	
	public static VLabel getWinGradientVLabel(String text, int alignment, float fontScale) {
		VLabel vlabel = new VLabel(text, new LabelStyle(BitmapFontMgr.getInstance().getFont("winfont54"), Color.WHITE));
		vlabel.setAlignment(alignment);
		vlabel.setFontScale(fontScale);
		vlabel.setShadowOption(ShadowOption.Projection);
		vlabel.setShadowOffsetY(-2.0f);
		vlabel.setShadowColor(cWinGradientShadow);
		vlabel.setSize(vlabel.getPrefWidth(), vlabel.getPrefHeight());
		return vlabel;
	}
	
	/**
	 * A shadow offset of 0 leaves the label without shadow.
	 */
	public static VLabel getBoldVLabel(String text, int alignment, float fontScale, Color color, int shadowOffsetY) {
		// Like the four-argument overload, but the shadow is optional. An offset of -2 gives the
		// shadow the other styled labels use, and the int is widened to float for the setter.
		VLabel vlabel = new VLabel(text, new LabelStyle(fontBaseBold(), color));
		vlabel.setAlignment(alignment);
		vlabel.setFontScale(fontScale);
		if (shadowOffsetY != 0) {
			vlabel.setShadowOption(ShadowOption.Projection);
			vlabel.setShadowOffsetY(shadowOffsetY);
		}
		vlabel.setSize(vlabel.getPrefWidth(), vlabel.getPrefHeight());
		return vlabel;
	}

	public static VLabel getBoldWinGradientVLabel(String text, int alignment, float fontScale, int shadowOffsetY) {
		VLabel vlabel = new VLabel(text, new LabelStyle(BitmapFontMgr.getInstance().getFont("winfont54Fake"), Color.WHITE));
		vlabel.setAlignment(alignment);
		vlabel.setFontScale(fontScale);
		vlabel.setShadowOption(ShadowOption.Projection);
		vlabel.setShadowOffsetY(shadowOffsetY);
		vlabel.setShadowColor(cWinGradientShadow);
		vlabel.setSize(vlabel.getPrefWidth(), vlabel.getPrefHeight());
		return vlabel;
	}
	
	public static VLabel getBoldVLabel(String text, int alignment, float fontScale, Color color) {
		VLabel vlabel = new VLabel(text, new LabelStyle(fontBaseBold(), color));
		vlabel.setAlignment(alignment);
		vlabel.setFontScale(fontScale);
		vlabel.setSize(vlabel.getPrefWidth(), vlabel.getPrefHeight());
		return vlabel;
	}
	
}
