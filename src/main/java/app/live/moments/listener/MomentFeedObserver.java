/*
 * Applies an updated feed item from an observed LiveData to the detail activity, but only when its
 * feed id matches the one already shown, and then refreshes the top view's counts if that view
 * exists.
 */
package app.live.moments.listener;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.app.moments.activity.MomentDetaileActivity;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;

public class MomentFeedObserver implements Observer {
    public final MomentDetaileActivity activity;

    public MomentFeedObserver(MomentDetaileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object resp) {
        PelsaRiaItemModel feedItemModel = (PelsaRiaItemModel) resp;
        if (feedItemModel != null && this.activity.feedItem != null && TextUtils.equals(this.activity.feedItem.getFeedId(), feedItemModel.getFeedId())) {
            PelsaRiaItemModel previousItem = this.activity.feedItem;
            this.activity.feedItem = feedItemModel;
            // The fresh item's follow flag is replaced by the old one, so a refresh keeps the
            // follow state already on screen; this is skipped when either item lacks a user.
            if (feedItemModel.getUser() != null && previousItem.getUser() != null) {
                this.activity.feedItem.getUser().setIsFollow(previousItem.getUser().getIsFollow());
            }
            if (this.activity.topView != null) {
                this.activity.topView.bindCounts(this.activity.feedItem);
            }
        }

    }
}
