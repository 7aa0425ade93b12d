/*
 * Shows a full-screen, paged list of users for the userId given to newInstance. onCreate reads the
 * userId back and obtains KickOutViewModel. It then wires the back button, recycler, adapter click
 * handler and scroll listener, and requests the first page. Last, it observes the view model's
 * list and error LiveData through observer classes that receive this dialog. loadData uses the
 * view model's loading flag, hasMore and page to send at most one page request at a time, and
 * updateEmptyState swaps between the list and an empty placeholder.
 */
package com.app.audio.room.max.presenter.bottombutton.fold.kickout;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.http.HttpManager;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;
import com.app.view.CommonEmptyLayout;

import kickout.KickOutClickConsumer;
import kickout.KickOutDataObserver;
import kickout.KickOutListCallback;
import kickout.KickOutRemoveObserver;
import kickout.KickOutScrollListener;
import app.room.request2.RoomKickOutListRequest;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;

public class KickOutListDialog extends LMDialogFragmentProxy implements PopupDialog.OnTouchOutsideListener {

    public static abstract class Listener {
    }
    public Listener listener;

    private KickOutListDialog() {
    }

    /**
     * userId travels in the Bundle under param; the listener is set on the instance only.
     */
    public static KickOutListDialog newInstance(String userId , Listener listener) {
        final KickOutListDialog dialog = new KickOutListDialog();
        Bundle data = new Bundle();
        data.putSerializable("param", userId);
        dialog.setData(data);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        builder.setContentLayoutSize(R.layout.dialog_kick_out_list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.setShowAnimated(true);
        builder.setModal(true);
        // Touches outside the content are reported to this dialog's onTouchOutside, and a
        // dimAmount of 0 leaves the background undimmed.
        builder.onTouchOutsideListener = this;
        builder.dimAmount = 0.0F;
        return builder.create();
    }

    public KickOutViewModel viewModel;


    @Nullable
    public String userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((WindowSizer) getWindowOwner()).resize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Bundle data = getData();
        if (data != null) {
            userId = (String) data.getSerializable("param");
        }

        // Obtained before loadData runs, since loadData reads and updates the paging state kept in
        // the view model.
        viewModel = new ViewModelProvider(this).get(KickOutViewModel.class);

        findView(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recycler = (RecyclerView) findView(R.id.recycler);
        emptyLayout = (CommonEmptyLayout) findView(R.id.view_empty);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);

        adapter = new KickOutListAdapter();
        adapter.itemClickListener = new KickOutClickConsumer(this);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new KickOutScrollListener(this));
        // The first page is requested before the observers are added; LiveData hands its latest
        // value to an observer once it becomes active, so an early result is still delivered.
        loadData();
        viewModel.listLiveData.observe(lifecycleOwner, new KickOutDataObserver(this));
        viewModel.errorLiveData.observe(lifecycleOwner, new KickOutRemoveObserver(this));
    }

    /**
     * Returns early if onCreate has not yet found the views. With empty true the list hides and
     * the placeholder shows its image and text; false does the reverse.
     */
    public static void updateEmptyState(KickOutListDialog dialog, boolean empty) {
        if (dialog.recycler == null || dialog.emptyLayout == null) {
            return;
        }
        dialog.recycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        dialog.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        dialog.emptyLayout.setImageResource(R.drawable.icon_no_data_new);
        dialog.emptyLayout.setText(R.string.no_block_user);
    }

    public KickOutListAdapter adapter;

    public RecyclerView recycler;

    public CommonEmptyLayout emptyLayout;

    public final void loadData() {
        // Only one request at a time, and none once there is nothing more to load
        if (viewModel.loading.compareAndSet(false, true)) {
            // The flag was just taken; with no more pages it is released here so it does not stay
            // set.
            if (!viewModel.hasMore) {
                viewModel.loading.set(false);
            } else {
                // page is read and then incremented, so the first call asks for page 1 and the
                // next for page 2. After sending, loading stays true here, so further calls do
                // nothing until other code clears it.
                RoomKickOutListRequest request = new RoomKickOutListRequest(userId, viewModel.page++, new KickOutListCallback(viewModel));
                HttpManager.getInstance().sendMessage(request);
            }
        }
    }

    @Override
    public void onTouchOutside(PopupDialog dialog) {
        if (listener != null){
        }
    }
}
