/*
 * Shows the result of a campaign ad request as a toast. onResult posts its work to the activity's
 * mainHandler. The work does nothing once the activity is finishing or destroyed; otherwise it
 * hides the loading view and shows either the failure code or the ad URI.
 */
package app.test.debug;

import com.app.user.TestSwitchAct;

import feed.ResultCallback;
import app.live.splash.CampaignAdRequest;

public class ResultCallbackListener implements ResultCallback {

    public final TestSwitchAct activity;

    public ResultCallbackListener(TestSwitchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final Object data) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.hideLoading();
                // Success needs code 1 and non-null data; a successful result that is not an
                // AdInfo shows no toast.
                if (code != 1 || data == null) {
                    activity.showToastText("failed code = " + code);
                } else {
                    if (data instanceof CampaignAdRequest.AdInfo) {
                        CampaignAdRequest.AdInfo adInfo = (CampaignAdRequest.AdInfo) data;
                        activity.showToastText("success uri = " + adInfo.uri);
                    }
                }
            }
        });
    }
}
