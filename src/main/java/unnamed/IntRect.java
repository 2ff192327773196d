/*
 * Mutable rectangle held as integer minimum and maximum x and y.
 */
package unnamed;

public final class IntRect {
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;

    public IntRect() {
    }
}
