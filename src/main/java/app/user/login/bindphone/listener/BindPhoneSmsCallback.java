/*
 * Handles the result of asking for a bind SMS code, always on the activity's main handler. On code
 * 1 it can swap the get-code button for the code form and focuses the code field. It then restarts
 * a 60-second countdown on a fresh single-thread scheduler and shows a hint with the formatted
 * number. On code 2 it stops the countdown, re-enables resend, reads the server "ret" value, logs
 * it and picks a message from it. Any other code only hides loading.
 */
package app.user.login.bindphone.listener;

import android.view.View;

import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.search.db.RecordManager;
import com.app.user.login.view.activity.bindphone.BindPhoneAct;
import com.nujoom.live.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import feed.ResultCallback;
import app.base.thread.NamedThreadFactory;
import app.common.helper.CommonHelper;
import app.letter.message.AppUtils;
import app.ui.dialog.AlertDialogCompat;

public class BindPhoneSmsCallback implements ResultCallback {

    private final BindPhoneAct activity;
    /**
     * When true, success hides the get-code button and shows the code form; when false, their
     * visibility is left as it is.
     */
    private final boolean hideForm;

    public BindPhoneSmsCallback(BindPhoneAct activity, boolean hideForm) {
        this.activity = activity;
        this.hideForm = hideForm;
    }

    @Override
    public void onResult(final int code, final Object data) {

        // Posting to mainHandler runs every view change on that handler's thread, whatever thread
        // delivers the result.
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                switch (code) {
                    case 1: {
                        if (hideForm) {
                            activity.getCodeButton.setVisibility(View.GONE);
                            activity.fillCodeLayout.setVisibility(View.VISIBLE);
                        }
                        activity.codeInputView.requestCodeFocus();

                        // 重新开始倒计时
                        ScheduledExecutorService service = activity.countdownExecutor;
                        // A running countdown is stopped and dropped first, so a resend never
                        // leaves two schedulers ticking the same task.
                        if (service != null) {
                            service.shutdownNow();
                            activity.countdownExecutor = null;
                        }
                        // A new executor is created each time because a shut-down executor accepts
                        // no new tasks.
                        activity.countdownExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("BindPhone"));
                        activity.countdownSeconds = 60;
                        // The first tick runs at once (delay 0) and later ticks every 1000 ms, so
                        // countdownSeconds has to be reset to 60 before scheduling.
                        activity.countdownExecutor.scheduleAtFixedRate(activity.countdownTask, 0L, 1000L, TimeUnit.MILLISECONDS);

                        String phone = RecordManager.formatPhoneNumber(activity.accountInfo.countryCode, activity.accountInfo.account);
                        activity.hintText.setText(activity.getString(R.string.send_sms_hint, phone));
                        break;
                    }
                    case 2: {

                        // 停止倒计时，允许重新发送
                        ScheduledExecutorService service = activity.countdownExecutor;
                        // The countdown is stopped before resend is re-enabled, so the user can
                        // ask for a new code at once.
                        if (service != null) {
                            service.shutdownNow();
                            activity.countdownExecutor = null;
                        }
                        activity.resendButton.setEnabled(true);
                        activity.resendButton.setText(activity.getString(R.string.resent));

                        // -1 stays when ret is absent or is neither a String nor an Integer, and
                        // then the default failure tip is shown.
                        int intRet = -1;

                        if (data != null && data instanceof GraphRawObject) {
                            GraphRawObject rawObject = (GraphRawObject) data;
                            Object ret = rawObject.asMap().get("ret");
                            if (ret instanceof String) {
                                String strRet = (String) ret;
                                // A numeric string and an Integer lead to the same case; for
                                // example, "12007" and 12007 both give 12007.
                                intRet = Integer.parseInt(strRet);
                            } else if (ret instanceof Integer) {
                                intRet = (Integer) ret;
                            }

                            if (activity.accountInfo != null) {
                                // The failure is logged with loginType mapped to 1 or 2 and ret
                                // passed as text; logging is skipped when accountInfo is null, but
                                // the message is still chosen.
                                AppUtils.trackRegisteredBind(3, activity.loginType == 1 ? 1 : 2, AppUtils.mapLoginRunnerType(activity.accountInfo.loginType)
                                        , 0, CommonHelper.concatIntSuffix("", intRet));
                            }

                            switch (intRet) {
                                case 4035:

                                    // token 失效，提示用户重新获取
                                    if (activity.loadingDialog == null) {
                                        AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(activity);
                                        builder.setMessage(R.string.bind_phone_invalid_token_tip);
                                        builder.setPositiveButton(R.string.bind_phone_invalid_token_btn, new BindPhoneDialogClickListener(activity));
                                        activity.loadingDialog = builder.create();
                                        activity.loadingDialog.setOnDismissListener(new BindPhoneDismissListener(activity));
                                        activity.loadingDialog.show();
                                    }

                                    return;

                                case 12007:
                                    BindPhoneAct.showTip(activity, activity.getString(R.string.phone_has_registered));
                                    break;

                                case 12028:
                                    BindPhoneAct.showTip(activity, activity.getString(R.string.phone_has_bound));
                                    break;

                                case 50800:

                                    // The three risk codes show a toast instead of the inline tip
                                    // used for the other codes.
                                    activity.showToastAsync(R.string.risk_freeze);
                                    break;
                                case 50801:
                                    activity.showToastAsync(R.string.risk_other);
                                    break;
                                case 50802:
                                    activity.showToastAsync(R.string.risk_highfrequency);
                                    break;

                                // 12001 and 12021 share the phone-format message.
                                case 12001:
                                case 12021:

                                    BindPhoneAct.showTip(activity, activity.getString(R.string.phone_format_error));
                                    return;

                                default:

                                    BindPhoneAct.showTip(activity, activity.getString(R.string.failed_to_get_verification_code));
                                    return;
                            }
                        } else {

                            // Data that is not a GraphRawObject, including null, gets the generic
                            // failure tip and no tracking event.
                            BindPhoneAct.showTip(activity, activity.getString(R.string.failed_to_get_verification_code));
                        }
                        break;
                    }
                }
            }
        });
    }
}
