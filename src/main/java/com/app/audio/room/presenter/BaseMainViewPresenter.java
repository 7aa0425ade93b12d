/*
 * Base for presenters tied to a room screen: initialize stores the room handle in
 * mainFragmentRoomHandle, and the lifecycle callbacks are empty defaults for subclasses to
 * override.
 */
package com.app.audio.room.presenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.core.holder.RoomComponent;
import app.room.view.BaseRoomView;
import app.room.view.PresenterLifecycle;

public abstract class BaseMainViewPresenter implements PresenterLifecycle<RoomComponent> {
    public RoomComponent mainFragmentRoomHandle;

    @CallSuper
    public boolean initialize(@NonNull View roomMainFragment, @NonNull BaseRoomView roomView) {
        // The cast throws ClassCastException unless roomView also implements RoomComponent.
        return initialize(roomMainFragment, (RoomComponent) roomView);
    }

    @CallSuper
    public boolean initialize(@NonNull View roomMainFragment, @NonNull RoomComponent fragmentRoomHandle) {
        // Subclasses must call super so the handle is stored; the base result is always false.
        this.mainFragmentRoomHandle = fragmentRoomHandle;
        return false;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    public void onAttach(@NonNull BaseRoomView view) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    public void onViewCreated(View view){

    }
}
