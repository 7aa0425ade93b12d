package com.app.audio.room.max.presenter.gift.presenter.sendgift;

import com.app.audio.room.max.presenter.gift.presenter.IGiftPresenter;

import player.selection.SelectionObservable;

/**
 * Base for the gift panel's send part: the send button and the gift the user picked.
 */
public abstract class IGiftPanelSendGiftManager extends IGiftPresenter {

    /**
     * Sends the selected gift, paid with coins.
     */
    public abstract void sendGoldGift();

    /**
     * The user tapped a gift at realIndex of its tab; notifyDataSetChanged redraws the tab.
     */
    public abstract void clickGift(SelectionObservable.SelectableItem selectable, int realIndex, boolean notifyDataSetChanged);
}
