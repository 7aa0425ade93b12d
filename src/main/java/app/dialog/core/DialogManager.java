/*
 * Holds the process-wide dialog bookkeeping: per-activity state listeners, dismiss interceptors,
 * show filters and lifecycle owners, all keyed by activity id, plus the DialogRegistry of dialog
 * hosts. init must run with the Application to hook activity lifecycle callbacks; until then
 * enabled is false and both notify methods do nothing. The notify methods always finish on the
 * main thread, first updating the dialog's host and then informing the weakly held listeners
 * registered for the dialog's windowTypeId.
 */
package app.dialog.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.dialog.activity.ActivityLifecycleListener;
import app.dialog.activity.ActivityStack;
import app.dialog.activity.ActivityWatcher;
import app.dialog.core.PopupDialog.DialogStateListener;
import app.dialog.core.PopupDialog.DismissInterceptor;
import app.dialog.manager.DialogHost;
import app.dialog.manager.DialogRegistry;
import app.util2.AppUtils;

import com.app.dialog.lifecycle.LMLifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogManager {
    public static void init(Application app) {
        // 使用单例模式获取DialogManager实例
        DialogManager dialogManager = DialogManager.InstanceHolder.INSTANCE;
        // 同步块，确保线程安全
        synchronized (dialogManager) {
            // 检查是否已经启用，避免重复初始化
            if (!dialogManager.enabled) {
                // 获取ActivityWatcher单例实例
                ActivityWatcher watcher = ActivityWatcher.WatcherHolder.instance;
                // 检查ActivityWatcher是否已经初始化，若未初始化则进行初始化
                if (!watcher.initialized) {
                    // The watcher flag is set before registering, so at most one
                    // ActivityLifecycleListener is added however often this block runs.
                    watcher.initialized = true;
                    // 注册Activity生命周期回调监听器
                    app.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
                }
                // 标记为已启用
                dialogManager.enabled = true;
                // Created before the callback is registered because
                // DialogActivityCallback.onCreated writes into eventRecorder.hosts.
                dialogManager.eventRecorder = new DialogRegistry();
                DialogActivityCallback listener = new DialogActivityCallback(dialogManager);
                watcher.checkInitialized();
                // 注册到 Activity 回调分发器，避免重复添加
                ActivityStack dispatcher = ActivityStack.StackHolder.instance;
                if (!dispatcher.callbacks.contains(listener)) {
                    dispatcher.callbacks.add(listener);
                }
            }
        }
    }

    public Handler handler;
    public boolean enabled;
    /**
     * Listeners are held through WeakReference, so a collected listener is simply skipped during
     * notification.
     */
    public Map<Integer, List<WeakReference<DialogStateListener>>> activityListeners;
    public Map<Integer, WeakReference<DismissInterceptor>> dismissInterceptors;
    public Map<Integer, WeakReference<ShowFilter>> showFilters;
    public Map<Integer, LMLifecycleOwner> lifecycleOwners;
    public DialogStack stackHolder = new DialogStack();
    public DialogRegistry eventRecorder;

    public DialogManager() {
        this.activityListeners = new HashMap<>();
        this.dismissInterceptors = new HashMap<>();
        this.showFilters = new HashMap<>();
        this.lifecycleOwners = new HashMap<>();
        // Bound to the main looper; notify calls made on other threads are re-posted here.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Looks up by the id AppUtils.getActivityStatus gives for the activity and reads the
     * singleton's map; returns null for a non-Activity context or an id with no registered owner.
     */
    public LMLifecycleOwner findOwner(Context context) {
        if (context instanceof Activity) {
            int id = AppUtils.getActivityStatus(((Activity) context));
            return InstanceHolder.INSTANCE.lifecycleOwners.get(id);
        }
        return null;
    }

    public void notifyStateChanged(PopupDialog dialog, int state) {
        if (!enabled) {
            return;
        }
        // Off the main thread the same call is re-posted, so host updates and listener callbacks
        // run only on the main looper, after the current call has returned.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> {
                notifyStateChanged(dialog, state);
            });
            return;
        }
        // A windowTypeId of -1000 skips the host update, yet listeners registered under -1000 are
        // still looked up.
        if (dialog.getContext().windowTypeId != -1000) {
            DialogHost host = eventRecorder.getHost(dialog.getContext().windowTypeId);
            if (host != null) {
                //DialogSet 中删除弹框
                host.removeDialog(dialog);
            }
        }

        // 获取特定活动的监听器列表，并遍历以通知状态变化
        List<WeakReference<DialogStateListener>> stateListeners = activityListeners.get(dialog.getContext().windowTypeId);
        if (stateListeners != null && stateListeners.size() > 0) {
            for (WeakReference<DialogStateListener> stateListener : stateListeners) {
                DialogStateListener listener = stateListener.get();
                if (listener != null) {
                    listener.onStateChanged(dialog, state);
                }
            }
        }
    }

    /**
     * Mirror of notifyStateChanged: same enabled check and main-thread re-post, but it adds the
     * dialog to its host and calls onDismissed.
     */
    public void notifyDismissed(PopupDialog dialog) {
        if (!enabled) {
            return;
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> {
                notifyDismissed(dialog);
            });
            return;
        }

        if (dialog.getContext().windowTypeId != -1000) {
            DialogHost host = this.eventRecorder.getHost(dialog.getContext().windowTypeId);
            if (host != null) {
                //DialogSet 中添加消失的弹框
                host.addDialog(dialog);
            }
        }

        // 获取特定活动的监听器列表，并遍历以通知关闭事件
        List<WeakReference<DialogStateListener>> stateListeners = activityListeners.get(dialog.getContext().windowTypeId);
        if (stateListeners != null && stateListeners.size() > 0) {
            for (WeakReference<DialogStateListener> stateListener : stateListeners) {
                DialogStateListener listener = stateListener.get();
                if (listener != null) {
                    listener.onDismissed(dialog);
                }
            }
        }
    }

    public static class InstanceHolder {
        /**
         * Initialized by the JVM on first access of InstanceHolder, giving one shared instance.
         */
        public static final DialogManager INSTANCE = new DialogManager();
    }

    public static class DialogStack {
    }
}
