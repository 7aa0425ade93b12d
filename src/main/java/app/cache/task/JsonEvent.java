/*
 * Event holder that pairs a name with a JSONObject of properties. Putters return this for
 * chaining. A JSONException is printed and swallowed, leaving the properties as they were.
 * debugMode is a static default shared by all events.
 */
package app.cache.task;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonEvent {
    public static SensorsDataAPI.DebugMode debugMode = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;
    public JSONObject properties;
    public String eventName;

    public JsonEvent(String eventName) {
        this.properties = new JSONObject();
        this.eventName = eventName;
    }

    public JsonEvent(String eventName, Map params) {
        this.properties = new JSONObject();
        this.eventName = eventName;
        // The empty object made above is replaced by one built from the params map.
        properties= new JSONObject(params);
    }

    public JsonEvent putInt(String key, int value){
        try {
            this.properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonEvent putString(String key, String value){
        try {
            this.properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
