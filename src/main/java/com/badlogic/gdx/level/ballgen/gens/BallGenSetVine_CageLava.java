/*
 * Configures the base generator to produce ball type 27 from the level's cage-lava count and
 * probability arrays. On each level reset it also rebuilds a shared, shuffled pool of ten
 * vine-layer counts. Balls then draw from that pool in turn through the static
 * nextAppendLayerCount.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.utils.Array;

/**
 * 球池藤蔓圆球生成
 */
public class BallGenSetVine_CageLava extends BallGenerateSet
{

	@Override
	protected int getGenBallTypeID() {
		return 27;
	}

	@Override
	protected int[] getGenCountSet(Level level) {
		return level.cageLavaCounts;
	}

	@Override
	protected int[] getGenPRsSet(Level level) {
		return level.cageLavaPRs;
	}

	/** 藤蔓层 */
	public static int[] appendLayers=new int[10];
	public static int appendLayerIndex=0;
	/** 下一个圆球需要添加的藤蔓层数 */
	public static int nextAppendLayerCount(){
		if(appendLayers==null) return 1;
		if(appendLayerIndex>appendLayers.length-1)appendLayerIndex=0;
		return appendLayers[appendLayerIndex++];
	}

	/** 配置藤蔓层 */
	private void updateAppendLayer(Level level){
		for(int i=0;i<appendLayers.length;i++) appendLayers[i]=1;
		appendLayerIndex=0;
		if(level.cageLavaCageLayerPRs==null||level.cageLavaCageLayerPRs.length<1) return;

		// Example: a first probability of 35 gives round(3.5) = 4, so four 2-layer entries and six
		// 1-layer entries are shuffled into the slots.
		int silverCount=Math.round(level.cageLavaCageLayerPRs[0]/100f * 10f);

		Array<Integer> arr=new Array<>(10);
		for(int i=0;i<silverCount;i++) arr.add(2);
		while(arr.size<10)arr.add(1);
		for(int i=0;i<appendLayers.length;i++){
			appendLayers[i]=arr.removeIndex(RandomUtil.randInt(arr.size));
		}
		LLU.v(":GameM","藤蔓圆球藤蔓层配置:",appendLayers);
		arr.clear();
	}

	@Override
	public void resetByLevelConfig(Level level) {
		super.resetByLevelConfig(level);
		updateAppendLayer(level);
	}
}
