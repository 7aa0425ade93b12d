/*
 * A recharge page with no product list, built around one product id read from the arguments under
 * "gartevia_productId". When that id is null or empty the fragment detaches itself right after
 * creation. Closing it looks the product up in ProductCache and asks the presenter to consume that
 * order, and a successful payment notifies the callback, sets the account status to 0, shows a
 * toast and opens the success dialog.
 */
package com.torrovex.money.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.BloodEyeApplication;
import com.nujoom.live.R;

import app.net.request.UserAccountManager;
import app.toast.ToastUtils;
import app.recharge.ListResult;
import app.recharge.PayProcessTracker;
import pay.base.BasePayHandler;
import app.recharge.cache.ProductCache;
import pay.product.Commodity;

/**
 * 空白页面
 */
public class RechargeEmptyFragment extends BaseRechargeFragment {

	/**
	 * Starts empty; onCreate replaces it with the argument value, which is null when the key is
	 * absent.
	 */
	public String productId = "";

	public RechargeEmptyFragment(FragmentActivity activity, BasePayHandler payManager,
	                             PayProcessTracker.LaunchInfo info, PayProcessTracker stateHandler) {
		// This is the only fragment here that passes a non-empty fifth argument; the others pass
		// "".
		super(activity, payManager, info, stateHandler, "nujoom_firstcharge");
	}

	@Override
	public void onClose() {
		ProductCache cache = ProductCache.CacheHolder.INSTANCE;
		// Whatever the cache returns, null included, is handed to the presenter unchanged.
		Commodity cmd = cache.findProductById(productId);
		presenter.startConsumeOrder(cmd);
	}

	@Override
	public void onPaySuccess(int productId, long orderId) {
		// The callback is told first, before the status reset, toast and dialog.
		if (callback != null) {
			callback.onSuccess(productId, orderId);
		}
		UserAccountManager.instance.setStatus(0);
		ToastUtils.showResToast(BloodEyeApplication.instance, R.string.first_recharge_yes, Toast.LENGTH_SHORT);
		showRechargeSuccessDialog();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			productId = bundle.getString("gartevia_productId");
		}

		// isEmpty covers both null and "", so a missing argument also detaches;
		// commitAllowingStateLoss lets this run even after state has been saved.
		if (TextUtils.isEmpty(productId)) {
			FragmentManager fragmentMgr = getParentFragmentManager();
			FragmentTransaction transaction = fragmentMgr.beginTransaction();
			transaction.detach(this);
			transaction.commitAllowingStateLoss();
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is inflated and its overlay set up only the first time; later calls reuse it.
		if (footerView == null) {
			footerView = View.inflate(BloodEyeApplication.instance, R.layout.lm_fragment_recharge_empty, null);
			View overlayView = footerView.findViewById(R.id.layout_recharge_progress);
			setOverlayView(overlayView);
			setOverlayVisible(true);
		}
		// Runs on every onCreateView, not just the first.
		presenter.initPayListener();
		return footerView;
	}

	/**
	 * Left empty, since this page shows no list.
	 */
	@Override
	public void showPage(ListResult listResult, boolean isAgency) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
