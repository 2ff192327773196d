/*
 * Shows a level's star count out of 60 as a bar and a label, and adds a reward chest beside them
 * when the level has chest rewards that are not yet claimed. act drives two timers: every 0.5
 * seconds refreshChest builds or updates the chest, and once a second the stars are reread for
 * unlocked levels. Once the chest is claimed, cooldown becomes Float.MAX_VALUE, so refreshing
 * stops. tryPopReward and refreshChest work together through rewardPending: a request made before
 * the chest exists is replayed once refreshChest builds it. hit lets touches reach only the chest
 * image and its animation.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class LevelProgressActor extends ActorGroup {
    public final int levelId;
    public final FlowDebugActor flowController;
    public final Label progressLabel;
    public final ProgressBar progressBar;

    /**
     * Starts at 1 so the first act updates the bar and the label at once.
     */
    public float tickTimer = 1f;
    /**
     * Starts at 0 so the first act builds the chest immediately.
     */
    public float cooldown;

    public ImageActor chestImage;
    public ImageActor glowImage;
    public ActorGroup chestGroup;

    public boolean hasChest = false;
    public boolean canOpen = false;
    public boolean rewardPending = false;
    public final RewardTipListener chestClickListener;
    public final RewardStep rewardStep;
    public StarEffect starEffect;
    public final Point2 chestCenter = new Point2();
    public final Point2 flyTarget = new Point2();

    public SpineActor chestAnimation;
    public final ShowItemCallback progressListener = new ShowItemCallback(this);

    public LevelProgressActor(int levelId, FlowDebugActor flowController, ActionTarget target) {
        chestClickListener = new RewardTipListener(this);
        TextureManager tm = TextureManager.getInstance();
        this.levelId = levelId;
        this.flowController = flowController;
        Actor progressImage = ImageFactory.create("images/ui/levelmain/levelselect/guanka-jindu.png");
        this.setSize(progressImage.getWidth(), progressImage.getHeight());
        // Align 2 is libGDX Align.top, so scaling and rotation pivot at the top center.
        this.setOrigin(2);
        progressImage.setTouchable(Touchable.disabled);
        addActor(progressImage);
        progressBar = new ProgressBar(tm.getTexture("images/ui/levelmain/levelselect/guanka-jindutiao.png"));
        progressBar.setPosition(this.getWidth() / 2.0f, this.getHeight() / 2.0f, 1);
        progressBar.setTouchable(Touchable.disabled);
        addActor(progressBar);
        Actor starImage = ImageFactory.create("images/ui/c/star11.png");
        starImage.setSize(18.0f, 18.0f);
        starImage.setTouchable(Touchable.disabled);
        // Align 16 is right, so the star ends 20 px left of center, and the label below starts 5
        // px to its right.
        starImage.setPosition(this.getWidth() / 2.0f - 20.0f, this.getHeight() / 2.0f + 2.0f, 16);
        addActor(starImage);
        progressLabel = FontLabels.createHighlightLabel("0/60", 8, 0.4f);
        progressLabel.setTouchable(Touchable.disabled);
        progressLabel.setPosition(starImage.getRight() + 5.0f, this.getHeight() / 2.0f + 2.0f, 8);
        addActor(progressLabel);
        rewardStep = new RewardStep(this, target, levelId);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (cooldown > 0) {
            cooldown -= delta;
        } else {
            cooldown = 0.5f;
            refreshChest();
        }
        tickTimer += delta;
        if (tickTimer >= 1f) {
            tickTimer = 0;
            LevelManager levelManager = LevelManager.getInstance();
            int levelId = this.levelId;
            if (levelManager.isUnlocked(levelId)) {
                int ballCount = LevelManager.getInstance().getStars(levelId);
                // The percent is stars over 60, truncated: 45 stars give 75 and 59 give 98.
                progressBar.setPercent((int) (ballCount / 60f * 100));
                String progress = ballCount + "/60";
                progressLabel.setText(progress);
            }
        }
    }

    public final void tryPopReward(boolean isShow) {
        // Recorded even when no chest is ready, so refreshChest replays the request with isShow
        // true after it builds the chest.
        rewardPending = true;
        if (!hasChest) return;
        if (!canOpen) return;
        if (chestAnimation == null) return;
        rewardPending = true;
        if (hasChest && canOpen) {
            RewardStep rewardStep = this.rewardStep;
            // With isShow, the reward is queued as a flow step; otherwise a dialog is shown in the
            // WorldStartGroup group only when the step reports that a popup is needed.
            if (isShow) {
                FlowDebugActor flowController = this.flowController;
                if (flowController != null) {
                    System.out.println("### FLOWSTEP ADD POP REWARD STEP..");
                    flowController.addStep(rewardStep);
                }
            } else if (rewardStep.isNeedPopUp()) {
                Dialog2 dialog = rewardStep.createDialog();
                UiUtils.findGroup(getStage(), "WorldStartGroup").addActor(dialog);
                dialog.show();
                dialog.addDialogCall(new RewardDialogCall(this));
            }
        }
    }

    public final void refreshChest() {
        // Both flags are recomputed on each call and stay false if the chest cannot be built.
        hasChest = false;
        canOpen = false;
        if (this.chestGroup == null) {
            if (GameRoot.isChestClaimed(levelId)) {
                // A claimed chest is never built, and the maximum cooldown halts further
                // refreshes.
                cooldown = Float.MAX_VALUE;
                return;
            }
            RewardConfig data = (RewardConfig) GameRoot.getInstance().chestRewards.get(levelId);
            if (data == null) return;
            chestGroup = ActorUtils.newGroup();
            this.addActor(chestGroup);
            Actor chestBox = ImageFactory.create("images/ui/levelmain/levelselect/sanxing-baoxiang.png");
            chestBox.setTouchable(Touchable.disabled);
            chestGroup.addActor(chestBox);
            chestGroup.setSize(chestBox.getWidth(), chestBox.getHeight());
            glowImage = ImageFactory.create("images/ui/levelmain/levelselect/sanxing-baoxiangdiguang.png");
            glowImage.setTouchable(Touchable.disabled);
            chestGroup.addActor(glowImage);
            ActorUtils.centerIn(glowImage, chestGroup);
            chestImage = ImageFactory.create("images/ui/box/drbaoxiang1.png");
            // Scales the chest to 70% of the group width: a 100-wide group and a 50-wide image
            // give scale 1.4.
            float chestRatio = chestGroup.getWidth() * 0.7f / chestImage.getWidth();
            chestImage.setScale(chestRatio);
            chestGroup.addActor(chestImage);
            ActorUtils.centerIn(chestImage, chestGroup);
            chestImage.moveBy(1, 3);
            chestImage.addListener(chestClickListener);
            glowImage.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.5f), Actions.fadeIn(0.5f))));

            int progress = LevelManager.getInstance().getStars(levelId);
            // Below 60 stars the glow is hidden and the chest cannot be opened.
            if (progress < 60) {
                glowImage.setVisible(false);
            } else {
                canOpen = true;
            }
            hasChest = true;
            // Align 8 is left, so the chest's left edge sits 20 px inside this actor's right edge.
            chestGroup.setPosition(getWidth() - 20.0f, getHeight() / 2.0f + 3.0f, 8);
            chestAnimation = SpineFactory.load("images/ui/levelmain/fullstar/xxbxda.json");
            chestAnimation.setAlignment(1, true);
            chestAnimation.setAnimation("idle", true);
            chestAnimation.playing = true;
            chestGroup.addAction(new TaggedAction(this, 9));
            float centerX = chestGroup.getWidth() / 2.0f;
            float centerY = chestGroup.getHeight() / 2.0f + 3f;
            chestCenter.x = centerX;
            chestCenter.y = centerY;
            // flyTarget is offset 100 right and 50 down from the chest center, in the chest
            // group's coordinates.
            flyTarget.x = centerX + 100;
            flyTarget.y = centerY - 50;
            if (rewardPending) {
                tryPopReward(true);
            }
        } else {
            // When a chest that was already built gets claimed, the group and animation are
            // removed and cleared, and refreshing stops.
            if (GameRoot.isChestClaimed(levelId)) {
                chestGroup.remove();
                chestGroup = null;
                chestAnimation.remove();
                chestAnimation = null;
                cooldown = Float.MAX_VALUE;
                return;
            }
            int val = LevelManager.getInstance().getStars(levelId);
            if (val >= 60) canOpen = true;
            // The glow comes back once 60 stars are reached, unless the chest itself is hidden.
            if (canOpen && chestImage.isVisible()) glowImage.setVisible(true);
            hasChest = true;
        }
    }

    @Override
    public final Actor hit(float x, float y, boolean touchable) {
        // Anything other than the chest image or the chest animation returns null, so touches on
        // the bar pass through to actors below.
        Actor hit = super.hit(x, y, touchable);
        if (hit == chestImage || hit == chestAnimation) return hit;
        return null;
    }
}
