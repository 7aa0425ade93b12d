package com.ralviria.recordlib.service.glrecoder.filter;

import android.net.Uri;
import android.os.Handler;

/**
 * The recorder's image filter holder, with only what its picture-save scan listener reads.
 */
public class GPUImage {

    /**
     * Told the content uri of a picture once the media scanner has indexed it.
     */
    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    /**
     * One picture save: the listener to tell and the handler of the thread that asked.
     */
    public static class h_2 {
        public OnPictureSavedListener d_4;
        public final Handler e;

        public h_2(OnPictureSavedListener listener, Handler handler) {
            this.d_4 = listener;
            this.e = handler;
        }
    }
}
