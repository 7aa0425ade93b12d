/*
 * Offers a main-looper Handler for posting work and drops every pending callback and message when
 * the ViewModel is cleared.
 */
package com.app.user.grade.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

public class UserUpgradeViewModel extends ViewModel {


    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCleared() {
        super.onCleared();
        handler.removeCallbacksAndMessages(null);
    }
}
