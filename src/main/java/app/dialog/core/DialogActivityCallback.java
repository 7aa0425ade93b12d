/*
 * Mirrors activity lifecycle callbacks into the shared DialogManager's per-activity maps, each
 * keyed by the int id the callbacks receive. Creation registers an empty DialogSet host and a new
 * LMLifecycleOwner for the id. Start, resume, pause and stop are forwarded to that owner's
 * lifecycle registry. Destruction removes the owner, host, listener list, interceptor, show filter
 * and window entry for the id. Events for an id with no owner are ignored.
 */
package app.dialog.core;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import app.dialog.activity.ActivityCallback;
import app.dialog.manager.DialogHost;
import app.dialog.manager.DialogSet;
import app.window.base.sys.WindowRegistry;

import com.app.dialog.lifecycle.LMLifecycleOwner;

public class DialogActivityCallback implements ActivityCallback {
    /**
     * Shared singleton state; every callback reads or writes its maps by activity id.
     */
    public final DialogManager manager;

    public DialogActivityCallback(DialogManager dialogManager) {
        this.manager = dialogManager;
    }

    @Override
    public void onCreated(Activity activity, int id, Bundle savedInstanceState, boolean isTaskRoot) {
        activity.getClass().getCanonicalName();
        // The recorder must already exist here, which is why DialogManager.init creates it before
        // registering this callback.
        manager.eventRecorder.hosts.put(id, new DialogSet());
        // 为当前活动的窗口创建一个生命周期拥有者。
        LMLifecycleOwner owner = new LMLifecycleOwner();
        // 将生命周期拥有者添加到映射表中。
        manager.lifecycleOwners.put(id, owner);
        // 调用生命周期拥有者的创建方法
        owner.dispatchCreate();
    }

    @Override
    public void onPaused(Activity activity, int id) {
        // Owner is null if onCreated never ran for this id or onDestroyed already removed it, so
        // late events are dropped.
        LMLifecycleOwner owner = manager.lifecycleOwners.get(id);
        if (owner != null) {
            owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    @Override
    public void onResumed(Activity activity, int id) {
        LMLifecycleOwner owner = manager.lifecycleOwners.get(id);
        if (owner != null) {
            owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    @Override
    public void onStarted(Activity activity, int id) {
        LMLifecycleOwner owner = manager.lifecycleOwners.get(id);
        if (owner != null) {
            owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onStopped(Activity activity, int id) {
        LMLifecycleOwner owner = manager.lifecycleOwners.get(id);
        if (owner != null) {
            owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onSaveInstanceState(Activity activity, int id, Bundle outState) {
    }

    @Override
    public void onDestroyed(Activity activity, int id, boolean isTaskRoot) {
        //销毁生命周期拥有者
        LMLifecycleOwner owner = manager.lifecycleOwners.remove(id);
        // Removing the owner before dispatching destroy means any lifecycle call for this id that
        // arrives afterwards finds no owner.
        if (owner != null) {
            owner.dispatchDestroy();
        }
        activity.getClass().getCanonicalName();
        //销毁当前活动中的弹框
        DialogHost set = manager.eventRecorder.hosts.remove(id);
        if (set != null) {
            set.onDestroy();
        }
        //销毁事件订阅者
        manager.activityListeners.remove(id);
        //销毁拦截器
        manager.dismissInterceptors.remove(id);
        manager.showFilters.remove(id);
        //销毁 Window
        WindowRegistry.InstanceHolder.INSTANCE.windows.remove(id);
    }
}
