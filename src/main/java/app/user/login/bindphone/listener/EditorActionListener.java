/*
 * Hides the FillInfoAct keyboard when the editor reports Done or an Enter key, and consumes that
 * event.
 */
package app.user.login.bindphone.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.app.user.login.view.activity.bindphone.FillInfoAct;

/**
 * 输入框编辑动作监听器，用于监听用户在输入框中进行编辑动作时的操作。
 */
public class EditorActionListener implements TextView.OnEditorActionListener {

    public final FillInfoAct act;

    public EditorActionListener(FillInfoAct act) {
        this.act = act;
    }

    @Override
    public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        // With a null event the method returns false, even for IME_ACTION_DONE, and leaves the
        // action to default handling.
        if (event != null) {
            if (actionId == EditorInfo.IME_ACTION_DONE || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                act.hideKeyboard();
                return true;
            }
        }

        return false;
    }
}
