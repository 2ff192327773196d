package unnamed;

public final class TallyBuckets {

    public final short[] counts;

    public final BallStack bucketA;

    public final BallStack bucketB;

    public final BallStack bucketC;

    public final BallStack bucketD;

    public TallyBuckets() {
        // Two counters, both starting at zero, next to four separate stacks.
        this.counts = new short[2];
        this.bucketA = new BallStack();
        this.bucketB = new BallStack();
        this.bucketC = new BallStack();
        this.bucketD = new BallStack();
    }
}
