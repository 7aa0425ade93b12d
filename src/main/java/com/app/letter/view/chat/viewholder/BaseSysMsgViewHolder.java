/*
 * Base holder for system message rows. After the base date binding, it shows a local drawable
 * chosen from the sender id through getInboxIconRes instead of loading a remote avatar. Rows whose
 * layout has no avatar view get no icon.
 */
package com.app.letter.view.chat.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.app.chatview.R;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.view.LMCommonImageView;

import app.util2.AppUtils;

/**
 * 私信系统消息基类
 */

public class BaseSysMsgViewHolder extends BaseViewHolder {

    public LMCommonImageView avatarView;

    public BaseSysMsgViewHolder(@NonNull View rootView, int type) {
        super(rootView, type);
        avatarView = rootView.findViewById(R.id.chat_item_avatar);
    }

    @Override
    @CallSuper
    public void bind(LetterChatInfo info, int position, UserInfo userInfo) {
        super.bind(info, position, userInfo);
        if (avatarView != null) {
            avatarView.setImageResource(AppUtils.getInboxIconRes(info.senderId));
        }
    }
}
