/*
 * Forwards one report to the Sensors analytics SDK. run copies the builder's params without "data"
 * and "uptime2", wraps them with dataType in a JsonEvent and tracks it. When the builder's
 * flushImmediately is set, it also flushes the SDK right away. Nothing is tracked if the event's
 * name or properties are null.
 */
package app.report3;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.cache.task.JsonEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SensorsTrackTask implements Runnable {
    public final BatchReportBuilder event;

    public SensorsTrackTask(BatchReportBuilder event) {
        this.event = event;
    }

    @Override
    public void run() {
        HashMap<String, Object> map = new HashMap<>();

        for (Map.Entry<String, Object> entry : event.params.valueSet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (TextUtils.equals(key, "data")) {
                continue;
            } else if (TextUtils.equals(key, "uptime2")) {
                Objects.requireNonNull(event);
                continue;
            }
            map.put(key, value);
        }

        // Unlike the upload path, no data_type key is added to the map; dataType is passed to
        // JsonEvent as a separate argument.
        JsonEvent jsonEvent = new JsonEvent(event.dataType, map);
        if (event.flushImmediately) {
            if (jsonEvent.properties != null && jsonEvent.eventName != null) {
                SensorsDataAPI.sharedInstance().track(jsonEvent.eventName, jsonEvent.properties);
                SensorsDataAPI.sharedInstance().flush();
            }
        } else if (jsonEvent.properties != null && jsonEvent.eventName != null) {
            SensorsDataAPI.sharedInstance().track(jsonEvent.eventName, jsonEvent.properties);
        }
    }
}
