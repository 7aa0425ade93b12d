/*
 * Holds a task-completion notice that is built from a JSON string through the String constructor
 * and read back through getters. The setters can also fill the fields directly after the
 * no-argument constructor.
 */
package com.live.immsgmodel;

import android.annotation.SuppressLint;

import im.annotations.ModuleInfo;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleInfo("live:task_success")
@SuppressLint("ParcelCreator")
public class TaskSuccessMsgContent extends AbsBaseMsgContent{

    private final String TAG = "TaskSuccessMsgContent";
    private String roomid;
    private int taskid;
    private String userid;
    private long time;

    public TaskSuccessMsgContent() {
    }

    /**
     * Missing keys do not fail. optString gives an empty string, and optInt and optLong give 0, so
     * {"taskid":7} leaves roomid and userid as "" and time as 0. Text that is not a JSON object
     * throws a JSONException, which is swallowed, so the strings stay null and the numbers stay 0.
     */
    public TaskSuccessMsgContent(String msgContent) {
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            this.setRoomid(jsonObject.optString("roomid"));
            this.setTaskid(jsonObject.optInt("taskid"));
            this.setUserid(jsonObject.optString("userid"));
            this.setTime(jsonObject.optLong("time"));
        }catch (JSONException e){}
    }

    public String getRoomid() {
        return roomid;
    }

    public int getTaskid() {
        return taskid;
    }

    public long getTime() {
        return time;
    }

    public String getUserid() {
        return userid;
    }


    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setTaskid(int taskid) {
        this.taskid = taskid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        return "TaskSuccessMsgContent{" +
                "TAG='" + TAG + '\'' +
                ", roomid='" + roomid + '\'' +
                ", taskid='" + taskid + '\'' +
                ", userid='" + userid + '\'' +
                ", time=" + time +
                '}';
    }
}
