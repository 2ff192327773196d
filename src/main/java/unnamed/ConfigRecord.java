/*
 * Mutable holder for a title, summary, priority, category and enabled flag.
 */
package unnamed;

public final class ConfigRecord {
    public String title;
    public String summary;
    public int priority;
    public TransformedPolygon category;
    public boolean enabled;
}
