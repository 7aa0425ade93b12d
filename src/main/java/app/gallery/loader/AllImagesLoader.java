package app.gallery.loader;

import android.os.Handler;

import app.context.AppContext;

/**
 * Loads every image of the device, newest first, and posts the list to handler under what.
 */
public class AllImagesLoader implements Runnable {

    public final int what;
    public final Handler handler;

    public AllImagesLoader(int what, Handler handler) {
        this.what = what;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler == null || AppContext.getContext() == null) {
            return;
        }
        handler.obtainMessage(what, GalleryQuery.queryImages(AppContext.getContext().getContentResolver(), null, 0)).sendToTarget();
    }
}
