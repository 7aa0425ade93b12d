package com.app.apollo.condition;

/**
 * Leaf of a ConditionDataTree: the runtime state of one condition of an event. configId names
 * the ConditionConfig it runs under; args is JSON with "currentValue" and "dataSource". State: 0
 * waiting, 1 running, 2 done.
 */
public class ConditionData extends ConditionDataTree {

    private String conditionId;

    private String configId;

    private int state;

    private String args;

    public String getConditionId() {
        return conditionId;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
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
    public boolean isMatch() {
        return state == 2;
    }

    @Override
    public String toString() {
        return "ConditionData{conditionId=" + conditionId + ", configId=" + configId + ", state=" + state + ", args=" + args + "}";
    }
}
