/*
 * Hash function descriptor whose instances are all equal and share one hash code taken from the
 * class; toString reports a seed of 0.
 */
package unnamed;

import java.io.Serializable;

public final class Murmur3128HashFunction extends BaseHashFunction implements Serializable {
    public static final int DEFAULT_SEED;
    private static final long serialVersionUID = 0L;

    static {
        DEFAULT_SEED = 0;
        int seed = HashSeeds.defaultSeed;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof Murmur3128HashFunction) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Murmur3128HashFunction.class.hashCode();
    }

    @Override
    public final String toString() {
        return "Hashing.murmur3_128(" + DEFAULT_SEED + ")";
    }
}
