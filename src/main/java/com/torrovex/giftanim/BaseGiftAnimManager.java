/*
 * Base for gift animation managers that queue gift items and react to the host's lifecycle.
 * Producers call enqueue, which appends to the shared queue and notifies under lock.
 * startLoopThread passes a GiftQueueWorker built on this manager to TaskRunner with a thread name,
 * and subclasses supply playAnim and may restrict canPlay. ON_START sets started and posts a
 * LiveStateNotifier to the main thread a second later, and ON_STOP clears started. ON_DESTROY
 * drops pending main-thread work and clears running under the lock.
 */
package com.torrovex.giftanim;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.chance.CommonUtils;
import app.core.common.thread.TaskRunner;
import app.gift.anim.GiftQueueWorker;
import app.gift.anim.LiveStateNotifier;
import app.gift.model2.GiftShowItemBean;

import java.util.ArrayList;

public abstract class BaseGiftAnimManager implements LifecycleObserver {

    public final String tag = this.getClass().getSimpleName();
    public Activity activity;

    public Lifecycle lifecycle;

    public ViewGroup container;
    public String videoId;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Guarded by lock; every add and notify happens inside synchronized (lock).
     */
    public final ArrayList<GiftShowItemBean> queue = new ArrayList<>();
    public final Object lock = new Object();

    public volatile boolean started = false;
    public volatile boolean running = true;

    public abstract void playAnim(@NonNull GiftShowItemBean showItemBean);

    public boolean canPlay() {
        return true;
    }

    @CallSuper
    public void enqueue(GiftShowItemBean showItemBean) {
        if (showItemBean == null) {
            return;
        }
        
        synchronized (lock) {
            queue.add(showItemBean);

            try {
                // queue is full: drop the item just added
                if (queue.size() > 2000) {
                    // With 2000 items queued, an add makes 2001, so that newest item is removed
                    // and the size returns to 2000.
                    GiftShowItemBean delData = queue.remove(queue.size() - 1);
                    if (delData != null) {
                        CommonUtils.logDebug("GiftAnimator::del", "size " + queue.size() + " " + delData.toString(), true);
                    }
                }
            } catch (Exception e){
                CommonUtils.logException(tag, e, true);
            }

            // wake up
            lock.notify();
        }
    }

    public final void notifyLoop() {
        synchronized (lock) {
            // wake up
            lock.notify();
        }
    }

    /**
     * The thread name ends with the runtime class name, for example
     * Thread_GiftAnimator_Loop_BigGiftAnimManager.
     */
    public final void startLoopThread() {
        TaskRunner.execute(
            new GiftQueueWorker(this),
            new StringBuilder("Thread_GiftAnimator_Loop_").append(tag).toString(), 0);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtils.logDebug(tag, "onDestroy()", true);
        handler.removeCallbacksAndMessages(null);
        synchronized (lock) {
            // running is cleared inside the lock before notify, so a thread woken from waiting on
            // lock sees the new value.
            running = false;
            // wake up
            lock.notify();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        started = true;
        if (started) {
            handler.postDelayed(new LiveStateNotifier(this), 1000);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        started = false;
        if (started) {
            handler.postDelayed(new LiveStateNotifier(this), 1000);
        }
    }
}
