/*
 * Runs a pearl-collection event during a level. gameStageStart registers the helper on the stage,
 * checks the event and the level, adds a pearl box to the stage's append area and plans which
 * balls will carry pearls. As balls are emitted, checkSetBallTarget marks them, either by a
 * percentage roll (create type 2) or from the planned positions (create type 1). collectTarget
 * flies a pearl icon to the box and raises the shared static ActivePearlM.targetAddCount, and
 * winDoneGetCount commits that count, uploads the event data and resets the shared static flags. A
 * null boxActive means the event is off, and each method then returns early.
 */
package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.activesapi.pearl.ActivePearlData;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.activesapi.pearl.ActivePearlNetUtil;
import com.badlogic.gdx.activesapi.pearl.ui.BoxActivePearl;
import com.badlogic.gdx.activesapi.pearl.ui.BtnActivePearl;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.screens.GameStage;
import unnamed.Logger2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.actors.ball.RollBall;
import unnamed.UiUtils;

/**
 * 活动配置 珍珠收集
 *
 */
public class GameStageHelperActivePearl extends GameStageHelper{

	public static final String TAG = "活动配置 珍珠收集";
	
	BtnActivePearl btnActive;//活动按钮
	
	/**
	 * Non-null only after every check in gameStageStart passes, and it serves as the on/off switch
	 * for the other methods.
	 */
	BoxActivePearl boxActive;//活动箱子
	
	ActivePearlData activeData;//活动数据
	
	/**
	 * Compared with a draw from RandomUtil.randInt(100), so it works as a percentage.
	 */
	int activeBallSetProbability;//当前概率
	
	/**
	 * Holds the planned positions in the order they were picked, and checkSetBallTarget consumes
	 * them from the front.
	 */
	Array targetBallInsertPos;//目标球生成位置记录

	int targetCount;//目标数量
	
	
	/** 游戏阶段帮助器构造方法*/
	public GameStageHelperActivePearl(GameStage pGameStage, MgrGameStageHelper mHelper) {
		super(pGameStage, mHelper);
	}
	
	/**
	 * 发球时用来标记目标球
	 */
	public void checkSetBallTarget(RollBall rb, int rbIdx){
		// Without an active box no ball is marked, which also covers a null activeData.
		if(boxActive == null) return;
		
		if(activeData.getCreateType() == 2){
			//概率型 概率生成
			int rMax = 100;
			// With a probability of 30, each ball is marked when its draw is below 30.
			int rPel = RandomUtil.randInt(rMax);
			if(rPel < activeBallSetProbability){
				//命中 生成
				rb.setPearl(1);
			}
		}else if(activeData.getCreateType() == 1){
			//数量型
			if(targetBallInsertPos == null || targetBallInsertPos.isEmpty()) return;
			
			//判断生成
			if(rbIdx >= ((Integer) targetBallInsertPos.first()).intValue()){
				// Only the front entry is consumed per ball, so if a ball index passes several
				// entries at once, the remaining ones go to the following balls.
				targetBallInsertPos.removeIndex(0);
				rb.setPearl(1);
			}
		}
	}
	
	
	/** 收集动画*/
	public void collectTarget(GameStage pStage, RollBall ball){
		BoxActivePearl boxActive = this.boxActive;
		// The static flag is cleared in winDoneGetCount, so pearls reaching here after that are
		// not counted.
		if(boxActive == null || !ActivePearlM.isTargetGetValid) return;
		
		Actor icon = boxActive.icon;
		
		Vector2 srcPos = new Vector2(ball.getWidth() / 2, ball.getHeight() / 2);
		// Both centers are converted to root coordinates so the temporary image added to the stage
		// can travel between them.
		ball.localToAscendantCoordinates(pStage.getRoot(), srcPos);
		
		Vector2 tarPos = new Vector2(icon.getWidth() / 2, icon.getHeight() / 2);
		icon.localToAscendantCoordinates(pStage.getRoot(), tarPos);
		
		
		final Image tmpBall = UIUtils.getImage("images/ui/actives/pearl/pearl-zhenzhuicon.png");
		UiUtils.fitHeight(tmpBall, 50, false);
		tmpBall.setOrigin(Align.center);
		tmpBall.setPosition(srcPos.x, srcPos.y, Align.center);
		pStage.addActor(tmpBall);
		
		Interpolation e = Interpolation.pow3;
		// A squash-and-stretch of four 0.06 s steps, a 0.2 s settle, a 0.5 s flight and a 0.2 s
		// fade-and-grow run before the count is updated.
		tmpBall.addAction(Actions.sequence(
				Actions.scaleTo(2.5f, 2.2f, 0.06f, e),Actions.scaleTo(2.2f, 2.5f, 0.06f, e),
				Actions.scaleTo(2.5f, 2.2f, 0.06f, e),Actions.scaleTo(2.2f, 2.5f, 0.06f, e),
				Actions.scaleTo(1,1, 0.2f,Interpolation.sineOut),
				//移动到活动图标
				Actions.moveToAligned(tarPos.x, tarPos.y, Align.center, 0.5f, e), 
				//播放被收集的动画
				Actions.parallel(Actions.fadeOut(0.2f), Actions.scaleTo(1.5f, 1.5f, 0.2f)),
				//更新UI
				Actions.run(new Runnable() {
					@Override
					public void run() {
						// The shared counter only increases when the flight animation ends, not
						// when the ball is collected.
						ActivePearlM.targetAddCount++;
						GameStageHelperActivePearl.this.boxActive.updateAction.call();
						tmpBall.remove();
						SoundMgr.getInstance().playSound(R.sound.baoshi_huodongshouji);
					}
				})
				));
	}
	
	
	/** 游戏开始钩子*/
	@Override
	public void gameStageStart(){
		// The helper is registered on the stage before any check, so the stage keeps a reference
		// to it even when the event is inactive.
		gameStage.activePearlHelper = this;
		
		//检查并创建活动提示
		Level levelConfig = gameStage.level;
		if(ActivePearlM.isActiveValid()){
			//检查开启关卡
			boolean isPass = true;
			if(!levelConfig.isChampionLevel()){
				if(levelConfig.isCompleted()) {
					isPass = false;
				}
			}
			//检查活动和关卡
			if(ActivePearlM.isValidLevel(levelConfig) && isPass){
				//活动检查通过,读取数据
				activeData = ActivePearlM.getActiveData();
				// Returning here leaves boxActive null, which turns off ball marking, collection
				// and counting.
				if(activeData == null) return;//无激活活动的终止流程
				
				//创建内容
				boxActive = new BoxActivePearl();
				gameStage.createGetGameAppendBox(R.strings.pearl).centerAdd(boxActive);
				// Collection is enabled only once the box exists.
				ActivePearlM.isTargetGetValid = true;
				
				//初始化目标插入位置
				initTargetBallInserts(levelConfig);
			}
		}
	}
	
	/** 关卡开启的时候*/
	public void initTargetBallInserts(Level level){
		if(boxActive == null) return;
		
		// Create type 2 takes the probability from getCreateBallPRs: index 1 for difficult levels
		// and index 0 otherwise.
		if(activeData.getCreateType() == 2){
			//概率型
			if(level.isDifficult()){
				activeBallSetProbability = activeData.getCreateBallPRs()[1];
			}else{
				activeBallSetProbability = activeData.getCreateBallPRs()[0];
			}
			Logger2.log(TAG, new Object[]{"关卡开始,活动生成配置为概率配置,当前概率:", activeBallSetProbability}, 0);
		}else if(activeData.getCreateType() == 1){
			//数量型
			//先获取数量
			int realCount = 0;
			if(level.isDifficult()){
				int[] nums = activeData.getCreateLevelNumDifficult();
				realCount = RandomUtil.randInt(nums[0], nums[1]);
			}else{
				int[] nums = activeData.getCreateLevelNumSimple();
				realCount = RandomUtil.randInt(nums[0], nums[1]);
			}
			//生成
			Logger2.log(TAG, new Object[]{"生成球数量:", realCount}, 0);
			// A count below 1 plans nothing, leaving targetBallInsertPos null so that
			// checkSetBallTarget returns early.
			if(realCount < 1) return;
			
			targetBallInsertPos = new Array();
			//获取关卡有效球位置
			Array holeListIdx = level.getValidBallPos(true);
			// The target count is capped at the number of valid positions, so one position is
			// never used twice.
			if(holeListIdx.size < realCount){
				//目标数量大于当前有效位置
				realCount = holeListIdx.size;//修改真实数量
				Logger2.log(TAG, new Object[]{"生成收集目标数大于关卡有效球数,修改收集目标数为:", realCount}, 0);
			}
			
			//随机取出数量内的位置
			int idxCount = holeListIdx.size;
			// The valid positions are cut into equal sections with one random pick each; for
			// example, 23 positions and 4 targets give a section size of 5 and a remainder of 3.
			int sectionSize = (int) ((float)idxCount / realCount);//切片大小
			Logger2.log(TAG, new Object[]{"有效球数[", holeListIdx.size, "] 收集目标数[", realCount, "] 单个区间大小:", sectionSize}, 0);
			
			//余量检查
			int checkCount = idxCount - realCount * sectionSize;
			// A large remainder would leave a tail with no picks. For example, 27 positions and 7
			// targets give a size of 3 and a remainder of 6, so 5 targets are picked from sections
			// 0 to 14, and the last 2 use sections of 6 over positions 15 to 26.
			if(checkCount > 5){
				//余量超过标准,重新计算分区数量
				int realSetV = realCount - (int)((float)checkCount / sectionSize);
				
				int s;
				//分区放置
				for (s = 0; s < realSetV; s++) {
					//获取索引范围
					int start = s * sectionSize;
					
					//随机获取索引
					int r = RandomUtil.randInt(sectionSize) + start;
					//返回获取NUM的真实位置
					if(r < holeListIdx.size){
						// The stored value is the position taken from the level's list, not the
						// random index r.
						targetBallInsertPos.add((Integer) holeListIdx.get(r));
					}
				}
				
				//取区间
				int fixStartIdx = s * sectionSize;
				int fixCheckCount = idxCount - fixStartIdx;
				int fixSectionSize = (int) ((float)fixCheckCount / (realCount - s));
				Logger2.log(TAG, new Object[]{"有效球数收集目标数余数过大,分半[", realCount - s, "]处理 新的区间大小:", fixSectionSize}, 0);
				
				//取剩余球的区间内容
				for (int i = 0; i < realCount - s; i++) {
					int start = fixStartIdx + i * fixSectionSize;
					
					//随机获取索引
					int r = RandomUtil.randInt(fixSectionSize) + start;
					//返回获取NUM的真实位置
					if(r < holeListIdx.size){
						targetBallInsertPos.add((Integer) holeListIdx.get(r));
					}
				}
			}else{
				//无余量 直接放入
				for (int i = 0; i < realCount; i++) {
					//获取索引范围
					int start = i * sectionSize;
					
					//随机获取索引
					int r = RandomUtil.randInt(sectionSize) + start;
					//返回获取NUM的真实位置
					if(r < holeListIdx.size){
						targetBallInsertPos.add((Integer) holeListIdx.get(r));
					}
				}
			}
		}else{
			//非数量和概率
			Logger2.log(TAG, new Object[]{"关卡开始,活动生成配置非数量配置!"}, 0);
		}
	}
	
	
	/** 获取活动的获取数量*/
	public int winDoneGetCount(){
		// Reset on every call, so it is 0 whenever the event is inactive or nothing was collected.
		targetCount = 0;
		
		if(boxActive != null && ActivePearlM.isTargetGetValid){
			if(ActivePearlM.targetAddCount > 0){
				//添加进度
				int targetAddCount = ActivePearlM.targetAddCount;
				// The collected count is added to the event progress before the upload, and the
				// same count is returned.
				ActivePearlM.targetAppend(targetAddCount);
				targetCount = ActivePearlM.targetAddCount;
				//提交活动过关
				Level levelConfig = gameStage.level;
				ActivePearlNetUtil.uploadUserActiveData(levelConfig.getWorld(), levelConfig.getLevelId(), activeData);
			}
		}
		// The shared static state is cleared in every case, so the next level starts from zero and
		// pearls still flying here are ignored.
		ActivePearlM.targetAddCount = 0;
		ActivePearlM.isTargetGetValid = false;
		return targetCount;//获取目标球数量
	}
}
