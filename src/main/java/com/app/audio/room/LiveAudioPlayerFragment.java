/*
 * Hosts a live audio room page as a fragment. On attach it takes a room host from a shared keep
 * store, reusing it when the stored room id matches, and in onCreateView it inflates the layout
 * and either enters the room at once or after loading room user info. enterRoom binds each proxy
 * field to a delegate from that host, registers it as a lifecycle observer and then installs the
 * chat fragment; the interface getters hand those proxies out. Leaving goes through
 * closeRoomWithDelay, closeRoom and exitRoom, which release listeners, drop the kept host for this
 * room and finish the activity after a short delay, while isClosing lets onDestroy tell an
 * explicit close from destruction by the system.
 */
package com.app.audio.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.apollo.LMEventReportManager;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.core.RoomCoreDataManager;
import com.app.audio.room.core.module.ambientsound.AmbientSoundObservableProxy;
import com.app.audio.room.core.module.beam.RoomBeamDataManagerProxy;
import com.app.audio.room.core.module.messageSend.RoomMessageSendManagerProxy;
import com.app.audio.room.core.module.messageflow.RoomMessageFlowDataManagerProxy;
import com.app.audio.room.core.module.music.MusicPlayManagerPresenterProxy;
import com.app.audio.room.immessage.LiveMessageHandleProxy;
import com.app.audio.room.info.IRoomUserInfoManager;
import com.app.audio.room.info.RoomUserInfoManagerProxy;
import com.app.audio.room.letter.LetterMessageProxy;
import com.app.audio.room.max.ordinary.ChatRoomOrdinaryFra;
import com.app.audio.room.page.IRoomPage;
import com.app.audio.room.page.RoomFromType;
import com.app.audio.room.page.RoomLifecycleObservableProxy;
import com.app.audio.room.page.RoomUIType;
import com.app.audio.room.request.RoomLeaveType;
import com.app.audio.room.vote.data.RoomAnnouncementBoardDataManagerProxy;
import com.app.audio.view.SwipeFrameLayout;
import com.app.live.activity.BaseActivity;
import com.app.livesdk.ChatFraSdk;
import com.app.livesdk.R;
import com.app.user.account.AccountInfo;
import com.app.user.fra.BaseFra;

import app.core.holder.RoomComponent;
import app.audio.room.live.RoomPageListener;
import app.audio.room.live.TakeMicListener;
import app.audio.room.live.KeepHelperListener;
import app.audio.room.live.RoomStartUpManager;
import app.audio.room.live.KeepFragmentHolder;
import app.audio.room.live.RoomJoinConsumer;
import app.audio.room.live.HandlerClearTask;
import app.room.lifecycle.RoomLifecycleListeners;
import app.room.callback.RoomHost;
import app.room.callback.keep.KeepHolder;
import app.room.callback.keep.KeepStore;
import app.room.presenter.ambient.AmbientSoundView;
import app.audio.room.beam.BeamViewHost;
import room.message.flow.MessageManager;
import chat.message.sender.MessageSender;
import app.audio.room.music.beam.MusicProvider;
import app.room.message.RoomMessageRegistry;
import app.room.dialog.SceneHolder;
import app.room.dialog.FollowController;
import app.room.message.dispatch.RoomMessageListener;
import app.permission.PermissionManager;
import app.room.beam.player.BeamPlayerBase;
import app.room.beam.player.BeamPlayerHolder;
import d.a.s.o.vote.presenter.VoteView;
import app.core.ui.back.BackPressHandler;
import app.net.request.UserAccountManager;
import live.vcall.player.VcallAudiencePlayer;
import app.context.AppContext;
import app.audio.room.event.HeartInfoListener;
import app.core.base.util.DensityUtil;
import app.toast.ToastUtils;
import app.crash.PrefsHelper;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间主页面
 */
public class LiveAudioPlayerFragment extends BaseFra implements RoomComponent, IRoomPage {

    /**
     * Main-thread handler for every delayed step here: the 10 ms activity finish, the 1.5 s
     * unsupported-room exit, delayed closes and the HandlerClearTask posted from onDestroy.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onAttach, either reused from the keep store or newly created. Most callers null-check
     * it, but enterRoom and the delayed-load path in onCreateView assume onAttach has already run.
     */
    public RoomHost coreDataManager;
    public RoomUserInfo roomUserInfo;
    /**
     * Inflated only on the first onCreateView; later calls return the same view tree instead of
     * inflating again.
     */
    public ViewGroup rootView5 = null;
    public RoomInfo.RoomType roomType;
    public boolean isSelfHost;

    public String hostId;
    public String roomId;
    public RoomFromType fromType;
    public String selfId;
    public SwipeFrameLayout swipeLayout;
    public ChatFraSdk chatSdk;
    /**
     * Set by closePage and closeRoom; onDestroy starts an AutoDestroy close only while this is
     * still false.
     */
    public boolean isClosing = false;
    /**
     * When true, onCreateView defers enterRoom to a RoomJoinConsumer after user info loads, and
     * enterRoom passes false as its final argument to the host's enterRoom.
     */
    public boolean needsDelayedLoad;
    public final RoomLifecycleObservableProxy lifecycleProxy = new RoomLifecycleObservableProxy();

    public final LiveMessageHandleProxy messageHandleProxy = new LiveMessageHandleProxy();
    public final LetterMessageProxy letterMessageProxy = new LetterMessageProxy();
    public final RoomUserInfoManagerProxy userInfoManagerProxy = new RoomUserInfoManagerProxy();
    public final RoomBeamDataManagerProxy beamDataProxy = new RoomBeamDataManagerProxy();
    public final RoomMessageFlowDataManagerProxy messageFlowProxy = new RoomMessageFlowDataManagerProxy();
    public final RoomMessageSendManagerProxy messageSendProxy = new RoomMessageSendManagerProxy();
    public final MusicPlayManagerPresenterProxy musicPlayProxy = new MusicPlayManagerPresenterProxy();
    public final RoomAnnouncementBoardDataManagerProxy announcementBoardProxy = new RoomAnnouncementBoardDataManagerProxy();
    public final SceneHolder sceneHolder = new SceneHolder();
    public final FollowController followController = new FollowController();
    public AccountInfo accountInfo;
    public final RoomLifecycleListeners listenerDispatcher = new RoomLifecycleListeners();
    /**
     * 保活逻辑
     */
    public final PageKeepHelper pageKeepHelper = new PageKeepHelper();
    public final AmbientSoundObservableProxy ambientSoundProxy = new AmbientSoundObservableProxy();

    /**
     * Assigned in onAttach from KeepStore.InstanceHolder.INSTANCE and cast back to KeepStore in
     * closeRoom, so it must hold a KeepStore.
     */
    public KeepHolder roomKeepStore;
    public PermissionManager roomPresenter = new PermissionManager(this);
    /**
     * Written by setRoomReady and by onRoomTypeChanged, which stores the result of initChatView.
     */
    public boolean chatViewReady = false;
    public static final int sentinel;

    static {
        sentinel = 0;
    }

    @Override
    public PermissionManager getPermissionManager() {
        return this.roomPresenter;
    }

    @Override
    public RoomMessageListener getRoomMessageListener() {
        return this.letterMessageProxy;
    }

    @Override
    public SceneHolder getSceneHolder() {
        return this.sceneHolder;
    }

    @Override
    public FollowController getFollowController() {
        return this.followController;
    }

    @Override
    public boolean isInterceptBack() {
        // Child fragments are asked first, and the first one that intercepts wins. Otherwise, when
        // a chat fragment exists, back is consumed and the exit dialog is shown. False comes back
        // only when no child intercepts and chatSdk is null.
        List<Fragment> fragments = this.getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BackPressHandler) {
                BackPressHandler handler = (BackPressHandler) fragment;
                if (handler.isInterceptBack()) {
                    return true;
                }
            }
        }

        if (chatSdk != null) {
            closeChatFragment();
            pageKeepHelper.showExitDialog(getActivity(), roomUserInfo);
            return true;
        }
        return false;
    }

    @Override
    public void closeChatAndLeave(boolean force) {
        closeChatFragment();
        pageKeepHelper.showExitDialog(getActivity(), roomUserInfo);
    }

    public final boolean isActivityInvalid() {
        // Returns false only while the fragment is added and the activity field is null, a
        // BaseActivity not yet destroyed, or another activity that is not finishing. A fragment
        // that is not added always counts as invalid.
        if (isAdded()) {
            Activity activity = this.activity;
            if (activity == null || (activity instanceof BaseActivity ? !((BaseActivity) activity).destroyed
                    : !activity.isFinishing())) {
                return false;
            }
        }
        return true;
    }

    public final boolean closeChatFragment() {
        // False when there is no chat fragment or it is not attached; otherwise the result is
        // whatever canShowChat reports.
        if (chatSdk == null || !chatSdk.isAdded()) {
            return false;
        }
        return chatSdk.canShowChat();
    }

    public static void closePage(LiveAudioPlayerFragment fragment, RoomLeaveType type) {
        AppUtils.logRoomMessage(LiveAudioPlayerFragment.class.getSimpleName(), "closePage", true);
        // The host is reset to the Common UI type before exitRoom runs; isClosing is raised last
        // so onDestroy skips its own close.
        if (fragment.coreDataManager != null) {
            fragment.coreDataManager.onExitUiType(RoomUIType.Common);
        }
        fragment.exitRoom(type);
        fragment.isClosing = true;
    }

    /**
     * 启动直播间
     */
    public static void launchRoom(@NonNull Context context, @NonNull RoomUserInfo roomUserInfo, @NonNull RoomFromType fromType) {
        List<RoomStartUpManager.ActivityRef> refs = RoomStartUpManager.activityRefs;

        // The room starts only when both arguments are non-null, with false passed as the final
        // flag to startRoom.
        if (roomUserInfo != null && context != null) {
            RoomStartUpManager.startRoom(context, roomUserInfo, fromType, false);
        }
    }

    @Override
    public RoomLifecycleListeners getLifecycleListeners() {
        return this.listenerDispatcher;
    }

    /**
     * 退出房间
     */
    public void exitRoom(@NonNull RoomLeaveType type) {
        // The size is read once before the loop, so every listener present at entry gets
        // onRelease, in registration order, before the activity is scheduled to finish.
        int size = listenerDispatcher.items.size();
        for (int i = 0; i < size; i++) {
            listenerDispatcher.items.get(i).onRelease();
        }
        // For leave types that count as auto-destroy the activity is left alone; for any other
        // type it is finished with RESULT_OK 10 ms later on the main thread.
        if (!RoomLeaveType.isAutoDestroy(type)) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }, 10);
        }
        // Stores a room_exit_first flag under the current user id in the activity's preferences,
        // whatever the leave type.
        CommonHelper.writePrefFlag(PrefsHelper.of(activity), UserAccountManager.instance.getUserId(), "_", "room_exit_first", true);
    }

    public void showRoomNotExist(RoomInfo.RoomType roomType) {
        // The exception is built only for logging and is never thrown.
        Exception e = new Exception("room type not exist! roomType = " + roomType.getType());
        AppUtils.logRoomExceptionIf(LiveAudioPlayerFragment.class.getSimpleName(), e, true);
        ToastUtils.showResToast(getContext(), R.string.room_not_exist, Toast.LENGTH_SHORT);
        // The toast is shown first and the exit with NotSupportRoom follows 1.5 s later, which
        // gives the message time to appear before the activity finishes.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitRoom(RoomLeaveType.NotSupportRoom);
            }
        }, 1500);
    }


    /**
     * Reports the leave event, runs exitRoom, then drops the kept room host only when it belongs
     * to this roomId. A host kept for another room stays in the store, so a later onAttach for
     * that room can still reuse it.
     */
    public final void closeRoom(@NonNull RoomLeaveType type, @NonNull PageKeepHelper.Operate operate) {
        LMEventReportManager.report("scene_liveroom_watch", "event_leave");
        AppUtils.logRoomMessage(LiveAudioPlayerFragment.class.getSimpleName(), "closeRoom ", true);
        exitRoom(type);
        KeepHolder keepHolder = this.roomKeepStore;
        String params = this.roomId;
        KeepStore keepStore = (KeepStore) keepHolder;
        Pair<String, RoomHost> pair = keepStore.pair;
        if (pair != null) {
            if (TextUtils.equals(params, pair.first)) {
                keepStore.pair = null;
            }
        }
        // The host is told the room was left with the same type, and the operate value is sent to
        // the keep service only if it is running.
        if (this.coreDataManager != null) {
            this.coreDataManager.onRoomLeft(type);
        }
        PageKeepHelper.sendOperateIfRunning(getContext(), this.roomId, operate);
        this.isClosing = true;
    }


    /**
     * Tells the host to leave and resets its UI type first, then shows the type's error tip when
     * asked to. A direct-close type calls closeRoom at once; any other type waits getDelayTime()
     * milliseconds on the main handler, so a delay of 0 still defers by one message.
     */
    public final void closeRoomWithDelay(RoomLeaveType leaveType) {
        AppUtils.logRoomMessage(LiveAudioPlayerFragment.class.getSimpleName(), "closeRoomWithDelay type = " + leaveType, true);
        if (this.coreDataManager != null) {
            this.coreDataManager.leaveRoom(leaveType);
            this.coreDataManager.onExitUiType(RoomUIType.Common);
        }
        if (leaveType.isShowToast()) {
            showToast(RoomLeaveType.getErrTip(leaveType));
        }
        if (RoomLeaveType.isDirectClose(leaveType)) {
            closeRoom(leaveType, PageKeepHelper.Operate.CloseRoom);
        } else {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeRoom(leaveType, PageKeepHelper.Operate.CloseRoom);
                }
            }, (long) leaveType.getDelayTime());
        }
    }

    /**
     * Keeps the screen on while the page is attached, then builds a ChatRoomOrdinaryFra only for a
     * supported room type. It returns false with no chat fragment, with a null activity or with an
     * invalid activity, and true once the replace into input_view_container_layout is committed.
     */
    public final boolean initChatView() {
        AppUtils.logRoomMessage(LiveAudioPlayerFragment.class.getSimpleName(), " initChatView mVideoInfo = " + this.roomUserInfo, true);
        if (getActivity() != null && isAdded()) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        this.chatSdk = null;
        // chatSdk is cleared first, so an unsupported type leaves it null, which also changes how
        // isInterceptBack and closeChatFragment behave.
        if (this.roomType != null && RoomInfo.RoomType.isSupportRoomType(this.roomType)) {
            this.chatSdk = new ChatRoomOrdinaryFra();
        }
        ChatFraSdk chatSdk2 = this.chatSdk;
        if (chatSdk2 == null) {
            return false;
        }
        chatSdk2.roomType = this.roomType;

        chatSdk.bindRoomState(LiveAudioPlayerFragment.this);
        chatSdk.addChatListener(new ChatFraSdk.ChatListener() {});
        if (activity == null) {
            return false;
        }
        if (isActivityInvalid()) {
            return false;
        }
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, which would make a plain commit throw.
        getChildFragmentManager().beginTransaction().replace(R.id.input_view_container_layout, chatSdk).commitAllowingStateLoss();
        return true;
    }

    public final void enterRoom() {
        // The room type comes from vTypes. An unsupported type schedules an exit through
        // showRoomNotExist and returns before any proxy is bound, so all proxies stay unwired.
        int vTypes = this.roomUserInfo.roomInfo.vTypes;
        this.roomType = RoomInfo.RoomType.getRoomType(vTypes);
        if (!RoomInfo.RoomType.isSupportRoomType(this.roomType)) {
            showRoomNotExist(this.roomType);
            return;
        }
        this.hostId = this.roomUserInfo.accountInfo.uid;
        // isSelfHost is true only when selfId, set in onCreateView, equals the host uid.
        this.isSelfHost = TextUtils.equals(selfId, this.hostId);

        // onRoomClosed2 runs before enterRoom on the same host; a host reused from the keep store
        // goes through it as well.
        this.coreDataManager.onRoomClosed2();
        this.coreDataManager.enterRoom(this.roomUserInfo, this.roomType, this.fromType, !this.needsDelayedLoad);

        // Each proxy below gets its delegate from the host before it is added as a lifecycle
        // observer, so it already has a target when lifecycle events arrive.
        HeartInfoListener roomLifeCycleListenerImpl = this.coreDataManager.getRoomEventDispatcher();
        this.lifecycleProxy.attach(roomLifeCycleListenerImpl);
        this.getLifecycle().addObserver(this.lifecycleProxy);
        this.messageHandleProxy.attachPresenter(this.coreDataManager.getRoomGiftPanel());
        this.messageHandleProxy.setRoomId(this.roomId);
        this.getLifecycle().addObserver(this.messageHandleProxy);

        LetterMessageProxy letterProxy = this.letterMessageProxy;
        // The seat state is stored on the proxy and the proxy's own listener is handed to
        // onKickHandled.
        letterProxy.manager = this.coreDataManager.getSeatState();
        letterProxy.manager.onKickHandled(letterProxy.messageListener);
        this.getLifecycle().addObserver(this.letterMessageProxy);

        this.userInfoManagerProxy.bindDelegate(this.coreDataManager.getUserInfoManager());
        this.sceneHolder.addListener(this.userInfoManagerProxy);
        this.getLifecycle().addObserver(this.userInfoManagerProxy);

        this.beamDataProxy.setDelegate(this.coreDataManager.getRoomStateManager());
        this.getLifecycle().addObserver(this.beamDataProxy);

        RoomMessageFlowDataManagerProxy flowProxy = this.messageFlowProxy;
        flowProxy.delegate = this.coreDataManager.getRoomSeatManager();
        flowProxy.delegate.addListener(flowProxy.flowListener);
        this.getLifecycle().addObserver(this.messageFlowProxy);

        this.messageSendProxy.delegate = this.coreDataManager.getRoomGiftManager();
        this.getLifecycle().addObserver(this.messageSendProxy);

        MusicPlayManagerPresenterProxy musicProxy = this.musicPlayProxy;
        musicProxy.presenter = this.coreDataManager.getRoomMsgManager();
        musicProxy.presenter.addStateListener(musicProxy.refreshListener);
        this.getLifecycle().addObserver(this.musicPlayProxy);

        AmbientSoundObservableProxy ambientProxy = this.ambientSoundProxy;
        ambientProxy.delegate = this.coreDataManager.getRoomDataManager();
        ambientProxy.delegate.addListener(ambientProxy.listener);
        this.getLifecycle().addObserver(this.ambientSoundProxy);
        // pageKeepHelper is registered as a room listener so exitRoom's onRelease loop reaches it,
        // and it is given a KeepHelperListener bound to this page as its host.
        this.listenerDispatcher.addListener(this.pageKeepHelper);
        this.pageKeepHelper.setHost(new KeepHelperListener(this));
        this.getLifecycle().addObserver(this.pageKeepHelper);
        RoomAnnouncementBoardDataManagerProxy boardProxy = this.announcementBoardProxy;
        boardProxy.delegate = this.coreDataManager.getRoomAudienceManager();
        boardProxy.delegate.addListener(boardProxy.listener);
        this.getLifecycle().addObserver(this.announcementBoardProxy);

        // The chat fragment is created only after every proxy is wired; its boolean result is
        // ignored here.
        this.initChatView();

        // The page listener and the take-mic listener are added last, after the proxies they
        // listen on have their delegates.
        RoomPageListener roomPageListener = new RoomPageListener(this);
        this.lifecycleProxy.addListener(roomPageListener);

        TakeMicListener takeMicListener = new TakeMicListener(this);
        this.beamDataProxy.addListener(takeMicListener);
    }

    /**
     * 直播间是否展示在窗口
     */
    @Override
    public boolean isShowing() {
        // True only when isActivityInvalid is false and isActivityAlive holds.
        return !isActivityInvalid() && isActivityAlive();
    }

    @Override
    public IRoomUserInfoManager getRoomUserInfoManager() {
        return this.userInfoManagerProxy;
    }

    @Override
    public MessageManager getMessageFlowProxy() {
        return this.messageFlowProxy;
    }

    @Override
    public app.room.message.dispatch.RoomMessageDispatcher getMessageManager() {
        // The room host hands out its message dispatcher as its seat state.
        return (app.room.message.dispatch.RoomMessageDispatcher) this.coreDataManager.getSeatState();
    }

    @Override
    public MessageSender getMessageSender() {
        return this.messageSendProxy;
    }

    @Override
    public MusicProvider getMusicProvider() {
        return this.musicPlayProxy;
    }

    @Override
    public BeamViewHost getBeamViewHost() {
        return this.beamDataProxy;
    }

    @Override
    public AmbientSoundView getAmbientSoundView() {
        return this.ambientSoundProxy;
    }

    @Override
    public VoteView getVoteView() {
        return this.announcementBoardProxy;
    }

    @Override
    public RoomMessageRegistry getRoomMessageRegistry() {
        return this.messageHandleProxy;
    }

    @Override
    public HeartInfoListener getHeartInfoListener() {
        return this.lifecycleProxy;
    }

    @Override
    public void setRoomReady(boolean ready) {
        this.chatViewReady = ready;
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType oldRoomType, RoomInfo.RoomType roomType) {
        // The new type is stored before initChatView runs, because that method reads roomType.
        // When no chat view can be built, the unsupported-room toast shows and the page exits 1.5
        // s later.
        this.roomType = roomType;
        chatViewReady = this.initChatView();
        if (!chatViewReady) {
            showRoomNotExist(roomType);
        }
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public RoomFromType getRoomFromType() {
        return fromType;
    }

    @Override
    public void leaveRoom(RoomLeaveType leaveType) {
        AppUtils.logRoomMessage(LiveAudioPlayerFragment.class.getSimpleName(), "directCloseRoom leaveType = " + leaveType, true);
        closeRoomWithDelay(leaveType);
    }

    @Override
    public VcallAudiencePlayer getVcallAudiencePlayer() {
        // Null when there is no host or it has no stream manager; otherwise the stream manager is
        // cast to BeamPlayerHolder and its player is returned.
        if (this.coreDataManager != null) {
            BeamPlayerBase playerBase = this.coreDataManager.getStreamManager();
            if (playerBase != null) {
                BeamPlayerHolder beamPlayerHolder = (BeamPlayerHolder) playerBase;
                return beamPlayerHolder.player;
            }
        }
        return null;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showTextToast(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showResToast(AppContext.getContext(), resId, Toast.LENGTH_SHORT);
    }

    @Override
    public void requestUserStatus(String accountId, String nickname, Consumer<Pair<Boolean, Integer>> consumer) {
        // The dialog carries only a title. When it is dismissed, the request goes on to the host's
        // picker dialog with the same account id, nickname and consumer, and nothing happens if
        // the host has been cleared by then.
        String title = AppContext.getContext().getString(R.string.voice_room_block);
        TwoButtonWithTitleDialog.ButtonListener listener = new TwoButtonWithTitleDialog.ButtonListener() {
            @Override
            public void onDismiss() {
                RoomHost coreDataManager = LiveAudioPlayerFragment.this.coreDataManager;
                if (coreDataManager != null) {
                    coreDataManager.showPickerDialog(accountId, nickname, consumer);
                }
            }
        };
        TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
        param.title = title;
        param.content = null;
        param.firstButtonContent = null;
        param.secondButtonContent = null;
        TwoButtonWithTitleDialog twoButtonWithTitleDialog = new TwoButtonWithTitleDialog();
        CommonHelper.putDialogArgument("param", param, twoButtonWithTitleDialog);
        twoButtonWithTitleDialog.listener = listener;
        // Shown through the child fragment manager, so it belongs to this page.
        twoButtonWithTitleDialog.show2(getChildFragmentManager(), "");
    }

    @Override
    public void requestUserFlag(String roomId, String to, Consumer<Boolean> consumer) {
        // Same pattern as requestUserStatus, with the kick-out title and the host's confirm dialog
        // receiving roomId, target and consumer.
        String title = AppContext.getContext().getString(R.string.voice_room_kick_out_room);
        TwoButtonWithTitleDialog.ButtonListener buttonListener = new TwoButtonWithTitleDialog.ButtonListener() {
            @Override
            public void onDismiss() {
                RoomHost coreDataManager = LiveAudioPlayerFragment.this.coreDataManager;
                if (coreDataManager != null) {
                    coreDataManager.showConfirmDialog(roomId, to, consumer);
                }
            }
        };
        TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
        param.title = title;
        param.content = null;
        param.firstButtonContent = null;
        param.secondButtonContent = null;
        TwoButtonWithTitleDialog twoButtonWithTitleDialog = new TwoButtonWithTitleDialog();
        CommonHelper.putDialogArgument("param", param, twoButtonWithTitleDialog);
        twoButtonWithTitleDialog.listener = buttonListener;
        // Unlike requestUserStatus, this dialog goes through getFragmentManager, the manager this
        // fragment itself was added to.
        twoButtonWithTitleDialog.show2(getFragmentManager(), "");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.logRoomMessage(LiveAudioPlayerFragment.class.getSimpleName(), "requestCode = " + requestCode + " resultCode = " + resultCode, false);
        // Each result is logged and then forwarded to all registered room listeners.
        this.listenerDispatcher.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        // roomUserInfo must be set before attach, because its room id is read here. For example,
        // with a kept pair ("r1", hostA) a page for "r1" reuses hostA, while a page for "r2"
        // creates a new RoomCoreDataManager and replaces the pair with ("r2", that manager).
        KeepStore keepStore = (KeepStore) (this.roomKeepStore = KeepStore.InstanceHolder.INSTANCE);
        Context context = this.getContext();
        String currentRoomId = this.roomUserInfo.roomInfo.roomId;
        RoomHost dataManager = null;
        // Reuse the kept data manager only when it belongs to the same room
        Pair<String, RoomHost> pair = keepStore.pair;
        if (pair != null) {
            String oldRoomId = pair.first;
            RoomHost oldDataManager = pair.second;
            if (PageKeepHelper.isServiceRunning(context)) {
                AppUtils.logRoomWarning("RoomKeepManager", "oldRoomId = " + oldRoomId, true);
            }
            if (TextUtils.equals(oldRoomId, currentRoomId)) {
                dataManager = oldDataManager;
            } else {
                AppUtils.logRoomMessage("RoomKeepManager", "oldRoomId = " + oldRoomId, true);
            }
        }
        if (dataManager == null) {
            dataManager = new RoomCoreDataManager();
            keepStore.pair = Pair.create(currentRoomId, dataManager);
        }
        this.coreDataManager = dataManager;
        // For an anchor, roomUserInfo is replaced with the host's current user, so later steps
        // read that user's room and account.
        if (this.coreDataManager.isAnchor()) {
            this.roomUserInfo = this.coreDataManager.getCurrentUser();
        }
        // The page is attached to the host before super.onAttach, so the host already knows the
        // page by the time the base class finishes attaching.
        this.coreDataManager.attachToRoomForPage(this, RoomUIType.Common);
        super.onAttach(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are passed on to every registered room listener.
        this.listenerDispatcher.dispatchConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView5 == null) {
            this.rootView5 = (ViewGroup) inflater.inflate(R.layout.fragment_audio_player, container, false);
            // Setup runs only on the first inflation. On Android Q and later, a strip 200 dp wide
            // on the left edge and the full screen height is excluded from system gestures so the
            // swipe layout can receive those touches.
            this.swipeLayout = this.rootView5.findViewById(R.id.play_view_root_container);
            List<Rect> systemGestureExclusionRects = new ArrayList<>();
            systemGestureExclusionRects.add(new Rect(0, 0, DensityUtil.dpToPx(200.0f), DensityUtil.getScreenHeight(getContext())));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                swipeLayout.setSystemGestureExclusionRects(systemGestureExclusionRects);
            }
            View inputViewContainer = this.rootView5.findViewById(R.id.input_view_container_layout);
            this.swipeLayout.setTargetView(inputViewContainer);
            this.swipeLayout.setSlideCallback(new KeepFragmentHolder(this));
        }
        // A listener is added on every onCreateView. It records content height and top once, for
        // example top 0 and bottom 2000 give contentHeight 2000, and then removes itself.
        this.rootView5.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                int[] location = new int[2];
                rootView5.getLocationOnScreen(location);

                DensityUtil.contentHeight = bottom - top;
                DensityUtil.contentTop = location[1];

                rootView5.removeOnLayoutChangeListener(this);
            }
        });
        AccountInfo currentAccount = UserAccountManager.instance.getCurrentAccount();
        this.accountInfo = currentAccount;
        // selfId comes from the current account and is needed by enterRoom to work out isSelfHost.
        this.selfId = currentAccount.uid;
        this.roomId = this.roomUserInfo.roomInfo.roomId;

        // An empty room id schedules an exit with NotSupportRoom and the room is not entered.
        if (TextUtils.isEmpty(this.roomId)) {
            this.exitRoom(RoomLeaveType.NotSupportRoom);
            return this.rootView5;
        }
        // The host's view model loads user info for this room id and RoomJoinConsumer continues
        // from there; without the delay, enterRoom runs here.
        if (!this.needsDelayedLoad) {
            this.enterRoom();
        } else {
            RoomJoinConsumer consumer = new RoomJoinConsumer(this);
            this.coreDataManager.getRoomViewModel().loadRoomUserInfo(this.roomUserInfo.roomInfo.roomId, consumer);
        }
        return this.rootView5;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.logRoomMessage(LiveAudioPlayerFragment.class.getSimpleName(), "onDestroy activity = " + this.getActivity(), true);
        // An explicit close has already set isClosing. Otherwise the room is closed as
        // AutoDestroy, but only when the keep service is not running, so a running service keeps
        // the room alive after the page is gone.
        if (!this.isClosing) {
            Context context = AppContext.getContext();
            boolean isRunning = PageKeepHelper.isServiceRunning(context);
            AppUtils.logRoomMessage(LiveAudioPlayerFragment.class.getSimpleName(), "handleAutoDestroy isRunning = " + isRunning, true);
            if (!isRunning) {
                closeRoomWithDelay(RoomLeaveType.AutoDestroy);
            }
        }
        // HandlerClearTask runs 100 ms later on the main handler, after any close work posted
        // earlier in this call.
        mainHandler.postDelayed(new HandlerClearTask(this), 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppUtils.logRoomMessage(LiveAudioPlayerFragment.class.getSimpleName(), "onDestroyView activity = " + this.getActivity(), true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only logs the state bundle; super is not called.
        AppUtils.logRoomMessage(LiveAudioPlayerFragment.class.getSimpleName(), " onSaveInstanceState = " + outState, true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
