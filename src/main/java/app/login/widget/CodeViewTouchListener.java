/*
 * Moves the caret of the IdentifyingCodeView's edit text to the end of its text on every touch the
 * listener receives.
 */
package app.login.widget;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.user.login.view.ui.IdentifyingCodeView;

/**
 * {@link android.view.View.OnTouchListener}, for IdentifyingCodeView
 */
public class CodeViewTouchListener implements View.OnTouchListener {

    public final IdentifyingCodeView view;

    public CodeViewTouchListener(@NonNull IdentifyingCodeView view) {
        this.view = view;
    }

    /**
     * 触摸时将光标移到文本末尾
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The caret index is the text length, so "123" puts it at 3; returning false leaves the
        // touch unconsumed, so the view still handles it normally.
        String code = this.view.editText.getText().toString();
        int index = code.length();
        this.view.editText.setSelection(index);
        return false;
    }
}
