/*
 * Binds one moment feed entry to a list row and handles taps on that row. bind fills in the
 * author, the post time, the like, comment and share counts, the text (collapsed after layout) and
 * a picture grid whose column count and cell width depend on how many pictures there are.
 * bindWithPayloads refreshes only the like or share views when it is given a known payload string.
 * The holder's onClick reaches the hosting MomentsFragment through actionListener. From there it
 * sends like or unlike requests, opens the detail page or shows the share dialog, and it reads the
 * fragment's items list by row position and its shared loading flag.
 */
package com.app.moments.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.share.SharePageData;
import com.app.audio.share.ShareSource;
import com.app.audio.share.page.ShareFansDialog;
import com.app.audio.share.page.ShareFansSource;
import com.app.audio.share.page.ShareScene;
import com.app.audio.view.image.HeadPortraitView;
import com.app.livesdk.R;
import com.app.moments.fragment.MomentsFragment;
import com.app.moments.utils.MomentsSpacesItemDecoration;
import com.app.moments.utils.SpanTextView;
import com.app.view.LMCommonImageView;
import com.pelsaria.lmfeed.model.PelsaRiaContentModel;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import com.pelsaria.lmfeed.model.PelsaRiaPicModel;
import com.pelsaria.lmfeed.model.PelsaRiaUserModel;
import app.core.base.util.DensityUtil;

import app.feedback.ping.DeviceUtils;
import app.context.AppContext;
import app.letter.message.AppUtils;
import base.app.moments.callback.ExpandTextCallback;
import app.moments.listener.MomentShareListener;
import app.moments.listener.MomentsProviderListener;
import app.feed.comment.FeedListPresenter;
import app.feed.comment.LikeCallback;
import app.feed.comment.UnlikeCallback;
import com.app.moments.recyadapter.ItemBinder;
import base.app.moments.text.SpanTouchListener;
import base.app.moments.text.TextPostTask;
import feed.FeedShareApi;
import feed.FeedRequestHandler;
import feed.FeedUrls;
import app.common.helper.CommonHelper;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row binder for PelsaRiaItemModel entries, built from the provider_moments layout.
 */
public class MomentsProvider extends ItemBinder {

    public final Context context;
    /**
     * Holds the picture cell width in pixels and the grid column count, which bind recomputes only
     * when a moment has pictures. Because these are fields, a moment without pictures keeps the
     * values left by the last bind that had pictures.
     */
    public int picWidth;
    public int picCount = 1;
    /**
     * Passed to the tracking call on every full bind.
     */
    public int sourceType;

    /**
     * Taps are ignored while this is null. onClick casts it to MomentsProviderListener, so any
     * listener that is set must be of that type.
     */
    public MomentsProvider.OnMomentActionListener actionListener;

    public MomentsProvider(Context context,int sourceType) {
        this.context = context;
        this.sourceType=sourceType;
    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        ViewHolder holder=(ViewHolder)viewHolder;
        final PelsaRiaItemModel model = (PelsaRiaItemModel) item;
        // Runs on every full bind, including the one triggered by bindWithPayloads when it has no
        // payloads.
        AppUtils.trackMoment(model, "", 1,sourceType, 0);

        holder.postTime.setText(AppUtils.formatTimeAgo((model.getCreateTime())));
        holder.likesNum.setText(DeviceUtils.formatCount(Long.valueOf(model.getLikeCount())));
        // Only the value 1 counts as liked; any other value leaves the icon unselected.
        holder.likesIcon.setSelected(model.getIsLiked() == 1);
        holder.commentsNum.setText(DeviceUtils.formatCount(Long.valueOf(model.getCommentCount())));
        holder.shareNum.setText(DeviceUtils.formatCount(Long.valueOf(model.getShareCount())));

        PelsaRiaUserModel user = model.getUser();
        if (user != null) {
            holder.avatar.setHeadImageUrl(user.getFace(), R.drawable.default_icon);
            holder.nickname.setText(user.getNickname());
        } else {
            holder.avatar.setHeadImageUrl("", R.drawable.default_icon);
            holder.nickname.setText("");
        }
        PelsaRiaContentModel contentModel = model.getContent();

        if (contentModel != null) {
            if (!TextUtils.isEmpty(contentModel.getText())) {
                SpanTextView contentView = holder.content;
                String text = contentModel.getText();
                // The callback gets this provider and the holder, so it can act on this row after
                // the collapse check.
                ExpandTextCallback expandCallback = new ExpandTextCallback(this, holder);
                contentView.setOnTouchListener(new SpanTouchListener());
                contentView.setText(text);
                // Collapse to 3 lines once the text has been laid out
                contentView.post(new TextPostTask(contentView, 3, expandCallback));
                holder.content.setVisibility(View.VISIBLE);
            } else {
                holder.content.setVisibility(View.GONE);
            }
            // A null or empty picture list skips the sizing below, and the grid is still bound
            // with the existing picCount and picWidth.
            if (null != contentModel.getPic() && contentModel.getPic().size() > 0) {
                int screenWidth = DensityUtil.getScreenWidth(context);
                // The base width is the screen width minus the size_90 margin. For example, a 1080
                // px screen with a 270 px margin gives 810.
                picWidth = screenWidth - ((int) AppContext.application.getResources().getDimension(R.dimen.size_90));
                picCount = contentModel.getPic().size();
                // With 810 as the base, one picture gets a single column at 810*3/5 = 486 px.
                if (picCount == 1) {
                    picWidth = picWidth * 3 / 5;
                } else if (picCount == 2 || picCount == 4) {
                    picCount = 2;
                    picWidth = picWidth / 2;
                } else {
                    picCount = 3;
                    picWidth = picWidth / 3;
                }

            }
            // Keeps the inner grid out of nested scrolling so that scroll gestures go to the outer
            // list.
            holder.picList.setNestedScrollingEnabled(false);
            // A new layout manager is made on each bind because the column count changes from one
            // moment to the next.
            holder.picList.setLayoutManager(new GridLayoutManager(context, picCount));
            // Recycled holders already carry the spacing decoration, and adding it again would
            // stack the gaps.
            if (holder.picList.getItemDecorationCount() == 0) {
                int space = (int) AppContext.application.getResources().getDimension(R.dimen.size_3);
                holder.picList.addItemDecoration(new MomentsSpacesItemDecoration(space, 0, 0, space));
            }
            holder.picList.setAdapter(holder.picAdapter);

            // The adapter gets the whole model and the computed cell width.
            holder.picAdapter.bindItem(model, picWidth);
        } else {
            // With no content at all, the text is hidden and the grid is emptied, so pictures from
            // a recycled row do not show.
            holder.content.setVisibility(View.GONE);
            holder.picList.setAdapter(null);
        }
    }

    @Override
    public void bindWithPayloads(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item,
                                 @NonNull List payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        PelsaRiaItemModel model = (PelsaRiaItemModel) item;

        // An empty payload list means a full rebind.
        if (payloads.isEmpty()) {
            bind(holder, model);
        } else {
            // Each payload is compared by its string form, and payloads that match neither name
            // are ignored.
            for (Object payload : payloads) {
                if (String.valueOf(payload).equals("LIKES_STATUS_NOTIFYCHANGED")) {
                    holder.likesNum.setText(DeviceUtils.formatCount(Long.valueOf(model.getLikeCount())));
                    holder.likesIcon.setSelected(model.getIsLiked()==1);
                } else if (String.valueOf(payload).equals("FEED_SHARE_NOTIFYCHANGED")) {
                    holder.shareNum.setText(DeviceUtils.formatCount(Long.valueOf(model.getShareCount())));
                }

            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.provider_moments, parent, false);
        return new ViewHolder(view);
    }

    /**
     * An inner class, so it reads the provider's context and actionListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public HeadPortraitView avatar;
        public TextView nickname;
        public TextView postTime;
        public SpanTextView content;
        public RecyclerView picList;

        /**
         * One picture adapter per holder, reused by every bind of this holder.
         */
        public MomentPicAdapter picAdapter;
        public LMCommonImageView likesIcon;
        public TextView likesNum;
        public LMCommonImageView commentsIcon;
        public TextView commentsNum;
        public LMCommonImageView shareIcon;
        public TextView shareNum;
        public ConstraintLayout itemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout= itemView.findViewById(R.id.dynamic_item_layout);
            avatar = itemView.findViewById(R.id.hpv_moments_avart);
            nickname = itemView.findViewById(R.id.tv_moments_nickname);
            postTime = itemView.findViewById(R.id.tv_moments_posttime);
            content = itemView.findViewById(R.id.tv_moments_content);
            picList = itemView.findViewById(R.id.ryv_moments_pic);

            likesIcon = itemView.findViewById(R.id.iv_moments_likes);
            likesNum = itemView.findViewById(R.id.tv_likes_num);
            commentsIcon = itemView.findViewById(R.id.iv_moments_comments);
            commentsNum = itemView.findViewById(R.id.tv_moments_comments_num);
            shareIcon = itemView.findViewById(R.id.iv_moments_share);
            shareNum = itemView.findViewById(R.id.tv_moments_share_num);
            // All views registered below share onClick, but only the like, content, comments-icon
            // and share IDs lead to an action.
            shareIcon.setOnClickListener(this);
            shareNum.setOnClickListener(this);


            picAdapter = new MomentPicAdapter(context);

            avatar.setOnClickListener(this);
            nickname.setOnClickListener(this);
            postTime.setOnClickListener(this);
            likesIcon.setOnClickListener(this);
            likesNum.setOnClickListener(this);
            content.setOnClickListener(this);

            itemView.setOnClickListener(this);
            itemLayout.setOnClickListener(this);
            commentsIcon.setOnClickListener(this);
            commentsNum.setOnClickListener(this);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            // Returning true consumes the long press, so no click on the content follows it.
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_moments_likes || id == R.id.tv_likes_num) {
                if (actionListener != null) {
                    int pos = getPosition();
                    MomentsProviderListener listener = (MomentsProviderListener) actionListener;
                    MomentsFragment fragment = listener.fragment;
                    // The request is made only when no other request is in progress, the position
                    // is valid and the item at that position is a feed model.
                    if (!fragment.loading && pos != RecyclerView.NO_POSITION
                            && fragment.items.size() > 0 && listener.fragment.items.size() > pos
                            && listener.fragment.items.get(pos) instanceof PelsaRiaItemModel) {
                        // Blocks further like/share actions until the request completes
                        listener.fragment.loading = true;
                        FeedListPresenter presenter = listener.fragment.presenter5;
                        PelsaRiaItemModel feedModel = (PelsaRiaItemModel) listener.fragment.items.get(pos);
                        // Any value other than 1 sends a like request; 1 sends an unlike request.
                        // The callback gets the presenter, the model and the position.
                        if (feedModel.getIsLiked() != 1) {
                            FeedShareApi api = FeedShareApi.SingletonHolder.INSTANCE;
                            String feedId = feedModel.getFeedId();
                            LikeCallback likeCallback = new LikeCallback(presenter, feedModel, pos);
                            // The request body has the single key feed_id.
                            HashMap map = CommonHelper.singleEntryMap("feed_id", feedId);
                            FeedRequestHandler handler = api.client;
                            // No request is sent when the API has no client.
                            if (handler != null) {
                                handler.sendRequest(FeedUrls.feedLikeUrl, map, likeCallback);
                            }
                        } else {
                            FeedShareApi api = FeedShareApi.SingletonHolder.INSTANCE;
                            String feedId = feedModel.getFeedId();
                            UnlikeCallback unlikeCallback = new UnlikeCallback(presenter, feedModel, pos);
                            HashMap map = CommonHelper.singleEntryMap("feed_id", feedId);
                            FeedRequestHandler handler = api.client;
                            if (handler != null) {
                                handler.sendRequest(FeedUrls.feedDislikeUrl, map, unlikeCallback);
                            }
                        }
                    }
                }
            } else if (id == R.id.tv_moments_content || id == R.id.iv_moments_comments) {
                if (actionListener != null) {
                    int pos = getPosition();
                    MomentsFragment.openDetail(((MomentsProviderListener) actionListener).fragment, pos);
                }
            }else if (id == R.id.tv_moments_share_num || id == R.id.iv_moments_share) {
                if (actionListener != null) {
                    int pos = getPosition();
                    MomentsProviderListener listener = (MomentsProviderListener) actionListener;
                    if (pos != RecyclerView.NO_POSITION && pos < listener.fragment.items.size()
                            && listener.fragment.items.get(pos) instanceof PelsaRiaItemModel) {
                        MomentsFragment fragment = listener.fragment;
                        // The share dialog does not open while a like or unlike request has
                        // loading set.
                        if (!fragment.loading) {
                            PelsaRiaItemModel feedModel = (PelsaRiaItemModel) fragment.items.get(pos);
                            SharePageData.Builder builder = SharePageData.newBuilder();
                            builder.shareSource = ShareSource.MOMENT;
                            builder.fansSource = ShareFansSource.MOMENT;
                            builder.shareScene = ShareScene.Room;
                            Fragment hostFragment = listener.fragment;
                            // feed_id and author_id are always put in. The author fields are added
                            // only when there is a user, the content only when there is also
                            // content, and the cover only from the first picture.
                            JSONObject object = new JSONObject();
                            try {
                                object.put("feed_id", feedModel.getFeedId());
                                object.put("author_id", feedModel.getUserId());
                                PelsaRiaUserModel user = feedModel.getUser();
                                if (user != null) {
                                    object.put("author_avatar", user.getFace());
                                    object.put("author_name", user.getNickname());
                                    PelsaRiaContentModel contentModel = feedModel.getContent();
                                    if (feedModel.getContent() != null) {
                                        // Text that is null or empty is shared as the default
                                        // moment_share_chat_default string.
                                        if (TextUtils.isEmpty(contentModel.getText())) {
                                            object.put("feed_content", hostFragment.getResources()
                                                    .getString(R.string.moment_share_chat_default));
                                        } else {
                                            object.put("feed_content", contentModel.getText());
                                        }
                                        List<PelsaRiaPicModel> pics = contentModel.getPic();
                                        if (pics != null && pics.size() > 0) {
                                            object.put("feed_cover", pics.get(0).getPicUrl());
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            builder.extra = object.toString();
                            SharePageData data = new SharePageData(builder);
                            ShareFansDialog dialog = new ShareFansDialog();
                            dialog.pageData = data;
                            // The fan-select listener gets the provider listener, the position and
                            // the model so it can act on this moment later.
                            dialog.fansSelectListener = new MomentShareListener(listener, pos, feedModel);
                            dialog.show(listener.fragment.getFragmentManager(), "");
                        }
                    }
                }
            }

        }
    }


    /**
     * Declares no methods. The listener is only useful through the MomentsProviderListener cast in
     * onClick.
     */
    public interface OnMomentActionListener {
    }




}
