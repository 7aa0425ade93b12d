package com.app.apollo.ext.processor.condition;

import com.app.apollo.ArgsData;
import com.app.apollo.LMEvent;
import com.app.apollo.condition.ConditionConfig;
import com.app.apollo.condition.ConditionData;
import com.app.apollo.ext.ApiReportManager;
import com.app.apollo.processor.ConditionProcessor;
import com.app.apollo.processor.Processor;
import com.app.apollo.timer.Timer;
import com.app.apollo.timer.Tinker;

import java.util.HashMap;
import java.util.Map;

/**
 * Time spent in a scene, in seconds, kept over visits: the enter report starts a timer, the leave
 * report (shutdown) stops it. The seconds of each beat are added to the progress and reported.
 * The condition is met once the progress reaches the config's value.
 */
public class TimeReportConditionProcessor extends ConditionProcessor {

    private static final long HEART_MILLIS = 10_000;

    /**
     * Running timers by condition id.
     */
    protected final Map<String, Timer> timers = new HashMap<>();

    public TimeReportConditionProcessor(String type) {
        super(type);
    }

    @Override
    public void execute(LMEvent event, ConditionConfig config, ConditionData data, Processor.CallBack callBack, ArgsData... argsDatas) {
        final long target = ConditionArgs.targetValue(config);
        if (ConditionArgs.currentValue(data) >= target) {
            if (callBack != null) {
                callBack.call(true);
            }
            return;
        }
        stopTimer(data.getConditionId());
        Timer timer = new Timer(HEART_MILLIS) {
            private long pendingMillis;

            @Override
            public void heart(long sanityDuration) {
                pendingMillis += sanityDuration;
                int seconds = (int) (pendingMillis / 1000);
                if (seconds <= 0) {
                    return;
                }
                pendingMillis -= seconds * 1000L;
                long current = ConditionArgs.currentValue(data) + seconds;
                ConditionArgs.setCurrentValue(data, current);
                ApiReportManager.report(event, config, data, seconds);
                if (current >= target && timers.remove(data.getConditionId()) == this) {
                    Tinker.unRegisterTimer(this);
                    if (callBack != null) {
                        callBack.call(true);
                    }
                }
            }

            @Override
            public void end(boolean isForced) {
            }
        };
        timers.put(data.getConditionId(), timer);
        Tinker.registerTimer(timer);
    }

    @Override
    public void shutdown(LMEvent event, ConditionConfig config, ConditionData data, ArgsData... argsDatas) {
        stopTimer(data.getConditionId());
    }

    protected void stopTimer(String conditionId) {
        Timer timer = timers.remove(conditionId);
        if (timer != null) {
            Tinker.unRegisterTimer(timer);
        }
    }
}
