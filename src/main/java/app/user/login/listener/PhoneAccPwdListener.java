/*
 * Handles the phone input layout's events on the verification-code screen: it opens country
 * selection and shows input errors as toasts.
 */
package app.user.login.listener;

import android.widget.Toast;

import com.app.user.login.view.activity.PhoneVCodeAct;
import com.app.user.login.view.activity.SelectCountryAct;
import com.app.user.login.view.ui.PhoneAccPwdLayout;

import app.toast.ToastUtils;

/**
 * ClassName: PhoneAccPwdListener
 * <p>Description:账号密码的监听器</p>
 */
public class PhoneAccPwdListener implements PhoneAccPwdLayout.PhoneListener {

    private final PhoneVCodeAct activity;

    public PhoneAccPwdListener(PhoneVCodeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCountryCodeClick() {
        // Starts country selection for a result under request code 2305 and passes along the
        // activity's loginFrom.
        SelectCountryAct.launchForResult(activity, 2305, activity.loginFrom);
    }

    @Override
    public void onError(int errorID) {
        // Zero means no error and shows nothing; a non-zero id is shown as a short toast.
        if (errorID != 0) {
            ToastUtils.showResToast(activity, errorID, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 账号密码的合法已经发生了变化
     *
     * @param isValid 是否合法
     */
    @Override
    public void onInputValidChanged(boolean isValid) {

    }
}
