/*
 * A single CallAction whose call() runs one of several unrelated game effects, chosen by kind.
 * Each effect reads the three Object fields as different types. The constructors also differ in
 * which argument lands in which field, so a kind must be paired with the constructor that fills
 * the fields the way its branch casts them. Kinds 0 to 5 have their own branches, and every other
 * value runs the VIP purchase branch.
 */
package unnamed;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class MultiCaseCallAction extends CallAction {
    public final Object target;
    public final Object source;
    public final Object payload;
    // selects which branch of call() runs
    public final int kind;

    public MultiCaseCallAction(final Object source, final Object payload, final Object target, final int kind) {
        super();
        this.kind = kind;
        this.source = source;
        this.payload = payload;
        this.target = target;
    }

    public MultiCaseCallAction(final LevelStage levelStage, final BossActor bossActor, final RollBall rollBall, final AreaBuffConfig config) {
        super();
        this.kind = 2;
        this.source = levelStage;
        this.payload = rollBall;
        this.target = config;
    }

    /**
     * Unlike the first constructor, the first argument goes into payload and the third into
     * source.
     */
    public MultiCaseCallAction(final ManagedResource managedResource, final Object target, final Object source, final int kind) {
        super();
        this.kind = kind;
        this.payload = managedResource;
        this.target = target;
        this.source = source;
    }

    public MultiCaseCallAction(final ChampionLevelPassDialog championLevelPassDialog, final ImageActor imageActor, final RewardConfig rewardConfig) {
        super();
        this.kind = 1;
        this.source = championLevelPassDialog;
        this.target = imageActor;
        this.payload = rewardConfig;
    }

    @Override
    public final void call() {
        // A kind whose fields hold the wrong types fails with a ClassCastException inside its
        // branch.
        switch (this.kind) {
            case 2:
                // Area buff: source is the LevelStage, payload the centre ball and target the
                // AreaBuffConfig. An empty queue leaves the switch with no effect.
                final BallStack balls = ((LevelStage) this.source).collectBallQueues();
                if (!balls.isEmpty()) {
                    final RollBall origin = (RollBall) this.payload;
                    final AreaBuffConfig config = (AreaBuffConfig) this.target;
                    final float x = origin.getX();
                    final float y = origin.getY();
                    // range is a diameter. For example, range 200 gives radius 100 and
                    // radiusSquared 10000. A ball offset by (60, 80) has a squared distance of
                    // 3600 + 6400 = 10000 and is included, because the test is <=.
                    final float radius = config.range * 0.5f;
                    final float radiusSquared = radius * radius;
                    final ActorIterator iterator = balls.iterator();
                    while (iterator.hasNext()) {
                        final RollBall ball = (RollBall) iterator.next();
                        if (Point2.lengthSquared(ball.getX() - x, ball.getY() - y) <= radiusSquared) {
                            ball.setBuffType(1);
                            // Ice is only raised, never lowered, and only on balls isPlainBall
                            // accepts.
                            if (config.iceLevel > 0 && ball.iceLevel < config.iceLevel && LevelStage.isPlainBall(ball)) {
                                ball.setIceLevel(config.iceLevel);
                            }
                            // Cage and cover go only to balls with typeId 5 or less, and only when
                            // the ball lacks them, so existing levels are never overwritten.
                            if (ball.ballBody.typeId <= 5) {
                                if (config.cageLevel > 0 && !ball.hasCage()) {
                                    ball.setCageLevel(config.cageLevel);
                                }
                                if (config.coverLevel > 0 && !ball.hasCover()) {
                                    ball.setCoverLevel(config.coverLevel);
                                }
                            }
                        }
                    }
                    return;
                }
                break;
            case 3: {
                final TargetBuffConfig buffConfig = (TargetBuffConfig) this.payload;
                final LevelStage levelStage = (LevelStage) this.source;
                final BallStack candidates = levelStage.collectBallQueues();
                int i = 0;
                // Filters the candidates in place. After each removeIndex(i--), the ++i below
                // leaves i on the element that shifted into the removed slot, so no ball is
                // skipped.
                while (i < candidates.size) {
                    final RollBall rollBall = (RollBall) candidates.get(i);
                    // Balls with a cover, or for which isTypeTwentyOne is true, are always
                    // dropped. With no ice in the config, balls with typeId above 5 or with a cage
                    // are also dropped. With ice, balls already at or above the config's ice
                    // level, or not plain, are also dropped.
                    if (!rollBall.hasCover() && !rollBall.isTypeTwentyOne()) {
                        if (buffConfig.iceLevel <= 0) {
                            if (rollBall.ballBody.typeId > 5) {
                                candidates.removeIndex(i--);
                            } else if (rollBall.hasCage()) {
                                candidates.removeIndex(i--);
                            }
                        } else if (rollBall.iceLevel >= buffConfig.iceLevel || !LevelStage.isPlainBall(rollBall)) {
                            candidates.removeIndex(i--);
                        }
                    } else {
                        candidates.removeIndex(i--);
                    }
                    ++i;
                }
                if (!candidates.isEmpty()) {
                    final RollBall chosen = (RollBall) candidates.get(RandomUtil.randomIndexBelow(candidates.size));
                    final BossActor bossActor = (BossActor) this.target;
                    // A hidden ball, or one with countedOnRemove set, cancels the whole effect: no
                    // laser is shown and no buff is applied.
                    if (!chosen.isVisible() || chosen.countedOnRemove) {
                        break;
                    }
                    // The laser starts at the boss's x taken with alignment 1 and 40 units above
                    // its y. It waits 0.1 s, fades for 0.1 s and removes itself, while
                    // RotateToTargetAction aims it at the chosen ball.
                    final float startX = bossActor.getX(1);
                    final float startY = bossActor.getY() + 40.0f;
                    final LaserActor laserActor = new LaserActor();
                    laserActor.setOrigin(4);
                    levelStage.addActor(laserActor);
                    laserActor.setPosition(startX, startY, 4);
                    laserActor.addAction(Actions.sequence(Actions.delay(0.1f), Actions.fadeOut(0.1f), Actions.removeActor()));
                    laserActor.addAction(new RotateToTargetAction(chosen, startX, startY, laserActor, 0));
                    final Actor coverImage = ImageFactory.createImage("images/game/balls_append/bee/bee_ball_texture/zhaozir.png");
                    levelStage.addActor(coverImage);
                    // The cover image grows from scale 0 to 1.2 while fading over 0.2 s, then
                    // removes itself. SyncActorAction ties it to the chosen ball.
                    coverImage.setScale(0.0f);
                    coverImage.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.fadeOut(0.2f)), Actions.removeActor()));
                    coverImage.addAction(new SyncActorAction(chosen, 1));
                    chosen.setBuffType(1);
                    // Unlike the area buff, this ice step does not check isPlainBall, because the
                    // filter above already removed non-plain balls whenever the ice level is
                    // positive.
                    if (buffConfig.iceLevel > 0 && chosen.iceLevel < buffConfig.iceLevel) {
                        chosen.setIceLevel(buffConfig.iceLevel);
                    }
                    if (chosen.ballBody.typeId <= 5) {
                        if (buffConfig.cageLevel > 0 && !chosen.hasCage()) {
                            chosen.setCageLevel(buffConfig.cageLevel);
                        }
                        if (buffConfig.coverLevel > 0 && !chosen.hasCover()) {
                            chosen.setCoverLevel(buffConfig.coverLevel);
                        }
                        break;
                    }
                    break;
                }
                break;
            }
            case 1: {
                final ImageActor imageActor = (ImageActor) this.target;
                // Chest branch: the closed-chest image is swapped for the opened texture before
                // the rewards fly out.
                imageActor.setDrawable(new TextureRegionDrawable(TextureManager.getInstance().getTexture("images/ui/box/drbaoxiang1-kai.png")));
                final ChampionLevelPassDialog championLevelPassDialog = (ChampionLevelPassDialog) this.source;
                final RewardConfig rewardConfig = (RewardConfig) this.payload;
                final ActorGroup root = championLevelPassDialog.getStage().getRoot();
                final Point2 targetPos = championLevelPassDialog.rewardTarget.getPositionIn(root);
                // The image's local centre is converted into root-stage coordinates, so the start
                // point and rewardTarget's position share one coordinate space.
                final Point2 start = new Point2(imageActor.getWidth() / 2.0f, imageActor.getHeight() / 2.0f);
                imageActor.localToAscendantCoordinates(root, start);
                DialogActions.flyRewards(rewardConfig.rewards, root, start.x, start.y, targetPos.x, targetPos.y, null);
                final LevelData level = championLevelPassDialog.level;
                final BallStack rewards = rewardConfig.rewards;
                // This getClass call, and the one on analytics below, only throw a
                // NullPointerException when the reference is null; their results are unused.
                level.getClass();
                ActorUtils.grantRewards(rewards);
                final Analytics analytics = Analytics.getInstance();
                // For example, levelIndex 12 and variant 2 send "RandomLevelPassed|12|2".
                final String event = "RandomLevelPassed|" + championLevelPassDialog.level.levelIndex + "|" + championLevelPassDialog.level.variant;
                analytics.getClass();
                Analytics.trackEvent(event);
                break;
            }
            case 4: {
                // The image is added to the stage, moves to the claim panel's point at alignment 1
                // while shrinking to 0.8 over 0.2 s, then runs a ChainedCallAction built from this
                // action with 5. It then grows to 1.2 while fading over 0.2 s and is removed.
                final ActionTarget stage = (ActionHost) this.payload;
                final Actor image = (ImageActor) this.target;
                stage.addActor(image);
                final ClaimPanel claimPanel = (ClaimPanel) this.source;
                image.addAction(Actions.sequence(Actions.parallel(Actions.moveToAligned(claimPanel.getX(1), claimPanel.getY(1), 1, 0.2f), Actions.scaleTo(0.8f, 0.8f, 0.2f)), new ChainedCallAction(this, 5), Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.fadeOut(0.2f)), Actions.removeActor()));
                break;
            }
            case 5: {
                final LevelSelectScreen levelSelectScreen = (LevelSelectScreen) this.payload;
                final ActionHost actionHost = (ActionHost) this.source;
                levelSelectScreen.bottomPanel.setCallback((VoidCallback) this.target);
                // Refreshes every actor under the host's root, so the whole screen reflects the
                // new callback, not just the bottom panel.
                ActorUtils.refreshAll(actionHost.getRoot());
                break;
            }
            case 0: {
                // source is a ShowItemCallback whose target is the progress actor; levelId 3, for
                // example, gives the key "OpenWorldReward3".
                final LevelProgressActor levelProgressActor = (LevelProgressActor) ((ShowItemCallback) this.source).target;
                GlobalUnlockFurnitureDialog.show(levelProgressActor.getStage(), "WorldFullStar", "OpenWorldReward" + levelProgressActor.levelId, (RewardConfig) this.payload, new ActionDispatcher(this, 29));
                break;
            }
            default: {
                // Default branch: any kind other than 0 to 5. target is the product id, payload
                // the order id and source the VipPurchaseCallback.
                final String productId = (String) this.target;
                final String orderId = (String) this.payload;
                final VipDialog vipDialog = ((VipPurchaseCallback) this.source).dialog;
                ActionTarget actionTarget = vipDialog.getStage();
                // Falls back to the global current stage when the dialog is not attached to one.
                if (actionTarget == null) {
                    actionTarget = GameContext.currentStage;
                }
                // With no stage at all, the error is reported and the purchase is applied directly
                // with a fixed amount of 799. Only when a stage exists is the result passed to
                // onPurchaseResult.
                if (actionTarget == null) {
                    Analytics.getInstance().getClass();
                    Analytics.reportError("VIP BUY STAGE is NULL!!");
                    GameDataHub.extendVip();
                    if (vipDialog.onBought != null) {
                        vipDialog.onBought.call();
                    }
                    App.instance.getPlayerData().setVipActive(true);
                    App.instance.getPlayerData().addPurchase(799);
                    com.badlogic.gdx.net.a.b(orderId);
                    Tracker.track(EventType.Recharge, 799);
                    ReflectUtil.reportPurchase(799, orderId, productId, "Vip", vipDialog.source);
                    break;
                }
                vipDialog.onPurchaseResult(actionTarget, orderId, productId);
            }
        }
    }
}
