/*
 * Observer of the list LiveData. It receives a Triple of success flag, parsed users and has-more
 * flag from KickOutListCallback. On success it unwraps each parser to its user and rebuilds the
 * adapter's items as one USER row per user, followed by a LAST footer row whose status is NORMAL
 * or END. An empty result switches the dialog to its empty state. On failure it shows the empty
 * state with the no-network icon and text, plus a net_err toast.
 */
package kickout;

import androidx.lifecycle.Observer;

import com.app.audio.room.max.presenter.bottombutton.fold.kickout.KickOutListAdapter;
import com.app.audio.room.max.presenter.bottombutton.fold.kickout.KickOutListDialog;
import com.app.live.boost.uplive.EmptyHolder;
import com.app.livesdk.R;
import com.app.view.CommonEmptyLayout;
import com.app.view.empty.EmptyViewType;

import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

/**
 * Fills the kick-out list with loaded users or shows the network error state
 */
public class KickOutDataObserver implements Observer {
    public final KickOutListDialog dialog;

    public KickOutDataObserver(KickOutListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object result) {
        Triple<Boolean, List<KickOutUserParser>, Boolean> r = (Triple<Boolean, List<KickOutUserParser>, Boolean>) result;
        boolean success = r.getFirst().booleanValue();
        if (success) {
            List<KickOutUserParser> userList = r.getSecond();
            List<KickOutUser> data = new ArrayList<>();
            int userSize = userList.size();
            for (int i = 0; i < userSize; i++) {
                KickOutUserParser item = userList.get(i);
                // If parseUser caught an exception before assigning, this user is null and is
                // still added.
                data.add(item.user);
            }
            if (data.isEmpty()) {
                KickOutListDialog.updateEmptyState(this.dialog, true);
            } else {
                KickOutListDialog.updateEmptyState(this.dialog, false);
                KickOutListAdapter adapter = this.dialog.adapter;
                boolean hasMore = r.getThird().booleanValue();
                // The triple holds the view model's accumulated items, so the adapter is cleared
                // and refilled with every page loaded so far instead of having the new page
                // appended.
                adapter.items.clear();
                int size = data.size();
                for (int j = 0; j < size; j++) {
                    KickOutUser user = data.get(j);
                    adapter.items.add(new KickOutListAdapter.KickOutItem(user, KickOutListAdapter.Type.USER));
                }
                // Size is above zero in this branch, so the footer is always added. For example, 3
                // users with hasMore true give 4 items ending in a NORMAL footer.
                if (size > 0) {
                    adapter.items.add(new KickOutListAdapter.KickOutItem(hasMore ? EmptyHolder.Status.NORMAL
                            : EmptyHolder.Status.END, KickOutListAdapter.Type.LAST));
                }
                this.dialog.adapter.notifyDataSetChanged();
            }
        } else {
            // A failed load replaces whatever list was shown with the network error state.
            KickOutListDialog.updateEmptyState(this.dialog, true);
            CommonEmptyLayout emptyLayout = this.dialog.emptyLayout;
            EmptyViewType emptyViewType = EmptyViewType.EMPTY_NETWORK_NO_NET;
            emptyLayout.setImageResource(emptyViewType.getIcon());
            this.dialog.emptyLayout.setText(emptyViewType.getDesc());
            ToastUtils.showResToast(this.dialog.context, R.string.net_err, 0);
        }
    }
}
