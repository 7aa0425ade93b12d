/*
 * Holds state for the profile edit screen that survives configuration changes: a main-thread
 * handler, the privilege result and a loaded flag.
 */
package com.app.audio.person;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import d.a.s.mall.ImagePrivilegeRequest;

public class EditPersonalViewModel extends ViewModel {
    public Handler handler = new Handler(Looper.getMainLooper());
    public MutableLiveData<ImagePrivilegeRequest.PrivilegeResult> resultLiveData = new MutableLiveData<>();
    public boolean loaded = false;

    @Override
    public void onCleared() {
        super.onCleared();
        // A null token removes every pending callback and message.
        handler.removeCallbacksAndMessages(null);
    }
}
