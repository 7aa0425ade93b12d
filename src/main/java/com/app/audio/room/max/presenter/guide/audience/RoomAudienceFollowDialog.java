/*
 * Builds an undimmed, modal, swipeable popup that invites the viewer to follow the current room.
 * createDialog sets up the builder and registers two callbacks. The view-created callback binds
 * the views and wires the follow button, and the show callback logs an exposure and schedules an
 * automatic dismissal. All shared state lives in the public fields, so userInfo, roomAccessor and
 * listener must be assigned before the dialog is shown. When userInfo is null, the follow button
 * gets no click handler.
 */
package com.app.audio.room.max.presenter.guide.audience;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.dialogmanager.LiveDialogId;
import com.app.audio.room.max.presenter.host.LiveHostPresenter;
import com.app.audio.room.module.ModuleType;
import com.app.audio.room.point.RoomOperateType;
import com.app.audio.room.point.RoomShowType;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;
import com.app.view.LMCommonImageView;

import app.net.request.UserAccountManager;
import app.room.chat.listener.ChatFraAccessor;
import room.guide.audience.DismissDialogTask;
import room.guide.audience.FollowDialogListener;
import app.context.AppContext;
import app.dialog.core.PopupDialog;
import app.crash.PrefsHelper;
import app.common.helper.AppUtils;

public class RoomAudienceFollowDialog extends LMDialogFragmentProxy {
    public ChatFraAccessor roomAccessor;
    public LMCommonImageView avatarView;
    public TextView nameView;
    public TextView followView;
    public RoomUserInfo userInfo;
    /**
     * The show callback casts this field to FollowDialogListener, so any listener assigned here
     * must be of that type or showing the dialog throws.
     */
    public FollowListener listener;
    public interface FollowListener {

    }

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        builder.setContentLayoutSize(R.layout.layout_room_follow_user, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A dim amount of zero leaves the room behind the popup fully visible.
        builder.dimAmount = 0.0f;
        builder.setModal(true);
        PopupDialog.SwipeableBuilder dialogBuilder = new PopupDialog.SwipeableBuilder(builder, 2);
        dialogBuilder.viewCreatedListener = new PopupDialog.OnViewCreatedListener() {
            @Override
            public void onViewCreated(PopupDialog popupDialog, View view) {
                avatarView = view.findViewById(R.id.iv_head);
                nameView = view.findViewById(R.id.tv_name);
                followView = view.findViewById(R.id.tv_follow);
                if(userInfo != null) {
                    if(userInfo.accountInfo != null) {
                        // The greeting uses the logged-in account's nickname from
                        // UserAccountManager, and it is set only when userInfo.accountInfo is
                        // non-null.
                        nameView.setText(AppContext.application.getResources().
                                getString(R.string.room_follow_guide_hi, UserAccountManager.instance.getCurrentAccount().nickname));

                    }
                    // userInfo.roomInfo is read without a null check, so it must be populated
                    // whenever userInfo is set.
                    avatarView.loadImage(userInfo.roomInfo.coverUrl, R.drawable.icon_room_default, null);
                    followView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Without a roomAccessor the tap does nothing: nothing is tracked, no
                            // flag is stored and the dialog stays open.
                            if (roomAccessor != null) {
                                if(userInfo != null) {
                                    AppUtils.trackRoomOperate(userInfo, RoomOperateType.Room_Follow_Guide_Click);
                                }
                                String userId = UserAccountManager.instance.getUserId();
                                // The flag is kept per user, so user id 42 gives the key
                                // "42_room_guide_dialog_followed_had". It is written before the
                                // follow request is made.
                                PrefsHelper.getInstance(AppContext.application).putBoolean(userId + "_room_guide_dialog_followed_had", true);
                                // The module registered under Room_Info_UI must be a
                                // LiveHostPresenter, or this cast throws.
                                LiveHostPresenter presenter = (LiveHostPresenter) roomAccessor.getModule(ModuleType.Room_Info_UI);
                                presenter.followRoom();
                                dismiss();
                            }
                        }
                    });
                }
            }
        };
        dialogBuilder.showListener = new PopupDialog.OnShowListener() {
            @Override
            public void onShow(PopupDialog popupDialog1) {
                if (userInfo != null) {
                    AppUtils.trackRoomExposure(userInfo, RoomShowType.Room_Follow_Guide_Show);
                }
                if (listener != null) {
                    FollowDialogListener followListener = (FollowDialogListener) listener;
                    // DismissDialogTask is posted on the main handler reached through the
                    // listener's task and guide, and it runs 10000 ms (ten seconds) after the
                    // popup appears.
                    followListener.task.guide.mainHandler.postDelayed(new DismissDialogTask(followListener), 10000L);
                }
            }
        };
        // This tag, taken from LiveDialogId, identifies the dialog to whatever manages the popups.
        dialogBuilder.tag = LiveDialogId.ROOM_GUIDE_FOLLOW.getId();
        return dialogBuilder.create();
    }
}
