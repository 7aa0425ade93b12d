package com.app.apollo.processor;

import com.app.apollo.ArgsData;
import com.app.apollo.LMEvent;
import com.app.apollo.condition.ConditionConfig;
import com.app.apollo.condition.ConditionData;

/**
 * Checks conditions of one type (ConditionConfig.getType()). Runs on the main thread; execute
 * answers through the callback once the condition is met (true) or failed (false).
 */
public abstract class ConditionProcessor {

    private final String type;

    public ConditionProcessor(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public abstract void execute(LMEvent event, ConditionConfig config, ConditionData data, Processor.CallBack callBack, ArgsData... argsDatas);

    public abstract void shutdown(LMEvent event, ConditionConfig config, ConditionData data, ArgsData... argsDatas);
}
