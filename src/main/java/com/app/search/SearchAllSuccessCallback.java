package com.app.search;

import com.app.follow.ServerReturnCode;
import com.google.android.gms.common.util.BiConsumer;

import app.search.SearchAllSuccessTask;
import app.search.SearchUserInfo;

/**
 * Result of the follow request of one row of SearchAllFra: it is posted to the fragment's handler as a
 * SearchAllSuccessTask.
 */
public final class SearchAllSuccessCallback implements BiConsumer<Boolean, ServerReturnCode> {
    public final SearchAllFra fragment;
    public final SearchUserInfo user;

    public SearchAllSuccessCallback(SearchAllFra fragment, SearchUserInfo user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void accept(Boolean success, ServerReturnCode code) {
        fragment.handler.post(new SearchAllSuccessTask(this, success, code, user));
    }
}
