/*
 * TextWatcher with empty implementations of all three callbacks, behaving like EmptyTextWatcher.
 */
package app.chance;

import android.text.Editable;
import android.text.TextWatcher;

public class NoOpTextWatcher implements TextWatcher {
    public NoOpTextWatcher() {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
    }


}
