/*
 * Runnable that hides the soft keyboard for the given view's window, getting the input method
 * service through the fragment's activity. It returns without effect once the fragment has no
 * activity, and any exception is printed rather than thrown to the caller.
 */
package app.letter.view.contact.listener;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.letter.view.fragment.MsgContactFragment;

public class HideKeyboardTask implements Runnable {
    private final MsgContactFragment fragment;
    private final View view;

    public HideKeyboardTask(MsgContactFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (fragment.getActivity() == null) return;
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // A flags value of 0 requests a hide with no extra conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
