package app.audio.room.guide;

import app.common.helper.AppUtils;
import feed.ResultCallback;

/**
 * Result of the gift an official tip sends; it is only logged, the tip itself is already gone.
 */
public class GiftSendCallback implements ResultCallback {
    public final RoomOfficialTipView tipView;

    public GiftSendCallback(RoomOfficialTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public void onResult(int code, Object result) {
        AppUtils.logRoomCall("RoomOfficialTipView", "sendTipGift result code = " + code, true);
    }
}
