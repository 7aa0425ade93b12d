/*
 * Applies a decoded bitmap to a photo-select holder's thumbnail; ThumbnailLoadTask builds it after
 * decoding and posts it through ThreadUtils.post.
 */
package letter.gallery.adapter;

import android.graphics.Bitmap;

import com.app.letter.Gallery.adapter.PhotoSelectViewHolder;
import com.app.letter.Gallery.bean.ImageFolderBean;

/*
  将image set到view上
 */
public final class BitmapBindTask implements Runnable {
    public final PhotoSelectViewHolder holder;
    public final ImageFolderBean bean;
    public final Bitmap bitmap;

    public BitmapBindTask(PhotoSelectViewHolder holder, ImageFolderBean bean, Bitmap bitmap) {
        this.holder = holder;
        this.bean = bean;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Binds only while the thumbnail's tag still equals this bean's uri, so a holder rebound
        // to another image is left alone.
        if (holder.thumbnail.getTag() != null && holder.thumbnail.getTag().equals(bean.uri)) {
            if (bitmap != null) {
                holder.thumbnail.setImageBitmap(bitmap);
            }
        }
    }
}
