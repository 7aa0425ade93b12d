/*
 * A result callback for a room join attempt that moves onto the dialog's handler and turns the
 * code and reply into listener calls and toasts.
 */
package app.room.home;

import feed.ResultCallback;

import com.app.audio.room.home.RoomPasswordDialog;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.livesdk.R;

public class JoinCallback implements ResultCallback {
    public final RoomPasswordDialog dialog;

    public JoinCallback(RoomPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(final int code, final Object data) {
        dialog.handler.post(new Runnable() {
            public void run() {
                // Success needs both code 1 and a JoinResult payload; any reply that is not a
                // JoinResult, even with code 1, falls through to the network error toast.
                if (code == 1 && (data instanceof RoomJoinRequest.JoinResult)) {
                    // 加入房间成功
                    if (dialog.listener != null) {
                        dialog.listener.onSuccess(dialog.userInfo, dialog.type);
                    }
                    dialog.showToast(R.string.voice_success);
                } else if (data instanceof RoomJoinRequest.JoinResult) {
                    // 加入房间失败
                    RoomJoinRequest.JoinResult result = (RoomJoinRequest.JoinResult) data;
                    // When password use is exhausted, it toasts, tells the listener to cancel and
                    // closes the dialog, in that order.
                    if (result.code == RoomJoinRequest.ResponseCode.RoomPasswordBeyond) {
                        dialog.showToast(R.string.voice_pwd_change_use_up);
                        if (dialog.listener != null) {
                            dialog.listener.onCancel();
                        }
                        dialog.dismiss();
                    } else if (result.code == RoomJoinRequest.ResponseCode.RoomPasswordInputFail) {
                        // A wrong password only toasts and leaves the dialog open for another try.
                        dialog.showToast(R.string.voice_password_wrong);
                    } else {
                        if (dialog.listener != null) {
                            // Any other JoinResult code goes to the listener's onError with no
                            // toast, so without a listener nothing is shown.
                            dialog.listener.onError(result.code);
                        }
                    }
                } else {
                    dialog.showToast(R.string.net_err);
                }
            }
        });

    }
}
