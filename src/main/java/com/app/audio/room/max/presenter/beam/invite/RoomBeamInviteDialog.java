/*
 * Shows a bottom popup with a paged user list for a room. createDialog builds a modal, swipeable
 * popup two thirds of the screen tall. onCreate sizes the window, wires the RecyclerView and
 * adapter, gets the view model and requests the first page, then attaches the item and scroll
 * listeners, both of which receive this dialog. Each loadUserList call sends one request and
 * advances the page counter at once; the response consumer appends to userList, rebuilds every
 * adapter row and sets hasMore, so userList, page and hasMore carry state between calls.
 */
package com.app.audio.room.max.presenter.beam.invite;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.http.HttpManager;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.live.boost.uplive.EmptyHolder;
import com.app.livesdk.R;

import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.beam.invite.listener.InviteListEventCallback;
import app.beam.invite.listener.InviteScrollListener;
import app.beam.invite.listener.RoomInviteAdapterListener;
import app.room.request2.RoomBeamInviteListRequest;
import app.core.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomBeamInviteDialog extends LMDialogFragmentProxy {

    public RecyclerView recyclerView;
    public LinearLayout emptyView;

    public RoomBeamInviteAdapter adapter;
    /**
     * Grows with every page received and is never cleared here; adapter rows are rebuilt from it
     * on each response.
     */
    public final List<BeamInviteUserInfo> userList = new ArrayList<>();

    public boolean hasMore = false;
    /**
     * Next page to request; loadUserList advances it when sending, before any response arrives.
     */
    public int page = 1;

    public RoomBeamInviteListViewModel viewModel;
    public InviteCallback callback;
    /**
     * Read on every load, so it has to be assigned before onCreate sends the first request.
     */
    public String roomId;

    public static final String TAG = RoomBeamInviteDialog.class.getSimpleName();

    @Override
    public PopupDialog createDialog(Context context) {
        // Multiplies before dividing, so a 1920 px screen gives 1280 px.
        final int height = DensityUtil.getScreenHeight() * 2/3;
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        builder.setContentLayoutSize(R.layout.dialog_room_beam_invite_list,
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        builder.windowAnimations = R.style.BottomToTopAnim;
        PopupDialog.SwipeableBuilder creator = new PopupDialog.SwipeableBuilder(builder, 2);
        creator.cancelOnTouchOutside = true;
        creator.setModal(true);
        return creator.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Applies the same height to the window owner; the cast throws ClassCastException if the
        // owner is not a WindowSizer.
        final int height = DensityUtil.getScreenHeight() * 2/3;
        ((WindowSizer) getWindowOwner()).resize(ViewGroup.LayoutParams.MATCH_PARENT, height);

        recyclerView = (RecyclerView) findView(R.id.recycler_audience);
        emptyView = (LinearLayout) findView(R.id.audience_list_empty);
        final LinearLayoutManager lm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        adapter = new RoomBeamInviteAdapter(context);
        adapter.setHasStableIds(true);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);

        viewModel = new ViewModelProvider(this).get(RoomBeamInviteListViewModel.class);
        loadUserList();

        adapter.itemListener = new RoomInviteAdapterListener(this);
        recyclerView.addOnScrollListener(new InviteScrollListener(this));
    }

    public final void loadUserList() {
        RoomBeamInviteListViewModel viewModel = this.viewModel;
        String roomId = this.roomId;
        // Captures the page for this request, then advances the field, so two calls made before
        // any response ask for pages 1 and 2.
        int page = this.page;
        this.page ++;
        Consumer consumer = object -> {
            // A null result is treated as an empty page.
            List<BeamInviteUserInfo> list = object == null ? new ArrayList<BeamInviteUserInfo>() : (List<BeamInviteUserInfo>) object;
            // The empty view shows only when nothing has loaded yet and this page is empty; a
            // later empty page keeps the rows already shown and sets hasMore to false.
            if (userList.isEmpty() && (list == null || list.size() == 0)) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                // a full page of 50 means more users may follow
                if (list.size() == 50) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                userList.addAll(list);
                // Rows are rebuilt from the whole accumulated list rather than appended, followed
                // by a full refresh.
                adapter.items.clear();
                int size = userList.size();
                for (int i = 0; i < size; i++) {
                    BeamInviteUserInfo info = userList.get(i);
                    adapter.items.add(new RoomBeamInviteAdapter.ListItem(info, RoomBeamInviteAdapter.Type.USER));
                }
                // A trailing LAST row marks the list end: NORMAL after a page of exactly 50, END
                // after a shorter one such as 37 users.
                if (size > 0) {
                    adapter.items.add(new RoomBeamInviteAdapter.ListItem(
                            hasMore ? EmptyHolder.Status.NORMAL : EmptyHolder.Status.END,
                            RoomBeamInviteAdapter.Type.LAST));
                }
                adapter.notifyDataSetChanged();
            }
        };

        viewModel.page = page;
        // The view model ends up holding the advanced page number, e.g. 2 while page 1 is being
        // requested.
        viewModel.page = this.page;
        RoomBeamInviteListRequest request = new RoomBeamInviteListRequest(roomId, page, new InviteListEventCallback(viewModel, consumer));
        HttpManager.getInstance().sendMessage(request);
    }

    public interface InviteCallback{
    }

}
