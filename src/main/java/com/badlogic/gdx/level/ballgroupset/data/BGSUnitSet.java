/*
 * Describes one unit of a ball-group expression: a target, how many balls it repeats to, and an
 * optional append effect for some of those balls. parse reads it from a SetStr cursor as the
 * target, an optional '*count', then an optional '&type' with its own optional count.
 * buildUnitBalls turns the unit into child ball nodes, and checkError follows group-name targets
 * to catch missing or looping groups.
 */
package com.badlogic.gdx.level.ballgroupset.data;

import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.UU;

import java.util.HashSet;
import java.util.Map;

/**
 * ball unit set
 */
public class BGSUnitSet {
	protected BGSUnitTarget unitTarget;
	protected int unitCount;
	protected BGSUnitTargetAppendType appendType = BGSUnitTargetAppendType.None;
	protected int appendCount;
	protected BGSUnitSet[] randInsertUnits;
	protected BGSUnitSet[] randInsertUnitChilds;

	// -1: random base color ball, -2: same base color ball
	private int getUnitBallId() {
		switch (unitTarget.type) {
		case GroupName:
		case None:
			return 0;
		case RollBallId:
			return unitTarget.rollBallId;
		case RandomBaseColorBall:
			return -1;
		case SameBaseColorBall:
			return -2;
		}
		return 0;
	}

	/**
	 * Returns null and logs on any malformed piece, leaving the cursor wherever reading stopped; a
	 * bare target at the end of input gives one ball with no append effect.
	 */
	public static BGSUnitSet parse(SetStr str) {
		BGSUnitTarget target = BGSUnitTarget.parse(str);
		if (target == null) {
			LLU.e("BGS", "解析[" + str + "]失败");
			return null;
		}

		BGSUnitSet unitset = new BGSUnitSet();
		unitset.unitTarget = target;
		// Input ends right after the target, e.g. "41", so the unit is a single ball.
		if (str.outOfRange()) {
			unitset.setOneUnit();
			return unitset;
		}

		char c = str.currentChar();
		if (c == '*') {
			str.posIndex += 1;
			unitset.unitCount = str.nextNumber();
			if (unitset.unitCount < 1) {
				LLU.e("BGS", "解析[" + str + "]出错! [" + str.nextWord() + "] 数量解析失败.");
				return null;
			}
			// Example "0*2": nothing remains after the count, so the unit is two id-0 balls with
			// no append.
			if (str.outOfRange()) {
				return unitset;
			}
			c = str.currentChar();
		}

		if (c == '&') {
			str.posIndex += 1;

			// An append without a count, like "0&i1", still builds one ball.
			if (unitset.unitCount < 1) {
				unitset.unitCount = 1;
			}

			String tstr = str.nextWord();
			unitset.appendType = BGSUnitTargetAppendType.parse(tstr);
			if (unitset.appendType == BGSUnitTargetAppendType.None) {
				LLU.e("BGS", "解析[" + str + "]出错! [" + tstr + "]附加类型解析失败");
				return null;
			}

			// Without a trailing count every ball is affected: "3*2&i2" gives appendCount 2, equal
			// to unitCount 2.
			if (str.outOfRange()) {
				unitset.appendCount = unitset.unitCount;
			} else {
				// Steps over one separator character after the type key (the '*' in "1*3&i1*2")
				// before reading the append count.
				str.posIndex += 1;
				unitset.appendCount = str.nextNumber();

				if (unitset.appendCount < 1) {
					LLU.e("BGS", "解析[" + str + "]出错! [" + str.nextWord() + "] 附加数量解析失败.");
					return null;
				}
			}

			return unitset;
		}

		// Any other character after the target or count is an error; the message logs the cursor
		// index.
		LLU.e("BGS", "解析[" + str + "]出错! [" + str.posIndex + "]并非'*&'");
		return null;
	}

	/**
	 * Used for a bare target; appendType becomes null rather than None, which toString tolerates
	 * and buildUnitBalls never passes to applyAppendType because appendCount is 0.
	 */
	private void setOneUnit() {
		this.unitCount = 1;
		this.appendType = null;
		this.appendCount = 0;
	}

	/**
	 * Sets the one ball-data flag or level matching appendType; None and unmatched values leave
	 * the ball unchanged.
	 */
	public void applyAppendType(BGSNodeBall ballNode) {
		BGSBallData bd = ballNode.ballData;
		switch (this.appendType) {
		case Cage1:
			bd.cage = 1;
			break;
		case Cage2:
			bd.cage = 2;
			break;
		case CageChain1:
			bd.cageChain = 1;
			break;
		case CageChain2:
			bd.cageChain = 2;
			break;
		case Cover1:
			bd.cover = 1;
			break;
		case Cover2:
			bd.cover = 2;
			break;
		case Discolor:
			bd.disColor = true;
			break;
		case Glowwarm:
			bd.glowwarm = true;
			break;
		case Ice1:
			bd.ice = 1;
			break;
		case Ice2:
			bd.ice = 2;
			break;
		case Ice3:
			bd.ice = 3;
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the ball nodes of this unit as children of the given node.
	 */
	public BGSNode[] buildUnitBalls(BGSNode parentNode) {
		// Every ball in the unit gets the same id, including the -1 and -2 markers for base-color
		// targets.
		int ballId = this.getUnitBallId();
		if (unitCount == 1) {
			BGSNodeBall ballNode = parentNode.createChildBallNode();
			ballNode.ballData.ballId = ballId;
			if (appendCount > 0) {
				applyAppendType(ballNode);
			}
			return new BGSNode[] { ballNode };
		}

		// unitCount > 1
		BGSNode[] outNodes = new BGSNode[unitCount];
		// build unit balls
		for (int i = 0; i < unitCount; ++i) {
			BGSNodeBall ballNode = parentNode.createChildBallNode();
			ballNode.ballData.ballId = ballId;
			outNodes[i] = ballNode;
		}

		if (appendCount > 0) {
			if (appendType != BGSUnitTargetAppendType.None) {
				// An append count of at least unitCount marks every ball.
				if (appendCount >= unitCount) {
					for (int i = 0; i < unitCount; ++i) {
						applyAppendType((BGSNodeBall) outNodes[i]);
					}
				} else {
					// Example unitCount 3, appendCount 2: listValue starts as [1,1,0],
					// UU.randIntArrPos rearranges it, and the balls at positions still holding 1
					// get the effect.
					int[] listValue = new int[unitCount];
					for (int i = 0; i < appendCount; ++i) {
						listValue[i] = 1;
					}
					UU.randIntArrPos(listValue);
					for (int i = 0; i < unitCount; ++i) {
						if (listValue[i] == 1) {
							applyAppendType((BGSNodeBall) outNodes[i]);
						}
					}
				}
			}
		}

		return outNodes;
	}

	/**
	 * Returns true on the first error. buildedGroups gathers every group name visited and is never
	 * cleared here, so a name met again is reported as a loop; a name missing from groups is
	 * reported too, and each found group continues the walk through checkHasLoopReferences.
	 */
	public boolean checkError(HashSet<String> buildedGroups, Map<String, BGSGroupSet> groups) {
		// 检查格式错误
		if (unitTarget.type == BGSUnitTargetType.GroupName) {
			if (buildedGroups.contains(unitTarget.name)) {
				LLU.v("BGS", "组[" + unitTarget.name + "]循环引用!");
				return true;
			} else {
				buildedGroups.add(unitTarget.name);
			}

			BGSGroupSet gSet = groups.get(unitTarget.name);
			if (gSet == null) {
				LLU.v("BGS", "组[" + unitTarget.name + "]不存在!");
				return true;
			}

			if (gSet.checkHasLoopReferences(buildedGroups, groups)) {
				return true;
			}
		}

		if (randInsertUnits != null) {
			for (BGSUnitSet u : randInsertUnits) {
				if (u.checkError(buildedGroups, groups)) {
					return true;
				}
			}
		}
		if (randInsertUnitChilds != null) {
			for (BGSUnitSet u : randInsertUnitChilds) {
				if (u.checkError(buildedGroups, groups)) {
					return true;
				}
			}
		}
		return false;
	}

	///////////////////////////////////////////////////////////////////////////
	/// getters and setters
	///////////////////////////////////////////////////////////////////////////
	public int getAppendCount() {
		return appendCount;
	}

	public BGSUnitTargetAppendType getAppendType() {
		return appendType;
	}

	public int getUnitCount() {
		return unitCount;
	}

	public BGSUnitTarget getUnitTarget() {
		return unitTarget;
	}

	public void setAppendCount(int appendCount) {
		this.appendCount = appendCount;
	}

	public void setAppendType(BGSUnitTargetAppendType appendType) {
		this.appendType = appendType;
	}

	public void setUnitCount(int unitCount) {
		this.unitCount = unitCount;
	}

	public void setUnitTarget(BGSUnitTarget unitTarget) {
		this.unitTarget = unitTarget;
	}

	/**
	 * Output looks like BGSUnitSet<UT<Ball[3]>>*2&Ice2*2, followed by --R: and --RC: lists when
	 * those arrays are set.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BGSUnitSet<");
		builder.append(unitTarget);
		builder.append(">*");
		builder.append(unitCount);
		if (appendType != null && appendType != BGSUnitTargetAppendType.None) {
			builder.append("&");
			builder.append(appendType);
			builder.append("*");
			builder.append(appendCount);
		}

		if (randInsertUnits != null) {
			builder.append("--R:");
			for (int i = 0; i < randInsertUnits.length; ++i) {
				builder.append(randInsertUnits[i]);
				if (i < randInsertUnits.length - 1) {
					builder.append(',');
				}
			}
		}
		if (randInsertUnitChilds != null) {
			builder.append("--RC:");
			for (int i = 0; i < randInsertUnitChilds.length; ++i) {
				builder.append(randInsertUnitChilds[i]);
				if (i < randInsertUnitChilds.length - 1) {
					builder.append(',');
				}
			}
		}
		return builder.toString();
	}

	public BGSUnitSet() {
	}

	public BGSUnitSet(BGSUnitTarget unitTarget, int unitCount, BGSUnitTargetAppendType appendType, int appendCount) {
		super();
		this.unitTarget = unitTarget;
		this.unitCount = unitCount;
		this.appendType = appendType;
		this.appendCount = appendCount;
	}

}
