/*
 * Parses the circle attack's parameters during construction: a range followed by three debuff
 * integers, taken by position from a comma-separated string. Range has a fallback of 120 whether
 * the string is empty or not.
 */
package com.badlogic.gdx.boss.data.attackparam;

import com.badlogic.gdx.boss.data.BossAttackParam;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.CU;

/**
 * 随机圆加减益球 ,参数range,iceType,cage,cover
 */
public class BossAttackParamAddDebuffCircle extends BossAttackParam {
	private int range;
	private int ice;
	private int cage;
	private int cover;

	public BossAttackParamAddDebuffCircle(String paramStr) {
		super(paramStr);
	}

	public int getCage() {
		return cage;
	}

	public int getCover() {
		return cover;
	}

	public int getIce() {
		return ice;
	}

	public int getRange() {
		return range;
	}

	@Override
	protected void parseParamStr() {

		if (paramStr == null || paramStr.isEmpty()) {
			// Even with no config, the range is set so the attack still covers a usable circle;
			// the three debuff values stay 0.
			range=120;
			LLU.v("关卡BOSS配置", "BossAttackParamAddDebuffCircle 解析配置,配置为空");
			return;
		}
		String[] tmp = paramStr.split(",");
		int index = 0;
		// Range must be the first column; the debuff columns follow it in ice, cage, cover order.
		range=CU.getInt(tmp, index++,120);
		ice=CU.getInt(tmp, index++,0);
		cage=CU.getInt(tmp, index++,0);
		cover=CU.getInt(tmp, index++,0);

		LLU.v("关卡BOSS配置", "BossAttackParamAddDebuffCircle 解析配置: range{", range, "} ice{", ice, "}cage{",
				cage, "}cover{", cover, "}");

	}
}
