/*
 * Lists the append effects a unit can carry, each with the short key written after '&' in an
 * expression.
 */
package com.badlogic.gdx.level.ballgroupset.data;

public enum BGSUnitTargetAppendType {
	None(""), Ice1("i1"), Ice2("i2"), Ice3("i3"), Cage1("v1"), Cage2("v2"), Cover1("c1"), Cover2("c2"), CageChain1("l1"), CageChain2(
			"l2"), Discolor("d"), Glowwarm("g");

	public final String keyStr;

	private BGSUnitTargetAppendType(String key) {
		this.keyStr = key;
	}

	/**
	 * Unknown keys return None, which BGSUnitSet.parse rejects.
	 */
	public static BGSUnitTargetAppendType parse(String word) {
		for (BGSUnitTargetAppendType att : values()) {
			if (att.keyStr.equals(word)) {
				return att;
			}
		}
		return None;
	}
}
