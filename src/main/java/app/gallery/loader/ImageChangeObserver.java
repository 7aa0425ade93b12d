package app.gallery.loader;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.app.letter.Gallery.bean.ImageFolderBean;

import java.util.List;

/**
 * Watches the device's images. On a change the newest image is read and posted to handler under
 * what, so a photo just taken shows up at once. Register it with the content resolver for the
 * images uri.
 */
public class ImageChangeObserver extends ContentObserver {

    public final Context context;
    public final Handler handler;
    public final int what;

    public ImageChangeObserver(Context context, Handler handler, int what) {
        super(handler);
        this.context = context;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (context == null || handler == null) {
            return;
        }
        List<ImageFolderBean> newest = GalleryQuery.queryImages(context.getContentResolver(), null, 1);
        if (!newest.isEmpty()) {
            handler.obtainMessage(what, newest.get(0)).sendToTarget();
        }
    }
}
