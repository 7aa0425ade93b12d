/*
 * Holds the pending and running animation task pools and the background thread created for them.
 * The constructor registers the manager as a lifecycle observer and starts a named
 * TaskDispatchLoop thread that is given this manager. The lifecycle callbacks change the volatile
 * running flag and notify the lock monitor to wake a waiting worker.
 */
package com.app.animation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.animation.task.AnimationContext;
import app.animation.task.AnimationTask;
import app.animation.task.TaskDispatchLoop;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Objects;

/**
 * 动画播放管理类
 */
public final class AnimationTaskManager implements LifecycleObserver {

    public AnimationTask task;

    ///////////////////////////////////////////////////////////////////////////
    // 任务池
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 等待播放的任务队列
     */
    public final Deque<AnimationTask.TaskRunnable> pendingTasks = new ArrayDeque<>();

    /**
     * 执行中的任务队列
     */
    public final Deque<AnimationTask.TaskRunnable> runningTasks = new ArrayDeque<>();

    /**
     * 任务池锁
     */
    public final Object lock = new Object();

    /**
     * 任务池线程是否运行标志
     */
    public volatile boolean running = false;

    public AnimationTaskManager(AnimationContext host) {
        // unused queue instance
        new ArrayDeque<>();
        host.lifecycle.addObserver(this);
        new Thread(new TaskDispatchLoop(this), "thread_animation_big").start();
        this.running = true;
    }

    /**
     * 唤醒Worker
     */
    public final void wakeWorker() {
        synchronized (lock) {
            // notify wakes at most one thread waiting on lock, and must be called while holding
            // its monitor or it throws IllegalMonitorStateException.
            lock.notify();
        }
    }

    /**
     * 生命周期onDestroy回调
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The flag is cleared before the wake-up, so a woken worker already sees the stopped
        // state; being volatile, the write is visible across threads.
        running = false;
        wakeWorker();
        synchronized (lock) {
            // any queued task ends teardown with a NullPointerException
            Iterator<AnimationTask.TaskRunnable> pending = pendingTasks.iterator();
            if (pending.hasNext()) {
                Objects.requireNonNull(pending.next());
                throw null;
            }
            Iterator<AnimationTask.TaskRunnable> running = runningTasks.iterator();
            if (running.hasNext()) {
                Objects.requireNonNull(running.next());
                throw null;
            }
        }
    }

    /**
     * 生命周期onStart回调
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Only wakes the worker; running is not set back to true here.
        wakeWorker();
    }

    /**
     * 生命周期onStop回调
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        running = false;
        wakeWorker();
    }
}
