/*
 * The full recharge page, showing the coin balance, the product list set up by the base class, a
 * link that retries unfinished orders, a banner point and a reseller banner. onCreateView builds
 * all views once, registers an account listener and starts the reseller banner request. Account
 * event 17, posted to the handler, refreshes both banners once the view exists. The coin text is
 * refreshed on showPage and onRefresh, and onDestroy removes the listener and every pending
 * handler message.
 */
package com.torrovex.money.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.gartevia.WebGarteViaSourceType;
import com.app.banner.HomeRecyclerBanner;
import com.app.common.http.HttpManager;
import com.app.reseller.viewmodel.LMResellerViewModel;
import com.app.view.LMGarteViaBanner;
import com.nujoom.live.R;

import app.net.request.UserAccountManager;
import app.reseller.bind.ResellerResultCallback;
import app.banner.api.BannerInfoRequest;
import app.recharge.ListResult;
import app.recharge.PayProcessTracker;
import pay.base.BasePayHandler;
import app.recharge.ui.RechargeClickListener;
import app.common.helper.AppUtils;

public class RechargeFragment extends BaseRechargeFragment {
	public static final int DEFAULT_VALUE2 = 0;
	/**
	 * Null until the first onCreateView; setCoinText skips the update while it is null.
	 */
	public TextView coinText = null;

	public TextView repairText;
	public LMGarteViaBanner garteViaBanner;

	public HomeRecyclerBanner resellerBanner;
	public LMResellerViewModel resellerViewModel;

	public RechargeFragment(FragmentActivity activity, BasePayHandler payManager,
	                        PayProcessTracker.LaunchInfo info, PayProcessTracker stateHandler) {
		super(activity, payManager, info, stateHandler, "");
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (footerView == null) {
			// Inflated with the activity as context, unlike the half-screen page.
			footerView = View.inflate(activity, R.layout.fragment_recharge, null);
			coinText = footerView.findViewById(R.id.rechargeCoinText);

			emptyView = footerView.findViewById(R.id.empty_list_recharge);
			emptyView.setOnClickListener(new RechargeClickListener(this));
			RecyclerView recyclerView = footerView.findViewById(R.id.recharge_recycler_view);
			setupRecyclerView(recyclerView);
			final View overlayView = footerView.findViewById(R.id.layout_recharge_progress);
			setOverlayView(overlayView);

			repairText = footerView.findViewById(R.id.rechargeRepair);
			String content = AppUtils.getString2(R.string.voice_recharge_repair_des);
			String tag = AppUtils.getString2(R.string.voice_recharge_repair);
			if (repairText != null) {
				repairText.setText(
						AppUtils.highlightText(content, "common_tag", tag, R.color.voice_recharge_repair));
			}
			// Clicking runs RechargeRepairClickListener, which asks the pay manager to repair
			// unfinished orders.
			repairText.setOnClickListener(new RechargeRepairClickListener(this));

			garteViaBanner = footerView.findViewById(R.id.lm_recharge_banner);
			resellerBanner = footerView.findViewById(R.id.lm_reseller_banner);
			// Scoped to this fragment, not its view, so it outlives a view rebuild; the banner
			// request fills it through ResellerResultCallback.
			resellerViewModel = new ViewModelProvider(this).get(LMResellerViewModel.class);

			LMGarteViaBanner.PointInfo info = new LMGarteViaBanner.PointInfo();
			info.pointId = 20303;
			info.pointType = WebGarteViaSourceType.WALLET_BANNER.getValue();
			info.source = 4;
			garteViaBanner.setPoint(info);
			garteViaBanner.refreshVisibility();

			// Registered once with the first inflate and removed in onDestroy, so it stays active
			// across view rebuilds.
			UserAccountManager.instance.addListener(rechargeListener);
            loadResellerBanner();
			setOverlayVisible(true);
		}

		presenter.initPayListener();

		return footerView;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		UserAccountManager.instance.removeListener(rechargeListener);
		// Passing null drops every pending runnable, so no posted account or refresh task runs
		// after destroy.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void showPage(ListResult listResult, boolean isAgency) {
		super.showPage(listResult, isAgency);
		refreshCoinDisplay();
	}

	@Override
	public void onRefresh() {
		// Posted rather than called directly, so the update runs later on the handler.
		handler.post(new Runnable() {
			@Override
			public void run() {
				setCoinText();
			}
		});
	}

	public final void refreshCoinDisplay() {
		setCoinText();
	}

	public final void setCoinText() {
		if (coinText != null) {
			// Reads golds from the current account on each call, so the text always shows the
			// latest balance.
			long coins = UserAccountManager.instance.getCurrentAccount().golds;
			coinText.setText(String.valueOf(coins));
		}
	}

    /**
     * Sends the banner request, then observes the view model's list with the view's lifecycle
     * owner; getViewLifecycleOwner throws when no view exists, so callers must have a view.
     */
    public final void loadResellerBanner() {
        // The reseller banner is only requested for a valid logged-in account
        boolean showBanner = false;
        if (UserAccountManager.instance.isLoggedIn()) {
            if (UserAccountManager.instance.isAccountValid()) {
                showBanner = true;
            }
        }
        if (!showBanner) {
            return;
        }
        BannerInfoRequest request = new BannerInfoRequest(new ResellerResultCallback(resellerViewModel));
        HttpManager.getInstance().sendMessage(request);
        resellerViewModel.bannerItems.observe(this.getViewLifecycleOwner(), bannerInfos -> {
            // A null or empty list hides the banner; otherwise it is shown and given the list.
            if (bannerInfos == null || bannerInfos.size() == 0) {
                resellerBanner.setVisibility(View.GONE);
            } else {
                resellerBanner.setVisibility(View.VISIBLE);
                resellerBanner.setData(bannerInfos,2);
            }
        });
    }

	/**
	 * Callbacks are posted to the handler, skipped once the activity is gone, and only event 17
	 * acts.
	 */
	public UserAccountManager.AccountListener rechargeListener = new UserAccountManager.AccountListener() {
		@Override
		public void onAccountChanged(int event) {
			handler.post(new Runnable() {
				@Override
				public void run() {
                    if (!isActivityAlive()) return;
					if(event == 17) {
						// Banners are reloaded only once the view exists, because
						// garteViaBanner is set only in onCreateView.
						if(garteViaBanner != null) {
							garteViaBanner.refreshVisibility();
                            // Guards loadResellerBanner, whose getViewLifecycleOwner call needs a
                            // live view.
                            if (getView() != null) {
                                loadResellerBanner();
                            }
						}
					}

				}
			});
		}
	};
}
