/*
 * Shows the user's gold balance in the gift panel and handles taps on the recharge area.
 * initialize finds the views, shows the current balance and registers an account listener. Account
 * changes with flag 7 or 1 post updateCoin to the main thread. onDestroy drops pending posts and
 * unregisters the listener. Taps are limited to one per second, and each accepted tap asks the
 * room view to send gift 1 with a count of 100.
 */
package com.app.audio.room.max.presenter.gift.presenter.recharge;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.room.view.BaseRoomView;

import com.app.audio.room.max.presenter.gift.presenter.IGiftInfo;
import com.app.livesdk.R;

public class GiftRechargeUIPresenter extends IGiftRechargePresenter {

    private ImageView mRechargeArrow;
    private TextView mRechargeTv;
    private View mCoinImg;
    private TextView coinInfoTv;

    /**
     * 记录购买时间, 防止重复购买
     */
    private long mLastBuyTime = 0;

    /**
     * Bound to the main looper, so account updates reach the TextView on the UI thread whichever
     * thread the listener is called on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public UserAccountManager.AccountListener mStatusChangeListener = new UserAccountManager.AccountListener() {
        @Override
        public void onAccountChanged(int flag) {
            if (flag == 7 || flag == 1) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateCoin();
                    }
                });
            }
        }
    };

    @Override
    public boolean initialize(@NonNull View parentView, IGiftInfo roomView) {
        // The super call sets mGiftInfo, which the click handler needs before it can send.
        super.initialize(parentView, roomView);
        // Views are found before initData. Otherwise the first updateCoin would cache the balance
        // in currGold with no TextView to show it, and a later update with the same value would
        // return early.
        initView(parentView);
        initData();
        return true;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Drops any queued refresh so that none runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        UserAccountManager.instance.removeListener(mStatusChangeListener);
    }

    private void initData() {
        updateCoin();
        UserAccountManager.instance.addListener(mStatusChangeListener);
    }

    private void initView(View view) {
        view.findViewById(R.id.giftPanelRechargeRoot).setOnClickListener(rechargeClickListener);
        mCoinImg = view.findViewById(R.id.gift_coin_img);
        mRechargeTv = view.findViewById(R.id.recharge_btn);
        mRechargeArrow = view.findViewById(R.id.recharge_btn_arrow);
        coinInfoTv = view.findViewById(R.id.coin_info_tv);
    }

    private View.OnClickListener rechargeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long currentTimeMillis = System.currentTimeMillis();
            // mLastBuyTime starts at 0, so the first tap passes. Example: a tap at 5000 ms is
            // accepted, a tap at 5800 ms (gap 800) is ignored, and a tap at 6001 ms is accepted.
            // Ignored taps do not move the window.
            if (currentTimeMillis - mLastBuyTime > 1000) {
                if (mGiftInfo != null) {
                    mGiftInfo.sendGift((short) 1, 100, null);
                }
                // Updated even when mGiftInfo is null, so that tap still starts a new one-second
                // window.
                mLastBuyTime = currentTimeMillis;
            }
        }
    };

    /**
     * Starts at -1 so the first call normally differs from the real balance and shows it.
     */
    private long currGold = -1;

    @Override
    public void updateCoin() {
        // Java reads the old currGold before the assignment stores the new balance. With 50 cached
        // and 50 read, the method returns; with 80 read, currGold becomes 80 and the text shows
        // "80". currGold is updated even when the TextView is missing.
        if (currGold == (currGold = UserAccountManager.instance.getCurrentAccount().golds))
            return;
        if (coinInfoTv != null) {
            coinInfoTv.setText(CommonHelper.builderOfString("").append(currGold).toString());
        }
    }

    @Override
    public void onAttach(@NonNull BaseRoomView roomView) {}

    @Override
    public void onCreate() {}

    @Override
    public void onPause() {}

    @Override
    public void onResume() {}

    @Override
    public void onViewCreated(View parentView) {}
}
