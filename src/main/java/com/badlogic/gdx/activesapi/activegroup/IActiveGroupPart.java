package com.badlogic.gdx.activesapi.activegroup;

/**组分活动接口均要求实现该接口*/
public interface IActiveGroupPart {

	/**互斥分组类型*/
	ActiveGroupType getActiveGroupType();

	/**当前活动组分id*/
	int getActiveGroupTypePartID();

	/**活动过期检测*/
	boolean isCurrentActiveEnded(long nowTime);

	/**活动数据初始化*/
	void initLocalData();
	
	/**上次活动结束时间*/
	long getLastActiveEndHintTime();

	/**从网络下载新数据\并初始化活动数据*/
	void updateNetDataToLocalAndInitActiveData();

}
