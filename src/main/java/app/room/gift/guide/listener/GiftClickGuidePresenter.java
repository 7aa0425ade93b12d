/*
 * Decides when the first gift-click guide may appear in an audio room and builds its guide player.
 * onAttach2 must run first, because it sets the room fields, registers the listeners and creates
 * the main-thread handler. onGuideTriggered schedules a delayed message whose handler marks a
 * pending guide and runs showGuideIfNeeded. That method checks per-user states in PrefsHelper, a
 * config flag and the isStop and isPause flags before sending an official gift request. onGift
 * builds the GuidePlayer when an incoming gift names the current user. Input-panel and invite-list
 * callbacks set isStop and isPause and retry a pending guide.
 */
package app.room.gift.guide.listener;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.room.max.presenter.beam.BaseViewAudioBeamControl;
import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.max.presenter.guide.GuideType;
import com.app.audio.room.max.presenter.guide.giftclick.GiftGuideStage;
import com.app.audio.room.max.presenter.guide.giftclick.GiftGuideViewModel;
import com.app.audio.room.max.presenter.guide.giftclick.GiftSendGuideState;
import com.app.audio.room.module.ModuleType;
import com.app.audio.room.point.RoomOperateType;
import com.app.common.http.HttpManager;
import com.app.user.fra.BaseFra;
import com.torrovex.push.common.utils.PushReportUtil;
import com.live.immsgmodel.GiftMsgContent;
import com.lm.lmguideview.GuidePlayer;

import app.audio.room.guide.BaseRoomMsgHandler;
import app.audio.room.guide.giftapi.OfficialSendGiftRequest;
import app.room.bottombutton.BottomButtonPresenter;
import app.room.bottombutton.gift.GiftButtonBase;
import app.gartevia.GarteViaBase;
import app.room.chat.listener.ChatFraAccessor;
import app.chat.input.presenter.MessageInputBase;
import room.guide.audience.AudienceGuideBase;
import app.common.helper.AppUtils;
import app.net.request.UserAccountManager.AccountListener;
import app.net.request.UserAccountManager;
import app.crash.PrefsHelper;
import app.context.AppContext;
import app.guide.GuideConfig;

import java.util.List;

public class GiftClickGuidePresenter extends RoomMessageHandlerBase {
    public GuidePlayer guidePlayer;
    public Activity activity;
    public BaseRoomMsgHandler guideManager;
    public ChatFraAccessor roomContext;
    /**
     * Set only by message 275. While true, hiding the input or clearing the invite list retries
     * showGuideIfNeeded.
     */
    public boolean hasPendingGuide;
    public Handler handler;
    /**
     * Captured in onAttach2. It keys every per-user guide state read from or written to
     * PrefsHelper.
     */
    public String userId;
    /**
     * True while the invite list has items (onItemsChanged) and false once it is cleared; it
     * blocks showGuideIfNeeded.
     */
    public boolean isPause = false;
    public GiftGuideViewModel viewModel;
    //音浪控制实体
    public BaseViewAudioBeamControl control;
    /**
     * True while the message input is shown; it blocks showGuideIfNeeded and the retries in
     * onItemsCleared.
     */
    public boolean isStop = false;

    /**
     * The account listener of a presenter; the account-change check it posts reads the presenter through it.
     */
    public abstract static class PresenterHolder implements AccountListener {
        public final GiftClickGuidePresenter presenter;

        public PresenterHolder(GiftClickGuidePresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * Account changes post a check task to the handler, so this relies on the handler created at
     * the end of onAttach2.
     */
    public AccountListener mNetworkListener = new PresenterHolder(this) {

        @Override
        public void onAccountChanged(int action) {
            GiftSendGuideStateCheckTask task = new GiftSendGuideStateCheckTask(this, action);
            handler.post(task);
        }

    };

    /**
     * Stores the accessor in several fields and registers this presenter with the user,
     * guide-manager, input-panel and account sources. It then creates the handler that later
     * callbacks post to.
     */
    @Override
    public void onAttach2(ChatFraAccessor chatFraAccessor) {
        this.context = chatFraAccessor;
        presenter = chatFraAccessor;
        this.activity = chatFraAccessor.getHostActivity();
        this.roomContext = chatFraAccessor;
        BaseFra fra = chatFraAccessor.getBaseFra();
        chatFraAccessor.fragment.addUserListener(this);
        viewModel = new ViewModelProvider(fra).get(GiftGuideViewModel.class);

        this.guideManager =(BaseRoomMsgHandler)chatFraAccessor.getModule(ModuleType.GuideManager);
        userId = UserAccountManager.instance.getUserId();
        if (null != guideManager) {
            guideManager.addGuideListener(this);
        }
        // The Message_Input module must be a MessageInputBase; the cast and the addStateListener
        // call assume it is present.
        MessageInputBase chatInputPanel = (MessageInputBase) chatFraAccessor.getModule(ModuleType.Message_Input);
        chatInputPanel.addStateListener(this);
        UserAccountManager.instance.addListener(mNetworkListener);

        // Bound to the main looper, so delayed guide messages and posted account checks run on the
        // UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Gives up if the host is gone; otherwise it marks the guide as pending so
                    // later input or invite-list callbacks can retry.
                    case 275:   //检查并展示礼物点击引导
                        if (roomContext == null || !roomContext.isHostAlive()) {
                            return;
                        }
                        hasPendingGuide = true;
                        showGuideIfNeeded();
                        break;
                    // Records the click guide as in progress, hands control to the guide manager's
                    // panel-click guide, and closes the current dialog.
                    case 274:   //结束当前引导，通知引导管理器
                        if (roomContext == null || !roomContext.isHostAlive()) {
                            return;
                        }
                        updateGuideState(true, GiftSendGuideState.ING_STATE);
                        if (guideManager != null) {
                            guideManager.showGuide(GuideType.GUIDE_GIFT_PANEL_CLICK);
                        }
                        dismissGuide();
                        break;
                }
            }
        };

    }


    /**
     * Active means a player exists and its dialog is on screen; a player whose dialog was closed
     * counts as inactive.
     */
    @Override
    public boolean isGuideActive() {
        if (guidePlayer == null) {    //如果引导播放器为空，则判断当前引导不是激活状态
            return false;
        }
        return guidePlayer.isDialogShowing();  //返回引导播放器是否显示
    }

    /**
     * Only GUIDE_GIFT_PANEL_CLICK acts. Message 275 fires 15000 ms later. Before onAttach2 the
     * handler is null, so neither the message nor the beam-control registration happens.
     */
    @Override
    public void onGuideTriggered(GuideType type) {
        if (type == GuideType.GUIDE_GIFT_PANEL_CLICK) {
            //当引导触发为GUIDE_GIFT_PANEL_CLICK时，利用handler延迟15秒完成指定的操作
            if (handler != null) {
                handler.sendEmptyMessageDelayed(275, 15000L);
                if (roomContext != null && roomContext.getRoomDataStore() != null && roomContext.getRoomDataStore().getBeamControl() != null) {
                    control = roomContext.getRoomDataStore().getBeamControl();   //获取音浪控制的
                    control.listeners.addListener(this);   //监听
                }
            }
        }
    }

    /**
     * Returns without writing anything when roomContext is null. The view-model stage depends only
     * on isGuidePlaying, while the preference stores the passed state. For example, (true,
     * ING_STATE) writes ING_STATE to both places.
     */
    public final void updateGuideState(boolean isGuidePlaying, GiftSendGuideState state) {
        if (roomContext == null) {
            return;
        }
        if (isGuidePlaying) {
            saveGuideState(GiftSendGuideState.ING_STATE);
        } else {
            saveGuideState(GiftSendGuideState.FINISH_STATE);
        }
        //保存状态值到sharepreference
        PrefsHelper.getInstance(AppContext.getContext()).setGiftClickState(userId, state.getState());
    }

    /**
     * Reads the persisted click state, so it reflects finishes written by updateGuideState, not
     * saveGuideState alone.
     */
    public final boolean isGuideFinished()
    {
        return GiftSendGuideState.FINISH_STATE.getState() == PrefsHelper.getInstance(AppContext.getContext()).getGiftClickState(userId);
    }

    /**
     * Nulls the player after closing it, so isGuideActive returns false until onGift builds a new
     * one.
     */
    public final void dismissGuide() {
        if (guidePlayer != null) {
            if (guidePlayer.isDialogShowing()) {
                guidePlayer.dismissDialog();
            }
            guidePlayer = null;
        }
    }

    /**
     * Cancels any queued message 274 and marks the click stage finished in the view model only. It
     * tracks the click and then opens the gift panel through the bottom bar's gift button. The two
     * casts require those module types.
     */
    public final void onGiftButtonClicked() {
        if(handler!=null)
        {
            handler.removeMessages(274);
        }
        //用户跳转到打赏页面，引导走完
        saveGuideState(GiftSendGuideState.FINISH_STATE);
        if (roomContext != null) {
            AppUtils.trackRoomOperate(roomContext.getOwnerInfo(), RoomOperateType.Gift_First_Guide_Gift_click);
        }
        if (roomContext == null) {
            return;
        }
        BottomButtonPresenter buttonPresenter = (BottomButtonPresenter) roomContext.getChatPanel();
        GiftButtonBase giftButton = (GiftButtonBase)buttonPresenter.getButton(ButtonType.Gift);
        giftButton.clickGiftView();
    }

    /**
     * Updates only the view model; the persisted preference state is left unchanged.
     */
    public final void saveGuideState(GiftSendGuideState state) {
        if (viewModel == null) {
            return;
        }

        viewModel.updateStageState(GiftGuideStage.GiftClickGuide, state.getState());
    }

    /**
     * Runs a chain of early exits. Each of the following stops it: the per-user receive state,
     * gift guide state or click state is FINISH_STATE; the host is gone; the send state is
     * FINISH_STATE or ING_STATE; the config flag is off; the input is shown; the invite list is
     * non-empty. For userId "u1" the receive state is read under the key
     * "u1_gift_guide_receive_state", with 0 as the default.
     */
    public final void showGuideIfNeeded() {
        int receiveState= PrefsHelper.getInstance(AppContext.getContext()).getInt(userId+"_gift_guide_receive_state",0);
        if (receiveState == GiftSendGuideState.FINISH_STATE.getState()) {
            return;
        }
        if (PrefsHelper.getInstance(AppContext.getContext()).getGiftGuideState(userId) == GiftSendGuideState.FINISH_STATE.getState()) {
            return;
        }
        if (roomContext == null || !roomContext.isHostAlive() || PrefsHelper.getInstance(AppContext.getContext()).getGiftClickState(userId) == GiftSendGuideState.FINISH_STATE.getState()) {
            return;
        }
        int state = PrefsHelper.getInstance(AppContext.getContext()).getGiftSendState(userId);
        boolean canShow = state != GiftSendGuideState.FINISH_STATE.getState() && state != GiftSendGuideState.ING_STATE.getState();
        if (canShow) {
            canShow = UserAccountManager.instance.getConfigHolder().isEnabled();
        }
        if (!canShow) {
            return;
        }
        if (isStop || isPause) {
            return;
        }
        if (roomContext == null) {
            return;
        }
        // Only sends the official gift request for this room key; the guide player itself is built
        // in onGift.
        OfficialSendGiftRequest r = new OfficialSendGiftRequest(roomContext.getRoomKey(), NoOpEventListener.INSTANCE);
        HttpManager.getInstance().sendMessage(r);
    }

    /**
     * Closes the guide first, then drops every queued handler message and posted account check. It
     * then unregisters from the account, beam-control and guide-manager sources.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        dismissGuide();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        UserAccountManager.instance.removeListener(mNetworkListener);
        if(control!=null)
            control.listeners.removeListener(this);   //移除监听

        if (null != guideManager) {
            guideManager.removeGuideListener(this);
        }
    }


    /**
     * Blocks guide display while the input panel is up.
     */
    @Override
    public void onInputShown() {
        isStop = true;
    }

    /**
     * Retries only when the click guide is not finished, the invite list is empty and a guide is
     * pending.
     */
    @Override
    public void onInputHidden() {
        isStop = false;
        if (isGuideFinished()) {
            return;
        }
        if (isPause) {
            return;
        }
        if (hasPendingGuide) {
            showGuideIfNeeded();
        }
    }

    /**
     * Clears the pause but still waits if the input panel is shown; the retry then comes from
     * onInputHidden.
     */
    @Override
    public void onItemsCleared() {
        if (isGuideFinished()) {
            return;
        }
        isPause = false;
        if(isStop)
        {
            return;
        }
        if (hasPendingGuide) {
            showGuideIfNeeded();
        }
    }

    /**
     * Pauses the guide. If its dialog is showing, it persists ING_STATE and closes it, so a later
     * retry can show it again.
     */
    @Override
    public void onItemsChanged() {
        if (isGuideFinished()) {
            return;
        }
        isPause = true;
        if (guidePlayer != null&&guidePlayer.isDialogShowing()) {
            updateGuideState(true,GiftSendGuideState.ING_STATE);
            dismissGuide();
        }
    }

    /**
     * Proceeds only when the gift's receiver list contains the current account's uid and the
     * persisted click state is NO_FINISH_STATE. The activity and host must be alive and no guide
     * dialog may be showing. It closes two other guide dialogs before anchoring the new guide to
     * the gift icon.
     */
    @Override
    public void onGift(GiftMsgContent message) {
        if(message==null)
        {
            return;
        }
        List<SimpleUserInfo> userInfos = message.getrUserList();
        SimpleUserInfo otherUserInfo = null;
        if (userInfos != null) {
            if (!userInfos.isEmpty()) {
                int size = userInfos.size();
                for (int i = 0; i < size; i++) {
                    SimpleUserInfo info = userInfos.get(i);
                    // Compares against the user id fetched now from UserAccountManager, not the
                    // userId cached in onAttach2.
                    if (TextUtils.equals(info.getUid() , UserAccountManager.instance.getUserId())) {
                        otherUserInfo = info;
                        break;
                    }
                }
            }
        }
        if(otherUserInfo==null)
        {
            return;
        }
        if (PrefsHelper.getInstance(AppContext.getContext()).getGiftClickState(userId) ==  GiftSendGuideState.NO_FINISH_STATE.getState()) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (roomContext == null || !roomContext.isHostAlive()) {
                return;
            }
            if (guidePlayer == null || !guidePlayer.isDialogShowing()) {
                //关闭首充、首次关注引导
                GarteViaBase garteViaGuide = (GarteViaBase) roomContext.getModule(ModuleType.GarteVia);
                garteViaGuide.dismissDialog();
                AudienceGuideBase guideRoomFollowFragment = (AudienceGuideBase) roomContext.getModule(ModuleType.GuideRoomFollow);
                guideRoomFollowFragment.dismissDialog();
                String  title = PushReportUtil.readAssetString(activity, "lmguide_gift_send_first.json");
                //打开引导面板
                View giftView = rootView.findViewWithTag("tag_room_gift_icon");
                if (giftView != null) {
                    int[] locations = new int[2];
                    giftView.getLocationOnScreen(locations);
                    RectF rect = new RectF();
                    // The rectangle spans the icon's on-screen position plus its measured size.
                    // For example, an icon at (40, 1800) measuring 96 by 96 gives (40, 1800, 136,
                    // 1896).
                    rect.set(locations[0], locations[1], locations[0] + giftView.getMeasuredWidth(), locations[1] + giftView.getMeasuredHeight());
                    GuideConfig config = new GuideConfig(activity);
                    config.firstText = title;
                    config.secondText = "scene_gift_send";
                    config.mode = -1;
                    config.infoListener = new GuideBubbleListener(this, rect);
                    config.eventListener = new GuideSkipListener(this);
                    config.actionListener = new GuideButtonClickListener(this);
                    config.progressListener =  new GuideShowListener(this);
                    config.stepChangeListener = new GuidePanelClickListener(this);
                    // Assigning the player makes isGuideActive and later onGift checks see this
                    // guide while its dialog shows.
                    guidePlayer = new GuidePlayer(config);
                }
            }
        }
    }
}
