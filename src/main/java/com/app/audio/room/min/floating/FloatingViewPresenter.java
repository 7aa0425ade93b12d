/*
 * Shows a draggable overlay window for a minimized audio room while the room is kept alive by the
 * keep service, and reopens the full room when the window is tapped. init must run first: it
 * stores the service, measures the screen, builds the overlay LayoutParams, inflates the drag
 * layout and wires its drag, touch and click listeners. showFloatingView then fills in the cover
 * and title from the service's roomUserInfo and adds the window, and closeFloatingView or destroy
 * removes it. Most room, mic and message callbacks are passed to shared default helpers with this
 * presenter as the target; onWearSuccess instead updates the service's stored room background.
 */
package com.app.audio.room.min.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.GroupAudioUser;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.privilege.PrivilegeType;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
import com.app.audio.room.min.AudioRoomKeepService;
import com.app.audio.room.min.floating.view.MinimizeDragFrameLayout;
import com.app.audio.room.min.point.RoomMinimizePointType;
import com.app.audio.room.page.RoomFromType;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.app.audio.room.vote.msg.VoteToOptionMsgContent;
import com.app.game.wellania.net.WellaNiaWardMsgContent;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.livesdk.R;
import com.app.view.LetterAudioVolumeView;
import com.app.view.ServerFrescoImage;
import com.torrovex.video.chat.msgcontent.AudioInteractMsgContent;
import com.torrovex.video.chat.msgcontent.ChatImageContent;
import com.torrovex.video.chat.msgcontent.ChatMsgContent;
import com.torrovex.video.chat.msgcontent.LeaveChatRoomMsgContent;
import com.torrovex.video.chat.msgcontent.LuckeySpinMsgContent;
import com.torrovex.video.chat.msgcontent.LuckyNumberMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomFrozenMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomHeartSyncMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomInfoUpdateMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomUserRoleManagerMsg;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthApplyMicMsgContent;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthOperateMsgContent;
import com.live.immsgmodel.GiftMsgContent;
import com.live.immsgmodel.JoinChatRoomMsgContent;
import com.live.immsgmodel.LMGarteViaMsgContent;
import com.live.immsgmodel.LiveMarqueeMsgContent;
import com.live.immsgmodel.TaskNotifyContentMsg;
import com.live.immsgmodel.TaskSuccessMsgContent;
import com.live.immsgmodel.WearSuccessMessage;

import common.app.audio.room.event.RoomEventListenerDefaults;
import app.room.dialog.RoomUpdateEvent;
import app.audio.room.keep.RoomKeepCallback;
import app.audio.room.floating.FloatingCallback;
import app.audio.room.floating.config.FloatingDimens;
import app.audio.room.floating.drag.DragTouchListener;
import common.app.audio.room.message.RoomMessageListenerDefaults;
import common.app.audio.room.module.beam.invite.callback.BeamInviteListenerDefaults;
import app.context.AppContext;
import app.chance.LocaleUtil;

import app.common.helper.AppUtils;

import java.util.List;

/**
 * Holds one overlay view whose window, params and child views are created once in init and reused
 * on every show and close.
 */
public class FloatingViewPresenter implements IFloatingViewPresenter {

    private static final String TAG = "FloatingViewPresenter";
    /**
     * Set by init and cast to AudioRoomKeepService wherever it is used, so the callback passed in
     * must be that service.
     */
    public RoomKeepCallback service;
    public MinimizeDragFrameLayout dragFrameLayout;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public ServerFrescoImage userImage;
    public TextView userName;
    public LetterAudioVolumeView volumeView;
    /**
     * Screen width in pixels, read once in init and used only to place the window in RTL layouts.
     */
    public int screenWidth;
    /**
     * Width of the floating view plus its shadow radius, in pixels.
     */
    public int viewWidth;

    /**
     * When service is null this returns before any view exists, so later calls such as
     * showFloatingView fail inside their try blocks and only log.
     */
    public void init(@NonNull RoomKeepCallback service) {
        this.service = service;
        if (this.service == null) {
            return;
        }
        // The keep service is itself a Context, so its resources, window service and inflater are
        // used for the overlay.
        final Context context = ((AudioRoomKeepService) this.service);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // 会有阴影
        int shadowRadius = (int) AppContext.application.getResources()
            .getDimension(R.dimen.audio_room_keep_shadow_radius);

        // 悬浮窗的宽度加上阴影
        viewWidth = (int) AppContext.application.getResources().getDimension(R.dimen.audio_room_keep_width)
            + shadowRadius;

        // The same WindowManager adds, moves and removes the view, so it must not be replaced
        // while the window is shown.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // 设置type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // A format with alpha lets the translucent shadow blend with whatever is behind the
        // window.
        layoutParams.format = PixelFormat.RGBA_8888;

        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 当前窗口不需要获得焦点
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL // 窗口以外的触摸事件传给后面的窗口
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS // 允许窗口超出屏幕
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN // 允许布局到过扫描区域
            ;

        // With BOTTOM and END gravity, y is an offset from the bottom edge and x an offset from
        // the end edge.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;  // 坐标的位置在右下角
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        boolean rtl = LocaleUtil.isRtlLayout();

        // 设置初始位置
        layoutParams.y = FloatingDimens.defaultSize;
        // For example, a 1080 px screen, 10 px shadow, 30 px margin and 210 px viewWidth give x =
        // 1080 - 10 - 30 - 210 = 830 under RTL, and x = 30 otherwise.
        layoutParams.x =
            rtl ? screenWidth - shadowRadius - FloatingDimens.margin - viewWidth
                : FloatingDimens.margin;

        // Inflating with a null parent means the window's size and position come only from
        // layoutParams when the view is added.
        dragFrameLayout = (MinimizeDragFrameLayout) LayoutInflater.from(
            context).inflate(R.layout.layout_audio_room_keep, null);

        dragFrameLayout.setOnDragListener(new FloatingCallback(this));

        // The layout gets the same WindowManager and params object that addView uses, so any
        // position written into it carries over when the window is shown again.
        dragFrameLayout.windowManager = windowManager;
        dragFrameLayout.layoutParams = layoutParams;

        // 拖动屏幕的事件
        dragFrameLayout.setOnTouchListener(
            new DragTouchListener(dragFrameLayout, layoutParams, windowManager));

        // The tap reads the service and its roomUserInfo at tap time, so a tap is ignored until
        // room data is present.
        dragFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomKeepCallback service = FloatingViewPresenter.this.service;
                if (service == null) {
                    return;
                }
                RoomUserInfo roomUserInfo = ((AudioRoomKeepService) service).roomUserInfo;
                if (roomUserInfo == null) {
                    return;
                }
                if (service != null) {
                    AudioRoomKeepService keepService = (AudioRoomKeepService) service;
                    AppUtils.logRoomMessage("AudioRoomKeepService", "recoverRoom", true);
                    // Time statistics stop and the overlay is removed before the room is launched,
                    // so the floating window does not remain over the reopened room.
                    keepService.stopTimeStatistics();
                    IFloatingViewPresenter floatingViewPresenter = keepService.floatingPresenter;
                    if (floatingViewPresenter != null) {
                        floatingViewPresenter.closeFloatingView();
                    }
                    // RoomFromType.Min tells the launched room that it is being restored from the
                    // minimized state.
                    LiveAudioPlayerFragment.launchRoom(keepService, roomUserInfo, RoomFromType.Min);
                }
                // The recover event is tracked with the room id only after the room has been
                // launched.
                AppUtils.trackRoomMinimize(((AudioRoomKeepService) FloatingViewPresenter.this.service).getRoomId(),
                    RoomMinimizePointType.Min_Recover_Floating.getValue());
            }
        });

        // These lookups depend on the ids in layout_audio_room_keep; refreshUserInfo skips drawing
        // while userImage or userName is still null.
        userImage = (ServerFrescoImage) dragFrameLayout.findViewById(R.id.userImage);
        userName = (TextView) dragFrameLayout.findViewById(R.id.userName);
        volumeView = dragFrameLayout.findViewById(R.id.volume);
        volumeView.setItemBackground(R.drawable.audio_volume_bg_white);
    }

    /**
     * 关闭悬浮
     */
    @Override
    public void closeFloatingView() {
        // Removing a view that is not attached, for example closing twice or before showing, makes
        // WindowManager throw; the catch logs it, so repeated closes are harmless.
        try {
            AppUtils.logRoomMessage(TAG, " closeFloatingView floatView = " + dragFrameLayout, true);
            if (dragFrameLayout != null) {
                windowManager.removeView(dragFrameLayout);
            }
        } catch (Exception e) {
            AppUtils.logRoomExceptionIf(TAG, e, true);
        }
    }

    @Override
    public void showFloatingView() {
        try {
            // Nothing is shown without roomUserInfo. The view is filled in before addView so the
            // first visible frame already has the current cover and title.
            RoomUserInfo roomUserInfo = ((AudioRoomKeepService) service).roomUserInfo;
            AppUtils.logRoomMessage(TAG, " showFloatingView roomUserInfo = " + roomUserInfo, true);
            if (roomUserInfo == null) {
                return;
            }
            refreshUserInfo(roomUserInfo);
            // Adding a view that is already attached throws; the catch logs it and the existing
            // window stays.
            windowManager.addView(dragFrameLayout, layoutParams);
        } catch (Exception e) {
            AppUtils.logRoomExceptionIf(TAG, e, true);
        }
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo currentRoomUserInfo,
        RoomUserInfo newRoomUserInfo) {
        // Only the new info matters, because the view shows just the cover and title of the
        // current room.
        refreshUserInfo(newRoomUserInfo);
    }

    /**
     * Requires roomUserInfo with a non-null roomInfo; the field check only skips drawing when the
     * views have not been looked up yet.
     */
    public void refreshUserInfo(@NonNull RoomUserInfo roomUserInfo) {
        if (userImage != null && userName != null) {
            // icon_room_default is shown until the cover URL loads.
            userImage.displayImage(roomUserInfo.roomInfo.coverUrl, R.drawable.icon_room_default, null);
            userName.setText(roomUserInfo.roomInfo.title);
        }
    }

    @Override
    public void destroy() {
        // Unlike closeFloatingView this checks windowManager rather than the view; if the view is
        // not attached, the removal throws and is only logged.
        try {
            if (windowManager != null) {
                windowManager.removeView(dragFrameLayout);
            }
        } catch (Exception e) {
            AppUtils.logRoomExceptionIf(TAG, e, true);
        }
    }

    @Override
    public void onBeamSelfMuteChange(boolean mute) {
        // Beam, mic and seat callbacks are passed to BeamInviteListenerDefaults with this
        // presenter as the target.
        BeamInviteListenerDefaults.onBeamSelfMuteChange(this, mute);
    }

    /**
     * The only beam callback that is not passed to BeamInviteListenerDefaults; all-talking changes
     * are ignored here.
     */
    @Override
    public void onBeamAllTalking(boolean talking) {
    }

    @Override
    public void onBeamSelfTakeMicStart(TakeMicType type) {
        BeamInviteListenerDefaults.onBeamSelfTakeMicStart(this, type);
    }

    @Override
    public void onBeamSelfTakeMicStop(BeamStopReason reason, TakeMicType type) {
        BeamInviteListenerDefaults.onBeamSelfTakeMicStop(this, reason, type);
    }

    @Override
    public void onBeamApplyStatusChange(ApplyStatus status, ApplyRejectReason reason) {
        BeamInviteListenerDefaults.onBeamApplyStatusChange(this, status, reason);
    }

    @Override
    public void onBeamRemoteTalk(String uid, int talking, GroupAudioUser groupAudioUser) {
        BeamInviteListenerDefaults.onBeamRemoteTalk(this, uid, talking, groupAudioUser);
    }

    @Override
    public void onBeamTakeMicUserListChange(List users) {
        BeamInviteListenerDefaults.onBeamTakeMicUserListChange(this, users);
    }

    @Override
    public void onBeamChangeByPosition(int position, GroupAudioUser user) {
        BeamInviteListenerDefaults.onBeamChangeByPosition(this, position, user);
    }

    @Override
    public void onTakeMicUserListRequestFinish(boolean available) {
        BeamInviteListenerDefaults.onTakeMicUserListRequestFinish(this, available);
    }

    @Override
    public void onRoomMute(boolean muted) {
        // Room mute changes also go through the beam defaults, not the room event defaults.
        BeamInviteListenerDefaults.onRoomMute(this, muted);
    }

    @Override
    public void onHostSeatForAnimChange(boolean show) {
        BeamInviteListenerDefaults.onHostSeatForAnimChange(this, show);
    }

    @Override
    public void onShowApplyHostHot(boolean hot) {
        BeamInviteListenerDefaults.onShowApplyHostHot(this, hot);
    }

    @Override
    public void onCountChanged(int onlineCount) {
        // Room state callbacks are passed to RoomEventListenerDefaults with this presenter as the
        // target.
        RoomEventListenerDefaults.onCountChanged(this, onlineCount);
    }

    @Override
    public void onUserJoined(SimpleUserInfo userInfo) {
        RoomEventListenerDefaults.onUserJoined(this, userInfo);
    }

    @Override
    public void onBackgroundChanged(BackgroundThumbnailInfo info) {
        RoomEventListenerDefaults.onBackgroundChanged(this, info);
    }

    @Override
    public void onMicModeChanged(RoomInfo.MicMode oldMode, RoomInfo.MicMode newMode) {
        RoomEventListenerDefaults.onMicModeChanged(this, oldMode, newMode);
    }

    @Override
    public void onLockChanged(boolean locked) {
        RoomEventListenerDefaults.onLockChanged(this, locked);
    }

    @Override
    public void onSeatChanged(int index, int stateCode) {
        RoomEventListenerDefaults.onSeatChanged(this, index, stateCode);
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType oldRoomType, RoomInfo.RoomType newRoomType,
        RoomUpdateEvent update) {
        RoomEventListenerDefaults.onRoomTypeChanged(this, oldRoomType, newRoomType, update);
    }

    @Override
    public void onTimeChanged(long time) {
        // Room timer ticks also go to RoomEventListenerDefaults.
        RoomEventListenerDefaults.onTimeChanged(this, time);
    }

    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent msg) {
        // Incoming room message callbacks are passed to RoomMessageListenerDefaults, except
        // onWearSuccess below.
        RoomMessageListenerDefaults.onRoomInfoUpdate(this, msg);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent msg) {
        RoomMessageListenerDefaults.onTaskSuccess(this, msg);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent msg) {
        RoomMessageListenerDefaults.onWellaNia(this, msg);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent msg) {
        RoomMessageListenerDefaults.onMarquee(this, msg);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent msg) {
        RoomMessageListenerDefaults.onLuckySpin(this, msg);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent msg) {
        RoomMessageListenerDefaults.onAuthOperate(this, msg);
    }

    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean isMDPuid) {
        RoomMessageListenerDefaults.onJoinChatRoom(this, msg, isMDPuid);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent msg) {
        RoomMessageListenerDefaults.onAudioInteract(this, msg);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent msg) {
        RoomMessageListenerDefaults.onAuthApplyMic(this, msg);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent msg) {
        RoomMessageListenerDefaults.onGarteVia(this, msg);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent msg) {
        RoomMessageListenerDefaults.onAmbientSound(this, msg);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg msg) {
        RoomMessageListenerDefaults.onTaskNotify(this, msg);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent msg) {
        RoomMessageListenerDefaults.onLeaveChatRoom(this, msg);
    }

    @Override
    public void onVote(VoteMsgContent msg, VoteMsgContentForm form) {
        RoomMessageListenerDefaults.onVote(this, msg, form);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent msg) {
        RoomMessageListenerDefaults.onLuckyNumber(this, msg);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent msg) {
        RoomMessageListenerDefaults.onRoomFrozen(this, msg);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent msg) {
        RoomMessageListenerDefaults.onHeartSync(this, msg);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg msg) {
        RoomMessageListenerDefaults.onUserRoleManager(this, msg);
    }

    @Override
    public void onGift(GiftMsgContent msg) {
        RoomMessageListenerDefaults.onGift(this, msg);
    }

    @Override
    public void onChatImage(ChatImageContent msg) {
        RoomMessageListenerDefaults.onChatImage(this, msg);
    }

    @Override
    public void onChatFollow(ChatFollowMsg msg) {
        RoomMessageListenerDefaults.onChatFollow(this, msg);
    }

    @Override
    public void onChatMessage(ChatMsgContent msg) {
        RoomMessageListenerDefaults.onChatMessage(this, msg);
    }

    @Override
    public void onChatMessageWithFlag(ChatMsgContent msg, boolean isMDPuid) {
        // The MDPuid flag is passed through unchanged.
        RoomMessageListenerDefaults.onChatMessageWithFlag(this, msg, isMDPuid);
    }

    @Override
    public void onGroupAudioOper(
        GroupAudioOperMsgContentNew msg) {
        RoomMessageListenerDefaults.onGroupAudioOper(this, msg);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent msg) {
        RoomMessageListenerDefaults.onVoteToOption(this, msg);
    }

    /**
     * Records a newly worn room background on the service's room info so it is in place when the
     * room is restored; the floating view itself is not redrawn.
     */
    @Override
    public void onWearSuccess(WearSuccessMessage msg) {
        if (msg == null) {
            return;
        }
        if (service == null) {
            return;
        }
        // TextUtils.equals treats two null ids as equal, so a message with no room id matches a
        // service with no room id.
        if (!TextUtils.equals(((AudioRoomKeepService) service).getRoomId(), msg.getRoomId())) {
            return;
        }
        List<Integer> goods = msg.getGoodsTypeList();
        if (goods == null || goods.isEmpty()) {
            return;
        }
        // Only the first Room_Background entry counts; null entries are skipped. For goods [null,
        // 5, Room_Background] the loop reaches index 2 and then returns.
        for (int i = 0; i < goods.size(); i++) {
            Integer type = goods.get(i);
            if (type == null || PrivilegeType.Room_Background.getType() != type) {
                continue;
            }
            BackgroundThumbnailInfo backgroundThumbnailInfo = msg.getRoomBackGround();
            // A matching entry without background data ends the scan without checking later
            // entries.
            if (null == backgroundThumbnailInfo) {
                return;
            }
            ((AudioRoomKeepService) service).roomUserInfo.roomInfo.backgroundThumbnailInfo =
                backgroundThumbnailInfo;
            return;
        }
    }
}
