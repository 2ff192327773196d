/*
 * Diamond-event start hint dialog: it adds a progress bar toward the first count reward and shows
 * the reward item and its amount beneath the base dialog's picture. The constructor lays out the
 * bar, icons and labels through initRewardBox. show() then runs checkReward. That method fills the
 * bar and label from the stored count and, once the target is reached, plays the start-reward
 * animation; the animation's callback marks the reward claimed. Continue opens the rank dialog
 * only after that claim, hands it the pending dialog calls and closes this dialog.
 */
package com.badlogic.gdx.activesapi.diamond.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondData;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import unnamed.LabelFactory;
import unnamed.UiUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.apis.CallBack;
import unnamed.FillImage;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import unnamed.IntPref;
import unnamed.ActorUtils;
import unnamed.ArrayUtil;
import com.badlogic.gdx.actor.VLabel;

public class DialogActiveDiamondStart extends ActiveDialogStartHint {
    FillImage bar;
    ActiveDiamondData active;
    /**
     * Static, so it survives across instances: each showing animates the bar from the count
     * recorded by the previous checkReward (0 on first use).
     */
    static int lastCount;
    VLabel lbBar;
    RewardData startReward;
    Image itemIcon;
    public DialogActiveDiamondStart(ActiveDiamondData active) {
        super(active.getActiveId(), active.getActiveEndTime(), "images/ui/actives/gem/baoshi-xuanchutu.png", R.strings.diamondCollet, R.strings.activeDiamondStartInfoTxt);
        this.active = active;
        setName("DialogActiveDiamondStart");
        initRewardBox();
    }

    /**
     * The target is the first count reward's rewardId, raised to at least 1, or 10 when there are
     * no count rewards. For example, a count of 7 with no count rewards gives "7/10" and a bar at
     * 0.7. This needs the bar, label and icon built in initRewardBox and a stage, so it only runs
     * from show().
     */
    private void checkReward() {
        IntPref count_ = active.sdCount();
        int count = count_.get(count_.defaultValue);
        final int next;
        if(!active.isCountRewardEmpty()) {
            ChallengeReward r = active.getCountRewards().first();
            next = r.rewardId < 1 ? 1 : r.rewardId;
        }else{
            next = 10;
        }
        lbBar.setText(count + "/" + next);
        // The bar is set first to the previously shown fraction and then to the current one, so
        // the visible change is the progress made since the last showing.
        bar.setProgress(lastCount / (float)next, true);
        bar.setProgress(count / (float)next, false);
        lastCount = count;
        // Runs only while the start reward is unclaimed. The claim flag is set in the animation's
        // completion callback, not here, after a 0.5 s delay.
        if(!active.isClaimedStartReward() && count >= next) {
            UiUtils.delayCall(getStage(), 0.5f, new CallAction(){

                @Override
                public void call() {
                    // The icon's centre is converted to root coordinates so the reward effect
                    // starts on the icon and rises 50 units.
                    Vector2 pos = new Vector2(itemIcon.getWidth() / 2f, itemIcon.getHeight() / 2);
                    itemIcon.localToAscendantCoordinates(getStage().getRoot(), pos);
                    ActionsUtil.rewardOneItemEndCall(startReward, getStage().getRoot(), pos.x, pos.y, pos.x, pos.y + 50, 0, true, new CallBack(){
                        @Override
                        public void call() {
                            active.setClaimedStartReward(true);
                        }
                    }, 0);
                }
            });
        }
    }

    /**
     * Everything is positioned relative to dialogBox and pic from the base dialog. The reward
     * shown here comes from the same first count reward that checkReward uses as its target.
     */
    private void initRewardBox() {
        Image iaBarBg = UIUtils.getImage("images/ui/actives/gem/baoshi-jindutiaodi.png");
        dialogBox.addActor(iaBarBg);
        iaBarBg.setPosition(dialogBox.getWidth() / 2, pic.getTop() - 20, Align.top);

        TextureRegion trBar = TextureMgr.getInstance().getTexture("images/ui/actives/gem/baoshi-jindutiao.png");
        bar = new FillImage(trBar, 2);
        dialogBox.addActor(bar);
        ActorUtils.centerOn(bar, iaBarBg);
        // These small offsets are applied after centring, so the bar keeps its centred x and sits
        // slightly differently in y from its background.
        iaBarBg.moveBy(0, -3);
        bar.moveBy(0, 1);
        Image mainCoinIcon = UIUtils.getImage("images/ui/actives/gem/icon-baoshixianshi.png");
        UiUtils.fitSize(mainCoinIcon, 45, false);
        dialogBox.addActor(mainCoinIcon);
        mainCoinIcon.setPosition(bar.getX(), bar.getY(Align.center), Align.center);

        if(active.isCountRewardEmpty()) {
            startReward = ArrayUtil.createReward(60);
        }else{
            ChallengeReward r = active.getCountRewards().first();
            startReward = r.rewards.first();
        }
        itemIcon = UIUtils.getImage(startReward.getPicRes());
        UiUtils.fitSize(itemIcon, 50, false);
        dialogBox.addActor(itemIcon);
        itemIcon.setPosition(bar.getRight(), bar.getY(Align.center), Align.center);
        // 时间buff显示
        if (startReward.isBuffTimeNeedAddTimeSign()) {
            RewardData.addBuffTimeBoxNoTime(dialogBox, itemIcon);
        }
        Color fc = UiUtils.rgb(255, 251, 234); Color oc = UiUtils.rgb(57, 46, 23);
        VLabel lbItemCount = LabelFactory.createLabel(startReward.getCountStr(), 22, fc, oc, Align.center);
        ActorUtils.styleLabel(lbItemCount);
        dialogBox.addActor(lbItemCount);
        lbItemCount.setPosition(itemIcon.getRight() - 15, itemIcon.getY());
        // Placeholder text until checkReward sets the real count and target.
        lbBar = LabelFactory.createLabel("--/--", 28, fc, oc, Align.center);
        dialogBox.addActor(lbBar);
        ActorUtils.centerOn(lbBar, bar);
        lbBar.moveBy(0, -1);
    }

    @Override
    public void btnContinueClicked() {
        // Without the claimed start reward, Continue only closes this dialog. Pending dialog calls
        // move to the rank dialog and are then cleared, so they are not also run by this one.
        if(active.isClaimedStartReward()) {
            ActiveDiamondRankDialog diamondDlg = new ActiveDiamondRankDialog(active);
            getStage().addActor(diamondDlg);
            diamondDlg.show();
            for (FDialogCall dc : getDialogCalls())
                diamondDlg.addDialogCall(dc);
            getDialogCalls().clear();
        }
        backCall();
    }

    @Override
    public String getDialogName() {
        return "DiamondStartHint";
    }

    @Override
    public void show() {
        // The base show runs first so the dialog is on a stage before checkReward uses getStage();
        // the hint is marked seen afterwards.
        super.show();
        checkReward();
        active.setStartHinted();
    }
}
