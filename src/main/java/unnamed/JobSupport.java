/*
 * Abstract handler node that points to its JobNode through job. dispose detaches it with lock-free
 * compare-and-swap on state fields through Unsafe. isActive is always true and there is no parent
 * handle; subclasses supply isTerminal and onCancelled. job has to be assigned before dispose,
 * getParent or toString, or requireJob throws.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class JobSupport extends CoroutineBase implements AdRequest, Incomplete {
   public JobNode job;

   @Override
   public final CompletionHandle getParentHandle() {
      return null;
   }

   // Detaches this node: clears the job's state when it still points here, otherwise unlinks the node from the list.
   @Override
   public final void dispose() {
      JobNode job = this.requireJob();

      while(true) {
         // Rereads the job state on each pass after a failed swap.
         Object state = job.getState();
         // A state that is not a JobSupport leads to unlinking only when it is an Incomplete with
         // a non-null parent handle; any other such state returns at once.
         if (!(state instanceof JobSupport)) {
            if (state instanceof Incomplete && ((Incomplete)state).getParentHandle() != null) {
               while(true) {
                  Object next = this.peekState();
                  // A ChildHandle, or a reference back to this node, in this node's state ends the
                  // work.
                  if (next instanceof ChildHandle) {
                     return;
                  }

                  if (next == this) {
                     return;
                  }

                  CoroutineBase node = (CoroutineBase)next;
                  Unsafe unsafe = UnsafeHolder.UNSAFE;
                  long childOffset = CoroutineBase.CHILD_OFFSET;
                  // Reuses the ChildHandle stored on next, or creates one and stores it there.
                  ChildHandle handle = (ChildHandle)unsafe.getObjectVolatile(node, childOffset);
                  if (handle == null) {
                     handle = new ChildHandle(node);
                     unsafe.putObjectVolatile(node, childOffset, handle);
                  }

                  Unsafe casUnsafe;
                  long stateOffset;
                  do {
                     casUnsafe = UnsafeHolder.UNSAFE;
                     stateOffset = CoroutineBase.STATE_OFFSET;
                     // On a successful swap next is notified. The loop retries only while this
                     // node's state still equals next, otherwise the outer loop reads it again.
                     if (casUnsafe.compareAndSwapObject(this, stateOffset, next, handle)) {
                        node.notifyDone();
                        return;
                     }
                  } while(casUnsafe.getObjectVolatile(this, stateOffset) == next);
               }
            }

            return;
         }

         // A different JobSupport in the job state leaves the loop and returns with nothing
         // changed.
         if (state != this) {
            break;
         }

         Unsafe unsafe;
         long offset;
         do {
            unsafe = UnsafeHolder.UNSAFE;
            offset = JobNode.STATE_OFFSET;
            // Swaps the job state from this node to EMPTY_STATE, retrying while the state still
            // holds this node.
            if (unsafe.compareAndSwapObject(job, offset, state, Globals.EMPTY_STATE)) {
               return;
            }
         } while(unsafe.getObjectVolatile(job, offset) == state);
      }
   }

   public Job getParent() {
      return this.requireJob();
   }

   @Override
   public final boolean isActive() {
      return true;
   }

   public abstract boolean isTerminal();

   public abstract void onCancelled(Throwable cause);

   /**
    * Throws if job is unset, naming the property; the trailing throw null only runs if that helper
    * returns.
    */
   public final JobNode requireJob() {
      JobNode job = this.job;
      if (job != null) {
         return job;
      } else {
         Strings.throwUninitializedProperty("job");
         throw null;
      }
   }

   @Override
   public final String toString() {
      // Produces SimpleName@hex[job@hex], for example Foo@1a2b[job@3c4d].
      StringBuilder builder = new StringBuilder();
      builder.append(this.getClass().getSimpleName());
      builder.append('@');
      builder.append(NumberParser.hexAddress(this));
      builder.append("[job@");
      builder.append(NumberParser.hexAddress(this.requireJob()));
      builder.append(']');
      return builder.toString();
   }
}
