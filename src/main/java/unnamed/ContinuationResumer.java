/*
 * Hands a result to a waiting ResumableContinuation. When l runs, it reads a state object and
 * resumes the continuation with either a wrapped error or the converted state. k always returns
 * false.
 */
package unnamed;

public final class ContinuationResumer extends ln0 {
    public final ResumableContinuation continuation;

    public ContinuationResumer(ResumableContinuation continuation) {
        super();
        this.continuation = continuation;
    }

    @Override
    public boolean k() {
        return false;
    }

    // 按任务的最终状态恢复协程: 异常结束则带异常恢复, 否则带结果恢复
    @Override
    public void l(Throwable throwable) {
        // The throwable argument is not read here. The outcome depends only on the state returned
        // by j().I().
        Object state = j().I();
        if (state instanceof ThrowableState) {
            this.continuation.resumeWith(GameUtilsKt.wrapError(((ThrowableState) state).error));
        } else  {
            this.continuation.resumeWith(m81.m(state));
        }
    }
}
