/*
 * Runnable that finishes a follow request from the user search page. When success is true and the
 * code is Success, it flips the given user's follow state in the owning fragment. Otherwise it
 * shows a failure toast with the code.
 */
package app.search;

import com.app.follow.ServerReturnCode;
import com.app.search.SearchUserFra;
import com.app.search.SearchUserResultCallback;
import app.common.helper.AppUtils;

public final class SearchUserResultTask implements Runnable {
    public final SearchUserResultCallback owner;
    public final Boolean success;
    public final ServerReturnCode code;
    public final SearchUserInfo user;

    public SearchUserResultTask(SearchUserResultCallback owner, Boolean success, ServerReturnCode code, SearchUserInfo user) {
        this.owner = owner;
        this.success = success;
        this.code = code;
        this.user = user;
    }

    public final void run() {
        SearchUserResultCallback owner = this.owner;
        Boolean success = this.success;
        ServerReturnCode code = this.code;
        SearchUserInfo user = this.user;
        boolean toggle = false;
        // success is unboxed and must be non-null; true paired with any other code still leads to
        // the toast.
        boolean isSuccess = success.booleanValue() && code == ServerReturnCode.Success;
        if (isSuccess) {
            toggle = true;
        }
        if (toggle) {
            SearchUserFra.toggleFollow(owner.fragment, user);
        } else {
            AppUtils.showFollowFailToast(owner.fragment.getContext(), code);
        }
    }
}
