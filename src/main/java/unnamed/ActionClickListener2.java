/*
 * Turns a button click into one of eleven behaviours picked by mode, and casts target to the type
 * that mode works with, so whoever builds the listener must pair each mode with a matching target
 * object. Mode 0 builds and shows a VIP purchase dialog, mode 1 shows a rank dialog, mode 7 spends
 * water to ripen a fruit, and the default branch handles revive through VIP. The remaining modes
 * forward the click to a single method on the target. The no-argument constructor fixes mode 2 and
 * leaves target null, so target has to be set before the first click.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.graphics.Color;

import java.util.Locale;

public final class ActionClickListener2 implements ClickHandler2 {
    public final int mode;
    public Object target;

    /**
     * The target is typed as ActorGroup here, but each mode casts it to its own type, so a
     * mismatched pair fails with a ClassCastException when the button is clicked.
     */
    public ActionClickListener2(ActorGroup cell, int mode) {
        this.mode = mode;
        this.target = cell;
    }

    public ActionClickListener2() {
        this.mode = 2;
    }

    @Override
    public final void onClick(jh0 button) {

        switch (mode) {
            case 0:
                HeadBoxPanel headBoxPanel = (HeadBoxPanel) target;
                BattlePassActive battlePassActive = headBoxPanel.battlePassActive;

                PopupDialog dialog = new PopupDialog();
                dialog.setName("BattlePassBuyVipDialog");
                jx container = new jx(R.strings.BattlePass, 520.0f, 560.0f);
                dialog.addActor(container);
                ActorUtils.centerIn(container, dialog);

                ActorGroup page = ActorUtils.newGroup();
                EUIHelper.buildPageTo("pages/actives/battle_pass/page_box_battlePassBuyInfoBox.json", page, true, null);
                StyledLabel lbBoxName = (StyledLabel) page.findActor("lbBoxName");
                StyledLabel lbBoxInfo = (StyledLabel) page.findActor("lbBoxInfo");
                StyledLabel lb8Lives = (StyledLabel) page.findActor("lb8Lives");
                StyledLabel lbGoldenBox = (StyledLabel) page.findActor("lbGoldenBox");
                StyledLabel lbGifts = (StyledLabel) page.findActor("lbGifts");
                lbBoxName.setLabelText(R.strings.bpassVipBoxName);
                lbBoxInfo.setLabelText(R.strings.bpassVipBoxInfo);
                lb8Lives.setLabelText(R.strings.bpassVip8lives);
                lbGoldenBox.setLabelText(R.strings.bpassVipGoldenBox);
                lbGifts.setLabelText(R.strings.bpassVipGifts);
                container.addActor(page);
                // Alignment 2 is top in libGDX, so the page is centered horizontally with its top
                // edge 20 units below the container's top.
                page.setPosition(container.getWidth() / 2.0f, container.getHeight() - 20.0f, 2);
                container.layoutContent();
                // The close button is brought to the front after the page is added; otherwise the
                // page would be drawn over it and would receive its touches first.
                container.closeButton.toFront();

                container.bindDialog(dialog);

                String skuId = battlePassActive.getSkuId();
                int cost = battlePassActive.getMbPrice();
                Color btnColor = HeadBoxPanel.buttonColor;
                PauseButton buyTxtBtn = new PauseButton("images/ui/actives/battlepass/lp-buy-anniu.png", "");
                // The second argument is a fallback built from the price in cents, e.g. 499
                // becomes "$4.99".
                String skuPrice = App.instance.billing.getSkuPrice(skuId, String.format(Locale.ENGLISH, "$%.2f", cost / 100.0f));
                StyledLabel buyTxt = LabelFactory.create(skuPrice, 34.0f, UiUtils.newColor(184.0f, 32.0f, 7.0f));
                // The label is made untouchable so taps on the text fall through to the button
                // beneath it.
                buyTxt.setTouchable(ws1.disabled);
                ActorUtils.fitToText(buyTxt);
                buyTxtBtn.addActor(buyTxt);
                ActorUtils.centerIn(buyTxt, buyTxtBtn);
                page.addActor(buyTxtBtn);
                // Top alignment again: the button is centered under the page with its top edge 8
                // units below the page's bottom.
                buyTxtBtn.setPosition(page.getWidth() / 2.0f, -8.0f, 2);
                buyTxtBtn.setOnClickListener(new BuyVipClickListener(dialog, headBoxPanel));
                headBoxPanel.getStage().addActor(dialog);
                dialog.show();
                return;
            case 1:
                ChampionRank config = ((DataRequestPresenter) target).config;
                ChampionRankDialog rankDialog = new ChampionRankDialog(config);
                ((DataRequestPresenter) target).getStage().addActor(rankDialog);
                rankDialog.show();
                return;
            case 2:
                // Mode 2 acts only when the clicked button is the current guide button; a click
                // from any other button is ignored.
                if (button == GuideUtils.guideButton) {
                    ((VoidCallback) target).call();
                }
                return;
            case 3:
                FadeState fadeState = (FadeState) target;
                fadeState.onClicked();
                return;
            case 4:
                PlaceholderCell cell = (PlaceholderCell) target;
                cell.backCall();
                return;
            case 5:
                EmptyFrame frame = (EmptyFrame) target;
                frame.backCall();
                return;
            case 6:
                ReturnablePanel panel = (ReturnablePanel) target;
                panel.backCall();
                return;
            case 7:
                ProgressBar2 progressBar = (ProgressBar2) target;
                TreeScreen screen = progressBar.treeScreen;
                int needWaterCount = progressBar.needWaterCount;
                TreeScreen treeFrame = screen;
                int pos = treeFrame.fruitIndex;
                ActionHost stage = (ActionHost) treeFrame.getStage();
                // Watering is skipped when there is no stage or when the water needed is not
                // positive; if the player has too little water, the shop opens instead.
                if (stage == null) {
                    return;
                }
                if (needWaterCount <= 0) {
                    return;
                }
                if (Reward.getWaterCount() < needWaterCount) {
                    ShopDialog.showDialog(stage, ParallelismChecks.shopEntry, true);
                    return;
                }
                TreeConfigStore treeConfigStore = TreeConfigStore.getInstance();
                TreeData treeConfig = treeConfigStore.treeConfig;
                Math.floor(treeFrame.treeData.fruitRipeRemain[pos] / 60000L);
                int level = treeConfig.treeLevel;
                if (pos < treeConfig.fruitItemSet.length) {
                    String treeType = treeConfig.fruitItemSet[pos];
                }
                // Water is spent first, then the fruit's remaining ripening time is zeroed and
                // ripening is advanced by the time since the last check, so the persisted config
                // holds both changes before the view refreshes.
                Reward.consumeWater(needWaterCount);
                treeConfig.fruitRipeRemain[pos] = 0L;
                long currentTime = TimeUtil.now();
                treeConfig.advanceRipening(currentTime - treeConfig.fruitRipeCheckTime, currentTime);
                TreeConfigStore.persistInstance();
                treeFrame.refreshView();
                return;
            case 8:
                TreeScreen tree = (TreeScreen) target;
                tree.btnClaimClicked();
                return;
            case 9:
                ReturnableScreen targetPanel = (ReturnableScreen) target;
                targetPanel.backCall();
                return;
            default:
                // Every mode not matched above lands here, including any value above 9 or below 0.
                ReviveDialog2 reviveDialog = (ReviveDialog2) target;
                // With VIP active, the player revives at the VIP button's cost; otherwise a VIP
                // dialog opens and this listener is handed to its dialog call.
                if (GameDataHub.isVipActive()) {
                    reviveDialog.reviveWithCoins(reviveDialog.vipButton.cost);
                    return;
                }
                Object vipReward = VipDialog.vipReward;
                VipDialog vipDialog = new VipDialog("ReviveVip");
                vipDialog.source = "Revive";
                ActionTarget actionTarget = UiUtils.orDefault(reviveDialog.getStage(), "ReviveVipBtnClick");
                if (actionTarget != null) {
                    actionTarget.addActor(vipDialog);
                    vipDialog.show();
                    vipDialog.addDialogCall(new VipDialogCall(this));
                }
        }
    }
}
