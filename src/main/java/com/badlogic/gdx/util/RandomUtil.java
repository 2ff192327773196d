package com.badlogic.gdx.util;

import java.util.Random;

/**
 * Random numbers for game logic.
 */
public class RandomUtil {
    public static final Random RANDOM = new Random();

    /** 0 .. max-1; a non-positive max gives 0. */
    public static int randInt(int max) {
        return max <= 0 ? 0 : RANDOM.nextInt(max);
    }

    /** Inclusive of both ends, in either order: randInt(3, 5) gives 3, 4 or 5. */
    public static int randInt(int a, int b) {
        int min = Math.min(a, b);
        return min + RANDOM.nextInt(Math.abs(b - a) + 1);
    }

    /** From min (inclusive) towards max. */
    public static float rand(float min, float max) {
        return min + (max - min) * RANDOM.nextFloat();
    }

    /**
     * Index picked with the given weights: {1, 3} gives 0 a quarter of the time. A zero total
     * gives 0.
     */
    public static int randIndex(int[] weights) {
        int total = 0;
        for (int w : weights) total += w;
        int target = randInt(total);
        for (int i = 0; i < weights.length; i++) {
            target -= weights[i];
            if (target < 0) return i;
        }
        return 0;
    }
}
