/*
 * Binds a gift message row. It shows the avatar, name, level and badge from the GiftMsgContent,
 * the gift image with its per-person count, and a nested list naming each user in
 * MessageFlowUserItem.userList. onBindViewHolder binds only when the item is a MessageFlowUserItem
 * carrying GiftMsgContent. Each bind builds a fresh GiftUserAdapter, and the count text is
 * coloured by the GiftColorLevel range its value falls in.
 */
package com.app.audio.room.max.presenter.messageflow.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.SimpleUserInfo;
import com.app.livesdk.R;
import com.app.user.grade.LevelView;
import com.app.view.ServerFrescoImage;
import com.torrovex.giftanim.view.StrokeTextView;
import com.torrovex.video.chat.emoji.view.EmojiTextView;
import com.live.immsgmodel.GiftMsgContent;

import app.chance.LocaleUtil;
import app.core.base.util.DensityUtil;
import app.messageflow.click.GiftClickListener;
import app.messageflow.model.MessageFlowItem;
import app.messageflow.model.MessageFlowUserItem;
import app.room.messageflow.MessageFlowPresenter;

import java.util.List;

public class MessageFlowGiftViewHolder extends MessageFlowBaseViewHolder {
    private ServerFrescoImage mSendUserImageView;
    private RecyclerView mGiftUserRv;
    private EmojiTextView mSendUserNameView;
    private ServerFrescoImage mGiftImageView;
    private StrokeTextView mGiftCountView;
    private LevelView mLevelView;
    private ServerFrescoImage mBadgeImage;

    public MessageFlowGiftViewHolder(View itemView) {
        super(itemView);
        mSendUserImageView = (ServerFrescoImage) itemView.findViewById(R.id.messageFlowGiftSendImage);
        mSendUserNameView = (EmojiTextView) itemView.findViewById(R.id.messageFlowGiftSendName);
        mGiftImageView = (ServerFrescoImage) itemView.findViewById(R.id.messageFlowGiftImage);
        mGiftCountView = (StrokeTextView) itemView.findViewById(R.id.messageFlowGiftCount);
        mLevelView = (LevelView) itemView.findViewById(R.id.level_view);
        mBadgeImage = (ServerFrescoImage) itemView.findViewById(R.id.messagebadge);
        mGiftUserRv = (RecyclerView) itemView.findViewById(R.id.messageFlowGiftUserRv);
    }

    @SuppressLint("SetTextI18n")
    private void inflateMessage(GiftMsgContent content, MessageFlowUserItem userItem) {
        // Returns before touching any view when content is null or the user list is null or empty,
        // so such a row keeps whatever a previous bind showed.
        if (content == null || userItem == null || userItem.userList == null || userItem.userList.isEmpty()) return;

        final List<SimpleUserInfo> users = userItem.userList;

        mSendUserImageView.displayImage(content.getsUserImage(), R.drawable.default_icon, null);
        // Re-registered on each bind so the handler reads this bind's uid. The listener is cast to
        // MessageFlowPresenter, so it must be one.
        mSendUserImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListClickListener != null) {
                    String uid = content.getsUserId();
                    ((MessageFlowPresenter) onListClickListener).showUserCard(uid);
                }
            }
        });

        mSendUserImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onListLongClickListener != null) {
                    String uid = content.getsUserId();
                    String uName = content.getsUserName();
                    ((MessageFlowPresenter) onListLongClickListener).sendChatMessage(uid, uName);
                }
                // Consumes the long press so the tap handler does not run as well.
                return true;
            }
        });

        mGiftImageView.setOnClickListener(new GiftClickListener(this, content));
        // A new layout manager and adapter are installed on every bind, so the inner list shows
        // only this item's users.
        mGiftUserRv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        final GiftUserAdapter userAdapter = new GiftUserAdapter(users);
        mGiftUserRv.setAdapter(userAdapter);

        // Prefers the panel image and falls back to the small image only when the panel URL is
        // null or empty.
        String smallUrl = TextUtils.isEmpty(content.getGiftPanelImage()) ? content.getGiftSmallImage() : content.getGiftPanelImage();
        mGiftImageView.displayImage(smallUrl, R.drawable.voice_gift_default, null);

        // Example: a count of 3 per person gives the text "x3  " in GiftColorLevel.One's colour.
        mGiftCountView.setText(getGiftCountStr(content.getGiftCountPerPerson()));
        mGiftCountView.setBorderColor(0xFFFFF020);

        mLevelView.setLevel(content.getUserLevel(), content.getLevelPic());
        String nobelMedal;
        // RTL layouts use getNobelArMedal and all others use getNobelEgMedal; that choice also
        // decides the name width below.
        if (LocaleUtil.isRtlLayout()) {
            nobelMedal = content.getNobelArMedal();
        } else {
            nobelMedal = content.getNobelEgMedal();
        }

        resetWidth(mSendUserNameView, nobelMedal);
        mSendUserNameView.setText(content.getsUserName());
        if (TextUtils.isEmpty(nobelMedal)) {
            mBadgeImage.setVisibility(View.GONE);
        } else {
            mBadgeImage.setVisibility(View.VISIBLE);
            mBadgeImage.displayImage(nobelMedal, -1, null);
        }
    }

    private void resetWidth(EmojiTextView mMsgContent, String nobelArMedal) {
        if (mMsgContent == null) return;
        if (!TextUtils.isEmpty(nobelArMedal)) {
            // With a badge, the name gets 58 dp less than the 173 dp it gets without one; emotion
            // rows use 125 dp here instead.
            mMsgContent.setMaxWidth(DensityUtil.dp2px(115.0F));
        } else {
            mMsgContent.setMaxWidth(DensityUtil.dp2px(173.0F));
        }
    }

    public CharSequence getGiftCountStr(int giftCount) {
        String format = String.format("x%s  ", giftCount);
        CharSequence s = format;
        // Counts of zero or below are ranked as 1, though the text still shows the raw value: 0
        // gives "x0  " in One's colour.
        int count = giftCount > 0 ? giftCount : 1;

        int color = GiftColorLevel.TWO.color;
        // Walks both levels in declaration order and takes the first whose inclusive min..max
        // range contains count. TWO's colour is the starting value, and because TWO ends at
        // Integer.MAX_VALUE one level always matches. Example: 15 skips One (1..10) and takes TWO.
        for (int i = 0; i < 2; i++) {
            GiftColorLevel level = GiftColorLevel.values()[i];
            if (count < level.min || count > level.max) {
                continue;
            }
            color = level.color;
            break;
        }
        if (TextUtils.isEmpty(s)) {
            s = "";
        } else if (!TextUtils.isEmpty(s)) {
            // format and s hold the same text, so start is 0 and the span covers the whole string,
            // for example 0..4 for "x3  ".
            int start = format.indexOf(s.toString());
            int end = start + s.length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            s = spannableStringBuilder;
        }
        return s;
    }

    @Override
    public void onBindViewHolder(MessageFlowItem messageContent) {
        super.onBindViewHolder(messageContent);
        // Both checks are needed: the content supplies the gift fields and the item subtype
        // supplies userList.
        if (messageContent.content instanceof GiftMsgContent && messageContent instanceof MessageFlowUserItem) {
            inflateMessage((GiftMsgContent) messageContent.content, (MessageFlowUserItem) messageContent);
        }
    }

    /**
     * This is an inner (non-static) class so that onCreateViewHolder can use the outer row's
     * itemView for its context.
     */
    public class GiftUserAdapter extends RecyclerView.Adapter {
        public List<SimpleUserInfo> users;

        public GiftUserAdapter(List<SimpleUserInfo> users) {
            this.users = users;
        }

        @Override
        public int getItemCount() {
            return users == null ? 0 : users.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the layout params of the item layout's root are not
            // applied.
            return new GiftUserViewHolder(LayoutInflater.from(itemView.getContext()).inflate(R.layout.message_flow_gift_item_msg, null));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GiftUserViewHolder giftUserViewHolder = (GiftUserViewHolder) holder;
            SimpleUserInfo user = users.get(position);
            // A null entry returns early and keeps whatever name the recycled holder showed
            // before.
            if (user == null) {
                return;
            }
            giftUserViewHolder.userNameView.setText(user.getUserName());
        }
    }

    public static class GiftUserViewHolder extends RecyclerView.ViewHolder {
        public TextView userNameView;

        public GiftUserViewHolder(@NonNull View itemView) {
            super(itemView);
            userNameView = itemView.findViewById(R.id.messageFlowGiftReceiveName);
        }
    }

    /**
     * Count ranges are inclusive and contiguous: One covers 1 to 10 and TWO covers 11 upward.
     * getGiftCountStr reads only the first two values.
     */
    public enum GiftColorLevel {
        One(1, 10, Color.parseColor("#FFFFFFFF")),
        TWO(11, Integer.MAX_VALUE, Color.parseColor("#FFFEE899"));

        public int min, max;
        @ColorInt
        public int color;

        GiftColorLevel(int min, int max, int color) {
            this.min = min;
            this.max = max;
            this.color = color;
        }
    }
}
