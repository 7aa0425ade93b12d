/*
 * Lucky-number bottom button that is always visible and marked special. A click looks up the
 * Lucky_Number module as a LuckyRoomMsgHandler, requests a lucky number for the current room key,
 * and then logs the drawer click.
 */
package app.room.bottombutton.luckynumber;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.module.ModuleType;
import com.app.audio.room.point.RoomOperateType;
import app.common.helper.AppUtils;

import app.room.luckynumber.LuckyRoomMsgHandler;

public class LuckyNumberButton extends LuckyNumberButtonBase {
    @Override
    public boolean isSpecialButton() {
        return true;
    }

    @Override
    public ButtonType getButtonType() {
        return ButtonType.Lucky_Number;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void onButtonClick() {
        if (this.host == null) {
            return;
        }
        LuckyRoomMsgHandler msgHandler = (LuckyRoomMsgHandler) this.host.getModule(ModuleType.Lucky_Number);
        // If the module is not available, nothing is requested and the click is not logged.
        if (msgHandler == null) {
            return;
        }
        msgHandler.requestLuckyNumber(this.host.getRoomKey());
        AppUtils.trackRoomOperate(this.host.getOwnerInfo(), RoomOperateType.Bottom_Drawer_Lucky_Number_Click);
    }
}
