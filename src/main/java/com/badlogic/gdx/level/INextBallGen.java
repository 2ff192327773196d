package com.badlogic.gdx.level;

import com.badlogic.gdx.actors.ball.RollBall;

/**
 * 关卡自带的出球序列
 */
public interface INextBallGen {
	/** 关卡开始时准备序列 */
	void initGen();

	/** 下一个球, 序列用完时为 null */
	RollBall getNextBall(Level level);

	void clearGen();
}
