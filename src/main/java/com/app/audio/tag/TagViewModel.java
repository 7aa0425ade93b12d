/*
 * Holds the tag groups LiveData for the tag screen, plus a main-thread Handler that is emptied
 * when the view model is cleared.
 */
package com.app.audio.tag;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.app.audio.bean.TagGroupInfo;

import java.util.List;

public class TagViewModel extends ViewModel {

    public final Handler handler;
    /**
     * 分组及分组内的 tag
     */
    public MutableLiveData<List<TagGroupInfo>> groups;

    public TagViewModel() {
        handler = new Handler(Looper.getMainLooper());
        groups = new MutableLiveData();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // A null token removes every pending callback and message.
        handler.removeCallbacksAndMessages(null);
    }
}
