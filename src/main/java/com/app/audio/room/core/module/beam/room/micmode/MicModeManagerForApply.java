/*
 * Runs the apply-for-mic mode: the user asks for a seat through applyTakeMic, operate messages
 * aimed at this user move applyStatus and notify applyListener, and the user's own seat start and
 * stop switch the status between Online and Apply. onInit needs roomView and roomController from
 * the base init; it registers this object with the view and the gift panel, builds the apply view
 * model and attaches its observers, and clearStore removes both registrations. Every listener
 * callback not covered above passes this object and its arguments to RoomMessageDispatcher or
 * BeamInviteStateKt.
 */
package com.app.audio.room.core.module.beam.room.micmode;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.app.apollo.LMEventReportManager;
import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.auth.presenter.apply.BeamApplyViewModel;
import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.app.audio.room.vote.msg.VoteToOptionMsgContent;
import com.app.common.http.HttpManager;
import com.app.game.wellania.net.WellaNiaWardMsgContent;
import com.app.letter.message.rong.ChatFollowMsg;
import com.ralviria.recordlib.service.util.TakeMicStatus;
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

import app.common.helper.AppUtils;
import room.micmode.apply.ApplyResultObserver;
import room.micmode.apply.CancelApplyObserver;
import app.room.beam.apply.ui.ApplyRefreshCallback;
import app.room.beam.apply.BeamApplyRequest;
import app.beam.invite.callback.BeamInviteListener;
import app.beam.invite.callback.BeamInviteStateKt;
import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;

import java.util.List;

public class MicModeManagerForApply extends BaseMicModeManager implements RoomMessageListener, BeamInviteListener {
    /**
     * Read from the view in onInit; it is the room id sent with each apply request.
     */
    public String roomId;

    /**
     * Built in onInit; while it is null, applyTakeMic sends nothing.
     */
    public BeamApplyViewModel beamApplyViewModel;

    /**
     * Raised in onAuthApplyMic and cleared only in clearStore here; isApplyPending reads it
     * together with the user's role.
     */
    public boolean applyRequested = false;

    /**
     * State of the current user's application; setApplyStatus keeps it and the listener in step,
     * while the ignore and timeout branches write it directly so they can pass a reason.
     */
    public ApplyStatus applyStatus = ApplyStatus.Apply;

    /**
     * Acts only on messages whose operated user id equals the current user id by TextUtils.equals,
     * which also counts two nulls as equal; any msgType other than 1, 2 or 3 is ignored.
     */
    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent msg) {
        if (msg == null) {
            return;
        }
        AppUtils.logRoomError("AuthBeamDataManager", "onRoomAuthOperateMsgContent result = " + msg.toString());
        if (TextUtils.equals(currentUserId, msg.getOperatedUserId())) {
            // 1: invited to the mic, 2: application ignored, 3: application timed out
            if (msg.getMsgType() == 1) {
                // The operator's id is passed as the inviter; applyStatus is left unchanged here
                // and moves to Online only in onBeamSelfTakeMicStart.
                roomView.requestTakeMic(msg.getOperatorUserId(), TakeMicType.TakeMicBeInvited, null);
            } else if (msg.getMsgType() == 2) {
                // The ignore and timeout branches differ only in the reason handed to the
                // listener; both return the state to Apply.
                applyStatus = ApplyStatus.Apply;
                if (applyListener != null) {
                    applyListener.updateStatus(ApplyStatus.Apply, ApplyRejectReason.Ignore);
                }
            } else if (msg.getMsgType() == 3) {
                applyStatus = ApplyStatus.Apply;
                if (applyListener != null) {
                    applyListener.updateStatus(ApplyStatus.Apply, ApplyRejectReason.TimeOut);
                }
            }
        }
    }

    /**
     * roomView and roomController must already be set by init, or the first calls here throw
     * NullPointerException.
     */
    @Override
    public void onInit() {
        AppUtils.logRoomError("BaseRoomTypeBeamDataManager", " onCreate");
        roomView.addBeamListener(this);
        // This manager is the ViewModelStore owner, so repeated get calls on its store return the
        // same BeamApplyViewModel instance.
        beamApplyViewModel = new ViewModelProvider(this).get(BeamApplyViewModel.class);
        roomId = roomView.getRoomId();
        roomController.getRoomGiftPanel().addListener(this);
        // observeForever attaches without a lifecycle owner, so these observers receive every
        // change until removed; each wraps this manager.
        beamApplyViewModel.loadingLiveData.observeForever(new ApplyResultObserver(this));
        beamApplyViewModel.finishLiveData.observeForever(new CancelApplyObserver(this));
    }

    /**
     * The message is read only for the null check. The flag is raised when direct applying was
     * allowed at init or the role is Admin; for an Owner with canApplyDirectly false, nothing
     * changes.
     */
    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent msg) {
        if (msg == null) {
            return;
        }
        if (canApplyDirectly || roomController.getUserRole() == RoomUserRole.Admin) {
            applyRequested = true;
            if (null != applyListener) {
                applyListener.setApplyRequested(true);
            }
        }
    }

    /**
     * The null guards cover a manager whose init never ran; setApplyStatus then notifies
     * applyListener with a null reason before applyRequested is cleared.
     */
    @Override
    public void clearStore() {
        super.clearStore();
        if (null != roomController) {
            roomController.getRoomGiftPanel().removeListener(this);
        }
        if (null != roomView) {
            roomView.removeBeamListener(this);
        }
        setApplyStatus(ApplyStatus.Apply);
        applyRequested = false;
    }

    @Override
    public void onBeamSelfTakeMicStart(TakeMicType type) {
        setApplyStatus(ApplyStatus.Online);
        LMEventReportManager.report("scene_nujoom_take_beam", "event_enter");
    }

    @Override
    public void onBeamSelfTakeMicStop(BeamStopReason reason, TakeMicType breakOffType) {
        setApplyStatus(ApplyStatus.Apply);
        LMEventReportManager.report("scene_nujoom_take_beam", "event_leave");
    }

    /**
     * Checks the take-mic status before any network call: a status that canTakeMic rejects shows a
     * toast text from formatNetError and sends no request.
     */
    public void applyTakeMic() {
        TakeMicStatus status = roomView.getTakeMicStatus();
        AppUtils.logRoomCall("AuthBeamDataManager", "applyTakeMic status = " + status, true);
        if (!TakeMicStatus.canTakeMic(status)) {
            showToast(AppUtils.formatNetError(status));
            return;
        }
        // Skipped until onInit has built the view model; the request carries roomId and an
        // ApplyRefreshCallback holding beamApplyViewModel and goes out through HttpManager.
        if (beamApplyViewModel != null) {
            AppUtils.logRoomCall("BeamApplyViewModel", " beamApplyRequest roomId = " + roomId, true);
            BeamApplyRequest request = new BeamApplyRequest(roomId, new ApplyRefreshCallback(beamApplyViewModel));
            HttpManager.getInstance().sendMessage(request);
        }
    }

    /**
     * Example: an Admin with applyRequested true gives true, an Owner with it false gives false,
     * and any other role gives false even with the flag set.
     */
    public boolean isApplyPending() {
        RoomUserRole role = roomController.getUserRole();
        return (role == RoomUserRole.Admin || role == RoomUserRole.Owner) && applyRequested;
    }

    /**
     * Passes a null reason, unlike the ignore and timeout branches of onAuthOperate; the field is
     * updated even when no listener is set.
     */
    public void setApplyStatus(ApplyStatus applyStatus) {
        this.applyStatus = applyStatus;
        if (null != applyListener) {
            this.applyListener.updateStatus(applyStatus, null);
        }
    }

    /**
     * The message callbacks from here down to onVote do no work of their own: each hands this
     * manager and the message to the matching RoomMessageDispatcher handler.
     */
    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent roomInfoUpdateMsgContent) {
        RoomMessageDispatcher.handleRoomInfoUpdate(this, roomInfoUpdateMsgContent);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent roomHeartSyncMsgContent) {
        RoomMessageDispatcher.handleHeartSync(this, roomHeartSyncMsgContent);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent taskSuccessMsgContent) {
        RoomMessageDispatcher.handleTaskSuccess(this, taskSuccessMsgContent);
    }

    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent joinRoomMsgContent, boolean isVip) {
        RoomMessageDispatcher.handleJoinChatRoom(this, joinRoomMsgContent, isVip);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg taskSuccessMsgContent) {
        RoomMessageDispatcher.handleTaskNotify(this, taskSuccessMsgContent);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent roomFrozenMsgContent) {
        RoomMessageDispatcher.handleRoomFrozen(this, roomFrozenMsgContent);
    }

    /**
     * The boolean flag reaches the dispatcher unchanged.
     */
    @Override
    public void onChatMessageWithFlag(ChatMsgContent chatMsgContent, boolean z) {
        RoomMessageDispatcher.handleChatMessageWithFlag(this, chatMsgContent, z);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent voteMsgContent) {
        RoomMessageDispatcher.handleVoteToOption(this, voteMsgContent);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage wearSuccessMessage) {
        RoomMessageDispatcher.handleWearSuccess(this, wearSuccessMessage);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent ambientSoundMsgContent) {
        RoomMessageDispatcher.handleAmbientSound(this, ambientSoundMsgContent);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent liveMarqueeMsgContent) {
        RoomMessageDispatcher.handleMarquee(this, liveMarqueeMsgContent);
    }

    @Override
    public void onChatMessage(ChatMsgContent chatMsgContent) {
        RoomMessageDispatcher.handleChatMessage(this, chatMsgContent);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent lmGarteViaMsgContent) {
        RoomMessageDispatcher.handleGarteVia(this, lmGarteViaMsgContent);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent leaveRoomMsgContent) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, leaveRoomMsgContent);
    }

    @Override
    public void onChatFollow(ChatFollowMsg chatFollowMsg) {
        RoomMessageDispatcher.handleChatFollow(this, chatFollowMsg);
    }

    @Override
    public void onGift(GiftMsgContent giftMsgContent) {
        RoomMessageDispatcher.handleGift(this, giftMsgContent);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent luckyNumberMsgContent) {
        RoomMessageDispatcher.handleLuckyNumber(this, luckyNumberMsgContent);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew groupAudioOperMsgContentNew) {
        RoomMessageDispatcher.handleGroupAudioOper(this, groupAudioOperMsgContentNew);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent luckeySpinMsgContent) {
        RoomMessageDispatcher.handleLuckySpin(this, luckeySpinMsgContent);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent luckyWardMsgContent) {
        RoomMessageDispatcher.handleWellaNia(this, luckyWardMsgContent);
    }

    @Override
    public void onVote(VoteMsgContent voteMsgContent, VoteMsgContentForm voteMsgContentForm) {
        RoomMessageDispatcher.handleVote(this, voteMsgContent, voteMsgContentForm);
    }

    /**
     * The beam callbacks from here down to onTakeMicUserListRequestFinish forward this manager and
     * their arguments to the matching BeamInviteStateKt function.
     */
    @Override
    public void onBeamAllTalking(boolean allTalking) {
        BeamInviteStateKt.notifyAllTalking(this, allTalking);
    }

    /**
     * The incoming status is only forwarded; this callback does not write applyStatus.
     */
    @Override
    public void onBeamApplyStatusChange(ApplyStatus status, ApplyRejectReason reason) {
        BeamInviteStateKt.notifyApplyStatusChange(this, status, reason);
    }

    @Override
    public void onBeamChangeByPosition(int position, GroupAudioUser groupAudioUser) {
        BeamInviteStateKt.notifyChangeByPosition(this, position, groupAudioUser);
    }

    @Override
    public void onBeamRemoteTalk(String id, int leftVal, GroupAudioUser user) {
        BeamInviteStateKt.notifyRemoteTalk(this, id, leftVal, user);
    }

    @Override
    public void onBeamSelfMuteChange(boolean mute) {
        BeamInviteStateKt.notifySelfMuteChange(this, mute);
    }

    @Override
    public void onBeamTakeMicUserListChange(List<GroupAudioUser> userList) {
        BeamInviteStateKt.notifyTakeMicUserListChange(this, userList);
    }

    @Override
    public void onHostSeatForAnimChange(boolean isShowUseForAnim) {
        BeamInviteStateKt.notifyHostSeatForAnimChange(this, isShowUseForAnim);
    }

    @Override
    public void onRoomMute(boolean mute) {
        BeamInviteStateKt.notifyRoomMute(this, mute);
    }

    @Override
    public void onShowApplyHostHot(boolean show) {
        BeamInviteStateKt.notifyShowApplyHostHot(this, show);
    }

    @Override
    public void onTakeMicUserListRequestFinish(boolean isSuccess) {
        BeamInviteStateKt.notifyTakeMicUserListRequestFinish(this, isSuccess);
    }

    /**
     * The last three message callbacks again forward to RoomMessageDispatcher with this manager as
     * the first argument.
     */
    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg roomUserRoleManagerMsg) {
        RoomMessageDispatcher.handleUserRoleManager(this, roomUserRoleManagerMsg);
    }

    @Override
    public void onChatImage(ChatImageContent chatImageContent) {
        RoomMessageDispatcher.handleChatImage(this, chatImageContent);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent audioInteractMsgContent) {
        RoomMessageDispatcher.handleAudioInteract(this, audioInteractMsgContent);
    }
}
