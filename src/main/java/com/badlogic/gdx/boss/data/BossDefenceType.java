/*
 * Defence modes; ofId maps 1 and 2 to shields, else None.
 */
package com.badlogic.gdx.boss.data;

public enum BossDefenceType{
	None,
	FullCover,
	RotateShield
	;
	public static BossDefenceType ofId(int id){
		if(id<1||id>2){
			return None;
		}
		return BossDefenceType.values()[id];
	}
}
