/*
 * Tapping an item in the likes list only hides the keyboard; neither the view nor the position is
 * used.
 */
package app.moments.listener;

import android.view.View;

import com.app.moments.fragment.LikesFragment;
import com.app.moments.recyadapter.NoticeClickListener;

public class LikesItemClickListener implements NoticeClickListener {
    public final LikesFragment fragment;

    public LikesItemClickListener(LikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.hideKeyboard();
    }
}
