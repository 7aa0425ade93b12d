/*
 * Keeps a page number and a main-looper Handler; clearing the view model removes every callback
 * and message still queued on that handler.
 */
package com.app.audio.room.max.presenter.beam.invite;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

public class RoomBeamInviteListViewModel extends ViewModel {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public int page = 1;

    @Override
    public void onCleared() {
        super.onCleared();
        handler.removeCallbacksAndMessages(null);
    }
}
