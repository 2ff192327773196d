/*
 * Subclasses implement resolve to produce a result object from a render context and a request.
 */
package unnamed;

public abstract class Resolver {
    public abstract Object resolve(RenderContext context, Request request);
}
