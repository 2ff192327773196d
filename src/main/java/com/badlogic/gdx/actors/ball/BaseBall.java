/*
 * Base group for rolling balls: an id plus flags, read and set by collision and clearing code,
 * with plain accessors.
 */
package com.badlogic.gdx.actors.ball;

import com.badlogic.gdx.scenes.scene2d.Group;

/**滚动珠子基类*/
public class BaseBall extends Group{
	protected int id;
	/**小球球消除形态辨别，一个临时变量*/
	public int clears = 0;
	public int collisionPos = 0;
	/**如果是发射球，置为true*/
	public boolean isShootBall = false;
	/**是否可以碰撞*/
	public boolean isCollision = true;
	/**
	 * Defaults to false and changes only through setCreatedByProp.
	 */
	private boolean isCreatedByProp = false;
	/**是否是道具球*/
	protected boolean isClearTypePropBall;
	
	public int getId(){
		return id;
	}
	
	public boolean isClearTypePropBall() {
		return isClearTypePropBall;
	}
	
	public boolean isCreatedByProp() {
		return isCreatedByProp;
	}

	public void setCreatedByProp(boolean _isCreated) {
		this.isCreatedByProp = _isCreated;
	}
	
	public void setId(int id){
		this.id = id;
	}
}
