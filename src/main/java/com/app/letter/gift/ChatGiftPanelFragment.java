/*
 * Hosts the chat gift panel: a tabbed ViewPager2 of gift groups, a coin balance with a recharge
 * entry, and a send-gift section. onViewCreated wires the recharge presenter, the pager adapter,
 * the tab strip and the send manager to the inflated view. It then requests the gift list into the
 * view model's LiveData, which GiftListObserver consumes. visibilityLiveData drives
 * setPanelHidden, which shows or hides this fragment and refreshes the gift list on each show. A
 * recharge request from the presenter reaches onGiftResult, which opens a half-screen recharge
 * dialog on the chat activity, but only while the fragment is resumed.
 */
package com.app.letter.gift;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.app.chatview.R;
import com.app.common.http.HttpManager;
import com.app.letter.data.UserInfo;
import com.app.letter.gift.sendgift.ChatGiftPanelSendChatGiftManager;
import com.app.letter.gift.view.ScrollLineTab;
import com.app.letter.view.chat.LetterChatAct;
import com.torrovex.money.view.RechargeDialog;
import com.torrovex.money.view.RechargePageType;
import com.torrovex.push.common.utils.PushReportUtil;

import app.context.AppContext;
import app.letter.chat.listener.ActBinder;
import app.chat.gift.panel.ChatGiftHolderCallback;
import app.chat.gift.panel.ChatGiftHost;
import app.chat.gift.panel.ExpandClickListener;
import app.chat.gift.panel.GiftListObserver;
import app.chat.gift.panel.PanelPageChangeCallback;
import app.chat.gift.panel.ScrollTabCallback;
import app.chat.gift.panel.TabFragmentCallback;
import app.chat.gift.panel.TagLogClickListener;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager.SessionHttpMsg;
import app.chance.AppServiceImpl;
import app.chance.RechargeDialogListener;
import player.selection.SelectionObservable;
import app.gift.model3.GiftGroup;
import app.gift.list.GiftListRequest;

import java.util.List;

public class ChatGiftPanelFragment extends Fragment implements IChatGiftInfo {
    public static final String TAG = ChatGiftPanelFragment.class.getCanonicalName();
    /**
     * Mirrors the last value passed to setPanelHidden; it starts true before any visibility
     * change.
     */
    public boolean hidden = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Single selection source shared with every tab page through the adapter.
     */
    public final SelectionObservable giftData = new SelectionObservable();
    public UserInfo targetUser;
    public IChatGiftRechargePresenter rechargePresenter;
    public final ChatGiftPanelSendChatGiftManager sendGiftManager = new ChatGiftPanelSendChatGiftManager();
    /**
     * Tracks onResume/onPause and gates onGiftResult so no dialog is shown while the fragment is
     * paused.
     */
    public boolean resumed;
    /** Set once onDestroy has run; pending selections are then dropped. */
    public boolean destroyed;
    public View rootView;
    public View loadingView;
    public ViewPager2 viewPager;
    public ScrollLineTab tabLayout;
    public ChatGiftPanelAdapter adapter;
    public List<GiftGroup> giftTabs = null;
    public ChatGiftHost chatListener;
    public ChatGiftPanelViewModel viewModel;

    /**
     * Does nothing before onViewCreated has set rootView. Both branches use commitNow, so the
     * fragment is shown or hidden before the report that follows. Each show sends a fresh
     * GiftListRequest into giftLiveData.
     */
    public void setPanelHidden(boolean hide) {
        PushReportUtil.report(TAG, "hide = " + hide, true);
        if(rootView==null)
            return;
        FragmentManager fm= this.getParentFragmentManager();
        hidden=hide;
        if (!hide) {
            fm.beginTransaction() .show(this).commitNow();
            this.rootView.requestFocus();
            SessionHttpMsg request = new GiftListRequest(2);
            request.setNetworkLiveData(viewModel.giftLiveData);
            HttpManager.getInstance().sendMessage(request);
        } else {
            fm.beginTransaction() .hide(this).commitNow();
        }
        PushReportUtil.report(TAG, "=== hide end ===", false);
    }

    /**
     * Returns null only before onAttach has created the view model.
     */
    @Override
    public ChatGiftPanelViewModel getPanelViewModel() {
        if(viewModel!=null)
            return viewModel;
        return null;
    }

    /**
     * The host must be an ActBinder and AppContext.appGlobals an AppServiceImpl, or the casts
     * throw. The dialog is set as the activity's resultListener after it is shown.
     */
    @Override
    public void onGiftResult(short giftKey,int sourceType, String param) {
        if (!resumed) {
            return;
        }
        ChatGiftHost host = chatListener;
        if (host != null) {
            // open the half-screen recharge dialog on the chat activity
            ActBinder binder = (ActBinder) host;
            LetterChatAct act = binder.act;
            AppContext.AppGlobalsHolder service = AppContext.appGlobals;
            String userId = UserAccountManager.instance.getUserId();
            FragmentManager fm = binder.act.getSupportFragmentManager();
            AppServiceImpl serviceImpl = (AppServiceImpl) service;
            RechargePageType type = RechargePageType.PAGE_HALFSCREEN;
            RechargeDialogListener listener = new RechargeDialogListener(serviceImpl);
            RechargeDialog dialog = new RechargeDialog();
            dialog.dismissListener = null;
            dialog.callback = listener;
            dialog.pageState = 0;
            dialog.orderId = userId;
            dialog.sourceTag = "";
            dialog.startTime = System.currentTimeMillis();
            dialog.rechargeSource = sourceType;
            dialog.productId = null;
            dialog.pageType = type;
            dialog.showDialog(fm, "BaseRechargeDialog");
            act.resultListener = dialog;
        }
    }

    // 以下是生命周期 ：Lifecycle Methods

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to this fragment and created in onAttach, so it exists before onViewCreated sends
        // the first request into it.
        viewModel = new ViewModelProvider(this).get(ChatGiftPanelViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fra_chat_gift_panel, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * rootView is assigned first because the presenter and send manager bind to it. The adapter
     * and tab strip start with null tabs and show no pages until gift data arrives.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;

        Bundle args=this.getArguments();
        if(args!=null){
            // Stays null when the fragment has no arguments or the key is absent.
            targetUser=args.getParcelable("TARGET_USER_INFO");
        }

        TextView gift_send_btn = rootView.findViewById(R.id.gift_send_btn);
        rootView.setOnClickListener(new ExpandClickListener(this));
        View btn = this.rootView.findViewById(R.id.giftPanelRealRootView);
        btn.setOnClickListener(TagLogClickListener.instance);
        loadingView=this.rootView.findViewById(R.id.gift_loading);
        ChatGiftRechargeUIPresenter presenter = new ChatGiftRechargeUIPresenter();
        rechargePresenter = presenter;
        presenter.bind(this.rootView,this);
        // Lets the presenter's ON_DESTROY handler unregister its account listener with this
        // fragment's lifecycle.
        getLifecycle().addObserver(rechargePresenter);
        this.viewPager = this.rootView.findViewById(R.id.giftPanelViewPager);
        this.viewPager.registerOnPageChangeCallback(new PanelPageChangeCallback(this));
        this.adapter = new ChatGiftPanelAdapter(this,null,giftData,new ChatGiftHolderCallback(this),new TabFragmentCallback(this));
        this.viewPager.setAdapter(this.adapter);
        this.tabLayout = this.rootView.findViewById(R.id.giftPanelTab);

        this.tabLayout.setViewPager(this.viewPager);
        this.tabLayout.setTabs(this.giftTabs,0);
        this.tabLayout.setOnTabClickListener(new ScrollTabCallback(this));
        sendGiftManager.bindPanel(this.rootView,this);
        SessionHttpMsg request = new GiftListRequest(2);
        request.setNetworkLiveData(viewModel.giftLiveData);
        HttpManager.getInstance().sendMessage(request);
        // LiveData hands its latest value to an observer when it becomes active, so a response
        // stored before this line is still delivered.
        viewModel.giftLiveData.observe(getViewLifecycleOwner(), new GiftListObserver(this));
        viewModel.visibilityLiveData.observe(getViewLifecycleOwner(), this::setPanelHidden);
    }

    @Override
    public SelectionObservable getBag() {
        return giftData;
    }

    @Override
    public UserInfo getUserInfo() {
        return targetUser;
    }

    @Override
    public ChatGiftHost getGiftConfig() {
        return chatListener;
    }
}
