/*
 * Uploads one picked image for a post and reports the outcome to PublishPresenter's main-thread
 * handler. When the folder entry has a content uri, its bytes are first copied into a local file.
 * RecordManager.uploadImage then sends the uri and that file to the given put url. Completion
 * posts message 1 with the cdn url, image type and position, and the other callback posts message
 * 2. The temporary copy is deleted after either callback, and PublishObserver creates one instance
 * per image with that image's index.
 */
package app.feed.comment;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Message;

import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.search.db.RecordManager;
import com.pelsaria.lmfeed.model.PelsaRiaPicModel;
import com.ralviria.recordlib.service.util.LogHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.feed.request.UploadUrlItem;
import app.user.upload.UploadCallback;
import app.context.AppContext;

public class ImageUploadTask implements Runnable {
    /**
     * The element at index is read as a String and stored as the image type of the uploaded
     * picture.
     */
    public final List paths;
    public final PublishPresenter publisher;
    public final ImageFolderBean bean;
    /**
     * Position of this image in the picked list. It is carried to the handler so that uploads
     * finishing out of order can be sorted back.
     */
    public final int index;
    public final UploadUrlItem picInfo;

    public ImageUploadTask(PublishPresenter publisher, List list, int index, ImageFolderBean imgFolder, UploadUrlItem urlItem) {
        this.publisher = publisher;
        this.paths = list;
        this.index = index;
        this.bean = imgFolder;
        this.picInfo = urlItem;
    }

    @Override
    public void run() {
        String imageType = (String) paths.get(index);
        // Stays empty when there is no uri, no content resolver, or the copy fails, so uploadImage
        // then receives an empty path.
        String path = "";
        if (bean.uri != null) {
            ContentResolver contentResolver = AppContext.application.getContentResolver();
            if (contentResolver != null) {
                InputStream inputStream = null;
                BufferedOutputStream bus2f = null;
                try {
                    inputStream = contentResolver.openInputStream(bean.uri);
                    if (inputStream == null) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // copy the picked content into a local file before uploading
                        path = RecordManager.createCoverPath("" + System.currentTimeMillis() + index);
                        bus2f = new BufferedOutputStream(new FileOutputStream(new File(path)));
                        byte[] buffer = new byte[1024];
                        int read = 0;
                        while ((read = inputStream.read(buffer)) != -1) {
                            bus2f.write(buffer, 0, read);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A partly written file is removed and the path cleared, so the upload below
                    // does not send a truncated copy.
                    RecordManager.deleteFileQuietly(path);
                    path = "";
                    LogHelper.d("LiveReportUtil", "compressFileByUri: Exception = " + e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (bus2f != null) {
                        try {
                            bus2f.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Effectively final copy of the path, so the anonymous callbacks can delete the temporary
        // file.
        final String filePath = path;
        RecordManager.uploadImage(bean.uri, path,
                picInfo.putUrl, picInfo.cdnUrl,
                new UploadCallback() {
                    @Override
                    public void onUploadStart(Uri uri, int readTotal) {
                    }

                    @Override
                    public void onUploadProgress(int code, Uri uri, String filepath) {

                        Message msg = Message.obtain();
                        // Message 2 makes the handler mark the batch as failed and count this
                        // image as finished. Only the cdn url is set here, without index or image
                        // type.
                        msg.what = 2;
                        PelsaRiaPicModel feedPicModel = new PelsaRiaPicModel();
                        feedPicModel.setPicUrl(picInfo.cdnUrl);
                        msg.obj = feedPicModel;
                        publisher.handler.sendMessage(msg);
                        RecordManager.deleteFileQuietly(filePath);
                        LogHelper.d("DynamicPublishPresenter", "onFailed: " + code);
                    }

                    @Override
                    public void onUploadDone(Uri uri, String outPutPath, String publishId) {
                        Message msg = Message.obtain();
                        // Message 1 counts as a success. The handler sorts finished pictures by
                        // the index set below, and the image type is carried along with the cdn
                        // url.
                        msg.what = 1;
                        PelsaRiaPicModel model = new PelsaRiaPicModel();
                        model.setPicUrl(picInfo.cdnUrl);
                        model.setImageType(imageType);
                        model.setIndex(index);
                        msg.obj = model;
                        RecordManager.deleteFileQuietly(filePath);
                        publisher.handler.sendMessage(msg);
                        LogHelper.d("DynamicPublishPresenter", "onSuccess: " + uri + " :" + outPutPath + " :" + publishId);
                    }
                }
        );
    }
}
