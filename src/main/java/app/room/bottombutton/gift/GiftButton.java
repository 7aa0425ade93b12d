/*
 * Bottom-bar gift button. A click logs a room operation and opens the multi-gift panel through the
 * host's seat state. After the view is created, it finds the gift icon view, tags it, and, if that
 * view is a ServerFrescoImage, displays an image from a fixed address along with a local drawable.
 * clickGiftView lets other code fire that same view's click, so it depends on onViewCreated2
 * having run first.
 */
package app.room.bottombutton.gift;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.point.RoomOperateType;
import app.common.helper.AppUtils;
import com.app.livesdk.GiftPanelSource;
import com.app.livesdk.R;
import com.app.view.ServerFrescoImage;

import app.gift.panel.BaseGiftPanelListener;

public class GiftButton extends GiftButtonBase {

    public View giftView;

    @Override
    public ButtonType getButtonType() {
        return ButtonType.Gift;
    }

    @Override
    public void onButtonClick() {
        if (host == null) {
            return;
        }
        BaseGiftPanelListener seatState = host.getRoomSeatState();
        // With no seat state, no panel opens and the click is not tracked either, so the tracking
        // only counts clicks that actually open the panel.
        if (seatState != null) {
            AppUtils.trackRoomOperate(host.getOwnerInfo(), RoomOperateType.Bottom_Gift_Click);
            seatState.showMultiGiftPanel(GiftPanelSource.GiftButton);
        }
    }

    @Override
    public void clickGiftView() {
        // giftView is only assigned in onViewCreated2. Before that runs, or when the layout has no
        // R.id.roomGift, this call does nothing.
        if (giftView == null) {
            return;
        }
        this.giftView.performClick();
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        giftView = view.findViewById(R.id.roomGift);
        if (this.giftView != null) {
            this.giftView.setTag("tag_room_gift_icon");
        }
        if (this.giftView != null && (giftView instanceof ServerFrescoImage)) {
            ((ServerFrescoImage) giftView).displayImage("https://cdn.example/liveglb/cloudres/others/nj_room_gift_icon_3x.webp", R.drawable.voice_room_gift, null);
        }
    }
}
