/*
 * Routes a long press on a comment row to the fragment's action dialog, passing the adapter
 * position unchanged, the same handling as CommentReplyClickListener.
 */
package app.moments.listener;

import android.view.View;

import com.app.moments.fragment.CommentFragment;
import com.app.moments.recyadapter.OnItemLongClickListener;

public class CommentItemClickListener implements OnItemLongClickListener {
    public final CommentFragment fragment;

    public CommentItemClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(View v, int position) {
        CommentFragment.showActionDialog(fragment, position);
    }
}
