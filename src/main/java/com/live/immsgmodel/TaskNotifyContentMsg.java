package com.live.immsgmodel;

import android.annotation.SuppressLint;

import im.annotations.ModuleInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task notice parsed from a JSON string with the keys msg_type and pid: msg_type 1 says a task's
 * trigger condition was met, 2 that the task was finished; pid is the task id.
 */
@ModuleInfo("live:task_notify")
@SuppressLint("ParcelCreator")
public class TaskNotifyContentMsg extends AbsBaseMsgContent {

    private int msgType;
    private String pid;

    public TaskNotifyContentMsg() {
    }

    /**
     * A missing key gives 0 for the type and "" for the task id. Malformed JSON is ignored, and
     * fields set before the failure keep their values.
     */
    public TaskNotifyContentMsg(String msgContent) {
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            this.msgType = jsonObject.optInt("msg_type");
            this.pid = jsonObject.optString("pid");
        } catch (JSONException e) {
        }
    }

    public int getMsgType() {
        return msgType;
    }

    public String getPid() {
        return pid;
    }

    @Override
    public String toString() {
        return "TaskNotifyContentMsg{" +
                "msgType=" + msgType +
                ", pid='" + pid + '\'' +
                '}';
    }
}
