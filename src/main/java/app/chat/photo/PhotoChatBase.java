/*
 * Abstract room fragment for sending chat photos: subclasses supply the permission request and the
 * send step, while activity results and configuration changes are forwarded, with this fragment,
 * to RoomLifecycleHelper.
 */
package app.chat.photo;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;

import com.torrovex.video.chat.msgcontent.ChatImageContent;

import app.room.lifecycle.RoomLifecycleHelper;
import app.room.lifecycle.RoomLifecycleListener;
import app.room.view.RoomBaseFragment;

/**
 * 选择图片或相机拍照以发送
 */
public abstract class PhotoChatBase extends RoomBaseFragment
        implements RoomLifecycleListener {

    /**
     * @param callback 发起权限申请, 是否用户已同意
     */
    public abstract void requestPhotoPermission(Consumer<Boolean> callback);

    /**
     * 发送图片
     */
    public abstract void sendPhoto(ChatImageContent content);

    @Override
    public void onRelease() {
        RoomLifecycleHelper.dispatchCreate(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A subclass override replaces this forwarding unless it calls super;
        // PhotoChatController's override handles request code 128 itself and does not call super.
        RoomLifecycleHelper.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        RoomLifecycleHelper.dispatchConfigurationChanged(this, newConfig);
    }
}
