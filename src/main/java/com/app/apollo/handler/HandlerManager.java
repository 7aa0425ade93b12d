/*
 * Starts and stops a handler by looking up the processor registered for the config's type and
 * posting the call to the main thread. HandlerData's state guards both paths: execute runs only
 * from a state other than 1 or 2 and sets 1 before posting, so a repeated call cannot start it
 * twice. shutdown acts only while the state is 1 and resets it to 0. Each transition is logged
 * with the event id.
 */
package com.app.apollo.handler;

import com.app.apollo.LMEvent;
import com.app.apollo.executor.MainThreadExecutor;
import com.app.apollo.log.ESLog;
import com.app.apollo.log.PrintMode;
import com.app.apollo.processor.HandlerProcessor;
import com.app.apollo.processor.Processor;
import com.app.apollo.processor.ProcessorRegistry;
import com.app.apollo.repository.Triple;

/**
 * 执行器管理中心，根据执行的类型，找到对应的执行器来执行
 */
public class HandlerManager {

	public void execute(LMEvent event, HandlerConfig config, HandlerData data, Processor.CallBack callBack) {
		// Already running (1) or in state 2, which this class never sets, means nothing to do.
		if (data.getState() == 1 || data.getState() == 2) {
			return;
		}
		// The state is set before posting, so a second execute made before the main thread runs
		// the first is ignored.
		data.setState(1);
		final HandlerProcessor processor = ProcessorRegistry.getHandlerProcessor(config.getType());
		MainThreadExecutor.run(() -> processor.execute(event, config, data, callBack));
		ESLog.print(4, "handler处理器执行（" + processor.getClass().getSimpleName() + "）",
				Triple.create("-----> eventId：" + event.getEventId(), config, data), PrintMode.LINE);
	}

	public void shutdown(LMEvent event, HandlerConfig config, HandlerData data) {
		// Only a running handler (state 1) can be stopped; other states are ignored.
		if (data.getState() != 1) {
			return;
		}
		data.setState(0);
		final HandlerProcessor processor = ProcessorRegistry.getHandlerProcessor(config.getType());
		MainThreadExecutor.run(() -> processor.shutdown(event, config, data));
		ESLog.print(4, "handler处理器停止（" + processor.getClass().getSimpleName() + "）",
				Triple.create("-----> eventId：" + event.getEventId(), config, data), PrintMode.LINE);
	}
}
