/*
 * Handles the reply to the profile save sent by NicknameSaveCallback, on the activity's main
 * handler. Success saves accountInfo as the logged-in account and closes the activity. A failure
 * carrying text shows either a sensitive-content toast or a server error toast.
 */
package app.person.edit;

import android.widget.Toast;

import com.app.audio.person.EditPersonalActivity;
import com.nujoom.live.R;

import feed.ResultCallback;
import app.net.request.UserAccountManager;
import app.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveResultCallback implements ResultCallback {
    public final EditPersonalActivity activity;

    public SaveResultCallback(EditPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, final Object data) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Loading is hidden for every result, including codes other than 1 and 2, which do
                // nothing else.
                activity.hideLoading();
                if (code == 1) {
                    UserAccountManager.instance.saveAccount(activity.accountInfo);
                    activity.finish();
                } else if (code == 2 && data instanceof String) {
                    try {
                        JSONObject resultJSON = new JSONObject((String) data);
                        int status = resultJSON.optInt("status");
                        // Status 6001 is the only status with its own message. Any other status,
                        // or text that is not JSON, gets the server exception toast.
                        if (status == 6001) {
                            ToastUtils.showResToast(activity, R.string.content_sensitive, Toast.LENGTH_SHORT);
                        } else {
                            ToastUtils.showResToast(activity, R.string.server_exception, Toast.LENGTH_SHORT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showResToast(activity, R.string.server_exception, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }
}
