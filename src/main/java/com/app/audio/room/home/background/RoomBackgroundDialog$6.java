package com.app.audio.room.home.background;

import android.view.View;

import com.app.audio.bean.RoomBackgroundInfo;

public class RoomBackgroundDialog$6 implements View.OnClickListener {
    public final RoomBackgroundDialog dialog;

    public RoomBackgroundDialog$6(RoomBackgroundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RoomBackgroundInfo info;
        // The tag is set by updateRenewView, and without it the click is ignored.
        if (!(v.getTag() instanceof RoomBackgroundInfo)) {
            return;
        }
        info = (RoomBackgroundInfo) v.getTag();
        // Renewal passes useAfterPurchase true, unlike the preview confirm path.
        dialog.showBuyDialog(info, true);
    }
}
