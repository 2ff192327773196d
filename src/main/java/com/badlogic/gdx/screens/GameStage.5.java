package com.badlogic.gdx.screens;
import com.badlogic.gdx.Point;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperActiveDiamond;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.ball.BallGlowwarm;
import com.badlogic.gdx.actors.ball.BallRocket;
import com.badlogic.gdx.actors.ball.BallSpriteFly;
import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.energycharge.EnergyChargeer;
import com.badlogic.gdx.actors.group.GameAppendBox;
import com.badlogic.gdx.actors.group.LevelTargetBox;
import com.badlogic.gdx.actors.group.ScoreBox;
import com.badlogic.gdx.actors.shooter.BoomBall;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.boss.actor.ActorBoss;
import com.badlogic.gdx.boss.data.attackparam.BossAttackParamShootInsertBall;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.core.EngineTask;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.configs.LevelTargetType;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.customset.LevelSetProp;
import com.badlogic.gdx.level.customset.LevelSetPropType;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BallMaker;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.TaskTips;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * 继承自AbstractStage场景类
 */
public class GameStage extends AbstractStage {
	public Level level;// 正在进行的关卡
	
	public GameStageHelperActiveDiamond activeDiamondHelper ;
	
	public LevelTargetBox renwuGroup;//目标
	public ScoreBox scoreBox;//分数
	public ShooterGroup shooter;//发射器
	protected Point[] shooterPos;//发射器逻辑坐标
	
	@SuppressWarnings("unchecked")
	public final Array<GameAppendBox> appendBoxs = new Array<GameAppendBox>();//奖励掉落箱子
	public ActorBoss actorBoss;// boss代理对象

	EnergyChargeer energyChargeer;//能量球
	public boolean canShoot = false;// 首次进入时不可发射
	public boolean isAutoGaming = false;// 自动发射状态
	public boolean isSpeedUp2Mult = false;// 2倍速状态
	public boolean isSpeedUp5Mult = false;// 5倍速状态

	public boolean waitProp = false;// 用于机制更新时发射等待停止逻辑

	public BallMaker ballMaker;

	public float score = 0f;
	protected int maxStarScore;//最大星级分数
	public boolean gameOver = false;
	protected int levelBallNum = 0;// 记录已产生的球数量
	protected EngineTask extraScoreTask; //额外加分定时器

	protected HashMap<BaseBall, Float> ballShooted = new HashMap<BaseBall, Float>();// 记录已发射未处理的球
	
	protected boolean isReviving = false;// 正在复活

	protected Engine[] engine;//管理滚球数据层

	public void collectDiamond(RollBall ball) {
		if(activeDiamondHelper != null)
			activeDiamondHelper.collectDiamond(this,ball);
	}

	protected void bossAttackShootBallEffect(ActorBoss aBoss){
		BossAttackParamShootInsertBall param = (BossAttackParamShootInsertBall) aBoss.getConfig().getAttackParam();
		final int balltypeid = param.getBallTypeId();
		final RollBall shooterBall = new RollBall(balltypeid);
		// Ice is applied only to balls that accept it; otherwise the param's ice value is ignored.
		if(isRollBallCouldAddIce(shooterBall))
			shooterBall.setIce(param.getIce());
		addActor(shooterBall);
		shooterBall.setPosition(aBoss.getX(Align.center),aBoss.getY()+40,Align.center);
		shooterBall.setNotPlayerShootBall(true);
		//随机取出一个已产生的球
		Array<RollBall> balls = getRoadBalls();
		if(balls.isEmpty()){
			// With no balls on the road, a random angle from 0 to -90 degrees is used instead.
			ballShooted.put(shooterBall,RandomUtil.rand(0f,-90f));
		}else{
			RollBall target = balls.get(RandomUtil.randInt(balls.size));
			Vector2 pos = new Vector2(target.getX(Align.center),target.getY(Align.center));
			// Angle in degrees of the vector from the target ball to the boss ball, stored for
			// later handling with the other shot balls.
			float angle = MathUtils.radiansToDegrees * MathUtils.atan2(shooterBall.getY(Align.center) - pos.y, shooterBall.getX(Align.center) - pos.x);
			ballShooted.put(shooterBall, angle);
		}
	}

	public void calcInDraw() {
		if(score < tempTargetScore) {
			// Eases the shown score halfway to the target each frame and snaps once within 1, e.g.
			// 0 to 100 shows 50, 75, 87.5 and so on.
			score += (tempTargetScore - score) / 2;
			if (tempTargetScore - score <= 1)
				score = tempTargetScore;
		}
		
		if(score != lastScore) {
			lastScore = score;
			scoreBox.setLbScoreTxt((int)lastScore);
			// The guard keeps a level with no star score from dividing by zero.
			if(maxStarScore > 0)
				scoreBox.setScoreBarPercent(score/maxStarScore);
		}
		
		/**目标模式的统计计算*/
		if(level.isNeedResetBallNums()) {
			renwuGroup.setLevelProgressBar(1f);
		}else
			renwuGroup.setLevelProgressBar((level.getNum() - levelBallNum) / (float)(level.getNum()));
	}

	@Override
	public void draw() {
		// Runs before super.draw so the frame being drawn already shows the updated score and
		// progress.
		calcInDraw();
		super.draw();
	}



	protected boolean checkAllBallBackOver() {
		for (int i = 0; i < engine.length; i++) {
			if(!engine[i].pushHelper.checkAllBallBackOver())
				return false;
		}
		return true;
	}

	GuideStep rewardGuide;// 是否存在引导奖励
	
	
	VLabel lbAutoSign;
	VLabel lbSpeed2Sign;
	VLabel lbSpeed5Sign;
	protected void debugOpenAutoShoot() {
		if(isAutoGaming){
			isAutoGaming = false;
			lbAutoSign.setVisible(false);
		}else{
			isAutoGaming = true;
			lbAutoSign.setVisible(true);
			if(lbAutoSign.getParent()== null ){
				addActor(lbAutoSign);
				lbAutoSign.setPosition(getWidth(), getHeight(),Align.topRight);
			}
		}
	}
	
	protected void debugOpenSpeed2Mult() {
		if(isSpeedUp2Mult){
			isSpeedUp2Mult = false;
			lbSpeed2Sign.setVisible(false);
		}else{
			isSpeedUp2Mult = true;
			lbSpeed2Sign.setVisible(true);
			if(lbSpeed2Sign.getParent()== null ){
				addActor(lbSpeed2Sign);
				lbSpeed2Sign.setPosition(getWidth(), getHeight()-30,Align.topRight);
			}
		}
	}
	
	protected void debugOpenSpeed5Mult() {
		if(isSpeedUp5Mult){
			isSpeedUp5Mult = false;
			lbSpeed5Sign.setVisible(false);
		}else{
			isSpeedUp5Mult = true;
			lbSpeed5Sign.setVisible(true);
			if(lbSpeed5Sign.getParent()== null ){
				addActor(lbSpeed5Sign);
				lbSpeed5Sign.setPosition(getWidth(), getHeight()-60,Align.topRight);
			}
		}
	}




	Group bPassExpG;
	
	public void checkRewardGuide() {
		//只有主关卡生效
		if(level.isMainLevel())
			LLU.v(":GameStage", "获取关卡引导获取道具:",rewardGuide = GuideHelper.isHasRewardGuide(level.getLevelNum()));
		initBall();
		
	}
	
	protected void checkRewardGuideReward() {
		passValueUpdateAndDialogShow();
	}
	
	
	int cloverGetCount;
	Group cloverG;
	
	public void checkUpdateRightDropBoxs() {
		// Call order fixes the stacking order of the boxes, since each box's position depends on
		// how many came before it.
		checkChristmas2021SocksGetSign();
		checkCloverGetSign();
		checkBPassExpGetSign();
		checkShowRightGetIcons(GameSet.gameData().levelTurnStarGet(), "images/ui/actives/starturn/star-liujiaoicon.png",R.strings.pass_level_to_claim);
		checkShowRightGetIcons(GameSet.gameData().levelChristmasGloveGet(), "images/ui/crismas2022/acttree/sd2-shoutao.png",R.strings.pass_level_to_claim);
	}
	
	
	/**右上角显示过关可获得的道具*/
	public void checkShowRightGetIcons(int sign,String iconPath,String tip) {
		// Nothing is shown for a zero or negative count.
		if(sign <= 0)return;
		GameAppendBox box = createGetGameAppendBox(tip);
		Group g;
		(g = U. groupUntransform()).setSize(55f,55f);
		box.centerAdd(g);
		Image gStar = UIUtils.getImage(iconPath);
		UU.resizeByWidth(gStar, 50f);
		g.addActor(gStar);
		U.centerBy(gStar, g);
		VLabel lbAdd = UIC.lbBtn("x"+sign);
		lbAdd.fillSizeY(24f);
		U.resizeLabel(lbAdd);
		g.addActor(lbAdd);
		lbAdd.setPosition(g.getWidth(),0,Align.bottomRight);
	}
	
	/**右上角显示过关可获得的四叶草*/
	public void checkCloverGetSign() {
			// Main levels need at least one star and champion levels always qualify; any other
			// level shows no clover.
			if(level.isMainLevel()){
				if( level.getStar()>0 ){
				}else
					return;
			}else if(level.isChampionLevel()){
				
			}else
				return;
			
			cloverGetCount = GameSet.gameData().levelCloverGet();
			if(cloverGetCount<=0)return;
			GameAppendBox box = createGetGameAppendBox(R.strings.pass_level_to_claim);
			(cloverG = U. groupUntransform()).setSize(55f,55f);
			box.centerAdd(cloverG);
			Image gStar = UIUtils.getImage(ItemData.ACT_Clover.getIcon());
			UU.resizeByWidth(gStar, 50f);
			cloverG.addActor(gStar);
			U.centerBy(gStar, cloverG);
			VLabel lbAdd = UIC.lbBtn("x"+cloverGetCount);
			lbAdd.fillSizeY(24f);
			U.resizeLabel(lbAdd);
			cloverG.addActor(lbAdd);
			lbAdd.setPosition(cloverG.getWidth(),0,Align.bottomRight);
	}
	
	public void checkChristmas2021SocksGetSign() {
		if(level.isMainLevel()){
			int sockStar = level.getStar();
			if( sockStar>0 ){
			}else
				return;
		}else if(level.isChampionLevel()){
			
		}else
			return;
			
	}
	
	public GameAppendBox createGetGameAppendBox(String text) {
		GameAppendBox box ;
		box = new GameAppendBox(text);
		// Each existing box moves the new one down by its height less 10, so boxes overlap by 10,
		// e.g. height 80 with two boxes already shown gives an offset of 140.
		box.setPosition(getCutAndWidth() - 10,getCutAndHeight() - appendBoxs.size * (box.getHeight()-10),Align.topRight);
		if(appendBoxs.size >0){
			// Inserting before the last box puts every new box beneath all earlier ones in draw
			// order.
			getRoot().addActorBefore(appendBoxs.get(appendBoxs.size-1), box);
		}else{
			addActor(box);
		}
		appendBoxs.add(box);
		return box;
	}

	
	public void checkBPassExpGetSign() {
		if(!ActiveBPassLvM.isValidLevel(level))
			return ;
		int len = GameSet.gameData().levelBPassExpGet();
		if(len<=0)return;
		GameAppendBox box = createGetGameAppendBox(R.strings.pass_level_to_claim);
		(bPassExpG = U. groupUntransform()).setSize(55f,55f);
		box.centerAdd(bPassExpG);
		Image gStar = UIUtils.getImage("images/ui/actives/battlepass/lp-renwu-beifen.png");
		UU.resizeByWidth(gStar, 44f);
		bPassExpG.addActor(gStar);
		U.centerBy(gStar, bPassExpG);
		VLabel lbAdd = UIC.lbBtn("x"+ len);
		lbAdd.fillSizeY(24f);
		U.resizeLabel(lbAdd);
		bPassExpG.addActor(lbAdd);
		lbAdd.setPosition(bPassExpG.getWidth(),0,Align.bottomRight);
	}

	/**
	 * 根据波数限定出球几率
	 */
	protected RollBall checkLevelSetInsert(int count, LevelSetProp prop,int color) {
		// Expected layout: from and to rounds, base and margin skip, and for the ice variant
		// minimum and maximum ice.
		final int[] args = prop.args ;
		int fromRound = args[0];
		int toRound = args[1];
		int baseColorSkip = args[2];
		int marginColorSkip = args[3];

		// The round range is inclusive at both ends; outside it, or when the effect is not yet
		// due, null is returned.
		if(count >= fromRound && count <= toRound){
			// A negative sign means no skip has been rolled yet.
			if(prop.ballNextSign<0) {
				prop.ballNextSign = RandomUtil.randInt(baseColorSkip, marginColorSkip);
			}
			if(prop.isEffectValid()){
				RollBall ret = new RollBall(color);
				prop.effected();
				if(prop.prop ==LevelSetPropType.BI_RandomInsertRollBallWithIce  ) {
					// Ice arguments are read only for this prop type, so other types may supply
					// just four values.
					ret.setIce(RandomUtil.randInt(args[4], args[5]));
				}
				return ret;
			}
		}
		return null;
	}

	
	/**
	 * 检测各引擎滚球图层
	 */
	protected void checkBallLayer(){
		if(engine == null)
			return;
		// A null entry for either road clears the whole engine array, so every later call returns
		// at once.
		if(engine.length >=2){
			if(engine[1] ==null){
				engine= null;
				return;
			}
			engine[1].roadHelper.checkBallLayer();
		}
		if(engine[0]==null){
			engine= null;
			return;
		}
		engine[0].roadHelper.checkBallLayer();
	}

	/**发射球击中boss时按球的类型播放爆炸效果并移除该球*/
	protected boolean checkShootBallHitBossActors(BaseBall ball) {
		// Skipped once the boss is flagged for removal; hits are tested within a 30 radius of the
		// ball centre.
		if(actorBoss != null && !actorBoss.isNeedRemoveFromCheckArray()) {
			boolean hit = actorBoss.checkHitByRange(ball.getX(Align.center), ball.getY(Align.center), 30f, true);
			if(hit) {
				if(ball instanceof RollBall) {
					addBallBombActor(((RollBall) ball).getBaseColorId(), ball.getX(Align.center), ball.getY(Align.center));
				}else if(ball instanceof BoomBall) {
					int skin = ((BoomBall) ball).getSkin();
					if(skin == 1) {
						addBallBaoPoActor(ball.getX(Align.center), ball.getY(Align.center));
					}else if(skin == 2) {
						addBaoPoTNTActor(ball.getX(Align.center), ball.getY(Align.center));
					}else if(skin == 3) {
						addBaoPoChargeBallActor(ball.getX(Align.center), ball.getY(Align.center));
					}
				}
				// The ball is removed on any hit, including boom balls whose skin is not 1, 2 or 3
				// and get no effect.
				ball.remove();
			}
			return hit;
		}
		return false;
	}


	public void comboAt(Vector2 at,int n){
	}

	public void checkRemainBallCall(float dt) {
		// Runs at most every 0.2 s; the first call runs at once because checkTime starts at 0.
		if(checkTime>0){
			checkTime -= dt;
			return;
		}
		checkTime = 0.2f;
		// No check while a prop is pending, during revive, after game over, on timed levels, or
		// while haveBall() is true.
		if(!waitProp && !isReviving && !gameOver && !level.isTargetTypeTime() && !haveBall()){
			for (int i = 0; i < getEngine().length; i++) {
				getEngine()[i].checkRemainBallValid();
			}
		}
	}

	public void clearTasks() {
		// Every task is cancelled before the list is emptied so none fires afterwards.
		for (int i = 0; i < taskList.size; i++) {
			taskList.get(i).cancel();
		}
		((Array<?>)taskList).clear();
	}



	float lastScore;
	float checkTime;
	protected float tempTargetScore;
	MgrGameStageHelper gameStageHelper;
	
	Array<EngineTask> taskList;

	public void checkGameOverOfOutOfShoot(){
		if(gameOver)return;
		
		
		// Game over is judged only once no bomb, rolling-in or attracting balls remain; otherwise
		// the check is retried later.
		if(!isHasBallBomb() && !isHasRollInBalls() && !isHasAttrackBalls()){
			if (level.getLevelType() == LevelTargetType.全消模式.ordinal()) {
				// Clear-all mode does not fail when every road is already empty.
				if(engine[0].getBallArray().isEmpty() && (engine.length <=1 || engine[1].getBallArray().isEmpty()))
					return;
			}else{
				if (level.getLevelType() == LevelTargetType.收集模式.ordinal()) {
					if(renwuGroup.isTargetComplete() || renwuGroup.isTmpTargetDone())
						return;
				}else {
					// Modes other than clear-all and collect never end through this path.
					return;
				}
			}
			
			// Set before the tip is shown so repeated calls return at the top.
			gameOver = true;
			clearTasks();
			
			TaskTips tAni = new TaskTips(true);
			tAni.showHoldDT = 2;
			tAni.showEndGameOutMoves(this,new CallAction() {
				@Override
				public void call() {
					gameOver();
				}
			});
			return;
		}
		
		laterCheckGameOverOfOutOfShoot();
	}
	
	public void checkRemoveActiveBoxs() {
		gameStageHelper.gameStageHideStartDialog();
	}

	public void checkShowActiveBoxs() {
		gameStageHelper.gameStageShowStartDialog();
	}

	
	
	protected RollBall checkBaseBallSameAppend(Engine engine, Array<RollBall> roadBalls, RollBall shooterAniBall) {
		//优先检测同色连接奖励
		if(roadBalls.isEmpty())
			return shooterAniBall;
		// Counts the run of same-coloured balls from the head of the road; colours above 5 are
		// never extended.
		final int currBallColor = roadBalls.get(0).getBallColor();
		if(currBallColor > 5)
			return shooterAniBall;
		
		int idx = 1;
		while (idx < roadBalls.size) {
			if(roadBalls.get(idx).getBallColor() == currBallColor)
				idx ++;
			else
				break;
		}
		final int needSame = idx;
		idx = ballMaker.getRandNeedSameCount(needSame);
		// When the maker wants more than the run, the extra balls and the original shooter ball
		// are queued for this engine and a ball of the run colour is returned, e.g. a run of 3
		// with a wanted 5 queues one new ball plus the shooter ball.
		if(idx>needSame){
	        final Array<RollBall> baseAppenders = appendSameColorBalls.get(engine);
			for (int i = needSame+1; i < idx; i++) {
				baseAppenders.add(new RollBall(currBallColor));
			}
		    baseAppenders.add(shooterAniBall);
		    return new RollBall(currBallColor);
		}
		return shooterAniBall;
	}

	
	Map<Engine, Array<RollBall>> appendSameColorBalls;
	
	int extraCount;
	
	public void extraScore() {
		// The pass dialog opens only after every engine has reported once.
		if(++extraCount == engine.length){
			extraScoreTask.cancel();
			showPassDialog();
		}
	}
	
	public void energyAdd(float amount, float factor) {
		if(energyChargeer != null)
			energyChargeer.addEnergy(amount, factor);
	}
	
	
	Array<BallRocket> rockets;
	Array<BallGlowwarm> glowwarms;
	Array<BallSpriteFly> spriteFlys;
	
	
	
	
	public BallRocket createRocket(boolean isHadStar) {
		BallRocket aImg = new BallRocket(this,isHadStar);
		rockets.add(aImg);
		addActor(aImg);
		return aImg;
	}
	
	public BallGlowwarm createGlowwram() {
		BallGlowwarm aImg = new BallGlowwarm(this);
		glowwarms.add(aImg);
		addActor(aImg);
		SoundMgr.getInstance().playSound(R.sound.yinghuochong_fei);
		return aImg;
	}
	public BallSpriteFly createSpriteFly(int star) {
		BallSpriteFly aImg = new BallSpriteFly(this,star);
		spriteFlys.add(aImg);
		addActor(aImg);
		return aImg;
	}
	
	
	protected boolean exchangeShooterPos(float x, float y) {
		{
			Point aPoint = shooterPos[0];
			float ax = aPoint.x;
			float ay = aPoint.y;
			aPoint = shooterPos[1] ;
			float bx = aPoint.x;
			float by = aPoint.y;
			
			// A 140 by 140 area around each shooter position; the first position wins when both
			// areas hold the point.
			if(x > ax - 70 && x < ax + 70 && y > ay - 70 && y < ay + 70){
				if(canShoot){
					moveShooter(0);
					return true;
				}
			}else if(x > bx - 70 && x < bx + 70 && y > by - 70 && y < by + 70){
				if(canShoot){
					moveShooter(1);
					return true;
				}
			}
		}
		return false;
	}
	
	protected boolean exchangeShooterBall(float x, float y,boolean isTapUpEnd) {
		boolean ret = false;
		float ax = shooter.getX() + shooter.getOriginX();
		float ay = shooter.getY() + shooter.getOriginY();
		
		// Touch-down inside the 100 by 100 area returns true without swapping, so the touch is
		// taken and the swap happens only on tap-up.
		if(x > ax - 50 && x < ax + 50 && y > ay - 50 && y < ay + 50){
			if(shooter.canShoot()){
				if(isTapUpEnd){
					shooter.exchangeBall();
				}
				ret = true;
			}
		}
		return ret;
	}

	public void engineBridgeDispose() {
		if(engine !=null)
			for (int i = 0; i < engine.length; i++) {
				if(engine[i]!=null){
					engine[i].disposeBridges();
				}
			}
	}
	
	public void checkGamePass() {
		engine[0].checkGamePass();
		// The second engine is checked only when there are exactly two.
		if(engine.length==2){
			engine[1].checkGamePass();
		}
	}

	public void eventRoadSlow() {
	}

	public void eventRoadBack() {
	}

	public void eventRoadStop() {
	}

	public void eventRollInMore() {
	}

}
