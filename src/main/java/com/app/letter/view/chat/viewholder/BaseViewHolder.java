/*
 * Root holder for chat rows. It keeps the root view, looks up the optional date view, and binds
 * the message time through the adapter's shared bindTime helper. Subclasses override bind and must
 * call super, as @CallSuper marks, so that the date is bound.
 */
package com.app.letter.view.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chatview.R;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatAdapter;
import com.app.letter.view.chat.LetterChatInfo;

import app.core.base.util.DensityUtil;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public View rootView;

    public final int itemPadding;

    public TextView dateView;

    public BaseViewHolder(@NonNull View rootView, int type) {
        super(rootView);
        // 16dp is converted to pixels once per holder, not on each bind.
        itemPadding = DensityUtil.dipToPx(16f);
        this.rootView = rootView;
        dateView = rootView.findViewById(R.id.chat_item_date);
    }

    @CallSuper
    public void bind(LetterChatInfo info, int position, UserInfo userInfo) {
        LetterChatAdapter.bindTime(dateView, info);
    }
}
