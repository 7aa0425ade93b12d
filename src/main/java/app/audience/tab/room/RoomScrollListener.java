/*
 * Pages the in-room audience list. When a scroll state change finds the list at its end, it
 * refreshes the adapter, advances the fragment's pageIndex and asks the fragment to load the list
 * again.
 */
package app.audience.tab.room;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.core.module.audiencelist.view.room.InRoomAudienceListFra;

import app.common.helper.AppUtils;

public class RoomScrollListener extends RecyclerView.OnScrollListener{

    public final InRoomAudienceListFra fragment;

    public RoomScrollListener(InRoomAudienceListFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // No paging starts until the fragment has an adapter and still reports more data.
        if (fragment.adapter != null && fragment.hasMore) {
            if (AppUtils.isListAtEnd(recyclerView, newState)) {
                fragment.adapter.notifyDataSetChanged();
                fragment.pageIndex++;
                fragment.loadAudienceList();
            }
        }
    }
}
