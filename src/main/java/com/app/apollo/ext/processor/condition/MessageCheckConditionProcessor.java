package com.app.apollo.ext.processor.condition;

import com.app.apollo.ArgsData;
import com.app.apollo.LMEvent;
import com.app.apollo.condition.ConditionConfig;
import com.app.apollo.condition.ConditionData;
import com.app.apollo.processor.ConditionProcessor;
import com.app.apollo.processor.Processor;

/**
 * Conditions the server checks itself. Nothing is done here: the server's task-complete message
 * matches them (TaskSystem.matchTriggerCondition / matchFinishCondition).
 */
public class MessageCheckConditionProcessor extends ConditionProcessor {

    public MessageCheckConditionProcessor(String type) {
        super(type);
    }

    @Override
    public void execute(LMEvent event, ConditionConfig config, ConditionData data, Processor.CallBack callBack, ArgsData... argsDatas) {
    }

    @Override
    public void shutdown(LMEvent event, ConditionConfig config, ConditionData data, ArgsData... argsDatas) {
    }
}
