/*
 * Places obstacle balls for a level in one of two variants: variant 0 works from the ice fields of
 * LevelData, and every other variant from the wood box fields. initialize runs the superclass
 * setup and then fills ballStack with layer levels 3, 2 and 1 in proportions read from the level
 * data. Variant 0 assigns ice levels by drawing from that list, and variant 1 gives each built
 * ball the list's first entry as its speed level.
 */
package unnamed;
import com.badlogic.gdx.utils.Array;

public final class SwitchedSlotFiller extends RuleGroup {
    public final int variant;
    public Array ballStack;

    public SwitchedSlotFiller(int variant) {
        this.variant = variant;
    }

    @Override
    public void writeValues(Ball ball) {
        switch (variant) {
            case 0:
                Array stack = ballStack;
                // Draws an entry at a random index without removing it, so the list acts as a
                // weighted distribution rather than an exact quota.
                ball.setIceLevel((Integer) stack.get(RandomUtil.randomIndexBelow(stack.size)));
                return;
        }
    }

    @Override
    public Ball buildAt(int x) {
        Ball ball;
        switch (variant) {
            case 1:
                ball = super.buildAt(x);
                Array stack = ballStack;
                if (stack.size > 0) {
                    // Because initialize adds 3s before 2s before 1s, the first entry is the
                    // highest level present; an empty list leaves the speed level untouched.
                    ball.setSpeedLevel((Integer) stack.get(0));
                }
                return ball;
        }
        return super.buildAt(x);
    }

    @Override
    public int getTypeId() {
        switch (variant) {
            case 1:
                // Variant 1 reports a fixed type id; all other variants use the superclass value.
                return 45;
        }
        return super.getTypeId();
    }

    @Override
    public final int[] getFirstIndices(LevelData data) {
        switch (variant) {
            case 0:
                return data.iceCounts;
        }
        return data.woodBoxCounts;
    }

    @Override
    public final int[] getSecondIndices(LevelData data) {
        switch (variant) {
            case 0:
                return data.icePRs;
        }
        return data.woodBoxPRs;
    }

    @Override
    public boolean isCountable() {
        switch (variant) {
            case 0:
                return true;
        }
        return super.isCountable();
    }

    @Override
    public boolean canAdd(Ball ball) {
        switch (variant) {
            case 0:
                // Variant 0 accepts only balls that carry no obstacle yet.
                return !ball.hasAnyObstacle();
        }
        return super.canAdd(ball);
    }

    @Override
    public final void initialize(LevelData data) {
        int count;

        float secondPr;
        float firstPr;
        switch (variant) {
            case 0:
                super.initialize(data);
                int[] levels = data.iceLayerPRs;
                // A missing share array, null balls or zero balls leave ballStack as it was.
                if (levels == null) {
                    return;
                } else {
                    // The first share sets the level-2 count and the second share the level-3
                    // count, each given as a percent; a missing entry counts as 0.
                    firstPr = levels.length > 0 ? ((float) levels[0]) / 100.0f : 0.0f;
                    secondPr = levels.length > 1 ? ((float) levels[1]) / 100.0f : 0.0f;
                    Array stack = balls;
                    if (stack == null) {
                        return;
                    }
                    int total = stack.size;
                    if (total <= 0) {
                        return;
                    }
                    ballStack = new Array(true, total);
                    count = total;
                    // level 3 and level 2 by the configured shares, level 1 for the rest
                    int thirdLevelCount = (int) (((float) total) * secondPr);
                    for (int n = thirdLevelCount; n > 0; n--) {
                        ballStack.add(3);
                    }
                    int secondLevelCount = (int) (((float) count) * firstPr);
                    for (int n = secondLevelCount; n > 0; n--) {
                        ballStack.add(2);
                    }
                    for (int n = count - thirdLevelCount - secondLevelCount; n > 0; n--) {
                        ballStack.add(1);
                    }
                    return;
                }
            default:
                super.initialize(data);
                // Same steps as variant 0, but with the wood box shares.
                int[] boxLevels = data.woodBoxLayerPRs;
                if (boxLevels == null) {
                    return;
                } else {
                    firstPr = boxLevels.length > 0 ? ((float) boxLevels[0]) / 100.0f : 0.0f;
                    secondPr = boxLevels.length > 1 ? ((float) boxLevels[1]) / 100.0f : 0.0f;
                    Array stack = balls;
                    if (stack == null) {
                        return;
                    }
                    int total = stack.size;
                    if (total <= 0) {
                        return;
                    }
                    ballStack = new Array(true, total);
                    count = total;
                    // level 3 and level 2 by the configured shares, level 1 for the rest
                    int thirdLevelCount = (int) (((float) total) * secondPr);
                    for (int n = thirdLevelCount; n > 0; n--) {
                        ballStack.add(3);
                    }
                    int secondLevelCount = (int) (((float) total) * firstPr);
                    for (int n = secondLevelCount; n > 0; n--) {
                        ballStack.add(2);
                    }
                    for (int n = count - thirdLevelCount - secondLevelCount; n > 0; n--) {
                        ballStack.add(1);
                    }
                    return;
                }
        }
    }
}
