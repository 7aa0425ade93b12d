/*
 * Runnable that finishes a follow request from the all-results search page. On a successful reply
 * it flips the follow state of the given user in the owning fragment. Otherwise it shows a failure
 * toast carrying the server code.
 */
package app.search;

import com.app.follow.ServerReturnCode;
import com.app.search.SearchAllFra;
import com.app.search.SearchAllResultCallback;
import app.common.helper.AppUtils;

public final class SearchAllResultTask implements Runnable {
    public final SearchAllResultCallback owner;
    public final Boolean success;
    public final ServerReturnCode code;
    public final SearchUserInfo user;

    public SearchAllResultTask(SearchAllResultCallback owner, Boolean success, ServerReturnCode code, SearchUserInfo user) {
        this.owner = owner;
        this.success = success;
        this.code = code;
        this.user = user;
    }

    public final void run() {
        SearchAllResultCallback owner = this.owner;
        Boolean success = this.success;
        ServerReturnCode code = this.code;
        SearchUserInfo user = this.user;
        boolean toggle = false;
        // Both checks must pass, and success is unboxed, so a null Boolean throws here; true
        // paired with any code other than Success still takes the toast branch.
        boolean isSuccess = success.booleanValue() && code == ServerReturnCode.Success;
        if (isSuccess) {
            toggle = true;
        }
        if (toggle) {
            SearchAllFra.toggleFollow(owner.fragment, user);
        } else {
            AppUtils.showFollowFailToast(owner.fragment.getContext(), code);
        }
    }
}
