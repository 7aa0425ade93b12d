/*
 * Holds animation tasks that wait for a resource download and resumes or fails them once a result
 * arrives. WeakHandlerCallback receives FrameState updates and posts message 201 on success or 202
 * on failure, carrying the state's key. The main-thread handler then removes every GiftParams
 * registered under that key and, for each, either starts its task or reports failure and runs its
 * completion action. pendingCallbacks is guarded by lock, and the destroy callback clears it and
 * drops queued messages.
 */
package com.app.animation.download;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.base.resource.FrameData;
import app.base.resource.FrameState;
import app.animation.task.AnimationContext;
import app.animation.task.GiftAnimTask;
import app.animation.task.TaskCallbackWrapper;
import app.animation.task.listener.GiftParams;
import app.common.helper.CommonHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class AnimationResDownloadManager implements LifecycleObserver {

    /**
     * Maps a resource key to every GiftParams waiting on it; it is read, removed and cleared only
     * while holding lock.
     */
    public final HashMap<String, ArrayList<GiftParams>> pendingCallbacks = new HashMap<>();
    public final Object lock = new Object();
    public final AnimationContext lifecycleOwner;

    @SuppressLint("HandlerLeak")
    public final Handler downloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // download finished
                case 201: {
                    String key = (String) msg.obj;
                    ArrayList<GiftParams> usersAndPositions;
                    synchronized (lock) {
                        // Taking the whole list out means each waiter is handled once; a second
                        // message for the same key finds nothing and does nothing.
                        usersAndPositions = pendingCallbacks.containsKey(key)
                                ? pendingCallbacks.remove(key)
                                : null;
                    }
                    if (usersAndPositions != null && !usersAndPositions.isEmpty()) {
                        for (GiftParams val : usersAndPositions) {
                            if (val != null && val.item != null) {
                                // Each non-null item must be a TaskCallbackWrapper, otherwise the
                                // cast throws ClassCastException on the main thread.
                                TaskCallbackWrapper impl = (TaskCallbackWrapper) val.item;
                                GiftAnimTask task = impl.task;
                                CommonHelper.logAndReportBuilder(task.info, new StringBuilder().append(task.id).append("-- performDownloadFinish -- info = "), task.tag, true);
                                // The task's callback hears onFinished before the task is started
                                // with its completion action.
                                task.callback.onFinished();
                                impl.task.start(impl.onDone);
                            }
                        }
                    }
                    break;
                }

                // download failed
                case 202: {
                    String key = (String) msg.obj;
                    ArrayList<GiftParams> usersAndPositions;
                    synchronized (lock) {
                        usersAndPositions = pendingCallbacks.containsKey(key)
                                ? pendingCallbacks.remove(key)
                                : null;
                    }
                    if (usersAndPositions != null && !usersAndPositions.isEmpty()) {
                        for (GiftParams val : usersAndPositions) {
                            if (val != null && val.item != null) {
                                TaskCallbackWrapper impl = (TaskCallbackWrapper) val.item;
                                GiftAnimTask task = impl.task;
                                CommonHelper.logAndReportBuilder(task.info, new StringBuilder().append(task.id).append("-- performDownloadFail -- info = "), task.tag, true);
                                // On failure the task is never started; its onDone action is run
                                // directly instead of being passed to start.
                                task.callback.onFailed();
                                impl.onDone.run();
                            }
                        }
                    }
                    break;
                }
            }
        }

    };

    public static class WeakHandlerCallback implements FrameData {
        /**
         * Held weakly so a frame callback does not keep the handler reachable, and with it the
         * manager the anonymous handler refers to.
         */
        public final WeakReference<Handler> handlerRef;

        public WeakHandlerCallback(Handler handler) {
            handlerRef = new WeakReference<Handler>(handler);
        }

        @Override
        public void onFrame(FrameState state) {

            final String key = state.key;
            // A result without a key cannot be matched to any waiter and is dropped.
            if (TextUtils.isEmpty(key)) {
                return;
            }
            final Handler handler = handlerRef.get();
            // Once the handler has been collected, results are dropped silently.
            if (handler != null) {
                if (state.isSuccess()) {
                    Message msg = handler.obtainMessage(201, key);
                    handler.sendMessage(msg);
                } else if (state.isFailed()) {
                    Message msg = handler.obtainMessage(202, key);
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * 构造AnimationResDownloadManager对象
     */
    public AnimationResDownloadManager(@NonNull AnimationContext host) {
        lifecycleOwner = host;
        lifecycleOwner.lifecycle.addObserver(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Android 生命周期回调
    ///////////////////////////////////////////////////////////////////////////

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Drops queued 201/202 messages so no task is started or failed after destroy.
        // pendingCallbacks is cleared, so later messages find no waiters.
        synchronized (lock) {
            pendingCallbacks.clear();
        }
        downloadHandler.removeCallbacksAndMessages(null);
    }
}
