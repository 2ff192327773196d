/*
 * Enumerates shooter recharge kinds as plain constants with no fields or behavior.
 */
package com.badlogic.gdx.actors.shooter;

/** 发射器充能类型 */
public enum ShooterRechargeType
{
	None,
	Scarab,
	Bomb,
	Lightning
}
