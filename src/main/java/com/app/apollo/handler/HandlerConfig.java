package com.app.apollo.handler;

import java.util.Objects;

/**
 * Which handler processor type answers a finished event.
 */
public class HandlerConfig {

    private String handlerId;

    private String type;

    public String getHandlerId() {
        return handlerId;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HandlerConfig that = (HandlerConfig) o;
        return Objects.equals(handlerId, that.handlerId) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(handlerId, type);
    }

    @Override
    public String toString() {
        return "HandlerConfig{handlerId=" + handlerId + ", type=" + type + "}";
    }
}
