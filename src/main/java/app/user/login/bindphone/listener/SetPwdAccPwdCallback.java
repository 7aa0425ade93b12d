/*
 * Binds PhoneAccPwdLayout's TogglePwdListener to a SetPwdAct, kept in act. Its body declares no
 * overrides of its own.
 */
package app.user.login.bindphone.listener;

import com.app.user.login.view.activity.bindphone.SetPwdAct;
import com.app.user.login.view.ui.PhoneAccPwdLayout;

/**
 * 设置密码页面账号密码输入布局的回调。
 */
public class SetPwdAccPwdCallback implements PhoneAccPwdLayout.TogglePwdListener {

    public final SetPwdAct act;

    public SetPwdAccPwdCallback(SetPwdAct act) {
        this.act = act;
    }
}
