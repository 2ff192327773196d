/*
 * Lists the symbol kinds shown on the slot reels and binds each one to the image path of its icon.
 */
package com.badlogic.gdx.activesapi.luckytable.data;

public enum LuckyElemType {
	Score1("images/ui/actives/luckyTable/lhj-icon1.png"),
	Score2("images/ui/actives/luckyTable/lhj-icon2.png"),
	Score3("images/ui/actives/luckyTable/lhj-icon3.png"),
	/** 免费券 */
	FreeToken("images/ui/actives/luckyTable/lhj-icon5.png"),
	/** 金币 */
	Coin("images/ui/actives/luckyTable/lhj-icon4.png");

	public final String icon;

	private LuckyElemType(String icon) {
		this.icon = icon;
	}

}
