/*
 * Parses a JSON string into placement settings for a gift animation.
 */
package app.gift.anim.task;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionConfig {
    public int position;
    public int leftPercent;
    public int topPercent;
    public int widthPercent;
    public boolean fullScreen;

    public static PositionConfig parse(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        PositionConfig config = new PositionConfig();
        // getInt throws JSONException when full_screen is missing or not numeric. Any value other
        // than 1 reads as not full screen.
        config.fullScreen = o.getInt("full_screen") == 1;
        // optInt returns 0 for a missing key, so each absent placement value becomes 0.
        config.position = o.optInt("position");
        config.leftPercent = o.optInt("leftPercent");
        config.topPercent = o.optInt("topPercent");
        config.widthPercent = o.optInt("widthPercent");
        return config;
    }
}
