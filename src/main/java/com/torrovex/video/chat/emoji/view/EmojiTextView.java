/*
 * A TextView subclass that adds no behavior of its own: both constructors call an empty init hook,
 * and detaching from the window only defers to BaseTextView.
 */
package com.torrovex.video.chat.emoji.view;

import android.content.Context;
import android.util.AttributeSet;

import com.app.view.BaseTextView;

public class EmojiTextView extends BaseTextView {
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public final void init() {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
