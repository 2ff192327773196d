package unnamed;

import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.RewardU;

/**
 * Reward hand-out of the event code, on the program's RewardU: a reward set shown in the claim
 * dialog (title, log text), whose callback gets the multiplier the player took; a single reward
 * flown to the coin bar; or a reward granted at once.
 */
public final class MailSender {

    private MailSender() {
    }

    public static void claimReward(Stage stage, String title, String desc, ChallengeReward reward, CallBackObj<Integer> cb) {
        RewardU.claim(stage, title, desc, reward, cb);
    }

    public static void claimRewards(Stage stage, String title, String desc, ChallengeReward reward, CallBackObj<Integer> cb) {
        RewardU.claim(stage, title, desc, reward, cb);
    }

    public static void claim(Stage stage, String title, String desc, ChallengeReward reward, CallBackObj<Integer> cb) {
        RewardU.claim(stage, title, desc, reward, cb);
    }

    public static void send(Stage stage, String title, String desc, ChallengeReward reward, CallBackObj<Integer> cb) {
        RewardU.claim(stage, title, desc, reward, cb);
    }

    public static void sendRewards(Stage stage, String title, String desc, ChallengeReward reward, CallBackObj<Integer> cb) {
        RewardU.claim(stage, title, desc, reward, cb);
    }

    public static void showRewards(Stage stage, String title, String desc, ChallengeReward reward, CallBackObj<Integer> cb) {
        RewardU.claim(stage, title, desc, reward, cb);
    }

    /** Grants the reward at once, with no dialog. */
    public static void send(RewardData reward) {
        RewardU.claimSilence(reward);
    }

    /** Grants one reward and flies its icon from (x, y) to the coin bar; cb runs when it lands. */
    public static void showReward(Stage stage, String title, float x, float y, RewardData reward, CallBack cb, float dy) {
        RewardU.claim(stage, title, "", null, null, x, y, reward, cb, dy);
    }
}
