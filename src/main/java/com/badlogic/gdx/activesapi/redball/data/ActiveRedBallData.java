/*
 * Holds one red-ball event's state: its time window, its level thresholds and rewards, and the
 * progress it keeps in the preferences file. The player's cumulative experience, the experience at
 * the last hint, a claim flag for each level and a start-hint flag are all stored under a key
 * prefix built from activeId. The level reached is the index of the first level set whose
 * levelMaxExp exceeds the experience; levelSets.length means every level is done. Once every level
 * is reached and claimed, endTime is moved to now, so isEnd reports the event as finished.
 * updateBar turns an experience value into progress within the level it falls in.
 */
package com.badlogic.gdx.activesapi.redball.data;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.api.IActiveData;

import unnamed.FillImage;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.Preferences;
import unnamed.TimeUtil;
import unnamed.UiUtils;
import unnamed.IndexedBoolPreference;
import unnamed.BoolPref;
import unnamed.IntPref;

public class ActiveRedBallData implements IActiveData{
	public final int activeId;
	public long startTime;
	public long endTime;
	private final ActiveRedBallLvSet[] levelSets;
	private final Preferences saveFile;
	private final String PFSaveKey;
	
	/**
	 * Cumulative experience over all levels; the level and bar methods compare it against
	 * levelMaxExp.
	 */
	private IntPref sdExp;
	/**
	 * Experience value saved at the last hint; the gap between it and sdExp is what a hint
	 * animation still has to show.
	 */
	private IntPref sdLastHintExp;
	private IndexedBoolPreference sdClaimSign_;
	private BoolPref sdStartHinted;
	
	public int getExp(){
		return sdExp.get(sdExp.defaultValue);
	}
	
	public void expAdd(int expAdd){
		sdExp.add(expAdd).flush();
	}

	public ActiveRedBallData(int activeId, long activeStartTime, long activeEndTime, ActiveRedBallLvSet[] levelSets, Preferences saveFile) {
		this.activeId = activeId;
		this.startTime = activeStartTime;
		this.endTime = activeEndTime;
		this.saveFile = saveFile;
		this.levelSets = levelSets;
		
		// Reward ids are numbered from 1, in array order, only for rewards with more than one
		// kind. For kind counts 1, 3, 2 the second reward gets id 1 and the third gets id 2; the
		// first keeps its own id.
		int rewardId = 1;
		for(int i = 0; i < levelSets.length; i++){
			ChallengeReward rr = levelSets[i].reward;
			if(rr != null && rr.rewards.size > 1)
				rr.rewardId = rewardId++;
		}
		
		// Every stored key starts with this prefix, and clearData passes the same prefix to
		// AASD.clearSaveData.
		PFSaveKey = "ActRedBD_"+activeId+"_";
		sdExp = new IntPref(saveFile, PFSaveKey+"Score");
		sdLastHintExp = new IntPref(saveFile, PFSaveKey+"HintSco");
		sdClaimSign_ = new IndexedBoolPreference(saveFile, PFSaveKey+"Claim_%s");
		sdStartHinted = new BoolPref(saveFile, PFSaveKey+"STHint");
		
		// If everything was already reached and claimed when the data loads, the event ends at
		// once.
		if(isClaimedAll())
			this.endTime = TimeUtil.now();
	}
	
	public void clearData(){
		AASD.clearSaveData(saveFile, PFSaveKey);
	}
	
	@Override
	public int getActiveId() {
		return activeId;
	}
	
	/**
	 * Snapshots the current experience, so getNeedHintExpAdded returns 0 until more experience is
	 * added.
	 */
	public void setNeedHintExp0(){
		sdLastHintExp.set(sdExp.get(sdExp.defaultValue)).flush();
	}
	public int getNeedHintExpAdded(){
		return getExp() - sdLastHintExp.get(sdLastHintExp.defaultValue);
	}
	public int getLastHintExp(){
		return sdLastHintExp.get(sdLastHintExp.defaultValue);
	}
	
	public int getMaxLevel() {
		if(levelSets == null)
			return 0;
		return levelSets.length;
	}

	/**
	 * Thresholds are cumulative. With levelMaxExp {10,30,60}, exp 0-9 gives 0, 10-29 gives 1,
	 * 30-59 gives 2, and 60 or more gives 3.
	 */
	public int getRedBallLevel(int exp){
		for(int i=0;i<levelSets.length;i++){
			if(exp<levelSets[i].levelMaxExp){
				return i;
			}
		}
		return levelSets.length;
	}
	
	/**
	 * Returns the cumulative experience at which the level ends. Level -1 gives 0, so level 0
	 * starts from zero, and any level past the last gives maxExp().
	 */
	public int getRedBallLevelExp(int level){
		if(level<0) return 0;
		return levelSets!=null? level<levelSets.length? levelSets[level].levelMaxExp : maxExp() : 0;
	}
	/**
	 * A negative level is raised to 0. A level at or above the level count gives null.
	 */
	public ActiveRedBallLvSet getRedBallLvSet(int level){
		if(level>=getMaxLevel())
			return null;
		if(level<0) level = 0;
		return levelSets!=null? level<levelSets.length? levelSets[level] : null : null;
	}
	public ChallengeReward getRedBallLvSetReward(int level){
		ActiveRedBallLvSet ls = getRedBallLvSet(level);
		return ls!=null? ls.reward : null;
	}
	public ActiveRedBallLvSet[] getRedBallLvSets(){
		return levelSets;
	}

	public int getCurrentRedBallLevel(){
		return Math.min(getMaxLevel(), getRedBallLevel(getExp()));
	}
	public int getLastRedBallHintedLevel(){
		return Math.min(getMaxLevel(), getRedBallLevel(getLastHintExp()));
	}
	
	public boolean isClaimed(int index){
		return sdClaimSign_.isFlagSet(index);
	}
	
	public void setClaimed(int index){
		sdClaimSign_.setFlag(true, index).save();
		if(isClaimedAll())
			endTime = TimeUtil.now();
	}

	/**
	 * True only when the experience has reached the last level and every index is flagged. An
	 * empty levelSets array gives true.
	 */
	public boolean isClaimedAll(){
		if(getCurrentRedBallLevel()>=getMaxLevel()){
			for(int i=0; i<levelSets.length;i++){
				if(!isClaimed(i))
					return false;
			}
			return true;
		}
		return false;
	}

	public boolean isEnd(){
		return TimeUtil.now()>=endTime;
	}

	public boolean isMaxRedBallLevel(){
		return getCurrentRedBallLevel()>=levelSets.length;
	}

	public boolean isMaxExp(){
		return getCurrentRedBallLevel()==getMaxLevel();
	}
	
	public int maxExp(){
		if(levelSets!=null && levelSets.length>0)
			return levelSets[levelSets.length-1].levelMaxExp;
		return 0;
	}

	@Override
	public long getActiveStartTime() {
		return startTime;
	}

	@Override
	public long getActiveEndTime() {
		return endTime;
	}

	@Override
	public String getActiveUploadName() {
		return "ActRedBall";
	}

	/**
	 * A level counts as reached when the score is at least its levelMaxExp. Levels with a null
	 * reward never raise the dot.
	 */
	@Override
	public boolean isNeedShowRedPoint() {
		ActiveRedBallLvSet[] sets = getRedBallLvSets();
		int score = getExp();
		for(int i=0; i<sets.length; i++){
			ActiveRedBallLvSet set = sets[i];
			if(score>=set.levelMaxExp && set.reward!=null && !isClaimed(i))
				return true;
		}
		return false;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ActRedBall{");
		sb.append(" id:").append(activeId);
		sb.append(" st:").append(UiUtils.formatDate(startTime));
		sb.append(" et:").append(UiUtils.formatDate(endTime));
		sb.append(" levels:");
		for(int i=0; i<levelSets.length; i++){
			ActiveRedBallLvSet ls = levelSets[i];
			sb.append("(").append(i).append(")").append(ls.levelMaxExp).append("|").append(ls.reward);
		}
		return sb.toString();
	}

	/**
	 * The window is half-open: start is inclusive and end is exclusive.
	 */
	public boolean isTimeValid(long now) {
		return startTime<=now && endTime>now;
	}
	@Override
	public boolean isStartHinted() {
		return sdStartHinted.get(false);
	}
	@Override
	public void setStartHinted() {
		sdStartHinted.set(true).flush();
	}
	
	/**
	 * With thresholds {10,30,60} and showExp 18, the level is 1, expStart is 10, progress is 8 of
	 * 20, so the label reads "8/20" and the bar fills to 0.4. At the top level the bar is full and
	 * the label shows the max text. noAnimate is inverted into the animate flag.
	 */
	public void updateBar(FillImage bar, VLabel lbBar, boolean noAnimate, int showExp){
		int showLevel = getRedBallLevel(showExp);
		if(showLevel==getMaxLevel()){
			bar.setPercent(1, !noAnimate);
			lbBar.setText(R.strings.max);
		}else{				
			int expStart = getRedBallLevelExp(showLevel-1);
			int progExp = showExp - expStart; 
			int maxExp = getRedBallLevelExp(showLevel)-expStart;
			lbBar.setText(progExp + "/" + maxExp);
			bar.setPercent((float)progExp / maxExp, !noAnimate);
		}
	}
}
