/*
 * Routes a long press on a reply row to the fragment's action dialog with the pressed position,
 * just as CommentItemClickListener does for comments.
 */
package app.moments.listener;

import android.view.View;

import com.app.moments.fragment.CommentFragment;
import com.app.moments.recyadapter.OnItemLongClickListener;

public class CommentReplyClickListener implements OnItemLongClickListener {
    public final CommentFragment fragment;

    public CommentReplyClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(View v, int position) {
        CommentFragment.showActionDialog(fragment, position);
    }
}
