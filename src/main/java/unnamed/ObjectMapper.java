/*
 * Function-style interface that maps one object to another.
 */
package unnamed;

public interface ObjectMapper {
    Object apply(Object function);

    @Override
    boolean equals(Object predicate);
}
