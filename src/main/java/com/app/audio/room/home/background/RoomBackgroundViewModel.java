/*
 * Holds the three LiveData streams the background dialog observes and the request callbacks fill:
 * the list paired with a Boolean, the apply result, and the purchase result, which also carries a
 * Boolean.
 */
package com.app.audio.room.home.background;

import android.os.Handler;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.app.audio.bean.RoomBackgroundInfo;
import com.app.audio.room.home.background.request.BackgroundResponseCode;

import app.audio.util.tuple.Triple;

import java.util.List;

public class RoomBackgroundViewModel extends ViewModel {
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the ViewModel;
     * onCleared passes a null token, which removes every pending callback and message so none run
     * after the ViewModel is dropped.
     */
    public final Handler handler = new Handler();

    public final MutableLiveData<Pair<Boolean, List<RoomBackgroundInfo>>> backgroundListLiveData;
    public final MutableLiveData<Pair<BackgroundResponseCode, RoomBackgroundInfo>> changeResultLiveData;
    public final MutableLiveData<Triple<BackgroundResponseCode, RoomBackgroundInfo, Boolean>> purchaseResultLiveData;

    public RoomBackgroundViewModel() {
        backgroundListLiveData = new MutableLiveData<>();
        changeResultLiveData = new MutableLiveData<>();
        purchaseResultLiveData = new MutableLiveData<>();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        handler.removeCallbacksAndMessages(null);
    }
}
