/*
 * Shows share channels in one list and the user's fans in a horizontal list, and the send button
 * passes the adapter's selected users to closeListener. It shares activity-scoped
 * ShareFansViewModel and LiveCacheViewModel instances with the host fragment and takes its
 * listeners from the view model in onCreate. It then starts a refresh while building its view and
 * lets WithFansDataObserver react to pageData.
 */
package com.app.audio.share.fans;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.fans.listener.WithFansAdapterListener;
import app.share.fans.listener.WithFansDataObserver;
import app.core.base.util.DensityUtil;

import com.app.audio.common.view.recycler.MarginItemDecoration;
import com.app.audio.room.presenter.cache.LiveCacheViewModel;
import com.app.audio.share.page.BaseShareUIFragment;
import com.app.livesdk.R;

public class ShareWithFansFragment extends BaseShareUIFragment {

    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    public View rootView;
    public RecyclerView recyclerView;
    public RecyclerView fansRecycler;
    public TextView emptyView;
    public View loadingView2;
    public View sendButton;

    public LinearLayoutManager layoutManager2;
    public ShareFansAdapter adapter2;

    public ShareFansViewModel viewModel;
    public LiveCacheViewModel liveCache;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Both view models come from the activity's store, so this fragment works on the same
        // instances the host filled. The cast requires the activity to be a ViewModelStoreOwner.
        // Passing liveCache to the view model lets refresh prefill from cached relations.
        liveCache = new ViewModelProvider((ViewModelStoreOwner) activity).get(LiveCacheViewModel.class);
        viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(ShareFansViewModel.class);
        viewModel.liveCache = liveCache;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These stay null unless the host's onAttach stored its listeners in the view model before
        // this runs.
        resultListener = viewModel.shareListener;
        completeListener = viewModel.shareStateListener;
        closeListener = viewModel.shareSender;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_share_channel_with_fans, null);

        loadingView = rootView.findViewById(R.id.fullScreenLoading);

        recyclerView = rootView.findViewById(R.id.shareChannelRecycler);
        setupRecyclerView(recyclerView);

        loadingView2 = rootView.findViewById(R.id.fansLoading);
        fansRecycler = rootView.findViewById(R.id.fansRecyclerView);
        emptyView = rootView.findViewById(R.id.fansEmpty);

        layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        // The adapter is given the view model itself and reports item events through
        // WithFansAdapterListener.
        adapter2 = new ShareFansAdapter(viewModel);
        adapter2.listener = new WithFansAdapterListener(this);

        fansRecycler.setLayoutManager(layoutManager2);
        fansRecycler.setAdapter(adapter2);
        // Margins are given in dp and converted to pixels for the current screen density.
        fansRecycler.addItemDecoration(new MarginItemDecoration(DensityUtil.dipToPx(18.0F), DensityUtil.dipToPx(16.0F)));

        sendButton = rootView.findViewById(R.id.fansSend);
        sendButton.setOnClickListener(v -> {
            int type = DEFAULT_TYPE;
            // If no send listener was stored, a click does nothing.
            if (null != closeListener) {
                closeListener.onFansLoaded(getParentFragment(), adapter2.getSelectedUsers());
            }
        });

        // refresh may publish cached relations right away. The observer is registered afterwards,
        // but LiveData still delivers its latest value once the view lifecycle is active, so that
        // prefill is not lost.
        viewModel.refresh();
        if (null != loadingView2) {
            loadingView2.setVisibility(View.VISIBLE);
        }
        viewModel.pageData.observe(getViewLifecycleOwner(), new WithFansDataObserver(this));
        return rootView;
    }

}
