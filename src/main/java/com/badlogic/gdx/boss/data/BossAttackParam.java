/*
 * Base for a boss attack's parameter object. ofType picks the subclass that matches a
 * BossAttackType and passes it the raw string. The constructor stores the string and calls the
 * subclass's parseParamStr to fill its fields, and a null type yields null.
 */
package com.badlogic.gdx.boss.data;

import com.badlogic.gdx.boss.data.attackparam.BossAttackParamAddDebuffBall;
import com.badlogic.gdx.boss.data.attackparam.BossAttackParamAddDebuffCircle;
import com.badlogic.gdx.boss.data.attackparam.BossAttackParamAddDebuffRect;
import com.badlogic.gdx.boss.data.attackparam.BossAttackParamChangeBall;
import com.badlogic.gdx.boss.data.attackparam.BossAttackParamClearBallBuff;
import com.badlogic.gdx.boss.data.attackparam.BossAttackParamShootInsertBall;

public abstract class BossAttackParam {
 protected String paramStr;
 /**
  * Parsing runs inside the super constructor, before subclass field initializers. A subclass field
  * given an initializer would overwrite the parsed value, so the subclasses declare theirs without
  * one.
  */
 public BossAttackParam(String paramStr){
	 parseParamStr(paramStr);
 }
	public static BossAttackParam ofType(BossAttackType skillType,String paramStr) {
		if(skillType==null){
			return null;
		}
		switch (skillType) {
		case AddDebuff_Ball:
			return new BossAttackParamAddDebuffBall(paramStr);
			
		case AddDebuff_Circle:
			return new BossAttackParamAddDebuffCircle(paramStr);
		case AddDebuff_Rect:
			return new BossAttackParamAddDebuffRect(paramStr);
	
			
		case ChangeBall:
			return new BossAttackParamChangeBall(paramStr);
			
	
		case ClearBallBuff:
			return new BossAttackParamClearBallBuff(paramStr);
			
		
		case ShootInsertBall:
			return new BossAttackParamShootInsertBall(paramStr);
			
		
		// Each of the six current constants has a case above; a newly added constant would reach
		// here and give null.
		default:
			break;
		}
		return null;
	}
	 public String getParamStr() {
		return paramStr;
	}


/**
 * Being public, this can be called again with a new string to overwrite the parsed fields.
 */
public void parseParamStr(String paramStr){
	 this.paramStr=paramStr;
 parseParamStr();
 } 

protected abstract void parseParamStr();
	
}
