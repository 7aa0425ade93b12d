package com.app.audio.room.home.background;

import android.view.View;

import com.app.audio.bean.RoomBackgroundInfo;

public class RoomBackgroundDialog$4 implements View.OnClickListener {
    public final RoomBackgroundDialog dialog;

    public RoomBackgroundDialog$4(RoomBackgroundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RoomBackgroundInfo info;
        // The tag must hold the previewed background; any other tag ignores the click.
        if (!(v.getTag() instanceof RoomBackgroundInfo)) {
            return;
        }
        info = (RoomBackgroundInfo) v.getTag();
        // Owned or free backgrounds are applied at once, and others must be bought first, with
        // useAfterPurchase false.
        if (info.isOwn() || info.isFree()) {
            RoomBackgroundDialog.changeBackground(dialog, info);
        } else {
            dialog.showBuyDialog(info, false);
        }
    }
}
