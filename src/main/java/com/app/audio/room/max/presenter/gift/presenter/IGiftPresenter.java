/*
 * Base class for gift presenters. Its initialize stores the room view as an IGiftInfo, and its
 * lifecycle hooks do nothing by default.
 */
package com.app.audio.room.max.presenter.gift.presenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.room.view.BaseRoomView;
import app.room.view.PresenterLifecycle;

public abstract class IGiftPresenter implements PresenterLifecycle<IGiftInfo> {

    public IGiftInfo mGiftInfo;

    @CallSuper
    public boolean initialize(@NonNull View parentView, @NonNull BaseRoomView roomView) {

        // Throws ClassCastException when roomView is not an IGiftInfo.
        return initialize(parentView, (IGiftInfo) roomView);
    }

    @CallSuper
    public boolean initialize(@NonNull View parentView, @NonNull IGiftInfo roomView) {
        // Overrides must call super so that mGiftInfo is set. The base returns false, and
        // GiftRechargeUIPresenter returns true after its own setup.
        mGiftInfo = roomView;
        return false;
    }

    @Override
    public void onCreate() {}

    public void onAttach(@NonNull BaseRoomView roomView) {}

    public void onViewCreated(View parentView) {}

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onDestroy() {}
}
