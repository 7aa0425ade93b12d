/*
 * Times a page render from construction until finish, then reports a sampled statistics event.
 * finish records the end time once and reports at once unless delayed is true, in which case
 * report must be called separately. report builds a keyed map of timings and copies each entry
 * into a ContentBuilder by its value type.
 */
package app.chance;

import android.text.TextUtils;

import app.cache.ContentBuilder;
import app.cache.task.EventTracker;
import app.context.AppContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PageTimingRecord {

    public long renderStartTime;
    public long renderEndTime;
    public String className;
    public String description;
    /**
     * Once true, both finish and report return early, so each record reports at most once.
     */
    public volatile boolean reported;
    public boolean finished;
    public boolean isSpecialPage;

    public PageTimingRecord(String className, String description, boolean isSpecialPage) {
        this.renderStartTime = System.currentTimeMillis();
        this.className = className;
        this.description = description;
        this.isSpecialPage = isSpecialPage;
    }

    /**
     * Ignored after an earlier finish or report. finish(true) records the end time but leaves
     * reporting to a later report call.
     */
    public void finish(boolean delayed) {
        if (reported || finished)
            return;
        finished = true;
        renderEndTime = System.currentTimeMillis();
        if (!delayed)
            report();
    }

    public final void report() {
        // A failed sampling check returns before reported is set, so a later report call can still
        // pass.
        if (!RandomChance.chance(10, 1000)) {
            return;
        }
        if (reported)
            return;
        this.reported = true;

        // Times are in milliseconds: start 1000 and end 1250 give render_time 250. reqEndTime is
        // 0, never above renderEndTime, so total_time equals render_time and every req_ field is
        // 0.
        long renderTime = renderEndTime - renderStartTime;
        long reqEndTime = 0;
        long totalTime = reqEndTime > renderEndTime ? reqEndTime - renderStartTime : renderTime;
        HashMap<String, Object> map = new HashMap<>();
        map.put("class_name", className);
        map.put("page_type", isSpecialPage ? 1 : 2);
        map.put("description", description);
        map.put("strategy", "");
        map.put("render_start_time", renderStartTime);
        map.put("render_end_time", renderEndTime);
        map.put("req_start_time", reqEndTime);
        map.put("req_end_time", reqEndTime);
        map.put("render_time", renderTime);
        map.put("req_time", reqEndTime);
        map.put("total_time", totalTime);
        // Requires AppContext.appGlobals to be a non-null AppServiceImpl, or this line throws.
        Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
        if (!map.isEmpty() && !TextUtils.isEmpty("kewl_page_statistics")) {
            ContentBuilder builder = EventTracker.createDefault("kewl_page_statistics");
            try {
                // page_type is an Integer and goes through putInt, the times are Longs and go
                // through putLong, and strings go through putString. Other types are skipped.
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        builder.putString(key, (String) value);
                        continue;
                    }
                    if (value instanceof Short) {
                        short shortValue = (Short) value;
                        builder.values.put(key, Short.valueOf(shortValue));
                        continue;
                    }
                    if (value instanceof Long) {
                        builder.putLong(key, (Long) value);
                        continue;
                    }
                    if (value instanceof Boolean) {
                        builder.putBoolean(key, (Boolean) value);
                        continue;
                    }
                    if (value instanceof Integer) {
                        builder.putInt(key, (Integer) value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
