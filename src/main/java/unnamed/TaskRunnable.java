/*
 * Packs many small, unrelated jobs into one Runnable, selecting the job by kind and reading its
 * two operands from arg and payload, which are cast to a different type for each kind. Kinds 1–5,
 * 11 and 14 remove game actors and apply rewards. Kinds 6–7 finish a user-info fetch. Kinds 8 and
 * 12 are worker loops that drain task queues, and 15 resolves a remote service version. Kinds
 * 16–18 and the default manage a bound HSDP service, where 17 queues work until 18 reports the
 * connection. toString describes kinds 0 and 12 specially.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.internal.playcore_hsdp.zzc;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the job run performs; arg and payload are cast differently for each kind, so they
     * must match the kind chosen.
     */
    public final int kind;
    public final Object arg;
    /**
     * Not final: kinds 8 and 12 overwrite it with the task currently running, and kind 12 clears
     * it between tasks.
     */
    public Object payload;

    public TaskRunnable(int kind, Object processor, Object token) {
        this.kind = kind;
        this.payload = processor;
        this.arg = token;
    }

    /**
     * Puts the first argument in arg and the second in payload, the reverse order of the
     * three-argument constructor.
     */
    public TaskRunnable(Object parent, Object child, boolean upload, int kind) {
        this.kind = kind;
        this.arg = parent;
        this.payload = child;
    }

    /**
     * Creates the kind 12 worker for a SequentialExecutor; payload starts null, so toString
     * reports the executor state until a task is taken.
     */
    public TaskRunnable(SequentialExecutor executor1) {
        kind = 12;
        arg = executor1;
    }

    /**
     * Runs callback once the service is bound: at once if bound and not binding, deferred in
     * pendingTasks while a bind is underway, or queued before starting a new bind.
     */
    private void bindToService() {
        Object obj;

        ServiceConnectionImpl connection = (ServiceConnectionImpl) this.payload;
        Runnable callback = (Runnable) this.arg;
        if (connection.service != null || connection.bindingInProgress) {
            if (connection.bindingInProgress) {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "Waiting to bind to the service.");
                }
                obj = connection.pendingTasks;
                synchronized (obj) {
                    connection.pendingTasks.add(callback);
                }
            } else {
                callback.run();
            }
        } else {
            if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                Log.i("ServiceConnMgrImpl", "Initiate binding to the service.");
            }
            // Queued before bindService, so the connection handling in kind 18 finds it when it
            // drains pendingTasks.
            obj = connection.pendingTasks;
            synchronized (obj) {
                connection.pendingTasks.add(callback);
            }
            // Marks binding in progress before the bind call, so later requests queue instead of
            // starting another bind.
            ServiceConnectionHolder holder = connection.serviceConnection = new ServiceConnectionHolder(connection);
            connection.bindingInProgress = true;
            if (!connection.context.bindService(connection.bindIntent, holder, 65)) {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "Failed to bind to the service.");
                }
                // On a failed bind, queued callbacks are discarded without running, and the flag
                // resets so a later request can try binding again.
                connection.bindingInProgress = false;
                obj = connection.pendingTasks;
                synchronized (obj) {
                    connection.pendingTasks.clear();
                }
            }
        }
    }

    /**
     * Worker loop for a SequentialExecutor: takes tasks from the shared queue one at a time under
     * its lock, runs each outside the lock, and stops when the queue is empty.
     */
    public void drainQueue() {
        boolean interruptedDrainingQueue = false;
        try {
            boolean isAlreadyRunning = false;
            while (true) {
                ArrayDeque deque = ((SequentialExecutor) this.arg).queue;
                synchronized (deque) {
                    // Claim the worker slot once, on the first pass only
                    if (!isAlreadyRunning) {
                        // State 4 (RUNNING in toString) means another worker already owns the
                        // queue, so this one exits; otherwise it counts a new run and takes
                        // ownership.
                        if (((SequentialExecutor) this.arg).workerRunningState == 4) {
                            return;
                        }
                        ((SequentialExecutor) this.arg).workerRunCount++;
                        ((SequentialExecutor) this.arg).workerRunningState = 4;
                        isAlreadyRunning = true;
                    }
                    this.payload = (Runnable) ((SequentialExecutor) this.arg).queue.poll();
                    // When the queue is empty, the state returns to 1 (IDLE) while the lock is
                    // still held, and the worker exits.
                    if (this.payload == null) {
                        ((SequentialExecutor) this.arg).workerRunningState = 1;
                        return;
                    }
                }
                // Clears the interrupt flag before each task so one task's interrupt does not
                // reach the next, remembering any interrupt so it can be restored on exit.
                interruptedDrainingQueue |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (Exception e) {
                    // An Exception from a task is logged and the loop moves to the next task; an
                    // Error escapes to run, which resets the state.
                    SequentialExecutor.log.get().log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.payload), e);
                } finally {
                    // Cleared so toString reports the executor state instead of a finished task.
                    this.payload = null;
                }
            }
        } finally {
            if (interruptedDrainingQueue) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            // Delivers a completed future to callback. A failure known through the fast path goes
            // straight to onFailure. Otherwise an ExecutionException from getDone is unwrapped to
            // its cause, and any other throwable is passed as is.
            case 0: {
                ResultCallback callback = (ResultCallback) arg;
                Future future = (Future) this.payload;
                if (future instanceof FailureAccessFuture) {
                    Throwable throwable = ((FailureAccessFuture) future).tryInternalFastPathGetFailure();
                    if (throwable != null) {
                        callback.onFailure(throwable);
                        return;
                    }
                }
                Object value;
                try {
                    value = FutureUtils.getDone(future);
                } catch (ExecutionException exception) {
                    callback.onFailure(exception.getCause());
                    return;
                } catch (Throwable e) {
                    callback.onFailure(e);
                    return;
                }
                // Called outside the try, so an exception thrown by onSuccess is not reported back
                // as onFailure.
                callback.onSuccess(value);
                return;
            }
            // Kinds 1 to 5 remove a creature actor from its parent and record the matching
            // creature in the world collector.
            case 1: {
                ((ButterflyActor) this.payload).remove();
                ((BallEffectHandler) this.arg).game.world.collector.collectButterfly();
                break;
            }
            case 2: {
                ((KeyBirdActor) this.payload).remove();
                ((BirdSpawnRunnable) this.arg).scene.world.collector.collectKeyBird();
                break;
            }
            case 3: {
                ((OwlActor) this.payload).remove();
                ((BallEffectHandler) this.arg).game.world.collector.collect(com.badlogic.gdx.data.d.Owl);
                break;
            }
            case 4: {
                ((BirdActor) this.payload).remove();
                ((BallEffectHandler) this.arg).game.world.collector.collectBird();
                break;
            }
            case 5: {
                ((DragonflyActor) this.payload).remove();
                ((BallEffectHandler) this.arg).game.world.collector.collect(com.badlogic.gdx.data.d.Dragonfly);
                break;
            }
            // Handles a successful user-info response: parses the JSON text, reads id and name,
            // stores them on the player data and in the save file, then finishes the router with
            // true.
            case 6: {
                UserInfoRequest request = (UserInfoRequest) ((RequestCallback) this.arg).owner;
                String str = (String) this.payload;
                JsonDocument document = new JsonDocument(str);
                AndroidPlatform builder = new AndroidPlatform();
                char[] chars = str.toCharArray();
                document.root = builder.parse(chars, chars.length);
                ActionRouter router = (ActionRouter) request.router;
                try {
                    JsonNode node = document.root;
                    String str2 = node.getString("id");
                    String str3 = node.getString("name");
                    PlayerData playerData = App.instance.getPlayerData();
                    // Both strings are read before any field is set, so a failed read leaves the
                    // player data unchanged and finishes the router with false.
                    playerData.fbId = str2;
                    playerData.nickName = str3;
                    SaveFile orCreate = playerData.saveFile;
                    String sb = "fbID:" + str2 + ",fbNickname:" + str3;
                    PreferencesEditor editor = (PreferencesEditor) orCreate;
                    editor.putString("fbId", str2);
                    editor.putString("nickName", str3);
                    editor.flush();
                    Logger2.log("fetchUserInfo", new Object[]{sb}, 0);
                    ParallelismChecks.finish(router, true);
                } catch (Exception exception) {
                    Object[] objArr = new Object[1];
                    exception.printStackTrace();
                    ParallelismChecks.finish(router, false);
                    objArr[0] = Utils.appendError(exception, new StringBuilder("read fbId Name error "));
                    Logger2.log("fetchUserInfo", objArr, 0);
                }
                break;
            }
            // Failure path of the same request: logs the error and finishes the router with false.
            case 7: {
                UserInfoRequest request = (UserInfoRequest) ((RequestCallback) this.arg).owner;
                Exception x = (Exception) this.payload;
                Logger2.log("fetchUserInfo", new Object[]{Utils.appendError(x, new StringBuilder("onFail "))}, 0);
                ParallelismChecks.finish((ActionRouter) request.router, false);
                break;
            }
            // Worker loop for a limited dispatcher: runs payload, then keeps taking the next task
            // until nextTask returns null.
            case 8: {
                int i = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable th) {
                            // Task failures go to the coroutine exception handler, so one failing
                            // task does not stop the loop.
                            CoroutineExceptions.handleException(IoDispatcher2.context, th);
                        }
                        Runnable p = ((LimitedWorkerDispatcher) this.arg).nextTask();
                        if (p == null) {
                            return;
                        }
                        this.payload = p;
                        // i counts tasks fetched after the first. At i = 16, sixteen tasks have
                        // run and the seventeenth sits in payload, so re-dispatching this runnable
                        // hands it on without decrementing the running-worker count.
                        i++;
                        // Yield the thread back to the dispatcher after a batch of tasks
                        if (i >= 16 && DispatchUtils.isDispatchNeeded(((LimitedWorkerDispatcher) this.arg).dispatcher, (LimitedWorkerDispatcher) this.arg)) {
                            DispatchUtils.dispatch(((LimitedWorkerDispatcher) this.arg).dispatcher, (LimitedWorkerDispatcher) this.arg, this);
                            return;
                        }
                    }
                } catch (Throwable th) {
                    // Only an escaping throwable releases this worker's place in the running
                    // count, under workerLock, before rethrowing.
                    LimitedWorkerDispatcher owner = (LimitedWorkerDispatcher) this.arg;
                    synchronized (owner.workerLock) {
                        LimitedWorkerDispatcher.runningWorkers.decrementAndGet(owner);
                    }
                    throw th;
                }
            }
            case 9: {
                // Passes the Boolean payload to the listener's callback; kind 10 below forwards
                // the GameEvent payload to the dispatcher.
                SwitchListener listener = (SwitchListener) this.arg;
                listener.callback.call((Boolean) this.payload);
                break;
            }
            case 10:
                ((EventDispatcher) this.arg).onEvent((GameEvent) this.payload);
                break;
            case 11: {
                // Closes the revive dialog: removes the image, dismisses the dialog and resumes
                // play. It then logs an event built from the level tag, the revive name, level id
                // and step count joined with |.
                ReviveDialog2 dialog = (ReviveDialog2) this.arg;
                ImageActor imageActor = (ImageActor) this.payload;
                imageActor.remove();
                dialog.dismiss();
                GameScreen.instance.gameStage.resumePlay();
                Analytics.getInstance().logEvent(dialog.levelInfo.getTag() + "Revive|" + com.badlogic.gdx.data.b.Revive.c + "|" + dialog.levelInfo.levelId + "|" + dialog.levelInfo.stepCount);
                break;
            }
            case 12:
                // If drainQueue throws an Error, the state returns to 1 (IDLE) under the queue
                // lock before rethrowing, so the executor is not left marked RUNNING.
                try {
                    drainQueue();
                    break;
                } catch (Error e) {
                    synchronized (((SequentialExecutor) this.arg).queue) {
                        ((SequentialExecutor) this.arg).workerRunningState = 1;
                    }
                    throw e;
                }
            case 13: {
                // Disposes the resource stored under the key; a missing key does nothing, and the
                // entry leaves the map before dispose, so it is gone even if dispose throws.
                HashMap resources = ((TextureManager) this.arg).resources;
                String key = (String) this.payload;
                if (resources.containsKey(key)) {
                    try {
                        ((ManagedResource) resources.remove(key)).dispose();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // Surprise reward: removes the bubble image, advances dirIndex, then gives coins or a
            // color reward.
            case 14: {
                ImageActor imageActor = (ImageActor) this.payload;
                imageActor.remove();
                int i2 = 0;
                AudioPlayer surpriseRewardBubble = (AudioPlayer) this.arg;
                LevelStage stage = (LevelStage) surpriseRewardBubble.getStage();
                int[] array2 = stage.colorCounts;
                stage.dirIndex++;
                int bubbleColorShowRandom = RandomUtil.weightedRandomIndex(LevelStage.SCORE_STEPS);
                // A color reward is possible only when the weighted pick over SCORE_STEPS is 2 and
                // dirIndex has reached 2; otherwise i2 stays 0 and coins are given.
                if (bubbleColorShowRandom != 1 && bubbleColorShowRandom == 2 && stage.dirIndex >= 2) {
                    int indexMinScore = RandomUtil.weightedRandomIndex(array2);
                    if (indexMinScore != 0 || array2[0] != 0) {
                        // The chosen color's count is zeroed and i2 is the index plus one, so
                        // index 1 gives i2 = 2 and rewardColor(2); index 0 with a count already 0
                        // leaves coins.
                        array2[indexMinScore] = 0;
                        i2 = indexMinScore + 1;
                    }
                }
                // i2 values 1 to 3 map to rewardColor with the same number; 0 and 4 give coins.
                switch (i2) {
                    case 0:
                        surpriseRewardBubble.rewardCoins();
                        break;
                    case 1:
                        surpriseRewardBubble.rewardColor(1);
                        break;
                    case 2:
                        surpriseRewardBubble.rewardColor(2);
                        break;
                    case 3:
                        surpriseRewardBubble.rewardColor(3);
                        break;
                    case 4:
                        surpriseRewardBubble.rewardCoins();
                        break;
                }
                // Fades the bubble image out over 0.2 seconds.
                surpriseRewardBubble.image.addAction(Actions.alpha(0.0f, 0.2f));
                break;
            }
            case 15: {
                // Resolves the remote service version into binder.versionResult, using
                // VersionInfo(false, "") when not connected or when the call or parse fails. Every
                // path stores the result first and then posts payload to the main handler.
                IgniteBinder binder = (IgniteBinder) this.arg;
                VersionInfo authenticationResult;
                if (binder.isConnected()) {
                    try {
                        JSONObject response = new JSONObject(binder.service.version());
                        authenticationResult = NumberParser.parse(response);
                    } catch (Exception exception) {
                        ActionRouter.reportException(ErrorCode.ONE_DT_GENERAL_ERROR, exception);
                        Object[] arrobject = new Object[2];
                        arrobject[0] = "IgniteAuthenticationComponent";
                        arrobject[1] = exception.toString();
                        ActionRouter.logWarning("%s: resolveIgniteServiceVersion : unable to resolve version : %s", arrobject);
                        binder.versionResult = new VersionInfo(false, "");
                        ExecutorHolder.mainHandler.post((VersionCallback) this.payload);
                        return;
                    }
                    binder.versionResult = authenticationResult;
                    ExecutorHolder.mainHandler.post((VersionCallback) this.payload);
                    return;
                }
                authenticationResult = new VersionInfo(false, "");
                binder.versionResult = authenticationResult;
                ExecutorHolder.mainHandler.post((VersionCallback) this.payload);
                break;
            }
            case 16: {
                // Hides the loading view: removes it from the window manager only while it is
                // still attached, logs a RuntimeException from removal instead of throwing, and
                // always clears loadingView.
                HsdpLoadingPanel panel = (HsdpLoadingPanel) this.payload;
                View view = (View) this.arg;
                Log.i("HsdpLoadingPanel", "hideLoading");
                try {
                    if (view.getParent() != null) {
                        ((WindowManager) panel.windowManager).removeView(view);
                    }
                } catch (RuntimeException e) {
                    Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
                }
                panel.loadingView = null;
                break;
            }
            case 17:
                bindToService();
                break;
            case 18: {
                // Service connected: wraps the binder in the interface chosen by converter.kind
                // (15 selects the Hpoa interface, any other value the Hsdp one). It then stores
                // the service, links the death recipient and runs the callbacks queued by
                // bindToService.
                ServiceConnectionHolder connectionHolder = ((ServiceConnectionHolder) this.payload);
                ServiceConnectionImpl connection = connectionHolder.owner;
                BinderConverter converter = connection.binderConverter;
                IBinder binder = (IBinder) this.arg;
                IInterface service;
                if (converter.kind != 15) {
                    int i1 = HsdpServiceStub.version;
                    if (binder == null) {
                        service = null;
                    } else {
                        // queryLocalInterface returns the local object when the service lives in
                        // the same process; otherwise calls go through a proxy over the binder.
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService");
                        if (localInterface instanceof HsdpService) {
                            service = (HsdpService) localInterface;
                        } else {
                            service = new HsdpServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHsdpService");
                        }
                    }
                } else {
                    int i2 = HpoaServiceStub.version;
                    if (binder == null) {
                        service = null;
                    } else {
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService");
                        if (localInterface instanceof HpoaService) {
                            service = (HpoaService) localInterface;
                        } else {
                            service = new HpoaServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHpoaService");
                        }
                    }
                }
                connection.service = service;
                Log.i("ServiceConnMgrImpl", "notifyOnConnected");
                for (HsdpClient listener : (CopyOnWriteArrayList<HsdpClient>) connection.listeners) {
                    Log.i("HsdpClientImpl", "HSDP bound service connected");
                }
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "linkToDeath");
                }
                try {
                    IInterface hsdpService = connection.service;
                    if (hsdpService == null) {
                        throw null;
                    }
                    // A RemoteException from linkToDeath is only logged; setup continues.
                    hsdpService.asBinder().linkToDeath(connection.deathRecipient, 0);
                } catch (RemoteException e) {
                    Log.e("ServiceConnMgrImpl", "linkToDeath failed", e);
                }
                ServiceConnectionImpl connection2 = connectionHolder.owner;
                // Binding ends before queued tasks run, so with the service set, a task that calls
                // bindToService again runs at once instead of being queued; the list is emptied
                // after all have run.
                connection2.bindingInProgress = false;
                synchronized (connection2.pendingTasks) {
                    for (Runnable runnable : (ArrayList<Runnable>) connection2.pendingTasks) {
                        runnable.run();
                    }
                    connection2.pendingTasks.clear();
                }
                break;
            }
            default: {
                // Ends the session: when a service is connected, it writes the bundle and session
                // callback into a parcel and sends it as transaction 4; with no service, nothing
                // is sent.
                HsdpClient listener1 = (HsdpClient) this.payload;
                Bundle bundle = (Bundle) this.arg;
                // DeadObjectException is caught first because it is a subclass of RemoteException.
                try {
                    HsdpService service1 = (HsdpService) listener1.connectionManager.service;
                    if (service1 != null) {
                        SessionCallback sessionCallback = listener1.sessionCallback;
                        zza stub = (HsdpServiceProxy) service1;
                        Parcel parcel = stub.zza();
                        zzc.zzc(parcel, bundle);
                        zzc.zzd(parcel, sessionCallback);
                        stub.zzb(4, parcel);
                    }
                } catch (DeadObjectException e) {
                    Log.e("HsdpClientImpl", "hsdpService is dead", e);
                } catch (RemoteException e) {
                    Log.e("HsdpClientImpl", "Failed to call hsdpService.endSession", e);
                }
                break;
            }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0: {
                // Links a new TaskWorker holding the callback after the builder's tail, then
                // renders the builder.
                AndroidPlatform builder = new AndroidPlatform(TaskRunnable.class.getSimpleName());
                ResultCallback callback = (ResultCallback) arg;
                TaskWorker worker = new TaskWorker(25);

                ((TaskWorker) builder.tail).extra = worker;
                builder.tail = worker;
                worker.value = callback;

                return builder.toString();
            }
            case 12: {
                String str;
                Runnable p = (Runnable) this.payload;
                if (p != null) {
                    str = "SequentialExecutorWorker{running=" + p + "}";
                } else {
                    String var4 = "null";
                    // States 1 to 4 print as IDLE, QUEUING, QUEUED and RUNNING; any other value
                    // prints null.
                    switch (((SequentialExecutor) arg).workerRunningState) {
                        case 1:
                            var4 = "IDLE";
                            break;
                        case 2:
                            var4 = "QUEUING";
                            break;
                        case 3:
                            var4 = "QUEUED";
                            break;
                        case 4:
                            var4 = "RUNNING";
                            break;
                    }
                    str = "SequentialExecutorWorker{state=" + var4 + "}";
                }
                return str;
            }
            default:
                return super.toString();
        }
    }
}
