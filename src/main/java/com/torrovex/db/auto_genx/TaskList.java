package com.torrovex.db.auto_genx;

/**
 * Row of TASK_LIST (TaskListDao): a task id, its time and one int parameter.
 */
public class TaskList {

    private String tid;
    private Long time;
    private Integer param1;

    public TaskList() {
    }

    public TaskList(String tid, Long time, Integer param1) {
        this.tid = tid;
        this.time = time;
        this.param1 = param1;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getParam1() {
        return param1;
    }

    public void setParam1(Integer param1) {
        this.param1 = param1;
    }
}
