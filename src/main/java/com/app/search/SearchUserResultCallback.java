package com.app.search;

import com.app.follow.ServerReturnCode;
import com.google.android.gms.common.util.BiConsumer;

import app.search.SearchUserResultTask;

/**
 * Result of the follow request of one row of SearchUserFra: it is posted to the fragment's handler as a
 * SearchUserResultTask.
 */
public final class SearchUserResultCallback implements BiConsumer<Boolean, ServerReturnCode> {
    public final SearchUserFra fragment;
    public final int position;

    public SearchUserResultCallback(SearchUserFra fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void accept(Boolean success, ServerReturnCode code) {
        fragment.handler.post(new SearchUserResultTask(this, success, code, position));
    }
}
