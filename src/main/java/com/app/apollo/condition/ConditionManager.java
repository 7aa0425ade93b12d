/*
 * Moves a condition through a small state machine stored in its ConditionData. execute starts a
 * condition that is not in state 1 or 2 by setting state 1 and handing it to the processor
 * registered for the config's type on the main thread. It answers at once for a condition already
 * in state 2 and ignores one in state 1. shutdown acts only on state 1, setting it back to 0
 * before the same processor is told to stop, so the condition can be executed again later.
 */
package com.app.apollo.condition;

import com.app.apollo.ArgsData;
import com.app.apollo.LMEvent;
import com.app.apollo.executor.MainThreadExecutor;
import com.app.apollo.log.ESLog;
import com.app.apollo.log.PrintMode;
import com.app.apollo.processor.ConditionProcessor;
import com.app.apollo.processor.Processor;
import com.app.apollo.processor.ProcessorRegistry;
import com.app.apollo.repository.Triple;

/**
 * @describe：条件管理器
 */
public class ConditionManager {

    /**
     * 执行条件配置
     *
     * @param event          事件
     * @param conditionConfig 条件配置
     * @param conditionData  条件数据
     * @param callBack       回调
     * @param argsDatas      参数数据对象
     */
    public void execute(LMEvent event, ConditionConfig conditionConfig, ConditionData conditionData, Processor.CallBack callBack, ArgsData... argsDatas) {
        // In state 1 this call does nothing, so its callback is dropped and only the callback
        // given to the processor when it started will be called.
        if (conditionData.getState() == 1) { //任务处于执行状态
        } else if (conditionData.getState() == 2) { //任务已满足
            callBack.call(true);
        } else {  //任务处于等待状态
            // The state is set before the processor is posted, so a second execute that arrives
            // before the posted task runs takes the state-1 branch instead of starting the
            // processor twice.
            conditionData.setState(1);
            ConditionProcessor processor = ProcessorRegistry.getConditionProcessor(conditionConfig.getType());
            // The processor runs later on the main thread, so the log line below can print before
            // the processor has started.
            MainThreadExecutor.run(() -> processor.execute(event, conditionConfig, conditionData, callBack, argsDatas));
            ESLog.print(4, "Condition处理器执行（" + processor.getClass().getSimpleName() + "）", Triple.create("-----> eventId：" + event.getEventId(), conditionConfig, conditionData), PrintMode.LINE);
        }
    }

    /**
     * 停止处理器
     *
     * @param event          事件
     * @param conditionConfig 条件配置
     * @param conditionData  条件数据
     * @param argsDatas      参数数据对象
     */
    public void shutdown(LMEvent event, ConditionConfig conditionConfig, ConditionData conditionData, ArgsData... argsDatas) {
        if (conditionData.getState() == 1) {
            conditionData.setState(0); //回到等待状态
            ConditionProcessor processor = ProcessorRegistry.getConditionProcessor(conditionConfig.getType());
            MainThreadExecutor.run(() -> processor.shutdown(event, conditionConfig, conditionData, argsDatas));
            ESLog.print(4, "Condition处理器停止（" + processor.getClass().getSimpleName() + "）", Triple.create("-----> eventId：" + event.getEventId(), conditionConfig, conditionData), PrintMode.LINE);
        }
    }

}
