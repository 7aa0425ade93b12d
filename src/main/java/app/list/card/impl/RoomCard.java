/*
 * Renders a room entry in the list. createViewHolder inflates the room card layout into a
 * RoomCardViewHolder. bindViewHolder fills that holder from the card's RoomUserInfo and attaches a
 * RoomCardClickListener that carries the card data, so a click reports that user to the outer
 * adapter. The official badge, the background image and the tag are each shown or hidden on every
 * bind, because recycled holders keep the state left by the previous room.
 */
package app.list.card.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.TagInfo;
import com.app.list.NewPageStoreDataMgr;
import com.app.list.card.NewBaseCard;
import com.app.list.card.present.RoomCardViewHolder;
import com.app.livesdk.R;

import app.card.CardData;
import app.common.helper.AppUtils;
import app.core.CountryHelper;

public class RoomCard extends NewBaseCard<RoomUserInfo> {
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, CardData<RoomUserInfo> cardData, Context context, NewPageStoreDataMgr.NewPageType pageType, int position) {
        // Holders of any other type are left untouched.
        if (viewHolder instanceof RoomCardViewHolder) {
            RoomCardViewHolder holder = (RoomCardViewHolder) viewHolder;
            // A new listener is set on each bind, so a click always refers to the data currently
            // shown.
            holder.itemView.setOnClickListener(new RoomCardClickListener(this, cardData));
            RoomInfo roomInfo = cardData.data.roomInfo;
            holder.titleText.setText(roomInfo.title);
            if (roomInfo.isOfficial()) {
                holder.officialImage.setVisibility(View.VISIBLE);
                // This call passes -1 in the argument where the cover image below passes the
                // default room drawable.
                holder.officialImage.displayImage(roomInfo.cornerIcon, -1, null);
            } else {
                holder.officialImage.setVisibility(View.GONE);
            }
            holder.contentText.setText(roomInfo.getDescription());
            holder.headImage.displayImage(roomInfo.coverUrl, R.drawable.icon_room_default, null);
            // The last-access time is shown only when it is positive and formats to a non-empty
            // string. Otherwise the field shows the room's short id through the room_card_id
            // string. The time is formatted twice, once for the check and once for the text.
            if (roomInfo.accessTime > 0 && (!TextUtils.isEmpty(app.letter.message.AppUtils.formatAccessTime(roomInfo.accessTime)))) {
                holder.idText.setText(app.letter.message.AppUtils.formatAccessTime(roomInfo.accessTime));
            } else {
                holder.idText.setText(AppUtils.getString(R.string.room_card_id, roomInfo.roomShortId));
            }
            holder.userCountText.setText(String.valueOf(roomInfo.watchNumber));
            // The count is made visible on every bind whatever its value, so a watch number of 0
            // shows as "0".
            holder.userCountText.setVisibility(View.VISIBLE);
            BackgroundThumbnailInfo backgroundThumbnailInfo = roomInfo.backgroundThumbnailInfo;
            // With a background thumbnail, the foreground switches to the drawable for cards that
            // have a background. Without one, the plain foreground is used and the background view
            // is hidden.
            if (backgroundThumbnailInfo != null && !TextUtils.isEmpty(backgroundThumbnailInfo.smallImg)) {
                holder.backgroundImage.displayImage(backgroundThumbnailInfo.smallImg, -1, null);
                holder.foregroundImage.setBackgroundResource(R.drawable.nujoom_other_room_has_background_card_foreground);
                holder.backgroundImage.setVisibility(View.VISIBLE);
            } else {
                holder.foregroundImage.setBackgroundResource(R.drawable.nujoom_other_room_card_foreground);
                holder.backgroundImage.setVisibility(View.GONE);
            }
            TagInfo tagInfo = roomInfo.tagInfo;
            // The tag is shown only when tagInfo exists and its text is non-empty.
            if (tagInfo != null && !TextUtils.isEmpty(tagInfo.getTagText())) {
                String tagText = tagInfo.getTagText();
                if (TextUtils.isEmpty(tagText)) {
                    holder.tagText.setVisibility(View.GONE);
                } else {
                    holder.tagText.setText(tagText);
                    holder.tagText.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tagText.setVisibility(View.GONE);
            }
            RoomUserInfo data = cardData.data;
            // Unlike the optional fields above, accountInfo is used without a check, so every
            // bound user must carry one.
            holder.countryIcon.loadImage(CountryHelper.getSearchIconUrl(data.accountInfo.country), 0, null);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type, Context context, NewPageStoreDataMgr.NewPageType pageType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.nujoom_layout_user_card_content, parent, false);
        view.setTag(R.id.card_id, this);
        return new RoomCardViewHolder(view);
    }
}
