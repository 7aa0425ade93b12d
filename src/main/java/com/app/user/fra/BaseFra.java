/*
 * A base fragment for pages. On attach it keeps the activity and schedules a delayed init task on
 * a main-thread handler. On create it starts a page-timing record, which is reported on the first
 * global layout after the view is created. On destroy it drops all pending handler work. For
 * chat-room fragments it also removes, on a background thread, queued requests and pending
 * messages tagged with this fragment's tag. It also offers loading-view helpers and a liveness
 * check for subclasses.
 */
package com.app.user.fra;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.audio.room.max.ordinary.ChatRoomOrdinaryFra;
import com.app.common.http.HttpManager;
import com.app.livesdk.R;
import com.ralviria.recordlib.service.util.LogHelper;

import app.net.queue.RequestQueueManager;
import app.toast.BackgroundExecutor;
import app.net.tls.ConversationManager;
import app.live.splash.InitPresenter;
import app.chance.CommonUtils;
import app.chance.PageTimingRecord;
import app.core.ui.back.BackPressHandler;
import core.app.user.fragment.DelayedInitTask;
import app.user.login.widget.LoadingView;

public class BaseFra extends Fragment implements BackPressHandler {
    public Activity activity;
    public View rootView;
    public InitPresenter pageStatus;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean delayedInitDone = false;
    public PageTimingRecord pageTimer;
    public LoadingView loadingDialog;

    public String getFragmentTag() {
        // The tag is the simple class name, "_" and the identity hash, for example
        // "ChatRoomOrdinaryFra_12345". Requests must carry this exact string for onDestroy to
        // remove them by tag.
        return this.getClass().getSimpleName() + "_" + this.hashCode();
    }

    public String getThreadInfo() {
        return " thread = " + Thread.currentThread().getName();
    }

    public void startPageTimer() {
        PageTimingRecord record = this.pageTimer;
        // The finished flag makes this report a record at most once. A later call, such as a
        // second layout pass, finds finished set and does nothing.
        if (record != null && !record.reported) {
            if (!record.finished) {
                record.finished = true;
                record.renderEndTime = System.currentTimeMillis();
                record.report();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The task runs in two delayed stages, 5000 ms and then another 5000 ms, so
        // DelayedInitTask runs about 10 s after attach. The delayedInitDone flag stops a second
        // attach from posting the task twice. If the fragment is destroyed first, onDestroy clears
        // both stages.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!delayedInitDone) {
                    handler.postDelayed(new DelayedInitTask(BaseFra.this), 5 * 1000);
                    delayedInitDone = true;
                }
            }
        }, 5 * 1000);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pageName = this.getClass().getSimpleName();
        // A new record is made on each onCreate, so a recreated fragment times its render afresh.
        pageTimer = new PageTimingRecord(pageName, "", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending runnable on this handler, including the delayed-init stages, so
        // none of them runs against a destroyed fragment.
        this.handler.removeCallbacksAndMessages(null);
        /* 在chat场（聊天室等）中的fragment Destroy时，主动cancel掉相应的任务 */
        if (this instanceof ChatRoomOrdinaryFra) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String tag = HttpManager.TAG;
                    getFragmentTag();
                    HttpManager.getInstance();
                    String fragmentTag = getFragmentTag();
                    LogHelper.d(tag, "cancelMsgInQueue tag = " + fragmentTag);
                    RequestQueueManager queueManager = RequestQueueManager.getInstance();
                    // The lock is skipped when the tag is empty or the queue holds nothing.
                    if (!TextUtils.isEmpty(fragmentTag) && queueManager.queue.size() > 0) {
                        queueManager.queue.size();
                        // Removal happens under the queue's lock. notifyAll then wakes any thread
                        // waiting on that lock so it sees the changed queue.
                        synchronized (queueManager.lock) {
                            queueManager.queue.removeByTag(fragmentTag);
                            queueManager.lock.notifyAll();
                        }
                        queueManager.queue.size();
                    }
                    ConversationManager.Channel channel = ConversationManager.getInstance().channel;
                    // The channel may be absent, so pending messages are cleared only when it
                    // exists.
                    if (!TextUtils.isEmpty(fragmentTag) && channel != null) {
                        channel.pendingMessages.removeByTag(fragmentTag);
                        channel.pendingMessages.size();
                    }
                }
            });
        }
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            try {
                // The listener removes itself on its first callback, so the page timer is finished
                // on the first layout pass only. Any exception while registering is just printed.
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        startPageTimer();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Children are made INVISIBLE, not GONE, so they keep their layout space while hidden.
            // rootView must be a ViewGroup for the cast.
            CommonUtils.setChildrenVisibility((ViewGroup) rootView, View.VISIBLE);
        } else {
            CommonUtils.setChildrenVisibility((ViewGroup) rootView, View.INVISIBLE);
        }
    }

    @Override
    public boolean isInterceptBack() {
        return false;
    }

    /**
     * 是否仍然可用
     */
    public boolean isActivityAlive() {
        // True only with an attached activity, the fragment added, and the activity neither
        // finishing nor destroyed.
        return activity != null && isAdded() && !activity.isFinishing() && !activity.isDestroyed();
    }

    public final void showLoading() {
        // The loading view is created lazily from the host activity. With no activity, nothing is
        // shown.
        if (loadingDialog == null) {
            FragmentActivity activity = getActivity();
            if (activity != null)
                loadingDialog = new LoadingView(activity);
        }
        // The visible check keeps a second showLoading call from re-showing an open loading view.
        if (loadingDialog != null && !loadingDialog.visible) {
            loadingDialog.showStatusRes(1,
                    R.string.photostrim_tag_str_loading);
        }
    }

    public final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }
}
