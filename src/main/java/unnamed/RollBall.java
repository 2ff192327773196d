/*
 * Represents one ball that rolls along a path, built as a scene2d group around a BallType child
 * that draws the ball, whose integer type code drives every matching and placement predicate. Ice,
 * cage, chain, gem, pearl and buff images share the single buffOverlay slot: each setter removes
 * whatever is there before attaching its own image, and breakCover re-runs the other setters to
 * rebuild it. Each frame, act first checks whether the LevelStage is finished, then runs the
 * discolor timer, the speed-level conveyor timer, the buff countdown and the facing-direction
 * update, in that order. Path code feeds updatePathPosition with (x, y, angle) entries, and the
 * break methods lower one layer by a level and spawn effects on the parent and stage.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

public final class RollBall extends BaseBallActor {
    public static final int DEFAULT_STATE;
    /**
     * Child actor created in the constructor and never replaced; its type field is the code that
     * all the isType predicates, getColorIndex and the match checks read.
     */
    public final BallType ballBody;
    public ArrowActor renderer;
    /**
     * Last index given to updatePathPosition; act compares it with lastPathIndex at most every
     * 0.05 s to choose the body's direction.
     */
    public int pathIndex;
    /**
     * Single overlay slot shared by ice, cage, chain, gem, pearl and buff images; every setter
     * that uses it removes the current actor before assigning a new one.
     */
    public ImageActor buffOverlay;
    public ColorChangeEffect colorEffect;
    /**
     * Second buff image created alongside buffOverlay in setBuffType; act removes it and nulls it
     * once less than 0.6 s of buff time remains.
     */
    public ImageActor buffOverlayFront;
    public ActorTimerAction motion;
    public ChaseArrowActor config;
    public BallLink link;
    public boolean dirty;
    public int tag;
    public int lastPathIndex;
    public boolean particleActive;
    public PlaybackActor particleEffect;
    /**
     * Cached angle kept by the setRotation override and returned by getRotation, so the ball's
     * rotation lives here and is pushed to the body and overlay by hand.
     */
    public float rotation;
    /**
     * Layer counts below are read as present when greater than zero; each break method lowers its
     * layer by exactly one per call.
     */
    public int iceLevel;
    public int cageLevel;
    public int coverLevel;
    public int chain;
    public int gemLevel;
    public int pearlLevel;
    /**
     * Seconds between random color changes in act; zero or less disables them.
     */
    public float discolorTime;
    /**
     * Seconds copied into conveyorTimer by setSpeedLevel for types 28 and 29.
     */
    public float conveyorDelay;
    public float conveyorTimer;
    /**
     * Set to 6.7 s by setBuffType and counted down in act; while it is above zero the buff overlay
     * stays and the direction update is skipped.
     */
    public float buffTimer;
    /**
     * Cleared by breakIce when the last ice level breaks, with a FlagResetRunnable scheduled 0.6 s
     * later on the stage.
     */
    public boolean movable;
    /**
     * Value 1 means no buff, which is the constructor default and what act restores when buffTimer
     * runs out.
     */
    public int buffType;
    /**
     * Set once a discolor change happens; canPlace returns false from then on.
     */
    public boolean colorChanged;
    public float flipTimer;
    public float discolorElapsed;
    /**
     * Chooses whether act checks the stage's finished flag before super.act (so a finished stage
     * skips super.act too) or after it.
     */
    public boolean updateBeforeSuper;
    /**
     * When true, remove counts basic balls in BallStats, and act stops counting down the conveyor
     * timer.
     */
    public boolean countedOnRemove;
    /**
     * Checked in canMatchWith: two balls with the same type but different variants do not match.
     */
    public final int variant;
    /**
     * Starts at 0 unless the constructor switch sets it; read by isActiveTwentyOne, isLocked, the
     * no-rotation rule and the conveyor step-up.
     */
    public int speedLevel;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Sets every layer to empty and the buff to 1, gives listed types a starting speed level, then
     * builds a 60x60 BallType child centered in a 60x60 group.
     */
    public RollBall(int ballType, int variant) {
        super();
        this.iceLevel = 0;
        this.cageLevel = 0;
        this.coverLevel = 0;
        this.chain = 0;
        this.gemLevel = 0;
        this.pearlLevel = 0;
        this.discolorTime = 0.0f;
        // Four seconds between conveyor speed steps once setSpeedLevel arms the timer.
        this.conveyorDelay = 4.0f;
        this.conveyorTimer = 0.0f;
        this.buffTimer = 0.0f;
        this.movable = true;
        this.buffType = 1;
        this.colorChanged = false;
        this.flipTimer = 0.0f;
        this.discolorElapsed = 0.0f;
        this.updateBeforeSuper = true;
        this.countedOnRemove = false;

        // With transform off, libGDX draws children without this group's scale or rotation, which
        // is why setScale and setRotation forward their values to the body.
        this.setTransform(false);
        this.variant = variant;
        // Types not listed keep speedLevel 0; for example 28 starts at 3, 29 and 74 to 78 at 2,
        // and 21, 80 to 83 and 90 at 1.
        switch (ballType) {
            case 21:
                this.speedLevel = 1;
                break;
            case 80: case 81: case 82: case 83:
                this.speedLevel = 1;
                break;
            case 90:
                this.speedLevel = 1;
                break;
            case 33:
                this.speedLevel = 2;
                break;
            case 74: case 75: case 76: case 77: case 78:
                this.speedLevel = 2;
                break;
            case 28:
                this.speedLevel = 3;
                break;
            case 29:
                this.speedLevel = 2;
                break;
            default:
                break;
        }

        // Fields are filled before setType(ballType) runs, and owner links the body back to this
        // ball.
        BallType bt = new BallType();
        bt.textureManager = TextureManager.getInstance();
        bt.direction = 1;
        bt.angle = 0.0f;
        bt.frameIndex = 0;
        bt.frameDelay = 0.05f;
        bt.animating = true;
        bt.baseScale = 1.0f;
        bt.shadowAlpha = 0.5f;
        bt.type = ballType;
        bt.owner = this;
        bt.setType(ballType);
        bt.setSize(60.0f, 60.0f);
        // Origin value 1 is libGDX's Align.center, so rotation and scale pivot on the ball's
        // middle.
        bt.setOrigin(1);
        bt.shadowTexture = bt.textureManager.getTexture("images/game/balls_append/touying.png");
        // Shadow rotation comes from the shared BallType.RANDOM, so each new ball gets its own
        // random value.
        bt.shadowRotation = BallType.RANDOM.nextFloat();

        this.ballBody = bt;
        // The group gets the body's 60x60 size, so centering the group on a path point also
        // centers the ball.
        this.setSize(60.0f, 60.0f);
        this.setOrigin(1);
        this.addActor(this.ballBody);
    }

    /**
     * For a ball of type 46 to 50, an asked type in 46..50 is first shifted down to 0..4 and then
     * compared with this type minus 46: type 48 matches 48 (shifted to 2) and 2, but not 47. Other
     * balls compare types directly, except that basic ones also accept the 46..50 codes.
     */
    public final boolean matchesBallType(int type) {
        if (this.isTypeFortySixToFifty()) {
            if ((0x2d < type) && (type < 0x33)) {
                type = type + -0x2e;
            }
            return this.isTypeOffset(type);
        }
        // basic balls also match their 46-50 counterparts
        if ((this.ballBody.type < 6) && (0x2d < type) && (type < 0x33)) {
            type = type + -0x2e;
        }
        return this.ballBody.type == type;
    }

    /**
     * True only for codes 0 through 5; negative codes are rejected first.
     */
    public final boolean isBasicType() {
        if (this.ballBody.type < 0) {
            return false;
        }
        return this.ballBody.type < 6;
    }

    public final boolean isTypeTwentyOne() {
        return this.ballBody.type == 0x15;
    }

    /**
     * Type 21 counts as active only at speed level 1; getColorIndex then gives it color 1.
     */
    public final boolean isActiveTwentyOne() {
        return isTypeTwentyOne() && this.speedLevel == 1;
    }

    public final boolean hasIce() {
        return this.iceLevel > 0;
    }

    public final boolean hasCover() {
        return this.coverLevel > 0;
    }

    /**
     * Strict bounds 83 < type < 89 give the codes 84 through 88.
     */
    public final boolean isTypeEightyFourToEightyEight() {
        boolean result = false;
        if (0x53 < this.ballBody.type) {
            result = this.ballBody.type < 0x59;
        }
        return result;
    }

    public final boolean isTypeThirty() {
        return this.ballBody.type == 0x1e;
    }

    /**
     * Strict bounds 73 < type < 79 give the codes 74 through 78.
     */
    public final boolean isTypeSeventyFourToSeventyEight() {
        boolean result = false;
        if (0x49 < this.ballBody.type) {
            result = this.ballBody.type < 0x4f;
        }
        return result;
    }

    public final boolean isTypeTwentyTwo() {
        return this.ballBody.type == 0x16;
    }

    public final boolean isTypeSixty() {
        return this.ballBody.type == 0x3c;
    }

    public final boolean isTypeNinetyOne() {
        return this.ballBody.type == 0x5b;
    }

    public final boolean isTypeNinety() {
        return this.ballBody.type == 0x5a;
    }

    public final boolean isTypeTwentyFive() {
        return this.ballBody.type == 0x19;
    }

    /**
     * Unlike the other range checks this uses inclusive bounds, covering 51, 52 and 53.
     */
    public final boolean isTypeFiftyOneToFiftyThree() {
        int type = this.ballBody.type;
        return type >= 51 && type <= 53;
    }

    /**
     * Types 21, 80 to 83 and 90 force speed level 1 before the body takes the new type; any other
     * type keeps the current speed level. For example, 81 fails both the 21 test and the
     * outside-80..83 test, so the else branch sets level 1.
     */
    public final void setBallType(int type) {
        if (type == 0x15) {
            this.speedLevel = 1;
        } else if ((type < 0x50) || (0x53 < type)) {
            if (type == 0x5a) {
                this.speedLevel = 1;
            }
        } else {
            this.speedLevel = 1;
        }
        this.applyTypeToBody(type);
    }

    /**
     * Codes 0 to 5 and 40 to 43 return their own code, as does any negative code. Other types map
     * by range, with active 21 checked first: 80..83 minus 80, 70..73 minus 70, 74..78 minus 74,
     * 84..88 minus 84, 46..50 minus 46, so 76 gives 2. Anything else gives -1.
     */
    public final int getColorIndex() {
        BallType body = this.ballBody;
        if (body.type > 5 && !isTypeFortyToFortyThree()) {
            if (isActiveTwentyOne()) {
                return 1;
            }
            if (isTypeEightyToEightyThree()) {
                return body.type - 80;
            }
            if (isTypeGroupD()) {
                return body.type - 70;
            }
            if (isTypeSeventyFourToSeventyEight()) {
                return body.type - 74;
            }
            if (isTypeEightyFourToEightyEight()) {
                return body.type - 84;
            }
            if (isTypeFortySixToFifty()) {
                return body.type - 46;
            }
            return -1;
        }
        return body.type;
    }

    /**
     * Both balls must be visible, match-enabled and uncovered. A 31/32 pair or two 40..43 balls
     * then match outright; otherwise a 46..50 ball matches its basic counterpart in either order,
     * or type and variant must both be equal. For example, 47 matches 1, but two type-1 balls with
     * variants 0 and 1 do not.
     */
    public final boolean canMatchWith(RollBall other) {
        if (isVisible()) {
            boolean visible = other.isVisible();
            BallType otherBody = other.ballBody;
            if (visible && matchEnabled && other.matchEnabled && !hasCover() && !other.hasCover()) {
                if (!isPairedWith(other) && (!isTypeFortyToFortyThree() || !other.isTypeFortyToFortyThree())) {
                    if (isTypeFortySixToFifty()) {
                        int otherType = otherBody.type;
                        if (otherType < 6 && isTypeOffset(otherType)) {
                            return true;
                        }
                    }
                    BallType body = this.ballBody;
                    // Reject unless this is a basic ball whose 46..50 partner has the matching
                    // offset, or both type and variant are the same.
                    if ((body.type >= 6 || !other.isTypeFortySixToFifty() || !other.isTypeOffset(body.type))
                            && (body.type != otherBody.type || variant != other.variant)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Types 31 and 32 pair in either order, and only when neither ball has ice, cage, cover or
     * chain.
     */
    public final boolean isPairedWith(RollBall other) {
        BallType body = this.ballBody;
        if (body.type == 32 && other.ballBody.type == 31 && !isBlocked() && !other.isBlocked()) {
            return true;
        }
        return body.type == 31 && other.ballBody.type == 32 && !isBlocked() && !other.isBlocked();
    }

    public final boolean isBlocked() {
        return hasIce() || hasCage() || hasCover() || hasChain();
    }

    /**
     * A stage that is not a LevelStage makes the cast throw; the catch swallows it, so such a ball
     * keeps acting as if the stage were not finished.
     */
    @Override
    public final void act(float delta) {
        if (this.updateBeforeSuper) {
            try {
                LevelStage stage = (LevelStage) this.getStage();
                if (stage != null && stage.finished) {
                    return;
                }
            } catch (Throwable ignored) {
            }
            super.act(delta);
        } else {
            super.act(delta);
            try {
                LevelStage stage = (LevelStage) this.getStage();
                if (stage != null) {
                    if (stage.finished) { return; }
                }
            } catch (Throwable ignored) {
            }
        }

        // Elapsed time builds up until it reaches the interval; with discolorTime 2 and frames of
        // 0.016 s the change fires on the 125th frame, and the counter restarts at zero.
        if (0.0f < this.discolorTime) {
            this.discolorElapsed += delta;
            float interval = this.discolorTime;
            if (interval <= this.discolorElapsed) {
                this.discolorElapsed = 0.0f;
                this.colorChanged = true;

                // pick a new color different from the current one
                int newColor = MathUtil.randomRange(0, 3);
                while (newColor == this.ballBody.type) {
                    newColor = MathUtil.randomRange(0, 3);
                }
                this.applyTypeToBody(newColor);
                // A failure in the stage callback is printed and does not stop the effect below
                // from being shown.
                try {
                    LevelStage stage2 = (LevelStage) this.getStage();
                    if (stage2 != null) { stage2.onBallColorChanged(); }
                } catch (Throwable error) {
                    error.printStackTrace();
                }

                AnimatedActor colorEffect =
                AnimatedActor.fromNamePattern("images/game/balls_append/discolor/bs-dz%d.png", 12, 0.06f);
                ActorUtils.centerOn(colorEffect, this);
                // addActorBefore puts the effect just under the overlay in draw order, so an
                // attached overlay stays drawn on top.
                if ((this.buffOverlay == null) || (!this.buffOverlay.hasParent())) {
                    this.addActor(colorEffect);
                } else {
                    this.addActorBefore(this.buffOverlay, colorEffect);
                }
                colorEffect.onFinish = new FlagResetRunnable(this, 1);
                colorEffect.removeOnFinish = true;
            }
        }

        // When the timer runs out, type 29 at level 1 steps to level 2, which re-arms the timer,
        // and type 28 at level 2 steps to level 3, which does not. Once the timer is at or below
        // zero the outer check stops further steps.
        if ((0.0f < this.conveyorTimer) && (this.countedOnRemove == false)) {
            this.conveyorTimer -= delta;
            if (this.conveyorTimer <= 0.0f) {
                if ((this.ballBody.type == 0x1d) && (this.speedLevel == 1)) {
                    this.setSpeedLevel(2);
                } else {
                    if ((this.ballBody.type == 0x1c) && (this.speedLevel == 2)) {
                        this.setSpeedLevel(3);
                    }
                }
            }
        }

        // Accumulates every frame but is only used and reset once no buff is running.
        this.flipTimer += delta;
        // Other overlays follow the cached rotation here each frame; setRotation only turns the
        // overlay itself when there is ice or a cage.
        if (this.buffOverlay != null) { this.buffOverlay.setRotation(this.rotation); }
        if (0.0f < this.buffTimer) {
            this.buffTimer -= delta;
            // The three 0.1 s fade-out/fade-in pairs take 0.6 s, matching the remaining time; the
            // hasActions check keeps the blink from being added again every frame.
            if ((this.buffTimer < 0.6f) && (this.buffOverlay != null) && (this.buffOverlay.hasActions() == false)) {
                RepeatAction repeatAction = Actions.repeat(3,
                Actions.sequence(Actions.fadeOut(0.1f), Actions.fadeIn(0.1f)));
                this.buffOverlay.addAction(repeatAction);
                if (this.buffOverlayFront != null) {
                    this.buffOverlayFront.remove();
                    this.buffOverlayFront = null;
                }
            }
        } else {
            // After the countdown the buff overlay is taken off and the buff marked as none.
            if (this.buffType != 1) {
                this.buffOverlay.remove();
                this.buffType = 1;
            }
            // Every 0.05 s or more the direction becomes 1, 0 or -1 depending on whether pathIndex
            // rose, stayed or fell since the last check; the 2 set by setBuffType lasts until the
            // buff ends.
            if ((0.05f <= this.flipTimer)) {
                this.flipTimer = 0.0f;
                if (this.pathIndex > this.lastPathIndex) {
                    this.ballBody.direction = 1;
                }
                if (this.pathIndex == this.lastPathIndex) {
                    this.ballBody.direction = 0;
                }
                if (this.pathIndex < this.lastPathIndex) {
                    this.ballBody.direction = -1;
                }
                this.lastPathIndex = this.pathIndex;
            }
        }
    }

    /**
     * Each path entry is a float array of x, y and angle, and position uses align 1 so the ball's
     * center sits on the point. The ball is shown only when the path has more than 6 entries and
     * the index is from 5 up to size-1; for example, with size 10, index 4 hides it.
     */
    public final void updatePathPosition(int index, ActorList path) {
        this.pathIndex = index;
        int size = path.size;

        if (size > 6 && index < size && index >= 5) {
            this.setVisible(true);
            getX(1);
            this.setPosition(((float[]) path.get(index))[0], ((float[]) path.get(index))[1], 1);
            // Some ball types stay upright unless covered
            int ballType = this.ballBody.type;
            boolean noRotation = (ballType == 0x1e) || (ballType == 0x1f) || (ballType == 0x20)
            || this.isTypeTwentyEight()
            || this.isTypeTwentyNine()
            || ((ballType == 0x21) && (this.speedLevel < 2))
            || (this.isTypeEightyFourToEightyEight());
            if ((noRotation) && !this.hasCover()) {
                this.setRotation(0.0f);
            } else {
                this.setRotation(((float[]) path.get(index))[2]);
            }
            return;
        }

        this.setVisible(false);
    }

    /**
     * After the level changes, the body's setType is called again with its current type. Type 29
     * at any level, or 28 moving to level 2, re-arms the conveyor timer with conveyorDelay.
     */
    public final void setSpeedLevel(int level) {
        this.speedLevel = level;
        this.ballBody.setType(this.ballBody.type);
        if ((this.ballBody.type == 29) || ((this.ballBody.type == 0x1c && (level == 2)))) {
            this.conveyorTimer = this.conveyorDelay;
        }
    }

    /**
     * Any value other than 1 replaces both buff images with the pair for types 2 to 9, flashes
     * body.buffIcon if set and starts a 6.7 s countdown. A value of 1 only clears the images when
     * a different buff was active.
     */
    public final void setBuffType(int type) {
        if (type != 1) {
            this.buffType = type;
            GameActor overlay = this.buffOverlay;
            if (overlay != null) {
                overlay.remove();
            }
            this.buffOverlayFront = null;
            if (this.buffType == 3) {
                this.buffOverlay = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/zanting.png"));
                this.buffOverlayFront = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/zanting2.png"));
            }
            if (this.buffType == 2) {
                this.buffOverlay = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/daotui.png"));
                this.buffOverlayFront = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/daotui2.png"));
            }
            if (this.buffType == 5) {
                this.buffOverlay = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/jiansu.png"));
                this.buffOverlayFront = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/jiansu2.png"));
            }
            if (this.buffType == 6) {
                this.buffOverlay = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/jiasu.png"));
                this.buffOverlayFront = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/jiasu2.png"));
            }
            if (this.buffType == 4) {
                this.buffOverlay = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/jiantou.png"));
                this.buffOverlayFront = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/jiantou2.png"));
            }
            if (this.buffType == 8) {
                this.buffOverlay = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/zadan.png"));
                this.buffOverlayFront = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/zadan2.png"));
            }
            if (this.buffType == 9) {
                this.buffOverlay = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/jiguang.png"));
                this.buffOverlayFront = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/jiguang2.png"));
            }
            if (this.buffType == 7) {
                this.buffOverlay = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/caiqiu-biaozhi.png"));
                this.buffOverlayFront = new ImageActor(TextureManager.getInstance().getTexture("images/game/ballbuff/caiqiu-biaozhi2.png"));
            }
            BallType body = this.ballBody;
            Texture icon = body.buffIcon;
            if (icon != null) {
                // Flash icon stays hidden for 0.7 s, then fades over 0.3 s and removes itself.
                RegionImage flash = new RegionImage(new TextureFrame(icon));
                flash.centered = true;
                addActor(flash);
                flash.setVisible(false);
                flash.setPosition(getWidth() / 2.0F, getHeight() / 2.0F, 1);
                flash.addAction(Actions.sequence(Actions.delay(0.7F), Actions.visible(true), Actions.fadeOut(0.3F, Easing.fadeCurve),
                        Actions.removeActor()));
            }
            // The front layer starts fully transparent and hidden; its own action sequence reveals
            // it.
            this.buffOverlayFront.setOrigin(1);
            this.buffOverlayFront.getColor().a = 0.0F;
            this.buffOverlayFront.setPosition(30.0F, 30.0F, 1);
            this.buffOverlayFront.setVisible(false);
            this.buffOverlay.setOrigin(1);
            this.buffOverlay.setPosition(30.0F, 30.0F, 1);
            addActor(this.buffOverlay);
            this.buffOverlay.toFront();
            // addActorBefore places the front layer just under buffOverlay in draw order.
            addActorBefore(this.buffOverlay, this.buffOverlayFront);
            // scaleBy adds 3 at once (scale 1 becomes 4), then the overlay shrinks back to 1 over
            // 0.7 s.
            this.buffOverlay.addAction(Actions.sequence(Actions.scaleBy(3.0F, 3.0F), Actions.scaleTo(1.0F, 1.0F, 0.7F)));
            // After 0.7 s, two 2 s pulses and four 0.5 s pulses follow: 0.7 + 4 + 2 = 6.7 s, the
            // same value given to buffTimer below.
            this.buffOverlayFront.addAction(Actions.sequence(Actions.delay(0.7F), Actions.visible(true),
                    Actions.repeat(2, Actions.sequence(Actions.alpha(1.0F, 1.0F), Actions.alpha(0.0F, 1.0F))),
                    Actions.repeat(4, Actions.sequence(Actions.alpha(1.0F, 0.25F), Actions.alpha(0.0F, 0.25F))),
                    Actions.removeActor()));
            this.buffOverlayFront.addAction(new SyncActorAction(this, 4));
            // act begins the closing blink once this falls below 0.6 s and resets the buff when it
            // reaches zero.
            this.buffTimer = 6.7F;
            // Direction stays 2 for the whole buff because act only recalculates it after
            // buffTimer runs out.
            body.direction = 2;
            return;
        }
        // Clearing only acts when a different buff is recorded; the fields still hold the removed
        // actors.
        if (this.buffType != type) {
            this.buffType = type;
            GameActor actor = this.buffOverlay;
            if (actor != null) {
                actor.remove();
            }
            actor = this.buffOverlayFront;
            if (actor != null) {
                actor.remove();
            }
        }
    }

    /**
     * Free only when not locked and not type 31, 32 or 91.
     */
    public final boolean isFreeToMove() {
        return (!isLocked() && (!isTypeThirtyOne() && !isTypeThirtyTwo() && !isTypeNinetyOne()));
    }

    /**
     * Same-value calls do nothing. Because transform is off, the angle must be pushed to the body,
     * and to the overlay when ice or a cage is present.
     */
    @Override
    public final void setRotation(float angle) {
        if (this.rotation != angle) {
            this.rotation = angle;
            ballBody.setRotation(angle);
            if ((iceLevel > 0) || (cageLevel > 0)) {
                buffOverlay.setRotation(this.rotation);
            }
        }
    }

    /**
     * Returns the cached angle; the override never calls super, so Actor's own rotation is not
     * used here.
     */
    @Override
    public final float getRotation() { return rotation; }

    /**
     * Locked for types 20 and 22, and for type 21 only at speed level 0.
     */
    public final boolean isLocked() {
        return (isTwenty() || (isTypeTwentyOne() && (speedLevel == 0)) || isTypeTwentyTwo());
    }

    public final boolean isTwenty() {
        return this.ballBody.type == 0x14;
    }

    /**
     * Only basic types (code 5 or less) with countedOnRemove set are counted, and only while
     * BallStats.tracking is on.
     */
    @Override
    public final boolean remove() {
        if (this.ballBody.type <= 5 && this.countedOnRemove && BallStats.tracking) {
            BallStats.removedBasicBalls++;
        }
        return super.remove();
    }

    /**
     * Routes through the two-argument form so the body's scale is updated too.
     */
    @Override
    public final void setScale(float scale) {
        this.setScale(scale, scale);
    }

    /**
     * Because the group does not apply its transform to children, the body gets the group's scale
     * directly.
     */
    @Override
    public final void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        GameActor actor;
        actor = this.ballBody;
        if (actor != null) {
            actor.setScale(this.getScaleX(), this.getScaleY());
        }
    }

    /**
     * Only type, ice level and cage level are printed.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RollBall(");
        builder.append(this.ballBody.type);
        builder.append(",ice:");
        builder.append(this.iceLevel);
        builder.append(",cage:");
        builder.append(this.cageLevel);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Level 0 leaves no ice image and re-applies any gem or pearl, since those setters skip their
     * images while ice is present. Other levels load ice<n>.png, so level 2 loads ice2.png.
     */
    public final void setIceLevel(int level) {
        this.iceLevel = level;
        if (this.buffOverlay != null) { this.buffOverlay.remove(); }

        if (level == 0) {
            if (0 < this.gemLevel) { this.setGemLevel(this.gemLevel); }
            if (0 < this.pearlLevel) { this.setPearlLevel(this.pearlLevel); }
            return;
        }

        // Locale.ENGLISH keeps %d as ASCII digits whatever the device's default locale is, so the
        // asset path is stable.
        java.lang.String s = String.format(java.util.Locale.ENGLISH, "images/game/balls_append/ice/ice%d.png", level);
        ImageActor buffOverlay = ImageFactory.load(s);
        this.buffOverlay = buffOverlay;
        this.buffOverlay.setSize(60.0F, 60.0F);
        this.buffOverlay.setOrigin(1);
        this.buffOverlay.setPosition(this.getWidth() / 2.0F, this.getHeight() / 2.0F, 1);
        this.addActor(this.buffOverlay);
        this.buffOverlay.toFront();
    }

    /**
     * The cover is drawn by the body through applyCover, not by an overlay; level 0 returns before
     * touching the body, so breakCover clears it with applyCover(0).
     */
    public final void setCoverLevel(int level) {
        this.coverLevel = level;
        if (this.buffOverlay != null) { this.buffOverlay.remove(); }

        if (level == 0) { return; }

        this.ballBody.applyCover(this.coverLevel);
    }

    public final void setCageLevel(int level) {
        this.cageLevel = level;
        if (this.buffOverlay != null) { this.buffOverlay.remove(); }

        if (level == 0) { return; }

        // Any level above 1 uses the second cage image; for example, levels 2 and 3 look the same.
        String path = (level > 1)
            ? "images/game/balls_append/cage/cage2.png"
            : "images/game/balls_append/cage/cage.png";
        this.buffOverlay = ImageFactory.load(path);

        this.buffOverlay.setSize(60.0F, 60.0F);
        this.buffOverlay.setOrigin(1);
        this.buffOverlay.setPosition(this.getWidth() / 2.0F, this.getHeight() / 2.0F, 1);
        this.addActor(this.buffOverlay);
        this.buffOverlay.toFront();
    }

    public final boolean hasCage() {
        return 0 < this.cageLevel;
    }

    /**
     * Same overlay pattern as the cage: level 0 removes it, and any level above 1 uses the second
     * image.
     */
    public final void setChainLevel(int level) {
        this.chain = level;
        if (this.buffOverlay != null) { this.buffOverlay.remove(); }

        if (level == 0) { return; }

        String path = (level > 1)
            ? "images/game/balls_append/chain/nei-suo2.png"
            : "images/game/balls_append/chain/nei-suo1.png";
        this.buffOverlay = ImageFactory.load(path);

        this.buffOverlay.setSize(60.0F, 60.0F);
        this.buffOverlay.setOrigin(1);
        this.buffOverlay.setPosition(this.getWidth() / 2.0F, this.getHeight() / 2.0F, 1);
        this.addActor(this.buffOverlay);
        this.buffOverlay.toFront();
    }

    public final boolean hasChain() {
        return 0 < this.chain;
    }

    /**
     * The level is always stored, but the image is only shown when there is no ice and no cover,
     * so setIceLevel(0) and breakCover can restore it later. The icon is fitted to 34 px high.
     */
    public final void setGemLevel(int gemLevel) {
        this.gemLevel = gemLevel;
        if (this.hasIce() == false && !hasCover()) {
            if (this.buffOverlay != null) { this.buffOverlay.remove(); }
            if (gemLevel == 0) { return; }

            ImageActor icon = ImageFactory.load(
                "images/ui/actives/gem/icon-qiushangshouji.png");
            UiUtils.fitHeight(icon, 34.0F, false);
            this.buffOverlay = icon;
            this.buffOverlay.setOrigin(1);
            this.buffOverlay.setPosition(this.getWidth() / 2.0F, this.getHeight() / 2.0F, 1);
            this.addActor(this.buffOverlay);
            this.buffOverlay.toFront();
        }
    }

    /**
     * Same rules as setGemLevel: the level is stored first and the image is skipped while ice or a
     * cover is present.
     */
    public final void setPearlLevel(int pearlLevel) {
        this.pearlLevel = pearlLevel;
        if (this.hasIce() == true || this.hasCover() == true) {
            return;
        }

        if (this.buffOverlay != null) { this.buffOverlay.remove(); }

        if (pearlLevel == 0) { return; }

        ImageActor icon = ImageFactory.load("images/ui/actives/pearl/pearl-qiu-icon.png");
        UiUtils.fitHeight(icon, 34.0F, false);
        this.buffOverlay = icon;

        this.buffOverlay.setOrigin(1);
        this.buffOverlay.setPosition(this.getWidth() / 2.0F, this.getHeight() / 2.0F, 1);
        this.addActor(this.buffOverlay);
        this.buffOverlay.toFront();
    }

    /**
     * A positive time starts the discolor timer in act and adds a particle effect behind the body.
     * act(1.0f) advances it by one second so it appears already running.
     */
    public final void setDiscolorTime(float time) {
        this.discolorTime = time;
        if (0.0f < time) {
            ColorChangeEffect colorEffect = GameRoot.loadColorEffect(
            "images/game/balls_append/discolor/changecolor-lizidi");
            this.colorEffect = colorEffect;
            colorEffect.setPosition(this.getWidth() / 2.0F, this.getHeight() / 2.0F, 1);
            this.addActor(colorEffect);
            colorEffect.toBack();
            colorEffect.start();
            colorEffect.act(1.0f);
        }
    }

    /**
     * Needs a parent and a LevelStage. Level 2 or more spawns a stage effect 60 px above the
     * center. Level 1 also clears movable, schedules a FlagResetRunnable after 0.6 s and counts
     * item 0x18. At level 0 the effect is still shown but nothing drops.
     */
    public final void breakIce() {
        com.badlogic.gdx.manager.b.c().e(R.sound.ice);
        LevelStage stage = (LevelStage) this.getStage();

        EffectActor iceEffect = EffectFactory.create(
            "images/game/balls_append/ice/pe/nei-xue-po");
        // The break effect goes on the parent, so it survives this ball's overlay being replaced.
        this.getParent().addActor(iceEffect);
        SyncActionWithTarget iceAction =
            new SyncActionWithTarget(this, iceEffect, 0);
        iceEffect.addAction(iceAction);
        ActorUtils.placeOver(iceEffect, this);

        int iceLevel = this.iceLevel;

        if (iceLevel >= 2) {
            stage.spawnEffect(getX(1), getY(1) + 60.0f, 20);
        } else if (iceLevel == 1) {
            this.movable = false;
            RunnableAction resetRun = Actions.run(new FlagResetRunnable(this, 0));
            DelayAction delayed = Actions.delay(0.6f, resetRun);
            stage.addAction(delayed);
            stage.spawnEffect(getX(1), getY(1) + 60.0f, 20);
            LevelStage.countItemId(0x18);
        }
        if (iceLevel > 0) { this.setIceLevel(iceLevel - 1); }
    }

    /**
     * Does nothing at level 0. Decrementing first rebuilds the overlay, so 2 goes to the
     * single-cage image and 1 removes it.
     */
    public final void breakCage() {
        int cageLevel = this.cageLevel;

        if (cageLevel > 0) {
            this.setCageLevel(cageLevel - 1);

            EffectActor cageEffect = EffectFactory.create(
                "images/game/balls_append/cage/pe/tengmanqiu-po");
            this.getParent().addActor(cageEffect);
            SyncActionWithTarget cageAction =
                new SyncActionWithTarget(this, cageEffect, 2);
            cageEffect.addAction(cageAction);
            ActorUtils.placeOver(cageEffect, this);

            ((LevelStage) this.getStage()).spawnEffect(this.getX(1), this.getY(1) + 60.0f, 20);
            LevelStage.countItemId(0x17);

            com.badlogic.gdx.manager.b.c().e(R.sound.tengmanposui);
        }
    }

    /**
     * Like breakCage but with the chain effect and sound, and no item count.
     */
    public final void breakChain() {
        int chain = this.chain;

        if (chain > 0) {
            this.setChainLevel(chain - 1);

            EffectActor chainEffect = EffectFactory.create(
                "images/game/balls_append/chain/pe/laozuma_suoball");
            this.getParent().addActor(chainEffect);
            SyncActionWithTarget chainAction =
                new SyncActionWithTarget(this, chainEffect, 1);
            chainEffect.addAction(chainAction);
            ActorUtils.placeOver(chainEffect, this);

            com.badlogic.gdx.manager.b.c().e("sound/append_balls/sound-suopo.mp3");
            ((LevelStage) this.getStage()).spawnEffect(this.getX(1), this.getY(1) + 60.0f, 20);
        }
    }

    /**
     * Lowers the cover by one. Once it is zero, even if it was zero on entry, the ice, cage,
     * chain, gem and pearl setters run in that order.
     */
    public final void breakCover() {
        int coverLevel = this.coverLevel;

        if (coverLevel > 0) {
            this.setCoverLevel(coverLevel - 1);
            ((LevelStage) this.getStage()).spawnEffect(this.getX(1), this.getY(1) + 60.0f, 20);

            EffectActor piece = EffectFactory.create(
            "images/game/balls_append/cover/pe/tengman-po");
            this.getParent().addActor(piece);
            SyncActionWithTarget syncAction = new SyncActionWithTarget(this,
            piece, 3);
            piece.addAction(syncAction);
            ActorUtils.placeOver(piece, this);

            LevelStage.countItemId(0x16);
            com.badlogic.gdx.manager.b.c().e(R.sound.zhaozi_po);
        }

        if (this.coverLevel != 0) {
            return;
        }

        // once the cover is gone, restore the other overlays
        int currentIce = this.iceLevel;
        if (currentIce > 0) {
            this.setIceLevel(currentIce);
        }
        int currentCage = this.cageLevel;
        if (currentCage > 0) {
            this.setCageLevel(currentCage);
        }
        int currentChain = this.chain;
        if (currentChain > 0) {
            this.setChainLevel(currentChain);
        }
        int currentGem = this.gemLevel;
        if (currentGem > 0) {
            this.setGemLevel(currentGem);
        }
        int currentPearl = this.pearlLevel;
        if (currentPearl > 0) {
            this.setPearlLevel(currentPearl);
        }
        // Clears the body's cover drawing, which setCoverLevel(0) does not do.
        ballBody.applyCover(0);
    }

    public final void applyTypeToBody(int type) {
        this.ballBody.setType(type);
    }

    /**
     * Pattern 0 checks group A (40, 41, 42), 1 checks group B (40, 41, 43) and 2 checks group C
     * (40, 42, 43); any other pattern, or a failed check, gives false. For example, pattern 1 with
     * type 42 falls through to the pattern-2 test and returns false.
     */
    public final boolean canApplyMode(int pattern) {
        if ((pattern != 0) || (isTypeGroupA() == false)) {
            if ((pattern != 1) || (isTypeGroupB() == false)) {
                if (pattern != 2) return false;
                return (this.isTypeGroupC() != false);
            } else {
                return isTypeGroupB();
            }
        } else {
            return isTypeGroupA();
        }
    }

    public final boolean isTypeGroupB() {
        int type = this.ballBody.type;
        if ((type != 0x28) && (type != 0x29)) {
            return type == 0x2b;
        }
        return true;
    }

    public final boolean isTypeGroupC() {
        int type = this.ballBody.type;
        if ((type != 0x28) && (type != 0x2a)) {
            return type == 0x2b;
        }
        return true;
    }

    /**
     * Codes 70 through 73.
     */
    public final boolean isTypeGroupD() {
        int type = this.ballBody.type;
        if (type < 0x46) {
            return false;
        }
        return type < 0x4a;
    }

    public final boolean isTypeGroupA() {
        int type = this.ballBody.type;
        if ((type == 0x28) || (type == 0x29)) {
            return true;
        }
        return type == 0x2a;
    }

    public final boolean isTypeTwentyNine() {
        return ballBody.type == 29;
    }

    public final boolean isTypeTwentyEight() {
        return this.ballBody.type == 0x1c;
    }

    public final boolean isTypeTwentySeven() {
        return this.ballBody.type == 0x1b;
    }

    public final boolean isTypeNinetyTwo() {
        return this.ballBody.type == 0x5c;
    }

    public final boolean isTypeThirtyOne() {
        return this.ballBody.type == 0x1f;
    }

    public final boolean isTypeThirtyTwo() {
        return this.ballBody.type == 0x20;
    }

    public final boolean isTypeThirtyThree() {
        return this.ballBody.type == 0x21;
    }

    /**
     * Strict bounds 79 < type < 84 give the codes 80 through 83.
     */
    public final boolean isTypeEightyToEightyThree() {
        boolean result = false;
        if (0x4f < this.ballBody.type) { result = this.ballBody.type < 0x54; }
        return result;
    }

    public final boolean isTypeFortyFive() {
        return this.ballBody.type == 0x2d;
    }

    /**
     * Uses non-short-circuit &, so every predicate is evaluated. Only visible balls with no ice,
     * no cover, no discolor change and a type outside the listed set qualify: basic 0 to 5 and 46
     * to 50 pass, while cage and chain levels are not checked.
     */
    public final boolean canPlace() {
        boolean placeable = !this.isTwenty() & !this.isTypeTwentyOne() & this.iceLevel == 0
        & !this.isTypeThirty() & !this.isTypeGroupD() & !this.isTypeSeventyFourToSeventyEight()
        & !this.isTypeEightyFourToEightyEight() & !this.isTypeTwentyEight() & !this.isTypeTwentySeven() & !this.isTypeTwentyNine()
        & (!this.isTypeThirtyThree()) & (!this.isTypeEightyToEightyThree()) & (!this.isTypeThirtyTwo()) & (!this.isTypeTwentyTwo())
        & (!this.isTypeNinetyTwo()) & (!this.isTypeThirtyOne()) & (this.isVisible()) & (this.coverLevel == 0)
        & (!this.isTypeNinetyOne()) & (!this.isTypeNinety()) & (!this.isTypeSixty())
        & (!isTypeNinetyThree()) & (!isTypeNinetyFour()) & (!this.isTypeTwentySix()) & (!this.isTypeTwentyFive())
        & (!this.isTypeFortyToFortyThree()) & (!this.isTypeFiftyOneToFiftyThree()) & (!this.colorChanged);
        return !this.isTypeFortyFive() & placeable;
    }

    public final boolean isTypeTwentySix() {
        return this.ballBody.type == 0x1a;
    }

    public final boolean isTypeNinetyThree() {
        return this.ballBody.type == 0x5d;
    }

    public final boolean isTypeNinetyFour() {
        return this.ballBody.type == 0x5e;
    }

    /**
     * Needs a LevelStage. It schedules a StageTimedAction with argument 3 half a second later and
     * counts the Tricolor item at once.
     */
    public final void showTricolorEffect() {
        LevelStage stage = (LevelStage) getStage();
        RunnableAction runAction = Actions.run(new StageTimedAction(stage, 3));
        DelayAction delayAction = Actions.delay(0.5f, runAction);
        stage.addAction(delayAction);
        LevelStage.countItemType(com.badlogic.gdx.data.d.Tricolor);
    }

    /**
     * Strict bounds 45 < type < 51 give the codes 46 through 50.
     */
    public final boolean isTypeFortySixToFifty() {
        boolean result = false;
        if (0x2D < this.ballBody.type) {
            result = this.ballBody.type < 0x33;
        }
        return result;
    }

    /**
     * Compares this type minus 46 with the argument, so type 49 with 3 gives true; the match
     * checks use it to pair a 46..50 ball with a basic one.
     */
    public final boolean isTypeOffset(int type) {
        return this.ballBody.type - 46 == type;
    }

    /**
     * The flag is set on every call, but the particle actor is only created and started the first
     * time.
     */
    public final void startParticleEffect() {
        this.particleActive = true;
        if (this.particleEffect == null) {
            PlaybackActor particle = GameRoot.loadParticle("particles/yinghuochong-lizi");
            this.particleEffect = particle;
            this.addActor(particle);
            particle.start();
            SyncActorAction syncAction = new SyncActorAction(this, 5);
            particle.addAction(syncAction);
        }
    }

    /**
     * Strict bounds 39 < type < 44 give the codes 40 through 43.
     */
    public final boolean isTypeFortyToFortyThree() {
        boolean result = false;
        if (0x27 < this.ballBody.type) {
            result = this.ballBody.type < 0x2c;
        }
        return result;
    }
}
