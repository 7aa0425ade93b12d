/*
 * Feeds the invite-to-mic list in a RecyclerView, where each ListItem pairs an object with a Type:
 * a user row or a trailing load-more row. The Type's ordinal is the view type. onCreateViewHolder
 * maps it back to a layout and holder class, and onBindViewHolder fills a UserViewHolder from a
 * BeamInviteUserInfo or an EmptyHolder from a status. Each bind attaches fresh click listeners for
 * the avatar, the name and the invite icon, all sharing itemListener, and sets the icon's selected
 * state from the user's invited flag.
 */
package com.app.audio.room.max.presenter.beam.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.view.image.HeadPortraitView;
import com.app.live.boost.uplive.EmptyHolder;
import com.app.livesdk.R;
import com.app.user.grade.LevelView;
import com.app.view.LowMemImageView;

import java.util.ArrayList;
import java.util.List;

public class RoomBeamInviteAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Passed to every row's click listeners; those listeners cast it to RoomInviteAdapterListener,
     * so it must be null or one of those.
     */
    public ItemListener itemListener;

    /**
     * Items in display order; a USER entry must hold a BeamInviteUserInfo, because binding casts
     * it.
     */
    public List<ListItem> items = new ArrayList<>();

    public static class ListItem {
        public Object item;
        public Type type;

        public ListItem(Object item, Type type) {
            this.item = item;
            this.type = type;
        }
    }

    /**
     * The ordinal doubles as the RecyclerView view type; both directions of the mapping use this
     * same enum, so they always agree.
     */
    public enum Type {
        USER(R.layout.layout_room_beam_invite_item),
        LAST(R.layout.layout_loadmore_item);

        private final int layoutId;

        Type(int layoutId) {
            this.layoutId = layoutId;
        }

    }

    /**
     * Marker type with no methods; the row listeners get behavior by casting it.
     */
    public interface ItemListener {
    }

    public RoomBeamInviteAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // ListItem does not override hashCode, so the id follows the wrapper object's identity
        // rather than the user it holds.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final Object item = items.get(position).item;
        if (holder instanceof UserViewHolder) {
            UserViewHolder userHolder = (UserViewHolder) holder;
            BeamInviteUserInfo userInfo = (BeamInviteUserInfo) item;
            userHolder.headView.setHeadImageUrl(userInfo.getHeadImgUrl(), R.drawable.default_icon);
            userHolder.headView.setFrameUrl(userInfo.getHeadFrameUrl());
            userHolder.nickNameView.setText(userInfo.getUserName());
            userHolder.levelView.setLevel(userInfo.getUserLevel(), userInfo.getLevelPic());
            // Rows with role 1 show the host tag and no badge; any other role shows the badge and
            // hides the tag.
            if (userInfo.getRole() == 1) {
                userHolder.hostTagView.setVisibility(View.VISIBLE);
                // Clearing the badge matters because a reused holder may still show a previous
                // user's badge.
                userHolder.headView.setBadgeUrl("");
            } else {
                userHolder.headView.setBadgeUrl(userInfo.getBadgeUrl());
                userHolder.hostTagView.setVisibility(View.GONE);
            }

            userHolder.headView.setOnClickListener(
                    new BeamInviteItemClickListener(userHolder, itemListener));
            userHolder.nickNameView.setOnClickListener(
                    new BeamInviteNameClickListener(userHolder, itemListener));
            // Creating this listener also registers it as the icon's latest listener, replacing
            // the one from the previous bind.
            userHolder.friendStateView.setOnClickListener(
                    new BeamInviteButtonClickListener(userHolder, itemListener, userInfo));
            // Set on every bind so that a recycled icon never keeps another user's selected state.
            userHolder.friendStateView.setSelected(userInfo.isInvited());
        } else {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            // An item that is not a status, including null, gives the footer a null status.
            final EmptyHolder.Status status = item instanceof EmptyHolder.Status ? (EmptyHolder.Status) item : null;
            emptyHolder.setStatus(status);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inverse of getItemViewType: view type 1, for example, is LAST, which inflates the
        // load-more layout into an EmptyHolder.
        RoomBeamInviteAdapter.Type type = RoomBeamInviteAdapter.Type.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The only type other than LAST is USER, which gets a user row.
        if (type != RoomBeamInviteAdapter.Type.LAST) {
            return new UserViewHolder(
                    inflater.inflate(type.layoutId, parent, false));
        }
        return new EmptyHolder(
                inflater.inflate(type.layoutId, parent, false));
    }

    /**
     * Inner class that looks up the avatar, invite icon, name, host tag and level views once for
     * each inflated row.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        public HeadPortraitView headView;
        public LowMemImageView friendStateView;
        public TextView nickNameView;
        public LowMemImageView hostTagView;
        public LevelView levelView;

        public UserViewHolder(View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.audience_list_head);
            friendStateView = itemView.findViewById(R.id.audience_list_friend_state);
            nickNameView = itemView.findViewById(R.id.audience_list_nick_name);
            hostTagView = itemView.findViewById(R.id.audience_room_host);
            levelView = itemView.findViewById(R.id.level_view);
        }
    }

}
