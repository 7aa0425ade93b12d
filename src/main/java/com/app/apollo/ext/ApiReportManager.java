/*
 * Sends task progress and completion reports to the server through HttpManager. The static report
 * overloads parse the data-source type and metric from the condition's JSON args and pass them to
 * the single shared instance. That instance drops repeat reports for the same source and metric
 * that come within three seconds, unless the condition type is one of the two once-only types.
 * Only source 17 with metric 2 carries extra parameters. The two completion methods send a
 * TaskCompleteMessage without any throttling.
 */
package com.app.apollo.ext;

import android.os.SystemClock;

import com.app.apollo.LMEvent;
import com.app.apollo.condition.ConditionConfig;
import com.app.apollo.condition.ConditionData;
import com.app.apollo.ext.message.TaskCompleteMessage;
import com.app.apollo.ext.message.TaskReportMessage;
import com.app.common.http.HttpManager;

import app.task.listener.TaskCompleteInstanceListener;
import app.task.listener.TaskReportListener;
import app.task.listener.TaskCompleteListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * @describe：任务api上报管理
 */
public class ApiReportManager {


    /**
     * Example for key 17@2: a report at uptime 1000 ms is sent, one at 2500 is dropped because
     * 1500 < 3000, and one at 4000 is sent because 3000 is not below the limit. A dropped report
     * does not move the stored time.
     */
    private static final long THRESHOLD_REPORT_TIME = 3000; //阈值最小上报时间，如果小于这个时间的话则不会去上报。主要是去除密集频率上报的
    /**
     * Keyed by generateId. Entries are only added or overwritten and are never removed.
     */
    private Map<String, Long> lastReportTimeMap = new ConcurrentHashMap<>();

    /**
     * The key is built only from source type and metric, so source 17 with metric 2 gives "17@2"
     * for every event, and all such events share one throttle window.
     */
    private String generateId(String eventId, int dataSourceType, int dataMetricType) {
        return dataSourceType + "@" + dataMetricType;
    }

    /**
     * 静态上报方法(无扩展参数)
     */
    public static void report(LMEvent lmEvent, ConditionConfig conditionConfig, ConditionData conditionData, int value) {
        String conditionJson = conditionData.getArgs();
        try {
            // The args must be JSON with a "dataSource" value that parses again as an object
            // holding int "type" and "metric". Any parse or lookup failure is printed and nothing
            // is sent.
            JSONObject conditionObject = new JSONObject(conditionJson);
            JSONObject dataSourceObject = new JSONObject(conditionObject.getString("dataSource"));
            int dataSourceType = dataSourceObject.getInt("type");
            int dataMetricType = dataSourceObject.getInt("metric");
            Holder.MANAGER.report(lmEvent.getEventId(), conditionConfig.getType(), dataSourceType, dataMetricType, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 静态上报方法(有扩展参数)
     */
    public static void report(LMEvent lmEvent, ConditionConfig conditionConfig, ConditionData conditionData, int value, Map<String, Object> extParamMap) {
        String conditionJson = conditionData.getArgs();
        try {
            JSONObject conditionObject = new JSONObject(conditionJson);
            JSONObject dataSourceObject = new JSONObject(conditionObject.getString("dataSource"));
            int dataSourceType = dataSourceObject.getInt("type");
            int dataMetricType = dataSourceObject.getInt("metric");
            Holder.MANAGER.report(lmEvent.getEventId(), conditionConfig.getType(), dataSourceType, dataMetricType, value, extParamMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a null map, so no extra parameters are ever attached on this path.
     */
    private void report(String eventId, String conditionType, int dataSourceType, int dataMetricType, int value) {
        report(eventId, conditionType, dataSourceType, dataMetricType, value, null);
    }

    private void report(String eventId, String conditionType, int dataSourceType, int dataMetricType, int value, Map<String, Object> extParamMap) {
        // Once-only types skip throttling and leave lastReportTimeMap untouched.
        if (!"ct_once_time_report".equals(conditionType) && !"ct_once_value_report".equals(conditionType)) { //判断数据是否要密集上报
            String trackId = generateId(eventId,dataSourceType, dataMetricType);
            //获取最近上报时间
            Long lastReportTime = lastReportTimeMap.get(trackId);
            //获取当前时间
            long currentTime = SystemClock.uptimeMillis();
            //判断当前时间和上一次上报的时间，如果时间小于阈值，则不进行上报。
            if (lastReportTime != null && (currentTime - lastReportTime) < THRESHOLD_REPORT_TIME) {
                return;
            }
            //加入新的上报时间
            lastReportTimeMap.put(trackId, currentTime);
        }
        TaskReportMessage taskReportMessage = new TaskReportMessage(dataSourceType, dataMetricType, value, TaskReportListener.INSTANCE);
        //填充附加参数（仅数据源类型17、指标类型2）
        if (dataSourceType == 17) {
            if (dataMetricType == 2) {
                if(extParamMap != null){
                    // Values of any other type, such as Boolean, are skipped without notice.
                    // Numbers become decimal text, so 3.5f is sent as "3.5".
                    for (Map.Entry<String, Object> objectEntry : extParamMap.entrySet()){
                        if(objectEntry.getValue() instanceof String){  //字符串
                            taskReportMessage.addExtParam(objectEntry.getKey(), (String)objectEntry.getValue());
                        }else if(objectEntry.getValue() instanceof Integer){  //int类型
                            taskReportMessage.addExtParam(objectEntry.getKey(), (int)objectEntry.getValue() +"");
                        }else if(objectEntry.getValue() instanceof Float){  //float类型
                            taskReportMessage.addExtParam(objectEntry.getKey(), (float)objectEntry.getValue() +"");
                        }else if(objectEntry.getValue() instanceof Long){   //long类型
                            taskReportMessage.addExtParam(objectEntry.getKey(), (long)objectEntry.getValue() +"");
                        }else if(objectEntry.getValue() instanceof Double){  //double类型
                            taskReportMessage.addExtParam(objectEntry.getKey(), (double)objectEntry.getValue() +"");
                        }
                    }
                }
            }
        }
        HttpManager.getInstance().sendMessage(taskReportMessage);
    }

    /**
     * 上报任务完成事件
     * @param uniquerId
     */
    public static void reportFinishComplete(String uniquerId){
        // The finish and trigger reports differ only in the int passed (2 here, 1 in the trigger
        // method) and in the listener that receives the response.
        TaskCompleteMessage taskCompleteMessage = new TaskCompleteMessage(uniquerId,2, TaskCompleteInstanceListener.INSTANCE);
        HttpManager.getInstance().sendMessage(taskCompleteMessage);
    }

    /**
     * 上报任务主动触发事件
     * @param uniquerId
     */
    public static void reportTriggerComplete(String uniquerId){
        TaskCompleteMessage taskCompleteMessage = new TaskCompleteMessage(uniquerId,1, TaskCompleteListener.INSTANCE);
        HttpManager.getInstance().sendMessage(taskCompleteMessage);
    }

    /**
     * Only the instance in Holder exists, so every static report call shares one
     * lastReportTimeMap.
     */
    private ApiReportManager() {

    }

    /**
     * 持有类
     */
    public static class Holder {
        private static final ApiReportManager MANAGER = new ApiReportManager();

        private Holder() {}
    }
}
