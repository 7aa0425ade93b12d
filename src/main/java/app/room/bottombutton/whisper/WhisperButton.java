/*
 * Private-chat button marked special. It is active while the shared letter list reports unread
 * messages. A click shows a RoomWhisperDialog in the host's child fragments and logs the drawer
 * click.
 */
package app.room.bottombutton.whisper;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.point.RoomOperateType;
import com.app.audio.room.whisper.RoomWhisperDialog;
import app.common.helper.AppUtils;

import app.letter.chat.AppMessageHub;

public class WhisperButton extends WhisperButtonBase {
    public RoomWhisperDialog whisperDialog;

    @Override
    public boolean isSpecialButton() {
        return true;
    }

    @Override
    public ButtonType getButtonType() {
        return ButtonType.Whisper;
    }

    @Override
    public boolean isActive() {
        // The button is active only for a count above zero, and the count is read again on every
        // call.
        return AppMessageHub.getInstance().letterList.getUnreadCount("") > 0;
    }

    @Override
    public void onButtonClick() {
        // The dialog is created lazily and reused across clicks until onDestroy clears the
        // reference.
        if (this.whisperDialog == null) {
            this.whisperDialog = new RoomWhisperDialog();
        }
        this.whisperDialog.showDialog(this.host.getChildFragments(), RoomWhisperDialog.TAG);
        AppUtils.trackRoomOperate(this.host.getOwnerInfo(), RoomOperateType.Bottom_Drawer_Chat_Click);
    }

    @Override
    public void onDestroy() {
        if (this.whisperDialog != null) {
            this.whisperDialog = null;
        }
    }
}
