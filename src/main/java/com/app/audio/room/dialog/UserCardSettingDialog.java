/*
 * Shows a bottom-anchored management sheet for one target user in an audio room, with set-role,
 * block, kick and report actions. The constructor copies Params, builds a PopupDialog whose
 * listener objects receive this instance, removes background dimming and resizes the window to
 * full width. Each tap is ignored when rapid, dismisses the sheet, then hands the target's uid to
 * the room's role interactor, the room host or the report screen. Results come back through
 * consumer objects that also receive this instance.
 */
package com.app.audio.room.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.audio.common.report.ReportType;
import com.app.audio.room.dialogmanager.LiveDialogId;
import com.app.audio.room.info.RoomUserRole;
import com.app.livesdk.R;
import com.app.report.ReportAct;
import com.app.report.ReportInfoBean;
import com.app.view.LMCommonImageView;
import com.torrovex.video.chat.recycler.HeadIcon;

import app.dialog.core.BaseDialog;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.feedback.ping.DeviceUtils;
import app.chance.AppServiceImpl;
import app.core.holder.AppContextHolder;
import app.core.holder.RoomComponent;
import app.room.chat.listener.ChatFraAccessor;
import app.audio.room.userrole.ui.AbstractRoomUserRoleListener;
import app.room.usercard.UserCardAdminResultConsumer;
import app.room.usercard.UserCardVoiceResultConsumer;
import app.room.usercard.UserCardNoopConsumer;
import app.room.usercard.UserCardBlockResultConsumer;
import app.room.usercard.UserCardSettingCloseListener;
import app.room.usercard.UserCardSettingShowListener;
import app.room.usercard.UserCardBinder;
import app.room.usercard.UserCardSettingDestroyListener;
import app.common.helper.AppUtils;

import java.util.Objects;

/**
 * One click handler serves all four action rows, told apart by view id.
 */
public class UserCardSettingDialog implements View.OnClickListener {

    public TextView tvTitle;
    public LMCommonImageView ivCover;
    public ConstraintLayout layoutSetRole;
    public ConstraintLayout layoutBlock;
    public ConstraintLayout layoutKickRoom;
    public ConstraintLayout layoutReport;

    public ResultListener resultListener;
    /**
     * Set to null by the constructor, so uid lookups fall back to the target's uid.
     */
    public String anchorId;
    public String roomId;
    public HeadIcon targetUser;
    public int operatorRole;
    public PopupDialog dialog;
    public ChatFraAccessor room;
    public Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static final class Params {
        public HeadIcon targetUser;
        public int operatorRole;
        public String roomId;
        public ChatFraAccessor room;
        public Context context;
        public int sourceType;
        public ResultListener listener;
    }

    public UserCardSettingDialog(Params params) {
        this.context = params.context;
        this.roomId = params.roomId;
        this.anchorId = null;
        this.targetUser = params.targetUser;
        this.operatorRole = params.operatorRole;
        this.room = params.room;
        this.resultListener = params.listener;

        // With anchorId null, this takes the target's uid; an empty result is only logged.
        String uid = anchorId;
        if (TextUtils.isEmpty(uid) && targetUser != null) {
            uid = targetUser.uid;
        }

        if (TextUtils.isEmpty(uid)) {
            AppUtils.logRoomMessageTagged(
                    "UserCardInformationDialog", "uid is null", false);
        }

        PopupDialog.Builder builder = new PopupDialog.Builder<>(params.context);
        builder.setContentLayoutSize(
                R.layout.lm_usercard_manager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom gravity places the sheet at the lower edge of the screen.
        builder.gravity = Gravity.BOTTOM;
        builder.viewCreatedListener = new UserCardBinder(this);
        builder.cancelListener = new UserCardSettingShowListener(this);
        builder.destroyListener = new UserCardSettingDestroyListener(this);
        builder.dismissListener = new UserCardSettingCloseListener(this);
        builder.tag = LiveDialogId.USER_CARD_SETTING.getId();

        dialog = builder.create();

        // no dimming behind the dialog
        BaseDialog baseDialog = ((WindowSizer) ((BaseDialog) dialog).windowOwner).dialog;
        if (baseDialog != null) {
            WindowManager.LayoutParams layoutParams = baseDialog.window.layoutParams;
            // The window is refreshed only when the dim amount actually changes.
            if (layoutParams.dimAmount != 0f) {
                layoutParams.dimAmount = 0f;
                baseDialog.refreshWindow();
            }
        }
        ((WindowSizer) dialog.getHost()).resize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        if (DeviceUtils.isRapidClick()) {
            return;
        }
        // Toggles the role: a Visitor target is made Admin, and any other role is sent to
        // setVisitorRole with its current role.
        if (v.getId() == R.id.cl_set_role) {
            // The target is read before dismissing so the request uses the user this sheet was
            // opened for.
            HeadIcon target = targetUser;
            dismissDialog();
            if (room != null) {
                AbstractRoomUserRoleListener userRole = room.fragment.getRoomInteractor();
                if (userRole != null) {
                    boolean isSetXianliu = RoomUserRole.Visitor.getRole() == target.role;
                    if (isSetXianliu) {
                        userRole.setAdminRole(target.uid, RoomUserRole.Admin.getRole(), new UserCardAdminResultConsumer(this));
                    } else {
                        userRole.setVisitorRole(target.uid, target.role, new UserCardVoiceResultConsumer(this));
                    }
                }
            }
        } else if (v.getId() == R.id.cl_block) {
            // Block asks the room host for the user's status for the current room key and hands
            // the answer to the block consumer.
            final HeadIcon target = targetUser;
            dismissDialog();

            RoomComponent roomComponent = room.getRoomHost();
            final String roomId = room.getRoomKey();
            if (roomComponent != null) {
                roomComponent.requestUserStatus(roomId, target.uid,
                        new UserCardBlockResultConsumer(this));
            }
        } else if (v.getId() == R.id.cl_kick_room) {
            final HeadIcon target = targetUser;

            dismissDialog();

            RoomComponent roomComponent = room.getRoomHost();
            final String roomId = room.getRoomKey();
            if (roomComponent != null) {
                // Kick goes through the room host with a consumer that takes no follow-up step of
                // its own.
                roomComponent.requestUserFlag(roomId, target.uid,
                        new UserCardNoopConsumer(this));//踢人
            }
        } else if (v.getId() == R.id.cl_report) {
            final HeadIcon target = targetUser;
            // Report runs only with a target; it tracks the report, then opens the report screen
            // describing the target as a user in another room's report type.
            if (target != null) {
                dismissDialog();

                AppUtils.trackReport(roomId, anchorId, ReportType.USER_OTHER_CARD.getValue(), 1);

                ReportInfoBean.ReportInfoBuilder builder = new ReportInfoBean.ReportInfoBuilder();
                builder.targetType = ReportInfoBean.ReportTarget.USER.getValue();
                builder.targetId = target.uid;
                builder.nickname = target.nickname;
                builder.shortId = target.shortId;
                builder.avatarUrl = target.avatarUrl;
                builder.reportType = ReportInfoBean.ReportType.OTHER_ROOM.getValue();
                ReportInfoBean info = new ReportInfoBean(builder);
                AppServiceImpl appService = (AppServiceImpl) app.context.AppContext.appGlobals;
                Objects.requireNonNull(appService);
                ReportAct.start(context, info);
            }
        }
    }

    public interface ResultListener {
    }
}
