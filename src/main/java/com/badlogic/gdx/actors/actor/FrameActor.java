/*
 * Frame-by-frame animation actor. act steps frameIndex forward or backward once frameDelay reaches
 * frameDelayValue seconds. A forward run then either loops or stops, and a run that stops calls
 * playEndCall. draw clamps the index and draws that region over the actor's bounds. Nothing plays
 * until isPlaying is set to true.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.DU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.Align;

/**
 * 帧动画Actor
 *
 */
public class FrameActor extends Actor{
	protected TextureRegion[] regions;
	protected int frameIndex;
	protected float frameDelay;

	//单帧延迟持续时长
	protected float frameDelayValue=0.08f;
	public boolean isPlaying;

	//是否从后面往前面播放
	public boolean isPlayBack;
	//是否重复播放
	public boolean isPlayLoop;

	public CallBackObj<FrameActor> playEndCall;

	public FrameActor(String pattern, int start, int end) {
		// Inclusive range: start 3 and end 5 load three regions, named by pattern with 3, 4 and 5.
		regions = new TextureRegion[end - start + 1];
		for (int i = start; i <= end; ++i) {
			regions[i - start] = TextureMgr.getInstance().getTexture(StringUtil.format(pattern, i));
		}
		init();
	}

	public FrameActor(TextureRegion[] regions) {
		this.regions = regions;

		init();
	}

	public void act(float delta) {
		updateFrame(delta);
		super.act(delta);
	}

	public void draw(Batch batch, float parentAlpha) {
		if(regions==null)return;
		// Clamped here because setFrameIndex accepts any value.
		if(frameIndex<0)frameIndex=0;
		else if(frameIndex>=regions.length)frameIndex=regions.length-1;
		DU.drawTextureByActor(batch, parentAlpha, regions[frameIndex], this);
	}

	public float getFrameDelay() {
		return frameDelay;
	}

	public float getFrameDelayValue() {
		return frameDelayValue;
	}

	public int getFrameIndex() {
		return frameIndex;
	}

	public TextureRegion[] getRegions() {
		return regions;
	}

	protected void init() {
		if(regions!=null) {
			// Size comes from the first region, so the array must not be empty.
			setSize(regions[0].getRegionWidth(),regions[0].getRegionHeight());
			setOrigin(Align.center);
		}
	}

	/**重置第一帧**/
	public void resetFrameFirst() {
		resetFrameTo(0);
	}

	/**重置最后帧**/
	public void resetFrameLast() {
		resetFrameTo(regions.length -1);
	}

	/**
	 * 重置到某一帧
	 *
	 * @param index 帧数值
	 */
	public void resetFrameTo(int index) {
		if(index<0)index=0;
		else if(index>=regions.length)index=regions.length-1;
		frameIndex = index;
		frameDelay =0;
	}

	public void setFrameDelay(float frameDelay) {
		this.frameDelay = frameDelay;
	}

	public void setFrameDelayValue(float frameDelayValue) {
		this.frameDelayValue = frameDelayValue;
	}


	/**
	 * 把动画当前的帧数修改成指定的值。
	 */
	public void setFrameIndex(int frameIndex) {
		this.frameIndex = frameIndex;
	}

	public void setRegions(TextureRegion[] regions) {
		this.regions = regions;
	}

	protected void updateFrame(float delta) {
		if(!isPlaying || regions==null)return;
		// At most one frame step per act, and the delta that triggers a step counts toward the
		// next frame. With a delay of 0.08 and deltas of 0.05: 0.05, then 0.10, then a step and a
		// reset to 0.05.
		if (frameDelay >= frameDelayValue) {
			// 这里处理播放动画的逻辑
			if (isPlayBack)frameIndex--;
			else frameIndex++;
			frameDelay = 0;
		}
		frameDelay += delta;

		//这里做一些动画播放完毕的回调
		if(isPlayBack){
			// Backward play stops at frame 0 and ignores isPlayLoop, so a reverse run never loops.
			if(frameIndex<0){
				frameIndex=0;
				//倒播完毕
				isPlaying=false;
				if(playEndCall!=null)playEndCall.call(this);
			}
		}else if (frameIndex >=regions.length) {
			//正常播放结束
			if(isPlayLoop)resetFrameFirst();
			else {
				frameIndex=regions.length-1;
				isPlaying=false;
				if(playEndCall!=null)playEndCall.call(this);
			}
		}

	}

}
