/*
 * Sends both title bar actions, the back click and the right-hand click, to
 * SetPwdAct.handleBackPress, so both buttons have the same effect.
 */
package app.user.login.bindphone.listener;

import com.app.user.login.view.activity.bindphone.SetPwdAct;
import com.app.user.login.view.ui.TitleLayout;

/**
 * 设置密码页面标题栏监听器类，两个回调都执行返回处理。
 */
public class SetPwdTitleCallback implements TitleLayout.TitleLayoutListener {

    public final SetPwdAct act;

    public SetPwdTitleCallback(SetPwdAct act) {
        this.act = act;
    }

    @Override
    public void onBackClick() {
        act.handleBackPress();
    }

    @Override
    public void onRightClick() {
        act.handleBackPress();
    }
}
