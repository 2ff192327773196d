package unnamed;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.utils.RDU;

/**
 * Config parsing and reward helpers of the event code: numbers read from split config strings
 * (a missing or bad entry gives the default), and coin and item rewards (the program's RDU).
 */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    /** arr[index] as an int; a missing or bad entry gives def. */
    public static int getInt(String[] arr, int index, int def) {
        if (arr == null || index < 0 || index >= arr.length) return def;
        return NumberParser.parseInt(def, arr[index]);
    }

    public static int getIntOrDefault(String[] arr, int index, int def) {
        return getInt(arr, index, def);
    }

    public static int parseIntAt(String[] arr, int index, int def) {
        return getInt(arr, index, def);
    }

    /** arr[index] as a long; a missing or bad entry gives 0. */
    public static long getLong(String[] arr, int index) {
        if (arr == null || index < 0 || index >= arr.length) return 0L;
        return NumberParser.parseLong(0L, arr[index]);
    }

    /** arr[index] split on sep into ints, e.g. "1_2_3"; a missing entry or a bad number gives null. */
    public static int[] getIntArray(int index, String sep, String[] arr) {
        if (arr == null || index < 0 || index >= arr.length) return null;
        return splitToInts(arr[index], sep);
    }

    /** "1,2,3" split on sep into ints; null or empty text or a bad number gives null. */
    public static int[] splitToInts(String str, String sep) {
        if (str == null || str.isEmpty()) return null;
        String[] parts = NumberParser.split(str, sep);
        int[] result = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                result[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return result;
    }

    public static RewardData coin(int count) {
        return RDU.Coin(count);
    }

    public static RewardData coinReward(int count) {
        return RDU.Coin(count);
    }

    public static RewardData of(int coins) {
        return RDU.Coin(coins);
    }

    public static RewardData createReward(int coins) {
        return RDU.Coin(coins);
    }

    /** The coin reward a mail carries when the player earned no rank reward. */
    public static RewardData create(int coins) {
        return RDU.Coin(coins);
    }

    public static RewardData createRewards(int coins) {
        return RDU.Coin(coins);
    }

    public static RewardData defaultRewards(int coins) {
        return RDU.Coin(coins);
    }

    public static RewardData emptyOf(int coins) {
        return RDU.Coin(coins);
    }

    public static RewardData newArray(int coins) {
        return RDU.Coin(coins);
    }

    public static RewardData rewardSaveStr(int coins) {
        return RDU.Coin(coins);
    }

    public static RewardData item(int itemId, int count) {
        return RDU.Item(itemId, count);
    }

    public static RewardData rewardItem(int itemId, int count) {
        return RDU.Item(itemId, count);
    }
}
