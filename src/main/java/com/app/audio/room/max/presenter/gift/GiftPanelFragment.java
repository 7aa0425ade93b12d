/*
 * The room's gift panel, shown as a swipeable popup dialog that fills the width and wraps its
 * height. onCreate takes the dialog window's view and wires it up: the send button, the noble
 * entry, the recharge banner and presenter, a ViewPager2 of tab pages fed by GiftPanelAdapter, the
 * ScrollLineTab, the send-gift helper and the receiver manager. Gift data comes from a
 * GiftPanelViewModel scoped to the room fragment. Its selection map is shared as panelStates, and
 * its gift list is observed through GiftListObserver. The presenter must be set before onCreate.
 * resetPanel dismisses the panel and clears the state of each showing, and sendGift opens payment
 * only while the panel is resumed.
 */
package com.app.audio.room.max.presenter.gift;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo;
import com.app.audio.room.max.presenter.gift.bean.SendGiftModel;
import com.app.audio.room.max.presenter.gift.countdown.CountDownManager;
import com.app.audio.room.max.presenter.gift.observable.GiftPanelObservableProxy;
import com.app.audio.room.max.presenter.gift.presenter.IGiftInfo;
import com.app.audio.room.max.presenter.gift.presenter.panel.GiftPanelAdapter;
import com.app.audio.room.max.presenter.gift.presenter.recharge.IGiftRechargePresenter;
import com.app.audio.room.max.presenter.gift.presenter.sendgift.GiftPanelSendGiftManager;
import com.app.audio.room.max.presenter.gift.presenter.usermanager.IReceiveGiftUserManager;
import com.app.audio.room.max.presenter.gift.view.ScrollLineTab;
import com.app.audio.room.max.presenter.gift.viewmodel.GiftPanelViewModel;
import com.app.audio.room.module.ModuleType;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.GiftPanelSource;
import com.app.livesdk.R;
import com.app.livesdk.SelectedGiftInfo;
import com.app.view.GiftNobleJointLayout;
import com.app.view.LMGarteViaBanner;

import app.net.request.UserAccountManager;
import app.dialog.core.BaseDialog;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.room.chat.listener.ChatFraAccessor;
import app.gift.panel.ClosePanelClickListener;
import app.gift.panel.DummyClickListener;
import app.gift.panel.GarteViaListener;
import app.gift.panel.FragmentRefreshListener;
import app.gift.panel.GiftListObserver;
import app.gift.panel.GiftPanelMarker;
import app.core.live.audio.room.module.gift.GiftPanelMarkerImpl;
import app.gift.panel.LayoutMeasureListener;
import app.gift.panel.NoOpClickListener;
import app.gift.panel.PanelEventAdapter;
import app.gift.panel.PanelPageChangeListener;
import app.gift.panel.PanelResumeListener;
import app.gift.panel.PanelTabSelectTask;
import app.core.live.audio.room.module.gift.RechargeCallback;
import app.gift.panel.ScrollTabListener;
import app.gift.panel.TabFragmentListener;
import app.gift.panel.ViewHolderListener;
import app.gift.panel.callback.GiftPanelCallbackListener;
import app.gift.panel.callback.GiftPanelPresenter;
import app.gift.model.GiftStatusPair;
import app.gift.panel.state.TabRecord;
import app.room.dialogs.RoomDialogBase;
import app.view.bounds.RectUtils;
import player.selection.SelectionObservable;
import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;
import app.gift.model3.GiftGroup;

import app.common.helper.AppUtils;

import java.util.List;
import java.util.Map;

public class GiftPanelFragment extends LMDialogFragmentProxy implements IGiftInfo {

    /**
     * Main-thread handler that scrollToTab uses to post tab selection after a delay.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String category;
    /**
     * panelKey is the key into panelStates and tabRecords, and getUserId returns it. onCreate
     * passes roomId to loadGifts together with category.
     */
    public String panelKey, roomId;
    public String roomName;
    /**
     * Set false by the controller after show2.
     */
    public boolean focusFlag;
    public SelectedGiftInfo selectedGift;
    public ViewPager2 viewPager;
    public GiftPanelAdapter adapter;
    public ScrollLineTab scrollTab;
    public ChatFraAccessor presenter;
    /**
     * A lifecycle observer attached in onCreate; it routes panel listener callbacks and is
     * released in resetPanel.
     */
    public GiftPanelObservableProxy observableProxy = new GiftPanelObservableProxy();
    public ReceiveGiftUserInfo receiveUserInfo;
    public IReceiveGiftUserManager receiveGiftUserManager;
    public GiftNobleJointLayout nobleLayout;
    public LMGarteViaBanner garteViaBanner;
    public IGiftRechargePresenter rechargePresenter;
    public TextView sendButton;
    public View loadingView;

    /**
     * Started at the end of onCreate and handed to the adapter before it is set, so tab pages can
     * register countdown listeners; destroyed in resetPanel.
     */
    public final CountDownManager countDownManager = new CountDownManager();

    public final GiftPanelSendGiftManager sendGiftManager = new GiftPanelSendGiftManager();

    /**
     * Gates sendGift: set in onResume and cleared in onDestroy.
     */
    public boolean resumed;
    public static final int defaultIndex = 0;
    /**
     * Passed to the page adapter and returned by getGiftManager, so the panel and its pages share
     * one selection observable.
     */
    public final SelectionObservable giftCallbacks = new SelectionObservable();
    /**
     * Replaced in onCreate by the view model's selectedGifts map, so after that it is the same map
     * that getPresenterMap returns.
     */
    public Map<String, GiftStatusPair> panelStates = new ArrayMap<>();
    public boolean initialized;
    public GiftPanelSource giftPanelSource;
    public Rect visibleRect;
    public View rootView;
    public GiftPanelMarker marker;
    /**
     * The last selected tab of each panel, by panelKey.
     */
    public Map<String, TabRecord> tabRecords = new ArrayMap<>();
    public SendGiftModel sendGiftModel = SendGiftModel.Multi;

    @Override
    public void setGiftPanelListener(GiftPanelCallbackListener listener) {
        // observableProxy is not final, so the null check guards against it being cleared; a null
        // proxy drops the listener without an error.
        GiftPanelPresenter host = observableProxy;
        if (host != null) {
            host.setPanelListener(listener);
        }
    }

    @Override
    public PopupDialog createDialog(Context context) {
        // Content is full width with wrapped height. The show and destroy listeners are bound to
        // this fragment, and the popup is modal, swipeable and undimmed (dim 0), so the room
        // behind keeps its full brightness.
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        builder.setContentLayoutSize(R.layout.fra_gift_panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.showListener = new PanelResumeListener(this);
        builder.destroyListener = new FragmentRefreshListener(this);
        PopupDialog.SwipeableBuilder swipeableBuilder = new PopupDialog.SwipeableBuilder(builder, 2);
        swipeableBuilder.swipeEnabled = true;
        swipeableBuilder.setModal(true);
        swipeableBuilder.dimAmount = 0.0F;
        return swipeableBuilder.create();
    }

    @Override
    public Map<String, GiftStatusPair> getPresenterMap() {
        // Null until onCreate has created the view model.
        if (viewModel == null) {
            return null;
        }
        return viewModel.selectedGifts;
    }

    @Override
    public void notifyCoinGiftSent(Gift gift, long coinCount) {
        // Drops the event when no panel presenter is registered.
        GiftPanelPresenter panelPresenter = observableProxy.giftPanelPresenter;
        if (panelPresenter != null) {
            panelPresenter.onCoinGiftSent(gift, coinCount);
        }
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    /**
     * [重置视图]
     */
    public void resetPanel() {
        // Dismisses first, then resets the state for the next showing. firstLoad goes back to true
        // so that delayed tab clicks are dropped until the gift list loads again.
        dismiss();
        firstLoad = true;
        giftPanelSource = null;
        selectedGift = null;
        if (countDownManager != null) {
            countDownManager.onDestroy();
        }
        if (observableProxy != null) {
            observableProxy.release();
        }
    }

    /**
     * Closes the panel the way the room's gift controller does.
     */
    public void hidePanel() {
        resetPanel();
    }

    /**
     * The manager that holds the panel's tab pages.
     */
    public FragmentManager getPanelFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSaveState(@NonNull Bundle outState) {
    }

    @Override
    public void sendGift(final short source, final int count, final String presenterUserId) {
        // Ignored while not resumed, and also when no marker has been set.
        if (!resumed) {
            return;
        }
        GiftPanelMarker callback = marker;
        if (callback != null) {
            // The controller hands every panel a GiftPanelMarkerImpl.
            GiftPanelMarkerImpl marker = (GiftPanelMarkerImpl) callback;
            // The Recharge module is looked up through the marker's owner. If the room has no such
            // module, nothing is shown. Payment opens for count with a RechargeCallback that wraps
            // the marker.
            RoomDialogBase rechargeModule = (RoomDialogBase) marker.owner.presenter.getModule(ModuleType.Recharge);
            if (rechargeModule != null) {
                rechargeModule.showPayment(count, null, new RechargeCallback(marker));
            }
        }
    }

    @Override
    public IReceiveGiftUserManager getReceiveGiftUserManager() {
        return receiveGiftUserManager;
    }

    @Override
    public SelectionObservable getGiftManager() {
        return giftCallbacks;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // presenter must be set before onCreate. The view model is scoped to the room's store
        // owner, so its state outlives this panel.
        viewModel = new ViewModelProvider(presenter.getBaseFra())
                .get(GiftPanelViewModel.class);

        // The window owner must be a WindowSizer. rootView stays null when its dialog has not been
        // created yet, and every findViewById below needs a non-null rootView.
        BaseDialog dialog = ((WindowSizer) getWindowOwner()).dialog;
        rootView = dialog != null ? dialog.window.getView() : null;
        // observableProxy now follows this fragment's lifecycle.
        getLifecycle().addObserver(observableProxy);

        /* 发送按钮 */
        sendButton = (TextView) rootView.findViewById(R.id.gift_send_btn);
        // The send button's layout is measured once layout has run, through a listener bound to
        // this fragment.
        sendButton.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutMeasureListener(this));

        // Clicks on the panel itself must not reach the views behind it
        rootView.setOnClickListener(NoOpClickListener.INSTANCE);
        rootView.findViewById(R.id.giftPanelRealRootView).setOnClickListener(DummyClickListener.INSTANCE);

        nobleLayout = (GiftNobleJointLayout) rootView.findViewById(R.id.gift_noble_join);
        nobleLayout.setNobleStr(AppUtils.getString(R.string.nobles));
        // Clicks on the noble entry go to a ClosePanelClickListener bound to this fragment.
        nobleLayout.setOnClickListener(new ClosePanelClickListener(this));

        // Panel events are routed back to this fragment through PanelEventAdapter.
        observableProxy.setPanelListener(new PanelEventAdapter(this));
        garteViaBanner = (LMGarteViaBanner) rootView.findViewById(R.id.lm_recharge_banner);
        garteViaBanner.refreshVisibility();
        garteViaBanner.setOnUserClickListener(new GarteViaListener(this));
        loadingView = rootView.findViewById(R.id.gift_loading);
        /* 礼物充值处理 */
        rechargePresenter = IGiftRechargePresenter.newInstance();
        rechargePresenter.initialize(rootView, this);
        // Attached as a lifecycle observer only after initialize has bound it to the root view.
        getLifecycle().addObserver(rechargePresenter);
        /* 视图页面 */
        viewPager = (ViewPager2) rootView.findViewById(R.id.giftPanelViewPager);
        viewPager.registerOnPageChangeCallback(new PanelPageChangeListener(this));

        // Pages are child fragments that follow this fragment's lifecycle. countDownManager is
        // assigned before setAdapter so the adapter already has it when it creates pages.
        adapter = new GiftPanelAdapter(getChildFragmentManager(), getLifecycle(), null, giftCallbacks, new ViewHolderListener(this), new TabFragmentListener(this));
        adapter.countDownManager = countDownManager;
        viewPager.setAdapter(adapter);

        /* 标签 */
        scrollTab = (ScrollLineTab) rootView.findViewById(R.id.giftPanelTab);
        scrollTab.setViewPager(viewPager);
        // At this point tabs is still the field's initial null unless it was set earlier; index 0
        // starts out selected.
        scrollTab.setTabs(tabs, 0);
        scrollTab.setOnTabClickListener(new ScrollTabListener(this));

        /* 发送礼物辅助过程 */
        sendGiftManager.initialize(rootView, this);

        receiveGiftUserManager = IReceiveGiftUserManager.newInstance();
        receiveGiftUserManager.initialize(rootView, this);

        // The view model was created at the top of onCreate. The gift list is observed with this
        // fragment as lifecycle owner, and the load starts with false as its third argument.
        if (viewModel != null) {
            panelStates = viewModel.selectedGifts;
            viewModel.gifts.observe(this, new GiftListObserver(this));
            viewModel.loadGifts(roomId, category, false);
        }
        // Counting starts before the manager is attached to the lifecycle.
        countDownManager.startCountDown();
        getLifecycle().addObserver(countDownManager);
    }

    /**
     * Starts at defaultIndex, which is 0.
     */
    public int selectedIndex = defaultIndex;

    @Override
    public final void refreshGiftPanel() {
        // Only the send helper's combo state is cleared; the pages are left as they are.
        sendGiftManager.cleanCombo();
    }

    @Override
    public void onDestroy() {
        // Clearing resumed makes later sendGift calls return at once.
        resumed = false;
    }

    @Override
    public void notifyBagGiftSent(ExtendedGift gift, int count) {
        GiftPanelPresenter panelPresenter = observableProxy.giftPanelPresenter;
        if (panelPresenter != null) {
            panelPresenter.onBagGiftSent(gift, count);
        }
    }

    public final void updateNobleVisibility() {
        // Does nothing before onCreate has found the layout.
        if (nobleLayout == null) {
            return;
        }
        // The noble entry is visible only while a user is logged in.
        if (!UserAccountManager.instance.isLoggedIn()) {
            nobleLayout.setVisibility(View.GONE);
        } else {
            nobleLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Activity getActivity() {
        // Assumes the fragment's context is an Activity.
        return (Activity) context;
    }

    @Override
    public String getUserId() {
        // Returns panelKey, the same key used for panelStates.
        return panelKey;
    }

    @Override
    public void onResume() {
        resumed = true;
    }

    /**
     * 获取当前用户数据
     */
    @Override
    public RoomUserInfo getRoomUserInfo() {
        ChatFraAccessor accessor = presenter;
        if (accessor == null) {
            return null;
        }
        return accessor.getOwnerInfo();
    }

    public final SelectionObservable.SelectableItem getCurrentPanelState() {
        // Returns null when the map is null, has no entry for panelKey, or maps it to null;
        // otherwise returns the stored pair's data.
        if (panelStates == null || !panelStates.containsKey(panelKey)) {
            return null;
        }
        GiftStatusPair type = panelStates.get(panelKey);
        return type == null ? null : type.data;
    }

    public RectF getViewRect(String tag) {
        // The item tag takes the first view under rootView carrying it. The send tag takes the
        // send button's bounds, and any other tag returns null.
        if ("tag_room_gift_item".equals(tag)) {
            return RectUtils.getViewRectF(rootView.findViewWithTag(tag));
        } else if ("tag_room_gift_send".equals(tag)) {
            return RectUtils.getViewRectF(sendButton);
        }
        return null;
    }

    @Override
    public ChatFraAccessor getGiftDataSource() {
        return presenter;
    }

    public final void scrollToTab(final int index) {
        // Ignored before onCreate has built the pager and adapter.
        if (viewPager == null || adapter == null) {
            return;
        }
        // An index at or past the page count is ignored; with 3 pages, index 3 returns here while
        // index 2 is posted.
        if (adapter.getItemCount() <= index) {
            return;
        }
        // Selection runs 100 ms later on the main thread through PanelTabSelectTask.
        handler.postDelayed(new PanelTabSelectTask(this, index), 100L);
    }

    /**
     * While true, GiftTabFragment drops delayed gift clicks. The gift list's load (GiftListObserver) sets it
     * false; resetPanel sets it back to true.
     */
    public boolean firstLoad = true;
    /**
     * Null until a gift list is delivered; onCreate passes it to scrollTab.
     */
    public List<GiftGroup> tabs = null;
    public GiftPanelViewModel viewModel;
}
