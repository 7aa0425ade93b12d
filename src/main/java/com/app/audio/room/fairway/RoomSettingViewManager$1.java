package com.app.audio.room.fairway;

import android.view.View;

import com.app.audio.common.event.OnSingleClickListener;
import com.app.audio.room.point.RoomOperatePoint$RoomOperateType;

import app.core.operate.RoomOperator;
import app.room.base.RoomSettingView;

import app.common.helper.AppUtils;

/**
 * Click handler that closes the room through the accessor's room operator.
 */
public class RoomSettingViewManager$1  extends OnSingleClickListener {
    public final RoomSettingView manager;

    public RoomSettingViewManager$1(RoomSettingView manager) {
        this.manager = manager;

    }

    @Override
    public void onSingleClick(View view) {
        RoomOperator operator = manager.presenter.getRoomOperator();
        // With no operator the click does nothing, so the Close_Room_Click event is only tracked
        // after closeRoom has been called.
        if (operator != null) {
            operator.closeRoom(true);
            AppUtils.trackRoomOperate(manager.presenter.getOwnerInfo(), RoomOperatePoint$RoomOperateType.Close_Room_Click);
        }
    }
}
