/*
 * Shows a shared moment as a chat message row and opens the moment's detail page when the row is
 * tapped. The constructor finds the views, picks which share flag to show and how many content
 * lines to allow, and installs the click listener once. bind fills in the time and avatar, then
 * reads the feed JSON from the message's extra field (under "feed_info") or else from extra1.
 * bindFeed then stores feedId for the listener and fills in the avatar, cover, name and text.
 */
package com.app.letter.view.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.app.chatview.R;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatAdapter;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.moments.activity.MomentDetaileActivity;
import com.app.view.LMCommonImageView;
import com.app.view.LowMemImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class MomentViewholder
        extends BaseViewHolder {

    public LMCommonImageView avatarImage;
    public LMCommonImageView momentAvatar;
    public TextView nicknameText;
    public TextView contentText;
    public LMCommonImageView coverImage;
    public View shareFlagView;

    /**
     * Written by bindFeed and read by the click listener when the tap happens. It is null until a
     * feed has been bound.
     */
    public String feedId;

    public MomentViewholder(@NonNull View itemView, int viewType) {
        super(itemView, viewType);

        TextView dateTextView = rootView.findViewById(R.id.chat_item_date);

        avatarImage = rootView.findViewById(R.id.chat_item_avatar);
        momentAvatar = rootView.findViewById(R.id.iv_moment_chat_avart);
        nicknameText = rootView.findViewById(R.id.tv_moment_chat_nickname);
        contentText = rootView.findViewById(R.id.tv_moment_content);
        coverImage = rootView.findViewById(R.id.iv_moment_chat_cover);

        // Type 621 shows the bottom flag and allows two content lines. Every other type shows the
        // top flag and allows three. Only the chosen flag is made visible.
        if (viewType == 621) {
            shareFlagView = rootView.findViewById(R.id.moment_share_bottom_flag);
            contentText.setMaxLines(2);
        } else {
            shareFlagView = rootView.findViewById(R.id.moment_share_top_flag);
            contentText.setMaxLines(3);
        }
        shareFlagView.setVisibility(View.VISIBLE);

        // The listener is created once, but it reads feedId at tap time, so it always opens the
        // most recently bound feed.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MomentDetaileActivity.start(v.getContext(), feedId, 0);
            }
        });
    }

    /**
     * The time is bound for every message, but everything after it, including the feed, runs only
     * when the avatar view exists. extra wins over extra1 when both are non-empty. When both are
     * empty, the feed views keep what they showed before.
     */
    @Override
    @CallSuper
    public void bind(LetterChatInfo chatMsgEntity, int position, UserInfo userInfo) {
        LetterChatAdapter.bindTime(dateView, chatMsgEntity);

        if (avatarImage != null) {
            LowMemImageView imageView = avatarImage;
            imageView.displayImage(chatMsgEntity.face, R.drawable.default_icon, null);
            avatarImage.setLabelSize(itemPadding, itemPadding);
            LetterChatAdapter.bindAvatarClick(chatMsgEntity, avatarImage);

            if (!TextUtils.isEmpty(chatMsgEntity.extra)) {
                String json = chatMsgEntity.extra;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optJSONObject returns null when "feed_info" is missing or is not an object,
                    // and bindFeed then changes nothing.
                    JSONObject object = jsonObject.optJSONObject("feed_info");
                    bindFeed(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // After a parse failure, an empty object is bound: feedId becomes "", the
                    // cover is hidden, and the name and content are cleared.
                    bindFeed(new JSONObject());
                }
            } else if (!TextUtils.isEmpty(chatMsgEntity.extra1)) {
                String json = chatMsgEntity.extra1;
                try {
                    // Unlike extra, extra1 holds the feed object directly, with no "feed_info"
                    // wrapper.
                    JSONObject object = new JSONObject(json);
                    bindFeed(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    bindFeed(new JSONObject());
                }
            }
        }
    }

    /**
     * Does nothing for null. Missing keys read as "" through optString, so the texts are cleared
     * rather than left unchanged.
     */
    public final void bindFeed(JSONObject object) {
        if (object != null) {
            feedId = object.optString("feed_id");

            momentAvatar.displayImage(object.optString("author_avatar"), R.drawable.default_icon, null);
            String cover = object.optString("feed_cover");
            // An empty cover URL hides the image with GONE, so it takes no space. Otherwise the
            // image is shown and loaded with -1 as the placeholder argument.
            if (!TextUtils.isEmpty(cover)) {
                coverImage.setVisibility(View.VISIBLE);
                coverImage.displayImage(cover, -1, null);
            } else {
                coverImage.setVisibility(View.GONE);
            }

            nicknameText.setText(object.optString("author_name"));
            contentText.setText(object.optString("feed_content"));
        }
    }

}
