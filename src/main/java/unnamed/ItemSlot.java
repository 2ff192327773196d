/*
 * Holds a slot's current and next ball cards and swaps in special item cards. placeCard moves the
 * next card, or a fresh card from the deck, into the current position with a bounce. refillSlot
 * then supplies a new next card from the reserve or the deck, or none once pendingCount runs out.
 * applyItem replaces a current RollBall with a bomb, detonator or catch card while a copy animates
 * into the slot. act counts down the cooldown and, while aiming, turns the slot toward the target
 * point.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class ItemSlot extends ActorGroup
{
    public static final int ZERO = 0;
    public ImageActor layer;
    public LevelStage board;
    public BaseBallActor currentCard;
    public BaseBallActor nextCard;
    public boolean cardPending;
    public float targetX;
    public float targetY;
    /**
     * While true, act rotates the slot every frame to face targetX and targetY.
     */
    public boolean aiming;
    public ItemSource source;
    /**
     * Ball types to draw from at random; restoreCard puts a type back.
     */
    public ActorList cardDeck;
    /**
     * act lowers it by the frame time while it is positive, so it can end slightly below zero.
     */
    public float cooldown;
    /**
     * When true, refillSlot always draws the next card from the deck and ignores pendingCount and
     * the reserve.
     */
    public boolean instantRefill;
    /**
     * How many more next cards refillSlot may supply; at zero the next position stays empty.
     */
    public int pendingCount;
    /**
     * Prepared cards that are used first, in order from index 0, before any random deck draw.
     */
    public ActorList reserveDeck;
    
    /**
     * true draws a new RollBall. false promotes nextCard, which may be null; then currentCard
     * becomes null and nothing animates.
     */
    public final void placeCard(final boolean fromDeck) {
        BaseBallActor card;
        if (fromDeck) {
            card = this.takeCardFromDeck();
            this.currentCard = card;
        }
        else {
            card = this.nextCard;
            this.currentCard = card;
        }
        if (card == null) {
            return;
        }
        // The card starts at x −30, vertically centred, at scale 0.
        this.currentCard.setPosition(-30.0f, (this.getHeight() - this.currentCard.getHeight()) / 2.0f);
        this.currentCard.setScale(0.0f);
        // Scale overshoots to 1.2 by 0.8 in 0.2 seconds, then settles to 1.
        this.currentCard.addAction(Actions.sequence(Actions.scaleTo(1.2f, 0.8f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
        // The moves sum to zero (30 − 30 − 10 + 10), so the card wobbles and ends back at x −30.
        this.currentCard.addAction(Actions.sequence(Actions.moveBy(30.0f, 0.0f, 0.1f), Actions.moveBy(-30.0f, 0.0f, 0.2f), Actions.moveBy(-10.0f, 0.0f, 0.025f), Actions.moveBy(10.0f, 0.0f, 0.15f)));
        // A deck card is new and must be added as a child. A promoted next card is already a
        // child, so it is only brought to the front.
        if (fromDeck) {
            this.addActor(this.currentCard);
        }
        else {
            this.currentCard.toFront();
        }
    }
    
    /**
     * Types 1, 2, 3 and 5, or a current card that is not a RollBall, return false and change
     * nothing. Any other type removes the current RollBall and returns true. If no branch below
     * matches the type, the same ball is re-added.
     */
    public final boolean applyItem(final float x, final float y, final int itemType, final boolean ending) {
        final LevelStage board = this.board;
        if (itemType != 1) {
            if (itemType == 3 || itemType == 5 || itemType == 2) {
                return false;
            }
            if (this.currentCard instanceof RollBall) {
                this.cardPending = false;
                this.currentCard.remove();
                if (itemType == 9) {
                    // ending flags the board as ending and is also stored on the new card.
                    if (ending) {
                        board.isEnding = true;
                    }
                    // The new current card stays hidden at x −40 only so its centre can be mapped
                    // to a parent point. The visible copy starts at (x, y) with the slot's
                    // rotation, grows to 1.5, moves to that point while shrinking to 1, runs the
                    // item action and removes itself.
                    BaseActor actor = this.currentCard = new BombCard();
                    ((BombCard)actor).ending = ending;
                    actor = this.currentCard;
                    actor.setVisible(false);
                    actor = this.currentCard;
                    actor.setPosition(-40.0f, (this.getHeight() - this.currentCard.getHeight()) / 2.0f);
                    final Point2 spawnPosition = this.getSpawnPosition(this.currentCard);
                    final BombCard bombCard = new BombCard();
                    bombCard.setScale(1.0f);
                    bombCard.setPosition(x, y, 1);
                    bombCard.setRotation(this.getRotation());
                    board.addActor(bombCard);
                    bombCard.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.15f), Actions.parallel(Actions.moveToAligned(spawnPosition.x, spawnPosition.y, 1, 0.2f, Interpolation2.moveCurve), Actions.scaleTo(1.0f, 1.0f, 0.3f)), Actions.run(new ApplyItemAction(this, 0)), Actions.removeActor()));
                }
                if (itemType == 8 || itemType == 11 || itemType == 12) {
                    if (ending) {
                        board.isEnding = true;
                    }
                    int levelType;
                    // typeIndex 10 gives detonator level 2, 11 gives level 3, and any other value
                    // gives level 1.
                    switch (CommonUtil.typeIndex(itemType)) {
                        default: {
                            levelType = 1;
                            break;
                        }
                        case 11: {
                            levelType = 3;
                            break;
                        }
                        case 10: {
                            levelType = 2;
                            break;
                        }
                    }
                    final DetonatorCard detonatorCard = new DetonatorCard(levelType);
                    BaseActor actor2 = this.currentCard = detonatorCard;
                    ((DetonatorCard)actor2).ending = ending;
                    actor2 = this.currentCard;
                    actor2.setVisible(false);
                    actor2 = this.currentCard;
                    actor2.setPosition(-10.0f, (this.getHeight() - this.currentCard.getHeight()) / 2.0f);
                    final Point2 spawnPosition2 = this.getSpawnPosition(this.currentCard);
                    // Level 2 plays a spine effect on the slot instead of sending a flying copy.
                    // The effect is removed after its own duration. At that moment the card runs
                    // the start-bomb action, becomes visible, fades in over 0.1 seconds and scales
                    // up from 0 over 0.2 seconds, and then runs the fade-card action.
                    if (levelType == 2) {
                        final SpineActor d = EffectFactory.createSpine("images/ui/game/gamestart/startbomb/OldMarblesDetonator.json");
                        this.addActor(d);
                        ActorUtils.centerOn(d, this.currentCard);
                        d.playAnimationAt(1, false);
                        d.addAction(new DetonatorAction(4, d, this));
                        final float duration = d.getDuration(1);
                        d.addAction(Actions.delay(duration, Actions.removeActor()));
                        this.currentCard.setOrigin(1);
                        this.currentCard.setScale(0.0f);
                        // Alpha is set to zero so that fadeIn starts from invisible.
                        this.currentCard.getColor().a = 0.0f;
                        this.currentCard.addAction(Actions.sequence(Actions.delay(duration), new StartBombEffectAction(this), Actions.visible(true), Actions.parallel(Actions.fadeIn(0.1f), Actions.scaleTo(1.0f, 1.0f, 0.2f)), new FadeCardAction(10, this, detonatorCard)));
                    }
                    else {
                        final DetonatorCard detonatorCard2 = new DetonatorCard(levelType);
                        detonatorCard2.setScale(1.0f);
                        detonatorCard2.setPosition(x, y, 1);
                        detonatorCard2.setRotation(this.getRotation());
                        board.addActor(detonatorCard2);
                        detonatorCard2.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.15f), Actions.parallel(Actions.moveToAligned(spawnPosition2.x, spawnPosition2.y, 1, 0.2f, Interpolation2.moveCurve), Actions.scaleTo(1.0f, 1.0f, 0.3f)), Actions.run(new ApplyItemAction(this, 1)), Actions.removeActor()));
                    }
                }
                if (itemType == 7) {
                    if (ending) {
                        board.isEnding = true;
                    }
                    final CatchBall catchBall = new CatchBall();
                    BaseActor actor3 = this.currentCard = catchBall;
                    ((CatchBall)actor3).ending = ending;
                    actor3 = this.currentCard;
                    actor3.setVisible(false);
                    actor3 = this.currentCard;
                    actor3.setPosition(-10.0f, (this.getHeight() - this.currentCard.getHeight()) / 2.0f);
                    final Point2 spawnPosition3 = this.getSpawnPosition(this.currentCard);
                    final CatchBall catchBall2 = new CatchBall();
                    catchBall2.setScale(1.0f);
                    catchBall2.setPosition(x, y, 1);
                    catchBall2.setRotation(this.getRotation());
                    board.addActor(catchBall2);
                    catchBall2.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.15f), Actions.parallel(Actions.moveToAligned(spawnPosition3.x, spawnPosition3.y, 1, 0.2f, Interpolation2.moveCurve), Actions.scaleTo(1.0f, 1.0f, 0.3f)), Actions.run(new ApplyItemAction(this, 2)), Actions.removeActor()));
                }
                // The new card is added while still hidden. Within this method, only the level-2
                // detonator's actions make it visible.
                this.addActor(this.currentCard);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Exchanges the ball types of the current and next RollBall instead of the actors themselves.
     * The current card then pops in from scale 0 over 0.3 seconds and a sound plays.
     */
    public final void swapCards() {
        if (this.currentCard instanceof RollBall && this.nextCard != null) {
            // Saves the next card's type before it is overwritten.
            final int type = ((RollBall)this.nextCard).ballBody.type;
            ((RollBall)this.nextCard).applyTypeToBody(((RollBall)this.currentCard).ballBody.type);
            ((RollBall)this.currentCard).applyTypeToBody(type);
            this.currentCard.setScale(0.0f);
            this.currentCard.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.3f)));
            com.badlogic.gdx.manager.b.c().e(R.sound.change);
        }
    }
    
    /**
     * Builds a new RollBall of a type picked at random from cardDeck. When the deck is empty, the
     * board's onDeckEmpty is called before the pick.
     */
    public final RollBall takeCardFromDeck() {
        final ActorList cardDeck = this.cardDeck;
        if (cardDeck.size < 1) {
            this.board.onDeckEmpty();
        }
        return new RollBall((Integer)cardDeck.get(RandomUtil.randomIndexBelow(cardDeck.size)), 0);
    }
    
    // Rotates the actor's centre around this slot's origin into parent coordinates.
    public final Point2 getSpawnPosition(final BaseActor actor) {
        final float fastCosDeg = MathUtil.fastCosDeg(this.getRotation());
        final float fastSinDeg = MathUtil.fastSinDeg(this.getRotation());
        final float localX = actor.getX() + actor.getWidth() / 2.0f - this.getOriginX();
        final float localY = actor.getY() + actor.getHeight() / 2.0f - this.getOriginY();
        final float multiplyAddTwo = Utils.multiplyAddTwo(localX, fastSinDeg, localY * fastCosDeg, this.getOriginY());
        // The x value uses the usual rotation localX·cos − localY·sin, plus the origin and the
        // slot's x. For example, at rotation 90 a local offset of (10, 0) gives an x offset of 0.
        return new Point2(this.getX() + (localX * fastCosDeg - localY * fastSinDeg + this.getOriginX()), this.getY() + multiplyAddTwo);
    }
    
    /**
     * Promotes nextCard to current, then supplies a new next card. Without instantRefill, each
     * refill uses up one pendingCount and takes the first reserve card, or a deck draw when the
     * reserve is empty. At zero the next position is cleared. If there is also no current card,
     * the board runs a delayed action after 1 second.
     */
    public final void refillSlot() {
        final ImageActor layer = this.layer;
        this.placeCard(false);
        if (!this.instantRefill) {
            if (this.pendingCount > 0) {
                --this.pendingCount;
                if (this.reserveDeck.size > 0) {
                    this.nextCard = (BaseBallActor)this.reserveDeck.removeIndex(0);
                }
                else {
                    this.nextCard = this.takeCardFromDeck();
                }
                // The next card waits at x 90, vertically centred. It is placed just before the
                // layer in child order, so the layer draws over it.
                this.nextCard.setPosition(90.0f, (this.getHeight() - this.nextCard.getHeight()) / 2.0f);
                this.nextCard.toFront();
                this.addActorBefore(layer, this.nextCard);
            }
            else {
                this.nextCard = null;
                if (this.currentCard == null) {
                    final LevelStage board = this.board;
                    board.addAction(Actions.delay(1.0f, new DelayedAction(board, 7)));
                }
            }
            return;
        }
        (this.nextCard = this.takeCardFromDeck()).setPosition(90.0f, (this.getHeight() - this.nextCard.getHeight()) / 2.0f);
        this.nextCard.toFront();
        this.addActorBefore(layer, this.nextCard);
    }
    
    /**
     * Adds the type only when it is missing, so repeated restores do not weight the random draws.
     */
    public final void restoreCard(final int ballType) {
        final ActorList deck = this.cardDeck;
        if (!deck.contains(ballType, true)) {
            deck.add(ballType);
        }
    }
    
    @Override
    public final void act(final float delta) {
        super.act(delta);
        if (this.cooldown > 0.0f) {
            this.cooldown -= delta;
        }
        if (this.aiming) {
            // atan2 in radians times 57.295776 gives degrees. Adding 180 points the slot's
            // negative x axis at the target, so a target straight to the right gives a rotation of
            // 180.
            this.setRotation(MathUtil.atan2(this.targetY - this.getY(1), this.targetX - this.getX(1)) * 57.295776f + 180.0f);
        }
    }
    
    @Override
    public final void setBounds(final float x, final float y, final float width, final float height) {
        this.setX(x);
        this.setY(y);
        this.setWidth(width);
        this.setHeight(height);
    }
}
