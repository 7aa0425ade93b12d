/*
 * Drives photo sending from a room. requestPhotoPermission asks for storage access, lazily creates
 * the crop session, starts a background gallery load and a MediaStore observer, then builds and
 * shows the picker dialog. The loader and observer report back through uiHandler with what codes
 * 102 and 104, which rewrite the shared ImageFolderManager folder list and refresh the dialog if
 * it is showing. Picked images arrive through PhotoPickerCallbacks or as an EventBus
 * ImageFolderBean event, and camera shots come back through onActivityResult with request code
 * 128; each is sent as an ImageSource through the presenter's MessageSender. onViewCreated2
 * registers with the room and EventBus, and onDestroy drops pending handler messages and undoes
 * the EventBus and observer registrations.
 */
package app.chat.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.letter.view.photo.SelectPhotoDialog;
import com.app.util.PermissionUtil;
import com.torrovex.video.chat.msgcontent.ChatImageContent;

import app.chance.ImagePermission;
import app.chat.send.ImageSource;
import app.context.AppContext;
import app.crop.PhotoCropSession;
import app.gallery.loader.AllImagesLoader;
import app.gallery.loader.ImageChangeObserver;
import app.letter.chat.AppMessageHub;
import app.letter.chat.LetterListener;
import app.permission.PermissionManager;
import app.permission.PermissionRequest;
import app.core.common.thread.TaskRunner;
import app.toast.BackgroundExecutor;
import chat.message.sender.MessageSender;
import letter.gallery.folder.ImageFolderManager;

import java.util.Collection;

public class PhotoChatController extends PhotoChatBase {

    /**
     * Created on the first granted storage request and reused afterwards; the camera action in
     * PhotoPickerCallbacks and onActivityResult both read it.
     */
    public PhotoCropSession cropper;
    // 图片选择对话框
    public SelectPhotoDialog photoDialog;
    // 系统相册图片变更监听器
    public ImageChangeObserver galleryObserver;

    /**
     * Bound to the main looper, so the folder list and dialog are changed only on the UI thread;
     * obj carries a folder collection for 102 and a single folder for 104.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(@NonNull Message msg) {
            // Any other what code falls through and is ignored.
            switch (msg.what) {
                case 102:// 替换为系统图库文件夹
                    ImageFolderManager manager = ImageFolderManager.getInstance();
                    Collection<ImageFolderBean> folders = (Collection<ImageFolderBean>) msg.obj;
                    // The list is replaced, not merged: a null result from the loader leaves it
                    // empty.
                    manager.allFolders.clear();
                    if (folders != null) {
                        manager.allFolders.addAll(folders);
                    }

                    if (photoDialog != null && photoDialog.isShowing()) {
                        photoDialog.refresh();
                    }
                    break;
                case 104:// 系统图库文件夹更新了
                    ImageFolderBean folder = (ImageFolderBean) msg.obj;
                    // Uses ImageFolderBean equality to skip folders already listed; a new folder
                    // goes to index 0, the front of the list.
                    if (!ImageFolderManager.getInstance().allFolders.contains(folder)) {
                        ImageFolderManager.getInstance().allFolders.add(0, folder);
                    }
                    if (photoDialog != null && photoDialog.isShowing()) {
                        photoDialog.refresh();
                    }
                    break;
            }
        }
    };

    /**
     * 申请存储权限并显示选择图片的对话框
     */
    @Override
    public void requestPhotoPermission(final Consumer<Boolean> callback) {
        if (presenter == null) {// 页面已销毁
            notifyResult(callback, false);
            return;
        }
        // The PermissionManager owns the activity-result launcher and the single pendingRequest
        // slot that later receives the answer.
        PermissionManager request = presenter.getRoomMenu();
        if (request == null) {// 页面已销毁
            notifyResult(callback, false);
            return;
        }
        // 需要访问存储才能拿到相册列表
        Consumer<Boolean> innerCallback = new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                // Runs when the permission result comes back, or at once with false when no
                // launcher exists; on each path the caller's callback gets exactly one result.
                if (granted) {// 权限已开启
                    LetterListener messageHub = AppMessageHub.getInstance().messageBus;
                    if (messageHub == null) {// 环境检查
                        notifyResult(callback, false);
                        return;
                    }
                    // 检查当前页面
                    if (presenter != null) {
                        // 拍照裁剪对象
                        if (cropper == null) {
                            // Rectangular crop with compressed output; the instance persists
                            // across requests so the camera flow can reuse it.
                            cropper = new PhotoCropSession(AppContext.application, "", "ChatPhotoCropper");
                            cropper.tag = "ChatPhotoCropper";
                            cropper.circleCrop = false;
                            cropper.compressOutput = true;
                        }

                        // Loader and observer are set up once, and only when lacksPermissions
                        // reports the storage permissions as held; a non-null galleryObserver
                        // marks that this setup ran.
                        if (galleryObserver == null && !ImagePermission.lacksPermissions(ImagePermission.storagePermissions)) {
                            presenter.getContext();
                            // 异步加载所有图片到ImageFolderManager中
                            TaskRunner.execute(new AllImagesLoader(102, uiHandler),
                                    "t_2_query_gallery",
                                    10);
                            // galleryObserver is assigned before registration, so it is non-null
                            // from here on whether or not the registration below takes place.
                            galleryObserver = new ImageChangeObserver(
                                    presenter.getContext(),
                                    uiHandler,
                                    104);
                            // 监听系统图片变更
                            if (presenter != null) {
                                Context context = presenter.getContext();
                                if (context != null) {
                                    ContentResolver contentResolver = context.getContentResolver();
                                    if (contentResolver != null) {
                                        // With notifyForDescendants false, only changes reported
                                        // on this exact Uri reach the observer.
                                        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                false, galleryObserver);
                                    }
                                }
                            }
                        }
                    }

                    // Null here means setup above was skipped, because presenter was gone or
                    // lacksPermissions still reported storage permissions missing.
                    if (galleryObserver == null) {// 没有对应权限
                        notifyResult(callback, false);
                        return;
                    }

                    // 往房间页面里添加图片对话框
                    if (presenter == null) {// 页面已经销毁
                        notifyResult(callback, false);
                        return;
                    }
                    Activity hostActivity = presenter.getHostActivity();
                    if (hostActivity != null) {
                        // A finishing or destroyed host stops the flow; a null host activity is
                        // let through to the dialog step.
                        boolean needReturn = hostActivity.isFinishing() || hostActivity.isDestroyed();
                        if (needReturn) {// 页面已经销毁了
                            notifyResult(callback, false);
                            return;
                        }
                    }

                    // Built once and reused; its actions go to PhotoPickerCallbacks, which calls
                    // back into this controller.
                    if (photoDialog == null) {
                        // 创建对话框
                        photoDialog = messageHub.createPhotoDialog(
                                presenter.getContext(),
                                1,
                                new PhotoPickerCallbacks(PhotoChatController.this));
                    }
                    // The caller hears of success before show() runs.
                    notifyResult(callback, true);
                    // 显示对话框
                    photoDialog.show();
                } else {// 拒绝了权限申请
                    // Denial also shows the permission-denied dialog for storage permissions on
                    // the host activity.
                    notifyResult(callback, false);
                    // 弹窗提示需要权限
                    PermissionUtil.showPermissionDeniedDialog(
                            presenter.getHostActivity(),
                            PermissionUtil.STORAGE_PERMISSIONS,
                            false,
                            291,
                            null);
                }
            }
        };
        // requestCount is post-incremented, e.g. a count of 3 gives this request 3 and leaves 4
        // for the next, and pendingRequest is overwritten so only the latest request is kept.
        ActivityResultLauncher<String[]> launcher = request.permissionLauncher;
        if (launcher != null) {
            String[] permissions;
            request.pendingRequest = new PermissionRequest(request.requestCount++,
                    permissions = ImagePermission.storagePermissions, innerCallback);
            launcher.launch(permissions);
        } else {
            // Without a launcher the flow runs as a denial, including the permission-denied
            // dialog.
            innerCallback.accept(Boolean.FALSE);
        }
    }

    /**
     * 发送图片
     */
    @Override
    public void sendPhoto(ChatImageContent content) {
        if (content == null) {
            return;
        }
        // A ready ChatImageContent goes out through sendImageMessage, unlike sendPhotoUri, which
        // wraps a bare Uri in an ImageSource for sendIMMessage.
        MessageSender cache = presenter.getLiveState();
        if (cache != null) {
            cache.sendImageMessage(content, null);
        }
    }

    /**
     * 发送图片集合
     */
    public void sendPhotos(boolean isCached) {
        ImageFolderManager folderManager = ImageFolderManager.getInstance();
        // isCached picks cachedFolders; otherwise tempFolders is used. tempFolders
        // is cleared afterwards in both cases.
        for (ImageFolderBean imageFolderBean : isCached ? folderManager.cachedFolders :
                ImageFolderManager.getInstance().tempFolders) {
            // Each folder entry is sent on its own, so five entries produce five messages; entries
            // with a null uri are dropped in sendPhotoUri.
            sendPhotoUri(imageFolderBean.uri);
        }
        ImageFolderManager.getInstance().tempFolders.clear();
    }

    /**
     * 发送单张图片
     */
    public final void sendPhotoUri(Uri imageUri) {
        // The photo is silently dropped when there is no Uri or the page is gone.
        if (imageUri == null || presenter == null) {
            return;
        }
        MessageSender cache = presenter.getLiveState();
        if (cache != null) {
            ImageSource source = new ImageSource();
            source.uri = imageUri;
            cache.sendIMMessage(source, null);
        }
    }

    /**
     * 通知调用者结果
     */
    public final void notifyResult(Consumer<Boolean> consumer, boolean granted) {
        // A null consumer is allowed and simply ignored.
        if (consumer != null) {
            consumer.accept(granted);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful result with code 128, the request code the camera launch in
        // PhotoPickerCallbacks uses, is handled; a cancelled shot changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 128) {// 拍照后的裁剪界面
                if (cropper != null) {
                    // 拍照发送
                    sendPhotoUri(cropper.outputUri);
                    // The scan is posted to BackgroundExecutor after the send; MediaScanTask reads
                    // cropper.outputUri only when it runs.
                    BackgroundExecutor.getInstance().post(new MediaScanTask(this));
                }
                // 关闭对话框
                if (photoDialog != null && photoDialog.isShowing()) {
                    photoDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing queued 102 and 104 messages keeps a late gallery result from touching the
        // dialog after destroy.
        uiHandler.removeCallbacksAndMessages(null);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // 有注册监听, 要反注册
        if (presenter != null && galleryObserver != null) {
            Context context = presenter.getContext();
            if (context != null) {
                ContentResolver contentResolver = context.getContentResolver();
                if (contentResolver != null) {
                    contentResolver.unregisterContentObserver(galleryObserver);
                }
            }
        }
    }

    /**
     * 收到图片事件后发送图片并关闭对话框
     */
    public void onEventMainThread(ImageFolderBean imageFolderBean) {
        // The event's recentPhotos flag chooses which list sendPhotos sends.
        sendPhotos(imageFolderBean.recentPhotos);

        // Dismissal comes after the send loop, the same order PhotoPickerCallbacks.onFirst uses.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        // presenter is used without a null check, so it must already be set when the view is
        // created.
        this.rootView = view;
        // 监听房间生命周期
        presenter.fragment.addRoomStateListener(this);

        // Registration lets onEventMainThread receive ImageFolderBean events; onDestroy
        // unregisters.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

}
