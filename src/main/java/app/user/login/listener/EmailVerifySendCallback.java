/*
 * Reports the outcome of sending an activation email on the verify screen: it hides the loading
 * view, then shows a success, risk, already-sent or failure toast.
 */
package app.user.login.listener;

import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.login.view.activity.EmailVerifyAct;
import com.nujoom.live.R;

import java.util.Map;

import feed.ResultCallback;
import app.login.session.LoginToastUtil;

public class EmailVerifySendCallback implements ResultCallback {
    private final EmailVerifyAct activity;

    public EmailVerifySendCallback(EmailVerifyAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final Object data) {
        // Posted to mainHandler so view and toast calls run on that handler's thread, whatever
        // thread delivered the result.
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Hidden first for every code, including codes that show nothing else.
                activity.hideLoading();

                if (code == 1) {
                    activity.showToast(R.string.send_activation_email_success);
                } else if (code == 2) {

                    if (data != null && data instanceof GraphRawObject) {
                        GraphRawObject result = (GraphRawObject) data;
                        Map<String, Object> jsonData = result.asMap();

                        // "ret" may be a String or an Integer; anything else or a missing key
                        // leaves retCode at -1, and a non-numeric string makes parseInt throw.
                        Object ret = jsonData.get("ret");

                        int retCode = -1;

                        if (ret instanceof String) {
                            retCode = Integer.parseInt((String) ret);
                        } else if (ret instanceof Integer) {
                            retCode = (Integer) ret;
                        }

                        // Only the three risk codes return after their toast, so only they skip
                        // the generic failure toast below.
                        switch (retCode) {
                            case 50800:
                                activity.showToastAsync(R.string.risk_freeze);
                                return;
                            case 50801:
                                activity.showToastAsync(R.string.risk_other);
                                return;
                            case 50802:
                                activity.showToastAsync(R.string.risk_highfrequency);
                                return;
                        }
                    }
                    // Reached for code 2 when data is not a GraphRawObject or ret is not a risk
                    // code; for example, ret 12000 shows the failure toast with ErrData(2, -1,
                    // 10013).
                    LoginToastUtil.Companion.getInstance().showResourceToast(R.string.send_activation_email_fail
                            , new LoginToastUtil.ErrData(code, -1, 10013));

                } else if (code == 12009) {
                    // Code 12009 gets its own already-sent message instead of the failure toast.
                    LoginToastUtil.Companion.getInstance().showResourceToast(R.string.login_has_sent_email
                            , new LoginToastUtil.ErrData(code, 12009, 10025));
                }
            }
        });
    }
}
