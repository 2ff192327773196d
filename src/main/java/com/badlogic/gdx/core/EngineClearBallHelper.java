/*
 * Applies hits to balls on the engine's track and plays the rewards and effects that follow.
 * Several kinds of entry point exist: clearCheck and clearBall for matched colour runs; the laser,
 * bomb, meteorite and super-bomb area clears; and clearBallCompletely, clearBallOnce and
 * clearOneBall for single balls. Each routes a ball by its type to a per-type method. That method
 * either strips one layer or hit point, or removes the ball from engine.ballArray, flies an icon
 * to its target slot and schedules pushHelper.checkBallAttracted to close the gap. Balls already
 * hit are kept in clearedOnceCache so that overlapping effects in one pass cost a ball only one
 * step, and batch entry points end with engine.clearAndCheckGamePass and then
 * resetClearedOnceCache.
 */
package com.badlogic.gdx.core;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.VActions;
import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;
import com.badlogic.gdx.actor.FrameAnimateActor;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actors.actor.GParticleActor;
import com.badlogic.gdx.actors.ball.BallRocket;
import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.ball.RollBallAppendBuffType;
import com.badlogic.gdx.actors.ball.anime.BallDinosaur;
import com.badlogic.gdx.actors.ball.anime.BallShell;
import com.badlogic.gdx.actors.ball.anime.BallSprite;
import com.badlogic.gdx.actors.ball.anime.Bee;
import com.badlogic.gdx.actors.ball.anime.PropLightning;
import com.badlogic.gdx.actors.ball.anime.Spider;
import com.badlogic.gdx.actors.frameanimateactor.BirdActor;
import com.badlogic.gdx.actors.frameanimateactor.ButterflyActor;
import com.badlogic.gdx.actors.frameanimateactor.ParrotActor;
import com.badlogic.gdx.actors.group.LevelTargetBox;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetSnow;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetVine_CageLava;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.UU;

import java.util.Comparator;

/**
 * Engine 的球/道具清除、反应、奖励、动效处理方法群.
 * {@link #checkClearNearByBalls(RollBall)} 检查周围球清除情况
 * {@link #addCommonScore(RollBall, boolean)} 添加普通球的分数
 * {@link #blueStoneClearEffect()} 蓝色宝石的处理
 * {@link #calculateCombo(Vector2)} 计算连击点
 * {@link #clearBall(RollBall, Array)} 同色连串消除
 * {@link #clearBallByLaser(BaseBall, float, float)} 激光
 * {@link #clearBallCompletely(RollBall)} 清除小球完全
 * {@link #clearBallOnce(RollBall)} 清除小球一次
 * {@link #clearBallOnceNoCheck(RollBall)} 清除小球一次，不触发Clear检查
 * {@link #clearBeeBall(RollBall, int)} 清除蜜蜂球
 * {@link #clearBirdBall(RollBall)} 清除小鸟球
 * {@link #clearBlueStoneCovered(RollBall)} 清除蓝色宝石球
 * {@link #clearBoomBall(BaseBall, float, float)} 清除小球范围炸弹
 * {@link #clearButterflyBall(RollBall)} 清除蝴蝶球
 * {@link #clearCage(RollBall)} 清除笼子
 * {@link #clearCheck(int, boolean)} 清除小球检查
 * {@link #clearCover(Engine, RollBall)} 清除覆盖层
 * {@link #clearCoverIceCage(RollBall)} 清除覆盖层/冰层/笼子
 * {@link #clearDiamondBall(RollBall, int)} 清除钻石球
 * {@link #clearDinosaur(RollBall, boolean)} 清除恐龙蛋
 * {@link #clearFlowerBall(RollBall, int, boolean)} 清除花朵球
 * {@link #clearKeyBirdBall(Engine, RollBall, RollBall)} 清除钥匙小鸟
 * {@link #clearLaveBall(RollBall, boolean)} 清除熔岩球
 * {@link #clearLightningBall(Engine, RollBall, boolean)} 清除闪电球
 * {@link #clearLockChain(RollBall)} 清除锁链
 * {@link #clearMagicHatBall(RollBall, boolean)} 清除魔术帽球
 * {@link #clearMeteoroliteBall(float, float)} 陨石爆炸
 * {@link #clearNoSuperBoomBall(float, BaseBall, float, float)} 按指定半径范围清除小球
 * {@link #clearOneBall(BaseBall, int)} 清除单个小球
 * {@link #clearPassBombBall(RollBall, boolean)} 清除通关炸弹
 * {@link #clearRocketBall(RollBall, boolean)} 清除火箭球
 * {@link #clearSameColorBall(RollBall)} 清除相同颜色球 or 具体颜色的ice/lock/lockchain
 * {@link #clearShellBall(RollBall, boolean)} 清除海螺球
 * {@link #clearSnowBall(RollBall)} 清除冰雪球
 * {@link #clearSpecialBall(RollBall)} 清除特殊道具球
 * {@link #clearSpiderBall(RollBall, int)} 清除蜘蛛球
 * {@link #clearSpriteBall(RollBall, int)} 清除精灵球
 * {@link #clearTricolorBall(int, RollBall)} 清除三色球某个颜色(颜色-1表示随机)
 * {@link #clearVineBall(RollBall)} 清除藤蔓球
 * {@link #clearWoodBall(RollBall)} 清除木头球
 * {@link #clearWoodBoxBall(RollBall, boolean)} 清除木盒
 * {@link #enterClearBallDragonfly(RollBall)} 蜻蜓处理
 * {@link #enterClearBallOwl(RollBall)} 猫头鹰处理
 * {@link #nearBallClearedEffectClear(RollBall, RollBall)} 相邻球被消除时的连带处理
 * {@link #passBombClear(int, int)} 炸弹前后各2个球的消除
 * {@link #passBombRocketEliminate(float, float, RollBall, RollBall)} 通关炸弹和火箭球结合消除
 * {@link #reduceCheck(RollBall, RollBall)} 修改球做指定改变
 * {@link #resetClearedOnceCache()} 清除缓存
 * {@link #rocketDoubleEliminate(float, float, RollBall, RollBall)} 火箭球两个相邻火箭球的消除
 * {@link #snowBallClearEffect(float, float)} 冰雪球消除后的冰冻效果
 * {@link #superBombEffect(float, float, RollBall, boolean)} 超级炸弹
 * {@link #vineBallClearEffect(float, float)} 藤蔓球消除后的笼子效果
 */
public class EngineClearBallHelper {
    /**
     * Balls that an in-flight blue stone particle is homing on. New selections skip them, so two
     * particles never chase the same ball; each is removed when its particle lands. The tmp list
     * is a scratch candidate pool refilled on every call.
     */
    Array<RollBall> blueStoneClearTargets = new Array<>();
    Array<RollBall> tmpBlueStoneClearSelect = new Array<>();

    /**
     * Same scheme as the blue stone lists, for snowflake particles that add ice layers on arrival.
     */
    Array<RollBall> snowBallClearTargets = new Array<>();
    Array<RollBall> tmpSnowBallClearSelect = new Array<>();

    /**
     * Same scheme again, for leaf images that add cage layers on arrival.
     */
    Array<RollBall> vineBallClearTargets = new Array<>();
    Array<RollBall> tmpVineBallClearSelect = new Array<>();

    /**
     * Balls that have already lost a layer or hit point in the current clearing pass. Methods
     * called with a cache flag return early for balls found here, so a ball caught by a laser and
     * a neighbour reaction in the same pass loses one step, not two. The list is emptied by
     * resetClearedOnceCache, which batch callers run at the end of each pass.
     */
    Array<RollBall> clearedOnceCache = new Array<>();

    /**
     * Owner of the shared state read and changed here: ballArray, ballCrushed, stage, combo
     * counters and the road and push helpers.
     */
    public Engine engine;

    public EngineClearBallHelper(Engine engine) {
        this.engine = engine;
    }

    /**
     * Lets the two track neighbours of a cleared ball react to it. The ball's own index is looked
     * up by identity, so this must run while the ball is still in ballArray. A neighbour counts
     * only if its track position is within 33 of this ball's and it is not chained. For example,
     * with this ball at 100, a next ball at 130 (gap 30) reacts and one at 140 does not. If the
     * ball is not found, index is -1 and both tests fail.
     */
    private void checkClearNearByBalls(RollBall ball) {
        int index = engine.ballArray.indexOf(ball, true);
        if (index + 1 < engine.ballArray.size && index >= 0
                && engine.ballArray.get(index + 1).getPos() - engine.ballArray.get(index).getPos() <= 33) {
            if (!engine.ballArray.get(index + 1).isChain()) {
                nearBallClearedEffectClear(engine.ballArray.get(index + 1), ball);
            }
        }
        if (index - 1 >= 0 && index < engine.ballArray.size && engine.ballArray.get(index).getPos() - engine.ballArray.get(index - 1).getPos() <= 33) {
            if (!engine.ballArray.get(index - 1).isChain()) {
                nearBallClearedEffectClear(engine.ballArray.get(index - 1), ball);
            }
        }
    }

    /**
     * Scores one plain colour ball. The score is (clearNums + 1) * 10 * combo, with combo 0
     * treated as 1. For example, the third ball of a batch (clearNums 2) in combo 2 earns 3 * 10 *
     * 2 = 60. Balls at a negative track position or without a colour get no score. clearNums is
     * still incremented, so every later ball in the batch scores higher.
     */
    void addCommonScore(RollBall firstClearBall, boolean bombActor) {
        if (firstClearBall.getPos() >= 0 && (firstClearBall.isColorBall())) {

            firstClearBall.collectItem();
            GameStage.collectColorBalls(firstClearBall.getBallColor() + 1);
            engine.stage.addScore((engine.clearNums + 1) * 10 * (engine.combo == 0 ? 1 : engine.combo), firstClearBall.getX(Align.center), firstClearBall.getY(Align.center) + 60);

            // In save-bird levels a red ball (colour 0) goes to the bird box when one is present.
            // In that case no bomb actor is spawned and no energy is added.
            if (engine.stage.level.isTargetTypeLocalActSaveBird() && firstClearBall.getBallColor() == 0 && engine.stage.hasLocalActSaveBirdInGameBoxValid() != null) {
                engine.stage.hasLocalActSaveBirdInGameBoxValid().collectRedBall(firstClearBall);
            } else {
                if (bombActor) {
                    engine.stage.addBallBombActor(firstClearBall.getBallColor(), firstClearBall.getX(Align.center), firstClearBall.getY(Align.center));
                }
                engine.stage.energyAdd(firstClearBall.getX(Align.center), firstClearBall.getY(Align.center));
            }
        }
        // A non-colour ball reaching this method in a main level is reported through the net log
        // with the level number and colour.
        if (engine.stage.level.isMainLevel() && !firstClearBall.isColorBall()) {
            NetsLog.I().netLog("debug|addCommonScore|" + engine.stage.level.getLevelNum() + "|" + firstClearBall.getBallColor());
        }
        engine.clearNums++;
    }

    /**
     * Sends up to three homing particles from the road's end point to random eligible balls. A
     * ball is eligible if it is not already targeted, not cleared, and either chained or clearable
     * while being neither a pass bomb nor a rocket. Each pick is removed from the scratch pool, so
     * one call never picks the same ball twice. When a particle lands, the ball takes one hit
     * through clearOneBall, which also checks for a level pass and resets the cache.
     */
    void blueStoneClearEffect() {
        final float edX = engine.roadHelper.getEdPos().get(0);
        final float edY = engine.roadHelper.getEdPos().get(1);
        tmpBlueStoneClearSelect.clear();
        for (int i = 0; i < engine.ballArray.size; i++) {
            RollBall rollBall = engine.ballArray.get(i);
            if (blueStoneClearTargets.contains(rollBall, true)) continue;
            if (rollBall.isClear()) continue;
            if (rollBall.isChain() || (rollBall.isClearable() && !rollBall.isPassBombBall() && !rollBall.isRocketBall())) {
                tmpBlueStoneClearSelect.add(rollBall);
            }
        }
        if (tmpBlueStoneClearSelect.isEmpty()) return;
        // Caps the count at three. A pool of 5 gives 3 particles and a pool of 2 gives 2.
        int count = tmpBlueStoneClearSelect.size >= 3 ? 3 : tmpBlueStoneClearSelect.size;
        for (int i = 0; i < count; i++) {
            final RollBall b = tmpBlueStoneClearSelect.removeIndex(RandomUtil.randInt(tmpBlueStoneClearSelect.size));
            blueStoneClearTargets.add(b);

            final SParticleActor c = RM.createParticleS("images/game/balls_append/bluestone/ef/kuosanlizi");
            engine.stage.addActor(c);
            c.setPosition(edX, edY, Align.center);
            c.setSize(4, 4);
            c.start(false);
            c.addAction(new Action() {
                float speed = 600;

                @Override
                public boolean act(float delta) {
                    // If the target was cleared by something else in flight, the particle stops
                    // emitting, removes itself after a second, and the target is left as is.
                    if (b.isClear()) {
                        c.stopLoop();
                        c.addAction(Actions.delay(1, Actions.removeActor()));
                        return true;
                    }
                    // The particle also gives up if the target now has no ice, no cover and is not
                    // clearable, since a hit would have nothing to take.
                    if (!b.isIce() && !b.isCover() && !b.isClearable()) {
                        c.stopLoop();
                        c.addAction(Actions.delay(1, Actions.removeActor()));
                        return true;
                    }
                    float ox = speed * delta;
                    float toTargetY = b.getY(Align.center) - c.getY(Align.center);
                    float toTargetX = b.getX(Align.center) - c.getX(Align.center);
                    // Arrival test: once this frame's step covers the remaining distance, the
                    // particle snaps onto the ball. At 600 px/s and 1/60 s per frame the step is
                    // 10 px, so it lands once within 10 px.
                    if (ox >= Vector2.len(toTargetX, toTargetY)) {
                        c.moveBy(toTargetX, toTargetY);
                        c.stopLoop();
                        c.addAction(Actions.delay(1, Actions.removeActor()));
                        FrameAnimateActor f = FrameAnimateActor.createBy("images/game/balls_append/bluestone/sjst-xiao%d.png", 1, 6, 0.06f);
                        engine.stage.addActor(f);
                        f.setOrigin(Align.center);
                        f.setScale(1.5f);
                        f.setPosition(b.getX(Align.center), b.getY(Align.center), Align.center);
                        f.setAutoRemove(true);
                        // Hits the ball and then frees it from the target list, so later spreads
                        // may pick it again.
                        clearOneBall(b);
                        blueStoneClearTargets.removeValue(b, true);
                        return true;
                    }
                    // The heading is recomputed every frame from the ball's current centre, so the
                    // particle follows a ball that is still rolling.
                    float radians = MathUtils.atan2(toTargetY, toTargetX);
                    float dx = MathUtils.cos(radians) * ox;
                    float dy = MathUtils.sin(radians) * ox;
                    c.moveBy(dx, dy);
                    return false;
                }
            });
        }
    }

    /**
     * Ends a combo chain. It updates the best combo and the level stats, then plays feedback and
     * hands a prop to the shooter according to combo - 1. With combo - 1 equal to 2 the shooter
     * gets BOOM, 3 gives LASER, and 4 or more gives CAIQIU; the props are given only once shoot
     * items are unlocked. For example, combo 4 gives combo - 1 = 3, so the great sound plays and
     * LASER is given. Because combo and clearNums are zeroed, this must run only when no further
     * match can extend the chain.
     */
    void calculateCombo(Vector2 v) {
        if (engine.combo > engine.maxCobom) engine.maxCobom = engine.combo;
        engine.stage.ststLevelData.addCombo(engine.combo - 1, 1);
        // LocalActEndGame levels reset the counters with no sound or prop reward.
        if (engine.stage.level.getLevelGroupType() == Level.LevelGroup.LocalActEndGame) {
            engine.combo = 0;
            engine.clearNums = 0;
            return;
        }
        if (engine.combo - 1 == 2) {//GOOD
            SoundMgr.getInstance().playSound(R.sound.good);
            if (GuideHelper.isShootItemUnlocked()) {
                engine.stage.shooter.changeCurrBallType(v.x, v.y, RollBallAppendBuffType.BOOM, false);
            }
        }
        if (engine.combo - 1 == 3) {//GREAT
            SoundMgr.getInstance().playSound(R.sound.great);
            if (GuideHelper.isShootItemUnlocked()) {
                engine.stage.shooter.changeCurrBallType(v.x, v.y, RollBallAppendBuffType.LASER, false);
            }
        }
        if (engine.combo - 1 == 4) {//AMAZING
            SoundMgr.getInstance().playSound(R.sound.amazing);
            if (GuideHelper.isShootItemUnlocked()) {
                engine.stage.shooter.changeCurrBallType(v.x, v.y, RollBallAppendBuffType.CAIQIU, false);
            }
        }
        if (engine.combo - 1 >= 5) {//unbelievable
            SoundMgr.getInstance().playSound(R.sound.unbelievable);
            if (GuideHelper.isShootItemUnlocked()) {
                engine.stage.shooter.changeCurrBallType(v.x, v.y, RollBallAppendBuffType.CAIQIU, false);
            }
        }

        engine.combo = 0;
        engine.clearNums = 0;
    }

    /**
     * Returns the neighbour at shootIndex + forward if it is an untriggered pass bomb or rocket
     * (stepHp 0) within 33 track units of shootPos, otherwise null. A negative forward checks the
     * ball before and a positive one the ball after; forward 0 always yields null. Callers must
     * keep shootIndex + forward inside ballArray, because the get runs before any test.
     */
    RollBall checkLinkBRBall(int shootIndex, int shootPos, int forward) {
        RollBall ball = engine.ballArray.get(shootIndex + forward);
        if (forward < 0 ? (shootPos - ball.getPos() <= 33) : (forward > 0 ? ball.getPos() - shootPos <= 33 : false)) {
            if ((ball.isPassBombBall() || ball.isRocketBall()) && ball.stepHp == 0) {
                return ball;
            }
        }
        return null;
    }

    /**
     * Clears a matched run and advances the combo. From combo 2 on, the combo bonus is 100 *
     * 2^(combo - 2): 100, then 200, then 400. The marker is placed at the middle target's track
     * position, shifted 30 for an even count and clamped to the last road point. For example, with
     * four targets and targets[2] at 300 the marker goes at 330. clearTargets must not be empty.
     */
    void clearBall(RollBall shootBall, Array<RollBall> clearTargets) {
        engine.combo++;
        if (engine.combo >= 2) {
            engine.stage.addCombo(engine.combo - 1, (int) (100 * Math.pow(2, engine.combo - 2)));
        }
        // comboTimes counts chains that reached combo 2, once per chain.
        if (engine.combo == 2)
            engine.comboTimes++;
        final Vector2 v = new Vector2();
        int cIndex = clearTargets.get(clearTargets.size / 2).getPos() + (clearTargets.size % 2 == 0 ? 30 : 0);
        cIndex = cIndex >= engine.roadHelper.mapPosCount() ? engine.roadHelper.mapPosCount() - 1 : cIndex;
        v.x = engine.roadHelper.mapPos(cIndex)[0];
        v.y = engine.roadHelper.mapPos(cIndex)[1];
        engine.stage.comboAt(v, engine.combo - 1);
        // The first target's base colour decides which sprite balls in the run join the clear.
        int same = clearTargets.get(0).getBaseColorId();
        for (int i = 0; i < clearTargets.size; i++) {
            RollBall rollBall = clearTargets.get(i);
            // Layered balls in the run lose one cage or chain layer and stay on the track; other
            // balls are scored and removed later by clearBallArray.
            if (rollBall.isCage()) {
                clearCage(rollBall);
            } else if (rollBall.isCageChain()) {
                clearLockChain(rollBall);
            } else if (rollBall.isSpriteBall()) {
                clearSpriteBall(rollBall, same);
            } else {
                if (!clearSpecialBall(rollBall)) {
                    addCommonScore(rollBall, true);
                }
            }
        }
        // Removal, the pass check, the shooter colour refresh and the cache reset happen once for
        // the whole run, after every target has been processed.
        engine.clearBallArray();
        engine.checkGamePass();
        engine.stage.updateShootBallColors();
        engine.clearNums = 0;
        SoundMgr.getInstance().playSound(R.sound.combo1);
        resetClearedOnceCache();

        // With no reference ball the chain cannot continue, so it is closed at once.
        if (shootBall == null) {
            calculateCombo(v);
            return;
        }
        // If the ball after shootBall can be pulled back, clearCheck in count-only mode (keepSlot
        // false) measures the run that would form once the gap closes. Fewer than 3 means no
        // follow-up match, so the combo is closed now; 3 or more leaves the combo open so the
        // clear that follows the pull extends the chain. The pull is queued in both cases.
        int index = engine.ballArray.indexOf(shootBall, true);
        if (index >= 0 && index + 1 < engine.ballArray.size) {
            if (engine.pushHelper.canBallAttracted((engine.ballArray.get(index + 1)), shootBall)) {
                if (clearCheck(index, false) < 3) {
                    calculateCombo(v);
                }
                engine.pushHelper.addToBallAttracted(engine.ballArray.get(index + 1));
                return;
            }
        }
        calculateCombo(v);
    }

    /**
     * Laser hit around (x, y) with radius 180. The laser's list in engine.laserIceCageMap
     * remembers the balls this laser has already hit, so repeated calls for the same laser do not
     * keep hitting the same ball's layers. Balls inside a tunnel, cleared or invisible are
     * skipped.
     */
    void clearBallByLaser(final BaseBall laser, final float x, final float y) {
        Array<RollBall> clearedBalls = engine.laserIceCageMap.get(laser);
        if (clearedBalls == null) {
            clearedBalls = new Array<>();
            engine.laserIceCageMap.put(laser, clearedBalls);
        }
        Array<RollBall> targets = new Array<>();
        for (int i = 0; i < engine.ballArray.size; i++) {
            RollBall rollBall = engine.ballArray.get(i);
            if (rollBall.isClear() || engine.roadHelper.isInTunnel(rollBall.getPos()) || !rollBall.isVisible()) continue;
            float x2 = rollBall.getX(Align.center);
            float y2 = rollBall.getY(Align.center);
            float dx = x2 - x;
            float dy = y2 - y;
            if ((float) Math.sqrt(dx * dx + dy * dy) <= 180) {
                targets.add(rollBall);
            }
        }

        for (RollBall rollBall : targets) {
            if (clearedBalls.contains(rollBall, true)) continue;
            // A true result means the hit was used up, by a layer, a per-type handler or a common
            // score. The ball is then recorded for this laser and counted on laser.clears.
            if (clearBallOnceNoCheck(rollBall)) {//Ice/Cage/ChainCageClear True!
                clearedBalls.add(rollBall);
                laser.clears++;
            } else {
                if (!rollBall.isClear() && !clearSpecialBall(rollBall)) {
                    addCommonScore(rollBall, false);
                    engine.stage.addLaserBaoPoActor(rollBall.getX(Align.center), rollBall.getY(Align.center));
                }
            }
        }

        targets.clear();
        // The cache reset runs before the pass check here, unlike in the bomb paths; both happen
        // once per laser call.
        resetClearedOnceCache();
        engine.stage.waitProp = false;
        engine.clearAndCheckGamePass();
    }

    /**
     * Destroys a ball whatever its layers or hit points. First every ice, cage, chain and cover
     * layer is stripped by repeating each reduce until none is left. The ball is then dropped from
     * clearedOnceCache so per-type handlers do not skip it. The type handler is called as often as
     * that type needs to finish. The pass check runs at the end, but the cache is not reset here;
     * batch callers such as passBombClear and superBombEffect do that.
     */
    public void clearBallCompletely(RollBall shootBall) {
        while (shootBall.isIce()) {
            shootBall.reduceIce();
        }
        while (shootBall.isCage()) {
            shootBall.reduceCage();
        }
        while (shootBall.isCageChain()) {
            shootBall.reduceCageChain();
        }
        while (shootBall.isCover()) {
            shootBall.reduceCover();
        }
        clearedOnceCache.removeValue(shootBall, true);
        if (shootBall.isBird()) {
            clearBirdBall(shootBall);
        } else if (shootBall.isBeeBall()) {
            clearBeeBall(shootBall, -1);
        } else if (shootBall.isFlowerBall()) {
            // Two calls finish a flower with stepHp up to 2. The second call is skipped if the
            // first already removed it.
            clearFlowerBall(shootBall, -1, false);
            if (!shootBall.isClear()) clearFlowerBall(shootBall, -1, false);
        } else if (shootBall.isMagicHatBall()) {
            // At most three hat hits. For example, stepHp 3 goes to 2, then 1, and the third call
            // removes the ball.
            for (int k = 0; k < 3; k++) {
                clearMagicHatBall(shootBall, false);
                if (shootBall.isClear()) break;
            }
        } else if (shootBall.isShellBall()) {
            clearShellBall(shootBall, false);
            if (!shootBall.isClear()) clearShellBall(shootBall, false);
        } else if (shootBall.isDinosaur()) {
            clearDinosaur(shootBall, false);
            if (!shootBall.isClear()) clearDinosaur(shootBall, false);
        } else if (shootBall.isVineBall()) {
            clearVineBall(shootBall);
        } else if (shootBall.isSpriteBall()) {
            clearSpriteBall(shootBall, -1);
        } else if (shootBall.isDiamondBall()) {
            clearDiamondBall(shootBall, -1);
        } else if (shootBall.isSpiderBall()) {
            clearSpiderBall(shootBall, -1);
            if (!shootBall.isClear()) clearSpiderBall(shootBall, -1);
        } else if (shootBall.isButterfly()) {
            // Each butterfly hit caches the ball, so it is uncached between tries. For example,
            // colour 53 drops to 52, then 51, and the third call releases the butterfly.
            for (int k = 0; k < 3; k++) {
                if (shootBall.isClear()) break;
                clearButterflyBall(shootBall);
                clearedOnceCache.removeValue(shootBall, true);
            }
        } else if (shootBall.isWoodBox()) {
            // The loop bound is taken once from stepHp before hitting. Each hit lowers stepHp by
            // one and the last one removes the box, after which isClear ends the loop.
            for (int k = 0, n = shootBall.getStepHp(); k < n; k++) {
                if (shootBall.isClear()) break;
                clearWoodBoxBall(shootBall, false);
                clearedOnceCache.removeValue(shootBall, true);
            }
        } else if (shootBall.isMagicBall()) {
            engine.clearMagicBall(shootBall, -1);
        } else if (shootBall.isWood()) {
            // The first wood hit drops stepHp to 0 and caches the ball. Uncaching lets the second
            // call start the timed explosion, but only if the ball is still wood.
            clearWoodBall(shootBall);
            clearedOnceCache.removeValue(shootBall, true);
            if (shootBall.isWood()) {
                clearWoodBall(shootBall);
            }
        } else if (shootBall.isBlueStoneCovered()) {
            clearBlueStoneCovered(shootBall);
        } else if (shootBall.isTricolorBall()) {
            // Strips up to two colour layers at random, then clears the rest through
            // clearSpecialBall, which also marks the ball cleared.
            for (int i = 0; i < 2; i++) {
                if (shootBall.isTricolorBall()) {
                    clearTricolorBall(-1, shootBall);
                }
            }
            clearSpecialBall(shootBall);
        } else if (shootBall.isLightningBall()) {
            engine.clearHelper.clearLightningBall(engine, shootBall, true);
        } else if (shootBall.isPassBombBall()) {
            clearPassBombBall(shootBall, false);
        } else if (shootBall.isRocketBall()) {
            clearRocketBall(shootBall, false);
        } else if (shootBall.isLavaBall()) {
            clearLaveBall(shootBall, true);
        } else if (shootBall.isSnowBall()) {
            clearSnowBall(shootBall);
        } else {
            // Plain balls below colour 6 score normally unless they carry a buff.
            if (shootBall.getBallColor() < 6) {
                if (!clearSpecialBall(shootBall)) {
                    addCommonScore(shootBall, true);
                }
            }
        }
        engine.clearAndCheckGamePass();
    }

    /**
     * One hit on a single ball as a complete pass: it checks for a level pass and then empties
     * clearedOnceCache.
     */
    public void clearBallOnce(RollBall shootBall) {
        clearBallOnceNoCheck(shootBall);
        engine.clearAndCheckGamePass();
        resetClearedOnceCache();
    }

    /**
     * One hit with no pass check or cache reset, for batch callers that do both once at the end.
     * It returns true when a layer, type handler or common score used up the hit. It returns false
     * only when clearSpecialBall reports a buff ball; laser and bomb callers then leave that ball
     * out of their counts.
     */
    public boolean clearBallOnceNoCheck(RollBall shootBall) {
        if (clearCoverIceCage(shootBall)) {
            return true;
        }

        if (shootBall.isBird()) {
            clearBirdBall(shootBall);
        } else if (shootBall.isBlueStoneCovered()) {
            clearBlueStoneCovered(shootBall);
        } else if (shootBall.isTricolorBall() && !shootBall.isChain()) {
            clearTricolorBall(-1, shootBall);
        } else if (shootBall.isLightningBall() && !shootBall.isChain()) {
            engine.clearHelper.clearLightningBall(engine, shootBall, true);
        } else if (shootBall.isPassBombBall() && !shootBall.isChain()) {
            clearPassBombBall(shootBall, false);
        } else if (shootBall.isRocketBall() && !shootBall.isChain()) {
            clearRocketBall(shootBall, false);
        } else if (shootBall.isLavaBall() && !shootBall.isChain()) {
            clearLaveBall(shootBall, true);
        } else {
            if (clearSpecialBall(shootBall)) {
                return false;
            }
            addCommonScore(shootBall, true);
        }

        return true;
    }

    /**
     * Releases a bee ball and returns false if it is already cleared or, when samecolor is 0 or
     * more, if its colour does not match. Passing -1 accepts any bee. The ball leaves ballArray
     * and ballCrushed at once, and a Bee actor flies to the bee target slot. The tally is bumped
     * as temporary first and made final when the bee arrives.
     */
    boolean clearBeeBall(RollBall ball, int samecolor) {
        if (ball.isClear()) return false;
        if (samecolor >= 0 && !ball.isBeeSameColor(samecolor)) return false;
        ball.setVisible(false);
        ball.setClear(true);

        engine.ballArray.removeValue(ball, true);
        engine.ballCrushed.remove(ball);
        ball.remove();

        SoundMgr.getInstance().playSound("sound/ball_bee/bee-shoot-po.mp3");
        SParticleActor beef_particle = RM.createParticleS("images/game/balls_append/bee/particle/beef_particle", true);
        engine.stage.addActor(beef_particle);
        U.centerTo(beef_particle, ball);
        beef_particle.start(true);

        final Bee bee = new Bee(ball.getBallColor(), false);
        engine.stage.addActor(bee);
        U.centerTo(bee, ball);
        bee.playOutBee();
        engine.stage.renwuGroup.collectTmp(TargetType.Bee);
        Vector2 posInStage = engine.stage.renwuGroup.getTargetPos(TargetType.Bee);
        engine.stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60);
        // Flight time is distance / 200, clamped to 0.7–1.5 s. For example, 100 px gives 0.5 s,
        // raised to 0.7; 400 px gives 2 s, cut to 1.5.
        float speed = 200;
        float dis = posInStage.dst(bee.getX(Align.center), bee.getY(Align.center));
        float t = dis / speed;
        if (t < 0.7f) t = 0.7f;
        if (t > 1.5f) t = 1.5f;
        // The bee grows to 1.1 over 0.4 s, then shrinks back over t - 0.4 s, which is at least 0.3
        // s because t is at least 0.7, all while travelling.
        bee.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(1.1f, 1.1f, 0.4f),
                        Actions.delay(0.4f, Actions.scaleTo(1f, 1f, t - 0.4f)),
                        ActionsUtil.birdMoveToAligned(posInStage.x, posInStage.y, Align.center, t)
                ), new CallAction() {
                    @Override
                    public void call() {
                        engine.stage.renwuGroup.collect(TargetType.Bee);
                        target.remove();
                    }
                }));

        // The pull is delayed so the removal settles before the gap behind the bee is closed.
        engine.stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
            @Override
            public void run() {
                engine.pushHelper.checkBallAttracted();
            }
        })));

        GameStage.collectedTarget(TargetType.Bee);
        return true;
    }

    /**
     * Releases a bird ball: it is removed from ballArray and the stage, and a BirdActor flies from
     * its centre to the bird target slot. The isClear test at the top makes repeat calls do
     * nothing. The bird is counted both through the stage's collectBird and as a collected target,
     * and the arrival callback completes the tally.
     */
    void clearBirdBall(RollBall ball) {
        if (ball.isClear()) return;
        ball.setClear(true);
        final BirdActor bird = new BirdActor();
        bird.setPosition(ball.getX(Align.center), ball.getY(Align.center), 1);

        ball.setVisible(false);
        ball.setClear(true);

        engine.ballArray.removeValue(ball, true);
        ball.remove();

        engine.stage.addActor(bird);

        SParticleActor beef_particle = RM.createParticleS("images/game/balls_append/bird/pe/niao-po", true);
        engine.stage.addActor(beef_particle);
        U.centerTo(beef_particle, ball);

        engine.stage.renwuGroup.collectTmp(TargetType.Bird);
        Vector2 posInStage = engine.stage.renwuGroup.getTargetPos(TargetType.Bird);

        engine.stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60);

        float speed = 200;
        float dis = posInStage.dst(bird.getX(Align.center), bird.getY(Align.center));
        float t = dis / speed;
        if (t < 0.7f) t = 0.7f;
        if (t > 1.5f) t = 1.5f;
        bird.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(1.7f, 1.7f, 0.4f),
                        Actions.delay(0.4f, Actions.scaleTo(1.5f, 1.5f, t - 0.4f)),
                        ActionsUtil.birdMoveToAligned(posInStage.x, posInStage.y, Align.center, t)
                ),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        bird.remove();
                        engine.stage.renwuGroup.collectBird();
                    }
                })));

        engine.stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
            @Override
            public void run() {
                engine.pushHelper.checkBallAttracted();
            }
        })));


        GameStage.collectBird();
        GameStage.collectedTarget(TargetType.Bird);
        SoundMgr.getInstance().playSound(R.sound.niaoqiu_pokai);
        // The second sound is delayed 0.2 s, so it plays after the burst sound.
        bird.addAction(Actions.delay(0.2f, new CallAction() {
            @Override
            public void call() {
                SoundMgr.getInstance().playSound(R.sound.niaoqiu_feichu);
            }
        }));
    }

    /**
     * Breaks the shell of a blue stone ball without removing it. stepHp drops to 0, the same
     * colour is set again, and a break animation and sound play. The ball stays in ballArray and
     * is not marked cleared.
     */
    void clearBlueStoneCovered(RollBall ball) {
        ball.stepHp = 0;
        ball.setBallColor(ball.getBallColor());
        FrameAnimateActor f = FrameAnimateActor.createBy("images/game/balls_append/bluestone/sjst-po%d.png", 1, 6, 0.06f);
        engine.stage.addActor(f);
        f.setPosition(ball.getX(Align.center), ball.getY(Align.center), Align.center);
        f.setAutoRemove(true);

        SoundMgr.getInstance().playSound("sound/ball_bluestone/gemstone-po1.mp3");
    }

    /**
     * Bomb hit at (x, y). Treasure boxes within 120 are checked, then every visible, uncleared
     * ball outside a tunnel within 210 takes one hit. Candidates are collected before any hit
     * because hits remove balls from ballArray. bomb.clears counts only hits that returned true.
     */
    public void clearBoomBall(BaseBall ball, float x, float y) {
        engine.checkCollisionTreasureBox(x, y, 120);
        Array<RollBall> rollBalls = new Array<>();
        for (int i = 0; i < engine.ballArray.size; i++) {
            RollBall rollBall = engine.ballArray.get(i);
            if (rollBall.isClear() || engine.roadHelper.isInTunnel(rollBall.getPos()) || !rollBall.isVisible()) continue;
            float x2 = rollBall.getX(Align.center);
            float y2 = rollBall.getY(Align.center);
            float dx = x2 - x;
            float dy = y2 - y;
            if ((float) Math.sqrt(dx * dx + dy * dy) <= 200 + 10) {
                rollBalls.add(rollBall);
            }
        }

        for (RollBall rollBall : rollBalls) {
            if (clearBallOnceNoCheck(rollBall)) {
                ball.clears++;
            }
        }
        rollBalls.clear();
        engine.stage.waitProp = false;
        engine.clearAndCheckGamePass();
        resetClearedOnceCache();
    }

    /**
     * A butterfly ball with colour above 51 loses one from its colour per hit, and the ball is
     * cached so it takes one step per pass. At 51 or below it is released and flies to the
     * butterfly slot like a bird. The burst particle and sound play on both paths.
     */
    public void clearButterflyBall(RollBall ball) {
        if (ball.isClear()) return;
        if (clearedOnceCache.contains(ball, true)) {
            return;
        }

        if (ball.getBallColor() > 51) {
            ball.setBallColor(ball.getBallColor() - 1);
            clearedOnceCache.add(ball);
        } else {
            ball.setClear(true);
            SoundMgr.getInstance().playSound("sound/ball_butterfly/butterfly.mp3");
            final ButterflyActor butterfly = new ButterflyActor();
            butterfly.setPosition(ball.getX(Align.center), ball.getY(Align.center), 1);

            ball.setVisible(false);
            ball.setClear(true);

            engine.ballArray.removeValue(ball, true);
            ball.remove();

            engine.stage.addActor(butterfly);

            engine.stage.renwuGroup.collectTmp(TargetType.Butterfly);
            Vector2 posInStage = engine.stage.renwuGroup.getTargetPos(TargetType.Butterfly);

            engine.stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60);

            float speed = 200;
            float dis = posInStage.dst(butterfly.getX(Align.center), butterfly.getY(Align.center));
            float t = dis / speed;
            if (t < 0.7f) t = 0.7f;
            if (t > 1.5f) t = 1.5f;
            butterfly.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.scaleTo(1.7f, 1.7f, 0.4f),
                            Actions.delay(0.4f, Actions.scaleTo(1.5f, 1.5f, t - 0.4f)),
                            ActionsUtil.birdMoveToAligned(posInStage.x, posInStage.y, Align.center, t)
                    ),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            butterfly.remove();
                            engine.stage.renwuGroup.collectButterfly();
                        }
                    })));

            engine.stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    engine.pushHelper.checkBallAttracted();
                }
            })));

            GameStage.collectButterfly();
            GameStage.collectedTarget(TargetType.Butterfly);
        }

        SParticleActor beef_particle = RM.createParticleS("images/game/balls_append/butterfly/particle/hudie_ball", true);
        engine.stage.addActor(beef_particle);
        beef_particle.setPosition(ball.getX(Align.center), ball.getY(Align.center), 1);
        beef_particle.start(true);

        SoundMgr.getInstance().playSound("sound/ball_butterfly/hudie-canyong-po.mp3");
    }

    /**
     * Removes one cage layer if present and queues a pull 0.5 s later. Without a cage it does
     * nothing.
     */
    void clearCage(RollBall ball) {
        if (ball.isCage()) {
            ball.reduceCage();
            engine.stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    engine.pushHelper.checkBallAttracted();
                }
            })));
        }
    }

    /**
     * Measures the same-colour run through the ball at shootBallIndex and returns its length. It
     * returns 0 for an index outside ballArray or a ball that cannot link-clear. The scan runs
     * forward and then backward from the ball, stopping at a colour mismatch, an invisible ball or
     * one that cannot link-clear. For example, R R [R] R G with gaps of 35 or less gives 4.
     */
    int clearCheck(int shootBallIndex, boolean keepSlot) {
        if (shootBallIndex < 0 || shootBallIndex >= engine.ballArray.size) {
            return 0;
        }
        float max = 35;
        Array<RollBall> sameColorBalls = new Array<>();
        if (engine.ballArray.get(shootBallIndex).isCanLinkClear()) {
            int i;
            sameColorBalls.add(engine.ballArray.get(shootBallIndex));
            int bColor = engine.ballArray.get(shootBallIndex).getBallColor();
            for (i = shootBallIndex + 1; i < engine.ballArray.size; i++) {
                if (!engine.ballArray.get(i).isLinkClearColor(bColor))
                    break;
                if (!engine.ballArray.get(i).isVisible())
                    break;
                if (!engine.ballArray.get(i).isCanLinkClear())
                    break;
                // A gap over 35 ends the run when keepSlot is true, which is the real match. When
                // keepSlot is false the ball past the gap is still counted, as a forecast for
                // clearBall of the run once the gap closes.
                if (engine.ballArray.get(i).getPos() - engine.ballArray.get(i - 1).getPos() <= max) {
                    sameColorBalls.add(engine.ballArray.get(i));
                } else {
                    if (keepSlot)
                        break;
                    sameColorBalls.add(engine.ballArray.get(i));
                }
            }
            if (!engine.ballArray.get(shootBallIndex).isCanLinkClear()) {
                if (sameColorBalls.size <= 2) {
                    sameColorBalls.clear();
                }
            }
            for (i = shootBallIndex - 1; i >= 0; i--) {
                if (!engine.ballArray.get(i).isLinkClearColor(bColor))
                    break;
                if (!engine.ballArray.get(i).isVisible())
                    break;
                if (!engine.ballArray.get(i).isCanLinkClear())
                    break;
                if (engine.ballArray.get(i + 1).getPos() - engine.ballArray.get(i).getPos() <= max) {
                    sameColorBalls.add(engine.ballArray.get(i));
                } else {
                    if (keepSlot)
                        break;
                    sameColorBalls.add(engine.ballArray.get(i));
                }
            }
            if (!engine.ballArray.get(shootBallIndex).isCanLinkClear()) {
                if (sameColorBalls.size <= 2) {
                    sameColorBalls.clear();
                }
            }
            // Only keepSlot mode clears. It stores the run length on the shot ball's clears and
            // hands the run to clearBall.
            if (sameColorBalls.size > 2) {
                if (keepSlot) {
                    engine.ballArray.get(shootBallIndex).clears = sameColorBalls.size;
                    // Here i is where the backward scan stopped: the ball just before the run, or
                    // -1 when the run reaches the front. That ball, or null, is what clearBall
                    // receives.
                    clearBall(i >= 0 && i < engine.ballArray.size ? engine.ballArray.get(i) : null, sameColorBalls);
                }
            } else {
                boolean keep = engine.ballArray.get(shootBallIndex).isShootBall;
            }
        }
        return sameColorBalls.size;
    }

    /**
     * Removes one cover layer if present and queues a pull 0.5 s later. It uses the engine passed
     * in, not the field.
     */
    void clearCover(final Engine engine, RollBall ball) {
        if (ball.isCover()) {
            ball.reduceCover();
            engine.stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    engine.pushHelper.checkBallAttracted();
                }
            })));
        }
    }

    /**
     * Main router for one hit. It returns true if the hit was used up and false for a plain ball
     * the caller must score. A ball already in clearedOnceCache returns true with no change, since
     * it was hit earlier this pass. A chained butterfly or wood box is cached and falls through,
     * so the layer checks below take this hit and the ball itself is skipped later in the pass.
     */
    boolean clearCoverIceCage(RollBall ball) {
        if (clearedOnceCache.contains(ball, true)) {
            return true;
        }
        if (ball.isButterfly()) {
            if (!ball.isChain()) {
                clearButterflyBall(ball);
                return true;
            } else {
                clearedOnceCache.add(ball);
            }
        }
        if (ball.isWoodBox()) {
            if (!ball.isChain()) {
                clearWoodBoxBall(ball, true);
                return true;
            } else {
                clearedOnceCache.add(ball);
            }
        }
        // Layers are tried outermost first: cover, then ice, then cage, then cage chain. Only one
        // layer is removed per hit.
        if (ball.isCover()) {
            clearCover(engine, ball);
            return true;
        } else if (ball.isIce()) {
            ball.reduceIce();
            return true;
        } else if (ball.isCage()) {
            clearCage(ball);
            return true;
        } else if (ball.isCageChain()) {
            clearLockChain(ball);
            return true;
        } else if (ball.isBird()) {
            clearBirdBall(ball);
            return true;
        } else if (ball.isBeeBall()) {
            clearBeeBall(ball, -1);
            return true;
        } else if (ball.isFlowerBall()) {
            clearFlowerBall(ball, -1, true);
            return true;
        } else if (ball.isDiamondBall()) {
            clearDiamondBall(ball, -1);
            return true;
        } else if (ball.isDinosaur()) {
            clearDinosaur(ball, true);
            return true;
        } else if (ball.isShellBall()) {
            clearShellBall(ball, true);
            return true;
        } else if (ball.isVineBall()) {
            clearVineBall(ball);
            return true;
        } else if (ball.isSpriteBall()) {
            clearSpriteBall(ball, -1);
            return true;
        } else if (ball.isMagicHatBall()) {
            clearMagicHatBall(ball, true);
            return true;
        } else if (ball.isSpiderBall()) {
            clearSpiderBall(ball, -1);
            return true;
        } else if (ball.isSnowBall()) {
            clearSnowBall(ball);
            return true;
        } else if (ball.isBlueStoneCovered()) {
            clearBlueStoneCovered(ball);
            return true;
        } else if (ball.isBlueStoneCleared()) {
            return true;
        } else if (ball.isStone()) {
            return true;
        } else if (ball.isDragonfly()) {
            return true;
        } else if (ball.isBombBall()) {
            return true;
        } else if (ball.isKeyBall()) {
            return true;
        } else if (ball.isKeyBird()) {
            return true;
        } else if (ball.isWood()) {
            clearWoodBall(ball);
            return true;
        } else if (ball.isMagicBall()) {
            engine.clearMagicBall(ball, -1);
            return true;
        }
        return false;
    }

    /**
     * Collects a diamond ball, or returns false on a colour mismatch (samecolor 0 or more) or if
     * it is already cleared. The ball is taken off the track and re-added to the stage, so the
     * ball itself flies to the diamond slot in stage coordinates. Its flight time is capped at 1.0
     * s.
     */
    boolean clearDiamondBall(RollBall ball, int samecolor) {
        if (samecolor >= 0 && !ball.isDiamondSameColor(samecolor)) return false;
        if (ball.isClear()) return false;
        ball.setClear(true);
        engine.ballArray.removeValue(ball, true);
        engine.ballCrushed.remove(ball);
        ball.remove();
        engine.stage.addActor(ball);

        engine.stage.renwuGroup.collectTmp(TargetType.Diamond);
        Vector2 posInStage = engine.stage.renwuGroup.getTargetPos(TargetType.Diamond);

        engine.stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60);

        float speed = 200;
        float dis = posInStage.dst(ball.getX(Align.center), ball.getY(Align.center));
        float t = dis / speed;
        if (t < 0.7f) t = 0.7f;
        if (t > 1.0f) t = 1.0f;
        ball.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(1.1f, 1.1f, 0.4f),
                        Actions.delay(0.4f, Actions.scaleTo(1f, 1f, t - 0.4f)),
                        ActionsUtil.birdMoveToAligned(posInStage.x, posInStage.y, Align.center, t)
                ), new CallAction() {
                    @Override
                    public void call() {
                        engine.stage.renwuGroup.collect(TargetType.Diamond);
                        target.remove();
                    }
                }));

        engine.stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public void run() {
                engine.pushHelper.checkBallAttracted();
            }
        })));

        GameStage.collectedTarget(TargetType.Diamond);
        SoundMgr.getInstance().playSound("sound/append_balls/sound-gem.mp3");
        return true;
    }

    /**
     * Hits a dinosaur egg. With cached true, a ball already hit this pass returns false. If stepHp
     * is above 1 it loses one and the ball stays. For example, stepHp 2 cracks on the first hit
     * and hatches on the second. On hatching the ball is removed and a BallDinosaur flies to its
     * slot after a 0.3 s hatch delay.
     */
    boolean clearDinosaur(RollBall ball, boolean cached) {
        if (cached && clearedOnceCache.contains(ball, true)) {
            return false;
        }
        if (ball.isClear()) return false;
        if (ball.getStepHp() > 1) {
            ball.setStepHp(ball.getStepHp() - 1);
            if (cached) {
                clearedOnceCache.add(ball);
            }
            {
                SParticleActor s = RM.createParticleS("images/game/balls_append/dinosaur/pe/dragon-suilizi");
                engine.stage.addActor(s);
                U.centerTo(s, ball);
                s.start(true);
            }
            return true;
        } else {
            ball.setVisible(false);
            ball.setClear(true);

            engine.ballArray.removeValue(ball, true);
            engine.ballCrushed.remove(ball);
            ball.remove();

            {
                SParticleActor s = RM.createParticleS("images/game/balls_append/dinosaur/pe/dragon-suilizi");
                engine.stage.addActor(s);
                U.centerTo(s, ball);
                s.start(true);
            }

            final BallDinosaur bd = new BallDinosaur();
            engine.stage.addActor(bd);
            U.centerTo(bd, ball);
            bd.playBoomToFly();
            engine.stage.renwuGroup.collectTmp(TargetType.Dinosaur);
            Vector2 posInStage = engine.stage.renwuGroup.getTargetPos(TargetType.Dinosaur);

            engine.stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60);

            float speed = 200;
            float dis = posInStage.dst(bd.getX(Align.center), bd.getY(Align.center));
            float t = dis / speed;
            if (t < 0.7f) t = 0.7f;
            if (t > 1f) t = 1f;
            bd.addAction(Actions.sequence(Actions.delay(0.3f),
                    ActionsUtil.birdMoveToAligned(posInStage.x, posInStage.y, Align.center, t), new CallAction() {
                        @Override
                        public void call() {
                            engine.stage.renwuGroup.collect(TargetType.Dinosaur);
                            target.remove();
                        }
                    }));

            engine.stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    engine.pushHelper.checkBallAttracted();
                }
            })));

            GameStage.collectedTarget(TargetType.Dinosaur);
        }
        return true;
    }

    /**
     * Hits a flower ball. The cache test runs before the colour filter. While stepHp is above 1
     * the flower opens by one step and stays. The last step removes it and flies the ball itself
     * to the flower slot in 0.5–1.0 s. The isClear guard applies only to that last step.
     */
    boolean clearFlowerBall(RollBall ball, int samecolor, boolean cache) {
        if (cache && clearedOnceCache.contains(ball, true)) {
            return false;
        }
        if (samecolor >= 0 && !ball.isFlowerSameColor(samecolor)) return false;

        if (ball.getStepHp() > 1) {
            ball.setStepHp(ball.getStepHp() - 1);
            if (cache) {
                clearedOnceCache.add(ball);
            }
            {
                SParticleActor s = RM.createParticleS("images/game/balls_append/flower/particle/hb_ball");
                engine.stage.addActor(s);
                U.centerTo(s, ball);
                s.start(true);
                SoundMgr.getInstance().playSound("sound/append_balls/sound-flower-open.mp3");
            }
            return true;
        } else {
            if (ball.isClear()) return false;//已清除的花不再重复消除
            ball.setClear(true);
            engine.ballArray.removeValue(ball, true);
            engine.ballCrushed.remove(ball);
            ball.remove();
            engine.stage.addActor(ball);
            engine.stage.renwuGroup.collectTmp(TargetType.Flower);
            Vector2 posInStage = engine.stage.renwuGroup.getTargetPos(TargetType.Flower);

            engine.stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60);

            float speed = 200;
            float dis = posInStage.dst(ball.getX(Align.center), ball.getY(Align.center));
            float t = dis / speed;
            if (t < 0.5f) t = 0.5f;
            if (t > 1.0f) t = 1.0f;
            // The shrink lasts t - 0.4 s even though it starts after 0.2 s. At the minimum t of
            // 0.5 that is 0.1 s.
            ball.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.scaleTo(1.1f, 1.1f, 0.2f),
                            Actions.delay(0.2f, Actions.scaleTo(1f, 1f, t - 0.4f)),
                            ActionsUtil.birdMoveToAligned(posInStage.x, posInStage.y, Align.center, t)
                    ), new CallAction() {
                        @Override
                        public void call() {
                            engine.stage.renwuGroup.collect(TargetType.Flower);
                            target.remove();
                        }
                    }));

            engine.stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    engine.pushHelper.checkBallAttracted();
                }
            })));

            GameStage.collectedTarget(TargetType.Flower);
            return true;
        }
    }

    /**
     * Joins a key with its key bird. Both balls slide to their midpoint over 0.3 s and are
     * removed, and the back ball leaves a particle there. Both are marked cleared and dropped from
     * ballArray at once, so track logic does not wait for the animation. After 0.5 s a ParrotActor
     * appears at the midpoint, flies to the key-bird slot, and then a pull is queued.
     */
    void clearKeyBirdBall(final Engine engine, RollBall frontBall, RollBall backBall) {
        Vector2 v = new Vector2((frontBall.getX(Align.center) + backBall.getX(Align.center)) / 2f, (frontBall.getY(Align.center) + backBall.getY(Align.center)) / 2f);
        frontBall.addAction(Actions.sequence(Actions.moveToAligned(v.x, v.y, Align.center, 0.3f), Actions.removeActor()));
        backBall.addAction(Actions.sequence(Actions.moveToAligned(v.x, v.y, Align.center, 0.3f), new CallAction() {
            @Override
            public void call() {
                final SParticleActor p = RM.createParticleS("images/game/balls_append/keybird/particle/keybirdparitcle");
                engine.stage.addActor(p);
                p.setPosition(v.x, v.y, Align.center);
                p.start(true);
            }
        }, Actions.removeActor()));
        frontBall.setClear(true);
        backBall.setClear(true);

        engine.ballArray.removeValue(frontBall, true);
        engine.ballArray.removeValue(backBall, true);

        frontBall.addAction(Actions.delay(0.1f, new CallAction() {
            @Override
            public void call() {
                //out key bird
                SoundMgr.getInstance().playSound(R.sound.yaoshiniaojiehe);
            }
        }));

        engine.stage.renwuGroup.collectTmp(TargetType.KeyBird);

        engine.stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
            @Override
            public void run() {
                SoundMgr.getInstance().playSound("sound/yingwu.mp3");
                final ParrotActor birdActor = new ParrotActor();
                birdActor.setPosition(v.x, v.y, Align.center);
                engine.stage.addActor(birdActor);
                Vector2 posInStage = engine.stage.renwuGroup.getTargetPos(TargetType.KeyBird);

                engine.stage.addScore(20, v.x, v.y + 60);

                float speed = 200;
                float dis = posInStage.dst(birdActor.getX(Align.center), birdActor.getY(Align.center));
                float t = dis / speed;
                if (t < 0.7f) t = 0.7f;
                if (t > 1.5f) t = 1.5f;
                birdActor.addAction(Actions.sequence(
                        Actions.parallel(
                                Actions.scaleTo(0.7f, 0.7f, 0.4f),
                                Actions.delay(0.4f, Actions.scaleTo(0.5f, 0.5f, t - 0.4f)),
                                ActionsUtil.birdMoveToAligned(posInStage.x, posInStage.y, Align.center, t)
                        ),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                birdActor.remove();
                                engine.stage.renwuGroup.collectKeyBird();
                            }
                        })));

                engine.stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        engine.pushHelper.checkBallAttracted();
                    }
                })));
            }
        })));

        // A key bird also counts toward the stage's bird total.
        GameStage.collectBird();
        GameStage.collectedTarget(TargetType.KeyBird);
    }

    /**
     * Hits a lava ball. While stepHp is above 1 it loses one, plays the burst and returns with the
     * ball in place. On the last step, firstTrigger removes the ball from ballArray and the stage
     * here; with false the caller keeps that duty. Either way the ball is marked cleared and gives
     * energy, a shooter colour refresh, score, and a lava tally after 0.2 s.
     */
    void clearLaveBall(RollBall ball, boolean firstTrigger) {
        if (ball.stepHp > 1) {
            ball.setStepHp(ball.stepHp - 1);

            SoundMgr.getInstance().playSound(R.sound.rongyanqiu_po);
            final SkeletonActorExtend s = RM.loadSpine("images/game/balls_append/lava/rongyan_ball.json");
            engine.stage.addActor(s);
            U.centerTo(s, ball);
            s.playAnimation(0, false);
            s.addAction(Actions.delay(s.getAnimationDelay(0), Actions.removeActor()));
            U.disTouch(s);

            SParticleActor p = RM.createParticleS("images/game/balls_append/lava/particle/rongyan_particle", true);
            engine.stage.addActor(p);
            U.centerTo(p, ball);
            p.start(true);
            return;
        } else {
            if (firstTrigger) {
                engine.ballArray.removeValue(ball, true);
                ball.remove();
            }
        }
        SoundMgr.getInstance().playSound(R.sound.rongyanqiu_po);
        // Effects are centred on the ball's last coordinates, which stay valid after it leaves the
        // stage.
        ball.setVisible(true);
        ball.setClear(true);

        final SkeletonActorExtend s = RM.loadSpine("images/game/balls_append/lava/rongyan_ball.json");
        engine.stage.addActor(s);
        U.centerTo(s, ball);
        s.playAnimation(0, false);
        s.addAction(Actions.delay(s.getAnimationDelay(0), Actions.removeActor()));
        U.disTouch(s);

        SParticleActor p = RM.createParticleS("images/game/balls_append/lava/particle/rongyan_particle", true);
        engine.stage.addActor(p);
        U.centerTo(p, ball);
        p.start(true);
        engine.stage.energyAdd(ball.getX(Align.center), ball.getY(Align.center));
        engine.stage.updateShootBallColors();
        engine.stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60);
        engine.stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public void run() {
                engine.stage.renwuGroup.collectLava();
            }
        })));

        engine.stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public void run() {
                engine.pushHelper.checkBallAttracted();
            }
        })));

        GameStage.collectedTarget(TargetType.Lava);
    }

    /**
     * Fires a lightning ball: the balls at index ±1 take one hit if they are visible, uncleared
     * and within 30 track units. Targets are gathered before any hit because hits can remove balls
     * and shift indexes. If the ball is not in ballArray, mIndex is -1, so only index 0 is tested.
     * removeSelf also takes the ball off the track and closes the pass. Skin 1 uses PropLightning;
     * other skins use the spine and particle pair.
     */
    void clearLightningBall(final Engine engine, final RollBall ball, final boolean removeSelf) {
        ball.setClear(true);
        int i, mIndex = engine.ballArray.indexOf(ball, true);
        int[] indexRemoved = new int[]{mIndex - 1, mIndex + 1};
        RollBall[] removeTargets = new RollBall[indexRemoved.length];
        for (i = 0; i < indexRemoved.length; i++) {
            int j = indexRemoved[i];
            if (j < 0 || j >= engine.ballArray.size) continue;
            final RollBall rollBallRemoved = engine.ballArray.get(j);
            if (rollBallRemoved.isClear() || !rollBallRemoved.isVisible()) continue;
            if (Math.abs(rollBallRemoved.getPos() - ball.getPos()) > 30) continue;
            removeTargets[i] = rollBallRemoved;
        }
        for (i = 0; i < removeTargets.length; i++) {
            if (removeTargets[i] != null)
                clearBallOnceNoCheck(removeTargets[i]);
        }
        if (removeSelf) {
            engine.ballArray.removeValue(ball, true);
            ball.remove();
            engine.clearAndCheckGamePass();
            resetClearedOnceCache();
        }
        ball.setVisible(true);
        SoundMgr.getInstance().playSound(R.sound.shandian_guidaoshang);
        if (ball.getSkin() == 1) {
            final PropLightning pl = new PropLightning();
            engine.stage.addActor(pl);
            U.centerTo(pl, ball);
            pl.playClearAnimationAndRemove();
        } else {
            final SkeletonActorExtend s = RM.loadSpine("images/game/balls_append/lightning/shadian_ball.json");
            engine.stage.addActor(s);
            U.disTouch(s);
            s.setPosition(ball.getX(Align.center), ball.getY(Align.center), 1);
            s.playAnimation(0, false);
            s.addAction(Actions.delay(s.getAnimationDelay(0), Actions.removeActor()));
            SParticleActor p = RM.createParticleS("images/game/balls_append/lightning/particle/sd_particle", true);
            engine.stage.addActor(p);
            p.setPosition(ball.getX(Align.center), ball.getY(Align.center), 1);
            p.start(true);
        }
        engine.stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60);
        engine.stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public void run() {
                engine.pushHelper.checkBallAttracted();
            }
        })));
    }

    /**
     * Removes one cage-chain layer if present and queues a pull 0.5 s later.
     */
    void clearLockChain(RollBall ball) {
        if (ball.isCageChain()) {
            ball.reduceCageChain();
            engine.stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    engine.pushHelper.checkBallAttracted();
                }
            })));
        }
    }

    /**
     * Hits a magic hat ball. With cache true, a ball already hit this pass returns false. While
     * stepHp is above 1 it loses one; reaching exactly 1 plays the hat animation, which stays
     * centred on the rolling ball each frame until its length has passed. The final hit removes
     * the ball and throws it in a 1 s arc to the stage's bottom centre (y -100), then hides and
     * removes it.
     */
    boolean clearMagicHatBall(final RollBall ball, boolean cache) {
        if (cache && clearedOnceCache.contains(ball, true)) {
            return false;
        }
        if (ball.getStepHp() > 1) {
            ball.setStepHp(ball.getStepHp() - 1);
            if (cache) {
                clearedOnceCache.add(ball);
            }
            if (ball.getStepHp() == 1) {
                final SkeletonActorExtend hatActor = RM.loadSpine("images/game/balls_append/magichat/geizimaozi_ball.json");
                engine.stage.addActor(hatActor);
                hatActor.playAnimation(0, false);
                hatActor.addAction(new Action() {
                    float countDown = hatActor.getAnimationDelay(0);

                    @Override
                    public boolean act(float delta) {
                        U.centerTo(hatActor, ball);
                        if ((countDown -= delta) <= 0) {
                            hatActor.remove();
                            return true;
                        }
                        return false;
                    }
                });
            }
        } else {
            ball.setClear(true);
            engine.ballArray.removeValue(ball, true);
            engine.ballCrushed.remove(ball);
            ball.remove();
            engine.stage.addActor(ball);
            ball.addAction(Actions.sequence(
                    VActions.parabolaTo(engine.stage.getWidth() / 2, -100, 1),
                    Actions.visible(false),
                    Actions.removeActor()));

            engine.stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    engine.pushHelper.checkBallAttracted();
                }
            })));
        }
        return true;
    }

    /**
     * Meteorite hit at (x, y): an explosion, treasure boxes within 240, and one hit on each
     * visible, uncleared ball outside a tunnel within 180. Candidates are collected before
     * hitting. Unlike the bomb paths, waitProp is left unchanged.
     */
    public void clearMeteoroliteBall(float x, float y) {
        engine.stage.addBaoPoActor(x, y, false);
        engine.checkCollisionTreasureBox(x, y, 240);
        Array<RollBall> rollBalls = new Array<>();
        for (int i = 0; i < engine.ballArray.size; i++) {
            RollBall rollBall = engine.ballArray.get(i);
            if (rollBall.isClear() || engine.roadHelper.isInTunnel(rollBall.getPos()) || !rollBall.isVisible()) continue;
            float x2 = rollBall.getX(Align.center);
            float y2 = rollBall.getY(Align.center);
            float dx = x2 - x;
            float dy = y2 - y;
            if ((float) Math.sqrt(dx * dx + dy * dy) <= 180) {
                rollBalls.add(rollBall);
            }
        }

        for (RollBall rollBall : rollBalls) {
            clearBallOnceNoCheck(rollBall);
        }
        rollBalls.clear();
        engine.clearAndCheckGamePass();
        resetClearedOnceCache();
    }

    /**
     * Like clearBoomBall, but the ball radius is the munber argument while the treasure-box radius
     * stays 120. Only hits that return true add to ball.clears.
     */
    public void clearNoSuperBoomBall(float munber, BaseBall ball, float x, float y) {
        engine.checkCollisionTreasureBox(x, y, 120);
        Array<RollBall> rollBalls = new Array<>();
        for (int i = 0; i < engine.ballArray.size; i++) {
            RollBall rollBall = engine.ballArray.get(i);
            if (rollBall.isClear() || engine.roadHelper.isInTunnel(rollBall.getPos()) || !rollBall.isVisible()) continue;
            float x2 = rollBall.getX(Align.center);
            float y2 = rollBall.getY(Align.center);
            float dx = x2 - x;
            float dy = y2 - y;
            if ((float) Math.sqrt(dx * dx + dy * dy) <= munber) {
                rollBalls.add(rollBall);
            }
        }

        for (RollBall rollBall : rollBalls) {
            if (clearBallOnceNoCheck(rollBall)) {
                ball.clears++;
            }
        }
        rollBalls.clear();
        engine.stage.waitProp = false;
        engine.clearAndCheckGamePass();
        resetClearedOnceCache();
    }

    /**
     * Hits the ball at index in ballArray as a full pass: one hit, then the pass check and cache
     * reset. index must lie inside ballArray. The prop's clears grows whether or not the hit was
     * used up.
     */
    void clearOneBall(BaseBall ball, int index) {
        RollBall rollBall = engine.ballArray.get(index - 0);
        if (!clearCoverIceCage(rollBall)) {
            if (rollBall.isBird()) {
                clearBirdBall(rollBall);
            } else if (rollBall.isBlueStoneCovered()) {
                clearBlueStoneCovered(rollBall);
            } else if (rollBall.isTricolorBall() && !rollBall.isChain()) {
                clearTricolorBall(-1, rollBall);

            } else if (rollBall.isLightningBall() && !rollBall.isChain()) {
                engine.clearHelper.clearLightningBall(engine, rollBall, true);
            } else if (rollBall.isPassBombBall() && !rollBall.isChain()) {
                clearPassBombBall(rollBall, false);
            } else if (rollBall.isRocketBall() && !rollBall.isChain()) {
                clearRocketBall(rollBall, false);
            } else if (rollBall.isLavaBall() && !rollBall.isChain()) {
                clearLaveBall(rollBall, true);
            } else {
                if (!clearSpecialBall(rollBall)) {
                    addCommonScore(rollBall, true);
                }
            }
        }
        ball.clears++;
        engine.stage.waitProp = false;
        engine.clearAndCheckGamePass();
        resetClearedOnceCache();
    }

    /**
     * Fires a pass bomb. A non-zero stepHp marks a bomb already triggered or paired, which is
     * removed quietly so it does not fire twice. Otherwise an adjacent untriggered bomb or rocket
     * becomes its partner. With front false the earlier neighbour is preferred; with front true
     * the later one is, falling back to the earlier one when the later one is missing. The effect
     * centre moves halfway toward the partner.
     */
    void clearPassBombBall(RollBall ball, boolean front) {
        if (ball.stepHp != 0) {
            ball.setClear(true);
            ball.setVisible(false);
            engine.ballArray.removeValue(ball, true);
            ball.remove();
            return;
        }

        int ballIndex = engine.ballArray.indexOf(ball, true);
        float poseX = ball.getX(Align.center);
        float poseY = ball.getY(Align.center);
        RollBall nearBall = null;

        if (ballIndex >= 0) {
            RollBall pre = ballIndex > 0 ? checkLinkBRBall(ballIndex, ball.getPos(), -1) : null;
            RollBall next = ballIndex < engine.ballArray.size - 1 ? checkLinkBRBall(ballIndex, ball.getPos(), 1) : null;
            nearBall = pre != null && !front || next == null ? pre : next;
            if (nearBall != null) {
                // Partner and bomb are set to stepHp 1 before any clearing, so reaching either
                // again in this chain takes the quiet branch.
                nearBall.stepHp = 1;
                poseX += (nearBall.getX() - ball.getX()) / 2;
                poseY += (nearBall.getY() - ball.getY()) / 2;
            }
        }

        ball.stepHp = 1;

        if (nearBall != null) {
            if (nearBall.isPassBombBall()) {
                //对撞处理
                engine.passBombDoubleEliminate(poseX, poseY, ball, nearBall);
            } else if (nearBall.isRocketBall()) {
                //对撞处理
                Array<RollBall> surroundBall = new Array<>();
                // For a rocket partner, the balls around the rocket are gathered while its index
                // is still valid, then hit one by one after the combined effect.
                engine.getSurroundBalls(engine.ballArray.indexOf(nearBall, true), surroundBall, nearBall);
                passBombRocketEliminate(poseX, poseY, nearBall, ball);
                for (int i = 0; i < surroundBall.size; i++) {
                    clearOneBall(surroundBall.get(i));
                }
            }
        } else {
            // With no partner, the neighbours up to two places on each side are destroyed
            // outright.
            passBombClear(ballIndex, ball.getPos());
        }

        ball.setVisible(false);
        ball.setClear(true);

        engine.ballArray.removeValue(ball, true);
        ball.remove();
        engine.clearAndCheckGamePass();
        resetClearedOnceCache();
    }

    /**
     * Fires a rocket and picks its partner the same way as clearPassBombBall. The surrounding
     * balls are gathered first, while the rocket still has an index, and the rocket is removed
     * before any combination. With a rocket partner, that rocket's surroundings join the same
     * list. With no partner an explosion plays and one rocket is launched from the ball. Every
     * gathered ball then takes one hit.
     */
    void clearRocketBall(RollBall ball, boolean front) {
        if (ball.stepHp != 0) {
            ball.setClear(true);
            ball.setVisible(false);
            engine.ballArray.removeValue(ball, true);
            ball.remove();
            return;
        }
        int ballIndex = engine.ballArray.indexOf(ball, true);
        Array<RollBall> surroundBall = new Array<>();
        engine.getSurroundBalls(ballIndex, surroundBall, ball);
        float poseX = ball.getX(Align.center);
        float poseY = ball.getY(Align.center);
        RollBall nearBall = null;

        if (ballIndex >= 0) {
            RollBall pre = ballIndex > 0 ? checkLinkBRBall(ballIndex, ball.getPos(), -1) : null;
            RollBall next = ballIndex < engine.ballArray.size - 1 ? checkLinkBRBall(ballIndex, ball.getPos(), 1) : null;
            nearBall = pre != null && !front || next == null ? pre : next;
            if (nearBall != null) {
                nearBall.stepHp = 1;
                poseX += (nearBall.getX() - ball.getX()) / 2;
                poseY += (nearBall.getY() - ball.getY()) / 2;
            }
        }
        ball.stepHp = 1;

        ball.setVisible(false);
        ball.setClear(true);

        engine.ballArray.removeValue(ball, true);
        ball.remove();

        if (nearBall != null) {
            if (nearBall.isPassBombBall()) {
                //对撞处理
                passBombRocketEliminate(poseX, poseY, ball, nearBall);
            } else if (nearBall.isRocketBall()) {
                //对撞处理
                engine.getSurroundBalls(engine.ballArray.indexOf(nearBall, true), surroundBall, nearBall);
                rocketDoubleEliminate(poseX, poseY, ball, nearBall);
            }
        } else {
            final FrameAnimateActor f = FrameAnimateActor.createBy("images/game/prop/gamestart/kaichang-zhadan-po%d.png", 4, 0.06f);
            f.setPosition(ball.getX(Align.center), ball.getY(Align.center), 1);
            f.setAutoRemove(true);
            engine.stage.addActor(f);
            engine.stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60);
            engine.stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {

                @Override
                public void run() {
                    engine.pushHelper.checkBallAttracted();
                }
            })));

            U.centerTo(engine.stage.createRocket(false), ball);
        }
        for (int i = 0; i < surroundBall.size; i++) {
            clearOneBall(surroundBall.get(i));
        }
        engine.clearAndCheckGamePass();
        resetClearedOnceCache();
    }

    //公用方法：消除同色Ice/Cage/ChainCage/裸球
    int clearSameColorBall(RollBall ball) {
        // Chooses one of two modes by whether the trigger ball is chained. A chained trigger
        // selects the first layer kind it carries, tested in the order cover, cage, cage chain,
        // ice; every ball with that layer then loses one layer. A trigger that is not chained
        // selects all non-chained balls that are isSameBallOf it, and each is hit through
        // clearBallOnce.
        boolean firstTrigger = ball.isChain();
        boolean coverChain = false, iceChain = false, cageChain = false, cageChainChain = false;
        if (firstTrigger) {
            coverChain = ball.isCover();
            if (!coverChain) {
                iceChain = ball.isCage();
                if (!iceChain) {
                    cageChain = ball.isCageChain();
                    if (!cageChain) {
                        cageChainChain = ball.isIce();
                    }
                }
            }
        }
        // Matches go into engine.clearList first, so hits that remove balls do not disturb the
        // scan of ballArray.
        engine.clearList.clear();
        for (int i = 0; i < engine.ballArray.size; i++) {
            RollBall rollBall = engine.ballArray.get(i);
            if (rollBall.isClear() || !rollBall.isVisible() || rollBall.getParent() == null) continue;
            if (firstTrigger) {
                if ((coverChain && rollBall.isCover())
                        || (iceChain && rollBall.isCage())
                        || (cageChain && rollBall.isCageChain())
                        || (cageChainChain && rollBall.isIce())
                        ) {
                    engine.clearList.add(rollBall);
                }
            } else {
                if (!(rollBall.isSameBallOf(ball) && !rollBall.isChain())) continue;
                engine.clearList.add(rollBall);
            }
        }

        for (final RollBall rollBall : engine.clearList) {
            // Each match is checked again before hitting, since an earlier hit in this loop may
            // already have cleared or removed it.
            if (rollBall.isClear() || rollBall.getParent() == null || !rollBall.isVisible()) continue;

            GParticleActor a = ParticleU.createPA("images/game/balls_append/rainbow/pe/new_caiqiu");
            rollBall.getParent().addActor(a);
            U.centerTo(a,rollBall);
            a.completeCall = new CallBackObj<ParticleEffectActor>() {
                @Override
                public void call(ParticleEffectActor entity) {
                    a.remove();
                }
            };
            a.start();

            if (firstTrigger) {
                clearCoverIceCage(rollBall);
            } else {
                clearBallOnce(rollBall);
            }
        }
        // The count includes matches skipped by the check above, since it is taken from the list
        // size.
        int clearNums = engine.clearList.size;
        engine.clearList.clear();
        engine.stage.waitProp = false;
        engine.clearAndCheckGamePass();
        resetClearedOnceCache();
        return clearNums;
    }

    /**
     * Hits a shell ball and logs each outcome. With cache true, a ball hit this pass returns
     * false. While stepHp is above 1 it loses one and stays. The last hit removes it, plays the
     * BallShell break, and flies the shell target icon to the Shell slot in 0.7–1.0 s while
     * growing to 1.6 and settling at 1.1.
     */
    boolean clearShellBall(RollBall ball, boolean cache) {
        if (cache && clearedOnceCache.contains(ball, true)) {
            LLU.v(":GameM", "ShellBall clearedOnce! SKIP clear");
            return false;
        }
        if (ball.getStepHp() > 1) {
            ball.setStepHp(ball.getStepHp() - 1);
            if (cache) {
                clearedOnceCache.add(ball);
            }
            LLU.v(":GameM", "ShellBall stepHp-1 SKIP clear");
            return true;
        } else {
            if (ball.isClear()) {
                LLU.v(":GameM", "ShellBall cleared.> skip");
                return false;
            }
            ball.setVisible(false);
            ball.setClear(true);

            engine.ballArray.removeValue(ball, true);
            engine.ballCrushed.remove(ball);
            ball.remove();

            final BallShell shell = new BallShell();
            engine.stage.addActor(shell);
            U.centerTo(shell, ball);
            shell.playCleared();
            TargetType targetType = TargetType.Shell;
            final Actor shellImage = UIUtils.getImage(targetType.getIcon());
            engine.stage.addActor(shellImage);
            U.centerTo(shellImage, ball);
            engine.stage.renwuGroup.collectTmp(TargetType.Shell);
            Vector2 posInStage = engine.stage.renwuGroup.getTargetPos(TargetType.Shell);
            engine.stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60);

            float speed = 200;
            float dis = posInStage.dst(shellImage.getX(Align.center), shellImage.getY(Align.center));
            float t = dis / speed;
            if (t < 0.7f) t = 0.7f;
            if (t > 1.0f) t = 1.0f;
            shellImage.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.scaleTo(1.6f, 1.6f, 0.4f),
                            Actions.delay(0.4f, Actions.scaleTo(1.1f, 1.1f, t - 0.4f)),
                            ActionsUtil.birdMoveToAligned(posInStage.x, posInStage.y, Align.center, t)
                    ), new CallAction() {
                        @Override
                        public void call() {
                            engine.stage.renwuGroup.collect(TargetType.Shell);
                            target.remove();
                        }
                    }));

            engine.stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    engine.pushHelper.checkBallAttracted();
                }
            })));

            GameStage.collectedTarget(TargetType.Shell);

            return true;
        }
    }

    /**
     * Clears a snow ball if it is neither cached nor cleared. After removal, if any balls remain,
     * the freeze spread starts from its centre.
     */
    public void clearSnowBall(RollBall ball) {
        if (clearedOnceCache.contains(ball, true)) return;
        if (ball.isClear()) return;
        ball.setVisible(false);
        ball.setClear(true);

        engine.ballArray.removeValue(ball, true);
        ball.remove();

        SoundMgr.getInstance().playSound(R.sound.ice);
        SParticleActor snow_particle = RM.createParticleS("images/game/balls_append/snow/pe/bx_xiaochu", true);
        engine.stage.addActor(snow_particle);
        U.centerTo(snow_particle, ball);

        if (!engine.ballArray.isEmpty()) {
            snowBallClearEffect(ball.getX(Align.center), ball.getY(Align.center));
        }

        engine.stage.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
            @Override
            public void run() {
                engine.pushHelper.checkBallAttracted();
            }
        })));
    }

    /**
     * Final step for a ball cleared as a whole. It marks the ball cleared, counts red clears in
     * the game data, lets the neighbours react while the ball is still in ballArray, and applies
     * its buff. A non-normal buff gives 100 bonus points. The return is true only for buff balls,
     * which tells callers to skip addCommonScore.
     */
    boolean clearSpecialBall(RollBall rollBall) {
        rollBall.setClear(true);
        if (rollBall.getBallColor() == 0) {
            GameSet.gameData().clearRedBalls += 1;
        }
        RollBallAppendBuffType buffType = rollBall.getBallAppendBuffType();
        checkClearNearByBalls(rollBall);
        if (buffType == RollBallAppendBuffType.BACK) {
            engine.stage.showBackBuffEffectAtBall(rollBall);
            engine.stage.backBall();
        } else if (buffType == RollBallAppendBuffType.STOP) {
            engine.stage.stopBall();
        } else if (buffType == RollBallAppendBuffType.SLOWLYSPEED) {
            engine.stage.slowBall();
        } else if (buffType == RollBallAppendBuffType.BOOM) {
            engine.stage.shooter.changeCurrBallType(rollBall.getX(Align.center), rollBall.getY(Align.center), RollBallAppendBuffType.BOOM, false);
        } else if (buffType == RollBallAppendBuffType.CAIQIU) {
            engine.stage.shooter.changeCurrBallType(rollBall.getX(Align.center), rollBall.getY(Align.center), RollBallAppendBuffType.CAIQIU, false);
        } else if (buffType == RollBallAppendBuffType.LASER) {
            engine.stage.shooter.changeCurrBallType(rollBall.getX(Align.center), rollBall.getY(Align.center), RollBallAppendBuffType.LASER, false);
        } else if (buffType == RollBallAppendBuffType.ARROW) {
            engine.stage.shooter.changeCurrBallType(rollBall.getX(Align.center), rollBall.getY(Align.center), RollBallAppendBuffType.ARROW, false);
        }
        if (buffType != RollBallAppendBuffType.NOMARL)
            engine.stage.addScore(100, rollBall.getX(Align.center), rollBall.getY(Align.center) + 60);
        if (rollBall.isGlowwormBall()) {
            //处理萤火虫的炸弹逻辑
            engine.stage.spriteBoom(rollBall.getX(Align.center), rollBall.getY(Align.center));
        }
        return !(buffType == RollBallAppendBuffType.NOMARL);
    }

    /**
     * Hits a spider ball, returning false on a colour mismatch (samecolor 0 or more) or if it is
     * already cleared. The first hit breaks the web by setting stepHp to 0. The next removes the
     * ball, puts a Spider into the ball's old parent, and collects the Spider target when the
     * burst animation ends.
     */
    boolean clearSpiderBall(RollBall ball, int samecolor) {
        if (samecolor >= 0 && !ball.isSpiderSameColor(samecolor)) return false;
        if (ball.isClear()) return false;
        if (ball.stepHp > 0) {
            ball.stepHp = 0;
            ball.setBallColor(ball.getBallColor());
            FrameAnimateActor f = FrameAnimateActor.createBy("images/game/balls_append/spider/zzw-po%d.png", 1, 7, 0.06f);
            engine.stage.addActor(f);
            f.setPosition(ball.getX(Align.center), ball.getY(Align.center), Align.center);
            f.setAutoRemove(true);
            SoundMgr.getInstance().playSound("sound/ball_spider/spider-wang-po.mp3");
            return true;
        } else {
            // The parent is read before remove, which detaches the ball and would leave no group
            // for the spider.
            final Group parent = ball.getParent();
            int color = ball.getBallColor();
            ball.setVisible(false);
            ball.setClear(true);

            engine.ballArray.removeValue(ball, true);
            engine.ballCrushed.remove(ball);
            ball.remove();

            SoundMgr.getInstance().playSound("sound/ball_spider/spider-out.mp3");

            final Spider spider = new Spider(color);
            parent.addActor(spider);
            U.centerTo(spider, ball);

            FrameAnimateActor animateActor = FrameAnimateActor.createBy("images/game/balls_append/spider/zz-po%d.png", 1, 10, 0.06f);
            animateActor.setAutoRemove(true);
            engine.stage.addActor(animateActor);
            U.centerTo(animateActor, ball);

            animateActor.setRunnable(new Runnable() {
                @Override
                public void run() {
                    engine.stage.renwuGroup.collect(TargetType.Spider);
                }
            });

            engine.stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    engine.pushHelper.checkBallAttracted();
                }
            })));

            GameStage.collectedTarget(TargetType.Spider);
            return true;
        }
    }

    /**
     * Releases a sprite ball, returning false on a colour mismatch (samecolor 0 or more) or if it
     * is already cleared. Neighbours react first, because checkClearNearByBalls needs the ball's
     * index in ballArray. A sprite then flies off using the ball's base colour.
     */
    boolean clearSpriteBall(RollBall ball, int samecolor) {
        if (samecolor >= 0 && !ball.isSpriteSameColor(samecolor)) return false;
        if (ball.isClear()) return false;

        checkClearNearByBalls(ball);

        ball.setVisible(false);
        ball.setClear(true);
        engine.ballArray.removeValue(ball, true);
        engine.ballCrushed.remove(ball);
        ball.remove();

        BallSprite sprite = new BallSprite(ball.getBaseColorId());
        engine.stage.addActor(sprite);
        U.centerTo(sprite, ball);
        sprite.playClear();

        engine.stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public void run() {
                engine.pushHelper.checkBallAttracted();
            }
        })));

        engine.stage.createSpriteFly(ball.getBaseColorId()).setPosition(ball.getX(Align.center), ball.getY(Align.center));
        SoundMgr.getInstance().playSound("sound/append_balls/sound-jingling.mp3");
        return true;
    }

    /**
     * Removes one colour layer from a three-colour ball. A negative color picks at random among
     * the red (0), blue (1) and yellow (2) layers it still has. It returns false if the ball lacks
     * the chosen layer. For example, color 1 on a red-yellow ball changes nothing. The 20 points
     * and the delayed pull happen either way.
     */
    public boolean clearTricolorBall(int color, RollBall ball) {
        boolean success = false;
        if (color < 0) {
            Array<Integer> validColors = new Array<>();
            if (ball.hasRed()) validColors.add(0);
            if (ball.hasBlue()) validColors.add(1);
            if (ball.hasYellow()) validColors.add(2);
            color = validColors.get(RandomUtil.randInt(validColors.size));
        }
        if (color == 0 && ball.hasRed()) {
            ball.reduceRed();

            engine.stage.updateShootBallColors();

            engine.stage.addBallBombActor(0, ball.getX(Align.center), ball.getY(Align.center));
            success = true;
        }
        if (color == 1 && ball.hasBlue()) {
            ball.reduceBlue();

            engine.stage.updateShootBallColors();

            engine.stage.addBallBombActor(1, ball.getX(Align.center), ball.getY(Align.center));
            success = true;
        }
        if (color == 2 && ball.hasYellow()) {
            ball.reduceYellow();

            engine.stage.updateShootBallColors();

            engine.stage.addBallBombActor(2, ball.getX(Align.center), ball.getY(Align.center));
            success = true;
        }
        engine.stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60);
        engine.stage.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
            @Override
            public void run() {
                engine.pushHelper.checkBallAttracted();
            }
        })));

        return success;
    }

    /**
     * Hits a vine ball. While stepHp is above 1 it loses one silently. The last hit removes it
     * and, if balls remain, starts the cage spread from its centre.
     */
    boolean clearVineBall(RollBall ball) {
        if (ball.getStepHp() > 1) {
            ball.setStepHp(ball.getStepHp() - 1);
            return true;
        } else {
            if (ball.isClear()) return false;
            ball.setVisible(false);
            ball.setClear(true);
            engine.ballArray.removeValue(ball, true);
            engine.ballCrushed.remove(ball);
            ball.remove();

            SParticleActor wood_particle = RM.createParticleS("images/game/balls_append/vine/pe/alaozuma_tenmanballl");
            engine.stage.addActor(wood_particle);
            U.centerTo(wood_particle, ball);
            wood_particle.start(true);

            engine.stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    engine.pushHelper.checkBallAttracted();
                }
            })));

            SoundMgr.getInstance().playSound("sound/append_balls/sound-tengmanzhengqiu.mp3");
            if (!engine.ballArray.isEmpty()) {
                vineBallClearEffect(ball.getX(Align.center), ball.getY(Align.center));
            }
            return true;
        }
    }

    /**
     * Hits a wood ball. Hits are ignored while it has any ice, cover, cage or chain layer, and
     * while it is cached. The first hit sets stepHp to 0 and caches the ball, so a second hit in
     * the same pass does nothing. The next hit changes the ball to type 91 and starts a 3 s fuse.
     */
    void clearWoodBall(RollBall ball) {
        if (ball.isIce() || ball.isCover() || ball.isCage() || ball.isCageChain()) {
            return;
        }
        if (clearedOnceCache.contains(ball, true)) return;
        FrameAnimateActor f = FrameAnimateActor.createBy("images/game/balls_append/wood/tongsui%d.png", 6, 0.06f);
        f.setAutoRemove(true);
        engine.stage.addActor(f);
        U.centerTo(f, ball);

        SoundMgr.getInstance().playSound("sound/ball_wood/mutongqiu-po.mp3");
        if (ball.stepHp > 0) {
            clearedOnceCache.add(ball);
            ball.stepHp = 0;
            ball.setBallColor(ball.getBallColor());
            engine.stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60);

        } else {
            engine.stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60);
            ball.changeTo(91);
            ball.setTimeOnceAction(new Action() {
                float countDown = 3f;

                @Override
                public boolean act(float delta) {
                    // The fuse counts down only while the ball is visible and the stage is not
                    // reviving, paused or over; during those times it stands still.
                    if (!ball.isVisible()) {
                        return false;
                    }
                    if (engine.stage.isReviving()) {
                        return false;
                    }
                    if (engine.stage.isPause()) {
                        return false;
                    }
                    if (engine.stage.gameOver) {
                        return false;
                    }
                    if ((countDown -= delta) <= 0) {
                        call();
                        return true;
                    }
                    return false;
                }

                // The fuse goes off as a bomb of radius 210 at the ball's centre. Then the ball
                // leaves the track and the pass check and pull run.
                public void call() {
                    engine.stage.addBaoPoPropBoomActor(ball.getX(Align.center), ball.getY(Align.center));
                    clearBoomBall(ball, ball.getX(Align.center), ball.getY(Align.center));
                    ball.setVisible(false);
                    ball.setClear(true);
                    engine.ballArray.removeValue(ball, true);
                    ball.remove();
                    engine.clearAndCheckGamePass();
                    engine.pushHelper.checkBallAttracted();
                }
            });
        }
    }

    /**
     * Hits a wood box. With cached true, a box hit this pass is ignored. While stepHp is above 1
     * it loses one and is cached when caching is on. The last hit removes it. The particle shows
     * on both paths and the sound plays on every call that gets past the cache test.
     */
    public void clearWoodBoxBall(RollBall ball, boolean cached) {
        if (cached && clearedOnceCache.contains(ball, true)) return;
        if (ball.getStepHp() > 1) {

            ball.setStepHp(ball.getStepHp() - 1);
            if (cached) {
                clearedOnceCache.add(ball);
            }
            SParticleActor wood_particle = RM.createParticleS("images/game/balls_append/woodbox/ef/mt-posui-lizitexiao", true);
            engine.stage.addActor(wood_particle);
            U.centerTo(wood_particle, ball);

        } else {
            ball.setVisible(false);
            ball.setClear(true);
            engine.ballArray.removeValue(ball, true);
            ball.remove();
            SParticleActor wood_particle = RM.createParticleS("images/game/balls_append/woodbox/ef/mt-posui-lizitexiao", true);
            engine.stage.addActor(wood_particle);
            U.centerTo(wood_particle, ball);
        }
        SoundMgr.getInstance().playSound("sound/ball_wood/mutongqiu-po.mp3");
    }

    /**
     * A dragonfly reaching the road's end. It pops out of the end point in a random direction,
     * 100–200 px over 0.2 s while scaling up from 0, waits 0.1 s and flies to the dragonfly slot.
     * Flight time uses the distance from the end point, before the random offset, clamped to
     * 0.7–1.5 s. The looping sound stops, lastStonePlayTime is zeroed, and 100 points and the
     * stone effect appear at the end point.
     */
    void enterClearBallDragonfly(final RollBall ball) {
        final FrameAnimateActor f = ActiveMSaveDragonfly.dragonflyFrameActor();
        engine.stage.addActor(f);
        f.setPosition(engine.roadHelper.getEdPos().get(0), engine.roadHelper.getEdPos().get(1), Align.center);
        f.setScale(0f);
        U.disTouch(f);

        float angle = RandomUtil.rand(0f, 360f) * MathUtils.degreesToRadians;
        float dis = RandomUtil.rand(100f, 200f);
        float offx = MathUtils.cos(angle) * dis;
        float offy = MathUtils.sin(angle) * dis;

        engine.stage.renwuGroup.collectTmp(TargetType.Dragonfly);
        Vector2 posInStage = engine.stage.renwuGroup.getTargetPos(TargetType.Dragonfly);

        engine.stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60);

        float speed = 200;
        float dis2 = posInStage.dst(f.getX(Align.center), f.getY(Align.center));
        float t = dis2 / speed;
        if (t < 0.7f) t = 0.7f;
        if (t > 1.5f) t = 1.5f;
        f.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveBy(offx, offy, 0.2f),
                        Actions.scaleTo(1, 1, 0.2f)
                ),
                Actions.delay(0.1f),
                Actions.parallel(
                        Actions.scaleTo(0.5f, 0.5f, 0.4f),
                        Actions.delay(0.4f, Actions.scaleTo(0.3f, 0.3f, t - 0.4f)),
                        ActionsUtil.birdMoveToAligned(posInStage.x, posInStage.y, Align.center, t)
                ),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        f.remove();
                        engine.stage.renwuGroup.collect(TargetType.Dragonfly);
                    }
                })));
        GameStage.collectDragonfly();
        GameStage.collectedTarget(TargetType.Dragonfly);
        SoundMgr.getInstance().stopSound("sound/qingtingrudong.mp3");
        engine.lastStonePlayTime = 0;
        engine.stage.addScore(100, engine.roadHelper.getEdPos().get(0), engine.roadHelper.getEdPos().get(1) + 60);
        ActionsUtil.addStoneEffect(engine.stage, engine.roadHelper.getEdPos().get(0), engine.roadHelper.getEdPos().get(1), new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * An owl reaching the road's end, run the same way as the dragonfly. The owl plays animation 0
     * once and then loops animation 2 while it pops out, waits and flies to the owl slot. A second
     * spine animation plays once at the end point and removes itself.
     */
    void enterClearBallOwl(final RollBall ball) {
        final SkeletonActorExtend owl = RM.loadSpine("images/game/balls_append/owl/cat.json");
        engine.stage.addActor(owl);
        owl.setPosition(engine.roadHelper.getEdPos().get(0), engine.roadHelper.getEdPos().get(1), Align.center);

        owl.playAnimation(0, false);
        owl.addAction(Actions.delay(owl.getAnimationDelay(0), new CallAction() {
            @Override
            public void call() {
                owl.playAnimation(2, true);
            }
        }));
        U.disTouch(owl);

        float angle = RandomUtil.rand(0f, 360f) * MathUtils.degreesToRadians;
        float dis = RandomUtil.rand(100f, 200f);
        float offx = MathUtils.cos(angle) * dis;
        float offy = MathUtils.sin(angle) * dis;

        engine.stage.renwuGroup.collectTmp(TargetType.Owl);
        Vector2 posInStage = engine.stage.renwuGroup.getTargetPos(TargetType.Owl);

        engine.stage.addScore(20, ball.getX(Align.center), ball.getY(Align.center) + 60);

        float speed = 200;
        float dis2 = posInStage.dst(owl.getX(Align.center), owl.getY(Align.center));
        float t = dis2 / speed;
        if (t < 0.7f) t = 0.7f;
        if (t > 1.5f) t = 1.5f;
        owl.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveBy(offx, offy, 0.2f),
                        Actions.scaleTo(1, 1, 0.2f)
                ),
                Actions.delay(0.1f),
                Actions.parallel(
                        Actions.scaleTo(0.5f, 0.5f, 0.4f),
                        Actions.delay(0.4f, Actions.scaleTo(0.3f, 0.3f, t - 0.4f)),
                        ActionsUtil.birdMoveToAligned(posInStage.x, posInStage.y, Align.center, t)
                ),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        owl.remove();
                        engine.stage.renwuGroup.collect(TargetType.Owl);
                    }
                })));

        SkeletonActorExtend innerAnim = RM.loadSpine("images/game/balls_append/owl/nei-maotouying-dong.json");
        innerAnim.playAnimation(0, false);
        innerAnim.addAction(Actions.delay(innerAnim.getAnimationDelay(0), Actions.removeActor()));
        engine.stage.addActor(innerAnim);
        innerAnim.setPosition(engine.roadHelper.getEdPos().get(0), engine.roadHelper.getEdPos().get(1), Align.center);

        GameStage.collectedTarget(TargetType.Owl);
        SoundMgr.getInstance().stopSound("sound/qingtingrudong.mp3");
        engine.lastStonePlayTime = 0;
        engine.stage.addScore(100, engine.roadHelper.getEdPos().get(0), engine.roadHelper.getEdPos().get(1) + 60);
        ActionsUtil.addStoneEffect(engine.stage, engine.roadHelper.getEdPos().get(0), engine.roadHelper.getEdPos().get(1), new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Reaction of a neighbour to the ball cleared beside it. Bee, flower, diamond, spider and
     * magic balls react only if their colour matches the cleared ball's; for a sprite trigger, the
     * magic ball compares with its base colour. Birds, butterflies, blue stones, wood, snow and
     * the other listed kinds react whatever the colour. Handlers that take a cache flag get true,
     * so a neighbour between two cleared balls loses one step per pass.
     */
    void nearBallClearedEffectClear(RollBall cauBall, RollBall clearBall) {
        final RollBall nearBall = cauBall;
        final RollBall shootBall = clearBall;
        if (nearBall.isBird()) {
            clearBirdBall(nearBall);
        } else if (nearBall.isBeeBall()) {
            clearBeeBall(nearBall, shootBall.getBallColor());
        } else if (nearBall.isFlowerBall()) {
            clearFlowerBall(nearBall, shootBall.getBallColor(), true);
        } else if (nearBall.isDiamondBall()) {
            clearDiamondBall(nearBall, shootBall.getBallColor());
        } else if (nearBall.isSpiderBall()) {
            clearSpiderBall(nearBall, shootBall.getBallColor());
        } else if (nearBall.isButterfly()) {
            clearButterflyBall(nearBall);
        } else if (nearBall.isBlueStoneCovered()) {
            clearBlueStoneCovered(nearBall);
        } else if (nearBall.isWood()) {
            clearWoodBall(nearBall);
        } else if (nearBall.isSnowBall()) {
            clearSnowBall(nearBall);
        } else if (nearBall.isDinosaur()) {
            clearDinosaur(nearBall, true);
        } else if (nearBall.isMagicHatBall()) {
            clearMagicHatBall(nearBall, true);
        } else if (nearBall.isShellBall()) {
            clearShellBall(nearBall, true);
        } else if (nearBall.isMagicBall()) {
            if (shootBall.isSpriteBall()) {
                engine.clearMagicBall(nearBall, shootBall.getBaseColorId());
            } else {
                engine.clearMagicBall(nearBall, shootBall.getBallColor());
            }
        } else if (nearBall.isWoodBox()) {
            clearWoodBoxBall(nearBall, true);
        }
    }

    /**
     * Destroys the balls up to two places before and after nearByIndex, not the ball at that
     * index. Each must still be visible, uncleared and within 60 track units of pos. For example,
     * with pos 300 only balls between 240 and 360 go. Targets are gathered before any clearing
     * because removals shift indexes. The blast is drawn at the road point for pos.
     */
    public void passBombClear(int nearByIndex, int pos) {
        int i;
        int[] indexRemoved = new int[]{nearByIndex - 2, nearByIndex - 1, nearByIndex + 1, nearByIndex + 2};
        Array<RollBall> removeTargets = new Array<>();
        for (i = 0; i < indexRemoved.length; i++) {
            int j = indexRemoved[i];
            if (j < 0 || j >= engine.ballArray.size) continue;
            final RollBall rollBallRemoved = engine.ballArray.get(j);
            removeTargets.add(rollBallRemoved);
        }
        float x = engine.roadHelper.mapPos(pos)[0];
        float y = engine.roadHelper.mapPos(pos)[1];

        for (RollBall ball : removeTargets) {
            if (!ball.isClear() && ball.isVisible() && Math.abs(ball.getPos() - pos) <= 60) {
                clearBallCompletely(ball);
            }
        }
        engine.stage.addBaoPoRoadBombBallActor(x, y);
        engine.stage.addScore(20, x, y + 60);
        engine.stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public void run() {
                engine.pushHelper.checkBallAttracted();
            }
        })));
        resetClearedOnceCache();
    }

    /**
     * Combined pass bomb and rocket blast at (x, y). Both balls are marked cleared and removed at
     * once, while two images start at their old centres and shrink into the point. A flash grows
     * there and after 0.15 s launches one rocket (createRocket(true)), checks for a level pass and
     * empties the cache.
     */
    void passBombRocketEliminate(float x, float y, final RollBall red, final RollBall green) {
        final Actor f = UIUtils.getImage("images/game/balls_append/ty_bd.png");
        engine.stage.addActor(f);
        f.setPosition(x, y, Align.center);
        f.setScale(0);
        f.addAction(Actions.sequence(
                Actions.scaleTo(1.5f, 1.5f, 0.05f),
                Actions.delay(0.1f),
                new CallAction() {

                    @Override
                    public void call() {
                        BallRocket ballRocket = engine.stage.createRocket(true);
                        engine.clearAndCheckGamePass();
                        resetClearedOnceCache();
                        U.centerTo(ballRocket, target);
                    }
                },
                Actions.fadeOut(0.1f),
                Actions.removeActor()
        ));
        red.setClear(true);
        engine.ballArray.removeValue(red, true);
        red.remove();
        green.setClear(true);
        engine.ballArray.removeValue(green, true);
        green.remove();

        Actor greenRocket = UIUtils.getImage("images/game/prop/gamestart/kaichang-huojian.png");
        engine.stage.addActor(greenRocket);
        U.centerTo(greenRocket, red);

        Actor redRocket = UIUtils.getImage("images/game/prop/gamestart/kaichang-zhadan.png");
        engine.stage.addActor(redRocket);
        U.centerTo(redRocket, green);

        greenRocket.addAction(Actions.sequence(
                Actions.moveToAligned(x, y, Align.center, 0.1f),
                Actions.scaleTo(0, 0, 0.05f),
                Actions.removeActor()
        ));
        redRocket.addAction(Actions.sequence(
                Actions.moveToAligned(x, y, Align.center, 0.1f),
                Actions.scaleTo(0, 0, 0.05f),
                Actions.removeActor()
        ));
    }

    /**
     * Reaction of track ball to contact with targetBall; it returns true when ball took the hit.
     * Nothing happens once the game is over. Cover and ice lose one layer. Ice reacts only if ball
     * is not a colour ball or both colours match. A non-chained lava, lightning, bomb or rocket
     * ball fires and consumes targetBall. A three-colour ball consumes it only when the matching
     * layer was removed.
     */
    protected boolean reduceCheck(final RollBall ball, RollBall targetBall) {
        if (engine.stage.gameOver) return false;
        if (ball.isCover()) {
            ball.reduceCover();
            final int index = engine.ballArray.indexOf(ball, true);
            // A key or key bird whose cover is gone joins an adjacent matching partner after 0.5
            // s. The higher-index ball is passed first.
            if (index != -1 && (ball.isKeyBall() || ball.isKeyBird())) {
                //检查前后是否有钥匙
                if (index - 1 >= 0 && ball.isKeyMatchKeyBird(engine.ballArray.get(index - 1))) {
                    final RollBall prevBall = engine.ballArray.get(index - 1);
                    engine.stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            clearKeyBirdBall(engine, ball, prevBall);
                        }
                    })));
                }
                if (index + 1 < engine.ballArray.size && ball.isKeyMatchKeyBird(engine.ballArray.get(index + 1))) {
                    final RollBall nextBall = engine.ballArray.get(index + 1);
                    engine.stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            clearKeyBirdBall(engine, nextBall, ball);
                        }
                    })));
                }
            }
            return true;
        } else if (ball.isIce() && (!ball.isColorBall() || ball.isColorBall() && ball.getBallColor() == targetBall.getBallColor())) {
            ball.reduceIce();
            return true;
        } else if (ball.isLavaBall() && !ball.isChain()) {
            clearLaveBall(ball, true);
            targetBall.remove();
            engine.ballCrushed.remove(targetBall);
            engine.ballArray.removeValue(targetBall, true);
            return true;
        } else if (ball.isLightningBall() && !ball.isChain()) {
            engine.clearHelper.clearLightningBall(engine, ball, true);
            targetBall.remove();
            engine.ballCrushed.remove(targetBall);
            engine.ballArray.removeValue(targetBall, true);
            return true;
        } else if (ball.isPassBombBall() && !ball.isChain()) {
            clearPassBombBall(ball, engine.roadHelper.checkIsFrontSide(ball, targetBall));
            targetBall.remove();
            engine.ballCrushed.remove(targetBall);
            engine.ballArray.removeValue(targetBall, true);
            return true;
        } else if (ball.isRocketBall() && !ball.isChain()) {
            clearRocketBall(ball, engine.roadHelper.checkIsFrontSide(ball, targetBall));
            targetBall.remove();
            engine.ballCrushed.remove(targetBall);
            engine.ballArray.removeValue(targetBall, true);
            return true;
        } else if (ball.isTricolorBall() && !ball.isChain()) {
            if (clearTricolorBall(targetBall.getBallColor(), ball)) {
                targetBall.remove();
                engine.ballCrushed.remove(targetBall);
                engine.ballArray.removeValue(targetBall, true);
                return true;
            }
        }
        return false;
    }

    /**
     * Ends a clearing pass, so every ball can take a step again. Batch callers must run it after
     * each batch, or cached balls stay immune to later hits.
     */
    public void resetClearedOnceCache() {
        clearedOnceCache.clear();
    }

    /**
     * Two adjacent rockets combine. Both balls are cleared and removed at once, their images
     * converge on (x, y), and after 0.15 s three rockets launch from the flash, followed by the
     * pass check and cache reset.
     */
    void rocketDoubleEliminate(float x, float y, final RollBall red, final RollBall green) {
        final Actor f = UIUtils.getImage("images/game/balls_append/ty_bd.png");
        engine.stage.addActor(f);
        f.setPosition(x, y, Align.center);
        f.setScale(0);
        f.addAction(Actions.sequence(
                Actions.scaleTo(1.5f, 1.5f, 0.05f),
                Actions.delay(0.1f),
                new CallAction() {

                    @Override
                    public void call() {
                        U.centerTo(engine.stage.createRocket(false), target);
                        U.centerTo(engine.stage.createRocket(false), target);
                        U.centerTo(engine.stage.createRocket(false), target);
                        engine.clearAndCheckGamePass();
                        resetClearedOnceCache();
                    }
                },
                Actions.fadeOut(0.1f),
                Actions.removeActor()
        ));
        red.setClear(true);
        engine.ballArray.removeValue(red, true);
        red.remove();
        green.setClear(true);
        engine.ballArray.removeValue(green, true);
        green.remove();

        Actor greenRocket = UIUtils.getImage("images/game/prop/gamestart/kaichang-huojian.png");
        engine.stage.addActor(greenRocket);
        U.centerTo(greenRocket, red);

        Actor redRocket = UIUtils.getImage("images/game/prop/gamestart/kaichang-huojian.png");
        engine.stage.addActor(redRocket);
        U.centerTo(redRocket, green);

        greenRocket.addAction(Actions.sequence(
                Actions.moveToAligned(x, y, Align.center, 0.1f),
                Actions.scaleTo(0, 0, 0.05f),
                Actions.removeActor()
        ));
        redRocket.addAction(Actions.sequence(
                Actions.moveToAligned(x, y, Align.center, 0.1f),
                Actions.scaleTo(0, 0, 0.05f),
                Actions.removeActor()
        ));
    }

    /**
     * Freeze spread from (x, y). Up to four random colour balls with no cover and 2 or fewer ice
     * layers each get a homing snowflake. On arrival the ball gains
     * BallGenSetSnow.nextIceLayerCount() ice layers, capped at 3. For example, ice 2 plus 2 gives
     * 3. Flakes whose target is cleared or stripped on the way fade out without effect.
     */
    void snowBallClearEffect(final float x, final float y) {
        tmpSnowBallClearSelect.clear();
        for (int i = 0; i < engine.ballArray.size; i++) {
            RollBall rollBall = engine.ballArray.get(i);
            if (snowBallClearTargets.contains(rollBall, true)) continue;
            if (rollBall.isClear()) continue;
            if (rollBall.isColorBall() && !rollBall.isCover() && rollBall.getIce() <= 2) {
                tmpSnowBallClearSelect.add(rollBall);
            }
        }
        if (tmpSnowBallClearSelect.isEmpty()) return;
        int count = tmpSnowBallClearSelect.size >= 4 ? 4 : tmpSnowBallClearSelect.size;
        for (int i = 0; i < count; i++) {
            final RollBall b = tmpSnowBallClearSelect.removeIndex(RandomUtil.randInt(tmpSnowBallClearSelect.size));
            snowBallClearTargets.add(b);

            final SParticleActor c = RM.createParticleS("images/game/balls_append/snow/pe/bx_particle");
            engine.stage.addActor(c);
            c.setPosition(x, y, Align.center);
            c.setSize(4, 4);
            c.start(false);
            c.addAction(new Action() {
                float speed = 600;

                @Override
                public boolean act(float delta) {
                    if (b.isClear()) {
                        c.stopLoop();
                        c.addAction(Actions.delay(1, Actions.removeActor()));
                        return true;
                    }
                    if (!b.isIce() && !b.isCover() && !b.isClearable()) {
                        c.stopLoop();
                        c.addAction(Actions.delay(1, Actions.removeActor()));
                        return true;
                    }
                    float ox = speed * delta;
                    float toTargetY = b.getY(Align.center) - c.getY(Align.center);
                    float toTargetX = b.getX(Align.center) - c.getX(Align.center);
                    if (ox >= Vector2.len(toTargetX, toTargetY)) {
                        c.moveBy(toTargetX, toTargetY);
                        c.stopLoop();
                        c.addAction(Actions.delay(1, Actions.removeActor()));
                        SParticleActor s = RM.createParticleS("images/game/balls_append/snow/pe/ice_ball");
                        engine.stage.addActor(s);
                        s.setPosition(b.getX(Align.center), b.getY(Align.center), Align.center);
                        s.start(false);

                        int tarIceLayerNum = Math.min(b.getIce() + BallGenSetSnow.nextIceLayerCount(), 3);
                        b.setIce(tarIceLayerNum);
                        snowBallClearTargets.removeValue(b, true);
                        return true;
                    }
                    float a = MathUtils.atan2(toTargetY, toTargetX);
                    float dx = MathUtils.cos(a) * ox;
                    float dy = MathUtils.sin(a) * ox;
                    c.moveBy(dx, dy);
                    return false;
                }
            });
        }
    }

    /**
     * Super bomb at (x, y) with radius 16 * 30 = 480, for balls and treasure boxes. The optional
     * visual is a star burst at triple scale that removes itself after 3 s.
     */
    void superBombEffect(float x, float y, final RollBall ball, boolean showEffect) {
        if (showEffect) {
            NetsLog.I().netLog("Scarab2BombEffect|" + ScarabSet.getScarabLevel());
            Actor bombActor = UU.createBombEffect();
            final Group star_bomb = new Group();
            star_bomb.addActor(bombActor);
            star_bomb.setSize(bombActor.getWidth(), bombActor.getHeight());
            U.disTouch(star_bomb);
            star_bomb.setOrigin(Align.center);
            star_bomb.setPosition(x, y);
            engine.stage.addActor(star_bomb);
            star_bomb.setScale(3f);
            star_bomb.addAction(Actions.sequence(
                    Actions.delay(3f, Actions.removeActor())
            ));
        }

        final float dist = 16 * 30;
        engine.stage.addBaoPoActor(x, y, true);
        engine.checkCollisionTreasureBox(x, y, 30 * 16);
        // A copy is iterated because clearBallCompletely removes balls from ballArray. The copy is
        // sorted by squared distance, so the nearest balls are destroyed first. The trigger ball
        // is skipped.
        Array<RollBall> clearTargets = engine.ballArrayCpy();
        clearTargets.sort(new Comparator<RollBall>() {
            @Override
            public int compare(RollBall o1, RollBall o2) {
                float d1 = Vector2.len2(o1.getX(Align.center) - x, o1.getY(Align.center) - y);
                float d2 = Vector2.len2(o2.getX(Align.center) - x, o2.getY(Align.center) - y);
                if (d1 > d2) return 1;
                if (d1 < d2) return -1;
                return 0;
            }
        });
        for (int i = 0; i < clearTargets.size; i++) {
            RollBall rollBall = clearTargets.get(i);
            if (rollBall == ball) continue;
            if (rollBall.isClear() || engine.roadHelper.isInTunnel(rollBall.getPos()) || !rollBall.isVisible())
                continue;
            float x2 = rollBall.getX(Align.center);
            float y2 = rollBall.getY(Align.center);
            float dx = x2 - x;
            float dy = y2 - y;
            if ((float) Math.sqrt(dx * dx + dy * dy) <= dist) {
                clearBallCompletely(rollBall);
            }
        }
        engine.clearAndCheckGamePass();
        resetClearedOnceCache();
    }

    /**
     * Cage spread from (x, y). Up to four random colour balls with no cover, no ice and at most
     * one cage layer each get a leaf image, turned and scaled at random. On arrival the ball gains
     * BallGenSetVine_CageLava.nextAppendLayerCount() cage layers, capped at 2. Leaves whose target
     * is cleared or stripped on the way fade out.
     */
    void vineBallClearEffect(final float x, final float y) {
        tmpVineBallClearSelect.clear();
        for (int i = 0; i < engine.ballArray.size; i++) {
            RollBall rollBall = engine.ballArray.get(i);
            if (vineBallClearTargets.contains(rollBall, true)) continue;
            if (rollBall.isClear()) continue;
            if (rollBall.isColorBall() && !rollBall.isCover() && !rollBall.isIce() && rollBall.getCage() <= 1) {
                tmpVineBallClearSelect.add(rollBall);
            }
        }
        if (tmpVineBallClearSelect.isEmpty()) return;
        int count = tmpVineBallClearSelect.size >= 4 ? 4 : tmpVineBallClearSelect.size;
        for (int i = 0; i < count; i++) {
            final RollBall b = tmpVineBallClearSelect.removeIndex(RandomUtil.randInt(tmpVineBallClearSelect.size));
            vineBallClearTargets.add(b);
            final Image c = UIUtils.getImage("images/game/balls_append/vine/pe/Leaf1.png");
            engine.stage.addActor(c);
            c.setPosition(x, y, Align.center);
            c.setScale(RandomUtil.rand(0.2f, 0.6f));
            c.setRotation(RandomUtil.randInt(360));
            c.addAction(new Action() {
                float speed = 600;

                @Override
                public boolean act(float delta) {
                    if (b.isClear()) {
                        c.addAction(Actions.sequence(Actions.fadeOut(0.2f),Actions.removeActor()));
                        return true;
                    }
                    if (!b.isIce() && !b.isCover() && !b.isClearable()) {
                        c.addAction(Actions.sequence(Actions.fadeOut(0.2f),Actions.removeActor()));
                        return true;
                    }
                    float ox = speed * delta;
                    float toTargetY = b.getY(Align.center) - c.getY(Align.center);
                    float toTargetX = b.getX(Align.center) - c.getX(Align.center);
                    if (ox >= Vector2.len(toTargetX, toTargetY)) {
                        c.moveBy(toTargetX, toTargetY);
                        c.addAction(Actions.sequence(Actions.fadeOut(0.2f),Actions.removeActor()));
                        SParticleActor s = RM.createParticleS("images/game/balls_append/snow/pe/ice_ball");
                        engine.stage.addActor(s);
                        s.setPosition(b.getX(Align.center), b.getY(Align.center), Align.center);
                        s.start(false);
                        int tarCageLayerNum = Math.min(b.getCage() + BallGenSetVine_CageLava.nextAppendLayerCount(), 2);
                        b.setCage(tarCageLayerNum);
                        vineBallClearTargets.removeValue(b, true);
                        return true;
                    }
                    float a = MathUtils.atan2(toTargetY, toTargetX);
                    float dx = MathUtils.cos(a) * ox;
                    float dy = MathUtils.sin(a) * ox;
                    c.moveBy(dx, dy);
                    return false;
                }
            });
        }
    }

    /**
     * One hit on a given ball as a full pass, with the pass check and cache reset after each call.
     * Loops over several balls therefore reset the cache between balls. The blue stone spread and
     * the rocket and pass bomb paths use it for their surrounding balls.
     */
    void clearOneBall(RollBall ball) {
        if (!clearCoverIceCage(ball)) {
            if (ball.isBird()) {
                clearBirdBall(ball);
            } else if (ball.isBlueStoneCovered()) {
                clearBlueStoneCovered(ball);
            } else if (ball.isTricolorBall() && !ball.isChain()) {
                clearTricolorBall(-1, ball);

            } else if (ball.isLightningBall() && !ball.isChain()) {
                engine.clearHelper.clearLightningBall(engine, ball, true);
            } else if (ball.isPassBombBall() && !ball.isChain()) {
                clearPassBombBall(ball, false);
            } else if (ball.isRocketBall() && !ball.isChain()) {
                clearRocketBall(ball, false);
            } else if (ball.isLavaBall() && !ball.isChain()) {
                clearLaveBall(ball, true);
            } else {
                if (!clearSpecialBall(ball)) {
                    addCommonScore(ball, true);
                }
            }
        }
        engine.clearAndCheckGamePass();
        resetClearedOnceCache();
    }

}
