/*
 * Enum of append buff kinds on rolling balls, each holding an int id, with id lookup and random
 * pickers.
 */
package com.badlogic.gdx.actors.ball;

import com.badlogic.gdx.math.MathUtils;

public enum RollBallAppendBuffType {
	/**无箭头*/
	NOMARL(-1),
	/**逆时针方向*/
	BACK(0),
	/**暂停*/
	STOP(1),

	ARROW(2),
	/**减速球*/
	SLOWLYSPEED(3),

	/**加速球*/
	BALLSPEED(4),

	CAIQIU(5),

	BOOM(6),
	/**激光弹*/
	LASER(7),

	MAGIC(8),

	GSPTNT(9),

	CHARGE_BOMB(10);

	/**
	 * Changing it through setId changes that constant for every user, since enum constants are
	 * single shared instances.
	 */
	private int id;

	private RollBallAppendBuffType(int id_) {
		id = id_;
	}

	public static RollBallAppendBuffType getRandBallType(int per){
		// Maps 0, 1 and 2 to BACK, STOP and SLOWLYSPEED, and any other value to BACK.
		switch(per){
		case 0:
			return BACK;
		case 1:
			return STOP;
		case 2:
			return SLOWLYSPEED;
		default:
			return BACK;
		}
	}
	
	//随机出符合概率的箭头球
	public static int getRandInt(int pve_cur){
		// The chance of 0 grows by 10 per level from 25, capped at 75. For example, pve_cur 3
		// gives 55, and random(100) returns 0..100 inclusive, so 0 comes back 56 times in 101;
		// otherwise 1 or 2 is returned.
		pve_cur = pve_cur * 10 + 25;
		pve_cur = pve_cur >= 75 ? 75 : pve_cur;//概率上限75
		if(MathUtils.random(100) <= pve_cur){
			return 0;
		}else{
			return MathUtils.random(1, 2);
		}
	}
																							
	/**
	 * Ids outside 0 to 10 give NOMARL.
	 */
	public static RollBallAppendBuffType getRollBallTypeById(int type){
		switch (type) {
		case 0:
			return BACK;
		case 1:
			return STOP;
		case 2:
			return ARROW;
		case 3:
			return SLOWLYSPEED;
		case 4:
			return BALLSPEED;
		case 5:
			return CAIQIU;
		case 6:
			return BOOM;
		case 7:
			return LASER;
		case 8:
			return MAGIC;
		case 9:
			return GSPTNT;
		case 10:
			return CHARGE_BOMB;
		default:
			return NOMARL;
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
