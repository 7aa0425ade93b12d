/*
 * Handles swipe-to-refresh on the blacklist by resetting the presenter to page 1 and loading that
 * page for the signed-in user.
 */
package app.personal.relation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.audio.person.relation.BlackListFrg;
import app.net.request.UserAccountManager;

public class BlackListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final BlackListFrg fragment;

    public BlackListRefreshListener(final BlackListFrg frg) {
        fragment = frg;
    }

    @Override
    public void onRefresh() {
        final BlackListPresenter presenter = fragment.presenter3;
        final String userId = UserAccountManager.instance.getUserId();
        // Skipped while a load is running, so page is not reset under a pending request.
        // loadBlackList would reject the call anyway, but only after the reset.
        if (!presenter.loading.get()) {
            presenter.page = 1;
            presenter.loadBlackList(true, userId);
        }
    }
}
