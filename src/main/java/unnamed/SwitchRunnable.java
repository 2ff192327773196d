/*
 * Bundles many unrelated one-shot actions into a single Runnable. The constructor stores a kind
 * and a target, and run() casts the target to the type that kind expects before acting on it. A
 * kind paired with the wrong target type fails with ClassCastException when run. Most cases touch
 * game actors, stages or dialogs. Others drain a task queue, flush a timer's pending listeners,
 * load saved level data, bind or drop an Android service connection, resize a window or close
 * overlays.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IInterface;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Loop index used only by case 19.
        int i = 0;
        // Kinds 0 through 23 have their own branches. Any other value, negative ones included,
        // takes the default branch, which expects an OverlayMap.
        switch (this.kind) {
            case 0:
                ((AppActivityHolder) this.target).app.useImmersiveMode(true);
                return;
            case 1:
                ((BirdSpawnRunnable) this.target).scene.birdLayer.spawn();
                return;
            case 2:
                ((BallChainController) this.target).state.stage.controller.collectStone();
                return;
            case 3:
                ((ConfirmDialog) this.target).dismiss();
                return;
            case 4:
                ((GameScreen) this.target).gameStage.showStartTipDialog();
                return;
            case 5:
                ((ItemActor) this.target).setFree(true);
                return;
            case 6:
                ((LevelStage) ((ActionCallback2) this.target).target).finishLevel();
                return;
            case 7:
                ((ImageActor) this.target).remove();
                return;
            case 8:
                ActionTarget actionTarget = (ActionHost) this.target;
                // A pending action is attached to whatever target this runs on, then cleared so it
                // is added only once.
                DelayAction delayAction = DelayActionCache.pending;
                if (delayAction != null) {
                    actionTarget.addAction(delayAction);
                    DelayActionCache.pending = null;
                }
                DelayAction delayAction2 = DelayActionCache.deferred;
                if (delayAction2 != null) {
                    WorldScreen worldScreen = WorldScreen.instance;
                    // The deferred action waits until the target is the current WorldScreen's
                    // stage; otherwise it stays cached for a later run.
                    if (worldScreen != null && worldScreen.stage == actionTarget) {
                        actionTarget.addAction(delayAction2);
                        DelayActionCache.deferred = null;
                        return;
                    }
                    return;
                }
                return;
            case 9:
                ((CallbackHolder) this.target).callback.call();
                return;
            case 10:
                // Here the target itself is the callback and may be null.
                VoidCallback voidCallback = (VoidCallback) this.target;
                if (voidCallback != null) {
                    voidCallback.call();
                    return;
                }
                return;
            case 11:
                // Unlike case 9, a null callback is tolerated here.
                VoidCallback voidCallback2 = ((CallbackHolder) this.target).callback;
                if (voidCallback2 != null) {
                    voidCallback2.call();
                    return;
                }
                return;
            case 12:
                BattleTargetPanel battleTargetPanel = (BattleTargetPanel) this.target;
                battleTargetPanel.shineEffect.setVisible(false);
                battleTargetPanel.sparkGroup.setVisible(false);
                return;
            case 13:
                BaseEncoder.instance.init();
                // Only when the encoder reports ready are the saved "fbId" and "nickName" values
                // copied to the player, each defaulting to an empty string.
                if (BaseEncoder.instance.isReady()) {
                    PlayerData playerData = App.dataHolder.getPlayerData();
                    PreferencesEditor preferencesEditor = (PreferencesEditor) playerData.store;
                    playerData.avatar = preferencesEditor.prefs.getString("fbId", "");
                    playerData.defaultName = preferencesEditor.prefs.getString("nickName", "");
                }
                // Non-Android platforms stop here with a NullPointerException, so the level data
                // below is loaded only on Android.
                if (GameEnv.app.getType() != ApplicationPlatform.Android) {
                    throw null;
                }
                com.badlogic.gdx.net.a.d(true, true, true, false, false);
                com.badlogic.gdx.net.a.h();
                com.badlogic.gdx.net.a.l(false);
                com.badlogic.gdx.net.a.k();
                com.badlogic.gdx.mgr.a netMainLevelManager = com.badlogic.gdx.mgr.a.a();
                SaveData saveData = netMainLevelManager.c;
                String read = saveData.read("");
                // Null or empty saved data leaves the manager untouched.
                if (read != null && !read.isEmpty()) {
                    try {
                        netMainLevelManager.b(Base64Codec.decodeString(read, false));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the saved Base64 text cannot be decoded or applied, it is overwritten
                        // with an empty string and committed, so later runs skip it instead of
                        // failing again.
                        Logger2.log("网络配置", new Object[]{"主线关卡网络更新--本地存储解析数据出错! 置空本地数据."}, 2);
                        saveData.write("");
                        ((PreferencesEditor) netMainLevelManager.b.getEditor("")).commit();
                    }
                }
                com.badlogic.gdx.mgr.a.c();
                ((AssetLoader) this.target).ready = true;
                return;
            case 14:
                RewardSlotActor rewardSlotActor = (RewardSlotActor) this.target;
                TextLabel label = rewardSlotActor.countLabel;
                // Example: slotIndex 3 becomes 2 and the label shows "2"; slotIndex 1 becomes 0,
                // so the label hides and the done icon shows.
                int remaining = rewardSlotActor.slotIndex - 1;
                rewardSlotActor.slotIndex = remaining;
                BaseActor actor = rewardSlotActor.doneIcon;
                if (remaining > 0) {
                    actor.setVisible(false);
                    label.setVisible(true);
                    label.setText("" + rewardSlotActor.slotIndex);
                    return;
                }
                actor.setVisible(true);
                label.setVisible(false);
                return;
            case 15:
                // Drains the queue one task at a time, holding the queue's lock only while polling
                // so tasks run without it; the loop ends when poll returns null.
                while (true) {
                    TaskQueue2 taskQueue = (TaskQueue2) this.target;
                    Task2 poll;
                    synchronized (taskQueue) {
                        poll = taskQueue.poll();
                    }
                    if (poll == null) {
                        return;
                    }
                    TaskTag taskTag = poll.tag;
                    taskTag.getClass();
                    TaskQueue2 taskQueue2 = (TaskQueue2) this.target;
                    boolean isLoggable = TaskQueue2.logger.isLoggable(Level.FINE);
                    // System.nanoTime is called only when FINE logging is enabled, since the time
                    // is needed only for the log lines.
                    long nanoTime = isLoggable ? System.nanoTime() : -1L;
                    if (isLoggable) {
                        BaseEncoder.logMessage(poll, taskTag, "starting");
                    }
                    try {
                        taskQueue2.execute(poll);
                    } catch (Throwable error) {
                        try {
                            ((ThreadPoolExecutor) taskQueue2.host.executor).execute(this);
                            throw error;
                        } finally {
                            // The failure line is logged in finally, so it appears whether or not
                            // the resubmission itself throws.
                            if (isLoggable) {
                                BaseEncoder.logMessage(poll, taskTag, Strings.concat(BaseEncoder.formatDuration(System.nanoTime() - nanoTime), "failed a run in "));
                            }
                        }
                    }
                    if (isLoggable) {
                        BaseEncoder.logMessage(poll, taskTag, Strings.concat(BaseEncoder.formatDuration(System.nanoTime() - nanoTime), "finished run in "));
                    }
                }
            case 16:
                ((DialogTargetAction) this.target).dialog.endStep();
                return;
            case 17:
                ((DialogTargetAction) this.target).dialog.endStep();
                return;
            case 18:
                ((DialogMovesAction) this.target).dialog.endStep();
                return;
            case 19:
                TaskTimer taskTimer = (TaskTimer) this.target;
                // Pending listeners are moved to removedTasks under the lock and run after it is
                // released. Threads adding new pending tasks are not blocked while listeners run,
                // and tasks added meanwhile wait for the next flush.
                synchronized (taskTimer.pendingTasks) {
                    taskTimer.removedTasks.addAll(taskTimer.pendingTasks);
                    taskTimer.pendingTasks.clear();
                }
                Object[] tasks = taskTimer.removedTasks.items;
                // The count is fixed before the loop, and listeners are read straight from the
                // backing items array up to that count.
                int count = taskTimer.removedTasks.size;
                while (i < count) {
                    ((Listener) tasks[i]).run();
                    i++;
                }
                // Clearing afterwards leaves removedTasks empty for the next flush.
                taskTimer.removedTasks.clear();
                return;
            case 20:
                ((ActorCallbackHolder) this.target).callback.invoke();
                return;
            case 21:
                IgniteBinder igniteBinder = (IgniteBinder) this.target;
                // Binding happens while holding igniteBinder.lock, so it does not overlap other
                // code synchronized on that object.
                synchronized (igniteBinder.lock) {
                    Intent intent = new Intent();
                    // An explicit intent naming a service class inside the target's package.
                    intent.setClassName(((IgniteBinder) this.target).packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService");
                    IgniteBinder igniteBinder2 = (IgniteBinder) this.target;
                    Context context = igniteBinder2.context;
                    if (context != null) {
                        try {
                            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it
                            // is not running; the binder object receives the connection callbacks.
                            context.bindService(intent, igniteBinder2, 1);
                        } catch (Throwable bindError) {
                            Object[] logArgs = {bindError};
                            com.fyber.inneractive.sdk.ignite.k igniteLogger = (com.fyber.inneractive.sdk.ignite.k) ActionRouter.loggerHolder.logger;
                            if (igniteLogger != null) {
                                igniteLogger.e("Failed to bind IgniteRemoteService", logArgs);
                            }
                            // A bind failure is always logged when a logger is set, but a "Too
                            // many bind requests" failure raises no general error event.
                            if (bindError.getMessage() == null || !bindError.getMessage().contains("Too many bind requests")) {
                                ActionRouter.dispatchEvent(RouteEvent.ONE_DT_GENERAL_ERROR, ErrorArgs.of(bindError, IgniteError.IGNITE_SERVICE_UNAVAILABLE));
                            }
                        }
                    }
                }
                return;
            case 22:
                PanelHolder panelHolder = (PanelHolder) this.target;
                Activity activity = (Activity) panelHolder.activity;
                View view = (View) panelHolder.view;
                // With no view attached nothing happens.
                if (view != null) {
                    // In picture-in-picture mode the panel is hidden instead of resized.
                    if (activity.isInPictureInPictureMode()) {
                        panelHolder.hide();
                        return;
                    }
                    try {
                        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
                        if (layoutParams != null) {
                            // Height is the smaller of a dimension resource and 60% of screen
                            // height; on a 2000 px screen the cap is 1200 px.
                            layoutParams.height = Math.min(activity.getResources().getDimensionPixelSize(2131099851), (int) (DisplayUtil.getScreenHeight(activity) * 0.6f));
                            // Screens wider than 640 dp get a fixed 640 dp width. Narrower ones
                            // use -1, WindowManager.LayoutParams.MATCH_PARENT, to fill the width.
                            if (activity.getResources().getConfiguration().screenWidthDp > 640) {
                                layoutParams.width = DisplayUtil.dpToPx(activity, 640);
                            } else {
                                layoutParams.width = -1;
                            }
                            ((WindowManager) panelHolder.windowManager).updateViewLayout(view, layoutParams);
                            Log.i("HsdpLoadingPanel", "updateLoadingView: updated window size.");
                        }
                    } catch (RuntimeException layoutError) {
                        // A RuntimeException while resizing is logged rather than thrown.
                        Log.e("HsdpLoadingPanel", "updateLoadingView: error updating window size.", layoutError);
                    }
                }
                return;
            case 23:
                ServiceConnectionImpl serviceConnectionImpl = ((ServiceConnectionHolder) this.target).impl;
                // Disconnect work runs only if a service is still held: the death recipient is
                // unlinked and the reference cleared before listeners are notified.
                if (serviceConnectionImpl.service != null) {
                    if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                        Log.i("ServiceConnMgrImpl", "unlinkToDeath");
                    }
                    IInterface iInterface = serviceConnectionImpl.service;
                    iInterface.getClass();
                    iInterface.asBinder().unlinkToDeath(serviceConnectionImpl.deathRecipient, 0);
                    serviceConnectionImpl.service = null;
                    Log.i("ServiceConnMgrImpl", "notifyOnDisconnected in onServiceDisconnected()");
                    serviceConnectionImpl.notifyDisconnected();
                }
                // bound is cleared whether or not a service was held.
                serviceConnectionImpl.bound = false;
                return;
            default:
                // Each overlay is closed with code 4 and removed through the iterator, which
                // avoids ConcurrentModificationException and leaves the map empty.
                Iterator it = ((OverlayMap) this.target).overlays.values().iterator();
                while (it.hasNext()) {
                    ((Overlay) it.next()).close(4);
                    it.remove();
                }
                Log.d("HsdpClientImpl", "HSDP overlays: empty");
                return;
        }
    }
}
