/*
 * Classifies a unit's first character into the kind of target it starts.
 */
package com.badlogic.gdx.level.ballgroupset.data;

public enum BGSUnitTargetType {
	None, GroupName, RollBallId, RandomBaseColorBall, SameBaseColorBall;
	/**
	 * Digits start a ball id, and '?' and '+' start the base-color markers; anything unlisted is
	 * None.
	 */
	public static BGSUnitTargetType typeOf(char c) {
		if (c >= '0' && c <= '9') {
			return RollBallId;
		}
		if (c == '?') {
			return RandomBaseColorBall;
		}
		if (c == '+') {
			return SameBaseColorBall;
		}

		// a-z, A-Z, CJK ideographs, _
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '\u4e00' && c <= '\u9fa5')
				|| c == '_') {
			return GroupName;
		}

		return None;
	}
}
