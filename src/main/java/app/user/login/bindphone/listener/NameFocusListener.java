/*
 * Reacts to focus changes on the FillInfoAct name field. Gaining focus empties the field and sets
 * its colour to FillInfoAct.BACKGROUND_COLOR. Losing focus sends an immediate server check of the
 * current name in act.cityName.
 */
package app.user.login.bindphone.listener;

import android.view.View;

import com.app.common.http.HttpManager;
import com.app.user.login.view.activity.bindphone.FillInfoAct;

import app.login.session.request.nickname.NicknameCheckRequest;

/**
 * 姓名输入框的焦点变化监听器，负责处理用户输入框获得和失去焦点时的行为逻辑。
 * 当输入框获得焦点时，会清空输入框内容并重置字体颜色；
 * 当输入框失去焦点时，会发起姓名校验请求。
 * <p>
 * 该监听器实现了 View.OnFocusChangeListener 接口，用于监听用户输入框的焦点变化事件，
 * 并在合适的时机执行相应的逻辑操作，如清空输入、更新界面状态或发起网络请求以校验姓名是否重复。
 */
public class NameFocusListener implements View.OnFocusChangeListener {
    public final FillInfoAct act;

    public NameFocusListener(FillInfoAct act) {
        this.act = act;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            act.nameInput.setText("");
            act.nameInput.setTextColor(FillInfoAct.BACKGROUND_COLOR);
        } else {
            final FillInfoAct.NameCheck nameChecker = act.nameChecker;
            final String nameOrg = act.cityName;
            {
                // Cancels the delayed check task that the text watcher may have posted, so the
                // same name is not checked again once that delay expires.
                nameChecker.mainHandler.removeCallbacks(nameChecker.checkTask);
                NameCheckCallback cb = new NameCheckCallback(nameChecker, nameOrg);
                // reading the constant makes sure NicknameCheckRequest is initialized before the request
                String baseUrl = NicknameCheckRequest.BASE_URL;
                NicknameCheckRequest request = new NicknameCheckRequest(nameOrg, cb);
                HttpManager.getInstance().sendMessage(request);
            }
        }
    }
}
