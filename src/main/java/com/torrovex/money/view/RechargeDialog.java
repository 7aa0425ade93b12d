/*
 * Hosts the recharge flow in a modal, swipeable popup that is either full page or wraps its
 * content, depending on isFullPage(). onCreate sizes the window, writes launch details into the
 * host activity's intent, then fills RechargeChannelManager.Params and lets the manager pick the
 * recharge fragment, reporting an "enter_recharge_page" event afterwards. Activity results are
 * routed two ways: pay results go to the PayDispatcher reached through the fragment's presenter,
 * and plain results go to the fragment itself. rechargeFragment is read here but never assigned in
 * this class, so every use checks it for null first.
 */
package com.torrovex.money.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.app.BloodEyeApplication;
import com.torrovex.money.BaseRechargeDialog;
import com.nujoom.live.R;

import app.core.base.util.DensityUtil;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.live.common.result.ActivityResultHandler;
import app.chance.EventTracker;
import app.recharge.RechargeChannelManager;
import app.recharge.ui.RechargeDialogHost;
import pay.core.PayDispatcher;

public class RechargeDialog extends BaseRechargeDialog implements ActivityResultHandler {

    /**
     * Set in onCreate only when the context is a FragmentActivity; otherwise it stays null and is
     * passed to the channel manager as null.
     */
    public FragmentActivity hostActivity;
    public BaseRechargeFragment rechargeFragment;
    /** The room the recharge was opened from, when opened in a room. */
    public String roomId;

    public View progressView;

    @Override
    public boolean onPayActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Always returns false, whether or not a dispatcher was found to take the result.
        if (this.rechargeFragment != null && this.rechargeFragment.presenter != null) {
            PayDispatcher client = this.rechargeFragment.presenter.payManager.processManager;
            if (client != null) {
                client.handleActivityResult(requestCode, resultCode, data);
            }
        }

        return false;
    }

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder dialogBuilder = new PopupDialog.Builder<>(context);
        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT, so width always fills and height
        // fills only on a full page.
        dialogBuilder.setContentLayoutSize(R.layout.fragment_dialog_recharge, -1, this.isFullPage() ? -1 : -2);
        dialogBuilder.setModal(true);
        return (new PopupDialog.SwipeableBuilder(dialogBuilder, 2)).create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((WindowSizer)this.getWindowOwner()).resize(DensityUtil.getScreenWidth(), this.isFullPage() ? -1 : -2);
        if (this.context instanceof FragmentActivity) {
            this.hostActivity = (FragmentActivity)this.context;
            // These extras go into the host activity's own intent, replacing any earlier values
            // under the same keys, so later readers of that intent see this dialog's source, type,
            // name and launch time.
            if (this.hostActivity != null && this.hostActivity.getIntent() != null) {
                Intent intent = this.hostActivity.getIntent();
                intent.putExtra("source", 2);
                intent.putExtra("launchBeginTime", System.currentTimeMillis());
                intent.putExtra("srcType", this.rechargeSource);
                intent.putExtra("srcName", this.sourceTag);
            }
        }

        this.progressView = this.findView(R.id.layout_recharge_progress);
        ViewGroup container = (ViewGroup) this.findView(R.id.fragment_container);
        if (container != null && container.getLayoutParams() != null) {
            // Keeps the fragment container's height in step with the window height chosen above.
            container.getLayoutParams().height = this.isFullPage() ? -1 : -2;
        }

        RechargeChannelManager.Params params = new RechargeChannelManager.Params();
        params.activity = this.hostActivity;
        params.halfScreenPreferred = false;
        params.directPurchase = true;
        params.setModeAndChannel(2, this.pageState);
        // Note the pairing: productCode takes orderId, source takes productId, orderType takes
        // rechargeSource and orderCodeValue takes sourceTag.
        params.productCode = this.orderId;
        params.source = this.productId;
        params.orderType = this.rechargeSource;
        params.orderCodeValue = this.sourceTag;
        params.startTime = this.startTime;
        // The manager reports back to this dialog through this wrapper.
        params.listener = new RechargeDialogHost(this);
        RechargeChannelManager manager = new RechargeChannelManager(params);
        // Must run after every param is set, since the params are handed over when the manager is
        // built.
        manager.chooseRechargeFragment();
        EventTracker.getInstance(BloodEyeApplication.instance.getApplicationContext()).report("enter_recharge_page", null);
    }

    @Override
    public void onShow() {
        // Fires the dismiss listener when the dialog is shown, passing null, so that listener must
        // accept a null argument.
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(null);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode) {
        // True only when a fragment exists and the key equals its backKeyCode; with no fragment
        // every key returns false.
        return this.rechargeFragment != null && keyCode == this.rechargeFragment.backKeyCode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards only codes whose upper 16 bits are zero: 5 >> 16 is 0 and is forwarded, 0x10005
        // >> 16 is 1 and is not, and -1 >> 16 stays -1, so negative codes never reach the
        // fragment.
        if (requestCode >> 16 == 0 && this.rechargeFragment != null) {
            this.rechargeFragment.onActivityResult(requestCode, resultCode, data);
        }

    }
}
