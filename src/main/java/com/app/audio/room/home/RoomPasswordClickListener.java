/*
 * Toggles the room password from the edit screen. Without a password, a click opens the password
 * dialog, whose success marks the room as protected, selects the button and records a
 * Room_Pwd_Set_Suc operation; with a password, a click sends an update with an empty password and,
 * on success, clears the flag and the button.
 */
package com.app.audio.room.home;

import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Consumer;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.info.RoomInfoUpdateReason;
import com.app.audio.room.point.RoomOperateType;
import com.app.livesdk.R;

import app.room.request.UpdateRoomRequest;

import app.common.helper.AppUtils;

public class RoomPasswordClickListener implements View.OnClickListener {


    public final RoomEditForHostFragment fragment;

    public RoomPasswordClickListener(RoomEditForHostFragment fragment1) {
        super();
        this.fragment = fragment1;
    }

    @Override
    public void onClick(View v) {
        // The branch is chosen by isPasswordRoom; each success path writes isPwd and the button
        // state.
        if(!this.fragment.userInfo.roomInfo.isPasswordRoom()) {
            RoomPasswordDialog.PasswordDialogListener listener = new RoomPasswordDialog.PasswordDialogListener() {
                @Override
                public void onSuccess(RoomUserInfo userInfo, RoomPasswordDialog.Type type) {
                    fragment.userInfo.roomInfo.isPwd = 1;
                    ImageView button = fragment.passwordButton;
                    if(button != null) {
                        button.setSelected(true);
                    }
                    AppUtils.trackRoomOperate(fragment.roomContext.getOwnerInfo(), RoomOperateType.Room_Pwd_Set_Suc);
                }
            };


            String s = "";
            RoomPasswordDialog.newInstance(listener, this.fragment.userInfo, RoomPasswordDialog.Type.RoomEdit).show2(this.fragment.getChildFragmentManager(), s);
        }else {
            UpdateRoomRequest.UpdateRoomBuilder builder = new UpdateRoomRequest.UpdateRoomBuilder();
            String s = "";
            // An empty password value is what this request sends to remove the password.
            builder.params.put("password", s);


            // The update result arrives as a Boolean: true clears the flag and the button and
            // shows a success toast, false shows only a failure toast and leaves state unchanged.
            Consumer consumer = new Consumer() {
                @Override
                public void accept(Object o) {
                    Boolean b = (Boolean)o;
                    if(b) {
                        fragment.userInfo.roomInfo.isPwd = 0;
                        if(fragment.passwordButton != null) {
                            fragment.passwordButton.setSelected(false);
                        }
                        fragment.showToast(R.string.voice_success);
                    }else {
                        fragment.showToast(R.string.voice_fail);
                    }
                }
            };

            this.fragment.updateRoomInfo(builder, consumer, RoomInfoUpdateReason.RoomEdit_Password);
        }
    }
}
