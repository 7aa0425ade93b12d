package com.torrovex.video.chat.presenter.diamond;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.app.livesdk.R;

import app.room.view.RoomBaseFragment;
import d.l.f.a.e.message.ContributorListConsumer;

/**
 * Room module of the room's gift coins: shows the day's top gift senders of the room in
 * contributorView once the room view is there.
 */
public class LiveGoldCoinPresenter extends RoomBaseFragment {

    public ContributorView contributorView;
    public VoiceRoomRankViewModel viewModel;

    @Override
    public void onViewCreated2(@NonNull View view) {
        super.onViewCreated2(view);
        contributorView = view.findViewById(R.id.layout_contributor);
        if (contributorView == null || presenter == null) {
            return;
        }
        // Scoped to the host activity, like the room's other view models.
        viewModel = new ViewModelProvider(presenter.getHostActivity()).get(VoiceRoomRankViewModel.class);
        viewModel.requestRank(getRoomIdentifier(), new ContributorListConsumer(this));
    }
}
