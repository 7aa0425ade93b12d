package com.app.audio.room.max.presenter.guide.giftclick;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import com.app.common.http.HttpManager;

import app.room.gift.guide.listener.IdleRunnable;
import app.audio.room.guide.giftapi.GiftGuideReportRequest;
import feed.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

public class GiftGuideViewModel extends ViewModel {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Reports the state reached in a guide stage. The result is posted to the main thread,
     * because the callback thread is not fixed here.
     */
    public void updateStageState(GiftGuideStage stage, int value) {
        GiftGuideReportRequest request = new GiftGuideReportRequest(stage.getStage(), value, new ResultCallback () {
            @Override
            public void onResult(int code, Object o) {
                handler.post(new IdleRunnable(code));
            }
        });
        HttpManager.getInstance().sendMessage(request);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Drops all pending posts so no result is handled after the model is cleared.
        handler.removeCallbacksAndMessages(null);
        disposables.dispose();
    }
}
