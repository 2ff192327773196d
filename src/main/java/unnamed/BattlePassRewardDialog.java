/*
 * Builds a dialog with a card background, a badge image, a help icon and a centred countdown label
 * inside content. It also builds a tip panel, hidden at first, whose progress row holds one
 * icon-and-count cell per reward source. The constructor computes maxReward from two time checks,
 * then lays out the actors in order. It adds the tip panel to the dialog itself rather than to
 * content, and attaches MultiActionListener with code 5 last. addRewardItem appends to
 * progressGroup, so it can only run after that group has been created.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.graphics.Color;

import java.util.Locale;

public final class BattlePassRewardDialog extends Dialog3 {
    public final yw1 countdownLabel;
    public final TipPanel tipPanel;
    public final ActorGroup progressGroup;
    public final long maxReward;

    public BattlePassRewardDialog() {
        long bigGain;
        // Picks the badge file suffix: ks-quanju-3.png while VIP is active, otherwise
        // ks-quanju-2.png.
        int vipLevelLabel = GameDataHub.isVipActive() ? 3 : 2;
        long nowTime = TimeUtil.now();
        ActiveType typeMonthlyCard = ActiveType.AllType;
        boolean updateCard = typeMonthlyCard.matches(nowTime);
        com.badlogic.gdx.data.a doubleGet = com.badlogic.gdx.data.a.AllDoubleGet;
        boolean monthlyCardActive = doubleGet.e(nowTime);
        BattlePassVipStore vipStore = doubleGet.a;
        // Takes the larger value when both checks pass, only the passing source's value when one
        // does, and 0 when neither does; for example, values 2 and 3 with both active give 3.
        if (updateCard && monthlyCardActive) {
            bigGain = Math.max(typeMonthlyCard.value, vipStore.getValue());
        } else if (updateCard) {
            bigGain = typeMonthlyCard.value;
        } else if (monthlyCardActive) {
            bigGain = vipStore.getValue();
        } else {
            bigGain = 0L;
        }
        // Computed once in the constructor at the current time and not recomputed while the dialog
        // stays open.
        this.maxReward = bigGain;
        v2 cardBg = ImageFactory.load("images/ui/actives/dget/ks-fanbeicard.png");
        this.content.addActor(cardBg);
        ActorUtils.bindToParent(cardBg, this.content);
        Locale locale = Locale.ENGLISH;
        v2 infinityIcon = ImageFactory.load("images/ui/actives/dget/ks-quanju-" + vipLevelLabel + ".png");
        this.content.addActor(infinityIcon);
        ActorUtils.bindToActor(infinityIcon, cardBg);
        infinityIcon.moveBy(0.0f, 5.0f);
        v2 helpIcon = ImageFactory.load("images/ui/game/gamestart/startbox/ks-kunnan-jinbihelp.png");
        this.content.addActor(helpIcon);
        // Align 1 is centre in libGDX, so the help icon is centred on the content's top-left
        // corner.
        helpIcon.setPosition(0.0f, this.content.getHeight(), 1);
        this.countdownLabel = LabelFactory.create("00:00", 18, UiUtils.newColor(255, 253, 234));
        this.content.addActor(this.countdownLabel);
        this.countdownLabel.setPosition(this.content.getWidth() / 2, cardBg.getY() + 9, 1);
        // The label text starts as 00:00; CountdownAction is handed this dialog and runs on the
        // label's own action queue.
        this.countdownLabel.addAction(new CountdownAction(this));
        TipPanel tipPanel = new TipPanel();
        tipPanel.rounding = 5;
        this.tipPanel = tipPanel;
        UiUtils.addAndFit(this.tipPanel, ImageFactory.ninePatch("images/ui/game/gamestart/startbox/ty-tishidiban.png", 340, 120, 16, 16, 16, 16));
        v2 bottomLine = ImageFactory.load("images/ui/game/gamestart/startbox/ty-tishidibanjian.png");
        this.tipPanel.addActor(bottomLine);
        // Align 4 is bottom, so the strip's bottom edge sits 3 units below the panel top, centred
        // horizontally on x 97.
        bottomLine.setPosition(97, this.tipPanel.getHeight() - 3, 4);
        yw1 tipPass = UiHelper.createWideLabel(R.strings.pass_level_to_claim);
        tipPass.S(0.3846154f);
        tipPass.setWidth(316);
        tipPass.J(true);
        this.tipPanel.addActor(tipPass);
        tipPass.setPosition(this.tipPanel.getWidth() / 2, 80, 1);
        this.progressGroup = ActorUtils.createProgressBar();
        this.progressGroup.setSize(306, 45);
        this.tipPanel.addActor(this.progressGroup);
        this.progressGroup.setPosition(this.tipPanel.getWidth() / 2, 30, 1);
        // Each source adds a cell only when its count exceeds 1, so counts of 0 or 1 leave no
        // icon, and the row can end up empty.
        if (BallStats.unlocked && BallStats.count > 1) {
            addRewardItem(BallStats.count, "images/ui/actives/battlepass/lp-renwu.png");
        }
        if (((BallPool) TaskWorker.obtainConfigured().extra).get(com.badlogic.gdx.data.e.BPassLvExp) > 1) {
            addRewardItem(((BallPool) TaskWorker.obtainConfigured().extra).get(com.badlogic.gdx.data.e.BPassLvExp), "images/ui/actives/battlepass/lp-renwu-beifen.png");
        }
        if (((BallPool) TaskWorker.obtainConfigured().extra).get(com.badlogic.gdx.data.e.Clover) > 1) {
            String pathClover = com.badlogic.gdx.data.b.ACT_Clover.a;
            addRewardItem(((BallPool) TaskWorker.obtainConfigured().extra).get(com.badlogic.gdx.data.e.Clover), pathClover);
        }
        if (((BallPool) TaskWorker.obtainConfigured().extra).get(com.badlogic.gdx.data.e.EggHammer) > 1) {
            String pathHammer = com.badlogic.gdx.data.b.ACT_EggHammer.a;
            addRewardItem(((BallPool) TaskWorker.obtainConfigured().extra).get(com.badlogic.gdx.data.e.EggHammer), pathHammer);
        }
        if (((BallPool) TaskWorker.obtainConfigured().extra).get(com.badlogic.gdx.data.e.Pickaxe) > 1) {
            addRewardItem(((BallPool) TaskWorker.obtainConfigured().extra).get(com.badlogic.gdx.data.e.Pickaxe), "images/ui/actives/hiddentemple/gem-dazuizi.png");
        }
        CharUtils.fitWidth(this.progressGroup, this.progressGroup.getWidth(), 86);
        this.addActor(this.tipPanel);
        // Align 10 is top-left, so the panel's top-left corner lands at (-50, -5) relative to the
        // dialog; it stays hidden until something makes it visible.
        this.tipPanel.setPosition(-50, -5, 10);
        this.tipPanel.setVisible(false);
        UiUtils.disableChildren(this);
        this.addListener(new MultiActionListener(5, this));
    }

    /**
     * Appends a 70 by 40 cell to progressGroup. The icon is scaled to fit 42 by 42 with its left
     * edge at x 0. The count label is fitted to height 20 with its right edge at x 70. Both are
     * vertically centred at y 20.
     */
    public final void addRewardItem(int count, String iconPath) {
        v2 rewardIcon = ImageFactory.load(iconPath);
        UiUtils.fitIn(rewardIcon, 42, 42);
        ActorGroup iconGroup = new ActorGroup();
        iconGroup.setSize(70, 40);
        iconGroup.addActor(rewardIcon);
        rewardIcon.setPosition(0, iconGroup.getHeight() / 2, 8);
        Color color = UiHelper.lightTextColor;
        v2 countLabel = ActiveType.createCountLabel(count);
        UiUtils.fitHeight(countLabel, 20, false);
        iconGroup.addActor(countLabel);
        countLabel.setPosition(iconGroup.getWidth(), iconGroup.getHeight() / 2, 16);
        this.progressGroup.addActor(iconGroup);
    }
}
