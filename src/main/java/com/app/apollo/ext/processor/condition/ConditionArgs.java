package com.app.apollo.ext.processor.condition;

import com.app.apollo.condition.ConditionConfig;
import com.app.apollo.condition.ConditionData;

import org.json.JSONObject;

/**
 * Reads and writes the JSON args the Converter gives conditions: the config's target "value" and
 * the data's progress "currentValue".
 */
final class ConditionArgs {

    private ConditionArgs() {
    }

    static long targetValue(ConditionConfig config) {
        try {
            return new JSONObject(config.getArgs()).optLong("value");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    static long currentValue(ConditionData data) {
        try {
            return new JSONObject(data.getArgs()).optLong("currentValue");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    static void setCurrentValue(ConditionData data, long value) {
        try {
            JSONObject args = new JSONObject(data.getArgs());
            args.put("currentValue", value);
            data.setArgs(args.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
