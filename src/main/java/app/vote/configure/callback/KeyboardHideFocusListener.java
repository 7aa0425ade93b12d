/*
 * Hides the soft keyboard when the watched view loses focus; gaining focus does nothing.
 */
package app.vote.configure.callback;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.audio.room.vote.configuration.view.UserVoteFra;

/**
 * Listens for focus changes on the input field and hides the on-screen keyboard when the
 * field loses focus.
 */
public class KeyboardHideFocusListener implements View.OnFocusChangeListener {

    public final UserVoteFra fragment;

    public KeyboardHideFocusListener(UserVoteFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }

        UserVoteFra hostFragment = this.fragment;
        int defaultValue = UserVoteFra.DEFAULT_VALUE;
        // getContext() is used without a null check, so the fragment must still be attached when
        // focus leaves. Only the service result is checked.
        InputMethodManager imm =
                (InputMethodManager)
                        hostFragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // The window token comes from nameInput, not from the view passed in. Flag 0 requests
            // no extra hide options.
            imm.hideSoftInputFromWindow(hostFragment.nameInput.getWindowToken(), 0);
        }
    }
}
