/*
 * Base room module that attaches to a ChatFraAccessor, using it as both its context and its
 * presenter, and offers room id and toast helpers that work only once attached. Each room callback
 * it overrides passes its arguments, with this fragment first, to a matching RoomStateNotifier
 * method; follow results go to RoomListenerBinder.bind instead.
 */
package app.room.view;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;

import app.common.helper.AppUtils;
import app.context.AppContext;
import app.follow.room.RoomFollowResult;
import app.module.base.BaseModule;
import app.room.chat.listener.ChatFraAccessor;
import app.room.dialog.RoomEventCallback;
import app.room.dialog.RoomEventListener;
import app.room.dialog.RoomStateNotifier;
import app.room.dialog.RoomListenerBinder;
import app.room.dialog.RoomUpdateEvent;
import app.toast.ToastUtils;

/**
 * 房间基本Fragment
 */
public abstract class RoomBaseFragment extends BaseModule<ChatFraAccessor> implements RoomEventCallback, RoomEventListener {

    public ChatFraAccessor presenter;
    public View rootView;

    @Override
    public void onAttach2(@NonNull ChatFraAccessor presenter) {
        // Sets the inherited context field to the same accessor, so module code that reads context
        // and code that uses presenter see one object.
        this.context = presenter;
        this.presenter = presenter;
    }

    public static String getResString(@StringRes int id) {
        // Static and read from the application, so it works before attach and without any
        // presenter.
        return AppContext.application.getString(id);
    }

    public final String getRoomIdentifier() {
        // Before attach this returns an empty string rather than null.
        return this.presenter != null ? presenter.getRoomKey() : "";
    }


    @Override
    // 初始化view的回调方法
    @CallSuper
    public void onViewCreated2(@NonNull View view) {
        // Subclasses that override this must call super, as @CallSuper asks, or rootView is not
        // set here.
        rootView = view;
    }
    public void showToast(int stringRes) {
        // The string is resolved first. The toast is dropped silently when there is no presenter
        // or the presenter has no context, and it uses the short duration.
        String message = AppUtils.getString2(stringRes);
        if (this.presenter != null) {
            Context context = this.presenter.getContext();
            if (context != null) {
                ToastUtils.showTextToast(context, message, Toast.LENGTH_SHORT);
            }
        }
    }
    @Override
    public void onMicModeChanged(RoomInfo.MicMode oldModel, RoomInfo.MicMode newModel) {
        RoomStateNotifier.notifyMicModeChanged(this, oldModel, newModel);
    }

    @Override
    public void onLockChanged(boolean lock) {
        RoomStateNotifier.notifyLockChanged(this, lock);
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType oldRoomType, RoomInfo.RoomType newRoomType, RoomUpdateEvent reason) {
        RoomStateNotifier.notifyRoomTypeChanged(this, oldRoomType, newRoomType, reason);
    }

    @Override
    public void onTimeChanged(long time) {
        RoomStateNotifier.notifyTimeChanged(this, time);
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo last, RoomUserInfo current) {
        RoomStateNotifier.notifyUserInfoChanged(this, last, current);
    }

    @Override
    public void onSeatChanged(int count, int index) {
        RoomStateNotifier.notifySeatChanged(this, count, index);
    }

    @Override
    public void onCountChanged(int count) {
        RoomStateNotifier.notifyCountChanged(this, count);
    }

    @Override
    public void onEvent(RoomFollowResult followResult) {
        RoomListenerBinder.bind(this, followResult);
    }

    @Override
    public void onUserJoined(SimpleUserInfo simpleUserInfo) {
        RoomStateNotifier.notifyUserJoined(this, simpleUserInfo);
    }

    @Override
    public void onBackgroundChanged(BackgroundThumbnailInfo info) {
        RoomStateNotifier.notifyBackgroundChanged(this, info);
    }


}
