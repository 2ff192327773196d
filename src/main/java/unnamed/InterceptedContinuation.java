/*
 * Continuation base that keeps a coroutine context and caches the continuation that the context's
 * dispatcher wraps around it. intercepted() asks the dispatcher once and then reuses the result.
 * releaseIntercepted hands a wrapped continuation back to that dispatcher and leaves the COMPLETED
 * marker.
 */
package unnamed;

public abstract class InterceptedContinuation extends ContinuationBase {
   private final CoroutineContextHolder _context;
   private transient Continuation intercepted;

   public InterceptedContinuation(Continuation completion) {
      // Takes the context from completion, or null when completion is null.
      this(completion, completion != null ? completion.getContext() : null);
   }

   public InterceptedContinuation(Continuation completion, CoroutineContextHolder context) {
      super(completion);
      this._context = context;
   }

   @Override
   public CoroutineContextHolder getContext() {
      return this._context;
   }

   public final Continuation intercepted() {
      Continuation result = this.intercepted;
      if (result == null) {
         CoroutineDispatcher dispatcher = (CoroutineDispatcher)this.getContext().get(MissingValue.INTERCEPTOR_KEY);
         // Without a dispatcher, or when it returns null, this continuation serves as its own
         // intercepted form.
         if (dispatcher == null || (result = dispatcher.interceptContinuation(this)) == null) {
            result = this;
         }

         this.intercepted = result;
      }

      return result;
   }

   @Override
   public void releaseIntercepted() {
      Continuation current = this.intercepted;
      // Nothing is released when intercepted() never ran or when it returned this continuation
      // itself.
      if (current != null && current != this) {
         CoroutineContextElement element = this.getContext().get(MissingValue.INTERCEPTOR_KEY);
         ((CoroutineDispatcher)element).releaseInterceptedContinuation(current);
      }

      this.intercepted = ContinuationMarkers.COMPLETED;
   }
}
