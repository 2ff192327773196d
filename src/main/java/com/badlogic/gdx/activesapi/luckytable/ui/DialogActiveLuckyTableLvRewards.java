/*
 * Level-reward track for the event. A fixed-size container holds a horizontally scrolling row with
 * one card per entry in activeData's count rewards. Cards before getCurrCountRewardIndex show a
 * claimed mark; the rest show their reward and a lock. A stretched bar is laid behind the cards.
 * show scrolls toward the first unclaimed card.
 */
package com.badlogic.gdx.activesapi.luckytable.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.luckytable.data.ActiveLuckyTableData;
import com.badlogic.gdx.activesapi.ui.ItemShowBox;
import com.badlogic.gdx.activesapi.ui.RewardUpdateShowBox;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.LabelFactory;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import unnamed.StringUtil;
import com.badlogic.gdx.actor.VLabel;
import unnamed.Container;
import unnamed.UiUtils;
import unnamed.Utils;

public class DialogActiveLuckyTableLvRewards extends OnceDialog {
    final ActiveLuckyTableData activeData;
    ScrollPane scrollP;
    Container dialogBox;
    Group scrollG;

    public DialogActiveLuckyTableLvRewards(ActiveLuckyTableData activeData) {
        this.activeData = activeData;
        addActor(this.dialogBox = new Container(R.strings.activeLuckyTable,
                665 + 5, 395 + 5));
        ActorUtils.centerIn(dialogBox, this);
        dialogBox.bindDialog(this);

        Actor commonBox = UiUtils.createCommonBox(630, 350);
        this.dialogBox.addActor(commonBox);
        commonBox.setPosition(this.dialogBox.getWidth() / 2, this.dialogBox.getHeight() - 25, Align.top);

        scrollG = ActorUtils.newGroup();
        scrollP = new ScrollPane(scrollG);
        scrollP.setSize(610, 320);
        this.dialogBox.addActor(scrollP);
        ActorUtils.centerOn(scrollP, commonBox);

        dialogBox.layoutContent();

        scrollP.setOverscroll(false, false);
        // Scrolling is horizontal only, with no overscroll on either axis.
        scrollP.setScrollingDisabled(false, true);

        // The row is built after the pane has its size, because initScrollG reads scrollP's width
        // and height. The layout call then lets the pane take the new content size.
        initScrollG();
        scrollP.layout();
    }

    /**
     * X that show scrolls to. It is set only for the card at nextIndex, so it stays 0 when every
     * reward is already claimed.
     */
    float targetX;

    private void initScrollG() {
        // Cards are 150 wide with 20 gaps starting at x 20, so card i starts at 20 + 170*i.
        // Example: three cards leave posX at 530, below the pane width of 610, so the group keeps
        // width 610.
        float minY = scrollP.getHeight(), width = scrollP.getWidth();
        float centerY = minY / 2.f;
        float posX = 20;
        float endX = 0;

        int nextIndex = activeData.getCurrCountRewardIndex();

        for (int i = 0; i < activeData.getCountReward().size; i++) {
            Actor child;
            if (i < nextIndex) {
                child = createRewarded(i + 1);
            } else {
                if (i == nextIndex) {
                    // Moves the target 260 to the left of the next card so the card lands inside
                    // the scrolled view. For example, a card at posX 360 gives targetX 100.
                    targetX = posX - 260;
                }
                child = createRewardBox(i + 1, activeData.getCountReward().get(i));
            }
            scrollG.addActor(child);
            child.setPosition(posX, centerY, Align.left);
            posX = child.getRight() + 20;
            // endX follows the last card's right edge minus 95; with three cards it is 510 - 95 =
            // 415.
            endX = child.getRight() - 95;
        }

        width = width < posX ? posX : width;
        scrollG.setSize(width, minY);

        // The bar is endX - 115 wide and starts at x 115, so it reaches endX. With three cards it
        // is 300 wide. Inserting it at index 0 draws it behind the cards.
        Actor hengtiao = UIUtils.getImage("images/ui/actives/luckyTable/lhj-level-hengtiao.png",
                endX - 115, 11, 2, 2, 2, 2);
        scrollG.addActorAt(0, hengtiao);
        hengtiao.setPosition(115, 50, Align.left);
    }

    private Group createRewarded(int levelIndex) {
        Group base = createBase(true, levelIndex);
        Image lock = UIUtils.getImage("images/ui/vip/vip-shuju-yongyou.png");
        base.addActor(lock);
        Utils.setPositionFromTopView(base, 120, lock, base.getWidth() / 2, Align.center);
        return base;
    }

    private Group createRewardBox(int levelIndex, ChallengeReward rewardCfg) {
        Group base = createBase(false, levelIndex);

        // Several rewards use the combined box. Otherwise a single item box shows rewards.get(0),
        // so the list needs at least one entry.
        if (rewardCfg.rewards.size > 1) {
            RewardUpdateShowBox rewardUpdateShowBox = new RewardUpdateShowBox(100, 100);
            rewardUpdateShowBox.initReward(rewardCfg);
            base.addActor(rewardUpdateShowBox);
            rewardUpdateShowBox
                    .setPosition(base.getWidth() / 2, base.getHeight() - 120 + 36, Align.center);
        } else {
            RewardData rewardData = rewardCfg.rewards.get(0);
            ItemShowBox rewardItem = new ItemShowBox(90, 90);
            rewardItem.initItem(rewardData);
            base.addActor(rewardItem);
            rewardItem.setPosition(base.getWidth() / 2, base.getHeight() - 80, Align.center);
            // Items with the buff-time sign drop 30 units. Otherwise a visible count label is
            // moved onto the card, below the item.
            if (rewardData.isBuffTimeNeedAddTimeSign())
                rewardItem.moveBy(0, -30);
            else if (rewardItem.getLbCount() != null && rewardItem.getLbCount().isVisible()) {
                base.addActor(rewardItem.getLbCount());
                rewardItem.getLbCount().setPosition(base.getWidth() / 2, base.getHeight() - 155, Align.center);
            }
        }

        Image lock = UIUtils.getImage("images/ui/c/skill-lock.png");
        base.addActor(lock);
        Utils.setPositionFromTopView(base, 10, lock, base.getWidth() - 10, Align.center);
        return base;
    }

    private Group createBase(boolean finished, int levelIndex) {
        Group base = ActorUtils.newGroup();
        // initScrollG's spacing math depends on this fixed 150 width.
        base.setSize(150, 280);

        Actor bg = UIUtils.getImage("images/ui/actives/luckyTable/lhj-jianglidi.png");
        base.addActor(bg);
        bg.setPosition(base.getWidth() / 2, base.getHeight(), Align.top);

        Actor levelBox = UIUtils.getImage(finished ? "images/ui/actives/luckyTable/lhj-levelanniu1.png" :
                "images/ui/actives/luckyTable/lhj-levelanniu2.png");
        base.addActor(levelBox);
        levelBox.setPosition(base.getWidth() / 2, 0, Align.bottom);

        VLabel levelLabel = LabelFactory.createLabel(StringUtil.toText(levelIndex, ""), 34, Color.WHITE,
                Color.valueOf("#120102"));
        levelLabel.setSize(28, 28);
        levelLabel.fitSelf();
        base.addActor(levelLabel);
        ActorUtils.centerOn(levelLabel, levelBox);

        return base;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show. It asks the pane to make the full-width rectangle starting at
        // targetX visible.
        scrollP.scrollTo(targetX, scrollP.getHeight() / 2, scrollP.getWidth(), scrollP.getHeight());
    }
}
