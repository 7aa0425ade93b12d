package com.app.apollo.ext.processor.condition;

import com.app.apollo.ArgsData;
import com.app.apollo.LMEvent;
import com.app.apollo.condition.ConditionConfig;
import com.app.apollo.condition.ConditionData;
import com.app.apollo.ext.ApiReportManager;
import com.app.apollo.ext.Report;
import com.app.apollo.processor.ConditionProcessor;
import com.app.apollo.processor.Processor;

import java.util.Map;

/**
 * Counts reports: each one adds 1 to the progress and is reported to the server. The condition
 * is met once the progress reaches the config's value; until then it answers false, so it goes
 * back to waiting for the next report.
 */
public class TimesReportConditionProcessor extends ConditionProcessor {

    public TimesReportConditionProcessor(String type) {
        super(type);
    }

    @Override
    public void execute(LMEvent event, ConditionConfig config, ConditionData data, Processor.CallBack callBack, ArgsData... argsDatas) {
        long current = ConditionArgs.currentValue(data) + 1;
        ConditionArgs.setCurrentValue(data, current);
        Map<String, Object> extParams = Report.parseArgsReportExtParams(argsDatas);
        if (extParams != null) {
            ApiReportManager.report(event, config, data, 1, extParams);
        } else {
            ApiReportManager.report(event, config, data, 1);
        }
        if (callBack != null) {
            callBack.call(current >= ConditionArgs.targetValue(config));
        }
    }

    @Override
    public void shutdown(LMEvent event, ConditionConfig config, ConditionData data, ArgsData... argsDatas) {
    }
}
