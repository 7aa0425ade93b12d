/*
 * Shows a room-settings dialog that fills the screen from the bottom and sends edits to the server
 * through RoomInfoUpdateViewModel. userInfoManager must be assigned before the fragment attaches,
 * because onAttach reads the room user info from it and derives roomType and authorized.
 * Subclasses call setupMicButton from their view code; a click sends the mic mode through
 * updateRoomInfo, which on success runs the caller's callback and then stores the changed userInfo
 * in userInfoManager and UserAccountManager. The nested listeners let subclass layouts dismiss the
 * dialog or open the kick-out list for this room.
 */
package com.app.audio.room.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.home.request.RoomResponseCode;
import com.app.audio.room.info.IRoomUserInfoManager;
import com.app.audio.room.info.RoomInfoUpdateReason;
import com.app.audio.room.point.RoomOperateType;
import com.app.audio.room.max.presenter.bottombutton.fold.kickout.KickOutListDialog;
import com.app.livesdk.R;
import com.app.view.RTLDialogFragment;

import app.core.ui.back.BackPressHandler;
import app.net.request.UserAccountManager;
import app.chance.CommonUtils;
import app.room.request.UpdateRoomRequest;
import app.room.chat.listener.ChatFraAccessor;
import app.toast.ToastUtils;

import app.common.helper.AppUtils;

public class BaseRoomEditFragment extends RTLDialogFragment implements BackPressHandler {
    /**
     * Must be set before setMicModeSelected is called with false, which reads the owner info from
     * it for tracking.
     */
    public ChatFraAccessor roomContext;
    public IRoomUserInfoManager userInfoManager;

    public View micButton;
    public RoomUserInfo userInfo;
    public RoomInfoUpdateViewModel viewModel;

    public boolean authorized;
    public RoomInfo.RoomType roomType;
    public View kickOutView;

    public static final int defaultValue = 0;

    public BaseRoomEditFragment() {
        new Handler(Looper.getMainLooper());
        RoomInfo.RoomMicSort targetMicMode = RoomInfo.RoomMicSort.Default;
    }

    @Override
    public boolean isInterceptBack() {
        // Closes the dialog, then returns false so the back press is not reported as intercepted.
        dismiss();
        return false;
    }

    /**
     * Expects view to contain roomMicButton and userInfo to be loaded by onAttach; the button's
     * selected state is set at once from the current room info and again after each successful
     * update.
     */
    public void setupMicButton(@Nullable View view) {
        micButton = view.findViewById(R.id.roomMicButton);
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final UpdateRoomRequest.UpdateRoomBuilder builder = new UpdateRoomRequest.UpdateRoomBuilder();
                // The value sent is also the one written to roomInfo.micMode on success, so local
                // state changes only after the server accepts the request.
                final int micMode = userInfo.roomInfo.getMicModeValue();
                builder.setMicMode(micMode);
                updateRoomInfo(builder, new Consumer<Boolean>() {
                                                 @Override
                                                 public void accept(Boolean success) {
                                                     if(success){
                                                         final RoomInfo roomInfo = userInfo.roomInfo;
                                                         roomInfo.micMode = micMode;
                                                         // Reads isFreeMic after micMode is written, so the
                                                         // button reflects the new mode.
                                                         setMicModeSelected(!roomInfo.isFreeMic());
                                                         showToast(R.string.voice_success);
                                                     }else{
                                                         showToast(R.string.voice_fail);
                                                     }

                                                 }
                                             },
                        RoomInfoUpdateReason.RoomEidt_Mic_Mode);
            }
        });
        setMicModeSelected(!userInfo.roomInfo.isFreeMic());
    }

    /**
     * Returns early when no mic button exists, before any tracking. A false argument, which
     * callers pass when isFreeMic is true, logs Room_Mic_Control, and this also happens from
     * setupMicButton on first display, not only on clicks.
     */
    public final void setMicModeSelected(boolean freeMic) {
        if (micButton == null) {
            return;
        }
        if (!freeMic) {
            AppUtils.trackRoomOperate(roomContext.getOwnerInfo(), RoomOperateType.Room_Mic_Control);
        }
        micButton.setSelected(freeMic);
    }

    public void updateRoomInfo(UpdateRoomRequest.UpdateRoomBuilder builder,
                                  final Consumer<Boolean> callback,
                                  final RoomInfoUpdateReason updateReason) {
        // Success runs callback before updateUserInfo, so edits the callback makes to
        // userInfo.roomInfo, such as the new micMode, are included in what gets stored. The
        // success branch calls callback with no null check, so only the failure path tolerates a
        // null callback.
        viewModel.requestRoomUpdate(userInfo.roomInfo.roomId, builder, new Consumer<RoomResponseCode>() {
            @Override
            public void accept(RoomResponseCode roomResponseCode) {
                if (roomResponseCode == RoomResponseCode.Success) { // 更新成功
                    callback.accept(true);
                    userInfoManager.updateUserInfo(userInfo, updateReason);
                    // Hands the updated room to the account manager as well, so it holds the same
                    // RoomInfo as this dialog.
                    UserAccountManager.instance.setRoom(userInfo.roomInfo);
                } else {
                    if (callback != null) {
                        callback.accept(false);
                    }
                    ToastUtils.showTextToast(getContext(), RoomResponseCode.getErrTip(roomResponseCode), Toast.LENGTH_LONG);
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        viewModel = new ViewModelProvider(this).get(RoomInfoUpdateViewModel.class);

        // A null userInfoManager here throws, so it must be set before the fragment is attached.
        userInfo = userInfoManager.getRoomUserInfo();
        roomType = RoomInfo.RoomType.getRoomType(userInfo.roomInfo.vTypes);
        authorized = RoomInfo.RoomType.isAuth(roomType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_top_dialog_status_color_style);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background lets the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A repeat count of 0 limits this to the first event of a held key, so dismiss
                // runs once; returning false leaves the key to the dialog's default handling too.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismiss();
                }
                return false;
            }
        });
        // Android draws the status bar colour only with translucent status cleared and system bar
        // backgrounds enabled, which is why these two calls precede setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        CommonUtils.setStatusBarLightMode(window, Color.WHITE);
    }

    public final void showToast(@StringRes int resid) {
        ToastUtils.showResToast(getContext(), resid, Toast.LENGTH_LONG);
    }

    public static class DismissClickListener implements View.OnClickListener {
        public final BaseRoomEditFragment fragment;

        public DismissClickListener(BaseRoomEditFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.dismiss();
        }
    }

    public static class KickOutClickListener implements View.OnClickListener {
        public final BaseRoomEditFragment fragment;

        public KickOutClickListener(BaseRoomEditFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Opens the kick-out list for this room as a child dialog of the edit fragment; the
            // listener overrides nothing.
            KickOutListDialog.newInstance(fragment.userInfo.roomInfo.roomId, new KickOutListDialog.Listener() {

            }).show2(fragment.getChildFragmentManager(), "");
        }
    }
}
