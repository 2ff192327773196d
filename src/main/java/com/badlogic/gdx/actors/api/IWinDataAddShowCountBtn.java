/*
 * Reward-animation button contract: reward type, start and end points written into the passed
 * vector, and an end-of-animation hook.
 */
package com.badlogic.gdx.actors.api;

import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

public interface IWinDataAddShowCountBtn {
	public Vector2 showStartPos(Group parent, Vector2 v2);
	public Vector2 showEndPos(Group parent, Vector2 v2);
	public void winGetShowEnd();
	public WinDataRewardType showWinDataAddType();
}
