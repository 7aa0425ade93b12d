package com.app.search;

import com.app.follow.ServerReturnCode;
import com.google.android.gms.common.util.BiConsumer;

import app.search.SearchAllResultTask;
import app.search.SearchUserInfo;

/**
 * Result of the unfollow request of one row of SearchAllFra: it is posted to the fragment's handler as a
 * SearchAllResultTask.
 */
public final class SearchAllResultCallback implements BiConsumer<Boolean, ServerReturnCode> {
    public final SearchAllFra fragment;
    public final SearchUserInfo user;

    public SearchAllResultCallback(SearchAllFra fragment, SearchUserInfo user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void accept(Boolean success, ServerReturnCode code) {
        fragment.handler.post(new SearchAllResultTask(this, success, code, user));
    }
}
