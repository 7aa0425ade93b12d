package com.app.audio.room.max.presenter.gift.presenter.recharge;

import androidx.lifecycle.LifecycleObserver;

import com.app.audio.room.max.presenter.gift.presenter.IGiftPresenter;

/**
 * Base for the gift panel's recharge part: it shows the user's coin balance and opens the
 * recharge flow. The panel adds it as a lifecycle observer.
 */
public abstract class IGiftRechargePresenter extends IGiftPresenter implements LifecycleObserver {

    /**
     * Shows the current coin balance.
     */
    public abstract void updateCoin();

    /**
     * This factory always returns a GiftRechargeUIPresenter.
     */
    public static IGiftRechargePresenter newInstance() {
        return new GiftRechargeUIPresenter();
    }
}
