package com.app.apollo.processor;

import com.app.apollo.ArgsData;
import com.app.apollo.LMEvent;
import com.app.apollo.condition.ConditionConfig;
import com.app.apollo.condition.ConditionData;
import com.app.apollo.handler.HandlerConfig;
import com.app.apollo.handler.HandlerData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Processors by type. A type with no processor gets one that answers at once with the default
 * result set here.
 */
public class ProcessorRegistry {

    private static final Map<String, ConditionProcessor> conditionProcessors = new ConcurrentHashMap<>();

    private static final Map<String, HandlerProcessor> handlerProcessors = new ConcurrentHashMap<>();

    private static volatile boolean defaultConditionResult;

    private static volatile boolean defaultHandlerResult;

    public static void setDefaultConditionResult(boolean result) {
        defaultConditionResult = result;
    }

    public static void setDefaultHandlerResult(boolean result) {
        defaultHandlerResult = result;
    }

    public static void registerConditionProcessor(ConditionProcessor processor) {
        conditionProcessors.put(processor.getType(), processor);
    }

    public static void registerHandlerProcessor(HandlerProcessor processor) {
        handlerProcessors.put(processor.getType(), processor);
    }

    public static ConditionProcessor unRegisterConditionProcessor(String type) {
        return conditionProcessors.remove(type);
    }

    public static HandlerProcessor unRegisterHandlerProcessor(String type) {
        return handlerProcessors.remove(type);
    }

    public static ConditionProcessor getConditionProcessor(String type) {
        ConditionProcessor processor = type == null ? null : conditionProcessors.get(type);
        return processor != null ? processor : new DefaultConditionProcessor(type);
    }

    public static HandlerProcessor getHandlerProcessor(String type) {
        HandlerProcessor processor = type == null ? null : handlerProcessors.get(type);
        return processor != null ? processor : new DefaultHandlerProcessor(type);
    }

    private static class DefaultConditionProcessor extends ConditionProcessor {

        DefaultConditionProcessor(String type) {
            super(type);
        }

        @Override
        public void execute(LMEvent event, ConditionConfig config, ConditionData data, Processor.CallBack callBack, ArgsData... argsDatas) {
            if (callBack != null) {
                callBack.call(defaultConditionResult);
            }
        }

        @Override
        public void shutdown(LMEvent event, ConditionConfig config, ConditionData data, ArgsData... argsDatas) {
        }
    }

    private static class DefaultHandlerProcessor extends HandlerProcessor {

        DefaultHandlerProcessor(String type) {
            super(type);
        }

        @Override
        public void execute(LMEvent event, HandlerConfig config, HandlerData data, Processor.CallBack callBack) {
            if (callBack != null) {
                callBack.call(defaultHandlerResult);
            }
        }

        @Override
        public void shutdown(LMEvent event, HandlerConfig config, HandlerData data) {
        }
    }
}
