/*
 * Holds the comment fragment for CommentProvider.CommentActionListener callbacks, and overrides
 * none of that interface's methods itself.
 */
package app.moments.listener;

import com.app.moments.fragment.CommentFragment;
import com.app.moments.provider.CommentProvider;

public class CommentProviderListener implements CommentProvider.CommentActionListener {
    public final CommentFragment fragment;

    public CommentProviderListener(CommentFragment fragment) {
        this.fragment = fragment;
    }
}
