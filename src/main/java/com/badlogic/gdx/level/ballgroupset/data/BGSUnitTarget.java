/*
 * Identifies what a unit refers to by picking the kind from the first character at the SetStr
 * cursor and then consuming the whole word. A group name keeps the word, a ball id keeps its
 * numeric value, and the base-color markers keep nothing.
 */
package com.badlogic.gdx.level.ballgroupset.data;

import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;

public class BGSUnitTarget {
	protected BGSUnitTargetType type = BGSUnitTargetType.None;
	protected String name;
	protected int rollBallId;

	public String getName() {
		return name;
	}

	public int getRollBallId() {
		return rollBallId;
	}

	public BGSUnitTargetType getType() {
		return type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRollBallId(int rollBallId) {
		this.rollBallId = rollBallId;
	}

	public void setType(BGSUnitTargetType type) {
		this.type = type;
	}

	/**
	 * Returns null when the first character matches no kind, or when a ball id does not convert to
	 * a non-negative number; "41" gives rollBallId 41.
	 */
	public static BGSUnitTarget parse(SetStr str) {
		BGSUnitTargetType type = BGSUnitTargetType.typeOf(str.currentChar());
		if (type == BGSUnitTargetType.None) {
			LLU.e("BGS", "解析BGSUnitTarget失败 [" + str + "]");
			return null;
		}

		final String word = str.nextWord();
		BGSUnitTarget target = new BGSUnitTarget();
		target.type = type;
		switch (type) {
		case GroupName:
			target.name = word;
			break;
		case RollBallId:
			target.rollBallId = StringUtil.convertInt(word, -1);
			if (target.rollBallId < 0) {
				LLU.e("BGS", "解析BGSUnitTarget失败 [" + str + "] rollBall ID not valid.");
				return null;
			}
			break;
		case RandomBaseColorBall:
			break;
		case SameBaseColorBall:
			break;
		case None:
			break;
		default:
			break;
		}

		return target;
	}

	@Override
	public String toString() {
		// Compact forms such as UT<Ball[41]> appear inside BGSUnitSet.toString.
		switch (type) {
		case GroupName:
			return "UT<Group>[" + name + "]";
		case RollBallId:
			return "UT<Ball[" + rollBallId + "]>";
		case RandomBaseColorBall:
			return "UT<RandBC>";
		case SameBaseColorBall:
			return "UT<SameBC>";
		case None:
			return "UT<None>";
		}
		return "BGSUnitTarget [type=" + type + ", name=" + name + ", rollBallId=" + rollBallId + "]";
	}

}
