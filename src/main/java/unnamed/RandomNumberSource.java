/*
 * Routes each random call to the java.util.Random that subclasses return from random().
 */
package unnamed;

import java.util.Random;

public abstract class RandomNumberSource extends RandomBase {
    @Override
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits, so 8 gives 0 to 255. For 0, a shift by 32 leaves the value
        // unchanged in Java, so the mask, which is zero only then, forces the result to 0.
        return (random().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public final int nextIntBounded(int bound) {
        return random().nextInt(bound);
    }

    @Override
    public final int nextInt2() {
        return random().nextInt();
    }

    @Override
    public final long nextLong2() {
        return random().nextLong();
    }

    public abstract Random random();

    public RandomNumberSource() {
        super(0);
    }
}
