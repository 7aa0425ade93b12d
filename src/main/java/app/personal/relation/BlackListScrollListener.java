/*
 * Requests the next blacklist page for the signed-in user on every scroll-state change, once the
 * adapter holds at least 25 items.
 */
package app.personal.relation;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.person.relation.BlackListFrg;
import app.net.request.UserAccountManager;

public class BlackListScrollListener extends RecyclerView.OnScrollListener {

    public final BlackListFrg fragment;

    public BlackListScrollListener(final BlackListFrg frg) {
        fragment = frg;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Below 25 items no page is requested. At or above 25, calls that arrive while a request
        // is pending are dropped by the presenter's loading flag.
        if (fragment.adapter != null && fragment.adapter.getItemCount() >= 25) {
            fragment.presenter3.loadBlackList(false, UserAccountManager.instance.getUserId());
        }
    }
}
