/*
 * Mirrors the email login form's validity into the bottom button and shows or hides the activity's
 * invalid-input tip from the error id the layout reports.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.EmailLoginAct;
import com.app.user.login.view.ui.EmailAccPwdLayout;
import com.app.user.login.view.ui.RegisterBottomButton;

/**
 * Email账号密码的监听器
 * <p>
 * 用于监听Email账号页面,账号密码输入时候的监听器
 */
public class EmailLoginAccPwdListener implements EmailAccPwdLayout.OnEmailListener {

    private final EmailLoginAct activity;
    private final RegisterBottomButton button;

    public EmailLoginAccPwdListener(EmailLoginAct activity, RegisterBottomButton button) {
        this.activity = activity;
        this.button = button;
    }

    /**
     * 账号密码的是否合法发生了变化
     *
     * @param isValid 是否合法
     */
    @Override
    public void onValidityChanged(boolean isValid) {
        // The button is enabled exactly while the layout reports the input as valid.
        button.setEnabled(isValid);
    }

    /**
     * 账号密码的合法性错误
     *
     * @param errorTipsID 错误提示
     */
    @Override
    public void onError(int errorTipsID) {
        // Zero means no error, so the tip is hidden; any other value is passed to show() as the
        // tip's resource id.
        if (errorTipsID == 0) {
            activity.invalidTipView.hide();
        } else {
            activity.invalidTipView.show(errorTipsID);
        }
    }
}
