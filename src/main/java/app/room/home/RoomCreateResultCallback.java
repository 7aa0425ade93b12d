/*
 * Handles the create-room response. It first hides loading. On success it saves the new room on
 * the current account, notifies the account listeners and, after 300 ms, enters the room through
 * RoomEnterTask. Otherwise it shows the error text for the code as a toast.
 */
package app.room.home;

import android.widget.Toast;

import app.net.request.UserAccountManager;
import app.thread.ThreadUtils;
import app.toast.ToastUtils;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.home.CreateRoomFragment;
import com.app.audio.room.home.request.RoomResponseCode;
import com.app.user.account.AccountInfo;
import com.google.android.gms.common.util.BiConsumer;

public class RoomCreateResultCallback
        implements BiConsumer {

    public final CreateRoomFragment fragment;

    public RoomCreateResultCallback(CreateRoomFragment createRoomFragment) {
        this.fragment = createRoomFragment;
    }

    @Override
    public void accept(Object dataType1, Object dataType2) {
        RoomResponseCode code = (RoomResponseCode) dataType1;
        RoomUserInfo info = (RoomUserInfo) dataType2;
        this.fragment.hideLoading();
        // Success needs the code plus non-null info and roomInfo. A success code with missing info
        // falls through to the error toast.
        if (code == RoomResponseCode.Success && info != null && info.roomInfo != null) {
            AccountInfo currentAcc = UserAccountManager.instance.getCurrentAccount();
            currentAcc.roomInfo = info.roomInfo;
            UserAccountManager.instance.saveAccount(currentAcc);
            // Listeners are notified only after the account is saved, so they read the updated
            // room.
            UserAccountManager.instance.notifyListeners(13);
            ThreadUtils.postDelayed(new RoomEnterTask(this, info), 300L);
        } else {
            String errTip = RoomResponseCode.getErrTip(code);
            ToastUtils.showTextToast(fragment.getContext(), errTip, Toast.LENGTH_SHORT);
        }
    }
}
