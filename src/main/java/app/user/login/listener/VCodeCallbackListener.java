/*
 * Handles the result of checking a phone verification code. On success it moves to the
 * set-password screen, carrying the phone, password and area code it was built with. On failure it
 * clears the code input and shows a toast chosen from the server's error code, then the
 * login-failed dialog. All of this is posted to the activity's main handler.
 */
package app.user.login.listener;

import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.login.view.activity.PhoneVCodeAct;
import com.app.user.login.view.activity.bindphone.SetPwdAct;
import com.nujoom.live.R;

import feed.ResultCallback;
import app.util2.AppUtils;

public class VCodeCallbackListener implements ResultCallback {
    public final PhoneVCodeAct activity;
    /**
     * phone, password and areaCode are used only to start SetPwdAct on success.
     */
    public final String phone;
    public final String password;
    public final String areaCode;

    public VCodeCallbackListener(PhoneVCodeAct activity, final String phone, final String password, final String areaCode) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.areaCode = areaCode;
    }

    // Handles the verification code result on the main thread
    @Override
    public void onResult( final int resultCode, final Object obj) {
        // Posting makes the UI work run on the handler's thread whichever thread delivers the
        // result. resultCode and obj are final so the anonymous Runnable can capture them.
        this.activity.mainHandler.post(new Runnable()
        {
            @Override
            public void run() {
                switch (resultCode) {
                    case 1:// Jump to set password page
                        app.letter.message.AppUtils.trackRegisteredVerMe(2, 1, "");
                        activity.hideLoading();
                        // The next screen is started with 4 and the same loginFrom before this one
                        // finishes.
                        SetPwdAct.start(activity, phone, password, areaCode, 4, activity.loginFrom);
                        activity.finishWithTransition();
                        break;
                    case 2:// Error code check
                        activity.hideLoading();
                        // Clears the entered digits so the code can be typed again.
                        activity.codeInput.resetCodes();

                        // Only a GraphRawObject carries a server code; any other obj, including
                        // null, gets the generic server error text.
                        if (obj instanceof GraphRawObject) {
                            GraphRawObject call = (GraphRawObject) obj;
                            int errCode = call.getRet();
                            // The code is tracked as a string; for example, 12015 becomes "12015".
                            app.letter.message.AppUtils.trackRegisteredVerMe(2, 2, "" + errCode);

                            if (errCode == 12015) {// Verification code error
                                PhoneVCodeAct.showShortToast(activity, activity.getString(R.string.email_bind_checkcode_error));
                            } else if (errCode == 12048) {// risk_highfrequency
                                PhoneVCodeAct.showShortToast(activity, activity.getString(R.string.risk_highfrequency));
                            } else {
                                // Codes other than 12015 and 12048 use the activity's own toast
                                // method with the generic server error.
                                activity.showToastText(activity.getString(R.string.login_server_error));
                            }
                            app.util2.AppUtils.mapLogLevel(104);
                            System.currentTimeMillis();
                            long lastTime = activity.lastTime;
                        } else {
                            activity.showToastText(activity.getString(R.string.login_server_error));
                            app.util2.AppUtils.mapLogLevel(104);
                            System.currentTimeMillis();
                            long lastTime = activity.lastTime;
                        }
                        // Both failure paths end with showLoginFailedDialog(201, 5). Result codes other
                        // than 1 and 2 do nothing.
                        activity.showLoginFailedDialog(201, 5);
                        break;
                }
            }
        });
    }
}
