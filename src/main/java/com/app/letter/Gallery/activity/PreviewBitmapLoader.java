/*
 * Runnable that PreviewAdapter queues when memory is low. run decodes bean.uri with the screen
 * width and height as limits, then posts the bitmap to the main thread for the image view.
 */
package com.app.letter.Gallery.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.letter.view.chat.ChatXRoundRectImageView;

import app.base.AppInfo;
import app.core.base.util.DensityUtil;
import app.thread.ThreadUtils;

/**
 * 在后台线程按屏幕尺寸解码预览图片
 */
public class PreviewBitmapLoader implements Runnable {
    public final ChatXRoundRectImageView imageView;
    public final ImageFolderBean bean;

    public PreviewBitmapLoader(PreviewImageActivity.PreviewAdapter previewAdapter, ImageFolderBean bean, ChatXRoundRectImageView imageItem) {
        this.bean = bean;
        this.imageView = imageItem;
    }

    @Override
    public void run() {
        // The decode blocks, which is why this runs on a TaskRunner worker.
        final Bitmap bitmap = AppInfo.decodeBitmap(bean.uri, DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight());
        // 解析完成后返回主线程刷新 ImageView
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A failed decode leaves the view as it was.
                if (bitmap != null) {
                    BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
                    imageView.setImageDrawable(drawable);
                }
            }
        });

    }
}
