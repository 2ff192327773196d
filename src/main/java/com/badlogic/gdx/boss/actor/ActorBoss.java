/*
 * Shows a Spine boss with an HP bar and an optional shield, and runs its timed behaviour from act.
 * It attacks on a cycling list of delays and moves through level-supplied positions after a stay
 * time or a number of hits. After each hit it blinks and cannot be hit for two seconds, and it
 * shows a hint arrow when it goes unhit for too long. The per-frame logic runs only after
 * startAction and while the stage is in normal play. Every damaging hit from the IBossHitActor
 * checks goes through hpHit, which at zero hp plays the death animation, runs bossDeadCall and
 * ends the shield.
 */
package com.badlogic.gdx.boss.actor;

import com.badlogic.gdx.Point;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.boss.BossRES;
import com.badlogic.gdx.boss.actor.shield.ActorBossShieldFullCover;
import com.badlogic.gdx.boss.actor.shield.ActorBossShieldRotate;
import com.badlogic.gdx.boss.config.BossConfigBoss;
import com.badlogic.gdx.boss.data.BossDefenceType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameStage;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.utils.Align;

public class ActorBoss extends Group implements IBossHitActor {
    /**
     * Called from hpHit each time a hit leaves hp at zero or below.
     */
    public CallBack bossDeadCall;
    public boolean isStartAction;
    public boolean isNeedCheckBossHit = false;

    // private
    private int movePosIndex;
    /**
     * Hits left before the boss leaves its current position early; set from config only in
     * moveToNextPos or by resetPosStayHp.
     */
    private int posStayHpHit;
    private boolean isHasPlayedMoveAnimation;
    /**
     * Seconds spent at the current position; reset to zero on each move.
     */
    private float posStayTime;

    /**
     * Index into config.getAttackDelays() for the current wait.
     */
    int attackStepIndex;
    int hp;
    /**
     * Number of hint arrows shown so far; once above zero the next hint waits 60 seconds instead
     * of 20.
     */
    int bossHitHintCount;

    float bossBaseScale = 0.6f;
    float hpMax;
    /**
     * Countdown to the next attack; the first wait is this fixed 2 seconds, later waits come from
     * the config list.
     */
    float attackDt = 2.0f;
    float bossNotBeHitTime;
    /**
     * Remaining seconds of post-hit invulnerability; any value above zero means the boss is hiding
     * and ignores hits.
     */
    float attackHidingTimeDelay;
    /**
     * True while idle is the current animation; hits play the hit animation only in this state,
     * and movement waits for it.
     */
    boolean isIdling;

    Image hitHintArrow;
    UIBossHp hpBar;
    SkeletonActorExtend skBoss;
    BossConfigBoss config;
    GameStage gameStage;
    Action attackHideAction;
    ActorBossShield bossShield;
    private Point[] pos;


    public ActorBoss(GameStage stage, BossConfigBoss config) {
        setTransform(false);
        setSize(90.0f, 90.0f);
        this.gameStage = stage;
        this.config = config;
        // The boss starts at pos[0], so the level must supply at least one point. Align.center centers
        // the boss on the point.
        pos = stage.level.getBossPos();

        {
            Point _pos = pos[0];
            setPosition(_pos.x, _pos.y, Align.center);
        }

        initBoss();
    }

    /**
     * Advances before reading, so delays {3, 5} give waits of 2 (initial), 5, 3, 5, 3 and so on;
     * index 0 is used only after wrapping.
     */
    private void attackDtNextUpdate() {
        if (++attackStepIndex >= config.getAttackDelays().length) {
            attackStepIndex = 0;
        }

        attackDt = config.getAttackDelays()[attackStepIndex];
    }

    /**
     * Detaches the arrow but keeps it for reuse, and restarts the not-hit timer.
     */
    private void clearBossHitHint() {
        if (hitHintArrow != null) {
            if (hitHintArrow.hasParent()) {
                hitHintArrow.remove();
            }
        }

        bossNotBeHitTime = 0;
    }

    private void initBoss() {
        hp = config.getHp();
        hpMax = config.getHp();

        addActor(skBoss = BossRES.getBossSk(config.getPicId()));

        skBoss.getSkeleton().getRootBone().setScale(bossBaseScale);

        U.centerBy(skBoss, this);
        {
            // Idle is not looped; the complete listener below replays it after any animation ends
            // while hp > 0, so the death animation is the only one not followed by idle.
            skBoss.playAnimation(BossRES.ANIME_IDLE, false);
            isIdling = true;

            skBoss.getAnimationState().addListener(new AnimationState.AnimationStateListener() {

                @Override
                public void start(AnimationState.TrackEntry entry) {

                }

                @Override
                public void interrupt(AnimationState.TrackEntry entry) {

                }

                @Override
                public void event(AnimationState.TrackEntry entry, Event event) {

                }

                @Override
                public void end(AnimationState.TrackEntry entry) {

                }

                @Override
                public void dispose(AnimationState.TrackEntry entry) {

                }

                @Override
                public void complete(AnimationState.TrackEntry entry) {
                    if (hp > 0) {
                        skBoss.playAnimation(BossRES.ANIME_IDLE, false);
                        isIdling = true;
                    }
                }
            });

            // Vertical offsets applied only to skeletons for picture ids 2 and 6.
            switch (config.getPicId()) {
                case 2:
                    skBoss.moveBy(0, -15.0f);
                    break;

                case 6:
                    skBoss.moveBy(0, -5.0f);
                    break;
            }
        }

        addActor(hpBar = new UIBossHp());
        hpBar.setPosition(getWidth() / 2, -10, Align.center);
        // Sent to the back so the skeleton draws over the bar.
        hpBar.toBack();
        hpBar.setHpPercent(1.0f);

        // The shield is only built here; it joins the actor tree and starts in startAction.
        if(config.getSkillDefenceType() != BossDefenceType.None)
        {
            initBossShield();
        }
    }

    /**
     * Defence types other than these two leave bossShield null, so the boss then behaves as
     * unshielded.
     */
    private void initBossShield() {
        switch (config.getSkillDefenceType()) {
            case RotateShield:
                bossShield = new ActorBossShieldRotate(config.getSkillDefenceType(), config.getDefenceDelay(),
                        config.getDefenceColdDelay());
                break;

            case FullCover:
                bossShield = new ActorBossShieldFullCover(config.getSkillDefenceType(), config.getDefenceDelay(),
                        config.getDefenceColdDelay());
                break;
        }
    }

    /**
     * Wraps the index to 0 past the last position, leaves a shrinking, fading copy of the boss
     * picture at the old spot, then jumps. It needs a parent, since the copy is added to it.
     */
    private void moveToNextPos() {
        if (++movePosIndex >= pos.length) {
            movePosIndex = 0;
        }

        {
            // The copy is centred before setPosition runs, so it sits at the position being left.
            final Actor ef = UIUtils.getImage(BossRES.getBossPic(config.getPicId()));
            getParent().addActor(ef);
            U.centerTo(ef, this);
            ef.addAction(Actions.sequence(
                    Actions.parallel(Actions.scaleTo(0, 0, 0.1f), Actions.fadeOut(0.1f)),
                    Actions.removeActor()
            ));
        }

        {
            Point posNext = pos[movePosIndex];
            setPosition(posNext.x, posNext.y, Align.center);
        }

        // Each new position restarts the hit budget and lets the pre-move effect play again.
        posStayHpHit = config.getPosStayHitHp();
        isHasPlayedMoveAnimation = false;
    }

    /**
     * The arrow is built once with an endless bob-and-squash loop, and added only if it is not
     * already attached.
     */
    private void showBossHitHint() {
        if (hitHintArrow == null) {
            hitHintArrow = UIUtils.getImage("images/ui/c/jiantou.png");
            // Align.bottom puts the arrow's bottom at the boss's top centre.
            hitHintArrow.setPosition(getWidth() / 2, getHeight(), Align.bottom);
            hitHintArrow.addAction(Actions.forever(Actions.sequence(
                    Actions.parallel(Actions.moveBy(0, 20, 0.25f), Actions.scaleTo(0.95f, 1.05f, 0.25f)),
                    Actions.parallel(Actions.moveBy(0, -20, 0.25f), Actions.scaleTo(1.05f, 0.95f, 0.25f))
            )));
        }

        if (hitHintArrow.hasParent()) {
            return;
        }

        addActor(hitHintArrow);
    }

    private void updateActionLogic(float delta) {
        if(gameStage.isPause()) return;
        // Attacks, movement, hints and the invulnerability countdown all freeze while any of these
        // stage states blocks play or before startAction.
        if (gameStage.canShoot && !gameStage.isPausePushBallMove()
                && !gameStage.waitProp
                && !gameStage.isReviving()
                && !gameStage.gameOver
                && !gameStage.isGuideBoss
                && isStartAction) {
            updateAttackHide(delta);

            updateMovement(delta);
            updateAttack(delta);

            updateBossNotHitHint(delta);
        }
    }

    private void updateAttack(float delta) {
        if (hp < 1) {
            return;
        }

        // A null attack type means this boss never attacks.
        if (config.getSkillAttackType() == null) {
            return;
        }

        attackDt -= delta;

        if (attackDt <= 0) {
            // The next wait is set before bossAttack runs.
            attackDtNextUpdate();

            gameStage.bossAttack(config.getSkillAttackType(), this);
        }
    }

    private void updateAttackHide(float delta) {
        if (attackHidingTimeDelay > 0) {
            attackHidingTimeDelay -= delta;
            // When invulnerability runs out the blink loop is removed; a fade-in is needed only if
            // the loop stopped part way with alpha below 1.
            if (attackHidingTimeDelay <= 0) {
                removeAction(attackHideAction);
                if (getColor().a < 1) {
                    addAction(Actions.fadeIn(0.1f));
                }
            }
        }
    }

    private void updateBossNotHitHint(float delta) {
        if (!isNeedCheckBossHit) {
            return;
        }

        bossNotBeHitTime += delta;

        // First hint after 20 seconds without a hit, each later one after 60.
        if (bossNotBeHitTime > (bossHitHintCount > 0 ? 60 : 20)) {
            bossNotBeHitTime = 0;
            bossHitHintCount++;
            showBossHitHint();
        }
    }

    private void updateMovement(float delta) {
        if (hp < 1) {
            return;
        }

        // With fewer than two positions the boss never moves.
        if (pos == null || pos.length < 2) {
            return;
        }

        posStayTime += delta;

        // Time keeps adding up during hit or attack animations, but the move itself waits until
        // the boss is idle again.
        if (!isIdling) {
            return;
        }

        // With a stay time of 5, the effects start at 4.6 and the move comes at 5.0. That is 0.4 s
        // later, when the skeleton has finished its 0.2 s delay and 0.2 s shrink to zero, so it
        // regrows at the new spot.
        if (posStayTime >= config.getPosStayTime() - 0.4f) {
            if (!isHasPlayedMoveAnimation) {
                isHasPlayedMoveAnimation = true;

                final SParticleActor ef = RM.createParticleS("images/game/boss/moveef/boosmove");
                getParent().addActorBefore(this, ef);
                ef.start(true);
                U.centerTo(ef, this);

                skBoss.setScaleEffectRootBone(true);
                skBoss.addAction(Actions.sequence(
                        Actions.delay(0.2f),
                        Actions.scaleTo(0, 0, 0.2f),
                        Actions.delay(0.1f),
                        Actions.scaleTo(bossBaseScale, bossBaseScale, 0.2f)
                ));

                addAction(Actions.delay(0.2f, new CallAction() {
                    @Override
                    public void call() {
                        SParticleActor ef = RM.createParticleS("images/game/boss/moveef/boosmove");

                        ActorBoss.this.getParent().addActorBefore(ActorBoss.this, ef);
                        ef.start(true);

                        // movePosIndex has not advanced yet, so the next position is worked out
                        // with the same wrap moveToNextPos uses.
                        int realNextPos = movePosIndex + 1;
                        if(realNextPos >= pos.length)
                        {
                            realNextPos = 0;
                        }
                        ef.setPosition(pos[realNextPos].x, pos[realNextPos].y, Align.center);
                    }
                }));
            }
        }

        if (posStayTime >= config.getPosStayTime()) {
            posStayTime = 0;
            moveToNextPos();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        updateActionLogic(delta);
    }

    @Override
    public boolean checkHitByBox(Actor box) {
        if (isHidingAttack()) return false;

        // The boss centre is converted into the box's local coordinates and counts as a hit when
        // it lies inside the box's width and height.
        Vector2 localPos = UU.tmpPos.set(getX(Align.center), getY(Align.center));
        box.parentToLocalCoordinates(localPos);

        if (localPos.x >= 0 && localPos.x <= box.getWidth()
                && localPos.y >= 0 && localPos.y <= box.getHeight()) {
            hpHit();
            return true;
        }

        return false;
    }

    @Override
    public boolean checkHitByRange(float x, float y, float range,boolean hasShield) {
        if(isHidingAttack()) return false;

        // With hasShield set, the shield is tested first; if it reports a hit, true is returned
        // and the boss takes no damage.
        if(bossShield != null && hasShield)
        {
            if(bossShield.checkHitByRange(x, y, range, hasShield))
            {
                return true;
            }
        }

        float dist = Vector2.len(x-getX(Align.center), y-getY(Align.center));
        // The hit radius is half the range plus 50, e.g. range 100 hits anything within 100 units
        // of the boss centre.
        if(dist <= range/2 + 50)
        {
            hpHit();
            return true;
        }

        return false;
    }

    @Override
    public boolean checkHitByRay(float startX, float startY, float rayAngle, float range) {
        if(isHidingAttack()) return false;

        float bossX = getX(Align.center);
        float bossY = getY(Align.center);

        // 57.295776 converts radians to degrees, so range is an angular tolerance: the boss is hit
        // when its direction from the start point is within range degrees of the ray.
        float angle = MathUtils.atan2(bossY - startY, bossX - startX) * 57.295776f;
        float angleLeft = UU.rotateDiff(angle, rayAngle);
        if(angleLeft < range)
        {
            hpHit();
            return true;
        }

        return false;
    }

    public void endAction() {
        isStartAction = false;
        if(bossShield != null)
        {
            bossShield.shieldEnd();
        }
    }

    public BossConfigBoss getConfig() {
        return config;
    }

    public void hpHit() {
        // The hint is cleared before the checks, so even a blocked hit restarts the not-hit timer.
        clearBossHitHint();

        if (attackHidingTimeDelay > 0) {
            return;
        }

        // Only a full-cover shield blocks damage here while open; a rotating shield relies on
        // checkHitByRange instead.
        if(bossShield != null && config.getSkillDefenceType() == BossDefenceType.FullCover) {
            if(bossShield.isShieldOpening())
            {
                return;
            }
        }

        hp--;
        posStayHpHit--;

        if (!gameStage.isGuideBoss) {
            // Integer division rounds the score down to a multiple of 10, e.g. star2Score 10000
            // and hp 30 give 10000 / 30 = 333, then 33, then 330.
            int addScore = gameStage.getStar2Score() / config.getHp() / 10 * 10;
            gameStage.addScore(addScore, getX(Align.center), getTop());
        }

        SoundMgr.getInstance().playSound(R.sound.boss_beida);
        // hpMax is a float, so this divides as a fraction rather than truncating to 0.
        hpBar.setHpPercent(hp / hpMax);


        if (hp > 0) {
            // Outside idle, the boss is tinted red and tweened back to white in 0.1 s so the
            // current animation is not cut off.
            if(isIdling)
            {
                skBoss.playAnimation(BossRES.ANIME_HIT, false);
                isIdling = false;
            }
            else
            {
                skBoss.addAction(Actions.color(Color.WHITE, 0.1f));
                skBoss.setColor(Color.RED);
            }


            attackHidingTimeDelay = 2.0f;
            // The old blink loop is removed first so repeated hits don't stack loops.
            removeAction(attackHideAction);
            addAction(attackHideAction = Actions.forever(Actions.sequence(
                    Actions.fadeOut(0.1f),
                    Actions.fadeIn(0.1f)
            )));

            if (posStayHpHit <= 0) {
                // Pushing the stay time past its limit makes the next idle updateMovement run the
                // move effects and jump at once.
                posStayTime = config.getPosStayTime() + 1;
            }
        } else {
            skBoss.playAnimation(BossRES.ANIME_DEAD, false);

            if (bossDeadCall != null) {
                bossDeadCall.call();
            }

            if(bossShield != null)
            {
                bossShield.shieldEnd();
            }

            hpBar.setVisible(false);
        }
    }

    public boolean isHidingAttack() {
        return attackHidingTimeDelay > 0;
    }

    @Override
    public boolean isNeedRemoveFromCheckArray() {
        return hp <= 0;
    }

    public boolean isUnhitable() {
        if(bossShield != null)
        {
            return bossShield.isShieldOpening();
        }

        return false;
    }

    public void playAttackAnimation() {
        skBoss.playAnimation(BossRES.ANIME_ATTACK, false);

        SoundMgr.getInstance().playSound(R.sound.boss_gongji);
    }

    public void removeAttackHide() {
        // Feeds the countdown slightly more than what remains, so invulnerability ends and the
        // fade-in happens immediately.
        updateAttackHide(attackHidingTimeDelay + 0.01f);
    }

    public void resetMaxHp(int delta) {
        // Sets both the maximum and current hp to the given value.
        hpMax = delta;
        hp = delta;
    }

    public void resetPosStayHp(int delta) {
        posStayHpHit = delta;
    }

    /**
     * Starts the per-frame logic; the shield is attached and its cycle started only here.
     */
    public void startAction() {
        isStartAction = true;
        if(bossShield != null)
        {
            addActor(bossShield);
            bossShield.initShield(this);
        }
    }
}
