/*
 * Holds one task's event type, target and reward, and formats a task description from a localized
 * template chosen by event type.
 */
package unnamed;

import com.badlogic.gdx.R;

import java.util.Locale;

public final class TaskConfig {
    public final int target;
    public final RewardConfig reward;
    public final EventType type;

    /**
     * id is only written to the load log; it is not stored.
     */
    public TaskConfig(int id, EventType type, int target, RewardConfig reward) {
        this.type = type;
        this.target = target;
        this.reward = reward;

        Logger2.log(":TaskConfigData", new Object[]{"载入任务配置: id[", id, "]type[", type, "]target[", target, "] reward:", reward}, 0);
    }

    public static String formatDescription(EventType type, int value) {
        String format;
        // Selects by ordinal, so the case numbers depend on EventType's declaration order. Ordinal
        // 0 and anything above 14 get an empty template.
        switch (type.ordinal()) {
            case 1:
                format = R.strings.taskInfo_GetStars;
                break;
            case 2:
                format = R.strings.taskInfo_PassLevel;
                break;
            case 3:
                format = R.strings.taskInfo_WaterTree;
                break;
            case 4:
                format = R.strings.taskInfo_PassLevelDifficult;
                break;
            case 5:
                format = R.strings.taskInfo_WatchAd;
                break;
            case 6:
                format = R.strings.taskInfo_PassLevelWithoutUsingItem;
                break;
            case 7:
                format = R.strings.taskInfo_PassLevelOnce;
                break;
            case 8:
                format = R.strings.taskInfo_UseItems;
                break;
            case 9:
                format = R.strings.taskInfo_Revives;
                break;
            case 10:
                format = R.strings.taskInfo_Turn;
                break;
            case 11:
                format = R.strings.taskInfo_Recharge;
                break;
            case 12:
                format = R.strings.taskInfo_CompleteAll;
                break;
            case 13:
                format = R.strings.dailyTask_recharge;
                break;
            case 14:
                format = R.strings.taskpasslevel3stars;
                break;
            default:
                format = "";
                break;
        }
        // A missing string resource gives a null template, which is replaced by "" so that
        // String.format does not receive null.
        if (format == null) format = "";
        try {
            // PurchaseMoney values are taken as hundredths: 250 is passed as the float 2.5. A
            // template expecting an integer would throw and land in the catch.
            if(type == EventType.PurchaseMoney) {
                // Locale.ENGLISH keeps number formatting the same on every device locale, for
                // example a dot as the decimal separator.
                return String.format(Locale.ENGLISH, format, value * 0.01F);
            }
            return String.format(Locale.ENGLISH, format, value);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log(":TaskConfigData", new Object[]{"FORMAT[", format, "]"}, 0);
            return "...";
        }
    }
}
