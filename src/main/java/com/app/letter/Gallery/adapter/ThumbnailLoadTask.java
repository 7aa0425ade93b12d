/*
 * Decodes a folder thumbnail for an ImageFolderAdapter row, then posts a ThumbnailSetTask through
 * ThreadUtils.runOnUiThread to put the bitmap into that row. ImageFolderAdapter starts it through
 * TaskRunner.runAsync. Its fields are public so ThumbnailSetTask can reach the holder.
 */
package com.app.letter.Gallery.adapter;

import android.graphics.Bitmap;

import app.thread.ThreadUtils;
import app.base.AppInfo;

import com.app.letter.Gallery.bean.ImageFolderBean;

public class ThumbnailLoadTask implements Runnable{
    public final ImageFolderBean bean;
    public final ImageFolderAdapter.PhotoFolderViewHolder holder;
    public ThumbnailLoadTask(ImageFolderAdapter adapter, ImageFolderBean bean, ImageFolderAdapter.PhotoFolderViewHolder holder) {
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Uses THUMB_SIZE for both the width and the height passed to decodeThumbnail.
        Bitmap bitmap = AppInfo.decodeThumbnail(bean.uri, ImageFolderAdapter.THUMB_SIZE, ImageFolderAdapter.THUMB_SIZE);
        ThreadUtils.runOnUiThread(new ThumbnailSetTask(this, bitmap));
    }
}
