/*
 * Keeps the ordered list of balls on one track and answers questions about it: whether a shot hits
 * a track ball or the treasure box, which balls touch a given ball, and which ball is at the
 * front. It also removes balls flagged as cleared and runs the end-of-level sweeps. It checks that
 * key/cage counts and collect-target counts still add up, and adds balls when they fall short.
 * Road geometry, pushing and clearing effects are handed to three helpers built with this engine.
 * A stage may hold two engines, so some checks read or call the other engine through the stage.
 */
package com.badlogic.gdx.core;

import com.badlogic.gdx.Point;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.BridgePic;
import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.ball.GuideBall;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/***** 说明
 多引擎并发、每个独立运行的引擎交互由Stage内部控制，ball的数据管理放在引擎层面
 *****/
public class Engine{
    public static final float PROP_BOMB_RANGE = 210;
    public static final float GSP_TNT_RANGE = 300;
    public static final float CHARGE_BOMB_RANGE = 210;

    GameStage stage;
    boolean isUseDraw2;
    public static final String TAG = ":Engine";
    public static float crushTime = 0.08f;

    float stepLength = 2;
    int rollInNum = 10;
    int combo = 0;
    int maxCobom = 0;
    int comboTimes = 0;
    int lastId = 0;
    int startPos = 5;
    RollBall lastBall;
    int skipFrame;

    /**
     * Neighbour lookups assume that index order follows track position: a later index is further
     * along, and the last element is the front of the line.
     */
    final Array<RollBall> ballArray = new Array<>();//轨道上所有球
    Array<RollBall> ballAttracted = new Array<>();//被吸铁石吸住的所有球
    HashMap<RollBall,RollBall> ballCrushed = new HashMap<>();//被吸铁石吸住并挤压到一起的所有球
    HashMap<RollBall, Integer> ballAttracteDis = new HashMap<>();//被吸铁石吸住的所有球的距离
    HashMap<RollBall, Integer> ballBackAttracted = new HashMap<>();//被吸铁石吸住且正在回退中的球（避免相互吸附）
    /**
     * Track points as float arrays, whose first two entries are read as x and y; balls are
     * positioned by index into this list.
     */
    Array<float[]> mapPosData = new Array<>();
    private Array<GuideBall> guideArray = new Array<>();
    HashMap<BaseBall,Array<RollBall>> laserIceCageMap=new HashMap<>();//以激光或冰球为中心，被吞并进去的球
    Array<BridgePic> bridges = new Array<>();

    /**
     * The helpers are created during field initialisation, before the constructor body runs, so
     * they already exist when initMap is called.
     */
    public EngineRoadHelper roadHelper=new EngineRoadHelper(this);
    public EngineRoadBallPushHelper pushHelper=new EngineRoadBallPushHelper(this);
    public EngineClearBallHelper clearHelper=new EngineClearBallHelper(this);

    /**************临时对象库 start*******************/
    Array<RollBall> backTemp = new Array<>();
    Array<RollBall> pushTemp = new Array<>();
    /**************临时对象库 end*******************/

    boolean canAttract = false;
    int ci = 0;
    long lastStonePlayTime=0;
    Vector2 actEffVt = new Vector2();
    Vector2 actVt = new Vector2();
    Vector2 actFlagVt = new Vector2();
    /**
     * Reset to 0 by clearAndCheckGamePass and gameEndClearBalls.
     */
    int clearNums = 0;
    Array<RollBall> clearList = new Array<>();
    /**
     * Set once the pass has been triggered so gamepass fires only once; reviveDown resets it, and
     * isEnginePassed reports it.
     */
    private boolean isCheckGamePass = false;

    /**
     * initMap runs before isUseDraw2 is assigned, so the field still holds false while the map is
     * built; the bridge check then runs only for draw2 tracks.
     */
    public Engine(GameStage stage, int rollInNum,Point[] points,boolean isUseDraw2) {
        this.stage = stage;
        this.rollInNum = rollInNum;
        roadHelper.initMap(points);
        this.isUseDraw2 =isUseDraw2;
        if(isUseDraw2)
            roadHelper.draw2BridgeCheck();
    }

    private int guideIndex;
    private int bridgeIndex;
    /**
     * Check-once flags: each is set only when its check finds nothing to fix, so a check that adds
     * balls runs again on the next call.
     */
    boolean hasCheckedKeyBirdValid;
    boolean hasCheckedCollectValid;
    /**
     * Set after the first remote report, so later failing calls do not send the same report again.
     */
    boolean isNetLogKeyBirdInvalid, isNetLogCollectInvalid;

    /**
     * Maps a collect target to the matching ball predicate. Dragonfly and Owl share isDragonfly
     * and are told apart by skin 0 or 1; a target type with no case returns false.
     */
    private boolean checkBallIsTarget(TargetType targetType, RollBall rollBall) {
        switch (targetType) {
            case Bee:
                return rollBall.isBeeBall();
            case Flower:
                return rollBall.isFlowerBall();
            case Diamond:
                return rollBall.isDiamondBall();
            case Shell:
                return rollBall.isShellBall();
            case Bird:
                return rollBall.isBird();
            case BlueStone:
                return rollBall.isBlueStone();
            case Butterfly:
                return rollBall.isButterfly();
            case KeyBird:
                return rollBall.isKeyBall();
            case Lava:
                return rollBall.isLavaBall();
            case Spider:
                return rollBall.isSpiderBall();
            case Stone:
                return rollBall.isStone();
            case Dragonfly:
                return rollBall.isDragonfly() && rollBall.getSkin() == 0;
            case Dinosaur:
                return rollBall.isDinosaur();
            case Tricolor:
                return rollBall.isTricolorBall();
            case Owl:
                return rollBall.isDragonfly() && rollBall.getSkin() == 1;
        }
        return false;
    }

    /**
     * 检测轨道上的钥匙球和钥匙笼子数量是否一致
     */
    private void checkKeyBirdCountValid() {
        if (hasCheckedKeyBirdValid)
            return;
        int keyBallCount = 0;
        int keyBirdCount = 0;
        for (int i = 0; i < ballArray.size; i++) {
            RollBall ball = ballArray.get(i);
            if (ball.isKeyBall())
                keyBallCount++;
            else if (ball.isKeyBird())
                keyBirdCount++;
        }
        // On a mismatch the flag stays unset, so the next call counts again instead of trusting
        // the added balls.
        if (keyBallCount != keyBirdCount) {
            LLU.w(":GameM", "#关卡剩余球检测# 钥匙[", keyBallCount, "] 笼子[", keyBirdCount, "] 数量不一致!");
            int originKeyBallCount = keyBallCount;
            int originKeyBirdCount = keyBirdCount;
            // Each pass adds one ball and raises whichever count was lower, so the loop stops when
            // they are equal; for example, 3 keys and 1 cage take two passes through the else
            // branch.
            while (keyBallCount != keyBirdCount) {
                RollBall addBall;
                if (keyBallCount < keyBirdCount) {
                    addBall = new RollBall(32);
                    keyBallCount++;
                } else {
                    addBall = new RollBall(31);
                    keyBirdCount++;
                }
                stage.addAppendBall(this, addBall);
            }
            if (!isNetLogKeyBirdInvalid) {
                isNetLogKeyBirdInvalid = true;
                NetsLog.I().netLog("LEVEL[" + stage.level.getWorld() + "-" + stage.level.getLevelId() + "] KeyBird Invalid! key[" + originKeyBallCount + "] bird[" + originKeyBirdCount + "] reviveCount[" + stage.getReviveCount() + "]");
            }
            return;
        }
        hasCheckedKeyBirdValid = true;
        LLU.v(TAG, "#关卡剩余球检测# 钥匙笼子数量一致");
    }

    /**
     * Returns a new array holding the same balls, so a caller can iterate it while ballArray
     * itself is changed.
     */
    Array<RollBall> ballArrayCpy(){
        return new Array<>(ballArray);
    }

    /**
     * 检测轨道上的收集类型球的剩余数量是否一致
     */
    public void checkCollectCountValid() {
        // The second engine's list is read so that collectibles on both tracks count toward one
        // shared target.
        Array<RollBall> ballArray2 = null;
        if (stage.getEngine().length > 1)
            ballArray2 = stage.getEngine()[1].ballArray;
        if (hasCheckedCollectValid)
            return;
        if (!stage.level.isTargetTypeCollect()) {
            hasCheckedCollectValid = true;
            LLU.v(":Engine", "#关卡剩余球检测# 非收集模式,不处理收集物检测");
            return;
        }
        Map<TargetType, Integer> targetTypeIntegerMap = stage.getNotCompletedTargets();
        if (targetTypeIntegerMap == null || targetTypeIntegerMap.isEmpty()) {
            hasCheckedCollectValid = true;
            LLU.v(":Engine", "#关卡剩余球检测# 收集目标没有未完成项");
            return;
        }
        boolean isDifferent = false;
        // For each unfinished target, counts matching balls on this track, on the other track if
        // there is one, and in every non-null list of balls waiting in the stage's append map.
        for (Map.Entry<TargetType, Integer> integerEntry : targetTypeIntegerMap.entrySet()) {
            int count = 0;
            for (int i = 0; i < ballArray.size; i++) {
                RollBall ball = ballArray.get(i);
                if (checkBallIsTarget(integerEntry.getKey(), ball))
                    count++;
            }
            if (ballArray2 != null)
                for (int i = 0; i < ballArray2.size; i++) {
                    RollBall ball = ballArray2.get(i);
                    if (checkBallIsTarget(integerEntry.getKey(), ball))
                        count++;
                }
            for (Array<RollBall> ballArray : stage.getAppendSameColorBalls().values()) {
                if (ballArray == null) continue;
                for (int i = 0; i < ballArray.size; i++) {
                    RollBall ball = ballArray.get(i);
                    if (checkBallIsTarget(integerEntry.getKey(), ball))
                        count++;
                }
            }
            // Example: a remaining value of 5, a target total of 8 and 6 already collected give
            // needCount = min(5, 2) = 2; with 1 matching ball left, one ball is inserted.
            int needCount = Math.min(integerEntry.getValue(), integerEntry.getKey().getTargetCount(stage.level) - GameStage.getCollectedCount(integerEntry.getKey()));//最大数量不超过目标总数量
            if (count < needCount) {
                isDifferent = true;
                LLU.w(":GameM", "#关卡剩余球检测# 类型[", integerEntry.getKey(), "]需求数量[", needCount, "] 轨道剩余数量[", count, "] 数量不符合！");
                for (int i = 0; i < needCount - count; i++)
                    pushHelper.insertTargetBall(integerEntry.getKey());
                if (!isNetLogCollectInvalid) {
                    NetsLog.I().netLog("LEVEL[" + stage.level.getWorld() + "-" + stage.level.getLevelId() + "] Collect Invalid! type[" + integerEntry.getKey().ordinal() + "] count[" + count + "<" + integerEntry.getValue() + "] reviveCount[" + stage.getReviveCount() + "]");
                }
            }else if(count>needCount){
                LLU.w(":GameM", "#关卡剩余球检测# 类型[", integerEntry.getKey(), "]需求数量[", needCount, "] 轨道剩余数量[", count, "] 数量多出！");
            }
        }
        if (!isDifferent) {
            hasCheckedCollectValid = true;
            LLU.v(":Engine", "#关卡剩余球检测# 收集目标和剩余内容数量匹配,不需处理");
            return;
        }
        // After balls are inserted, the key/cage flag is also cleared, so the next
        // checkRemainBallValid call recounts both checks.
        isNetLogCollectInvalid = true;
        hasCheckedKeyBirdValid = false;
    }

    /**
     * @return true 宝箱被打开
     */
    boolean checkCollisionTreasureBox(float x, float y, float r) {
        // Only a box that is attached, still closed and scaled above 0.8 can be hit; it opens when
        // its centre lies within r of (x, y).
        if (stage.treasureBox == null) return false;
        if (stage.treasureBox.isOpen() || stage.treasureBox.getParent() == null) return false;
        if (stage.treasureBox.getScaleX() <= 0.80f)
            return false;
        float centerX = stage.treasureBox.getX(Align.center);
        float centerY = stage.treasureBox.getY(Align.center);
        float dx = centerX - x;
        float dy = centerY - y;

        if ((float) Math.sqrt(dx * dx + dy * dy) <= r) {
            stage.treasureBox.open();
            return true;
        }
        return false;
    }

    /**
     * 检测射击球和轨道球的碰撞
     *
     * @param x 球中心点x坐标
     * @param y 球中心点y坐标
     * @param r 球的半径
     * @return 碰撞上的球的index 没有返回-1
     */
    int checkCollisionUseCenter(float x, float y, float r) {
        // Returns the first hit in index order, not the nearest ball. Balls below startPos + 15
        // (below 20 with the default 5), inside a tunnel, or with isCollision off are ignored.
        for (int i = 0; i < ballArray.size; i++) {
            if (ballArray.get(i).getPos() < startPos + 15)
                continue;
            if (roadHelper.isInTunnel(ballArray.get(i).getPos()) || !ballArray.get(i).isCollision)
                continue;
            // The ball centre is taken as its actor position plus 30 on each axis.
            float ballCenterX = ballArray.get(i).getX() + 30f;
            float ballCenterY = ballArray.get(i).getY() + 30f;
            float dx = ballCenterX - x;
            float dy = ballCenterY - y;
            if (Math.sqrt(dx * dx + dy * dy) <= r)
                return i;
        }
        return -1;
    }

    /**
     * Only clear-all levels pass here. The track must be empty and the stage must report no ball;
     * shooting is disabled before gamepass, and the flag blocks repeats.
     */
    public void checkGamePass() {
        if (stage.isReviving() || stage.gameOver || !stage.level.isTargetTypeClearAll())
            return;
        if (ballArray.size != 0 || stage.haveBall() || isCheckGamePass)
            return;
        stage.canShoot = false;
        isCheckGamePass = true;
        stage.gamepass();
    }

    /**
     * Reorders guide-ball actors around each bridge using the point 18 ahead of the guide: before
     * the bridge actor when in its tunnel, after it when on the bridge. If both tests match, the
     * second placement wins.
     */
    public void checkGuideBallLayer() {
        if (bridges.size <= 0)
            return;
        for (guideIndex = 0; guideIndex < guideArray.size; guideIndex++) {
            GuideBall guide = guideArray.get(guideIndex);
            for (bridgeIndex = 0; bridgeIndex < bridges.size; bridgeIndex++) {
                BridgePic b = bridges.get(bridgeIndex);
                if (b.isInTunnel(guide.getPos() + 18)) {
                    guide.remove();
                    stage.getRoot().addActorBefore(b, guide);
                }
                if (b.isOnBridge(guide.getPos() + 18)) {
                    guide.remove();
                    stage.getRoot().addActorAfter(b, guide);
                }
            }
        }
    }

    //补充检测剩余球数量是否合理（钥匙数或者收集目标数与剩余的球的个数）
    public void checkRemainBallValid() {
        // Stops once both checks have passed, and waits while the stage is reviving, is over, is a
        // timed level, or reports a ball.
        if (hasCheckedKeyBirdValid && hasCheckedCollectValid)
            return;
        if (stage.isReviving() || stage.gameOver || stage.level.isTargetTypeTime() || stage.haveBall())
            return;
        checkKeyBirdCountValid();
        if (this == stage.getEngine()[0])//因为两个引擎都要检测,所以检测同一组的逻辑只需在其中一个引擎处理就行了
            checkCollectCountValid();
    }

    /**
     * Cleared balls are pruned first, so the pass check sees an empty array and the shooter colour
     * refresh and attraction check work on the remaining balls.
     */
    void clearAndCheckGamePass() {
        clearBallArray();
        checkGamePass();
        stage.updateShootBallColors();
        pushHelper.checkBallAttracted();
        clearNums = 0;
    }

    void clearBallArray() {
        // The iterator removes each cleared ball from the list at once, but its actor stays
        // visible for 0.1s before it is removed from the stage.
        for (Iterator<RollBall> it = ballArray.iterator(); it.hasNext(); ) {
            RollBall ball = it.next();
            if (ball.isClear()) {
                it.remove();
                ball.addAction(Actions.delay(0.1f, Actions.removeActor()));
            }
        }
    }

    /** 消除挤压在一起的球  */
    public void clearCrushedBall() {
        // Only the keys are handled: each stops its actions, is flagged clear and shrinks to
        // nothing over 0.2s. The balls stay in ballArray until clearBallArray prunes flagged
        // balls.
        for (Map.Entry<RollBall, RollBall> entry : ballCrushed.entrySet()) {
            entry.getKey().clearActions();
            entry.getKey().setClear(true);
            entry.getKey().addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), Actions.removeActor()));
        }
        ballCrushed.clear();
        ballAttracted.clear();
    }

    /**
     * A changeId outside 0..5 becomes -1, which deletes the ball outright; otherwise the ball is
     * scored, changed to that id and the change spreads to touching balls.
     */
    void clearMagicBall(RollBall ball, int changeId) {
        if (changeId <0||changeId> 5) changeId = -1;

        SkeletonActorExtend actor = SpineM.createSkeleton("images/game/balls_append/magic/pp-qiu-po.json");
        actor.setRootPosAlignment(Align.center, true);
        stage.addActor(actor);
        U.centerTo(actor, ball);
        actor.playAnimation(0, false);
        actor.addAction(Actions.delay(actor.getCurrentAnimationDelay(0), Actions.removeActor()));
        SoundMgr.getInstance().playSound(R.sound.wenhaoqiu_liekai);
        if (changeId < 0) {
            ball.setVisible(false);
            ball.setClear(true);
            // The ball is taken out of the list, the crushed map and the stage at once; the
            // attraction check is deferred 0.5s.
            ballArray.removeValue(ball, true);
            ballCrushed.remove(ball);
            ball.remove();
            SoundMgr.getInstance().playSound(R.sound.prop);
            stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    pushHelper.checkBallAttracted();
                }
            })));
            return;
        }
        stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60f);
        ball.changeTo(changeId);
        // The index is looked up after changeTo. Touching neighbours within 35 on each side that
        // have colour 92 and no chain are converted recursively with the same id.
        int index = ballArray.indexOf(ball, true);
        int pos = ball.getPos();
        RollBall nextBall = getNextBall(index, pos);
        if (nextBall != null && !nextBall.isChain() && nextBall.getBallColor() == 92) {
            clearMagicBall(nextBall, changeId);
        }
        nextBall = getLastBall(index, pos);
        if (nextBall != null && !nextBall.isChain() && nextBall.getBallColor() == 92) {
            clearMagicBall(nextBall, changeId);
        }
    }

    public void disposeBridges() {
        // Each dispose is wrapped separately, so one failing bridge does not stop the rest from
        // being disposed.
        for (BridgePic bridge : bridges) {
            try {
                bridge.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //结算额外分数
    public void extraScore() {
        // The guard keeps lastId + 60 below mapPosCount - 3, so mapPos stays in range. Example
        // with 1000 points: lastId 900 passes (930 < 967) and moves to 960; the next call fails
        // (990 >= 967) and hands over to stage.extraScore after 0.6s.
        if (lastId + 30 < 0 || lastId + 30 >= roadHelper.mapPosCount() - 33) {
            stage.addAction(Actions.delay(0.6f, Actions.run(new Runnable() {
				@Override
				public void run() {
					stage.extraScore();
				}
			})));
            return;
        }
        lastId += 60;
        // Each call advances 60 track points, shows a particle 10 to the right of that point, and
        // adds 20 points after 0.2s.
        final float x = roadHelper.mapPos(lastId)[0] + 10f;
        final float y = roadHelper.mapPos(lastId)[1];
        SoundMgr.getInstance().playSound(R.sound.jiesuan_fenshu);
        Actor particle = RM.createParticleS("particles/guidao-jindonglizi2", true);
        stage.addActor(particle);
        particle.setPosition(x, y);
        stage.addAction(Actions.delay(0.2f, new CallAction() {

            @Override
            public void call() {
                stage.addScore(20, x, y);
            }
        }));
    }

    Image frozenPic;
    int frozenPos;

    /**
     * Expects frozenPic to have been set by useGameStartFrozen. The icon shrinks away, the field
     * is cleared and the stage stops the balls.
     */
    void frozenPropEffect() {
        frozenPic.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), Actions.removeActor()));
        frozenPic = null;
        stage.frozenStopBall();
    }

    /**
     * 关卡结束清空轨道球
     *
     * @return true 所有球都被清理完成
     */
    public boolean gameEndClearBalls() {
        // Clears one ball per call, always the one at index 0, and returns true only on a call
        // that finds the track empty. Score and sound are given only when the colour value is 5 or
        // less.
        if (ballArray.isEmpty())
            return true;
        int index = 0;
        clearNums = 0;

        RollBall ball = ballArray.get(index);
        ball.setClear(true);

        if(ball.getBallColor()<=5){
            clearHelper.addCommonScore(ball, true);
            SoundMgr.getInstance().playSound(R.sound.jiesuan_fenshu);
        }
        clearBallArray();
        return false;
    }

    /**
     * 失败 连续移动轨道上的球 直至消失
     */
    public boolean gameOverPushOut(){
        // Each call moves every ball 12 points forward and removes those within 6 points of the
        // end; i-- keeps the loop on the element that shifted into the freed slot. It returns true
        // only once a call starts with no balls.
        if(ballArray.isEmpty())
            return true;
        for (int i = 0; i < ballArray.size; i++) {
            final RollBall ball = ballArray.get(i);
            ball.setPos(ball.getPos() + 12, mapPosData);
            if (ball.getPos() >= roadHelper.mapPosCount() - 6) {
                ball.remove();
                ballArray.removeIndex(i--);
            }
        }
        return false;
    }

    public Array<RollBall> getBallArray() {
        return ballArray;
    }

    public int getBallArraySize() {
        return ballArray.size;
    }

    public int getCombo() {
        return combo;
    }

    public int getComboTimes() {
        return comboTimes;
    }

    /**
     * 获取引擎中最前面的有效球（跳过已清除及石头、蓝石头、蜻蜓球，锁链球除外）
     **/
    public RollBall getHeadBall() {
        // Scans from the front. Cleared balls are skipped; a chained ball is returned even if it
        // is a stone; stones, blue stones and dragonflies are skipped.
        if (ballArray.isEmpty())
            return null;
        for (int i = ballArray.size - 1; i >= 0; i--) {
            RollBall ball = ballArray.get(i);
            if (ball.isClear())
                continue;
            if (ball.isChain())
                return ball;
            if (ball.isStone() || ball.isBlueStone() || ball.isDragonfly())
                continue;
            return ball;
        }
        return null;
    }

    /**
     * 获取在index前一个的球
     */
    public RollBall getLastBall(int index, int pos) {
        // index may equal size, which checks the last ball. Example: pos 100 with the previous
        // ball at 70 gives a gap of 30 ≤ 35, so that ball is returned.
        if (index <= 0 || index > ballArray.size)
            return null;
        RollBall ball = ballArray.get(index - 1);
        int dx = pos - ball.getPos();
        if (dx <= 35) return ball;
        return null;
    }

    /**
     * Walks backward through touching balls (gap ≤ 33) of the same colour without a chain, and
     * returns the first touching ball that differs or is chained. Returns null when a gap or the
     * start of the list is reached first. Despite the name, it returns a ball, not an index.
     */
    RollBall getLeftBallIndex(int i) {//往左找第一个不同色或锁链的相连球
        int color = ballArray.get(i).getBallColor();
        i--;
        for (; i >= 0; i--) {
            if (ballArray.get(i + 1).getPos() - ballArray.get(i).getPos() > 33)
                break;
            if (ballArray.get(i).getBallColor() == color && !ballArray.get(i).isChain())
                continue;
            return ballArray.get(i);
        }
        return null;
    }
    /**
     * Reused buffer, cleared on every getLinkedHeadBall call so no array is allocated per call.
     */
    final Array<RollBall> linkedBalls = new Array<>(100);

    /**
     * Gathers only the group that starts at index 0, each ball within 32 of the previous one; for
     * example, positions 0, 30, 60 and 120 keep the first three. The front of that group is then
     * chosen with the same skipping rules as getHeadBall.
     */
    public RollBall getLinkedHeadBall() {
        if (ballArray.isEmpty())
            return null;
        linkedBalls.clear();
        RollBall headBall = ballArray.get(0);
        linkedBalls.add(headBall);
        for (int i = 1; i < ballArray.size; i++) {
            if (ballArray.get(i).getPos() - headBall.getPos() < 32) {
                linkedBalls.add(ballArray.get(i));
                headBall = ballArray.get(i);
            } else break;
        }
        for (int i = linkedBalls.size - 1; i >= 0; i--) {//跳过球队最前面已清除及石头类的球
            headBall = linkedBalls.get(i);
            if (headBall.isClear())
                continue;
            if (headBall.isChain())
                return headBall;
            if (headBall.isStone() || headBall.isBlueStone() || headBall.isDragonfly())
                continue;
            return headBall;
        }
        return null;
    }
    public int getMaxCombo() {
        return maxCobom;
    }

    /**
     * Valid only for index 0..size-2; returns the following ball when its gap ahead of pos is at
     * most 35.
     */
    public RollBall getNextBall(int index, int pos) {
        if (index < 0 || index >= ballArray.size - 1)
            return null;
        RollBall ball = ballArray.get(index + 1);
        int dx = ball.getPos() - pos;
        if (dx <= 35) return ball;
        return null;
    }

    /**
     * Returns the last ball before the first gap over 33 after index; with no such gap, returns
     * the last ball on the track.
     */
    RollBall getRightBallIndex(int index) {//往右找相连球组的最后一个球
        for (int i = index + 1; i < ballArray.size; i++) {
            if (ballArray.get(i).getPos() - ballArray.get(i - 1).getPos() > 33)
                return ballArray.get(i - 1);
        }
        return ballArray.peek();
    }

    /** i:指定球
     *  array:存放指定球周围球的容器
     *   ball:指定球*/
    void getSurroundBalls(int i, Array<RollBall> array, RollBall ball) {
        // Checks only the direct index neighbours, adding each one whose actor position lies
        // within 70 of ball's and that is not already in array (compared by identity).
        if (i < 0)
            return;
        if (i < ballArray.size - 1) {
            RollBall cb = ballArray.get(i + 1);
            if (!array.contains(cb, true)
                    && Vector2.len(cb.getX() - ball.getX(), cb.getY() - ball.getY()) < 70f)
                array.add(cb);
        }
        if (i > 0) {
            RollBall cb = ballArray.get(i - 1);
            if (!array.contains(cb, true)
                    && Vector2.len(cb.getX() - ball.getX(), cb.getY() - ball.getY()) < 70f)
                array.add(cb);
        }
    }

    public boolean hasAttrackBalls() {
        return ballAttracted.size > 0;
    }

    /**
     * 关卡是否通过
     **/
    public boolean isEnginePassed() {
        return isCheckGamePass;
    }

    /** 两个炸弹合体的双消效果  */
    void passBombDoubleEliminate(final float x,final float y,final RollBall targetBall,RollBall clearBall) {
        final Group boomGroup = new Group();
        stage.addActor(boomGroup);
        boomGroup.setPosition(x, y);
        stage.pauseSignal.add(boomGroup);

        Actor badge = UIUtils.getImage("images/game/balls_append/ty_bd.png");
        boomGroup.addActor(badge);
        badge.setPosition(0, 0, Align.center);
        badge.setScale(0);
        badge.addAction(Actions.sequence(Actions.scaleTo(2, 2, 0.05f), Actions.delay(0.4f), Actions.fadeOut(0.05f)));

        Actor bomb = UIUtils.getImage("images/game/prop/gamestart/kaichang-zhadan.png");
        Actor bomb1 = UIUtils.getImage("images/game/prop/gamestart/kaichang-zhadan.png");
        boomGroup.addActor(bomb);
        boomGroup.addActor(bomb1);

        // Because the group sits at (x, y), placing bomb at (-dx, -dy) puts it on targetBall's
        // centre, and bomb1 sits mirrored on the opposite side of (x, y).
        final float dx = x - targetBall.getX(Align.center);
        final float dy = y - targetBall.getY(Align.center);
        bomb.setPosition(-dx, -dy, Align.center);
        bomb1.setPosition(dx, dy, Align.center);
        bomb.setRotation(targetBall.getRotation());
        bomb1.setRotation(clearBall.getRotation());
        bomb.addAction(Actions.sequence(Actions.moveBy(-10, -10, 0.25f), Actions.moveBy(10, 10, 0.25f)));
        bomb1.addAction(Actions.sequence(Actions.moveBy(10, 10, 0.25f), Actions.moveBy(-10, -10, 0.25f)));
        boomGroup.addAction(Actions.sequence(Actions.rotateBy(360 * 5, 0.5f, Interpolation.sine), Actions.removeActor()));

        clearBall.setClear(true);
        clearBall.setVisible(false);
        ballArray.removeValue(clearBall, true);
        clearBall.remove();

        // The 0.5s delay matches the group's five turns. The blast runs on this track with true
        // and on the other track, if present, with false.
        stage.addAction(Actions.delay(0.5f, new CallAction() {
            @Override
            public void call() {
                clearHelper.superBombEffect(x, y, targetBall, true);
                if(stage.getEngine().length>1){
                    if(stage.getEngine()[0]==Engine.this){//本轨道有双消,另一条轨道没有
                        stage.getEngine()[1].clearHelper.superBombEffect(x, y, targetBall, false);
                    }else {//另一条轨道有双消,本轨道没有
                        stage.getEngine()[0].clearHelper.superBombEffect(x, y, targetBall, false);
                    }
                }
                stage.pauseSignal.removeValue(boomGroup, true);
            }
        }));
    }

    /**复活判断球的位置*/
    public boolean reviveDown(){
        // Clears the pass flag, then reports true when the track is empty or its front ball is
        // short of halfway; for example, with 1000 points the front must be below 500.
        isCheckGamePass=false;
        if(ballArray.size==0)
            return true;

        return ballArray.peek().getPos()<roadHelper.mapPosCount()/2;
    }

    public void useGameStartFrozen(Vector2 fixCenter){
        // The target point is 300 points before the end of the track; with 300 points or fewer
        // nothing is shown and frozenPic is left unchanged.
        frozenPos = mapPosData.size - 300;
        if (frozenPos < 1)
            return;
        float mp[] = mapPosData.get(frozenPos);
        frozenPic = UIUtils.getImage("images/ui/game/gamestart/start-jiansu-icon.png");
        stage.addActor(frozenPic);
        frozenPic.setPosition(fixCenter.x, fixCenter.y, Align.center);
        frozenPic.setScale(0);

        // The icon grows at fixCenter in 0.1s, waits 1.9s, flies to the track point in 0.2s and
        // shrinks to half. It stays referenced until frozenPropEffect removes it.
        frozenPic.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.1f), Actions.delay(1.9f),
                Actions.moveToAligned(mp[0], mp[1], Align.center, 0.2f), Actions.scaleTo(0.5f, 0.5f, 0.1f)));
    }

    static final float REDUCE_CHECK_LEN= 3625f;
}
