package app.moments.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.app.moments.activity.MomentDetaileActivity;
import com.app.moments.fragment.CommentFragment;

import app.chance.EmptyTextWatcher;

/**
 * Watches a comment input: its post button is enabled only while the trimmed text is not empty.
 * The button is looked up on each change, since the owner sets it after adding the watcher.
 */
public class CommentTextWatcher extends EmptyTextWatcher {
    public final CommentFragment fragment;
    public final MomentDetaileActivity activity;

    public CommentTextWatcher(CommentFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public CommentTextWatcher(MomentDetaileActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        View postButton = fragment != null ? fragment.postButton : activity.commentPostButton;
        if (postButton != null) {
            postButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        }
    }
}
