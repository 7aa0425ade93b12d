package app.gallery.loader;

import android.os.Handler;
import android.text.TextUtils;

import app.context.AppContext;

/**
 * Loads the images of one folder (folderPath, a directory path as ImageFolderLoader gives it),
 * newest first, and posts the list to handler under what. An empty path loads every image.
 */
public class FolderQueryTask implements Runnable {

    public final String folderPath;
    public final int what;
    public final Handler handler;

    public FolderQueryTask(String folderPath, int what, Handler handler) {
        this.folderPath = folderPath;
        this.what = what;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler == null || AppContext.getContext() == null) {
            return;
        }
        String prefix = TextUtils.isEmpty(folderPath) ? null : folderPath;
        handler.obtainMessage(what, GalleryQuery.queryImages(AppContext.getContext().getContentResolver(), prefix, 0)).sendToTarget();
    }
}
