/*
 * Holds the current moment item in one shared LiveData: the private constructor leaves the nested
 * holder's INSTANCE as the only object, and setItem goes through setValue, so it must be called on
 * the main thread.
 */
package com.app.moments.livedata;

import androidx.lifecycle.MutableLiveData;

import com.pelsaria.lmfeed.model.PelsaRiaItemModel;

public class MomentsLiveData extends MutableLiveData<PelsaRiaItemModel> {
    public static final int DEFAULT_STATE = 0x0;

    public static class SingletonHolder {
        public static final MomentsLiveData INSTANCE = new MomentsLiveData();
    }

    public void setItem(PelsaRiaItemModel item) {
        setValue(item);
    }

    @Override
    public void postValue(PelsaRiaItemModel value) {
        super.postValue(value);
    }

    @Override
    public void setValue(PelsaRiaItemModel value) {
        super.setValue(value);
    }

    private MomentsLiveData() {
    }
}
