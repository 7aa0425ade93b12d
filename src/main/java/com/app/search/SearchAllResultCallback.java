package com.app.search;

import com.app.follow.ServerReturnCode;
import com.google.android.gms.common.util.BiConsumer;

import app.search.SearchAllResultTask;

/**
 * Result of the unfollow request of one row of SearchAllFra: it is posted to the fragment's handler as a
 * SearchAllResultTask.
 */
public final class SearchAllResultCallback implements BiConsumer<Boolean, ServerReturnCode> {
    public final SearchAllFra fragment;
    public final int position;

    public SearchAllResultCallback(SearchAllFra fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void accept(Boolean success, ServerReturnCode code) {
        fragment.handler.post(new SearchAllResultTask(this, success, code, position));
    }
}
