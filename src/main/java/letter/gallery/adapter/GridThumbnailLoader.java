/*
 * Decodes a grid cell's thumbnail in run and posts a step through ThreadUtils.post. That step sets
 * the bitmap on the holder's picView only when the cell still shows the same image.
 */
package letter.gallery.adapter;

import android.graphics.Bitmap;

import app.base.AppInfo;
import app.thread.ThreadUtils;
import com.app.letter.Gallery.adapter.ImageGridApter;
import com.app.letter.Gallery.bean.ImageFolderBean;

/**
 * 加载缩略图并设置到对应的图片上
 */
public class GridThumbnailLoader implements Runnable {
    public final ImageFolderBean bean;
    public final ImageGridApter.GridViewHolder holder;

    public GridThumbnailLoader(ImageGridApter adapter, ImageFolderBean bean, ImageGridApter.GridViewHolder holder) {
        super();
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Decoded at COLUMN_WIDTH by ITEM_SIZE. A null result is possible, and the posted step
        // treats it as nothing to show.
        Bitmap thumb = AppInfo.decodeBitmap(bean.uri, ImageGridApter.COLUMN_WIDTH, ImageGridApter.ITEM_SIZE);

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (holder.rootView == null) {
                    return;
                }
                // The tag check skips holders that were rebound to another uri while the decode
                // ran.
                if (holder.picView.getTag() != null && holder.picView.getTag().equals(bean.uri)) {
                    if (thumb != null) {
                        holder.picView.setImageBitmap(thumb);
                    }
                }
            }
        });
    }
}
