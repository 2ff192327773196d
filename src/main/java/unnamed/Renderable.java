package unnamed;

/**
 * Implementations draw into the rectangle with origin x, y and the given width and height.
 */
public interface Renderable {
    /**
     * Draws using the given batch.
     */
    void draw(BatchRenderer batch, float x, float y, float width, float height);

}
