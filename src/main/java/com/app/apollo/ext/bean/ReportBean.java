/*
 * Builds a report record for a task event by pairing the task id stored under the event id with a
 * numeric task type read from the first matching condition's arguments. create maps a "_trigger"
 * or "_finish" event id to its "_finish" state name, looks up the conditions for that state, and
 * parses the type from a nested JSON string. Any missing piece yields null rather than a partly
 * filled bean, and a complete bean is filled through its setters.
 */
package com.app.apollo.ext.bean;

import androidx.core.util.Pair;

import com.app.apollo.LMEventManager;
import com.app.apollo.condition.ConditionConfig;
import com.app.apollo.condition.ConditionData;

import java.util.List;

import org.json.JSONObject;

public class ReportBean {

    public static final String REPORT_KEY = "report_key";

    private String taskId;

    private int taskType;

    private int page;

    public static ReportBean create(String eventId, int page) {
        // The stored value must be a String; null or any other type reaches the final else and
        // returns null.
        Object taskId = LMEventManager.getInstance().getLmStore().getValue(eventId);
        if (taskId != null && taskId instanceof String) {
            String taskIdStr = (String) taskId;
            String conditionState = null;
            if (eventId.endsWith("_trigger")) {
                // Example: "abc_trigger" becomes "abc_finish"; indexOf finds the first occurrence,
                // so an id that also contains "_trigger" earlier is cut at that earlier point.
                conditionState = eventId.substring(0, eventId.indexOf("_trigger")) + "_finish";
            } else if (eventId.endsWith("_finish")) {
                conditionState = eventId;
            }
            if (conditionState == null) {
                return null;
            }
            List<Pair<ConditionConfig, ConditionData>> conditions = LMEventManager.getInstance().findConditions(conditionState);
            int taskType = -1;
            if (conditions != null && conditions.size() > 0) {
                // Only the first condition pair is read; its args must be JSON whose "dataSource"
                // value is parsed again as JSON holding an integer "type", e.g.
                // {"dataSource":"{\"type\":3}"} gives 3.
                String args = conditions.get(0).second.getArgs();
                try {
                    JSONObject jsonObject = new JSONObject(args);
                    String dataSource = jsonObject.getString("dataSource");
                    taskType = new JSONObject(dataSource).getInt("type");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (taskType == -1) {
                return null;
            }
            ReportBean bean = new ReportBean();
            bean.setTaskId(taskIdStr);
            bean.setTaskType(taskType);
            bean.setPage(page);
            return bean;
        } else {
            return null;
        }
    }

    public static String getReportKey() {
        return REPORT_KEY;
    }

    public static void reportShow(ReportBean bean) {

    }

    public static void reportClose(ReportBean bean) {

    }

    public static void reportOperate(ReportBean bean) {

    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
