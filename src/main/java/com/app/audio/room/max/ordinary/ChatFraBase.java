/*
 * Abstract room fragment that answers RoomView queries in two ways: some return a long-lived proxy
 * field, and others look up a module through getModule, which creates modules lazily from
 * ModuleManager's priority groups. The proxies exist from construction, so callers can hold them
 * early. onViewCreated later binds each proxy to a source taken from roomComponent and registers
 * it as a lifecycle observer. Lifecycle callbacks also step the module manager through fixed
 * levels: onCreate 1, onViewCreated 2, onStart 5, onResume 7, onPause 5, onStop 4, onDestroy -1.
 * moduleManager and roomComponent must be assigned before these callbacks run, because they are
 * dereferenced there.
 */
package com.app.audio.room.max.ordinary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.common.follow.room.FollowRoomPresenter;
import com.app.audio.common.follow.user.FollowUserPresenter;
import com.app.audio.room.config.PageConfigObservableProxy;
import com.app.audio.room.core.module.ambientsound.AmbientSoundObservableProxy;
import com.app.audio.room.core.module.beam.RoomBeamDataManagerProxy;
import com.app.audio.room.core.module.messageflow.RoomMessageFlowDataManagerProxy;
import com.app.audio.room.core.module.music.MusicPlayManagerPresenterProxy;
import com.app.audio.room.immessage.LiveMessageHandleProxy;
import com.app.audio.room.info.IRoomUserInfoManager;
import com.app.audio.room.info.LiveDataObservableProxy;
import com.app.audio.room.info.RoomUserInfoManagerProxy;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.letter.LetterMessageProxy;
import com.app.audio.room.module.ModuleType;
import com.app.audio.room.page.RoomFromType;
import com.app.audio.room.page.RoomLifecycleObservableProxy;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.vote.common.VoteStatus;
import com.app.audio.room.vote.configuration.bean.VoteActInfo;
import com.app.audio.room.vote.data.RoomAnnouncementBoardDataManagerProxy;
import com.app.livesdk.ChatFraSdk;
import com.app.livesdk.R;
import com.app.lmmodule.ModuleLoadException;
import com.app.user.fra.BaseFra;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.video.chat.manager.keyboard.IKeyboardManager;
import com.dalbebex.dalbebex.runtime.VVGiftPlayerRuntime;

import app.feedback.ping.DeviceUtils;
import app.feedback.ping.FeatureFlags;
import app.core.ui.back.BackPressHandler;
import app.core.holder.RoomComponent;
import app.module.base.BaseModule;
import app.module.base.ModuleContext;
import app.module.base.ModuleGroups;
import app.module.base.ModuleInfo;
import app.module.base.ModuleManager;
import app.letter.message.AppUtils;
import app.context.AppContext;
import live.vcall.player.VcallAudiencePlayer;
import audio.room.AudioRoomCallbacks;
import app.room.chat.listener.ChatFraAccessor;
import app.room.chat.listener.ChatEventConsumer;
import app.room.chat.listener.ChatStateConsumer;
import app.room.chat.listener.ChatFraTouchListener;
import app.gift.panel.BaseGiftPanelListener;
import app.audio.room.guide.BaseRoomMsgHandler;
import app.audio.room.guide.giftsend.AbstractGiftSendGuide;
import app.permission.PermissionManager;
import app.room.bottombutton.BottomButtonPresenterBase;
import app.room.bottombutton.luckeyspin.LuckeySpinBaseDialog;
import app.room.emotion.BaseEmotionPresenter;
import app.audio.room.userrole.ui.AbstractRoomUserRoleListener;
import app.chat.input.presenter.MessageInputBase;
import app.live.chat.input.KeyboardPresenter;
import app.beam.invite.callback.BeamInviteListener;
import app.beam.seat.handler.BaseSeatClickHandler;
import app.gartevia.GarteViaBase;
import app.room.dialog.RoomSharePresenter;
import app.room.dialog.RoomEventListener;
import app.room.dialog.RoomEventCallback;
import app.room.message.RoomMessageListener;
import app.room.lifecycle.RoomLifecycleListener;
import app.room.message.dispatch.RoomMessageCallback;
import app.audio.room.event.HeartInfoListener;
import app.audio.room.beam.BeamViewHost;
import room.message.flow.MessageListener;
import room.message.flow.MessageManager;
import app.room.presenter.ambient.AmbientSoundView;
import chat.message.sender.MessageSender;
import app.audio.room.music.beam.MusicProvider;
import app.audio.room.vote.bridge.RoomMsgDispatcher;
import app.audio.room.vote.bridge.VoteListPresenterBase;
import app.audio.room.vote.bridge.VoteHistoryPresenterBase;
import d.a.s.o.vote.presenter.VoteView;
import app.vote.parser.VoteConfig;
import app.room.view.RoomView;

import java.util.List;

/**
 * Base fragment of the audio room chat page.
 * It binds the data sources of the room component to its proxies and drives the module manager
 * through the fragment lifecycle.
 *
 * @see ChatFraSdk
 */
public abstract class ChatFraBase extends ChatFraSdk implements RoomView, BackPressHandler {

    /**
     * Created in the constructor, registered on pageConfigProxy in onViewCreated, and returned by
     * getRoomMenu and used by refreshView.
     */
    public RoomSharePresenter dialogHelper;
    public FollowRoomPresenter followRoomPresenter;
    public FollowUserPresenter followUserPresenter;
    /**
     * Holds created modules by name plus the priority groups that getModule searches. The
     * lifecycle callbacks call moveToLevel on it directly, so it must be assigned before onCreate.
     */
    public ModuleManager moduleManager;
    /**
     * Cast to ChatFraAccessor in refreshView and getLiveRoomInfo, so any other implementation
     * would throw ClassCastException there.
     */
    public ModuleContext roomCallback;
    /**
     * Source of every delegate bound in onViewCreated. Before it is assigned and after onDestroy
     * it is null, and the getters then fall back to null, an empty string or RoomUserRole.Visitor.
     */
    public RoomComponent roomComponent;

    /**
     * The proxies below are created with the fragment and handed to callers as stable objects;
     * onViewCreated later connects each one to its roomComponent counterpart.
     */
    public final RoomLifecycleObservableProxy roomLifecycleProxy = new RoomLifecycleObservableProxy();

    public final LiveMessageHandleProxy liveMessageProxy = new LiveMessageHandleProxy();
    public final LetterMessageProxy letterMessageProxy = new LetterMessageProxy();

    public final RoomUserInfoManagerProxy userInfoManagerProxy = new RoomUserInfoManagerProxy();
    public final RoomBeamDataManagerProxy beamDataProxy = new RoomBeamDataManagerProxy();
    public final RoomMessageFlowDataManagerProxy messageFlowProxy = new RoomMessageFlowDataManagerProxy();
    public final MusicPlayManagerPresenterProxy musicPlayProxy = new MusicPlayManagerPresenterProxy();
    public final LiveDataObservableProxy liveDataProxy = new LiveDataObservableProxy();

    public final PageConfigObservableProxy pageConfigProxy = new PageConfigObservableProxy();
    public final AmbientSoundObservableProxy ambientSoundProxy = new AmbientSoundObservableProxy();
    public final RoomAnnouncementBoardDataManagerProxy announcementBoardProxy = new RoomAnnouncementBoardDataManagerProxy();

    public long lastActiveTime;
    /**
     * The seat click handler of the room's seat grid, as last handed over by addBeamControl.
     */
    public BaseSeatClickHandler seatClickHandler;

    public ChatFraBase() {
        // Created here rather than in onViewCreated, so getRoomMenu and refreshView have a
        // non-null presenter even before the view exists.
        dialogHelper = new RoomSharePresenter();
    }


    @Override
    public BaseFra getBaseFragment() {
        return this;
    }

    @Override
    public PermissionManager getMicManager() {
        // Null until a room component is assigned, and again after onDestroy clears it.
        return roomComponent != null ? roomComponent.getPermissionManager() : null;
    }



    @Override
    public BaseRoomMsgHandler getRoomAudioManager() {
        // Like the other module getters, this may create and install the module on first call, and
        // returns null if the manager or a matching ModuleInfo is missing.
        return getModule(ModuleType.GuideManager);
    }

    @Override
    public RoomSharePresenter getRoomMenu() {
        return dialogHelper;
    }

    @Override
    public RoomInfo.RoomType getRoomType() {
        return roomType;
    }

    @Override
    public void addRoomEventListener(RoomEventListener listener) {
        userInfoManagerProxy.addListener(listener);
    }

    @Override
    public void addUserListener(RoomMessageListener listener) {
        liveMessageProxy.addListener(listener);
    }

    @Override
    public BottomButtonPresenterBase getSeatStatusManager() {
        return getModule(ModuleType.Bottom_Button);
    }


    @Override
    public FollowUserPresenter getFollowUserPresenter() {
        return followUserPresenter;
    }

    /**
     * Get RoomMsgDispatcher instance.
     *
     * @return RoomMsgDispatcher
     */
    @Override
    public RoomMsgDispatcher getGiftProvider() {
        return getModule(ModuleType.VoteAnnouncementBoard);
    }

    /**
     * @return true if the vote activity of the announcement board is running or stopped between rounds.
     */
    @Override
    public boolean canSendGift() {

        VoteConfig board = announcementBoardProxy.getBoard();
        // No board or no activity info means gifts cannot be sent, so the caller gets false rather
        // than an exception.
        if (board == null) {
            return false;
        }

        VoteActInfo activityInfo = board.activityInfo;
        if (activityInfo == null) {
            return false;
        }

        int status = activityInfo.status;
        // Only two statuses pass: a status equal to START's value or ROUND_STOP's value gives
        // true, and every other status gives false.
        return status == VoteStatus.START.getValue() || status == VoteStatus.ROUND_STOP.getValue();
    }

    @Override
    public FollowRoomPresenter getFollowRoomPresenter() {
        return followRoomPresenter;
    }

    @Override
    public boolean canShowChat() {
        AudioRoomCallbacks beam = getModule(ModuleType.Beam);
        // True only when the Beam module exists and reports itself muted; with no module manager,
        // getModule returns null and the result is false.
        return beam != null && beam.isMuted();
    }

    @Override
    public void addRoomStateListener(RoomLifecycleListener listener) {
        pageConfigProxy.addListener(listener);
    }

    @Override
    public void observeRoomUser(@NonNull LifecycleOwner owner, @NonNull Observer<Pair<RoomUserInfo, RoomJoinRequest.JoinResult>> observer) {
        // The delegate is attached only in onViewCreated when roomComponent is set, so an observer
        // passed before then is not registered at all.
        HeartInfoListener joinObservable = roomLifecycleProxy.delegate;
        if (joinObservable != null) {
            joinObservable.observeJoinResult(owner, observer);
        }
    }

    @Override
    public RoomComponent getNetworkClient() {
        return roomComponent;
    }

    @Override
    public void addBeamControl(BaseSeatClickHandler seatClickHandler) {
        this.seatClickHandler = seatClickHandler;
    }

    @Override
    public void addRoomEventCallback(RoomMessageCallback listener) {
        letterMessageProxy.addListener(listener);
    }

    @Override
    public void refreshView() {

        if (null != dialogHelper) {
            // The dialog gets the user info proxy rather than roomComponent's manager, along with
            // the room callback cast to ChatFraAccessor.
            dialogHelper.showEditDialog(true, getChildFragmentManager(), userInfoManagerProxy, (ChatFraAccessor) roomCallback);
        }
    }

    public void hideKeyboard() {
        KeyboardPresenter module = getModule(ModuleType.Keyboard_Manager);

        // Each missing link (no module, no keyboard manager) simply ends the call without side
        // effects.
        if (null != module) {
            IKeyboardManager mKeyboardManager = module.keyboardManager;
            if (mKeyboardManager != null) {
                DeviceUtils.checkMainThread();
                if (mKeyboardManager.keyboardShown) {
                    boolean keyboardHideSuccess = false;
                    View inputView = mKeyboardManager.contentView;
                    // With no content view, a null token is passed on to the input method manager.
                    IBinder windowToken = inputView != null ? inputView.getWindowToken() : null;
                    try {
                        InputMethodManager inputMethodManager = (InputMethodManager) AppContext.application.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            keyboardHideSuccess = inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                        }
                    } catch (Exception e) {
                        // a failure counts as the keyboard not being hidden
                    }

                    // The shown flag and listeners change only when the input method manager
                    // reports the keyboard was hidden. A false result or an exception leaves
                    // keyboardShown true, so a later call tries again.
                    if (keyboardHideSuccess) {
                        mKeyboardManager.keyboardShown = false;
                        mKeyboardManager.notifyListeners(false);
                    }
                }
            }
        }
    }

    public final boolean isMessageInputShowing() {
        final MessageInputBase messageController = getModule(ModuleType.Message_Input);
        // False when the Message_Input module cannot be obtained.
        return null != messageController && messageController.isInputShowing();
    }

    public final boolean isKeyboardShowing() {
        final KeyboardPresenter keyboardManager = getModule(ModuleType.Keyboard_Manager);
        final IKeyboardManager manager = keyboardManager != null ? keyboardManager.keyboardManager : null;
        // False when the module or its keyboard manager is absent, otherwise the manager's own
        // shown flag.
        return null != manager && manager.keyboardShown;
    }


    @Override
    public BaseEmotionPresenter getRoomController() {
        return getModule(ModuleType.Emotion);
    }

    @Override
    public AbstractRoomUserRoleListener getRoomInteractor() {
        return getModule(ModuleType.User_Role);
    }

    /**
     * Returns the installed module of the given type, installing it from the registered module groups
     * when it has not been created yet.
     */
    @Override
    public final <T extends BaseModule> T getModule(ModuleType moduleType) {
        // Lookup is by the enum constant's name. Example: the first
        // getModule(ModuleType.Keyboard_Manager) misses manager.modules, finds the ModuleInfo
        // named "Keyboard_Manager", instantiates it, stores it and passes it to moveModule; the
        // second call returns that cached instance at once. Returns null if no ModuleInfo matches
        // or instantiation fails. The unchecked cast means the caller's T must match the stored
        // class, or the ClassCastException surfaces at the call site.
        ModuleManager manager = moduleManager;
        if (manager == null) {
            return null;
        }
        String name = moduleType.name();
        BaseModule module = manager.modules.get(name);
        if (module != null) {
            return (T) module;
        }
        ModuleGroups groups = manager.moduleGroups;
        ModuleInfo info = null;
        // Groups are visited in the key order of groups.modulesByPriority, and the first ModuleInfo whose
        // name matches wins.
        search:
        for (Integer level : groups.modulesByPriority.keySet()) {
            List<ModuleInfo> list = groups.modulesByPriority.get(level);
            if (list == null) {
                // a missing group ends the search
                break;
            }
            for (ModuleInfo candidate : list) {
                // TextUtils.equals tolerates a null candidate name, which simply never matches.
                if (TextUtils.equals(name, candidate.name)) {
                    info = candidate;
                    break search;
                }
            }
        }
        if (info != null) {
            String moduleName = info.name;
            Class<? extends BaseModule> moduleClass = info.moduleClass;
            try {
                // The module class needs an accessible no-argument constructor; otherwise
                // IllegalAccessException or InstantiationException is logged below and null is
                // returned.
                module = moduleClass.newInstance();
                // Map.put returns the previous value for the key, so a non-null result means a
                // module was already registered under this name.
                if (manager.modules.put(moduleName, module) != null) {
                    throw new ModuleLoadException("moduleName_" + moduleName + " has existed");
                }
                AppUtils.logModule("LMModuleManager", "installModule moduleName_" + moduleName, true);
            } catch (IllegalAccessException | java.lang.InstantiationException e) {
                String stackTraceString = Log.getStackTraceString(e);
                if (FeatureFlags.enabled) {
                    AppUtils.getModuleLogTag("LMModuleManager");
                }
                // The full stack trace is logged under the module manager tag, and module stays
                // null.
                LogHelper.fd(AppUtils.getModuleLogTag("LMModuleManager"), stackTraceString);
            }
        }
        // Cached modules return early above, so only a newly created module reaches moveModule.
        if (module != null) {
            manager.moveModule(module);
        }
        return (T) module;
    }

    @Override
    public String getRoomId() {
        // An empty string stands in for the room id when there is no component or no user info
        // manager.
        if (roomComponent == null) {
            return "";
        }
        IRoomUserInfoManager info = roomComponent.getRoomUserInfoManager();
        return info != null ? info.getRoomId() : "";
    }


    @Override
    public LuckeySpinBaseDialog getSeatPresenter() {
        return getModule(ModuleType.LuckeySpin);
    }

    @Override
    public void addRoomDataListener(MessageListener listener) {
        messageFlowProxy.addListener(listener);
    }

    @Override
    public VoteListPresenterBase getGiftSender() {
        return getModule(ModuleType.VoteList);
    }

    @Override
    public RoomUserInfo getCurrentUser() {
        // Null without a component; otherwise the user info comes straight from the component's
        // manager, not through userInfoManagerProxy.
        return roomComponent == null ? null : roomComponent.getRoomUserInfoManager().getRoomUserInfo();
    }

    @Override
    public MessageManager getUserStateProvider() {
        // The message flow proxy itself serves as the MessageManager, so callers keep one object
        // whose delegate is set in onViewCreated.
        return messageFlowProxy;
    }

    @Override
    public void addUiListener(BeamInviteListener listener) {
        beamDataProxy.addListener(listener);
    }

    @Override
    public AmbientSoundView getRoomAdapter() {
        return ambientSoundProxy;
    }

    @Override
    public void addMicCallback(RoomEventCallback listener) {
        liveDataProxy.addListener(listener);
    }

    @Override
    public RoomUserRole getUserRole() {
        // Without a component the user is treated as a Visitor.
        return roomComponent == null ? RoomUserRole.Visitor : roomComponent.getRoomUserInfoManager().getUserRole();
    }

    /**
     * Get IRoomUserInfoManager's instance.
     *
     * @return IRoomUserInfoManager.
     */
    @Override
    public IRoomUserInfoManager getUserInfoManager() {
        // Returns the proxy rather than the component's manager, the same object that
        // getRoomUserInfoManager returns; its delegate is bound in onViewCreated.
        return userInfoManagerProxy;
    }

    @Override
    public MessageSender getRoomMode() {
        return roomComponent == null ? null : roomComponent.getMessageSender();
    }

    @Override
    public AbstractGiftSendGuide getMicSeatView() {
        return getModule(ModuleType.GiftSendGuide);
    }

    /**
     * Get IRoomUserInfoManager's instance.
     *
     * @return IRoomUserInfoManager.
     */
    @Override
    public IRoomUserInfoManager getRoomUserInfoManager() {
        return userInfoManagerProxy;
    }

    @Override
    public BeamViewHost getRoomModel() {
        return beamDataProxy;
    }

    @Override
    public ChatFraAccessor getLiveRoomInfo() {
        return (ChatFraAccessor) roomCallback;
    }

    @Override
    public MessageInputBase getSeatController() {
        return getModule(ModuleType.Message_Input);
    }

    @Override
    public MusicProvider getMessageManager() {
        return musicPlayProxy;
    }

    @Override
    public BaseGiftPanelListener getRoomConfig() {
        return getModule(ModuleType.Gift_Panel);
    }


    @Override
    public RoomFromType getRoomSource() {
        return roomComponent != null ? roomComponent.getRoomFromType() : null;
    }

    @Override
    public String getRoomName() {
        // Despite the method name, the returned value is the current user id from the room user
        // info manager, or an empty string without a component.
        return roomComponent == null ? "" : roomComponent.getRoomUserInfoManager().getUserId();
    }

    @Override
    public AudioRoomCallbacks getConfigManager() {
        return getModule(ModuleType.Beam);
    }


    @Override
    public VcallAudiencePlayer getStatistics() {
        return roomComponent != null ? roomComponent.getVcallAudiencePlayer() : null;
    }

    @Override
    public VoteView getPanelController() {
        return announcementBoardProxy;
    }

    @Override
    public boolean isRoomOwner() {
        // False without a component; otherwise decided by the user info manager's isOwner.
        return roomComponent != null && roomComponent.getRoomUserInfoManager().isOwner();
    }

    @Override
    public GarteViaBase getRoomTaskManager() {
        return getModule(ModuleType.GarteVia);
    }

    @Override
    public VoteHistoryPresenterBase getGiftCache() {
        return getModule(ModuleType.VoteHistoryList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Level 1 is reached right after the framework onCreate; moduleManager must already be
        // assigned by this point.
        moduleManager.moveToLevel(1);
    }

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // roomComponent is cleared before super.onDestroy, so getters called during teardown fall
        // back to their defaults. The module manager moves to -1 only after the framework
        // callback.
        roomComponent = null;
        VVGiftPlayerRuntime.releaseWrapper();
        super.onDestroy();
        moduleManager.moveToLevel(-1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing returns to 5, the same level onStart sets, so the order start, resume, pause,
        // stop gives 5, 7, 5, 4.
        moduleManager.moveToLevel(5);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // 7 is the highest level used here and is held only while the fragment is resumed.
        moduleManager.moveToLevel(7);
    }

    @Override
    public void onStart() {
        super.onStart();
        moduleManager.moveToLevel(5);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping drops one level below the started and paused level of 5.
        moduleManager.moveToLevel(4);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init follow modules and mount them on the fragment lifecycle
        if (followRoomPresenter != null) {
            // Observers from an earlier view creation are removed first, so a recreated view does
            // not leave stale follow presenters attached to the lifecycle.
            getLifecycle().removeObserver(followRoomPresenter);
        }
        if (followUserPresenter != null) {
            getLifecycle().removeObserver(followUserPresenter);
        }
        followRoomPresenter = new FollowRoomPresenter(new ChatEventConsumer(ChatFraBase.this));
        getLifecycle().addObserver(followRoomPresenter);
        followUserPresenter = new FollowUserPresenter(new ChatStateConsumer(ChatFraBase.this));
        getLifecycle().addObserver(followUserPresenter);

        // The room menu presenter listens for page config events through the proxy, which is bound
        // to its source further down.
        pageConfigProxy.addListener(dialogHelper);

        // Each block below follows one pattern: connect a proxy to its source from roomComponent,
        // register the proxy's listener where needed, and add the proxy as a lifecycle observer.
        if (roomComponent != null) {
            roomLifecycleProxy.attach(roomComponent.getHeartInfoListener());
            getLifecycle().addObserver(roomLifecycleProxy);
        }

        if (roomComponent != null) {
            liveMessageProxy.attachPresenter(roomComponent.getRoomMessageRegistry());
            IRoomUserInfoManager manager = roomComponent != null ? roomComponent.getRoomUserInfoManager() : null;
            // The room id falls back to an empty string when the component has no user info
            // manager.
            liveMessageProxy.setRoomId(manager != null ? manager.getRoomId() : "");
            getLifecycle().addObserver(liveMessageProxy);
        }

        if (roomComponent != null) {
            letterMessageProxy.manager = roomComponent.getRoomMessageListener();
            // The proxy's messageListener is handed to the manager's onKickHandled right after the
            // manager is assigned, so the manager must be non-null here.
            letterMessageProxy.manager.onKickHandled(letterMessageProxy.messageListener);
            getLifecycle().addObserver(letterMessageProxy);
        }

        if (roomComponent != null) {
            userInfoManagerProxy.bindDelegate(roomComponent.getRoomUserInfoManager());
            // The user info proxy also listens on liveDataProxy, which only gets its observable
            // from the scene holder at the step further below.
            liveDataProxy.addListener(userInfoManagerProxy);
            getLifecycle().addObserver(userInfoManagerProxy);
        }

        if (roomComponent != null) {
            beamDataProxy.setDelegate(roomComponent.getBeamViewHost());
            getLifecycle().addObserver(beamDataProxy);
        }

        if (roomComponent != null) {
            messageFlowProxy.delegate = roomComponent.getMessageFlowProxy();
            messageFlowProxy.delegate.addListener(messageFlowProxy.flowListener);
            getLifecycle().addObserver(messageFlowProxy);
        }

        if (roomComponent != null) {
            musicPlayProxy.presenter = roomComponent.getMusicProvider();
            musicPlayProxy.presenter.addStateListener(musicPlayProxy.refreshListener);
            getLifecycle().addObserver(musicPlayProxy);
        }

        // Unlike the blocks above, these three bindings dereference roomComponent directly, so it
        // must be assigned before the view is created.
        pageConfigProxy.pageObservable = roomComponent.getLifecycleListeners();
        pageConfigProxy.pageObservable.addListener(pageConfigProxy.callback);
        getLifecycle().addObserver(pageConfigProxy);

        liveDataProxy.observable = roomComponent.getSceneHolder();
        liveDataProxy.observable.addListener(liveDataProxy.listener);
        getLifecycle().addObserver(liveDataProxy);

        ambientSoundProxy.delegate = roomComponent.getAmbientSoundView();
        ambientSoundProxy.delegate.addListener(ambientSoundProxy.listener);
        getLifecycle().addObserver(ambientSoundProxy);

        if (roomComponent != null) {
            announcementBoardProxy.delegate = roomComponent.getVoteView();
            announcementBoardProxy.delegate.addListener(announcementBoardProxy.listener);
            getLifecycle().addObserver(announcementBoardProxy);
        }

        // rootView is assigned first, so it is already in place when level 2 is reached and the
        // priority-2 modules are installed.
        moduleManager.rootView = view;
        moduleManager.moveToLevel(2);
        moduleManager.installModulesByPriority(2);

        // The layout must contain keyboardHandle; findViewById would return null otherwise and
        // setOnTouchListener would throw a NullPointerException.
        View keyboardHandle = view.findViewById(R.id.keyboardHandle);
        keyboardHandle.setOnTouchListener(new ChatFraTouchListener(this));
    }

}
