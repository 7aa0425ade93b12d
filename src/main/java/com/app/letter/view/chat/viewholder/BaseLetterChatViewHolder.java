/*
 * View holder for chat rows that show a sender avatar. After the base binding sets the date, it
 * loads the message's face image with a default icon as fallback, calls setLabelSize with 16dp in
 * pixels for both sides, and sends avatar taps through the adapter's shared click binding. Layouts
 * without the avatar view skip all of this.
 */
package com.app.letter.view.chat.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.app.chatview.R;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatAdapter;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.view.LMCommonImageView;

import app.core.base.util.DensityUtil;

public class BaseLetterChatViewHolder extends BaseViewHolder {

    public final int avatarSize = DensityUtil.dipToPx(16f);

    public LMCommonImageView avatarView;

    public BaseLetterChatViewHolder(@NonNull View rootView, int type) {
        super(rootView, type);
        avatarView = rootView.findViewById(R.id.chat_item_avatar);
    }

    @Override
    @CallSuper
    public void bind(LetterChatInfo info, int position, UserInfo userInfo) {
        super.bind(info, position, userInfo);
        if (avatarView != null) {
            avatarView.loadImage(info.face, R.drawable.default_icon, null);

            avatarView.setLabelSize(avatarSize, avatarSize);
            LetterChatAdapter.bindAvatarClick(info, avatarView);
        }
    }
}
