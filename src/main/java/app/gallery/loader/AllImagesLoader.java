package app.gallery.loader;

import android.os.Handler;

/**
 * Loads every image of the device, newest first, and posts the list to handler under what: the
 * folder query without a folder.
 */
public class AllImagesLoader extends FolderQueryTask {

    public AllImagesLoader(int what, Handler handler) {
        super(null, what, handler);
    }
}
