/*
 * Parameters for an attack with nothing to parse; the base class keeps the raw string and no
 * fields are read.
 */
package com.badlogic.gdx.boss.data.attackparam;

import com.badlogic.gdx.boss.data.BossAttackParam;

/**
 * 威胁全部球buff，参数null
 */
public class BossAttackParamClearBallBuff extends BossAttackParam {

	public BossAttackParamClearBallBuff(String paramStr) {
		super(paramStr);
	}

	@Override
	protected void parseParamStr() {
		
	}

}
