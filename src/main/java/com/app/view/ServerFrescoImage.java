package com.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FrescoImageWarpper for images served by the app's servers (gift icons, rank badges, room
 * backgrounds).
 */
public class ServerFrescoImage extends FrescoImageWarpper {
    public ServerFrescoImage(Context context) {
        super(context);
    }

    public ServerFrescoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ServerFrescoImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
