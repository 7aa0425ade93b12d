/*
 * Runnable that applies a confirmed follow change on the all-results search page: it calls
 * toggleFollow for the user only when the request reports success and the server code is Success,
 * and a failure does nothing.
 */
package app.search;

import com.app.follow.ServerReturnCode;
import com.app.search.SearchAllFra;
import com.app.search.SearchAllSuccessCallback;

public final class SearchAllSuccessTask implements Runnable {
    public final SearchAllSuccessCallback owner;
    public final Boolean success;
    public final ServerReturnCode code;
    public final SearchUserInfo user;

    public SearchAllSuccessTask(SearchAllSuccessCallback owner, Boolean success, ServerReturnCode code, SearchUserInfo user) {
        this.owner = owner;
        this.success = success;
        this.code = code;
        this.user = user;
    }

    public final void run() {
        SearchAllSuccessCallback owner = this.owner;
        Boolean success = this.success;
        ServerReturnCode code = this.code;
        SearchUserInfo user = this.user;
        boolean toggle = false;
        // success is unboxed here, so it must not be null.
        boolean isSuccess = success.booleanValue() && code == ServerReturnCode.Success;
        if (isSuccess) {
            toggle = true;
        }
        if (toggle) {
            SearchAllFra.toggleFollow(owner.fragment, user);
        }
    }
}
