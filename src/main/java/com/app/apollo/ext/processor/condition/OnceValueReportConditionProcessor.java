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
 * Reports the "value" a report carries in its args (data type -1000) as it is. The condition is
 * met when that value reaches the config's value. A report without a value is not counted.
 */
public class OnceValueReportConditionProcessor extends ConditionProcessor {

    public OnceValueReportConditionProcessor(String type) {
        super(type);
    }

    @Override
    public void execute(LMEvent event, ConditionConfig config, ConditionData data, Processor.CallBack callBack, ArgsData... argsDatas) {
        Map<String, Object> args = Report.parseArgs(argsDatas);
        Object value = args == null ? null : args.get("value");
        if (!(value instanceof Number)) {
            if (callBack != null) {
                callBack.call(false);
            }
            return;
        }
        int reportValue = ((Number) value).intValue();
        ConditionArgs.setCurrentValue(data, reportValue);
        Map<String, Object> extParams = Report.parseArgsReportExtParams(argsDatas);
        if (extParams != null) {
            ApiReportManager.report(event, config, data, reportValue, extParams);
        } else {
            ApiReportManager.report(event, config, data, reportValue);
        }
        if (callBack != null) {
            callBack.call(reportValue >= ConditionArgs.targetValue(config));
        }
    }

    @Override
    public void shutdown(LMEvent event, ConditionConfig config, ConditionData data, ArgsData... argsDatas) {
    }
}
