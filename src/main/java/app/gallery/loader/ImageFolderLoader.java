package app.gallery.loader;

import android.os.Handler;

import app.context.AppContext;

/**
 * Loads the image folders of the device (one entry per directory holding images) and posts the
 * list to handler under what.
 */
public class ImageFolderLoader implements Runnable {

    public final int what;
    public final Handler handler;

    public ImageFolderLoader(int what, Handler handler) {
        this.what = what;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler == null || AppContext.getContext() == null) {
            return;
        }
        handler.obtainMessage(what, GalleryQuery.groupFolders(
            GalleryQuery.queryImages(AppContext.getContext().getContentResolver(), null, 0))).sendToTarget();
    }
}
