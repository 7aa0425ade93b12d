package com.app.apollo.ext.processor.condition;

import com.app.apollo.ArgsData;
import com.app.apollo.LMEvent;
import com.app.apollo.condition.ConditionConfig;
import com.app.apollo.condition.ConditionData;
import com.app.apollo.ext.ApiReportManager;
import com.app.apollo.processor.Processor;
import com.app.apollo.timer.Timer;
import com.app.apollo.timer.Tinker;

/**
 * Time spent in one single visit of a scene, in seconds: the enter report starts a timer from 0
 * that runs for the config's value; a leave report (shutdown) before that drops the visit. When
 * the timer runs out, the value is reported once and the condition is met. The timers and the
 * leave report are those of TimeReportConditionProcessor.
 */
public class OnceTimeReportConditionProcessor extends TimeReportConditionProcessor {

    public OnceTimeReportConditionProcessor(String type) {
        super(type);
    }

    @Override
    public void execute(LMEvent event, ConditionConfig config, ConditionData data, Processor.CallBack callBack, ArgsData... argsDatas) {
        final long target = ConditionArgs.targetValue(config);
        stopTimer(data.getConditionId());
        if (target <= 0) {
            if (callBack != null) {
                callBack.call(true);
            }
            return;
        }
        Timer timer = new Timer(target * 1000, 1) {
            @Override
            public void heart(long sanityDuration) {
            }

            @Override
            public void end(boolean finished) {
                // true: the visit lasted the whole value; false: it was stopped by a leave.
                if (!finished || timers.get(data.getConditionId()) != this) {
                    return;
                }
                timers.remove(data.getConditionId());
                ConditionArgs.setCurrentValue(data, target);
                ApiReportManager.report(event, config, data, (int) target);
                if (callBack != null) {
                    callBack.call(true);
                }
            }
        };
        timers.put(data.getConditionId(), timer);
        Tinker.registerTimer(timer);
    }
}
