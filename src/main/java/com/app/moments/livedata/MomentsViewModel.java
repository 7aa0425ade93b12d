/*
 * Lazily points a ViewModel at the shared MomentsLiveData singleton, so callers of getLiveData
 * observe the same item unless the public field was set first.
 */
package com.app.moments.livedata;

import androidx.lifecycle.ViewModel;

public class MomentsViewModel extends ViewModel {
    public MomentsLiveData liveData;

    public MomentsLiveData getLiveData() {
        if (liveData == null) {
            liveData = MomentsLiveData.SingletonHolder.INSTANCE;
            return liveData;
        }
        return liveData;
    }
}
