/*
 * Click handler that opens the invited room when the invite carries a room id, then records a
 * tracking event and dismisses the dialog.
 */
package d.a.e0.invite;

import android.text.TextUtils;
import android.view.View;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.page.RoomFromType;
import com.app.homepage.view.RoomInviteDialog;
import com.app.user.account.AccountInfo;

import app.common.helper.AppUtils;

public final class JoinRoomClickListener implements View.OnClickListener {

    public final RoomInviteDialog dialog;

    public JoinRoomClickListener(RoomInviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {


        // A null or empty room id skips the launch, but the tracking call and the dismissal below
        // still run.
        if (!TextUtils.isEmpty(dialog.inviteInfo.roomId)) {
            // Only the room id is filled in; the account info is a fresh, empty object.
            RoomUserInfo data = new RoomUserInfo();
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.roomId = dialog.inviteInfo.roomId;
            data.roomInfo = roomInfo;
            data.accountInfo = new AccountInfo();
            LiveAudioPlayerFragment.launchRoom(dialog.context, data, RoomFromType.DIALOG_INVITE_ROOM);
        }

        AppUtils.trackFunction(108);
        dialog.dismiss();
    }
}
