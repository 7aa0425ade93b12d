/*
 * Parses a raw JSON reply into a numeric status and a data object, and keeps the raw text for
 * toString. The request classes fill result with a typed view of data.
 */
package app.recharge;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {

    public int status = 0;
    public JSONObject data = null;
    public Object result = null;
    public String rawJson = null;

    public ApiResponse(String rawJson) {
        this.rawJson = rawJson;
        // Empty text or text that fails to parse leaves status at 0 and data at null.
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                JSONObject root = new JSONObject(rawJson);
                status = root.optInt("status", 0);
                root.optString("msg");
                data = root.optJSONObject("data");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public String toString() {
        return rawJson;
    }
}
