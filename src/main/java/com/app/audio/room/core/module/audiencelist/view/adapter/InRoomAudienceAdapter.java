/*
 * Binds a room's in-room audience into a RecyclerView. Each AudienceItem carries either a
 * JoinChatRoomMsgContent, shown as a user row, or an EmptyHolder.Status, shown as the trailing
 * load-more row, and its Type picks the layout. The owner fills the public items list and sets
 * listener before binding. The click handlers cast that listener to InRoomAudienceListFra and read
 * the clicked user from that fragment's audienceList by adapter position, so items and
 * audienceList must list users in the same order. Follow and unfollow requests go out through
 * AppUtils with callbacks that receive the fragment and the position.
 */
package com.app.audio.room.core.module.audiencelist.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.core.module.audiencelist.view.FollowType;
import com.app.audio.room.core.module.audiencelist.view.room.InRoomAudienceListFra;
import com.app.audio.view.image.HeadPortraitView;
import com.app.live.boost.uplive.EmptyHolder;
import com.app.livesdk.R;
import com.app.report.FollowReportType;
import com.app.user.grade.LMBasicAttrsView;
import com.app.view.LMCommonImageView;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import app.net.request.UserAccountManager;
import com.app.audio.room.core.module.audiencelist.view.room.FollowCallback;
import com.app.audio.room.core.module.audiencelist.view.room.UnfollowCallback;
import app.audience.tab.TabCallback;
import app.room.audience.listener.OnAudienceItemClickListener;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Items hold plain Object data, so every USER row must carry a JoinChatRoomMsgContent or the cast
 * in onBindViewHolder fails.
 */
public class InRoomAudienceAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<InRoomAudienceAdapter.AudienceItem> items = new ArrayList<>();
    public ItemClickListener listener;

    public InRoomAudienceAdapter(Context context) {
        this.context = context;
    }

    /**
     * An empty marker interface: the handlers work only when the object set as listener is an
     * InRoomAudienceListFra, because they cast it to that type.
     */
    public interface ItemClickListener {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The Type ordinal is the view type, and onCreateViewHolder turns it back through
        // Type.values(), so USER is 0 and LAST is 1.
        return items.get(position).type.ordinal();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the AudienceItem's hashCode, which AudienceItem does not override, so
        // each new wrapper gets its own id even when it holds the same user.
        return items.get(position).hashCode();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final InRoomAudienceAdapter.Type TYPE = InRoomAudienceAdapter.Type.values()[viewType];
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every type except LAST gets an audience row, while LAST inflates the load-more layout
        // into an EmptyHolder.
        if (TYPE != InRoomAudienceAdapter.Type.LAST) {
            return new InRoomAudienceAdapter.AudienceViewHolder(inflater.inflate(TYPE.layoutId, parent, false));
        }
        return new EmptyHolder(inflater.inflate(TYPE.layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Object data = items.get(position).data;
        if (holder instanceof InRoomAudienceAdapter.AudienceViewHolder) {
            InRoomAudienceAdapter.AudienceViewHolder viewHolder = (InRoomAudienceAdapter.AudienceViewHolder) holder;
            JoinChatRoomMsgContent content = (JoinChatRoomMsgContent) data;
            // the click handlers use the listener set at bind time
            ItemClickListener clickListener = listener;

            viewHolder.avatar.setHeadImageUrl(content.getHeadImgUrl(), R.drawable.default_icon);
            viewHolder.avatar.setFrameUrl(content.getHeadFrameUrl());
            viewHolder.nickName.setText(content.getNickName());

            // Role 1 shows the host drawable and role 2 the manager drawable in hostBadge, and
            // both clear the avatar badge; any other role shows the user's own badge on the avatar
            // and hides hostBadge.
            if (content.getRole() == 1) {
                viewHolder.hostBadge.setVisibility(View.VISIBLE);
                viewHolder.hostBadge.setImageResource(R.drawable.audience_room_host);
                viewHolder.avatar.setBadgeUrl("");
            } else if (content.getRole() == 2) {
                viewHolder.hostBadge.setVisibility(View.VISIBLE);
                viewHolder.hostBadge.setImageResource(R.drawable.audience_room_manager);
                viewHolder.avatar.setBadgeUrl("");
            } else {
                viewHolder.avatar.setBadgeUrl(content.getBadgeUrl());
                viewHolder.hostBadge.setVisibility(View.GONE);
            }
            // The value of getSex is held in user_id and passed on as the string gander, and the
            // age goes through CommonHelper.intPlusString with an empty string, because
            // setGenderAge takes both as text.
            int user_id = content.getSex();
            int age = content.getAge();
            String gander = "" + user_id;
            String liveAge = CommonHelper.intPlusString(age, "");

            viewHolder.attrsView.setGenderAge(liveAge, gander);
            viewHolder.attrsView.setLevel(content.getUserLevel(), content.getLevelPic());
            viewHolder.attrsView.setVipImageUrl(content.getNoblesBadgeUrl());
            viewHolder.attrsView.setResellerImage(content.getResellerMark());

            LMCommonImageView friendState = viewHolder.friendState;
            updateFriendStateUI(content, friendState);

            // The position is read when the click happens, not at bind time, so a row that has
            // moved reports its current slot; NO_POSITION (-1) and positions past the end of
            // audienceList are dropped by the range check.
            viewHolder.avatar.setOnClickListener(view -> {
                if (clickListener == null) return;

                int pos = viewHolder.getAdapterPosition();
                InRoomAudienceListFra fra = (InRoomAudienceListFra) clickListener;
                TabCallback audienceClickListener = fra.callback;
                if (audienceClickListener != null && pos >= 0 && pos < fra.audienceList.size()) {
                    JoinChatRoomMsgContent clicked = fra.audienceList.get(pos);
                    ((OnAudienceItemClickListener) audienceClickListener).onItemClick(clicked);
                }
            });
            // The name takes the same path as the avatar: it also reports the user from
            // audienceList through onItemClick.
            viewHolder.nickName.setOnClickListener(v -> {

                if (clickListener == null) return;

                int pos = viewHolder.getAdapterPosition();
                InRoomAudienceListFra fra = (InRoomAudienceListFra) clickListener;
                TabCallback audienceClickListener = fra.callback;
                if (audienceClickListener != null && pos >= 0 && pos < fra.audienceList.size()) {
                    JoinChatRoomMsgContent clicked = fra.audienceList.get(pos);
                    ((OnAudienceItemClickListener) audienceClickListener).onItemClick(clicked);
                }
            });

            // The action depends on the clicked user's current follow state. FOLLOW_MYSELF does
            // nothing, FOLLOW_HAS and FOLLOW_EACH_OTHER send an unfollow tracked with action 2,
            // and FOLLOW_HE_FOLLOW_ME and FOLLOW_NOT_EACH_OTHER send a follow tracked with action
            // 1; any other value does nothing. The row is not redrawn here; the callback receives
            // the fragment and pos.
            viewHolder.friendState.setOnClickListener(v -> {

                if (clickListener == null) return;

                int pos = viewHolder.getAdapterPosition();
                InRoomAudienceListFra fra = (InRoomAudienceListFra) clickListener;
                if (pos >= 0 && pos < fra.audienceList.size()) {
                    JoinChatRoomMsgContent clicked = fra.audienceList.get(pos);
                    if (clicked.getIsFollow() != FollowType.FOLLOW_MYSELF.getValue()) {
                        if (clicked.getIsFollow() != FollowType.FOLLOW_HAS.getValue()
                                && clicked.getIsFollow() != FollowType.FOLLOW_EACH_OTHER.getValue()) {
                            if (clicked.getIsFollow() == FollowType.FOLLOW_HE_FOLLOW_ME.getValue()
                                    || clicked.getIsFollow() == FollowType.FOLLOW_NOT_EACH_OTHER.getValue()) {
                                AppUtils.trackFollowAction(clicked.getUid(), 1, FollowReportType.AUDIENCE_LIST.getValue(), 1);
                                AppUtils.followUser(clicked.getUid(), new FollowCallback(fra, pos));
                            }
                        } else {
                            AppUtils.trackFollowAction(clicked.getUid(), 2, FollowReportType.AUDIENCE_LIST.getValue(), 1);
                            AppUtils.unFollowUser(clicked.getUid(), new UnfollowCallback(fra, pos));
                        }
                    }
                }
            });

            viewHolder.nobleBadge.setVisibility(content.isNoble() ? View.VISIBLE : View.GONE);

        } else {
            // A LAST row's data is the footer status; any other data reaches setStatus as null.
            EmptyHolder.Status status = data instanceof EmptyHolder.Status ? (EmptyHolder.Status) data : null;
            ((EmptyHolder) holder).setStatus(status);
        }
    }

    /**
     * Hides the button on the current user's own row by comparing uids; on every other row the
     * button is shown, using the noble background for the add states when the user is noble.
     * Followed and mutual states always use the followed background, and any other follow value
     * leaves the image and background as the recycled view had them.
     */
    private void updateFriendStateUI(JoinChatRoomMsgContent content, LMCommonImageView friendState) {
        if (TextUtils.equals(content.getUid(), UserAccountManager.instance.getUserId())) {
            friendState.setVisibility(View.GONE);
        } else {
            int bg;
            if (content.isNoble()) {
                bg = R.drawable.bg_noble_btn;
            } else {
                bg = R.drawable.audience_friend_state_add_bg;
            }
            friendState.setVisibility(View.VISIBLE);
            if (content.getIsFollow() == FollowType.FOLLOW_HAS.getValue()) {
                friendState.setImageResource(R.drawable.audience_followed);
                friendState.setBackgroundResource(R.drawable.audience_friend_state_has_bg);
            } else if (content.getIsFollow() == FollowType.FOLLOW_EACH_OTHER.getValue()) {
                friendState.setImageResource(R.drawable.audience_each_other_followed);
                friendState.setBackgroundResource(R.drawable.audience_friend_state_has_bg);
            } else if (content.getIsFollow() == FollowType.FOLLOW_HE_FOLLOW_ME.getValue()) {
                friendState.setImageResource(R.drawable.audience_list_add);
                friendState.setBackgroundResource(bg);
            } else if (content.getIsFollow() == FollowType.FOLLOW_NOT_EACH_OTHER.getValue()) {
                friendState.setImageResource(R.drawable.audience_list_add);
                friendState.setBackgroundResource(bg);
            }
        }
    }

    /**
     * The row kinds and their layouts; the order of the constants matters because the ordinal is
     * used as the view type.
     */
    public enum Type {
        USER(R.layout.audio_list_item),
        LAST(R.layout.layout_loadmore_item);
        private final int layoutId;

        Type(int layoutId) {
            this.layoutId = layoutId;
        }

        public int getLayoutId() {
            return layoutId;
        }
    }


    /**
     * One list row: data is a JoinChatRoomMsgContent for USER and an EmptyHolder.Status for LAST.
     */
    public static class AudienceItem {
        public Object data;
        public Type type;

        public AudienceItem(Object data, Type type) {
            this.data = data;
            this.type = type;
        }
    }

    /**
     * Looks up the row's views once, when the holder is created, so that binding does not search
     * the view tree again.
     */
    public class AudienceViewHolder extends RecyclerView.ViewHolder {
        public HeadPortraitView avatar;
        public LMCommonImageView friendState;
        public TextView nickName;
        public LMCommonImageView hostBadge;
        public LMCommonImageView nobleBadge;
        public LMBasicAttrsView attrsView;

        public AudienceViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.audience_list_head);
            friendState = itemView.findViewById(R.id.audience_list_friend_state);
            nickName = itemView.findViewById(R.id.audience_list_nick_name);
            hostBadge = itemView.findViewById(R.id.audience_room_host);
            nobleBadge = itemView.findViewById(R.id.lm_noble);
            attrsView = itemView.findViewById(R.id.privilege_attr);
        }
    }
}
