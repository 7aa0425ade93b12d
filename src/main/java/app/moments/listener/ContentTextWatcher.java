package app.moments.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.moments.activity.MomentsPostActivity;

/**
 * Watches the text of a new moment and refreshes the page's album and publish buttons after each
 * change.
 */
public class ContentTextWatcher implements TextWatcher {
    public final MomentsPostActivity activity;

    public ContentTextWatcher(MomentsPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateButtonState();
    }
}
