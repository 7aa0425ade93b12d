/*
 * Holds a list of relation entries in a ViewModel so it outlives configuration changes; onCleared
 * does not empty it.
 */
package com.app.audio.room.presenter.cache;

import androidx.lifecycle.ViewModel;

import com.app.audio.follow.PersonalRelationBean;

import java.util.ArrayList;
import java.util.List;

public class LiveCacheViewModel extends ViewModel {
    public final List<PersonalRelationBean> relations = new ArrayList<>();


    @Override
    public void onCleared() {
        super.onCleared();

    }
}
