/*
 * Applies feed updates to the moments list. A locally added moment on the user's own profile is
 * inserted at the top. Otherwise the update targets the row at playingPosition: that row is
 * removed if the update is marked deleted, or gets its like count, comment count and liked flag
 * copied when the feed ids match.
 */
package app.moments.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.app.moments.fragment.MomentsFragment;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import com.app.moments.recyadapter.LoadMoreFooterAdapter;

public class MomentsFeedObserver implements Observer {
    public final MomentsFragment fragment;

    public MomentsFeedObserver(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object obj) {
        PelsaRiaItemModel data = (PelsaRiaItemModel) obj;
        if (data == null || fragment.items == null || !fragment.isActivityAlive())
            return;
        if (data.isLocalAdd() && fragment.isOwnProfile()) {
            // The flag is cleared, so a second delivery of the same object is not inserted again.
            data.setLocalAdd(false);

            fragment.items.add(0, data);
            MomentsFragment.setErrorVisibility(fragment, View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            // A size of one after the insert means the list was empty, so a load-more footer is
            // appended after the new item.
            if (fragment.items.size() == 1)
                fragment.items.add(new LoadMoreFooterAdapter.LoadMoreFooter());
            fragment.adapter.notifyDataSetChanged();
            return;
        }
        // A playingPosition of -1, or one past the end, leaves the list untouched.
        if (fragment.playingPosition == -1 || fragment.playingPosition >= fragment.items.size())
            return;
        Object object = fragment.items.get(fragment.playingPosition);
        if (!(object instanceof PelsaRiaItemModel))
            return;
        PelsaRiaItemModel model = (PelsaRiaItemModel) object;
        if (data.isDelete() == 1 && fragment.playingPosition < fragment.items.size()) {
            fragment.items.remove(fragment.playingPosition);
            fragment.adapter.notifyItemRemoved(fragment.playingPosition);
            // If only the footer is left after the removal, the list is emptied and the error view
            // shown.
            if (fragment.items.size() == 1
                    && fragment.items.get(0) instanceof LoadMoreFooterAdapter.LoadMoreFooter) {
                fragment.items.clear();
                MomentsFragment.setErrorVisibility(fragment, View.VISIBLE);
                fragment.adapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(model.getFeedId(), data.getFeedId())) {
            model.setLikeCount(data.getLikeCount());
            model.setCommentCount(data.getCommentCount());
            model.setIsLiked(data.getIsLiked());
        }
        fragment.adapter.notifyItemChanged(fragment.playingPosition);
    }
}
