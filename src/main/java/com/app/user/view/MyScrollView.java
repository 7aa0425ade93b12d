/*
 * Forwards each scroll-position change of this ScrollView to one optional listener, passing the
 * new and old horizontal and vertical offsets.
 */
package com.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public OnScrollChangedListener listener;

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The base implementation runs first; with no listener set, ScrollView handles the change
     * alone.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != listener) {
            listener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * A new listener replaces the previous one, and null stops the callbacks.
     */
    public void setOnMyScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public interface OnScrollChangedListener {

        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
