package com.app.apollo.handler;

/**
 * Runtime state of one handler of an event; configId names its HandlerConfig. args is JSON with
 * "dataSource" and "currentValue". State: 0 waiting, 1 running, 2 done.
 */
public class HandlerData {

    private String handlerId;

    private String configId;

    private int state;

    private String args;

    public String getHandlerId() {
        return handlerId;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    @Override
    public String toString() {
        return "HandlerData{handlerId=" + handlerId + ", configId=" + configId + ", state=" + state + ", args=" + args + "}";
    }
}
