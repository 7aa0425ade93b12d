/*
 * Click handler for a first-charge entry point. It logs a recharge click against the room owner's
 * info when the presenter has a chat accessor, then asks the GarteViaPresenter to show the
 * first-charge dialog with argument 1.
 */
package com.app.audio.room.max.presenter.gartevia;

import android.view.View;

import com.app.audio.room.point.RoomOperateType;

import app.room.chat.listener.ChatFraAccessor;
import app.gartevia.GarteViaPresenter;

import app.common.helper.AppUtils;

public class FirstChargeClickListener implements View.OnClickListener {

    public final GarteViaPresenter presenter;

    public FirstChargeClickListener(GarteViaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ChatFraAccessor chatAccessor = presenter.presenter;
        // With no accessor attached, only the tracking is skipped; the dialog still opens.
        if (chatAccessor != null) {
            AppUtils.trackRoomOperate(chatAccessor.getOwnerInfo(), RoomOperateType.Room_Recharge_Click);
        }
        presenter.showFirstChargeDialog(1);
    }
}
