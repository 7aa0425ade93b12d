/*
 * Merges pushed feed updates into the comment screen. An update with the fragment's own feed id
 * replaces its item, keeps the old follow flag and redraws adapter row 0.
 */
package app.moments.listener;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.app.moments.fragment.CommentFragment;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import com.pelsaria.lmfeed.model.PelsaRiaUserModel;

import java.util.Objects;

public class CommentFeedObserver implements Observer {
    public final CommentFragment fragment;

    public CommentFeedObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object obj) {
        PelsaRiaItemModel data = (PelsaRiaItemModel) obj;
        if (data == null) return;
        PelsaRiaItemModel feedItem = fragment.feedItem;
        // Updates for another feed id are dropped, and so are updates that arrive while the
        // fragment has no item.
        if (feedItem == null || !TextUtils.equals(feedItem.getFeedId(), data.getFeedId()))
            return;
        fragment.feedItem = data;
        // feedItem still holds the item from before the swap, so its user's follow flag is copied
        // onto the new data's user.
        PelsaRiaUserModel userModel = feedItem.getUser();
        if (userModel != null && data.getUser() != null)
            fragment.feedItem.getUser().setIsFollow(userModel.getIsFollow());
        // a deleted feed is not refreshed
        if (fragment.feedItem.isDelete() == 1) Objects.requireNonNull(fragment);
        else fragment.adapter.notifyItemChanged(0);
    }
}
