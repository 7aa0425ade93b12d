/*
 * Scroll listener on the kick-out list that requests the next page when scrolling stops at the
 * list's end. It acts only when the adapter reports 50 or more items, so a list of 49 items never
 * triggers a load. When it acts, it refreshes the adapter and then calls the dialog's loadData.
 */
package kickout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.bottombutton.fold.kickout.KickOutListAdapter;
import com.app.audio.room.max.presenter.bottombutton.fold.kickout.KickOutListDialog;
import com.app.live.boost.uplive.EmptyHolder;

import app.common.helper.AppUtils;

import java.util.Objects;

/**
 * Loads more users once the list holds at least 50 items and is scrolled to its end
 */
public class KickOutScrollListener extends RecyclerView.OnScrollListener {
    public final KickOutListDialog dialog;

    public KickOutScrollListener(KickOutListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);
        KickOutListAdapter adapter = this.dialog.adapter;
        // The item-count threshold is checked before AppUtils.isListAtEnd, so short lists skip the
        // end check.
        if (adapter != null && adapter.getItemCount() >= 50 && AppUtils.isListAtEnd(recyclerView, scrollState)) {
            KickOutListAdapter listAdapter = this.dialog.adapter;
            EmptyHolder.Status status = EmptyHolder.Status.NORMAL;
            Objects.requireNonNull(listAdapter);
            this.dialog.adapter.notifyDataSetChanged();
            // This listener does not check the view model's loading flag itself, so it leaves
            // guarding against repeat requests to loadData.
            this.dialog.loadData();
        }
    }
}
