/*
 * Turns per-level percentage weights into a pool of rule indices and later applies a uniformly
 * drawn one. load must run first: it fills picks with as many slots as the group has entries.
 * apply then draws one slot and passes its index to applyPick. The subclass supplies the weights,
 * their count, the base index and the effect.
 */
package unnamed;
import com.badlogic.gdx.utils.Array;

public abstract class WeightedPicker extends RuleGroup {
    public Array picks;

    public abstract int weightCount();

    @Override
    public void apply(RollBall ball) {
        if (this.isEnabled()) {
            // Does nothing until load has built picks.
            WeightedPicker.this.applyRandomPick(ball);
        }
    }

    @Override
    public void load(LevelData level) {
        super.load(level);
        int[] ints = WeightedPicker.this.computeWeights(level);
        if (ints != null) {
            int weightCount = WeightedPicker.this.weightCount();
            // weights are given in percent
            final float[] weighted = new float[weightCount];
            // Missing weights stay 0 and extra ones are ignored.
            for (int i = 0; i < ints.length && i < weightCount; i++) {
                weighted[i] = ints[i] / 100.0f;
            }
            Array entries = this.entries;
            if (entries != null) {
                int size = entries.size;
                if (size > 0) {
                    this.picks = new Array(true, size);
                    for (int i2 = 0; i2 < weightCount; i2++) {
                        int ruleIndex = WeightedPicker.this.firstIndex() + 1 + i2;
                        // Example: 10 entries with weights 30 and 50 give 3 slots of
                        // firstIndex()+1, 5 of firstIndex()+2 and, in the loop below, 2 of
                        // firstIndex(); truncation sends any fractional share to that fallback.
                        int i3 = (int) (size * weighted[i2]);
                        for (int i4 = 0; i4 < i3; i4++) {
                            this.picks.add(ruleIndex);
                        }
                    }
                    // the remainder falls back to the first index
                    while (this.picks.size < size) {
                        this.picks.add(WeightedPicker.this.firstIndex());
                    }
                }
            }
        } else {
            // Without weights every slot holds firstIndex().
            Array entries = this.entries;
            if (entries != null) {
                int size2 = entries.size;
                if (size2 > 0) {
                    this.picks = new Array(true, size2);
                    while (this.picks.size < size2) {
                        this.picks.add(WeightedPicker.this.firstIndex());
                    }
                }
            }
        }
    }

    public abstract int[] computeWeights(LevelData level);

    public abstract int firstIndex();

    public final void applyRandomPick(RollBall ball) {
        // picks stays null when entries were null or empty at load.
        if (this.picks == null) {
            return;
        }
        Array list = this.picks;
        int intValue = (Integer) list.get(RandomUtil.randomIndexBelow(list.size));
        applyPick(ball, intValue);
    }

    public abstract void applyPick(RollBall ball, int i);
}
