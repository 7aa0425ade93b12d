/*
 * Contract a chat gift panel uses to reach its host: the view model, activity, lifecycle, bag
 * observable, user info and gift config, plus a callback reporting a gift result.
 */
package com.app.letter.gift;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStoreOwner;

import com.app.letter.data.UserInfo;

import app.chat.gift.panel.ChatGiftHost;
import player.selection.SelectionObservable;

public interface IChatGiftInfo extends ViewModelStoreOwner {
    ChatGiftPanelViewModel getPanelViewModel();

    Activity getActivity();

    Lifecycle getLifecycle();

    void onGiftResult(short gid, int count, String msg);

    SelectionObservable getBag();

    UserInfo getUserInfo();

    ChatGiftHost getGiftConfig();
}
