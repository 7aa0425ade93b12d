/*
 * Callback that receives one decoded bitmap together with a success or failure flag.
 */
package com.torrovex.giftanim.anim.video.scheduler;

import android.graphics.Bitmap;

public interface ImageResponse {
    public static enum ResponseType {
        SUCCESS,
        FAIL,
    }
    public void onResponse(ResponseType type, Bitmap bitmap);
}
