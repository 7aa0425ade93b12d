package com.app.apollo;

import com.app.apollo.condition.ConditionDataTree;
import com.app.apollo.handler.HandlerData;

import java.util.List;

/**
 * One task event: its conditions as a tree and the handlers run once they are met. State: 0 open,
 * 1 done (every handler has reached state 2).
 */
public class LMEvent {

    private String eventId;

    private int state;

    private ConditionDataTree conditionDataTree;

    private List<HandlerData> handlerDatas;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ConditionDataTree getConditionDataTree() {
        return conditionDataTree;
    }

    public void setConditionDataTree(ConditionDataTree conditionDataTree) {
        this.conditionDataTree = conditionDataTree;
    }

    public List<HandlerData> getHandlerDatas() {
        return handlerDatas;
    }

    public void setHandlerDatas(List<HandlerData> handlerDatas) {
        this.handlerDatas = handlerDatas;
    }
}
