/*
 * Handles the server answer to a room title or description edit. On Success it closes the dialog
 * and writes newText into the room info field that matches the dialog type. It then stores the
 * room info on UserAccountManager and, when a host is present, refreshes the fragment's user info
 * and its title or description view. Any other code shows RoomResponseCode's error tip instead.
 */
package app.audio.room.host.listener;

import android.widget.Toast;

import androidx.core.util.Consumer;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.home.RoomEditForHostFragment;
import com.app.audio.room.home.request.RoomResponseCode;
import com.app.audio.room.info.RoomInfoUpdateReason;
import com.app.audio.room.max.presenter.host.RoomContentModifyDialog;
import com.app.livesdk.R;

import app.toast.ToastUtils;
import app.net.request.UserAccountManager;
import app.room.home.HostFragmentContentListener;

public class RoomEditResultConsumer implements Consumer<RoomResponseCode> {
    public final RoomContentModifyDialog dialog;
    public final String newText;

    public RoomEditResultConsumer(RoomContentModifyDialog dialog, String newText) {
        this.dialog = dialog;
        this.newText = newText;
    }

    @Override
    public void accept(RoomResponseCode roomResponseCode) {
        // Local state changes only after success, so a failed edit leaves roomInfo and the views
        // as they were.
        if (roomResponseCode == RoomResponseCode.Success) {
            dialog.dismiss();
            if (dialog.type == RoomContentModifyDialog.Type.Title) {
                dialog.userInfo.roomInfo.title = newText;
            } else if (dialog.type == RoomContentModifyDialog.Type.Des) {
                dialog.userInfo.roomInfo.descriptions = newText;
            }
            // Runs after the field update, so the stored room already carries newText.
            UserAccountManager.instance.setRoom(dialog.userInfo.roomInfo);
            if (dialog.host != null) {
                RoomUserInfo info = dialog.userInfo;
                RoomContentModifyDialog.Type type = dialog.type;
                // dialog.host is cast to HostFragmentContentListener to reach the fragment and its
                // userInfoManager.
                HostFragmentContentListener listener = (HostFragmentContentListener) dialog.host;
                listener.fragment.userInfoManager.updateUserInfo(info, RoomInfoUpdateReason.RoomEdit);
                if (type == RoomContentModifyDialog.Type.Title) {
                    RoomEditForHostFragment fragment = listener.fragment;
                    String content = info.roomInfo.title;
                    // Either view may still be null, and a null title leaves the old text in
                    // place.
                    if (fragment.roomTitleView != null && content != null) {
                        fragment.roomTitleView.setText(content);
                    }
                } else if (type == RoomContentModifyDialog.Type.Des) {
                    RoomEditForHostFragment fragment = listener.fragment;
                    // The description view reads getRoomDescription() rather than the descriptions
                    // field that was just written.
                    String content = info.getRoomDescription();
                    if (fragment.roomDesView != null && content != null) {
                        fragment.roomDesView.setText(content);
                    }
                }
            }
            ToastUtils.showResToast(dialog.context, R.string.voice_success, Toast.LENGTH_SHORT);
        } else {
            // Each non-success code is turned into user-facing text by RoomResponseCode.getErrTip.
            String tip = RoomResponseCode.getErrTip(roomResponseCode);
            ToastUtils.showTextToast(dialog.context, tip, Toast.LENGTH_SHORT);
        }
    }
}
