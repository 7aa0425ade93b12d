/*
 * Decodes a photo-select thumbnail at ITEM_SIZE by IMAGE_SIZE and passes the bitmap, including a
 * null one, to a BitmapBindTask posted through ThreadUtils.post.
 */
package letter.gallery.adapter;

import android.graphics.Bitmap;

import app.base.AppInfo;
import app.thread.ThreadUtils;
import com.app.letter.Gallery.adapter.PhotoSelectAdapter;
import com.app.letter.Gallery.adapter.PhotoSelectViewHolder;
import com.app.letter.Gallery.bean.ImageFolderBean;

/**
 * adapter的加载缩略图
 */
public final class ThumbnailLoadTask implements Runnable {
    public final ImageFolderBean bean;
    public final PhotoSelectViewHolder holder;

    public ThumbnailLoadTask(ImageFolderBean bean, PhotoSelectViewHolder holder) {
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void run() {
        Bitmap tempBitmap = AppInfo.decodeBitmap(bean.uri, PhotoSelectAdapter.ITEM_SIZE, PhotoSelectAdapter.IMAGE_SIZE);
        ThreadUtils.post(new BitmapBindTask(holder, bean, tempBitmap));
    }
}
