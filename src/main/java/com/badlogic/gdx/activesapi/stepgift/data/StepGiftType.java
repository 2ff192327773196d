package com.badlogic.gdx.activesapi.stepgift.data;

/**
 * 阶梯礼包类型, 配置中的类型序号即 ordinal: 0 免费, 1 购买, 2 看广告
 */
public enum StepGiftType {
	Free, Buy, WatchAD;

	/** 无效序号返回 null */
	public static StepGiftType typeOfIndex(int index) {
		return index >= 0 && index < values().length ? values()[index] : null;
	}
}
