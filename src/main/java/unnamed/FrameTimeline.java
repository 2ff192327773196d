/*
 * A timeline of n frame entries, each paired with a time. applyFrames adds to a list every entry
 * whose time falls in the window between a previous time and a current time. A window that wraps
 * past the end is split into two passes.
 */
package unnamed;

public final class FrameTimeline
implements AnimationTimeline {
    public final float[] times;
    public final LabeledScale[] frames;

    @Override
    public final int getFlags() {
        return 117440512;
    }

    /**
     * n must be positive. times and frames are parallel arrays of length n, with times[i]
     * belonging to frames[i].
     */
    public FrameTimeline(int n) {
        if (n <= 0) {
            Checks.fail("frameCount must be > 0: " + n);
            throw null;
        }
        this.times = new float[n];
        this.frames = new LabeledScale[n];
    }

    @Override
    public final void applyFrames(SkeletonModel skeleton, float f, float f2, ActorList loopDefinition, float f3, int n, int n2) {
        if (loopDefinition == null) {
            return;
        }
        float[] fArray = this.times;
        int n3 = fArray.length;
        // A start later than the end means the window wrapped. Entries from f to the end are
        // gathered first, with a huge end value, and then f drops to -1 so the second pass covers
        // the entries from the start up to f2.
        if (f > f2) {
            this.applyFrames(skeleton, f, 2.14748365E9f, loopDefinition, f3, n, n2);
            f = -1.0f;
        } else if (f >= fArray[n3 - 1]) {
            return;
        }
        if (f2 < fArray[0]) {
            return;
        }
        int n4 = 0;
        if (f < fArray[0]) {
            n4 = 0;
        } else {
            n4 = AnimationSearch.binarySearch(fArray, f);
            float f4 = fArray[n4];
            // Steps back over equal times, so every entry that shares the found time is included
            // and not only the one the search hit.
            while (n4 > 0 && fArray[n4 - 1] == f4) {
                --n4;
            }
        }
        // Adds entries in time order until it passes f2; an entry exactly at f2 is included.
        while (n4 < n3 && f2 >= fArray[n4]) {
            loopDefinition.add(this.frames[n4]);
            ++n4;
        }
    }
}
