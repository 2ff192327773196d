/*
 * Parses the parameter string once, during construction, into three integer fields read by
 * position from a comma-separated list and exposed through getters. Each parse is logged.
 */
package com.badlogic.gdx.boss.data.attackparam;

import com.badlogic.gdx.boss.data.BossAttackParam;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.CU;

/**
 * 加debuff到球上，参数ice,cage,cover
 */
public class BossAttackParamAddDebuffBall extends BossAttackParam {
	private int ice;
	private int cage;
	private int cover;

	public BossAttackParamAddDebuffBall(String paramStr) {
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

	@Override
	protected void parseParamStr() {
		
		// A null or empty string is logged and leaves ice, cage and cover at the int default 0.
		if(paramStr==null||paramStr.isEmpty()){
			LLU.v("关卡BOSS配置","BossAttackParamAddDebuffBall 解析配置,配置为空");
			return;
		}
		// Columns are taken strictly by position, so any columns after the third are ignored.
		String[] tmp=paramStr.split(",");		
		int index=0;
		ice=CU.getInt(tmp, index++,0);
		cage=CU.getInt(tmp, index++,0);
		cover=CU.getInt(tmp, index++,0);
		
		LLU.v("关卡BOSS配置","BossAttackParamAddDebuffBall 解析配置:ice{",ice,"}cage{",cage,"}cover{",cover,"}");
		
	}

	
	

}
