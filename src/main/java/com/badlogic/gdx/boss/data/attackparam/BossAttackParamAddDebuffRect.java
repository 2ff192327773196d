/*
 * Parses the rectangle attack's parameters during construction. The area's width and height come
 * first, then three debuff integers, all read by position from a comma-separated string. The size
 * falls back to 120 by 360.
 */
package com.badlogic.gdx.boss.data.attackparam;

import com.badlogic.gdx.boss.data.BossAttackParam;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.CU;

/**
 * 随机方块范围加减益球 ,参数（width,height,iceType,cage,cover）
 */
public class BossAttackParamAddDebuffRect extends BossAttackParam {
	private int width;
	private int height;
	private int ice;
	private int cage;
	private int cover;

	public BossAttackParamAddDebuffRect(String paramStr) {
		super(paramStr);
	}

	public int getCage() {
		return cage;
	}

	public int getCover() {
		return cover;
	}

	public int getHeight() {
		return height;
	}

	public int getIce() {
		return ice;
	}

	public int getWidth() {
		return width;
	}

	@Override
	protected void parseParamStr() {

		if (paramStr == null || paramStr.isEmpty()) {
			// An empty config still gets a 120 by 360 area, while ice, cage and cover remain 0.
			width=120;
			height=360;			
			LLU.v("关卡BOSS配置", "BossAttackParamAddDebuffRect 解析配置,配置为空");
			return;
		}
		String[] tmp = paramStr.split(",");
		int index = 0;
		// Five positional columns: width, height, then ice, cage and cover; a missing or shifted
		// column changes which value lands in each field.
		width=CU.getInt(tmp, index++,120);
		height=CU.getInt(tmp, index++,360);	
		ice=CU.getInt(tmp, index++,0);
		cage=CU.getInt(tmp, index++,0);
		cover=CU.getInt(tmp, index++,0);

		LLU.v("关卡BOSS配置", "BossAttackParamAddDebuffRect 解析配置:width{", width, "} height{", height, "} ice{", 
				ice, "}cage{", cage, "}cover{", cover, "}");

	}
}
