/*
 * Binds PhoneAccPwdLayout's NextBtnListener to a SetPwdAct, kept in act. Its body declares no
 * overrides of its own.
 */
package app.user.login.bindphone.listener;

import com.app.user.login.view.activity.bindphone.SetPwdAct;
import com.app.user.login.view.ui.PhoneAccPwdLayout;

/**
 * 设置密码页面手机号密码输入布局的回调。
 */
public class SetPwdPhoneCallback implements PhoneAccPwdLayout.NextBtnListener {

    public final SetPwdAct act;

    public SetPwdPhoneCallback(SetPwdAct act) {
        this.act = act;
    }
}
