/*
 * Turntable dialog: an eight-slot reward wheel, a turn counter, a progress bar with three stage
 * boxes, and a bottom row of buttons. The wheel artwork is drawn once into a frame buffer that is
 * cached under this class and shown as one rotatable image, so every slot icon turns together. The
 * turn count, the stage progress and the next box to claim are kept in three IntPrefs on the
 * game's save file. playEntry uses up a turn and runs the show action, claimStage moves progress
 * forward and claims a box once its target is reached, and refreshBoxes and refreshButtons rebuild
 * the bar and the buttons from those prefs.
 */
package unnamed;

import android.opengl.GLES20;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.google.gson.Gson;

import java.util.Locale;

public final class TurnDialog extends BaseDialogPanel {

    /**
     * Slot contents in wheel order. Slot 1 is null and is drawn as a chest with an x1 label. The
     * length of 8 sets the slot angle to 45 degrees.
     */
    public static final RewardData[] rewardDatas = new RewardData[]{
            ArrayUtil.reward(2, 1), null,
            ArrayUtil.reward(1, 1), ArrayUtil.reward(13, 1),
            ArrayUtil.coinReward(100), ArrayUtil.reward(3, 1),
            ArrayUtil.reward(0, 1), ArrayUtil.durationReward(15),
    };
    public static final int[] rewardCounts = new int[]{100, 1, 100, 100, 1, 100, 1, 200};


    /**
     * Rewards for the progress boxes. Its length sets how many boxes exist, and entry i pairs with
     * stageTargets[i].
     */
    public static final RewardConfig[] stageRewards = new RewardConfig[]{
            RewardConfig.of(1, ArrayUtil.reward(1, 1), ArrayUtil.buffReward(com.badlogic.gdx.data.a.MainLife, 20)),
            RewardConfig.of(3, ArrayUtil.reward(0, 1), ArrayUtil.reward(2, 1), ArrayUtil.reward(3, 1)),
            RewardConfig.of(5, ArrayUtil.coinReward(200), ArrayUtil.reward(0, 1), ArrayUtil.reward(8, 1), ArrayUtil.reward(2, 1), ArrayUtil.reward(1, 1)),
    };
    /**
     * Ascending progress thresholds: box 1 can be claimed at 7, box 2 at 15 and box 3 at 30.
     */
    public static final int[] stageTargets = new int[]{7, 15, 30};
    public static final RewardConfig[] boxRewards = new RewardConfig[]{
            ArrayUtil.boxConfig(
                    1, ArrayUtil.reward(1, 1), ArrayUtil.reward(2, 1), ArrayUtil.durationReward(30)),
            ArrayUtil.boxConfig(
                    2, ArrayUtil.reward(2, 1), ArrayUtil.reward(3, 1), ArrayUtil.durationReward(30)),
            ArrayUtil.boxConfig(
                    3, ArrayUtil.coinReward(500), ArrayUtil.reward(1, 1), ArrayUtil.durationReward(30)),
    };
    public static final int[] boxCosts = new int[]{100, 100, 100};
    public static final int[] boxCounts = new int[8];

    public final yw1 countLabel;
    public final ImageActor lampImage;
    public final ActorGroup bottomPanel;
    public final ActorGroup barPanel;
    public final FillImage barPic;
    public final yw1 barLabel;
    /**
     * Filled lazily by refreshBoxes; a null slot means that box's actors are not built yet.
     */
    public final BoxItem[] boxes; // 宝箱
    public final Badge badge;
    /**
     * claimed is set by playEntry and makes backCall swallow the back key while it is true.
     */
    public boolean ready, claimed;
    public final ActorGroup bgPanel;
    public final ActorGroup lampPanel;
    public ActorPanel vipButton;
    public RoundButton normalButton;
    public ClaimButton claimButton;
    public int stageIndex = -1, boxIndex = -1;
    public final TurnShowAction showAction = new TurnShowAction(this);
    public final TurnHideAction hideAction = new TurnHideAction(this);
    public final TurnClickListener vipListener = new TurnClickListener(this);
    public final ActionDispatcher boxListener = new ActionDispatcher(this, 0);
    public final SaveFile saveFile = App.game.getSaveFile();
    /**
     * Remaining turns, default 2; the constructor cuts any stored value above 2 back to 2.
     */
    public final IntPref turnPref = new IntPref(saveFile, "Z@aaJr2");
    /**
     * Accumulated progress shown on the bar; each claimStage call adds 1.
     */
    public final IntPref stagePref = new IntPref(saveFile, "TURN_ACCLC");
    /**
     * One-based index of the next box to claim. Readers clamp it to the range 1 to
     * stageRewards.length, so a stored 0 or a value past the last box still picks a real box.
     */
    public final IntPref claimPref = new IntPref(saveFile, "TURN_NEXTCLAIM_I");
    public int pendingIndex;

    public TurnDialog() {
        setName("NewTurnDialog");

        // 转盘次数兼容
        turnPref.defaultValue = 2;
        // The reset is flushed right away, so the cap is saved even if the dialog is closed at
        // once.
        if (turnPref.get(2) > 2) {
            turnPref.set(2).flush();
        }

        //转盘底部数字
        this.bgPanel = ActorUtils.newGroup();
        v2 bg = ImageFactory.create("images/ui/turn/turn-shuliangdi.png");
        bgPanel.addActor(bg);
        bgPanel.setSize(bg.getWidth(), bg.getHeight());
        // Built from the pref at construction time; playEntry updates the label later through
        // setNumber.
        String countText = turnPref.get(turnPref.defaultValue) + "";
        countLabel = FontLabels.createColoredLabel(0.8f, 1, UiUtils.newColor(255, 250, 213), countText);
        countLabel.setOutline(UiUtils.newColor(127, 52, 0), 2);
        bgPanel.addActor(countLabel);
        ActorUtils.center(countLabel, bgPanel);
        countLabel.moveBy(0, -2);


        // An empty actor the size of dialogBg is centred on the dialog, so clicks anywhere on the
        // background reach the ClickDispatcher with code 4.
        v2 click = new v2();
        click.setSize(dialogBg.getWidth(), dialogBg.getHeight());
        addActor(click);
        ActorUtils.center(click, this);
        click.addListener(new ClickDispatcher(this, 4));

        //转盘灯笼部分
        this.lampPanel = ActorUtils.newGroup();
        v2 lamp2 = ImageFactory.create("images/ui/turn/deng1.png");
        lampPanel.addActor(lamp2);
        lampPanel.setSize(lamp2.getWidth(), lamp2.getHeight());
        ImageActor lamp = ImageFactory.create("images/ui/turn/deng2.png");
        lampPanel.addActor(lamp);
        Utils.placeFromTop(lampPanel, 37, lamp, lampPanel.getWidth() / 2, Align.top);
        // deng2 blinks over deng1 forever: it stays visible for one second, hides for one second,
        // then repeats.
        lamp.addAction(Actions.forever(Actions.sequence(Actions.delay(1),
                Actions.visible(false),
                Actions.delay(1),
                Actions.visible(true))));

        // the reward wheel is drawn once into a frame buffer and cached
        FrameBufferBase cache = (FrameBuffer2) TextureManager.get(TurnDialog.class);
        // Only the first construction draws the wheel; later dialogs skip straight to the texture
        // stored under TurnDialog.class.
        if (cache == null) {
            v2 shadow = ImageFactory.create("images/ui/turn/jiangli.png");

            // The background is turned by half a slot (22.5 degrees), and lampImage is turned back
            // by -22.5 further down.
            shadow.setRotation(22.5f);
            ActorGroup content = ActorUtils.newGroup();
            content.addActor(shadow);
            content.setSize(shadow.getWidth(), shadow.getHeight());

            float cx = content.getWidth() / 2;
            float cy = content.getHeight() / 2;
            // 360 / 8 gives 45 degrees per slot.
            float step = 360f / rewardDatas.length;
            for (int i = 0; i < rewardDatas.length; i++) {
                ActorGroup wrap = new ActorGroup();
                wrap.setSize(70, 70);
                wrap.setOrigin(Align.center);
                RewardData rewardData = rewardDatas[i];
                // A null entry has no RewardData to supply a picture, so the slot takes its image
                // path from com.badlogic.gdx.data.c.c(5) and gets a fixed x1 label.
                if (rewardData == null) {
                    String chestImg = com.badlogic.gdx.data.c.c(5);
                    v2 box = ImageFactory.create(chestImg);
                    UiUtils.fitIn(box, 72, 72);
                    wrap.addActor(box);
                    ActorUtils.center(box, wrap);
                    box.moveBy(0, 3);
                    String countText2 = "x1";
                    yw1 label = FontLabels.createColoredLabel(0.5f, 20, UiUtils.newColor(255, 252, 243), countText2);
                    label.setOutline(UiUtils.newColor(44, 30, 14), 1);
                    ActorUtils.pack(label);
                    wrap.addActor(label);
                    label.setPosition(wrap.getWidth(), -2, Align.bottomRight);
                } else if (rewardData.isBuffTimeNeedAddTimeSign()) {
                    v2 s = rewardData.getPicCount(70, 70);
                    wrap.addActor(s);
                    ActorUtils.center(s, wrap);
                } else {
                    String picRes = rewardData.getPicRes();
                    ImageActor icon = ImageFactory.create(picRes);
                    UiUtils.fitIn(icon, 66, 66);
                    String countStr = rewardData.getCountStr();
                    wrap.addActor(icon);
                    ActorUtils.center(icon, wrap);
                    yw1 label = FontLabels.createColoredLabel(0.5f, 20, UiUtils.newColor(255, 252, 243), countStr);
                    label.setOutline(UiUtils.newColor(44, 30, 14), 1);
                    ActorUtils.pack(label);
                    wrap.addActor(label);
                    label.setPosition(wrap.getWidth(), -2, Align.bottomRight);
                }
                content.addActor(wrap);
                // Slots run clockwise on a circle of radius 147 around the content centre: slot 0
                // at 112.5 degrees, slot 1 at 67.5, slot 2 at 22.5. Each wrap is rotated by
                // degrees minus 90, so its top points outward.
                float degrees = 112.5f - i * step;
                wrap.setPosition(147 * MathUtil.fastCosDeg(degrees) + cx, 147 * MathUtil.fastSinDeg(degrees) + cy, Align.center);
                wrap.setRotation(degrees - 90);
            }

            // The buffer takes the graphics backend's current width and height and has no depth
            // buffer.
            GraphicsBackend graphics = (GraphicsBackend) m81.i;
            cache = new FrameBuffer2(graphics.width, graphics.height, Pixmap.Format.RGBA8888, false);

            ImageBatch batch = new ImageBatch();
            cache.beginCapture();

            // Clears to fully transparent, so everything outside the wheel stays see-through when
            // the texture is drawn over the dialog.
            GLES20.glClearColor(0, 0, 0, 0);
            // GL_COLOR_BUFFER_BIT
            GLES20.glClear(16384);

            // The content is drawn once inside the capture, then the batch and the capture end and
            // the batch is disposed; the buffer itself is kept in TextureManager.
            batch.begin();
            content.draw(batch, 1);
            batch.end();
            cache.end();
            batch.dispose();
            TextureManager.put(TurnDialog.class, cache);
        }

        Texture texture = (Texture) cache.textures.first();
        // A 426 by 426 square taken with a negative height, which flips the frame buffer texture,
        // since GL stores it bottom-up, so the wheel shows the right way up.
        qr1 region = new qr1(texture, 0, 426, 426, -426);
        lampImage = new ImageActor(region);
        lampImage.setOrigin(Align.center);

        // Index 0 puts the wheel under the lamp frames and under the pointer that is added later.
        lampPanel.addActorAt(0, lampImage);
        lampImage.setPosition(lampPanel.getWidth() / 2, 44, Align.bottom);
        // Example: slot 0, drawn at 112.5 degrees, lands at 90 after this -22.5 turn, straight up
        // under the pointer.
        lampImage.setRotation(-22.5f);

        //转盘指示部分
        v2 tip = ImageFactory.create("images/ui/turn/xuanzhong.png");
        lampPanel.addActor(tip);
        // The pointer's top edge sits 15 units above the panel's top, centred over the wheel.
        tip.setPosition(lampPanel.getWidth() / 2, lampPanel.getHeight() + 15, Align.top);

        //布局添加
        addActor(lampPanel);
        ActorUtils.center(lampPanel, this);
        lampPanel.moveBy(0, 24);

        UiUtils.disableChildren(lampPanel);
        //转盘免费小badge处理
        {
            // The ratio of full to usable screen height scales the 30-unit top offset; the badge
            // sits 50 units in from the cut left edge.
            final float gamePortraitScale = GameContext.screen.getFullHeight() / GameContext.screen.getHeight();
            Object shared = Badge.shared;
            BadgeStyle style = BadgeStyles.standard;
            badge = new Badge(false, "TurnDialog", style);
            final float y = 30.0f;
            final float dx = 50.0f;
            badge.setPosition(-GameContext.screen.getCutWidth() + dx, GameContext.screen.getCutAndHeight() - gamePortraitScale * y, Align.topLeft);
            addActor(badge);
        }

        v2 closeBtn = UiHelper.createCloseButtonWithClick(this);
        addActor(closeBtn);
        closeBtn.setPosition(getWidth() - 45, getHeight() - 45, Align.center);

        //底部部分
        this.bottomPanel = ActorUtils.newGroup();
        bottomPanel.setSize(670, 90);
        addActor(bottomPanel);
        // Top-aligned 10 units below the turntable panel, so the button row sits just beneath the
        // wheel.
        bottomPanel.setPosition(getWidth() / 2, lampPanel.getY() - 10, Align.top);

        //转盘下方宝箱进度条界面添加
        barPanel = ActorUtils.newGroup();
        // The bar layout comes from a page JSON. barPic and lbBar must exist in it, because the
        // findActor results are used without null checks.
        EUIHelper.buildPageTo("pages/turn/pageTurnBarBox.json", barPanel, true, null);
        addActor(barPanel);
        barPanel.setPosition(40, 80);
        //进度条
        ImageActor tempPic = barPanel.findActor("barPic");
        barPic = UiUtils.toFillImage(tempPic, Align.center);
        //进度条文本
        barLabel = barPanel.findActor("lbBar");
        //创建宝箱
        boxes = new BoxItem[stageRewards.length];

        //宝箱状态信息
        final int stage = stagePref.get(stagePref.defaultValue);
        barLabel.setNumber(stage);
        barPic.setProgress(UiUtils.progressOf(stage, stageTargets), true);

        // refreshBoxes sets the same label and bar again, then builds the box actors;
        // refreshButtons fills the bottom row.
        refreshBoxes();
        refreshButtons();
    }

    /**
     * Example with the default of 2: the first call leaves 1 and stores nothing; the second leaves
     * 0 and stores the current time in seconds under adTurnLastShowTime. The bottom row is then
     * disabled so that no second turn starts while showAction runs.
     */
    public final void playEntry() {
        turnPref.subtract(1).flush();
        if (turnPref.get(turnPref.defaultValue) < 1) {
            long time = TimeUtil.currentMillis() / 1000;
            PreferencesEditor editor = (PreferencesEditor) saveFile;
            editor.putLong(time, "adTurnLastShowTime");
            editor.commit();
        }
        int count = turnPref.get(turnPref.defaultValue);
        countLabel.setNumber(count);
        addAction(showAction);
        claimed = true;
        UiUtils.disableChildren(bottomPanel);
    }

    /**
     * 领取宝箱
     */
    public final void claimStage() {
        // Progress after this call's increment, computed in advance so the target check sees the
        // new value. Example: with progress 6 and claimPref 1, stage is 7, which meets
        // stageTargets[0] = 7.
        final int stage = stagePref.get(stagePref.defaultValue) + 1;
        int claimCount = claimPref.get(claimPref.defaultValue);
        if (claimCount > stageRewards.length) {
            claimCount = stageRewards.length;
        }
        if (claimCount < 1) {
            claimCount = 1;
        }
        final int finalClaim = claimCount;
        // In the example, the bar moves to 7, claimPref becomes 2 and box 1 is claimed; at
        // progress 5 only the counter moves, to 6. After the last box, claimPref clamps to 3, so
        // once progress passes 30 each further call goes down the claim branch for box 3 again.
        if (stage >= stageTargets[finalClaim - 1]) {
            stagePref.add(1);
            claimPref.set(finalClaim + 1).flush();
            // Runs before the claim, so the bar already shows the reached target when the box's
            // claim flow starts.
            refreshBoxes();
            // The claim is tagged Turn and turnAClaim, and both callbacks receive the one-based
            // box number.
            boxes[finalClaim - 1].rewardBox.claim("Turn", "turnAClaim", new BoxClaimCallback(this, finalClaim), new BoxClaimCloseCallback(this, finalClaim));
        } else {
            stagePref.add(1).flush();
            refreshBoxes();
        }
    }

    /**
     * 宝箱/进度条状态刷新
     */
    public final void refreshBoxes() {
        // Updates the number and the fill from stagePref, then builds only the box actors that are
        // still missing. Boxes that already exist are left as they are, so their claim flag keeps
        // the value it had when they were first built.
        final int stage = stagePref.get(stagePref.defaultValue);
        barLabel.setNumber(stage);
        float progress = UiUtils.progressOf(stage, stageTargets);
        barPic.setProgress(progress, false);
        int claimCount = claimPref.get(claimPref.defaultValue);
        if (claimCount > stageRewards.length) {
            claimCount = stageRewards.length;
        }
        if (claimCount < 1) {
            claimCount = 1;
        }
        float sx = barPic.getX(Align.center);
        float sy = barPic.getY();
        // The bar's height is split into equal bands, one per box.
        float sh = barPic.getHeight() / boxes.length;
        for (int i = 0; i < boxes.length; i++) {
            // Boxes below the clamped next-claim index get true as the fourth RewardTrasureBox
            // argument. Example: with claimPref 2, only box 0 does.
            boolean oldBoxCanClaim = i < claimCount - 1;
            if (boxes[i] == null) {
                int targetStage = stageTargets[i];
                RewardConfig config = stageRewards[i];
                BoxItem panel = new BoxItem();
                panel.setTransform(false);
                EUIHelper.buildPageTo("pages/turn/pageTurnBarlvBox.json", panel, true, null);
                ImageActor boxImage = panel.findActor("boxPic");
                yw1 boxLabel = panel.findActor("lbCount");
                //动态加载宝箱图片
                String box = com.badlogic.gdx.data.c.c(config.rewardId);
                String boxOpened = com.badlogic.gdx.data.c.d(config.rewardId);
                RewardTrasureBox rewardBox = new RewardTrasureBox(config,
                        box,
                        boxOpened,
                        oldBoxCanClaim);
                panel.rewardBox = rewardBox;
                float width = boxImage.getWidth();
                float height = boxImage.getHeight();

                rewardBox.resize(width, height);
                rewardBox.boxAppendTouchShowContent();

                // The RewardTrasureBox takes the place of boxPic: it goes right after it in the
                // same parent, takes its size, and is centred on it, and the original image is
                // hidden.
                boxImage.getParent().addActorAfter(boxImage, rewardBox);
                ActorUtils.centerOn(rewardBox, boxImage);
                boxImage.setVisible(false);

                // The label shows the progress target for this box, such as 7 for the first.
                boxLabel.setString(targetStage + "");
                boxes[i] = panel;
                barPanel.addActor(panel);
                panel.setPosition(sx, Utils.multiplyAddTwo(sh, i, sy, sh), Align.left);
            }
        }
    }

    /**
     * 转盘界面按钮
     */
    public final void refreshButtons() {
        // The row is rebuilt from scratch on every call. claimButton, vipButton and normalButton
        // are created once, then reset and re-added on later calls.
        final ActorGroup panel = bottomPanel;
        panel.clear();

        //解锁提示
        if (!GuideUtils.isLevelUnlocked(20)) {
            // Below level 20, only the unlock hint is shown and no buttons are added.
            yw1 hint1 = FontLabels.createHighlightLabelWithBorder(String.format(Locale.ENGLISH, R.strings.unlockatlevel, 20), Align.center, 0.7F);
            panel.addActor(hint1);
            ActorUtils.center(hint1, panel);
            return;
        }

        //领取/动画部分
        if (claimButton == null) {
            claimButton = new ClaimButton(800, 0);
            claimButton.setClick(boxListener);
        }
        ActorUtils.reset(claimButton);
        v2 claim = claimButton;
        panel.addActor(claim);

        //转盘一些东西判断
        {
            // Non-VIP players also need a ready rewarded ad to get the side button; VIP players
            // get the free button whenever canGrantLifeReward holds.
            boolean showNormalButton = !GameDataHub.isVipActive()
                    && GameUtilsKt.canGrantLifeReward()
                    && AdConfig.isRewardedAdReady();
            boolean showVipButton = GameDataHub.isVipActive()
                    && GameUtilsKt.canGrantLifeReward();
            if (showNormalButton || showVipButton) {
                final ActorPanel button;
                if (!GameUtilsKt.canGrantLifeReward()) {
                    button = UiHelper.createButton(200, "00:00:00");
                    button.setTouchable(ws1.disabled);
                    yw1 label = button.actor;
                    button.addActor(label);
                    ActorUtils.center(label, button);
                    label.addAction(new CountdownAction(this, label));
                } else if (GameDataHub.isVipActive()) {
                    if (vipButton == null) {
                        vipButton = UiHelper.createButton(200, R.strings.free);
                        vipButton.setClick(vipListener);
                        //自定义小标签
                        v2 vipTag = ImageFactory.create("images/ui/game/reviverate/vip-jiaobiao.png");
                        vipButton.addActor(vipTag);
                        vipTag.setPosition(-8, vipButton.getHeight() + 5, Align.topLeft);

                        vipButton.addActor(bgPanel);
                        // Places the centre of the turn-count badge on the button's top-right
                        // corner.
                        bgPanel.setPosition(vipButton.getWidth(), vipButton.getHeight(), Align.center);
                        UiUtils.disableChildren(vipButton);
                        vipButton.addAction(new VipButtonAction(this));
                    }
                    ActorUtils.reset(vipButton);
                    button = vipButton;
                } else {
                    if (normalButton == null) {
                        normalButton = new RoundButton();
                        normalButton.setClick(vipListener);
                        ActorGroup group = (ActorGroup) normalButton.add(bgPanel);
                        group.setPosition(normalButton.getWidth(), normalButton.getHeight(), Align.center);
                        UiUtils.disableChildren(normalButton);
                    }
                    ActorUtils.reset(normalButton);
                    button = normalButton;
                }
                panel.addActor(button);
                // The side button and the claim button are centred as a pair with a 22-unit gap
                // between them. Example: with both 200 wide in the 670 panel, the total is 422,
                // the button starts at 124 and the claim button at 346.
                float py = panel.getHeight() / 2;
                Gson gson = UiUtils.gson;
                float all = claim.getWidth() + button.getWidth() + 22;
                button.setPosition(panel.getWidth() / 2 - all / 2, py, Align.left);
                claim.setPosition(button.getRight() + 22, py, Align.left);
            } else {
                // With no side button, the claim button alone is centred in the row.
                ActorUtils.center(claim, panel);
            }
        }
    }

    @Override
    public final boolean backCall() {
        // While claimed is true, the back key is consumed and the dialog stays open.
        if (claimed) {
            return true;
        }
        return super.backCall();
    }

    @Override
    public final void show() {
        super.show();
        turnPref.get(turnPref.defaultValue);
    }

}
