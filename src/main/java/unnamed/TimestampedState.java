package unnamed;

/**
 * A BinaryHeap with a timestamp attached. Its unit is not set here.
 */
public final class TimestampedState extends BinaryHeap {

    public long timestamp;
}
