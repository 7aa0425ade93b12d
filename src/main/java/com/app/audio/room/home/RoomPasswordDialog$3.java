package com.app.audio.room.home;

import android.text.TextUtils;
import android.view.View;

import com.app.audio.room.request.RoomJoinRequest;
import com.app.common.http.HttpManager;

import app.room.home.JoinCallback;
import app.room.home.JoinResultConsumer;
import app.room.request.UpdateRoomRequest;

public class RoomPasswordDialog$3 implements View.OnClickListener {
    public final RoomPasswordDialog dialog;

    public RoomPasswordDialog$3(RoomPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        //确认
        String password = dialog.identifyCodeView.getTextContent();
        // Anything other than exactly four characters is ignored silently, with no request and no
        // message.
        if (TextUtils.isEmpty(password) || password.length() != 4) {
            return;
        }
        // The edit type sends the password as a room update. The verification type joins the room
        // with it. Any other type value sends nothing.
        if (dialog.type == RoomPasswordDialog.Type.RoomEdit) {
            // 编辑房间时更新房间密码
            UpdateRoomRequest.UpdateRoomBuilder builder = new UpdateRoomRequest.UpdateRoomBuilder();
            builder.params.put("password", password);
            dialog.viewModel.requestRoomUpdate(dialog.userInfo.roomInfo.roomId, builder, new JoinResultConsumer(dialog));
        } else if (dialog.type == RoomPasswordDialog.Type.RoomPasswordVerification) {
            // 验证密码并加入房间
            RoomJoinRequest roomJoinRequest = new RoomJoinRequest(dialog.userInfo.roomInfo.roomId, password, new JoinCallback(dialog));
            HttpManager.getInstance().sendMessage(roomJoinRequest);
        }
    }
}
