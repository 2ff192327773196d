/*
 * Marker interface: an Entity subtype that adds no members.
 */
package unnamed;

public interface Cacheable extends Entity {
}
