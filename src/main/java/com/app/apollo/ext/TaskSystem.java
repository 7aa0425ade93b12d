/*
 * Sets up the task system as a single process-wide instance, registers log adapters and condition
 * and handler processor types, and loads the task list from the server into LMEventManager.
 * fetchTaskList sends the list request, converts the JSON reply into events and configs, saves the
 * returned mid, then restarts a periodic timer whose ticks call checkAndUpdateTaskList. That check
 * sends the saved mid and pulls the full list again only when the server answers re_pull 1. The
 * volatile isFetchOrCheck flag keeps a fetch or check from starting while another is pending.
 * Private messages delivered through EventBus match trigger or finish conditions, and coming back
 * to the foreground reports when notifications have just been turned on.
 */
package com.app.apollo.ext;

import androidx.core.app.NotificationManagerCompat;

import com.app.apollo.LMEventManager;
import com.app.apollo.LMEventReportManager;
import com.app.apollo.executor.MainThreadExecutor;
import com.app.apollo.ext.dispacher.UICallback;
import com.app.apollo.ext.log.ActivityTaskLogAdapterFactory;
import com.app.apollo.ext.log.ConditionConfigLogAdapterFactory;
import com.app.apollo.ext.log.ConditionDataLogAdapterFactory;
import com.app.apollo.ext.log.HandlerConfigLogAdapterFactory;
import com.app.apollo.ext.log.HandlerDataLogAdapterFactory;
import com.app.apollo.ext.log.LMEventLogAdapterFactory;
import com.app.apollo.ext.message.TaskListCheckMessage;
import com.app.apollo.ext.message.TaskListMessage;
import com.app.apollo.ext.processor.ProcessorManager;
import com.app.apollo.ext.processor.condition.MessageCheckConditionProcessor;
import com.app.apollo.ext.processor.condition.OnceTimeReportConditionProcessor;
import com.app.apollo.ext.processor.condition.OnceValueReportConditionProcessor;
import com.app.apollo.ext.processor.condition.TimeReportConditionProcessor;
import com.app.apollo.ext.processor.condition.TimesReportConditionProcessor;
import com.app.apollo.ext.processor.handler.LiveRoomOutSideDialogHandlerProcessor;
import com.app.apollo.ext.processor.handler.ToastHandlerProcessor;
import com.app.apollo.log.ESLog;
import com.app.apollo.processor.ConditionProcessor;
import com.app.apollo.processor.HandlerProcessor;
import com.app.apollo.processor.ProcessorRegistry;
import com.app.apollo.timer.Timer;
import com.app.apollo.timer.Tinker;
import com.app.apollo.watcher.ActivityStack;
import com.app.apollo.watcher.AppStatusCallback;
import com.app.common.http.HttpManager;
import com.live.immsgmodel.TaskNotifyContentMsg;

import app.task.listener.FetchFailRunnable;
import app.task.listener.EventStateListener;
import app.task.listener.TaskListPrinter;
import app.context.AppContext;

import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;

import de.greenrobot.event.EventBus;

/**
 * Lazy singleton; the single instance is built the first time get() or Holder.TASK is touched.
 */
public class TaskSystem {


    /**
     * Every processor registration and unregistration is forwarded here.
     */
    private ProcessorManager processorManager ;
    /**
     * Last known "notifications disabled" state; read first in the constructor and compared again
     * each time the app comes to the foreground.
     */
    private boolean isDisableNotification;
    /**
     * At most one timer stays registered: fetchTaskList unregisters the previous one before
     * creating a new one, both it and logout change it only while holding the instance lock.
     */
    private Timer fetchTaskTimer;
    /**
     * True while a list fetch or update check is pending; volatile so a value written in a network
     * callback is seen by the thread that calls next.
     */
    private volatile boolean isFetchOrCheck;

    /**
     * The JVM runs Holder's static initializer only once, on first access, which creates exactly
     * one TaskSystem.
     */
    public static class Holder{
        private static final TaskSystem TASK = new TaskSystem();
        private Holder(){}
    }

    /**
     * Field initializers run before the constructor body, so appStatusCallback is already set when
     * it is passed to ActivityStack even though it is declared further down.
     */
    private TaskSystem(){
        EventBus.getDefault().register(this);
        processorManager = new ProcessorManager();
        ActivityStack.addAppStatusCallback(appStatusCallback);
        isDisableNotification = isDisableNotification();
    }

    public static TaskSystem get() {
        return Holder.TASK;
    }


    /**
     * 注册活动
     */
    public static void initialize(){
        //激活
        get();
        //初始化
        LMEventManager.initialize(AppContext.application);

        // 设置日志拦截器
        ESLog.addCallAdapterFactory(new ActivityTaskLogAdapterFactory());
        // Each factory adds one more adapter to ESLog's list; the order of these calls is the
        // order they are added.
        ESLog.addCallAdapterFactory(new LMEventLogAdapterFactory());
        ESLog.addCallAdapterFactory(new ConditionConfigLogAdapterFactory());
        ESLog.addCallAdapterFactory(new HandlerConfigLogAdapterFactory());
        ESLog.addCallAdapterFactory(new ConditionDataLogAdapterFactory());
        ESLog.addCallAdapterFactory(new HandlerDataLogAdapterFactory());

        //设置默认返回值
        ProcessorRegistry.setDefaultConditionResult(false);
        ProcessorRegistry.setDefaultHandlerResult(true);

        //注册条件处理类型
        registerConditionProcessor("ct_time_report", TimeReportConditionProcessor.class);
        // Type keys for condition processors; each maps a string to the class that
        // ProcessorManager will use for it.
        registerConditionProcessor("ct_once_time_report", OnceTimeReportConditionProcessor.class);
        registerConditionProcessor("ct_message_check", MessageCheckConditionProcessor.class);
        registerConditionProcessor("ct_times_report", TimesReportConditionProcessor.class);
        registerConditionProcessor("ct_once_value_report", OnceValueReportConditionProcessor.class);

        //注册响应处理类型
        registerHandlerProcessor("h_toast", ToastHandlerProcessor.class);
        // The receive award dialog type uses LiveRoomOutSideDialogHandlerProcessor.
        registerHandlerProcessor("h_receive_award_dialog", LiveRoomOutSideDialogHandlerProcessor.class);

        //事件状态监听
        LMEventManager.getInstance().addLMEventStateChangeListener(EventStateListener.INSTANCE);

    }

    /**
     * True when the user has switched notifications for this app off.
     */
    private boolean isDisableNotification(){
        return !NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
    }

    /**
     * Logs out of LMEventManager first, then under the instance lock stops the periodic check and
     * clears the pending flag, so the next fetchTaskList is not skipped.
     */
    public static void logout(){
        LMEventManager.getInstance().logout();
        synchronized (get()){
            if(Holder.TASK.fetchTaskTimer != null){
                Tinker.unRegisterTimer(Holder.TASK.fetchTaskTimer);
            }
            Holder.TASK.isFetchOrCheck = false;
        }
        ESLog.print("任务系统登出");
    }

    /**
     * Marks the task's "_trigger" event complete before matching its "_finish" condition; both ids
     * are built from pid by concat2b.
     */
    public static void matchFinishCondition(String pid){
        String triggerPid = CommonHelper.concat2b(pid , "_trigger");
        String finishPid = CommonHelper.concat2b(pid , "_finish");
        LMEventManager.getInstance().completeLMEvent(triggerPid);
        LMEventManager.getInstance().matchCondition(finishPid);
    }

    /**
     * Matches only the "_trigger" condition; the finish side is left alone.
     */
    public static void matchTriggerCondition(String pid){
        String triggerPid = CommonHelper.concat2b(pid , "_trigger");
        LMEventManager.getInstance().matchCondition(triggerPid);
    }


    public static void fetchTaskList(){
        fetchTaskList(null);
    }

    /**
     * Returns at once when a fetch or check is already pending, in which case back is never called
     * by this call.
     */
    public static void fetchTaskList(final FetchCallBack back){
        if(Holder.TASK.isFetchOrCheck){
            return;
        }
        Holder.TASK.isFetchOrCheck = true;
        TaskListMessage message = new TaskListMessage((status, result) -> {
            // Success means status 1 with a String result; anything else goes to the failure
            // branch.
            if(status ==1 && result !=null && result instanceof String ){
                String json = (String) result;
                Converter converter = new Converter(json);
                converter.conver();
                // 保存mid
                LMEventManager.getInstance().getLmStore().save("tasklist_request_params_mid",converter.getMid());
                // Replaces the events, condition configs and handler configs in one call;
                // TaskListPrinter receives the converter and the callback.
                LMEventManager.getInstance().updateConfig(
                        converter.getEvents(),
                        converter.getConditionConfigs(),
                        converter.getHandlerConfigs(),
                        new TaskListPrinter(converter, back));
            }else {
                ESLog.print("任务列表拉取失败");
                // The failure callback is posted to the main thread; back may be null when called
                // from the no-argument overload.
                MainThreadExecutor.run(new FetchFailRunnable(back));
            }

            // Cleared only after the result has been applied or the failure handled, so no new
            // fetch or check can start in between.
            Holder.TASK.isFetchOrCheck = false;
        });
        HttpManager.getInstance().sendMessage(message);

        // Runs right after the request is sent, not when its reply arrives, so each call restarts
        // the periodic check from now.
        synchronized (get()){
            if(Holder.TASK.fetchTaskTimer != null){
                Tinker.unRegisterTimer(Holder.TASK.fetchTaskTimer);
                Holder.TASK.fetchTaskTimer = null;
            }
            // Interval in seconds from remote config, default 0; 0 or less means no timer, and 300
            // becomes Timer(300000) after multiplying by 1000.
            long during = AppUtils.getLongConfig("tasksystem_checkupdate", "during" ,0L);
            if(during > 0){
                Holder.TASK.fetchTaskTimer = new Timer(during*1000) {
                    @Override
                    public void heart(long heart) {
                        // Each tick checks for changes instead of pulling the full list.
                        checkAndUpdateTaskList();
                    }

                    @Override
                    public void end(boolean completed) {}
                };
                Tinker.registerTimer(Holder.TASK.fetchTaskTimer);
            }
        }
    }

    /**
     * Skips when a request is pending; without a saved String mid it falls back to a full fetch,
     * otherwise it asks the server whether to pull again.
     */
    public static void checkAndUpdateTaskList(){
        if(Holder.TASK.isFetchOrCheck){
            return;
        }
        Object mid = LMEventManager.getInstance().getLmStore().getValue("tasklist_request_params_mid");
        if(mid != null && mid instanceof String){
            Holder.TASK.isFetchOrCheck= true;
            TaskListCheckMessage checkMessage = new TaskListCheckMessage((status, result) -> {
                // Cleared first so that fetchTaskList below is not stopped by its own pending
                // check.
                Holder.TASK.isFetchOrCheck= false;
                if(status == 1 && result !=null && result instanceof TaskListCheckMessage.Result ){
                    TaskListCheckMessage.Result rlt = (TaskListCheckMessage.Result) result;
                    if(rlt.getRe_pull() == 1){
                        //拉去任务列表
                        ESLog.print("任务列表更新");
                        fetchTaskList();
                    }
                }
            });
            HttpManager.getInstance().sendMessage(checkMessage);
        }else {
            fetchTaskList();
        }
    }

    /**
     * Each overload forwards to the singleton's ProcessorManager; the UICallback variants pass a
     * callback along with the type.
     */
    public static void registerConditionProcessor(String type , Class<? extends ConditionProcessor> cls){
        get().processorManager.registerConditionProcessor(type, cls);
    }

    public static void registerConditionProcessor(String type , Class<? extends ConditionProcessor> cls, UICallback callback){
        get().processorManager.registerConditionProcessor(type, cls, callback);
    }

    public static void registerHandlerProcessor(String type , Class<? extends HandlerProcessor> cls){
        get().processorManager.registerHandlerProcessor(type,cls);
    }

    public static void registerHandlerProcessor(String type , Class<? extends HandlerProcessor> cls, UICallback callback){
        get().processorManager.registerHandlerProcessor(type,cls, callback);
    }

    public static void unRegisterConditionProcessor(String type , UICallback callback){
        get().processorManager.unRegisterConditionProcessor(type, callback);
    }

    public static void unRegisterConditionProcessor(String type ){
        get().processorManager.unRegisterConditionProcessor(type);
    }

    public static void unRegisterHandlerProcessor(String type , UICallback callback){
        get().processorManager.unRegisterHandlerProcessor(type, callback);
    }

    public static void unRegisterHandlerProcessor(String type ){
        get().processorManager.unRegisterHandlerProcessor(type);
    }
    /**
     * Only a return to the foreground does any work; going to the background is ignored.
     */
    private AppStatusCallback appStatusCallback = new AppStatusCallback() {
        @Override
        public void onForeground() {
            updateNotificationStatus();
        }

        @Override
        public void onBackground() {

        }
    };

    /**
     * Reports only when notifications change from off to on: stored true and now false reports,
     * while any other pair only updates the stored state.
     */
    private void updateNotificationStatus(){
        boolean isDisable = isDisableNotification();
        if(isDisableNotification != isDisable){ // 初始状态或者是变化后的状态
            if(!isDisable){ //通知的打开状态
                LMEventReportManager.report("scene_enable_notification", "event_enter");
            }

        }
        isDisableNotification = isDisable;
    }



    //----------------------------数据储存------------------


    public static int getTaskReceiveStatus(String pid){
        // Returns the stored Integer for pid, or 1 when nothing is stored or the stored value is
        // of another type.
        Object obj = LMEventManager.getInstance().getLmStore().getValue(pid);
        if(obj instanceof Integer){
            return (int) obj;
        }
        return 1;
    }

    public static void updateTaskReceiveStatus(String pid , int newState){
        // Uses the same store as the saved mid, so a pid equal to "tasklist_request_params_mid"
        // would overwrite it.
        LMEventManager.getInstance().getLmStore().save(pid,newState);
    }


    //----------------------------任务完成私信--------------
    public void onEventMainThread(TaskNotifyContentMsg msg){
        // EventBus calls this on the main thread; message type 1 matches the trigger, type 2 the
        // finish, and any other type is ignored.
        if(msg.getMsgType() == 1){
            ESLog.print("收到Trigger任务完成私信，任务id："+msg.getPid());
            matchTriggerCondition(msg.getPid());
        }else if(msg.getMsgType() == 2){
            ESLog.print("收到Finish任务完成私信，任务id："+msg.getPid());
            matchFinishCondition(msg.getPid());
        }
    }

}
