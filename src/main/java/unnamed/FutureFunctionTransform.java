/*
 * A future that completes with the result of applying an ObjectMapper to the input future's value;
 * transform does the mapping and complete stores the result through set.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureFunctionTransform extends AbstractTransformFuture {
	@Override
	public final Object transform(final Object callable, final Object o) {
		return ((ObjectMapper) callable).apply(o);
	}

	@Override
	public final void complete(final Object o) {
		this.set(o);
	}

	public FutureFunctionTransform(final ListenableFuture listenableFuture, final Object o) {
		super(listenableFuture, o);
	}
}
