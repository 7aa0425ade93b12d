/*
 * Fetches the server's voice check list through a lazily created shared instance, applies the
 * parsed result on the main thread and broadcasts it on the default EventBus. A logged-in user
 * gets the whole new result. Otherwise, only status and item data are replaced, and the earlier
 * message and reserved values are kept.
 */
package visitor.login.status;

import android.os.Handler;
import android.os.Looper;

import feed.ResultCallback;
import app.net.request.UserAccountManager;

import com.app.common.http.HttpManager;

public class VoiceCheckManager {
    public static VoiceCheckManager instance;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last applied result, changed only inside the main-thread runnable; null until the first
     * successful fetch.
     */
    public VoiceCheckRequest.VoiceCheckResult result;

    public static VoiceCheckManager getInstance() {
        if (instance == null) {
            synchronized (VoiceCheckManager.class) {
                if (instance == null) {
                    instance = new VoiceCheckManager();
                }
            }
        }
        return instance;
    }

    public void fetchVoiceCheckList() {
        VoiceCheckRequest request = new VoiceCheckRequest(new ResultCallback() {
            @Override
            public void onResult(final int status, final Object obj) {
                // Posting to the main-looper handler keeps every change to result on the main
                // thread, whatever thread delivers the response.
                VoiceCheckManager.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == 1 && obj != null && (obj instanceof VoiceCheckRequest.VoiceCheckResult)) {
                            VoiceCheckRequest.VoiceCheckResult res = (VoiceCheckRequest.VoiceCheckResult) obj;
                            if (UserAccountManager.instance.isLoggedIn()) {
                                VoiceCheckManager.this.result = res;
                            } else {
                                if (VoiceCheckManager.this.result == null) {
                                    VoiceCheckManager.this.result = new VoiceCheckRequest.VoiceCheckResult();
                                }
                                VoiceCheckManager.this.result.status = res.status;
                                VoiceCheckManager.this.result.voiceData = res.voiceData;
                            }
                            // Only a successful result is broadcast; a failure leaves result and
                            // subscribers untouched.
                            de.greenrobot.event.EventBus.getDefault().post(VoiceCheckManager.this.result);
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().sendMessage(request);
    }
}
