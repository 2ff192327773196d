/*
 * A single-method supplier of a Guava ListenableFuture, usable as a lambda target.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureProvider {
    ListenableFuture call();
}
