/*
 * Shows the user's coin balance in the gift panel and turns taps on the recharge area into a
 * recharge request to the panel. bind stores the panel, attaches the click listener, writes the
 * balance and subscribes to account changes. Account change callbacks post a balance refresh to
 * the main looper, and onDestroy clears pending posts and unsubscribes.
 */
package com.app.letter.gift;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.chatview.R;

import app.net.request.UserAccountManager;
import app.common.helper.CommonHelper;

public class ChatGiftRechargeUIPresenter extends IChatGiftRechargePresenter {

    /**
     * Time of the last accepted recharge click, used for debouncing.
     */
    public long lastClickTime = 0;
    public Handler handler = new Handler(Looper.getMainLooper());

    public TextView coinInfoView;
    public UserAccountManager.AccountListener giftChangeListener = new UserAccountManager.AccountListener() {
        @Override
        public void onAccountChanged(int accountInfoChangedFlag) {
            // Only flag values 7 and 1 trigger a refresh, posted to the main looper so the text
            // view is updated on the UI thread.
            if (accountInfoChangedFlag == 7 || accountInfoChangedFlag == 1)
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateCoinBalance();
                    }
                });
        }
    };
    public View.OnClickListener rechargeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            final long diff = currentTime - lastClickTime;
            // ignore repeated clicks within one second
            if (diff > 1000) {
                final IChatGiftInfo giftInfo = ChatGiftRechargeUIPresenter.this.giftInfo;
                if (giftInfo != null) {
                    // Asks the panel to open recharge with source type 100; the panel drops it
                    // unless resumed.
                    giftInfo.onGiftResult((short)1,100,null);
                }
                lastClickTime = currentTime;
            }
        }
    };

    /**
     * Starts at -1 so the first updateCoinBalance writes the text unless golds is also -1.
     */
    public long coinBalance = -1L;

    public ChatGiftRechargeUIPresenter() {

    }

    /**
     * The balance is written before subscribing, so the view shows a value even if no account
     * change ever arrives. Always returns true.
     */
    public boolean bind(@NonNull View root, IChatGiftInfo giftInfo) {
        this.giftInfo = giftInfo;
        root.findViewById(R.id.giftPanelRechargeRoot).setOnClickListener(this.rechargeClickListener);
        View coinImg = root.findViewById(R.id.gift_coin_img);
        TextView rechargeBtn = root.findViewById(R.id.recharge_btn);
        ImageView arrowImage = root.findViewById(R.id.recharge_btn_arrow);
        this.coinInfoView = root.findViewById(R.id.coin_info_tv);

        updateCoinBalance();
        UserAccountManager.instance.addListener(this.giftChangeListener);

        return true;
    }

    /**
     * Touches the text view only when golds differs from the cached balance, and skips it while
     * coinInfoView is null.
     */
    public void updateCoinBalance() {
        long coins = UserAccountManager.instance.getCurrentAccount().golds;
        if (coinBalance != coins) {
            coinBalance = coins;
            if (this.coinInfoView != null) {
                final String s = CommonHelper.builderOfString("").append(coinBalance).toString();
                this.coinInfoView.setText(s);
            }
        }
    }

    /**
     * Drops queued refresh runnables and unsubscribes so no update reaches the view after
     * destruction.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        UserAccountManager.instance.removeListener(this.giftChangeListener);
    }

}
