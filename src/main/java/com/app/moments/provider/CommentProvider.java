/*
 * Binds one comment row in a RecyclerView list: the avatar, nickname, text, like count, like state
 * and relative time. bindWithPayloads refreshes only the like views when it gets the like payload,
 * and does a full bind otherwise. Taps are handled in one place, the holder's onClick, which finds
 * the comment by adapter position. A like tap goes through a CommentProviderListener to its
 * CommentFragment's presenter, guarded by the fragment's requesting flag. An avatar or nickname
 * tap opens the author's profile, and a text tap goes to contentClickListener.
 */
package com.app.moments.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.moments.fragment.CommentFragment;
import com.app.moments.recyadapter.DynamicRecyclerAdapter;
import com.app.otherpage.PersonPageActivity;
import com.app.view.BaseImageView;
import com.app.view.LMCommonImageView;
import com.pelsaria.lmfeed.model.PelsaRiaCommentModel;
import com.pelsaria.lmfeed.model.PelsaRiaUserModel;

import app.context.AppContext;
import com.app.moments.recyadapter.NoticeClickListener;
import com.app.moments.recyadapter.OnItemLongClickListener;
import app.letter.message.AppUtils;
import app.chance.AppServiceImpl;
import com.app.moments.recyadapter.ItemBinder;
import app.moments.listener.CommentProviderListener;
import app.feedback.ping.DeviceUtils;

import java.util.List;
import java.util.Objects;

public class CommentProvider extends ItemBinder {

    //评论列表点赞操作
    public CommentActionListener commentListener;
    /**
     * Gets taps on the comment text along with the adapter position. It is skipped when null.
     */
    public NoticeClickListener contentClickListener;
    /**
     * Gets long presses on the comment text. While it is null, long presses fall through to the
     * view's default handling.
     */
    public OnItemLongClickListener longClickListener;
    public Context context;


    public CommentProvider(Context context) {
        this.context = context;
    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder vh = (ViewHolder) holder;
        PelsaRiaCommentModel comment = (PelsaRiaCommentModel) item;
        // Both branches set the avatar and nickname, so a recycled holder never keeps the previous
        // comment's author.
        PelsaRiaUserModel user = comment.getUser();
        if (null != user) {
            vh.avatar.loadImage(user.getFace(), R.drawable.default_icon, null);
            vh.nickname.setText(user.getNickname());
        } else {
            vh.avatar.loadImage(null, R.drawable.default_icon, null);
            vh.nickname.setText("");
        }
        //点赞数量
        vh.likesCount.setText(DeviceUtils.formatCount(Long.valueOf(comment.getLikeCount())));
        //是否点赞
        vh.likesStatus.setSelected(comment.getIsLike() == 1);
        //评论内容
        if (comment.getContent() != null) {
            vh.content.setText(comment.getContent().getText());
        } else {
            vh.content.setText("");
        }
        //评论时间
        vh.time.setText(AppUtils.formatTimeAgo(comment.getCreateTime()));

        // Hides the divider above the first row only. While an update is pending the position is
        // NO_POSITION (-1), so the divider is shown.
        if (vh.getAdapterPosition() == 0) {
            vh.topLine.setVisibility(View.GONE);
        } else {
            vh.topLine.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void bindWithPayloads( @NonNull RecyclerView.ViewHolder holder,@NonNull Object item, @NonNull List payloads) {
        ViewHolder vh = (ViewHolder) holder;
        PelsaRiaCommentModel self = (PelsaRiaCommentModel) item;
        // An empty payload list means a full rebind. Otherwise only the like payload refreshes the
        // count and the icon, other payloads change nothing, and the rest of the row keeps what it
        // showed.
        if (payloads.isEmpty()) {
            bind(vh, self);
        } else {
            for (Object payload : payloads) {
                if (String.valueOf(payload).equals("LIKES_STATUS_NOTIFYCHANGED")) {
                    vh.likesCount.setText(DeviceUtils.formatCount(Long.valueOf(self.getLikeCount())));
                    vh.likesStatus.setSelected(self.getIsLike() == 1);
                }
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.comment_provider, parent, false);
        return new ViewHolder(view);
    }

    /**
     * An inner, non-static class, so its handlers read the provider's current listeners and
     * context at tap time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LMCommonImageView avatar;
        public TextView nickname;
        public TextView content;
        public TextView likesCount;
        public TextView time;
        public BaseImageView likesStatus;
        public View topLine;

        public ViewHolder(@NonNull View view) {
            super(view);
            avatar = (LMCommonImageView) view.findViewById(R.id.comment_avatar_img);
            nickname = (TextView) view.findViewById(R.id.comment_nickname);
            content = (TextView) view.findViewById(R.id.comment_content);
            likesCount = (TextView) view.findViewById(R.id.comment_likes_num);
            time = (TextView) view.findViewById(R.id.comment_time);
            TextView reply = (TextView) view.findViewById(R.id.comment_reply);
            likesStatus = (BaseImageView) view.findViewById(R.id.comment_likes_status);
            topLine = view.findViewById(R.id.comment_top_line);

            // All five views share the one onClick below, which tells them apart by view identity.
            avatar.setOnClickListener(this);
            nickname.setOnClickListener(this);
            content.setOnClickListener(this);
            likesCount.setOnClickListener(this);
            likesStatus.setOnClickListener(this);

            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(view, getAdapterPosition());
                        return true;
                    }
                    // Returns false when no listener is set, so the long press is not consumed.
                    return false;
                }
            });
            view.setTag(this);
        }

        @Override
        public void onClick(View v) {
            // This can be NO_POSITION (-1) when the row is detached or an update is pending. The
            // bounds check below rejects it.
            int itemPosition = getAdapterPosition();
            DynamicRecyclerAdapter adapter = CommentProvider.this.getAdapter();
            if (adapter == null) {
                return;
            }
            List list = adapter.items;
            // Guards against a stale position. For example, a list of 3 with itemPosition 3 or -1
            // returns without acting.
            if (null == list || list.size() <= itemPosition || itemPosition < 0) {
                return;
            }
            PelsaRiaCommentModel self = (PelsaRiaCommentModel) list.get(itemPosition);
            // Both the like icon and the count trigger a like, but only when a comment listener is
            // set.
            if ((v == likesStatus || v == likesCount) && commentListener != null) {
                // commentListener must be a CommentProviderListener; any other implementation throws
                // ClassCastException here.
                CommentProviderListener handler = (CommentProviderListener) commentListener;
                CommentFragment fragment = handler.fragment;
                // requesting lets only one like request start at a time, and it is set
                // before the presenter call. The index is checked again against the fragment's own
                // items, because that list is what gets passed on.
                if (!fragment.requesting && itemPosition >= 0 && itemPosition < fragment.items.size()
                        && handler.fragment.items.get(itemPosition) instanceof PelsaRiaCommentModel) {
                    fragment.requesting = true;
                    PelsaRiaCommentModel liked = (PelsaRiaCommentModel) fragment.items.get(itemPosition);
                    handler.fragment.presenter.toggleLike(itemPosition, liked);
                    if (liked.getUser() != null) {
                        AppUtils.trackMoment(handler.fragment.feedItem, liked.getUser().getUid(), 9, handler.fragment.videoSource, 1);
                    }
                }
            } else if (v == avatar || v == nickname) {
                PelsaRiaUserModel user = self.getUser();
                if (null != user && !TextUtils.isEmpty(user.getUid())) {
                    AppContext.AppGlobalsHolder globalsHolder = AppContext.appGlobals;
                    String uid = user.getUid();
                    // Throws if the globals holder is null, and the cast throws if it is not a
                    // AppServiceImpl. Either way the profile is not launched.
                    Objects.requireNonNull((AppServiceImpl) globalsHolder);
                    PersonPageActivity.start(3, context, uid);
                }
            } else if (v == content && null != contentClickListener) {
                contentClickListener.onItemClick(v, itemPosition);
            }
        }
    }

    /**
     * Declares no methods. The like branch in onClick casts commentListener to
     * CommentProviderListener.
     */
    public interface CommentActionListener {
    }
}
