/*
 * Runs one audio room for the current user and links its sub-managers together. enterRoom stores
 * the user, room and host flag, and calls the inherited create() through createRoomInternal only
 * on the first entry. onInit registers the sub-managers on shared listener lists and starts an
 * IMStateMachine on EventBus that joins the chat room. It also starts listening to call state and
 * begins the join request, whose combined result reaches JoinResultHandler on the main thread.
 * onEnterRoomSuccess announces the user's own arrival and notifies listeners. onRoomLeft runs
 * clearStore once, and clearStore undoes those registrations and sends a leave request if the join
 * succeeded.
 */
package com.app.audio.room.core;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.app.apollo.LMEventReportManager;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.im.IMStateMachine;
import com.app.audio.room.info.IRoomUserInfoManager;
import com.app.audio.room.info.RoomUserInfoManager;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.page.IRoomPage;
import com.app.audio.room.page.RoomFromType;
import com.app.audio.room.page.RoomUIType;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.request.RoomLeaveType;
import com.app.common.http.HttpManager;
import com.app.user.account.AccountInfo;
import com.torrovex.video.chat.stats.IMStats;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import app.net.request.UserAccountManager;
import app.net.request.AccountQuery;
import app.audio.data.RoomEnvelope;
import app.chat.send.ChatRoomState;
import app.audio.room.live.CallStateListener;
import app.audio.room.live.PendingRoomInfo;
import app.audio.room.event.HeartInfoListener;
import app.audio.room.event.RoomEventDispatcher;
import app.room.callback.ErrorResultConsumer;
import app.room.callback.ErrorToResultMapper;
import app.room.callback.JoinResultHandler;
import app.room.callback.JoinResultMapper;
import app.room.callback.BoolConsumerCallback;
import app.room.callback.ResultConsumer;
import app.room.callback.RoomEventBridge;
import app.room.callback.RoomHost;
import app.room.callback.RoomLeaveObserver;
import app.room.callback.RoomToastObserver;
import app.room.callback.RoomUserInfoObserver;
import app.room.callback.RoomUserInfoSource;
import app.room.presenter.ambient.AmbientPresenterBase;
import app.room.presenter.ambient.AmbientSoundPresenter;
import app.room.presenter.ambient.AmbientSoundView;
import chat.message.sender.ChatMessageSender;
import chat.message.sender.MessageSender;
import app.room.join.RoomJoinPresenter;
import app.audio.room.music.beam.BeamCallbackBase;
import app.audio.room.music.beam.BeamMusicModule;
import app.audio.room.music.beam.MusicProvider;
import app.room.quality.RoomQualityPresenter;
import room.message.flow.MessageManager;
import room.message.flow.RoomMessageManager;
import app.audio.room.beam.BeamDataManager;
import app.audio.room.beam.BeamViewHost;
import app.room.beam.vcall.callback.timing.BeamCallTimeProcessor;
import app.chat.input.presenter.MessageInputStatistics;
import app.room.message.RoomMessageRegistry;
import app.room.message.RoomMessageRouter;
import app.room.beam.player.BeamPlayerBase;
import app.room.beam.player.BeamPlayerHolder;
import app.room.beam.point.BeamPointProcessor;
import app.room.request2.KickOutRoomRequest;
import app.room.request2.LeaveRoomRequest;
import app.room.message.dispatch.RoomMessageDispatcher;
import app.room.message.dispatch.RoomMessageListener;
import app.room.dialog.RoomUpdateEvent;
import d.a.s.o.vote.presenter.VotePresenter;
import d.a.s.o.vote.presenter.VoteView;
import app.context.AppContext;
import app.chance.AppServiceImpl;
import app.chance.EventCenter;
import app.letter.chat.AppMessageHub;
import live.vcall.player.VcallAudiencePlayer;
import app.common.helper.AppUtils;

import java.util.Objects;
import java.util.UUID;

/**
 * Per-room host that wires the room managers together in onInit and tears them down in clearStore.
 * hasCreatedRoom guards against creating twice, and destroyed makes onRoomLeft run only once.
 */
public class BaseRoomCoreDataManager extends BaseDataViewModel implements RoomHost {
    private static final String TAG = "BaseRoomCoreDataManager";
    public RoomInfo.RoomType roomType;
    public RoomFromType fromType;
    /**
     * 房间的UI类型
     */
    public RoomUIType uiType;
    /**
     * Replaced on every onInit, where the previous machine is released first, and set to null by
     * clearStore. Check it for null before use.
     */
    public IMStateMachine imStateMachine;
    /**
     * Set by initStreamManager to a BeamPlayerHolder, and clearStore casts it back to that type to
     * release its player.
     */
    public BeamPlayerBase streamManager;
    /**
     * True while phoneListener is registered with TelephonyManager. onInit uses it to avoid
     * registering twice, and clearStore uses it to avoid unregistering when nothing was
     * registered.
     */
    public boolean listeningPhone;
    /**
     * Set only by onEnterRoomSuccess. clearStore sends a LeaveRoomRequest only while it is true.
     */
    public boolean joinedRoom;
    public RoomUserInfo userInfo;
    /**
     * Passed to RoomUserInfoSource when onInit builds the join request.
     */
    public boolean reRequest;
    /**
     * The page currently showing the room, or null. It is null before attachToRoomForPage, after
     * onExitUiType for the current type and after clearStore. Toasts, the context and the fragment
     * manager all depend on it.
     */
    public IRoomPage page;
    public String roomId;
    /**
     * A fresh random UUID is generated on each onInit, so every created room instance gets a new
     * session id.
     */
    public String sessionId;
    /**
     * True when the signed-in user's id equals userInfo.accountInfo.uid. enterRoom computes it.
     */
    public boolean isHost;
    /**
     * Fan-out list for room events. attachToRoomForPage and onEnterRoomSuccess walk its listeners
     * field directly, while clearStore calls onLeaveRequested and onRoomLeft on the list itself.
     */
    public final HeartInfoListener roomListeners = new HeartInfoListener();
    /**
     * 业务状态管理
     */
    public final RoomMessageRouter callbacks = new RoomMessageRouter();
    /**
     * These managers are built together with the host but do nothing until onInit attaches them or
     * adds them to the shared listener lists.
     */
    public final RoomMessageDispatcher roomStateHolder = new RoomMessageDispatcher();
    public final RoomUserInfoManager userInfoManager = new RoomUserInfoManager();
    public final RoomMessageManager seatManager = new RoomMessageManager();
    public final ChatMessageSender chatManager = new ChatMessageSender();
    public final BeamDataManager mediaManager = new BeamDataManager();
    public final BeamPointProcessor pointStats = new BeamPointProcessor();
    public final MessageInputStatistics liveRoomManager = new MessageInputStatistics();
    public final BeamCallTimeProcessor giftManager = new BeamCallTimeProcessor();
    /**
     * Attached in onInit only when streamManager is non-null.
     */
    public BeamCallbackBase roomAudioManager = new BeamMusicModule();
    public RoomQualityPresenter micQueueManager = new RoomQualityPresenter();
    public final RoomJoinPresenter rtcManager = new RoomJoinPresenter();
    public final AmbientPresenterBase pkManager = new AmbientSoundPresenter();
    public final VotePresenter audioEffectManager = new VotePresenter();
    /**
     * Set only by onRoomLeft. The flag is volatile so its value is visible across threads, and
     * once it is true, later onRoomLeft calls return at once.
     */
    public volatile boolean destroyed = false;
    /**
     * Set by onInit and cleared by clearStore. While it is true, enterRoom only refreshes fields
     * and does not create again. isInRoom reports this value.
     */
    public boolean hasCreatedRoom = false;
    /**
     * The last type given to leaveRoom, defaulting to Normal. clearStore passes it to listeners,
     * to the leave request and to the posted PendingRoomInfo.
     */
    public RoomLeaveType mLeaveType = RoomLeaveType.Normal;
    /**
     * Created lazily in onInit and set back to null when clearStore unregisters it.
     */
    public PhoneStateListener phoneListener = null;
    /**
     * Kept so clearStore can remove the same instance from the LiveData that onInit observes
     * forever. Without this they would stay registered.
     */
    private RoomUserInfoObserver userInfoObserver;
    private RoomToastObserver toastObserver;
    private RoomLeaveObserver leaveObserver;
    /**
     * Obtained from this host's own store when the object is constructed, so every manager reached
     * through getRoomViewModel shares this instance.
     */
    public RoomViewModel viewModel = new ViewModelProvider(this).get(RoomViewModel.class);

    @Override
    public RoomMessageListener getSeatState() {
        return roomStateHolder;
    }


    @Override
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Clears page only when the page leaving has the current UI type. A page that has since
     * attached under another type keeps its reference.
     */
    @Override
    public void onExitUiType(RoomUIType roomUIType) {
        if (uiType == roomUIType) {
            page = null;
        }
        AppUtils.logRoomMessage(TAG, "detachToRoomForPage roomUIType = " + roomUIType, true);
    }


    @Override
    public IMStateMachine getImStateMachine() {
        return imStateMachine;
    }

    @Override
    public void leaveRoom(RoomLeaveType leaveType) {
        mLeaveType = leaveType;
    }

    /**
     * Accumulates time into roomMiniLength. lastMiniTime is only logged here. For example, with 30
     * already stored, adding 15 stores 45.
     */
    @Override
    public void addTotalTime(long totalTime) {
        BeamPointProcessor processor = this.pointStats;
        processor.roomMiniLength += totalTime;
        AppUtils.logRoomMessage("RoomPointProcessor", "minTotalTime = " + processor.roomMiniLength
                + " totalTime = " + totalTime + " roomTypeMinTotalTime = " + processor.lastMiniTime, false);
    }

    /**
     * The page reference is always replaced, but listeners hear onEnterUiType only when the type
     * changes. Attaching a second page with the same type therefore updates page silently.
     */
    @Override
    public void attachToRoomForPage(IRoomPage page, RoomUIType roomUIType) {
        this.page = page;
        RoomUIType oldUiType = uiType;
        uiType = roomUIType;
        if (oldUiType != roomUIType) {
            HeartInfoListener dispatcher = this.roomListeners;
            int size = dispatcher.listeners.size();
            for (int i = 0; i < size; i++) {
                dispatcher.listeners.get(i).onEnterUiType(roomUIType);
            }
        }
        AppUtils.logRoomMessage(TAG, "attachToRoomForPage roomUIType = " + roomUIType, true);
    }

    /**
     * The destroyed flag makes repeat calls do nothing. ON_DESTROY is delivered to the lifecycle
     * before clearStore tears the room down.
     */
    @Override
    public void onRoomLeft(RoomLeaveType leaveType) {
        AppUtils.logRoomMessage(TAG, "onRoomLeft ", true);
        if (destroyed) {
            return;
        }
        destroyed = true;
        lifecycleHolder.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        clearStore();
    }

    @Override
    public boolean isAnchor() {
        return isHost;
    }

    /**
     * userInfo, roomType, reRequest, roomId and isHost are overwritten on every call, even when
     * the room already exists. fromType and room creation apply only when no room has been created
     * yet. TextUtils.equals returns false rather than throwing when the user id is null.
     */
    @Override
    public void enterRoom(@NonNull RoomUserInfo userInfo, RoomInfo.RoomType type, RoomFromType fromType, boolean reRequest) {
        this.userInfo = userInfo;
        this.roomType = type;
        this.reRequest = reRequest;
        roomId = userInfo.roomInfo.roomId;
        String userId = UserAccountManager.instance.getUserId();
        isHost = TextUtils.equals(userId, userInfo.accountInfo.uid);
        AppUtils.logRoomMessage(TAG, "createRoom start mRoomId " + roomId + " userName = " + userInfo.accountInfo.nickname
                + " hasCreateRoom = " + hasCreatedRoom + " isReRequest = " + reRequest, true);
        if (!hasCreatedRoom) {
            this.fromType = fromType;
            createRoomInternal();
        }
        AppUtils.logRoomMessage(TAG, "createRoom end roomId = " + roomId + " sessionId = " + sessionId, true);
    }

    /**
     * Requires userInfo from enterRoom, because the first line dereferences it. The wiring order
     * sets up user info first, then the view model, IM, stream, sub-managers and phone listener,
     * then the join request. roomListeners.start runs last, after all listeners are registered.
     */
    @Override
    public void onInit() {
        roomId = userInfo.roomInfo.roomId;
        hasCreatedRoom = true;
        sessionId = UUID.randomUUID().toString();
        RoomUserInfo info = userInfo;
        roomListeners.addListener(userInfoManager);
        callbacks.processor.addListener(userInfoManager);
        // The cached copy is a clone, so the cached and live values start equal but diverge once
        // the live object changes.
        userInfoManager.cachedUserInfo = info.clone();
        userInfoManager.userInfo = info;
        userInfoManager.roomHost = this;
        userInfoManager.updateUserInfo(info, info);
        viewModel.roomId = userInfo.roomInfo.roomId;
        viewModel.userId = userInfo.accountInfo.uid;
        roomStateHolder.delegate.addListener(viewModel);
        callbacks.processor.addListener(viewModel);
        mediaManager.seatListenerManager.addListener(viewModel);
        AppUtils.logRoomMessage(TAG, "  imStateMachine = " + imStateMachine + " mVideoInfo = " + userInfo, true);
        // Resets the IM stats and records the Init point with the elapsed-realtime clock for this
        // new session.
        IMStats.getInstance().reset();
        IMStats.getInstance().record(IMStats.IMType.Unknown, "", IMStats.StatsItem.Init, SystemClock.elapsedRealtime());
        // Releases a machine left over from an earlier init, so two machines never stay registered
        // at once.
        if (imStateMachine != null) {
            imStateMachine.release();
            imStateMachine = null;
        }
        imStateMachine = new IMStateMachine(callbacks);
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(imStateMachine)) {
            de.greenrobot.event.EventBus.getDefault().register(imStateMachine);
        }
        // Checks again after the conditional register and registers if the machine is still
        // absent. The value is also logged.
        boolean registered = de.greenrobot.event.EventBus.getDefault().isRegistered(imStateMachine);
        AppUtils.logRoomMessage("IMStateMachine", "  imStateMachine.init() isRegistered: " + registered, true);
        if (!registered) {
            de.greenrobot.event.EventBus.getDefault().register(imStateMachine);
        }
        AppUtils.logRoomMessage(TAG, "  imStateMachine.init() isRegistered finish ", false);

        // Sets the fields through the ChatRoomState type. currentRoomId is static, so every
        // ChatRoomState sees this room id.
        ChatRoomState chatRoomState = imStateMachine;
        String userId = UserAccountManager.instance.getCurrentAccount().uid;
        String currentRoomId = this.userInfo.roomInfo.roomId;
        chatRoomState.userId = userId;
        chatRoomState.videoId = currentRoomId;
        ChatRoomState.currentRoomId = currentRoomId;

        imStateMachine.userId = UserAccountManager.instance.getCurrentAccount().uid;
        imStateMachine.videoId = this.userInfo.roomInfo.roomId;
        imStateMachine.joinRoom();
        AppUtils.logRoomMessage(TAG, "  initChatRoom() end", true);
        // Delivers app-wide messages to roomStateHolder. clearStore removes it again.
        AppMessageHub.getInstance().messageBus.addDispatchListener(roomStateHolder, false);
        // Runs before the streamManager check below, so in this path that check passes and
        // roomAudioManager is attached.
        initStreamManager();
        pointStats.attachRoom(this);
        liveRoomManager.attachRoom(this);
        giftManager.attachRoom(this);
        mediaManager.seatListenerManager.addListener(giftManager);
        mediaManager.attachRoom(this);
        callbacks.processor.addListener(mediaManager);
        roomStateHolder.delegate.addListener(mediaManager);
        roomListeners.addListener(mediaManager);
        userInfoManager.observers.addListener(mediaManager);
        seatManager.attachRoom(this);
        userInfoManager.observers.addListener(seatManager);
        callbacks.processor.addListener(seatManager);
        chatManager.room = this;
        chatManager.stateMachine = imStateMachine;
        if (streamManager != null) {
            roomListeners.addListener(roomAudioManager);
            mediaManager.seatListenerManager.addListener(roomAudioManager);
            roomAudioManager.attachRoom(this);
        }
        micQueueManager.attachRoom(this);
        rtcManager.attachRoom(this);
        pkManager.attachRoom(this);
        callbacks.processor.addListener(audioEffectManager);
        audioEffectManager.room = this;
        // Registers for call-state changes once per active registration. A CallStateListener
        // created earlier is reused if it still exists.
        if (!listeningPhone) {
            if (phoneListener == null) {
                phoneListener = new CallStateListener(this);
            }
            listeningPhone = true;
            TelephonyManager tm = (TelephonyManager) AppContext.application.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        boolean reRequest = this.reRequest;
        if (viewModel != null) {
            RoomUserInfo info2 = userInfo;
            boolean isHost = this.isHost;
            JoinResultHandler resultHandler = new JoinResultHandler(this);
            RoomUserInfoSource userInfoSource = new RoomUserInfoSource(viewModel, reRequest, info2);
            // zip pairs the user-info source with the viewModel join call and maps each pair
            // through JoinResultMapper using isHost. onErrorReturn turns an error into a normal
            // result, so ResultConsumer also receives failures. Work runs on the io scheduler and
            // results arrive on the main thread. The disposable is kept in requestManager.
            io.reactivex.Observable joinObservable = io.reactivex.Observable.zip(io.reactivex.Observable.create(userInfoSource),
                    viewModel.joinRoom(info2.roomInfo.roomId), new JoinResultMapper(isHost));
            io.reactivex.disposables.Disposable resultDisposable = joinObservable.onErrorReturn(ErrorToResultMapper.INSTANCE)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResultConsumer(resultHandler), new ErrorResultConsumer(resultHandler));
            viewModel.requestManager.add(resultDisposable);

            // The observers are attached only when a page is already present when onInit runs.
            if (viewModel != null && page != null) {
                userInfoObserver = new RoomUserInfoObserver(this);
                toastObserver = new RoomToastObserver(this);
                leaveObserver = new RoomLeaveObserver(this);
                viewModel.userInfoLiveData.observeForever(userInfoObserver);
                viewModel.toastLiveData.observeForever(toastObserver);
                viewModel.leaveTypeLiveData.observeForever(leaveObserver);
            }

            userInfoManager.observers.addListener(new RoomEventBridge(this));
        }

        // Called after every listener above is registered.
        roomListeners.start();
    }

    @Override
    public RoomUserInfo getCurrentUser() {
        return userInfo;
    }

    @Override
    public MessageManager getRoomSeatManager() {
        return seatManager;
    }

    @Override
    public AmbientSoundView getRoomDataManager() {
        return pkManager;
    }

    @Override
    public RoomUserRole getUserRole() {
        return userInfoManager.userRole;
    }

    @Override
    public RoomViewModel getRoomViewModel() {
        return viewModel;
    }

    /**
     * Prefers the page's context and falls back to the application context when no page is
     * attached.
     */
    public Context getContext() {
        if (page != null) {
            return page.getContext();
        }
        return AppContext.getContext();
    }

    /**
     * Returns null when no page is attached, so callers must handle that case.
     */
    @Override
    public FragmentManager getFragmentManager() {
        if (page != null) {
            return page.getPageFragmentManager();
        }
        return null;
    }

    @Override
    public IRoomUserInfoManager getUserInfoManager() {
        return userInfoManager;
    }


    @Override
    public MessageSender getRoomGiftManager() {
        return chatManager;
    }

    @Override
    public MusicProvider getRoomMsgManager() {
        return roomAudioManager;
    }

    @Override
    public BeamViewHost getRoomStateManager() {
        return mediaManager;
    }

    @Override
    public HeartInfoListener getRoomEventDispatcher() {
        return roomListeners;
    }

    @Override
    public VoteView getRoomAudienceManager() {
        return audioEffectManager;
    }


    @Override
    public BeamPlayerBase getStreamManager() {
        return streamManager;
    }

    /**
     * 退出房间，退出IM
     */
    @Override
    public void clearStore() {
        // Order matters: listeners hear onLeaveRequested before any teardown and onRoomLeft
        // after the IM and the player are released. The PendingRoomInfo event is posted last.
        super.clearStore();
        roomListeners.onLeaveRequested(mLeaveType);
        // Unregisters with LISTEN_NONE and drops the listener so the next onInit creates or
        // registers it again.
        if (listeningPhone && phoneListener != null) {
            listeningPhone = false;
            TelephonyManager tm = (TelephonyManager) AppContext.application.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            phoneListener = null;
        }
        // A leave request goes out only for a join that succeeded. Its outcome goes to
        // BoolConsumerCallback with a null consumer.
        if (joinedRoom) {
            RoomViewModel model = viewModel;
            if (model != null) {
                LeaveRoomRequest request = new LeaveRoomRequest(roomId, mLeaveType, new BoolConsumerCallback(model, null));
                HttpManager.getInstance().sendMessage(request);
            }
        }
        IMStats.getInstance().reset();
        // The machine is removed from EventBus before release, and the field is set to null
        // whether or not a machine existed.
        if (imStateMachine != null && de.greenrobot.event.EventBus.getDefault().isRegistered(imStateMachine)) {
            de.greenrobot.event.EventBus.getDefault().unregister(imStateMachine);
        }
        if (imStateMachine != null) {
            imStateMachine.release();
        }
        imStateMachine = null;
        AppUtils.logRoomMessage(TAG, "  unInitIM ", true);
        AppMessageHub.getInstance().messageBus.removeDispatchListener(roomStateHolder);
        if (streamManager != null) {
            // Assumes streamManager is a BeamPlayerHolder, as initStreamManager makes it. Any
            // other type would throw ClassCastException.
            VcallAudiencePlayer player = ((BeamPlayerHolder) streamManager).player;
            if (player != null) {
                player.releasePlayer();
            }
        }
        roomListeners.onRoomLeft(mLeaveType);
        EventCenter eventCenter = EventCenter.getInstance();
        PendingRoomInfo pendingRoomInfo = new PendingRoomInfo();
        pendingRoomInfo.info = userInfo;
        pendingRoomInfo.leaveType = mLeaveType;
        // Posts the left user and the leave type together, so receivers learn which room was left
        // and why.
        eventCenter.post(0, userInfo, pendingRoomInfo);
        if (viewModel != null && userInfoObserver != null) {
            viewModel.userInfoLiveData.removeObserver(userInfoObserver);
        }
        if (viewModel != null && toastObserver != null) {
            viewModel.toastLiveData.removeObserver(toastObserver);
        }
        if (viewModel != null && leaveObserver != null) {
            viewModel.leaveTypeLiveData.removeObserver(leaveObserver);
        }
        userInfoObserver = null;
        toastObserver = null;
        leaveObserver = null;
        // Clearing this lets a later enterRoom create the room again.
        hasCreatedRoom = false;
        page = null;
    }


    @Override
    public RoomUIType getRoomUIType() {
        return uiType;
    }

    /**
     * Marks the join as done so clearStore will send a leave request. Then it sends the user's own
     * join message, if an IM machine exists, and tells the listeners.
     */
    public void onEnterRoomSuccess(RoomUserInfo info, RoomJoinRequest.JoinResult result) {
        joinedRoom = true;
        if (imStateMachine != null) {
            JoinChatRoomMsgContent joinMsg = new JoinChatRoomMsgContent();
            AccountInfo accountInfo = UserAccountManager.instance.getCurrentAccount();
            joinMsg.setRole(info.roomInfo.roleInRoom);
            joinMsg.setWatchNum(info.roomInfo.watchNumber);
            joinMsg.setIsFollow(info.roomInfo.isFollow);
            // Profile fields are filled only when a current account exists. Otherwise the message
            // carries only role, watch count, follow state and the mine flag.
            if (accountInfo != null) {
                joinMsg.setUid(accountInfo.uid);
                joinMsg.setShortId(accountInfo.shortId);
                joinMsg.setNickName(accountInfo.nickname);
                joinMsg.setCountryCode(accountInfo.countryCode);
                joinMsg.setHeadImgUrl(accountInfo.face);
                joinMsg.setBadgeUrl(accountInfo.badgeUrl);
                joinMsg.setSex(accountInfo.getSexValue());
                joinMsg.setHeadFrameUrl(accountInfo.getAvatarBorderUrl());
                joinMsg.setNobleLevel(accountInfo.getNobleLevel());
                joinMsg.setNoblesBadgeUrl(accountInfo.getNobleMedal());
                long level = accountInfo.level;
                // Results outside 1..200 become 1. For example 0 gives 1, 201 gives 1 and 150
                // stays 150.
                joinMsg.setUserLevel((int) Math.max(level > 200L || level < 1L ? 1L : level, 1L));
                joinMsg.setLevelPic(accountInfo.currentPlate);
                joinMsg.setNobleChatBubbleExtra(accountInfo.getPublicChatBubble());
            }
            joinMsg.setMine(true);
            imStateMachine.sendJoinMessage(joinMsg, true);
            // Set after the join message is sent, so the machine records that the user's own join
            // has been announced.
            imStateMachine.myselfJoined = true;
            AppUtils.logRoomMessage("IMStateMachine", "sendMyselfJoinRoom", true);
        }
        // The user is added before the listeners run, and joinRoomData is updated after them.
        roomListeners.addUser(info);
        HeartInfoListener dispatcher = this.roomListeners;
        int size = dispatcher.listeners.size();
        for (int i = 0; i < size; i++) {
            dispatcher.listeners.get(i).onJoinRoom(info, result);
        }
        dispatcher.joinRoomData.setValue(Pair.create(info, result));
        AccountQuery.queryAccount(null, "");
        UserAccountManager.instance.notifyListeners(12);
        // Throws if appGlobals is null, and the cast throws if it is not an AppServiceImpl.
        Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
        LMEventReportManager.report("scene_liveroom_watch", "event_enter");
        AppUtils.logRoomMessage(TAG, " enterRoomSuccess hostId = "
                + info.accountInfo.uid + " hostName = "
                + info.accountInfo.nickname, true);

    }


    @Override
    public RoomMessageRegistry getRoomGiftPanel() {
        return callbacks;
    }

    /**
     * Each call builds a new holder and replaces any previous one without releasing it.
     */
    public final void initStreamManager() {
        BeamPlayerHolder holder = new BeamPlayerHolder();
        streamManager = holder;
        holder.attachRoom(this);
    }

    /**
     * The message is dropped when no page is attached.
     */
    @Override
    public void showToast(String text) {
        if (page != null) {
            page.showToast(text);
        }
    }

    @Override
    public void showToast(@StringRes int text) {
        if (page != null) {
            page.showToast(text);
        }
    }

    /**
     * Only userId is passed to loadRoomInfo, and the result goes to consumer.
     */
    @Override
    public void showPickerDialog(String roomId, String userId, Consumer<Pair<Boolean, Integer>> consumer) {
        viewModel.loadRoomInfo(userId, consumer);
    }

    /**
     * Sends a kick-out request, and BoolConsumerCallback completes the consumer with the result.
     */
    @Override
    public void showConfirmDialog(String roomId, String userId, Consumer<Boolean> consumer) {
        KickOutRoomRequest request = new KickOutRoomRequest(roomId, userId, new BoolConsumerCallback(viewModel, consumer));
        HttpManager.getInstance().sendMessage(request);
    }


    /**
     * 房间有没有创建好
     *
     * @return 创建好了没有
     */
    @Override
    public boolean isInRoom() {
        return hasCreatedRoom;
    }

    /**
     * Creation goes through the inherited create().
     */
    public void createRoomInternal() {
        create();

    }

    /**
     * These callbacks pass this host and their arguments to static RoomEventDispatcher helpers,
     * which do the work.
     */
    @Override
    public void onEventReceived(RoomEnvelope env) {
        RoomEventDispatcher.dispatchEventReceived(this, env);
    }

    @Override
    public void onRoomTypeUpdated(RoomInfo.RoomType oldType, RoomInfo.RoomType newType, RoomUpdateEvent result) {
        RoomEventDispatcher.dispatchRoomTypeUpdated(this, oldType, newType, result);
    }

    @Override
    public void onUserInfoChanged(final RoomUserInfo info) {
        RoomEventDispatcher.dispatchUserInfoChanged(this, info);
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType oldType, RoomInfo.RoomType newType) {
        RoomEventDispatcher.dispatchRoomTypeChanged(this, oldType, newType);
    }

    @Override
    public void onRoomClosed2() {
    }

    @Override
    public void onRoomClosed() {
        RoomEventDispatcher.dispatchRoomClosed(this);
    }

    @Override
    public void onJoinRequest(RoomUserInfo info, RoomJoinRequest.JoinResult result, Consumer consumer) {
        RoomEventDispatcher.dispatchJoinRequest(this, info, result, consumer);
    }

    @Override
    public void onJoinRoom(RoomUserInfo info, RoomJoinRequest.JoinResult result) {
        RoomEventDispatcher.dispatchJoinRoom(this, info, result);
    }



    @Override
    public void onEnterUiType(RoomUIType uiType) {
        RoomEventDispatcher.dispatchEnterUiType(this, uiType);
    }

    @Override
    public void onLeaveRequested(RoomLeaveType leaveType) {
        RoomEventDispatcher.dispatchLeaveRequest(this, leaveType);
    }

    @Override
    public IRoomPage getRoomPage() {
        return page;
    }


}
