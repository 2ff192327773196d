/*
 * Holds the ball types the boss can shoot in and an optional ice value, parsed once during
 * construction. Each getBallTypeId call draws one of the configured ids at random, and
 * getBallTypeIds exposes the full array.
 */
package com.badlogic.gdx.boss.data.attackparam;

import com.badlogic.gdx.boss.data.BossAttackParam;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.utils.CU;

/**
 * 威胁球 ,参数（type,debuff）,debuff可空
 */
public class BossAttackParamShootInsertBall extends BossAttackParam {
	private int[] ballTypeIds;
	private int ice;
	

	public BossAttackParamShootInsertBall(String paramStr) {
		super(paramStr);
	}
	public int getBallTypeId() {
		// Returns 0 when the array is empty; parsing sets at least the single id 0, so the array
		// is not null after construction.
		if(ballTypeIds==null||ballTypeIds.length<1){
			return 0;
		}
		return ballTypeIds[RandomUtil.randInt(ballTypeIds.length)];
	}

	public int[] getBallTypeIds() {
		return ballTypeIds;
	}


	public int getIce() {
		return ice;
	}

	@Override
	protected void parseParamStr() {
		if(paramStr==null||paramStr.isEmpty()){
			ballTypeIds=new int[]{0};
			LLU.v("关卡BOSS配置","BossAttackParamShootInsertBall 解析配置,配置为空");
			return;
		}
		String[] tmp=paramStr.split(",");		
		int index=0;
		// The optional ice value sits in the second column and is read only when at least two
		// columns exist; otherwise it stays 0.
		if(tmp.length>1) {
			ice=CU.getInt(tmp, index+1,0);
		}
     // The first column may list several ids separated by "_", and getBallTypeId then chooses
     // among them.
     ballTypeIds=CU.getIntArr(tmp, index++, "_");
		if(ballTypeIds==null){
			// An unreadable id column is logged and replaced by the single id 0, matching the
			// empty-string case.
			ballTypeIds=new int[]{0};
			LLU.v("关卡BOSS配置","BossAttackParamShootInsertBall 解析配置出错:"+paramStr);
		}else{
				
			LLU.v("关卡BOSS配置","BossAttackParamShootInsertBall 解析配置: ballTypeIds{",ballTypeIds,"} ice{",ice,"}");	}
	}

}
