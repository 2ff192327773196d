/*
 * Turns each MbCallback outcome into deferred handling on the game loop. Every callback stores its
 * outcome kind and payload in fields, then posts this same object through Gdx.app.postRunnable.
 * The later run() calls resultDone for a success and resultFaild for every other outcome, then
 * logs the cause. Any exception thrown by those subclass handlers is caught and sent through
 * NetsLog, tagged with netCallPos. The outcome fields are shared, so a second callback that
 * arrives before run() executes overwrites what the first one stored.
 */
package com.badlogic.gdx.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.facebook.Result;
import com.badlogic.gdx.leadapis.MbCallback;
import com.badlogic.gdx.leadapis.MbError;
import com.badlogic.gdx.util.LLU;

/**
 * 网络Result通用返回处理.
 *
 */
public abstract class NetResultPostRun<T extends Result> implements MbCallback<T>, Runnable {
    public static final String TAG = ":NetResultPostRun";
    /**
     * Set by whichever callback fired last; run() reads it to pick the branch, so it must be set
     * before the runnable is posted.
     */
    protected NetResultType retType;//类型
    protected T msgResult;//成功返回
    protected Throwable msgExcept;//异常 Exception
    protected MbError msgError;//相关错误信息
    // 网络API 请求位置标识 [用于记录]
    protected String netCallPos;


    /**
     * Constructor
     *
     * @param netCallPos 网络请求位置定位
     */
    public NetResultPostRun(String netCallPos) {
        // The position tag only shows up in the exception log line written by run(), so passing
        // one of the NetCallPos codes lets those reports be traced to the request that made them.
        this.netCallPos = netCallPos;
    }

    @Override
    public void onCancel() {
        retType = NetResultType.Cancel;
        // libGDX runs posted runnables on its rendering thread before the next frame, so subclass
        // handlers execute there rather than on the network callback thread.
        Gdx.app.postRunnable(this);
    }

    @Override
    public void onError(MbError e) {
        retType = NetResultType.Error;
        msgError = e;
        Gdx.app.postRunnable(this);
    }

    @Override
    public void onFail(Throwable t) {
        retType = NetResultType.Faild;
        msgExcept = t;
        Gdx.app.postRunnable(this);
    }

    @Override
    public void onSuccess(T t) {
        retType = NetResultType.Success;
        msgResult = t;
        Gdx.app.postRunnable(this);
    }

    @Override
    public void run() {
        try {
            // Only Success reaches resultDone, and only with msgResult; the other three kinds
            // share resultFaild and differ only in what is logged.
            if (retType == NetResultType.Success) {
                resultDone(msgResult);
            } else {
                // resultFaild runs before the cause is logged, so if it throws, the log line below
                // is skipped and control goes to the catch block.
                resultFaild();
                switch (retType) {
                    case Cancel:
                        LLU.v(TAG, "#NetResult FAILD > Cancel");
                        break;
                    case Error:
                        // onError may be handed a null MbError, which is why the message is only
                        // read after this check.
                        if (msgError != null) {
                            LLU.v(TAG, "#NetResult FAILD > Error:", msgError.getErrorMessage());
                        } else {
                            LLU.v(TAG, "#NetResult FAILD > Error but no Message");
                        }
                        break;
                    case Faild:
                        LLU.v(TAG, "#NetResult FAILD > Faild:", msgExcept);
                        break;
                }
            }
        } catch (Exception e) {//捕获 非程序崩溃异常,记录网络异常.
            // Holds up to two stack frames joined by "<", innermost first, for example
            // "A.run(A.java:10)<B.call(B.java:5)". It stays empty when the trace has no frames.
            String posExStr = "";
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            if (stackTraceElements.length > 1) {
                posExStr = stackTraceElements[0].toString() + "<" + stackTraceElements[1].toString();
            } else if (stackTraceElements.length > 0) {
                posExStr = stackTraceElements[0].toString();
            }
            // Report format is "NRPREx|<netCallPos>|<exception>|<frames>".
            NetsLog.I().netLog("NRPREx|" + netCallPos + "|" + e.toString() + "|" + posExStr);
        }
    }

    /**
     * 网络数据回调Done
     *
     * @param msg 返回数据
     */
    public abstract void resultDone(T msg);

    /**
     * 网络数据回调Faild
     */
    public abstract void resultFaild();

    // 网络请求返回结果类型
    public enum NetResultType {
        Success,
        Error,
        Faild,
        Cancel
    }

}
