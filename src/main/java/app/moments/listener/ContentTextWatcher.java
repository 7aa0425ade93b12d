package app.moments.listener;

import android.text.Editable;

import com.app.moments.activity.MomentsPostActivity;

import app.chance.EmptyTextWatcher;

/**
 * Watches the text of a new moment and refreshes the page's album and publish buttons after each
 * change.
 */
public class ContentTextWatcher extends EmptyTextWatcher {
    public final MomentsPostActivity activity;

    public ContentTextWatcher(MomentsPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateButtonState();
    }
}
