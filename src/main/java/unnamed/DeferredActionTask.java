/*
 * Runs one of several reward follow-ups when called, chosen by the type code given at
 * construction. target and data are cast to the types that code expects, with no checks, so a
 * mismatched pair throws ClassCastException on call.
 */
package unnamed;

import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.mail.MailData;

// 按类型分派的回调
public final class DeferredActionTask implements VoidCallback {
    public final int type;
    public final Object target;
    public final Object data;

    public DeferredActionTask(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void call() {
        switch(type) {
            case 0: {
                // BattlePass: 重建面板, 领取奖励, 上报统计
                BattlePassPanel panel = (BattlePassPanel) target;
                // The panel is cleared and rebuilt with initBox(true) before active, premium and
                // level are read, so the claim and the tracked event use the rebuilt panel's
                // values. Example: id 7, level 5 and premium true log BattlePass|7|5|true|
                // followed by the reward's string form.
                panel.clear();
                panel.initBox(true);
                BattlePassActive bpa = panel.active;
                boolean isPremium = panel.premium;
                int level = panel.level;
                RewardData reward = (RewardData) data;
                ActorUtils.claimReward(isPremium, level, reward);
                Analytics.getInstance().getClass();
                Analytics.track("BattlePass|" + bpa.id + "|" + level + "|" + isPremium + "|" + reward);
                break;
            }
            case 1: {
                // 邮件: 领取结束后删除邮件并刷新页面
                Logger2.log("Mail", new Object[]{"领取结束,删除邮件.[", data, "]"}, 0);
                // The mail is passed for deletion before the page is reset and rebuilt.
                com.badlogic.gdx.mail.a.b((MailData) data);
                ((MailPage) target).resetAndRebuild();
                break;
            }
            case 2: {
                // 首次登录奖励: 显示面板, 发放金币, 上报统计并返回
                RewardDialog dialog = ((TapCallback) target).owner;
                // The dialog is shown and its reward panel made visible, then coins equal to
                // reward.count are added; backCall runs last, after the event is tracked.
                RewardDialog.showDialog(dialog);
                dialog.rewardPanel.setVisible(true);
                RewardData reward = (RewardData) data;
                ActorUtils.addCoins(reward.count);
                Analytics.getInstance().getClass();
                Analytics.track("FirstLoginReward");
                dialog.backCall();
                break;
            }
            case 3: {
                // TurnDialog: 复位 claimed, 刷新按钮, 移除宝箱, 进入下一阶段
                TurnDialog dialog = ((TurnDialogHolder) target).dialog;
                // claimed is cleared before refreshButtons and claimStage run, and the treasure
                // box actor is removed between them.
                dialog.claimed = false;
                dialog.refreshButtons();
                ((RewardTrasureBox) data).remove();
                dialog.claimStage();
                break;
            }
            default: {
                // TurnDialog: 发放当前阶段奖励
                RewardData rewardData = (RewardData) data;
                TurnDialog dialog = ((TurnDialogHolder) target).dialog;
                // Every stageIndex, including values above 3, leads to the same applyReward call,
                // so the stage does not change what is granted.
                switch(dialog.stageIndex) {
                    case 0:
                        ActorUtils.applyReward(rewardData);
                        break;
                    case 1:
                        ActorUtils.applyReward(rewardData);
                        break;
                    case 2:
                        ActorUtils.applyReward(rewardData);
                        break;
                    case 3:
                        ActorUtils.applyReward(rewardData);
                        break;
                    default:
                        ActorUtils.applyReward(rewardData);
                        break;
                }
                // 复位 claimed, 刷新按钮, 进入下一阶段
                dialog.claimed = false;
                dialog.refreshButtons();
                dialog.claimStage();
                break;
            }
        }
    }
}
