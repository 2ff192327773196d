/*
 * Holds one boss's settings, built by parseConfig from a single delimited config line. parseConfig
 * reads the columns in a fixed order, turns millisecond columns into seconds, and maps the defence
 * and attack ids to their enum types. The last column becomes the attack's parameter object. It
 * returns null for an empty line, for an id, hp or posStayTime below 1, or when anything during
 * parsing throws. The remaining members only store and return the values.
 */
package com.badlogic.gdx.boss.config;

import com.badlogic.gdx.boss.data.BossAttackParam;
import com.badlogic.gdx.boss.data.BossAttackType;
import com.badlogic.gdx.boss.data.BossDefenceType;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.CU;

public class BossConfigBoss {
	private   int id;
/**
 * boss 图标id
 */
private   int picId;
	private   int hp;
	
	private   int posStayHitHp;
	/**
	 * Stored in seconds, divided from the millisecond column by parseConfig.
	 */
	private   float posStayTime;
	
	/**
	 * This and defenceDelay are stored in seconds, converted from their millisecond columns.
	 */
	private   float defenceColdDelay;
	private   float defenceDelay;	
  private BossDefenceType skillDefenceType;
  
  private   BossAttackType skillAttackType;
  /**
   * Each entry is in seconds; the field stays null when the config column yields no array.
   */
  private float[] attackDelays;
  private BossAttackParam attackParam;
	
	/**
	 * spitConfig goes to String.split as a regular expression, so a separator such as "|" or "."
	 * must be escaped by the caller.
	 */
	static public BossConfigBoss parseConfig(String strConfig,String spitConfig){
		if(strConfig==null||strConfig.isEmpty()){
			return null;
		}
		try {
			//- id    图标id    boss血量    posStayHitHp    姿态时间(ms)    防御姿态    施放防御技能耗时(ms)    防御技能冷却(ms)    技能ID    技能触发时机(ms)    技能参数
			String temp[]=strConfig.split(spitConfig);
			int index=0;
			// index++ walks the columns in the order of the header comment above, so adding or
			// moving a column shifts every column after it.
			int id=CU.getInt(temp, index++,0);
			int picId=CU.getInt(temp, index++,1);
			int hp=CU.getInt(temp, index++,0);
			int posStayHitHp=CU.getInt(temp, index++,10);
			int posStayTime=CU.getInt(temp, index++,0);			
			int defenceType=CU.getInt(temp, index++,0);		
			int defenceDelay=CU.getInt(temp, index++,0);
			int defenceColdDelay=CU.getInt(temp, index++,0);
			int attackSkillId=CU.getInt(temp, index++,0);
			int attackDelays[]=CU.getIntArr(temp, index++, "_");
			String attackParamStr=CU.getStr(temp, index++);
			// A defence id other than 1 or 2 becomes None, never null.
			BossDefenceType skillDefenceType= BossDefenceType.ofId(defenceType);
			
			// An attack id outside 1 to 6 gives a null type, and ofType then gives a null
			// attackParam; neither case rejects the line.
			BossAttackType skillAttackType=BossAttackType.ofId(attackSkillId);
			BossAttackParam attackParam=BossAttackParam.ofType(skillAttackType,attackParamStr);		
			
			// Validation runs after the enum and parameter parsing, so even a rejected line has
			// already parsed and logged its attack parameters.
			if(id<1||hp<1||posStayTime<1){
				LLU.v("关卡BOSS配置","解析配置出错["+strConfig+"]");
				return null;
			}
			BossConfigBoss config=new BossConfigBoss();
			config.setId(id);
			config.setPicId(picId);
			config.setHp(hp);	
			config.setPosStayHitHp(posStayHitHp);
			// Milliseconds become seconds; for example, 1500 becomes 1.5f.
			config.setPosStayTime(posStayTime/1000f);
			config.setSkillDefenceType(skillDefenceType);
			config.setDefenceDelay(defenceDelay/1000f);
			config.setDefenceColdDelay(defenceColdDelay/1000f);		
			config.setSkillAttackType(skillAttackType);
			if(attackDelays!=null){
				float[] tmp=new float[attackDelays.length];
				for(int i=0;i<attackDelays.length;i++){
					// The cast applies before the division, so 250 gives 0.25f instead of integer
					// 0.
					tmp[i]=(float) attackDelays[i]/1000;
				}
				config.setAttackDelays(tmp);
			}			
			config.setAttackParam(attackParam);
			return config;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public float[] getAttackDelays() {
		return attackDelays;
	}

	public BossAttackParam getAttackParam() {
		return attackParam;
	}

	public float getDefenceColdDelay() {
		return defenceColdDelay;
	}
	public float getDefenceDelay() {
		return defenceDelay;
	}

	public int getHp() {
		return hp;
	}
	public int getId() {
		return id;
	}
/**
 * @return boss 图标id
 */
public int getPicId() {
		return picId;
	}

	public int getPosStayHitHp() {
		return posStayHitHp;
	}

	public float getPosStayTime() {
		return posStayTime;
	}

	public BossAttackType getSkillAttackType() {
		return skillAttackType;
	}

	public BossDefenceType getSkillDefenceType() {
		return skillDefenceType;
	}

	public void setAttackDelays(float[] attackDelays) {
		this.attackDelays = attackDelays;
	}

	public void setAttackParam(BossAttackParam attackParam) {
		this.attackParam = attackParam;
	}

	public void setDefenceColdDelay(float defenceColdDelay) {
		this.defenceColdDelay = defenceColdDelay;
	}

	public void setDefenceDelay(float defenceDelay) {
		this.defenceDelay = defenceDelay;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param picId boss 图标id
	 */
	public void setPicId(int picId) {
		this.picId = picId;
	}

	public void setPosStayHitHp(int posStayHitHp) {
		this.posStayHitHp = posStayHitHp;
	}

	public void setPosStayTime(float posStayTime) {
		this.posStayTime = posStayTime;
	}

	public void setSkillAttackType(BossAttackType skillAttackType) {
		this.skillAttackType = skillAttackType;
	}

	public void setSkillDefenceType(BossDefenceType skillDefenceType) {
		this.skillDefenceType = skillDefenceType;
	}

}
