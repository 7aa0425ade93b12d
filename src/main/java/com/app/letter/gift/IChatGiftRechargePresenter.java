/*
 * Abstract type combining GiftInfoHolder with LifecycleObserver, adding no members.
 */
package com.app.letter.gift;

import androidx.lifecycle.LifecycleObserver;

import app.chat.gift.panel.GiftInfoHolder;

public abstract class IChatGiftRechargePresenter extends GiftInfoHolder implements LifecycleObserver {
}
