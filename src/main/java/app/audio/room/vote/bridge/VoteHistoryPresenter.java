/*
 * Shows the room's vote history as a dialog fragment and dismisses it again. onViewCreated2
 * captures the fragment manager, showVoteHistory builds a fresh VoteHistoryListFragment and
 * registers this class as its listener, and the listener callbacks close the dialog or rebind the
 * history callback.
 */
package app.audio.room.vote.bridge;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.app.audio.room.vote.view.VoteHistoryListFragment;

import app.vote.listener.VoteHistoryHelper;

public class VoteHistoryPresenter extends VoteHistoryPresenterBase implements VoteHistoryListFragment.VoteHistoryListener {

    public FragmentManager fragmentManager;
    public VoteHistoryListFragment historyFragment;

    @Override
    public void onViewCreated2(@NonNull View view) {
        this.rootView = view;
        // onViewCreated2 must run before showVoteHistory, which shows the dialog through this
        // fragmentManager.
        this.fragmentManager = this.presenter.getFragmentManager();
    }

    @Override
    public void showVoteHistory() {
        // Each call creates a new fragment and overwrites historyFragment. onClose therefore
        // dismisses only the most recently shown dialog. The window height is taken from
        // MAX_HEIGHT.
        int bottomMargin = VoteHistoryListFragment.DEFAULT_HEIGHT;
        String roomId = this.presenter.getRoomKey();
        int topMargin = VoteHistoryListFragment.MAX_HEIGHT;

        this.historyFragment = new VoteHistoryListFragment();
        this.historyFragment.roomId = roomId;
        this.historyFragment.listener = this;
        this.historyFragment.windowHeight = topMargin;
        this.historyFragment.show(this.fragmentManager, "VoteHistoryListPresenter");
    }

    @Override
    public void onClose() {
        if (this.historyFragment != null) {
            this.historyFragment.dismiss();
        }
    }

    @Override
    public void onDismissed() {
        VoteHistoryHelper.bindHistoryCallback(this);
    }
}
