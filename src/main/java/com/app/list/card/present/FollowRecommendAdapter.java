/*
 * Shows a vertical list of room cards, one per RoomUserInfo in users, inside a recommend card.
 * onCreateViewHolder inflates the room card layout, and onBindViewHolder fills it from the user's
 * roomInfo. Each row shows either a formatted last-access time or the short room id, the watcher
 * count, an optional background thumbnail, an optional tag and a country flag. Each row's click
 * goes to a FollowCardClickListener built from this adapter and the row position.
 */
package com.app.list.card.present;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.TagInfo;
import com.app.livesdk.R;

import app.core.CountryHelper;
import app.list.card.impl.FollowCardClickListener;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowRecommendAdapter extends RecyclerView.Adapter {

    public final FollowListener listener;
    /**
     * Replaced wholesale by the owning card, which must call a notify method afterwards; its size
     * is the item count.
     */
    public List<RoomUserInfo> users = new ArrayList<>();

    public interface FollowListener {

    }

    public FollowRecommendAdapter(FollowListener listener) {
        super();
        // Stable ids let the RecyclerView match rows across refreshes; getItemId supplies them.
        this.setHasStableIds(true);
        this.listener = listener;
    }


    @NonNull
    public RoomCardViewHolder createRoomCardViewHolder(@NonNull ViewGroup parent) {
        return new RoomCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nujoom_layout_user_card_content, parent, false));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the user object's hashCode widened to long, so a row keeps its id while that
        // hash stays the same.
        return (long) this.users.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RoomCardViewHolder viewHolder = (RoomCardViewHolder) holder;
        viewHolder.itemView.setOnClickListener(new FollowCardClickListener(this, position));
        RoomUserInfo roomUserInfo = users.get(position);
        RoomInfo roomInfo = roomUserInfo.roomInfo;
        viewHolder.titleText.setText(roomInfo.title);
        viewHolder.contentText.setText(roomInfo.getDescription());

        viewHolder.headImage.displayImage(roomInfo.coverUrl, R.drawable.icon_room_default, null);

        // A positive access time with a non-empty formatted string wins; a zero or negative time,
        // or a blank result, falls back to the room_card_id string filled with the short id.
        if (roomInfo.accessTime > 0 && !TextUtils.isEmpty(app.letter.message.AppUtils.formatAccessTime(roomInfo.accessTime))) {
            viewHolder.idText.setText(app.letter.message.AppUtils.formatAccessTime(roomInfo.accessTime));
        } else {
            viewHolder.idText.setText(AppUtils.getString2(R.string.room_card_id, roomInfo.roomShortId));
        }
        viewHolder.userCountText.setText(String.valueOf(roomInfo.watchNumber));
        viewHolder.userCountText.setVisibility(View.VISIBLE);
        BackgroundThumbnailInfo backgroundThumbnailInfo = roomInfo.backgroundThumbnailInfo;
        // With a background thumbnail, the foreground switches to the overlay drawable for rooms
        // with a background. Without one, the background view is hidden and the plain foreground
        // is used.
        if (backgroundThumbnailInfo != null && !TextUtils.isEmpty(backgroundThumbnailInfo.smallImg)) {
            viewHolder.backgroundImage.setVisibility(View.VISIBLE);
            viewHolder.foregroundImage.setBackgroundResource(R.drawable.nujoom_other_room_has_background_card_foreground);
            viewHolder.backgroundImage.displayImage(backgroundThumbnailInfo.smallImg, -1, null);
        } else {

            viewHolder.foregroundImage.setBackgroundResource(R.drawable.nujoom_other_room_card_foreground);
            viewHolder.backgroundImage.setVisibility(View.GONE);
        }

        TagInfo tagInfo = roomInfo.tagInfo;
        // The tag shows only with non-empty tag text; a missing tagInfo or empty text hides it,
        // which also clears a tag left on a recycled holder.
        if (tagInfo != null && !TextUtils.isEmpty(tagInfo.getTagText())) {
            final String text = tagInfo.getTagText();
            if (TextUtils.isEmpty(text)) {
                viewHolder.tagText.setVisibility(View.GONE);
            } else {
                viewHolder.tagText.setText(text);
                viewHolder.tagText.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.tagText.setVisibility(View.GONE);
        }
        // The flag URL is looked up from the account's country code.
        viewHolder.countryIcon.loadImage(CountryHelper.getSearchIconUrl(users.get(position).accountInfo.countryCode), -1, null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRoomCardViewHolder(parent);
    }
}
