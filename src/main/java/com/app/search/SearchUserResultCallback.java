package com.app.search;

import com.app.follow.ServerReturnCode;
import com.google.android.gms.common.util.BiConsumer;

import app.search.SearchUserResultTask;
import app.search.SearchUserInfo;

/**
 * Result of the follow request of one row of SearchUserFra: it is posted to the fragment's handler as a
 * SearchUserResultTask.
 */
public final class SearchUserResultCallback implements BiConsumer<Boolean, ServerReturnCode> {
    public final SearchUserFra fragment;
    public final SearchUserInfo user;

    public SearchUserResultCallback(SearchUserFra fragment, SearchUserInfo user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void accept(Boolean success, ServerReturnCode code) {
        fragment.handler.post(new SearchUserResultTask(this, success, code, user));
    }
}
