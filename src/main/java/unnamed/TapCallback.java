/*
 * Callback for a reward panel. Kind 0 dismisses the share target, records a boolean flag in
 * preferences, and flies a 2000-coin reward from the panel's reward icon to the host's target
 * position. Any other kind calls the panel's backCall.
 */
package unnamed;

import com.badlogic.gdx.data.RewardData;

public final class TapCallback implements Callback2 {

    public final int kind;
    public final RewardPanel owner;

    public TapCallback(RewardPanel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void call(Object v) {
        var k = kind;
        var o = owner;
        switch (k) {
            case 0:
                ActorUtils.dismiss(o.shareTarget);

                // 写入Prefs
                var prefs = (PreferencesEditor) App.preferences.edit();
                prefs.putBoolean("faceboodFLR@ck", true);
                // The flag is committed before the flight starts. The completion task is built
                // with kind 2, this callback and the same reward object.
                prefs.commit();

                // 计算发奖位置
                var tarPos = o.host.rewardTargetFor(o);

                // 奖励数据
                var reward = new RewardData(RewardType.Coin, 2000);

                // 从奖励图标中心飞向目标位置
                DialogActions.flyReward(reward, o.getStage().getRoot()
                        , o.rewardIcon.getX(1), o.rewardIcon.getY(1)
                        , tarPos.x, tarPos.y
                        , true, new DeferredActionTask(2, this, reward), 0f);
                return;
            default:
                o.backCall();
                return;
        }
    }

}
