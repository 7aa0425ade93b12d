/*
 * Shows the user's starlight balance and a list of stalls, each pairing a coin amount with a
 * starlight cost, and acts as the StarlightView for a StarlightPresenter. onCreateView finds the
 * views, builds a new adapter and asks the presenter to refresh. Results come back through the
 * StarlightView methods, which push the balance and stall list into the adapter and switch between
 * the list, empty and network-error states. A new balance rebinds every row, so rows enable or
 * disable against the new amount.
 */
package com.torrovex.wallet.starlight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.dialog.StarlightIntroduceDialog;
import com.app.audio.common.mvp.BasePresenterFra;
import com.app.view.CommonEmptyLayout;
import com.app.view.empty.EmptyViewType;
import com.torrovex.wallet.WalletAct;
import com.nujoom.live.R;

import app.toast.ToastUtils;
import app.wallet.starlight.StallItem;
import app.wallet.starlight.StarlightAdapterCallback;
import app.wallet.starlight.StarlightData;
import app.wallet.starlight.StarlightIntroDialogListener;
import app.wallet.starlight.StarlightPresenter;
import app.wallet.starlight.StarlightPresenterBase;
import app.wallet.starlight.StarlightRefreshClick;
import app.wallet.starlight.StarlightView;

import java.util.List;

public class StarlightFra extends BasePresenterFra<StarlightPresenterBase> implements View.OnClickListener, StarlightView {

    public RecyclerView recyclerView;
    public StarlightAdapter adapter;
    public TextView countText;
    public TextView descText;
    public CommonEmptyLayout emptyLayout;
    public View progressView;

    public List<StallItem> list;

    /**
     * Built during field initialisation, so the presenter exists before onCreateView calls refresh
     * on it.
     */
    public StarlightPresenter starlightPresenter = new StarlightPresenter(this);

    @Override
    public void showLoading2(boolean isShow) {
        if (progressView != null)
            progressView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadFailed(boolean isShow) {
        // The views are null before onCreateView, and the toast below still shows in that case.
        // Only true changes the views; false does not hide an error state shown earlier.
        if (emptyLayout != null && recyclerView != null) {
            if (isShow) {
                emptyLayout.setEmptyType(EmptyViewType.EMPTY_NETWORK_NO_NET);
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        ToastUtils.showResToast(getContext(), R.string.net_err, 0);
    }

    @Override
    public void showStars(long stars) {
        if (countText != null) {
            countText.setText(String.valueOf(stars));
        }

        if (adapter != null) {
            // The balance must reach the adapter before the full rebind so each row re-checks its
            // cost. For example, a drop from 120 to 80 disables a 100-star row.
            adapter.balance = stars;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTransformFailed() {
        ToastUtils.showResToast(getContext(), R.string.starlight_transform_failure, 0);
    }

    @Override
    public void refreshAfterTransform() {
        ToastUtils.showResToast(getContext(), R.string.starlight_transform_successful, 0);
        FragmentActivity activity = getActivity();
        // Only a WalletAct host is asked to refresh its recharge screen. Any other host gets just
        // the toast.
        if (activity instanceof WalletAct) {
            ((WalletAct) activity).refreshRechargeFragment();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == descText) {
            StarlightIntroduceDialog dialog = StarlightIntroduceDialog.newInstance(new StarlightIntroDialogListener(this));
            dialog.showDialog(getChildFragmentManager(), "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept by the base class, so a recreated view reuses the layout inflated
        // earlier. The lookups, the new adapter and the refresh below still run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_starlight, container, false);
        }
        countText = rootView.findViewById(R.id.tv_count_starlight);
        descText = rootView.findViewById(R.id.tv_starlight_desc);
        descText.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyLayout = rootView.findViewById(R.id.empty_list);
        progressView = rootView.findViewById(R.id.layout_progress);
        adapter = new StarlightAdapter();
        recyclerView.setAdapter(adapter);
        adapter.listener = new StarlightAdapterCallback(this);
        // Refresh is requested only after the adapter is attached, since the results are written
        // into it.
        starlightPresenter.refresh();
        emptyLayout.setOnClickListener(new StarlightRefreshClick(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showGoldStalls(StarlightData data) {
        // Must run after onCreateView. The adapter is used below without a null check, while the
        // views are checked.
        list = data.stalls;
        boolean listIsEmpty = list == null || list.size() <= 0;

        if (emptyLayout != null && recyclerView != null) {
            // Resets the empty layout to the plain empty type, replacing a network-error type left
            // by showLoadFailed.
            emptyLayout.setEmptyType(EmptyViewType.DEFAULT_EMPTY);
            emptyLayout.setVisibility(listIsEmpty ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(listIsEmpty ? View.GONE : View.VISIBLE);
        }
        // Items are copied into the adapter's own list rather than sharing data.stalls. A null or
        // empty list just leaves the adapter cleared.
        adapter.items.clear();
        if (list != null && list.size() > 0) {
            adapter.items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
