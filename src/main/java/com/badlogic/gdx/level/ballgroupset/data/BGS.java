/*
 * Parses a ball-group script into named groups and one unnamed root group, builds a node tree from
 * the root, and turns that tree into a ball sequence. parse must succeed before
 * createBallSequences, which returns an empty array while rootNode is null. parse calls clear
 * first, so a failed parse leaves no tree. Random '?' picks depend on the balls already produced,
 * so the output order matters.
 */
package com.badlogic.gdx.level.ballgroupset.data;

import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.utils.Array;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 球组序列脚本: 以 ';' 分隔的组, "名=单元,..." 为命名组, 没有名字的组为根组.
 * 例 "A=0,1,2;B=A<<4*3;A,B,A"
 */
public class BGS {
	protected final Map<String, BGSGroupSet> groups = new LinkedHashMap<String, BGSGroupSet>();
	protected BGSGroupSet rootGroup;
	protected BGSNode rootNode;

	public void clear() {
		groups.clear();
		rootGroup = null;
		rootNode = null;
	}

	/** 解析并构建节点树, 失败时返回 false */
	public boolean parse(String set) {
		clear();
		if (set == null) return false;
		for (String part : set.split(";")) {
			if (part.trim().isEmpty()) continue;
			BGSGroupSet group = BGSGroupSet.parse(new SetStr(part));
			if (group == null) return false;
			// A second unnamed group replaces the first root; a repeated name keeps its first
			// place in the map with the later group.
			if (group.getName().isEmpty()) rootGroup = group;
			else groups.put(group.getName(), group);
		}
		if (rootGroup == null) {
			LLU.v("BGS", "[" + set + "]没有根组");
			return false;
		}
		// A true result from checkError rejects the script before any tree is built.
		if (rootGroup.checkError(groups)) return false;
		rootNode = new BGSNode();
		rootNode.buildByGroup(rootGroup, groups);
		return true;
	}

	public Map<String, BGSGroupSet> getGroups() {
		return groups;
	}

	public BGSNode getRootNode() {
		return rootNode;
	}

	/**
	 * 按节点树顺序生成球. '?' 取随机基础色: 队尾已有 k 个同色球时, 以 ballPRs[k-1] 的百分比重复该色,
	 * 否则换另一种颜色; '+' 取与前一个球相同的颜色.
	 */
	public Array<BGSBallData> createBallSequences(int colorCount, int[] ballPRs) {
		Array<BGSBallData> out = new Array<BGSBallData>();
		if (rootNode == null) return out;
		Array<BGSNodeBall> balls = new Array<BGSNodeBall>();
		rootNode.sequenceBall(balls);
		for (BGSNodeBall node : balls) {
			BGSBallData data = node.copy();
			if (data.ballId == BGSNodeBall.RAND_COLOR) {
				data.ballId = randColor(out, Math.max(1, colorCount), ballPRs);
			} else if (data.ballId == BGSNodeBall.SAME_COLOR) {
				// '+' copies the previous ball only when its id is below 6; with no previous ball,
				// or a higher id, a random color below colorCount is drawn instead.
				data.ballId = out.size > 0 && out.peek().ballId < 6 ? out.peek().ballId : RandomUtil.randInt(Math.max(1, colorCount));
			}
			out.add(data);
		}
		return out;
	}

	private static int randColor(Array<BGSBallData> seq, int colorCount, int[] ballPRs) {
		// An empty sequence, or a previous id outside the color range, gets a plain random pick.
		if (seq.size == 0 || seq.peek().ballId >= colorCount) return RandomUtil.randInt(colorCount);
		int last = seq.peek().ballId, run = 0;
		// The run counts equal ids at the tail and is at least 1. For colors 1,2,2 the run is 2,
		// so ballPRs[1] is the percent chance to repeat color 2; a null or too short ballPRs gives
		// 0.
		for (int i = seq.size - 1; i >= 0 && seq.get(i).ballId == last; i--) run++;
		int pr = ballPRs != null && run - 1 < ballPRs.length ? ballPRs[run - 1] : 0;
		if (colorCount < 2 || RandomUtil.randInt(100) < pr) return last;
		int c = RandomUtil.randInt(colorCount - 1);
		// Draws from colorCount-1 values and shifts those at or above last up by one, so the last
		// color is never picked. With 4 colors and last 2, a draw of 2 yields 3.
		return c >= last ? c + 1 : c;
	}
}
