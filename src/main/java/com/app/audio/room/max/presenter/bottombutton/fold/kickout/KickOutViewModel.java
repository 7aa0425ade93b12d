/*
 * Holds the paging state and results for KickOutListDialog, kept by ViewModelProvider apart from
 * the dialog's views. That state is the next page number starting at 1, a loading flag, whether
 * more pages remain, the loaded items, and LiveData for list results and errors.
 */
package com.app.audio.room.max.presenter.bottombutton.fold.kickout;

import android.os.Handler;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kickout.KickOutUserParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Triple;

public class KickOutViewModel extends ViewModel {
    public final Handler handler = new Handler();
    public final List<KickOutUserParser> items = new ArrayList<>();
    public final MutableLiveData<Triple<Boolean, List<KickOutUserParser>, Boolean>> listLiveData = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, Pair<String, Integer>>> errorLiveData = new MutableLiveData<>();

    public int page = 1;
    public AtomicBoolean loading = new AtomicBoolean(false);
    public boolean hasMore = true;

    @Override
    public void onCleared() {
        super.onCleared();
        // Passing null removes every pending callback and message, so none runs after the model is
        // cleared.
        handler.removeCallbacksAndMessages(null);
    }
}
