/*
 * Declares the receive operations of a channel-like source, together with cancellation that takes
 * a CancellationException cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface ChannelReceiver {
    void cancel(CancellationException cause);

    Object receiveSuspend(ContinuationHandle continuation);

    Object receiveSelect(SuspendFrame frame);

    ReceiveIterator iterator();

    Object tryReceive();
}
