/*
 * Shows the signed-in user's profile tab: a header bound to the account and a set of entries, each
 * recording a tracking code and opening a wallet, web, moments or sign-in page. Account data
 * arrives in two ways. updateListener is registered in onCreateView and removed in onDestroy, and
 * it rebinds the header on the main thread. presenter2 receives this fragment as its
 * AccountInfoView and requests fresh info, and onAccountUpdated rebinds the header and toggles the
 * role-based entries. Info is requested again when the view is built, when an EmptyPlaceholder
 * event arrives and whenever the fragment is shown again.
 */
package com.app.audio.person;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.audio.common.mvp.BasePresenterFra;
import com.app.audio.person.view.PersonHeadView;
import com.app.audio.room.max.presenter.gartevia.WebGarteViaSourceType;
import com.app.audio.webview.CommonWebViewActivity;
import com.app.audio.webview.bean.H5ParamAct;
import com.app.moments.activity.MyMomentsActivity;
import com.app.user.account.AccountInfo;
import com.app.view.LMGarteViaBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torrovex.wallet.WalletAct;
import com.nujoom.live.R;

import app.person.edit.AccountInfoPresenter;
import app.person.edit.AccountInfoView;
import app.person.edit.AppBarOffsetListener;
import app.webview.bridge.UrlParamUtil;
import app.webview.links.WebPageLinks;
import app.live.splash.EmptyPlaceholder;
import app.net.request.UserAccountManager;
import app.feedback.FeedbackManager;
import app.chance.CommonUtils;
import lib.core.base.display.StatusBarUtils;
import app.thread.ThreadUtils;

import app.common.helper.AppUtils;

public class PersonalFragment extends BasePresenterFra implements View.OnClickListener, AccountInfoView{

    public static final String TAG2 = PersonalFragment.class.getCanonicalName();
    public int currentTab =1;
    public PersonHeadView headView;
    /**
     * Display mode passed to each headView.bindData call.
     */
    public int headMode;

    public View walletCodeView;
    public View shopCodeView;
    public View feedbackView;
    public View mybagCodeView;
    public View vipCodeView;
    public View levelCodeView;
    public View communityView;
    public View broadcastDataView;

    public View momentsCodeView;
    public View eventCenterView;

    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;

    public LMGarteViaBanner rechargeBanner;
    public ConstraintLayout guideLayout; // 公会entrance

    public AccountInfoPresenter presenter2;
    /**
     * The UI work is posted to the main thread before it touches views; the header is rebound only
     * while logged in, but the recharge banner refreshes either way.
     */
    public UserAccountManager.AccountListener updateListener = new UserAccountManager.AccountListener() {
        @Override
        public void onAccountChanged(final int type) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if(UserAccountManager.instance.isLoggedIn()) {
                        if (headView != null) {
                            headView.bindData(UserAccountManager.instance.getCurrentAccount(), headMode);
                        }
                    }

                    // 充值入口是否展示
                    rechargeBanner.refreshVisibility();
                }
            });
        }
    };

    @Override
    public void onAccountUpdated(final AccountInfo accountInfo) {
        // A null account skips the header and the role entries and only refreshes the banner.
        if (accountInfo != null) {
            headView.bindData(accountInfo, headMode);

            boolean streamerOrHost = false;
            // Missing extInfo counts as identity 0, which hides both role entries.
            int identity = (accountInfo.extInfo != null) ? accountInfo.extInfo.identity : 0;
            // Broadcast data shows for identity 1 or 4 and the guild entry for 3 or 4, so identity
            // 4 shows both and identity 2 shows neither.
            streamerOrHost = identity == 1 || identity == 4;
            broadcastDataView.setVisibility(streamerOrHost ? View.VISIBLE : View.GONE);

            // 公会中心入口显示逻辑
            boolean supermanger = false;
            identity = (accountInfo.extInfo != null) ? accountInfo.extInfo.identity : 0;
            supermanger = identity == 3 || identity == 4;
            guideLayout.setVisibility(supermanger ? View.VISIBLE : View.GONE);
        }

        // 充值入口是否展示
        rechargeBanner.refreshVisibility();
    }

    @Override
    public void markVisibleStart() {
        super.markVisibleStart();
        AppUtils.trackExposure(2);
    }

    @Override
    public void onVisibleEnd() {
        // Stay time is the milliseconds since visibleStartTime, reported with the same page code 2
        // that markVisibleStart uses for exposure.
        AppUtils.trackPageStay(2, System.currentTimeMillis() - visibleStartTime);
    }

    /**
     * Does nothing before onCreate has created presenter2; otherwise asks for the current user's
     * info with a type argument of 0.
     */
    public void requestPersonalInfo() {
        if (presenter2 != null) {
            presenter2.requestAccountInfo(UserAccountManager.instance.getUserId(), 0);
        }
    }

    @Override
    public void onClick(View v){
        // Each branch records a function code through AppUtils.trackFunction, then navigates; web
        // pages are opened through H5ParamAct and CommonWebViewActivity.
        int id = v.getId();
        if (id == R.id.cl_wallet_code) {
            AppUtils.trackFunction(203);
            WalletAct.start(getActivity(), 0);

        } else if (id == R.id.cl_shop_code) {
            AppUtils.trackFunction(206);
            H5ParamAct.Builder builder = H5ParamAct.newBuilder();
            // Web entries append source=2 to their URL and hide the title bar, except community,
            // which shows it, and the guild entry, whose URL is used unchanged.
            builder.url = UrlParamUtil.appendParam(WebPageLinks.storeUrl, "source", 2);
            builder.isShowTitleBar = false;
            CommonWebViewActivity.launch(activity, builder.build());

        } else if (id == R.id.cl_feedback) {
            AppUtils.trackFunction(208);
            FeedbackManager.instance.startFeedback(activity, 3, false);

        } else if (id == R.id.cl_mybag_code) {
            AppUtils.trackFunction(207);
            // 展示背包活动,点击跳转WebActivity
            H5ParamAct.Builder builder = H5ParamAct.newBuilder();
            builder.url = UrlParamUtil.appendParam(WebPageLinks.backpackUrl, "source", 2);
            builder.isShowTitleBar = false;
            CommonWebViewActivity.launch(activity, builder.build());

        } else if (id == R.id.cl_vip_code) {
            // The subscribe page receives the current noble level as a string.
            WebPageLinks.openSubscribeNoblePage(activity, String.valueOf(UserAccountManager.instance.getCurrentAccount().getNobleLevel()), 2);
            AppUtils.trackFunction(204);


        } else if (id  == R.id.cl_community) {
            AppUtils.trackFunction(209);
            H5ParamAct.Builder builder = H5ParamAct.newBuilder();
            builder.url = UrlParamUtil.appendParam(WebPageLinks.communityPolicyUrl, "source", 2);
            builder.isShowTitleBar = true;
            CommonWebViewActivity.launch(activity, builder.build());


        } else if (id == R.id.cl_level_code) {
            AppUtils.trackFunction(205);
            WebPageLinks.openLevelPage(activity, 2);

        } else if (id == R.id.cl_brocastdata_code) {
            H5ParamAct.Builder builder = H5ParamAct.newBuilder();
            builder.url = UrlParamUtil.appendParam(WebPageLinks.durationsUrl, "source", 2);
            builder.isShowTitleBar = false;
            CommonWebViewActivity.launch(activity, builder.build());

        } else if (id == R.id.cl_moments_code) {
            AppUtils.trackFunction(216);
            Intent intent = new Intent(activity, MyMomentsActivity.class);
            // The moments screen is opened with a SOURCE extra of 3.
            intent.putExtra("SOURCE", 3);
            activity.startActivity(intent);

        }else if (id == R.id.cl_guide) {
            AppUtils.trackFunction(217);
            H5ParamAct.Builder builder = H5ParamAct.newBuilder();
            builder.url = WebPageLinks.myUnionUrl;
            builder.isShowTitleBar = false;
            CommonWebViewActivity.launch(activity, builder.build());

        } else if (id == R.id.cl_event_center_code) {
            AppUtils.trackFunction(218);
            WebPageLinks.openSignInPage(activity, 1);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setTransparentStatusBar(activity.getWindow(), Color.WHITE);

        // Created here so it exists before onCreateView calls requestPersonalInfo.
        presenter2 = new AccountInfoPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_personal, container, false);

        appBarLayout = rootView.findViewById(R.id.ablt_personal_head);
        collapsingToolbar = rootView.findViewById(R.id.ctlt_personal_head);
        toolbar = rootView.findViewById(R.id.tb_personal);
        headView = rootView.findViewById(R.id.person_headview);

        // Top padding equal to the status bar height keeps the title content below the transparent
        // status bar set in onCreate.
        rootView.findViewById(R.id.personal_title_content).setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);

        // Binds the cached account immediately, so the header is filled before the request at the
        // end of this method returns.
        headView.bindData(UserAccountManager.instance.getCurrentAccount(), headMode);

        walletCodeView = rootView.findViewById(R.id.cl_wallet_code);
        walletCodeView.setOnClickListener(this);

        shopCodeView = rootView.findViewById(R.id.cl_shop_code);
        shopCodeView.setOnClickListener(this);

        feedbackView = rootView.findViewById(R.id.cl_feedback);
        feedbackView.setOnClickListener(this);

        mybagCodeView = rootView.findViewById(R.id.cl_mybag_code);
        mybagCodeView.setOnClickListener(this);

        vipCodeView = rootView.findViewById(R.id.cl_vip_code);
        vipCodeView.setOnClickListener(this);

        levelCodeView = rootView.findViewById(R.id.cl_level_code);
        levelCodeView.setOnClickListener(this);

        communityView = rootView.findViewById(R.id.cl_community);
        communityView.setOnClickListener(this);

        broadcastDataView = rootView.findViewById(R.id.cl_brocastdata_code);
        broadcastDataView.setOnClickListener(this);

        guideLayout = rootView.findViewById(R.id.cl_guide);
        guideLayout.setOnClickListener(this);

        momentsCodeView = rootView.findViewById(R.id.cl_moments_code);
        momentsCodeView.setOnClickListener(this);

        eventCenterView = rootView.findViewById(R.id.cl_event_center_code);
        eventCenterView.setOnClickListener(this);

        rechargeBanner = rootView.findViewById(R.id.lm_recharge_banner);
        // Configures where the banner reports from: point id 214, the ME_BANNER source type and
        // source 3.
        LMGarteViaBanner.PointInfo pointInfo = new LMGarteViaBanner.PointInfo();
        pointInfo.pointId = 214;
        pointInfo.pointType = WebGarteViaSourceType.ME_BANNER.getValue();
        pointInfo.source = 3;
        rechargeBanner.setPoint(pointInfo);

        rechargeBanner.refreshVisibility();

        // Registered each time the view is built; onDestroy removes it.
        UserAccountManager.instance.addListener(updateListener);

        // A one-element array gives AppBarOffsetListener a mutable offset that persists between
        // its callbacks.
        final int[] lastOffsetY = {0};
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, lastOffsetY));

        // Requested last, after every view that onAccountUpdated touches has been bound.
        requestPersonalInfo();
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Unregisters so the account manager no longer calls into this fragment after it is
        // destroyed.
        UserAccountManager.instance.removeListener(updateListener);
    }

    public void onEventMainThread(EmptyPlaceholder placeholder) {
        // Ignored once the host activity is no longer alive; otherwise the profile data is
        // refreshed.
        if (!isActivityAlive()) {
            return;
        }

        requestPersonalInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // On becoming visible again, the white transparent status bar is reapplied and the data is
        // refreshed; hiding does nothing.
        if (!hidden) {
            CommonUtils.setTransparentStatusBar(activity.getWindow(), Color.WHITE);
            requestPersonalInfo();
        }
    }
}
