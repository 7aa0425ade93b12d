/*
 * Sends voice-room quality reports when the user joins, asks to leave, moves between foreground
 * and background, changes UI mode, mutes or unmutes, or takes or leaves a mic, and every 30
 * seconds while in the room. attachRoom must run first: it registers this object for room,
 * message, beam and app-state events and caches the room, user, view model, IM machine and the two
 * managers that each report reads. While the user is on mic, the heartbeat also sends a host
 * heartbeat request, and RoomHeartSyncCallback passes the reply on. Message counters are
 * remembered between reports, so each report carries only the change since the previous one.
 */
package app.room.quality;

import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.app.audio.room.vote.msg.VoteToOptionMsgContent;
import com.app.game.wellania.net.WellaNiaWardMsgContent;
import com.app.letter.message.rong.ChatFollowMsg;
import com.torrovex.video.chat.msgcontent.AudioInteractMsgContent;
import com.torrovex.video.chat.msgcontent.ChatImageContent;
import com.torrovex.video.chat.msgcontent.ChatMsgContent;
import com.torrovex.video.chat.msgcontent.LeaveChatRoomMsgContent;
import com.torrovex.video.chat.msgcontent.LuckeySpinMsgContent;
import com.torrovex.video.chat.msgcontent.LuckyNumberMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomFrozenMsgContent;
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
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.BloodEyeApplication;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.im.IMStateMachine;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.core.RoomViewModel;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.heart.RoomQualityPointScene;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.page.RoomUIType;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.request.RoomLeaveType;
import com.app.common.http.HttpManager;
import com.ralviria.recordlib.service.core.BeamClient;
import com.torrovex.video.chat.msgcontent.audio.RoomHeartSyncMsgContent;

import app.net.request.UserAccountManager;
import app.chance.AppServiceImpl;
import app.room.callback.ObjectConsumerCallback;
import app.room.callback.RoomHost;
import app.room.presenter.RoomPresenter;
import app.audio.room.beam.BeamStatus;
import app.room.beam.vcall.callback.timing.BeamCallTimeProcessor;
import room.volume.VolumeCounter;
import app.audio.room.event.HeartInfoListener;
import app.audio.room.event.RoomEventListener;
import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;
import app.beam.invite.callback.BeamInviteListener;
import app.chat.input.presenter.MessageInputStatistics;
import app.room.request2.RoomHostHeartRequest;
import app.lifecycle.LifecycleListener;
import app.context.AppContext;
import app.report3.BatchReportBuilder;
import app.common.helper.AppUtils;

import java.util.List;

public class RoomQualityPresenter extends RoomPresenter implements RoomEventListener, RoomMessageListener, BeamInviteListener, LifecycleListener {

    /**
     * Read by each report for the chat and emotion send and receive counters, and for the IM state
     * machine whose state is reported; set in attachRoom from the manager's liveRoomManager.
     */
    public MessageInputStatistics heartCounter;
    public String roomId;
    public RoomUserInfo roomUser;
    public RoomViewModel roomViewModel;
    /**
     * True while this user holds a mic. It is seeded in attachRoom and then changed by the
     * take-mic start and stop callbacks. It decides whether a heartbeat tick sends a host request
     * and whether onHeartSync forwards.
     */
    public boolean onMic;
    /**
     * Set in attachRoom to the room's event dispatcher; it receives heart info from heartbeat
     * replies and from off-mic syncs.
     */
    public HeartInfoListener heartListener;
    /**
     * Supplies the beam status and total call time for each report; set in attachRoom from the
     * manager's giftManager.
     */
    public BeamCallTimeProcessor qualityReporter;
    /**
     * Send and receive totals at the previous report, both starting at zero, so the first report
     * carries every message counted before it.
     */
    public int lastSendCount;
    public int lastRecvCount;
    /**
     * Read by RoomHeartSyncCallback at each reply to send the heart-sync message; a null machine
     * skips the send.
     */
    public IMStateMachine imStateMachine;

    /**
     * Main-looper handler, so the heartbeat and its reports run on the UI thread; onRoomLeft
     * clears everything posted to it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One heartbeat tick: an optional host heartbeat request, a CountTime report, then a repost of
     * itself 30 seconds later.
     */
    public Runnable heartRunnable = new Runnable() {

        @Override
        public void run() {
            // When logged out the tick returns before reposting, so the loop ends until onJoinRoom
            // posts it again.
            if (!UserAccountManager.instance.isLoggedIn()) {
                return;
            }
            // Only a user on mic sends the host heartbeat; its reply goes through
            // ObjectConsumerCallback to RoomHeartSyncCallback.
            if (onMic && roomViewModel != null) {
                RoomHostHeartRequest request = new RoomHostHeartRequest(roomId, new ObjectConsumerCallback(roomViewModel, new RoomHeartSyncCallback(RoomQualityPresenter.this)));
                HttpManager.getInstance().sendMessage(request);
            }
            reportRoomQualityPoint(RoomQualityPointScene.CountTime, null);

            handler.postDelayed(heartRunnable, 30000);   //30S
        }
    };

    @Override
    public void onJoinRoom(RoomUserInfo roomUserInfo, RoomJoinRequest.JoinResult result) {
        // The first tick is posted rather than run, so the EnterRoom report below goes out before
        // the first CountTime report.
        handler.post(heartRunnable);

        reportRoomQualityPoint(RoomQualityPointScene.EnterRoom, null);
    }

    @Override
    public void onLeaveRequested(RoomLeaveType type) {
        // The only report in this class that passes a leave type, which becomes end_reason.
        reportRoomQualityPoint(RoomQualityPointScene.ExitRoom, type);
    }

    @Override
    public void onRoomLeft(RoomLeaveType type) {
        // Passing null removes every pending heartbeat tick, so no further CountTime report
        // follows. Only the app-state listener is removed here; the room, message and beam
        // registrations made in attachRoom stay.
        handler.removeCallbacksAndMessages(null);

        BloodEyeApplication.instance.appStateListeners.removeListener(this);
    }

    @Override
    public void onForeground() {
        reportRoomQualityPoint(RoomQualityPointScene.backForeground, null);
    }

    @Override
    public void onBackground() {
        reportRoomQualityPoint(RoomQualityPointScene.exitForeground, null);
    }

    @Override
    public void onEnterUiType(RoomUIType type) {
        // Min maps to the Min scene; every other UI type is reported as Max.
        reportRoomQualityPoint(type == RoomUIType.Min ? RoomQualityPointScene.Min : RoomQualityPointScene.Max, null);
    }

    @Override
    public void onBeamSelfMuteChange(boolean isMuteSelf) {
        reportRoomQualityPoint(isMuteSelf ? RoomQualityPointScene.CloseMic : RoomQualityPointScene.OPenMic, null);
    }

    @Override
    public void onBeamSelfTakeMicStart(TakeMicType type) {
        // Set before reporting, so the next heartbeat tick sends a host heartbeat request.
        onMic = true;
        reportRoomQualityPoint(RoomQualityPointScene.TakeMic, null);
    }

    @Override
    public void onBeamSelfTakeMicStop(BeamStopReason reason, TakeMicType type) {
        onMic = false;
        reportRoomQualityPoint(RoomQualityPointScene.LeaveMic, null);
    }

    @Override
    public void onRoomMute(boolean muteRoom) {
        reportRoomQualityPoint(muteRoom ? RoomQualityPointScene.CloseSpeaker : RoomQualityPointScene.OpenSpeaker, null);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent msg) {
        if (msg == null) {
            return;
        }
        // While on mic the listener is fed from this presenter's own heartbeat replies through
        // RoomHeartSyncCallback, so broadcast syncs reach it only off mic.
        if (!onMic) {
            if (heartListener != null) {
                heartListener.onHeartInfo(msg.getRoomHeartInfo());
            }
        }
    }

    @Override
    public void attachRoom(@NonNull RoomHost room) {
        // Stored first because every report reads room for the UI type and session id.
        this.room = room;
        // The host must be a BaseRoomCoreDataManager, or this cast throws ClassCastException.
        BaseRoomCoreDataManager manager = (BaseRoomCoreDataManager) room;
        manager.roomListeners.addListener(this);
        manager.callbacks.processor.addListener(this);
        manager.mediaManager.addBeamListener(this);

        BloodEyeApplication.instance.appStateListeners.addListener(this);

        roomUser = room.getCurrentUser();
        roomId = roomUser.roomInfo.roomId;
        roomViewModel = room.getRoomViewModel();
        heartListener = room.getRoomEventDispatcher();
        // Seeds the mic state for a presenter attached while the user already holds a mic.
        this.onMic = manager.mediaManager.isSelfOnMic();
        imStateMachine = room.getImStateMachine();
        qualityReporter = manager.giftManager;
        heartCounter = manager.liveRoomManager;
    }

    /**
     * Builds one quality report for the scene and sends it, reading the beam status, call time,
     * app state, UI type, IM state and message counters cached by attachRoom. Callers in this
     * class pass a leave type only for ExitRoom and null otherwise.
     */
    public void reportRoomQualityPoint(RoomQualityPointScene scene, @Nullable RoomLeaveType roomLeaveType) {
        BeamStatus status = qualityReporter.beamHost.getRoomDataManager();
        // Without a beam status, a new default BeamStatus is used, so the beam fields report their
        // defaults. When a status is returned, its vCallTotalTime is overwritten on that same
        // object.
        if (status == null) {
            status = new BeamStatus();
        }
        long totalTime = qualityReporter.getTotalCallTime();
        status.vCallTotalTime = totalTime;

        AppServiceImpl appService = (AppServiceImpl) AppContext.appGlobals;
        // appstate below inverts this flag: a result above zero reports 0, anything else reports
        // 1.
        boolean isFront = appService.getAppState(2) > 0;

        boolean isFloatMode = room.getRoomUIType() == RoomUIType.Min;
        IMStateMachine imConnection = heartCounter.stateMachine;
        // No IM machine counts as state 0, so im_state reports 1 only when a machine exists and
        // its state equals 2.
        int imStatus = imConnection == null ? 0 : imConnection.state;
        boolean connectOk = imStatus == 2;

        // beam_sdk_state is 1 for LoginSuccess, 2 for LoginFail and 0 for any other client state.
        int beamState = 0;

        if (status.clientState == BeamClient.State.LoginSuccess) {
            beamState = 1;
        } else if (status.clientState == BeamClient.State.LoginFail) {
            beamState = 2;
        }

        int sendCount = heartCounter.chatMsgCount;
        int sendExtraCount = heartCounter.sendEmotionCount;
        int sendMsgCount = sendCount + sendExtraCount;
        // The received total also counts the sent messages.
        int recvMsgCount = sendCount + heartCounter.receiveMsgCount + sendExtraCount + heartCounter.receiveEmotionCount;

        // Only the change since the last report is sent. Example: chat 5, sent emotions 2,
        // received messages 10 and received emotions 3 give totals 7 and 20; with stored totals 4
        // and 15, this sends sendmsg 3 and recvmsg 5 and stores 7 and 20. A counter that falls
        // below its stored total gives a negative value.
        int sendMsgTemp = (sendMsgCount - this.lastSendCount);
        int recvMsgTemp = (recvMsgCount - this.lastRecvCount);
        this.lastSendCount = sendMsgCount;
        this.lastRecvCount = recvMsgCount;

        AppUtils.logRoomMessage("HeartProcessor", "reportRoomQualityPoint imState = " + imStatus, false);

        // end_reason stays -1 unless a leave type is given.
        int endType = -1;
        if (roomLeaveType != null) {
            endType = roomLeaveType.getPointValue();
        }

        BatchReportBuilder builder = BatchReportBuilder.create("nujoom_voice_quality");
        builder.putString("roomid", roomId);
        builder.params.put("vtype", this.roomUser.roomInfo.vTypes);
        builder.putString("b_uid", this.roomUser.accountInfo.uid);
        RoomInfo roomInfo = roomUser.roomInfo;
        builder.params.put("role", roomInfo.roleInRoom);
        builder.putString("k_sid", room.getSessionId());
        builder.putString("k_mic_sid", status.sessionId);
        // is_onmic comes from the beam status isBeamPending, not from the onMic field.
        builder.params.put("is_onmic", status.isBeamPending ? 1 : 0);
        builder.params.put("appstate", isFront ? 0 : 1);
        builder.params.put("mini_mode", isFloatMode ? 1 : 0);
        builder.params.put("mic_state", status.isLocked ? 1 : 0);
        builder.params.put("speaker_state", status.isMuted ? 1 : 0);
        builder.params.put("sendmsg", sendMsgTemp);
        builder.params.put("recvmsg", recvMsgTemp);
        builder.params.put("pwd", roomInfo.isPasswordRoom() ? 1 : 0);
        builder.params.put("onmic_num", status.beamMode);
        builder.params.put("online_num", roomInfo.watchNumber);
        builder.params.put("k_scene", scene.value);
        builder.params.put("im_state", connectOk ? 1 : 0);
        builder.params.put("beam_sdk_state", beamState);
        builder.params.put("end_reason", endType);
        // mic_index is one-based: seatCount 0 reports 1.
        builder.params.put("mic_index", status.seatCount + 1);

        // Adds one sound_weight entry per beam user, keyed one-based by lastValue: lastValue 0
        // with count 7 adds sound_weight_1 = 7. A null list adds none.
        List<VolumeCounter> counters = status.beamUsers;
        if (counters != null) {
            for (VolumeCounter item : counters) {
                int key = item.lastValue + 1;
                builder.putInt("sound_weight_" + key, item.count);
            }
        }
        builder.send();
    }

    /**
     * The room messages this presenter does not act on go to RoomMessageDispatcher, as in the other
     * room message listeners.
     */
    @Override
    public void onGift(GiftMsgContent msg) {
        RoomMessageDispatcher.handleGift(this, msg);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent content) {
        RoomMessageDispatcher.handleAmbientSound(this, content);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent msg) {
        RoomMessageDispatcher.handleAudioInteract(this, msg);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent msg) {
        RoomMessageDispatcher.handleGarteVia(this, msg);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent msg) {
        RoomMessageDispatcher.handleLuckyNumber(this, msg);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent msg) {
        RoomMessageDispatcher.handleMarquee(this, msg);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent content) {
        RoomMessageDispatcher.handleLuckySpin(this, content);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent content) {
        RoomMessageDispatcher.handleWellaNia(this, content);
    }

    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent msg) {
        RoomMessageDispatcher.handleRoomInfoUpdate(this, msg);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg msg) {
        RoomMessageDispatcher.handleUserRoleManager(this, msg);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg msg) {
        RoomMessageDispatcher.handleTaskNotify(this, msg);
    }

    @Override
    public void onVote(VoteMsgContent msg, VoteMsgContentForm form) {
        // The vote message and its form go to the dispatcher together.
        RoomMessageDispatcher.handleVote(this, msg, form);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent content) {
        RoomMessageDispatcher.handleVoteToOption(this, content);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage msg) {
        RoomMessageDispatcher.handleWearSuccess(this, msg);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew msg) {
        RoomMessageDispatcher.handleGroupAudioOper(this, msg);
    }

    @Override
    public void onChatImage(ChatImageContent msg) {
        RoomMessageDispatcher.handleChatImage(this, msg);
    }

    @Override
    public void onChatMessageWithFlag(ChatMsgContent msg, boolean flag) {
        RoomMessageDispatcher.handleChatMessageWithFlag(this, msg, flag);
    }

    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean flag) {
        // The flag is passed through unchanged.
        RoomMessageDispatcher.handleJoinChatRoom(this, msg, flag);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent msg) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, msg);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent msg) {
        RoomMessageDispatcher.handleAuthApplyMic(this, msg);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent msg) {
        RoomMessageDispatcher.handleAuthOperate(this, msg);
    }

    @Override
    public void onChatMessage(ChatMsgContent msg) {
        RoomMessageDispatcher.handleChatMessage(this, msg);
    }

    @Override
    public void onChatFollow(ChatFollowMsg msg) {
        RoomMessageDispatcher.handleChatFollow(this, msg);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent msg) {
        RoomMessageDispatcher.handleRoomFrozen(this, msg);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent msg) {
        RoomMessageDispatcher.handleTaskSuccess(this, msg);
    }
}
