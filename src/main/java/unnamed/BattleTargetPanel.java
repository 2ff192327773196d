/*
 * Builds the in-battle goal strip for a LevelStage: a background plate, a progress bar, a timer
 * and a goal display that depends on the level kind, then keeps the timer text current and plays a
 * completion banner on request. The goal area is centered in the space right of the timer label.
 * Regular levels show a target text, special levels lay out reward slots, and levels with
 * levelType2 of 2 or boss stages show a fixed label. The spark and shine effects are built hidden
 * and are revealed only by showTargetComplete.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.Locale;

public final class BattleTargetPanel extends BaseDialog2 {

    public final ProgressBar  progressBar;
    public final FadingActor  shineEffect;
    public final AnimatedActor sparkGroup;
    public final Label timeLabel;

    /** Reference to level configuration data. */
    public final LevelData levelData;

    /** 累计时间(秒)，达到 1 秒后刷新计时 Label 文本. */
    public float actTimer = 1f;

    /**
     * 构建目标面板：背景盘、关卡进度条、计时、关卡目标图标和目标完成特效。
     */
    public BattleTargetPanel(LevelStage battle) {
        levelData = battle.levelConfig;

        setTransform(false);
        UiUtils.addAndFit(this, UiUtils.createTextBox(12, 14, "images/game/ingameui/renwumubiao-di.png", 250));

        progressBar = new ProgressBar(EngineApp.tm().getTexture("images/game/ingameui/gameguanka-jindu.png"));
        progressBar.setPercent(0);
        ActorUtils.centerOver(progressBar, this);
        addActor(progressBar);
        progressBar.moveBy(0, 4);

        float y = getHeight() / 2 + 3;

        Actor timeIconActor = ImageFactory.create("images/ui/c/ty-daojishi-icon.png");
        UiUtils.fitHeight(timeIconActor, 45, false);
        timeIconActor.setPosition(10, y + 1, Align.left);
        addActor(timeIconActor);

        // Only regular levels copy their time limit into time; other kinds keep whatever time
        // already holds.
        if (levelData.isRegularLevel()) {
            time = levelData.time;
        }
        timeLabel = LabelFactory.createOutlined("00:00", 26,
            UiUtils.newColor(255, 253, 226),
            UiUtils.newColor(98, 41, 13),
            1);
        ActorUtils.styleLabel(timeLabel);
        timeLabel.setPosition(timeIconActor.getRight() + 3, y, Align.left);
        addActor(timeLabel);

        // 居中布局：将剩余右侧空间居中
        float rightMargin = 10;
        // halfWidth is the whole free width right of the timer label, and contentCenterX is its
        // middle; for example, a 250 wide panel with the label ending at 100 gives 140 free and a
        // center of 170. It is measured before the regular-level branch moves the icon and the
        // label.
        float halfWidth = (getWidth() - timeLabel.getRight() - rightMargin);
        float contentCenterX = timeLabel.getRight() + halfWidth / 2;

        if (levelData.isRegularLevel()) {
            timeIconActor.setPosition(80, y + 1, Align.left);
            timeLabel.setPosition(timeIconActor.getRight() + 3, y, Align.left);
            Label lbl1 = FontLabels.createWinFontLabel(
                R.strings.target + ":" + levelData.star1Copy, Align.center, 0.7f);
            lbl1.limitWidth(120);
            lbl1.setOrigin(Align.center);
            lbl1.setPosition(contentCenterX, y, Align.center);
        } else if (levelData.isSpecialType()) {
            // Slots come from localActProgress when it has target types, pairing each type with
            // the count at the same index; entries whose count is below 1 get no slot. Each slot
            // is also stored in targetGroups under its type.
            targets = new ActorList();
            ActProgress progress = levelData.localActProgress;
            if (progress != null && progress.targetTypes != null) {
                for (int index = 0; index < progress.targetTypes.length; index++) {
                    com.badlogic.gdx.data.d type = progress.targetTypes[index];
                    int targetCount = progress.targetCounts[index];
                    if (targetCount < 1) continue;
                    RewardSlotActor slot = new RewardSlotActor(type, targetCount, 40, 40);
                    addActor(slot);
                    targets.add(slot);
                    targetGroups.put(type, slot);
                }
            } else {
                // Without progress data, every enum value is scanned, and only values that pass b
                // and whose a result is at least 1 get a slot.
                for (com.badlogic.gdx.data.d type : com.badlogic.gdx.data.d.values()) {
                    if (!type.b(levelData)) continue;
                    int targetCount = type.a(levelData);
                    if (targetCount < 1) continue;
                    RewardSlotActor slot = new RewardSlotActor(type, targetCount, 40, 40);
                    addActor(slot);
                    targets.add(slot);
                    targetGroups.put(type, slot);
                }
            }
            // One slot sits on the center; two sit 10 apart on either side of it; three put the
            // middle one on the center at half height and the outer ones 10 beyond its edges. Any
            // other count leaves the slots at their default positions.
            if (targets.size == 1) {
                ((RewardSlotActor)targets.get(0)).setPosition(contentCenterX, y, Align.center);
            }
            if (targets.size == 2) {
                ((RewardSlotActor)targets.get(0)).setPosition(contentCenterX - 10, y, Align.right);
                ((RewardSlotActor)targets.get(1)).setPosition(contentCenterX + 10, y, Align.left);
            }
            if (targets.size == 3) {
                ((RewardSlotActor)targets.get(1)).setPosition(contentCenterX, getHeight()/2, Align.center);
                ((RewardSlotActor)targets.get(0)).setPosition(((RewardSlotActor)targets.get(1)).getX() - 10, y, Align.right);
                ((RewardSlotActor)targets.get(2)).setPosition(((RewardSlotActor)targets.get(1)).getRight() + 10, y, Align.left);
            }
        } else if (levelData.levelType2 == 2) {
            Label lbl2 = FontLabels.createWinFontLabel(
                R.strings.clearallball, Align.center, 0.7f);
            UiHelper.fitLabel(lbl2, 126, lbl2.getHeight(), 0.30769232f);
            lbl2.setOrigin(Align.center);
            lbl2.setPosition(contentCenterX - 3, y, Align.center);
            addActor(lbl2);
        } else if (levelData.isBossStage()) {
            Label lbl3 = FontLabels.createWinFontLabel(
                R.strings.defeatBoss, Align.center, 0.7f);
            UiHelper.fitLabel(lbl3, 126, lbl3.getHeight(), 0.30769232f);
            lbl3.setOrigin(Align.center);
            lbl3.setPosition(contentCenterX - 3, y, Align.center);
            addActor(lbl3);
        }

        // Since actTimer starts at 1, this first act call formats the timer text at once instead
        // of leaving the 00:00 placeholder.
        act(0.02f);

        // The nine liuguang frames, numbered 1 to 9, feed the spark animation at 0.08 seconds per
        // frame.
        ActorList frames = new ActorList();
        for (int i = 1; i <= 9; i++) {
            frames.add(EngineApp.tm().getTexture(String.format(Locale.ENGLISH, "images/gameeffects/ui/liuguang%d.png", i)));
        }

        shineEffect = new FadingActor("images/gameeffects/ui/shandong-guang.png");
        shineEffect.looping = true;
        addActor(shineEffect);
        shineEffect.setPosition(getWidth() / 2, y, Align.center);
        // The shine loops but stays hidden until showTargetComplete.
        shineEffect.setVisible(false);

        sparkGroup = new AnimatedActor(frames, 0.08f);
        addActor(sparkGroup);
        sparkGroup.setPosition(getWidth() / 2, y, Align.center);
        sparkGroup.animation.playMode = 1;
        sparkGroup.setVisible(false);
        sparkGroup.onFinish = new SwitchRunnable(this, 12);
    }

    /** 累计时间达到 1 秒后刷新计时 Label, 秒数低于 10 时补零显示. */
    @Override
    public final void act(float delta) {
        super.act(delta);
        actTimer += delta;
        if (actTimer < 1) return;

        // The time value is split into minutes and seconds, so 75 gives 1:15, and 65 gives 1:05
        // through the zero-padded branch.
        int minutes = time / 60;
        int seconds = time % 60;

        if (seconds >= 10) timeLabel.setText(minutes + ":" + seconds);
        else timeLabel.setText(minutes + ":0" + seconds);

    }

    /** 更新进度条百分比 (0~100). */
    @Override
    public final void setLevelProgressBar(float percent) {
        // The fraction is scaled by 100 and truncated, so 0.427 becomes 42.
        progressBar.setPercent((int)(percent * 100));
    }

    /**
     * 显示目标完成特效：扫光动画、高光层和"完成"横幅。
     */
    @Override
    public final void showTargetComplete() {
        // 扫光特效
        sparkGroup.setVisible(true);
        // Resetting stateTime restarts the spark frames from the first one each time a goal
        // completes.
        sparkGroup.stateTime = 0;

        // 高光层
        shineEffect.setVisible(true);

        // 完成横幅容器
        ActorGroup banner = new ActorGroup();
        addActor(banner);
        banner.setPosition(getWidth() / 2, getHeight() / 2);

        Actor glow = ImageFactory.create("images/gameeffects/ui/shandong-guang.png");
        banner.addActor(glow);
        glow.setPosition(0, 0, Align.center);

        Actor bannerBg = ImageFactory.create("images/gameeffects/ui/wancheng-di.png");
        banner.addActor(bannerBg);
        bannerBg.setPosition(0, 0, Align.center);

        Label completeText = FontLabels.createOutlineLabel(R.strings.complete, Align.center, 0.7f);
        completeText.setColor(new Color(0.99215686f, 0.9647059f, 0.39607844f, 1));
        completeText.shadowMode = 2;
        completeText.shadowOffsetX = 0;
        completeText.shadowOffsetY = -3;
        completeText.shadowColor = new Color(0.3882353f, 0.03137255f, 0.027450980f, 0.8f);
        banner.addActor(completeText);
        completeText.setPosition(0, 0, Align.center);
        // The banner starts collapsed horizontally, grows to 1.05 by 0.95 in 0.25 seconds, settles
        // to full size in 0.05, holds for a second, then flattens vertically over 0.25 and removes
        // itself, about 1.55 seconds in total.
        banner.setScale(0, 1);

        // 缩放入场 → 停留 1s → 退场移除
        banner.addAction(Actions.sequence(
            Actions.scaleTo(1.05f, 0.95f, 0.25f),
            Actions.scaleTo(1f, 1f, 0.05f),
            Actions.delay(1f),
            Actions.scaleTo(1f, 0f, 0.25f),
            Actions.removeActor()
        ));
    }
}
