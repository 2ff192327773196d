/*
 * A traversal spec that also hands out left and right specs by index.
 */
package unnamed;

public interface PairedSource extends TraversalSpec
{
    TraversalSpec getLeft(final int index);
    
    TraversalSpec getRight(final int index);
}
