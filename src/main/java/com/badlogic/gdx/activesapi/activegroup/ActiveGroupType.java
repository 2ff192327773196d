/*
 * Names the exclusion groups; ActiveGroupSets keys each group's saved last part ID by the
 * constant's ordinal.
 */
package com.badlogic.gdx.activesapi.activegroup;

public enum ActiveGroupType
{
	/**消消乐过关活动----->下标不可调换位置*/
	LevelPass,

	/**消消乐服务器关卡数据下发*/
	ServerLevelData,
	
	HardLevel,
	/**测试活动*/
	TmpTest,

	StarTurn,

	Collect;
}
