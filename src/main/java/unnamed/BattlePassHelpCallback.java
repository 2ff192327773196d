/*
 * Handles the battle pass panel's callbacks; one instance is bound to a HeadBoxPanel and an action
 * code. The one-argument call builds and shows the help dialog for code 1, and for any other code
 * calls the panel's backCall. The two-argument call finishes a purchase. It writes the VIP
 * preference and the store's end time, clears and rebuilds the panel's skin and reward boxes,
 * grants the reward, starts the sequence and tracks a Recharge event at the active's price.
 */
package unnamed;

import com.badlogic.gdx.R;

public final class BattlePassHelpCallback implements Callback, Callback2
{
    public final int actionType;
    public final HeadBoxPanel battlePass;

    public BattlePassHelpCallback(HeadBoxPanel battlePass, int actionType)
    {
        this.actionType = actionType;
        this.battlePass = battlePass;
    }

    @Override
    public void call(Object customer)
    {
        // actionType is fixed at construction, so a given instance always takes the same branch; 1
        // opens the help dialog and every other value, 0 included, goes back.
        int type = this.actionType;
        HeadBoxPanel panel = this.battlePass;
        switch (type)
        {
            case 1:
                Actor actor = (Actor)customer;
                BaseComponent dialog = new BaseComponent();
                dialog.setName("BattlePassHelpDialog");
                // The box is 650 by 420. The title bar takes the box's width, and the content
                // label is sized 40 narrower and 20 shorter (610 by 400) and set to wrap, so long
                // help text breaks into lines inside the box.
                Actor box1 = UiUtils.createSettingBox(650.0F, 420.0F);
                dialog.addActor(box1);
                ActorUtils.centerIn(box1, dialog);
                Actor popup1 = UiUtils.createTitleBox(box1.getWidth());
                dialog.addActor(popup1);
                popup1.setPosition(box1.getX(1), box1.getY(2), 2);
                Label label = FontLabels.createWinFontLabel(R.strings.help, 1, 0.7F);
                dialog.addActor(label);
                ActorUtils.centerOn(label, popup1);
                Label cmTitle = FontLabels.createWinFontLabel(R.strings.battlePassHelpContent, 1, 0.5F);
                dialog.addActor(cmTitle);
                cmTitle.setSize(box1.getWidth() - 40.0F, box1.getHeight() - 20.0F);
                cmTitle.setWrap(true);
                ActorUtils.centerOn(cmTitle, box1);
                Actor close = ImageFactory.create("images/ui/c/guanbi-anniu.png");
                dialog.addActor(close);
                close.setPosition(popup1.getRight(), popup1.getY(1), 16);
                close.addListener(new ListenerAdapter(new ActionRouter(dialog, 9)));
                // The dialog is added to the panel's stage, so the panel must already be on a
                // stage or getStage returns null here.
                panel.getStage().addActor(dialog);
                dialog.show();
                break;
            default:
                Actor a = (Actor)customer;
                panel.backCall();
                break;
        }
    }

    @Override
    public void call(Object customer, Object s)
    {
        String customer2 = (String) customer;
        String s2 = (String) s;
        HeadBoxPanel panel = this.battlePass;
        BattlePassActive active = panel.active;
        active.vipPref.set(true).apply();
        ((BattlePassVipStore)AndroidPlatform.getInstance().store).set(active.endTime.getValue()).apply();
        // Both box lists are emptied before their init calls, after the VIP flag and store end
        // time have been written.
        panel.skinBoxes.clear();
        panel.initHeadBoxSkinNormal();
        panel.rewardBoxes.clear();
        panel.initRewardBox();
        Reward.grantReward(active.getMbPrice(), customer2);
        AbstractSequence.startSequence(customer2, active.getMbPrice(), s2, "BattlePass", "World", false, 0, 0, active.activeId);
        Tracker.track(EventType.Recharge, active.getMbPrice());
    }
}
