/*
 * Wraps another NicknameCheckListener and rewrites the result code from FillInfoAct's gender and
 * birthday state before forwarding it.
 */
package app.user.login.bindphone.listener;

import com.app.search.db.RecordManager;
import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.app.user.login.view.ui.GenderSelectLayout;

import app.net.request.NicknameCheckListener;

/**
 * 性别选择回调类，用于处理用户在填写资料页面选择性别后的回调逻辑。
 * 该类实现了 NicknameCheckListener 接口，并在内部封装了对外部监听器的调用。
 * 主要用于根据用户选择的性别和生日来确定最终的逻辑结果，并将结果传递给外部监听器。
 */
public class GenderChoiceCallback implements NicknameCheckListener {
    public final FillInfoAct act;
    public final NicknameCheckListener delegate;

    public GenderChoiceCallback(FillInfoAct act, NicknameCheckListener delegate) {
        this.act = act;
        this.delegate = delegate;
    }

    @Override
    public void onCheckResult(int result) {
        // Codes 1 to 3 pass through unchanged. Any other code becomes 4 when
        // RecordManager.resolveGenderParam returns false for MALE and act.gender, otherwise 5 when
        // no birthday has been accepted, otherwise 0. For example, an incoming 0 with the gender
        // check passing and dateSelected false is forwarded as 5.
        if (result == 1) {
            result = 1;
        } else if (result == 2) {
            result = 2;
        } else if (result == 3) {
            result = 3;
        } else if (!RecordManager.resolveGenderParam(GenderSelectLayout.GENDER.MALE, act.gender)) {
            result = 4;
        } else if (!act.dateSelected) {
            result = 5;
        } else {
            result = 0;
        }
        // With a null delegate the result is dropped.
        if (delegate != null) {
            delegate.onCheckResult(result);
        }
    }
}
