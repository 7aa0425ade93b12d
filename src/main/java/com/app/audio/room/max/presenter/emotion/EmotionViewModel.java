/*
 * A ViewModel that keeps a main-thread Handler and a list of emotion code/text pairs across the
 * owner's recreation; onCleared drops every pending callback and message so none runs after the
 * ViewModel is cleared.
 */
package com.app.audio.room.max.presenter.emotion;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import app.live.splash.CodeTextPair;

import java.util.List;

public final class EmotionViewModel extends ViewModel {
    public final Handler handler;
    public List<CodeTextPair> emotions;

    public EmotionViewModel() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        handler.removeCallbacksAndMessages(null);
    }
}
