package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

// Copies the result of a delegate future into its owner.
public final class FutureSetter implements Runnable 
{
    public final FutureHolder owner;
    public final ListenableFuture future;

    public FutureSetter(FutureHolder owner, ListenableFuture future) {
        this.owner = owner;
        this.future = future;
    }

    @Override
    public final void run()
    {
        // only proceed while this setter is still the owner's pending value
        final FutureHolder owner = this.owner;
        if (owner.value != this) {
            return;
        }

        // set the future
        final Object next = FutureHolder.getFutureValue(future);
        // The compare-and-set succeeds only while this setter is still the pending value. A cancel
        // or another completion in between wins, and this result is dropped.
        if (FutureHolder.ATOMIC_HELPER.casValue(owner, this, next)) 
        {
            // if its done, notify listeners
            FutureHolder.complete(owner, false);
        }
    }
}
