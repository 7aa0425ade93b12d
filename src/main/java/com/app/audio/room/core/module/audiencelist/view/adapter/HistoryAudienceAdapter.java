/*
 * Binds the history audience list, where each AudienceItem is either a user row carrying a
 * JoinChatRoomMsgContent or a trailing load-more row carrying an optional EmptyHolder status. The
 * Type enum picks both the view type, by its ordinal, and the layout to inflate. User rows show
 * avatar, name, role badge, gender, age, level and a follow button. Their click listeners treat
 * the adapter's ItemClickListener as a HistoryAudienceListFra and read that fragment's contents
 * list by adapter position, so contents must stay aligned with the user rows of items. Follow
 * clicks report the action, then call follow or unfollow with callbacks that hold the fragment and
 * the position.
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
import com.app.audio.room.core.module.audiencelist.view.history.HistoryAudienceListFra;
import com.app.audio.view.image.HeadPortraitView;
import com.app.live.boost.uplive.EmptyHolder;
import com.app.livesdk.R;
import com.app.user.grade.LMBasicAttrsView;
import com.app.view.LMCommonImageView;
import com.app.report.FollowReportType;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import app.net.request.UserAccountManager;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.room.audience.listener.OnAudienceItemClickListener;
import app.audience.tab.TabCallback;
import app.audience.tab.history.HistoryLoadCallback;
import app.audience.tab.history.HistoryLoadErrorCallback;

import java.util.ArrayList;
import java.util.List;

public class HistoryAudienceAdapter extends RecyclerView.Adapter {

    /**
     * Set by the owner; every click handler casts it to HistoryAudienceListFra, so any other
     * implementation fails at click time.
     */
    public HistoryAudienceAdapter.ItemClickListener listener;
    public Context context;
    /**
     * Rows in display order; whoever changes this list must notify the adapter, as RecyclerView
     * requires.
     */
    public List<AudienceItem> items = new ArrayList<>();

    public HistoryAudienceAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // AudienceItem does not override hashCode, so the id follows object identity and not
        // content; two items with equal data still get different ids.
        AudienceItem item = items.get(position);
        return item.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        AudienceItem item = items.get(position);
        // The ordinal doubles as the view type and is turned back into a Type in
        // onCreateViewHolder, so the two methods stay consistent even if Type is reordered.
        return item.type.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AudienceItem item = items.get(position);
        Object data = item.data;
        if (holder instanceof AudienceViewHolder) {
            AudienceViewHolder viewHolder=(AudienceViewHolder)holder;
            // A USER item must carry a JoinChatRoomMsgContent, or this cast throws
            // ClassCastException.
            JoinChatRoomMsgContent userInfo=(JoinChatRoomMsgContent)data;
            viewHolder.bind(userInfo, listener);
        } else {
            // Any data that is not a Status, including null, sets a null status on the holder.
            EmptyHolder.Status status = data instanceof EmptyHolder.Status ? (EmptyHolder.Status) data : null;
            ((EmptyHolder) holder).setStatus(status);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses the ordinal from getItemViewType; for example, view type 1 maps back to LAST.
        Type type = Type.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every type except LAST gets a user-row holder, so any Type added later would render as a
        // user row.
        if (type != Type.LAST) {
            return new AudienceViewHolder(inflater.inflate(type.layoutId, parent, false));
        }
        return new EmptyHolder(inflater.inflate(type.layoutId, parent, false));

    }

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
     * Holds the views of one user row; bind refreshes their content and replaces their click
     * listeners each time the holder is reused.
     */
    public class AudienceViewHolder extends RecyclerView.ViewHolder {

        public HeadPortraitView headView;
        public LMCommonImageView friendStateView;
        public TextView nickNameView;
        public LMCommonImageView hostBadgeView;
        public LMBasicAttrsView attrsView;
        public LMCommonImageView nobleBadgeView;

        public AudienceViewHolder(View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.audience_list_head);
            friendStateView = itemView.findViewById(R.id.audience_list_friend_state);
            nickNameView = itemView.findViewById(R.id.audience_list_nick_name);
            hostBadgeView = itemView.findViewById(R.id.audience_room_host);
            attrsView = itemView.findViewById(R.id.privilege_attr);
            nobleBadgeView = itemView.findViewById(R.id.lm_noble);
        }

        /**
         * Role 1 shows the host badge and role 2 the manager badge, and both clear the head badge;
         * any other role shows the user's own badge and hides the host view.
         */
        void bind(JoinChatRoomMsgContent contentInfo, HistoryAudienceAdapter.ItemClickListener listener) {
            headView.setHeadImageUrl(contentInfo.getHeadImgUrl(),R.drawable.default_icon);
            headView.setFrameUrl(contentInfo.getHeadFrameUrl());
            nickNameView.setText(contentInfo.getNickName());
            if (contentInfo.getRole() == 1) {
                hostBadgeView.setVisibility(View.VISIBLE);
                hostBadgeView.setImageResource(R.drawable.audience_room_host);
                headView.setBadgeUrl("");
            } else if (contentInfo.getRole()==2) {
                hostBadgeView.setVisibility(View.VISIBLE);
                hostBadgeView.setImageResource(R.drawable.audience_room_manager);
                headView.setBadgeUrl("");
            } else {
                headView.setBadgeUrl(contentInfo.getBadgeUrl());
                hostBadgeView.setVisibility(View.GONE);
            }

            int sex = contentInfo.getSex();
            int age = contentInfo.getAge();
            LMBasicAttrsView attrsView = this.attrsView;
            // Sex becomes text by concatenation, so a sex code of 1 is passed as "1".
            attrsView.setGenderAge(CommonHelper.intPlusString(age,""), sex + "");
            attrsView.setLevel(contentInfo.getUserLevel(),contentInfo.getLevelPic());
            attrsView.setVipImageUrl(contentInfo.getNoblesBadgeUrl());
            attrsView.setResellerImage(contentInfo.getResellerMark());

            setFriendStateImage(friendStateView, contentInfo);
            // The new listeners capture this holder and read its position only when clicked, so a
            // recycled row reports the position it holds at that moment.
            headView.setOnClickListener(new HeadClickListener(this, listener));

            nickNameView.setOnClickListener(new NickNameClickListener(this, listener));

            friendStateView.setOnClickListener(new FollowClickListener(this, listener));
            nobleBadgeView.setVisibility(contentInfo.isNoble()?View.VISIBLE:View.GONE);

        }

        /**
         * Hides the button on the signed-in user's own row, matched by uid. Otherwise, followed
         * and mutual codes show the followed icons on the has-background, and he-follows-me and
         * not-mutual show the add icon on the noble or default background. Any other code leaves
         * the icon and background unchanged while the view stays visible.
         */
        private void setFriendStateImage(LMCommonImageView imageView, JoinChatRoomMsgContent s) {
            if (TextUtils.equals(s.getUid(), UserAccountManager.instance.getUserId())) {
                imageView.setVisibility(View.GONE);
            } else {
                int friendBgDrawable = s.isNoble() ? R.drawable.bg_noble_btn : R.drawable.audience_friend_state_add_bg;
                imageView.setVisibility(View.VISIBLE);
                if (s.getIsFollow() == FollowType.FOLLOW_HAS.getValue()) {
                    imageView.setImageResource(R.drawable.audience_followed);
                    imageView.setBackgroundResource(R.drawable.audience_friend_state_has_bg);
                } else if (s.getIsFollow() == FollowType.FOLLOW_EACH_OTHER.getValue()) {
                    imageView.setImageResource(R.drawable.audience_each_other_followed);
                    imageView.setBackgroundResource(R.drawable.audience_friend_state_has_bg);
                } else if (s.getIsFollow() == FollowType.FOLLOW_HE_FOLLOW_ME.getValue()) {
                    imageView.setImageResource(R.drawable.audience_list_add);
                    imageView.setBackgroundResource(friendBgDrawable);
                } else if (s.getIsFollow() == FollowType.FOLLOW_NOT_EACH_OTHER.getValue()) {
                    imageView.setImageResource(R.drawable.audience_list_add);
                    imageView.setBackgroundResource(friendBgDrawable);
                }
            }
        }

        /**
         * Head click. If the listener's fragment has a callback, passes the content at this row's position
         * to it as an OnAudienceItemClickListener.
         */
        public static class HeadClickListener implements View.OnClickListener {

            public final HistoryAudienceAdapter.AudienceViewHolder viewHolder;
            public final HistoryAudienceAdapter.ItemClickListener listener;


            public HeadClickListener(HistoryAudienceAdapter.AudienceViewHolder r1, HistoryAudienceAdapter.ItemClickListener r2) {
                this.viewHolder = r1;
                this.listener = r2;
            }

            @Override
            public void onClick(View view) {
                HistoryAudienceAdapter.ItemClickListener itemClickListener = this.listener;
                if (itemClickListener != null) {
                    // Position is read at click time and is NO_POSITION (-1) while the row awaits
                    // layout; the bounds check below rejects that value.
                    int position = viewHolder.getAdapterPosition();

                   // Indexes the fragment's contents list, not this adapter's items, so both must
                   // list users in the same order.
                   HistoryAudienceListFra roomAudienceListFra= (HistoryAudienceListFra)itemClickListener;
                   TabCallback itemCallback =roomAudienceListFra.callback;
                        // The callback is then cast to OnAudienceItemClickListener, so it must
                        // implement that interface as well as TabCallback.
                        if (itemCallback != null && position >= 0 && position < roomAudienceListFra.contents.size()) {
                            JoinChatRoomMsgContent contentInfo = roomAudienceListFra.contents.get(position);
                            ((OnAudienceItemClickListener) itemCallback).onItemClick(contentInfo);
                        }
                    }
                }

        }

        /**
         * Nickname click. If the listener's fragment has a callback, passes the content at this row's
         * position to it as an OnAudienceItemClickListener.
         */
        public static class NickNameClickListener implements View.OnClickListener {

            public final HistoryAudienceAdapter.AudienceViewHolder viewHolder;
            public final  HistoryAudienceAdapter.ItemClickListener listener;


            public NickNameClickListener(HistoryAudienceAdapter.AudienceViewHolder r1, HistoryAudienceAdapter.ItemClickListener r2) {
                this.viewHolder = r1;
                this.listener = r2;
            }

            @Override
            public void onClick(View view) {
                HistoryAudienceAdapter.ItemClickListener itemClickListener = this.listener;
                if (itemClickListener != null) {
                    // Uses the same lookup as the head click, so tapping a row's name or its
                    // avatar delivers the same content.
                    int position = viewHolder.getAdapterPosition();

                   HistoryAudienceListFra roomAudienceListFra= (HistoryAudienceListFra)itemClickListener;
                   TabCallback itemCallback =roomAudienceListFra.callback;
                        if (itemCallback != null && position >= 0 && position < roomAudienceListFra.contents.size()) {
                            JoinChatRoomMsgContent contentInfo = roomAudienceListFra.contents.get(position);
                            ((OnAudienceItemClickListener) itemCallback).onItemClick(contentInfo);
                        }
                    }
                }

        }

        /**
         * Toggles follow for the row's user: followed or mutual unfollows, he-follows-me or
         * not-mutual follows, and FOLLOW_MYSELF does nothing.
         */
        public static class FollowClickListener implements View.OnClickListener {

            public final HistoryAudienceAdapter.AudienceViewHolder viewHolder;
            public final  HistoryAudienceAdapter.ItemClickListener listener;


            public FollowClickListener(HistoryAudienceAdapter.AudienceViewHolder r1, HistoryAudienceAdapter.ItemClickListener r2) {
                this.viewHolder = r1;
                this.listener = r2;
            }

            @Override
            public void onClick(View view) {
                HistoryAudienceAdapter.ItemClickListener itemClickListener = this.listener;
                if (itemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();

                    HistoryAudienceListFra roomAudienceListFra= (HistoryAudienceListFra)itemClickListener;
                    if (position >= 0 && position < roomAudienceListFra.contents.size()) {
                        JoinChatRoomMsgContent contentInfo = roomAudienceListFra.contents.get(position);
                        if (contentInfo.getIsFollow() == FollowType.FOLLOW_MYSELF.getValue()) {
                            return;
                        }
                        // A code outside the FollowType values matches neither branch, so the
                        // click does nothing.
                        if (contentInfo.getIsFollow() == FollowType.FOLLOW_HAS.getValue() || contentInfo.getIsFollow() == FollowType.FOLLOW_EACH_OTHER.getValue()) {
                            // Reports action 2 before an unfollow and 1 before a follow, both
                            // tagged with the audience-list source; each callback receives the
                            // fragment and the row position.
                            AppUtils.trackFollowAction(contentInfo.getUid(), 2, FollowReportType.AUDIENCE_LIST.getValue(), 1);
                            AppUtils.unFollowUser(contentInfo.getUid(),new HistoryLoadCallback(roomAudienceListFra,position));
                        }else if(contentInfo.getIsFollow() == FollowType.FOLLOW_HE_FOLLOW_ME.getValue()||contentInfo.getIsFollow() == FollowType.FOLLOW_NOT_EACH_OTHER.getValue()){
                            AppUtils.trackFollowAction(contentInfo.getUid(), 1, FollowReportType.AUDIENCE_LIST.getValue(), 1);
                            AppUtils.followUser(contentInfo.getUid(),new HistoryLoadErrorCallback(roomAudienceListFra, position));
                        }
                    }
                    }
                }

        }
    }

    /**
     * One row: type decides whether data is a JoinChatRoomMsgContent (USER) or an optional
     * EmptyHolder.Status (LAST).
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
     * Has no methods; the click handlers still require its implementer to be a
     * HistoryAudienceListFra.
     */
    public interface ItemClickListener {
    }
}
