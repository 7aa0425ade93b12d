/*
 * Handles the result of a keep-alive request made through a PageKeepHelper. It reaches the
 * fragment by casting the helper owner's host to KeepHelperListener. Success closes the page in
 * minimized mode, Fail closes the room normally after a delay, and any other result stores a
 * pending Keep permission request on the helper.
 */
package app.audio.room.live;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.PageKeepHelper;
import com.app.audio.room.PageKeepHelper.KeepHelperRef;
import com.app.audio.room.core.keep.KeepResult;
import com.app.audio.room.core.keep.PermissionType;
import com.app.audio.room.request.RoomLeaveType;

import app.room.callback.keep.KeepResultListener;
import app.common.helper.AppUtils;

public class PageKeepCallback implements KeepResultListener {
    public final KeepHelperRef helperRef;

    public PageKeepCallback(KeepHelperRef helperRef) {
        this.helperRef = helperRef;
    }

    @Override
    public void onResult(@NonNull KeepResult result) {
        if (result == KeepResult.Success) {
            // The cast requires the helper's host to be a KeepHelperListener; any other host
            // throws ClassCastException.
            LiveAudioPlayerFragment fragment =
                    ((KeepHelperListener) helperRef.owner.host).fragment;
            RoomLeaveType leaveType = RoomLeaveType.MinMode;
            LiveAudioPlayerFragment.closePage(fragment, leaveType);
            return;
        }

        if (result == KeepResult.Fail) {
            ((KeepHelperListener) helperRef.owner.host).fragment.closeRoomWithDelay(RoomLeaveType.Normal);
            return;
        }

        // 需要权限
        PageKeepHelper helper = this.helperRef.owner;
        PermissionType permissionType = new PermissionType(PermissionType.Type.Keep, new Consumer<Boolean>() {
            public void accept(Boolean aBoolean) {
                AppUtils.logRoomMessage("PageKeepHelper",
                        "checkDrawOverlayPermission aBoolean = " + aBoolean,
                        false);
            }
        });
        // Only stored here; nothing in this callback triggers the request, so the helper must act
        // on the pending value later.
        helper.pendingPermission = permissionType;
    }

}
