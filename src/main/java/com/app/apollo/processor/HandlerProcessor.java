package com.app.apollo.processor;

import com.app.apollo.LMEvent;
import com.app.apollo.handler.HandlerConfig;
import com.app.apollo.handler.HandlerData;

/**
 * Answers finished events with handlers of one type (HandlerConfig.getType()). Runs on the main
 * thread and reports through the callback whether the handler is done.
 */
public abstract class HandlerProcessor {

    private final String type;

    public HandlerProcessor(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public abstract void execute(LMEvent event, HandlerConfig config, HandlerData data, Processor.CallBack callBack);

    public abstract void shutdown(LMEvent event, HandlerConfig config, HandlerData data);
}
