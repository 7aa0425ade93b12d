/*
 * Shows a bottom dialog for choosing an avatar, either from preset faces grouped in categories or
 * by uploading a cropped photo. onCreate wires the upload view, asks RequestSender for faces by
 * the current account's sex and sets up SexPortraitAdapter with AvatarPickListener. selectPortrait
 * marks a single face URL as chosen across every group. A crop result enters through
 * onActivityResult and CropCallback into uploadCroppedAvatar, which builds an UploadFaceMessage,
 * sends it through HttpManager and posts PortraitLoadingTask for uploadPresenter's listener. Crop
 * state lives in cropper and the upload helper in uploadPresenter, both read by the static
 * helpers.
 */
package com.app.audio.person.relation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.BloodEyeApplication;
import com.app.avatar.SexPortraitAdapter;
import com.app.common.http.HttpManager;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.account.UploadFaceMessage;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.push.common.utils.PushReportUtil;
import com.nujoom.live.R;

import app.common.helper.CommonHelper;
import app.personal.relation.AvatarPickListener;
import app.personal.relation.AvatarUploadCallback;
import app.personal.relation.PortraitClickListener;
import app.personal.relation.PortraitHeadListener;
import app.personal.relation.PortraitHeadHolder;
import app.personal.relation.PortraitLoadingTask;
import app.core.base.util.DensityUtil;
import app.thread.ThreadUtils;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.net.request.UserAccountManager;
import app.braravel.face.cache.FaceGroup;
import app.braravel.face.cache.FaceItem;
import app.startup2.RequestSender;
import app.startup2.PhotoPickerDialog;
import app.startup2.LiveEventPoster;
import app.user.session.ThirdHeadLoader;
import app.user.login.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import photo.crop.core.api.CropResultListener;
import app.crop.PhotoCropSession;

public class PortraitHeadDialogFra extends LMDialogFragmentProxy {

    /**
     * The upload entry; a tap goes to PortraitClickListener.
     */
    public View
            imageUploadView;
    public RecyclerView recyclerView;
    public SexPortraitAdapter adapter;
    public AccountInfo accountInfo;
    /**
     * Read by uploadCroppedAvatar for scaling and for its listener. It must be set before a crop
     * finishes, because its listener is read outside the try block.
     */
    public PhotoPickerDialog uploadPresenter;
    public String selectedId;
    public long lastUpdateTime;
    public LoadingView avatarHelper;
    /**
     * onCropFinished uploads only while this is non-null and not finished; CropCallback also hands
     * it to the crop code.
     */
    public PhotoCropSession cropper;
    /**
     * The face groups that selectPortrait walks; the selected flag lives on each FaceItem.
     */
    public List<FaceGroup> categories = new ArrayList<>();
    public PortraitHeadListener callback;
    public RequestSender dataHolder;

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        // Full width; the height is fixed at 468 dp.
        builder.setContentLayoutSize(R.layout.dialog_icon_select, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(468.0F));
        // Modal and anchored to the bottom edge of the screen.
        builder.setModal(true);
        builder.gravity = Gravity.BOTTOM;
        return builder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((WindowSizer) getWindowOwner()).resize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        imageUploadView = findView(R.id.imageUpload);
        imageUploadView.setOnClickListener(new PortraitClickListener(this));

        dataHolder = new RequestSender();
        // Faces are requested by the current account's sex, so an account must be signed in.
        // AvatarUploadCallback receives the reply.
        dataHolder.sendRequest(UserAccountManager.instance.getCurrentAccount().sex, new AvatarUploadCallback(this));

        recyclerView = (RecyclerView) findView(R.id.recycler_head_list);
        // A vertical list; each adapter row presumably holds a group.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SexPortraitAdapter(context);
        recyclerView.setAdapter(adapter);
        // Picks made in the list arrive at AvatarPickListener, which holds this fragment.
        adapter.portraitSelectListener = new AvatarPickListener(this);
    }

    public void initData() {
    }

    /**
     * Marks the face with the given url as selected and clears all others.
     */
    public final void selectPortrait(String faceUrl) {
        // Every face in every group is visited, so exactly the faces whose URL equals faceUrl end
        // up enabled. With groups [[a, b], [c]] and faceUrl "c", a and b are disabled and c is
        // enabled. TextUtils.equals treats two nulls as equal, so a null faceUrl enables faces
        // that have a null URL.
        for (int index = 0; index < categories.size(); index++) {
            List<FaceItem> items = categories.get(index).faces;
            for (int i = 0; i < items.size(); i++) {
                FaceItem item = items.get(i);
                if (TextUtils.equals(faceUrl, item.faceUrl)) {
                    item.enabled = true;
                } else {
                    item.enabled = false;
                }
            }
        }
        // A single full redraw after all the flags change, since any row may have flipped.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with a crop request code are handled; everything else is dropped
        // here.
        if(resultCode == Activity.RESULT_OK && PushReportUtil.isCropRequest(requestCode)) {
            // CropCallback receives the outcome; the 4 is passed through unchanged.
            PushReportUtil.handleCropResult(requestCode, resultCode, data, new CropCallback(this), 4);
        }
    }

    /**
     * Bridges crop events to this fragment and holds a strong reference to it for the length of
     * the crop.
     */
    public static class CropCallback implements CropResultListener {

        public final PortraitHeadDialogFra fragment;

        public CropCallback(PortraitHeadDialogFra fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCropped(Uri uri) {
            // Uploads straight away, without checking the crop session or closing the dialog.
            PortraitHeadDialogFra.uploadCroppedAvatar(this.fragment, uri);
        }

        @Override
        public void onCropFinished(Uri uri) {

            // Acts only while a session exists and is not finished. The dismissal is queued on the
            // UI thread and the upload starts at once on the calling thread.
            if (fragment.cropper != null && !fragment.cropper.finished) {

                ThreadUtils.runOnUiThread(new DismissRunnable(this));
                PortraitHeadDialogFra.uploadCroppedAvatar(this.fragment, uri);

            }
        }

        @Override
        public void onCropFailed(String message) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public PhotoCropSession getCropSession() {
            return this.fragment.cropper;
        }

        @Override
        public Activity getHostActivity() {
            // The fragment's context must be an Activity or this cast throws.
            return (Activity) this.fragment.context;
        }
    }

    /**
     * Decodes the cropped image, builds a 200-pixel thumbnail, scales large images and sends an
     * UploadFaceMessage. Afterwards it posts PortraitLoadingTask for the presenter's listener,
     * which happens even when sending threw.
     */
    public static void uploadCroppedAvatar(PortraitHeadDialogFra dialogFragment, Uri resultUri) {
        // The application instance is used for decoding, so this does not depend on the dialog
        // still being attached.
        Bitmap bmp = PushReportUtil.loadBitmap(BloodEyeApplication.instance, resultUri);
        // This static flag is set before the upload is sent.
        ThirdHeadLoader.skipHeadUpload = true;
        PhotoPickerDialog presenter = dialogFragment.uploadPresenter;
        Bitmap thumbnail = PushReportUtil.createThumbnail(bmp, 200);
        try {
            // An image is scaled only when both sides exceed 720: 1080x600 is sent as is, while
            // 1080x1080 goes through scaleBitmap. Any exception in this block is logged and
            // swallowed.
            LogHelper.d("UploadAvatarPresenter",
                    "updateAvatarCoverImage width = " + bmp.getWidth() + ", height = " + bmp.getHeight());
            // Large images are scaled down before upload
            Bitmap cover = bmp.getWidth() > 720 && bmp.getHeight() > 720 ? presenter.scaleBitmap(bmp) : bmp;
            AccountInfo info = UserAccountManager.instance.getCurrentAccount();
            UploadFaceMessage.Type type = UploadFaceMessage.Type.FACE;
            LiveEventPoster uploadCallback = new LiveEventPoster(presenter);
            // The upload carries the cover, the thumbnail and the cover encoded as JPEG bytes,
            // together with the FACE type.
            UploadFaceMessage message = new UploadFaceMessage(false, info, cover,
                    thumbnail, RecordManager.bitmapToJpegBytes(cover), type, uploadCallback);
            // The upload result goes to LiveEventPoster.
            HttpManager.getInstance().sendMessage(message);
        } catch (Exception e) {
            // Logged only and not rethrown, so the loading task below still runs.
            CommonHelper.printAndLog(e, "updateAvatarCoverImage Exception = ", e, "UploadAvatarPresenter");
        }
        // The listener must be a PortraitHeadHolder for the cast below to succeed.
        PhotoPickerDialog.UploadResultListener listener = presenter.listener;
        if (listener != null) {
            PortraitHeadHolder resultListener = (PortraitHeadHolder) listener;
            // Posted to the UI thread because this method may run on the crop library's thread.
            ThreadUtils.runOnUiThread(new PortraitLoadingTask(resultListener));
        }
    }

    /**
     * Dismisses the dialog from the UI thread on behalf of CropCallback.
     */
    public static class DismissRunnable implements Runnable {

        public final CropCallback cropCallback;

        public DismissRunnable(CropCallback cropCallback) {
            this.cropCallback = cropCallback;
        }

        @Override
        public void run() {
            cropCallback.fragment.dismiss();
        }
    }
}
