/*
 * Hosts the selectable fan list. It takes a view model scoped to the activity, fills the adapter
 * from the view model's pageData, and sends the chosen fans to the view model's sender when the
 * send button is tapped. The view model must be set in onAttach before onCreate reads shareSender
 * from it, and Android's call order guarantees this.
 */
package com.app.audio.share.fans;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.view.recycler.RectItemDecoration;
import com.app.livesdk.R;
import com.app.user.fra.BaseFra;

import app.share.fans.listener.FansAdapterListener;
import app.share.fans.listener.FansCallback;
import app.share.fans.listener.FansDataObserver;
import app.share.fans.listener.FansScrollListener;
import app.core.base.util.DensityUtil;

public class ShareFansFragment extends BaseFra {
    public ShareFansViewModel viewModel;

    public ShareFansAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public FansCallback sender;
    public View sendButton;
    public View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must be a ViewModelStoreOwner or the cast throws. Scoping to the activity
        // shares one view model with the other fragments of that activity.
        this.viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(ShareFansViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.sender = viewModel.shareSender;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a container, so the root's layout params are not resolved against a
        // parent.
        rootView = inflater.inflate(R.layout.fra_share_fans, null);
        recyclerView = rootView.findViewById(R.id.fansRecyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new ShareFansAdapter(viewModel);
        // Stable IDs rely on getItemId, so vertical rows keep their uid-based IDs across
        // refreshes.
        adapter.setHasStableIds(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RectItemDecoration(DensityUtil.dpToPx(0), DensityUtil.dpToPx(16), DensityUtil.dpToPx(4)));
        recyclerView.addOnScrollListener(new FansScrollListener(this));

        sendButton = rootView.findViewById(R.id.fansSend);
        // The adapter is still empty here, so the button starts dimmed and disabled.
        updateSendButton();
        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sender != null) {
                    // Passes the parent fragment, not this one, together with the selection
                    // computed at tap time.
                    sender.onFansLoaded(getParentFragment(), adapter.getSelectedUsers());
                }
            }
        });

        adapter.listener = new FansAdapterListener(this);
        // Refresh is requested before the observer is attached. The observer is tied to the view
        // lifecycle owner, so it follows the view rather than the fragment.
        viewModel.refresh();
        viewModel.pageData.observe(getViewLifecycleOwner(), new FansDataObserver(this));
        return rootView;
    }

    public void updateSendButton() {
        // Guards against calls made before onCreateView has created the button and the adapter.
        if (sendButton != null && adapter != null) {
            boolean enabled = adapter.getSelectedUsers().size() > 0;
            // dimmed and disabled until at least one fan is selected
            sendButton.setAlpha(enabled ? 1.0F : 0.4F);
            sendButton.setEnabled(enabled);
        }
    }
}
