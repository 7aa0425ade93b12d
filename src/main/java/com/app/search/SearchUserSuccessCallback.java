package com.app.search;

import com.app.follow.ServerReturnCode;
import com.google.android.gms.common.util.BiConsumer;

import app.search.SearchUserSuccessTask;
import app.search.SearchUserInfo;

/**
 * Result of the unfollow request of one row of SearchUserFra: it is posted to the fragment's handler as a
 * SearchUserSuccessTask.
 */
public final class SearchUserSuccessCallback implements BiConsumer<Boolean, ServerReturnCode> {
    public final SearchUserFra fragment;
    public final SearchUserInfo user;

    public SearchUserSuccessCallback(SearchUserFra fragment, SearchUserInfo user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void accept(Boolean success, ServerReturnCode code) {
        fragment.handler.post(new SearchUserSuccessTask(this, success, code, user));
    }
}
