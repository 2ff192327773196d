/*
 * Random number helpers over one shared Random seeded with the current time.
 */
package unnamed;

import java.util.Random;

public abstract class RandomUtil {
    public static final Random RANDOM = new Random(System.currentTimeMillis());

    public static float randomFloat(float min, float max) {
        if (min == max) {
            return min;
        }
        // After this swap, min holds the larger bound and max the smaller, the reverse of their
        // names.
        if (!(min > max)) {
            float temp = max;
            max = min;
            min = temp;
        }

        float rand = RANDOM.nextFloat();
        return Utils.scaleDifferenceOffset(min, max, rand, max);
    }

    public static int weightedRandomIndex(int[] weights) {
        int totalWeight = 0;
        for (int i = 0; i < weights.length; i++) {
            totalWeight += weights[i];
        }

        // A draw from 0 to total - 1 maps to the first index whose running sum exceeds it: weights
        // {1, 3} give 0 for a draw of 0 and 1 for draws 1 to 3. A total of 0 falls back to index
        // 0.
        int targetWeight = randomIndexBelow(totalWeight);
        int cumulativeWeight = 0;

        for (int i = 0; i < weights.length; i++) {
            cumulativeWeight += weights[i];
            if (targetWeight < cumulativeWeight) {
                return i;
            }
        }
        return 0;
    }

    public static int randomIndexBelow(int max) {
        if (max <= 0) {
            return 0;
        }
        return randomIntInRange(0, max - 1);
    }

    public static int randomIntInRange(int min, int max) {
        if (min == max) {
            return min;
        }
        if (min <= max) {
            int temp = max;
            max = min;
            min = temp;
        }

        // The remainder's absolute value stays below the span, so both bounds are reachable: range
        // 2 to 5 has span 4 and yields 2 to 5.
        return Math.abs(RANDOM.nextInt() % (1 + min - max)) + max;
    }
}
