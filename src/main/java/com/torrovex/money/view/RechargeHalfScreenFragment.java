/*
 * The half-screen recharge page: a coin balance, the product list set up by the base class and a
 * progress overlay, with no banners, no repair link and no account listener. The view is built
 * once with the application context and shown with the overlay visible. showPage and a posted
 * onRefresh both rewrite the coin text from the current account.
 */
package com.torrovex.money.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.BloodEyeApplication;
import com.nujoom.live.R;

import app.net.request.UserAccountManager;
import app.recharge.ListResult;
import app.recharge.PayProcessTracker;
import pay.base.BasePayHandler;

public class RechargeHalfScreenFragment extends BaseRechargeFragment {

    public static final int DEFAULT_VALUE3 = 0;
    public TextView coinText = null;

    public RechargeHalfScreenFragment(FragmentActivity activity, BasePayHandler payManager,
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
            // Uses the application context here, where the full page uses the activity.
            footerView = View.inflate(BloodEyeApplication.instance, R.layout.fragment_recharge_half_screen, null);
            coinText = footerView.findViewById(R.id.rechargeCoinText);
            emptyView = footerView.findViewById(R.id.empty_list_recharge);
            RecyclerView recyclerView = footerView.findViewById(R.id.recharge_recycler_view);
            setupRecyclerView(recyclerView);
            final View overlayView = footerView.findViewById(R.id.layout_recharge_progress);
            setOverlayView(overlayView);
            setOverlayVisible(true);
        }
        // Runs on every onCreateView, including ones that reuse the view.
        presenter.initPayListener();
        return footerView;
    }

    @Override
    public void showPage(ListResult listResult, boolean isAgency) {
        super.showPage(listResult, isAgency);
        updateCoinText();
    }

    /**
     * Skips while coinText is null, that is, before the first onCreateView.
     */
    public final void updateCoinText() {
        if (coinText != null) {
            long coins = UserAccountManager.instance.getCurrentAccount().golds;
            coinText.setText(String.valueOf(coins));
        }
    }

    @Override
    public void onRefresh() {
        // Posted to the handler, so the text changes after this call returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateCoinText();
            }
        });
    }
}
