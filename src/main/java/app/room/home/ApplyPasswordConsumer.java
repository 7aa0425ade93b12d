/*
 * Handles the boolean outcome of a room password application, which ViewModelCallback delivers on
 * the main thread. On true it builds a UserInfo from the dialog's room user, wraps it with a
 * SendLetterRequest in a PureMsg for the message bus, toasts and calls the listener's onCancel. On
 * false it only toasts a network error.
 */
package app.room.home;

import androidx.core.util.Consumer;

import com.app.audio.room.home.RoomPasswordDialog;
import com.app.letter.data.PureMsg;
import com.app.letter.data.UserInfo;
import com.app.livesdk.R;
import com.app.user.account.AccountInfo;
import app.chat.api.SendLetterRequest;
import app.common.helper.AppUtils;
import app.letter.chat.AppMessageHub;
import app.net.request.UserAccountManager;

public class ApplyPasswordConsumer implements Consumer<Boolean> {

    public final RoomPasswordDialog dialog;

    public ApplyPasswordConsumer(RoomPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Boolean success) {
        if (success) {
            // Send a password request letter to the room owner
            UserInfo info = new UserInfo();
            // The recipient profile comes from the dialog's room user, while the sender id in the
            // request below is the signed-in user from UserAccountManager.
            AccountInfo account = dialog.userInfo.accountInfo;
            info.userNickName = account.nickname;
            info.userId = account.uid;
            // A sex that is null or not numeric throws NumberFormatException, and nothing is
            // sent.
            info.userSex = Integer.parseInt(account.sex);
            info.icon = account.face;
            info.level = account.level;
            info.lastMsg = AppUtils.getString(R.string.ask_for_pwd_desc);
            info.lastMsgTime = System.currentTimeMillis();
            SendLetterRequest letter = new SendLetterRequest(UserAccountManager.instance.getUserId(),
                    info.userId, info.lastMsg, 1, "", 1, 1);
            letter.sendTime = System.currentTimeMillis();
            // The message goes to the bus through onPureMsgRemoved, and its timestamp is read
            // again, so it can differ slightly from lastMsgTime and sendTime.
            AppMessageHub.getInstance().messageBus.onPureMsgRemoved(new PureMsg(letter, info, 262, System.currentTimeMillis()));
            dialog.showToast(R.string.request_sent);
            if (dialog.listener != null) {
                dialog.listener.onCancel();
            }
        } else {
            dialog.showToast(R.string.net_err);
        }
    }
}
