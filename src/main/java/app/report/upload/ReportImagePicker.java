/*
 * Drives image selection and upload for the report screen. It owns a main-looper handler, an image
 * list, a draft and an upload callback. Each upload failure or completion is reposted to that
 * handler and turned into a ReportImage, which goes to the listener, cast to ReportAct, through
 * updatePicItem. openPicker requests storage permission when any is denied and otherwise opens the
 * system gallery for a result. isListenerGone is checked before each UI update so a null listener
 * or destroyed activity is skipped.
 */
package app.report.upload;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;

import app.common.helper.CommonHelper;
import app.context.AppContext;
import app.report.ReportDraft;
import app.report.model.ReportImage;
import app.user.upload.UploadCallback;

import com.app.live.activity.BaseActivity;
import com.app.report.ReportAct;
import com.app.util.PermissionUtil;
import com.nujoom.live.R;

import java.util.ArrayList;
import java.util.List;

public class ReportImagePicker
{
    public UploadCallback uploadCallback;

    public ReportUploadListener listener;
    public List<ReportImage> imageList;
    public ReportDraft draft;
    /**
     * Main-looper handler created in the constructor. Upload events arriving on any thread are
     * posted here before they touch the activity.
     */
    public Handler mainHandler;

    public ReportImagePicker(ReportUploadListener listener) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.imageList = new ArrayList<ReportImage>();
        this.uploadCallback = new UploadCallback() {
            @Override
            public void onUploadProgress(final int errorCode, final Uri sourceUri, final String reason) {
                final StringBuilder sb = new StringBuilder();
                sb.append("upload image failed errorCode = ");
                sb.append(errorCode);
                sb.append(", sourceUri = ");
                sb.append(sourceUri);
                sb.append(", reason = ");
                CommonHelper.appendAndLog(sb, reason, "LiveReportUtil");
                final Handler mainHandler = ReportImagePicker.this.mainHandler;
                if (mainHandler != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isListenerGone(ReportImagePicker.this)) {
                                return;
                            }
                            ReportImage image = new ReportImage(sourceUri, 3, 11);
                            String errMessage = AppContext.application.getString(R.string.report_upload_fail);
                            if (errorCode == 2) {
                                errMessage = AppContext.application.getString(R.string.report_image_fail, new Object[]{5});
                            }
                            ((ReportAct) ReportImagePicker.this.listener).updatePicItem(image, errMessage);
                        }
                    });
                }
            }

            // Start events are ignored; only failure and completion change what the screen shows.
            @Override
            public void onUploadStart(final Uri sourceUri, final int arg3) {
            }

            @Override
            public void onUploadDone(final Uri sourceUri, final String uploadedUrl, final String previewUrl) {
                final Handler mainHandler = ReportImagePicker.this.mainHandler;
                if (mainHandler != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (ReportImagePicker.isListenerGone(ReportImagePicker.this)) {
                                return;
                            }
                            final ReportImage image = new ReportImage(sourceUri, 1, 11);
                            image.previewUrl = image.uploadedUrl = previewUrl;
                            ((ReportAct) ReportImagePicker.this.listener).updatePicItem(image, null);
                        }
                    });
                }
            }
        };
        this.listener = listener;
        this.draft = new ReportDraft();
    }

    /**
     * Returns true when there is no listener, or when the listener is a ReportAct that is already
     * destroyed; listeners of other types count as alive. Every caller here runs it on the main
     * thread just before casting the listener to ReportAct.
     */
    public static boolean isListenerGone(final ReportImagePicker reportImagePicker) {
        final ReportUploadListener listener = reportImagePicker.listener;
        return listener == null || (listener instanceof ReportAct && ((ReportAct)reportImagePicker.listener).isDestroyed());
    }

    /**
     * Does nothing for a null activity. With storage access granted and useCamera false, it hides
     * the chooser through the presenter's listener and starts the gallery pick with request code
     * 125. When any storage permission is denied, it requests them with code 123 for camera or 125
     * for gallery, so the permission result can tell the two apart.
     */
    public void openPicker(final BaseActivity activity, final boolean useCamera) {
        if (activity == null) {
            return;
        }
        if (!PermissionUtil.isAnyPermissionDenied(PermissionUtil.STORAGE_PERMISSIONS)) {
            ReportAct reportAct = (ReportAct) this.listener;
            if (!useCamera) {
                ((ReportAct) reportAct.presenter.listener).setChooseVisible(false);
                // Open the system album to pick an image
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                reportAct.startActivityForResult(intent, 125);
            }
        }
        else {
            ActivityCompat.requestPermissions(activity, PermissionUtil.STORAGE_PERMISSIONS, useCamera ? 123 : 125);
        }
    }
}
