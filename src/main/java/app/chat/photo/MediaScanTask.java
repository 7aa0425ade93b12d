/*
 * Runnable that hands the crop output path of the controller's PhotoCropSession to Utils.scanFile,
 * reading the cropper when it runs rather than when it is built.
 */
package app.chat.photo;

import android.net.Uri;

import app.common.Utils;
import app.crop.PhotoCropSession;

/**
 * 通知媒体库扫描裁剪后的图片
 */
public class MediaScanTask implements Runnable {

    public final PhotoChatController controller;

    public MediaScanTask(PhotoChatController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        PhotoCropSession cropper = controller.cropper;
        Uri uri = cropper.outputUri;
        // Nothing is scanned when the cropper produced no output Uri.
        if (uri != null) {
            Utils.scanFile(uri.getPath(), "", "");
        }
    }
}
