/*
 * Lists the boss attack skills; ofId maps a 1-based config id onto declaration order.
 */
package com.badlogic.gdx.boss.data;

public enum BossAttackType {

	/**
	 * 威胁球，参数球type,debuff，debuff可空
	 */
	ShootInsertBall,
/**
	 * 单个地图位置加减益球，iceType,cage,cover 
	 */
	AddDebuff_Ball,	
	/**
	 * 随机方块范围加减益球，width,height,iceType,cage,cover
	 */
	AddDebuff_Rect,
	/**
	 * 随机圆加减益球 ,range,iceType,cage,cover 
	 */
	AddDebuff_Circle,
/**
	 * 威胁全部球buff，参数null
	 */
	ClearBallBuff,
/**
	 * 随机威胁全部球，type,debuff
	 */
	ChangeBall ;
	/**
	 * Valid ids run from 1 to 6: for example, 1 gives ShootInsertBall, 6 gives ChangeBall, and
	 * anything else gives null. Reordering the constants changes what existing configs mean.
	 */
	public static BossAttackType ofId(int attackSkillId){
		if(attackSkillId<1||attackSkillId>BossAttackType.values().length){
			return null;
		}		
		return BossAttackType.values()[attackSkillId-1];
	}
	

}
