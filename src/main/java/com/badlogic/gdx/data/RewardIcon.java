/*
 * Maps each reward icon kind to an image path that is fixed when the enum is first loaded. Clover,
 * CBTMap and EggHammer get their paths from ActiveExchangeM, ActiveCBTM and ItemData, so those
 * must be usable at that moment. An exception there makes the enum fail to initialize.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.activesapi.cbt.ActiveCBTM;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;

public enum RewardIcon {
	Coin("images/ui/c/tongyong-jinbi.png"),

	BPassLvExp("images/ui/actives/battlepass/lp-renwu-beifen.png"),
	BattlePassExp("images/ui/actives/battlepass/lp-renwu.png"),

	Diamond("images/ui/actives/gem/icon-baoshixianshi.png"),
	Clover(ActiveExchangeM.itemCollect().getIcon()),
	CBTMap(ActiveCBTM.picePic(1)),
	MedalPoint("images/ui/actives/medal/pai-icon-tong4.png"),
	EggHammer(ItemData.ACT_EggHammer.getIcon()),
	Life("images/ui/c/life.png"),
	TurnStar("images/ui/actives/starturn/star-liujiaoicon.png"),

	ChristmasTreeGlove("images/ui/crismas2022/acttree/sd2-shoutao.png"),
	Pearl("images/ui/actives/pearl/pearl-zhenzhuicon.png"),
	RedBall("images/ui/actives/redball/redball-icon.png"),
	Pickaxe("images/ui/actives/hiddentemple/gem-dazuizi.png"),
	ArrowRank("images/ui/actives/arrowrank/arena-rukouicon.png"),
	LuckyTableToken("images/ui/actives/luckyTable/lhj-xinyunbi.png")
	;

	public final String iconPath;

	private RewardIcon(String iconPath) {
		this.iconPath = iconPath;
	}
}
