package unnamed;

public final class DisplayOrder extends ActorGroup {
    /**
     * The reference is final, but any caller can still write the elements.
     */
    public static final int[] ORDER = {3, 1, 5, 4, 2};
}
