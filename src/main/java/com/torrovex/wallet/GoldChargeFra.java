/*
 * Hosts the gold recharge page. When its view is created, it packs the launch values set by the
 * owning activity into RechargeChannelManager.Params and lets the manager choose a recharge
 * fragment. The manager answers through rechargeListener, which swaps that fragment into the
 * container. It also keeps a reference so the activity can forward refreshes and results to it.
 */
package com.torrovex.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.recharge.RechargeChannelManager;
import com.app.user.fra.BaseFra;
import com.torrovex.money.view.BaseRechargeFragment;
import com.torrovex.money.view.RechargePageType;
import com.nujoom.live.R;

public class GoldChargeFra extends BaseFra {

    /**
     * srcType, sensorSourceKey, sourceType, launchBeginTime and srcName must be set before
     * onCreateView runs, because they are read only there.
     */
    public int srcType;
    public short sensorSourceKey;
    public int sourceType;

    public RechargeChannelManager rechargeManager;
    public BaseRechargeFragment rechargeFragment;
    public long launchBeginTime;
    public String srcName;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is reused when the view is recreated, but a new manager is still built
        // and asked to choose a fragment each time.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fra_gold_charge, container, false);
        }

        RechargeChannelManager.Params params = new RechargeChannelManager.Params();

        params.activity = getActivity();
        params.directPurchase = false;
        params.orderType = srcType;
        params.orderCodeValue = srcName;
        params.setModeAndChannel(sourceType, sensorSourceKey);
        params.startTime = launchBeginTime;
        params.listener = rechargeListener;

        rechargeManager = new RechargeChannelManager(params);
        rechargeManager.chooseRechargeFragment();

        return rootView;
    }


    public RechargeChannelManager.RechargeListener rechargeListener = new RechargeChannelManager.RechargeListener() {

        @Override
        public void setLoading(boolean show) {

        }

        @Override
        public void showFragment(BaseRechargeFragment rechargeFragment) {
            // Stored so WalletAct can reach the shown child fragment; it stays null until this
            // callback runs.
            GoldChargeFra.this.rechargeFragment = rechargeFragment;
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_container, rechargeFragment);
            fragmentTransaction.addToBackStack(null);
            // Commits even after state is saved instead of throwing, and each replacement goes
            // onto the child back stack.
            fragmentTransaction.commitAllowingStateLoss();
        }

        @Override
        public RechargePageType getPageType() {
            return RechargePageType.PAGE_FULLSCREEN;
        }
    };
}
