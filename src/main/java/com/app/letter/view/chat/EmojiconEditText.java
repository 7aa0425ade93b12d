/*
 * An AppCompatEditText subclass whose init hook and emoji size and system-default setters have
 * empty bodies, so it behaves as a plain AppCompat edit text.
 */
package com.app.letter.view.chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmojiconEditText extends AppCompatEditText {

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
    }

    public void setEmojiconSize(int pixels) {

    }

    public void setUseSystemDefault(boolean useSystemDefault) {

    }
}
