package com.app.audio.room.fairway;

import android.view.View;

import com.app.audio.common.event.OnSingleClickListener;
import com.app.audio.room.point.RoomOperateType;

import app.core.holder.RoomComponent;
import app.room.base.RoomSettingView;

import app.common.helper.AppUtils;

/**
 * Click handler that closes the room through the room page the accessor's fragment is bound to.
 */
public class CloseRoomClickListener  extends OnSingleClickListener {
    public final RoomSettingView manager;

    public CloseRoomClickListener(RoomSettingView manager) {
        this.manager = manager;

    }

    @Override
    public void onSingleClick(View view) {
        RoomComponent operator = manager.presenter.fragment.getNetworkClient();
        // With no room page the click does nothing, so the Close_Room_Click event is only tracked
        // after closeChatAndLeave has been called.
        if (operator != null) {
            operator.closeChatAndLeave(true);
            AppUtils.trackRoomOperate(manager.presenter.getOwnerInfo(), RoomOperateType.Close_Room_Click);
        }
    }
}
