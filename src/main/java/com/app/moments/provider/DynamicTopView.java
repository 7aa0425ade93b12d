/*
 * Header view for the moment detail screen. It shows the like, comment and share counts and turns
 * taps on them into actions on the MomentDetaileActivity reached through momentListener. The view
 * fields are public and stay null until assigned, and bindCounts skips any that are null. A like
 * tap asks the activity's presenter to like the feed, guarded by the activity's requesting flag. A
 * comment tap focuses the comment box and raises the keyboard. A share tap builds a JSON summary
 * of the feed and opens a ShareFansDialog with it. Every tap branch needs momentListener to be a
 * MomentDetailActivityHolder.
 */
package com.app.moments.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.share.SharePageData;
import com.app.audio.share.ShareSource;
import com.app.audio.share.page.ShareFansDialog;
import com.app.audio.share.page.ShareFansSource;
import com.app.audio.share.page.ShareScene;
import com.app.livesdk.R;
import com.app.moments.activity.MomentDetaileActivity;
import com.app.view.BaseImageView;
import com.app.view.LMCommonImageView;
import com.pelsaria.lmfeed.model.PelsaRiaContentModel;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import com.pelsaria.lmfeed.model.PelsaRiaPicModel;
import com.pelsaria.lmfeed.model.PelsaRiaUserModel;

import app.live.moments.listener.FansSelectListener;
import app.live.moments.listener.MomentDetailActivityHolder;
import app.live.moments.detail.MomentDetailListener;
import app.feedback.ping.DeviceUtils;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicTopView extends RelativeLayout implements View.OnClickListener {

    public TextView titleText, likeCount, commentCount, shareCount;

    public BaseImageView likeIcon, commentIcon;

    public LMCommonImageView shareIcon;

    public MomentPicAdapter picAdapter;

    public RecyclerView picList;

    public PelsaRiaItemModel item;


    public TopClickListener topListener;

    public MomentDetailListener momentListener;

    /** Told after a like or unlike of the shown moment went through. */
    public OnLikeChangedListener likeListener;

    public int index;

    public Context context;

    public DynamicTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.getClass().getName();


        this.context = context;
    }


    /**
     * Refreshes only the counts and the like icon from item, not the title or pictures.
     */
    public void bindCounts(PelsaRiaItemModel item) {


        if (likeIcon != null) {
            // Only an isLiked value of 1 shows the selected state.
            likeIcon.setSelected(item.getIsLiked() == 1);
        }
        if (likeCount != null) {
            likeCount.setText(DeviceUtils.formatCount(Long.valueOf(item.getLikeCount())));
        }

        if (commentCount != null) {
            // A null or empty comment count shows as 0. Long.valueOf throws NumberFormatException
            // for non-numeric text such as "12k".
            commentCount.setText(DeviceUtils.formatCount(Long.valueOf(TextUtils.isEmpty(item.getCommentCount()) ? "0" : item.getCommentCount())));
        }

        if (shareCount != null) {
            shareCount.setText(DeviceUtils.formatCount(Long.valueOf(item.getShareCount())));
        }

    }

    @Override
    public void onClick(View view) {
        if (view == likeIcon || view == likeCount) {//点赞
            if (momentListener != null) {
                // momentListener must be a MomentDetailActivityHolder, otherwise the cast throws.
                // The activity's requesting flag lets only one like request start until it
                // is cleared.
                MomentDetaileActivity activity = ((MomentDetailActivityHolder) momentListener).activity;
                PelsaRiaItemModel feed = activity.feedItem;
                // A tap made while a request is in flight, or before the activity has a feed, is
                // dropped.
                if (feed != null && !activity.requesting) {
                    activity.requesting = true;
                    activity.presenter.likeFeed(feed);
                }
            }

        } else if (view == commentIcon || view == commentCount) {//评论
            if (momentListener != null) {
                MomentDetailActivityHolder holder = (MomentDetailActivityHolder) momentListener;
                MomentDetaileActivity activity = holder.activity;
                // Focuses the activity's comment input, then raises the soft keyboard.
                activity.commentEdit.requestFocus();
                holder.activity.showSoftInput(activity.commentEdit);
            }
        } else if (view == shareIcon || view == shareCount) {//分享
            if (this.momentListener != null) {
                MomentDetailActivityHolder holder = (MomentDetailActivityHolder) this.momentListener;
                Objects.requireNonNull(holder);
                // Marks the share as coming from a moment, for both the share source and the fans
                // list, with the Room scene.
                SharePageData.Builder builder = SharePageData.newBuilder();
                builder.shareSource = ShareSource.MOMENT;
                builder.fansSource = ShareFansSource.MOMENT;
                builder.shareScene = ShareScene.Room;
                MomentDetaileActivity activity = holder.activity;
                PelsaRiaItemModel feed = activity.feedItem;
                // Without a feed nothing is shared, and the dialog is not shown.
                if (feed == null) {
                    return;
                }
                // feed_id and author_id are always written. The author fields need a user, and
                // feed_content and feed_cover also need content. Empty text is replaced by a
                // default string, and the cover is the first picture's URL.
                JSONObject object = new JSONObject();
                try {
                    object.put("feed_id", feed.getFeedId());
                    object.put("author_id", feed.getUserId());
                    PelsaRiaUserModel user = feed.getUser();
                    if (user != null) {
                        object.put("author_avatar", user.getFace());
                        object.put("author_name", user.getNickname());
                        PelsaRiaContentModel content = feed.getContent();
                        if (feed.getContent() != null) {
                            if (TextUtils.isEmpty(content.getText())) {
                                object.put("feed_content",
                                        activity.getResources().getString(R.string.moment_share_chat_default));
                            } else {
                                object.put("feed_content", content.getText());
                            }
                            List<PelsaRiaPicModel> pics = content.getPic();
                            if (pics != null && pics.size() > 0) {
                                object.put("feed_cover", pics.get(0).getPicUrl());
                            }
                        }
                    }
                } catch (JSONException e) {
                    // On a JSON failure the trace is printed and the dialog still opens with the
                    // keys written so far.
                    e.printStackTrace();
                }
                // The dialog gets the feed summary as a JSON string in extra.
                builder.extra = object.toString();
                SharePageData data = new SharePageData(builder);
                ShareFansDialog dialog = new ShareFansDialog();
                dialog.pageData = data;
                // Fan selections are handled by a FansSelectListener tied to the same activity
                // holder.
                dialog.fansSelectListener = new FansSelectListener(holder);
                // Shown on the activity's support fragment manager with an empty tag.
                dialog.show(holder.activity.getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Sets the listener that onClick needs for every action. Until it is set, taps do nothing.
     */
    public void setMomentOnClickLisner(MomentDetailListener clickListener) {
        this.momentListener = clickListener;
    }

    /**
     * Declares no methods.
     */
    public interface TopClickListener {

    }

    /**
     * Callback with no arguments. The listener reads the new like state from its own data.
     */
    public interface OnLikeChangedListener {
        void onLikeChanged();
    }
}
