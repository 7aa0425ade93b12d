/*
 * Forwards a tap on a moments row to MomentsFragment.openDetail with the fragment and the tapped
 * position; the view is not used.
 */
package app.moments.listener;

import android.view.View;

import com.app.moments.fragment.MomentsFragment;
import com.app.moments.recyadapter.NoticeClickListener;

public class MomentsItemClickListener implements NoticeClickListener {
    public final MomentsFragment fragment;

    public MomentsItemClickListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        MomentsFragment.openDetail(fragment, position);
    }
}
