/*
 * Puts the bitmap decoded by a ThumbnailLoadTask into that task's holder thumbnail.
 */
package com.app.letter.Gallery.adapter;

import android.graphics.Bitmap;

public class ThumbnailSetTask implements Runnable{
    private final ThumbnailLoadTask loadTask;
    private final Bitmap bitmap;

    public ThumbnailSetTask(ThumbnailLoadTask loadTask, Bitmap bitmap) {
        this.loadTask = loadTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null result changes nothing, so the placeholder set at bind time stays visible.
        if (bitmap != null) {
            loadTask.holder.thumbnail.setImageBitmap(bitmap);
        }
    }
}
