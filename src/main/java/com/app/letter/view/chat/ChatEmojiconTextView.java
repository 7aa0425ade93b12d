/*
 * A BaseTextView subclass whose setTextColor override only forwards to the parent implementation.
 */
package com.app.letter.view.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.app.view.BaseTextView;

public class ChatEmojiconTextView extends BaseTextView {
    public ChatEmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    public ChatEmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
