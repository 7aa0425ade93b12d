/*
 * Keeps the state of an apply list screen for its observers: the accumulated BeamApplyUser list, a
 * page index starting at 1, an atomic in-flight request flag, a has-more flag, and LiveData
 * channels for results, loading, response codes, finishing and toasts.
 */
package com.app.audio.room.max.auth.presenter.apply;

import android.os.Handler;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.app.audio.room.max.presenter.beam.request.BeamResponseCode;

import app.room.beam.apply.ui.BeamApplyUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Triple;

public class BeamApplyViewModel extends ViewModel {

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the ViewModel.
     */
    public final Handler handler = new Handler();
    public final List<BeamApplyUser> applyList = new ArrayList<>();

    public final MutableLiveData<Triple<Boolean, List<BeamApplyUser>, Boolean>> applyResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Pair<BeamResponseCode, String>> responseLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> finishLiveData = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, String>> toastLiveData = new MutableLiveData<>();
    public int pageIndex = 1;
    public AtomicBoolean requesting = new AtomicBoolean(false);
    public boolean hasMore = true;

    @Override
    public void onCleared() {
        super.onCleared();
        // A null token removes every pending callback and message on the handler, so nothing
        // posted to it runs after the ViewModel is cleared.
        handler.removeCallbacksAndMessages(null);
    }
}
