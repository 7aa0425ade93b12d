/*
 * Hosts the share-with-fans navigation graph and passes its listeners to child screens through the
 * activity-scoped ShareFansViewModel. It stores them in onAttach, starts nav_share with its own
 * arguments once the view exists, and resets the shared view model on destroy.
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
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.audio.share.page.BaseShareFragment;
import com.app.livesdk.R;

public class ShareWithFansHostNavFragment extends BaseShareFragment {

    public View rootView;

    public ShareFansViewModel viewModel;

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        // Writes the listeners this fragment received into the shared view model, where
        // ShareWithFansFragment reads them in its onCreate.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(ShareFansViewModel.class);
        viewModel.shareListener = resultListener;
        viewModel.shareStateListener = completeListener;
        viewModel.shareSender = closeListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_share_channel_with_fans2, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain a NavHostFragment with id nav_host, or the cast or
        // getNavController fails. setGraph hands this fragment's arguments to the start
        // destination.
        NavHostFragment host = (NavHostFragment) getChildFragmentManager()
                .findFragmentById(R.id.nav_host);
        NavController controller = host.getNavController();
        controller.setGraph(R.navigation.nav_share, getArguments());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity-scoped view model outlives this fragment, so onCleared is called directly.
        // This drops pending tasks, listeners and loaded fans before the screen is opened again.
        viewModel.onCleared();
    }

}
