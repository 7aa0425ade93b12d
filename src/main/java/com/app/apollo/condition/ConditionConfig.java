package com.app.apollo.condition;

import java.util.Objects;

/**
 * How a condition is checked: the processor type, the scene and event reports it listens to, and
 * its args (JSON with the target "value" and "op").
 */
public class ConditionConfig {

    private String conditionId;

    private String type;

    private String scenes;

    private String event;

    private String args;

    public String getConditionId() {
        return conditionId;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScenes() {
        return scenes;
    }

    public void setScenes(String scenes) {
        this.scenes = scenes;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConditionConfig that = (ConditionConfig) o;
        return Objects.equals(conditionId, that.conditionId) && Objects.equals(type, that.type)
                && Objects.equals(scenes, that.scenes) && Objects.equals(event, that.event)
                && Objects.equals(args, that.args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(conditionId, type, scenes, event, args);
    }

    @Override
    public String toString() {
        return "ConditionConfig{conditionId=" + conditionId + ", type=" + type + ", scenes=" + scenes + ", event=" + event + ", args=" + args + "}";
    }
}
