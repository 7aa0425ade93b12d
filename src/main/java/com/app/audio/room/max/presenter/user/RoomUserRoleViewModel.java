/*
 * ViewModel that owns a Handler bound to the creating thread's looper; clearing the ViewModel
 * removes every pending callback and message.
 */
package com.app.audio.room.max.presenter.user;

import android.os.Handler;

import androidx.lifecycle.ViewModel;

/**
 * 用户信息 ViewModel
 */
public class RoomUserRoleViewModel extends ViewModel {

    public final Handler handler = new Handler();

    @Override
    public void onCleared() {
        super.onCleared();
        handler.removeCallbacksAndMessages(null);
    }
}
