/*
 * Shares one moment with the uids picked in the fans dialog. It uses the fragment reached through
 * the provider listener, and passes the presenter, position and feed id on to ReplyCallback.
 */
package app.moments.listener;

import app.common.helper.AppUtils;
import app.feed.comment.FeedListPresenter;
import app.feed.comment.ReplyCallback;
import com.app.audio.share.page.ShareFansDialog;
import com.app.moments.fragment.MomentsFragment;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import feed.FeedShareApi;

import java.util.List;
import java.util.Objects;

public class MomentShareListener implements ShareFansDialog.UidSelectListener {
    public final MomentsProviderListener providerListener;
    public final int position;
    public final PelsaRiaItemModel model;

    public MomentShareListener(MomentsProviderListener pvl,
                               int pos, PelsaRiaItemModel item) {
        this.providerListener = pvl;
        this.position = pos;
        this.model = item;
    }

    @Override
    public void onUidsSelected(List<String> uidLs) {
        MomentsFragment f = providerListener.fragment;
        // loading is raised before the request and is not cleared here.
        f.loading = true;
        FeedListPresenter p = f.presenter5;
        String feedId = model.getFeedId();
        String uids = AppUtils.joinStrings(uidLs);
        // A null presenter throws here, before any share request is sent.
        Objects.requireNonNull(p);
        FeedShareApi.SingletonHolder.INSTANCE.shareFeed(feedId, uids, new ReplyCallback(p, position, feedId));
    }
}
