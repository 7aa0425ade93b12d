/*
 * Shared binding for gift message rows. It parses gift JSON from the message and fills in the
 * gift's name, image and an "x"-prefixed count. The whole row is clickable only when the gift has
 * an animation resource. Subclasses add their own parts through bindGift, which runs after this
 * common part.
 */
package com.app.letter.view.chat.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.chatview.R;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.view.LMCommonImageView;

import app.letter.message.AppUtils;
import app.letter.chat.listener.ChatActRef;
import app.letter.chat.listener.click.GiftClickListener;
import app.common.helper.CommonHelper;

public abstract class ChatGiftViewHolder extends BaseLetterChatViewHolder {

    public LMCommonImageView animationView;

    public AppCompatTextView countView;

    public AppCompatTextView nameView;

    public LMCommonImageView giftImageView;

    public ChatActRef giftInfo;

    public ChatGiftViewHolder(@NonNull View rootView,int type) {
        super(rootView,type);

        animationView = rootView.findViewById(R.id.iv_play_gift_animation);
        countView = rootView.findViewById(R.id.tv_chat_gift_count);
        nameView = rootView.findViewById(R.id.tv_chat_gift_name);
        giftImageView = rootView.findViewById(R.id.iv_gift_img);
    }

    @Override
    public void bind(LetterChatInfo info, int position, UserInfo userInfo) {
        super.bind(info, position, userInfo);
        // extra takes precedence, and extra1 is used only when extra is null or empty.
        String giftJson = TextUtils.isEmpty(info.extra) ? info.extra1 : info.extra;
        AppUtils.GiftInfo giftInfo = AppUtils.parseGiftInfo(giftJson);
        // When parsing fails, the name, count and click listener are cleared and the image is hidden.
        if (giftInfo != null) {
            giftImageView.setVisibility(View.VISIBLE);
            nameView.setText(giftInfo.giftName);
            giftImageView.loadImage(giftInfo.giftImage, -1, null);
            countView.setText(CommonHelper.appendIntStr(new StringBuilder("x"),giftInfo.giftCount, " "));
            // When there is no animation, the click listener is cleared explicitly, because a
            // recycled row would otherwise keep the previous gift's listener.
            if (!TextUtils.isEmpty(giftInfo.giftAnimationRes)) {
                animationView.setVisibility(View.VISIBLE);
                rootView.setOnClickListener(new GiftClickListener(this, giftInfo));
            } else {
                animationView.setVisibility(View.GONE);
                rootView.setOnClickListener(null);
            }
        } else {
            nameView.setText("");
            countView.setText("");
            giftImageView.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            rootView.setOnClickListener(null);
        }
        // bindGift runs in both branches, so implementations receive a null giftInfo when parsing
        // failed.
        bindGift(giftInfo, info, position, userInfo);
    }

    public abstract void bindGift(AppUtils.GiftInfo giftInfo, LetterChatInfo info, int position, UserInfo userInfo);
}
