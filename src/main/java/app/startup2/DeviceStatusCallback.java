/*
 * Reads the devicesstatus value from a code 200 JSON reply and stores whether the device is
 * forbidden in the device_forbidden preference. The constructor ignores its ListenerHolder
 * argument.
 */
package app.startup2;

import com.app.BloodEyeApplication;

import app.crash.PrefsHelper;

import feed.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStatusCallback implements ResultCallback {
    public DeviceStatusCallback(ListenerHolder holder) {
    }

    @Override
    public void onResult(int code, Object result) {
        if (code == 200) {
            try {
                String forbiddenStatus = new JSONObject((String) result).getJSONObject("data").getString("devicesstatus");
                // Only "1" and "0" change the preference. Any other value, a non-200 code or
                // malformed JSON leaves the stored flag as it was.
                if (forbiddenStatus.equals("1")) {
                    PrefsHelper prefs = PrefsHelper.getInstance(BloodEyeApplication.instance);
                    prefs.editor.putBoolean("device_forbidden", true);
                    prefs.applyChange("device_forbidden", Boolean.TRUE);
                } else if (forbiddenStatus.equals("0")) {
                    PrefsHelper prefs = PrefsHelper.getInstance(BloodEyeApplication.instance);
                    prefs.editor.putBoolean("device_forbidden", false);
                    prefs.applyChange("device_forbidden", Boolean.FALSE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
