/*
 * Runs tasks on one HandlerThread that is created on demand and removed after ten seconds without
 * a new task. run creates the thread under the Holder.INSTANCE lock when the field is null. Each
 * execute cancels the pending teardown, posts the task, then schedules teardown again. Teardown
 * takes the same lock and clears the field, so the next run builds a fresh thread.
 */
package com.app.apollo.executor;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * @describe：后台线程执行器
 */
public class BackgroundThreadExecutor implements Executor {

    private static final long MAX_ALIVE_TIME = 10 * 1000; //最大超时时间

    private volatile HandlerThread handlerThread;
    private Handler handler;
    private Runnable destoryRunnable; //销毁线程任务

    /**
     * 初始化
     */
    private void init(){
        this.handlerThread = new HandlerThread("Background_Thread");
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());

        //10秒后销毁线程
        this.destoryRunnable = () -> {
            synchronized (Holder.INSTANCE) {
                // quitSafely still runs messages that were already due, and teardown is always
                // queued behind the last posted task, so that task still runs.
                handlerThread.quitSafely();
                handlerThread = null;
            }
        };
    }

    /**
     * 静态执行方法
     * @param runnable
     */
    public static void run(Runnable runnable) {
        synchronized (Holder.INSTANCE) {
            if (Holder.INSTANCE.handlerThread == null) {
                Holder.INSTANCE.init();
            }
            Holder.INSTANCE.execute(runnable);
        }
    }


    @Override
    public final void execute(Runnable runnable) {
        handler.removeCallbacks(destoryRunnable);  //移除原来的销毁计划
        handler.post(runnable); //执行任务
        handler.postDelayed(destoryRunnable, MAX_ALIVE_TIME); //重新开始销毁计划
    }


    /**
     * 持有类
     */
    public static class Holder {
        private static final BackgroundThreadExecutor INSTANCE = new BackgroundThreadExecutor();

        private Holder() {}
    }
}
