/*
 * RecyclerView adapter for searched users that keeps one flat items list mixing user rows and an
 * optional load-more footer. setUsers rebuilds that list from the caller's users. The view type is
 * the Item's Type ordinal, and onCreateViewHolder turns the ordinal back into a Type to pick the
 * layout. Binding fills a user row from SearchUserInfo and attaches per-position follow and avatar
 * listeners; footer rows only receive their status. adapterType decides whether the footer is
 * added and whether the row count is capped.
 */
package com.app.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.core.module.audiencelist.view.FollowType;
import com.app.audio.view.image.HeadPortraitView;
import com.app.live.boost.uplive.EmptyHolder;
import com.app.user.grade.LMBasicAttrsView;
import com.app.view.LMCommonImageView;
import com.app.view.LowMemImageView;
import com.nujoom.live.R;

import app.net.request.UserAccountManager;
import app.search.SearchUserFollowClickListener;
import app.search.SearchUserInfo;
import app.search.SearchUserItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter {

    /**
     * Holds the user rows in the order given to setUsers, followed by at most one LOAD_MORE item.
     */
    public List<Item> items = new ArrayList<>();
    public int adapterType;

    /**
     * Not called within this class; the owning fragment assigns it.
     */
    public OnUserActionListener listener;

    public SearchUserAdapter(int adapterType) {
        this.adapterType = adapterType;
    }

    /**
     * Replaces all items. The footer is appended only for a NORMAL adapter with at least one user.
     * With 3 users and hasMore false, the list becomes three USER items and one LOAD_MORE item
     * with status END; with no users it stays empty.
     */
    public void setUsers(List<SearchUserInfo> all, boolean hasMore) {
        items.clear();
        int size = all.size();
        for (int i = 0; i < size; i++) {
            SearchUserInfo info = all.get(i);
            items.add(new Item(info, Type.USER));
        }
        if (size > 0 && adapterType == UserAdapterType.NORMAL.getValue())
            items.add(new Item(hasMore ? EmptyHolder.Status.NORMAL : EmptyHolder.Status.END, Type.LOAD_MORE));
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A NORMAL adapter shows every item. Any other type shows at most four, so a SPECIAL
        // adapter given 10 users lists the first 4 and never has a footer, since setUsers adds
        // none for it.
        if (adapterType == UserAdapterType.NORMAL.getValue()) {
            return items.size();
        } else {
            return Math.min(items.size(), 4);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Item item = items.get(position);
        // The ordinal round-trips through onCreateViewHolder, so both sides depend on the order of
        // the Type constants.
        return item.type.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Item item = items.get(position);
        Object object = item.content;

        if (holder instanceof UserViewHolder) {
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            SearchUserInfo info = (SearchUserInfo) object;
            userViewHolder.avatar.setHeadImageUrl(info.avatar, R.drawable.default_icon);
            userViewHolder.avatar.setFrameUrl(info.avatarBorderUrl);

            userViewHolder.nickname.setText(info.nickname);

            // Age and sex are turned into strings by concatenation before they reach the attribute
            // view.
            userViewHolder.attrsView.setGenderAge(info.age + "", "" + info.sex);

            userViewHolder.attrsView.setLevel(info.level, info.currentPlate);

            userViewHolder.attrsView.setVipImageUrl(info.nobleMedal);

            userViewHolder.attrsView.setResellerImage(info.sellerIcon);

            // A noble level of 1 or higher shows the noble badge; 0 or below hides it.
            boolean isNobleActive = info.nobleLevel >= 1;
            userViewHolder.nobleIcon.setVisibility(isNobleActive ? View.VISIBLE : View.GONE);

            setFriendStatus(userViewHolder.friendStatus, info);

            // Listeners are recreated on each bind and capture the position at bind time.
            userViewHolder.friendStatus.setOnClickListener(new SearchUserFollowClickListener(userViewHolder, position));
            userViewHolder.avatar.setOnClickListener(new SearchUserItemClickListener(userViewHolder, position));
        } else {
            // Footer content is used only when it is an EmptyHolder.Status; anything else passes
            // null.
            EmptyHolder.Status status = object instanceof EmptyHolder.Status ? (EmptyHolder.Status) object : null;
            ((EmptyHolder) holder).setStatus(status);
        }
    }

    /**
     * Hides the button on the current user's own row. FOLLOW_HAS and FOLLOW_EACH_OTHER share the
     * followed background with different icons, while FOLLOW_HE_FOLLOW_ME and
     * FOLLOW_NOT_EACH_OTHER share the add icon and background. A relation matching none of the
     * four leaves the icon and background as they were.
     */
    private void setFriendStatus(LowMemImageView friendStatus, SearchUserInfo info) {
        if (TextUtils.equals(info.uid, UserAccountManager.instance.getUserId())) {
            friendStatus.setVisibility(View.GONE);
            return;
        }

        friendStatus.setVisibility(View.VISIBLE);
        if (info.userRelation == FollowType.FOLLOW_HAS.getValue()) {
            friendStatus.setImageResource(R.drawable.audience_followed);
            friendStatus.setBackgroundResource(R.drawable.audience_friend_state_has_bg);
        } else if (info.userRelation == FollowType.FOLLOW_EACH_OTHER.getValue()) {
            friendStatus.setImageResource(R.drawable.audience_each_other_followed);
            friendStatus.setBackgroundResource(R.drawable.audience_friend_state_has_bg);
        } else if (info.userRelation == FollowType.FOLLOW_HE_FOLLOW_ME.getValue()) {
            friendStatus.setImageResource(R.drawable.audience_list_add);
            friendStatus.setBackgroundResource(R.drawable.audience_friend_state_add_bg);
        } else if (info.userRelation == FollowType.FOLLOW_NOT_EACH_OTHER.getValue()) {
            friendStatus.setImageResource(R.drawable.audience_list_add);
            friendStatus.setBackgroundResource(R.drawable.audience_friend_state_add_bg);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is an ordinal from getItemViewType; any type other than LOAD_MORE gets a user
        // row.
        Type type = Type.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (type) {
            case LOAD_MORE:
                return new EmptyHolder(inflater.inflate(type.layoutId, parent, false));
            case USER:
            default:
                return new UserViewHolder(inflater.inflate(type.layoutId, parent, false));
        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        /**
         * Gives code that holds only the holder a path back to its adapter.
         */
        public final SearchUserAdapter adapter = SearchUserAdapter.this;

        public HeadPortraitView avatar;

        public LowMemImageView friendStatus;

        public TextView nickname;

        public LMCommonImageView nobleIcon;

        public LMBasicAttrsView attrsView;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.img_head);
            friendStatus = itemView.findViewById(R.id.friend_status);
            nickname = itemView.findViewById(R.id.tv_nickname);
            nobleIcon = itemView.findViewById(R.id.lm_noble);
            attrsView = itemView.findViewById(R.id.privilege_attr);
        }

    }

    public enum Type {
        USER(R.layout.item_user_search),
        LOAD_MORE(R.layout.layout_loadmore_item);

        private final int layoutId;

        Type(int id) {
            layoutId = id;
        }
    }

    /**
     * One row: content is a SearchUserInfo for USER rows and an EmptyHolder.Status for LOAD_MORE
     * rows, as setUsers builds them.
     */
    public static class Item {
        public Object content;
        public Type type;

        public Item(Object o, Type t) {
            content = o;
            type = t;
        }
    }

    public interface OnUserActionListener {
        void onFollowClick(int position);

        void onAvatarClick(int position);
    }

}
