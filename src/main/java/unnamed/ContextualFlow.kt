/*
 * Routes each collection of the upstream flow through a ContextualCollector that pairs the
 * downstream collector with the stored context.
 */
package unnamed

class ContextualFlow(
    upstream: ai1,
    context: v90
) : ai1 {

    val upstream: ai1

    val context: v90

    init {
        this.upstream = upstream
        this.context = context
    }

    override suspend fun collect(target: n60) {
        upstream.collect(ContextualCollector(target, context))
        // The upstream collection never completes normally.
        throw NothingValueException()
    }
}
