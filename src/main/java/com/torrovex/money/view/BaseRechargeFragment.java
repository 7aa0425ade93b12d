/*
 * Base fragment for a recharge page. The constructor builds a RechargePresenter that shares the
 * fragment's main-looper handler and observes its lifecycle. The fragment hosts the commodity
 * grid, an empty view and an overlay. showPage toggles between the empty view and the grid and
 * refills the adapter. onPaySuccess notifies the optional RechargeResultCallback, resets the
 * account status, and shows a toast and a success dialog. Activity results go to the pay manager's
 * dispatcher, and onDestroy clears the shared handler's queue.
 */
package com.torrovex.money.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.BloodEyeApplication;
import com.app.audio.common.dialog.OneButtonWithTitleContentDialog;
import com.app.common.run.GridSpaceItemDecoration;
import com.app.user.fra.BaseFra;
import com.torrovex.money.RechargePresenter;
import com.torrovex.money.adapter.CommodityAdapter;
import com.nujoom.live.R;

import base.app.config.BatchConfig;
import app.common.helper.AppUtils;
import app.bill.config.BillConstants;
import app.net.request.UserAccountManager;
import app.toast.ToastUtils;
import app.recharge.PayProcessTracker;
import app.recharge.ListResult;
import app.recharge.callback.PayResultCallback;
import app.recharge.marker.CacheMarker;
import app.recharge.ui.ConsumeTouchListener;
import app.recharge.ui.RechargeListener;
import app.callback.PayLifecycleListener;
import pay.base.BasePayHandler;
import pay.core.PayDispatcher;

public abstract class BaseRechargeFragment extends BaseFra
        implements RechargeListener, PayLifecycleListener {
    /**
     * source, sensorSource and isFullScreen are read only once, when the constructor passes them
     * to the presenter.
     */
    public int source;
    public static final int DEFAULT_VALUE = 0;
    public short sensorSource;

    public boolean isFullScreen;

    /**
     * Lets the commodity grid reach this fragment and its presenter.
     */
    public static class CommodityCallback implements CacheMarker {
        /**
         * Passed to CommodityAdapter, so grid items can reach this fragment and, through it, the
         * presenter.
         */
        public final BaseRechargeFragment fragment;

        public CommodityCallback(BaseRechargeFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Listener of the recharge success dialog; its confirm button tells callback the page closes.
     */
    public class CloseClickListener extends OneButtonWithTitleContentDialog.OnButtonClickListener {
        /**
         * As an inner class, each listener is bound to the fragment that created it.
         */
        public final BaseRechargeFragment fragment = BaseRechargeFragment.this;
    }

    /**
     * onPaySuccess calls onSuccess with the paid amount and the coin value it receives.
     */
    public interface RechargeResultCallback {
        void onSuccess(int amount, long newBalance);
        void onFailure(int code, String message);
        void onClose();
    }

    public final RechargePresenter presenter;
    public View footerView = null;

    public View overlayView = null;
    public RecyclerView recyclerView = null;
    public CommodityAdapter adapter = null;
    public View emptyView;
    /**
     * The presenter gets this same handler, so onDestroy's removal also drops the presenter's
     * pending posts.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public RechargeResultCallback callback;

    /**
     * Key code 1004; onKeyDown compares only against this value.
     */
    public int backKeyCode = 1004;

    /**
     * The key counts as handled only when it equals backKeyCode. With the default 1004, key code 4
     * returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode) {
        if (presenter != null) {
            BasePayHandler payMgr = presenter.payManager;
        }
        return keyCode == backKeyCode;
    }

    @Override
    public void onRefresh() {
        
    }

    /**
     * The view must be non-null, because the shared ConsumeTouchListener is installed on it at
     * once.
     */
    public void setOverlayView(@NonNull View view) {
        overlayView = view;
        overlayView.setOnTouchListener(ConsumeTouchListener.instance);
    }

    public void setupRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A six-span grid with spacing taken from BillConstants; the adapter is created here, so
        // showPage needs this call to have run first.
        GridLayoutManager lm = new GridLayoutManager(getContext(), 6);
        this.recyclerView.setLayoutManager(lm);
        this.recyclerView.addItemDecoration(new GridSpaceItemDecoration(3,
                BillConstants.largeMargin, BillConstants.smallMargin));
        adapter = new CommodityAdapter(new CommodityCallback(this));
        this.recyclerView.setAdapter(adapter);
    }

    public void setOverlayVisible(boolean visible) {
        if (overlayView != null) {
            overlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The presenter gets the current values of isFullScreen, source and sensorSource. Nothing
     * assigns them before this call, so it receives false, 0 and 0, and later assignments do not
     * reach it through this call.
     */
    public BaseRechargeFragment(FragmentActivity activity, BasePayHandler payManager,
            PayProcessTracker.LaunchInfo launchInfo, PayProcessTracker reporter, String pageId) {

        presenter = new RechargePresenter(activity, payManager, uiHandler,
                                          isFullScreen,
                                          source, sensorSource, launchInfo, reporter, this, pageId);
        // Registering the presenter as an observer lets it follow this fragment's lifecycle
        // events.
        getLifecycle().addObserver(presenter);
    }

    public void showRechargeSuccessDialog() {
        // Nothing is shown once the activity is gone, so a late payment result cannot open a
        // dialog on a dead activity.
        if (!isActivityAlive()) {
            return;
        }
        String title = AppUtils.getString2(R.string.recharge_success_dialog_title);
        String content = AppUtils.getString2(R.string.recharge_success_dialog_content);
        String confirmButton = null;

        OneButtonWithTitleContentDialog.OnButtonClickListener listener = new CloseClickListener();

        OneButtonWithTitleContentDialog.Param param = new OneButtonWithTitleContentDialog.Param();
        param.title = title;
        param.content = content;
        // The button text is left null, and the dialog is shown with an empty tag.
        param.firstButtonContent = confirmButton;

        OneButtonWithTitleContentDialog.newInstance(param, listener).show2(
                getChildFragmentManager(), "");
    }

    @Override
    public void onPaySuccess(int amount, long coin) {
        if (callback != null) {
            callback.onSuccess(amount, coin);
        }
        UserAccountManager.instance.setStatus(0);
        ToastUtils.showResToast(BloodEyeApplication.instance,
                                R.string.time_limit_buy_success_toast, Toast.LENGTH_SHORT);
        showRechargeSuccessDialog();
    }

    @Override
    public boolean onPayActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (presenter != null) {
            PayDispatcher paymentRequest = presenter.payManager.processManager;
            if (paymentRequest != null) {
                paymentRequest.handleActivityResult(requestCode, resultCode, data);
            }
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (presenter != null) {
            PayResultCallback rechargeCallback = presenter.payStatusCallback;
            boolean handled = false;
            if (rechargeCallback != null) {
                rechargeCallback.onLoginChange(false, "");
            }
            BasePayHandler payManager = presenter.payManager;
            if (payManager != null) {
                PayDispatcher dispatcher = payManager.processManager;
                if (dispatcher != null) {
                    dispatcher.handleActivityResult(requestCode, resultCode, data);
                }
                handled = true;
            }
            if (handled) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
    }
    
    @Override
    public void onResume() {
        // Each resume asks the presenter to schedule its work 500 ms later.
        super.onResume();
        if (presenter != null) {
            presenter.scheduleDelayed(500);
        }
    }

    @Override
    public void showPage(ListResult result, boolean fromClient) {
        boolean empty = presenter == null ||
                presenter.productInfo == null || presenter.productInfo.items == null ||
                presenter.productInfo.items.size() == 0;

        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }

        boolean show = !empty;
        if (recyclerView != null) {
            recyclerView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        if (empty) {
            return;
        }
        BatchConfig.getInstance();
        // The adapter list is replaced only when result has at least one item; a null or empty
        // result keeps the previous items.
        if (result != null && result.items != null && !result.items.isEmpty()) {
            adapter.items.clear();
            adapter.items.addAll(result.items);
            adapter.notifyDataSetChanged();
        }
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onClose() {

    }
}
