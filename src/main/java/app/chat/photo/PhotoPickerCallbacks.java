/*
 * Maps the four picker dialog actions onto the controller: send the cached selection, open a
 * folder browser, clear the shared ImageFolderManager, or take a photo. The camera action first
 * asks for camera permission through the room's PermissionManager, then starts the capture intent
 * with request code 128, whose result PhotoChatController.onActivityResult turns into a sent photo
 * and a media scan.
 */
package app.chat.photo;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import com.app.livesdk.R;
import com.app.util.PermissionUtil;
import com.torrovex.push.common.utils.PushReportUtil;

import app.chance.ImagePermission;
import app.context.AppContext;
import app.crop.PhotoCropSession;
import app.letter.view.callback.ActionCallback;
import app.permission.PermissionManager;
import app.permission.PermissionRequest;
import app.toast.ToastUtils;
import letter.gallery.folder.ImageFolderManager;

/**
 * 图片选择对话框的回调
 */
public class PhotoPickerCallbacks implements ActionCallback {

    /**
     * The controller that built this object; its dialog, cropper and presenter are all reached
     * through it.
     */
    public final PhotoChatController controller;

    public PhotoPickerCallbacks(PhotoChatController controller) {
        this.controller = controller;
    }

    /**
     * 发送已选择的图片
     */
    @Override
    public void onFirst() {
        // Sends from cachedFolders, then closes the dialog only if it is still showing.
        controller.sendPhotos(true);// 发送图片
        if (controller.photoDialog != null && controller.photoDialog.isShowing()) {
            controller.photoDialog.dismiss();// 关闭对话框
        }
    }

    /**
     * 打开相册文件夹
     */
    @Override
    public void onSecond() {
        if (controller.photoDialog != null) {
            controller.photoDialog.openFolder(
                    controller.presenter.getHostActivity(),
                    1,
                    1
            );
        }
    }

    /**
     * 清空选择过的图片
     */
    @Override
    public void onThird() {
        // Clears the process-wide ImageFolderManager singleton, not just state tied to this
        // dialog.
        ImageFolderManager.getInstance().clear();
    }

    /**
     * 拍照
     */
    @Override
    public void onFourth() {
        // Expects cropper to exist; requestPhotoPermission creates it before it builds the dialog
        // whose actions reach this method.
        PhotoCropSession cropper = controller.cropper;
        // 保存路径
        cropper.setPathAndTag("", "ChatPhotoCropper");
        // A null intent means the capture could not be prepared, and the user gets the try-later
        // toast instead.
        final Intent reportIntent = PushReportUtil.createCameraIntent(cropper);
        if (reportIntent != null) {
            PermissionManager request = controller.presenter.getRoomMenu();
            if (request == null) {// 页面已销毁
                return;
            }

            Consumer<Boolean> consumer = new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) {
                    // startWithPermissions receives the camera permissions and request code 128,
                    // the code onActivityResult checks for.
                    if (granted) {// 相机已获得授权
                        // 跳转系统相机拍照
                        FragmentActivity hostActivity = controller.presenter.getHostActivity();
                        Intent captureIntent = reportIntent;
                        String[] cameraPermissions = ImagePermission.cameraPermissions;
                        PermissionUtil.startWithPermissions(hostActivity, captureIntent, cameraPermissions, null, 128);
                    } else {// 拒绝权限
                        PermissionUtil.showPermissionDeniedDialog(
                                controller.presenter.getHostActivity(),
                                PermissionUtil.CAMERA_PERMISSIONS,
                                false,
                                291,
                                null);
                    }
                }
            };
            // Same launcher handoff as the storage request: requestCount is post-incremented and
            // pendingRequest replaced; without a launcher the flow proceeds as denied and shows
            // the camera permission-denied dialog.
            ActivityResultLauncher<String[]> launcher = request.permissionLauncher;
            if (launcher != null) {
                String[] permissions;
                request.pendingRequest = new PermissionRequest(request.requestCount++,
                        permissions = ImagePermission.cameraPermissions, consumer);
                launcher.launch(permissions);
            } else {
                consumer.accept(Boolean.FALSE);
            }
        } else {// 创建失败了
            ToastUtils.showResToast(AppContext.application, R.string.try_later, Toast.LENGTH_SHORT);
        }
    }
}
