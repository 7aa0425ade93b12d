/*
 * Runnable that applies a confirmed follow change on the user search page: it toggles the user's
 * follow state only when success is true and the code is Success, and does nothing on failure.
 */
package app.search;

import com.app.follow.ServerReturnCode;
import com.app.search.SearchUserFra;
import com.app.search.SearchUserSuccessCallback;

public final class SearchUserSuccessTask implements Runnable {
    public final SearchUserSuccessCallback owner;
    public final Boolean success;
    public final ServerReturnCode code;
    public final SearchUserInfo user;

    public SearchUserSuccessTask(SearchUserSuccessCallback owner, Boolean success, ServerReturnCode code, SearchUserInfo user) {
        this.owner = owner;
        this.success = success;
        this.code = code;
        this.user = user;
    }

    public final void run() {
        SearchUserSuccessCallback owner = this.owner;
        Boolean success = this.success;
        ServerReturnCode code = this.code;
        SearchUserInfo user = this.user;
        boolean toggle = false;
        // Because success is unboxed, a null value throws before the code is checked.
        boolean isSuccess = success.booleanValue() && code == ServerReturnCode.Success;
        if (isSuccess) {
            toggle = true;
        }
        if (toggle) {
            SearchUserFra.toggleFollow(owner.fragment, user);
        }
    }
}
