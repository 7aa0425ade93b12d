/*
 * Tracks an audio room's seats and the current user's own seat session, and turns server seat
 * messages, RTC volume reports and user actions into seat updates and HTTP requests. attachRoom
 * must run first: it sets the room host, the BeamViewMode view model, the RTC player, the volume
 * collector and the mic-mode managers that most other methods read. onRoomLeft tears these down
 * and freezes the last status snapshot. The seatUsers list, indexed by seat position, is the
 * shared state: removeTakeMicUser fills it with empty seats, onGroupAudioOper merges server seat
 * lists into it, and startBeam and stopBeamNoSendRequest change the own seat, with changes
 * reported through seatListenerManager. While the user holds a seat, a self-rescheduling heartbeat
 * on the main handler reports that seat to the server until the beam stops, and the room message
 * callbacks at the end are forwarded to static handler classes.
 */
package app.audio.room.beam;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;

import com.app.BloodEyeApplication;
import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.GroupAudioUser;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.privilege.PrivilegeType;
import com.app.audio.room.core.BaseDataViewModel;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.BeamViewMode;
import com.app.audio.room.core.module.beam.StartBeamStatus;
import com.app.audio.room.core.module.beam.room.micmode.MicModeManagerForApply;
import com.app.audio.room.core.module.beam.room.micmode.MicModeManagerForFree;
import com.app.audio.room.core.module.beam.room.roomtype.OrdinaryBeamRoomTypeManager;
import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.beam.request.BeamResponseCode;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
import com.app.audio.room.request.RoomLeaveType;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.app.audio.room.vote.msg.VoteToOptionMsgContent;
import com.app.common.http.HttpManager;
import com.app.game.wellania.net.WellaNiaWardMsgContent;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;
import com.app.livesdk.R;
import com.app.vcall.dimensutils.NineBeamMode;
import com.google.android.gms.common.util.BiConsumer;
import com.ralviria.recordlib.service.core.BeamClient;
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

import room.type.RoomTypeHandler;
import room.volume.RoomVolumeCollector;
import room.volume.VolumeCountResetTask;
import room.volume.VolumeCounter;
import room.volume.VolumeLogTask;
import app.audio.room.event.RoomEventListener;
import app.room.dialog.RoomStateNotifier;
import app.room.dialog.RoomUpdateEvent;
import app.room.callback.RoomHost;
import app.room.message.dispatch.RoomMessageCallback;
import app.room.message.dispatch.RoomMessageHandler;
import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;
import app.beam.invite.callback.BeamInviteListener;
import app.audio.room.mic.callback.BeamListenerManager;
import app.audio.room.beam.mic.request.AcceptInviteRequest;
import app.audio.room.beam.mic.request.HeartBeatRequest;
import app.audio.room.beam.mic.request.InviteMicRequest;
import app.audio.room.beam.mic.request.MicOffOnRequest;
import app.audio.room.beam.mic.request.OnlineListRequest;
import app.audio.room.beam.mic.request.OnlineRequest;
import app.audio.room.beam.mic.request.OpenVoiceRequest;
import app.audio.room.beam.mic.request.ShutVoiceRequest;
import app.room.beam.player.BeamPlayerBase;
import app.room.beam.player.BeamPlayerHolder;
import app.room.presenter.RoomPresenter;
import app.lifecycle.LifecycleListener;
import app.net.request.UserAccountManager;
import app.common.helper.AppUtils;
import live.vcall.player.VcallAudiencePlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Manages beam (seat) data for an audio room.
 *
 * <p>Handles: seat state, beam start/stop, self and room mute, speaking detection
 * from the RTC volume, the heartbeat while on a seat, and various room message events.
 */
public class BeamDataManager extends RoomPresenter
        implements RoomMessageListener, RoomMessageCallback, BeamViewHost, RoomEventListener,
        app.room.dialog.RoomEventListener, LifecycleListener {

    // -------------------------------------------------------------------------
    // State
    // -------------------------------------------------------------------------

    public boolean isHost;
    /** RTC player taken from the room's mic manager. */
    public VcallAudiencePlayer rtcHolder;
    /** Collects the speaking volume of the seat users. */
    public RoomVolumeCollector volumeCollector;
    /**
     * Last status snapshot built by buildViewState; it stays null until the first build.
     */
    public BeamStatus viewState;
    /**
     * View model taken in attachRoom from the room controller. requestBeam, sendTakeMicRequest,
     * requestStopBeam and inviteTakeMic return without sending when it is null, while reset,
     * startBeam and onGroupAudioOper dereference it directly.
     */
    public BeamViewMode viewMode;
    /**
     * Set in attachRoom from the host's current room info; onWearSuccess ignores messages whose
     * room id differs.
     */
    public String roomId;
    /** How many beam sessions this user has opened in this room. */
    public int beamCount;
    /** Prefix of the beam ids built by {@link #obtainBeamId()}. */
    public String roomSession;
    /**
     * Current account id, read once in attachRoom; onGroupAudioOper compares operator and seat
     * uids against it, while isSelfOnMic and isSeatLocked ask the account manager again.
     */
    public String myUid;
    /**
     * Uid of the room owner's account, set in attachRoom; isHost is true when it equals myUid, and
     * buildViewState looks for it among the seats.
     */
    public String hostUid;
    /**
     * Room type from attachRoom or notifyRoomTypeChanged; it bounds isValidPosition and decides
     * whether seat 0 is the host seat.
     */
    public RoomInfo.RoomType roomType;
    /**
     * Mic mode parsed in attachRoom and passed to both mic-mode managers in their init calls.
     */
    public RoomInfo.MicMode micMode;
    /**
     * Invite type of the last startBeam; stopBeamNoSendRequest passes it with the stop
     * notification and does not reset it.
     */
    public TakeMicType takeMicType;
    /** Self mute state (current user has muted themselves). */
    public boolean isMuted;
    /**
     * Extra string from startBeam, sent with every heartbeat and leave-mic request and placed in
     * the status snapshot; stopBeamNoSendRequest resets it to an empty string.
     */
    public String beamExtra;

    /**
     * Bound to the main looper, so the heartbeat runs on the main thread; onRoomLeft removes all
     * pending callbacks on it, not only the heartbeat.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Callback registry that dispatches beam state changes to the listeners. */
    public final BeamListenerManager seatListenerManager = new BeamListenerManager();
    /** Current snapshot of all beam seats (index = seat number). */
    public final ArrayList<GroupAudioUser> seatUsers = new ArrayList<>();
    /** Holds the current room-type manager. */
    public final RoomTypeHandler roomTypeHolder = new RoomTypeHandler(this);
    /** Manages free-mode beam operations. */
    public final MicModeManagerForFree freeMicManager = new MicModeManagerForFree();
    /** Manages apply-mode beam operations. */
    public final MicModeManagerForApply applyMicManager = new MicModeManagerForApply();
    /**
     * Beam type sent with heartbeat, mute, unmute and leave-mic requests; this class never
     * reassigns it from 4.
     */
    public int beamType = 4;
    /**
     * Returned by isVCallActive; no method in this class sets it.
     */
    public boolean vcallActive = false;
    /** Seat index the current user occupies; -1 when not on a seat. */
    public int myPosition = -1;
    /** Mutes the playback of the whole room. */
    public boolean isRoomMute = false;
    /** Heartbeat interval in seconds; no heartbeat is sent when it is not positive. */
    public int heartbeatInterval = 10;
    /**
     * Set by onRoomLeft and cleared by attachRoom. While set, getRoomDataManager returns the last
     * snapshot unchanged.
     */
    public boolean isDetached = false;
    /** Timestamp (ms) when the current beam session started. */
    public long beamStartTime = 0L;

    // -------------------------------------------------------------------------
    // Heartbeat
    // -------------------------------------------------------------------------

    /** Sends a heartbeat request and schedules the next one every {@link #heartbeatInterval} seconds. */
    public Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // A logged-out user gets no request and no reschedule, so the heartbeat chain ends
            // here until startBeam posts it again.
            if (!UserAccountManager.instance.isLoggedIn()) {
                return;
            }

            // Fields are read at each run rather than captured at start, so a heartbeat sent after
            // a seat change carries the current position, type and extra.
            BeamDataManager manager = BeamDataManager.this;
            BeamViewMode mode = manager.viewMode;
            String tag = manager.roomId;
            int type = manager.beamType;
            int position = manager.myPosition;
            String message = manager.beamExtra;
            // The timeout consumer gets this manager so the response side can act on the running
            // heartbeat.
            BeamTimeoutConsumer timeoutConsumer = new BeamTimeoutConsumer(manager);
            AppUtils.logRoomCall("VCallViewMode", "sendTakeMicHeartBeatRequest\uff1aposition\uff1a   " + position, true);
            // The response goes to TakeMicHeartBeatCallback together with the view mode and the
            // timeout consumer.
            HeartBeatRequest request = new HeartBeatRequest(tag, position, type, message,
                    new TakeMicHeartBeatCallback(mode, timeoutConsumer));
            HttpManager.getInstance().sendMessage(request);
            BeamDataManager current = BeamDataManager.this;
            // Each run posts the next one after sending; with the default of 10 seconds the next
            // run is posted 10000 ms later, and a non-positive interval ends the chain.
            // stopBeamNoSendRequest removes the pending run.
            int interval = current.heartbeatInterval;
            if (interval > 0) {
                current.mainHandler.postDelayed(current.heartBeatRunnable, interval * 1000L);
            }
        }
    };

    /** Returns only the seats that have a user assigned. */
    public static List<GroupAudioUser> filterValidUsers(List<GroupAudioUser> users) {
        // Keeps list order and the seat objects themselves; for example seats with uids a, empty
        // and b yield the two seats for a and b.
        ArrayList<GroupAudioUser> result = new ArrayList<>();

        for (int i = 0; i < users.size(); ++i) {
            GroupAudioUser seat = users.get(i);
            if (!TextUtils.isEmpty(seat.getUid())) {
                result.add(seat);
            }
        }

        return result;
    }

    @Override
    public TakeMicStatus getTakeMicStatus() {
        // Unknown while there is no RTC player or no client; with a client, Normal only after the
        // client reports a successful room login, otherwise LVRTC_UnLogin. canTakeMic on this
        // result gates requestTakeMic, sendTakeMicRequest and requestBeamStart.
        if (this.rtcHolder == null) {
            return TakeMicStatus.Unknown;
        } else if (this.rtcHolder.beamClient != null) {
            return this.rtcHolder.beamClient.isLoginRoomSuccess() ? TakeMicStatus.Normal : TakeMicStatus.LVRTC_UnLogin;
        } else {
            return TakeMicStatus.Unknown;
        }
    }

    /**
     * The old manager is destroyed before its replacement is stored; the replacement is always an
     * OrdinaryBeamRoomTypeManager and only the type passed to applyRoomType varies. oldType is not
     * read.
     */
    public void notifyRoomTypeChanged(RoomInfo.RoomType oldType, RoomInfo.RoomType newType) {
        this.roomType = newType;
        BaseDataViewModel oldManager = this.roomTypeHolder.roomTypeManager;
        if (oldManager != null) {
            oldManager.destroy();
        }
        this.roomTypeHolder.roomTypeManager = new OrdinaryBeamRoomTypeManager();
        this.roomTypeHolder.applyRoomType(newType);
    }

    @Override
    public void requestBeam(String roomId, int beamType, String uid, int position,
            boolean notifyStop, BeamStopReason reason, boolean needConfirm, BiConsumer<Boolean, Integer> callback) {
        // Without a view model no stop request can be sent, so the call is dropped.
        if (this.viewMode == null) {
            return;
        }

        this.requestStopBeam(roomId, beamType, uid, position, notifyStop, reason, needConfirm);
        AppUtils.logRoomCall("BeamDataManager", "leaveMicWithRequestCheck reason = " + reason, true);
    }

    @Override
    public BeamStatus getRoomDataManager() {
        // Once detached, the snapshot taken in onRoomLeft is returned as is. Otherwise each call
        // rebuilds it, which also copies and then resets the volume counters, so each call's
        // counters cover roughly the span since the previous build.
        if (this.isDetached) {
            return this.viewState;
        }
        this.buildViewState();
        return this.viewState;
    }

    @Override
    public boolean isTakingMic() {
        // Returns the room playback mute flag that doRoomMute sets.
        return this.isRoomMute;
    }

    @Override
    public void requestTakeMic(String inviteId, TakeMicType inviteType, Consumer<Boolean> callback) {
        TakeMicStatus status = this.getTakeMicStatus();
        AppUtils.logRoomCall("BeamDataManager", " freeStartBeamRequestForServer inviteType " + inviteType + " status = " + status,
                true);
        // A client that cannot take the mic gets a toast and false, and no request is sent.
        if (!TakeMicStatus.canTakeMic(status)) {
            this.showToast(AppUtils.formatNetError(status));
            if (callback != null) {
                callback.accept(Boolean.FALSE);
            }
            return;
        }

        // The id uses beamCount + 1, the count startBeam reaches when it next increments; for
        // roomSession s1 and beamCount 2 it is s1_3.
        String beamId = this.obtainBeamId();
        String currentRoomId = this.roomId;
        BeamFreeStartCallback acceptCallback = new BeamFreeStartCallback(this, beamId, inviteType, callback);
        BeamViewMode mode = this.viewMode;
        // With no view model nothing is sent and callback is never called.
        if (mode != null) {
            AppUtils.logRoomCall("VCallViewMode", "acceptedInviteRequest", true);
            AcceptInviteRequest request = new AcceptInviteRequest(currentRoomId, inviteId, inviteType, beamId,
                    new BeamResultEventListener(mode, acceptCallback));
            HttpManager.getInstance().sendMessage(request);
        }
    }

    @Override
    public boolean isVCallActive() {
        return this.vcallActive;
    }

    @Override
    public void onLockChanged(boolean isLocked) {
        seatListenerManager.notifyLockChanged(isLocked);
    }

    @Override
    public final boolean isSelfOnMic() {
        // Check if self is occupying any seat
        boolean isOnMic = false;
        // Uids are compared ignoring case; the seat scan makes this true even while myPosition is
        // -1, for example when a merged server list puts the own uid on seat 3.
        for (int i = 0; i < this.seatUsers.size(); ++i) {
            GroupAudioUser user = this.seatUsers.get(i);
            if (user != null && UserAccountManager.instance.getUserId().equalsIgnoreCase(user.getUid())) {
                isOnMic = true;
                break;
            }
        }
        return this.myPosition >= 0 || isOnMic;
    }

    public final void setRoomMute(boolean mute) {
        AppUtils.logRoomCall("BeamDataManager", " setRoomMute isMute = " + mute, true);
        this.doRoomMute(mute);
    }

    @Override
    public BeamListenerManager getTakeMicBeamInfo() {
        return seatListenerManager;
    }

    @Override
    public GroupAudioUser getGroupAudioUser(String uid) {
        // An empty uid returns null at once; otherwise the first seat whose uid matches ignoring
        // case is returned, or null when none does.
        if (TextUtils.isEmpty(uid)) {
            return null;
        } else {
            for (int i = 0; i < this.seatUsers.size(); ++i) {
                if (this.seatUsers.get(i) != null && uid.equalsIgnoreCase(this.seatUsers.get(i).getUid())) {
                    return this.seatUsers.get(i);
                }
            }

            return null;
        }
    }

    @Override
    public void reset() {
        // Assumes attachRoom has run, since mode.tag is read without a null check; the returned
        // list goes through BeamEventListener to BeamListUpdateCallback.
        BeamViewMode mode = this.viewMode;
        String currentRoomId = this.roomId;
        BeamListUpdateCallback listCallback = new BeamListUpdateCallback(this);
        AppUtils.logRoomCall("VCallViewMode", "queryTakeMicUserList", true);
        OnlineListRequest request = new OnlineListRequest(currentRoomId, mode.tag,
                new BeamEventListener(mode, listCallback));
        HttpManager.getInstance().sendMessage(request);
    }

    @Override
    public void sendTakeMicRequest(String roomId, int requestType, int roleType, int position,
            @NonNull BiConsumer<BeamResponseCode, Integer> callback) {
        // Check beam status before dispatching the request
        TakeMicStatus status = this.getTakeMicStatus();
        AppUtils.logRoomCall("BeamDataManager", "sendOnlineMessage status = " + status, true);

        // When the client cannot take the mic, the callback gets UNKNOWN_ERR with the requested
        // position and no request is sent.
        if (!TakeMicStatus.canTakeMic(status)) {
            this.showToast(AppUtils.formatNetError(status));
            callback.accept(BeamResponseCode.UNKNOWN_ERR, position);
            return;
        }

        if (this.viewMode != null) {
            // A new beam id is built on every call, including calls that the in-flight check below
            // drops.
            String sessionId = this.obtainBeamId();
            BeamViewMode mode = this.viewMode;
            BeamInviteConsumer resultCallback = new BeamInviteConsumer(this, sessionId, callback);
            // Only one take-mic request at a time
            if (!mode.isRequestingJoinRoom) {
                // The flag is set here and not cleared in this class; while it stays set, later
                // calls send nothing and never call callback. TakeMicResultCallback also receives
                // the requested position.
                mode.isRequestingJoinRoom = true;
                AppUtils.logRoomCall("VCallViewMode", "sendTakeMicRequest", true);
                OnlineRequest request = new OnlineRequest(roomId, position, requestType, roleType, sessionId,
                        new TakeMicResultCallback(mode, resultCallback, position));
                HttpManager.getInstance().sendMessage(request);
            }
        }
    }

    @Override
    public void checkTakeMicState(BiConsumer<Boolean, Integer> callback) {
        // Leaves the own seat with reason SelfFree and asks the server to confirm.
        requestStopBeam(this.roomId, this.beamType, this.myUid, this.myPosition, true, BeamStopReason.SelfFree, true);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage wearMsg) {
        // Null messages and messages for another room are ignored.
        if (wearMsg == null) {
            return;
        }

        if (!TextUtils.equals(this.roomId, wearMsg.getRoomId())) {
            return;
        }

        // Each goods type in the list is handled on its own; types other than avatar frame and
        // wave color are skipped.
        List<Integer> types = wearMsg.getGoodsTypeList();
        if (types != null && !types.isEmpty()) {

            for (int i = 0; i < types.size(); ++i) {
                Integer type = types.get(i);
                if (type != null) {
                    int index;
                    if (PrivilegeType.Avatar_Frame.getType() == type) {
                        String uid = wearMsg.getUid();
                        String headFrameUrl = wearMsg.getHeadFrameUrl();
                        // continue moves on to the next goods type, so a message without a frame
                        // url can still apply a wave color later in the list.
                        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(headFrameUrl)) {
                            continue;
                        }

                        // Only the first seat holding the uid is updated and notified.
                        for (index = 0; index < this.seatUsers.size(); ++index) {
                            GroupAudioUser seat = this.seatUsers.get(index);
                            if (TextUtils.equals(seat.getUid(), uid)) {
                                seat.setHeadFrameUrl(headFrameUrl);
                                this.seatListenerManager.notifySeatChanged(index, seat);
                                break;
                            }
                        }
                    } else if (PrivilegeType.BeamUser_WaveColor.getType() == type) {
                        String uid = wearMsg.getUid();
                        String waveColor = wearMsg.getWaveColor();
                        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(waveColor)) {
                            continue;
                        }

                        for (index = 0; index < this.seatUsers.size(); ++index) {
                            GroupAudioUser seat = this.seatUsers.get(index);
                            if (TextUtils.equals(seat.getUid(), uid)) {
                                seat.setWaveColor(waveColor);
                                this.seatListenerManager.notifySeatChanged(index, seat);
                                break;
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    @NonNull
    public MicModeManagerForApply getMicModeManager() {
        return this.applyMicManager;
    }

    public boolean isValidPosition(int position) {
        // Bounds come from the room type, not from seatUsers.size(); if getMaxMicSortMun returns
        // 8, positions 0 through 7 pass.
        return position >= 0 && position < roomType.getMaxMicSortMun();
    }

    @Override
    public final void startBeam(int position, @NonNull GroupAudioUser user,
            @NonNull Consumer<StartBeamStatus> callback) {
        // Checks run in this order and only the first hit is reported: a taken seat, then a locked
        // seat, then the user already on a seat. Nothing is started here; only a status is
        // produced.
        if (isUserOnMic(position)) {
            callback.accept(StartBeamStatus.TakeUP);
        } else if (user.isLocked()) {
            callback.accept(StartBeamStatus.Locked);
        } else if (isSelfOnMic()) {
            callback.accept(StartBeamStatus.SelfBeaming);
        } else {
            callback.accept(StartBeamStatus.Success);
        }
    }

    @Override
    public void onRoomLeft(RoomLeaveType leaveType) {
        // The pending heartbeat and every other queued main-thread task are dropped first, so
        // nothing scheduled runs against the state torn down below.
        this.mainHandler.removeCallbacksAndMessages(null);
        BloodEyeApplication.instance.appStateListeners.removeListener(this);
        // The snapshot is taken while the user is still seated. After isDetached is set,
        // getRoomDataManager returns this snapshot instead of rebuilding it.
        this.buildViewState();
        AppUtils.logRoomCall("BeamDataManager", "handleLeaveMicForPageDestroy leaveType = " + leaveType, true);
        // Sends the leave-mic request and stops locally only when the user is still on a seat; the
        // leave type is mapped to a stop reason.
        this.stopMyself(RoomLeaveType.getVCallReason(leaveType));
        BaseDataViewModel typeManager = this.roomTypeHolder.roomTypeManager;
        if (typeManager != null) {
            typeManager.destroy();
        }

        this.freeMicManager.destroy();
        this.applyMicManager.destroy();
        // Set last, after all managers are destroyed; attachRoom clears it again and
        // re-initializes them.
        this.isDetached = true;
    }

    @Override
    public void removeBeamListener(BeamInviteListener listener) {
        this.seatListenerManager.removeListener(listener);
    }

    @Override
    public final void removeTakeMicUser(int count) {
        // The list is rebuilt, not resized: all seat data, including users and locks, is discarded
        // and count fresh empty seats are created. With count 5 and a room type that has a host
        // seat, seat 0 is the host seat and positions 0 to 4 match list indexes; count 0 leaves an
        // empty list, which turns off syncing in onGroupAudioOper.
        this.seatUsers.clear();

        for (int i = 0; i < count; ++i) {
            GroupAudioUser user = new GroupAudioUser();

            // If a host seat exists, seat 0 is the host seat
            user.setHostSeat(i == 0 && RoomInfo.RoomType.isExistHostSeat(this.roomType));
            user.setPosition(i);
            this.seatUsers.add(user);
        }
    }

    @Override
    public String getRoomId() {
        return this.roomId;
    }

    @Override
    public void applyTakeMic(String roomId, int beamType, int position, boolean lock, Consumer<Boolean> callback) {
        // The view model is passed on without a null check; lock true is sent as 1 and false as 0,
        // and callback is handed to BeamEventBooleanCallback.
        BeamViewMode mode = this.viewMode;
        AppUtils.logRoomCall("VCallViewMode", "lockVCall", true);
        MicOffOnRequest request = new MicOffOnRequest(roomId, position, beamType, lock ? 1 : 0,
                new BeamEventBooleanCallback(mode, callback));
        HttpManager.getInstance().sendMessage(request);
        AppUtils.logDebug("BeamDataManager", "lockVCall position = " + position);
    }

    // -------------------------------------------------------------------------
    // RoomPresenter overrides — lifecycle
    // -------------------------------------------------------------------------

    @Override
    public void attachRoom(@NonNull RoomHost controller) {
        // The controller must be a BaseRoomCoreDataManager, because it is cast to that type and
        // used as the ViewModelStoreOwner, so the BeamViewMode instance is shared with anything
        // else asking the same owner.
        room = controller;
        BaseRoomCoreDataManager manager = (BaseRoomCoreDataManager) controller;
        viewMode = new ViewModelProvider(manager).get(BeamViewMode.class);
        roomType = manager.roomType;
        micMode = RoomInfo.MicMode.getMicMode(manager.userInfo.roomInfo.micMode);

        // isHost is true when the account id equals the room owner's uid.
        RoomHost controller1 = this.room;
        if (controller1 != null) {
            this.roomId = controller1.getCurrentUser().roomInfo.roomId;
            this.roomSession = this.room.getSessionId();
            this.hostUid = this.room.getCurrentUser().accountInfo.uid;
            this.myUid = UserAccountManager.instance.getUserId();
            this.isHost = TextUtils.equals(this.myUid, this.hostUid);
        }
        // When present, the stream manager must be a BeamPlayerHolder; its player becomes
        // rtcHolder for mute, voice and beam calls.
        BeamPlayerBase mic = manager.getStreamManager();
        if (mic != null) {
            BeamPlayerHolder holder = (BeamPlayerHolder) mic;
            VcallAudiencePlayer player = holder.player;
            rtcHolder = player;
            VcallAudiencePlayer.AudioVolumeListener volumeListener = this::onSpeakingChanged;
            BeamClient client = player.beamClient;
            // Start the sound monitor only once per player
            if (client != null && player.volumeListener == null) {
                // The volume listener is installed together with the monitor and routes volume
                // reports to onSpeakingChanged; a player that already has a listener keeps it.
                client.startSoundMonitor(400);
                player.volumeListener = volumeListener;
            }
            // A BeamReloadListener is added on every attach, even when the monitor was already
            // running.
            holder.players.addListener(new BeamReloadListener(this));
        }

        // A fresh collector is created on each attach and registered both as a seat listener and
        // as a room event listener.
        RoomVolumeCollector collector = volumeCollector = new RoomVolumeCollector();
        seatListenerManager.addListener(collector);
        this.room.getRoomEventDispatcher().addListener(volumeCollector);

        // Initialize room type and mic mode managers
        roomTypeHolder.roomTypeManager = new OrdinaryBeamRoomTypeManager();
        roomTypeHolder.applyRoomType(roomType);
        freeMicManager.init(micMode, this);
        applyMicManager.init(micMode, this);

        // Registers for app foreground and background callbacks, which onRoomLeft removes, then
        // marks the manager attached.
        BloodEyeApplication.instance.appStateListeners.addListener(this);
        isDetached = false;
    }

    // -------------------------------------------------------------------------
    // Mute operations
    // -------------------------------------------------------------------------

    /**
     * Toggles the self mute state: sends a mute or unmute request to the server
     * when the current user is on a seat.
     */
    @Override
    public final void checkBeamPermission(Consumer<Boolean> callback) {
        // isClose is the opposite of the current self-mute flag: an unmuted user sends a
        // shut-voice request and a muted one an open-voice request. isMuted is not changed here;
        // BeamMuteConsumer receives isClose and the callback.
        boolean wasMuted = this.isMuted;
        boolean isClose = !wasMuted;
        if (isClose == wasMuted) {
            if (callback != null) {
                callback.accept(Boolean.TRUE);
            }
        } else {
            AppUtils.logRoomCall("BeamDataManager", "setMute :  isClose:  " + isClose, true);
            String selfUid = UserAccountManager.instance.getUserId();
            // Nothing is sent and callback is not called unless the user is on a seat with
            // myPosition at 0 or above; a seat found only by the uid scan, with myPosition -1,
            // sends nothing.
            if (this.isSelfOnMic()) {
                int position = this.myPosition;
                if (position >= 0) {
                    BeamMuteConsumer muteResult = new BeamMuteConsumer(this, isClose, callback);

                    if (isClose) {
                        BeamViewMode mode = this.viewMode;
                        String currentRoomId = this.roomId;
                        int type = this.beamType;
                        AppUtils.logRoomCall("VCallViewMode",
                                "sendMuteRequest\uff1auid:    " + selfUid + "   position\uff1a   " + position, true);
                        ShutVoiceRequest request = new ShutVoiceRequest(currentRoomId, position, selfUid, type,
                                new MicOwnerCheckCallback(mode, selfUid, muteResult));
                        HttpManager.getInstance().sendMessage(request);
                    } else {
                        BeamViewMode mode = this.viewMode;
                        String currentRoomId = this.roomId;
                        int type = this.beamType;
                        AppUtils.logRoomCall("VCallViewMode",
                                "sendUnMuteRequest\uff1auid:    " + selfUid + "   position\uff1a   " + position, true);
                        OpenVoiceRequest request = new OpenVoiceRequest(currentRoomId, position, selfUid, type,
                                new MicSpeakerCheckCallback(mode, selfUid, muteResult));
                        HttpManager.getInstance().sendMessage(request);
                    }
                }
            }
        }
    }

    /** Passes the incoming seat list to the listeners when it differs from the current one. */
    public final void updateSeatList(ArrayList<GroupAudioUser> incomingSeats, ArrayList<GroupAudioUser> current) {
        // Null on either side means no notification.
        if (incomingSeats == null || current == null) {
            return;
        }

        // A size difference alone counts as a change; with equal sizes, a null incoming entry or a
        // uid missing from current does. For example, 8 stored seats against 3 incoming users
        // always notifies.
        boolean hasChanged = incomingSeats.size() != current.size();
        if (!hasChanged) {
            for (int i = 0; i < incomingSeats.size(); i++) {
                GroupAudioUser seat = incomingSeats.get(i);

                if (seat == null) {
                    hasChanged = true;
                    break;
                }

                String uid = seat.getUid();

                if (!AppUtils.containsAudioUser(current, uid)) {
                    hasChanged = true;
                    break;
                }
            }

        }

        if (!hasChanged) {
            return;
        }

        // Filter out entries with empty uids before applying
        List<GroupAudioUser> filteredUsers = BeamDataManager.filterValidUsers(incomingSeats);
        // Listeners receive only the occupied entries, and seatUsers itself is left unchanged.
        this.seatListenerManager.notifySeatListChanged(filteredUsers);
    }

    @Override
    public final GroupAudioUser getOwnerUser(boolean includeHostSeat) {
        // Find the first empty seat; the host seat only counts when includeHostSeat is set
        int seatCount = this.seatUsers.size();

        // Example: seats of empty host seat, A and empty, in a room with a host seat, return seat
        // 0 when includeHostSeat is true and seat 2 when false; null means no seat qualifies.
        for (int i = 0; i < seatCount; ++i) {
            GroupAudioUser seat = this.seatUsers.get(i);
            if (TextUtils.isEmpty(seat.getUid())) {
                if (includeHostSeat) {
                    return seat;
                }

                if (i == 0 && RoomInfo.RoomType.isExistHostSeat(this.roomType)) {
                    continue;
                }

                return seat;
            }
        }

        return null;
    }

    public final void doRoomMute(boolean isMute) {
        AppUtils.logRoomCall("BeamDataManager", " doRoomMute isMute = " + isMute, true);
        // The flag is stored and listeners are notified even when there is no RTC client to mute.
        this.isRoomMute = isMute;
        if (this.rtcHolder != null && this.rtcHolder.beamClient != null) {
            this.rtcHolder.beamClient.setPlayMute(isMute);
        }

        this.seatListenerManager.notifyRoomMuteChanged(isMute);
    }

    public boolean isSelfMute() {
        return isMuted;
    }

    @Override
    public boolean isMicSeatOccupied(int position) {
        return isUserOnMic(position);
    }

    /** The self-sound button shows while the user holds a seat. */
    @Override
    public boolean isBeamEnabled() {
        return isSelfOnMic();
    }

    @Override
    public RoomHost getRoomController() {
        return room;
    }

    /** Builds a beam id from roomSession and the next beam count. */
    public final String obtainBeamId() {
        // Reads beamCount without changing it; only startBeam increments it, so repeated calls
        // before a start return the same id.
        Object[] args = {this.roomSession, this.beamCount + 1};
        return String.format(Locale.US, "%s_%d", args);
    }

    /** Sends the leave-mic request; the result is handled by {@link BeamStopCallback}. */
    public final void requestStopBeam(String roomId, int beamType, String uid, int position,
            boolean notifyStop, BeamStopReason reason, boolean needConfirm) {
        // Dropped silently without a view model; the request carries beamExtra, and
        // BeamStopCallback gets the position, notifyStop and reason.
        BeamViewMode mode = this.viewMode;
        if (mode == null) {
            return;
        }

        mode.sendLeaveMicRequest(roomId, beamType, uid, position, needConfirm, this.beamExtra,
                new BeamStopCallback(this, position, notifyStop, reason));
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew chatMsg) {
        // Nothing is processed until attachRoom has set room.
        if (this.room == null) {
            return;
        }

        String hostId = this.room.getCurrentUser().accountInfo.uid;
        if (this.room == null) {
            return;
        }

        // The incoming user list is annotated with the mic-disable list and the host uid before
        // any comparison uses it.
        AppUtils.lockSeats(chatMsg.getUserList(), chatMsg.getMicDisableList());
        AppUtils.setHostUser(chatMsg.getUserList(), hostId);
        AppUtils.logRoomCall("BeamDataManager", "receive action msg : " + chatMsg.toString() + " myPosition = " + this.myPosition, true);
        ArrayList<GroupAudioUser> seats = chatMsg.getUserList();
        // Listeners get the new occupied list before the per-seat merge below.
        this.updateSeatList(seats, this.seatUsers);
        String chatAction = chatMsg.getAction();
        String operateUid = chatMsg.getOperateUid();
        int reason = chatMsg.getReason();
        long operTime = chatMsg.getTime();
        // A clear action stops the own seat through a server leave-mic request with reason Clear,
        // after logging the call stack.
        if (TextUtils.equals(GroupAudioOperMsgContentNew.ACTION_CLEAR, chatAction)
                && this.isSelfOnMic()) {
            BeamStopReason clearReason = BeamStopReason.Clear;
            if (this.isSelfOnMic()) {
                // Exception used only to log the call stack
                Exception stackTrace = new Exception("stopMyself reason =  " + clearReason);
                AppUtils.logRoomMessageTagged(AppUtils.buildRoomLogTag("BeamDataManager"), Log.getStackTraceString(stackTrace), true);
                this.requestStopBeam(this.roomId, this.beamType, UserAccountManager.instance.getUserId(), this.myPosition,
                        true, clearReason, true);
            }
        }

        // operateUid holds comma-separated uids here; for example a,b,c with myUid b stops the
        // local beam with reason SwitchRoom without sending a request.
        if (!TextUtils.isEmpty(operateUid) && TextUtils.equals(chatAction, GroupAudioOperMsgContentNew.ACTION_SWITCH_ROOM)) {
            String[] uidList = operateUid.split(",");
            int i = 0;

            while (i < uidList.length) {
                if (!TextUtils.equals(uidList[i], this.myUid)) {
                    ++i;
                } else {
                    this.stopBeamNoSendRequest(BeamStopReason.SwitchRoom);
                    break;
                }
            }
        }

        // This block only handles operations whose operator is the user and whose time is no older
        // than the last online confirmation; clear and switch-room were handled above. Equal times
        // pass here, unlike the strict checks further down.
        boolean ignoreAction = TextUtils.equals(GroupAudioOperMsgContentNew.ACTION_CLEAR, chatAction)
                || TextUtils.equals(GroupAudioOperMsgContentNew.ACTION_SWITCH_ROOM, chatAction);
        if (TextUtils.equals(operateUid, this.myUid) && operTime >= this.viewMode.onlineConfirmTime && !ignoreAction) {
            if (this.isSelfOnMic()) {
                // An outline removal not made by the user stops the beam locally, with a kick-out
                // toast when the reason is KickOut; mute and unmute only change the local flag.
                if (reason != GroupAudioOperMsgContentNew.OutLineReason.Self.getCode()
                        && TextUtils.equals(GroupAudioOperMsgContentNew.ACTION_OUTLINE, chatAction)) {
                    if (reason == GroupAudioOperMsgContentNew.OutLineReason.KickOut.getCode() && this.room != null) {
                        this.room.showToast(R.string.voice_room_beam_kick_out_by_admin);
                    }

                    this.stopBeamNoSendRequest(GroupAudioOperMsgContentNew.OutLineReason.get(reason));
                } else if (TextUtils.equals(GroupAudioOperMsgContentNew.ACTION_MUTE, chatAction)) {
                    this.setSelfMute(true);
                } else if (TextUtils.equals(GroupAudioOperMsgContentNew.ACTION_UNMUTE, chatAction)) {
                    this.setSelfMute(false);
                }
            } else if (TextUtils.equals(GroupAudioOperMsgContentNew.ACTION_ONLINE, chatAction)) {
                // When the user is not seated yet, their own entry is removed from the message's
                // list, so the merge below does not place them on a seat; updateSeatList above
                // already saw the full list.
                int seatSize = seats.size();

                for (int i = 0; i < seatSize; ++i) {
                    if (TextUtils.equals(this.myUid, seats.get(i).getUid())) {
                        seats.remove(i);
                        break;
                    }
                }
            }
        }

        // Nothing is synced until removeTakeMicUser has filled the seat list.
        if (this.seatUsers.size() != 0) {
            // Positions present in the message; seats outside this set are candidates for clearing
            // at the end.
            ArrayList<Integer> occupiedPositions = new ArrayList<>();
            if (seats != null && seats.size() > 0) {
                for (GroupAudioUser seat : seats) {
                    int seatPosition = seat.getPosition();
                    occupiedPositions.add(seatPosition);

                    // Sync mute state if this seat belongs to the current user
                    if (this.isValidPosition(seatPosition)
                            && this.myPosition == seatPosition
                            && TextUtils.equals(seat.getUid(), this.myUid)
                            && !this.seatUsers.get(seatPosition).isSameMuteStatus(seat)
                            && operTime > this.viewMode.onlineConfirmTime && this.viewMode.onlineConfirmTime > this.viewMode.timestamp
                            && reason != GroupAudioOperMsgContentNew.REASON_BY_SELF) {
                        this.setSelfMute(seat.isMute());
                    }

                    // The incoming object replaces the stored seat, so index must equal position.
                    // The host-seat flag is copied from the old seat because removeTakeMicUser set it
                    // locally.
                    if (this.isValidPosition(seatPosition) && !this.seatUsers.get(seatPosition).isInSameState(seat)) {
                        seat.setHostSeat(this.seatUsers.get(seatPosition).isHostSeat());
                        this.seatUsers.set(seatPosition, seat);
                        this.seatListenerManager.notifySeatChanged(seatPosition, seat);
                    }
                }
            }

            // Scans the possibly shortened list for the own uid.
            boolean seatsContainSelf = false;
            if (seats != null && seats.size() > 0) {
                for (GroupAudioUser seat : seats) {
                    if (TextUtils.equals(this.myUid, seat.getUid())) {
                        seatsContainSelf = true;
                    }
                }
            }

            // A seated user missing from a new enough message loses the seat locally, with the
            // stop reason taken from the message's reason code, and no leave request is sent.
            if (this.isSelfOnMic() && !seatsContainSelf
                    && operTime > this.viewMode.onlineConfirmTime
                    && this.viewMode.onlineConfirmTime > this.viewMode.timestamp) {
                this.clearSeat(this.myPosition);
                this.stopBeamNoSendRequest(GroupAudioOperMsgContentNew.OutLineReason.get(reason));
            }

            // Absent seats other than the own one are cleared only when isClear reports true for
            // them, and each clearing is notified.
            for (int i = 0; i < this.seatUsers.size(); ++i) {
                if (!occupiedPositions.contains(i) && i != this.myPosition) {
                    GroupAudioUser seat = this.seatUsers.get(i);
                    if (seat.isClear()) {
                        this.seatUsers.get(i).clearData();
                        this.seatListenerManager.notifySeatChanged(i, seat);
                    }
                }
            }
        }
    }

    /** Clears the seat data for the given position and notifies listeners. */
    public final void clearSeat(int position) {
        // Out-of-range positions, including -1, are ignored, so callers can pass myPosition
        // unchecked.
        if (!this.isValidPosition(position)) {
            return;
        }

        GroupAudioUser seat = this.seatUsers.get(position);
        seat.clearData();
        this.seatListenerManager.notifySeatChanged(position, seat);
    }

    @Override
    public void onForeground() {
        if (this.rtcHolder != null) {
            // Re-enables the RTC voice when the app returns to the foreground; onBackground does
            // not disable it.
            this.rtcHolder.setVoiceEnabled(true);
        }

        AppUtils.logRoomCall("BeamDataManager", "onForeground ", true);
    }

    /** Stops the local beam without sending a request to the server. */
    public final void stopBeamNoSendRequest(BeamStopReason reason) {
        // The heartbeat is removed first so no run is sent after the position becomes -1.
        this.mainHandler.removeCallbacks(this.heartBeatRunnable);
        this.myPosition = -1;
        this.beamStartTime = 0L;
        this.beamExtra = "";
        // Self mute is cleared through setSelfMute, which notifies only if the user was muted; the
        // RTC mute is reset as well.
        setSelfMute(false);

        if (this.rtcHolder != null) {
            this.rtcHolder.setMuted(false);
        }

        // Listeners hear of the stop before the RTC beam stops; takeMicType is the value from the
        // last startBeam.
        this.seatListenerManager.notifyBeamStopped(reason, this.takeMicType);
        if (this.rtcHolder != null) {
            this.rtcHolder.stopBeam();
        }

        // Exception used only to log the call stack
        Exception stackTrace = new Exception("stopBeamNoSendRequest mMyVcallPosition = -1 reason = " + reason);
        AppUtils.logRoomMessageTagged(AppUtils.buildRoomLogTag("BeamDataManager"), Log.getStackTraceString(stackTrace), true);
    }

    /**
     * Updates the speaking state of the seat user with the given uid from the RTC volume.
     */
    public final void onSpeakingChanged(String uid, int volume, int threshold) {
        // isTalking ends true only if this uid talks on some seat; seatIndex ends as the last
        // matching seat, or -1 when the uid is on no seat.
        boolean isTalking = false;
        int seatIndex = -1;

        for (int i = 0; i < this.seatUsers.size(); ++i) {
            GroupAudioUser seat = this.seatUsers.get(i);
            if (TextUtils.equals(uid, seat.getUid())) {
                boolean wasTalking = seat.isTalk();
                // Talking means strictly above threshold: volume 30 with threshold 20 talks,
                // volume 20 does not.
                seat.setTalk(volume > threshold);
                isTalking = isTalking || seat.isTalk();

                // Per-seat notifications fire only when the talking state changes.
                if (wasTalking != seat.isTalk()) {
                    this.seatListenerManager.notifyTalkChanged(uid, i, seat);
                }

                seatIndex = i;
            }
        }

        // The overall talking flag is sent on every report and depends only on this uid.
        this.seatListenerManager.notifyTalkingChanged(isTalking);
        // Requires volumeCollector, set in attachRoom; the log task runs on the collector's
        // handler.
        RoomVolumeCollector collector = this.volumeCollector;
        collector.handler.post(new VolumeLogTask(collector, uid, threshold, volume, seatIndex));
    }

    @Override
    public void onBackground() {
        AppUtils.logRoomCall("BeamDataManager", "onBackground ", false);
    }

    public final void buildViewState() {
        // Init is reported when no RTC client exists.
        BeamClient.State sdkState = BeamClient.State.Init;
        if (this.rtcHolder != null && this.rtcHolder.beamClient != null) {
            sdkState = this.rtcHolder.beamClient.getState();
        }

        ArrayList<VolumeCounter> counters = null;
        RoomVolumeCollector collector = this.volumeCollector;
        // Counters stay null without a collector; the copies keep roomId, count and lastValue, and
        // the reset task is posted afterwards on the collector's handler.
        if (collector != null) {
            // Copy the volume counters, then reset them on the collector's thread
            counters = new ArrayList<>();
            for (Map.Entry<String, VolumeCounter> entry : collector.volumeCounters.entrySet()) {
                VolumeCounter value = entry.getValue();
                VolumeCounter copy = new VolumeCounter();
                copy.roomId = value.roomId;
                copy.count = value.count;
                copy.lastValue = value.lastValue;
                counters.add(copy);
            }
            RoomVolumeCollector current = this.volumeCollector;
            current.handler.post(new VolumeCountResetTask(current));
        }

        BeamStatus.BeamStatusBuilder builder = new BeamStatus.BeamStatusBuilder();
        boolean isHostOnMic = false;

        for (int i = 0; i < this.seatUsers.size(); ++i) {
            if (this.seatUsers.get(i) != null && TextUtils.equals(this.hostUid, this.seatUsers.get(i).getUid())) {
                isHostOnMic = true;
                break;
            }
        }

        // isHostBeaming is true when the user holds a seat by position or the room owner's uid is
        // on a seat; seatCount holds myPosition, so it is -1 off seat.
        builder.isHostBeaming = this.myPosition >= 0 || isHostOnMic;
        builder.isBeamPending = this.isSelfOnMic();
        builder.seatCount = this.myPosition;

        ArrayList<GroupAudioUser> onlineUsers = new ArrayList<>();

        for (int i = 0; i < this.seatUsers.size(); ++i) {
            GroupAudioUser user = this.seatUsers.get(i);
            if (!TextUtils.isEmpty(user.getUid())) {
                onlineUsers.add(user);
            }
        }

        // beamMode holds the number of occupied seats, for example 3 for 3 filled seats out of 8;
        // isLocked carries the self-mute flag and isMuted the room mute flag.
        builder.beamMode = onlineUsers.size();
        builder.sessionId = this.beamExtra;
        builder.isLocked = this.isMuted;
        builder.isMuted = this.isRoomMute;
        builder.clientState = sdkState;
        builder.beamUsers = counters;
        this.viewState = new BeamStatus(builder);
    }

    // -------------------------------------------------------------------------
    // Beam start / stop operations
    // -------------------------------------------------------------------------

    /**
     * Starts a beam on the given seat: starts the heartbeat timer and the RTC session,
     * fills the seat with the current user and confirms the take-mic to the server.
     */
    public void startBeam(int position, String extra, TakeMicType inviteType) {
        AppUtils.logRoomCall("BeamDataManager", "startBeam ：position：   " + position, true);
        // State is set first so the seat filled below and later heartbeats read the new position
        // and extra.
        this.myPosition = position;
        this.beamExtra = extra;
        takeMicType = inviteType;
        // After the increment, beamCount equals the count that obtainBeamId used for this start's
        // id, so the next obtainBeamId returns a new one.
        this.beamCount++;

        // beamStartTime is set only with a positive interval, so it stays 0 when heartbeats are
        // off; the first heartbeat fires one interval after the start, not at once.
        if (this.heartbeatInterval > 0) {
            this.beamStartTime = System.currentTimeMillis();
            this.mainHandler.postDelayed(this.heartBeatRunnable, this.heartbeatInterval * 1000L);
        }

        if (this.rtcHolder != null) {
            this.rtcHolder.startBeam(new VCallCallbackAdapter(this), true, NineBeamMode.NINE_MODE, null);
        }

        AppUtils.logRoomCall("BeamDataManager", "internalStartBeam  mMyVcallPosition " + this.myPosition + "  uid:   " + UserAccountManager.instance.getUserId(), true);
        // position must index seatUsers, so removeTakeMicUser has to have run; the seat is filled
        // locally with the account's uid, face and nickname before the server confirms.
        GroupAudioUser user = this.seatUsers.get(position);
        user.setUid(UserAccountManager.instance.getUserId());
        user.setRole(0);
        user.setFace(UserAccountManager.instance.getCurrentAccount().face);
        user.setNickname(UserAccountManager.instance.getCurrentAccount().nickname);
        user.setVcallIng(true);
        user.setPosition(position);
        user.setHost(this.isHost);
        this.seatListenerManager.notifySeatChanged(position, user);
        // Requires viewMode; the confirm request is sent after listeners already see the filled
        // seat.
        this.viewMode.sendTakeMicConfirmRequest(this.roomId, this.beamType, position, extra);
        this.seatListenerManager.notifyBeamStarted(inviteType);
    }

    /** Sends the leave-mic request for the current user and stops the local beam. */
    public final void stopMyself(BeamStopReason reason) {
        // Does nothing unless the user is on a seat; the leave request asks for confirmation with
        // no callback, and the local stop runs at once without waiting for a reply.
        if (isSelfOnMic()) {
            AppUtils.logRoomCall("BeamDataManager", "stopMyself reason =  " + reason, true);
            String currentRoomId = this.roomId;
            int type = this.beamType;
            String selfUid = UserAccountManager.instance.getUserId();
            int position = this.myPosition;
            String extra = this.beamExtra;
            BeamViewMode mode = this.viewMode;
            if (mode != null) {
                mode.sendLeaveMicRequest(currentRoomId, type, selfUid, position, true, extra, null);
            }

            stopBeamNoSendRequest(reason);
        }
    }

    @Override
    public void inviteTakeMic(String roomId, String uid, int position, TakeMicType type, Consumer<Boolean> callback) {
        BeamViewMode mode = this.viewMode;
        // Without a view model nothing is sent and callback is never called.
        if (mode == null) {
            return;
        }

        AppUtils.logRoomCall("VCallViewMode", "inviteRequest", true);
        InviteMicRequest request = new InviteMicRequest(roomId, uid, position, type,
                new BeamEventBooleanCallback(mode, callback));
        HttpManager.getInstance().sendMessage(request);
    }

    @Override
    public List<GroupAudioUser> getTakeMicUsers() {
        // Returns the stored list itself, so callers see and can change the live seats.
        return this.seatUsers;
    }

    public void setSelfMute(boolean mute) {
        // Repeated values are ignored, so listeners hear only real changes.
        if (this.isMuted == mute) {
            return;
        }
        this.isMuted = mute;
        this.seatListenerManager.notifyMuteChanged(mute);
    }

    @Override
    public void requestBeamStart(String roomId, int requestType, int roleType, Consumer<StartBeamStatus> callback) {
        // Request to start beaming in a free seat
        TakeMicStatus status = getTakeMicStatus();

        AppUtils.logRoomCall("BeamDataManager", " freeStartBeamRequestWithClient  status = " + status, true);

        if (!TakeMicStatus.canTakeMic(status)) {
            this.showToast(AppUtils.formatNetError(status));
            if (callback != null) {
                callback.accept(StartBeamStatus.Unknown);
            }
            return;
        }

        // includeHostSeat is true, so the host seat counts as free here; null means no empty seat
        // and reports Unknown.
        GroupAudioUser emptySeat = getOwnerUser(true);
        if (emptySeat == null) {
            if (callback != null) {
                callback.accept(StartBeamStatus.Unknown);
            }
            return;
        }

        // The seat's own position field, set by removeTakeMicUser or by a merged server seat,
        // picks the seat requested.
        this.sendTakeMicRequest(roomId, requestType, roleType, emptySeat.getPosition(), new BeamStartStatusCallback(callback));
    }

    @Override
    public void showToast(String text) {
        RoomHost host = this.room;
        if (host != null) {
            host.showToast(text);
        }
    }

    @Override
    public List<GroupAudioUser> getTalkingUsers() {
        // Returns every occupied seat, whether or not its user is talking.
        return filterValidUsers(this.seatUsers);
    }

    @Override
    public final boolean isUserOnMic(int position) {
        // Returns false before removeTakeMicUser has run. Otherwise position must be a valid index.
        if (this.seatUsers.size() == 0) {
            return false;
        } else {
            return !TextUtils.isEmpty(this.seatUsers.get(position).getUid());
        }
    }

    @Override
    public void queryTakeMicUsers(Consumer<Boolean> callback) {
        AppUtils.logRoomCall("BeamDataManager", " reverseRoomMute isMute = " + isRoomMute, true);
        // Flips the room mute and reports the new value; starting from false, the room is muted
        // and callback gets true.
        doRoomMute(!this.isRoomMute);
        if (callback != null) {
            callback.accept(isRoomMute);
        }
    }

    @Override
    public final boolean isSeatLocked(int position) {
        // Check whether the seat at the given position is taken by the current user
        if (this.seatUsers.size() == 0) {
            return false;
        }
        String selfUid = UserAccountManager.instance.getUserId();
        String seatUid = this.seatUsers.get(position).getUid();
        return !TextUtils.isEmpty(seatUid) && TextUtils.equals(selfUid, seatUid);
    }

    @Override
    public void addBeamListener(BeamInviteListener listener) {
        this.seatListenerManager.addListener(listener);
    }

    // -------------------------------------------------------------------------
    // Message and room event callbacks
    // -------------------------------------------------------------------------

    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent updateMsg) {
        // Each callback in this group forwards the message unchanged, together with this manager,
        // to a static handler in RoomMessageDispatcher, RoomMessageHandler or RoomStateNotifier.
        RoomMessageDispatcher.handleRoomInfoUpdate(this, updateMsg);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent mContent) {
        RoomMessageDispatcher.handleHeartSync(this, mContent);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent content) {
        RoomMessageDispatcher.handleTaskSuccess(this, content);
    }

    @Override
    public void onUserBlocked(UserBlockMessage message) {
        RoomMessageHandler.handleBlock(this, message);
    }

    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent joinMsg, boolean isSelf) {
        RoomMessageDispatcher.handleJoinChatRoom(this, joinMsg, isSelf);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg message) {
        RoomMessageDispatcher.handleTaskNotify(this, message);
    }

    @Override
    public void onMicModeChanged(RoomInfo.MicMode oldMode, RoomInfo.MicMode newMode) {
        // Mic mode changes go through RoomStateNotifier; micMode and the mic managers are not
        // updated here.
        RoomStateNotifier.notifyMicModeChanged(this, oldMode, newMode);
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType oldType, RoomInfo.RoomType newType, RoomUpdateEvent updateEvent) {
        RoomStateNotifier.notifyRoomTypeChanged(this, oldType, newType, updateEvent);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent frozenMsg) {
        RoomMessageDispatcher.handleRoomFrozen(this, frozenMsg);
    }

    @Override
    public void onChatMessageWithFlag(ChatMsgContent chatMsg, boolean isSelf) {
        RoomMessageDispatcher.handleChatMessageWithFlag(this, chatMsg, isSelf);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent msg) {
        RoomMessageDispatcher.handleVoteToOption(this, msg);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent contentMsg) {
        RoomMessageDispatcher.handleAmbientSound(this, contentMsg);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent marqueeMsg) {
        RoomMessageDispatcher.handleMarquee(this, marqueeMsg);
    }

    @Override
    public void onChatMessage(ChatMsgContent chatMsg) {
        RoomMessageDispatcher.handleChatMessage(this, chatMsg);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent supplement) {
        RoomMessageDispatcher.handleGarteVia(this, supplement);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent contentMsg) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, contentMsg);
    }

    @Override
    public void onTimeChanged(long timeLeft) {
        RoomStateNotifier.notifyTimeChanged(this, timeLeft);
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo oldUser, RoomUserInfo newUser) {
        RoomStateNotifier.notifyUserInfoChanged(this, oldUser, newUser);
    }

    @Override
    public void onSeatChanged(int position, int status) {
        RoomStateNotifier.notifySeatChanged(this, position, status);
    }

    @Override
    public void onChatFollow(ChatFollowMsg msg) {
        RoomMessageDispatcher.handleChatFollow(this, msg);
    }

    @Override
    public void onGift(GiftMsgContent msg) {
        RoomMessageDispatcher.handleGift(this, msg);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent operateMsg) {
        RoomMessageDispatcher.handleAuthOperate(this, operateMsg);
    }

    @Override
    public void onCountChanged(int newCount) {
        RoomStateNotifier.notifyCountChanged(this, newCount);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent msg) {
        RoomMessageDispatcher.handleLuckyNumber(this, msg);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent applyMsg) {
        RoomMessageDispatcher.handleAuthApplyMic(this, applyMsg);
    }

    @Override
    public void onUserJoined(SimpleUserInfo userInfo) {
        RoomStateNotifier.notifyUserJoined(this, userInfo);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent spinMsg) {
        RoomMessageDispatcher.handleLuckySpin(this, spinMsg);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent msg) {
        RoomMessageDispatcher.handleWellaNia(this, msg);
    }

    @Override
    public void onVote(VoteMsgContent msg, VoteMsgContentForm form) {
        RoomMessageDispatcher.handleVote(this, msg, form);
    }

    @Override
    public void onBackgroundChanged(BackgroundThumbnailInfo bg) {
        RoomStateNotifier.notifyBackgroundChanged(this, bg);
    }

    @Override
    public void onRoomInvite(RoomInviteMessage message) {
        RoomMessageHandler.handleInvite(this, message);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg message) {
        RoomMessageDispatcher.handleUserRoleManager(this, message);
    }

    @Override
    public void onChatImage(ChatImageContent chatMsg) {
        RoomMessageDispatcher.handleChatImage(this, chatMsg);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent audioMessage) {
        RoomMessageDispatcher.handleAudioInteract(this, audioMessage);
    }

    @Override
    public void onRoomKickOut(RoomKickOutMessage message) {
        // Kick-out messages go to RoomMessageHandler, as invites and blocks do.
        RoomMessageHandler.handleKickOut(this, message);
    }
}
